package com.telroto.route_led.feature.navigation.ui.fragments;

import We.k_2;

public final class MapFragmentTags {
    /**
     * Equals the simple name of MapFragment; renaming that class does not update this literal.
     */
    @k_2
    public static final String TAG = "MapFragment";
}
