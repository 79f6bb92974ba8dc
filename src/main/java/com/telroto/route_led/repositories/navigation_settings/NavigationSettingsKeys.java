/*
 * String keys under which the navigation settings values are looked up: map type, four
 * route-avoidance options (traffic, motorways, tolls, ferries), distance units and an
 * always-dark-mode flag.
 */
package com.telroto.route_led.repositories.navigation_settings;

import org.jetbrains.annotations.NotNull;

/** Keys for the navigation settings. */
final public class NavigationSettingsKeys {
    @NotNull
    public static final String MAP_TYPE_KEY = "map_type";

    @NotNull
    public static final String AVOID_TRAFFIC_KEY = "avoid_traffic";

    @NotNull
    public static final String AVOID_MOTORWAYS_KEY = "avoid_motorways";

    @NotNull
    public static final String AVOID_TOLLS_KEY = "avoid_tolls";

    @NotNull
    public static final String AVOID_FERRIES_KEY = "avoid_ferries";

    @NotNull
    public static final String DISTANCE_UNITS_KEY = "distance_units";

    @NotNull
    public static final String ALWAYS_DARK_MODE_KEY = "always_dark_mode";
}
