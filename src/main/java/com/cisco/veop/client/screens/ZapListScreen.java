package com.cisco.veop.client.screens;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.veop.sf_ui.navigation.Screen;

import java.util.List;

/**
 * Skeleton: ClientUiCommon only tells this screen apart on the navigation stack; the screen's own
 * issue gives it its content.
 */
public class ZapListScreen extends Screen
{

    public ZapListScreen(List<Object> screenConstructionParameters)
    {
        super();
    }

    @Override
    protected View createContentView(Context context)
    {
        return new RelativeLayout(context);
    }
}
