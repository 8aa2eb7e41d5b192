/*
 * Holds three colours, all 0 until set. setUnfocusColor and setDefaultColor both write the normal
 * colour. getAccentColor returns the focus colour. The press colour has no getter and is read only
 * by setColors.
 */
package com.cisco.veop.sf_ui.ui_configuration;

/**
 * The text colours of one element: normal (unfocused), focused and pressed.
 */
public class TextColorSet {

    protected int color = 0;
    protected int focusColor = 0;
    protected int pressColor = 0;

    public TextColorSet() {
    }

    public TextColorSet(int color, int focusColor, int pressColor) {
        this.color = color;
        this.focusColor = focusColor;
        this.pressColor = pressColor;
    }

    public int getColor() {
        return color;
    }

    public int getAccentColor() {
        return focusColor;
    }

    public void setUnfocusColor(int color) {
        this.color = color;
    }

    public void setFocusColor(int color) {
        this.focusColor = color;
    }

    public void setPressColor(int color) {
        this.pressColor = color;
    }

    public void setDefaultColor(int color) {
        this.color = color;
    }

    /**
     * Copies all three colours of the other set.
     */
    public void setColors(TextColorSet other) {
        // Copies values, so later changes to other don't affect this set; a null other throws
        // NullPointerException.
        color = other.color;
        focusColor = other.focusColor;
        pressColor = other.pressColor;
    }
}
