/*
 * Holds one background's settings, a name, a bitmap and a grid position, each read and replaced
 * through plain accessors.
 */
package com.cisco.veop.sf_ui.ui_configuration;

import android.graphics.Bitmap;

public class BackgroundConfig {
    protected String name = null;
    protected Bitmap image = null;
    protected Alignment alignment = null;

    /**
     * Every field stays null until it is set, including the alignment.
     */
    public BackgroundConfig() {
    }

    public BackgroundConfig(Alignment align) {
        alignment = align;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * Nine grid positions, listed row by row from top to bottom, left to right within each row.
     */
    public enum Alignment {
        TOP_LEFT, TOP_CENTER, TOP_RIGHT,
        MIDDLE_LEFT, CENTER, MIDDLE_RIGHT,
        BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
    }
}
