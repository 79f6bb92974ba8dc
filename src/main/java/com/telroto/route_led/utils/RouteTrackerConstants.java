/*
 * Singleton holding one tag string for the test-day route tracker. The tag is a compile-time
 * constant, so every use copies its value.
 */
package com.telroto.route_led.utils;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class RouteTrackerConstants {
    @org.jetbrains.annotations.NotNull
    public static final String ROUTE_TRACKER_TAG = "TEST_DAY_ROUTE_TRACKER";
    public static final int $stable = 0;
    @org.jetbrains.annotations.NotNull
    public static final RouteTrackerConstants INSTANCE = new RouteTrackerConstants();
}
