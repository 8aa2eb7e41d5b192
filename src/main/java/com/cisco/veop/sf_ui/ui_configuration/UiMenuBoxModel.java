/*
 * Describes four edge sizes of a configured menu element. A flag records whether any edge was ever
 * set, so readers can tell a configured zero from no configuration at all.
 */
package com.cisco.veop.sf_ui.ui_configuration;

/**
 * The box model of a configured menu element; its margins and paddings are Insets.
 */
public class UiMenuBoxModel {

    /**
     * Four edge sizes; they count as enabled once any of them has been set.
     */
    public static class Insets {

        protected int left = 0;
        protected int top = 0;
        protected int right = 0;
        protected int bottom = 0;
        /**
         * Becomes true on any setter call, even one that stores 0, and nothing turns it back to
         * false.
         */
        protected boolean enabled = false;

        public boolean isEnabled() {
            return enabled;
        }

        public int left() {
            return left;
        }

        public int top() {
            return top;
        }

        public int right() {
            return right;
        }

        public int bottom() {
            return bottom;
        }

        public void setLeft(int left) {
            this.left = left;
            enabled = true;
        }

        public void setTop(int top) {
            this.top = top;
            enabled = true;
        }

        public void setRight(int right) {
            this.right = right;
            enabled = true;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
            enabled = true;
        }

        /**
         * Sets all four edges at once; for example, setPadding(4, 0, 4, 0) enables the insets with
         * left and right set to 4.
         */
        public void setPadding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            enabled = true;
        }
    }
}
