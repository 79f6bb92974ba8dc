/*
 * Holds one constant tag string, ROUTE_LED_TRACKER, for shared use.
 */
package com.telroto.route_led.service.testdayroutetracker;

import androidx.annotation.NonNull;

public final class RouteLedTrackerTag {

    @NonNull
    public static final String TAG = "ROUTE_LED_TRACKER";
}
