/*
 * Keeps a window of adapter items as child views around the scroll offset and moves them as touch
 * scrolls arrive. A layout pass or a setting change loads the adapter, which resets the offset and
 * places items from position 0. Each scroll step shifts the offset, adds items at the edges, and
 * clamps to the content edges once they are known. It then sends far items to the recycle list and
 * lays out the remaining children again. The touch detector feeds scroll deltas back through
 * mScrollCallback.
 */
package com.cisco.veop.sf_ui.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that shows the items of a Scroller.ScrollerAdapter one after another along one axis and
 * scrolls them by touch. Only the items within the view, plus the cache margin on either side,
 * are kept as child views; the others are recycled.
 */
public class ScrollerView extends ViewGroup
{

    /**
     * An item in place: its position and its extent along the scroll axis, in content pixels.
     */
    protected static class PlacedItem
    {

        protected final Scroller.ScrollerItem item;
        protected final int pos;
        /**
         * In content coordinates, so start minus mScrollOffset is the on-screen edge; an item
         * placed before another gets the neighbour's start minus its own length.
         */
        protected final int start;
        protected final int length;

        protected PlacedItem(Scroller.ScrollerItem item, int pos, int start, int length)
        {
            this.item = item;
            this.pos = pos;
            this.start = start;
            this.length = length;
        }
    }

    protected Scroller.ScrollerAdapter mAdapter = null;
    /**
     * True only after loadScrollerAdapter ran for the current adapter. Scrolling, the gesture
     * callback and setting changes all check it.
     */
    protected boolean mIsAdapterLoaded = false;
    protected boolean mIsHorizontal = false;
    protected boolean mIsCyclic = false;
    /**
     * Extra pixels beyond each view edge that are kept covered by items; 0 keeps only items that
     * touch the view.
     */
    protected int mCacheMargin = 0;

    /**
     * Content offset shown at the view's start edge. The first and last item's edges are learnt
     * when the adapter has no item before or after them; until then they are MIN_VALUE and
     * MAX_VALUE.
     */
    protected int mScrollOffset = 0;
    protected int mContentStart = Integer.MIN_VALUE;
    protected int mContentEnd = Integer.MAX_VALUE;

    /**
     * Ordered by position with no gaps: index 0 has the lowest pos, and each item starts where the
     * previous one ends.
     */
    protected final List<PlacedItem> mPlacedItems = new ArrayList<>();
    /**
     * Views taken out of the view, handed back to the adapter one at a time as reuseItem, last in
     * first out.
     */
    protected final List<Scroller.ScrollerItem> mRecycledItems = new ArrayList<>();
    protected final TouchGestures.ScrollDetector mScrollDetector;

    public ScrollerView(Context context)
    {
        super(context);

        // mScrollCallback is a field initialiser, so it is already set when the constructor body
        // reaches here.
        mScrollDetector = new TouchGestures.ScrollDetector(context);
        mScrollDetector.setCallback(mScrollCallback);
    }

    public void setScrollerParams(boolean isHorizontal, boolean isCyclic)
    {
        mIsHorizontal = isHorizontal;
        mIsCyclic = isCyclic;

        // Changing the axis invalidates every placed extent, so the adapter is reloaded and the
        // offset returns to 0.
        if (mIsAdapterLoaded)
        {
            loadScrollerAdapter();
        }
    }

    public void setScrollerAdapter(Scroller.ScrollerAdapter adapter)
    {
        if (mAdapter != null)
        {
            mAdapter.finish();
        }

        clearPlacedItems();
        // Items made by the previous adapter are not given to the new one.
        mRecycledItems.clear();
        mAdapter = adapter;
        mIsAdapterLoaded = false;

        // Before the first layout the size is unknown, so loading waits for onLayout, which sees
        // mIsAdapterLoaded false.
        if ((mAdapter != null) && isLaidOut())
        {
            loadScrollerAdapter();
        }
    }

