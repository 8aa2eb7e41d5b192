/*
 * Holds a logo bitmap, its size, left, top and right margins (there is no bottom one) and the
 * end-alignment flag, all set once by the constructor. It has no getters, so only code in this
 * package or subclasses can read the fields.
 */
package com.cisco.veop.sf_ui.ui_configuration;

import android.graphics.Bitmap;

/**
 * The operator's logo in a bar: its bitmap, size, margins and whether it sits at the end.
 */
public class OperatorLogo {

    protected Bitmap bitmap;
    protected int width;
    protected int height;
    protected int leftMargin;
    protected int topMargin;
    protected int rightMargin;
    protected boolean alignEnd;

    public OperatorLogo(Bitmap bitmap, int width, int height, int leftMargin, int topMargin, int rightMargin, boolean alignEnd) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.alignEnd = alignEnd;
    }
}
