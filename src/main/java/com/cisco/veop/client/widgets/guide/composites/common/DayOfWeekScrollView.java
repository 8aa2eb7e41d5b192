/*
 * A spinner for the guide's day list that passes a chosen index to its DayOfWeekAdapter, which
 * moves the current-day flag to that item. The remaining overrides only call the AppCompatSpinner
 * implementation, so scrolling, state saving and layout behave as in the base class.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.appcompat.widget.AppCompatSpinner;

public class DayOfWeekScrollView extends AppCompatSpinner {

    public DayOfWeekScrollView(Context context) {
        super(context);
    }

    public DayOfWeekScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayOfWeekScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Casts the adapter to DayOfWeekAdapter, so any other adapter type throws ClassCastException;
     * a null adapter is ignored.
     */
    public void positionDayOfWeekView(int position)
    {
        DayOfWeekAdapter dayAdapter = (DayOfWeekAdapter)getAdapter();
        if(dayAdapter != null)
        {
            // Only the item flags change here; neither setSelection nor a data-change notification
            // follows, so visible cells show the new flag only when they are bound again.
            dayAdapter.selectPosition(position);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchSaveInstanceState(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchRestoreInstanceState(container);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

}
