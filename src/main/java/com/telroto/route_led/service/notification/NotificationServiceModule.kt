/*
 * Gives Hilt one app-wide AppNotificationService, built from the injected NotificationRepository,
 * so every class that injects it shares the same instance.
 */
package com.telroto.route_led.service.notification

import com.telroto.route_led.repositories.notification.NotificationRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class NotificationServiceModule {

    @Provides
    @Singleton
    fun provideAppNotificationService(notificationRepository: NotificationRepository) = AppNotificationService(notificationRepository = notificationRepository)
}
