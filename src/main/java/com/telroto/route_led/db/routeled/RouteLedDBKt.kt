/*
 * Fills the notification table with six sample rows. addMockData only fetches the DAO and hands it
 * to addMockNotifications.
 */
@file:JvmName("RouteLedDBKt")

package com.telroto.route_led.db.routeled

import app.data.entity.NotificationEntity
import com.telroto.route_led.common.data.dao.NotificationDAO
import com.telroto.route_led.model.notification.NotificationType

suspend fun addMockData(routeLedDB: RouteLedDB) {
    addMockNotifications(routeLedDB.notificationDAO())
}

suspend fun addMockNotifications(notificationDAO: NotificationDAO) {
    val typeCount: Int = NotificationType.entries.size
    val mocks: MutableList<NotificationEntity> = ArrayList()

    // Ids run from 0 to 5 with timestamp i*500, so i=3 gives 1500. Types cycle by i % typeCount,
    // so with two types the rows alternate.
    for (i in 0..5) {
        val notification = NotificationEntity(
            id = i,
            timestamp = (i * 500).toLong(),
            type = NotificationType.entries[i % typeCount],
            title = "Notification $i",
            body = "This is a notification $i",
        )
        mocks.add(notification)
    }

    notificationDAO.insert(mocks)
}
