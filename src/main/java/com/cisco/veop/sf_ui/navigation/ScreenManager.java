/*
 * Activity base that records the most recently constructed instance as a shared instance;
 * getSharedInstance returns it, or null until one has been built.
 */
package com.cisco.veop.sf_ui.navigation;

import com.cisco.veop.sf_ui.utils.ViewStackActivity;

public abstract class ScreenManager extends ViewStackActivity<ScreenType>
{

    protected static ScreenManager mSharedInstance = null;

    public static synchronized ScreenManager getSharedInstance()
    {
        return mSharedInstance;
    }

    protected ScreenManager()
    {
        super();

        mSharedInstance = this;
    }
}
