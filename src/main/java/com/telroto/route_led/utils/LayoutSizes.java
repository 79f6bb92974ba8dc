/*
 * Named integer sizes 20, 50 and 80, plus 256 as MAX_SIZE. They are compile-time constants, so
 * callers copy the values and must be recompiled if they change.
 */
package com.telroto.route_led.utils;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class LayoutSizes {

    @org.jetbrains.annotations.NotNull
    public static final LayoutSizes INSTANCE = new LayoutSizes();
    public static final int LARGE_SIZE = 80;
    public static final int MEDIUM_SIZE = 50;
    public static final int MAX_SIZE = 256;
    public static final int SMALL_SIZE = 20;
    public static final int $stable = 0;
}
