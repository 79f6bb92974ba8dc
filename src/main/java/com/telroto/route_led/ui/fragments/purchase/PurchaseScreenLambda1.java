/*
 * Composable body that draws only the shared LoadingScreen. It skips itself when Compose reports
 * nothing to redo, and brackets the draw with trace events when tracing is on.
 */
package com.telroto.route_led.ui.fragments.purchase;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import app.ui.components.LoadingScreenKt;

public final class PurchaseScreenLambda1 implements Function2 {
    public static final PurchaseScreenLambda1 INSTANCE = new PurchaseScreenLambda1();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void content(Composer $composer, int $changed) {
        // If the low two bits of $changed equal 2 and the composer is skipping, the earlier output
        // is kept. For example, 6 gives 6 & 3 = 2, so the content is skipped.
        if ((($changed & 3) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        // Trace start and end are each guarded by the same check, so they stay paired when tracing
        // is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1749399518, $changed, -1, "com.telroto.route_led.ui.fragments.purchase.ComposableSingletons$PurchaseScreenKt.lambda-1.<anonymous> (PurchaseScreen.kt:78)");
        }
        LoadingScreenKt.LoadingScreen($composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p2 arrives boxed and is unboxed to the int change flags before the call.
        content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
