/*
 * Holds one shared integer constant, VALUE, for the notification centre package.
 */
package com.telroto.route_led.ui.fragments.notification_centre;

public final class NotificationCentreConstants {
    public static final int VALUE = 7;
}
