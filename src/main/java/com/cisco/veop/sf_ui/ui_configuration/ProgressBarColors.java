/*
 * Holds four colours set by the constructor, but only color has a getter. parseColorSet, in the
 * same package, reads all four fields as starting values and writes them back directly.
 */
package com.cisco.veop.sf_ui.ui_configuration;

/**
 * The colours of a progress bar: its progress, the progress when focused, the track and the thumb.
 */
public class ProgressBarColors {

    protected int color;
    protected int focusColor;
    protected int backgroundColor;
    protected int thumbColor;

    public ProgressBarColors(int color, int focusColor, int backgroundColor, int thumbColor) {
        this.color = color;
        this.focusColor = focusColor;
        this.backgroundColor = backgroundColor;
        this.thumbColor = thumbColor;
    }

    public int getColor() {
        return color;
    }
}
