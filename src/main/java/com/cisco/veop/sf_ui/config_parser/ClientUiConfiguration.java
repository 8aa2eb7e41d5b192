/*
 * Holds every value the UI configuration asset can set and copies them into ClientUiCommon's
 * static settings. load reads the asset whole and lets ClientUiConfigurationParser fill a new
 * UiConfigHolder. It then always runs apply, even after a read or parse failure. apply treats
 * defaults as not configured: zero colours and sizes, null boxed flags and strings, and empty
 * lists and maps leave ClientUiCommon as it is. Configured lists and maps replace the target's
 * whole contents. A few values are written on every apply: the root-detection lists, the download
 * preference and the text cases.
 */
package com.cisco.veop.sf_ui.config_parser;

import android.content.Context;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.client.screens.ChannelPageContentView;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.screens.SearchContentView;
import com.cisco.veop.client.screens.SettingsContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.root_detect.BusinessRules;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.ui_configuration.BorderStyle;
import com.cisco.veop.sf_ui.ui_configuration.ButtonStyle;
import com.cisco.veop.sf_ui.ui_configuration.ColorStyle;
import com.cisco.veop.sf_ui.ui_configuration.DeviceGroup;
import com.cisco.veop.sf_ui.ui_configuration.DownloadNetworkSetting;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.ProgressBarColors;
import com.cisco.veop.sf_ui.ui_configuration.TextCase;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.ui_configuration.UiConfiguration.ConfigurationEntry;
import com.cisco.veop.sf_ui.ui_configuration.UiInboxScreen;
import com.cisco.veop.sf_ui.ui_configuration.UiMenuBoxModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application's UI configuration: what ClientUiConfigurationParser reads from the
 * configuration asset, and the step that puts it into ClientUiCommon.
 */
public class ClientUiConfiguration {

    private static final String TAG = "ClientUiConfiguration";

    /**
     * load opens this from the app's assets and decodes it as UTF-8.
     */
    public static final String ASSET_NAME = "ui_configuration.json";

    /**
     * The search, channel-page and action-menu part of a style.
     */
    public static class SearchBarStyle extends ConfigurationEntry {
        /**
         * Static, like the other static fields of both classes: one value shared by every holder
         * and kept from one load to the next. apply copies it to swimLaneTitletextColors when
         * non-zero.
         */
        public static int titleColor = 0;
        public static final ColorStyle searchInputBackground = new ColorStyle(null, null, null, false);
        // items a "see all" shows when a section sets no seeAllCount
        public static int defaultSeeAllCount = 10;

        /**
         * Code holding a UiConfigHolder sees the gradient of the same name instead; this
         * ColorStyle is read through a SearchBarStyle-typed reference or super.
         */
        public final ColorStyle background = new ColorStyle(null, null, null, false);
        public final ColorStyle suggestionBackground = new ColorStyle(null, null, null, false);
        public final ColorStyle readMoreBackground = new ColorStyle(null, null, null, false);

        public int tabForegroundColor = 0;
        public int tabBackgroundColor = 0;
        public int selectedTabForegroundColor = 0;
        public int selectedTabBackgroundColor = 0;
        public int unfocusForegroundColor = 0;
        public int focusForegroundColor = 0;
        public int borderWidth = 0;
        public int borderColor = 0;
        public int cornerRadius = 0;
        public int audioSubtitleForegroundColor = 0;
        public int audioSubtitleBackgroundColor = 0;
        public int audioSubtitleTitleForegroundColor = 0;
        public int audioSubtitleSelectedForegroundColor = 0;
        public int audioSubtitleSeparatorColor = 0;
        public int audioSubtitleCheckmarkColor = 0;
        public int searchBarBackgroundColor = 0;
        public int searchBarTextColor = 0;
        public int searchFieldHeight = 0;
        public int searchFieldCornerRadius = 0;
        public int suggestionTextColor = 0;
        public int readMoreBackgroundColor = 0;
        public int readMoreTitleColor = 0;
        /**
         * apply copies these three action-menu values and titleColor into ClientUiCommon, each
         * only when non-zero.
         */
        public int actionMenuBorderWidth = 0;
        public int actionMenuCornerRadius = 0;
        public int actionMenuIconColor = 0;
        public int intValue = 0;

        public boolean swimlaneLogo = false;
        public boolean showChannelNameOnStatusBar = false;
        public boolean showChannelLogoOnFullContent = false;
        public boolean showChannelPosterBackground = false;
        public boolean trueFlag = false;
        /**
         * Starts true, unlike every other flag of this class.
         */
        public boolean falseFlag = true;

