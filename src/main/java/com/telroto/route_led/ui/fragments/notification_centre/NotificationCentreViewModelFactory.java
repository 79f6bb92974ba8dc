/*
 * Builds NotificationCentreFragmentViewModel from an AppNotificationService provider, either
 * lazily through get or directly through newInstance.
 */
package com.telroto.route_led.ui.fragments.notification_centre;

import javax.inject.Provider;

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
  // Resolved only inside get, so each ViewModel takes whatever instance the provider returns at
  // that moment.
  public final Provider<AppNotificationService> appNotificationServiceProvider;

  public NotificationCentreViewModelFactory(
      Provider<AppNotificationService> appNotificationServiceProvider) {
    this.appNotificationServiceProvider = appNotificationServiceProvider;
  }

  @Override
  public NotificationCentreFragmentViewModel get() {
    // Asks the provider once per call, so two get calls build two ViewModels, whether or not they
    // share the service.
    return newInstance(appNotificationServiceProvider.get());
  }

  public static NotificationCentreViewModelFactory create(
      Provider<AppNotificationService> appNotificationServiceProvider) {
    return new NotificationCentreViewModelFactory(appNotificationServiceProvider);
  }

  public static NotificationCentreFragmentViewModel newInstance(
      AppNotificationService appNotificationService) {
    // Lets a caller that already holds the service skip the provider entirely.
    return new NotificationCentreFragmentViewModel(appNotificationService);
  }
}
