package com.cisco.veop.client;

import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.client.screens.ChannelPageContentView.ChannelPageConfig;
import com.cisco.veop.client.screens.ChannelPageContentView.ChannelPageDescriptor;
import com.cisco.veop.client.screens.ChannelPageContentView.ChannelPageSwimlaneType;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterDescriptor;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterDescriptor.DisplayType;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterType;
import com.cisco.veop.client.screens.SearchContentView.SearchContext;
import com.cisco.veop.client.screens.SearchContentView.SearchSwimlaneDescriptor;
import com.cisco.veop.client.screens.SettingsContentView.SettingsMenuItemDescriptor;
import com.cisco.veop.client.screens.SettingsContentView.SettingsMenuItemType;
import com.cisco.veop.client.screens.SettingsContentView.SettingsSubMenuItemType;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.client.widgets.NavigationBarView.MainSectionDescriptor;
import com.cisco.veop.client.widgets.NavigationBarView.MainSectionType;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.UiCommonBase;
import com.cisco.veop.sf_ui.ui_configuration.ColorStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientUiCommon extends UiCommonBase {
    /**
     * Read by the get...IsLandscape helpers below. It starts empty and nothing in this class fills
     * it, so until another part of the program copies entries in (for example from
     * getDefaultContentRatioTypes), every lookup returns null and those helpers return false.
     */
    public static final Map<UiContentType, UiImageOrientationType> contentTypeToPreferredRatioMap = new HashMap<UiContentType, UiImageOrientationType>();
    /**
     * Same as above: empty at class load, so getIsUiZappingDirectionNatural returns false until an
     * entry under "zappingDirection" is stored here.
     */
    public static final Map<String, UiZappingDirectionType> zappingDirectionTypeMap = new HashMap<String, UiZappingDirectionType>();

    public static enum UiContentType {
        TV_CONTENT, VOD_CONTENT, DVR_CONTENT, SHOP_CONTENT, SHOP_CATEGORY, VOD_CATEGORY
    }

    public static enum UiImageOrientationType {
        ORIENTATION_LANDSCAPE, ORIENTATION_PORTRAIT, ORIENTATION_CLASSIFICATION
    }

    public static enum UiSwimlaneResolutionType {
        UNKNOWN, RESOLUTION_2_3, RESOLUTION_16_9
    }

    public static enum UiZappingDirectionType {
        NATURAL, REVERSED;
    }

    /**
     * Fresh mutable list each call, in the order French, German, Russian.
     */
    public static List<String> getDefaultAudioLanguages() {
        List<String> audioLanguages = new ArrayList<String>();
        audioLanguages.add("Fr");
        audioLanguages.add("De");
        audioLanguages.add("Ru");
        return audioLanguages;
    }

    /**
     * Fresh mutable list on every call; the order of entries is the order of the sections.
     */
    public static List<MainSectionDescriptor> getDefaultMainSectionsList() {
        List<MainSectionDescriptor> mainSectionsList = new ArrayList<MainSectionDescriptor>();
        mainSectionsList.add(new NavigationBarView.MainSectionDescriptor(NavigationBarView.MainSectionType.TV));
        mainSectionsList.add(new NavigationBarView.MainSectionDescriptor(NavigationBarView.MainSectionType.LIBRARY));
        mainSectionsList.add(new NavigationBarView.MainSectionDescriptor(NavigationBarView.MainSectionType.STORE));
        mainSectionsList.add(new NavigationBarView.MainSectionDescriptor(NavigationBarView.MainSectionType.GUIDE));
        mainSectionsList.add(new NavigationBarView.MainSectionDescriptor(NavigationBarView.MainSectionType.SETTINGS));
        mainSectionsList.add(new NavigationBarView.MainSectionDescriptor(NavigationBarView.MainSectionType.SEARCH));
        return mainSectionsList;
    }

    /**
     * Only the TV, LIBRARY and STORE sections get filter lists; GUIDE, SETTINGS and SEARCH have no
     * key, so a lookup for them returns null rather than an empty list.
     */
    public static Map<MainSectionType, List<MainSectionContentFilterDescriptor>> getDefaultContentFiltersMap() {
        Map<MainSectionType, List<MainSectionContentFilterDescriptor>> sectionFiltersMap = new HashMap<MainSectionType, List<MainSectionContentFilterDescriptor>>();

        // Within each section, the order the filters are added is the order of the list.
        List<MainSectionContentFilterDescriptor> filterList = new ArrayList<MainSectionContentFilterDescriptor>();
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.TV_FEATURED));
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.TV_FOR_YOU));
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.TV_STORE_FOR_YOU));
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.FAVORITE_CHANNELS));
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.TV_ON_AIR));
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.RECENTLY_VIEWED_CHANNELS));
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.TV_CHANNELS));
        sectionFiltersMap.put(MainSectionType.TV, filterList);

        // A new list is created for each section, so the map values do not share storage.
        filterList = new ArrayList<MainSectionContentFilterDescriptor>();
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.LIBRARY_NEXT_TO_SEE_RECORDINGS));
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.LIBRARY_MOVIES_AND_SHOWS_RECORDING));
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.LIBRARY_RENTALS));
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.LIBRARY_SERIES_RECORDINGS));
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.LIBRARY_MANAGE_RECORDINGS));
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.WATCHLIST));
        sectionFiltersMap.put(MainSectionType.LIBRARY, filterList);

        filterList = new ArrayList<MainSectionContentFilterDescriptor>();
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.STORE_FOR_YOU));
        filterList.add(new MainSectionContentFilterDescriptor(MainSectionContentFilterType.STORE_VOD_CLASSIFICATIONS));
        sectionFiltersMap.put(MainSectionType.STORE, filterList);

        return sectionFiltersMap;
    }

    /**
     * Top-level menu order follows insertion order. MY_DEVICES and MY_ACCOUNT are given no submenu
     * items and no URL.
     */
    public static List<SettingsMenuItemDescriptor> getDefaultSettingsMenuList() {
        List<SettingsMenuItemDescriptor> settingsMenuList = new ArrayList<SettingsMenuItemDescriptor>();

        SettingsMenuItemDescriptor settingsMenu;

        // Preferences Item
        settingsMenu = new SettingsMenuItemDescriptor(SettingsMenuItemType.PREFERENCES);
        settingsMenu.subMenuItemTypes.add(SettingsSubMenuItemType.UI_LANGUAGE);
        settingsMenu.subMenuItemTypes.add(SettingsSubMenuItemType.AUDIO_LANGUAGE);
        settingsMenu.subMenuItemTypes.add(SettingsSubMenuItemType.SUBTITLE_LANGUAGE);
        settingsMenu.subMenuItemTypes.add(SettingsSubMenuItemType.PARENTAL_CONTROL);
        settingsMenu.subMenuItemTypes.add(SettingsSubMenuItemType.PIN_MANAGEMENT);
        settingsMenu.subMenuItemTypes.add(SettingsSubMenuItemType.ADULT_FILTER);
        settingsMenu.subMenuItemTypes.add(SettingsSubMenuItemType.RECOMMENDATIONS);

        settingsMenuList.add(settingsMenu);

        // Device Management Item
        settingsMenu = new SettingsMenuItemDescriptor(SettingsMenuItemType.DEVICE_MANAGEMENT);
        settingsMenu.subMenuItemTypes.add(SettingsSubMenuItemType.DEVICE_ID);
        settingsMenu.subMenuItemTypes.add(SettingsSubMenuItemType.ACCOUNT_ID);
        settingsMenu.subMenuItemTypes.add(SettingsSubMenuItemType.HOUSEHOLD_ID);
        settingsMenu.subMenuItemTypes.add(SettingsSubMenuItemType.AUX_HOUSEHOLD);
        settingsMenu.subMenuItemTypes.add(SettingsSubMenuItemType.APPLICATION_VERSION);
        settingsMenu.subMenuItemTypes.add(SettingsSubMenuItemType.DISK_SPACE);

        settingsMenuList.add(settingsMenu);

        // My Devices Item
        settingsMenu = new SettingsMenuItemDescriptor(SettingsMenuItemType.MY_DEVICES);
        settingsMenuList.add(settingsMenu);

        // My Account Item
        settingsMenu = new SettingsMenuItemDescriptor(SettingsMenuItemType.MY_ACCOUNT);
        settingsMenuList.add(settingsMenu);

        // Terms and Conditions Item
        settingsMenu = new SettingsMenuItemDescriptor(SettingsMenuItemType.TERMS_AND_CONDITIONS);

        // The page is loaded from a file bundled in the app's asset folder rather than fetched
        // over the network.
        settingsMenu.setMenuUrl("file:///android_asset/TermsAndConditions.html");

        settingsMenuList.add(settingsMenu);

        // Help
        settingsMenu = new SettingsMenuItemDescriptor(SettingsMenuItemType.HELP);

        settingsMenu.setMenuUrl("file:///android_asset/FAQ.html");
        settingsMenuList.add(settingsMenu);

        // Sign Out Item
        settingsMenu = new SettingsMenuItemDescriptor(SettingsMenuItemType.SIGNOUT);

        // The sign-out item has logout confirmation disabled.
        settingsMenu.setIsDisabledLogoutConfirmation(true);

        settingsMenuList.add(settingsMenu);

        return settingsMenuList;
    }

    /**
     * Every ActionType in declaration order. The list returned by Arrays.asList is fixed-size, so
     * callers cannot add or remove items, though they may replace elements.
     */
    public static List<ActionMenuContentView.ActionType> getDefaultTimelineActions() {
        return Arrays.asList(ActionMenuContentView.ActionType.values());
    }

    /**
     * Same contents as the timeline defaults, and also a fixed-size list.
     */
    public static List<ActionMenuContentView.ActionType> getDefaultActionMenuActions() {
        return Arrays.asList(ActionMenuContentView.ActionType.values());
    }

    /**
     * Three quality tiers, low, standard and high; only the standard tier is built with the last
     * constructor argument set to true. Each tier has an "sd" and an "hd" source at 30 fps. The
     * bitrates are 400000 for both sources in low, 1200000 for both in standard, and 1600000
     * versus 2400000 in high. The widths differ while the heights match, e.g. 600x480 and 854x480.
     */
    public static List<ColorStyle> getDefaultDownloadQualitySettings() {
        List<ColorStyle> downloadQualityStyleList = new ArrayList<ColorStyle>();

        List<ColorStyle.StreamSource> sources = new ArrayList<ColorStyle.StreamSource>();
        sources.add(new ColorStyle.StreamSource("vod", "360x288", 400000L, 30f, "sd"));
        sources.add(new ColorStyle.StreamSource("vod", "512x288", 400000L, 30f, "hd"));
        downloadQualityStyleList.add(new ColorStyle("DIC_DOWNLOAD_QUALITY_LOW", "DIC_DOWNLOAD_QUALITY_LOW_DESC", sources, false));

        sources = new ArrayList<ColorStyle.StreamSource>();
        sources.add(new ColorStyle.StreamSource("vod", "600x480", 1200000L, 30f, "sd"));
        sources.add(new ColorStyle.StreamSource("vod", "854x480", 1200000L, 30f, "hd"));
        downloadQualityStyleList.add(new ColorStyle("DIC_DOWNLOAD_QUALITY_STD", "DIC_DOWNLOAD_QUALITY_STD_DESC", sources, true));

        sources = new ArrayList<ColorStyle.StreamSource>();
        sources.add(new ColorStyle.StreamSource("vod", "720x576", 1600000L, 30f, "sd"));
        sources.add(new ColorStyle.StreamSource("vod", "1024x576", 2400000L, 30f, "hd"));
        downloadQualityStyleList.add(new ColorStyle("DIC_DOWNLOAD_QUALITY_HIGH", "DIC_DOWNLOAD_QUALITY_HIGH_DESC", sources, false));

        return downloadQualityStyleList;
    }

    /**
     * Default orientation per content type. Every UiContentType constant has an entry, so a map
     * built from this never returns null for a known type.
     */
    public static Map<UiContentType, UiImageOrientationType> getDefaultContentRatioTypes() {
        Map<UiContentType, UiImageOrientationType> content2PreferredRatioMap = new HashMap<UiContentType, UiImageOrientationType>();
        content2PreferredRatioMap.put(UiContentType.TV_CONTENT, UiImageOrientationType.ORIENTATION_LANDSCAPE);
        content2PreferredRatioMap.put(UiContentType.VOD_CONTENT, UiImageOrientationType.ORIENTATION_PORTRAIT);
        content2PreferredRatioMap.put(UiContentType.SHOP_CONTENT, UiImageOrientationType.ORIENTATION_PORTRAIT);
        content2PreferredRatioMap.put(UiContentType.DVR_CONTENT, UiImageOrientationType.ORIENTATION_LANDSCAPE);
        content2PreferredRatioMap.put(UiContentType.VOD_CATEGORY, UiImageOrientationType.ORIENTATION_CLASSIFICATION);
        content2PreferredRatioMap.put(UiContentType.SHOP_CATEGORY, UiImageOrientationType.ORIENTATION_CLASSIFICATION);

        return content2PreferredRatioMap;
    }

    /**
     * The local map shadows the static field of the same name; this builds a fresh default map and
     * does not touch the shared one.
     */
    public static Map<String, UiZappingDirectionType> getDefaultZappingDirectionType() {
        Map<String, UiZappingDirectionType> zappingDirectionTypeMap = new HashMap<String, UiZappingDirectionType>();

        // The key must match the literal read in getIsUiZappingDirectionNatural exactly.
        zappingDirectionTypeMap.put("zappingDirection", UiZappingDirectionType.NATURAL);

        return zappingDirectionTypeMap;
    }

    /**
     * Each ChannelPageConfig maps to its own new list, so changing one list does not affect the
     * others. ON_AIR_CATCHUP shows only the CATCHUP swimlane.
     */
    public static Map<ChannelPageConfig, List<ChannelPageDescriptor>> getDefaultChannelPageConfig() {
        Map<ChannelPageConfig, List<ChannelPageDescriptor>> channelPageLayoutMap = new HashMap<ChannelPageConfig, List<ChannelPageDescriptor>>();

        List<ChannelPageDescriptor> cpdList = new ArrayList<ChannelPageDescriptor>();

        // The ON_AIR layout gives UP_NEXT a last argument of 0, whereas PLAYER and both GUIDE
        // layouts use 1 there; this is the only difference between those four layouts.
        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.UP_NEXT, true, 10, 0));
        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.FUTURE, true, 10, 10));
        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.JUST_MISSED, true, 10, 0));
        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.CATCHUP, true, 10, 10));
        channelPageLayoutMap.put(ChannelPageConfig.ON_AIR, cpdList);


        cpdList = new ArrayList<ChannelPageDescriptor>();
        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.CATCHUP, true, 10, 10));
        channelPageLayoutMap.put(ChannelPageConfig.ON_AIR_CATCHUP, cpdList);

        cpdList = new ArrayList<ChannelPageDescriptor>();

        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.UP_NEXT, true, 10, 1));
        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.FUTURE, true, 10, 10));
        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.JUST_MISSED, true, 10, 0));
        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.CATCHUP, true, 10, 10));
        channelPageLayoutMap.put(ChannelPageConfig.PLAYER, cpdList);

        cpdList = new ArrayList<ChannelPageDescriptor>();

        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.UP_NEXT, true, 10, 1));
        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.FUTURE, true, 10, 10));
        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.JUST_MISSED, true, 10, 0));
        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.CATCHUP, true, 10, 10));
        channelPageLayoutMap.put(ChannelPageConfig.GUIDE_FUTURE, cpdList);

        cpdList = new ArrayList<ChannelPageDescriptor>();

        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.UP_NEXT, true, 10, 1));
        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.FUTURE, true, 10, 10));
        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.JUST_MISSED, true, 10, 0));
        cpdList.add(new ChannelPageDescriptor(ChannelPageSwimlaneType.CATCHUP, true, 10, 10));
        channelPageLayoutMap.put(ChannelPageConfig.GUIDE_CATCHUP, cpdList);

        return channelPageLayoutMap;
    }

    /**
     * List order gives the order of the search result rows; only STORE uses the 2:3 resolution,
     * and every other context uses 16:9.
     */
    public static List<SearchSwimlaneDescriptor> getDefaultSearchConfig() {
        List<SearchSwimlaneDescriptor> searchLayoutList = new ArrayList<SearchSwimlaneDescriptor>();

        searchLayoutList.add(new SearchSwimlaneDescriptor(SearchContext.TV, UiSwimlaneResolutionType.RESOLUTION_16_9, DisplayType.SWIMLANE));
        searchLayoutList.add(new SearchSwimlaneDescriptor(SearchContext.STORE, UiSwimlaneResolutionType.RESOLUTION_2_3, DisplayType.SWIMLANE));
        searchLayoutList.add(new SearchSwimlaneDescriptor(SearchContext.LIBRARY, UiSwimlaneResolutionType.RESOLUTION_16_9, DisplayType.SWIMLANE));
        searchLayoutList.add(new SearchSwimlaneDescriptor(SearchContext.CATCHUP, UiSwimlaneResolutionType.RESOLUTION_16_9, DisplayType.SWIMLANE));

        return searchLayoutList;
    }

    /**
     * A missing SHOP_CONTENT entry compares as null and gives false, the same as portrait.
     */
    public static boolean getShopContentIsLandscape() {
        return (contentTypeToPreferredRatioMap.get(UiContentType.SHOP_CONTENT) == UiImageOrientationType.ORIENTATION_LANDSCAPE);
    }

    /**
     * Either the configured VOD orientation or the quirks flag forces landscape, so setting VOD to
     * portrait in the map has no effect while AppConfig.quirks_showLandscapeVod is true.
     */
    public static boolean getVodContentIsLandscape() {
        return (contentTypeToPreferredRatioMap.get(UiContentType.VOD_CONTENT) == UiImageOrientationType.ORIENTATION_LANDSCAPE ||
                AppConfig.quirks_showLandscapeVod);
    }

    public static boolean getDvrContentIsLandscape() {
        return (contentTypeToPreferredRatioMap.get(UiContentType.DVR_CONTENT) == UiImageOrientationType.ORIENTATION_LANDSCAPE);
    }

    public static boolean getTvContentIsLandscape() {
        return (contentTypeToPreferredRatioMap.get(UiContentType.TV_CONTENT) == UiImageOrientationType.ORIENTATION_LANDSCAPE);
    }

    /**
     * A missing "zappingDirection" key yields null, which counts as not natural, i.e. the reversed
     * behaviour.
     */
    public static boolean getIsUiZappingDirectionNatural() {
        return (zappingDirectionTypeMap.get("zappingDirection") == UiZappingDirectionType.NATURAL);
    }

    /**
     * True whenever VOD content is landscape, regardless of the category; otherwise compares the
     * category's swimlaneResolution string to the enum name "RESOLUTION_16_9". The category must
     * not be null, and neither may its swimlaneResolution when the first test is false.
     */
    public static boolean isSwimlaneConfigLandsacpe(DmStoreClassification category) {
        return getVodContentIsLandscape() || category.swimlaneResolution.equals(UiSwimlaneResolutionType.RESOLUTION_16_9.name());
    }

}
