/*
 * One constant, TAG, holding the view model's class name as a string.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes;

import org.jetbrains.annotations.NotNull;

public final class MapRoutesViewModelTags {
    @NotNull
    public static final String TAG = "MapRoutesFragmentViewModel";
}
