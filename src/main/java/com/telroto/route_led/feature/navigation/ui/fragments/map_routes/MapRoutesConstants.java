/*
 * Values shared by the routes screen: a log tag, two intervals, two distances, a smoothing factor,
 * an animation duration and a zoom step.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes;

import org.jetbrains.annotations.NotNull;

public final class MapRoutesConstants {
    @NotNull
    public static final String TAG = "MapRoutesFragment";
    public static final long pollIntervalMillis = 7000L;
    /**
     * 1000L makes the product long arithmetic, giving 10000.
     */
    public static final long updateIntervalMillis = 1000L * 10;
    public static final double smoothingFactor = 0.75;
    public static final double routeSnapDistanceMeters = 200;
    public static final double zoomDistanceMeters = 2000.0;
    public static final long animationDurationMillis = 250L;
    public static final double zoomLevelStep = 16.0;
}