        /**
         * Keyed by channel-page configuration, each key with its ordered list of section
         * descriptors.
         */
        public final Map<ChannelPageContentView.ChannelPageConfig, List<ChannelPageContentView.ChannelPageDescriptor>> channelPageSections =
                new HashMap<ChannelPageContentView.ChannelPageConfig, List<ChannelPageContentView.ChannelPageDescriptor>>();
        /**
         * Goes to ClientUiCommon.searchSwimlaneConfig when non-empty.
         */
        public final List<SearchContentView.SearchSwimlaneDescriptor> searchMenuItems = new ArrayList<SearchContentView.SearchSwimlaneDescriptor>();
    }

    /**
     * Everything the configuration sets. Colours left 0, flags left null and lists left empty were
     * not configured; apply leaves the matching ClientUiCommon value alone.
     */
    public static class UiConfigHolder extends SearchBarStyle {
        /**
         * Static and final, so whatever is put in it stays for every later holder and load; apply
         * copies it into KantarChannels when non-empty.
         */
        public static final List<DmChannel> channels = new ArrayList<DmChannel>();
        /**
         * Copied into downloadNetworkPreference on every apply, configured or not. An unconfigured
         * one therefore still overwrites the preference's title key, description key and enabled
         * state.
         */
        public static final DownloadNetworkSetting defaultDownloadOption = new DownloadNetworkSetting();
        public static final TextColorSet languageSelectionItemTextColors = new TextColorSet();
        /**
         * Applied to FILTER_CONTAINER_DEFAULT_ITEM_COUNT only when above 0.
         */
        public static int maxNoOfItemsPerSwimlane = 0;

        // modes and root detection
        public final List<ConfigEntry> configEntries = new ArrayList<ConfigEntry>();
        /**
         * Its malware and excluded-model lists are set on ClientUiCommon.businessRules on every
         * apply.
         */
        public final BusinessRules rootDetection = new BusinessRules();

        // display settings
        public Boolean enableUiLanguageBasedConfiguration = null;
        /**
         * Boxed so null can mean not configured: apply copies a flag only when non-null, so a
         * configured false still overrides a true default.
         */
        public Boolean volumeStoreBrandingEnabled = null;
        public Boolean usePosterInChannelsRail = null;
        public Boolean disableDoubleTapToViewFullScreenPlayback = null;
        public Boolean showSeasonEpisodeSeeAll = null;
        public Boolean displayChannelNoAndNameInSingleLine = null;
        public Boolean userProfilesEnabled = null;
        public Boolean hideChannelNumberInChannelPage = null;
        public Boolean hideChannelNumberInActionMenu = null;
        public Boolean hideChannelNumberInSwimlane = null;
        public Boolean hideChannelNumberInQuickActionMenu = null;
        public Boolean hideChannelLogoInSwimlane = null;
        public Boolean hideChannelLogoInQuickActionMenu = null;
        /**
         * A null logo type leaves ClientUiCommon's value; any non-null string, even an empty one,
         * replaces it.
         */
        public String guideLogoType = null;
        public String channelListLogoType = null;
        public String channelPageLogoType = null;
        public String actionMenuLogoType = null;
        public String playerLogoType = null;
        public String channelSwimlaneLogoType = null;
        public String swimlaneLogoType = null;
        /**
         * Copied into ClientUiCommon.nexPlayerExceptions when non-empty, and deviceNames likewise
         * into deviceTypeDetections.
         */
        public final List<DeviceGroup> deviceGroups = new ArrayList<DeviceGroup>();
        public final List<String> deviceNames = new ArrayList<String>();

