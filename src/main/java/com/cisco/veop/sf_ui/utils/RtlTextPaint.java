package com.cisco.veop.sf_ui.utils;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * A {@link TextPaint} that mirrors left and right text alignment in RTL languages.
 */
public class RtlTextPaint extends TextPaint {
    /**
     * Sets the text alignment in ltr or rtl, according to the current language.
     *
     * @param align The text alignment.
     */

    public void setTextAlignRtl(Paint.Align align) {
        // Only LEFT and RIGHT are swapped in RTL; CENTER and any other value pass through
        // unchanged.
        if (BidiUtils.isRtl()) {
            switch (align) {
                case LEFT:
                    align = Paint.Align.RIGHT;
                    break;
                case RIGHT:
                    align = Paint.Align.LEFT;
                    break;
            }
        }
        // The LTR path calls the plain setter with the original value, so callers can use this
        // method for both directions.
        super.setTextAlign(align);
    }
}
