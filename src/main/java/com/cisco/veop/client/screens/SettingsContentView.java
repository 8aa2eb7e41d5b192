/*
 * Declares the settings menu and sub-menu item types, plus two plain descriptors that are filled
 * in through setters. A SettingsMenuItemDescriptor fixes its item type at construction and
 * collects sub-item types in a mutable list. Its page address, logout-confirmation flag and map of
 * named URLs stay at their defaults until assigned.
 */
package com.cisco.veop.client.screens;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The settings screen's types: only the nested types and members ClientUiCommon reads.
 */
public class SettingsContentView
{

    public enum SettingsMenuItemType
    {
        PREFERENCES,
        DEVICE_MANAGEMENT,
        MY_DEVICES,
        MY_ACCOUNT,
        TERMS_AND_CONDITIONS,
        HELP,
        SIGNOUT,
        DATA_PRIVACY,
        CONTACT,
        INFORMATION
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
        DISK_SPACE,
        CLEAR_RECENTLY_WATCHED,
        DOWNLOAD_OVER_WIFI,
        DOWNLOAD_QUALITY,
        MY_PROFILE,
        MANAGE_SUBSCRIPTIONS,
        PURCHASE_HISTORY,
        REDEEM_VOUCHER,
        SUBSCRIPTIONS,
        CARDS
    }

    /**
     * A page the settings menu opens: its address, in the app or outside it.
     */
    public static class SettingsUrlItemDescriptor
    {
        /**
         * Both fields start unset: no address, and not external until setIsExternalUrl says
         * otherwise.
         */
        private String mUrl = null;
        private boolean mIsExternalUrl = false;

        public void setUrl(String url)
        {
            mUrl = url;
        }

        public void setIsExternalUrl(boolean isExternalUrl)
        {
            mIsExternalUrl = isExternalUrl;
        }
    }

    /**
     * One item of the settings menu: its sub-items, or the page it opens.
     */
    public static class SettingsMenuItemDescriptor
    {
        public final SettingsMenuItemType settingsMenuItemType;
        /**
         * A final reference to a mutable list, created empty for each descriptor, so sub-items can
         * be added without a null check.
         */
        public final List<SettingsSubMenuItemType> subMenuItemTypes = new ArrayList<SettingsSubMenuItemType>();
        private String mMenuUrl = null;
        private boolean mIsDisabledLogoutConfirmation = false;
        /**
         * Public and null until assigned, unlike the sub-item list, so any lookup must first check
         * it for null.
         */
        public Map<String, SettingsUrlItemDescriptor> mUrls = null;

        public SettingsMenuItemDescriptor(SettingsMenuItemType type)
        {
            this.settingsMenuItemType = type;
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
}