        // sections, per mode
        public final List<NavigationBarView.MainSectionDescriptor> mainSections = new ArrayList<NavigationBarView.MainSectionDescriptor>();
        /**
         * The kids and guest lists replace their own ClientUiCommon lists independently, so
         * configuring one mode leaves the others at their defaults.
         */
        public final List<NavigationBarView.MainSectionDescriptor> kidsMainSections = new ArrayList<NavigationBarView.MainSectionDescriptor>();
        public final List<NavigationBarView.MainSectionDescriptor> guestMainSections = new ArrayList<NavigationBarView.MainSectionDescriptor>();
        /**
         * tabBarSections feeds bottomBarSectionsList, and subHubSections feeds
         * persistentMenuBarSectionsList.
         */
        public final List<NavigationBarView.MainSectionDescriptor> tabBarSections = new ArrayList<NavigationBarView.MainSectionDescriptor>();
        public final List<NavigationBarView.MainSectionDescriptor> subHubSections = new ArrayList<NavigationBarView.MainSectionDescriptor>();
        public final List<NavigationBarView.DefaultMainSectionDescriptor> defaultMainSections = new ArrayList<NavigationBarView.DefaultMainSectionDescriptor>();
        /**
         * Each map, for regular, kids and guest, replaces its ClientUiCommon map only as a whole;
         * one entry cannot be overridden on its own.
         */
        public final Map<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>> contentFilters =
                new HashMap<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>>();
        public final Map<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>> kidsContentFilters =
                new HashMap<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>>();
        public final Map<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>> guestContentFilters =
                new HashMap<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>>();
        /**
         * settingsMenuItems and defaultMenuItems both write settingsMenuItemList,
         * settingsMenuItems second, so it wins when both are non-empty.
         */
        public final List<SettingsContentView.SettingsMenuItemDescriptor> settingsMenuItems = new ArrayList<SettingsContentView.SettingsMenuItemDescriptor>();
        public final List<SettingsContentView.SettingsMenuItemDescriptor> kidsSettingsMenuItems = new ArrayList<SettingsContentView.SettingsMenuItemDescriptor>();
        public final List<SettingsContentView.SettingsMenuItemDescriptor> guestSettingsMenuItems = new ArrayList<SettingsContentView.SettingsMenuItemDescriptor>();
        public final List<SettingsContentView.SettingsMenuItemDescriptor> defaultMenuItems = new ArrayList<SettingsContentView.SettingsMenuItemDescriptor>();
        public final List<SettingsContentView.SettingsMenuItemDescriptor> kidsMenuItems = new ArrayList<SettingsContentView.SettingsMenuItemDescriptor>();
        public final List<SettingsContentView.SettingsMenuItemDescriptor> guestMenuItems = new ArrayList<SettingsContentView.SettingsMenuItemDescriptor>();
        public AppConfig.NavigationBarType navigationBarType = AppConfig.NavigationBarType.REGULAR;
        /**
         * apply hands ClientUiCommon this very object when it has inbox tabs, so the object is
         * shared, not copied.
         */
        public final UiInboxScreen navigationBar = new UiInboxScreen();

        // style
        public final TextColorSet statusBarTextColors = new TextColorSet();
        /**
         * For each colour set apply copies, the colour becomes the unfocus colour and the accent
         * becomes the focus colour, each only when non-zero.
         */
        public final TextColorSet bottomBarTextColors = new TextColorSet();
        public final TextColorSet topBarMenuTextColors = new TextColorSet();
        public final TextColorSet popupTextColors = new TextColorSet();
        public final TextColorSet eventTimeTextColors = new TextColorSet();
        public final TextColorSet videoTextColors = new TextColorSet();
        public final TextColorSet defaultPosterTextColors = new TextColorSet();
        public final TextColorSet hamburgerItemTextColors = new TextColorSet();
        public final TextColorSet hamburgerSettingsHeaderTextColors = new TextColorSet();
        public final TextColorSet settingsMenuItemTextColors = new TextColorSet();
        public final TextColorSet frameTextColors = new TextColorSet();
        public final TextColorSet gridCellTitleColors = new TextColorSet();
        public final TextColorSet gridCellIconColors = new TextColorSet();
        public final TextColorSet channelCellNumberColors = new TextColorSet();
        public final TextColorSet channelCellIconColors = new TextColorSet();
        public final TextColorSet guideSpinnerButtonTextColors = new TextColorSet();
        public final TextColorSet timeHeaderTextColors = new TextColorSet();

        // hides SearchBarStyle.background: the style's own background is a gradient
        public final GradientBackground background = new GradientBackground();
        /**
         * Used when either end colour is non-zero, again as the same object rather than a copy.
         */
        public final GradientBackground popupBackground = new GradientBackground();
        public final GradientBackground textBackground = new GradientBackground();
        public final GradientBackground frameBackground = new GradientBackground();
        public final GradientBackground settingsSubmenuBackground = new GradientBackground();
        public final GradientBackground settingsHeaderBackground = new GradientBackground();
        public final GradientBackground progIndicatorBackgroundGradient = new GradientBackground();
        public final GradientBackground gridCellBackgroundGradient = new GradientBackground();
        public final GradientBackground gridCellCurrentBackgroundGradient = new GradientBackground();
        public final GradientBackground gridCellCurrentUnSubscribeBackgroundGradient = new GradientBackground();
        public final GradientBackground channelCellBackgroundGradient = new GradientBackground();
        public final GradientBackground guideTimeSlotBackgroundGradient = new GradientBackground();
        public final GradientBackground backgroundGradient = new GradientBackground();
        public final GradientBackground channelStripShadowGradient = new GradientBackground();

