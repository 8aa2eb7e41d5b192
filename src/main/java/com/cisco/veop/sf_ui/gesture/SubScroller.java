/*
 * Adds the Scroller.ScrollerItem contract to a ScrollerView, so an outer scroller can give it an
 * id and a size, read them back, and reset it before reuse. The id and size are only stored and
 * returned; nothing here applies them to the view's layout. The click listener goes to the view as
 * usual and is also kept in a field, so getOnClickListener can return it.
 */
package com.cisco.veop.sf_ui.gesture;

import android.content.Context;
import android.view.View;

/**
 * A scroller that is itself an item of another scroller, e.g. one row of a grid: it scrolls its
 * own adapter's items and is sized and recycled by the outer scroller like any other item.
 */
public class SubScroller extends ScrollerView implements Scroller.ScrollerItem
{

    /**
     * Stays 0 until the outer scroller assigns an id; the two size fields below are likewise 0
     * until setScrollerItemSize runs.
     */
    private int mScrollerItemId = 0;
    private int mScrollerItemWidth = 0;
    private int mScrollerItemHeight = 0;
    private View.OnClickListener mOnClickListener = null;

    public SubScroller(Context context)
    {
        super(context);
    }

    @Override
    public void setScrollerItemId(int id)
    {
        mScrollerItemId = id;
    }

    @Override
    public int getScrollerItemId()
    {
        return mScrollerItemId;
    }

    @Override
    public void setScrollerItemSize(int width, int height)
    {
        mScrollerItemWidth = width;
        mScrollerItemHeight = height;
    }

    @Override
    public int getScrollerItemWidth()
    {
        return mScrollerItemWidth;
    }

    @Override
    public int getScrollerItemHeight()
    {
        return mScrollerItemHeight;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l)
    {
        mOnClickListener = l;
        // The view still dispatches its clicks to l; the field only mirrors it for the getter.
        super.setOnClickListener(l);
    }

    @Override
    public View.OnClickListener getOnClickListener()
    {
        return mOnClickListener;
    }

    /**
     * Drops the adapter and its items, so a recycled row starts empty.
     */
    @Override
    public void resetScrollerItem()
    {
        setScrollerAdapter(null);
    }
}
