package com.cisco.veop.client.screens;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.veop.sf_ui.navigation.Screen;

import java.util.List;

/**
 * Skeleton: the full list behind a row's "see all" (navigation bar descriptor, content type, event,
 * classification, collapsed flag); the action menu only pushes it, the hub issue gives it its
 * content.
 */
public class FullContentScreen extends Screen
{

    public FullContentScreen(List<Object> screenConstructionParameters)
    {
        super();
    }

    @Override
    protected View createContentView(Context context)
    {
        return new RelativeLayout(context);
    }
}
