/*
 * Wraps a Typeface in a mutable holder, so code that keeps this holder sees a later replacement
 * through getTypeface without being handed a new object.
 */
package com.cisco.veop.sf_ui.ui_configuration;

import android.graphics.Typeface;

/**
 * A typeface of the UI; it can be replaced in place by one the configuration downloads.
 */
public class UiTextTypeface {

    protected Typeface typeface;

    public UiTextTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
