package com.telroto.route_led.utils;

public final class NotificationConstants {
    /**
     * Log tag. Changing it changes what log filters match.
     */
    @We.k_2
    public static final String NOTIFICATION_TAG = "Notification";
}
