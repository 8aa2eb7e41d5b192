/*
 * Tracks one shared vertical scroll total and applies each reported scroll to every other
 * registered list. Unlike the horizontal synchronizer it attaches no listeners, so whatever
 * observes the lists must call setScrollValue. notifyOnDataChange rebuilds the positions from the
 * total, assuming every row is mRowHeight tall.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the channel strip and the event rows at the same vertical scroll: a scroll one of them
 * reports is applied to the others.
 */
public class VerticalScrollSyncronizer {

    private final List<VerticalSyncableScrollView> mViews = new ArrayList<>();
    private final int mRowHeight;
    private int mCurrentScrollY = 0;

    public VerticalScrollSyncronizer(int rowHeight) {
        mRowHeight = rowHeight;
    }

    public void addView(VerticalSyncableScrollView view) {
        if (!mViews.contains(view))
            mViews.add(view);
    }

    public void removeView(VerticalSyncableScrollView view) {
        mViews.remove(view);
    }

    /**
     * dx is not used; only dy is added to the total and passed on, never to the source.
     */
    public void setScrollValue(int dx, int dy, VerticalSyncableScrollView source) {
        mCurrentScrollY += dy;
        for (VerticalSyncableScrollView view : mViews) {
            if (view != source)
                view.scrollByUpdate(dy);
        }
    }

    public int getCurrentScrollY() {
        return mCurrentScrollY;
    }

    /**
     * After the lists changed, puts every view back at the current scroll, row by row.
     */
    public void notifyOnDataChange() {
        // A non-positive row height would divide by zero below.
        if (mRowHeight <= 0)
            return;
        for (VerticalSyncableScrollView view : mViews) {
            // For example, a row height of 100 and a scroll of 250 put row 2 at the top, shifted
            // up 50 px.
            if (view.getLayoutManager() instanceof LinearLayoutManager)
                ((LinearLayoutManager) view.getLayoutManager()).scrollToPositionWithOffset(mCurrentScrollY / mRowHeight, -(mCurrentScrollY % mRowHeight));
        }
    }
}