    public void setScrollerCacheMargin(int margin)
    {
        mCacheMargin = margin;

        if (mIsAdapterLoaded)
        {
            // Only placement changes, so the offset and the content edges already learnt are kept.
            placeItems();
            layoutItems();
        }
    }

    /**
     * Passes this scroller's settings and size to the adapter and places the items from the first
     * position.
     */
    protected void loadScrollerAdapter()
    {
        // The settings reach the adapter before any getScrollerItem call, so new items can be
        // configured with them.
        mAdapter.internal_setScrollerParams(mIsHorizontal, mIsCyclic);
        mAdapter.internal_setScrollerViewSize(getWidth(), getHeight());
        mAdapter.internal_setScrollerItemFixedSize(mItemFixedWidth, mItemFixedHeight);
        mAdapter.internal_setScrollerItemPadding(mItemPaddingLeft, mItemPaddingTop, mItemPaddingRight, mItemPaddingBottom);
        mIsAdapterLoaded = true;

        // Edges learnt under the old settings no longer hold; they are forgotten and placeItems
        // learns them again.
        clearPlacedItems();
        mScrollOffset = 0;
        mContentStart = Integer.MIN_VALUE;
        mContentEnd = Integer.MAX_VALUE;

        placeItems();
        layoutItems();
    }

