/*
 * Holds a mutable TextCaseMode. applyCase maps text to it with String.toUpperCase or toLowerCase,
 * which use the default locale, so "Film" becomes "FILM" under UPPERCASE. REGULAR returns the same
 * String object unchanged.
 */
package com.cisco.veop.sf_ui.ui_configuration;

/**
 * How a text is cased on screen.
 */
public class TextCase {

    public enum TextCaseMode {
        REGULAR,
        UPPERCASE,
        LOWERCASE
    }

    protected TextCaseMode mode;

    public TextCase(TextCaseMode mode) {
        this.mode = mode;
    }

    public TextCaseMode getMode() {
        return mode;
    }

    public void set(TextCaseMode mode) {
        this.mode = mode;
    }

    /**
     * The text in the given case; a null case or text leaves it as it is.
     */
    public static String applyCase(TextCase textCase, String text) {
        if (textCase == null || text == null) {
            return text;
        }
        switch (textCase.getMode()) {
            case UPPERCASE:
                return text.toUpperCase();
            case LOWERCASE:
                return text.toLowerCase();
            default:
                return text;
        }
    }
}
