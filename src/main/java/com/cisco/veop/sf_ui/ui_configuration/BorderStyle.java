/*
 * Plain mutable holder that the parser's helpers fill in place. The border, divider, margin,
 * padding and text objects are final and created with the style, so their getters hand out the
 * live objects; parseBorder, parseInsets and parseTextStyle write into them directly. Styles nest
 * through items, which makes a tree of menu, item and part styles. Nothing validates values: every
 * field takes whatever it is given.
 */
package com.cisco.veop.sf_ui.ui_configuration;

import com.cisco.veop.sf_ui.ui_configuration.UiMenuBoxModel.Insets;

import java.util.ArrayList;
import java.util.List;

/**
 * The configured style of a menu, a menu item or a part of one (its type: "icon", "title",
 * "regular", "selected"): size, fill (colour, gradient or image), border, divider, margins,
 * paddings, text and child items.
 */
public class BorderStyle {

    public enum MenuOrientation {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * The text of an item: colour, size and case; 0 and null stand for unset.
     */
    public static class MenuFont {

        protected int fontColor = 0;
        protected int fontSize = 0;
        protected TextCase textCase = null;

        public int getFontColor() {
            return fontColor;
        }

        public void setFontColor(int fontColor) {
            this.fontColor = fontColor;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public TextCase getTextCase() {
            return textCase;
        }

        public void setTextCase(TextCase textCase) {
            this.textCase = textCase;
        }
    }

    /**
     * The outline; defined once a value is set, drawn only with a width above 0.
     */
    public static class Border {

        /**
         * A width of 0 or less makes isEnabled false, even when defined is true. For example,
         * setWidth(0) leaves the border defined but not drawn.
         */
        protected int width = 0;
        protected int color = 0;
        protected int cornerRadius = 0;
        protected int horizontalSpace = 0;
        /**
         * Set by any setter. The colour and corner radius have no setters, so the parser writes
         * those fields and this flag directly.
         */
        protected boolean defined = false;

        public boolean isDefined() {
            return defined;
        }

        public boolean isEnabled() {
            return width > 0;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
            defined = true;
        }

        public int getColor() {
            return color;
        }

        public int getCornerRadius() {
            return cornerRadius;
        }

        public int getHorizontalSpace() {
            return horizontalSpace;
        }

        public void setHorizontalSpace(int horizontalSpace) {
            this.horizontalSpace = horizontalSpace;
            defined = true;
        }
    }

    /**
     * The line between items; defined once a value is set.
     */
    public static class Divider {

        protected int height = 0;
        protected int margin = 0;
        protected int color = 0;
        /**
         * Set by any of the three setters, even when the value set is 0.
         */
        protected boolean defined = false;

        public boolean isDefined() {
            return defined;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
            defined = true;
        }

        public int getMargin() {
            return margin;
        }

        public void setMargin(int margin) {
            this.margin = margin;
            defined = true;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
            defined = true;
        }
    }

    /**
     * Holds an empty string, never null, unless setType is given null.
     */
    protected String type = "";
    protected int width = 0;
    protected int height = 0;
    protected int spacing = 0;
    protected int gravity = 0;
    /**
     * HORIZONTAL until setOrientation runs; reset does not change it.
     */
    protected MenuOrientation orientation = MenuOrientation.HORIZONTAL;
    /**
     * An int colour with 0 standing for none. It is set through setColor, which is named for the
     * fill rather than the background.
     */
    protected int backgroundColor = 0;
    /**
     * Null means no gradient or image. The setters store the given object itself, so later changes
     * to that object show through here.
     */
    protected GradientBackground backgroundGradient = null;
    protected BackgroundConfig backgroundImage = null;
    /**
     * Final objects shared with whoever calls the getters, so callers change them in place rather
     * than replacing them.
     */
    protected final Border border = new Border();
    protected final Divider divider = new Divider();
    protected final Insets margin = new Insets();
    protected final Insets padding = new Insets();
    protected final MenuFont text = new MenuFont();
    /**
     * Kept in addItem order, with duplicates allowed. getItems returns this same list.
     */
    protected final List<BorderStyle> items = new ArrayList<BorderStyle>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOrientation(MenuOrientation orientation) {
        this.orientation = orientation;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setColor(int color) {
        this.backgroundColor = color;
    }

    public GradientBackground getBackgroundGradient() {
        return backgroundGradient;
    }

    public void setGradient(GradientBackground gradient) {
        this.backgroundGradient = gradient;
    }

    public BackgroundConfig getBackgroundImage() {
        return backgroundImage;
    }

    public void setImage(BackgroundConfig image) {
        this.backgroundImage = image;
    }

    public Border getBorder() {
        return border;
    }

    public Divider getDivider() {
        return divider;
    }

    public Insets getMargin() {
        return margin;
    }

    public Insets getPadding() {
        return padding;
    }

    public MenuFont getText() {
        return text;
    }

    public List<BorderStyle> getItems() {
        return items;
    }

    public void addItem(BorderStyle item) {
        items.add(item);
    }

    /**
     * Back to an empty style: no items, sizes or background.
     */
    public void reset() {
        // Gravity, orientation and the final border, divider, margin, padding and text objects
        // keep whatever they held.
        type = "";
        width = 0;
        height = 0;
        spacing = 0;
        backgroundColor = 0;
        backgroundGradient = null;
        backgroundImage = null;
        // The list object stays the same, so a list taken from getItems earlier is now empty too.
        items.clear();
    }
}
