/*
 * Screen frame whose only view is a lazily built content view. createView builds it once through
 * createContentView; later calls and getView return the cached instance, and any other slot gives
 * null.
 */
package com.cisco.veop.sf_ui.navigation;

import android.content.Context;
import android.view.View;

import com.cisco.veop.sf_ui.utils.NavigationFrame;

public abstract class Screen extends NavigationFrame<ScreenSlot>
{

    protected View mContentView = null;

    @Override
    public View getView(ScreenSlot zone)
    {
        return (zone == ScreenSlot.CONTENT) ? mContentView : null;
    }

    @Override
    public View createView(Context ctx, ScreenSlot zone)
    {
        View v = null;

        if (zone == ScreenSlot.CONTENT)
        {
            if (mContentView == null)
            {
                mContentView = createContentView(ctx);
            }

            v = mContentView;
        }

        return v;
    }

    protected abstract View createContentView(Context ctx);

}
