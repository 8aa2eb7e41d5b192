package com.cisco.veop.client.stacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.veop.client.screens.MainHubScreen;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ViewStack;
import com.cisco.veop.sf_ui.navigation.ViewStackNavigation;

import java.util.ArrayList;

/**
 * The TV client's view stack: it shows the current screen's view in its layout, starting from the
 * main hub, and back pops to the screen below.
 */
public class TvcViewStack extends ViewStack
{

    public TvcViewStack()
    {
        super();

        mNavigationStack = new ViewStackNavigation(this, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        if (mNavigationStack.size() == 0)
        {
            mNavigationStack.push(MainHubScreen.class, new ArrayList<Object>());
        }
        return layout;
    }

    @Override
    public void updateViews(ViewStackNavigation.TransitionType transitionType, Class<? extends Screen> prevScrClass, Class<? extends Screen> targetScrClass, View prevContentView, View targetContentView)
    {
        if (prevContentView != null && prevContentView != targetContentView)
        {
            mLayout.removeView(prevContentView);
        }
        if (targetContentView != null && targetContentView.getParent() == null)
        {
            mLayout.addView(targetContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean handleBackPressed()
    {
        if (mNavigationStack.size() > 1)
        {
            mNavigationStack.popScreen();
            return true;
        }
        return false;
    }
}