        /**
         * apply reads dropDownStyle's border corner radius into guideDropDownCornerRadius when
         * non-zero.
         */
        public final BorderStyle itemStyle = new BorderStyle();
        public final BorderStyle bottomBarStyle = new BorderStyle();
        public final BorderStyle topBarMenuStyle = new BorderStyle();
        public final BorderStyle defaultPosterStyle = new BorderStyle();
        public final BorderStyle heroBannerStyle = new BorderStyle();
        public final BorderStyle dropDownStyle = new BorderStyle();
        public final BorderStyle navigationLine = new BorderStyle();
        public final BorderStyle popupMenu = new BorderStyle();
        public final BorderStyle logo = new BorderStyle();
        public final BorderStyle logoEnd = new BorderStyle();
        public final BorderStyle hamburgerLogo = new BorderStyle();
        public final BorderStyle hamburgerBackground = new BorderStyle();
        public final BorderStyle hamburgerLogoBackground = new BorderStyle();
        public final BorderStyle hamburgerSettingsHeaderBackground = new BorderStyle();
        public final BorderStyle hamburgerItemStyle = new BorderStyle();
        public final BorderStyle hamburgerSelectedItemStyle = new BorderStyle();
        public final BorderStyle hamburgerSelectedItemStripStyle = new BorderStyle();
        public final BorderStyle zapListContainerStyle = new BorderStyle();
        public final BorderStyle zapListLogoStyle = new BorderStyle();
        public final BorderStyle zapListItemExpandedStyle = new BorderStyle();
        public final BorderStyle zapListItemCollapsedStyle = new BorderStyle();
        public final BorderStyle menuContainer = new BorderStyle();
        public final BorderStyle primaryMenu = new BorderStyle();
        public final BorderStyle secondaryMenu = new BorderStyle();
        public final BorderStyle tertiaryMenu = new BorderStyle();
        public final BorderStyle quaternaryMenu = new BorderStyle();
        public final BorderStyle settingsMenuFocusBackground = new BorderStyle();
        public BorderStyle regularItemStyle = null;
        public BorderStyle selectedItemStyle = null;
        public final BorderStyle.Border frameBorder = new BorderStyle.Border();
        public final BorderStyle.MenuFont frameFont = new BorderStyle.MenuFont();
        public final BorderStyle.MenuFont textFont = new BorderStyle.MenuFont();
        public final UiMenuBoxModel.Insets frameLayout = new UiMenuBoxModel.Insets();
        public final UiMenuBoxModel.Insets textLayout = new UiMenuBoxModel.Insets();
        public final ProgressBarColors zapListProgressBar = new ProgressBarColors(0, 0, 0, 0);

        /**
         * Each case starts as the current ClientUiCommon mode, read when the holder is built, and
         * apply writes it back unconditionally. An unconfigured case therefore writes back the
         * mode it captured. If ClientUiCommon's modes change between building the holder and
         * apply, apply puts back the earlier ones.
         */
        public final TextCase defaultCase = new TextCase(ClientUiCommon.defaultCase.getMode());
        public final TextCase mainMenuCase = new TextCase(ClientUiCommon.mainMenuCase.getMode());
        public final TextCase backLabelCase = new TextCase(ClientUiCommon.backLabelCase.getMode());
        public final TextCase popupTitleCase = new TextCase(ClientUiCommon.popupTitleCase.getMode());
        public final TextCase popupMsgCase = new TextCase(ClientUiCommon.popupMsgCase.getMode());
        public final TextCase eventTitleCase = new TextCase(ClientUiCommon.eventTitleCase.getMode());
        public final TextCase editorialInfoCase = new TextCase(ClientUiCommon.editorialInfoCase.getMode());
        public final TextCase buttonCase = new TextCase(ClientUiCommon.buttonCase.getMode());
        public final TextCase swimlaneTitleCase = new TextCase(ClientUiCommon.swimlaneTitleCase.getMode());
        public final TextCase actionButtonTitleCase = new TextCase(ClientUiCommon.actionButtonTitleCase.getMode());
        public final TextCase statusBarTitleCase = new TextCase(ClientUiCommon.statusBarTitleCase.getMode());

        public final ButtonStyle regularButtonStyle = new ButtonStyle();
        public final ButtonStyle selectedButtonStyle = new ButtonStyle();
        /**
         * infoLayerActions replaces ClientUiCommon.timelineActions, and actionMenuActions replaces
         * its namesake, when non-empty.
         */
        public final List<ActionMenuContentView.ActionType> infoLayerActions = new ArrayList<ActionMenuContentView.ActionType>();
        public final List<ActionMenuContentView.ActionType> actionMenuActions = new ArrayList<ActionMenuContentView.ActionType>();
        /**
         * These replace contentTypeToPreferredRatioMap, and gestures replaces
         * zappingDirectionTypeMap, as whole maps.
         */
        public final Map<ClientUiCommon.UiContentType, ClientUiCommon.UiImageOrientationType> imageOrientations =
                new HashMap<ClientUiCommon.UiContentType, ClientUiCommon.UiImageOrientationType>();
        public final Map<String, ClientUiCommon.UiZappingDirectionType> gestures = new HashMap<String, ClientUiCommon.UiZappingDirectionType>();
        public final Map<String, String> stringEntries = new HashMap<String, String>();
        public final List<String> fontLanguages = new ArrayList<String>();
        /**
         * Goes to downloadQualitySettings when non-empty.
         */
        public final List<ColorStyle> downloadOptions = new ArrayList<ColorStyle>();

