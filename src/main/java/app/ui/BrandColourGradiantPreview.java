/*
 * Builds a vertical two-color gradient brush and a preview that fills the screen with it. preview
 * opens a restart group and composes a full-size Box painted with brandColourGradient unless the
 * composer lets it skip. It then closes the group and registers restartPreview so Compose can run
 * it again on recomposition. brandColourGradient wraps its work in a replace group and reads the
 * start and end colors from RLColor through the caller's composer.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.Modifier;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.Unit;

public final class BrandColourGradiantPreview {

    @DevicePreview
    @Composable
    @androidx.compose.runtime.ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void preview(Composer composer, final int changed) {
        // The group key must be the same on every call; the same number also labels the trace
        // events.
        Composer restartComposer = composer.startRestartGroup(-1196604996);
        // A nonzero changed value forces the body to run even when the composer would allow
        // skipping.
        if (changed != 0 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1196604996, changed, -1, "com.northwindlabs.route_led.ui.composable.composable.common.Preview (BrandColourGradiant.kt:19)");
            }

            Brush brushFilled = brandColourGradient(restartComposer, 0);
            // The mask arguments 1 and 6 mark which of the passed values are replaced by the
            // library's default arguments.
            BoxKt.Box(BackgroundKt.background$default(SizeKt.fillMaxSize$default(Modifier.Companion, 0.0f, 1, null), brushFilled, null, 0.0f, 6, null), restartComposer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously emitted Box as it was.
            restartComposer.skipToGroupEnd();
        }

        // A null scope means no restart is needed, so no callback is kept.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, nextChanged) -> restartPreview(changed, nextComposer, (int) nextChanged));
        }

    }

    // Re-invoked by the restart scope when the preview is recomposed
    public static final Unit restartPreview(int changed, Composer composer, int restartChanged) {
        // ORing in 1 sets the force bit, so a restart recomposes instead of taking the skip
        // branch.
        preview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    @NotNull
    @Composable
    public static final Brush brandColourGradient(@Nullable Composer composer, int changed) {
        composer.startReplaceGroup(51985651);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(51985651, changed, -1, "com.northwindlabs.route_led.ui.composable.composable.common.brandColourGradiant (BrandColourGradiant.kt:11)");
        }

        // A start at (0,0) and an end at (0, infinity) give a top-to-bottom gradient, because an
        // infinite coordinate is resolved to the edge of the drawn area. Mask 8 swaps the passed 0
        // for its default.
        Brush brush = Brush.Companion.linearGradient-mHitzGk$default(Brush.Companion, CollectionsKt__CollectionsKt.listOf(new Color[]{Color.box-impl(RLColor.INSTANCE.gradientStart(composer, 6)), Color.box-impl(RLColor.INSTANCE.gradientEnd(composer, 6))}), androidx.compose.ui.geometry.OffsetKt.Offset(0.0f, 0.0f), androidx.compose.ui.geometry.OffsetKt.Offset(0.0f, Float.POSITIVE_INFINITY), 0, 8, (Object)null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return brush;
    }
}
