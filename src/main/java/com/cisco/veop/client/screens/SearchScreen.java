/*
 * Defines a navigation-stack screen whose content is a bare, empty RelativeLayout; its
 * construction parameters are accepted and ignored.
 */
package com.cisco.veop.client.screens;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.veop.sf_ui.navigation.Screen;

import java.util.List;

/**
 * Skeleton with an empty content view: the navigation bar's SEARCH entry opens it, and
 * ClientUiCommon only tells this screen apart on the navigation stack.
 */
public class SearchScreen extends Screen
{

    public SearchScreen(List<Object> screenConstructionParameters)
    {
        super();
    }

    @Override
    protected View createContentView(Context context)
    {
        // Returns a new empty layout on each call, with no children or state.
        return new RelativeLayout(context);
    }
}
