package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu;

import U3.j_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * A stateless holder of text styles. Every style derives from baseFont, so changing the base
 * colour or size 14 changes all of them.
 */
@StabilityInferred(parameters = 1)
public final class RLTextStyle {
    public static final int STABILITY_VERSION = 0;

    @NotNull
    public static final RLTextStyle INSTANCE = new RLTextStyle();

    @Composable
    public final TextStyle baseFont(Composer composer, int $changed) {
        // Each method opens with s0 and closes with k0 before its single return. Keep that pair
        // intact, and pass the same number to s0 and p0.
        composer.startReplaceGroup(915958629);
        // p0 and o0 run only when c0 is true, so each p0 has exactly one matching o0.
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventStart(915958629, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.baseFont (TextStyle.kt:28)");
        long fontSize = TextUnitKt.getSp(14);
        long color = j_2.a.a(composer, 6);
        // The last int is a mask with one bit cleared for each argument given. Here 16777212 is
        // 2^24 minus 4, which clears bits 0 and 1 for colour and size.
        TextStyle a0_22 = new TextStyle(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777212, null);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
        return a0_22;
    }

    @Composable
    @NotNull
    public final TextStyle body(@Nullable Composer composer, int $changed) {
        composer.startReplaceGroup(-2128163389);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventStart(-2128163389, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.body (TextStyle.kt:35)");
        // 14 is binary 1110, so only bits 1 to 3 of $changed pass on to the callee.
        TextStyle a0_22 = baseFont(composer, $changed & 14);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
        return a0_22;
    }

    @Composable
    @NotNull
    public final TextStyle bodyBold(@Nullable Composer composer, int $changed) {
        composer.startReplaceGroup(-491430978);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventStart(-491430978, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.bodyBold (TextStyle.kt:44)");
        // 16777211 clears only bit 2, the slot that J_2.c.c() fills, so everything else in body is
        // kept.
        TextStyle a0_22 = TextStyle.m(body(composer, $changed & 14), 0L, 0L, FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
        return a0_22;
    }

    @Composable
    @NotNull
    public final TextStyle bodyBoldCentred(@Nullable Composer composer, int $changed) {
        composer.startReplaceGroup(-1142597857);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventStart(-1142597857, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.bodyBoldCentred (TextStyle.kt:47)");
        // 16744447 is 2^24 minus 1 minus 32768. Only bit 15, the slot that i_2.b.a() fills, is
        // replaced, and the inherited weight stays.
        TextStyle a0_22 = TextStyle.m(bodyBold(composer, $changed & 14), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, TextAlign.Companion.a(), 0, 0L, null, null, null, 0, 0, null, 16744447, null);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
        return a0_22;
    }

    @Composable
    @NotNull
    public final TextStyle bodyCentred(@Nullable Composer composer, int $changed) {
        composer.startReplaceGroup(2041939322);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventStart(2041939322, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.bodyCentred (TextStyle.kt:41)");
        TextStyle a0_22 = TextStyle.m(body(composer, $changed & 14), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, TextAlign.Companion.a(), 0, 0L, null, null, null, 0, 0, null, 16744447, null);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
        return a0_22;
    }

    @Composable
    @NotNull
    public final TextStyle footer(@Nullable Composer composer, int $changed) {
        composer.startReplaceGroup(511417450);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventStart(511417450, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.footer (TextStyle.kt:56)");
        // 16777213 clears only bit 1, so only the size changes, from 14 down to 11.
        TextStyle a0_22 = TextStyle.m(baseFont(composer, $changed & 14), 0L, TextUnitKt.getSp(11), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
        return a0_22;
    }

    @Composable
    @NotNull
    public final TextStyle logoLarge(@Nullable Composer composer, int $changed) {
        composer.startReplaceGroup(62236593);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventStart(62236593, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.logoLarge (TextStyle.kt:50)");
        // 16777209 clears bits 1 and 2, so size 32 and J_2.c.c() both replace the base values.
        TextStyle a0_22 = TextStyle.m(baseFont(composer, $changed & 14), 0L, TextUnitKt.getSp(32), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
        return a0_22;
    }

    @Composable
    @NotNull
    public final TextStyle pageHeading(@Nullable Composer composer, int $changed) {
        composer.startReplaceGroup(-2032360338);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventStart(-2032360338, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.pageHeading (TextStyle.kt:59)");
        // This uses the same mask as footer, so only the size changes, here to 22.
        TextStyle a0_22 = TextStyle.m(baseFont(composer, $changed & 14), 0L, TextUnitKt.getSp(22), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
        return a0_22;
    }

    @Composable
    @NotNull
    public final TextStyle sectionHeading(@Nullable Composer composer, int $changed) {
        composer.startReplaceGroup(338517224);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventStart(338517224, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.sectionHeading (TextStyle.kt:53)");
        // This uses the same mask as logoLarge, with size 20 instead of 32.
        TextStyle a0_22 = TextStyle.m(baseFont(composer, $changed & 14), 0L, TextUnitKt.getSp(20), FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress())
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
        return a0_22;
    }
}
