/*
 * Dagger factory that produces a NotificationRepository by passing a NotificationDAO to
 * NotificationRepositoryModule.provideNotificationRepository. Construction only stores the module
 * and the provider. get() resolves the DAO and delegates to the static proxy, which can also be
 * called directly with a DAO already in hand.
 */
package com.telroto.route_led.repositories.notification;

import com.telroto.route_led.common.data.dao.NotificationDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
  public final NotificationRepositoryModule module;

  public final Provider<NotificationDAO> notificationDAOProvider;

  public NotificationRepositoryFactory(NotificationRepositoryModule module,
      Provider<NotificationDAO> notificationDAOProvider) {
    this.module = module;
    this.notificationDAOProvider = notificationDAOProvider;
  }

  /**
   * Each call resolves the DAO again and calls the module again; nothing is cached in this class.
   */
  @Override
  public NotificationRepository get() {
    return proxyProvideNotificationRepository(module, notificationDAOProvider.get());
  }

  public static NotificationRepositoryFactory create(NotificationRepositoryModule module,
      Provider<NotificationDAO> notificationDAOProvider) {
    return new NotificationRepositoryFactory(module, notificationDAOProvider);
  }

  public static NotificationRepository proxyProvideNotificationRepository(
      NotificationRepositoryModule instance, NotificationDAO notificationDAO) {
    // A null from the module method triggers an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRepository(notificationDAO));
  }
}
