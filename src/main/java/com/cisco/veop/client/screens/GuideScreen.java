/*
 * Shows the TV guide as a navigation screen whose content view is the horizontal guide, built with
 * a favourites-only flag that the constructor reads once from its construction parameters.
 */
package com.cisco.veop.client.screens;

import android.content.Context;
import android.view.View;

import com.cisco.veop.sf_ui.navigation.Screen;

import java.util.List;

/**
 * The TV guide, opened from the navigation bar's guide section. Parameter (optional): Boolean
 * favourites only, to show the favourite channels alone.
 */
public class GuideScreen extends Screen
{
    private final boolean mFavouritesOnly;

    public GuideScreen(List<Object> screenConstructionParameters)
    {
        super();
        // Favourites only when the first parameter is exactly Boolean.TRUE; a null list, an empty
        // list or any other first value gives the full guide.
        mFavouritesOnly = (screenConstructionParameters != null) && !screenConstructionParameters.isEmpty()
                && Boolean.TRUE.equals(screenConstructionParameters.get(0));
    }

    @Override
    protected View createContentView(Context context)
    {
        return new GuideContentViewHorizontal(context, this, mFavouritesOnly);
    }
}
