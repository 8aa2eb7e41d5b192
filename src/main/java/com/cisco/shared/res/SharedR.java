/*
 * Hands the app's generated styleable array on to the shared widgets under SharedR; the field
 * holds the same array reference as the app's R, not a copy.
 */
package com.cisco.shared.res;

import il.co.stingtv.R;

/**
 * The shared widgets' resources. aapt builds one R package from this project's res, so the
 * shared ones are declared there (values/attrs_guide.xml) and handed on here under the names the
 * widgets use.
 */
public final class SharedR
{
    /**
     * Private constructors: both classes only hold statics.
     */
    private SharedR()
    {
    }

    public static final class styleable
    {
        private styleable()
        {
        }

        /**
         * 0 bottom-left radius, 1 bottom-right radius, 2 button type (normal, ghost), 3 font,
         * 4 stroke, 5 text key, 6 top-left radius, 7 top-right radius.
         */
        public static final int[] ComponentVerticalGuideFilterButton = R.styleable.ComponentVerticalGuideFilterButton;
    }
}
