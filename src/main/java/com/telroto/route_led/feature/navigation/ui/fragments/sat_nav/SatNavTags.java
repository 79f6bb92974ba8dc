/*
 * Holds the constant tag string for the sat-nav fragment.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.sat_nav;

import org.jetbrains.annotations.NotNull;

public final class SatNavTags {
    @NotNull
    public static final String SAT_NAV_FRAGMENT_TAG = "SatNavFragment";
}
