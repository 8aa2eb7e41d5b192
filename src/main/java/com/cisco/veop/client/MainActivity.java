package com.cisco.veop.client;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.cisco.veop.client.stacks.TvcViewStack;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.cisco.veop.sf_ui.navigation.ScreenType;
import com.cisco.veop.sf_ui.utils.BaseNavigationFragment;
import com.cisco.veop.sf_ui.utils.TimerManager;

import il.co.stingtv.R;

/**
 * The app's activity: it sets the SDK going and shows the view stacks, the TV client's stack with
 * the main hub at its root.
 */
public class MainActivity extends ScreenManager
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        SdkContext.setSharedInstance(this);

        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.view_stack_container);
        setContentView(container);

        TimerManager.setInstance(new TimerManager());
        TimerManager.getInstance().start();

        addViewStack(ScreenType.TVC, getViewStackContainerId());
    }

    @Override
    protected void onDestroy()
    {
        TimerManager.getInstance().stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        if (!handleBackPressed())
        {
            super.onBackPressed();
        }
    }

    @Override
    protected BaseNavigationFragment createStackForType(ScreenType viewStackType)
    {
        if (viewStackType == ScreenType.TVC)
        {
            return new TvcViewStack();
        }
        return null;
    }

    @Override
    protected int getViewStackContainerId()
    {
        return R.id.view_stack_container;
    }
}
