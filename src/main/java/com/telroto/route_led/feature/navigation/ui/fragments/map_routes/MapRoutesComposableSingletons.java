/*
 * Holds one composable lambda, built once at class load with key -581491527. That is the same key
 * MapRoutesComposableLambda1 passes to traceEventStart, and getLambda1() returns the lambda.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

public final class MapRoutesComposableSingletons {
    @NotNull
    public static final MapRoutesComposableSingletons INSTANCE = new MapRoutesComposableSingletons();

    /** Composable content that only records trace events. */
    @NotNull
    public static Function2<Composer, Integer, Unit> lambda1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-581491527, false, MapRoutesComposableLambda1.INSTANCE);

    /**
     * Returns the field's current value; lambda1 is public and not final, so any reassignment
     * shows up here.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda1() {
        return lambda1;
    }
}
