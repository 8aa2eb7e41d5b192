/*
 * Derives colors from packed ARGB ints. One method replaces a color's alpha using a 0–1 fraction.
 * The other blends two colors channel by channel with a linear ratio.
 */
package com.cisco.veop.client.utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * The red, green and blue channels come from the input color. Only alpha is replaced: a
     * transparency of 0.5 gives (int)127.5 = 127.
     */
    public static int getAlphaColor(int color, float transparency)
    {
        return Color.argb((int)(255*transparency), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int computeIntermediateColor(int color1, int color2, float ratio) {
        int a1 = Color.alpha(color1);
        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);

        int a2 = Color.alpha(color2);
        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);

        return Color.argb(mixValue(a1, a2, ratio),
                mixValue(r1, r2, ratio),
                mixValue(g1, g2, ratio),
                mixValue(b1, b2, ratio));
    }

    /**
     * This is linear interpolation truncated toward zero. Ratio 0 yields value1, ratio 1 yields
     * value2, and ratio 0.5 between 0 and 255 yields 127.
     */
    private static int mixValue(int value1, int value2, float ratio) {
        return (int) (value1 * (1 - ratio) + value2 * ratio);
    }
}
