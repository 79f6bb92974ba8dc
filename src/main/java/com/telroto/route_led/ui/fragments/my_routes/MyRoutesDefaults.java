/*
 * Holds one shared integer constant for the my_routes package.
 */
package com.telroto.route_led.ui.fragments.my_routes;

public final class MyRoutesDefaults {
    public static final int SYNC_DEFAULT = 3;
}
