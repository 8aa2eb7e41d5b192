/*
 * Converts pixel heights into text sizes by measuring a Paint at a reference size, and measures
 * the rendered width of strings.
 */
package com.cisco.veop.sf_ui.utils;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Font sizes that fit a height, and text widths, measured with the typeface.
 */
public class FontSizeUtils
{

    /**
     * Font metrics scale linearly with text size, so one measurement at this size gives the ratio
     * for any height.
     */
    private static final float REFERENCE_SIZE = 100f;

    /**
     * The text size in pixels whose line (ascent to descent) is the given height.
     */
    public static int getFontSizeForHeight(int height, Typeface typeface)
    {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(REFERENCE_SIZE);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line span. For example, a span
        // of 117 at size 100 and a height of 50 give 42.7, which is truncated to 42 so the line
        // never exceeds the height.
        return (int) (height * REFERENCE_SIZE / (metrics.descent - metrics.ascent));
    }

    public static int getTextWidth(String text, Typeface typeface, int fontSize)
    {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(fontSize);
        // Rounded up so that a box of this width always holds the text.
        return (int) Math.ceil(paint.measureText(text));
    }
}
