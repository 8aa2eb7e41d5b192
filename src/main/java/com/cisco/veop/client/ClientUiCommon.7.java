package com.cisco.veop.client;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;

import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.client.screens.ChannelPageContentView;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.screens.SearchContentView;
import com.cisco.veop.client.screens.SettingsContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.ResourceIdLookup;
import com.cisco.veop.sf_sdk.util.UiCommonBase;
import com.cisco.veop.sf_sdk.util.LocaleManager;
import com.cisco.veop.sf_ui.ui_configuration.BackgroundConfig;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.ui_configuration.UiTextTypeface;
import com.cisco.veop.sf_ui.utils.BitmapLoader;

import il.co.stingtv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientUiCommon extends UiCommonBase {

	public enum UiTypefaceType {
		LIGHT, MEDIUM, MEDIUM_ITALIC, REGULAR, BOLD, BOLD_ITALIC, BLACK, BLACK_ITALIC, ICONS, INPUT, CUSTOM_REGULAR, CUSTOM_BOLD, CUSTOM_MEDIUM;
	}

	public enum UiOrientationType {
		UNKNOWN, HORIZONTAL, VERTICAL;
	}

	public static UiOrientationType uiOrientationType = UiOrientationType.UNKNOWN;

	public static final Map<ChannelPageContentView.ChannelPageConfig, List<ChannelPageContentView.ChannelPageDescriptor>> channelPageConfig = new HashMap<ChannelPageContentView.ChannelPageConfig, List<ChannelPageContentView.ChannelPageDescriptor>>();
	public static final List<SearchContentView.SearchSwimlaneDescriptor> searchSwimlaneConfig = new ArrayList<SearchContentView.SearchSwimlaneDescriptor>();

	public static GradientBackground gradientActionMenuTopBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
			Color.argb(255, 0, 0, 0), Color.argb(204, 0, 0, 0));

	public static TextColorSet cahnnelPageNavidationBarTextColors = new TextColorSet(Color.WHITE, Color.WHITE, Color.GRAY);

	public static int popupCornersRadius = 2;

	public static BackgroundConfig background = new BackgroundConfig();

	public static boolean isDefaultUiConfigDone = false;

	public static final Map<UiTypefaceType, UiTextTypeface> typefaceToUiTextTypefaceMap = new HashMap<UiTypefaceType, UiTextTypeface>();
	public static final List<NavigationBarView.MainSectionDescriptor> mainSectionsList = new ArrayList<NavigationBarView.MainSectionDescriptor>();

	public static final Map<NavigationBarView.MainSectionType, List<MainHubContentView.MainSectionContentFilterDescriptor>> mainSectionToContentFiltersMap = new HashMap<NavigationBarView.MainSectionType, List<MainHubContentView.MainSectionContentFilterDescriptor>>();
	public static final Map<String, List<MainHubContentView.MainSectionContentFilterDescriptor>> customSectionToContentFiltersMap = new HashMap<String, List<MainHubContentView.MainSectionContentFilterDescriptor>>();
	public static final List<SettingsContentView.SettingsMenuItemDescriptor> settingsMenuItemList = new ArrayList<SettingsContentView.SettingsMenuItemDescriptor>();

	public static final List<ActionMenuContentView.ActionType> timelineActions = new ArrayList<ActionMenuContentView.ActionType>();
	public static final List<ActionMenuContentView.ActionType> actionMenuActions = new ArrayList<ActionMenuContentView.ActionType>();

	public static int androidStatusBarWidth = 0;
	public static int androidStatusBarHeight = 0;
	public static int androidNavigationBarWidth = 0;
	public static int androidNavigationBarHeight = 0;

	public static Bitmap eventItemImageDimmerBitmap = null;

	public static UiTypefaceType eventItemTitleTypeface = UiTypefaceType.BLACK;
	public static UiTypefaceType zapListNowTypeface = UiTypefaceType.REGULAR;
	public static UiTypefaceType zapListNextTypeface = UiTypefaceType.LIGHT;

	public static Bitmap eventItemDefaultImageBitmapLinearLandscape = null;
	public static Bitmap eventItemDefaultImageBitmapVodLandscape = null;
	public static Bitmap eventItemDefaultImageBitmapVodCategoryLandscape = null;
	public static Bitmap eventItemDefaultImageBitmapVodPortrait = null;
	public static Bitmap channelPageGradientBackground = null;
	public static Bitmap intermediateLoginScreenBackground = null;
	public static Bitmap intermediateLoginScreenAppLogo = null;
	public static Bitmap actionMenuGradientBackgroundTab = null;

	public static int filterInfoSeeAllFontSize = 0;

	public static int settingChangePinButtonRadius = 0;
	public static int settingsPincodeEdittextCursorColor = 0;

	public static Bitmap unsubscribedLogoBitmap = null;

	public static Bitmap unsubscribedLogoBitmapDark = null;

	public static Bitmap eventItemPlayIconBitmap = null;

	private static final TextPaint mTextPaint = new TextPaint();

	public static int eventItemPlayIconHeight = 0;

	public static int onePoint = 0;

	public static int guideDropDownCornerRadius = 0;

	public static List<String> deviceTypeDetections = new ArrayList<String>();

	public static String appId = "";

	public static List<String> audioLanguagesList = new ArrayList<String>();

	public static void initClientUiCommonOrientation(Context context) {
		// The base state is initialised from the SDK's shared context, not from the context passed
		// in. The context argument is only used for the screenLayout test.
		initUiCommon(SdkContext.getSharedInstance());

		Logger.info("ClientUiCommon",
				"initClientUiCommonOrientation: screenWidth = " + mScreenWidth + " screenHeight = " + mScreenHeight);
		// Models listed in deviceTypeDetections switch the flag to the screenLayout-based test for
		// the rest of the process. The flag is only ever set to true here, never reset.
		if (!deviceTypeDetections.isEmpty() && deviceTypeDetections.contains(Build.MODEL)) {
			AppConfig.quirks_enable_new_mechanism_to_detect_device_type = true;
		}

		// Screen diagonal in inches from real pixels and physical dpi. For example, 1080x1920 at
		// 400 dpi gives sqrt(2.7² + 4.8²), about 5.5, which is a smartphone. The same panel at 240
		// dpi gives sqrt(4.5² + 8²), about 9.2, which is a tablet.
		if (!AppConfig.quirks_enable_new_mechanism_to_detect_device_type) {
			// screen diagonal in inches; smaller screens are treated as smartphones
			double screenDiagonal = Math.sqrt((Math.pow((mScreenWidth / mRealDisplayMetrics.xdpi), 2))
					+ (Math.pow((mScreenHeight / mRealDisplayMetrics.ydpi), 2)));
			if (screenDiagonal < 6.9) {
				mDeviceType = DeviceType.SMARTPHONE;
			} else {
				mDeviceType = DeviceType.TABLET;
			}
		} else {

			// The masked size class is compared against LARGE, so both LARGE and XLARGE count as
			// tablets, while SMALL, NORMAL and UNDEFINED (0) count as smartphones.
			if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
				mDeviceType = DeviceType.TABLET;
			} else {
				mDeviceType = DeviceType.SMARTPHONE;
			}

		}
		Logger.info("ClientUiCommon", "Device Type = " + mDeviceType.name());

		// Orientation is derived only from device type: tablets get the horizontal layout and
		// phones the vertical one, whatever the physical rotation.
		uiOrientationType = mDeviceType == DeviceType.TABLET ? UiOrientationType.HORIZONTAL : UiOrientationType.VERTICAL;
	}

	public static void initClientUiCommon(Context context) {
		setUiCommonSizes(context);
	}

	/**
	 * This re-evaluates the device type only for listed models. For every other device, the type
	 * chosen in initClientUiCommonOrientation stays unchanged.
	 */
	public static void setClientUiCommonOrientation(Context context) {

		if (!deviceTypeDetections.isEmpty() && deviceTypeDetections.contains(Build.MODEL)) {
			if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
				mDeviceType = DeviceType.TABLET;
			} else {
				mDeviceType = DeviceType.SMARTPHONE;
			}
			uiOrientationType = mDeviceType == DeviceType.TABLET ? UiOrientationType.HORIZONTAL : UiOrientationType.VERTICAL;
		}
	}

	public static void setDefaultConfig() {

		// the default config is applied only once
		if (isDefaultUiConfigDone) {
			return;
		}

		// The flag is set before any list is filled. If one of the getDefault calls throws, later
		// calls return at once and leave the collections partly filled.
		isDefaultUiConfigDone = true;

		// Each collection is cleared and refilled in place rather than replaced, because the
		// fields are final and other code may hold the same instances.
		typefaceToUiTextTypefaceMap.clear();
		typefaceToUiTextTypefaceMap.putAll(getDefaultTextTypefaceMap());

		// Navigation sections
		mainSectionsList.clear();

		mainSectionToContentFiltersMap.clear();
		mainSectionToContentFiltersMap.putAll(getDefaultContentFiltersMap());

		audioLanguagesList.clear();
		audioLanguagesList.addAll(getDefaultAudioLanguages());

		customSectionToContentFiltersMap.clear();

		settingsMenuItemList.clear();
		settingsMenuItemList.addAll(getDefaultSettingsMenuList());

		// Context action menu
		timelineActions.clear();
		timelineActions.addAll(getDefaultTimelineActions());
		actionMenuActions.clear();
		actionMenuActions.addAll(getDefaultActionMenuActions());

		channelPageConfig.clear();
		channelPageConfig.putAll(getDefaultChannelPageConfig());

		searchSwimlaneConfig.clear();
		searchSwimlaneConfig.addAll(getDefaultSearchConfig());
	}

	public static void setUiCommonSizes(final Context context) {
		mTextPaint.setAntiAlias(true);

		// Real display metrics include system bar areas, so the bar sizes below are measured
		// separately to let layouts subtract them.
		mScreenWidth = mRealDisplayMetrics.widthPixels;
		mScreenHeight = mRealDisplayMetrics.heightPixels;

		Resources res = context.getResources();

		// System dimensions are looked up by name; getIdentifier returns 0 when a name is absent
		// on a device, and the size then falls back to 0.
		int resourceId = res.getIdentifier("status_bar_width", "dimen", "android");
		androidStatusBarWidth = resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;

		resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
		androidStatusBarHeight = resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;

		int hasSoftwareMenuResourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
		boolean hasSoftwareMenu = hasSoftwareMenuResourceId > 0 ? res.getBoolean(hasSoftwareMenuResourceId) : false;

		resourceId = res.getIdentifier("navigation_bar_width", "dimen", "android");

		// Navigation bar sizes stay 0 unless the platform reports config_showNavigationBar as
		// true, so devices with hardware keys reserve no space.
		androidNavigationBarWidth = hasSoftwareMenu && resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;

		resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");

		androidNavigationBarHeight = hasSoftwareMenu && resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
		guideDropDownCornerRadius = convertDipToPixels(4.0F);

		// Default lists and maps are filled before the size setters run, so those setters can read
		// or adjust them. Because of the isDefaultUiConfigDone guard, a second call to
		// setUiCommonSizes (for example after a configuration change) will not rebuild them.
		setDefaultConfig();

		if (getIsUiOrientationHorizontal()) {
			setUiHorizontalSizes();

		} else {
			setUiVerticalSizes();
		}
		onePoint = convertPointToPx(1);

		popupCornersRadius = convertPointToPx(2);

		// Branding overrides come after the defaults and the orientation sizes. If both branding
		// flags are set, the second block runs later and its gradient wins.
		if (AppConfig.quirks_switchTvBranding) {

			gradientActionMenuTopBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(255, 255, 218, 0),
					Color.argb(255, 255, 218, 0));
			cahnnelPageNavidationBarTextColors = new TextColorSet(Color.BLACK, Color.BLACK, Color.GRAY);

		}

		if (AppConfig.quirks_mobilyBranding) {

			gradientActionMenuTopBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(255, 0, 151, 219),
					Color.argb(255, 0, 151, 219));
			zapListNowTypeface = UiTypefaceType.CUSTOM_REGULAR;
			zapListNextTypeface = UiTypefaceType.CUSTOM_REGULAR;
			filterInfoSeeAllFontSize = convertPointToPx(16);
			eventItemTitleTypeface = UiTypefaceType.MEDIUM;
			settingChangePinButtonRadius = convertPointToPx(4);
			// The cursor colour is black at 204 of 255 alpha, i.e. 80% opaque.
			settingsPincodeEdittextCursorColor = Color.argb(204, 0, 0, 0);
		}

		// initiate any bitmaps here after the relevant flags and settings
		loadBitmaps();
		// appId is cleared on every size initialisation.
		appId = "";
	}

	/**
	 * Default images are requested at 10 by 10 and the unsubscribed logos at 30 by 30. These are
	 * the sizes passed to BitmapLoader; actual scaling is up to that loader.
	 */
	private static void loadBitmaps() {
		eventItemDefaultImageBitmapLinearLandscape = BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("default_event_bitmap_linear_landscape", "drawable"), 10, 10);

		eventItemDefaultImageBitmapVodLandscape = BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("default_event_bitmap_vod_landscape", "drawable"), 10, 10);

		eventItemDefaultImageBitmapVodCategoryLandscape = BitmapLoader.loadBitmap(
				ResourceIdLookup.getResourceId("default_event_bitmap_vod_category_landscape", "drawable"), 10, 10);

		eventItemDefaultImageBitmapVodPortrait = BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("default_event_bitmap_vod_portrait", "drawable"), 10, 10);

		// Horizontal (tablet) layouts load the channel page dimmer and action menu tab gradient.
		// In the vertical layout these fields keep their previous value, which is null on first
		// run.
		if (getIsUiOrientationHorizontal()) {

			channelPageGradientBackground = BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("channel_page_dimmer", "drawable"), 10, 10);

			actionMenuGradientBackgroundTab = BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("action_menu_gradient_image_tab", "drawable"), 10, 10);

			// Tablets use the portrait login background and phones the landscape one. The
			// assignments are swapped on purpose relative to the layout names, so keep them paired
			// when changing either branch.
			background.setBitmap(BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("application_background_tab", "drawable"), 10, 10));

			intermediateLoginScreenBackground = BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("background_portrait", "drawable"), 10, 10);

			intermediateLoginScreenAppLogo = BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("intermediate_login_logo", "drawable"), 10, 10);

		} else {

			background.setBitmap(BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("application_background_mobile", "drawable"), 10, 10));

			intermediateLoginScreenBackground = BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("background_landscape", "drawable"), 10, 10);

			intermediateLoginScreenAppLogo = BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("intermediate_login_logo", "drawable"), 10, 10);
		}

		eventItemImageDimmerBitmap = BitmapLoader.loadBitmap(R.drawable.event_image_dimmer, 10, 10);

		if (AppConfig.quirks_projectKD) {
			unsubscribedLogoBitmap = BitmapLoader.loadBitmap(R.drawable.icon_unsubscribed_kd_white, 30, 30);
			unsubscribedLogoBitmapDark = BitmapLoader.loadBitmap(R.drawable.icon_unsubscribed_kd, 30, 30);
		} else {
			unsubscribedLogoBitmap = BitmapLoader.loadBitmap(R.drawable.icon_unsubscribed, 30, 30);
			// Without the KD quirk, the light and dark logo fields share one bitmap instance, so
			// recycling one also affects the other.
			unsubscribedLogoBitmapDark = unsubscribedLogoBitmap;
		}
		// The icon is sized from eventItemPlayIconHeight, which starts at 0, so loadBitmaps must
		// keep running after setUiHorizontalSizes or setUiVerticalSizes in setUiCommonSizes;
		// otherwise it is requested at size 0 by 0.
		eventItemPlayIconBitmap = BitmapLoader.loadBitmap(R.drawable.event_play_icon, eventItemPlayIconHeight, eventItemPlayIconHeight);
	}

	/**
	 * This builds a fresh map on every call. Which CUSTOM_* entries exist depends on the font
	 * quirks, so callers can get null for a CUSTOM_* type that no quirk filled.
	 */
	public static Map<UiTypefaceType, UiTextTypeface> getDefaultTextTypefaceMap() {
		Map<UiTypefaceType, UiTextTypeface> fontsMap = new HashMap<ClientUiCommon.UiTypefaceType, UiTextTypeface>();

		AssetManager assets = ClientApplication.getSharedInstance().getAssets();
		// Latin and similar scripts use Roboto, Hebrew and Arabic use Noto;
		// other languages rely on a json font configuration
		String currentLanguageCode = LocaleManager.getDefaultDisplayCode();
		// Only these language codes get the Roboto set; the check compares exact codes, so a
		// regional form such as "en-GB" falls through to the warning branch.
		if (TextUtils.equals(currentLanguageCode, "en")
				|| TextUtils.equals(currentLanguageCode, "fr")
				|| TextUtils.equals(currentLanguageCode, "de")
				|| TextUtils.equals(currentLanguageCode, "ru")
				|| TextUtils.equals(currentLanguageCode, "pt")
				|| TextUtils.equals(currentLanguageCode, "ms")
				|| TextUtils.equals(currentLanguageCode, "zh")
				|| TextUtils.equals(currentLanguageCode, "ta")
				) {
			fontsMap.put(UiTypefaceType.LIGHT, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Roboto-Light.ttf")));
			fontsMap.put(UiTypefaceType.MEDIUM, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Roboto-Medium.ttf")));
			fontsMap.put(UiTypefaceType.MEDIUM_ITALIC, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Roboto-MediumItalic.ttf")));
			fontsMap.put(UiTypefaceType.REGULAR, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Roboto-Regular.ttf")));
			fontsMap.put(UiTypefaceType.BOLD, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Roboto-Bold.ttf")));
			fontsMap.put(UiTypefaceType.BOLD_ITALIC, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Roboto-BoldItalic.ttf")));
			fontsMap.put(UiTypefaceType.BLACK, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Roboto-Black.ttf")));
			fontsMap.put(UiTypefaceType.BLACK_ITALIC, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Roboto-BlackItalic.ttf")));
			fontsMap.put(UiTypefaceType.ICONS, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/IVPIcons-Regular.ttf")));
			fontsMap.put(UiTypefaceType.INPUT, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Roboto-Light.ttf")));

			// Only one of these custom font quirks takes effect, in this order of precedence, even
			// if several are set.
			if (AppConfig.quirks_customFontFace) {

				fontsMap.put(UiTypefaceType.CUSTOM_REGULAR, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/NeoTech-Regular.ttf")));

				fontsMap.put(UiTypefaceType.CUSTOM_BOLD, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/NeoTech-Bold.ttf")));

			} else if (AppConfig.quirks_customFontFaceMonsterrat) {

				fontsMap.put(UiTypefaceType.CUSTOM_REGULAR, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Montserrat-Regular.ttf")));
				fontsMap.put(UiTypefaceType.CUSTOM_MEDIUM, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Montserrat-Medium.ttf")));
				fontsMap.put(UiTypefaceType.CUSTOM_BOLD, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Montserrat-Bold.ttf")));

			} else if (AppConfig.quirks_customFontFaceCairo) {

				fontsMap.put(UiTypefaceType.CUSTOM_REGULAR, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Cairo-Regular.ttf")));
				fontsMap.put(UiTypefaceType.CUSTOM_BOLD, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Cairo-Bold.ttf")));

			} else if (AppConfig.quirks_customFontFaceGigaTV) {

				fontsMap.put(UiTypefaceType.CUSTOM_REGULAR, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Vodafone_Regular.ttf")));
				fontsMap.put(UiTypefaceType.CUSTOM_BOLD, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Vodafone_Bold.ttf")));

			}
			// This check sits outside the else-if chain and runs after it, so the Raqi fonts
			// replace any custom regular or bold chosen above and add a medium face.
			if (AppConfig.quirks_customFontFaceMobily) {

				fontsMap.put(UiTypefaceType.CUSTOM_BOLD, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Raqi-Bold.ttf")));
				fontsMap.put(UiTypefaceType.CUSTOM_REGULAR, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Raqi-Book.ttf")));
				fontsMap.put(UiTypefaceType.CUSTOM_MEDIUM, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Raqi-Medium.ttf")));

			}
			// This replaces only CUSTOM_BOLD; CUSTOM_REGULAR keeps whatever an earlier quirk set.
			if (AppConfig.quirks_customFontFaceSkyNZ) {

				fontsMap.put(UiTypefaceType.CUSTOM_BOLD, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/EuclidSKY-Bold.ttf")));

			}

		} else if ((TextUtils.equals(currentLanguageCode, "he")
				|| TextUtils.equals(currentLanguageCode, "iw") || TextUtils.equals(currentLanguageCode,
					"ar"))) {
			fontsMap.put(UiTypefaceType.LIGHT, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/NotoSans-Light.ttf")));
			fontsMap.put(UiTypefaceType.MEDIUM, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/NotoSans-Medium.ttf")));
			fontsMap.put(UiTypefaceType.MEDIUM_ITALIC, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/NotoSans-MediumItalic.ttf")));
			fontsMap.put(UiTypefaceType.REGULAR, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/NotoSans-Regular.ttf")));
			fontsMap.put(UiTypefaceType.BOLD, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/NotoSans-Bold.ttf")));
			fontsMap.put(UiTypefaceType.BOLD_ITALIC, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/NotoSans-BoldItalic.ttf")));
			fontsMap.put(UiTypefaceType.BLACK, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/NotoSans-Black.ttf")));
			fontsMap.put(UiTypefaceType.BLACK_ITALIC, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/NotoSans-BlackItalic.ttf")));
			fontsMap.put(UiTypefaceType.ICONS, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/IVPIcons-Regular.ttf")));
			fontsMap.put(UiTypefaceType.INPUT, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/NotoSans-Light.ttf")));

			if (AppConfig.quirks_customFontFace) {

				fontsMap.put(UiTypefaceType.CUSTOM_REGULAR, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/NotoSans-Regular.ttf")));
				fontsMap.put(UiTypefaceType.CUSTOM_BOLD, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/NotoSans-Bold.ttf")));

			} else if (AppConfig.quirks_customFontFaceMonsterrat) {

				fontsMap.put(UiTypefaceType.CUSTOM_REGULAR, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Tajawal-Regular.ttf")));
				fontsMap.put(UiTypefaceType.CUSTOM_BOLD, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Tajawal-Bold.ttf")));

			} else if (AppConfig.quirks_custom_font_face_tajawal) {

				fontsMap.put(UiTypefaceType.CUSTOM_REGULAR, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Tajawal-Regular.ttf")));

				fontsMap.put(UiTypefaceType.CUSTOM_BOLD, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Tajawal-Bold.ttf")));

			}
			if (AppConfig.quirks_customFontFaceMobily) {

				fontsMap.put(UiTypefaceType.CUSTOM_BOLD, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Raqi-Bold.ttf")));
				fontsMap.put(UiTypefaceType.CUSTOM_REGULAR, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Raqi-Book.ttf")));
				fontsMap.put(UiTypefaceType.CUSTOM_MEDIUM, new UiTextTypeface(Typeface.createFromAsset(assets, "fonts/Raqi-Medium.ttf")));

			}

		} else {
			// For any other language the returned map is empty, and setDefaultConfig installs an
			// empty typeface map until another configuration fills it.
			Logger.warning("ClientUiCommon",
					"Current Ui Language is: " + currentLanguageCode
							+ " but there is no font file configured here, hope there is a local/remote json configuration!");
		}
		return fontsMap;
	}

}
