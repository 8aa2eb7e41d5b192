package com.cisco.veop.client.screens;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.veop.sf_ui.navigation.Screen;

import java.util.List;

/**
 * A channel's page. The action menu only tells it apart on the navigation stack (its close button
 * leaves a run of action menus and channel pages at once); the channel page's own issue gives it
 * its content.
 */
public class ChannelPageScreen extends Screen
{

    public ChannelPageScreen(List<Object> screenConstructionParameters)
    {
        super();
    }

    @Override
    protected View createContentView(Context context)
    {
        return new RelativeLayout(context);
    }
}
