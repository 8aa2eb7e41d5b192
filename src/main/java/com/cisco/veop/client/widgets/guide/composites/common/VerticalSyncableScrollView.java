/*
 * Adds two pieces of state to a RecyclerView: a stored item count and a flag that marks scrolls
 * made by the synchronizer.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list kept in step with others by a VerticalScrollSyncronizer. Scrolls the synchronizer
 * applies are marked, so the list's own scroll listener does not send them back.
 */
public class VerticalSyncableScrollView extends RecyclerView {

    /**
     * Only stored here; 0 until setItemSize is called.
     */
    private int mItemSize = 0;
    /**
     * True only while scrollByUpdate runs.
     */
    private boolean mScrollByUpdate = false;

    public VerticalSyncableScrollView(@NonNull Context context) {
        super(context);
    }

    public VerticalSyncableScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSyncableScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The number of real items (channels); the adapter may report more when the list wraps.
     */
    public void setItemSize(int itemSize) {
        mItemSize = itemSize;
    }

    public int getItemSize() {
        return mItemSize;
    }

    public boolean isScrollByUpdate() {
        return mScrollByUpdate;
    }

    /**
     * Scrolls by dy on behalf of the synchronizer.
     */
    void scrollByUpdate(int dy) {
        // The flag is set before scrolling, so scroll callbacks raised during this scrollBy see
        // it. It is reset in finally, so an exception cannot leave it set.
        mScrollByUpdate = true;
        try {
            scrollBy(0, dy);
        } finally {
            mScrollByUpdate = false;
        }
    }
}
