/*
 * Can be moved in two ways on the synchronizer's behalf: by a relative pixel scroll flagged as a
 * sync update, or straight to an absolute offset that its adapter works out.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list (the time-slot header, an event row) kept at the same time offset as the others
 * by a HorizontalScrollSyncronizer. Its adapter maps a pixel offset to a cell
 * (IGridAdapterInterface), so a row bound late can be put straight at the shared offset.
 */
public class HorizontalSyncableScrollView extends RecyclerView {

    /**
     * True only during scrollByUpdate; the synchronizer's scroll listener reads it to ignore these
     * scrolls.
     */
    private boolean mScrollByUpdate = false;

    public HorizontalSyncableScrollView(@NonNull Context context) {
        super(context);
    }

    public HorizontalSyncableScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalSyncableScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isScrollByUpdate() {
        return mScrollByUpdate;
    }

    void scrollByUpdate(int dx) {
        mScrollByUpdate = true;
        // The finally block resets the flag even if scrollBy throws, so later user scrolls are not
        // ignored.
        try {
            scrollBy(dx, 0);
        } finally {
            mScrollByUpdate = false;
        }
    }

    /**
     * Shows the list from offsetX pixels on.
     */
    void scrollToOffset(int offsetX) {
        // Does nothing until an IGridAdapterInterface adapter and a LinearLayoutManager are set.
        if (!(getAdapter() instanceof IGridAdapterInterface) || !(getLayoutManager() instanceof LinearLayoutManager))
            return;
        // The returned offset is zero or negative. It moves the found cell left so that offsetX
        // lands at the list's start edge.
        IGridAdapterInterface.Position position = ((IGridAdapterInterface) getAdapter()).getPositionForOffset(offsetX);
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position.getPosition(), position.getOffset());
    }
}
