/*
 * Reads the latest stored notifications as an observable stream and saves new ones to the
 * notification repository, capping how many are kept.
 */
package com.telroto.route_led.service.notification

import com.telroto.route_led.model.notification.NotificationModel
import com.telroto.route_led.repositories.notification.NotificationRepository

class AppNotificationService(private val notificationRepository: NotificationRepository) {

    fun observeNotifications(
        count: Int
    ) = notificationRepository.getLatest(count)

    /**
     * Maximum 30 notifications stored at any time. Deletes oldest notification if necessary.
     */
    suspend fun save(model: NotificationModel) {
        notificationRepository.insert(model)
        // The trim runs after the insert, so the new notification counts toward the limit.
        notificationRepository.deleteUntilNewest(30)
    }
}
