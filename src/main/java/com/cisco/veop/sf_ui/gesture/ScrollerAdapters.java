/*
 * Supplies a Scroller with its items through an abstract base adapter. The Scroller pushes its
 * layout settings in through the internal_ setters and then asks for items by position. Each
 * position is mapped to a data index, wrapping when cyclic. doGetScrollerItem then reuses or
 * creates an item, resets it, pads it along the scroll axis, sizes it and lets the subclass fill
 * it. Subclasses supply creation, configuration and sizing, and may override the empty scroll and
 * pagination hooks.
 */
package com.cisco.veop.sf_ui.gesture;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class ScrollerAdapters
{

    public static abstract class BaseScrollerAdapter implements Scroller.ScrollerAdapter
    {

        protected boolean mIsHorizontal;
        protected boolean mIsCyclic;
        /**
         * Number of data items; at zero or below, every position maps to no item.
         */
        protected int mItemCount;
        /**
         * Only the fixed dimension along the scroll axis is used (width when horizontal, height
         * when vertical), and a value of zero or less means no fixed size.
         */
        protected int mFixedWidth;
        protected int mFixedHeight;
        protected int mPaddingLeft;
        protected int mPaddingTop;
        protected int mPaddingRight;
        protected int mPaddingBottom;
        protected int mScrollerViewWidth;
        protected int mScrollerViewHeight;

        protected final Handler mHandler;
        /**
         * Held in a set, so adding the same listener twice keeps a single entry.
         */
        protected final Set<Scroller.ScrollerAdapterListener> mAdapterListeners;

        /**
         * Scratch array shared by every adapter instance; getScrollerItemSize fills it and
         * doGetScrollerItem reads it right after.
         */
        private static final int[] mTmpSize = new int[]
        {
                0, 0
        };

        public BaseScrollerAdapter()
        {
            super();

            mIsHorizontal = false;
            mIsCyclic = false;
            mItemCount = 0;
            mFixedWidth = 0;
            mFixedHeight = 0;
            mPaddingLeft = 0;
            mPaddingTop = 0;
            mPaddingRight = 0;
            mPaddingBottom = 0;
            mScrollerViewWidth = 0;
            mScrollerViewHeight = 0;

            mHandler = new Handler();
            mAdapterListeners = new HashSet<>();
        }

        @Override
        public void addScrollerAdapterListener(Scroller.ScrollerAdapterListener listener)
        {
            mAdapterListeners.add(listener);
        }

        @Override
        public void removeScrollerAdapterListener(Scroller.ScrollerAdapterListener listener)
        {
            mAdapterListeners.remove(listener);
        }

        @Override
        public int getScrollerItemId(int pos)
        {
            // The id is the data index, so in a cyclic scroller every lap reuses the same ids; a
            // position with no data item yields Integer.MIN_VALUE.
            return getFixedScrollerItemIndex(pos);
        }

        @Override
        public Scroller.ScrollerItem getScrollerItem(Context ctx, Scroller.ScrollerItem reuseItem, int pos)
        {
            int fixedIndex = getFixedScrollerItemIndex(pos);

            // Integer.MIN_VALUE marks a position with no data item (empty adapter, or out of range
            // when not cyclic), so no item is produced.
            if (fixedIndex == Integer.MIN_VALUE)
            {
                return null;
            }

            return doGetScrollerItem(ctx, reuseItem, fixedIndex, pos);
        }

        @Override
        public void finish()
        {
            // To be overloaded by implementing class
        }

        @Override
        public boolean shouldGetScrollerItem(Scroller.ScrollerItem item, int pos)
        {
            return false; // Overloading optional
        }

        @Override
        public void internal_setScrollerParams(boolean isHorizontal, boolean isCyclic)
        {
            mIsHorizontal = isHorizontal;
            mIsCyclic = isCyclic;
        }

        @Override
        public void internal_setScrollerViewSize(int width, int height)
        {
            mScrollerViewWidth = width;
            mScrollerViewHeight = height;
        }

        @Override
        public void internal_setScrollerItemFixedSize(int fixedWidth, int fixedHeight)
        {
            mFixedWidth = fixedWidth;
            mFixedHeight = fixedHeight;
        }

        @Override
        public void internal_setScrollerItemPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom)
        {
            mPaddingLeft = paddingLeft;
            mPaddingTop = paddingTop;
            mPaddingRight = paddingRight;
            mPaddingBottom = paddingBottom;
        }

        @Override
        public void onScrollerScrollStart(ScrollerEvent event)
        {
            // To be overloaded by implementing class
        }

        @Override
        public void onScrollerFlingStart(ScrollerEvent event)
        {
            // To be overloaded by implementing class
        }

        @Override
        public void onScrollerScrollEnd(ScrollerEvent event)
        {
            // To be overloaded by implementing class
        }

        @Override
        public int getScrollerItemsPaginationDistance(int fromPos, float fromOffset, int newPos, float newOffset)
        {
            return 0; // Optional overload
        }

        @Override
        public void onScrollerPaginationItemChange(Scroller.ScrollerItem prevItem, Scroller.ScrollerItem newItem)
        {
            // Optional overload
        }

        protected abstract Scroller.ScrollerItem createScrollerItem(Context ctx, int fixedIndex, int pos);

        protected abstract void configureScrollerItem(Context ctx, Scroller.ScrollerItem item, int fixedIndex, int pos);

        protected abstract void getScrollerItemSize(int fixedIndex, int pos, int[] size);

        /**
         * Runs in a fixed order: obtain, reset, set id, pad, size, then configure, so
         * configureScrollerItem sees a clean item that already has its final size.
         */
        protected Scroller.ScrollerItem doGetScrollerItem(Context ctx, Scroller.ScrollerItem reuseItem, int fixedIndex, int pos)
        {
            Scroller.ScrollerItem item = reuseItem;
            View view;

            if (item == null)
            {
                item = createScrollerItem(ctx, fixedIndex, pos);
            }

            // Reached when there was nothing to recycle and createScrollerItem also returned null;
            // no item is produced.
            if (item == null)
            {
                return null;
            }

            item.resetScrollerItem();
            item.setScrollerItemId(getScrollerItemId(pos));

            view = (View) item;

            // Padding goes only on the two sides along the scroll axis; padding across the axis is
            // always zero.
            if (mIsHorizontal)
            {
                view.setPadding(mPaddingLeft, 0, mPaddingRight, 0);
            }
            else
            {
                view.setPadding(0, mPaddingTop, 0, mPaddingBottom);
            }

            getScrollerItemSize(fixedIndex, pos, ScrollerAdapters.BaseScrollerAdapter.mTmpSize);
            item.setScrollerItemSize(ScrollerAdapters.BaseScrollerAdapter.mTmpSize[0], ScrollerAdapters.BaseScrollerAdapter.mTmpSize[1]);

            configureScrollerItem(ctx, item, fixedIndex, pos);
            view.invalidate();

            return item;
        }

        /**
         * Maps a scroller position to a data index. Cyclic positions wrap in both directions.
         * Non-cyclic positions outside 0..mItemCount-1, and any position when mItemCount is zero
         * or less, give Integer.MIN_VALUE.
         */
        protected int getFixedScrollerItemIndex(int pos)
        {
            int fixedIndex;

            if (mItemCount <= 0)
            {
                return Integer.MIN_VALUE;
            }

            if (mIsCyclic)
            {
                if (pos >= 0)
                {
                    fixedIndex = pos % mItemCount;
                }
                else
                {
                    // Java's % keeps the sign of the dividend, so negative positions are shifted
                    // before wrapping. With 5 items, pos -1 gives 4 + 0 = 4, pos -5 gives 4 + (-4)
                    // = 0, and pos -6 gives 4 + 0 = 4.
                    fixedIndex = (mItemCount - 1) + ((pos + 1) % mItemCount);
                }

                return fixedIndex;
            }

            if ((pos >= 0) && (pos < mItemCount))
            {
                return pos;
            }

            return Integer.MIN_VALUE;
        }

        protected boolean hasFixedSize()
        {
            if ((mIsHorizontal && (mFixedWidth > 0)) || (!mIsHorizontal && (mFixedHeight > 0)))
            {
                return true;
            }

            return false;
        }

        /**
         * Fills size as {width, height}. The length along the scroll axis is the fixed size when
         * one is set, otherwise the scroller view's length; the cross axis always takes the view's
         * length. Example: horizontal, fixed width 200, view 1080x300 gives {200, 300}.
         */
        protected void getScrollerItemDefaultSize(int[] size)
        {
            if (mIsHorizontal && (mFixedWidth > 0))
            {
                size[0] = mFixedWidth;
                size[1] = mScrollerViewHeight;
            }
            else if (!mIsHorizontal && (mFixedHeight > 0))
            {
                size[0] = mScrollerViewWidth;
                size[1] = mFixedHeight;
            }
            else
            {
                size[0] = mScrollerViewWidth;
                size[1] = mScrollerViewHeight;
            }
        }
    }
}
