/*
 * Push notification kinds; NotificationTypeMapper falls back to DEFAULT for unknown names.
 */
package com.telroto.route_led.model.notification

enum class NotificationType {
    DEFAULT,
    NEW_ROUTES,
    TEST_CENTRE_CHANGE,
    UPCOMING_TEST,
}
