/*
 * Wraps NotificationDAO so callers handle NotificationModel rather than NotificationEntity.
 * Inserts convert the model to an entity, reads map entities back to models, and trimming is left
 * to the DAO.
 */
package com.telroto.route_led.repositories.notification

import app.data.entity.NotificationEntity
import com.telroto.route_led.model.notification.NotificationModel
import com.telroto.route_led.common.data.dao.NotificationDAO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class NotificationRepository(
    private val notificationDAO: NotificationDAO,
) {

    suspend fun deleteUntilNewest(
        limit: Int,
    ) {
        notificationDAO.deleteUntilNewest(limit)
    }

    fun getLatest(
        limit: Int,
    ): Flow<List<NotificationModel>> {
        return notificationDAO
            .observeLatest(limit)
            .mapLatest { it.map { item -> item.toNotification() } }
    }

    suspend fun insert(
        notification: NotificationModel,
    ) {
        val entity = NotificationEntity.fromNotification(notification)
        notificationDAO.insert(entity)
    }

}
