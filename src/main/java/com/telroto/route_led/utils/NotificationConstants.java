/*
 * Holds a single tag string used for notifications.
 */
package com.telroto.route_led.utils;

public final class NotificationConstants {
    @org.jetbrains.annotations.NotNull
    public static final String NOTIFICATION_TAG = "Notification";
}
