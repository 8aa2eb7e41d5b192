/*
 * Holds one running horizontal offset shared by all registered lists and keeps them at it. Every
 * list gets the same scroll listener. A user scroll on one list adds its dx to the offset and
 * scrolls every other list by the same dx, while a list added later is jumped to the offset
 * through its adapter. An optional listener is told every new offset.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the time-slot header and the event rows at the same horizontal offset (pixels from the
 * grid's start): a scroll one of them reports is applied to the others, and a row joining later is
 * put at the current offset.
 */
public class HorizontalScrollSyncronizer {

    public interface OnScrollOffsetListener {
        void onScrollOffsetChanged(int scrollX);
    }

    private final List<HorizontalSyncableScrollView> mViews = new ArrayList<>();
    private int mCurrentScrollX = 0;
    private OnScrollOffsetListener mListener = null;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            HorizontalSyncableScrollView view = (HorizontalSyncableScrollView) recyclerView;
            // Scrolls that this synchronizer applied itself are skipped, otherwise each would be
            // sent to all the lists again. Vertical-only scrolls (dx of 0) are skipped too.
            if (!view.isScrollByUpdate() && (dx != 0))
                setScrollValue(dx, view);
        }
    };

    public void setOnScrollOffsetListener(OnScrollOffsetListener listener) {
        mListener = listener;
    }

    public void addView(HorizontalSyncableScrollView view) {
        // A list already registered is not added or listened to twice, but it is still moved to
        // the current offset.
        if (!mViews.contains(view)) {
            mViews.add(view);
            view.addOnScrollListener(mScrollListener);
        }
        view.scrollToOffset(mCurrentScrollX);
    }

    public void removeView(HorizontalSyncableScrollView view) {
        mViews.remove(view);
        view.removeOnScrollListener(mScrollListener);
    }

    public void setScrollValue(int dx, HorizontalSyncableScrollView source) {
        mCurrentScrollX += dx;
        for (HorizontalSyncableScrollView view : mViews) {
            // The source has already moved. For example, if it scrolled 50 px from offset 300, the
            // offset becomes 350 and only the other lists scroll 50.
            if (view != source)
                view.scrollByUpdate(dx);
        }
        if (mListener != null)
            mListener.onScrollOffsetChanged(mCurrentScrollX);
    }

    /**
     * Puts every view at offsetX.
     */
    public void scrollTo(int offsetX) {
        mCurrentScrollX = offsetX;
        for (HorizontalSyncableScrollView view : mViews) {
            view.scrollToOffset(offsetX);
        }
        if (mListener != null)
            mListener.onScrollOffsetChanged(mCurrentScrollX);
    }

    public int getCurrentScrollX() {
        return mCurrentScrollX;
    }
}
