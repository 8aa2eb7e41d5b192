/*
 * Unpacks a positional parameter list into the grid's descriptor, its content type and three
 * opaque parameters, and hands them to FullContentContentView when the content view is created.
 */
package com.cisco.veop.client.screens;

import android.content.Context;
import android.view.View;

import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_ui.navigation.Screen;

import java.util.List;

/**
 * The full list behind a row's "see all". Parameters: the navigation bar descriptor, the content
 * type, then up to three parameters AppCache's full-content loader reads for that type (e.g. the
 * row's filter descriptor, an event or a classification).
 */
public class FullContentScreen extends Screen
{
    private final NavigationBarView.NavigationBarDescriptor mNavigationBarDescriptor;
    private final FullContentContentView.FullContentType mFullContentType;
    private final Object mFullContentParameter1;
    private final Object mFullContentParameter2;
    private final Object mFullContentParameter3;

    public FullContentScreen(List<Object> screenConstructionParameters)
    {
        super();

        mNavigationBarDescriptor = (NavigationBarView.NavigationBarDescriptor) getParameter(screenConstructionParameters, 0);
        mFullContentType = (FullContentContentView.FullContentType) getParameter(screenConstructionParameters, 1);
        // Kept as Object: only AppCache's loader gives them meaning, so any type passes through
        // here.
        mFullContentParameter1 = getParameter(screenConstructionParameters, 2);
        mFullContentParameter2 = getParameter(screenConstructionParameters, 3);
        // A list of only a descriptor and a type leaves all three parameters null.
        mFullContentParameter3 = getParameter(screenConstructionParameters, 4);
    }

    @Override
    protected View createContentView(Context context)
    {
        return new FullContentContentView(context, this, mNavigationBarDescriptor, mFullContentType, mFullContentParameter1, mFullContentParameter2, mFullContentParameter3);
    }

    private static Object getParameter(List<Object> parameters, int index)
    {
        // Positions out of range give null; a null list throws NullPointerException.
        return (parameters.size() > index) ? parameters.get(index) : null;
    }
}
