/*
 * Base for screens held in a NavigationStack. Each frame acts as its own NavigationDelegate, so
 * views that receive it can reach both the stack and the frame. mNavigationStack and mTag stay
 * null until NavigationStack.add fills them in.
 */
package com.cisco.veop.sf_ui.utils;

import android.content.Context;
import android.view.View;

/**
 * One entry of a navigation stack; it hands its stack on to the views it creates.
 */
public abstract class NavigationFrame<T extends Enum<?>> implements NavigationStack.NavigationDelegate
{

    protected NavigationStack mNavigationStack = null;
    protected String mTag = null;

    public abstract View getView(T zone);

    public abstract View createView(Context ctx, T zone);

    @Override
    public NavigationStack getNavigationStack()
    {
        return mNavigationStack;
    }

    @Override
    public NavigationFrame<?> getNavigationFrame()
    {
        return this;
    }
}
