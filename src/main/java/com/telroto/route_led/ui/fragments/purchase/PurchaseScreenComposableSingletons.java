/*
 * Holds one composable lambda wrapping PurchaseScreenLambda1, created once at class load and
 * shared instead of being rebuilt on each composition.
 */
package com.telroto.route_led.ui.fragments.purchase;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

public final class PurchaseScreenComposableSingletons {

    @NotNull
    public static final PurchaseScreenComposableSingletons INSTANCE = new PurchaseScreenComposableSingletons();

    @NotNull
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1749399518, false, PurchaseScreenLambda1.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1() {
        // Returns the static field's current value; the field is not final, so this is whatever
        // was last assigned.
        return lambda_1;
    }
}
