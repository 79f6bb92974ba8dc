/*
 * Formats a packed Compose color as a CSS rgba() string. It reads each channel through reflection
 * on Color's static getters and scales red, green and blue to whole numbers in 0 to 255.
 */
package app.ui;

import androidx.compose.ui.graphics.Color;

import org.jetbrains.annotations.NotNull;

public final class ColorStrings {

    @NotNull
    public static final String colorToRgbaString(long argb) {
        // Scaling truncates: 0.5 × 255 = 127.5 becomes 127.
        int red = channelToInt(colorComponent("getRed-impl", argb));
        int green = channelToInt(colorComponent("getGreen-impl", argb));
        int blue = channelToInt(colorComponent("getBlue-impl", argb));
        // Alpha stays fractional, so an opaque color prints as 1.0.
        float alpha = colorComponent("getAlpha-impl", argb);
        // Return the CSS rgba format
        return "rgba(" + red + "," + green + "," + blue + "," + alpha + ")";
    }

    public static final int channelToInt(float channel) {
        return (int) (channel * 255);
    }

    private static float colorComponent(String getterName, long argb) {
        try {
            return (Float) Color.class.getMethod(getterName, long.class).invoke(null, argb);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }


}
