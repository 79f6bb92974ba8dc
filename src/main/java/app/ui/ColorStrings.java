package app.ui;

import androidx.compose.ui.graphics.D0_2;

import We.k_2;

public final class ColorStrings {

    @k_2
    public static final String colorToRgbaString(long argb) {
        int red = channelToInt(D0_2.I(argb));
        int green = channelToInt(D0_2.G(argb));
        int blue = channelToInt(D0_2.C(argb));
        // Alpha is printed as a float, not scaled to 0 to 255 like the colour channels.
        float alpha = D0_2.A(argb);
        // Return the CSS rgba format
        return "rgba(" + red + "," + green + "," + blue + "," + alpha + ")";
    }

    public static final int channelToInt(float channel) {
        // The cast truncates toward zero. For example, 0.5f gives 127, not 128, and 1.0f gives
        // 255.
        return (int) (channel * 255);
    }


}
