/*
 * Holds one constant intent extra name and a single shared instance.
 */
package com.telroto.route_led.ui.activities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
    parameters = 1
)
public final class MainActivityExtras {
    @NonNull
    public static final MainActivityExtras INSTANCE = new MainActivityExtras();
    @NonNull
    public static final String OPENED_VIA_FIREBASE_NOTIFICATION_EXTRA = "OPENED_VIA_FIREBASE_NOTIFICATION";
    public static final int stableIndex = 0;

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            // Every MainActivityExtras counts as equal to every other, so equality reduces to a
            // type check.
            return !(other instanceof MainActivityExtras) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // A fixed hash, consistent with equals, under which every instance is equal.
        return 23601702;
    }

    @Override
    @NonNull
    public String toString() {
        return "MainActivityExtras";
    }
}
