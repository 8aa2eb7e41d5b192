/*
 * Mutable holder for one button state's look, written field by field through the setters or all at
 * once by set. Width, height, spacing and colour start at 0, the id starts empty and the shape
 * starts null, meaning none given.
 */
package com.cisco.veop.sf_ui.ui_configuration;

/**
 * The look of one button state ("regular" or "selected", its id): size, spacing, shape and colour.
 */
public class ButtonStyle {

    protected String id = "";
    protected int width = 0;
    protected int height = 0;
    protected int spacing = 0;
    protected String shape = null;
    protected int color = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Takes over every value of the other style.
     */
    public void set(ButtonStyle other) {
        // Copies values, not the object, so later changes to other don't reach this style; a null
        // other throws NullPointerException.
        id = other.id;
        width = other.width;
        height = other.height;
        spacing = other.spacing;
        shape = other.shape;
        color = other.color;
    }
}
