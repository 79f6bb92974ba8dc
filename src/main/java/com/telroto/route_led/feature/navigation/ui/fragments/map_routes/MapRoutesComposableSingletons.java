package com.telroto.route_led.feature.navigation.ui.fragments.map_routes;

import Wc.p_2;

import We.k_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

public final class MapRoutesComposableSingletons {
    @k_2
    public static final MapRoutesComposableSingletons INSTANCE = new MapRoutesComposableSingletons();

    /** Composable content that only records trace events. */
    @k_2
    public static p_2<Composer, Integer, Unit> lambda1 = (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.composableLambdaInstance(-581491527, false, MapRoutesComposableLambda1.INSTANCE);

    @k_2
    public final p_2<Composer, Integer, Unit> getLambda1() {
        return lambda1;
    }
}
