/*
 * Hilt module that builds one NotificationRepository for the whole app from the NotificationDAO
 * the singleton graph supplies.
 */
package com.telroto.route_led.repositories.notification

import com.telroto.route_led.common.data.dao.NotificationDAO
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class NotificationRepositoryModule {

    @Provides
    @Singleton
    fun provideNotificationRepository(
        notificationDAO: NotificationDAO,
    ): NotificationRepository {
        return NotificationRepository(notificationDAO)
    }
}