        public int[] actionMenuGradientColors = null;
        public int actionMenuTitleColor = 0;
        public int dividerColor = 0;
        public int parentalLockCircleBackgroundColor = 0;
        public int settingsHeaderBackgroundColor = 0;
        public int settingsHeaderBorderColor = 0;
        public int settingsHeaderTitleColor = 0;
        public int settingsHeaderMenuVerticalBorderColor = 0;
        public int settingsMenuTitleColor = 0;
        public int settingsMenuVerticalBorderColor = 0;
        public int settingsMenuBackgroundColor = 0;
        public int iconColor = 0;
        public int backgroundColor = 0;
        public int textColor = 0;
        public int labelForegroundColor = 0;
        public int labelHeight = 0;
        public int marginLeft = 0;
        public int marginRight = 0;
        /**
         * marginBottom and marginHeight set the progress bar's bottom margin and height. The test
         * is non-zero, so negative values are applied too.
         */
        public int marginBottom = 0;
        public int marginHeight = 0;
        public int channelPageSwimlaneMaxItems = 0;
        public int subtitlesTextColor = 0;
        public int seeAllTitleColor = 0;
        public int channelPosterBackgroundColor = 0;
        public int titleTextColor = 0;
        /**
         * Day counts apply only when positive: 0 or a negative number leaves ClientUiCommon's
         * value.
         */
        public int catchupDays = 0;
        public int futureDays = 0;
        /**
         * apply copies the forward count to GUIDE_EPG_FORWARD_GRID_DAYS_COUNT when positive.
         */
        public int guideForwardGridDaysCount = 0;
        public int guideReverseGridDaysCount = 0;
        public int gridCellSeparatorUnfocusColor = 0;
        public int channelCellSeparatorBackgroundColor = 0;
        public final int[] roundingCorners = new int[4];
        public float dimmerTransparencyLevel = -1;
        public Boolean showHeroBannerIndicator = null;
        public Boolean showLiveNow = null;
        public Boolean hamburgerHighlighter = null;
        /**
         * Null means not configured, so a configured 0 is still applied.
         */
        public Integer hamburgerDividerOffset = null;
        public final Bounds horizontalBounds = new Bounds();
        /**
         * apply takes verticalBounds.height as the upper end of statusBarPositionVertical's range,
         * which starts at 0.
         */
        public final Bounds verticalBounds = new Bounds();
    }

    /**
     * The status bar's configured extent, in pixels; 0 where not configured.
     */
    public static class Bounds {
        public int start = 0;
        public int end = 0;
        public int height = 0;
    }

