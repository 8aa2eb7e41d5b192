package com.cisco.veop.client.userprofile.screens;

import android.content.Context;
import android.view.View;

import com.cisco.veop.client.userprofile.utils.IAddActionListner;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_ui.navigation.Screen;

import java.util.List;

/**
 * Construction parameters are read by position: index 0 is the navigation bar descriptor, index 1
 * the add-action listener, index 2 the maximum age as an Integer. A missing descriptor or listener
 * entry leaves that field null, a missing age is 0.
 */
public class AgeGroupScreen extends Screen
{
    private final NavigationBarView.NavigationBarDescriptor mNavigationBarDescriptor;
    IAddActionListner addActionListner;
    int maxAge;


    public AgeGroupScreen(List<Object> screenConstructionParameters)
    {
        super();

        mNavigationBarDescriptor = (screenConstructionParameters.size() > 0) ? (NavigationBarView.NavigationBarDescriptor)screenConstructionParameters.get(0) : null;
        addActionListner = (screenConstructionParameters.size() > 1) ? (IAddActionListner)screenConstructionParameters.get(1) : null;
        maxAge = (screenConstructionParameters.size() > 2) ? (Integer)screenConstructionParameters.get(2) : 0;

    }


    @Override
    protected View createContentView(Context context)
    {
        return new AgeGroupContentView(context, this, mNavigationBarDescriptor,addActionListner,maxAge);
    }
}
