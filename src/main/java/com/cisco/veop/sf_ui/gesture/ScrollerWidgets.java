/*
 * Groups shared scroller base classes. The nested adapter base keeps the default bitmap passed to
 * its constructor in a final field, so subclasses see the same bitmap for the adapter's whole
 * lifetime.
 */
package com.cisco.veop.sf_ui.gesture;

import android.graphics.Bitmap;

/**
 * Scroller building blocks shared by the app's widgets.
 */
public class ScrollerWidgets
{

    /**
     * A BaseScrollerAdapter whose items show mDefaultBitmap while their own image is missing or
     * loading.
     */
    public static abstract class ScrollerAdapterBase extends ScrollerAdapters.BaseScrollerAdapter
    {

        protected final Bitmap mDefaultBitmap;

        public ScrollerAdapterBase(Bitmap defaultBitmap)
        {
            super();

            mDefaultBitmap = defaultBitmap;
        }
    }
}
