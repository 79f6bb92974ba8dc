/*
 * Captures every argument of one ScreenWithMultipleSubscriptions call so that the composer can
 * repeat the same call later with the same values.
 */
package com.telroto.route_led.ui.fragments.purchase;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import java.util.Map;

public final class PurchaseScreenLambda implements Function2 {
    public final TestCentreInfo state;
    public final Map labels;

    public final Map values;
    public final PurchaseButtonState buttonState;
    public final kotlin.jvm.functions.Function0 action;
    public final String text;
    public final ScrollState scrollState;
    /**
     * Change flags from the original call; invoke sets their lowest bit before passing them on.
     */
    public final int changed;
    /**
     * Default-argument mask, passed through unchanged.
     */
    public final int defaults;

    public PurchaseScreenLambda(TestCentreInfo state, Map labels, Map values, PurchaseButtonState buttonState, kotlin.jvm.functions.Function0 action, String text, ScrollState scrollState, int changed, int defaults) {
        this.state = state;
        this.labels = labels;
        this.values = values;
        this.buttonState = buttonState;
        this.action = action;
        this.text = text;
        this.scrollState = scrollState;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is the composer and p2 is ignored. The captured flags are ORed with 1, so changed 4
        // becomes 5, then passed through updateChangedFlags before the repeated call.
        PurchaseScreenKt.ScreenWithMultipleSubscriptions(this.state, this.labels, this.values, this.buttonState, this.action, this.text, this.scrollState, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
