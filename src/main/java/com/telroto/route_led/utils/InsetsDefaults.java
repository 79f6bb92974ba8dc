/*
 * Provides two Mapbox EdgeInsets presets scaled by the device's display density. The density is
 * read once in the static initialiser. Each preset is built lazily on its first getter call and
 * then reused.
 */
package com.telroto.route_led.utils;

import android.content.res.Resources;

import androidx.compose.runtime.internal.StabilityInferred;

import com.mapbox.maps.EdgeInsets;

@StabilityInferred(parameters = 0)
public final class InsetsDefaults {

    @org.jetbrains.annotations.NotNull
    public static final InsetsDefaults INSTANCE = new InsetsDefaults();
    public static final float density;
    @org.jetbrains.annotations.NotNull
    public static final kotlin.Lazy smallInsets;
    @org.jetbrains.annotations.NotNull
    public static final kotlin.Lazy largeInsets;
    public static final int $stable = 8;

    static {
        // System resources need no Context, so the density can be captured during class
        // initialisation.
        Resources resources = Resources.getSystem();
        density = resources.getDisplayMetrics().density;
        smallInsets = kotlin.LazyKt.lazy(() -> createSmallInsets());
        largeInsets = kotlin.LazyKt.lazy(() -> createLargeInsets());
    }

    public static final EdgeInsets createSmallInsets() {
        float f = InsetsDefaults.density;
        // Arguments run top, left, bottom, right. At density 2.0 this gives 0, 80, 300 and 80
        // pixels.
        return new EdgeInsets(0.0, f * 40.0, f * 150.0, f * 40.0);
    }

    public static final EdgeInsets createLargeInsets() {
        float f = InsetsDefaults.density;
        // Same order as the small preset. At density 2.0 this gives 280, 80, 240 and 80 pixels.
        return new EdgeInsets(f * 140.0, f * 40.0, 120.0 * f, f * 40.0);
    }

    @org.jetbrains.annotations.NotNull
    public final EdgeInsets getSmallInsets() {
        return (EdgeInsets) smallInsets.getValue();
    }

    @org.jetbrains.annotations.NotNull
    public final EdgeInsets getLargeInsets() {
        return (EdgeInsets) largeInsets.getValue();
    }
}
