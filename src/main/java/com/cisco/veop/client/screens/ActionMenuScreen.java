/*
 * Builds one event's action menu content view from a positional parameter list, and picks the
 * horizontal or vertical layout when the view is created. getParameter turns positions beyond the
 * list's end into null, so callers may pass only the leading parameters.
 */
package com.cisco.veop.client.screens;

import android.content.Context;
import android.view.View;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_ui.navigation.Screen;

import java.util.List;

/**
 * The action menu (event details) of one event. Parameters: the channel (may be null), the event,
 * then optionally the navigation bar descriptor, the page type, the menu content type, the series
 * filter classification and the top-level filter tag. The content view follows the UI orientation.
 */
public class ActionMenuScreen extends Screen
{
    private final DmChannel mChannel;
    private final DmEvent mEvent;
    private final NavigationBarView.NavigationBarDescriptor mNavigationBarDescriptor;
    private final ActionMenuContentView.ActionMenuPageType mActionMenuPageType;
    private final MenuContentContentView.MenuContentType mMenuContentType;
    private final DmStoreClassification mSeriesFilterClassification;
    private final String mTopLevelFilterTag;

    public ActionMenuScreen(List<Object> screenConstructionParameters)
    {
        super();

        // Each cast throws ClassCastException if the list holds another type at that position. A
        // null element passes the cast, so an absent position and an explicit null look the same.
        mChannel = (DmChannel) getParameter(screenConstructionParameters, 0);
        mEvent = (DmEvent) getParameter(screenConstructionParameters, 1);
        // FullContentContentView passes only three items (channel, event and descriptor), which
        // leaves the page type, menu content type, classification and filter tag null here.
        mNavigationBarDescriptor = (NavigationBarView.NavigationBarDescriptor) getParameter(screenConstructionParameters, 2);
        mActionMenuPageType = (ActionMenuContentView.ActionMenuPageType) getParameter(screenConstructionParameters, 3);
        mMenuContentType = (MenuContentContentView.MenuContentType) getParameter(screenConstructionParameters, 4);
        mSeriesFilterClassification = (DmStoreClassification) getParameter(screenConstructionParameters, 5);
        mTopLevelFilterTag = (String) getParameter(screenConstructionParameters, 6);
    }

    @Override
    protected View createContentView(Context context)
    {
        // Read each time a content view is created rather than in the constructor, so a view made
        // after the orientation setting changes follows the new value.
        if (ClientUiCommon.getIsUiOrientationHorizontal())
        {
            return new ActionMenuContentViewHorizontal(context, this, mNavigationBarDescriptor, mChannel, mEvent, mActionMenuPageType,
                    mMenuContentType, mSeriesFilterClassification, mTopLevelFilterTag);
        }
        return new ActionMenuContentViewVertical(context, this, mNavigationBarDescriptor, mChannel, mEvent, mActionMenuPageType,
                mMenuContentType, mSeriesFilterClassification, mTopLevelFilterTag);
    }

    private static Object getParameter(List<Object> parameters, int index)
    {
        // A list of size 3 gives null for indexes 3 to 6; the list itself must not be null.
        return (parameters.size() > index) ? parameters.get(index) : null;
    }
}
