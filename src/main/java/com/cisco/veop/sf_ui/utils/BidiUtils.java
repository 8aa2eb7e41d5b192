package com.cisco.veop.sf_ui.utils;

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
}
