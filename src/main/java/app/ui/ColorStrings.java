package app.ui;

import androidx.compose.ui.graphics.Color;

import org.jetbrains.annotations.NotNull;

public final class ColorStrings {

    @NotNull
    public static final String colorToRgbaString(long argb) {
        int red = channelToInt(Color.getRed-impl(argb));
        int green = channelToInt(Color.getGreen-impl(argb));
        int blue = channelToInt(Color.getBlue-impl(argb));
        // Alpha is printed as a float, not scaled to 0 to 255 like the colour channels.
        float alpha = Color.getAlpha-impl(argb);
        // Return the CSS rgba format
        return "rgba(" + red + "," + green + "," + blue + "," + alpha + ")";
    }

    public static final int channelToInt(float channel) {
        // The cast truncates toward zero. For example, 0.5f gives 127, not 128, and 1.0f gives
        // 255.
        return (int) (channel * 255);
    }


}
