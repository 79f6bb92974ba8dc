package com.telroto.route_led.ui.fragments.notification_centre;

import Gc.c_2;

import com.telroto.route_led.service.notification.AppNotificationService;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationCentreViewModelFactory implements Factory<NotificationCentreFragmentViewModel> {
  public final c_2<AppNotificationService> appNotificationServiceProvider;

  public NotificationCentreViewModelFactory(
      c_2<AppNotificationService> appNotificationServiceProvider) {
    this.appNotificationServiceProvider = appNotificationServiceProvider;
  }

  @Override
  public NotificationCentreFragmentViewModel get() {
    return newInstance(appNotificationServiceProvider.get());
  }

  public static NotificationCentreViewModelFactory create(
      c_2<AppNotificationService> appNotificationServiceProvider) {
    return new NotificationCentreViewModelFactory(appNotificationServiceProvider);
  }

  // Lets callers build the view model directly, without going through a provider.
  public static NotificationCentreFragmentViewModel newInstance(
      AppNotificationService appNotificationService) {
    return new NotificationCentreFragmentViewModel(appNotificationService);
  }
}
