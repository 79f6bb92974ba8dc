package app.ui;

import We.k_2;
import We.l_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Y0_2;
import androidx.compose.runtime.h_2;
import androidx.compose.runtime.k1_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.graphics.D0_2;
import androidx.compose.ui.graphics.t0_2;
import androidx.compose.ui.o_2;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.z0_2;

public final class BrandColourGradiantPreview {

    @DevicePreview
    @h_2
    @androidx.compose.runtime.k_2(applier = "androidx.compose.ui.UiComposable")
    public static final void preview(q_2 composer, final int changed) {
        // The key passed here is repeated in the s_2.p0 call below; keep the two equal.
        q_2 restartComposer = composer.o(-1196604996);
        // Only changed == 0 can reach the d0() branch, so a caller passing any nonzero value
        // always re-runs the body.
        if (changed != 0 || !restartComposer.p()) {
            if (s_2.c0()) {
                s_2.p0(-1196604996, changed, -1, "com.northwindlabs.route_led.ui.composable.composable.common.Preview (BrandColourGradiant.kt:19)");
            }

            t0_2 brushFilled = brandColourGradient(restartComposer, 0);
            BoxKt.a(BackgroundKt.b(SizeKt.f(o_2.o, 0.0f, 1, null), brushFilled, null, 0.0f, 6, null), restartComposer, 0);
            if (s_2.c0()) {
                s_2.o0();
            }
        } else {
            restartComposer.d0();
        }

        k1_2 endRestartGroup = restartComposer.s();
        if (endRestartGroup != null) {
            // The lambda captures this call's changed value, so every restart begins from the
            // caller's original flags rather than from nextChanged.
            endRestartGroup.a((nextComposer, nextChanged) -> restartPreview(changed, nextComposer, (int) nextChanged));
        }

    }

    // Re-invoked by the restart scope when the preview is recomposed
    public static final z0_2 restartPreview(int changed, q_2 composer, int restartChanged) {
        // Setting bit 0 makes the value nonzero before Y0_2.b sees it. For example, 0 becomes 1
        // and 6 becomes 7.
        preview(composer, Y0_2.b(changed | 1));
        return z0_2.a;
    }

    @k_2
    @h_2
    public static final t0_2 brandColourGradient(@l_2 q_2 composer, int changed) {
        // 51985651 is repeated in the s_2.p0 call below; keep both equal.
        composer.s0(51985651);
        if (s_2.c0()) {
            s_2.p0(51985651, changed, -1, "com.northwindlabs.route_led.ui.composable.composable.common.brandColourGradiant (BrandColourGradiant.kt:11)");
        }

        // Both points have x = 0 and differ only in y, from 0 to positive infinity, so colour
        // varies along y alone. gradientStart is first in the list.
        t0_2 brush = t0_2.a_2.g(t0_2.b, CollectionsKt__CollectionsKt.O(new D0_2[]{D0_2.n(RLColor.INSTANCE.gradientStart(composer, 6)), D0_2.n(RLColor.INSTANCE.gradientEnd(composer, 6))}), Z.h_2.a(0.0f, 0.0f), Z.h_2.a(0.0f, Float.POSITIVE_INFINITY), 0, 8, (Object)null);
        if (s_2.c0()) {
            s_2.o0();
        }

        composer.k0();
        return brush;
    }
}
