/*
 * One string constant, TAG, holding the map fragment's class name.
 */
package com.telroto.route_led.feature.navigation.ui.fragments;

import org.jetbrains.annotations.NotNull;

public final class MapFragmentTags {
    @NotNull
    public static final String TAG = "MapFragment";
}
