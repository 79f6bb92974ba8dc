/*
 * Computes the golden ratio (1 + √5) / 2 ≈ 1.618 on first use and caches it in a Lazy;
 * getGoldenRatio unboxes the cached value.
 */
package app.ui;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class GoldenRatio {
    @NotNull
    public static final Lazy goldenRatioLazy;

    public static final float computeGoldenRatio() {
        return (float)((1.0 + Math.sqrt((double)5.0F)) / 2.0);
    }

    static {
        goldenRatioLazy = LazyKt.lazy(() -> computeGoldenRatio());

    }

    public static final float getGoldenRatio() {
        return ((Number)goldenRatioLazy.getValue()).floatValue();
    }
}
