/*
 * Dagger factory for AppNotificationService, which NotificationServiceModule builds from a
 * NotificationRepository. The repository is taken from its provider only inside get(), so
 * constructing this factory resolves nothing. FirebaseNotificationServiceMembersInjector writes a
 * service of this type into FirebaseNotificationService's field.
 */
package com.telroto.route_led.service.notification;

import com.telroto.route_led.repositories.notification.NotificationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppNotificationServiceFactory implements Factory<AppNotificationService> {
  public final NotificationServiceModule module;

  public final Provider<NotificationRepository> notificationRepositoryProvider;

  public AppNotificationServiceFactory(NotificationServiceModule module,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  /**
   * No instance is kept: each call resolves the repository and invokes the module again.
   */
  @Override
  public AppNotificationService get() {
    return proxyProvideAppNotificationService(module, notificationRepositoryProvider.get());
  }

  public static AppNotificationServiceFactory create(NotificationServiceModule module,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new AppNotificationServiceFactory(module, notificationRepositoryProvider);
  }

  public static AppNotificationService proxyProvideAppNotificationService(
      NotificationServiceModule instance, NotificationRepository notificationRepository) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppNotificationService(notificationRepository));
  }
}
