/*
 * Horizontal LinearLayoutManager that can block user scrolling and reports the first completed
 * layout pass to a listener, once. Calling setFirstLayout(true) re-arms that callback for the next
 * pass. It also claims every child focus request, so focus changes do not scroll the list.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSynchLayoutManager extends LinearLayoutManager {

    public interface OnFirstLayoutListener {
        void onFirstLayout(HorizontalSynchLayoutManager layoutManager);
    }

    private boolean mIsFirstLayout = true;
    private OnFirstLayoutListener onFirstLayoutListener;
    private boolean mCanSroll = true;



    public void setOnFirstLayoutListener(OnFirstLayoutListener listener) {
        this.onFirstLayoutListener = listener;
    }

    public HorizontalSynchLayoutManager(Context context) {
        super(context);
        mIsFirstLayout = true;
        setOrientation(0); // 0 == horizontal, 1 == vertical
    }

    public HorizontalSynchLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // The orientation argument is not used, so this layout manager is always horizontal.
        super(context, 0, reverseLayout);
        mIsFirstLayout = true;
    }

    public void setScrollingEnabled(boolean canScroll){
        mCanSroll = canScroll;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Scrolling happens only when both this flag and the base manager allow it.
        return mCanSroll && super.canScrollHorizontally();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // The flag is cleared before the listener runs, so a relayout triggered from inside the
        // callback does not fire it again.
        if (mIsFirstLayout) {
            mIsFirstLayout = false;
            if (onFirstLayoutListener != null)
                onFirstLayoutListener.onFirstLayout(this);
        }
    }

    public void setFirstLayout(boolean firstLayout) {
        mIsFirstLayout = firstLayout;
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        // Returning true tells RecyclerView the focus request is handled, which suppresses its
        // default scroll of the focused child into view.
        return true;
    }
}