    /**
     * Scrolls the content by delta pixels along the axis, within the content's edges once known.
     * Returns the pixels actually scrolled.
     */
    protected int scrollItems(int delta)
    {
        if (!mIsAdapterLoaded)
        {
            return 0;
        }

        int prevOffset = mScrollOffset;
        mScrollOffset += delta;
        // Placing at the unclamped offset first lets the edges this move reaches be learnt before
        // clamping.
        placeItems();

        // The end is clamped before the start, so content shorter than the view stays at its
        // start. For example, with content 0..300 and length 500, the offset becomes min(x, -200)
        // = -200 and then max(-200, 0) = 0.
        if (mContentEnd != Integer.MAX_VALUE)
        {
            mScrollOffset = Math.min(mScrollOffset, mContentEnd - getScrollerLength());
        }
        if (mContentStart != Integer.MIN_VALUE)
        {
            mScrollOffset = Math.max(mScrollOffset, mContentStart);
        }

        // Placed again at the clamped offset, which may recycle items the overshoot added.
        placeItems();
        layoutItems();

        // For example, with offset 100, delta 50, content end 600 and length 500, the offset is
        // clamped back to 100 and the method returns 0.
        return mScrollOffset - prevOffset;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // A changed layout always reloads, which also resets the offset to 0; other passes only
        // reposition the children.
        if ((mAdapter != null) && (changed || !mIsAdapterLoaded))
        {
            loadScrollerAdapter();
        }
        else
        {
            layoutItems();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // The scroller takes the gesture from its children only when the detector returns true.
        return mScrollDetector.onTouchEvent(this, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        mScrollDetector.onTouchEvent(this, event);
        // Always claims the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    protected int getScrollerLength()
    {
        return mIsHorizontal ? getWidth() : getHeight();
    }

    /**
     * Adds items until the view and the cache margins are covered or the content ends, then
     * recycles the items wholly outside them (keeping one, to place the others from).
     */
    protected void placeItems()
    {
        // Window to cover: with offset 200, margin 100 and length 500, items must span 100 to 800.
        int from = mScrollOffset - mCacheMargin;
        int to = mScrollOffset + getScrollerLength() + mCacheMargin;

        // With nothing placed, position 0 is tried at content offset 0. If the adapter has no item
        // there, the content is empty and both edges collapse to 0.
        if (mPlacedItems.isEmpty() && !placeItem(0, 0, true))
        {
            mContentStart = 0;
            mContentEnd = 0;
            return;
        }

        PlacedItem last = mPlacedItems.get(mPlacedItems.size() - 1);
        // Grows forward until the last end passes the window or reaches a known end. A null from
        // the adapter fixes mContentEnd at that end.
        while (((last.start + last.length) < to) && ((last.start + last.length) < mContentEnd))
        {
            if (!placeItem(last.pos + 1, last.start + last.length, true))
            {
                mContentEnd = last.start + last.length;
                break;
            }
            last = mPlacedItems.get(mPlacedItems.size() - 1);
        }

        PlacedItem first = mPlacedItems.get(0);
        while ((first.start > from) && (first.start > mContentStart))
        {
            // first.pos - 1 can be negative, so the adapter is asked for positions before 0; a
            // null pins mContentStart.
            if (!placeItem(first.pos - 1, first.start, false))
            {
                mContentStart = first.start;
                break;
            }
            first = mPlacedItems.get(0);
        }

        // At least one item is always kept as the anchor for the next call. An item touching the
        // window edge stays: one ending exactly at from is not recycled.
        while ((mPlacedItems.size() > 1) && ((mPlacedItems.get(0).start + mPlacedItems.get(0).length) < from))
        {
            recycleItem(0);
        }
        while ((mPlacedItems.size() > 1) && (mPlacedItems.get(mPlacedItems.size() - 1).start > to))
        {
            recycleItem(mPlacedItems.size() - 1);
        }
    }

    /**
     * When after is true the item starts at edge and goes to the end of the list; otherwise it
     * ends at edge and goes to the front. Returns false, putting the reuse item back, when the
     * adapter has no item.
     */
    private boolean placeItem(int pos, int edge, boolean after)
    {
        Scroller.ScrollerItem reuseItem = mRecycledItems.isEmpty() ? null : mRecycledItems.remove(mRecycledItems.size() - 1);
        Scroller.ScrollerItem item = mAdapter.getScrollerItem(getContext(), reuseItem, pos);

        if (item == null)
        {
            if (reuseItem != null)
            {
                mRecycledItems.add(reuseItem);
            }
            return false;
        }

        // The extent is fixed here; layoutItems later draws the item at its current size but keeps
        // this start.
        int length = mIsHorizontal ? item.getScrollerItemWidth() : item.getScrollerItemHeight();
        PlacedItem placedItem = new PlacedItem(item, pos, after ? edge : (edge - length), length);
        mPlacedItems.add(after ? mPlacedItems.size() : 0, placedItem);
        // Without a listener, the item's click setup is left as the adapter made it.
        if (mClickListener != null)
        {
            setItemClickListener(item, pos);
        }
        // The InLayout variants add and remove children without requesting another layout, since
        // this can run inside onLayout.
        addViewInLayout((View) item, -1, generateDefaultLayoutParams(), true);

        return true;
    }

    private void recycleItem(int index)
    {
        PlacedItem placedItem = mPlacedItems.remove(index);
        removeViewInLayout((View) placedItem.item);
        mRecycledItems.add(placedItem.item);
    }

    private void clearPlacedItems()
    {
        while (!mPlacedItems.isEmpty())
        {
            recycleItem(mPlacedItems.size() - 1);
        }
    }

    /**
     * Gets again the items the adapter marks out of date, then sizes and positions every item.
     */
    protected void layoutItems()
    {
        for (PlacedItem placedItem : mPlacedItems)
        {
            if (mAdapter.shouldGetScrollerItem(placedItem.item, placedItem.pos))
            {
                // Refreshes the item in place; the return value is ignored and the placed extent
                // is kept.
                mAdapter.getScrollerItem(getContext(), placedItem.item, placedItem.pos);
            }

            View view = (View) placedItem.item;
            int width = placedItem.item.getScrollerItemWidth();
            int height = placedItem.item.getScrollerItemHeight();
            // Content to view coordinate: start 600 at offset 450 is drawn at 150.
            int start = placedItem.start - mScrollOffset;

            // Measured exactly at the item's own size; the cross axis is always laid out from 0.
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            if (mIsHorizontal)
            {
                view.layout(start, 0, start + width, height);
            }
            else
            {
                view.layout(0, start, width, start + height);
            }
        }

        invalidate();
    }

    /**
     * Only passed to the adapter on load; the view itself applies neither size nor padding.
     */
    protected int mItemFixedWidth = 0;
    protected int mItemFixedHeight = 0;
    protected int mItemPaddingLeft = 0;
    protected int mItemPaddingTop = 0;
    protected int mItemPaddingRight = 0;
    protected int mItemPaddingBottom = 0;
    protected Scroller.ItemClickListener mClickListener = null;

    public Scroller.ScrollerAdapter getScrollerAdapter()
    {
        return mAdapter;
    }

    /**
     * The items' fixed width and height (0: the adapter's own size); given to the adapter when it
     * is loaded.
     */
    public void setScrollerItemFixedSize(int fixedWidth, int fixedHeight)
    {
        mItemFixedWidth = fixedWidth;
        mItemFixedHeight = fixedHeight;

        // Items already placed were made with the old size, so the adapter is reloaded.
        if (mIsAdapterLoaded)
        {
            loadScrollerAdapter();
        }
    }

    public void setScrollerItemPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom)
    {
        mItemPaddingLeft = paddingLeft;
        mItemPaddingTop = paddingTop;
        mItemPaddingRight = paddingRight;
        mItemPaddingBottom = paddingBottom;

        if (mIsAdapterLoaded)
        {
            loadScrollerAdapter();
        }
    }

    /**
     * A tap on an item goes to the listener with the item's position; null: items are not
     * clickable through the scroller.
     */
    public void setScrollerClickListener(Scroller.ItemClickListener clickListener)
    {
        mClickListener = clickListener;

        // Updates the items already placed; items placed later get the listener in placeItem.
        // Passing null clears each placed item.
        for (PlacedItem placedItem : mPlacedItems)
        {
            setItemClickListener(placedItem.item, placedItem.pos);
        }
    }

    private void setItemClickListener(final Scroller.ScrollerItem item, final int pos)
    {
        if (mClickListener == null)
        {
            // Clickability is turned off as well, since setting a listener earlier on a View also
            // made it clickable.
            item.setOnClickListener(null);
            ((View) item).setClickable(false);
            return;
        }
        item.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checked again at tap time, because the listener can be cleared after this was
                // set.
                if (mClickListener != null)
                {
                    mClickListener.onScrollerItemClick(ScrollerView.this, item, pos);
                }
            }
        });
    }

    private final TouchGestures.ScrollCallback mScrollCallback = new TouchGestures.DefaultCallback()
    {
        @Override
        public boolean isEnabled()
        {
            // Gestures are ignored until the adapter is loaded.
            return mIsAdapterLoaded;
        }

        @Override
        public boolean isHorizontalScrollEnabled()
        {
            return mIsHorizontal;
        }

        @Override
        public boolean isVerticalScrollEnabled()
        {
            return !mIsHorizontal;
        }

        @Override
        public void onScrollStart(View view, TouchGestures.TouchListener listener, int x, int y)
        {
            if (mAdapter != null)
            {
                mAdapter.onScrollerScrollStart(new ScrollerEvent(ScrollerView.this));
            }
        }

        @Override
        public void onFlingStart(View view, TouchGestures.TouchListener listener)
        {
            if (mAdapter != null)
            {
                mAdapter.onScrollerFlingStart(new ScrollerEvent(ScrollerView.this));
            }
        }

        @Override
        public void onFlingEnd(View view, TouchGestures.TouchListener listener)
        {
            if (mAdapter != null)
            {
                // The end of a fling is relayed to the adapter as its scroll end.
                mAdapter.onScrollerScrollEnd(new ScrollerEvent(ScrollerView.this));
            }
        }

        // A finger moving towards the start moves the content with it, so the offset grows.
        @Override
        public int consumeScrollX(View view, TouchGestures.TouchListener listener, int dx)
        {
            // Returns the consumed amount in finger terms. For example, dx -30 asks for an offset
            // change of +30; if only 10 fits, -10 is returned.
            return -scrollItems(-dx);
        }

        @Override
        public int consumeScrollY(View view, TouchGestures.TouchListener listener, int dy)
        {
            return -scrollItems(-dy);
        }
    };
}
