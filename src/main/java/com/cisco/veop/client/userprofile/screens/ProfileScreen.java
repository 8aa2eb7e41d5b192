/*
 * Navigation screen for the profile view. It reads an optional navigation bar descriptor from the
 * first construction parameter and hands it to the ProfilerContentView it creates as its content.
 */
package com.cisco.veop.client.userprofile.screens;

import android.content.Context;
import android.view.View;

import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_ui.navigation.Screen;

import java.util.List;

public class ProfileScreen extends Screen
{
    private final NavigationBarView.NavigationBarDescriptor mNavigationBarDescriptor;


    public ProfileScreen(List<Object> screenConstructionParameters)
    {
        super();

        // An empty parameter list leaves the descriptor null.
        mNavigationBarDescriptor = (screenConstructionParameters.size() > 0) ? (NavigationBarView.NavigationBarDescriptor)screenConstructionParameters.get(0) : null;


    }


    @Override
    protected View createContentView(Context context)
    {
        return new ProfilerContentView( context, this, mNavigationBarDescriptor );
    }
}
