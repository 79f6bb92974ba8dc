package app.ui;

import kotlin.B_2;
import kotlin.D_2;

import We.k_2;

public final class GoldenRatio {
    @k_2
    public static final B_2 goldenRatioLazy;

    public static final float computeGoldenRatio() {
        // (1 + sqrt 5) / 2 is about 1.618034, narrowed to float.
        return (float)((1.0 + Math.sqrt((double)5.0F)) / 2.0);
    }

    static {
        goldenRatioLazy = D_2.a(() -> computeGoldenRatio());

    }

    public static final float getGoldenRatio() {
        return ((Number)goldenRatioLazy.getValue()).floatValue();
    }
}
