/*
 * Groups the interfaces a ScrollerView relies on. The adapter creates and refreshes items by
 * position and hears scroll events; each item reports its size and takes a click listener.
 * ScrollerView calls the internal_ setters each time it loads the adapter, asks getScrollerItem
 * for positions outward until it gets null, and calls finish on the old adapter when replaced.
 */
package com.cisco.veop.sf_ui.gesture;

import android.content.Context;
import android.view.View;

/**
 * The contracts between a scroller view, the adapter that supplies its items and the items.
 */
public class Scroller
{

    /**
     * Supplies the items of a scroller by position. The scroller passes its settings in through the
     * internal_ methods before it asks for items.
     */
    public interface ScrollerAdapter
    {

        void addScrollerAdapterListener(ScrollerAdapterListener listener);

        void removeScrollerAdapterListener(ScrollerAdapterListener listener);

        int getScrollerItemId(int pos);

        /**
         * Returns the item for a position, configured, reusing reuseItem when given; null when the
         * position has no item.
         */
        ScrollerItem getScrollerItem(Context ctx, ScrollerItem reuseItem, int pos);

        /**
         * Called by ScrollerView on its current adapter just before another adapter replaces it.
         */
        void finish();

        /**
         * True when the item shown at a position is out of date and must be got again.
         */
        boolean shouldGetScrollerItem(ScrollerItem item, int pos);

        /**
         * Called again on every reload, such as after a size, padding, axis or cyclic change, so
         * earlier values can be superseded.
         */
        void internal_setScrollerParams(boolean isHorizontal, boolean isCyclic);

        void internal_setScrollerViewSize(int width, int height);

        void internal_setScrollerItemFixedSize(int fixedWidth, int fixedHeight);

        void internal_setScrollerItemPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom);

        void onScrollerScrollStart(ScrollerEvent event);

        void onScrollerFlingStart(ScrollerEvent event);

        void onScrollerScrollEnd(ScrollerEvent event);

        int getScrollerItemsPaginationDistance(int fromPos, float fromOffset, int newPos, float newOffset);

        void onScrollerPaginationItemChange(ScrollerItem prevItem, ScrollerItem newItem);
    }

    /**
     * A view shown by a scroller. Its width and height include its padding.
     */
    public interface ScrollerItem
    {

        void setScrollerItemId(int id);

        int getScrollerItemId();

        void setScrollerItemSize(int width, int height);

        /**
         * ScrollerView reads the width when horizontal and the height when vertical as the item's
         * length along the axis. It casts every item to View, so implementations must be Views.
         */
        int getScrollerItemWidth();

        int getScrollerItemHeight();

        /**
         * ScrollerView passes null here to clear the listener when no item click listener is set.
         */
        void setOnClickListener(View.OnClickListener l);

        View.OnClickListener getOnClickListener();

        void resetScrollerItem();
    }

    public interface ScrollerAdapterListener
    {
    }

    /**
     * Hears a tap on an item of a scroller.
     */
    public interface ItemClickListener
    {

        /**
         * pos is the position the item had when its listener was set.
         */
        void onScrollerItemClick(ScrollerView scroller, ScrollerItem item, int pos);
    }
}