    /**
     * Reads the configuration asset and puts what it sets into ClientUiCommon; ClientUiCommon's
     * defaults must be in place first. A document that breaks off keeps what was read before.
     */
    public static UiConfigHolder load(final Context context) {
        // Built before reading so its text cases capture ClientUiCommon's current modes; a failure
        // below still leaves a holder that apply can use.
        final UiConfigHolder holder = new UiConfigHolder();
        try {
            // A missing asset throws IOException, caught below. apply then runs on an empty holder
            // and changes only the values it writes unconditionally.
            final InputStream in = context.getAssets().open(ASSET_NAME);
            try {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                // 8 KB per read; the size changes only how many reads are made.
                final byte[] buffer = new byte[8192];
                int count;
                // read returns -1 at end of stream. The whole asset is gathered first because the
                // parser takes one string.
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
                // Decoding the complete bytes at once keeps a multi-byte UTF-8 character from
                // being split across reads.
                new ClientUiConfigurationParser().parse(out.toString("UTF-8"), holder);
            } finally {
                // Closed even when the parser throws.
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            Logger.logException(e);
        }
        // Runs whether reading and parsing succeeded or not.
        apply(holder);
        return holder;
    }

    /**
     * Copies what the holder configures into ClientUiCommon. The glyphs, language maps and rating
     * glyphs are written there by the parser itself.
     */
    public static void apply(final UiConfigHolder holder) {
        // ConfigParser receives the holder before any ClientUiCommon value is written.
        ConfigParser.setConfiguration(holder);

        // replace clears ClientUiCommon.modes and refills it only when the holder has entries;
        // with none, the modes already there stay.
        replace(ClientUiCommon.modes, holder.configEntries);
        // Unlike the checks below, these two run every time and write whatever rootDetection
        // holds.
        ClientUiCommon.businessRules.setMalwares(holder.rootDetection.getMalwares());
        ClientUiCommon.businessRules.setExcludedModels(holder.rootDetection.getExcludedModels());

        // Field names differ between the holder and ClientUiCommon, so the pairs below are the
        // mapping; for example, showSeasonEpisodeSeeAll goes to showSeeAllinSeriesPageRail.
        if (holder.enableUiLanguageBasedConfiguration != null) {
            ClientUiCommon.enableUILanguageBasedConfiguration = holder.enableUiLanguageBasedConfiguration;
        }
        if (holder.volumeStoreBrandingEnabled != null) {
            ClientUiCommon.isStoreBrandingEnable = holder.volumeStoreBrandingEnabled;
        }
        if (holder.usePosterInChannelsRail != null) {
            ClientUiCommon.usePosterInChannelsRail = holder.usePosterInChannelsRail;
        }
        if (holder.disableDoubleTapToViewFullScreenPlayback != null) {
            ClientUiCommon.disableDoubleTapToViewFullScreenPlayback = holder.disableDoubleTapToViewFullScreenPlayback;
        }
        if (holder.showSeasonEpisodeSeeAll != null) {
            ClientUiCommon.showSeeAllinSeriesPageRail = holder.showSeasonEpisodeSeeAll;
        }
        if (holder.displayChannelNoAndNameInSingleLine != null) {
            ClientUiCommon.displayChannelNoAndNameInSingleLine = holder.displayChannelNoAndNameInSingleLine;
        }
        // userProfilesEnabled lands in ClientUiCommon.userProfiles. The hide flags map In to On,
        // for example hideChannelNumberInQuickActionMenu to hideChannelNumberOnQucikAM.
        if (holder.userProfilesEnabled != null) {
            ClientUiCommon.userProfiles = holder.userProfilesEnabled;
        }
        if (holder.hideChannelNumberInChannelPage != null) {
            ClientUiCommon.hideChannelNumberOnChannelPage = holder.hideChannelNumberInChannelPage;
        }
        if (holder.hideChannelNumberInActionMenu != null) {
            ClientUiCommon.hideChannelNumberOnActionMenu = holder.hideChannelNumberInActionMenu;
        }
        if (holder.hideChannelNumberInSwimlane != null) {
            ClientUiCommon.hideChannelNumberOnSwimlane = holder.hideChannelNumberInSwimlane;
        }
        if (holder.hideChannelNumberInQuickActionMenu != null) {
            ClientUiCommon.hideChannelNumberOnQucikAM = holder.hideChannelNumberInQuickActionMenu;
        }
        if (holder.hideChannelLogoInSwimlane != null) {
            ClientUiCommon.hideChannelLogoOnSwimlane = holder.hideChannelLogoInSwimlane;
        }
        if (holder.hideChannelLogoInQuickActionMenu != null) {
            ClientUiCommon.hideChannelLogoOnQucikAM = holder.hideChannelLogoInQuickActionMenu;
        }
        // Logo types follow the same rule, with null as unset.
        if (holder.guideLogoType != null) {
            ClientUiCommon.guideLogoType = holder.guideLogoType;
        }
        if (holder.channelListLogoType != null) {
            ClientUiCommon.channelListLogoType = holder.channelListLogoType;
        }
        if (holder.channelPageLogoType != null) {
            ClientUiCommon.channelPageLogoType = holder.channelPageLogoType;
        }
        if (holder.actionMenuLogoType != null) {
            ClientUiCommon.actionMenuLogoType = holder.actionMenuLogoType;
        }
        if (holder.playerLogoType != null) {
            ClientUiCommon.playerLogoType = holder.playerLogoType;
        }
        if (holder.channelSwimlaneLogoType != null) {
            ClientUiCommon.channelSwimlaneLogoType = holder.channelSwimlaneLogoType;
        }
        if (holder.swimlaneLogoType != null) {
            ClientUiCommon.swimlaneLogoType = holder.swimlaneLogoType;
        }
        // From here on lists follow replace's rule: configured entries replace the whole list, and
        // an empty holder list keeps the current one.
        replace(ClientUiCommon.nexPlayerExceptions, holder.deviceGroups);
        replace(ClientUiCommon.deviceTypeDetections, holder.deviceNames);
        // Read through the class because channels is static and not tied to this holder.
        replace(ClientUiCommon.KantarChannels, UiConfigHolder.channels);

        // Elements are copied into ClientUiCommon's own lists, so later changes to the holder's
        // lists do not reach them, though the elements themselves are shared.
        replace(ClientUiCommon.mainSectionsList, holder.mainSections);
        replace(ClientUiCommon.kidsMainSectionsList, holder.kidsMainSections);
        replace(ClientUiCommon.guestMainSectionsList, holder.guestMainSections);
        // The tab bar and sub-hub lists keep their default contents unless the asset lists
        // sections for them.
        replace(ClientUiCommon.bottomBarSectionsList, holder.tabBarSections);
        replace(ClientUiCommon.persistentMenuBarSectionsList, holder.subHubSections);
        replace(ClientUiCommon.defaultMainSectionDescriptorList, holder.defaultMainSections);
        // settingsMenuItems, when non-empty, replaces what defaultMenuItems put there.
        replace(ClientUiCommon.settingsMenuItemList, holder.defaultMenuItems);
        replace(ClientUiCommon.settingsMenuItemList, holder.settingsMenuItems);
        replace(ClientUiCommon.searchSwimlaneConfig, holder.searchMenuItems);
        replace(ClientUiCommon.actionMenuActions, holder.actionMenuActions);
        replace(ClientUiCommon.timelineActions, holder.infoLayerActions);
        replace(ClientUiCommon.downloadQualitySettings, holder.downloadOptions);
        // Maps follow the same rule as lists: a non-empty configured map replaces the whole target
        // map.
        replace(ClientUiCommon.iaSectionToContentFiltersMap, holder.contentFilters);
        replace(ClientUiCommon.kidsIaSectionToContentFiltersMap, holder.kidsContentFilters);
        replace(ClientUiCommon.guestIaSectionToContentFiltersMap, holder.guestContentFilters);
        // A non-empty configured map drops every default key, so a page configuration not listed
        // there loses its sections.
        replace(ClientUiCommon.channelPageConfig, holder.channelPageSections);
        replace(ClientUiCommon.contentTypeToPreferredRatioMap, holder.imageOrientations);
        replace(ClientUiCommon.zappingDirectionTypeMap, holder.gestures);
        // Written every time from the static defaultDownloadOption, whether or not the asset set
        // it.
        ClientUiCommon.downloadNetworkPreference.setTitleKey(UiConfigHolder.defaultDownloadOption.getTitleKey());
        ClientUiCommon.downloadNetworkPreference.setDescKey(UiConfigHolder.defaultDownloadOption.getDescKey());
        ClientUiCommon.downloadNetworkPreference.setEnabled(UiConfigHolder.defaultDownloadOption.isEnabled());
        // An empty tab list leaves the existing inbox configuration; otherwise ClientUiCommon
        // takes this holder's object itself.
        if (!holder.navigationBar.getInboxTabs().isEmpty()) {
            ClientUiCommon.uiInboxScreenConfiguration = holder.navigationBar;
        }

        // Each pair copies only the non-zero colour and accent of the configured set; a zero keeps
        // the current colour.
        copyColors(ClientUiCommon.textColorsOnVideoEventTime, holder.eventTimeTextColors);
        copyColors(ClientUiCommon.textColorsOnVideo, holder.videoTextColors);
        copyColors(ClientUiCommon.popupTextColors, holder.popupTextColors);
        copyColors(ClientUiCommon.hamburgerTextColors, holder.hamburgerItemTextColors);
        copyColors(ClientUiCommon.drawerSettingsHeaderTextColor, holder.hamburgerSettingsHeaderTextColors);
        copyColors(ClientUiCommon.settingsMenuItemTextColors, holder.settingsMenuItemTextColors);
        copyColors(ClientUiCommon.statusBarTopTextColors, holder.statusBarTextColors);
        copyColors(ClientUiCommon.statusBarBottomTextColors, holder.bottomBarTextColors);
        // This source is static and read through the class, like channels.
        copyColors(ClientUiCommon.settingsSelectionItemColors, UiConfigHolder.languageSelectionItemTextColors);
        // Set as the holder's own object, so the gradient stays shared with this holder.
        if (holder.popupBackground.getStartColor() != 0 || holder.popupBackground.getEndColor() != 0) {
            ClientUiCommon.popupBackgroundGradient = holder.popupBackground;
        }
        // Action-menu values are copied only when non-zero, so a width or radius of 0 cannot be
        // set through them.
        if (holder.actionMenuTitleColor != 0) {
            ClientUiCommon.actionMenuTitleTextColor = holder.actionMenuTitleColor;
        }
        if (holder.actionMenuBorderWidth != 0) {
            ClientUiCommon.actionMenuBorderWidth = holder.actionMenuBorderWidth;
        }
        if (holder.actionMenuCornerRadius != 0) {
            ClientUiCommon.actionMenuCornerRadius = holder.actionMenuCornerRadius;
        }
        if (holder.actionMenuIconColor != 0) {
            ClientUiCommon.actionMenuIconColor = holder.actionMenuIconColor;
        }
        // titleColor is static on SearchBarStyle, so this reads the shared value, not one tied to
        // this holder.
        if (holder.titleColor != 0) {
            ClientUiCommon.swimLaneTitletextColors = holder.titleColor;
        }
        if (holder.seeAllTitleColor != 0) {
            ClientUiCommon.swimlaneSeeAllColor = holder.seeAllTitleColor;
        }
        // Day counts need a positive value: catchupDays 7 sets CHANNEL_PAGE_CATCHUP_DAYS to 7,
        // while 0 or -1 leaves it unchanged.
        if (holder.catchupDays > 0) {
            ClientUiCommon.CHANNEL_PAGE_CATCHUP_DAYS = holder.catchupDays;
        }
        if (holder.futureDays > 0) {
            ClientUiCommon.CHANNEL_PAGE_FUTURE_DAYS = holder.futureDays;
        }
        // maxNoOfItemsPerSwimlane is static, so its value may come from an earlier holder.
        if (UiConfigHolder.maxNoOfItemsPerSwimlane > 0) {
            ClientUiCommon.FILTER_CONTAINER_DEFAULT_ITEM_COUNT = UiConfigHolder.maxNoOfItemsPerSwimlane;
        }
        // Margins need only be non-zero, so a negative configured value is copied.
        if (holder.marginBottom != 0) {
            ClientUiCommon.progressBarMarginBottom = holder.marginBottom;
        }
        if (holder.marginHeight != 0) {
            ClientUiCommon.progressBarHeight = holder.marginHeight;
        }
        // A radius of 0 cannot be configured this way, since 0 means unset.
        if (holder.dropDownStyle.getBorder().getCornerRadius() != 0) {
            ClientUiCommon.guideDropDownCornerRadius = holder.dropDownStyle.getBorder().getCornerRadius();
        }
        // Boxed again, so a configured false turns isShowLiveNow off.
        if (holder.showLiveNow != null) {
            ClientUiCommon.isShowLiveNow = holder.showLiveNow;
        }
        if (holder.hamburgerHighlighter != null) {
            ClientUiCommon.hamburgerHighlighter = holder.hamburgerHighlighter;
        }
        if (holder.hamburgerDividerOffset != null) {
            ClientUiCommon.hamburgerDividerOffset = holder.hamburgerDividerOffset;
        }
        // Unconditional, unlike most values above: each case is set to the holder's mode whether
        // or not the asset named it.
        ClientUiCommon.defaultCase.set(holder.defaultCase.getMode());
        ClientUiCommon.mainMenuCase.set(holder.mainMenuCase.getMode());
        ClientUiCommon.backLabelCase.set(holder.backLabelCase.getMode());
        ClientUiCommon.popupTitleCase.set(holder.popupTitleCase.getMode());
        ClientUiCommon.popupMsgCase.set(holder.popupMsgCase.getMode());
        ClientUiCommon.eventTitleCase.set(holder.eventTitleCase.getMode());
        ClientUiCommon.editorialInfoCase.set(holder.editorialInfoCase.getMode());
        ClientUiCommon.buttonCase.set(holder.buttonCase.getMode());
        ClientUiCommon.swimlaneTitleCase.set(holder.swimlaneTitleCase.getMode());
        ClientUiCommon.actionButtonTitleCase.set(holder.actionButtonTitleCase.getMode());
        ClientUiCommon.statusBarTitleCase.set(holder.statusBarTitleCase.getMode());
        if (holder.guideForwardGridDaysCount > 0) {
            ClientUiCommon.GUIDE_EPG_FORWARD_GRID_DAYS_COUNT = holder.guideForwardGridDaysCount;
        }
        // The guide cell title colours follow the same copy rule as the other colour sets.
        copyColors(ClientUiCommon.guideCellTitleColor, holder.gridCellTitleColors);
        if (holder.verticalBounds.height != 0) {
            // A height of 0 keeps the current range.
            ClientUiCommon.statusBarPositionVertical.setRange(0, holder.verticalBounds.height);
        }
    }

    /**
     * Leaves the target alone when nothing was configured; otherwise its contents become exactly
     * the configured entries. target and configured must be different lists, because clearing a
     * list before copying it into itself would leave it empty.
     */
    private static <T> void replace(final List<T> target, final List<T> configured) {
        if (!configured.isEmpty()) {
            target.clear();
            target.addAll(configured);
        }
    }

    /**
     * The same rule for maps: every target key is dropped, so a configured map must list every
     * entry it needs.
     */
    private static <K, V> void replace(final Map<K, V> target, final Map<K, V> configured) {
        if (!configured.isEmpty()) {
            target.clear();
            target.putAll(configured);
        }
    }

    /**
     * The colour becomes the unfocus colour and the accent becomes the focus colour. Since 0 means
     * unset, a configured fully transparent black (0) cannot be applied.
     */
    private static void copyColors(final TextColorSet target, final TextColorSet configured) {
        if (configured.getColor() != 0) {
            target.setUnfocusColor(configured.getColor());
        }
        if (configured.getAccentColor() != 0) {
            target.setFocusColor(configured.getAccentColor());
        }
    }
}
