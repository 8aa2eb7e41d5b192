/*
 * Holds button colours that are set once by a constructor and then only read through the getters.
 * The five-argument constructor delegates to the six-argument one and passes
 * selectedBackgroundColor again as the accent. For example, new ButtonColors(t, b, r, 0xFF0000FF,
 * s) gives getAccentColor() == 0xFF0000FF. No value is checked, so 0 and any other int are kept as
 * given.
 */
package com.cisco.veop.sf_ui.ui_configuration;

/**
 * The colours of a button: text, background and border, the selected (focused) background and
 * text, and an accent colour, which is the selected background unless given.
 */
public class ButtonColors {

    protected int textColor;
    protected int backgroundColor;
    protected int borderColor;
    protected int selectedBackgroundColor;
    protected int selectedTextColor;
    protected int accentColor;

    public ButtonColors(int textColor, int backgroundColor, int borderColor, int selectedBackgroundColor, int selectedTextColor) {
        this(textColor, backgroundColor, borderColor, selectedBackgroundColor, selectedTextColor, selectedBackgroundColor);
    }

    public ButtonColors(int textColor, int backgroundColor, int borderColor, int selectedBackgroundColor, int selectedTextColor, int accentColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.selectedBackgroundColor = selectedBackgroundColor;
        this.selectedTextColor = selectedTextColor;
        this.accentColor = accentColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getSelectedBackgroundColor() {
        return selectedBackgroundColor;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public int getAccentColor() {
        return accentColor;
    }
}
