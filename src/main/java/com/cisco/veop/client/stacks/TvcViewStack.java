/*
 * Puts MainHubScreen on the navigation stack the first time the view is created, with no
 * parameters, and adds a pop-to-previous fallback under the base class's back handling.
 */
package com.cisco.veop.client.stacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.veop.client.screens.MainHubScreen;
import com.cisco.veop.sf_ui.config_parser.ContentViewManager;
import com.cisco.veop.sf_ui.navigation.ViewStackNavigation;

import java.util.ArrayList;

/**
 * The TV client's view stack: it shows the current screen's view in its layout, starting from the
 * main hub, and back pops to the screen below.
 */
public class TvcViewStack extends ContentViewManager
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
        // Only an empty stack gets the hub, so a recreated view keeps the screens already pushed.
        if (mNavigationStack.size() == 0)
        {
            mNavigationStack.push(MainHubScreen.class, new ArrayList<Object>());
        }
        return layout;
    }

    /**
     * A shown notification or the current view may take the back press; otherwise back pops to the
     * screen below.
     */
    @Override
    public boolean handleBackPressed()
    {
        if (super.handleBackPressed())
        {
            return true;
        }
        // The root screen is never popped: with one screen left, back returns false and the press
        // goes back to the caller.
        if (mNavigationStack.size() > 1)
        {
            mNavigationStack.popScreen();
            return true;
        }
        return false;
    }
}
