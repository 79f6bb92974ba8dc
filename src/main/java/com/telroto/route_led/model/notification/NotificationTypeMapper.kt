package com.telroto.route_led.model.notification

object NotificationTypeMapper {
    /**
     * The push message's "id" names the type; an empty or unknown id gives DEFAULT.
     */
    fun fromId(id: String): NotificationType =
        NotificationType.entries.firstOrNull { it.name.equals(id, ignoreCase = true) }
            ?: NotificationType.DEFAULT
}
