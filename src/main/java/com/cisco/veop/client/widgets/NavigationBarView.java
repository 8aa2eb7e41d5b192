package com.cisco.veop.client.widgets;

import android.content.Context;
import android.widget.FrameLayout;

import com.cisco.veop.client.AppConfig;

/**
 * The app's navigation bar. Skeleton: only the nested types and members ClientUiCommon reads;
 * the hub issue fills in the bar itself.
 */
public class NavigationBarView extends FrameLayout
{

    public enum MainSectionType
    {
        TV,
        LIBRARY,
        STORE,
        GUIDE,
        SETTINGS,
        SEARCH
    }

    public enum NavigationBarButtonType
    {
        BACK,
        CLOSE
    }

    /**
     * One main section of the bar.
     */
    public static class MainSectionDescriptor
    {
        public final MainSectionType type;

        public MainSectionDescriptor(MainSectionType type)
        {
            this.type = type;
        }
    }

    /**
     * A section configured by the interactive-application (IA) part of the configuration.
     */
    public static class IAMainSectionDescriptor
    {
    }

    /**
     * The section and the bar selected at start.
     */
    public static class DefaultMainSectionDescriptor
    {
        private final MainSectionDescriptor mDefaultMainSectionDescriptor;
        private final AppConfig.NavigationBarType mDefaultNavigationBar;

        public DefaultMainSectionDescriptor(MainSectionDescriptor defaultMainSectionDescriptor, AppConfig.NavigationBarType defaultNavigationBar)
        {
            mDefaultMainSectionDescriptor = defaultMainSectionDescriptor;
            mDefaultNavigationBar = defaultNavigationBar;
        }

        public MainSectionDescriptor getDefaultMainSectionDescriptor()
        {
            return mDefaultMainSectionDescriptor;
        }

        public AppConfig.NavigationBarType getDefaultNavigationBar()
        {
            return mDefaultNavigationBar;
        }
    }

    /**
     * What the bar shows for a screen.
     */
    public static class NavigationBarDescriptor
    {
        public String backTitle = "";
    }

    public NavigationBarView(Context context)
    {
        super(context);
    }
}
