package com.cisco.veop.client.screens;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.veop.sf_ui.navigation.Screen;

import java.util.List;

/**
 * The app's home, the root screen of the TV client's stack.
 */
public class MainHubScreen extends Screen
{

    public MainHubScreen(List<Object> screenConstructionParameters)
    {
        super();
    }

    @Override
    protected View createContentView(Context context)
    {
        return new RelativeLayout(context);
    }
}
