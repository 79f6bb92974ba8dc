/*
 * Composable body that draws nothing. When it has to run, it only opens and closes a trace
 * section; otherwise it tells the composer to skip its group. invoke() adapts it to Function2.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class MapRoutesComposableLambda1 implements Function2 {
    public static final MapRoutesComposableLambda1 INSTANCE = new MapRoutesComposableLambda1();

    @Composable
    public final void Content(Composer $composer, int $changed) {
        // The body is skipped only when ($changed & 3) is 2 and the composer is skipping: $changed
        // 6 gives 6 & 3 = 2 and skips, while $changed 1 gives 1 and runs.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-581491527, $changed, -1, "com.telroto.route_led.feature.navigation.ui.fragments.map_routes.ComposableSingletons$MapRoutesFragmentKt.lambda-1.<anonymous> (MapRoutesFragment.kt:323)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }
}
