/*
 * Builds the home screen. The constructor reads an optional first construction parameter as the
 * main section, and createContentView passes it, together with this screen, to a new
 * MainHubContentView.
 */
package com.cisco.veop.client.screens;

import android.content.Context;
import android.view.View;

import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_ui.navigation.Screen;

import java.util.List;

/**
 * The app's home, the root screen of the TV client's stack. Parameter (optional): the main
 * section to show; without it the configured default one.
 */
public class MainHubScreen extends Screen
{
    private final NavigationBarView.MainSectionDescriptor mMainSection;

    public MainHubScreen(List<Object> screenConstructionParameters)
    {
        super();

        // A non-empty list must hold a NavigationBarView.MainSectionDescriptor first, or the cast
        // throws ClassCastException. An empty list leaves null, and any extra items are ignored.
        mMainSection = (screenConstructionParameters.size() > 0) ? (NavigationBarView.MainSectionDescriptor) screenConstructionParameters.get(0) : null;
    }

    @Override
    protected View createContentView(Context context)
    {
        return new MainHubContentView(context, this, mMainSection);
    }
}
