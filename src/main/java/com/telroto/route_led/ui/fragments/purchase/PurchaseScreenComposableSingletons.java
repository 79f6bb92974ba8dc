package com.telroto.route_led.ui.fragments.purchase;

import Wc.p_2;

import We.k_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

public final class PurchaseScreenComposableSingletons {

    @k_2
    public static final PurchaseScreenComposableSingletons INSTANCE = new PurchaseScreenComposableSingletons();

    /**
     * Built once at class load; its key must stay equal to the trace key in PurchaseScreenLambda1.
     */
    @k_2
    public static p_2<Composer, Integer, Unit> lambda_1 = (p_2<Composer, Integer, Unit>) (p_2) ComposableLambdaKt.composableLambdaInstance(-1749399518, false, PurchaseScreenLambda1.INSTANCE);

    @k_2
    public final p_2<Composer, Integer, Unit> getLambda_1() {
        return lambda_1;
    }
}
