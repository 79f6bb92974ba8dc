package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu;

import U3.j_2;

import We.k_2;
import We.l_2;

import androidx.compose.runtime.h_2;
import androidx.compose.runtime.internal.s_2;
import androidx.compose.runtime.q_2;
import androidx.compose.ui.text.a0_2;
import androidx.compose.ui.text.font.J_2;
import androidx.compose.ui.text.style.i_2;

import t0.z_2;

/**
 * A stateless holder of text styles. Every style derives from baseFont, so changing the base
 * colour or size 14 changes all of them.
 */
@s_2(parameters = 1)
public final class RLTextStyle {
    public static final int STABILITY_VERSION = 0;

    @k_2
    public static final RLTextStyle INSTANCE = new RLTextStyle();

    @h_2
    public final a0_2 baseFont(q_2 composer, int $changed) {
        // Each method opens with s0 and closes with k0 before its single return. Keep that pair
        // intact, and pass the same number to s0 and p0.
        composer.s0(915958629);
        // p0 and o0 run only when c0 is true, so each p0 has exactly one matching o0.
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.p0(915958629, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.baseFont (TextStyle.kt:28)");
        long fontSize = z_2.m(14);
        long color = j_2.a.a(composer, 6);
        // The last int is a mask with one bit cleared for each argument given. Here 16777212 is
        // 2^24 minus 4, which clears bits 0 and 1 for colour and size.
        a0_2 a0_22 = new a0_2(color, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777212, null);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.o0();
        composer.k0();
        return a0_22;
    }

    @h_2
    @k_2
    public final a0_2 body(@l_2 q_2 composer, int $changed) {
        composer.s0(-2128163389);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.p0(-2128163389, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.body (TextStyle.kt:35)");
        // 14 is binary 1110, so only bits 1 to 3 of $changed pass on to the callee.
        a0_2 a0_22 = baseFont(composer, $changed & 14);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.o0();
        composer.k0();
        return a0_22;
    }

    @h_2
    @k_2
    public final a0_2 bodyBold(@l_2 q_2 composer, int $changed) {
        composer.s0(-491430978);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.p0(-491430978, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.bodyBold (TextStyle.kt:44)");
        // 16777211 clears only bit 2, the slot that J_2.c.c() fills, so everything else in body is
        // kept.
        a0_2 a0_22 = a0_2.m(body(composer, $changed & 14), 0L, 0L, J_2.c.c(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.o0();
        composer.k0();
        return a0_22;
    }

    @h_2
    @k_2
    public final a0_2 bodyBoldCentred(@l_2 q_2 composer, int $changed) {
        composer.s0(-1142597857);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.p0(-1142597857, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.bodyBoldCentred (TextStyle.kt:47)");
        // 16744447 is 2^24 minus 1 minus 32768. Only bit 15, the slot that i_2.b.a() fills, is
        // replaced, and the inherited weight stays.
        a0_2 a0_22 = a0_2.m(bodyBold(composer, $changed & 14), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, i_2.b.a(), 0, 0L, null, null, null, 0, 0, null, 16744447, null);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.o0();
        composer.k0();
        return a0_22;
    }

    @h_2
    @k_2
    public final a0_2 bodyCentred(@l_2 q_2 composer, int $changed) {
        composer.s0(2041939322);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.p0(2041939322, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.bodyCentred (TextStyle.kt:41)");
        a0_2 a0_22 = a0_2.m(body(composer, $changed & 14), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, i_2.b.a(), 0, 0L, null, null, null, 0, 0, null, 16744447, null);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.o0();
        composer.k0();
        return a0_22;
    }

    @h_2
    @k_2
    public final a0_2 footer(@l_2 q_2 composer, int $changed) {
        composer.s0(511417450);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.p0(511417450, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.footer (TextStyle.kt:56)");
        // 16777213 clears only bit 1, so only the size changes, from 14 down to 11.
        a0_2 a0_22 = a0_2.m(baseFont(composer, $changed & 14), 0L, z_2.m(11), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.o0();
        composer.k0();
        return a0_22;
    }

    @h_2
    @k_2
    public final a0_2 logoLarge(@l_2 q_2 composer, int $changed) {
        composer.s0(62236593);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.p0(62236593, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.logoLarge (TextStyle.kt:50)");
        // 16777209 clears bits 1 and 2, so size 32 and J_2.c.c() both replace the base values.
        a0_2 a0_22 = a0_2.m(baseFont(composer, $changed & 14), 0L, z_2.m(32), J_2.c.c(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.o0();
        composer.k0();
        return a0_22;
    }

    @h_2
    @k_2
    public final a0_2 pageHeading(@l_2 q_2 composer, int $changed) {
        composer.s0(-2032360338);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.p0(-2032360338, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.pageHeading (TextStyle.kt:59)");
        // This uses the same mask as footer, so only the size changes, here to 22.
        a0_2 a0_22 = a0_2.m(baseFont(composer, $changed & 14), 0L, z_2.m(22), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.o0();
        composer.k0();
        return a0_22;
    }

    @h_2
    @k_2
    public final a0_2 sectionHeading(@l_2 q_2 composer, int $changed) {
        composer.s0(338517224);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.p0(338517224, $changed, -1, "com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLTextStyle.sectionHeading (TextStyle.kt:53)");
        // This uses the same mask as logoLarge, with size 20 instead of 32.
        a0_2 a0_22 = a0_2.m(baseFont(composer, $changed & 14), 0L, z_2.m(20), J_2.c.c(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
        if (androidx.compose.runtime.s_2.c0())
            androidx.compose.runtime.s_2.o0();
        composer.k0();
        return a0_22;
    }
}
