package com.telroto.route_led.model.notification

/**
 * A stored push notification. id is null until the database assigns one.
 */
data class NotificationModel(
    val id: Int?,
    val timestamp: Long,
    val type: NotificationType,
    val title: String,
    val body: String,
)
