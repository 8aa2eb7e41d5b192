/*
 * Helpers for showing text in right-to-left languages. Each one takes its direction from the
 * default locale at call time, so a locale change takes effect on the next call.
 */
package com.cisco.veop.sf_ui.utils;

import android.text.BidiFormatter;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Right-to-left helpers for the current UI language.
 */
public class BidiUtils
{

    public static boolean isRtl()
    {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Isolates the text's direction from the text around it, so a run of glyphs keeps its order
     * in right-to-left text.
     */
    public static String wrap(String text)
    {
        // The formatter takes its context direction from isRtl, so the wrapping depends on the
        // current locale as well as on the text.
        return BidiFormatter.getInstance(isRtl()).unicodeWrap(text);
    }

    /**
     * Marks the text left-to-right at both ends (U+200E), so neutral characters at its edges
     * keep their place in right-to-left text. A null or empty text stays as it is.
     */
    public static String applyLtrMarks(String text)
    {
        // For example, "abc" becomes a five-character string.
        return TextUtils.isEmpty(text) ? text : "\u200E" + text + "\u200E";
    }

    /**
     * Marks the text right-to-left at both ends (U+200F). A null or empty text stays as it is.
     */
    public static String applyRtlMarks(String text)
    {
        return TextUtils.isEmpty(text) ? text : "\u200F" + text + "\u200F";
    }
}
