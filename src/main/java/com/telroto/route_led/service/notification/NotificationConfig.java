/*
 * A single constant giving a default display limit of 30.
 */
package com.telroto.route_led.service.notification;

public final class NotificationConfig {
    public static final int DEFAULT_DISPLAY_LIMIT = 30;
}
