package com.cisco.veop.client.screens;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen's content. Skeleton: only the nested types and members ClientUiCommon
 * reads; the settings screen's issue fills in the view.
 */
public class SettingsContentView extends FrameLayout
{

    public enum SettingsMenuItemType
    {
        PREFERENCES,
        DEVICE_MANAGEMENT,
        MY_DEVICES,
        MY_ACCOUNT,
        TERMS_AND_CONDITIONS,
        HELP,
        SIGNOUT
    }

    public enum SettingsSubMenuItemType
    {
        UI_LANGUAGE,
        AUDIO_LANGUAGE,
        SUBTITLE_LANGUAGE,
        PARENTAL_CONTROL,
        PIN_MANAGEMENT,
        ADULT_FILTER,
        RECOMMENDATIONS,
        DEVICE_ID,
        ACCOUNT_ID,
        HOUSEHOLD_ID,
        AUX_HOUSEHOLD,
        APPLICATION_VERSION,
        DISK_SPACE
    }

    /**
     * One item of the settings menu: its sub-items, or the page it opens.
     */
    public static class SettingsMenuItemDescriptor
    {
        public final SettingsMenuItemType type;
        public final List<SettingsSubMenuItemType> subMenuItemTypes = new ArrayList<SettingsSubMenuItemType>();
        private String mMenuUrl = null;
        private boolean mIsDisabledLogoutConfirmation = false;

        public SettingsMenuItemDescriptor(SettingsMenuItemType type)
        {
            this.type = type;
        }

        public void setMenuUrl(String menuUrl)
        {
            mMenuUrl = menuUrl;
        }

        public void setIsDisabledLogoutConfirmation(boolean isDisabledLogoutConfirmation)
        {
            mIsDisabledLogoutConfirmation = isDisabledLogoutConfirmation;
        }
    }

    public SettingsContentView(Context context)
    {
        super(context);
    }
}
