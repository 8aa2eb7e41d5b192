package com.cisco.veop.client;

import android.graphics.Color;
import android.graphics.Typeface;

import com.cisco.veop.client.screens.FullscreenScreen;
import com.cisco.veop.client.screens.PlaybackScreen;
import com.cisco.veop.client.screens.TimelineScreen;
import com.cisco.veop.client.screens.ZapListScreen;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.UiCommonBase;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.cisco.veop.sf_ui.navigation.ViewStack;
import com.cisco.veop.sf_ui.ui_configuration.BorderStyle;
import com.cisco.veop.sf_ui.ui_configuration.DeviceGroup;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.ProgressBarColors;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.ui_configuration.UiInboxScreen;
import com.cisco.veop.sf_ui.ui_configuration.UiTextTypeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientUiCommon extends UiCommonBase {

	/**
	 * Writes straight into AppConfig's static field; nothing is synchronized or validated, so a
	 * null argument is stored as given.
	 */
	public static void setSelectedNavigationBarMenu(AppConfig.NavigationBarType selectedNavigationBarMenu) {
		AppConfig.mSelectedNavigationBarMenu = selectedNavigationBarMenu;
	}
	// ---------------------------------------------------------------------------------
	// Application Interface
	// ---------------------------------------------------------------------------------

	
	public static boolean getIsUiOrientationHorizontal() {
		return uiOrientationType == UiOrientationType.HORIZONTAL;
	}

	public static boolean getIsUiOrientationVertical() {
		return uiOrientationType == UiOrientationType.VERTICAL;
	}

	/**
	 * Returns true only when the top of the current view stack is a timeline, zap list, fullscreen
	 * or playback screen. Any exception while reaching the stack or its top (for example an empty
	 * navigation stack or a missing view stack) is logged and yields false, so callers never see
	 * it thrown.
	 */
	public static boolean getIsHorizontalScreenOnOrientationVertical() {
		boolean isScreenTypeListed = false;
		try {
			ViewStack currentViewStack = (ViewStack) ScreenManager.getSharedInstance().getCurrentViewStack();

			// The navigation stack is only peeked, never popped, so asking this has no effect on
			// navigation.
			Screen currentScreen = (Screen) currentViewStack.getNavigationStack().peek();

			// The instanceof checks also admit subclasses of these four screens; a null top fails
			// all four and gives false.
			if ((currentScreen instanceof TimelineScreen) || (currentScreen instanceof ZapListScreen)
					|| (currentScreen instanceof FullscreenScreen) || (currentScreen instanceof PlaybackScreen)) {
				isScreenTypeListed = true;
			}
		} catch (Exception e) {
			// Log exception
			Logger.log(e);
		}

		return isScreenTypeListed;
	}

	/**
	 * Null when no typeface has been registered for this type; the map starts empty and is only
	 * filled from outside this class.
	 */
	public static UiTextTypeface getUiTextTypeface(UiTypefaceType type) {
		return typefaceToUiTextTypefaceMap.get(type);
	}

	/**
	 * Same lookup as getUiTextTypeface, but a missing entry yields null instead of an exception,
	 * so callers must handle a null Typeface.
	 */
	public static Typeface getTypeface(UiTypefaceType type) {
		UiTextTypeface uiTextTypeface = getUiTextTypeface(type);
		return uiTextTypeface != null ? uiTextTypeface.getTypeface() : null;
	}

	public static enum UiOrientationType {
		UNKNOWN, HORIZONTAL, VERTICAL
	}

	public static enum ChannelLogoType {
		regular, inverted, poster
	}

	public static enum UiTypefaceType {
		LIGHT, MEDIUM, MEDIUM_ITALIC, REGULAR, BOLD, BOLD_ITALIC, BLACK, BLACK_ITALIC, ICONS, INPUT, CUSTOM_REGULAR, CUSTOM_BOLD,
		CUSTOM_MEDIUM
	}

	/**
	 * Starts as UNKNOWN, so both orientation getters return false until this field is set.
	 */
	public static UiOrientationType uiOrientationType = UiOrientationType.UNKNOWN;

	/**
	 * One shared, mutable map for the whole process; the final modifier fixes only the reference,
	 * not its contents.
	 */
	public static final Map<UiTypefaceType, UiTextTypeface> typefaceToUiTextTypefaceMap = new HashMap<UiTypefaceType, UiTextTypeface>();

	// ---------------------------------------------------------------------------------
	// Guide Colors
	// ---------------------------------------------------------------------------------

	public static GradientBackground guideHorizontalShadowLeft = new GradientBackground(
			GradientBackground.GradientOrientation.HORIZONTAL, 0x0, 0xFF000000);

	/**
	 * Goes from opaque black to fully transparent, the reverse of the horizontal shadow above it.
	 */
	public static GradientBackground guideVerticalShadow = new GradientBackground(
			GradientBackground.GradientOrientation.VERTICAL, 0xFF000000, 0x0);

	public static int guideTimeSlotSeparatorColor = 0xFF000000;

	public static int guideDropDownCornerRadius = 0;

	public static GradientBackground guideProgIndicatorBackground = new GradientBackground(
			GradientBackground.GradientOrientation.VERTICAL, Color.rgb(0x4A, 0x90, 0xE2), Color.rgb(0x4A, 0x90, 0xE2));

	public static GradientBackground guideVerticalChannelOptionsButtonBackground = new GradientBackground(
			GradientBackground.GradientOrientation.VERTICAL, Color.rgb(0x34, 0x34, 0x34), Color.rgb(0x34, 0x34, 0x34));

	public static int guideChannelCellSeperatorColor = Color.rgb(0, 0, 0);

	public static int guideGridCellSeperatorColor = Color.rgb(0, 0, 0);

	public static GradientBackground guideBackgroundGradient = new GradientBackground();

	// ---------------------------------------------------------------------------------
	// Config Options
	// ---------------------------------------------------------------------------------

	public static UiTypefaceType qamTitleTypeFace = UiTypefaceType.BOLD;
	public static UiTypefaceType qamPrimaryInfoTypeFace = UiTypefaceType.REGULAR;
	public static UiTypefaceType qamEventTimeTypeFace = UiTypefaceType.REGULAR;
	public static UiTypefaceType qamEventGenreTypeFace = UiTypefaceType.REGULAR;
	public static UiTypefaceType qamEventSynopsisTypeFace = UiTypefaceType.REGULAR;
	public static UiTypefaceType qamChannelNumberTypeFace = UiTypefaceType.REGULAR;

	public static int qamTitleFontSize = 0;
	public static int qamPrimaryInfoFontSize = 0;
	public static int qamEventTimeFontSize = 0;
	public static int qamEventGenreFontSize = 0;
	public static int qamEventSynopsisFontSize = 0;
	public static int qamChannelNumberFontSize = 0;

	/**
	 * Color.parseColor throws IllegalArgumentException on a malformed string, and because this
	 * runs in the static initializer, such a failure would stop the class from loading.
	 */
	public static int qamTitleTextColor = Color.parseColor("#ffffff");
	public static int qamPrimaryInfoTextColor = Color.parseColor("#ffffff");
	public static int qamEventTimeTextColor = Color.parseColor("#ffffff");
	public static int qamEventGenreTextColor = Color.parseColor("#ffffff");
	public static int qamEventSynopsisTextColor = Color.parseColor("#ffffff");
	public static int qamChannelNumberTextColor = Color.parseColor("#ffffff");

	public static GradientBackground qamMenuBackground = new GradientBackground(
			GradientBackground.GradientOrientation.VERTICAL, Color.rgb(0x2D, 0x2D, 0x2D), Color.rgb(0x2D, 0x2D, 0x2D));
	public static int qamProgressBarBackground = Color.parseColor("#6f6e6e");
	public static int qamProgressBarProgressColor = Color.parseColor("#ffffff");


	/**
	 * An alpha of 25 out of 255 is about 10% opaque white; the selected variant below uses 127,
	 * about 50%.
	 */
	public static GradientBackground actionMenuItemBackground = new GradientBackground(
			GradientBackground.GradientOrientation.VERTICAL, Color.argb(25, 255, 255, 255),
			Color.argb(25, 255, 255, 255));

	public static GradientBackground actionMenuItemBackgroundSelected = new GradientBackground(
			GradientBackground.GradientOrientation.VERTICAL, Color.argb(127, 255, 255, 255),
			Color.argb(127, 255, 255, 255));

	// UI Menu
	public static BorderStyle uiMenuDimensions = new BorderStyle();
	public static BorderStyle uiMenuContainerDimensions = new BorderStyle();
	public static BorderStyle regularUiMenuItemDimensions = new BorderStyle();
	public static BorderStyle selectedUIMenuItemDimensions = new BorderStyle();

	/**
	 * Null, unlike the other menu dimensions, so readers must check before using these
	 * persistent-menu styles.
	 */
	public static BorderStyle regularUiMenuItemDimensionsPersistentMenu = null;
	public static BorderStyle selectedUIMenuItemDimensionsPersistentMenu = null;

	// Max Icons per engagement type
	public static int MAX_ICONS_SWIMLANE = 5;
	public static int MAX_ICONS_HERO_BANNER = 5;
	public static int MAX_ICONS_ACTION_MENU = 5;
	public static int MAX_ICONS_PLAYER = 5;

	// Tabbed Player popup dimensions
	public static int playerPopupSeparatorWidth = 0;
	public static int playerPopupSubContainerWidth = 0;
	public static int playerPopupSubContainerLeft = 0;
	public static int playerPopupSubContainerRight = 0;
	public static int playerPopupSubContainerTop = 0;
	public static int playerPopupSeparatorTopMargin = 0;
	public static int playerPopupSeparatorBottomMargin = 0;
	public static int playerPopupArrowWidth = 0;
	public static int playerPopupArrowHeight = 0;
	public static int playerPopupHeaderBottomMargin = 0;
	public static int playerPopupItemWidth = 0;
	public static int playerPopupItemTopMargin = 0;
	public static int playerPopupItemBottomMargin = 0;
	public static int playerPopupHeaderColor = 0;
	public static int playerPopupContentColor = 0;
	public static int playerPopupSeparatorColor = 0;

	// Tabbed Player popup dimensions for phone
	public static int phonePlayerPopupAudioContainerWidth = 0;
	public static int phonePlayerPopupContainerTopMargin = 0;
	public static int phonePlayerPopupSeparatorWidth = 0;
	public static int phonePlayerPopupSeparatorSideMargin = 0;
	public static int phonePlayerPopupSeparatorBottomMargin = 0;
	public static int phonePlayerPopupSeparatorTopMargin = 0;
	public static int phonePlayerPopupSelectionItemTopMargin = 0;
	public static int phonePlayerPopupSeparatorBackgroundColor = 0;
	public static int phonePlayerPopupHeaderBackgroundColor = 0;
	public static int phonePlayerPopupTextColor = 0;
	public static int phonePlayerPopupTextColorSelected = 0;

	// Player Progress bar dimensions
	public static int progressBarMarginLeft = 0;
	public static int progressBarMarginRight = 0;
	public static int progressBarMarginBottom = 0;
	public static int progressBarHeight = 0;

	// Show Highlight
	public static boolean hamburgerHighlighter = true;

	public static boolean isShowLiveNow = false;

	public static int hamburgerDividerOffset = 0;

	public static boolean enableDVR = true;

	public static boolean disableDoubleTapToViewFullScreenPlayback = false;
	
	public static boolean showSeeAllinSeriesPageRail = false;
	
	public static boolean enableUILanguageBasedConfiguration = false;

	public static int emptyContentInfoFontSize = 0;
	public static int emptyContentInfoMessageContainerWidth = 0;
	public static UiTypefaceType emptyContentInfoTypeFace = UiTypefaceType.REGULAR;

	// login screen
	public static UiTypefaceType intermediateLoginTextTypeface = UiTypefaceType.REGULAR;

	public static boolean userProfiles = false;

	public static boolean usePosterInChannelsRail = false;
	
	public static boolean hideChannelNumberOnSwimlane = false;
	
	public static boolean hideChannelNumberOnChannelPage = false;
	
	public static boolean hideChannelNumberOnQucikAM = false;
	
	public static boolean hideChannelNumberOnActionMenu = false;
	
	public static boolean displayChannelNoAndNameInSingleLine = false;

	public static boolean hideChannelLogoOnSwimlane = false;

	public static boolean hideChannelLogoOnQucikAM = false;
	
	public static List<DeviceGroup> nexPlayerExceptions = new ArrayList<DeviceGroup>();

	public static List<String> deviceTypeDetections = new ArrayList<String>();

	public static List<DmChannel> KantarChannels = new ArrayList<DmChannel>();

	/**
	 * Logo types are stored as enum names, for example "regular", not as ChannelLogoType values;
	 * comparisons must use ChannelLogoType.name() or valueOf on the exact lower-case spelling.
	 */
	public static String guideLogoType = ChannelLogoType.regular.name();

	public static String channelListLogoType = ChannelLogoType.regular.name();

	public static String channelPageLogoType = ChannelLogoType.regular.name();

	public static String actionMenuLogoType = ChannelLogoType.regular.name();
	
	public static String playerLogoType = ChannelLogoType.regular.name();

	public static String channelSwimlaneLogoType = ChannelLogoType.regular.name();

	public static String swimlaneLogoType = ChannelLogoType.regular.name();
	
	// Channel Page rail dimensions
		
	public static int channelPageChannelLogoWidth = 0;
	
	public static int channelPageChannelLogoHeight = 0;
	
	public static int channelPageLeftMargin = 0;
	
	public static int channelPageLogoTopMargin = 0;
	
	public static int channelPageEventTitleTopMargin = 0;
	
	public static int actionItemSwimlaneContainerTop = 0;
	
	public static int channelPageEventSynapsisWidth = 0;
	
	public static int channelPageEventSynopsisHeight = 0;
	
	public static int channelPageEventSynapsisTopMargin = 0;

	public static int channelPageActionsContainerTopMargin = 0;
	
	public static int channelPageActionsContainerHeight = 0;
	
	public static UiTypefaceType channelPageTagTypeface = UiTypefaceType.REGULAR;
	
	public static int channelPageTagFontSize = 0;

	public static int channelPageEventSynopsisFontSize = 0;
	
	public static int channelPageNavigationBarBottomMargin = 0;
	
	public static int channelPageEventSpacerBelowMargin = 0;
	
	public static int channelPageEventSpacerHeight = 0;
	
	public static int skipButtonTopMargin = 0;

	// skip intro/credits button dimensions

	public static int skipButtonBottomMargin = 0;

	public static int skipButtonFontSize = 0;

	public static int skipButtonTextColor = Color.rgb(235, 235, 235);

	// User Profile Dimensions
	public static int userProfileIconWidth = 0;

	public static int userProfileIconHeight = 0;

	public static int userProfileMarginEnd = 0;

	public static int userProfileBorderSize = 5;

	public static int userProfileAddIconWidth = 0;

	public static int userProfileAddIconHeight = 0;

	// upsell CDVR dimensions
	
	public static int upsellCDVRTitleWidth = 0;
	
	public static int upsellCDVRTitleMarginTop = 0;
	
	public static int upsellCDVRTitleMarginBottom = 0;
	
	public static int upsellCDVRTitleSize = 0;
	
	public static int upsellCDVRTitleMarginLeft = 0;
	
	public static int upsellCDVRSeekbarWidth = 0;
	
	public static int upsellCDVRSeekbarHeight = 0;
	
	public static int upsellCDVRSeekbarMarginLeft = 0;
	
	public static int upsellCDVRPercentageLayoutHeight = 0;
	
	public static int upsellCDVRTitleItemHeight = 0;
	
	public static int upsellCDVRDividerWidth = 0;
	
	/**
	 * 0x38 alpha is 56 of 255, about 22% opaque grey.
	 */
	public static int upsellCDVRDividerColor = Color.argb(0x38, 0x97, 0x97, 0x97);
	
	public static int upsellCDVRPercentageTextSize = 0;
	
	public static int upsellCDVRPopupContainerHeight = 0;
	
	/**
	 * The only negative dimension here; -2 is the value of Android's
	 * ViewGroup.LayoutParams.WRAP_CONTENT.
	 */
	public static int upsellCDVRTitleHeight = -2;
	
	// UpsellCDVR upgrade screen.
	
	public static UiTypefaceType upsellCDVRUpgradeSubTitleTypeFace = UiTypefaceType.REGULAR;
	
	public static int upsellCDVRUpgradeSubTitleMarginTop = 0;
	
	public static int upsellCDVRUpgradeSubTitleMarginLeft = 0;
	
	public static int upsellCDVRUpgradeSubTitleTextSize = 0;
	
	public static int upsellUpgradeScrollerViewMarginTop = 0;
	
	public static int upsellUpgradeScrollerViewPageMargin = 0;
	
	public static int upsellUpgradeScrollerViewMarginLeft = 0;
	
	public static int upsellUpgradeScrollerViewMarginRight = 0;
	
	public static int upsellUpgradeScrollerViewItemWidth = 0;
	
	public static int upsellUpgradeScrollerViewItemHeight = 0;
	
	public static int upsellUpgradeScrollerViewCornerRadius = 0;
	
	public static GradientBackground upsellUpgradeScrollerViewItemBackgroundGradient = new GradientBackground(
			GradientBackground.GradientOrientation.VERTICAL, Color.rgb(235, 235, 235), Color.rgb(189, 189, 189));
	
	public static int upsellUpgradeItemViewOfferTitleMarginTop = 0;
	
	public static UiTypefaceType upsellUpgradeItemViewOfferTitleTypeFace = UiTypefaceType.LIGHT;
	
	public static int upsellUpgradeItemViewOfferTitleTextSize = 0;
	
	public static int upsellUpgradeItemViewOfferTitleTextColor = 0xFF000000;
	
	public static int upsellUpgradeItemViewOfferPriceTitleMarginTop = 0;
	
	public static int upsellUpgradeItemViewOfferPriceTitleTextSize = 0;
	
	public static UiTypefaceType upsellUpgradeItemViewOfferPriceTitleTextTypeFace = UiTypefaceType.MEDIUM;
	
	public static int upsellUpgradeItemViewOfferPriceExpiryTextSize = 0;
	
	public static UiTypefaceType upsellUpgradeItemViewOfferPriceExpiryTextTypeFace = UiTypefaceType.REGULAR;
	
	public static int upsellUpgradeItemViewPackageContainerMarginTop = 0;
	
	public static int upsellUpgradeItemViewPackageHoursTextMarginTop = 0;
	
	public static int upsellUpgradeItemViewPackageHoursTextSize = 0;
	
	public static UiTypefaceType upsellUpgradeItemViewPackageHoursTextTypeface = UiTypefaceType.REGULAR;
	
	public static UiTypefaceType upsellUpgradeItemViewPackageHoursDetailsTextTypeface = UiTypefaceType.MEDIUM;
	
	public static int upsellUpgradeItemViewPackageHoursDetailsTextSize = 0;

	public static ProgressBarColors upsellUpgradeIndicatorColor = new ProgressBarColors(Color.rgb(235, 235, 235), Color.rgb(255, 255, 255), 
			Color.argb(51, 235, 235, 235), Color.rgb(255, 255, 255));
	
	public static int upsellUpgradeItemIndicatorTopMargin = 0;
	
	public static int upsellUpgradeOfferHoursContainerBgMargin = 0;
	
	public static int upsellUpgradeOfferHoursContainerBgTextSize = 0;
	
	public static TextColorSet upsellUpgradeOfferHoursContainerBgTextColors = new TextColorSet(Color.rgb(39, 39, 39),
			Color.rgb(39, 39, 39), Color.rgb(39, 39, 39));

	// age group
	public static int ageGroupRecyclerviewMarginTop = 0;

	public static int ageGroupRecyclerviewMarginStart = 0;

	public static int ageGroupRecyclerviewMarginEnd = 0;

	public static int ageGroupDividerMarginTop = 0;

	public static int ageGroupDisPlayNameMarginTop = 0;

	public static int ageGroupSelectedIconMarginEnd = 0;

	public static int ageGroupDescriptionMarginTop = 0;
	
	public static int ageGroupItemMarginStart = 0;
	
	public static int ageGroupRecyclerviewTabletMarginTop = 0;
	
	public static int ageGroupRecyclerviewTabletMarginStart = 0;
	
	public static int ageGroupRecyclerviewTabletMarginEnd = 0;

	public static int ageGroupRecyclerviewTabletMarginBottom = 0;

	public static boolean showHeroBannerPageIndicator = true;


	public static boolean isAudioLanguageLoaded = false;
	
	
	public static String mainSectionTitle = "";
	
	public static String scopeModeType = "";
	
	public static String appId = "";
	
	
	// config for EventSessionInfo

	public static int esiTitleTop = 0;

	public static int esiTitleTopFeatured = 0;

	public static int esiTitleTopFeaturedPotrait = 0;

	public static int esiTitleTopZapListCollapsed = 0;

	public static int esiTitleTopZapListExpanded = 0;

	public static int esiSeriesInfoTop = 0;

	public static int esiSeriesInfoTopFeatured = 0;

	public static int esiSeriesInfoTopFeaturedPotrait = 0;
	
	public static int esiTimeBottomFeatured = 0;

	public static int esiTimeBottomFeaturedPotrait = 0;

	public static int esiTimeBottom = 0;

	public static int esiTimeBottomZapListCollapsed = 0;

	public static int esiTimeTopZapListExpanded = 0;

	public static int esiVodInfoContainerBottom = 0;

	public static int esiTextFadingEdge = 0;

	public static int esiFirstIndexPadding = 0;

	public static int esiHeroBannerInfoContainerHeight = 0;

	public static int esiHeroBannerInfoContainerHeightPotrait = 0;

	// add profile popup

	public static int addProfileIconTextSize = 0;

	public static int addProfileTextSize = 0;

	public static int profileIcon_width_Who_is_watching = 0;

	public static int profileIcon_Height_Who_is_watching = 0;

	public static int addProfileIcon_margin_top = 0;

	public static int editProfileIconSize = 0;

	public static int profile_icon_margin_top = 0;

	public static int profile_margin_start_tablet = 0;

	public static int addButtonColor = Color.parseColor("#3c3c3c");

	/**
	 * -1 as an int color is 0xFFFFFFFF, opaque white.
	 */
	public static int profilenameDisplayColor = -1;

	public static int profileSelectedColor = -1;

	/**
	 * Evaluated once, when the class loads, from Color.GRAY at 0.5 opacity through
	 * getColorByOpacity inherited from UiCommonBase.
	 */
	public static int discoverWindowColor = getColorByOpacity(Color.GRAY, 0.5f);

	public static int addProfileAvatarBorderWidth = 0;
	// New Add profile
	public static int addProfileIconHeight = 0;

	public static int addProfileIconWidth = 0;

	public static int addProfileIconTopMargin = 0;

	public static int selectAvatarTextTopMargin = 0;

	public static int selectAvatarTextSize = 0;

	public static int addProfileNameLayoutTopMargin = 0;

	// add profile item layout
	public static int addProfileItemLayoutHeight = 0;

	public static int addProfileItemHeaderTextMarginStart = 0;

	public static int addProfileItemLayoutWidth = 0;

	public static int addProfileItemLayoutMargin = 0;

	public static int addProfileItemHeaderTextTopMargin = 0;

	public static int addProfileItemHeaderTextHeight = 0;

	public static int addprofileItemHeaderTextSize = 0;

	public static int addProfileItemSecondLineTopMargin = 0;

	public static int addProfileItemSecondLineHeight = 0;

	public static int addProfileItemSecondLineTextSize = 0;

	public static int addProfileItemSecondLineBottomMargin = 0;

	public static int addProfileItemLayoutTopMargin = 0;

	public static int addProfileItemLayoutDividerHeight = 0;

	public static int addProfileItemLayoutDividerTopMargin = 0;

	// add profile age layout
	public static int addProfileAgeBtnLayoutMarginEnd = 0;

	public static int addProfileAgeButtonMarginEnd = 0;

	public static int addProfileAgeButtonTextSize = 0;

	public static int addProfileAgeButtonHeight = 0;

	public static int addProfileAgeButtonArrowHeight = 0;

	public static int addProfileAgeButtonArrowWidth = 0;

	// profile delete button

	public static int profileScreenDeleteButtonHeight = 0;

	public static int profileScreenDeleteButtonWidth = 0;

	public static int profileScreenDeleteButtonTextSize = 0;

	public static int profileScreenDeleteButtonTopMargin = 0;
	// profile add screen text color
	public static TextColorSet profileAddScreenTextColor = new TextColorSet(Color.rgb(235, 235, 235), Color.rgb(235, 235, 235),
			Color.rgb(235, 235, 235));

	/**
	 * 0x8D alpha is 141 of 255, about 55% opacity of the same off-white as
	 * profileAddScreenTextColor.
	 */
	public static TextColorSet profileAddScreenTextColorDim = new TextColorSet(Color.argb(0x8D, 235, 235, 235),
			Color.argb(0x8D, 235, 235, 235), Color.argb(0x8D, 235, 235, 235));

	// Profile splash screen dimensions
	public static int profileSplashScreenTitleTopMargin = 0;

	public static int profileSplashScreenTitleSize = 0;

	public static int profileSplashScreenProfileLayoutHeight = 0;

	public static int profileSplashScreenProfileLayoutTopMargin = 0;

	public static int profileSplashScreenAvatarSize = 0;

	public static int profileSplashScreenNameTopMargin = 0;

	public static int profileSplashScreenNameSize = 0;

	public static int profileSplashScreenAgeTopMargin = 0;

	public static int profileSplashScreenAgeSize = 0;

	public static int profileSplashScreenStatusTopMargin = 0;

	public static int profileSplashScreenStatusSize = 0;

	/**
	 * A value of 2000, presumably milliseconds given how it is named.
	 */
	public static int profileSplashScreenTimeout = 2000;

	// Profile splash screen text color
	public static TextColorSet profileSplashScreenTitleColor = new TextColorSet(Color.rgb(235, 235, 235), Color.rgb(235, 235, 235),
			Color.rgb(235, 235, 235));

	/**
	 * 0xA4 alpha is 164 of 255, about 64% opacity.
	 */
	public static TextColorSet profileSplashScreenStatusColor = new TextColorSet(Color.argb(0xA4, 235, 235, 235),
			Color.argb(0xA4, 235, 235, 235), Color.argb(0xA4, 235, 235, 235));

	// language follow mode
	public static List<String> audioLanguagesList = new ArrayList<String>();

	public static Map<String, String> languageCodeMap = new HashMap<String, String>();

	public static Map<String, String> uilanguageCodeMap = new HashMap<String, String>();
	// blur screen color

	public static int blurForegroundColor = Color.parseColor("#80000000");
	
	// inbox screen configuration
	public static UiInboxScreen uiInboxScreenConfiguration = new UiInboxScreen();

}
