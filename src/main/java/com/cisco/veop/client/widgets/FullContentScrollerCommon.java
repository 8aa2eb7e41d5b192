/*
 * A vertical grid whose items are rows, each row itself a scroller of tiles. The grid stores the
 * tiles' fixed size, padding and click listener, and passes them to an adapter that implements
 * IFullContentScrollerAdapter. This happens each time loadScrollerAdapter runs, just before the
 * base scroller's own load, so the adapter already has them when it builds its rows. When the
 * adapter grows, onScrollerItemsAdded places and lays out the new rows of an already loaded grid.
 */
package com.cisco.veop.client.widgets;

import android.content.Context;

import com.cisco.veop.sf_ui.gesture.Scroller;
import com.cisco.veop.sf_ui.gesture.ScrollerView;

/**
 * The "see all" grid: a vertical scroller whose items are rows (sub-scrollers) of tiles.
 */
public class FullContentScrollerCommon
{

    /**
     * An adapter of grid rows; the grid passes it the size, padding and click listener of the
     * tiles within the rows.
     */
    public interface IFullContentScrollerAdapter extends Scroller.ScrollerAdapter
    {
        /**
         * Called by the grid during each adapter load, before the base load runs. A width or
         * height that was never set arrives as zero.
         */
        void internal_setScrollerSubItemsFixedSize(int fixedWidth, int fixedHeight);

        void internal_setScrollerSubItemsPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom);

        /**
         * Receives null when the grid was never given a listener.
         */
        void internal_setScrollerSubItemsClickListener(Scroller.ItemClickListener clickListener);
    }

    /**
     * One row of event tiles in the grid.
     */
    public static class EventFullContentScrollerItem extends EventScrollerCommon.EventScroller
    {
        public EventFullContentScrollerItem(Context context)
        {
            super(context);
        }
    }

    public static class FullContentScroller extends ScrollerView
    {
        /**
         * The six sub-item values and the listener are only stored by their setters. They reach
         * the adapter on the next loadScrollerAdapter, so set them before the adapter loads, or
         * load again after changing them.
         */
        private int mSubItemsFixedWidth = 0;
        private int mSubItemsFixedHeight = 0;
        private int mSubItemsPaddingLeft = 0;
        private int mSubItemsPaddingTop = 0;
        private int mSubItemsPaddingRight = 0;
        private int mSubItemsPaddingBottom = 0;
        private Scroller.ItemClickListener mSubItemsClickListener = null;

        public FullContentScroller(Context context)
        {
            super(context);

            setScrollerParams(false, false);
        }

        public void setScrollerSubItemsFixedSize(int fixedWidth, int fixedHeight)
        {
            mSubItemsFixedWidth = fixedWidth;
            mSubItemsFixedHeight = fixedHeight;
        }

        public void setScrollerSubItemsPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom)
        {
            mSubItemsPaddingLeft = paddingLeft;
            mSubItemsPaddingTop = paddingTop;
            mSubItemsPaddingRight = paddingRight;
            mSubItemsPaddingBottom = paddingBottom;
        }

        /**
         * A tap on a tile goes to the listener, with the row's scroller and the tile.
         */
        public void setScrollerSubItemsClickListener(Scroller.ItemClickListener clickListener)
        {
            mSubItemsClickListener = clickListener;
        }

        /**
         * The adapter has more rows than it had: the grid places them as it scrolls on.
         */
        public void onScrollerItemsAdded()
        {
            // Skipped until an adapter has been loaded.
            if (mIsAdapterLoaded)
            {
                // The content end is raised to the largest int before placing, so placeItems and
                // layoutItems are not held to the end worked out for the old row count.
                mContentEnd = Integer.MAX_VALUE;
                placeItems();
                layoutItems();
            }
        }

        /**
         * Rows without a fixed width are as wide as the grid.
         */
        @Override
        protected void loadScrollerAdapter()
        {
            // A width of zero or less counts as unset. For example, a 1080-pixel-wide grid with no
            // fixed row width gets 1080-pixel rows. getWidth is zero before the view is laid out,
            // so loading before layout leaves the width at zero.
            if (mItemFixedWidth <= 0)
            {
                mItemFixedWidth = getWidth();
            }
            // An adapter without this interface loads with no tile size, padding or listener from
            // the grid.
            if (mAdapter instanceof IFullContentScrollerAdapter)
            {
                IFullContentScrollerAdapter adapter = (IFullContentScrollerAdapter) mAdapter;
                adapter.internal_setScrollerSubItemsFixedSize(mSubItemsFixedWidth, mSubItemsFixedHeight);
                adapter.internal_setScrollerSubItemsPadding(mSubItemsPaddingLeft, mSubItemsPaddingTop, mSubItemsPaddingRight, mSubItemsPaddingBottom);
                adapter.internal_setScrollerSubItemsClickListener(mSubItemsClickListener);
            }
            // The base load runs last, so the adapter already holds the tile settings when it
            // runs.
            super.loadScrollerAdapter();
        }
    }
}
