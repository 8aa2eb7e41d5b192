package com.cisco.veop.client;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;

import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.client.screens.ChannelPageContentView;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.screens.SearchContentView;
import com.cisco.veop.client.screens.SettingsContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.dm.root_detect.BusinessRules;
import com.cisco.veop.sf_sdk.util.UiCommonBase;
import com.cisco.veop.sf_ui.config_parser.ConfigEntry;
import com.cisco.veop.sf_ui.ui_configuration.BackgroundConfig;
import com.cisco.veop.sf_ui.ui_configuration.ButtonColors;
import com.cisco.veop.sf_ui.ui_configuration.DownloadNetworkSetting;
import com.cisco.veop.sf_ui.ui_configuration.ColorStyle;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground.GradientOrientation;
import com.cisco.veop.sf_ui.ui_configuration.OperatorLogo;
import com.cisco.veop.sf_ui.ui_configuration.ProgressBarColors;
import com.cisco.veop.sf_ui.ui_configuration.TextCase;
import com.cisco.veop.sf_ui.ui_configuration.TextCase.TextCaseMode;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.ui_configuration.UiTextTypeface;
import com.cisco.veop.sf_ui.utils.IntRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.graphics.Typeface;
import com.cisco.veop.client.screens.FullscreenScreen;
import com.cisco.veop.client.screens.PlaybackScreen;
import com.cisco.veop.client.screens.TimelineScreen;
import com.cisco.veop.client.screens.ZapListScreen;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.cisco.veop.sf_ui.navigation.ViewStack;
import com.cisco.veop.sf_ui.ui_configuration.BorderStyle;
import com.cisco.veop.sf_ui.ui_configuration.DeviceGroup;
import com.cisco.veop.sf_ui.ui_configuration.UiInboxScreen;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.util.ResourceIdLookup;
import com.cisco.veop.sf_sdk.util.LocaleManager;
import com.cisco.veop.sf_ui.utils.BitmapLoader;
import il.co.stingtv.R;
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
import com.cisco.veop.client.widgets.NavigationBarView.MainSectionDescriptor;
import com.cisco.veop.client.widgets.NavigationBarView.MainSectionType;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import java.util.Arrays;
import android.util.TypedValue;
import com.cisco.veop.sf_ui.utils.BidiUtils;
import com.cisco.veop.sf_ui.utils.FontSizeUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils.TruncateAt;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import com.cisco.veop.sf_ui.ui_configuration.UiMenuBoxModel.Insets;
import com.cisco.veop.sf_ui.utils.UserSettingsManager;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import com.cisco.veop.client.screens.ActionMenuScreen;
import com.cisco.veop.client.screens.GuideScreen;
import com.cisco.veop.client.screens.MainHubScreen;
import com.cisco.veop.client.screens.SearchScreen;
import com.cisco.veop.client.utils.GlideImageLoader;
import com.cisco.veop.sf_ui.navigation.ScreenSlot;
import com.cisco.veop.sf_ui.utils.NavigationStack;

/**
 * Contains static UI properties that are used by several Views.
 * 
 */
public class ClientUiCommon extends UiCommonBase
{
    // ----------------------------------------------------------------------------------------------------------------
    // TYPE DEFINITIONS
    // ----------------------------------------------------------------------------------------------------------------

    // Enumerates types of typefaces.
    public static enum UiTypefaceType
    {
        LIGHT,
        MEDIUM,
        MEDIUM_ITALIC,
        REGULAR,
        BOLD,
        BOLD_ITALIC,
        BLACK,
        BLACK_ITALIC,
        ICONS,
        INPUT,
        /**
         * The CUSTOM_ entries sit after the built-in ones, so adding new values in the middle
         * would shift the ordinals of these.
         */
        CUSTOM_REGULAR, CUSTOM_BOLD, CUSTOM_MEDIUM
    }

    // Enumerates types of Ui orientations.
    public static enum UiOrientationType
    {
        UNKNOWN,
        HORIZONTAL,
        VERTICAL
    }

    // Enumerates types of Ui image orientations.
    public static enum UiImageOrientationType
    {
        ORIENTATION_LANDSCAPE,
        ORIENTATION_PORTRAIT,
        /**
         * A third image kind, used alongside landscape and portrait in
         * contentTypeToPreferredRatioMap.
         */
        ORIENTATION_CLASSIFICATION
    }

    // Enumerates types of Ui content.
    public static enum UiContentType
    {
        TV_CONTENT,
        VOD_CONTENT,
        DVR_CONTENT, SHOP_CONTENT, SHOP_CATEGORY, VOD_CATEGORY
    }

    // Enumerates types of zapping directions.
    public static enum UiZappingDirectionType
    {
        NATURAL,
        REVERSED
    }

    // ----------------------------------------------------------------------------------------------------------------
    // CONSTANT DEFINITIONS
    // ----------------------------------------------------------------------------------------------------------------

    // Define log tag to be used.
    private static final String LOG_TAG = "ClientUiCommon";

    // Font size factors.
    private static final double PHONE_FONT_SIZE_FACTOR = 1.2;
    /**
     * Phone and tablet currently use the same factor, 1.2, so a font size of 10 becomes 12 on
     * either device.
     */
    private static final double TABLET_FONT_SIZE_FACTOR = 1.2;

    // Static shape reference names.
    public static final String SHAPE_RECTANGLE = "rectangle";
    public static final String SHAPE_CIRCLE = "circle";

    // Zapping direction key.
    public static final String zappingDirection = "zappingDirection";

    // Aspect ratios.
    public static final float ASPECT_RATIO_LANDSCAPE = 16.0f / 9.0f;
    /**
     * This is the reciprocal of ASPECT_RATIO_LANDSCAPE (9/16 = 0.5625 against 16/9 ≈ 1.778). The
     * two must stay in step if either one is edited.
     */
    public static final float ASPECT_RATIO_LANDSCAPE_INVERTED = 9.0f / 16.0f;
    /**
     * Written as 4/6 rather than 2/3, which evaluates to about 0.667.
     */
    public static final float ASPECT_RATIO_PORTRAIT = 4.0f / 6.0f;
    /**
     * This is the reciprocal of ASPECT_RATIO_PORTRAIT (6/4 = 1.5 against 4/6 ≈ 0.667). Keep the
     * pair consistent.
     */
    public static final float ASPECT_RATIO_PORTRAIT_INVERTED = 6.0f / 4.0f;

    // Animation durations (ms).
    public static final long ANIMATION_ZOOM_IN_DURATION_MS = 500;
    public static final long ANIMATION_ZOOM_OUT_DURATION_MS = 500;
    public static final long ANIMATION_FADE_IN_DURATION_MS = 300;
    public static final long ANIMATION_FADE_OUT_DURATION_MS = 300;
    public static final long ANIMATION_INTRA_SCREEN_MS = 400;
    public static final long ANIMATION_INTRA_SCREEN_UPDATE_CHANNEL_MS = 700;

    // Action menu line and item counts.
    public static final int ACTION_MENU_EVENT_INFO_1_LINE_COUNT = 1;
    public static final int ACTION_MENU_EVENT_INFO_2_LINE_COUNT = 5;
    public static final int ACTION_MENU_EVENT_INFO_3_LINE_COUNT = 6;
    public static final int ACTION_MENU_EVENT_SYNOPSIS_LINE_COUNT = 5;
    public static final int ACTION_MENU_RELATED_ITEM_COUNT = 10;

    // Channel limits.
    public static final int CHANNEL_NUMBER_DIGIT_COUNT_MAX = 4;
    public static final int CHANNEL_PAGE_CHANNEL_SYNOPSIS_LINE_COUNT = 3;

    // Notification message line limit.
    public static final int CLIENT_NOTIFICATION_MESSAGE_LINES_MAX = 10;

    // Event item line counts.
    public static final int EVENT_ITEM_FALLBACK_TITLE_LINES_LANDSCAPE = 3;
    public static final int EVENT_ITEM_FALLBACK_TITLE_LINES_MAX = 4;
    public static final int EVENT_ITEM_FALLBACK_TITLE_LINES_POSTER = 4;
    public static final int EVENT_ITEM_SYNOPSIS_LINES_MAX = 6;
    public static final int EVENT_ITEM_SYNOPSIS_LINES_TIMELINE = 2;
    public static final int EVENT_ITEM_TITLE_LINES_TIMELINE = 2;
    public static final int EVENT_ITEM_TITLE_LINES_VERTICAL_GRID = 3;
    public static final int EVENT_ITEM_ZOOM_LEVELS_MAX = 3;
    private static ColorMatrixColorFilter filter = null;

    // Filter menu colors.
    public static int filterMenuDropdownHilightedIconColor;
    public static int filterMenuDropdownHilightedTextColor;
    public static int filterMenuHeaderTextColor;
    public static int filterMenuValueSelectedBgColor;

    // Background of the maximum PIN tries dialog in settings.
    public static GradientBackground settingsMaximumTryPinDialogBackground;

    // Some default colors.
    public static int liveContentChannelLogoBackground = Color.argb(255, 26, 26, 26);
    public static final int EVENT_COLOR_LIVE_CONTENT_CHANNEL_CHANNEL_LOGO_BACKGROUND_KD = Color.argb(38, 151, 151, 151);
    public static final int COLOR_RED = Color.rgb(0xf7, 0x00, 0x00);
    public static final int COLOR_DIMMER_TEXT_OVER_IMAGE = Color.argb(128, 0x00, 0x00, 0x00);

    /**
     * Starts out equal to COLOR_RED but is not final, so configuration may replace it. Read it at
     * use time instead of caching it.
     */
    public static int buttonIconColor = COLOR_RED;

    /**
     * Both colors are 0, which is fully transparent black, so this gradient draws nothing visible.
     */
    public static GradientBackground transparentBackground = new GradientBackground(
        GradientOrientation.HORIZONTAL, 0, 0);
    /**
     * Derived from opaque white at 0.10 opacity by getColorByOpacity. It is initialised while the
     * class loads, so that method has to work before any configuration is parsed.
     */
    public static final int DEFAULT_POSTER_TEXT_COLOUR = getColorByOpacity(Color.rgb(255, 255, 255), 0.10f);
    public static GradientBackground gradientDefaultPosterBackground = new GradientBackground(
        GradientOrientation.VERTICAL, Color.rgb(0x36, 0x5d, 0x63), Color.rgb(0x1c, 0x2e, 0x49));
    public static GradientBackground gradientDefaultPosterChannelLogoBackground = new GradientBackground(
        GradientOrientation.VERTICAL, Color.argb(0, 0, 0, 0), Color.argb(0xcc, 0, 0, 0));
    public static int guideSeparatorColor = Color.rgb(0x48, 0x48, 0x48);
    public static float videoOverlayTransparency = (float)0.5;

    public static float guideChannelListHeaderAlpha = (float)0.10;
    public static float guideChannelListDividerAlpha = (float)0.20;

    /**
     * Not final, so configuration may change how many days of catch-up the channel page spans. The
     * future days value works the same way.
     */
    public static int CHANNEL_PAGE_CATCHUP_DAYS = 10;
    public static int CHANNEL_PAGE_FUTURE_DAYS = 10;
    public static final int FILTER_CONTAINER_TV_FEATURED_ITEM_COUNT = 4;
    public static final int FILTER_CONTAINER_STORE_PROMOTIONS_ITEM_COUNT = 6;
    public static boolean isStoreBrandingEnable = true;
    /**
     * Mutable default item count. It can be changed at runtime unlike the final per-container
     * counts.
     */
    public static int FILTER_CONTAINER_DEFAULT_ITEM_COUNT = 10;
    public static final int FILTER_CONTAINER_HERO_BANNER_ITEM_COUNT = 10;
    public static int FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD = 10;
    /**
     * A count of 0 marks a filter container as unlimited, not as empty. Code that compares item
     * counts must check for this value first.
     */
    public static final int FILTER_CONTAINER_UNLIMITED_ITEM_COUNT = 0;
    public static int CHANNEL_PAGE_FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD = 10;

    // Default volume of the Player
    public static int PLAYER_VOLUME = 0;
    public static int PLAYER_MIN_VOLUME = 0;
    /**
     * The upper bound of the 0..15 player volume scale, inclusive of both ends.
     */
    public static int PLAYER_MAX_VOLUME = 15;
    // Orientation
    public static UiOrientationType uiOrientationType = UiOrientationType.UNKNOWN;

    // Analytics Params List to be used for the Content Views
    public static Map<String, Object> analyticsParamsList = new HashMap<String, Object>();
    public static Map<String, Object> analyticsParamsListPlayback = new HashMap<String, Object>();


    // ----------------------------------------------------------------------------------------------------------------
    // COMMON MEMBER DEFINITIONS
    // ----------------------------------------------------------------------------------------------------------------

    // Channels Page
    public final static Map<ChannelPageContentView.ChannelPageConfig, List<ChannelPageContentView.ChannelPageDescriptor>> channelPageConfig =
        new HashMap<ChannelPageContentView.ChannelPageConfig, List<ChannelPageContentView.ChannelPageDescriptor>>();
    // Search Swimlanes
    public final static List<SearchContentView.SearchSwimlaneDescriptor> searchSwimlaneConfig = new ArrayList<SearchContentView.SearchSwimlaneDescriptor>();

    // Download quality settings
    public static final List<ColorStyle> downloadQualitySettings = new ArrayList<ColorStyle>();

    public static DownloadNetworkSetting downloadNetworkPreference = new DownloadNetworkSetting();

    // Overlay gradients
    public static GradientBackground channelPageBackgroundGradient = new GradientBackground(
        GradientOrientation.VERTICAL, Color.argb(0x99, 0x00, 0x00, 0x00), Color.argb(0x99, 0x00, 0x00, 0x00));
    public static GradientBackground channelPageVerticalBackgroundGradient = new GradientBackground(
        GradientOrientation.VERTICAL, Color.argb(0x4c, 0x10, 0x10, 0x10), Color.argb(0xff, 0x10, 0x10, 0x10));
    public static GradientBackground backgroundGradient = new GradientBackground(GradientOrientation.VERTICAL,
        Color.rgb(0x10, 0x10, 0x10), Color.rgb(0x10, 0x10, 0x10));
    public static GradientBackground drawerTransparentGradient = new GradientBackground(GradientOrientation.VERTICAL,
        Color.argb(0xcc, 0x00, 0x00, 0x00), Color.argb(0xcc, 0x00, 0x00, 0x00));
    /**
     * Alpha is 0 at both ends, so the background is invisible. This does the same job as
     * transparentBackground but runs vertically.
     */
    public static GradientBackground transparentGradient = new GradientBackground(GradientOrientation.VERTICAL,
        Color.argb(0, 0x00, 0x00, 0x00), Color.argb(0, 0x00, 0x00, 0x00));


    // Hamburger Menu
    public static GradientBackground drawerItemGradient = new GradientBackground(GradientOrientation.HORIZONTAL, 0, 0);
    public static int drawerItemDividerColor = Color.argb(0x19, 0xff, 0xff, 0xff);
    public static GradientBackground drawerLayoutBackgroundGradient = new GradientBackground(
        GradientOrientation.VERTICAL, Color.rgb(0x3b, 0x3b, 0x3b), Color.rgb(0x00, 0x00, 0x00));
    public static GradientBackground drawerLogoBackgroundGradient = new GradientBackground(GradientOrientation.VERTICAL,
        Color.argb(0x66, 0x00, 0x00, 0x00), Color.argb(0x66, 0x00, 0x00, 0x00));

    public static GradientBackground drawerSettingsHeaderBackgroundGradient = new GradientBackground(
        GradientOrientation.VERTICAL, Color.argb(0x00, 0x00, 0x00, 0x00), Color.argb(0x00, 0x00, 0x00, 0x00));

    public static GradientBackground drawerItemHighlighterStripGradient = new GradientBackground(
        GradientOrientation.VERTICAL, Color.argb(0xcc, 0xff, 0xff, 0xff), Color.argb(0xcc, 0xff, 0xff, 0xff));

    /**
     * All sizes are zero and the image is null, so nothing is drawn until configuration supplies
     * one. Only the 18 differs from the status bar logos.
     */
    public static OperatorLogo drawerOperatorLogo = new OperatorLogo(null, 0, 0, 0, 0, 18, false);
    public static TextColorSet hamburgerTextColors = new TextColorSet(Color.parseColor("#B3FFFFFF"),
        Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"));
    /**
     * All three states are 0, meaning transparent, until configuration assigns colors.
     */
    public static TextColorSet drawerSettingsHeaderTextColor = new TextColorSet(0, 0, 0);

    // Indicators
    public static TextColorSet actionItemsBorderColor = new TextColorSet(Color.argb(0x7f, 0xeb, 0xeb, 0xeb),
        Color.rgb(0xeb, 0xeb, 0xeb), Color.GRAY);
    public static ProgressBarColors indicatorColor = new ProgressBarColors(Color.rgb(0xeb, 0xeb, 0xeb), Color.WHITE,
        Color.argb(0x33, 0xeb, 0xeb, 0xeb), Color.WHITE);

    // Main Text Colors
    public static TextColorSet textColors = new TextColorSet(Color.rgb(0xeb, 0xeb, 0xeb), Color.rgb(0xeb, 0xeb, 0xeb),
        Color.GRAY);

    // Swimlane title text color
    public static int swimLaneTitletextColors = Color.rgb(0xeb, 0xeb, 0xeb);

    // Text colors over video
    public static TextColorSet textColorsOnVideo = new TextColorSet(Color.rgb(0xeb, 0xeb, 0xeb),
        Color.rgb(0xeb, 0xeb, 0xeb), Color.GRAY);


    // Event Time Information Text Color
    public static TextColorSet textColorsOnVideoEventTime = new TextColorSet();

    /**
     * Zero here means transparent black. Configuration is expected to overwrite it before the
     * value is shown.
     */
    public static int actionMenuTitleTextColor = 0;

    // Action Buttons Colors
    public static ButtonColors actionButtonColors = new ButtonColors(Color.WHITE, Color.parseColor("#1AFFFFFF"),
        Color.BLACK, Color.parseColor("#80FFFFFF"), Color.GRAY, Color.WHITE);
    public static int actionMenuBorderWidth = 0;
    public static int actionMenuCornerRadius = 2;
    public static int actionMenuIconColor = 0;


    /**
     * Six stops running from transparent to opaque black (alpha 0x00, 0x33, 0x7f, 0xcc, 0xff,
     * 0xff). The last two match, so the final stretch of the gradient is solid.
     */
    public static int[] actionMenuBackgroundGradientArray = { Color.argb(0x00, 0x00, 0x00, 0x00),
        Color.argb(0x33, 0x00, 0x00, 0x00), Color.argb(0x7f, 0x00, 0x00, 0x00), Color.argb(0xcc, 0x00, 0x00, 0x00),
        Color.argb(0xff, 0x00, 0x00, 0x00), Color.argb(0xff, 0x00, 0x00, 0x00) };
    // Default See All text color
    public static int swimlaneSeeAllColor = 0;

    // Hero Banner Text color
    public static int heroBannerTextColor = 0;

    // Buttons Colors
    public static ButtonColors buttonColors = new ButtonColors(Color.WHITE, Color.BLACK, Color.BLACK, Color.WHITE,
        Color.GRAY);

    // Buttons Colors in Video mode
    public static ButtonColors buttonColorsOnVideo = new ButtonColors(Color.WHITE, 0, Color.BLACK, Color.WHITE,
        Color.GRAY);

    // Gradients
    public static GradientBackground gradientOverImage = new GradientBackground(GradientOrientation.VERTICAL, Color
        .argb(0x00, 0x10, 0x10, 0x10), Color.argb(0xff, 0x10, 0x10, 0x10));
    public static GradientBackground gradientNavigationBar = new GradientBackground(GradientOrientation.VERTICAL, Color
        .argb(0xcc, 0x00, 0x00, 0x00), Color.argb(0x00, 0x00, 0x00, 0x00));
    public static GradientBackground gradientActionMenuBackground = new GradientBackground(
        GradientOrientation.VERTICAL, Color.argb(0x99, 0x00, 0x00, 0x00), Color.argb(0x99, 0x00, 0x00, 0x00));
    public static GradientBackground gradientActionMenuTopBackground = new GradientBackground(
        GradientOrientation.VERTICAL, Color.argb(0xff, 0x00, 0x00, 0x00), Color.argb(0xcc, 0x00, 0x00, 0x00));

    // Hub top background
    public static GradientBackground gradientHubTopBackground = new GradientBackground(GradientOrientation.VERTICAL,
        getColorByOpacity(Color.rgb(0x00, 0x00, 0x00), 0.2f), getColorByOpacity(Color.rgb(0x00, 0x00, 0x00), 0.2f));

    // Background dimmer
    public static GradientBackground backgroundDimmerGradient = new GradientBackground(GradientOrientation.VERTICAL,
        getColorByOpacity(Color.TRANSPARENT, 0.0f), Color.BLACK);


    // Nav bar Colour for TV Channel Page
    public static TextColorSet cahnnelPageNavidationBarTextColors = new TextColorSet(Color.WHITE, Color.WHITE,
        Color.GRAY);

    public static GradientBackground gradientSearchBackground = new GradientBackground(GradientOrientation.VERTICAL,
        Color.argb(0xbf, 0x00, 0x00, 0x00), Color.argb(0xbf, 0x00, 0x00, 0x00));
    public static GradientBackground gradientActionMenuNavigationBarGradient = new GradientBackground(
        GradientOrientation.VERTICAL, Color.argb(0xb2, 0x00, 0x00, 0x00), Color.argb(0x00, 0x00, 0x00, 0x00));

    /**
     * Zero here is transparent until configuration sets a real color.
     */
    public static int suggestionsTextColor = 0;

    // Event images' text colors
    public static TextColorSet eventImageTextColors = new TextColorSet(Color.WHITE, Color.WHITE, Color.WHITE);
    public static GradientBackground eventImageBackgroundGradient = new GradientBackground(GradientOrientation.VERTICAL,
        Color.argb(0xff, 0x17, 0x17, 0x17), Color.argb(0xff, 0x41, 0x41, 0x41));
    public static GradientBackground eventVODImageBackgroundGradient = new GradientBackground(
        GradientOrientation.VERTICAL, Color.TRANSPARENT, Color.argb(0xff, 0x00, 0x00, 0x00));

    // Progress bars' colors
    public static ProgressBarColors progressBarColorsSeekEnabled = new ProgressBarColors(Color.WHITE, Color.WHITE,
        Color.GRAY, Color.WHITE);
    public static ProgressBarColors progressBarColorsSeekDisabled = new ProgressBarColors(Color.LTGRAY, Color.LTGRAY,
        Color.DKGRAY, Color.LTGRAY);

    public static ProgressBarColors progressBarColorsOnVideoSeekEnabled = new ProgressBarColors(Color.rgb(255, 255,
        255), Color.rgb(255, 255, 255), Color.rgb(60, 60, 60), Color.rgb(255, 255, 255));

    /**
     * Same values as the seek-enabled colors on video, so seek state makes no visual difference
     * until configuration changes one of them.
     */
    public static ProgressBarColors progressBarColorsOnVideoSeekDisabled = new ProgressBarColors(Color.rgb(255, 255,
        255), Color.rgb(255, 255, 255), Color.rgb(60, 60, 60), Color.rgb(255, 255, 255));

    public static ProgressBarColors volumeBarColorsOnVideo = new ProgressBarColors(Color.LTGRAY, Color.LTGRAY,
        Color.DKGRAY, Color.LTGRAY);

    // Colors for popups and dialogs
    public static TextColorSet popupTextColors = new TextColorSet(Color.argb(0x7f, 0xeb, 0xeb, 0xeb), Color.rgb(0xeb,
        0xeb, 0xeb), Color.rgb(0xeb, 0xeb, 0xeb));
    public static GradientBackground popupBackgroundGradient = new GradientBackground(GradientOrientation.VERTICAL, Color
        .rgb(0x42, 0x42, 0x42), Color.rgb(0x42, 0x42, 0x42));
    /**
     * The zero entries are transparent, so only the first and fourth colors are visible by
     * default.
     */
    public static ButtonColors popupButtonColors = new ButtonColors(Color.rgb(0xeb, 0xeb, 0xeb), 0, 0, Color.rgb(100,
        100, 100), 0);
    public static int popupCornersRadius = 2;

    // Player Popups
    public static GradientBackground playerpopupBackgroundGradient = new GradientBackground(
        GradientOrientation.HORIZONTAL, Color.argb(0xE5, 0x00, 0x00, 0x00), Color.argb(0xE5, 0x00, 0x00, 0x00));

    // Common Button Gradient Background
    public static GradientDrawable buttonGradientBackground = new GradientDrawable();

    // OSD texts colors
    public static TextColorSet osdTextColors = new TextColorSet(Color.WHITE, Color.WHITE, Color.WHITE);

    // Status bar top gradient
    public static GradientBackground statusBarTopBackgroundGradient = new GradientBackground(
        GradientOrientation.VERTICAL, Color.rgb(0x10, 0x10, 0x10), Color.rgb(0x10, 0x10, 0x10));

    // Status bar bottom gradient
    public static GradientBackground statusBarBottomBackgroundGradient = new GradientBackground(
        GradientOrientation.HORIZONTAL, Color.argb(0x4c, 0x00, 0x00, 0x00), Color.argb(0x4c, 0x00, 0x00, 0x00));

    public static GradientBackground statusBarBottomContainerBackgroundGradient = new GradientBackground(
        GradientOrientation.HORIZONTAL, Color.argb(0xbf, 0x26, 0x26, 0x26), Color.argb(0xbf, 0x26, 0x26, 0x26));

    public static GradientBackground statusBarVerticalPersistentMenuBackgroundGradient = new GradientBackground(
        GradientOrientation.VERTICAL, Color.argb(0xcc, 0x35, 0x35, 0x35), Color.argb(0xcc, 0x00, 0x00, 0x00));

    // Persistent menu background
    public static GradientBackground statusBarPersistentMenuBackgroundGradient = new GradientBackground(
        GradientOrientation.HORIZONTAL, Color.argb(0x4c, 0x00, 0x00, 0x00), Color.argb(0x4c, 0x00, 0x00, 0x00));

    public static GradientBackground statusBarPersistentMenuBContainerBackgroundGradient = new GradientBackground(
        GradientOrientation.HORIZONTAL, Color.argb(0xbf, 0x26, 0x26, 0x26), Color.argb(0xbf, 0x26, 0x26, 0x26));

    // Persistent menu header
    public static TextColorSet statusBarPersistentMenuTextColors = new TextColorSet(Color.argb(0x7f, 0xeb, 0xeb, 0xeb),
        Color.rgb(0xeb, 0xeb, 0xeb), Color.rgb(0xeb, 0xeb, 0xeb));

    // status bar top
    public static TextColorSet statusBarTopTextColors = new TextColorSet(Color.parseColor("#B3FFFFFF"),
        Color.parseColor("#FFF4F4F4"), Color.parseColor("#FFF4F4F4"));

    public static TextColorSet actionBarStatusBarTopTextColors = new TextColorSet(Color.parseColor("#B3FFFFFF"),
        Color.parseColor("#FFF4F4F4"), Color.parseColor("#FFF4F4F4"));


    public static TextColorSet settingsMenuItemTextColors = new TextColorSet(Color.parseColor("#B3FFFFFF"),
        Color.parseColor("#FFF4F4F4"), Color.parseColor("#FFF4F4F4"));

    /**
     * Opaque white packed as ARGB. With navigationBarLineHeight at 0 the line does not show until
     * a height is configured.
     */
    public static int navigationBarLineColor = 0xffffffff;
    public static int navigationBarLineHeight = 0;

    // status bar bottom
    public static TextColorSet statusBarBottomTextColors = new TextColorSet(Color.argb(0x7f, 0xeb, 0xeb, 0xeb),
        Color.rgb(0xeb, 0xeb, 0xeb), Color.rgb(0xeb, 0xeb, 0xeb));

    // Background
    public static BackgroundConfig background = new BackgroundConfig();

    // Operator logo
    public static OperatorLogo statusBarOperatorLogo = new OperatorLogo(null, 0, 0, 0, 0, 0, false);
    public static OperatorLogo statusBarOperatorLogoEnd = new OperatorLogo(null, 0, 0, 0, 0, 0, false);

    /**
     * Default-constructed range, filled from configuration before use.
     */
    public static IntRange statusBarPositionHorizontal = new IntRange();
    public static IntRange statusBarPositionVertical = new IntRange();

    // Status bar selected gradient
    public static GradientBackground statusBarSelectedBackground = new GradientBackground(GradientOrientation.VERTICAL,
        Color.argb(0x00, 0x10, 0x10, 0x10), Color.argb(0x00, 0x10, 0x10, 0x10));

    // Settings Selection Item Colors
    public static TextColorSet settingsSelectionItemColors = new TextColorSet(0, 0, 0);

    public static TextColorSet intermediateLoginButtonTextColor = new TextColorSet(Color.rgb(0x1e, 0x1e, 0x1e),
        Color.rgb(0x1e, 0x1e, 0x1e), Color.rgb(0x1e, 0x1e, 0x1e));
    public static GradientBackground intermediateLoginButtonBackgroundGradient = new GradientBackground(
        GradientOrientation.VERTICAL, Color.rgb(0xeb, 0xeb, 0xeb), Color.rgb(0xeb, 0xeb, 0xeb));

    // UI typeface mapping
    public static boolean isDefaultUiConfigDone = false;
    /**
     * Filled while the default UI configuration is applied. A typeface type that has no entry
     * yields null.
     */
    public static final Map<UiTypefaceType, UiTextTypeface> typefaceToUiTextTypefaceMap = new HashMap<UiTypefaceType, UiTextTypeface>();

    // Configuration properties.
    public static final List<NavigationBarView.MainSectionDescriptor> mainSectionsList = new ArrayList<NavigationBarView.MainSectionDescriptor>();
    // KID Configuration properties.
    public static final List<NavigationBarView.MainSectionDescriptor> kidsMainSectionsList = new ArrayList<NavigationBarView.MainSectionDescriptor>();
    // Guest Configuration properties.
    public static final List<NavigationBarView.MainSectionDescriptor> guestMainSectionsList = new ArrayList<NavigationBarView.MainSectionDescriptor>();
    // Bottom Bar Tabs.
    public static final List<NavigationBarView.MainSectionDescriptor> bottomBarSectionsList = new ArrayList<NavigationBarView.MainSectionDescriptor>();
    public static final List<NavigationBarView.MainSectionDescriptor> persistentMenuBarSectionsList = new ArrayList<NavigationBarView.MainSectionDescriptor>();

    public static List<NavigationBarView.DefaultMainSectionDescriptor> defaultMainSectionDescriptorList = new ArrayList<NavigationBarView.DefaultMainSectionDescriptor>();


    /**
     * These final collections are shared by reference. They are filled and cleared in place, never
     * reassigned, so any view holding a reference sees later updates.
     */
    public static final List<ConfigEntry> modes = new ArrayList<ConfigEntry>();

    public static final BusinessRules businessRules = new BusinessRules();
    /**
     * Keyed by section type, whereas the iaSection maps below are keyed by descriptor objects.
     * Those keys must keep a stable equals/hashCode or lookups miss.
     */
    public static final Map<NavigationBarView.MainSectionType, List<MainHubContentView.MainSectionContentFilterDescriptor>> mainSectionToContentFiltersMap = new HashMap<NavigationBarView.MainSectionType, List<MainHubContentView.MainSectionContentFilterDescriptor>>();
    public static final Map<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>> iaSectionToContentFiltersMap = new HashMap<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>>();
    // KID MSV Filter.
    public static final Map<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>> kidsIaSectionToContentFiltersMap = new HashMap<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>>();
    // Guest MSV Filter.
    public static final Map<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>> guestIaSectionToContentFiltersMap = new HashMap<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>>();
    /**
     * Keyed by custom section name. A missing name yields null, not an empty list.
     */
    public static final Map<String, List<MainHubContentView.MainSectionContentFilterDescriptor>> customSectionToContentFiltersMap = new HashMap<String, List<MainHubContentView.MainSectionContentFilterDescriptor>>();

    /**
     * Filled from configuration. A content type without an entry yields null here, so the caller
     * has to pick its own ratio.
     */
    public static final Map<UiContentType, UiImageOrientationType> contentTypeToPreferredRatioMap = new HashMap<UiContentType, UiImageOrientationType>();

    public static final List<SettingsContentView.SettingsMenuItemDescriptor> settingsMenuItemList = new ArrayList<SettingsContentView.SettingsMenuItemDescriptor>();

    /**
     * Maps configuration strings to a zapping direction. Lookups for a key that is absent return
     * null, so callers need a default such as NATURAL.
     */
    public static final Map<String, UiZappingDirectionType> zappingDirectionTypeMap = new HashMap<String, ClientUiCommon.UiZappingDirectionType>();

    public static final List<ActionMenuContentView.ActionType> timelineActions = new ArrayList<ActionMenuContentView.ActionType>();

    public static final List<ActionMenuContentView.ActionType> actionMenuActions = new ArrayList<ActionMenuContentView.ActionType>();

    // Case
    public static final TextCase defaultCase = new TextCase(TextCaseMode.REGULAR);
    public static final TextCase mainMenuCase = new TextCase(TextCaseMode.UPPERCASE);
    public static final TextCase backLabelCase = new TextCase(TextCaseMode.UPPERCASE);
    public static final TextCase popupTitleCase = new TextCase(TextCaseMode.UPPERCASE);
    public static final TextCase popupMsgCase = new TextCase(TextCaseMode.REGULAR);
    public static final TextCase eventTitleCase = new TextCase(TextCaseMode.REGULAR);
    public static final TextCase editorialInfoCase = new TextCase(TextCaseMode.REGULAR);
    public static TextCase buttonCase = new TextCase(TextCaseMode.UPPERCASE);
    /**
     * Chosen once, at class load, from AppConfig.quirks_projectKD. Changing that flag after
     * ClientUiCommon is first touched has no effect on this case.
     */
    public static final TextCase eventTitleGuidePortraitCase = new TextCase(AppConfig.quirks_projectKD ? TextCaseMode.REGULAR
        : TextCaseMode.UPPERCASE);
    /**
     * Copies the mode that defaultCase has at class load (REGULAR). Changing defaultCase later
     * does not move this value, because a new TextCase is built from the mode read at that moment.
     */
    public static final TextCase swimlaneTitleCase = new TextCase(defaultCase.getMode());
    /**
     * Built from defaultCase's mode at class load, like swimlaneTitleCase. It stays REGULAR even
     * if defaultCase is altered afterwards.
     */
    public static final TextCase actionButtonTitleCase = new TextCase(defaultCase.getMode());
    /**
     * Built from defaultCase's mode at class load. The declaration order matters: defaultCase must
     * be declared above these three lines, or they would read it while it is still null.
     */
    public static final TextCase statusBarTitleCase = new TextCase(defaultCase.getMode());

    // Device specifications
    public static int mPhysicalHeight = 0;

    // Android status bar configuration
    public static int androidStatusBarWidth = 0;
    public static int androidStatusBarHeight = 0;
    public static int androidNavigationBarWidth = 0;
    public static int androidNavigationBarHeight = 0;
    public static int androidNavigationbackTitleMargin = 0;
    public static int itemPadding = 0;

    // Login Logo
    public static int loginLogoSizeWidth = 0;

    // Login logo top offset ratio
    public static int loginLogoTopMarginRatio = 0;

    // Padding applied to text that is between icons in action buttons
    public static int actionButtonTextPadding = 0;

    // The height of the title bar at the top of some screens
    public static int statusBarHeight = 0;

    // The distance between the top of a status bar icon and the top of the
    // status bar
    public static int statusBarTopMargin = 0;

    // The distance between the bottom of a status bar icon and the bottom of
    // the status bar
    public static int statusBarBottomMargin = 0;
    /**
     * This field holds a separate height value next to statusBarHeight. Nothing in this class
     * copies one into the other, so each must be assigned on its own.
     */
    public static int statusBarHeightPrev;

    // The distance between the side of a status bar icon and the side of the
    // screen
    public static int statusBarSideMargin = 0;

    /**
     * Derived from a 380-unit value scaled by screen height over nominal height. Later feeds
     * filterInfoContainerWidth, the classification item width and the search suggestion offset.
     */
    public static int statusBarSideOffset = 0;

    // The size of icons in the status bar
    public static int statusBarButtonSize = 0;

    public static int statusBarTextHeight = 0;

    public static int statusBarTextFontSize = 0;

    public static int statusBarBackFontSize = 0;
    /**
     * Typeface defaults are set at class initialization, so they apply even if no configuration
     * step ever overrides them.
     */
    public static UiTypefaceType statusBarTextTypeface = UiTypefaceType.LIGHT;

    public static int statusBarSideMarginAndroid = 0;

    /**
     * Copied from statusBarHeight once that has been computed.
     */
    public static int statusBarHeightAndroid = 0;

    public static int searchStatusBarTopMarginAndroid = 0;

    public static int searchStatusBarBottomMarginAndroid = 0;
    public static int statusBarBackButtonLeftAndroid = 0;

    public static int statusBarContainerHeight = 0;

    public static int progressLoaderHeight = 0;
    public static int progressLoaderWidth = 0;
    
    // kids related
    public static GradientBackground kidsPageBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(0x99, 0, 0, 0), Color.argb(0x99, 0, 0, 0));

    // Kids pages
    public static int kidsPageExitImgPadding = 0;
    public static int kidsExitTopMargin = 0;
    public static int kidsExitEndMargin = 0;
    public static int kidsExitTextSize = 0;
	/**
	 * The kids exit text defaults to BOLD, unlike statusBarTextTypeface, which defaults to LIGHT.
	 */
	public static UiTypefaceType kidsExitTextTypeFace = UiTypefaceType.BOLD;
    public static int kidsExitTextWidth = 0;
    public static int kidsExitTextHeight = 0;
    public static int kidsExitTextLeftPadding = 0;
    public static int kidsExitTextTopPadding = 0;
    public static int kidsExitTextRightPadding = 0;
    public static int kidsExitTextBottomPadding = 0;
    public static int kidsOperatorLogoTopMargin = 0;	
	
	/**
	 * Color.rgb always yields an opaque color, with alpha 0xFF. Only the argb calls in this class
	 * produce translucent values.
	 */
	public static int kidsExitTextBorderColor = Color.rgb(0xEB, 0xEB, 0xEB);
    public static int kidsExitTextBorderWidth = 0;
    public static int kidsExitTextBorderRadius = 0;
    public static int kidsProfileLogoHeight = 0;
    public static int kidsFullScreenSwimLaneTopMargin = 0;
    public static int kidsSwimelaneTitleTextSize = 0;
	/**
	 * Swimlane titles and "see all" use the CUSTOM_ typefaces rather than the standard weights, so
	 * they follow whatever custom font is mapped to those constants.
	 */
	public static UiTypefaceType kidsSwimelaneTitleTextTypeFace = UiTypefaceType.CUSTOM_BOLD;
    public static int kidsSwimelaneSeeAllTextSize = 0;
	public static UiTypefaceType kidsSwimelaneSeeAllTextTypeFace = UiTypefaceType.CUSTOM_REGULAR;
    public static int kidsNavigationBarTopHeight = 0;
    public static int kidsTitleLeftMargin = 0;
    public static int kidsTitleTopMargin = 0;
    public static int kidsTitleTextSize = 0;
	public static UiTypefaceType kidsTitleTextTypeFace = UiTypefaceType.BOLD;
    public static int kidsBackButtonHeight = 0;
    public static int kidsBackButtonStrokeWidth = 0;
    /**
     * This value is opaque, and it is the only non-grey color default in the kids navigation
     * block.
     */
    public static int kidsBackButtonBackgroundColor = Color.rgb(0xED, 0x1E, 0x79);
    public static int kidsBackButtonStrokecolor = Color.rgb(0xEB, 0xEB, 0xEB);
    public static int kidsBackButtonFontSize = 0;
    public static int kidsBackButtonTopMargin = 0;
    public static int kidsBackButtonStartMargin = 0;
    public static int kidsChannelLogoMarginEnd = 0;
    public static int kidsChannelLogoTopMargin = 0;
    public static int kidsChannelLogoHeight = 0;
    public static int kidsChannelTitleLeftMargin = 0;
    public static int kidsEventTitleLeftMargin = 0;
    public static int kidsEventTitleTextSize = 0;
    public static UiTypefaceType kidsEventTitleTextTypeFace = UiTypefaceType.MEDIUM;
    public static int kidsChannelTitleTextSize = 0;
    public static UiTypefaceType kidsChannelTitleTextTypeFace = UiTypefaceType.BOLD;
    public static int kidsEventTitleTextHeight = 0;
    public static int kidsChannelTitleTextHeight = 0;
    public static int kidsChannelTitleTextColor = Color.rgb(0xEB, 0xEB, 0xEB);
    public static int kidsPageMarginStart = 0;
    public static int kidsSwimelaneTopMargin = 0;
    public static int kidsSwimelaneBottomMargin = 0;
    public static int kidsPageSeeAllMarginEnd = 0;
    public static int kidsEventItemBorderWidth = 0;
    public static int kidsEventItemBorderShadeWidth = 0;
    public static int kidsEventItemPosterWidth = 0;
    public static int kidsEventItemPosterHeight = 0;
    public static int kidsEventItemPosterRadius = 0;
    public static int kidsEventItemPosterRightMargin = 0;
	public static int kidsEventItemPosterBorderColor = Color.rgb(0xEB, 0xEB, 0xEB);
	/**
	 * Alpha 0x33 is 51 out of 255, about 20% opacity black.
	 */
	public static int kidsEventItemPosterShadowColor = Color.argb(0x33, 0x00, 0x00,0x00);
    public static int KidsFullScreenPosterItemTopMargin = 0;
    public static int KidsFullScreenPosterItemRightMargin = 0;
    public static int kidsChannelItemPosterWidth = 0;
    public static int kidsChannelItemPosterHeight = 0;
    public static int kidsChannelItemLogoWidth = 0;
    public static int kidsChannelItemLogoHeight = 0;
    public static int kidsChannelItemLogoTopMargin = 0;
    public static int kidsChannelItemLogoLeftMargin = 0;
    public static int kidsChannelItemPosterRadius = 0;
	/**
	 * Vertical gradient from fully transparent black (alpha 0x00) to about 50% black (alpha 0x7F =
	 * 127/255).
	 */
	public static GradientBackground kidsDefaultPosterChannelLogoBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(0x00, 0, 0, 0), Color.argb(0x7F, 0, 0, 0));

    public static int recommendationDialogWebviewWidth = 0;

    public static int recommendationDialogWebviewHeight = 0;

    public static int recommendationDialogWebviewMarginTop = 0;
    public static int recommendationDialogWebviewMarginLeftRight;
    public static int recommendationDialogWebviewMarginBottom;
    
    public static int recommendationAlertDialogWidth;
    public static int recommendationAlertDialogHeight;
    public static int bingeContainerBottomMargin = 0;
	public static int bingeContainerRightMargin ;
	public static int bingeEventPosterWidth; 
	public static int bingeEventPosterHeight ;

	public static int bingeEventDurationTextSize ;
	public static int bingeEventDurationBottomtMargin ;

	public static int bingeEventTitleTextSize ; 
	public static int bingeEventTitleBottomtMargin;
	
	public static int bingeEventNextTextSize ;
	public static int bingeEventRemainingSecTextSize;
	public static int bingeEventNextBottomtMargin ;
	
	public static int bingeEventRemainingTimeLeftMargin ;
	
	public static int bingeCircularProgressWidth ;
	public static int bingeCircularProgressHeight;
	
	public static int bingeProgressRightMargin ;
	public static int bingeProgressBottomMargin;
	
	public static int bingeCircularProgressStrokeWidth;
	
	/**
	 * Despite the "Sec" in its name, this value is in milliseconds: 10 * 1000 = 10000 ms, which is
	 * 10 seconds. Treating it as seconds would make it about 2.8 hours.
	 */
	public static int bingeAutoplaySec = 10 * 1000;

	/**
	 * Constants used for the action menu related to single video playback
	 * The dimensions refer to the maximize icon.
	 */
    public static int actionMenuMaximizeIconWidth;
    public static int actionMenuMaximizeIconHeight;
    public static int actionMenuMaximizeIconRightOffset;
    public static int actionMenuMaximizeIconBottomMargin;
    
    /**
     * The distance between the action menu and the video seek bar.
     */
    public static int actionMenuSeekbarRightOffset;
    
	/**
	 * Parental lock background color for action menu 
	 */
    public static int actionMenuParentalLockBackground = 0xFF888888;
    
    
    /**
     * This is computed during static initialization by the inherited getColorByOpacity. Java
     * initializes UiCommonBase before this class, so that method is callable here. The 0.7f
     * argument sets this text apart from the title, which uses the same base color with no opacity
     * call.
     */
    public static int bingeEventNextTextColor = getColorByOpacity(Color.rgb(0xeb, 0xeb, 0xeb), 0.7f);

    public static int bingeEventRemainingSecTextColor = Color.rgb(0xeb, 0xeb, 0xeb);
    
    public static int bingeEventTitleTextColor = Color.rgb(0xeb, 0xeb, 0xeb);
    
    /**
     * Same derivation as bingeEventNextTextColor. Changing one of these does not change the other.
     */
    public static int bingeEventDurationTextColor = getColorByOpacity(Color.rgb(0xeb, 0xeb, 0xeb), 0.7f);
    
    /**
     * The background ring and the progress stroke are both opaque greys. The light background
     * against the darker progress gives the contrast.
     */
    public static int bingeCircularProgressBackgroundColor = Color.rgb(0xf2, 0xf2, 0xf2);
    public static int bingeCircularProgressColor = Color.rgb(0x79, 0x79, 0x79);
    
    /**
     * Static initializers run in textual order. This gradient, like the colors above, is built
     * once, when the class is first used, and does not follow later changes to the binge text
     * colors.
     */
    public static GradientBackground bingePosterBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, 
														                                     getColorByOpacity(Color.rgb(0, 0, 0), 0), 
														                                     getColorByOpacity(Color.rgb(0, 0, 0), 0.8f));
    
    /**
     * Among the binge typefaces, only the remaining-seconds text defaults to BOLD.
     */
    public static UiTypefaceType bingeEventDurationTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType bingeEventTitleTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType bingeEventNextTextTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType bingeEventRemainingSecTypeface = UiTypefaceType.BOLD;
    
    /*
     * New Channel Bar Section Constants
     */
    public static UiTypefaceType statusBarTextSelectedTypeface = UiTypefaceType.BOLD;

	public static int mainSectionVisibleCount = 0;
    public static int statusBarTextSecondaryHeight;
    public static int statusBarTextSecondaryFontSize;
	public static int navigationBarBottomTextSecondaryFontSize = 0;
	public static int navigationBarPersistentMenuTextSecondaryFontSize = 0;
    public static UiTypefaceType statusBarTextSecondaryTypeface = UiTypefaceType.REGULAR;
    public static int statusBarCrumbtrailHeight;
    public static int statusBarCrumbtrailWidth;
    public static int statusBarCrumbtrailFontSize;
    public static UiTypefaceType statusBarCrumbtrailTypeface = UiTypefaceType.LIGHT;
    /**
     * The maximum number of lines to display in a status bar notification
     */
    public static int statusBarNotificationMaxLines = 3;
    
    /**
     * The height of each line of text in a status bar notification
     */
    public static int statusBarNotificationHeight;
    
    /**
     * The font size in points for text in a status bar notification
     */
    public static int statusBarNotificationFontSize;
    
    public static UiTypefaceType statusBarNotificationTypeface = UiTypefaceType.REGULAR;

    public static int statusBarImageWidth = 0;
    public static int statusBarImageHeight;
    public static UiTypefaceType emergencyAlertNotificationTitleTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType emergencyAlertNotificationMessageTypeface = UiTypefaceType.LIGHT;
    public static UiTypefaceType emergencyAlertNotificationButtonTypeface = UiTypefaceType.LIGHT;
	public static int navigationBarBottomHeight = 0;
    public static int navigationBarBottomItemPaddingLeft;
	public static int navigationBarBottomItemPaddingRight = 0;
	public static int navigationBarBottomItemMarginEnd = 0;
	public static int navigationBarBottomImageTop = 0;
	public static int navigationBarBottomImageSize = 0;
    public static int navigationBarBottomTextTopMargin;
	public static int navigationBarPersistentMenuHeight = 0;
    public static int navigationBarPersistentMenuItemMarginLeft;
	public static int navigationBarPersistentMenuItemMarginRight = 0;
    public static int navigationBarPersistentMenuItemMarginStart;
    public static int navigationBarPersistentDividerMargin;
    public static int navigationBarPersistentDividerWidth;
    /**
     * With no initializer this is int 0, which as an ARGB color is fully transparent. Dividers
     * stay invisible until it is assigned.
     */
    public static int navigationBarPersistentDividerColor;

    /*
     *  EVENT ITEM
     */
    
    /**
     * The width of an event item (epg, multiview etc.)
     */
    public static int eventItemWidth; 
    
    /**
     * The height of an event item (epg, multiview etc.)
     */
    public static int eventItemHeight;
    
    /**
     * The height of an event item, when it plays channel onAir (epg, multiview etc.)
     */
    public static int eventItemHeightOnAir;
    /**
     * The imageHeight of an event item, when it plays channel onAir
     */
    public static int eventItemImageHeightOnAir;
    /**
     * The width of an event item, when it plays channel onAir (epg, multiview etc.)
     */
    public static int eventItemWidthOnAir;
    
    /**
     * The height of an event item when it is in landscape orientation
     */
    public static int eventItemHeightVodLandscape;
    
    /**
     * The width of an event item when it is displayed as a poster
     */
    public static int eventItemWidthPoster;
    
    /**
     * The height of an event item when it is displayed as a poster
     */
    public static int eventItemHeightPoster;
    
    /**
     * The width of an event item when it is displayed in featured state (channel preview / accordion otherwise)
     */
    public static int eventItemWidthFeatured;
    
    /**
     * The "Potrait" variants are separate fields from their landscape counterparts and need their
     * own values.
     */
    public static int eventItemWidthFeaturedPotrait;
    
    /**
     * The height of an event item when it is displayed in featured state (channel preview / accordion otherwise)
     */
    public static int eventItemHeightFeatured;
    public static int eventItemHeightFeaturedPotrait;
    /**
     * The width of an event item when it is displayed in featured state in poster mode (series/screensaver detail, vod player)
     */
    public static int eventItemWidthFeaturedPoster;
    /**
     * The height of an event item when it is displayed in featured state in poster mode (series/screensaver detail, vod player)
     */
    public static int eventItemHeightFeaturedPoster;
    
    /**
     * The width of an event item when it is displayed in shop mode
     */
    public static int eventItemWidthShop;
    
    /**
     * The height of an event item when it is displayed in shop mode
     */
    public static int eventItemHeightShop;
    
    /**
     * The width of an event item when it is displayed in classification mode (player, event detail)
     */
    public static int eventItemWidthClassification;
    
    /**
     * The height of an event item when it is displayed in classification mode (player, event detail)
     */
    public static int eventItemHeightClassification;
    
    /**
     * The width of an event item when it is displayed in full content mode (player and event detail replay channels)
     */
    public static int eventItemWidthFullContent;
    
    /**
     * The height of an event item when it is displayed in full content mode (player and event detail replay channels)
     */
    public static int eventItemHeightFullContent;
    /**
     * This is an on-air variant of eventItemHeightFullContent and starts at 0, like all other
     * unset sizes.
     */
    public static int eventItemHeightFullContentOnAir;
    /**
     * The height of an event item when it is displayed in full content mode in VOD / recording (player)
     */
    public static int eventItemHeightFullContentVOD;
    
    /**
     * The width of an event item when it is displayed in full content mode in VOD / recording (player)
     */
    public static int eventItemWidthFullContentVOD;
    
    /**
     * The width of an event item when it is displayed in full content mode in VOD / poster mode (series detail)
     */
    public static int eventItemWidthFullContentPoster;
    
    /**
     * The height of an event item when it is displayed in full content mode in VOD / poster mode (series detail)
     */
    public static int eventItemHeightFullContentPoster;
    
    /**
     * Both full-content classification dimensions start at 0 and have no comment of their own.
     * They are distinct from eventItemWidthClassification and eventItemHeightClassification.
     */
    public static int eventItemWidthFullContentClassification;

    public static int eventItemHeightFullContentClassification;
    
    public static int eventItemChannelInfoFontSizeCatchup;
    
    public static int eventItemChannelInfoHeightCatchup;
    
    public static int eventItemHeightFullContentCatchupChannel;
    
    public static int eventItemInformationUnderImageHeightVOD;
    
    public static int eventItemInformationUnderImageHeight; 
    public static int eventItemInformationUnderImageHeightPotrait;
    
    /**
     * The height of the image with fixed width, height in an intermediate state (not normal, album, nor full content)
     */
    public static int eventItemImageHeightFixed;
    
    /**
     * The height of an event item with fixed width, height in an intermediate state (not normal, album, nor full content)
     */
    public static int eventItemHeightFixed;

    /**
     * The width of the image in an album state
     */
    public static int eventItemImageWidth;
    
    /**
     * The height of the image in an album state
     */
    public static int eventItemImageHeight;
    
    /**
     * The width of an event item image when it is displayed as a poster
     */
    public static int eventItemImageWidthPoster;
    
    /**
     * The height of an event item image when it is displayed as a poster
     */
    public static int eventItemImageHeightPoster;
    
    /**
     * The width of an event item image when it is displayed in featured state (channel preview / accordion otherwise)
     */
    public static int eventItemImageWidthFeatured;
    
    public static int eventItemImageWidthFeaturedPotrait;
    
    /**
     * The height of an event item image when it is displayed in featured state (channel preview / accordion otherwise)
     */
    public static int eventItemImageHeightFeatured;
    public static int eventItemImageHeightFeaturedPotrait;
    
    /**
     * The width of an event item image when it is displayed in featured state in poster mode (series/screensaver detail, vod player)
     */
    public static int eventItemImageWidthFeaturedPoster;
    
    /**
     * The height of an event item image when it is displayed in featured state in poster mode (series/screensaver detail, vod player)
     */
    public static int eventItemImageHeightFeaturedPoster;
    
    /**
     * The width of an event item image when it is displayed in classification mode (player, event detail)
     */
    public static int eventItemImageWidthClassification;
    
    /**
     * The height of an event item image when it is displayed in classification mode (player, event detail)
     */
    public static int eventItemImageHeightClassification;
    
    /**
     * The width of an event item image when it is displayed in full content mode (player and event detail replay channels)
     */
    public static int eventItemImageWidthFullContent;
    
    /**
     * The height of an event item image when it is displayed in full content mode (player and event detail replay channels)
     */
    public static int eventItemImageHeightFullContent;
    
    /**
     * The width of an event item when it is displayed in full content mode in VOD / poster mode (series detail)
     */
    public static int eventItemImageWidthFullContentPoster;
    
    /**
     * The height of an event item when it is displayed in full content mode in VOD / poster mode (series detail)
     */
    public static int eventItemImageHeightFullContentPoster;
    
    public static int eventItemImageWidthFullContentClassification;

    public static int eventItemImageHeightFullContentClassification;
    
    public static int eventItemImageVODTitleLeft;
    public static int eventItemImageVODTitleTop;
    
    /**
     * The width of the image in an album state
     */
    public static int eventItemImageWidthAndroid;
    
    /**
     * The height of the image in an album state
     */
    public static int eventItemImageHeightAndroid;
    
    /**
     * The width of an event item with fixed width, height in an intermediate state (not normal, album, nor full content)
     */
    public static int eventItemWidthAndroidFixed;
    
    /**
     * The height of an event item with fixed width, height in an intermediate state (not normal, album, nor full content)
     */
    public static int eventItemHeightAndroidFixed;

	public static Bitmap eventItemImageDimmerBitmap = null;
    
    /**
     * Starts at 0, so metadata sits directly on the item's bottom edge until this is assigned.
     */
    public static int eventItemMetadataBottomMargin;
    
    /**
     * The height of the zoom line
     */
    public static int eventItemZoomLineHeight;
    
    /**
     * The height of the shrink and expand icons
     */
    public static int eventItemZoomLevelsHeight;
    
    /**
     * The color of the shrink and expand icons
     */
    public static int eventItemZoomLevelsColor = 0xFF000000;

    /**
     * The width of the channel logo
     */
    public static int eventItemChannelLogoWidth;
    
    /**
     * The height of the channel logo
     */
    public static int eventItemChannelLogoHeight;
    
    /**
     * The height of the branding logo
     */
    public static int eventItemBrandingLogoHeight;
    
    /**
     * The width of the channel logo when featured
     */
    public static int eventItemChannelLogoWidthFeatured;
    
    public static int eventItemChannelLogoWidthFeaturedPotrait;
    
    /**
     * The height of the channel logo when featured
     */
    public static int eventItemChannelLogoHeightFeatured;
    
    public static int eventItemChannelLogoHeightFeaturedPotrait;  
    
    public static int eventItemChannelLogoWidthChannel;
    
    public static int eventItemChannelLogoWidthFullContentChannel;
    
    public static int eventItemChannelLogoHeightChannel;
    
    public static int eventItemChannelLogoHeightFullContentChannel;
  
    /**
     * The height of text that appears under the channel logo
     */
    public static int eventItemChannelInfoHeight;
    
    /**
     * The font size of text that appears under the channel logo
     */
    public static int eventItemChannelInfoFontSize;
    
    /**
     * The tyepface of text that appears under the channel logo
     */
    public static UiTypefaceType eventItemChannelInfoTypeface = UiTypefaceType.LIGHT;
    
    /**
     * The height of the event title
     */
    public static int eventItemTitleHeight;
    
    /**
     * The font size of the event title
     */
    public static int eventItemTitleFontSize; 
    
    /**
     * The height of the event title when it is features
     */
    public static int eventItemTitleHeightFeatured;
    
    /**
     * The font size of the event title when it is featured
     */
    public static int eventItemTitleFontSizeFeatured; 
    
    /**
     * The typeface of the event title
     */
    public static UiTypefaceType eventItemTitleTypeface = UiTypefaceType.BLACK;

    // vertical grid list view
    public static int eventItemTitleVerticalGridHeight;
    public static int eventItemTitleVerticalGridFontSize;
    public static UiTypefaceType eventItemTitleVerticalGridTypeface = UiTypefaceType.BOLD;
    
    /**
     * Left spacing of text on the default poster
     */
    public static int eventItemDefaultPosterTextLeftPadding;
    
    /**
     * event item for hero banner
     */
    public static int eventItemHeroBannerDefaultPosterTextSize;
    /**
     * Float fields default to 0.0f. Any size computed by multiplying with this would collapse to
     * zero if it is left unset.
     */
    public static float eventItemHeroBannerDefaultPosterTextSpaceMulti;
    
    /**
     * event item for vod
     */
    public static int eventItemVodDefaultPosterTextSize;
    public static float eventItemVodDefaultPosterTextSpaceMulti;
    
    /**
     * event item for favorite
     */
    public static int eventItemFovDefaultPosterTextSize;
    public static float eventItemFovDefaultPosterTextSpaceMulti;
    
    /**
     * The font size of the event title on the default poster
     */
    public static int eventItemDefaultPosterTextSize;
    
    public static float eventItemDefaultPosterTextSpaceMulti;
    
    /**
     * a int to set it draw from default image
     */
    public static int eventItemDrawdefa;
    
    /**
     * The height of the event time
     */
    public static int eventItemTimeHeight;
    
    /**
     * The font size of the event time
     */
    public static int eventItemTimeFontSize;
    
    /**
     * The height of the event time when it is featured
     */
    public static int eventItemTimeHeightFeatured;
    
    public static int eventItemSeriesInfoHeightFeatured;
    /**
     * The font size of the event time when it is featured
     */
    public static int eventItemTimeFontSizeFeatured;
    
    /**
     * The typeface of the event time
     */
    public static UiTypefaceType eventItemTimeTypeface = UiTypefaceType.REGULAR;
  
    /**
     * The typeface of the event time when in time guide mode
     */
    public static UiTypefaceType eventItemTimeGuideTypeface = UiTypefaceType.LIGHT;
    
    /**
     * The font size of the event icons
     */
    public static int eventItemEventIconsFontSize;
    
    /**
     * The font size of the channel icons
     */
    public static int eventItemChannelIconsFontSize;
    
    /**
     * The typeface of the event icons
     */
    public static UiTypefaceType eventItemEventIconsTypeface = UiTypefaceType.ICONS;
    
    /**
     * The height of the progress bar
     */
    public static int eventItemProgressHeight;
    
    /**
     * The height of a synopsis line
     */
    public static int eventItemSynopsisLineHeight;
    
    /**
     * The font size of the synopsis text
     */
    public static int eventItemSynopsisLineFontSize; 
    
    /**
     * The typeface of the synopsis text
     */
    public static UiTypefaceType eventItemSynopsisLineTypeface = UiTypefaceType.REGULAR;
    
    /**
     * The height of the series info line
     */
    public static int eventItemSeriesInfoHeight;
    
    /**
     * The font size of the series info
     */
    public static int eventItemSeriesInfoFontSize;
    
    /**
     * The typeface of the series info
     */
    public static UiTypefaceType eventItemSeriesInfoTypeface = UiTypefaceType.LIGHT;
    
    /**
     * The height of the title line in fallback text mode
     */
    public static int eventItemFallbackTitleLineHeight;
    
    /**
     * The font size of the title line in fallback text mode
     */
    public static int eventItemFallbackTitleLineFontSize;
    
    /**
     * The typeface of the title line in fallback text mode
     */
    public static UiTypefaceType eventItemFallbackTitleLineTypeface = UiTypefaceType.REGULAR;
    
    /**
     * The height of the channel name ;ine in fallback text mode
     */
    public static int eventItemFallbackChannelNameHeight;
    
    /**
     * The font size of the channel name in fallback text mode
     */
    public static int eventItemFallbackChannelNameFontSize;
    
    /**
     * The typeface of the channel name in fallback text mode
     */
    public static UiTypefaceType eventItemFallbackChannelNameTypeface = UiTypefaceType.LIGHT;
    
    /**
     * Typeface for event download status icons 
     */
    public static UiTypefaceType eventItemDownloadStatusTypeface = UiTypefaceType.ICONS;
    
    /**
     * Font size for event download status icons
     */
    public static int eventItemDownloadStatusFontSize;
    
    /*
     * Font size of inner icon in download complete icon
     */
    public static int eventItemDownloadStatusFontSizeInner;
    
    /**
     * Spacing from left or end side of the image in event item
     */
    public static int eventItemDownloadStatusLeftMargin;
    
    /**
     * Spacing from under the info area in event item
     */
    public static int eventItemDownloadStatusBottomMargin;
    
    /*
     * Height of the icon.  Both the "in-progress" and "complete" icons.
     */
    public static int eventItemDownloadStatusHeight;
    
    /*
     * Width of the icon.  Both the "in-progress" and "complete" icons.
     */
    public static int eventItemDownloadStatusWidth;
    
    /*
     * Download progress color.
     * Applied for Stroke color of circular progress & "podcast-download" icon color. 
     */
    public static int eventItemDownloadProgressColor;
    
    /**
     * The "opacity" of a preview channel point as received from API
     */
    public static float imprintDimmerAlpha = 0.8F;
    
    /*
     *  EVENT ZAPLIST
     */
    
    /**
     * The width of an event item in the zaplist
     */
    public static int eventItemWidthZaplist;
    
    /**
     * The height of an event item in the zaplist
     */
    public static int eventItemHeightZaplist;
    
    /**
     * The width of the channel logo
     */
    public static int eventItemChannelLogoWidthZaplist;
    
    /**
     * This is a separate width from eventItemChannelLogoWidthZaplist. Changing the logo width does
     * not move the favorite area.
     */
    public static int eventItemChannelFavoriteWidthZaplist;
    
    /**
     * The height of text that appears under the channel logo
     */
    public static int eventItemChannelInfoHeightZaplist;
    
    /**
     * The font size of text that appears under the channel logo
     */
    public static int eventItemChannelInfoFontSizeZaplist;
    
    /**
     * The tyepface of text that appears under the channel logo
     */
    public static UiTypefaceType eventItemChannelInfoTypefaceZaplist = UiTypefaceType.LIGHT;
    
    /**
     * The height of the progress bar
     */
    public static int eventItemProgressHeightZaplist;
    
    /**
     * The height of the title and series line
     */
    public static int eventItemEventInfoHeightZaplist;
    
    /**
     * Horizontal padding of text that is handled by explicity spaces
     */
    public static int eventItemEventHorizontalPadding;
    
    /**
     * How much to shift video content to offset for the size of r and l buttons
     */
    public static int contentScrollerLeftMarginZaplist;
    
    /**
     * The label font size starts at 0 and must be assigned before zaplist labels are drawn.
     */
    public static int eventItemLabelFontSizeZaplist;

    /**
     * Left/right padding and top/bottom offset of 'On Air' icon fill
     */
    public static int zaplistOnAirPadding;

    /**
     * Left padding of text inside 'On Air' icon fill
     */
    public static int zaplistOnAirLabelPadding;

    /*
     * Zaplist is currently used by both ipad and grid zaplist screen.
     */
    
    /**
     * Width of Zaplist Container
     */
    public static int zapListContainerWidth;
    
    /**
     * Height of Zaplist Header
     * Header on Zaplist includes categoryBar and sorting bar.
     * So, title Label of category bar is vertically aligned 
     * to center of the header.
     */
    public static int zapListHeaderHeight;
    
    /**
     * Left padding of row
     * In this screen, most of items includes left padding.
     * So, it is common attribute for the list.
     */
    public static int zapListRowLeftPadding;
    
    /**
     * The width of vertical bar to draw boundary between row cells. 
     * 
     * zapList list row has three cell type.
     * - fixed cell : its width is stable
     * - fluid cell : its width is changed
     * - hidden cell : its width is changed from zero to upto
     * Fluid and hidden cell has vertical boundary, has maximum width.
     * 
     */
    public static int zapListRowCellMargin;
    
    /**
     * The width of fixed cell on zapList row - channelLogo.
     * This is fixed value.
     */
    public static int zapListRowChannelLogoWidth;
    
    /**
     * The width of fluid cell event.
     * The fluid cell - event part has wide - fluid range.
     */
    public static int zapListRowEventWidth;
    
    /**
     * Height of zapList row.
     */
    public static int zapListRowHeight;
    
    /**
     * Imprint height when expand on row list 
     **/
    public static int zapListImageHeightExpanded;
    
    /**
     * Info area height when expand on row list
     **/
    public static int zapListUnderHeightExpanded;
    
    /**
     * Overall height of expanded row item
     */
    public static int zapListRowHeightExpanded;
    
    /**
     * Info area height when expand on row list with showing synopsis
     **/
    public static int zapListUnderHeightExpandedSynopsis;
    
    /**
     * Overall height of expanded row item with showing synopsis
     **/
    public static int zapListRowHeightExpandedSynopsis;
    
    /**
     * Width of channel logo on zapList row
     * Channel logo width corresponds to image area height to maintain 1:1 ratio,
     */
    public static int zapListChannelLogoWidth;
    
    /**
     * Height of channel logo on zapList row
     */
    public static int zapListChannelLogoHeight;
    
    /**
     * Margin Lefte of channel logo on zapList row
     */
    public static int zapListChannelLogoLeft;
    
    /**
     * Margin Left of channel no on zapList row having no channel logo
     */
    public static int zapListChannelLogoNoLeft;
    
    /**
     * Margin Top of channel no on zapList row having no channel logo
     */
    public static int zapListChannelLogoNoTop;
    
    /**
     * Height of channel no on zapList row having no channel logo
     */
    public static int zapListChannelLogoNoHeight;
    
    /**
     * Margin Top of channel favores icon
     * channel favorite icon has following positrion basis: number#1.
     */
    public static int zapListChannelLogoIconTop;
    
    /**
     * Height of channel favores icon
     * channel favorite icon has following positrion basis: number#1.
     */
    public static int zapListChannelLogoIconHeight;
    
    /**
     * Left margin of title label
     * Left side of title depends on channel logo, and a little padding is applied.
     */
    public static int zapListTitleLeftCollapsed;
    
    /**
     * Top margin of title label
     * The top margin correspond to image area, and is vertically aligned
     */
    public static int zapListTitleTopCollapsed;
    
    /**
     * Font size of title label
     */
    public static int zapListTitleFontSizeCollapsed;

    /**
     * Height of title label
     * If it is expanded, hanging indent is applied.
     */
    public static int zapListTitleHeightCollapsed;
    
    /**
     * Top margin of time label
     * The top margin correspond to image area, and is vertically aligned
     */
    public static int zapListTimeTopCollapsed;
    
    /**
     * Height of time label 
     * Height of time label is same to title area,
     * If it is expanded, hanging indent is applied.
     */
    public static int zapListTimeHeightCollapsed;

    /**
     * This collapsed time font size pairs with zapListTimeTopCollapsed and
     * zapListTimeHeightCollapsed above.
     */
    public static int zapListTimeFontSizeCollapsed;

    public static UiTypefaceType zapListTitleTypeface = UiTypefaceType.REGULAR;
    /**
     * All four arguments are full ARGB ints with alpha 0xFF. The only non-white entry is the
     * 0xFF888888 grey. The same grey is used as actionMenuParentalLockBackground.
     */
    public static ProgressBarColors zapListCollapsedProgressBarColor = new ProgressBarColors(0xFFFFFFFF, 0xFFFFFFFF, 0xFF888888, 0xFFFFFFFF);
    public static UiTypefaceType zapListNowTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType zapListNextTypeface = UiTypefaceType.LIGHT;
    public static int zapListNowFontSize;
    public static int zapListNextFontSize;
    public static int zapListChannelNoFontSize;
    public static int zapListChannelFavIconFontSize;
    
    /**
     * zapList expand mode
     */
    public static int zapListTitleLeftExpanded;
    /**
     * The expanded-mode fields mirror the collapsed ones. Each mode is read from its own field, so
     * changing a collapsed value leaves the expanded layout as it was.
     */
    public static int zapListTitleTopExpanded;
    public static int zapListTitleHeightExpanded;
    public static int zapListTimeTopExpanded;
    public static int zapListTimeHeightExpanded;


    /************************
     * Client Configuration *
     ************************/

    public static int zapListTitleFontSizeExpanded = 0;
    /**
     * The size, margin and color fields start at 0 and are plain mutable statics. A 0 here means
     * the value has not been set yet, not that zero size is wanted. Code that lays out views from
     * these fields must run only after they have been filled in, or views come out with zero size.
     */
    public static int zapListTimeFontSizeExpanded = 0;
    public static int zapListTimeIconFontSizeExpanded = 0;
    public static int zapListSynopsisTopExpanded = 0;
    public static int zapListSynopsisHeightExpanded = 0;
    public static int zapListEventSynopsisFontSizeExpanded = 0;
    public static int zapListHeaderTitleColor = 0;
    /**
     * Typeface fields name a role, not a font. The REGULAR default holds until configuration sets
     * something else.
     */
    public static UiTypefaceType zapListTimeExpandedTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType zapListEventSynopsisTypeface = UiTypefaceType.REGULAR;

    /**
     * Player banner and volume bar sizes. They start at 0 and are expected to be set before the
     * player UI is built.
     */
    public static int playerBannerTopIconHeight = 0;
    public static int playerBannerTopIconWidth = 0;
    public static int playerBannerTopIconTopMargin = 0;
    public static int playerBannerTopIconstandardSpace = 0;
    public static int playerBannerTopMargin = 0;
    /**
     * playerVolumebarSize, playerVolumebarWidth and playerVolumebarHeight are three separate
     * fields. Nothing in this class ties them together, so setting one leaves the others as they
     * were.
     */
    public static int playerVolumebarSize = 0;
    public static int playerVolumebarWidth = 0;
    public static int playerVolumebarHeight = 0;
    public static int playerVolumeBarSpace = 0;

    // Zap list.
    public static GradientBackground zapListHeaderBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
            Color.argb(0x4c,
                    0x00,
                    0x00,
                    0x00),
            Color.argb(0x4c,
                    0x00,
                    0x00,
                    0x00)
    );

    /**
     * Start and end colors are the same, so this vertical gradient draws as a flat dark grey with
     * a value of 50 in each channel. Change both colors together to keep it flat.
     */
    public static GradientBackground zapListChannelLogoBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,                                            // Orientation
            Color.rgb(50,50,50),                                            // Starting Color
           Color.rgb(50,50,50)                                    // Ending color
    );

    /**
     * Uses the same flat grey as the channel logo background. Keep the two in step if the expanded
     * event should still blend with the logo cell.
     */
    public static GradientBackground zapListExpandedEventBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,                                            // Orientation
            Color.rgb(50,50,50),                                            // Starting Color
            Color.rgb(50,50,50)                                    // Ending color
    );

    /**
     * Flat opaque black, with both gradient ends equal.
     */
    public static GradientBackground zapListSubContainerBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,                                            // Orientation
            Color.rgb(0,0,0),                                            // Starting Color
            Color.rgb(0,0,0)                                    // Ending color
    );

    /**
     * The collapsed event uses the same flat grey as the expanded one, so expanding a row changes
     * only its size and not its fill.
     */
    public static GradientBackground zapListCollapsedEventBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,                                            // Orientation
            Color.rgb(50,50,50),                                            // Starting Color
            Color.rgb(50,50,50)                                    // Ending color
    );

    /**
     * Row height of the zap list. It starts at 0 until set.
     */
    public static int zapListRowContainerHeight = 0;

    // Event items.
    public static int eventItemHeightTimeline = 0;
    public static int eventItemWidthGuide = 0;
    public static int eventItemHeightGuide = 0;
    public static int eventItemTimeHeightGuide = 0;
    public static int eventItemTimeFontSizeGuide = 0;
    public static int eventItemImageWidthGuide = 0;
    public static int eventItemImageHeightGuide = 0;
    public static int eventItemWidthGuideChannel = 0;
    public static int eventItemHeightGuideChannel = 0;
    public static int eventItemChannelLogoWidthGuideChannel = 0;
    public static int eventItemChannelLogoHeightGuideChannel = 0;
    public static int eventItemChannelFavoriteHeightGuideChannel = 0;
    public static int eventItemChannelLogoTopMarginGuideChannel = 0;
    public static int eventItemChannelInfoWidthGuide = 0;
    public static int eventItemChannelFavoriteWidthGuide = 0;
    public static int eventItemChannelInfoTopMarginGuideChannel = 0;
    public static int eventItemChannelFavoriteTopMarginGuideChannel = 0;
    public static int eventItemFallbackChannelNameHeightGuideChannel = 0;
    public static int eventItemFallbackChannelNameFontSizeGuideChannel = 0;
    public static UiTypefaceType eventItemFallbackChannelNameTypefaceGuideChannel = UiTypefaceType.LIGHT;
    public static int eventItemChannelInfoHeightGuide = 0;
    public static int eventItemChannelFavoriteHeightGuide = 0;
    public static int eventItemChannelInfoFontSizeGuide = 0;
    /**
     * Number of guide grid days ahead of today. It is a mutable static, so code that sizes the
     * grid from it will see any change made at runtime.
     */
    public static int GUIDE_EPG_FORWARD_GRID_DAYS_COUNT = 7;
    /**
     * Number of guide grid days before today. Together with the forward count, the default grid
     * spans 7 + 7 = 14 days plus the current one.
     */
    public static int GUIDE_EPG_REVERSE_GRID_DAYS_COUNT = 7;
    /**
     * Unlike most fields here, this defaults to a nonzero count of 5 rather than a pixel size of
     * 0.
     */
    public static int GUIDE_DATE_PICKER_MAX_HEIGHT = 5;
    /**
     * Placeholder images for event items. They stay null until assigned, so drawing code must
     * handle null.
     */
    public static Bitmap eventItemDefaultImageBitmapLinearLandscape = null;
    public static Bitmap eventItemDefaultImageBitmapVodLandscape = null;
    public static Bitmap eventItemDefaultImageBitmapVodCategoryLandscape = null;
    public static Bitmap eventItemDefaultImageBitmapVodPortrait = null;
    // Channel page.
    public static Bitmap channelPageGradientBackground = null;

    // Login page.
    public static Bitmap intermediateLoginScreenBackground = null;
    public static Bitmap intermediateLoginScreenAppLogo = null;
    /**
     * Stays null until assigned. Its alpha comes from actionMenuGradientBackgroundOpacityTab.
     */
    public static Bitmap actionMenuGradientBackgroundTab = null;

    /**
     * Alpha for the action menu tab background on the 0–255 scale. Integer math works out 255 * 9
     * / 10 = 2295 / 10 = 229, which is about 90% opaque. The multiply comes first so the result is
     * not truncated to 0.
     */
    public static int actionMenuGradientBackgroundOpacityTab = 255 * 9 / 10;

    /**
     * Each login element has a height, a font size and a typeface role grouped together.
     */
    public static int loginLabelHeight = 0;
    public static int loginLabelFontSize = 0;
    public static UiTypefaceType loginLabelTypeface = UiTypefaceType.LIGHT;

    public static int loginTextHeight = 0;
    public static int loginTextFontSize = 0;
    public static UiTypefaceType loginTextTypeface = UiTypefaceType.LIGHT;

    public static int loginEntryHeight = 0;
    public static int loginEntryFontSize = 0;
    public static UiTypefaceType loginEntryTypeface = UiTypefaceType.REGULAR;

    public static int loginButtonHeight = 0;
    public static int loginButtonFontSize = 0;
    public static UiTypefaceType loginButtonTypeface = UiTypefaceType.REGULAR;

    /**
     * Typeface for the selected settings menu item. It is a separate field from
     * settingsSelectedMenuItemTypeface, which defaults to REGULAR.
     */
    public static UiTypefaceType settingMenuItemSelectedTypeface = UiTypefaceType.BOLD;
    /**
     * The spellings "AgeGroup" and "Discription" are used as they stand.
     */
    public static UiTypefaceType AgeGroupAgeDisplayTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType AgeGroupAgeDiscriptionTypeface = UiTypefaceType.LIGHT;


    // Action menu.
    public static int actionMenuVideoWidth = 0;
    public static int actionMenuVideoHeight = 0;
    public static int actionMenuVideoLeftMargin = 0;
    public static int actionMenuChannelFavoriteLeftMargin = 0;
    public static int actionMenuVideoTopMargin = 0;
    public static int actionMenuEventImageWidth = 0;
    public static int actionMenuEventImageHeight = 0;
    public static int actionMenuEventImageWidthPoster = 0;
    public static int actionMenuEventImageHeightPoster = 0;
    public static int actionMenuChannelLogoWidth = 0;
    public static int actionMenuUnEntitledLogoWidth = 0;
    public static int actionMenuUnEntitledLogoHeight = 0;
    public static int actionMenuChannelFavoriteWidth = 0;
    public static int actionMenuChannelLogoHeight = 0;
    public static int actionMenuBrandingLogoHeight = 0;
    public static int actionMenuFallbackChannelNameHeight = 0;
    public static int actionMenuFallbackChannelNameFontSize = 0;
    public static UiTypefaceType actionMenuFallbackChannelNameTypeface = UiTypefaceType.REGULAR;
    public static int actionMenuEventTitleHeight = 0;
    public static int actionMenuEventTitleFontSize = 0;
    public static int actionMenuEventTitleRectHeight = 0;
    /**
     * The event title uses the BLACK weight role, which is the heaviest non-italic weight in
     * UiTypefaceType.
     */
    public static UiTypefaceType  actionMenuEventTitleTypeface = UiTypefaceType.BLACK;
    public static int actionMenuEventInfo1Height = 0;
    public static int actionMenuEventInfo1FontSize = 0;
    public static int  actionMenuChannelFavoriteSize = 0;
    public static UiTypefaceType actionMenuEventInfo1Typeface = UiTypefaceType.REGULAR;
    /**
     * The ICONS role means this text draws glyphs from an icon font, not letters.
     */
    public static UiTypefaceType actionMenuEventFavoriteTypeface = UiTypefaceType.ICONS;
    public static int actionMenuActionsHeight = 0;
    public static int actionMenuChannelFavoriteHeight = 0;
    public static int actionMenuActionsFontSize = 0;
    public static int unsubscribedTextViewHeight = 0;
    public static int unsubscribedTextViewFontSize = 0;
    public static int unsubscribedTextWidth = 0;
    /**
     * There are two color pairs for the unsubscribed label: the _kd pair and the plain pair. The
     * _kd pair is white text on black at alpha 0x99, about 60%. The plain pair is opaque black
     * text on opaque white. Keep text and background from the same pair so the label stays
     * readable.
     */
    public static int unsubscribedTextViewBackgroundColor_kd = Color.argb(0x99,0x00,0x00,0x00);
    public static int unsubscribedTextViewBackgroundColor = Color.argb(0xff,0xff,0xff,0xff);
    public static int unsubscribedTextViewColor = Color.argb(0xff,0x00,0x00,0x00);
    public static int unsubscribedTextViewColor_kd = Color.argb(0xff,0xff,0xff,0xff);
    /**
     * The parsed string is ARGB, so FF is full alpha and the color is DB4A8D.
     */
    public static int actionMenuTVODRentalValidityLabelColor = Color.parseColor("#FFDB4A8D");//#DB4A8D
    public static UiTypefaceType unsubscribedTextTypeFace = UiTypefaceType.BOLD;
    public static UiTypefaceType  actionMenuActionsTypeface = UiTypefaceType.REGULAR;
    public static int actionMenuAcknowledgeMessageHeight = 0;
    public static int actionMenuAcknowledgeMessageFontSize = 0;
    public static UiTypefaceType actionMenuAcknowledgeMessageTypeface = UiTypefaceType.REGULAR;
    public static int actionMenuEventInfo2Height = 0;
    public static int actionMenuEventInfo2FontSize = 0;
    public static UiTypefaceType actionMenuEventInfo2Typeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType actionMenuEventInfo2TypefaceLabel = UiTypefaceType.BOLD;
    /**
     * The ICONS role means star ratings are drawn as icon font glyphs.
     */
    public static UiTypefaceType actionMenuEventInfo2TypefaceStarRating = UiTypefaceType.ICONS;
    public static int actionMenuEventInfo3Height = 0;
    public static int actionMenuEventInfo3FontSize = 0;
    public static UiTypefaceType actionMenuEventInfo3Typeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType actionMenuEventInfo3TypefaceLabel = UiTypefaceType.BOLD;
    public static int actionMenuEventSynopsisHeight = 0;
    public static int actionMenuEventSynopsisFontSize = 0;
    public static UiTypefaceType actionMenuEventSynopsisTypeface = UiTypefaceType.REGULAR;
    public static int actionMenuEventSynopsisButtonHeight = 0;
    public static int actionMenuEventSynopsisButtonFontSize = 0;
    public static UiTypefaceType actionMenuEventSynopsisButtonTypeface = UiTypefaceType.BOLD;
    public static int actionMenuTrickmodesWidth = 0;
    public static int actionMenuTrickmodesHeight = 0;
    public static int actionMenuTrickmodesLeftMargin = 0;

    public static int actionItemPopupItemFontSize = 0;
    public static UiTypefaceType actionItemPopupItemTitleTypeface = UiTypefaceType.BOLD;
    public static UiTypefaceType actionItemPopupItemTypeface = UiTypefaceType.REGULAR;
    public static int actionItemPopupItemHeight = 0;
    public static int actionItemPopupCommonPadding = 0;

    // Channel page
    public static UiTypefaceType channelPageEventSynopsisTypeface = UiTypefaceType.REGULAR;

    public static int actionPopupTitleHeight = 0;
    public static int actionPopupTitleLeftMargin = 0;

    public static int actionPopupContainerBorderHeight = 0;
    public static int actionPopupContainerBorderColor = 0;

    /**
     * Action menu background anchored at the middle left.
     */
    public static BackgroundConfig actionMenuBackground = new BackgroundConfig(BackgroundConfig.Alignment.MIDDLE_LEFT);

    public static int actionMenuReadMoreTextColor = 0;
    /**
     * Built with the no-argument constructor, so its colors are whatever GradientBackground uses
     * by default.
     */
    public static GradientBackground headerSubMenuBackground = new GradientBackground();
    public static int actionMenuReadMoreBackGroundColor = 0;
    public static int actionMenuReadMoreBackGroundRadius = 0;
    // Pop up
    public static int popupPurchaseContainerHeight = 0;
    public static int popupPurchaseTitleWidth = 0;
    public static int popupPurchaseEpisodeWidth = 0;
    public static int popupPurchasePriceWidth = 0;
    public static int popupPurchaseMargin = 0;
    public static UiTypefaceType popupPurchasePriceTypeface = UiTypefaceType.BOLD;
    /**
     * Opaque light grey. It is the same value as settingsTitleColor.
     */
    public static int popupPurchaseTextColor = Color.argb(0xff,0xeb,0xeb,0xeb);
    public static int popupPurchasePriceFontSize = 0;
    public static int popupPurchaseTitleFontSize = 0;
    public static int popupPurchaseTitleTopMargin = 0;
    public static UiTypefaceType popupPurchaseTitleTypeface = UiTypefaceType.REGULAR;
    public static int popupPurchaseInfoFontSize = 0;
    public static int popupPurchaseInfoTopMargin = 0;

    public static int upsellCDVRTitleItemWidth = 0;

    public static int downloadFailedMarginStart = 0;
    public static int downloadFailedTitleWidth = 0;
    public static int downloadFailedTitleMarginBottom = 0;
    public static int downloadFailedDescriptionMarginBottom = 0;
    public static int downloadFailedTitleMarginTop = 0;
    public static UiTypefaceType downloadFailedDescriptionTypeFace = UiTypefaceType.REGULAR;
    public static UiTypefaceType downloadFailedTitleTypeFace = UiTypefaceType.MEDIUM;
    public static int downloadFailedDescriptionSize = 0;
    public static int downloadFailedTitleSize = 0;
// Main hub
    public static int mainhubChannelLogoWidth = 0;
    public static int mainhubChannelLogoHeight = 0;
    public static int mainhubTitleHeight = 0;
    public static int mainhubTitleFontSize = 0;
    public static int mainhubTimeHeight = 0;
    public static int mainhubTimeFontSize = 0;
    public static UiTypefaceType mainhubTimeTypeface = UiTypefaceType.REGULAR;
    public static int mainhubFallbackChannelNameHeight = 0;
    public static int mainhubFallbackChannelNameFontSize = 0;
    public static UiTypefaceType mainhubFallbackChannelNameTypeface = UiTypefaceType.LIGHT;

    //Menu bar
    public static int mainhubMenuItemHeight = 0;
    public static int mainhubMenuItemFontSize = 0;
    // Content - No Channel guide
    public static UiTypefaceType mainhubNoContentMessageTypeface = UiTypefaceType.REGULAR;

    public static Bitmap mainhubEventTitleShadeBitmap = null;
// Vod
    // Filter
    public static int filterContainerWidth = 0;
    public static int filterContainerHeight = 0;
    public static int filterInfoContainerWidth = 0;
    public static int filterInfoContainerHeight = 0;
    public static int filterInfoTitleHeight = 0;
    public static int filterInfoTitleFontSize = 0;
    public static UiTypefaceType filterInfoTitleTypeface = UiTypefaceType.LIGHT;
    public static int filterInfoSeeAllTextHeight = 0;
    public static int filterInfoSeeAllFontSize = 0;
    /**
     * The see-all text uses the BLACK weight role.
     */
    public static UiTypefaceType filterSeeAllTypeface = UiTypefaceType.BLACK;
    public static int filterTextItemHeight = 0;
    public static int filterTextItemFontSize = 0;
    public static UiTypefaceType filterTextItemTypeface = UiTypefaceType.BOLD;
    public static int filterInfoSeeAllPadding = 0;
    // Header with menu

    public static int menuContentMenuItemVerticalPadding = 0;
    public static int menuContentMenuItemHeight = 0;
    public static int menuContentMenuItemFontSize = 0;
    public static int menuContentMenuItemTopMargin = 0;
    public static UiTypefaceType menuContentMenuItemTypeface = UiTypefaceType.REGULAR;

    public static int menuContentShowcaseTitleHeight = 0;
    public static int menuContentShowcaseTitleFontSize = 0;
    public static int menuContentHeaderHeight = 0;
    public static int menuContentBrandingLogoHeight = 0;
    public static int menuContentBrandingTextHeight = 0;
    public static int menuContentBrandingTextFontSize = 0;
    public static UiTypefaceType menuContentBrandingTextTypeface = UiTypefaceType.BOLD;

    // Full content menu
    public static int fullContentHeaderHeight = 0;
    public static int fullContentBrandingLogoHeight = 0;
    public static int fullContentBrandingTextHeight = 0;
    public static int fullContentBrandingTextFontSize = 0;
    public static UiTypefaceType fullContentBrandingTextTypeface = UiTypefaceType.BOLD;
    /**
     * Display switches. They default to hidden.
     */
    public static boolean channelPageSwimlaneLogoVisibility = false;
    public static boolean showChannelNameOnStatusBar = false;

    // Full content menu
    public static boolean showChannelLogoOnFullContent = true;

    // channel list
    public static boolean showChannelPosterBackground = true;

// Settings
    // Header
    public static int contentHeaderChannelLogoWidth = 0;
    public static int contentHeaderChannelLogoHeight = 0;
    public static int settingsRadioGroupLeftMargin = 0;
    public static int settingsBackButtonLableLeftPadding = 0;
    public static int settingsMenuItemHeight = 0;
    public static int settingsMenuItemWidth = 0;
    public static int settingsMenuItemFontSize = 0;
    public static UiTypefaceType settingsSelectedMenuItemTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType settingsMenuItemTypeface = UiTypefaceType.LIGHT;
    public static int settingsContentItemTitleHeight = 0;
    public static int settingsContentItemTitleWidth = 0;
    public static int settingsContentItemTitleFontSize = 0;
    public static UiTypefaceType settingsContentItemTitleTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType settingsContentItemRemoveViewTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType settingsContentItemRemoveTermsViewTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType settingsContentItemTypeface = UiTypefaceType.LIGHT;
    public static UiTypefaceType settingsContentItemSelectedTypeface = UiTypefaceType.BOLD;
    public static int settingsContentItemDescriptionHeight = 0;
    public static int settingsContentItemDescriptionFontSize = 0;
    public static int settingsContentItemActionHeight = 0;
    public static int settingsContentItemActionFontSize = 0;
    public static int settingsContentItemTopMargin = 0;
    public static int settingsMenuScrollerLeftMargin = 0;
    public static int settingsMenuScrollerRightMargin = 0;
    public static int settingsMenuScrollerWidth = 0;
    public static int settingsContentScrollerWidth = 0;
    public static int settingsContentScrollerLeftMargin = 0;
    public static int settingsContentScrollerRightMargin = 0;
    public static int settingsDiskManagementUsedTextWidth = 0;
    public static int settingsDiskManagementUsedSeekBarWidth = 0;
    public static int settingsDiskManagementUsedTextTopMargin = 0;
    public static int settingsDiskManagementUsedSeekBarTopMargin = 0;
    public static int settingsDiskManagementSeekbarHeight = 0;
    public static UiTypefaceType settingsDiskManagementSeekbarInfoLabelTypeface = UiTypefaceType.LIGHT;
    public static int settingsDiskManagementSeekbarDescriptionFontSize = 0;
    public static int settingsDiskManagementSeekBarWidth = 0;
    //Content item(Parent control, legal...) layouts
    public static int settingsContentItemScrollerWidth = 0;
    public static int settingsContentItemScrollerHeight = 0;
    public static int settingsContentItemScrollerLeftMargin = 0;
    public static int settingsContentItemScrollerTopMargin = 0;
    //PCRatesys
    public static int settingsParentalRatingPolicyLayoutWidth = 0;
    //ratingSys
    public static int settingsParentalRatingPolicyLayoutLockButtonHeight = 0;
    public static int settingsParentalRatingPolicyLayoutLockButtonWidth = 0;
    public static int settingsParentalRatingPolicyLayoutLockButtonLeftMargin = 0;
    public static int settingsParentalRatingPolicyLayoutLockButtonRightMargin = 0;
    public static int settingsParentalRatingPolicyLayoutDescriptionWidth = 0;
    //description
    public static int settingsParentalRatingPolicyLayoutDescriptionFontSize = 0;
    public static UiTypefaceType settingsParentalRatingPolicyLayoutDescriptionTypeface = UiTypefaceType.LIGHT;
    //seekbar
    public static int settingsParentalRatingPolicyLayoutSeekBarHeight = 0;
    public static int settingsParentalRatingPolicyLayoutSeekBarLeftMargin = 0;
    public static int settingsParentalRatingPolicyLayoutSeekBarRightMargin = 0;
    /**
     * Thickness of the notch marks on the rating seek bar. With 0, the notches draw with no
     * thickness.
     */
    public static int settingsParentalRatingPolicyLayoutSeekBarNotchThickness = 0;
    public static int settingsParentalRatingPolicyLayoutSeekBarLabelFontSize = 0;
    /**
     * The selected rating label is BOLD and the others are LIGHT, so the current level stands out
     * by weight.
     */
    public static UiTypefaceType settingsParentalRatingPolicyLayoutSeekBarLabelTypefaceSelected = UiTypefaceType.BOLD;
    public static UiTypefaceType settingsParentalRatingPolicyLayoutSeekBarLabelTypefaceNotSelected = UiTypefaceType.LIGHT;
    //readmore
    public static int settingsReadMoreHeight = 0;
    public static int settingsReadMoreFontSize = 0;
    //Color Configs
    public static GradientBackground settingsLayoutBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
            Color.rgb(0x3b, 0x3b, 0x3b), Color.rgb(0x00, 0x00, 0x00));
    /**
     * Alpha 0x7F, about 50%, so whatever lies behind shows through the settings panel.
     */
    public static int settingsBackground = Color.argb(0x7F, 0x3e, 0x3e, 0x3e);
    /**
     * Unlike the other settings sizes, this one defaults to 16 rather than 0.
     */
    public static int settingsBackIconFontSize = 16;
    public static int settingsHeaderTextSize = 0;
    public static int settingsCloseIconHeight = 0;
    public static int settingsCloseRightMargin = 0;
    public static int settingsCloseIconFontSize = 0;
    public static int settingsHeaderLeftMargin = 0;
    public static int settingsHeaderLeftMarginWithArrow = 0;
    public static int settingsMainMenuLeftMargin = 0;
    public static int settingsMainMenuRightMargin = 0;
    public static int settingsMainMenuSplitterWidth = 0;
    public static int settingsMainMenuSplitterColor = 0;
    public static int settingsItemTextSize = 0;
    public static int settingsItemHeaderFontSize = 0;
    public static int settingsMenuLeftMargin = 0;
    public static int settingsMenuHelpMyactLeftMargin = 0;
    /**
     * All three states use the same grey, 0x3e in each channel, so the selected background looks
     * the same in every state. It is the same RGB as settingsBackground but fully opaque.
     */
    public static TextColorSet settingsSelectedBackground = new TextColorSet(
            Color.rgb(0x3e, 0x3e, 0x3e),
            Color.rgb(0x3e, 0x3e, 0x3e),
            Color.rgb(0x3e, 0x3e, 0x3e));
    public static int settingsMainMenuHeaderSplitterColor = 0;
    public static int settingsHeaderVerticalSplitterColor = 0;
    /**
     * Opaque light grey with 0xeb in each channel.
     */
    public static int settingsTitleColor = Color.rgb(0xeb, 0xeb, 0xeb);

    public static int settingsLockCircleBgColor = Color.WHITE;
    public static int settingChangePinButtonBorderColor = 0;
    public static int settingsChangePinButtonBorderWidth = 0;
    public static int settingsItemHeaderSize = 0;
    public static int settingsHeaderTextBorder = 0;
    public static int settingsSubMenuTitleColor = Color.WHITE;
    public static int settingsHeaderHeight = 0;
    public static int settingPinChangeTitleTextColor = 0;
    public static int settingsDialogTitleTopPadding = 0;
    public static int settingsDialogTitleBottomPadding = 0;
    public static int settingsDialogRadioButtonLeftPadding = 0;
    /**
     * Default key for the FAQ setting. It is a mutable static String, not a constant.
     */
    public static String SETTINGS_FAQ_DEFAULT = "default";

    //Nav Bar
    public static int  settingNavigationBarHeight = 0;
    public static int  settingmNavigationBarHeight = 0;
    public static int  settingNavigationBarTopPadding = 0;

	// settings
	public static int settingNavigationBarLeftMargin = 0;
	/**
	 * The fields below declare no initializer, so they hold the Java default of 0 until assigned.
	 * For fields holding colours, 0 is fully transparent black, so an unassigned colour draws
	 * nothing rather than failing.
	 */
	public static int settingHeaderBackButton = 0;

	public static int settingPinChangeTitleBackgroundColor = 0;
	public static int settingPinChangeTitleWidth = 0;
	public static int settingPinChangeTitleHeight = 0;

	public static int settingSeekBarTopMargin = 0;
	public static int settingLanguageActionTextSize = 0;
	public static int settingLanguageRadioButtonLeftPadding = 0;

	public static int settingSeparatorHeight = 0;
    /**
     * Like every field without an initializer, these are 0 until set; a size or width of 0 leaves
     * the view invisible, not absent.
     */
    public static int settingParentalControlTextSize;
    public static int settingParentalControlLockCircleTextSize;
    public static int settingParentalControlTextColor;

	    public static int settingActionButtonGradient;
		public static int settingTermsConditionButtonTextColor;
		public static int settingTermsConditionAcceptBackColor;
		public static int settingTermsConditionAcceptSeperatorColor;
		public static int settingTermsConditionAcceptViewLineWidth;
		public static int settingTermsConditionAcceptViewLineBackColor;
		public static int settingsMainMenuItemFontColor;
		public static int settingsTopStatusBarHeight;
		public static int settingsStatusBarBackground;
		public static int settingsLanguageDialogWidth;
		public static int settingsMenuTopMargin;
		public static int settingsSubItemMenuHeight;
		/**
		 * The misspelled "settting" and "Widh" names are the real identifiers and have to be
		 * spelled the same way wherever they are used.
		 */
		public static int setttingsSubItemMenuWidh;
		public static int setttingsRemoveBtnWidth;
		public static int setttingsRemoveBtnHeight;
		public static int setttingsRemoveBtnRightMargin;
		public static int setttingsRemoveBtnTextSize;
		public static int settingsContentItemRemoveViewRadius;
		/**
		 * Color.rgb gives a fully opaque colour, alpha 255; 235 on each channel is a light grey.
		 */
		public static int setttingsRemoveBtnTextColor = Color.rgb(235, 235, 235);
		/**
		 * The same grey at 20% opacity. This relies on getColorByOpacity from UiCommonBase being
		 * usable while this class is being initialised, because the call runs as the class loads.
		 */
		public static int setttingsRemoveBtnBackgroundColor = getColorByOpacity(Color.rgb(235, 235, 235), 0.2f);
		public static int subMenuItemRemoveTermsTopMargin;
		public static int subMenuItemRemoveTermsTextSize;
		/**
		 * The same grey at 70% opacity, computed once when the class is loaded. Changing the base
		 * colour later does not recompute this value.
		 */
		public static int subMenuItemRemoveTermsTextColor = getColorByOpacity(Color.rgb(235, 235, 235), 0.7f);
		public static int subMenuItemRemoveTermsTextWidth;
		public static int settingsMenuRightMargin;
		public static int settingsSubItemTextLeftPadding;
		public static int settingsSubItemTitleTopMargin;
		public static int settingsSubMenuDeviceManagementItemTitleTopMargin;
		public static int settingsSubItemTitleFontSize;
		public static int settingsSubItemDescriptionFontSize;
		public static int settingsSubItemTitleHeight;
		public static int settingsSubItemDescriptionHeight;
		public static int settingsSubItemDescriptionTopMargin;
		public static int settingsSubItemDescriptionBottomMargin;

		public static int settingsSubItemDescriptionTextColor;
		public static int settingsSubItemPreferencesDescriptionWidth;
	    public static int settingsSubItemPreferencesDescriptionWidthWithButton;
		public static int settingsSubItemPreferencesDescriptionHeight;
		public static int settingsSubItemPreferencesTitleTopMargin;

		public static int settingsClosedCaptionHeight;
	    /**
	     * Selected and unselected radio buttons use different weights, REGULAR and LIGHT, so the
	     * selected state can be seen even when both use the same colour.
	     */
	    public static ClientUiCommon.UiTypefaceType settingsRadioButtonTextSelectedTypeface = UiTypefaceType.REGULAR;
		public static ClientUiCommon.UiTypefaceType settingsRadioButtonTextTypeface = UiTypefaceType.LIGHT;
		public static int setttingsSubItemMyDeviceTopMargin;
		public static int setttingsSubItemMyDeviceLeftMargin;

		public static int settingsMainBackgroundColor;
		/**
		 * A vertical gradient whose two colours are both 0, so it is fully transparent until
		 * replaced. The instance is shared by every user of this field, so mutating it changes all
		 * of them.
		 */
		public static GradientBackground settingsSubMenuBackgroundColor = new GradientBackground(
				GradientBackground.GradientOrientation.VERTICAL, 0, 0);
		public static int settingsSectionContainerBackground ;
	    /**
	     * An opaque light grey, 216 on each channel.
	     */
	    public static int settingsHeaderBackground =  Color.rgb(216, 216, 216);
		public static int settingsMainMenuLeftPadding;
		public static int settingsCloseIconWidth;
		public static int settingsTitleWidth;
		public static int settingsMenuContentHeight;
		public static int settingsMainMenuItemWidth;
		public static int settingsMainMenuItemHeight;
		public static int settingsMainMenuHeaderHeight;
		public static int settingsSubscreenHeaderTextLeftMargin;

	public static int settingChangePinButtonRadius = 0;
		public static int subMenuPCswitchItemHeight;
		public static int subMenuPCLockStatusHeight;
		public static int subMenuPCLockSelectionHeight;
		public static int settingsParentalLockSymbolWidth;
		public static int settingsParentalLockSymbolHeight;
		public static int settingsParentalLockIconFontSize;
		public static int settingsSubItemChangePinFontSize;
		public static int settingsParentalLockDesignPadding;
		public static int settingsPinEntryTopMargin;
		public static int settingsPinErrorEntryTopMargin;
		public static int settingsPinCodeEditTextTopMargin;
		public static int settingsEnterPinWrongAdjustMarginTop;
		public static int settingsEditTextLayoutTopMargin;
		public static int settingsPincodeTextLayoutTopMargin;
		public static int settingsPinEntryHeaderFontSize;
		public static int settingsPinErrorTextSize;
		public static int settingsPincodeTextSize;
		public static int settingsPincodeEdittextWidth;
		public static int settingsPinErrorTextColor;
		/**
		 * This holds a count of PIN digits rather than a pixel size, even though it sits among the
		 * layout values. Its default of 0 means no digits until it is set.
		 */
		public static int settingsPincodeEntryLength;
		public static int settingsSeperatorLineHeight;
		public static int settingsReccomendationDescriptionFontSize;
		public static int settingsDiskSpacePercentageFontSize;
		public static int settingsDiskSpaceSeekBarHeight;
		public static int settingPincodeContainerHeight ;
		public static int settingPincodeContainerWidth ;
		public static int settingPincodeContainerMarginStart ;
		public static int settingPincodeContainerTopMargin ;
		public static int settingPincodeContainerTitleLeftMargin ;
		public static int settingPincodeContainerTitleTopMargin ;
		public static int settingPincodeContainerTitleTextSize ;
		public static int settingPincodeContainerTitleTextColor ;
		public static int settingPincodeContainerWrongTextLeftMargin ;
		public static int settingPincodeContainerWrongTextTopMargin ;
		public static int settingPincodeContainerWrongTextWidth ;
		public static int settingPincodeContainerWrongTextHeight ;
		public static int settingPincodeContainerWrongTextColor ;
		public static int settingPincodeContainerWrongTextSize ;
		public static int settingPincodeContainerHiddenPincodeTopMargin ;
		public static int settingPincodeContainerHiddenPincodeLeftMargin ;
		public static int settingPincodeContainerHiddenPincodeBottomMargin ;
		public static int settingPincodeContainerHiddenPincodeRightMargin ;
		public static int settingPincodeContainerHiddenPincodeTextColor ;
		public static int settingPincodeContainerActionButtonWidth ;
		public static int settingPincodeContainerActionButtonHeight ;
		public static int settingPincodeContainerActionButtonLeftMargin ;
		public static int settingPincodeContainerActionButtonTopMargin ;
	public static int settingsPincodeEdittextCursorColor = 0;
		public static int settingPincodeContainerActionButtonCancelWidth ;
		public static int settingPincodeContainerActionButtonCancelHeight ;
		public static int settingPincodeContainerActionButtonCancelLeftMargin ;
		public static int settingPincodeContainerActionButtonCancelTopMargin ;
		public static int settingPincodeContainerActionButtonCancelTextSize ;
		public static int settingPincodeContainerActionButtonCancelTextColor ;
		public static int settingPincodeContainerActionButtonOkWidth ;
		public static int settingPincodeContainerActionButtonOkHeight ;
		public static int settingPincodeContainerActionButtonOkLeftMargin ;
		public static int settingPincodeContainerActionButtonOkTopMargin ;
		public static int settingPincodeContainerActionButtonOkTextSize ;
		public static int settingPincodeContainerActionButtonOkTextColor ;
		/**
		 * This is a separate field from settingsSeperatorLineHeight above, which has nearly the
		 * same name. Setting one leaves the other untouched.
		 */
		public static int settingSeperatorLineHeight;
		public static int settingsRecommendationBottomLayoutHeight;
		public static int settingsParentalControlViewLeftMargin;
		public static int settingsMaximumTryPinDialogWidth ;
		public static int settingsMaximumTryPinDialogHeight;
		public static int settingsMaximumTryPinDialogBackColor;
		public static int settingsMaximumTryPinDialogTopMargin;
		public static int settingsMaximumTryPinDialogHeaderLeftMargin;

		public static int settingsMaximumTryPinDialogHeaderTextColor;
		public static int settingsMaximumTryPinDialogHeaderHight;

		public static int settingsMaximumTryPinDialogHeaderTextSize;
		public static int settingsMaximumTryPinDialogDescriptionTopMargin;
		public static int settingsMaximumTryPinDialogDescriptionWidth;
		public static int settingsMaximumTryPinDialogDescriptionHeight;
		public static int settingsMaximumTryPinDialogDescriptionTextSize;
		public static int settingsMaximumTryPinDialogDescriptionTextColor;
		public static int settingsMaximumTryPinDialogActionButtonTopMargin;
		public static int settingsMaximumTryPinDialogBorderColor;
		public static int settingsMaximumTryPinDialogActionButtonHeight;
		public static int settingsMaximumTryPinDialogActionButtonTopWidth;
		public static int settingsMaximumTryPinDialogActionButtonLeftMargin;
		public static int settingsMaximumTryPinDialogActionButtonTextColor;
		public static int settingsMaximumTryPinDialogActionButtonTextSize;
		public static int settingsMaximumTryPinDialogRadius;
		public static int popupTitleTextSize;
		public static ClientUiCommon.UiTypefaceType popupTitleTypeface = UiTypefaceType.MEDIUM;
		public static int popupMessageTextSize;
		public static ClientUiCommon.UiTypefaceType popupMessageTypeface = UiTypefaceType.REGULAR;
		public static int popupContainerWidth;
		public static int fullContentTopOffset;
		public static int fullContentTopMargin;
		/*
		 * Filter menu parameters
		 */
		public static int filterMenuItemFontSize;
		public static ClientUiCommon.UiTypefaceType filterMenuItemTypeface = UiTypefaceType.REGULAR;
		public static int filterMenuSubItemFontSize;
		public static ClientUiCommon.UiTypefaceType filterMenuSubItemTypeface = UiTypefaceType.REGULAR;
		public static int filterMenuStartMargin;
		public static int filterMenuEndMargin;
		public static int filterMenuTopMargin;
		public static int filterMenuBottomMargin;
		public static int filterMenuItemValueWidth;
		public static int filterMenuDropdownArrowWidth;
		public static int filterMenuDropdownArrowRightMargin;
		public static int filterMenuDropdownArrowFontSize;
		public static int filterMenuDropdownTextWidth;

		public static int filterMenuDropdownListWidth;
		public static int filterLayoutMarginTop;
		/**
		 * Alpha 51 out of 255 is about 20% white, drawn over whatever lies behind it.
		 */
		public static int filterMenuValueBgColor =  Color.argb(51, 255, 255, 255);
		/**
		 * Fully opaque, alpha 255, so unlike the field above it hides what is behind it.
		 */
		public static int	filterMenuValueBgColor1 = Color.argb(255, 40, 41, 58);
		public static int filterMenuDropdownLayoutColor = Color.WHITE;
		public static int filterMenuDropdownItemTextColor = Color.BLACK;
		public static int filterMenuDropdownTextColor ;
		public static int filterMenuDropdownIconColor ;
		public static int filterMenuFilterTextMarginEnd ;
		public static int filterHeaderTextWidth;
		/*
		 * Audio SubTitle Settings
		 */

		public static int audioSubtitleTextForegroundColor = Color
				.rgb(235, 235, 235);
		public static int audioSubtitleSelectedTextForeGroundColor = Color
				.rgb(235, 235, 235);
		public static int audioSubtitleHeaderTextForeGroundColor = Color
				.argb(178, 235, 235, 235);
		public static int audioSubtitleBackgroundColor ;
		/**
		 * About 20% white, the same value as filterMenuValueBgColor.
		 */
		public static int audioSubtitleSeperatorColor = Color.argb(51, 255, 255,
				255);
		public static int audioSubtitleCheckMarkColor = Color.rgb(235, 235, 235);
		public static int dropdownMenuBorderWidth;
		public static int dropdownMenuBorderColor  ;
		public static int dropdownMenuBorderRadius ;
		/**
		 * Dropdown items use REGULAR and the selected item uses BOLD, so the selection stands out
		 * by weight alone.
		 */
		public static UiTypefaceType filterMenuDropDownItemTypeFace = UiTypefaceType.REGULAR;
		public static UiTypefaceType filterMenuDropDownSelectedItemTypeFace = UiTypefaceType.BOLD;
		public static int filterMenuDropdownLayoutArrowWidth;
		public static int filterMenuDropdownLayoutArrowHeight;
		public static int filterMenuDropdownLayoutMarginTop;
		public static int filterMenuDropdownItemMarginStart;
		public static int timelinePlayerEventStatusHeight;
	    public static int timelinePlayerEventStatusFontSize;
		public static ClientUiCommon.UiTypefaceType timelinePlayerEventStatusTypeface = UiTypefaceType.LIGHT;

		public static int timelinePlayerEventTitleHeight;
	    public static int timelinePlayerEventTitleBottomMargin;
		public static int timelinePlayerEventTitleFontSize;
	    public static ClientUiCommon.UiTypefaceType timelinePlayerEventTitleTypeface = UiTypefaceType.REGULAR;

	    public static int timelinePlayerEventTimeHeight;
		public static int timelinePlayerEventTimeFontSize;
		public static ClientUiCommon.UiTypefaceType timelinePlayerEventTimeTypeface = UiTypefaceType.LIGHT;
		/**
		 * The time text and the icons next to it use different typefaces. Icons need the ICONS
		 * glyph font, so this field should stay ICONS.
		 */
		public static ClientUiCommon.UiTypefaceType timelinePlayerEventTimeIconsTypeface = UiTypefaceType.ICONS;

		public static int timelinePlayerEventActionsHeight;
		public static int timelinePlayerEventActionsFontSize;

		public static int timelinePlayerChannelFavoriteFontSize;
		public static ClientUiCommon.UiTypefaceType timelinePlayerChannelFavoriteTypeface = UiTypefaceType.ICONS;
        public static int  timelinePlayerChannelLogoWidth;
		public static int timelinePlayerChannelFavoriteWidth ;
		public static int timelinePlayerChannelLogoHeight;

		public static int timelinePlayerFallbackChannelNameHeight;
		public static int timelinePlayerFallbackChannelNameFontSize;
		public static ClientUiCommon.UiTypefaceType timelinePlayerFallbackChannelNameTypeface = UiTypefaceType.REGULAR;
		public static int timelinePlayerChannelNumberHeight;

		public static int timelinePlayerChannelNumberFontSize;
   	    public static int timelinePlayerChannelNumberPadding;
	    public static ClientUiCommon.UiTypefaceType timelinePlayerChannelNumberTypeface = UiTypefaceType.REGULAR;
		public static int timelinePlayerTrickmodesWidth;
	    public static int timelinePlayerTrickmodesHeight;
		public static int timelinePlayerTrickmodesBottom;
		public static int timelinePlayerTrickmodesProgressWidth;
		public static int timelinePlayerEventActionsWidth;
		public static int timelinePlayerEventActionsBarWidth;
		public static int timelinePlayerEventActionsMargin;
		public static int timelinePlayerRewindFontSize;
		public static int timelinePlayerRewindFontTextSize;
		/**
		 * This is display text kept as a String, not a number. Changing it only changes the label
		 * and not any skip amount.
		 */
		public static String timelinePlayerRewindFontTextVal = "15";
		public static int timelinePlayerForwardLeft;
		public static int timelinePlayerPlayFontSize;
		public static int timelinePlayerEventSynopsisWidth;
		public static int timelinePlayerEventTitleWidth;
		public static int timelinePlayerEventActionsBottomMargin;
		public static int timelinePlayerEventMargin;
		public static int timelineSubscreenChannelLogoWidth;
		public static int timelineSubscreenChannelLogoHeight;
    	public static int timelineSubscreenFallbackChannelNameHeight;
		public static int timelineSubscreenFallbackChannelNameFontSize;
    	public static ClientUiCommon.UiTypefaceType timelineSubscreenFallbackChannelNameTypeface = UiTypefaceType.REGULAR;
		public static int timelineSubscreenItemPadding;
	    public static int timelineSubscreenEventItemWidth;
		public static int timelineSubscreenEventItemHeight;
        public static int timelineSubscreenEventImageWidth;
		public static int timelineSubscreenEventImageHeight;
		public static int timelineSubscreenEventSynopsisHeight;
		public static int timelineSubscreenEventSynopsisFontSize;
	    public static ClientUiCommon.UiTypefaceType timelineSubscreenEventSynopsisTypeface = UiTypefaceType.REGULAR;
		public static int timelineSubscreenEventActionsHeight;
        public static int timelineSubscreenEventActionsFontSize;
	    public static ClientUiCommon.UiTypefaceType timelineSubscreenEventActionsTypeface = UiTypefaceType.REGULAR;
		public static int timelineSubscreenEventActionsTopMargin;
	    public static int timelineSubscreenEventTimeHeight;
		public static int timelineSubscreenEventTimeFontSize;
	    public static ClientUiCommon.UiTypefaceType timelineSubscreenEventTimeTypeface = UiTypefaceType.LIGHT;
		public static ClientUiCommon.UiTypefaceType timelineSubscreenEventTimeIconsTypeface = UiTypefaceType.ICONS;
		public static int timelineSubscreenEventTitleHeight;
		public static int timelineSubscreenEventTitleFontSize;
	   	public static ClientUiCommon.UiTypefaceType timelineSubscreenEventTitleTypeface = UiTypefaceType.BLACK;
		public static int timelineSubscreenEventTitleTopMargin;
		public static int timelineSubscreenEventLabelHeight;
	    public static int timelineSubscreenEventLabelFontSize;
	   	public static ClientUiCommon.UiTypefaceType timelineSubscreenEventLabelTypeface = UiTypefaceType.LIGHT;
		public static int timelineSubscreenChannelNumberHeight;
	    public static int timelineSubscreenChannelNumberFontSize;
	    /**
	     * "Sysnopsis" is a separate pair of fields from the timelineSubscreenEventSynopsis fields
	     * above. Setting one pair leaves the other untouched.
	     */
	    public static int timelineSubscreenEventSysnopsisFontSize;
	    public static int timelineSubscreenEventSysnopsisHeight;
		public static int timelineSubscreenEventTimeBottom;
		public static int timelineSeekBarTextPadding;
	    public static int timelineSeekBarTimeHeight;
	    public static int timelinePlayContainerTop;
	    public static int timelineChannelNoFontSize;
	    public static ClientUiCommon.UiTypefaceType timelineChannelNoTypeface = UiTypefaceType.REGULAR;
		/**
		 * The separator is placed between the year and the genre, with spaces on both sides
		 * included in the string.
		 */
		public static String timelineYearGenreSeparator = " - ";

		public static int timelineCatchupFallbackNoCatchupHeight;
		public static int timelineCatchupFallbackNoCatchupFontSize;
		public static int timelineCatchupFallbackNoCatchupLeftMargin;
		public static ClientUiCommon.UiTypefaceType timelineCatchupFallbackNoCatchupTypeface = UiTypefaceType.BOLD;
	    public static int trickmodeSeekBarSize;
		public static int trickmodeSeekBarBackgroundSize;
		public static int trickmodeSeekBarNotchSize;
		public static int trickmodeSeekBarNotchHeight;
		public static int trickmodeTextHeight;
		public static int trickmodeTextFontSize;
		public static ClientUiCommon.UiTypefaceType trickmodeTextTypeface = UiTypefaceType.LIGHT;
		public static int trickmodeSmallButtonHeight;
		public static int trickmodeSmallButtonFontSize;
		public static int trickmodeLargeButtonHeight;
		public static int trickmodeLargeButtonFontSize;
		public static ClientUiCommon.UiTypefaceType trickmodeButtonTypeface = UiTypefaceType.ICONS;
        public static int trickmodeSeekBarBottom;
	    public static int trickmodePlayIconTop;
	    public static int trickmodeTimeBottomMargin;
		public static int trickmodeButtonHeight;
		public static int trickmodeButtonWidth;
		public static int trickmodeButtonIconTextSize;
		public static int trickmodeButtonIconInnerTextSize;
	    public static int trickmodeButtonIconTitleTextSize;
        public static int trickmodeButtonIconTitleTopMargin;
	    public static ClientUiCommon.UiTypefaceType trickmodeButtonIconInnerTextTypeface = UiTypefaceType.REGULAR;
		public static int trickmodeButtonLeftMargin;
	    public static int trickmodeButtonRightMargin;
		public static int trickmodeButtonContainerHeight;
        /**
         * These three have non-zero defaults, unlike the layout sizes around them, so they work
         * without configuration. Alpha values follow the 0 to 255 range, where 255 is opaque and
         * 100 is about 39%.
         */
        public static int trickmodeMinimumMarkWidth=5;
    	public static int trickmodeBookmarkAlpha=100;
		public static int trickmodeBackgroundAlpha=255;

		public static int skipButtonHeight;
		public static int skipButtonWidth;
		public static int skipBottomMargin;
		public static int skipRightMargin;

		/**
		 * Both are opaque colours from the platform Color constants.
		 */
		public static int progressBarColor=Color.WHITE;
		public static int bookmarkColor=Color.YELLOW;

		public static int mediaSelectionListWidth;
		public static int mediaSelectionListItemFontSize;
		public static int mediaSelectionListTitleFontSize;
		/**
		 * As with the filter dropdown, the selected list item differs from the others only by
		 * weight, REGULAR against BOLD.
		 */
		public static UiTypefaceType mediaSelectionListItemFontFace = UiTypefaceType.REGULAR;
		public static UiTypefaceType mediaSelectionListItemSelectedFontFace = UiTypefaceType.BOLD;
		public static UiTypefaceType mediaSelectionListTitleFontFace = UiTypefaceType.BOLD;
		public static int mediaSelectionItemWidth;

		public static int guideHeaderTextHeight;
		public static int guideHeaderTextFontSize;
		public static UiTypefaceType guideHeaderTextTypeface = UiTypefaceType.LIGHT;
		/**
		 * The selected header switches from LIGHT to BLACK, the heaviest weight in UiTypefaceType,
		 * to mark the selection.
		 */
		public static UiTypefaceType guideHeaderTextSelectedTypeface = UiTypefaceType.BLACK;
		public static int guideHeaderTextSecondaryHeight;
		public static int guideHeaderTextSecondaryFontSize;
		public static UiTypefaceType guideHeaderTextSecondaryTypeface = UiTypefaceType.BLACK;

		public static int guideVerticalScrollerWidth;
    
	/**
	 * Every int size, margin and font size in this class starts at 0, so a view that reads one
	 * before it has been given a value is laid out with zero size. The typeface fields start at a
	 * real UiTypefaceType instead, so they always name a usable face.
	 */
	public static int guideVerticalChannelHeaderHeight=0;
	/**
	 * Vertical guide dates and hours start as LIGHT.
	 */
	public static UiTypefaceType guideVerticalDatesHoursTypeface = UiTypefaceType.LIGHT;
	public static int guideSeparatorHeight=0;
	/**
	 * The no-catchup fallback text starts as BOLD and See All starts as BLACK, which makes them
	 * heavier than the LIGHT guide text.
	 */
	public static UiTypefaceType guideCatchupFallbackNoCatchupTypeface = UiTypefaceType.BOLD;
	public static int guideCatchupFallbackNoCatchupFontSize=0;
	public static UiTypefaceType guideCatchupSeeAllTypeface = UiTypefaceType.BLACK;
	public static int guideCatchupSeeAllFontSize=0;
	public static int guideChannelListFontSize=0;
	public static int guideChannelListLogoHeight=0;
	public static int guideChannelListLogoWidth=0;
	public static UiTypefaceType catchupChannelTitleTypeface = UiTypefaceType.LIGHT;
	public static UiTypefaceType eventItemChannelInfoTypefaceCatchup = UiTypefaceType.BLACK;
	public static int catchupDateFontSize=0;
	public static int pincodeScreenWidth=0; 
	public static int pincodeScreenHeight=0;
	public static int pincodeHeaderHeight=0; 
	public static int pincodeHeaderFontSize=0; 
	/**
	 * The pincode header, message and entry text start as LIGHT. The error message and cancel key
	 * start as BOLD so they stand out.
	 */
	public static UiTypefaceType pincodeHeaderTypeface = UiTypefaceType.LIGHT;
	public static UiTypefaceType pincodeMessageErrorTypeface = UiTypefaceType.BOLD;
	public static int pincodeMessageHeight=0; 
	public static int pincodeMessageFontSize=0; 
	public static UiTypefaceType pincodeMessageTypeface = UiTypefaceType.LIGHT;
	public static int pincodeEntryHeight=0; 
	public static int pincodeEntryWidth=0; 
	public static int pincodeEntryFontSize=0; 
	public static UiTypefaceType pincodeEntryTypeface = UiTypefaceType.LIGHT;
	public static UiTypefaceType pincodeEntryKeyTypeface = UiTypefaceType.LIGHT;
	public static UiTypefaceType pincodeEntryKeyCancelTypeface = UiTypefaceType.BOLD;
	public static int pincodeEntryKeyHeight=0; 
	public static int pincodeEntryKeyWidth=0; 
	public static int pincodeEntryKeyFontSize=0;
	public static int pincodeEntryKeyCancelFontSize=0; 
	public static int pincodeEntryKeyCellHeight=0;
	public static int pincodeErrorDialogWidth=0; 
	public static int pincodeErrorDialogHeight=0;
	public static int pincodeErrorTitleTopMargin=0;
	public static int pincodeErrorActionItemsHeight=0; 
	public static int pincodeErrorActionItemsWidth=0;
	public static int offlineImageWidth=0;
	public static int offlineImageHeight=0;
	public static int offlineIconFontSize=0;
	public static int offlineIconTopMargin=0;
	public static int offlineNoNetworkTitleTopMargin=0;
	public static int offlineNoNetworkTitleFontSize=0;
	public static int offlineNoNetworkDescriptionTopMargin=0;
	public static int offlineNoNetworkDescriptionFontSize=0;
	public static int offlineRetryButtonTopMargin=0;
	public static int offlineDownloadsButtonTopMargin=0;
	public static int offlineDownloadsButtonHeight=0;
	public static int offlineDownloadsButtonPadding=0;
	public static int offlineDownloadsTitleFontSize = 0;
	public static int searchEntryHeight=0;
	public static int searchEntryFontSize=0;
	public static int searchClearButtonFontSize=0;
	/**
	 * Typed search text starts as REGULAR while the hint starts as LIGHT, so the hint looks weaker
	 * than real input.
	 */
	public static UiTypefaceType searchEntryTypeface = UiTypefaceType.REGULAR;
	public static UiTypefaceType searchEntryHintTypeface = UiTypefaceType.LIGHT;
	public static int searchSuggestionHeight=0;
	public static int searchSuggestionHorizontalOffset=0;
	public static int searchSuggestionVerticalPadding=0;
	public static int searchSuggestionFontSize=0;
	/**
	 * A fade length of 0 means suggestion text gets no fade at its edge until this is set.
	 */
	public static int searchSuggestionFadeLength=0;
	public static UiTypefaceType searchSuggestionTypeface = UiTypefaceType.LIGHT;
	public static UiTypefaceType searchNoResultsTypeface = UiTypefaceType.LIGHT;
	public static int searchTextHorizontalPadding=0;
	public static int searchStatusBarButtonSize=0;
	public static int searchNavigationIconsSize=0;
	public static int searchIconLeftMargin=0;
	public static int searchIconRightMargin=0;
	public static int searchTextEntryLeftMargin=0;
	public static int searchInputIconLeftMargin=0;
	public static int searchSuggestionsListSize=0;
	/**
	 * Both ends of this gradient are BLACK, so it draws as a solid black fill even though it is a
	 * gradient.
	 */
	public static GradientBackground searchSuggestionsListBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.BLACK, Color.BLACK);
	public static int searchResultsFirstItemTopMargin=0;
	public static int searchResultsForTextHeight=0;
	public static int searchResultsForTopMargin=0;
	public static int searchResultsForBottomMargin=0;
	public static int searchResultsForFontSize=0;
	public static int searchSuggestionTextMargin=0;
	public static int searchCrumbtrailTextLeftMargin=0;
	public static int searchSuggestionRightMargin=0;
	public static int searchInputRightMargin=0;
	public static int searchSearchIconsSize=0;
	public static int searchInputTopMargin=0;
	public static int searchSuggestionContainerWidth=0;
	public static int searchSuggestionContainerLeft=0;
	public static int searchSuggestionContainerRight=0;
	public static int searchSuggestionTextTopPadding=0;
	
	/**
	 * An Android color int of 0 is fully transparent black. Until this is set, the search input
	 * background draws nothing.
	 */
	public static int searchInputBackgroundColor=0;
	/**
	 * A color of 0 is also fully transparent, so input text is invisible until this field is set.
	 */
	public static int searchInputTextColor=0;
	public static int searchInputContainerHeight=0;
	public static int searchInputContainerRadius=0;
	public static int searchInputHorizontalMarginLeft=0;
	public static int searchInputHorizontalMarginRight=0;
	public static int rootMessageMargin=0;
	public static int notificationMessageHeight=0;
	public static int notificationMessageFontSize=0;
	/**
	 * Playback error notifications start as BOLD. Other notification text starts as LIGHT.
	 */
	public static UiTypefaceType notificationMessagePlaybackErrorTypeface = UiTypefaceType.BOLD;
	public static int notificationMessagePlaybackErrorFontSize=0;
	/**
	 * This is the lower bound paired with the playback error font size above. While both are 0,
	 * the bound has no effect.
	 */
	public static int notificationMessagePlaybackErrorMinFontSize=0;
	public static UiTypefaceType notificationTitleTypeface = UiTypefaceType.LIGHT;
	public static UiTypefaceType notificationMessageTypeface = UiTypefaceType.LIGHT;
	public static int notificationButtonHeight=0;
	public static int notificationButtonBottomMargin=0;
	public static int notificationButtonTopMargin=0;
	public static int notificationButtonFontSize=0;
	public static UiTypefaceType notificationButtonTypeface = UiTypefaceType.LIGHT;
	public static int notificationViewWidth=0;
	/**
	 * This is the notification width for a horizontal screen showing the vertical UI, kept apart
	 * from notificationViewWidth so the two layouts can differ.
	 */
	public static int notificationViewHorizontalScreenVerticalUiWidth=0;
	public static int minNotificationViewHeight=0;
	/**
	 * This is the minimum-height counterpart for that same horizontal-screen, vertical-UI case.
	 */
	public static int minNotificationViewHorizontalScreenVerticalUiHeight=0;
	public static int emergencyAlertNotificationMessageHeight=0;
	public static int emergencyAlertNotificationFontSize=0;
	public static int emergencyAlertNotificationTitleHeight=0;
	public static int emergencyAlertNotificationTitleFontSize=0;
	public static int emergencyAlertNotificationButtonHeight=0;
	public static int emergencyAlertNotificationButtonFontSize=0;
	/**
	 * This is stored separately from the nominal sizes below and holds whole pixels as an int
	 * rather than a double.
	 */
	public static int realHorizontalScreenWidth=0;
	public static int realHorizontalScreenHeight=0;
	/**
	 * Imprint screen parameters.
	 */
	public static int imprintOverlayHeight=0;
	/**
	 * These imprint overlay sizes start at 0 like the rest. The overlay has no area until both
	 * width and height are set.
	 */
	public static int imprintOverlayWidth=0;
	public static int imprintOverlayHorizontalPadding=0;
	public static int imprintOverlayVerticalPadding=0;
	/**
	* Zaplist screen width
	*/
	public static int zaplistScreenWidth=0;
	/**
	* Timeline screen size
	*/
	public static int timelineScreenWidth=0;
	/**
	 * The full-screen and guide sizes below also start at 0, and they are set independently of the
	 * timeline size.
	 */
	public static int timelineScreenHeight=0;
	public static int fullscreenScreenWidth=0;
	public static int  fullscreenScreenHeight=0;
	public static int guideScreenWidth =0;
	public static int guideScreenHeight =0;
	/**Length threshold for long notification messages*/
	public static int clientLongNotificationMessageLengthThreshold=0;
	
	/**Spinner size*/
	public static int spinnerSize=0;
	
	/**Bitmap for unsubscribed channel logo*/
	public static Bitmap unsubscribedLogoBitmap = null;
	/**Dark variant of the bitmap for unsubscribed channel logo*/
	public static Bitmap unsubscribedLogoBitmapDark = null;
	
	/**Bitmap for the event item play icon*/
	public static Bitmap eventItemPlayIconBitmap = null;
	
	/**
	 * The nominal screen sizes are doubles that start at 0. Any ratio that divides by one of them
	 * before it is set gives infinity or NaN rather than an exception.
	 */
	private static double mNominalScreenHeight = 0;
	
	private static double mNominalScreenWidth = 0;
	
	private static double mNominalScreenWidthPoint = 0;

	/**
	 * Unlike the three nominal fields above, this one is public, so code outside the class can
	 * both read and overwrite it.
	 */
	public static double mNominalScreenHeightPoint = 0;
	
	/**Margin for cancel button*/
	public static int searchSuggestionCancelButtonStartMargin=0;
	
	/**
	 * This is the end margin of the search layout, and it is separate from the cancel button start
	 * margin above.
	 */
	public static int searchLayoutEndMargin=0;
	
	/**
	 * This single TextPaint is static and final. Every use in the class shares the same object, so
	 * typeface or size set for one measurement stays in place for the next unless it is set again.
	 */
	private static final TextPaint mTextPaint= new TextPaint();
	
	/**Drawer parameters**/
	public static int drawerListWidth=0;
	
	public static int drawerLogoLayoutHeight=0;
	
	public static int drawerLogoPadding=0;
	
	public static int drawerLayoutTextHeight=0;
	
	public static int drawerLayoutTextWidth=0;
	
	public static int drawerLayoutTextLeft=0;
	
	public static int drawerLayoutTextTop=0;
	
	public static int drawerLayoutTextFontSize=0;
	
	public static int drawerCloseButtonTopMargin=0;
	
	public static int drawerCloseButtonRightMargin=0;
	
	public static int drawerLayoutMenuHighlighterWidth=0;
	
	public static int drawerLayoutSettingsArrowHeight=0;
	
	public static int drawerLayoutSettingsArrowWidth=0;
	
	public static int drawerLayoutSettingsArrowPaddingLeft=0;
	
	public static int drawerLayoutSettingsArrowMarginRight=0;
	
	public static int drawerLogoLeftMargin=0;
	      
	public static int drawerLayoutDividerHeight=0;
	      
	public static int drawerListChildWidth=0;
	      
	public static int drawerLayoutArrowFontSize=0;	
	      
	public static int drawerLayoutArrowWidth=0;

	public static int drawerSettingsHeaderLeft=0;

	/**
	 * The selected drawer entry starts as REGULAR, heavier than the LIGHT unselected entries, so
	 * the selection shows by weight alone.
	 */
	public static UiTypefaceType drawerLayoutSelectedTextTypeface = UiTypefaceType.REGULAR;
	
	public static UiTypefaceType drawerLayoutTextTypeface = UiTypefaceType.LIGHT;

	public static int drawerHeaderFontSize=0;

	public static UiTypefaceType drawerLayoutHeaderTextTypeface = UiTypefaceType.REGULAR;
	
	/** operator logo parameters **/
	public static int operatorLogoMarginRight=0;
	
	public static int operatorLogoMarginLeft=0;
	
	public static int operatorLogoMarginTop=0;
	      
	/**Status bar parameter**/
	public static int statusbarSettingsMarginStart=0;
	
	public static int statusbarSettingsMarginEnd=0;
	
	public static int statusbarBackMarginStart=0;
	
	public static int statusbarTextPadding=0;
	
	public static int statusbarIconFontTextSize=0;

	/**
	 * This is the point-based variant of the status bar icon size above. The two are separate
	 * fields and do not update each other.
	 */
	public static int statusbarIconFontTextSizePoint=0;
	/** FilterInfo parameter**/
	public static int filterInfoTitleTopMargin=0;
	
	/**
	 * An alpha of 204 out of 255 is about 80 % opacity, so this white text lets a fifth of the
	 * background show through. All three entries of the set use that same color.
	 */
	public static TextColorSet textColorsSeeAll=new TextColorSet(Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255));
	
	/**
	 * Only the third color differs, GRAY in place of WHITE. It is the one slot where this title
	 * looks different.
	 */
	public static TextColorSet textColorsFilterTitle=new TextColorSet(Color.WHITE, Color.WHITE, Color.GRAY);
	
	 /** Background gradient for the event item*/
    public static GradientBackground eventItemBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,Color.rgb(29, 29, 29) ,Color.rgb(29, 29, 29));
    
    /**EventScrrollerItem **/
    public static int eventScrollerItemMarginRight=0;
    
    /**EventScrrollerItem image layout**/
    public static int eventItemChannelLogoLeft=0;
    
    /**
     * This is the bottom offset of the channel logo, and it is paired with
     * eventItemChannelLogoLeft above.
     */
    public static int eventItemChannelLogoBottom=0;
    
    /**Unsubscribed text view layout**/
    public static int unsubscribedTextViewMarginTop=0;
    
    public static int unsubscribedTextViewPaddingVertical=0;
    
    public static int unsubscribedTextViewPaddingHorizontal=0;
    
    /**Parameters for eventitem info**/
    public static int eventItemInfoTitleTopMargin=0;
    
    public static int eventItemCommonMarginLeft=0;
    
    /**
     * All three colors are plain opaque white, so this set looks the same whatever its three slots
     * are used for.
     */
    public static TextColorSet eventItemInfoTitleColors=new TextColorSet(Color.rgb(255, 255, 255), Color.rgb(255, 255, 255), Color.rgb(255,255,255));
    
    /**
     * An alpha of 127 out of 255 is just under 50 % opacity, so event times look dimmer than the
     * fully opaque white titles above.
     */
    public static TextColorSet eventItemTimeColors=new TextColorSet(Color.argb(127, 255, 255, 255), Color.argb(127, 255, 255, 255),Color.argb(127, 255, 255, 255));
    
    /**EventItem image icon layout**/
    public static int eventItemIconLeft=0;
    
    /**EventItemFeatured image different styles**/
    public static int eventItemFeaturedCommonLeft=0;
    
    public static int eventItemFeaturedProgressbarRight=0;
    
    public static int eventItemFeaturedProgressbarBottom=0;
    
    public static int eventItemFeaturedProgressHeight=0;
    
    public static int eventItemFeaturedTimeBottom=0;
    
    public static int eventItemFeaturedTitleBottom=0;
    
    public static int eventItemFeaturedSeriesInfoBottom=0;
    
    public static int eventItemFeaturedChannelInfoFontSize=0;
    
    /**
     * The featured channel info starts as REGULAR, unlike the BLACK catchup channel info.
     */
    public static UiTypefaceType eventItemFeaturedChannelInfoFontFace=UiTypefaceType.REGULAR;
    
    public static int eventItemFeaturedChannelInfoRight=0;
    public static int eventItemFeaturedChannelInfoBottom=0;
    
    public static int eventItemFeaturedChannelLogoBottom=0;
    public static int eventItemFeaturedChannelLogoLeft=0;
    
    /**Font icon size for featured event items**/
    public static int eventItemFontIconSizeFeatured=0;
    
    /**
     * The featured indicator height and its container height are separate fields. The indicator
     * can end up taller than its container if only one of them is changed.
     */
    public static int eventItemFeaturedIndicatorHeight=0;
    
    public static int eventItemFeaturedIndicatorContainerHeight=0;
    
    public static int eventItemFeaturedIndicatorTop=0;
    
    /**
     * This starts at 1, unlike the zeroed size fields around it. A reader that sees no later value
     * gets one event per page rather than zero.
     */
    public static int eventsPerFeaturePagination=1;
    
    /**
     * Portrait counterpart of the field above, also starting at 1 for the same reason.
     */
    public static int eventsPerFeaturePaginationPotrait=1;
    
    public static int eventItemInfoTimeTopMargin=0;
    
    public static int eventChannelInfoTimeTopMargin=0;
    
    public static int eventItemSetirsInfoTopMargin=0;
    
    public static int eventItemPlayIconHeight=0;
    
    public static int eventItemPlayIconHeightFeatured=0;
    
    public static int eventItemPlayIconHeightFeaturedPotrait=0;
    
    /**
     * This is named as one point yet starts at 0, so sizes built from it stay at 0 until it is
     * set.
     */
    public static int onePoint= 0;
    
    public static int filterContainerMarginTop=0;
    
    public static int filterTitleMarginTop=0;
    
    
    public static int eventItemRightMargin=0;
    
    public static int eventItemBottomMargin=0;
    
    public static int eventItemFilterBottomMargin=0;
    
    /**
     * This is separate from eventItemRightMargin. Changing one does not affect the other.
     */
    public static int eventItemRightMarginAndroid=0;
    
    /**Navigation bar**/
    public static int navigationBarBackButtonMarginLeft=0;
    
    public static int navigationBarBackButtonPaddingCommon=0;
    
    /**
	 * Action items
	 */
	public static int actionMenuChannelNoRight=0;
	/**
	 * The action menu sizes start at 0. A menu laid out before they are set stacks its parts with
	 * no gaps.
	 */
	public static int actionMenuLeftMargin=0;
	public static int actionMenuChannelLogoTopMargin=0;
	public static int actionMenuChannelLogoContainerWidth=0;
	public static int actionMenuChannelNoFontSize=0;
    
	public static int actionMenuEventImageHeightPosterLeft=0;
	public static int actionMenuEventTitleTopMargin=0;
	public static int actionMenuEventTitlePortraitTopMargin=0;
	
	public static UiTypefaceType actionMenuEventTimeTypeface = UiTypefaceType.REGULAR;
	
	public static UiTypefaceType actionMenuEventAudioTypeface = UiTypefaceType.REGULAR;
	
	public static int actionMenuEventTimeHeight=0;
	public static int actionMenuEventTimeFontSize=0;

	public static int actionMenuEventGenreHeight=0;
	public static int actionMenuEventGenreFontSize=0;
	public static int actionMenuEventAudioFontSize=0;
	public static int actionMenuEventInfoCommonTop=0;
	public static int actionMenuEventInfoFontSize=0;
	public static int actionMenuEventReadMoreLeftPadding=0;
	public static int actionMenuEventReadMoreTopPadding=0;
	public static int actionMenuEventReadMoreBottomPadding=0;
	public static int actionMenuEventReadMoreTopMargin=0;
	public static int actionMenuActionsIconContainerWidth=0;
	
	/**
	 * The icon shape is kept as a free-form string. Any value other than the one a reader expects
	 * is not rejected here.
	 */
	public static String actionMenuActionsIconShape = "rectangle";
	
	/**
	 * Both action button background colors start at 0, which is fully transparent. The regular and
	 * selected states cannot be told apart until they are set.
	 */
	public static int actionButtonsBackgroundColorRegular=0;
	public static int actionButtonsBackgroundColorSelected=0;
	public static int actionMenuActionsIconHeight=0;
	public static int actionMenuActionsIconWidth=0;
	
	/**
	 * This starts false, so code that checks it treats action buttons as having no id until it is
	 * set to true.
	 */
	public static boolean hasActionButtonId = false;
	
	public static int actionMenuActionsIconRight=0;
	public static int actionMenuAudioTitleWidth=0;
	public static int actionMenuAudioTitleFontSize=0;
	public static int actionMenuAudioTitleTopPadding=0;
	public static int actionMenuActionsIconFontSize=0;
	public static int screenCellWidth=0;
	/**
	 * This corner radius is 0, so action menu items draw with square corners until it is set.
	 */
	public static int actionMenuItemRadious=0;
	public static int actionMenuTextCommonTop=0;
	public static int actionMenuBlockGap=0;
	public static int actionMenuActionScrollerTop=0;
	/**
	 * This Android cell width is independent of screenCellWidth above. Each must be set on its
	 * own.
	 */
	public static int screenCellWidthAndroid=0;
	public static int actionMenuSeriesTopMargin=0;
	public static int actionItemPopupItemPaddingHorizontal=0;
	public static int actionItemPopupItemPaddingTop=0;
	public static int actionItemPopupItemPaddingBottom=0;
	public static int actionItemPopupRadious=0;
	public static int actionItemPopupBottomPadding=0;
	public static int actionItemPopupBottomPointHeight=0;
	public static int actionItemPopupArrowWidth=0;
	public static int actionItemPopupArrowHeight=0;
	public static int actionItemToastMargin=0;
	public static int actionItemToastHeight=0;
	public static int actionItemToastWidth=0;
	public static int actionItemToastMessagePaddingRight=0;
	public static int actionItemToastMessagePaddingTop=0;
	
	/**
	 * Opaque white, chosen here instead of 0, so button text is visible before any configuration
	 * runs.
	 */
	public static int actionItemActionButtonTextColor= Color.rgb(255, 255, 255);
	
	/**
	 * Opaque black, given as rgb, so the blur color has full alpha.
	 */
	public static int actionItemBlurColor= Color.rgb(0, 0, 0);
	
	/**
	 * The Android variants of the fixed VOD image size are separate fields from the two below, so
	 * setting one pair leaves the other at 0.
	 */
	public static int eventItemImageHeightFixedVODAndroid=0;
	public static int eventItemImageWidthFixedVODAndroid=0;
	
	public static int eventItemImageHeightFixedVOD=0;
	public static int eventItemImageWidthFixedVOD=0;
	public static int actionItemActionScrollerTop=0;
	public static int actionItemSwimlaneTop=0;
	public static int actionItemActionSwimlaneTop=0;
	public static int actionItemSynosisTop=0;
	
    /**SwimlaneItem parameters**/
	/** Corner radii for the swimlane item*/
    public static int[] swimlaneItemCornersRadius = new int[4];
    
    //Guide Grid
    public static int  guideCellIconsFontSize=0;
    /**
     * Guide cell sizes start at 0, so guide cells collapse until these are set.
     */
    public static int  guideCellWidth=0;
    public static int  guideCellHeight=0;
    public static int  guideCellTitleFontSize=0;
    public static int  guideCellPrimaryInfoFontSize=0;
    public static int  guideChannelCellWidth=0;
    public static int  guideChannelCellHeight=0;
    public static int  guideChannelCellImageWidth=0;
    public static int  guideChannelCellImageHeight=0;
    public static int  guideChannelCellNumberFontSize=0;
    public static int  guideChannelCellIconsFontSize=0;
    public static int  guideTimeSlotFontSize=0;
    public static int  guideTimeSlotHeight=0;
    /**
     * This is the width of one 30-minute guide column. For example, a 2-hour slot at a width of
     * 100 would span 4 × 100 = 400.
     */
    public static int  guide30MinsCellWidth=0;
    public static int  guideFilterButtonFontSize=0;
    
    //Intermediate login screen sizes
    public static int intermediateLoginLogowidth=0;
    public static int intermediateLoginLogoTopMargin=0;
    public static int intermediateLoginTitleTopMargin=0;
    public static int intermediateLoginDescriptionTopMargin=0;
    public static int intermediateLoginContainerlayoutLeftRightMargin=0;
    
    public static int intermediateLoginTitleFontSize=0;
    public static int intermediateLoginDescriptionFontSize=0;
    public static int intermediateLoginButtonheight=0;
    public static int intermediateLoginButtonwidth=0;
    
    public static int intermediateLoginButtonTextFontSize=0;
    public static int intermediateLoginButtonTopMargin=0;
    public static int intermediateLoginButtonBottomMargin=0;   
    /**
     * A corner radius of 0 gives the login button square corners until this is set.
     */
    public static int intermediateLoginButtonConerradius=0;
    
    public static int intermediateLoginButtonTextLeftRightPadding=0;
    public static int intermediateLoginButtonTextTopPadding=0;
    public static int intermediateLoginButtonTextBottomPadding=0;
    

    
    //divider
 	public static int  guideCellSeperatorWidth=0;
 	/**
 	 * This is the width of the left side bar in channel cells, and it is drawn with
 	 * guideChannelCellSideBarBackground.
 	 */
 	public static int  guideChannelCellSideBarWidth=0;
 	
 	/**
 	 * This is one of the few sizes here with a value other than 0, so the top bar keeps 8 units of
 	 * right padding even if it is never configured.
 	 */
 	public static int searchNavigationTopBarRightPadding=8;
 	
 	/** Text colors for the guide spinner button*/
    
    public static TextColorSet guideSpinnerButtonTextColor=new TextColorSet(Color.argb(204, 255, 255, 255), Color.argb(204, 0, 0, 0), Color.argb(204, 0,0,0));
    
    /** Colors for the guide item primary info*/
    public static TextColorSet guideCellPrimaryInfoColor=new TextColorSet(Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255));
    
    /**Color for the colors for the guide item title**/
    public static TextColorSet guideCellTitleColor=new TextColorSet(Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255));
    
    /**Color directives for guide item icon - fonticon*/
    public static TextColorSet guideCellIconColor=new TextColorSet(Color.argb(127, 255, 255, 255), Color.argb(127, 255, 255, 255),Color.argb(127, 255, 255, 255));
		
		/**Background for the guide item  - normal*/
    public static GradientBackground guideCellBackground=new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(127, 42, 42, 42), Color.argb(127, 42, 42, 42));
		
		/**Background for the guide item  - focused*/
    public static GradientBackground guideCellHighlightBackground=new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(127, 42, 42, 42), Color.argb(127, 42, 42, 42));
		
		 /**Background for the guide item  - focused when channel unsubscribed*/
    public static GradientBackground guideCellHighlightUnSubscribeBackground=new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(127, 42, 42, 42), Color.argb(127, 42, 42, 42));
		
		/**Color directives for the channel item fonticon*/
    public static TextColorSet guideChannelCellIconColor=new TextColorSet(Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255));
		
		/**Color directives for the guide item channel number*/
    public static TextColorSet guideChannelCellNumberColor=new TextColorSet(Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255));
		
		/**Background for the channel item - normal*/
    public static GradientBackground guideChannelCellBackground=new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(50, 50, 50), Color.rgb(50, 50, 50));
		
		
		/**Background for the channel item left side line*/
    public static GradientBackground guideChannelCellSideBarBackground=new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(32, 32, 32), Color.rgb(32, 32, 32));
		
		
		/**Background for the time slot - normal*/
    public static GradientBackground guideTimeSlotBackground=new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(40, 40, 40), Color.rgb(40, 40, 40));
		
		
		
		/**Color directives for the time slot items*/
    public static TextColorSet guideTimeSlotFontColor=new TextColorSet(Color.WHITE, Color.WHITE, Color.WHITE);

		/**Background for the guide day selector - normal*/
    public static GradientBackground guideDaySelectorBackground=new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(58, 58, 58), Color.rgb(58, 58, 58));
		
		
		
		/**Background for the guide horizontal shadow right*/
    public static GradientBackground guideHorizontalShadowRight=new GradientBackground(GradientBackground.GradientOrientation.HORIZONTAL, Color.BLACK,0x00000000);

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
			Screen currentScreen = (Screen) currentViewStack.getNavigationStack().getCurrentFrame();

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

	public static enum ChannelLogoType {
		regular, inverted, poster
	}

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
			background.setImage(BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("application_background_tab", "drawable"), 10, 10));

			intermediateLoginScreenBackground = BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("background_portrait", "drawable"), 10, 10);

			intermediateLoginScreenAppLogo = BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("intermediate_login_logo", "drawable"), 10, 10);

		} else {

			background.setImage(BitmapLoader.loadBitmap(ResourceIdLookup.getResourceId("application_background_mobile", "drawable"), 10, 10));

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
			Logger.warn("ClientUiCommon",
					"Current Ui Language is: " + currentLanguageCode
							+ " but there is no font file configured here, hope there is a local/remote json configuration!");
		}
		return fontsMap;
	}

    public static enum UiSwimlaneResolutionType {
        UNKNOWN, RESOLUTION_2_3, RESOLUTION_16_9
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

    /**
     * Computes every screen-dependent size from the current display metrics and stores it in
     * static fields. Assignments depend on earlier ones, so the order of blocks matters: a value
     * read before its own assignment in this method sees whatever it held before the call.
     */
    private static void setUiHorizontalSizes() {
        // The full display size, including system bars, is kept separately from the usable screen
        // size computed below.
        realHorizontalScreenWidth = mRealDisplayMetrics.widthPixels;
        realHorizontalScreenHeight = mRealDisplayMetrics.heightPixels;

        // Compute the physical screen height (without navigation bar) if need
        // be
        if (mPhysicalMetrics != null && Math.max(mPhysicalMetrics.y, mPhysicalMetrics.x) == mRealDisplayMetrics.widthPixels) {
            // The landscape case applies when the longer physical side equals the real display
            // width. The physical height is then the shorter side, for example 1600 on a 2560x1600
            // panel, and both the status bar and the navigation bar are taken off it.
            mPhysicalHeight = Math.min(mPhysicalMetrics.y, mPhysicalMetrics.x);
            mScreenHeight = mPhysicalHeight - androidStatusBarHeight - androidNavigationBarHeight;
        } else {

            // In any other case, mScreenHeight as it stood on entry is taken as the physical
            // height, and only the status bar is subtracted. Running this method twice therefore
            // subtracts the status bar again from an already reduced height.
            mPhysicalHeight = mScreenHeight;
            mScreenHeight = mPhysicalHeight - androidStatusBarHeight;
        }

        // The nominal screen resolution is defined by a 16:10 screen
        mNominalScreenHeight = 1600 - androidStatusBarHeight - androidNavigationBarHeight;
        // Nominal reference is 2560x1600 minus the system bars. For example, with a 48 px status
        // bar and a 96 px navigation bar, the nominal height is 1456.
        mNominalScreenWidth = 2560;

        // The point values reflect the standard screen size: 1024x768
        mNominalScreenWidthPoint = mScreenWidth / 1024f;
        // Point scales against a 1024x768 reference. A 2048 px wide screen gives a width point of
        // 2.0, and a 1536 px physical height gives a height point of 2.0. The height scale uses
        // the physical height, not the reduced screen height.
        mNominalScreenHeightPoint = mPhysicalHeight / 768f;

        skipButtonTopMargin = convertPointToPx(40);
        skipButtonBottomMargin = convertPointToPx(48);
        skipButtonFontSize = convertPointToPx(12);
        emptyContentInfoFontSize = convertPointToPx(18);
        emptyContentInfoMessageContainerWidth = getWidthByPoint(448);

        zaplistScreenWidth = mScreenWidth;
        timelineScreenWidth = mScreenWidth;
        timelineScreenHeight = mScreenHeight;
        fullscreenScreenWidth = mScreenWidth;
        fullscreenScreenHeight = mScreenHeight;
        guideScreenWidth = mScreenWidth;
        guideScreenHeight = mScreenHeight;

        // Login logo
        loginLogoSizeWidth = mScreenHeight / 3;
        loginLogoTopMarginRatio = 2;

        // Item padding
        itemPadding = (int) (12 * mScreenHeight / mNominalScreenHeight);
        // Adding the remainder mod 2 rounds an odd non-negative value up to the next even one, for
        // example 13 becomes 14. Half of it (itemPadding / 2), used in several heights below, is
        // then exact.
        itemPadding += itemPadding % 2;

        // Padding applied to text that is between icons in action buttons
        actionButtonTextPadding = itemPadding * 3;

        // The same 48-point side margin is reused below for the operator logo, the action menu,
        // the settings scroller, the channel page and the search layout.
        statusBarSideMargin = getWidthByPoint(48);

        operatorLogoMarginRight = convertPointToPx(30);
        statusbarBackMarginStart = convertPointToPx(15);
        statusbarSettingsMarginStart = convertPointToPx(10);
        statusbarSettingsMarginEnd = getWidthByPoint(37);
        statusbarTextPadding = convertPointToPx(15);

        statusbarIconFontTextSize = convertPointToPx(15);
        // This holds the raw point count rather than pixels. The end of the method converts it
        // with TypedValue for the search layout margin.
        statusbarIconFontTextSizePoint = 15;

        eventItemRightMargin = getWidthByPoint(8);
        eventItemBottomMargin = convertPointToPx(20);

        // Compute the optimal event item width to ensure that every cell in the
        // list has the same width
        screenCellWidth = (int) (((mScreenWidth - (mNominalScreenWidthPoint * 184.0)) / 12.0) + 0.5);
        eventItemFilterBottomMargin = getHeightByPoint(8);

        statusBarSideMarginAndroid = getWidthByPoint(48);

        eventItemRightMarginAndroid = eventItemRightMargin;

        settingPinChangeTitleWidth = getWidthByPoint(148);
        settingPinChangeTitleHeight = getHeightByPoint(34);
        settingsSubItemChangePinFontSize = convertPointToPx(16);

        /** Filter Menu **/
        filterInfoTitleTopMargin = convertPointToPx(3);

        // 255 * 0.80 truncates to 204, so all three states are white at alpha 204.
        textColorsSeeAll = new TextColorSet(Color.argb((int) (255 * 0.80f), 255, 255, 255),
                Color.argb((int) (255 * 0.80f), 255, 255, 255), Color.argb((int) (255 * 0.80f), 255, 255, 255));
        textColorsFilterTitle = new TextColorSet(0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF);
        eventScrollerItemMarginRight = convertPointToPx(8);
        eventItemChannelLogoLeft = convertPointToPx(5);
        eventItemChannelLogoBottom = convertPointToPx(8);
        unsubscribedTextViewMarginTop = 0;
        unsubscribedTextViewPaddingVertical = convertPointToPx(4);
        unsubscribedTextViewPaddingHorizontal = convertPointToPx(5);

        eventItemTitleTypeface = UiTypefaceType.REGULAR;

        filterContainerMarginTop = convertPointToPx(10);
        filterTitleMarginTop = getHeightByPoint(22);

        statusBarHeight = getHeightByPoint(44);
        statusBarTopMargin = getHeightByPoint(10);
        statusBarBottomMargin = getHeightByPoint(10);

        // The Android and container variants mirror statusBarHeight, so they must follow its
        // assignment.
        statusBarHeightAndroid = statusBarHeight;
        searchStatusBarTopMarginAndroid = getHeightByPoint(10);
        searchStatusBarBottomMarginAndroid = getHeightByPoint(10);

        statusBarContainerHeight = statusBarHeight;
        progressLoaderHeight = getHeightByPoint(50);
        progressLoaderWidth = getWidthByPoint(50);
        kidsExitTopMargin = getHeightByPoint(10);
        kidsExitEndMargin = getWidthByPoint(31);
        kidsExitTextSize = convertPointToPx(22);
        kidsExitTextWidth = getWidthByPoint(115);
        kidsExitTextHeight = getHeightByPoint(50);
        kidsExitTextLeftPadding = getWidthByPoint(14);
        kidsExitTextTopPadding = getHeightByPoint(5);
        kidsExitTextRightPadding = getWidthByPoint(12);
        kidsExitTextBottomPadding = getHeightByPoint(6);
        kidsOperatorLogoTopMargin = getHeightByPoint(13);
        kidsExitTextBorderWidth = getWidthByPoint(4);
        kidsExitTextBorderRadius = convertPointToPx(14);
        kidsPageExitImgPadding = getWidthByPoint(6);
        kidsProfileLogoHeight = getHeightByPoint(80);
        kidsFullScreenSwimLaneTopMargin = getHeightByPoint(10);
        kidsSwimelaneTitleTextSize = convertPointToPx(27);
        kidsSwimelaneSeeAllTextSize = convertPointToPx(13);
        kidsNavigationBarTopHeight = getHeightByPoint(93);
        kidsTitleLeftMargin = getWidthByPoint(19);
        kidsTitleTopMargin = getHeightByPoint(24);
        kidsTitleTextSize = convertPointToPx(36);
        kidsBackButtonStrokeWidth = getWidthByPoint(8);
        kidsBackButtonHeight = getHeightByPoint(66);
        kidsBackButtonFontSize = convertPointToPx(38);
        kidsBackButtonTopMargin = getHeightByPoint(14);
        kidsBackButtonStartMargin = getWidthByPoint(20);
        kidsChannelLogoMarginEnd = getWidthByPoint(42);
        kidsChannelLogoTopMargin = getHeightByPoint(14);
        kidsChannelLogoHeight = getHeightByPoint(50);
        kidsChannelTitleLeftMargin = getWidthByPoint(37);
        kidsEventTitleLeftMargin = getWidthByPoint(37);
        kidsEventTitleTextSize = convertPointToPx(16);
        kidsChannelTitleTextSize = convertPointToPx(20);
        kidsChannelTitleTextHeight = getHeightByPoint(27);
        kidsEventTitleTextHeight = getHeightByPoint(28);
        kidsPageMarginStart = getWidthByPoint(40);
        kidsSwimelaneTopMargin = getHeightByPoint(10);
        kidsSwimelaneBottomMargin = getHeightByPoint(51);
        kidsPageSeeAllMarginEnd = getWidthByPoint(10);
        kidsEventItemBorderWidth = getWidthByPoint(8);
        kidsEventItemBorderShadeWidth = getWidthByPoint(8);
        kidsEventItemPosterWidth = getWidthByPoint(274);
        // A 2:3 poster, so the height is 1.5 times the width, rounded. A 300 px width gives 450.
        kidsEventItemPosterHeight = (int) (kidsEventItemPosterWidth * 1.5F + 0.5F);
        kidsEventItemPosterRadius = convertPointToPx(40);
        kidsEventItemPosterRightMargin = getWidthByPoint(40);
        KidsFullScreenPosterItemTopMargin = getHeightByPoint(40);
        KidsFullScreenPosterItemRightMargin = getWidthByPoint(40);
        kidsChannelItemPosterWidth = getWidthByPoint(400);
        kidsChannelItemPosterHeight = getHeightByPoint(225);
        kidsChannelItemLogoWidth = getWidthByPoint(300);
        kidsChannelItemLogoHeight = getHeightByPoint(100);
        kidsChannelItemLogoTopMargin = getHeightByPoint(30);
        kidsChannelItemLogoLeftMargin = getWidthByPoint(50);
        kidsChannelItemPosterRadius = convertPointToPx(20);

        recommendationDialogWebviewWidth = getWidthByPoint(492);
        recommendationDialogWebviewHeight = getHeightByPoint(430);
        recommendationDialogWebviewMarginTop = getHeightByPoint(12);
        recommendationDialogWebviewMarginLeftRight = getWidthByPoint(24);
        recommendationDialogWebviewMarginBottom = getHeightByPoint(15);
        recommendationAlertDialogWidth = getWidthByPoint(540);
        recommendationAlertDialogHeight = getHeightByPoint(558);

        bingeContainerBottomMargin = getHeightByPoint(87);
        bingeContainerRightMargin = getWidthByPoint(48);
        bingeEventPosterWidth = getWidthByPoint(226);
        bingeEventPosterWidth += eventItemImageWidth % 2;
        // Rounded to the nearest pixel. A 452 px width gives 254.25 + 0.5, which truncates to 254.
        bingeEventPosterHeight = (int) (bingeEventPosterWidth * 0.5625f + 0.5f); // 16:9 aspect ratio
        bingeCircularProgressWidth = getWidthByPoint(47);
        bingeCircularProgressHeight = bingeCircularProgressWidth;
        // Centres the circular progress horizontally within the poster width less the item right
        // margin.
        bingeProgressRightMargin = ((bingeEventPosterWidth - eventItemRightMargin) / 2) - (bingeCircularProgressWidth / 2);
        // Centres the progress vertically within the poster height less the bottom margin, then
        // shifts it up by that margin.
        bingeProgressBottomMargin = (((bingeEventPosterHeight - eventItemBottomMargin) / 2) - (bingeCircularProgressHeight / 2))
                + eventItemBottomMargin;
        bingeCircularProgressStrokeWidth = getWidthByPoint(2);
        bingeCircularProgressBackgroundColor = Color.rgb(0xEB, 0xEB, 0xEB);
        bingeEventDurationTextSize = convertPointToPx(14);
        bingeEventDurationBottomtMargin = getHeightByPoint(8);
        bingeEventTitleTextSize = convertPointToPx(17);
        bingeEventTitleBottomtMargin = getHeightByPoint(5);
        bingeEventTitleTextColor = Color.rgb(0xEB, 0xEB, 0xEB);

        bingeEventNextTextSize = convertPointToPx(14);
        bingeEventRemainingSecTextSize = convertPointToPx(14);
        bingeEventRemainingSecTextColor = Color.rgb(0xEB, 0xEB, 0xEB);

        bingeEventNextBottomtMargin = getHeightByPoint(11);
        bingeEventRemainingTimeLeftMargin = getWidthByPoint(3);

        operatorLogoMarginLeft = statusBarSideMargin;
        operatorLogoMarginTop = getHeightByPoint(5);
        navigationBarBackButtonMarginLeft = convertPointToPx(18);
        navigationBarBackButtonPaddingCommon = convertPointToPx(11);

        // This and the other `n * mScreenHeight / mNominalScreenHeight` sizes scale a value
        // designed for the nominal height to the actual usable height.
        statusBarSideOffset = (int) (380 * mScreenHeight / mNominalScreenHeight);
        statusBarButtonSize = convertPointToPx(30);
        statusBarTextHeight = statusBarHeight;
        statusBarTextFontSize = convertPointToPx(20);
        statusBarBackFontSize = convertPointToPx(16);

        // The factor 1.2 makes the line height 20% larger than the scaled base value. The font
        // size on the next line reuses that full height.
        statusBarTextSecondaryHeight = (int) (mScreenHeight * 45 / mNominalScreenHeight * 1.2);
        statusBarTextSecondaryFontSize = statusBarTextSecondaryHeight;

        statusBarCrumbtrailHeight = statusBarHeight;
        statusBarCrumbtrailWidth = getWidthByPoint(275);
        statusBarCrumbtrailFontSize = convertPointToPx(20);

        statusBarNotificationHeight = statusBarHeight;
        statusBarNotificationFontSize = (int) (mScreenHeight * 45 / mNominalScreenHeight * 1.2);

        statusBarImageWidth = 0;
        statusBarImageHeight = 0;

        /* Event info */
        /* List item values */
        // The size of the event item
        eventItemImageWidth = getWidthByCell(3);
        // Rounded up to an even width so that the 16:9 height and half-width values below divide
        // cleanly.
        eventItemImageWidth += eventItemImageWidth % 2;
        // 16:9 image height, rounded. A 420 px width gives 236.25 + 0.5, which truncates to 236.
        eventItemImageHeight = (int) (0.5625f * eventItemImageWidth + 0.5f);

        /* Event item poster values */
        eventItemImageHeightPoster = (int) (mScreenHeight / 3.0f);
        eventItemImageHeightPoster += eventItemImageHeightPoster % 2;

        // 2:3 poster, so the width is two thirds of the height. A 400 px height gives 267.
        eventItemImageWidthPoster = (int) (eventItemImageHeightPoster * (2f / 3f) + 0.5f);

        /* Event item featured values */
        eventItemImageHeightFeatured = (int) ((mPhysicalHeight / 100f) * 56.64f + 0.5f);

        // 16:9 width from the featured height. 680 gives 1208.9 + 0.5, which truncates to 1209.
        eventItemImageWidthFeatured = (int) (eventItemImageHeightFeatured * (16f / 9f) + 0.5f);

        eventItemImageHeightFeaturedPoster = eventItemImageHeightFeatured;

        eventItemImageWidthFeaturedPoster = (int) (eventItemImageHeightFeaturedPoster * (2f / 3f) + 0.5f);

        eventItemImageWidthFullContent = eventItemImageWidth;
        eventItemImageHeightFullContent = eventItemImageHeight;

        eventItemImageWidthFullContentPoster = eventItemImageWidthPoster;
        eventItemImageHeightFullContentPoster = eventItemImageHeightPoster;

        eventItemImageWidthClassification = eventItemImageWidth;
        eventItemImageHeightClassification = eventItemImageHeight;

        // Splits the width left after the side offset and three paddings into three equal columns.
        eventItemImageWidthFullContentClassification = (int) ((mScreenWidth - statusBarSideOffset - itemPadding * 3) / 3.0f);

        // A wide banner shape: height is width / 2.8.
        eventItemImageHeightFullContentClassification = (int) (eventItemImageWidthFullContentClassification / 2.8f);

        eventItemImageVODTitleLeft = convertPointToPx(12);
        eventItemImageVODTitleTop = convertPointToPx(41);

        // Guide event item image
        eventItemImageHeightGuide = (int) (mScreenHeight / 6.2f + 0.5f);
        eventItemImageWidthGuide = (int) (eventItemImageHeightGuide * (16f / 9f) + 0.5f);
        eventItemImageWidthGuide += eventItemImageWidthGuide % 2;

        // Metadata sits a twentieth of the featured height above the bottom, for example 34 px for
        // a 680 px image.
        eventItemMetadataBottomMargin = eventItemImageHeightFeatured / 20;

        eventItemZoomLineHeight = convertDipToPixels(1);
        eventItemZoomLineHeight += eventItemZoomLineHeight % 2;
        eventItemZoomLevelsHeight = itemPadding * 3;

        // Event item columns and rows values
        eventItemChannelLogoHeight = (int) ((eventItemImageHeight) / 4.233f);
        eventItemChannelLogoWidth = eventItemChannelLogoHeight * 3;

        eventItemChannelLogoHeightFeatured = (int) (eventItemImageHeightFeatured / (10.875f) + 0.5f);
        eventItemChannelLogoWidthFeatured = eventItemChannelLogoHeightFeatured * 3;

        eventItemBrandingLogoHeight = eventItemChannelLogoHeight;

        eventItemChannelLogoWidthChannel = (int) (eventItemImageWidth * 0.6);
        eventItemChannelLogoWidthFullContentChannel = (int) (eventItemImageWidthFullContent * 0.6);
        eventItemChannelLogoHeightChannel = (int) (eventItemImageHeight * 0.6);
        eventItemChannelLogoHeightFullContentChannel = (int) (eventItemImageHeightFullContent * 0.6);

        /* Zaplist channel values */
        eventItemChannelLogoWidthZaplist = (int) ((150) * mScreenHeight / mNominalScreenHeight);
        eventItemChannelFavoriteWidthZaplist = (int) ((65) * mScreenHeight / mNominalScreenHeight);
        eventItemChannelInfoHeight = (int) (mScreenHeight * 28 / mNominalScreenHeight * 1.2);
        eventItemChannelInfoFontSize = eventItemChannelInfoHeight;
        eventItemChannelInfoHeightZaplist = (int) (mScreenHeight * 28 / mNominalScreenHeight * 1.2);
        eventItemChannelInfoFontSizeZaplist = eventItemChannelInfoHeightZaplist;

        // Text is the actual height/width of the text drawn
        onePoint = convertPointToPx(1);
        eventItemTitleFontSize = convertPointToPx(17);
        eventItemTimeFontSize = convertPointToPx(14);
        eventItemEventIconsFontSize = convertPointToPx(18);
        eventItemChannelIconsFontSize = convertPointToPx(18);

        // The height of the progress bar in Zaplist
        eventItemProgressHeightZaplist = convertDipToPixels(2);
        eventItemProgressHeightZaplist += eventItemProgressHeightZaplist % 2;

        // Event item zaplist values
        // The width of the horizontal padding for zaplist Event.
        eventItemEventHorizontalPadding = (int) (120 * mScreenWidth / mNominalScreenWidth);

        contentScrollerLeftMarginZaplist = (int) ((200) * mScreenWidth / mNominalScreenWidth);

        eventItemLabelFontSizeZaplist = (int) (mScreenHeight * 40 / mNominalScreenHeight * 1.2);

        // The margin for the onAir icon in Zaplist
        zaplistOnAirPadding = (int) (75 * mScreenHeight / mNominalScreenHeight);
        zaplistOnAirLabelPadding = zaplistOnAirPadding;

        zapListContainerWidth = getWidthByPoint(614);
        zapListHeaderHeight = getHeightByPoint(65);
        zapListRowLeftPadding = getWidthByPoint(10);
        zapListRowCellMargin = getHeightByPoint(2);
        zapListRowChannelLogoWidth = getWidthByCell(2);
        // The collapsed row height is tied to the channel-logo cell width rather than to the
        // screen height.
        zapListRowHeight = (int) ((0.5067f * zapListRowChannelLogoWidth) + 0.5f);
        zapListRowEventWidth = getWidthByCell(3);

        zapListImageHeightExpanded = (int) ((0.5625f * zapListRowEventWidth) + 0.5f);
        // The expanded row is the 16:9 image plus an information strip 48.03% of the image height.
        // The synopsis variant uses 76.37% instead.
        zapListUnderHeightExpanded = (int) (0.4803f * zapListImageHeightExpanded);
        zapListRowHeightExpanded = zapListImageHeightExpanded + zapListUnderHeightExpanded;
        zapListUnderHeightExpandedSynopsis = (int) (0.7637f * zapListImageHeightExpanded);
        zapListRowHeightExpandedSynopsis = zapListImageHeightExpanded + zapListUnderHeightExpandedSynopsis;

        zapListRowContainerHeight = zapListRowHeight + zapListRowCellMargin;
        zapListChannelLogoWidth = getWidthByPoint(81);
        zapListChannelLogoHeight = zapListChannelLogoWidth / 3;

        zapListChannelLogoLeft = getWidthByPoint(10);

        zapListChannelLogoNoLeft = getWidthByPoint(18);
        // This and the other zap list tops and font sizes are percentages of the row height,
        // rounded to the nearest pixel.
        zapListChannelLogoNoTop = (int) ((zapListRowHeight / 100.0f) * 14.81f + 0.5f);
        zapListChannelLogoNoHeight = getHeightByPoint(18);

        zapListChannelLogoIconTop = (int) ((zapListRowHeight / 100.0f) * 22.66f + 0.5f);
        zapListChannelLogoIconHeight = getHeightByPoint(24);

        zapListNowTypeface = UiTypefaceType.REGULAR;
        zapListNextTypeface = UiTypefaceType.LIGHT;

        zapListNowFontSize = convertPointToPx(20);
        zapListNextFontSize = convertPointToPx(20);
        zapListChannelNoFontSize = convertPointToPx(12);
        zapListChannelFavIconFontSize = convertPointToPx(20);

        zapListTitleLeftCollapsed = getWidthByPoint(10);

        zapListTitleTopCollapsed = (int) ((zapListRowHeight / 100.0f) * 15.0f + 0.5f);
        zapListTitleHeightCollapsed = getHeightByPoint(20);

        zapListTimeTopCollapsed = (int) ((zapListRowHeight / 100.0f) * 16.0f + 0.5f);
        zapListTimeHeightCollapsed = getHeightByPoint(18);

        zapListTitleFontSizeCollapsed = (int) ((zapListRowHeight / 100.0f) * 22.6666f + 0.5f);
        zapListTimeFontSizeCollapsed = (int) ((zapListRowHeight / 100.0f) * 20.0f + 0.5f);

        zapListTitleLeftExpanded = getWidthByPoint(10);

        zapListTitleHeightExpanded = getHeightByPoint(20);
        zapListTimeHeightExpanded = getHeightByPoint(16);

        zapListTitleFontSizeExpanded = (int) ((zapListUnderHeightExpanded / 100.0f) * 27.8688f + 0.5f);
        zapListTimeFontSizeExpanded = (int) ((zapListUnderHeightExpanded / 100.0f) * 19.6721f + 0.5f);
        zapListTimeIconFontSizeExpanded = (int) ((zapListUnderHeightExpanded / 100.0f) * 22.95f + 0.5f);

        zapListTitleTopExpanded = (int) ((zapListUnderHeightExpanded / 100.0f) * 8.75f + 0.5f);
        zapListTimeTopExpanded = (int) ((zapListUnderHeightExpanded / 100.0f) * 7.5f + 0.5f);

        zapListSynopsisHeightExpanded = (int) ((zapListUnderHeightExpandedSynopsis / 100.0f) * 28.8659f + 0.5f);
        zapListEventSynopsisFontSizeExpanded = (int) ((zapListUnderHeightExpandedSynopsis / 100.0f) * 12.3711f + 0.5f);

        zapListCollapsedProgressBarColor = new ProgressBarColors(getColorByOpacity(Color.rgb(244, 244, 244), 0.1f),
                getColorByOpacity(Color.rgb(244, 244, 244), 0.1f), Color.argb(25, 111, 110, 110),
                getColorByOpacity(Color.rgb(244, 244, 244), 0.1f));

        zapListExpandedEventBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, getColorByOpacity(Color.rgb(62, 62, 62), 0.5f), getColorByOpacity(Color.rgb(62, 62, 62), 0.5f));
        // Both zap list states share the same GradientBackground instance.
        zapListCollapsedEventBackground = zapListExpandedEventBackground;

        // Synopsis items
        eventItemSynopsisLineHeight = (int) (mScreenHeight * 28 / mNominalScreenHeight * 1.2);
        eventItemSynopsisLineFontSize = eventItemSynopsisLineHeight;

        eventItemTitleVerticalGridHeight = (int) (mScreenHeight * 36 / mNominalScreenHeight * 1.2);
        eventItemTitleVerticalGridFontSize = eventItemTitleVerticalGridHeight;

        eventItemDefaultPosterTextLeftPadding = convertPointToPx(5);

        eventItemHeroBannerDefaultPosterTextSize = convertPointToPx(66);
        eventItemHeroBannerDefaultPosterTextSpaceMulti = 0.55f;

        eventItemVodDefaultPosterTextSize = convertPointToPx(56);
        eventItemVodDefaultPosterTextSpaceMulti = 0.53f;

        eventItemFovDefaultPosterTextSize = convertPointToPx(42);
        eventItemFovDefaultPosterTextSpaceMulti = 0.51f;

        eventItemDefaultPosterTextSize = convertPointToPx(40);
        eventItemDefaultPosterTextSpaceMulti = 0.50f;

        eventItemFallbackTitleLineHeight = convertPointToPx(20);
        eventItemFallbackTitleLineFontSize = eventItemFallbackTitleLineHeight;

        eventItemSeriesInfoFontSize = convertPointToPx(12);

        eventItemFallbackChannelNameHeight = convertPointToPx(16);
        eventItemFallbackChannelNameFontSize = eventItemFallbackChannelNameHeight;

        // Offline download status icon
        eventItemDownloadStatusFontSize = convertPointToPx(32);
        eventItemDownloadStatusFontSizeInner = convertPointToPx(18);
        eventItemDownloadStatusLeftMargin = convertPointToPx(2);
        eventItemDownloadStatusBottomMargin = convertPointToPx(8);

        eventItemDownloadStatusHeight = getHeightByPoint(32);
        eventItemDownloadStatusWidth = getWidthByPoint(32);

        eventItemDownloadProgressColor = 0x19FFFFFF;

        // Event item information under image
        eventItemInformationUnderImageHeight = (int) (0.640625f * eventItemImageHeight);
        eventItemInformationUnderImageHeightPotrait = (int) (0.640625f * eventItemImageHeightFeaturedPotrait);

        // The height of the information sections below the event item image
        eventItemInfoTitleTopMargin = (int) (eventItemInformationUnderImageHeight / 100.0f * 15.0f);

        eventItemTitleHeight = (int) (eventItemInformationUnderImageHeight / 100.0f * 15.0f);

        eventItemInfoTimeTopMargin = (int) (eventItemInformationUnderImageHeight / 100.0f * 14.0f);
        eventChannelInfoTimeTopMargin = eventItemInfoTimeTopMargin;

        eventItemSetirsInfoTopMargin = (int) (eventItemInformationUnderImageHeight / 100.0f * 14.0f);

        eventItemSeriesInfoHeight = (int) (eventItemInformationUnderImageHeight / 100.0f * 14.0f);

        eventItemTimeHeight = (int) (eventItemInformationUnderImageHeight / 100.0f * 14.0f);

        // The height of the progress bar in the event item under the image
        eventItemProgressHeight = (int) (eventItemInformationUnderImageHeight / 100.0f * 1.64f);

        // The margin between the icons in the event item and the left side of
        // the image
        eventItemCommonMarginLeft = (int) (eventItemImageWidth / 100.0f * 3.5);

        // The size of a play icon in the event item
        eventItemPlayIconHeight = (int) (0.5f * eventItemImageHeight);
        eventItemIconLeft = (int) (eventItemImageWidth / 100.0f * 4.8f);

        // Catchup items
        catchupDateFontSize = convertPointToPx(16);
        eventItemWidthFullContent = eventItemImageWidthFullContent;
        eventItemHeightFullContent = eventItemImageHeightFullContent + eventItemInformationUnderImageHeight;

        // Item height is the 2:3 poster height for a two-cell width plus the information strip,
        // rounded.
        eventItemHeightFullContentVOD = (int) (eventItemInformationUnderImageHeight + (1.5f * getWidthByCell(2)) + 0.5f);

        eventItemWidthFullContentVOD = getWidthByCell(2);

        eventItemImageHeightFixed = eventItemImageHeight;
        eventItemHeightFixed = eventItemImageHeightFixed + eventItemInformationUnderImageHeight;

        eventItemImageWidthFixedVOD = getWidthByCell(2);
        eventItemImageHeightFixedVOD = (int) ((1.5f * eventItemImageWidthFixedVOD) + eventItemInformationUnderImageHeight + 0.5f);

        eventItemImageWidthFixedVODAndroid = eventItemImageWidthFixedVOD;
        eventItemImageHeightFixedVODAndroid = eventItemImageHeightFixedVOD;

        actionItemActionScrollerTop = convertPointToPx(20);

        actionItemSwimlaneTop = convertPointToPx(50);

        actionItemActionSwimlaneTop = convertPointToPx(20);

        actionItemSynosisTop = convertPointToPx(16);

        eventItemWidth = eventItemImageWidth;
        // Stacks image, paddings, channel logo, title, time, half padding, progress bar and a
        // 90-unit scaled tail. Every term must already be set.
        eventItemHeight = eventItemImageHeight +
                itemPadding + eventItemChannelLogoHeight + itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2)
                + eventItemProgressHeight + itemPadding + (int) (90 * mScreenHeight / mNominalScreenHeight);

        // On-Air Event item
        eventItemWidthOnAir = eventItemImageWidth;
        eventItemImageHeightOnAir = eventItemImageHeight;
        // On-air items are 1.496 times the image height, rounded.
        eventItemHeightOnAir = (int) (eventItemImageHeightOnAir * 1.496f + 0.5f);

        eventItemHeightFullContentOnAir = eventItemHeightFullContent;

        eventItemImageWidthAndroid = eventItemImageWidth;
        eventItemImageHeightAndroid = eventItemImageHeight;

        // Event item used array item in fixed-size grid
        eventItemWidthAndroidFixed = eventItemImageWidthAndroid;
        eventItemHeightAndroidFixed = eventItemImageHeightAndroid + eventItemInformationUnderImageHeight;

        eventItemHeightVodLandscape = eventItemImageHeight +
                itemPadding + eventItemChannelLogoHeight + itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2)
                + (int) (20 * mScreenHeight / mNominalScreenHeight);

        // Event item poster values
        eventItemWidthPoster = getVodContentIsLandscape() ? eventItemWidth : eventItemImageWidthPoster;
        eventItemHeightPoster = getVodContentIsLandscape() ? eventItemHeightVodLandscape : eventItemImageHeightPoster +
                itemPadding + eventItemChannelLogoHeight + itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2)
                + (int) (40 * mScreenHeight / mNominalScreenHeight);

        // Event item featured values
        eventItemWidthFeatured = eventItemImageWidthFeatured;
        eventItemHeightFeatured = eventItemImageHeightFeatured;

        eventItemImageHeightFeaturedPotrait = eventItemImageHeightFeatured;
        eventItemImageWidthFeaturedPotrait = (int) (eventItemImageHeightFeaturedPotrait * (2f / 3f));

        eventItemChannelLogoHeightFeaturedPotrait = (int) ((eventItemImageWidthFeaturedPotrait / (10.875f)) + 0.5f);
        eventItemChannelLogoWidthFeaturedPotrait = eventItemChannelLogoHeightFeaturedPotrait * 3;

        eventItemWidthFeaturedPotrait = eventItemImageWidthFeaturedPotrait;
        eventItemHeightFeaturedPotrait = eventItemImageHeightFeaturedPotrait;

        // Integer division, so only whole featured items are counted. A 2048 px screen with 1209
        // px items gives 1.
        eventsPerFeaturePagination = mScreenWidth / eventItemWidthFeatured;

        eventsPerFeaturePaginationPotrait = mScreenWidth / eventItemWidthFeaturedPotrait;

        // Event item featured poster values
        eventItemWidthFeaturedPoster = eventItemImageWidthFeaturedPoster;
        eventItemHeightFeaturedPoster = eventItemImageHeightFeaturedPoster;

        eventItemHeightShop = eventItemImageHeight + itemPadding + eventItemTitleHeight;

        eventItemWidthShop = eventItemImageWidth;

        eventItemWidthClassification = eventItemImageWidthClassification;
        eventItemHeightClassification = eventItemImageHeightClassification;

        eventItemWidthFullContentPoster = eventItemImageWidthFullContentPoster;
        eventItemHeightFullContentPoster = eventItemImageHeightFullContentPoster + eventItemInformationUnderImageHeight;

        eventItemWidthFullContentClassification = eventItemImageWidthFullContentClassification;
        eventItemHeightFullContentClassification = eventItemImageHeightFullContentClassification;

        /* Timeline items columns and rows values */
        eventItemHeightTimeline = eventItemImageHeight +
                itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2) + eventItemProgressHeight + itemPadding
                + (eventItemSynopsisLineHeight * 6);

        /* Zaplist values */
        eventItemWidthZaplist = (int) ((0.80f * mScreenWidth) + 0.5f);
        // Adds the info height without assigning it in this method, so it uses whatever
        // eventItemEventInfoHeightZaplist already holds.
        eventItemHeightZaplist = eventItemTitleHeight + eventItemTimeHeight + eventItemProgressHeightZaplist + (itemPadding / 2)
                + eventItemEventInfoHeightZaplist;

        /* Guide items columns and rows values */
        eventItemHeightGuide = eventItemImageHeightGuide + (itemPadding / 2) +
                eventItemTitleHeight + eventItemTimeHeight + eventItemProgressHeight + itemPadding * 4;
        // Rounded up to an even height.
        eventItemHeightGuide += eventItemHeightGuide % 2;

        eventItemWidthGuide = eventItemImageWidthGuide;

        eventItemHeightGuideChannel = eventItemHeightGuide;
        eventItemWidthGuideChannel = eventItemImageHeightGuide + itemPadding * 6;

        eventItemChannelLogoWidthGuideChannel = eventItemWidthGuideChannel - itemPadding * 6;

        eventItemChannelInfoWidthGuide = (int) (72 * mScreenWidth / mNominalScreenWidth);
        eventItemChannelFavoriteWidthGuide = (int) (80 * mScreenWidth / mNominalScreenWidth);
        eventItemChannelInfoHeightGuide = (int) (1.2 * itemPadding * 2);

        // The guide channel logo takes the image height less two info rows and two paddings. The
        // top margin below then centres it vertically.
        eventItemChannelLogoHeightGuideChannel = eventItemImageHeightGuide - (eventItemChannelInfoHeightGuide + itemPadding) * 2;
        eventItemChannelFavoriteHeightGuideChannel = eventItemImageHeightGuide - eventItemChannelInfoHeightGuide;

        eventItemChannelLogoTopMarginGuideChannel = (eventItemImageHeightGuide - eventItemChannelLogoHeightGuideChannel) / 2;
        eventItemChannelInfoTopMarginGuideChannel = eventItemChannelLogoTopMarginGuideChannel - eventItemChannelInfoHeightGuide;
        eventItemChannelFavoriteTopMarginGuideChannel = eventItemChannelLogoTopMarginGuideChannel - eventItemChannelInfoHeightGuide;

        eventItemFallbackChannelNameHeightGuideChannel = (int) (mScreenHeight * 32 / mNominalScreenHeight * 1.2);
        eventItemFallbackChannelNameFontSizeGuideChannel = eventItemFallbackChannelNameHeightGuideChannel;

        eventItemChannelInfoFontSizeGuide = eventItemChannelInfoHeightGuide;

        guideHeaderTextHeight = (int) (mScreenHeight * 30 / mNominalScreenHeight * 1.2);
        guideHeaderTextFontSize = guideHeaderTextHeight;
        guideHeaderTextSecondaryHeight = (int) (45 * mScreenHeight / mNominalScreenHeight);
        guideHeaderTextSecondaryFontSize = (int) (mScreenHeight * 32 / mNominalScreenHeight * 1.2);

        guideCatchupFallbackNoCatchupFontSize = (int) (mScreenHeight * 40 / mNominalScreenHeight * 1.2);
        guideCatchupSeeAllFontSize = guideCatchupFallbackNoCatchupFontSize;

        /* Mainhub Values */
        mainhubChannelLogoWidth = (int) (((eventItemImageWidth * 0.5f) + 0.5f) * 0.70f + 0.5f);
        mainhubChannelLogoHeight = (int) (mScreenHeight * 100 / mNominalScreenHeight * 1.2);
        mainhubTitleHeight = (int) (mScreenHeight * 100 / mNominalScreenHeight * 1.2);
        mainhubTitleFontSize = mainhubTitleHeight;
        mainhubTimeHeight = (int) (mScreenHeight * 40 / mNominalScreenHeight * 1.2);
        mainhubTimeFontSize = mainhubTimeHeight;

        mainhubFallbackChannelNameHeight = mainhubChannelLogoHeight;
        mainhubFallbackChannelNameFontSize = mainhubChannelLogoHeight;
        mainhubMenuItemHeight = (int) (mScreenHeight * 45 / mNominalScreenHeight * 1.2);
        mainhubMenuItemFontSize = mainhubMenuItemHeight;

        // Filter parameters
        filterInfoContainerWidth = (statusBarSideOffset - statusBarSideMargin);
        // When the quirk is on, the container is as tall as a featured image. Otherwise it is a
        // fixed 34 points.
        filterInfoContainerHeight = (AppConfig.quirks_enableInfoContainerSideMargin ? eventItemImageHeightFeatured : (convertPointToPx(34)));

        filterContainerHeight = filterInfoContainerHeight;
        filterInfoTitleHeight = filterInfoContainerHeight;

        filterInfoTitleFontSize = convertPointToPx(20);
        filterInfoTitleTypeface = UiTypefaceType.LIGHT;

        filterInfoSeeAllFontSize = (int) (1.2 * convertPointToPx(14));
        filterInfoSeeAllFontSize = convertPointToPx(14);
        filterSeeAllTypeface = UiTypefaceType.REGULAR;
        filterInfoSeeAllPadding = getHeightByPoint(5);

        filterTextItemHeight = (int) (100 * mScreenHeight / mNominalScreenHeight);
        filterTextItemFontSize = (int) (mScreenHeight * 30 / mNominalScreenHeight * 1.2);

        // New Action Menu Values

        actionMenuLeftMargin = statusBarSideMargin;

        actionMenuVideoWidth = getWidthByCell(6);
        actionMenuVideoHeight = (int) (0.5625f * actionMenuVideoWidth + 0.5f);
        // Right-aligns the video, leaving the action menu left margin on the right side.
        actionMenuVideoLeftMargin = mScreenWidth - actionMenuVideoWidth - actionMenuLeftMargin;
        actionMenuVideoTopMargin = convertPointToPx(87) + statusBarHeight;

        actionMenuEventImageWidth = actionMenuVideoWidth;
        actionMenuEventImageHeight = actionMenuVideoHeight;

        actionMenuEventImageWidthPoster = getWidthByCell(3);
        actionMenuEventImageHeightPoster = (int) ((1.5f * actionMenuEventImageWidthPoster) + 0.5f);

        actionMenuEventImageHeightPosterLeft = mScreenWidth - actionMenuEventImageWidthPoster - convertPointToPx(204);

        actionMenuChannelLogoWidth = getWidthByPoint(200);
        actionMenuChannelLogoHeight = getHeightByPoint(34);
        actionMenuChannelFavoriteWidth = (int) (0.5f * eventItemImageWidth + 0.5f);
        actionMenuChannelFavoriteHeight = (int) (0.5f * eventItemImageHeight + 0.5f);

        actionMenuBrandingLogoHeight = actionMenuChannelLogoHeight;

        actionMenuFallbackChannelNameHeight = getHeightByPoint(34);
        actionMenuFallbackChannelNameFontSize = convertPointToPx(34);

        actionMenuEventTitleHeight = (int) (mScreenHeight * 70 / mNominalScreenHeight * 1.2);
        actionMenuEventTitleTypeface = UiTypefaceType.REGULAR;
        actionMenuEventTitleFontSize = convertPointToPx(24);

        actionMenuEventTitleRectHeight = convertPointToPx(33);

        actionMenuEventInfo1Height = convertPointToPx(16);

        actionMenuChannelFavoriteHeight = (int) (mScreenHeight * 120 / mNominalScreenHeight * 1.2);
        actionMenuEventInfo1FontSize = convertPointToPx(14);

        // The font size is derived from the target height and the typeface's metrics.
        actionMenuChannelFavoriteSize = FontSizeUtils.getFontSizeForHeight(actionMenuChannelFavoriteHeight, getTypeface(actionMenuEventFavoriteTypeface));

        actionMenuActionsFontSize = (int) (1 * 45 * mScreenHeight / mNominalScreenHeight);
        actionMenuAcknowledgeMessageHeight = actionMenuActionsHeight;
        actionMenuAcknowledgeMessageFontSize = convertPointToPx(20);

        actionMenuEventTimeHeight = convertPointToPx(16);
        actionMenuEventTimeFontSize = convertPointToPx(14);

        actionMenuEventGenreHeight = convertPointToPx(16);
        actionMenuEventGenreFontSize = convertPointToPx(14);

        actionMenuEventInfoCommonTop = convertPointToPx(10);

        actionMenuEventInfoFontSize = convertPointToPx(14);

        actionMenuEventReadMoreLeftPadding = convertPointToPx(8);
        actionMenuEventReadMoreTopPadding = convertPointToPx(4);
        actionMenuEventReadMoreBottomPadding = convertPointToPx(3);
        actionMenuEventReadMoreTopMargin = convertPointToPx(11);

        actionMenuActionsIconWidth = getWidthByCell(1);
        // Action rows are 1.15 times the icon width, and icons are 0.6 times it. Both follow one
        // cell.
        actionMenuActionsHeight = (int) (1.15 * actionMenuActionsIconWidth);
        actionMenuActionsIconHeight = (int) (0.6 * actionMenuActionsIconWidth);
        actionMenuActionsIconContainerWidth = actionMenuActionsIconWidth;
        actionMenuActionsIconRight = convertPointToPx(8);

        actionMenuAudioTitleWidth = convertPointToPx(78);
        actionMenuAudioTitleFontSize = convertPointToPx(12);
        actionMenuAudioTitleTopPadding = convertPointToPx(4);
        actionMenuActionsIconFontSize = convertPointToPx(24);

        actionItemPopupItemPaddingHorizontal = getWidthByPoint(20);
        actionItemPopupItemPaddingTop = convertPointToPx(13);
        actionItemPopupItemPaddingBottom = convertPointToPx(13);

        actionItemPopupRadious = convertPointToPx(5);

        actionItemPopupBottomPadding = convertPointToPx(6);

        actionItemPopupBottomPointHeight = convertPointToPx(6);
        actionMenuItemRadious = convertPointToPx(5);

        actionMenuChannelNoRight = convertPointToPx(10);

        actionMenuTextCommonTop = convertPointToPx(8);

        actionMenuBlockGap = convertPointToPx(21);
        actionMenuActionScrollerTop = convertPointToPx(14);

        actionMenuSeriesTopMargin = getHeightByPoint(22);

        actionItemPopupArrowWidth = convertPointToPx(10);

        actionItemPopupArrowHeight = convertPointToPx(6);

        actionItemToastMargin = convertPointToPx(13);
        actionItemToastHeight = convertPointToPx(78);
        // The toast spans the screen less its margin on each side.
        actionItemToastWidth = mScreenWidth - actionItemToastMargin * 2;
        actionItemToastMessagePaddingRight = convertPointToPx(26);
        actionItemToastMessagePaddingTop = convertPointToPx(26);

        actionMenuChannelLogoTopMargin = convertPointToPx(12);

        actionMenuChannelLogoContainerWidth = convertPointToPx(136);
        actionMenuChannelNoFontSize = convertPointToPx(14);

        actionMenuEventTitleTopMargin = convertPointToPx(13);

        // Portrait
        actionMenuEventTitlePortraitTopMargin = convertPointToPx(17);

        unsubscribedTextViewHeight = convertPointToPx(17);
        unsubscribedTextViewFontSize = convertPointToPx(10);

        // Measures the localized, upper-cased label at the font size set just above. That font
        // size must be assigned before this line.
        unsubscribedTextWidth = FontSizeUtils.getTextWidth(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_UNSUBSCRIBED).toUpperCase(), getTypeface(unsubscribedTextTypeFace), unsubscribedTextViewFontSize);

        actionMenuEventInfo2Height = (int) (mScreenHeight * 30 / mNominalScreenHeight * 1.2);
        actionMenuEventInfo2FontSize = actionMenuEventInfo2Height;

        actionMenuEventInfo3Height = (int) (mScreenHeight * 27 / mNominalScreenHeight * 1.2);
        actionMenuEventInfo3FontSize = actionMenuEventInfo3Height;

        actionMenuEventSynopsisHeight = convertPointToPx(19);
        actionMenuEventSynopsisFontSize = convertPointToPx(14);

        actionMenuEventSynopsisButtonHeight = convertPointToPx(11);
        actionMenuEventSynopsisButtonFontSize = convertPointToPx(10);

        actionMenuReadMoreBackGroundRadius = getWidthByPoint(2);

        actionMenuTrickmodesWidth = actionMenuVideoWidth;
        actionMenuTrickmodesHeight = actionMenuVideoHeight;

        actionItemPopupItemFontSize = convertPointToPx(16);
        actionItemPopupItemHeight = convertPointToPx(46);

        actionItemPopupCommonPadding = convertPointToPx(3);
        actionMenuUnEntitledLogoHeight = (int) ((0.2 * eventItemImageHeight) + 0.5);
        actionMenuUnEntitledLogoWidth = (int) ((0.2 * eventItemImageHeight) + 0.5);

        // Offline
        offlineImageWidth = convertPointToPx(200);
        offlineImageHeight = convertPointToPx(200);
        offlineIconFontSize = convertPointToPx(200);

        offlineNoNetworkTitleTopMargin = convertPointToPx(15);
        offlineNoNetworkTitleFontSize = convertPointToPx(16);

        offlineNoNetworkDescriptionTopMargin = convertPointToPx(15);
        offlineNoNetworkDescriptionFontSize = convertPointToPx(14);

        offlineDownloadsTitleFontSize = convertPointToPx(17);
        offlineDownloadsButtonHeight = convertPointToPx(40);
        offlineDownloadsButtonTopMargin = convertPointToPx(15);
        offlineDownloadsButtonPadding = convertPointToPx(20);

        offlineRetryButtonTopMargin = convertPointToPx(15);

        // Player
        timelinePlayerEventActionsMargin = statusBarSideMargin;

        timelinePlayerEventStatusHeight = (int) (mScreenHeight * 40 / mNominalScreenHeight * 1.2);
        timelinePlayerEventStatusFontSize = timelinePlayerEventStatusHeight;

        timelinePlayerEventTitleHeight = convertPointToPx(33);
        timelinePlayerEventTitleBottomMargin = getHeightByPoint(26);

        timelinePlayerEventSynopsisWidth = getWidthByPoint(800);

        timelinePlayerEventTitleWidth = getWidthByCell(12);

        timelinePlayerEventActionsBottomMargin = convertPointToPx(2);
        timelinePlayerEventTitleFontSize = convertPointToPx(24);

        timelinePlayerEventTimeHeight = getHeightByPoint(19);
        timelinePlayerEventTimeFontSize = convertPointToPx(16);

        timelinePlayerEventActionsHeight = actionMenuActionsHeight;
        // Actions and the trickmode progress span the width minus the side margin on both sides.
        timelinePlayerEventActionsWidth = mScreenWidth - timelinePlayerEventActionsMargin * 2;
        timelinePlayerEventActionsBarWidth = (int) (mScreenWidth * 0.8);
        timelinePlayerEventActionsFontSize = (int) (mScreenHeight * 50 / mNominalScreenHeight * 1.2);

        timelinePlayerChannelFavoriteFontSize = (int) (mScreenHeight * 68 / mNominalScreenHeight * 1.2);
        timelinePlayerChannelLogoWidth = convertPointToPx(102);
        timelinePlayerChannelLogoHeight = convertPointToPx(32);
        timelinePlayerChannelFavoriteWidth = (int) (68 * mScreenHeight / mNominalScreenHeight);

        timelinePlayerFallbackChannelNameHeight = (int) (mScreenHeight * 50 / mNominalScreenHeight * 1.2);
        timelinePlayerFallbackChannelNameFontSize = convertPointToPx(16);

        timelinePlayerChannelNumberHeight = (int) (mScreenHeight * 45 / mNominalScreenHeight * 1.2);
        timelinePlayerChannelNumberFontSize = convertPointToPx(14);
        timelinePlayerChannelNumberPadding = convertPointToPx(10);

        timelinePlayerTrickmodesWidth = mScreenWidth;
        timelinePlayerTrickmodesProgressWidth = mScreenWidth - timelinePlayerEventActionsMargin * 2;

        timelinePlayerRewindFontSize = convertPointToPx(50);
        timelinePlayerRewindFontTextSize = convertPointToPx(10);
        timelinePlayerForwardLeft = convertPointToPx(160);
        timelinePlayerPlayFontSize = convertPointToPx(60);

        timelinePlayerEventMargin = getHeightByPoint(25);

        // Timeline Subscreen Slide
        timelineSubscreenItemPadding = itemPadding * 2;
        timelineSubscreenChannelLogoWidth = (int) ((eventItemImageWidth * 0.5f) + 0.5f);
        timelineSubscreenChannelLogoWidth += timelineSubscreenChannelLogoWidth % 2;
        timelineSubscreenChannelLogoHeight = (int) (70 * mScreenHeight / mNominalScreenHeight);
        timelineSubscreenFallbackChannelNameHeight = (int) (mScreenHeight * 50 / mNominalScreenHeight * 1.2);
        timelineSubscreenFallbackChannelNameFontSize = timelineSubscreenFallbackChannelNameHeight;

        timelineSubscreenEventImageWidth = (int) (mScreenWidth / 2.5f);
        timelineSubscreenEventImageWidth += timelineSubscreenEventImageWidth % 2;
        // Both the subscreen image width and its 16:9 height are rounded up to even values.
        timelineSubscreenEventImageHeight = (int) (0.5625f * timelineSubscreenEventImageWidth + 0.5f);
        timelineSubscreenEventImageHeight += timelineSubscreenEventImageHeight % 2;
        timelineSubscreenEventSynopsisHeight = (int) (1.2 * actionMenuEventSynopsisHeight);
        timelineSubscreenEventSynopsisFontSize = timelineSubscreenEventSynopsisHeight;

        timelineSubscreenEventActionsHeight = actionMenuActionsHeight;
        timelineSubscreenEventActionsFontSize = actionMenuActionsFontSize;

        timelineSubscreenEventTitleHeight = actionMenuEventTitleHeight;
        timelineSubscreenEventTitleFontSize = timelineSubscreenEventTitleHeight;

        timelineSubscreenEventTimeHeight = (int) (1.2 * actionMenuEventInfo1Height);
        timelineSubscreenEventTimeFontSize = (int) (1.2 * timelineSubscreenEventTimeHeight);

        timelineSubscreenEventLabelHeight = (int) (50 * mScreenHeight / mNominalScreenHeight);
        timelineSubscreenEventLabelFontSize = timelineSubscreenEventLabelHeight;

        // The title sits below the image, a padding, the label and another padding. The actions,
        // item height and synopsis stack further down from this top.
        timelineSubscreenEventTitleTopMargin = timelineSubscreenEventImageHeight + timelineSubscreenItemPadding + timelineSubscreenEventLabelHeight + timelineSubscreenItemPadding;
        timelineSubscreenEventActionsTopMargin = timelineSubscreenEventTitleTopMargin + timelineSubscreenEventTitleHeight + itemPadding + timelineSubscreenEventTimeHeight + timelineSubscreenItemPadding * 2;
        timelineSubscreenEventItemWidth = timelineSubscreenEventImageWidth;
        timelineSubscreenEventItemHeight = timelineSubscreenEventActionsTopMargin + timelineSubscreenEventActionsHeight + timelineSubscreenItemPadding + (timelineSubscreenEventSynopsisHeight + itemPadding) * 2
                + timelineSubscreenEventTitleHeight + (itemPadding);

        timelineSubscreenChannelNumberHeight = (int) (mScreenHeight * 40 / mNominalScreenHeight * 1.2);
        timelineSubscreenChannelNumberFontSize = timelineSubscreenChannelNumberHeight;
        timelineSubscreenEventSysnopsisFontSize = convertPointToPx(14);
        timelineSubscreenEventSysnopsisHeight = convertPointToPx(16);

        timelineSubscreenEventTimeBottom = convertPointToPx(20);

        // Timeline Subscreen Catchup
        timelineCatchupFallbackNoCatchupHeight = (int) (mScreenHeight * 50 / mNominalScreenHeight * 1.2);
        timelineCatchupFallbackNoCatchupFontSize = timelineCatchupFallbackNoCatchupHeight;
        timelineCatchupFallbackNoCatchupLeftMargin = timelineCatchupFallbackNoCatchupHeight;

        // Seekbar
        timelineSeekBarTextPadding = convertPointToPx(6);
        timelineSeekBarTimeHeight = convertPointToPx(18);

        // 305 reference points scaled by the height point, rounded. At 2.0 this gives 610.
        timelinePlayContainerTop = (int) (mNominalScreenHeightPoint * 305.0 + 0.5);
        timelineChannelNoFontSize = convertPointToPx(14);
        timelinePlayerChannelNumberPadding = convertPointToPx(10);

        /* Main Hub */
        menuContentMenuItemVerticalPadding = itemPadding * 3;
        menuContentHeaderHeight = statusBarHeight;
        menuContentBrandingLogoHeight = menuContentHeaderHeight - itemPadding * 2;
        menuContentMenuItemHeight = (int) (mScreenHeight * 33 / mNominalScreenHeight);
        menuContentShowcaseTitleHeight = (int) (1.2 * mainhubTitleHeight);
        menuContentMenuItemFontSize = (int) (mScreenHeight * 33 / mNominalScreenHeight * 1.2);
        menuContentMenuItemTopMargin = mainhubMenuItemHeight;
        menuContentShowcaseTitleFontSize = menuContentShowcaseTitleHeight;

        contentHeaderChannelLogoHeight = menuContentHeaderHeight;
        contentHeaderChannelLogoWidth = (int) ((1.7777778f * contentHeaderChannelLogoHeight) + 0.5f);

        settingsMenuItemWidth = getWidthByPoint(275);
        settingsMenuItemFontSize = (int) (45 * mScreenHeight / mNominalScreenHeight * 1.2);

        settingsContentItemTitleHeight = (int) (mScreenHeight * 50 / mNominalScreenHeight * 1.2);
        settingsContentItemTitleWidth = (int) ((getScreenWidth() * 0.35f) + 0.5f);

        settingsContentItemTitleFontSize = (int) (mScreenHeight * 45 / mNominalScreenHeight * 1.2);
        settingsContentItemDescriptionHeight = (int) (mScreenHeight * 70 / mNominalScreenHeight * 1.2);
        settingsContentItemDescriptionFontSize = convertPointToPx(13);

        settingsContentItemActionHeight = (int) (60 * mScreenHeight / mNominalScreenHeight);
        settingsContentItemActionFontSize = (int) (mScreenHeight * 45 / mNominalScreenHeight * 1.2);
        settingsContentItemTopMargin = itemPadding * 3;

        settingsMenuScrollerLeftMargin = statusBarSideMargin;
        settingsMenuScrollerWidth = settingsMenuItemWidth;

        // Content width is what remains after the menu column, the side margin and a 16-point gap.
        settingsContentScrollerWidth = mScreenWidth - (settingsMenuItemWidth) - statusBarSideMargin
                - getWidthByPoint(16);
        // Content starts one padding to the right of the menu scroller.
        settingsContentScrollerLeftMargin = (settingsMenuScrollerLeftMargin + settingsMenuScrollerWidth) + itemPadding;

        settingsReadMoreHeight = (int) (37 * mScreenHeight / mNominalScreenHeight);
        settingsReadMoreFontSize = (int) (mScreenHeight * 32 / mNominalScreenHeight * 1.2);

        settingsParentalRatingPolicyLayoutSeekBarHeight = convertDipToPixels(2);

        settingsParentalRatingPolicyLayoutSeekBarNotchThickness = convertDipToPixels(2);
        settingsParentalRatingPolicyLayoutSeekBarLabelFontSize = (int) (mScreenHeight * 45 / mNominalScreenHeight * 1.2);
        settingsParentalRatingPolicyLayoutDescriptionFontSize = (int) (mScreenHeight * 35 / mNominalScreenHeight * 1.2);

        settingsParentalRatingPolicyLayoutDescriptionWidth = settingsContentScrollerWidth;
        // Divides first, so 2048 gives 682 * 2 = 1364.
        settingsParentalRatingPolicyLayoutWidth = (mScreenWidth / 3) * 2;
        settingsParentalRatingPolicyLayoutLockButtonHeight = (int) (90 * mScreenHeight / mNominalScreenHeight);

        settingsParentalRatingPolicyLayoutLockButtonWidth = settingsParentalRatingPolicyLayoutLockButtonHeight;
        settingsParentalRatingPolicyLayoutSeekBarLeftMargin = settingsParentalRatingPolicyLayoutLockButtonWidth + 2 * itemPadding;
        settingsParentalRatingPolicyLayoutSeekBarRightMargin = 0;

        settingsDiskManagementUsedTextWidth = settingsContentScrollerWidth / 3;
        settingsDiskManagementUsedSeekBarWidth = settingsContentScrollerWidth / 3;
        settingsDiskManagementUsedTextTopMargin = (int) (48 * mScreenHeight / mNominalScreenHeight);
        settingsDiskManagementUsedSeekBarTopMargin = (int) (36 * mScreenHeight / mNominalScreenHeight);

        settingsDiskManagementSeekbarHeight = settingsParentalRatingPolicyLayoutSeekBarHeight;
        settingsDiskManagementSeekbarDescriptionFontSize = settingsParentalRatingPolicyLayoutSeekBarLabelFontSize;
        settingsDiskManagementSeekBarWidth = getWidthByPoint(300);

        settingsHeaderHeight = getHeightByPoint(64);
        settingsMenuItemHeight = getHeightByPoint(60);
        settingsItemHeaderSize = convertPointToPx(22);

        settingNavigationBarHeight = getHeightByPoint(31);
        settingmNavigationBarHeight = getHeightByPoint(56);
        settingNavigationBarTopPadding = getHeightByPoint(12);
        settingNavigationBarLeftMargin = 0;
        settingHeaderBackButton = getWidthByPoint(30);
        settingSeekBarTopMargin = getHeightByPoint(5);
        settingLanguageRadioButtonLeftPadding = getWidthByPoint(13);
        settingSeparatorHeight = getHeightByPoint(2);

        settingParentalControlTextSize = convertPointToPx(14);
        settingParentalControlLockCircleTextSize = convertPointToPx(18);
        settingParentalControlTextColor = Color.rgb(255, 255, 255);
        settingActionButtonGradient = Color.argb(127, Color.red(255), Color.green(255), Color.blue(255));
        settingTermsConditionButtonTextColor = Color.rgb(0, 122, 255);
        settingsHeaderTextSize = convertPointToPx(20);
        settingsCloseIconHeight = getHeightByPoint(44);
        settingsCloseRightMargin = getWidthByPoint(37);
        settingsHeaderLeftMargin = getWidthByPoint(38);
        settingsHeaderLeftMarginWithArrow = getWidthByPoint(21);

        settingsCloseIconFontSize = 15;
        settingsMainMenuSplitterWidth = getWidthByPoint(2);
        settingsMainMenuSplitterColor = getColorByOpacity(Color.rgb(151, 151, 151), 0.2f);

        settingsMainMenuHeaderSplitterColor = getColorByOpacity(Color.rgb(151, 151, 151), 0.2f);
        settingsHeaderVerticalSplitterColor = getColorByOpacity(Color.rgb(151, 151, 151), 0.2f);

        // Menu item text is 25% and header text 35% of the menu item height, rounded. The item
        // text size is later replaced by a fixed 17 points.
        settingsItemTextSize = (int) ((settingsMenuItemHeight / 100f) * 25f + 0.5f);
        settingsItemHeaderFontSize = (int) ((settingsMenuItemHeight / 100f) * 35f + 0.5f);

        settingsMenuTopMargin = settingsHeaderHeight + settingsMainMenuSplitterWidth;
        settingsTopStatusBarHeight = getHeightByPoint(44);

        settingsMenuLeftMargin = settingsMenuScrollerWidth + getWidthByPoint(16);
        settingsMenuHelpMyactLeftMargin = settingsMenuScrollerWidth + settingsMainMenuSplitterWidth;
        settingsMenuRightMargin = getWidthByPoint(48);

        settingsSubItemTextLeftPadding = getWidthByPoint(22);
        settingsSubItemTitleTopMargin = getHeightByPoint(13);
        settingsSubMenuDeviceManagementItemTitleTopMargin = getHeightByPoint(12);
        settingsSubItemMenuHeight = getHeightByPoint(65);
        setttingsSubItemMenuWidh = getWidthByPoint(749);
        setttingsRemoveBtnRightMargin = getWidthByPoint(15);

        subMenuItemRemoveTermsTopMargin = getHeightByPoint(10);
        subMenuItemRemoveTermsTextSize = convertPointToPx(14);

        subMenuItemRemoveTermsTextWidth = getWidthByPoint(500);
        setttingsRemoveBtnTextSize = convertPointToPx(16);
        settingsContentItemRemoveViewRadius = convertPointToPx(4);
        setttingsRemoveBtnWidth = getWidthByPoint(139);
        setttingsRemoveBtnHeight = getHeightByPoint(38);

        settingsSubItemTitleFontSize = convertPointToPx(17);
        settingsSubItemDescriptionFontSize = convertPointToPx(13);
        settingsSubItemTitleHeight = getPhysicalHeightByPoint(1.5625f);
        settingsSubItemDescriptionHeight = getHeightByPoint(15);
        settingsSubItemDescriptionTopMargin = getPhysicalHeightByPoint(1.65f);
        settingsSubItemDescriptionBottomMargin = getPhysicalHeightByPoint(1.7353f);
        settingsSubItemPreferencesDescriptionWidth = getWidthByPoint(450);
        settingsSubItemPreferencesDescriptionWidthWithButton = settingsSubItemPreferencesDescriptionWidth;
        settingsSubItemPreferencesDescriptionHeight = getHeightByPoint(15);

        settingsSubItemPreferencesTitleTopMargin = settingsSubItemTitleTopMargin;

        settingsClosedCaptionHeight = getHeightByPoint(55);

        // 70% opacity of the primary text colour set at class load.
        settingsSubItemDescriptionTextColor = getColorByOpacity(textColors.getColor(), 0.7f);

        settingsMainMenuItemFontColor = textColors.getColor();

        settingsHeaderTextSize = convertPointToPx(22);
        settingsItemTextSize = convertPointToPx(17);

        settingsMainMenuLeftMargin = 0;
        settingsMainMenuRightMargin = 0;

        settingsMainMenuLeftPadding = getWidthByPoint(48);

        settingsCloseRightMargin = getWidthByPoint(46);
        settingsCloseIconWidth = getWidthByPoint(25);

        settingsTitleWidth = getWidthByPoint(684);

        settingsMenuContentHeight = getHeightByPoint(60);
        settingsMainMenuItemWidth = getWidthByPoint(275);
        settingsMainMenuItemHeight = getHeightByPoint(60);
        settingsMainMenuHeaderHeight = getHeightByPoint(64);
        subMenuPCswitchItemHeight = getHeightByPoint(44);
        subMenuPCLockStatusHeight = getHeightByPoint(62);
        subMenuPCLockSelectionHeight = subMenuPCswitchItemHeight;
        settingsParentalLockDesignPadding = 0;
        settingsPinErrorTextColor = getColorByOpacity(textColors.getColor(), 0.7f);
        settingsPincodeEntryLength = getWidthByPoint(200);

        settingsMainBackgroundColor = Color.rgb(0x10, 0x10, 0x10);
        settingsSubscreenHeaderTextLeftMargin = getWidthByPoint(21);

        setttingsSubItemMyDeviceTopMargin = getHeightByPoint(14);
        setttingsSubItemMyDeviceLeftMargin = getWidthByPoint(4);

        settingsDiskSpacePercentageFontSize = convertPointToPx(16);
        settingsDiskSpaceSeekBarHeight = getHeightByPoint(5);

        settingsReccomendationDescriptionFontSize = convertPointToPx(16);

        settingPincodeContainerHeight = getHeightByPoint(240);
        settingPincodeContainerWidth = getWidthByPoint(450);
        settingPincodeContainerMarginStart = getWidthByPoint(287);
        settingPincodeContainerTopMargin = getHeightByPoint(85);
        settingPincodeContainerTitleLeftMargin = getWidthByPoint(24);
        settingPincodeContainerTitleTopMargin = getHeightByPoint(41);
        settingPincodeContainerTitleTextSize = convertPointToPx(20);
        settingPincodeContainerTitleTextColor = Color.argb(0xDD, 0x0, 0x0, 0x0);
        settingPincodeContainerWrongTextLeftMargin = getWidthByPoint(109);
        settingPincodeContainerWrongTextTopMargin = getHeightByPoint(12);
        settingPincodeContainerWrongTextWidth = getWidthByPoint(232);
        settingPincodeContainerWrongTextHeight = getWidthByPoint(24);
        settingPincodeContainerWrongTextColor = Color.argb(0xB2, 0, 0, 0);
        settingPincodeContainerWrongTextSize = convertPointToPx(16);
        settingPincodeContainerHiddenPincodeTopMargin = getHeightByPoint(19);
        settingPincodeContainerHiddenPincodeBottomMargin = getHeightByPoint(8);
        settingPincodeContainerHiddenPincodeLeftMargin = settingPincodeContainerTitleLeftMargin;
        settingPincodeContainerHiddenPincodeRightMargin = settingPincodeContainerHiddenPincodeLeftMargin;
        settingPincodeContainerHiddenPincodeTextColor = Color.argb(0x60, 0x0, 0x0, 0x0);
        settingsPincodeEdittextCursorColor = Color.argb((int) (0.8 * 255), 235, 235, 235);
        settingPincodeContainerActionButtonWidth = getWidthByPoint(376);
        settingPincodeContainerActionButtonHeight = getHeightByPoint(52);
        settingPincodeContainerActionButtonLeftMargin = getWidthByPoint(37);
        settingPincodeContainerActionButtonTopMargin = getHeightByPoint(8);
        settingPincodeContainerActionButtonCancelWidth = getWidthByPoint(75);
        settingPincodeContainerActionButtonCancelHeight = getHeightByPoint(36);
        settingPincodeContainerActionButtonCancelLeftMargin = getWidthByPoint(248);
        settingPincodeContainerActionButtonCancelTopMargin = getHeightByPoint(8);
        settingPincodeContainerActionButtonCancelTextSize = convertPointToPx(14);
        settingPincodeContainerActionButtonCancelTextColor = Color.rgb(0, 122, 255);
        settingPincodeContainerActionButtonOkWidth = getWidthByPoint(74);
        settingPincodeContainerActionButtonOkHeight = settingPincodeContainerActionButtonCancelHeight;
        settingPincodeContainerActionButtonOkLeftMargin = getWidthByPoint(8);
        settingPincodeContainerActionButtonOkTopMargin = settingPincodeContainerActionButtonCancelTopMargin;
        settingPincodeContainerActionButtonOkTextSize = settingPincodeContainerActionButtonCancelTextSize;
        settingPincodeContainerActionButtonOkTextColor = settingPincodeContainerActionButtonCancelTextColor;
        settingSeperatorLineHeight = getHeightByPoint(1);

        settingsParentalControlViewLeftMargin = getWidthByPoint(51);

        settingsMaximumTryPinDialogWidth = getWidthByPoint(348);
        settingsMaximumTryPinDialogHeight = getHeightByPoint(224);
        settingsMaximumTryPinDialogBackColor = Color.rgb(0xFF, 0xFF, 0xFF);
        settingsMaximumTryPinDialogTopMargin = getHeightByPoint(21);
        settingsMaximumTryPinDialogHeaderLeftMargin = getWidthByPoint(24);
        settingsMaximumTryPinDialogHeaderTextColor = Color.argb(0xDD, 0x0, 0x0, 0x0);
        settingsMaximumTryPinDialogHeaderHight = getHeightByPoint(28);
        settingsMaximumTryPinDialogDescriptionTopMargin = getHeightByPoint(12);
        settingsMaximumTryPinDialogHeaderTextSize = convertPointToPx(20);
        settingsMaximumTryPinDialogDescriptionWidth = getWidthByPoint(300);
        settingsMaximumTryPinDialogDescriptionHeight = getHeightByPoint(96);
        settingsMaximumTryPinDialogDescriptionTextSize = convertPointToPx(16);
        settingsMaximumTryPinDialogActionButtonTopMargin = getHeightByPoint(23);
        settingsMaximumTryPinDialogDescriptionTextColor = Color.argb(0x89, 0x0, 0x0, 0x0);
        settingsMaximumTryPinDialogBorderColor = Color.rgb(255, 255, 255);
        settingsMaximumTryPinDialogActionButtonHeight = getHeightByPoint(36);
        settingsMaximumTryPinDialogActionButtonTopWidth = getWidthByPoint(70);
        settingsMaximumTryPinDialogActionButtonLeftMargin = getWidthByPoint(270);
        settingsMaximumTryPinDialogActionButtonTextColor = Color.rgb(0, 122, 255);
        settingsMaximumTryPinDialogActionButtonTextSize = convertPointToPx(14);
        settingsMaximumTryPinDialogRadius = convertPointToPx(2);

        settingsMaximumTryPinDialogBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(255, 255, 255), Color.rgb(255, 255, 255));

        settingsRadioGroupLeftMargin = getWidthByPoint(8);
        settingsBackButtonLableLeftPadding = getWidthByPoint(21);

        // New PopUp Dimensions
        popupTitleTextSize = convertPointToPx(20);
        popupMessageTextSize = convertPointToPx(14);
        popupContainerWidth = getWidthByPoint(280);

        // Guide parameters
        fullContentTopOffset = (int) (330 * mScreenHeight / mNominalScreenHeight);
        fullContentTopMargin = convertPointToPx(30);
        filterMenuItemFontSize = convertPointToPx(14);
        filterMenuSubItemFontSize = filterMenuItemFontSize;
        filterMenuStartMargin = convertPointToPx(10);
        filterMenuEndMargin = convertPointToPx(14);
        filterMenuTopMargin = convertPointToPx(5);
        filterMenuBottomMargin = convertPointToPx(5);
        filterMenuItemValueWidth = convertPointToPx(175);
        filterMenuDropdownArrowWidth = convertPointToPx(15);
        filterMenuDropdownArrowRightMargin = convertPointToPx(11);
        filterMenuDropdownArrowFontSize = 18;
        filterMenuDropdownTextWidth = convertPointToPx(136);
        filterMenuDropdownListWidth = convertPointToPx(178);
        filterHeaderTextWidth = convertPointToPx(60);
        filterMenuValueBgColor = Color.argb(51, 255, 255, 255);
        filterMenuValueBgColor1 = Color.argb(255, 40, 41, 58);
        filterMenuValueSelectedBgColor = Color.argb(127, 255, 255, 255);
        filterMenuDropdownLayoutColor = -1;
        filterMenuDropdownLayoutArrowWidth = convertPointToPx(10);
        filterMenuDropdownLayoutArrowHeight = convertPointToPx(6);
        // Drops the dropdown just below the status bar, less the filter menu's bottom margin.
        filterMenuDropdownLayoutMarginTop = statusBarHeight - filterMenuBottomMargin;
        filterMenuDropdownItemMarginStart = convertPointToPx(20);
        filterMenuDropdownHilightedTextColor = Color.argb(204, 0, 0, 0);
        filterMenuDropdownHilightedIconColor = Color.argb(204, 0, 0, 0);
        filterMenuDropdownTextColor = Color.argb(153, 255, 255, 255);
        filterMenuDropdownIconColor = Color.argb(153, 255, 255, 255);
        filterMenuValueBgColor = Color.argb(51, 255, 255, 255);
        filterMenuHeaderTextColor = Color.argb(153, 255, 255, 255);
        filterMenuFilterTextMarginEnd = getWidthByPoint(9);

        fullContentHeaderHeight = convertPointToPx(30);

        fullContentBrandingLogoHeight = fullContentHeaderHeight - itemPadding * 2;

        // Player trick mode values
        trickmodeSeekBarSize = convertPointToPx(3);
        // Integer arithmetic multiplies before dividing. A 6 px bar gives 300 / 18 = 16.
        trickmodeSeekBarBackgroundSize = trickmodeSeekBarSize * 50 / 18;
        trickmodeSeekBarNotchSize = convertDipToPixels(17);
        // The notch is rounded up to an even size so that it centres on the bar.
        trickmodeSeekBarNotchSize += trickmodeSeekBarNotchSize % 2;
        trickmodeSeekBarNotchHeight = trickmodeSeekBarSize * 2;

        trickmodeSmallButtonHeight = getHeightByPoint(17);
        trickmodeSmallButtonFontSize = convertPointToPx(21);

        // A fifth of the trickmode height, rounded, then made 20% larger. A 675 px area gives
        // 135.5 * 1.2, which truncates to 162.
        trickmodeLargeButtonHeight = (int) (((actionMenuTrickmodesHeight / 5f) + 0.5f) * 1.2);
        trickmodeLargeButtonFontSize = trickmodeLargeButtonHeight;

        trickmodeTextHeight = getHeightByPoint(16);
        trickmodeTextFontSize = convertPointToPx(16);

        trickmodePlayIconTop = (int) (mNominalScreenHeightPoint * 329.0 + 0.5);
        timelinePlayerTrickmodesBottom = getHeightByPoint(25);
        // Trickmodes fill the usable height above their bottom offset.
        timelinePlayerTrickmodesHeight = mScreenHeight - timelinePlayerTrickmodesBottom;
        trickmodeSeekBarBottom = getHeightByPoint(32);
        trickmodeTimeBottomMargin = getHeightByPoint(25);

        trickmodeButtonWidth = getHeightByPoint(44);
        trickmodeButtonLeftMargin = getWidthByPoint(25);
        trickmodeButtonRightMargin = getWidthByPoint(25);
        trickmodeButtonHeight = trickmodeButtonWidth;

        trickmodeButtonIconTextSize = convertPointToPx(40);
        trickmodeButtonIconInnerTextSize = convertPointToPx(12);
        trickmodeButtonIconTitleTextSize = convertPointToPx(14);
        trickmodeButtonIconTitleTopMargin = getHeightByPoint(4);

        trickmodeButtonContainerHeight = getHeightByPoint(124);

        // Mutates the shared drawable: white fill at alpha 127 with a 1 px opaque white stroke.
        buttonGradientBackground.setColor(Color.argb(127, 255, 255, 255));
        buttonGradientBackground.setStroke(1, Color.argb(255, 255, 255, 255));

        mediaSelectionListWidth = (int) ((mScreenWidth * 0.25f) + 0.5f);
        mediaSelectionItemWidth = 0;
        mediaSelectionListItemFontSize = convertPointToPx(16);
        mediaSelectionListTitleFontSize = convertPointToPx(12);

        pincodeScreenWidth = (int) (getScreenWidth() * 0.33f);
        pincodeScreenHeight = (int) (getScreenHeight() * 0.75f);

        pincodeHeaderHeight = (int) (mScreenHeight * 35 / mNominalScreenHeight * 1.2);
        pincodeHeaderFontSize = pincodeHeaderHeight;

        pincodeMessageHeight = (int) (mScreenHeight * 30 / mNominalScreenHeight * 1.2);
        pincodeMessageFontSize = pincodeMessageHeight;

        pincodeEntryHeight = pincodeHeaderHeight;
        pincodeEntryWidth = (int) (pincodeEntryHeight * 1.2);
        pincodeEntryFontSize = pincodeEntryHeight;

        pincodeEntryKeyWidth = (int) (180 * mScreenHeight / mNominalScreenHeight);
        // Keys are half as tall as wide, cells are 1.5 times the key height, and the key font is
        // the key height divided by 2.5.
        pincodeEntryKeyHeight = (int) ((0.5f * pincodeEntryKeyWidth) + 0.5f);
        pincodeEntryKeyCellHeight = (int) (1.5f * pincodeEntryKeyHeight);
        pincodeEntryKeyFontSize = (int) ((pincodeEntryKeyHeight / 2.5f));
        pincodeEntryKeyCancelFontSize = (int) (0.6f * pincodeEntryKeyFontSize);

        pincodeErrorDialogWidth = mScreenWidth / 3;
        pincodeErrorDialogHeight = mScreenWidth / 5;

        pincodeErrorTitleTopMargin = itemPadding * 5;

        pincodeErrorActionItemsHeight = (int) (70 * mScreenHeight / mNominalScreenHeight);
        pincodeErrorActionItemsWidth = (int) (210 * mScreenHeight / mNominalScreenHeight);

        // Search
        searchEntryHintTypeface = UiTypefaceType.LIGHT;
        searchSuggestionTypeface = UiTypefaceType.REGULAR;

        searchEntryHeight = statusBarTextHeight;
        searchEntryFontSize = (int) (1.2 * convertPointToPx(16));

        searchClearButtonFontSize = (int) (1.2 * convertPointToPx(16));

        searchSuggestionHeight = getHeightByPoint(56);
        // Rounded up to an even height.
        searchSuggestionHeight += searchSuggestionHeight % 2;
        searchSuggestionFontSize = (int) (1.2 * convertPointToPx(16));

        searchSuggestionFadeLength = getWidthByCell(2);
        searchSuggestionHorizontalOffset = statusBarSideOffset;
        searchSuggestionVerticalPadding = 0;
        searchTextHorizontalPadding = itemPadding * 5;

        searchNavigationIconsSize = convertPointToPx(30);
        searchSearchIconsSize = (int) (1.2 * convertPointToPx(28));

        searchInputTopMargin = getHeightByPoint(6);

        searchIconLeftMargin = getWidthByPoint(82);
        searchIconRightMargin = searchIconLeftMargin;

        searchTextEntryLeftMargin = getWidthByPoint(16);
        searchInputIconLeftMargin = getWidthByPoint(6);

        searchSuggestionTextMargin = getWidthByPoint(40);
        searchSuggestionsListSize = getHeightByPoint(288);

        searchSuggestionsListBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(0x22, 0x22, 0x22), Color.rgb(0x22, 0x22, 0x22));

        searchResultsFirstItemTopMargin = getHeightByPoint(10);

        searchResultsForTextHeight = getHeightByPoint(27);
        searchResultsForTopMargin = getHeightByPoint(24);
        searchResultsForBottomMargin = getHeightByPoint(8);
        searchResultsForFontSize = (int) (1.2 * convertPointToPx(20));

        searchSuggestionRightMargin = getWidthByPoint(92);
        searchInputRightMargin = getWidthByPoint(105);

        // Suggestions start at the search icon margin and end at the Android side margin.
        searchSuggestionContainerWidth = mScreenWidth - statusBarSideMarginAndroid - searchIconLeftMargin;
        searchSuggestionContainerLeft = searchIconLeftMargin;
        searchSuggestionContainerRight = statusBarSideMarginAndroid + searchSuggestionRightMargin;

        searchSuggestionTextTopPadding = getHeightByPoint(5);

        searchInputHorizontalMarginRight = getWidthByPoint(40);
        searchInputHorizontalMarginLeft = getWidthByPoint(4);

        rootMessageMargin = getHeightByPoint(24);
        // statusBarHeight / 2 is integer division before the 1.2 factor. 88 gives 44 * 1.2 = 52.8,
        // which truncates to 52.
        loginLabelHeight = (int) (statusBarHeight / 2 * 1.2);
        loginLabelFontSize = FontSizeUtils.getFontSizeForHeight(loginLabelHeight, getTypeface(loginLabelTypeface));

        loginTextHeight = (int) (statusBarHeight / 3 * 1.2);
        loginTextFontSize = FontSizeUtils.getFontSizeForHeight(loginTextHeight, getTypeface(loginLabelTypeface));

        loginEntryHeight = (int) (statusBarHeight / 2 * 1.2);
        loginEntryFontSize = FontSizeUtils.getFontSizeForHeight(loginEntryHeight, getTypeface(loginEntryTypeface));

        loginButtonHeight = (int) (statusBarHeight / 2 * 1.2);
        loginButtonFontSize = FontSizeUtils.getFontSizeForHeight(loginButtonHeight, getTypeface(loginButtonTypeface));

        clientLongNotificationMessageLengthThreshold = 150;

        notificationMessageTypeface = UiTypefaceType.REGULAR;
        notificationMessageHeight = (int) (mScreenHeight * 42 / mNominalScreenHeight * 1.2);
        notificationMessageFontSize = FontSizeUtils.getFontSizeForHeight(notificationMessageHeight, getTypeface(notificationMessageTypeface));
        notificationMessagePlaybackErrorFontSize = (int) (mScreenHeight * 60 / mNominalScreenHeight * 1.2);
        notificationMessagePlaybackErrorMinFontSize = (int) (mScreenHeight * 40 / mNominalScreenHeight * 1.2);
        notificationButtonHeight = (int) (80 * mScreenHeight / mNominalScreenHeight);
        notificationButtonBottomMargin = itemPadding;
        notificationButtonFontSize = (int) (mScreenHeight * 50 / mNominalScreenHeight * 1.2);

        notificationViewWidth = (int) (mScreenWidth * 0.40f);
        minNotificationViewHeight = (int) (mScreenHeight * 0.40f);

        emergencyAlertNotificationTitleHeight = (int) (mScreenHeight * 70 / mNominalScreenHeight * 1.2);
        emergencyAlertNotificationTitleFontSize = FontSizeUtils.getFontSizeForHeight(emergencyAlertNotificationTitleHeight, getTypeface(emergencyAlertNotificationTitleTypeface));

        emergencyAlertNotificationMessageHeight = (int) (mScreenHeight * 55 / mNominalScreenHeight * 1.2);
        emergencyAlertNotificationFontSize = FontSizeUtils.getFontSizeForHeight(emergencyAlertNotificationMessageHeight, getTypeface(emergencyAlertNotificationMessageTypeface));
        emergencyAlertNotificationButtonHeight = (int) (mScreenHeight * 70 / mNominalScreenHeight * 1.2);
        emergencyAlertNotificationButtonFontSize = FontSizeUtils.getFontSizeForHeight(emergencyAlertNotificationButtonHeight, getTypeface(emergencyAlertNotificationButtonTypeface));

        imprintOverlayHeight = (2 * getScreenHeight()) / 3;
        imprintOverlayWidth = (2 * getScreenWidth()) / 3;
        imprintOverlayHorizontalPadding = imprintOverlayWidth / 8;
        imprintOverlayVerticalPadding = imprintOverlayHeight / 15;

        spinnerSize = (int) (150 * mScreenHeight / mNominalScreenHeight);

        eventItemFeaturedCommonLeft = getWidthByPoint(20);

        eventItemFeaturedProgressbarRight = convertPointToPx(22);
        eventItemFeaturedProgressbarBottom = convertPointToPx(13);

        eventItemFeaturedChannelInfoFontSize = convertPointToPx(14);
        eventItemFeaturedChannelInfoRight = convertPointToPx(10);
        eventItemFeaturedChannelInfoBottom = convertPointToPx(23);
        eventItemFeaturedChannelLogoLeft = convertPointToPx(5);

        eventItemFeaturedIndicatorHeight = convertPointToPx(8);
        eventItemFeaturedIndicatorTop = convertPointToPx(28);

        eventItemTimeFontSizeFeatured = convertPointToPx(15);
        eventItemTitleFontSizeFeatured = convertPointToPx(26);

        // One percent of the featured image height
        float featuredHeightPercent = eventItemImageHeightFeatured / 100.0f;

        eventItemFeaturedProgressHeight = (int) (0.6896 * featuredHeightPercent + 0.5);

        // One computed value is assigned to both the time height and the time bottom offset.
        eventItemTimeHeightFeatured = eventItemFeaturedTimeBottom = (int) (3.4482 * featuredHeightPercent + 0.5);

        eventItemFeaturedSeriesInfoBottom = (int) (2.2 * featuredHeightPercent + 0.5);
        eventItemSeriesInfoHeightFeatured = (int) (2.4137 * featuredHeightPercent + 0.5);

        eventItemFeaturedTitleBottom = (int) (3.67 * featuredHeightPercent + 0.5);

        eventItemTitleHeightFeatured = (int) (4.25 * featuredHeightPercent + 0.5);

        eventItemFeaturedChannelLogoBottom = (int) (4.37 * featuredHeightPercent + 0.5);

        eventItemFontIconSizeFeatured = (int) (4.2 * featuredHeightPercent + 0.5);

        eventItemPlayIconHeightFeatured = (int) ((eventItemImageWidthFeatured / 100 * 10.32f) + 0.5f);

        eventItemFeaturedIndicatorContainerHeight = eventItemFeaturedIndicatorTop + eventItemFeaturedIndicatorHeight;

        eventItemPlayIconHeightFeaturedPotrait = (int) ((eventItemImageHeightFeaturedPotrait / 100 * 10.32f) * 2 + 0.5f);

        statusBarTextTypeface = UiTypefaceType.REGULAR;
        actionItemPopupItemTitleTypeface = UiTypefaceType.REGULAR;

        guideCellIconsFontSize = convertPointToPx(14);
        guide30MinsCellWidth = convertPointToPx(215);

        guideCellHeight = convertPointToPx(75);
        guideCellTitleFontSize = convertPointToPx(16);
        guideCellPrimaryInfoFontSize = convertPointToPx(12);

        guideFilterButtonFontSize = convertPointToPx(16);

        guideChannelCellWidth = convertPointToPx(148);
        guideChannelCellHeight = convertPointToPx(75);
        guideChannelCellImageWidth = convertPointToPx(100);
        guideChannelCellImageHeight = convertPointToPx(32);
        guideChannelCellNumberFontSize = convertPointToPx(12);
        guideChannelCellIconsFontSize = convertPointToPx(20);

        guideTimeSlotFontSize = convertPointToPx(14);
        guideTimeSlotHeight = convertPointToPx(45);

        guideCellSeperatorWidth = convertPointToPx(8);
        guideChannelCellSideBarWidth = convertPointToPx(35);

        intermediateLoginLogoTopMargin = convertPointToPx(200);
        intermediateLoginLogowidth = getWidthByPoint(203);
        intermediateLoginTitleTopMargin = convertPointToPx(27);
        intermediateLoginTitleFontSize = convertPointToPx(24);
        intermediateLoginDescriptionTopMargin = convertPointToPx(20);
        intermediateLoginDescriptionFontSize = convertPointToPx(15);
        intermediateLoginContainerlayoutLeftRightMargin = convertPointToPx(296);

        intermediateLoginButtonheight = getHeightByPoint(52);
        intermediateLoginButtonwidth = getWidthByPoint(258);
        intermediateLoginButtonTextFontSize = convertPointToPx(17);
        intermediateLoginButtonTopMargin = convertPointToPx(40);
        intermediateLoginButtonConerradius = getWidthByPoint(8);
        intermediateLoginButtonTextTopPadding = convertPointToPx(19);
        intermediateLoginButtonTextLeftRightPadding = convertPointToPx(67);
        intermediateLoginButtonTextBottomPadding = convertPointToPx(19);

        guideCellBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(127, 62, 62, 62), Color.argb(127, 62, 62, 62));
        guideCellHighlightBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(51, 244, 244, 244), Color.argb(51, 244, 244, 244));
        guideTimeSlotBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, 0x00000000, 0x00000000);

        guideTimeSlotFontColor = new TextColorSet(Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255));

        // Text of the combo box
        guideSpinnerButtonTextColor = new TextColorSet(Color.argb((int) (255 * 0.8f), 255, 255, 255), Color.argb((int) (255 * 0.8f), 0, 0, 0), Color.argb((int) (255 * 0.8f), 0, 0, 0));
        guideCellPrimaryInfoColor = new TextColorSet(Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255),
                Color.argb(153, 255, 255, 255));
        guideCellTitleColor = new TextColorSet(Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255),
                Color.argb(153, 255, 255, 255));
        guideCellIconColor = new TextColorSet(Color.argb(127, 255, 255, 255), Color.argb(127, 255, 255, 255),
                Color.argb(127, 255, 255, 255));
        guideChannelCellBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(127, 50, 50, 50), Color.argb(127, 50, 50, 50));
        guideChannelCellIconColor = new TextColorSet(Color.rgb(255, 255, 255), Color.rgb(255, 255, 255),
                Color.rgb(255, 255, 255));
        guideChannelCellNumberColor = new TextColorSet(Color.rgb(255, 255, 255), Color.rgb(255, 255, 255),
                Color.rgb(255, 255, 255));
        guideProgIndicatorBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(0x7D, 0xC1, 0x45), Color.rgb(0x24, 0x4D, 0x9D));

        qamTitleTypeFace = UiTypefaceType.BOLD;
        qamPrimaryInfoTypeFace = UiTypefaceType.REGULAR;
        qamEventTimeTypeFace = UiTypefaceType.REGULAR;
        qamEventGenreTypeFace = UiTypefaceType.REGULAR;
        qamEventSynopsisTypeFace = UiTypefaceType.REGULAR;
        qamChannelNumberTypeFace = UiTypefaceType.REGULAR;

        qamTitleFontSize = convertPointToPx(24);
        qamPrimaryInfoFontSize = convertPointToPx(14);
        qamEventTimeFontSize = convertPointToPx(14);
        qamEventGenreFontSize = convertPointToPx(14);
        qamEventSynopsisFontSize = convertPointToPx(14);
        qamChannelNumberFontSize = convertPointToPx(14);

        qamTitleTextColor = Color.rgb(255, 255, 255);
        qamPrimaryInfoTextColor = Color.rgb(255, 255, 255);
        qamEventTimeTextColor = Color.rgb(255, 255, 255);
        qamEventGenreTextColor = Color.rgb(255, 255, 255);
        qamEventSynopsisTextColor = Color.rgb(255, 255, 255);
        qamChannelNumberTextColor = Color.rgb(255, 255, 255);
        qamMenuBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(45, 45, 45), Color.rgb(45, 45, 45));
        qamProgressBarBackground = Color.parseColor("#6f6e6e");
        qamProgressBarProgressColor = Color.parseColor("#ffffff");

        androidNavigationbackTitleMargin = convertPointToPx(4);

        mediaSelectionListItemFontFace = UiTypefaceType.REGULAR;
        mediaSelectionListItemSelectedFontFace = UiTypefaceType.BOLD;

        mediaSelectionListTitleFontFace = UiTypefaceType.BOLD;

        playerPopupSeparatorTopMargin = convertPointToPx(20);
        playerPopupSeparatorBottomMargin = convertPointToPx(21);

        playerPopupSubContainerWidth = getWidthByPoint(140);
        playerPopupSubContainerLeft = getWidthByPoint(5);
        playerPopupSubContainerRight = getWidthByPoint(5);
        playerPopupSubContainerTop = convertPointToPx(20);

        playerPopupSeparatorWidth = getWidthByPoint(1);
        playerPopupArrowWidth = convertPointToPx(10);
        playerPopupArrowHeight = convertPointToPx(6);
        playerPopupHeaderBottomMargin = convertPointToPx(4);
        playerPopupItemWidth = convertPointToPx(130);
        playerPopupItemTopMargin = getHeightByPoint(6);
        playerPopupItemBottomMargin = getHeightByPoint(21);

        playerPopupSeparatorColor = Color.argb(127, 155, 155, 155);
        playerPopupHeaderColor = Color.argb(102, 0, 0, 0);
        playerPopupContentColor = Color.rgb(0, 0, 0);

        phonePlayerPopupSeparatorSideMargin = convertPointToPx(80);
        phonePlayerPopupSeparatorWidth = getWidthByPoint(1);

        phonePlayerPopupAudioContainerWidth = (int) (((mScreenWidth - (phonePlayerPopupSeparatorSideMargin * 2 + phonePlayerPopupSeparatorWidth)) / 2) + 0.5f);
        phonePlayerPopupContainerTopMargin = convertPointToPx(24);
        phonePlayerPopupSeparatorTopMargin = convertPointToPx(26);
        phonePlayerPopupSeparatorBottomMargin = convertPointToPx(30);
        phonePlayerPopupSelectionItemTopMargin = convertPointToPx(25);

        phonePlayerPopupSeparatorBackgroundColor = Color.argb(51, 255, 255, 255);
        phonePlayerPopupHeaderBackgroundColor = Color.argb(178, 255, 255, 255);

        phonePlayerPopupTextColor = Color.argb(127, 255, 255, 255);
        phonePlayerPopupTextColorSelected = Color.rgb(255, 255, 255);

        channelPageChannelLogoWidth = getWidthByPoint(200);
        channelPageChannelLogoHeight = getHeightByPoint(34);
        channelPageLeftMargin = statusBarSideMargin;

        channelPageLogoTopMargin = getHeightByPoint(10);
        channelPageEventTitleTopMargin = getHeightByPoint(5);

        actionItemSwimlaneContainerTop = getHeightByPoint(30);

        channelPageEventSynapsisWidth = getWidthByPoint(416);

        channelPageEventSynopsisHeight = convertPointToPx(25);
        channelPageEventSynapsisTopMargin = getHeightByPoint(15);
        channelPageActionsContainerTopMargin = getHeightByPoint(30);
        channelPageActionsContainerHeight = actionMenuActionsHeight;

        channelPageTagFontSize = convertPointToPx(24);
        channelPageEventSynopsisFontSize = convertPointToPx(16);
        channelPageNavigationBarBottomMargin = getHeightByPoint(18);

        playerBannerTopIconHeight = getHeightByPoint(44);
        playerBannerTopIconWidth = playerBannerTopIconHeight;
        playerBannerTopIconstandardSpace = getHeightByPoint(10);
        playerBannerTopMargin = getHeightByPoint(30);
        playerVolumebarSize = getHeightByPoint(3);
        playerVolumebarWidth = getHeightByPoint(162);
        playerVolumebarHeight = getHeightByPoint(17);
        playerVolumeBarSpace = getHeightByPoint(7);
        playerBannerTopIconTopMargin = getHeightByPoint(5);

        actionMenuMaximizeIconHeight = getHeightByPoint(20);
        actionMenuMaximizeIconWidth = getHeightByPoint(20);
        actionMenuMaximizeIconRightOffset = getWidthByPoint(10);
        actionMenuMaximizeIconBottomMargin = getHeightByPoint(2);

        actionMenuSeekbarRightOffset = getWidthByPoint(40);

        popupPurchaseTitleWidth = getWidthByPoint(162);
        popupPurchaseEpisodeWidth = getWidthByPoint(90);
        popupPurchasePriceWidth = getWidthByPoint(70);

        userProfileIconWidth = convertPointToPx(48);
        userProfileIconHeight = convertPointToPx(48);
        userProfileMarginEnd = convertPointToPx(22);

        profileIcon_width_Who_is_watching = convertPointToPx(117);
        profileIcon_Height_Who_is_watching = convertPointToPx(117);
        addProfileIconTextSize = convertPointToPx(34);
        addProfileTextSize = convertPointToPx(18);

        profile_margin_start_tablet = convertPointToPx(33);
        editProfileIconSize = convertPointToPx(50);
        addProfileAvatarBorderWidth = convertPointToPx(2);

        addProfileIconHeight = getWidthByPoint(100);
        addProfileIconWidth = getWidthByPoint(100);
        addProfileIconTopMargin = getHeightByPoint(100);

        selectAvatarTextTopMargin = getHeightByPoint(7);
        selectAvatarTextSize = convertPointToPx(18);

        addProfileNameLayoutTopMargin = getHeightByPoint(40);

        addProfileItemLayoutHeight = getHeightByPoint(60);
        addProfileItemLayoutWidth = getWidthByPoint(546);

        addProfileItemHeaderTextTopMargin = getHeightByPoint(9);
        addProfileItemHeaderTextHeight = getHeightByPoint(22);
        addprofileItemHeaderTextSize = convertPointToPx(17);
        addProfileItemHeaderTextMarginStart = getWidthByPoint(20);

        addProfileItemSecondLineHeight = getHeightByPoint(20);
        addProfileItemSecondLineTextSize = convertPointToPx(15);
        addProfileItemSecondLineBottomMargin = getHeightByPoint(9);

        addProfileItemLayoutTopMargin = getHeightByPoint(10);

        addProfileAgeBtnLayoutMarginEnd = getWidthByPoint(19);
        addProfileAgeButtonMarginEnd = getWidthByPoint(10);
        addProfileAgeButtonTextSize = convertPointToPx(15);
        addProfileAgeButtonHeight = getHeightByPoint(20);

        addProfileAgeButtonArrowHeight = getHeightByPoint(20);
        addProfileAgeButtonArrowWidth = getWidthByPoint(9);

        profileScreenDeleteButtonHeight = convertPointToPx(35);
        profileScreenDeleteButtonWidth = convertPointToPx(238);
        profileScreenDeleteButtonTextSize = convertPointToPx(13);
        profileScreenDeleteButtonTopMargin = getHeightByPoint(143);

        ageGroupRecyclerviewMarginTop = getHeightByPoint(45);
        ageGroupRecyclerviewMarginStart = getHeightByPoint(16);
        ageGroupRecyclerviewMarginEnd = getHeightByPoint(16);
        ageGroupDividerMarginTop = getHeightByPoint(16);
        ageGroupDisPlayNameMarginTop = getHeightByPoint(16);
        ageGroupSelectedIconMarginEnd = getHeightByPoint(24);
        ageGroupDescriptionMarginTop = getHeightByPoint(2);
        ageGroupItemMarginStart = getHeightByPoint(24);

        ageGroupRecyclerviewTabletMarginStart = getHeightByPoint(239);
        ageGroupRecyclerviewTabletMarginTop = getHeightByPoint(150);
        ageGroupRecyclerviewTabletMarginEnd = getHeightByPoint(239);
        ageGroupRecyclerviewTabletMarginBottom = getHeightByPoint(139);

        profileSplashScreenTitleTopMargin = getHeightByPoint(112);
        profileSplashScreenTitleSize = convertPointToPx(50);
        profileSplashScreenAvatarSize = getHeightByPoint(240);
        profileSplashScreenNameTopMargin = getHeightByPoint(20);
        profileSplashScreenNameSize = convertPointToPx(24);
        profileSplashScreenAgeTopMargin = getHeightByPoint(4);
        profileSplashScreenAgeSize = convertPointToPx(20);

        // Drawer sizes are set only when the horizontal hamburger quirk is on. Otherwise they keep
        // their previous values.
        if (AppConfig.quirks_enableHorizontalHamburgerMenu) {
            drawerListWidth = getWidthByPoint(392);
            drawerLogoLayoutHeight = getHeightByPoint(64);
            drawerLogoPadding = getHeightByPoint(10);
            drawerLogoLeftMargin = getWidthByPoint(38);

            drawerCloseButtonTopMargin = getHeightByPoint(19);
            drawerCloseButtonRightMargin = getWidthByPoint(20);

            drawerLayoutTextHeight = getHeightByPoint(60);
            drawerLayoutDividerHeight = getHeightByPoint(1);
            drawerLayoutTextLeft = getWidthByPoint(48);
            drawerLayoutTextTop = getHeightByPoint(17);
            drawerLayoutTextFontSize = convertPointToPx(20);
            drawerLayoutMenuHighlighterWidth = getWidthByPoint(5);

            drawerLayoutSettingsArrowHeight = getHeightByPoint(28);
            drawerLayoutSettingsArrowWidth = getWidthByPoint(26);
            drawerLayoutSettingsArrowPaddingLeft = getWidthByPoint(13);
            drawerLayoutSettingsArrowMarginRight = getWidthByPoint(14);
            drawerListChildWidth = drawerListWidth - getWidthByPoint(24);
            drawerLayoutArrowFontSize = convertPointToPx(28);
            drawerLayoutArrowWidth = getWidthByPoint(26);
            // The text width adds the left inset back after removing the arrow width from the
            // child width.
            drawerLayoutTextWidth = drawerListChildWidth - drawerLayoutArrowWidth + drawerLayoutTextLeft;

            drawerSettingsHeaderLeft = getWidthByPoint(35);
            drawerHeaderFontSize = getWidthByPoint(20);

            hamburgerDividerOffset = getWidthByPoint(48);
        }

        esiVodInfoContainerBottom = (int) (featuredHeightPercent * 0.75f);

        esiTextFadingEdge = getWidthByPoint(20);

        // In right-to-left layouts only the item right margin is subtracted. Otherwise the item
        // padding is subtracted as well.
        esiFirstIndexPadding = statusBarSideMargin - (BidiUtils.isRtl() ? eventItemRightMargin : eventItemRightMargin + itemPadding);

        esiTitleTop = (int) (9.88f * (eventItemInformationUnderImageHeight / 100.0f));
        esiSeriesInfoTop = (int) (40.51f * (eventItemInformationUnderImageHeight / 100.0f));
        esiTimeBottom = (int) (11.11f * (eventItemInformationUnderImageHeight / 100.0f));

        // The hero banner info strip is 34.71% of the featured height. Title, series and time
        // positions are percentages of that strip.
        esiHeroBannerInfoContainerHeight = (int) (eventItemImageHeightFeatured / 100.0f * 34.71f);
        esiHeroBannerInfoContainerHeightPotrait = (int) (eventItemImageHeightFeaturedPotrait / 100.0f * 34.71f);

        esiTitleTopFeatured = (int) (esiHeroBannerInfoContainerHeight / 100.0f * 36.42f);
        esiTitleTopFeaturedPotrait = (int) (esiHeroBannerInfoContainerHeightPotrait / 100.0f * 36.42f);

        esiSeriesInfoTopFeaturedPotrait = (int) (esiHeroBannerInfoContainerHeightPotrait / 100.0f * 62.91f);
        esiSeriesInfoTopFeatured = (int) (esiHeroBannerInfoContainerHeight / 100.0f * 62.91f);

        esiTimeBottomFeatured = (int) (esiHeroBannerInfoContainerHeight / 100.0f * 9.27f);
        esiTimeBottomFeaturedPotrait = (int) (esiHeroBannerInfoContainerHeightPotrait / 100.0f * 9.27f);

        esiTitleTopZapListCollapsed = (int) (eventItemInformationUnderImageHeight / 100.0f * 18.67f);
        esiTimeBottomZapListCollapsed = (int) (eventItemInformationUnderImageHeight / 100.0f * 18.67f);

        esiTitleTopZapListExpanded = (int) (zapListUnderHeightExpanded / 100.0f * 9.94f);
        esiTimeTopZapListExpanded = (int) (zapListUnderHeightExpanded / 100.0f * 52.46f);

        upsellCDVRTitleItemWidth = convertPointToPx(274);

        upsellCDVRTitleWidth = convertPointToPx(206);
        upsellCDVRTitleMarginTop = convertPointToPx(15);
        upsellCDVRTitleMarginBottom = convertPointToPx(16);
        upsellCDVRTitleMarginLeft = convertPointToPx(16);
        upsellCDVRTitleSize = convertPointToPx(13);
        upsellCDVRSeekbarWidth = convertPointToPx(159);
        upsellCDVRSeekbarHeight = convertPointToPx(5);
        upsellCDVRSeekbarMarginLeft = convertPointToPx(8);

        upsellCDVRPercentageLayoutHeight = convertPointToPx(15);
        upsellCDVRTitleItemHeight = convertPointToPx(82);

        upsellCDVRDividerWidth = convertPointToPx(2);
        upsellCDVRPercentageTextSize = convertPointToPx(13);

        downloadFailedTitleWidth = convertPointToPx(206);
        downloadFailedTitleMarginBottom = convertPointToPx(16);
        downloadFailedDescriptionMarginBottom = convertPointToPx(20);
        downloadFailedTitleMarginTop = convertPointToPx(24);
        downloadFailedDescriptionSize = convertPointToPx(13);
        downloadFailedTitleSize = convertPointToPx(20);

        downloadFailedMarginStart = actionItemPopupItemPaddingHorizontal;

        // CDVR Upsell
        upsellCDVRUpgradeSubTitleMarginTop = getHeightByPoint(26);
        upsellCDVRUpgradeSubTitleTextSize = convertPointToPx(18);
        upsellUpgradeScrollerViewMarginTop = getHeightByPoint(70);
        upsellUpgradeScrollerViewPageMargin = getHeightByPoint(122);
        upsellUpgradeScrollerViewMarginLeft = getWidthByPoint(30);
        upsellUpgradeScrollerViewItemWidth = getWidthByPoint(240);
        upsellUpgradeScrollerViewItemHeight = getHeightByPoint(406);
        upsellUpgradeScrollerViewCornerRadius = convertPointToPx(5);
        upsellUpgradeItemViewOfferTitleMarginTop = getHeightByPoint(62);
        upsellUpgradeItemViewOfferTitleTextSize = convertPointToPx(35);
        upsellUpgradeItemViewOfferPriceTitleMarginTop = getHeightByPoint(20);
        upsellUpgradeItemViewOfferPriceTitleTextSize = convertPointToPx(50);
        upsellUpgradeItemViewOfferPriceExpiryTextSize = convertPointToPx(20);
        upsellUpgradeItemViewPackageContainerMarginTop = getHeightByPoint(30);
        upsellUpgradeItemViewPackageHoursTextMarginTop = getHeightByPoint(31);
        upsellUpgradeItemViewPackageHoursTextSize = convertPointToPx(17);
        upsellUpgradeItemViewPackageHoursDetailsTextSize = convertPointToPx(30);

        // Places cancel just past the suggestion area's right edge plus 25 points.
        searchSuggestionCancelButtonStartMargin = (mScreenWidth - searchSuggestionRightMargin - statusBarSideMargin) + getWidthByPoint(25);

        // Converts the raw point count to pixels with the display's horizontal density. 15 pt at
        // 320 dpi gives 15 * 320 / 72 = 66.67, which truncates to 66.
        int iconTextWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, statusbarIconFontTextSizePoint, mDisplayMetrics);
        // The end margin reserves the suggestion right margin, the icon text width, the side
        // margin and 8 points.
        searchLayoutEndMargin = searchSuggestionRightMargin + iconTextWidth + statusBarSideMargin + getWidthByPoint(8);

    }


	/**
	 * Check each menu property and set a default value where none was set
	 */
	public static void evaluatePersistentMenu() {
		checkAndSetMenuPropertiesIfEmpty();
		checkAndSetMenuContainerPropertiesIfEmpty();
		if (getIsUiOrientationVertical()) {
			if (AppConfig.isBottomBarVisible) {
                checkAndSetRegularBottomMenuItemPropertiesIfEmpty();
                checkAndSetSelectedBottomMenuItemPropertiesIfEmpty();
            }
            if(AppConfig.isPersistentMenuBarVisible) {
                regularUiMenuItemDimensionsPersistentMenu = new BorderStyle();
                selectedUIMenuItemDimensionsPersistentMenu= new BorderStyle();
                checkAndSetRegularPersistentMenuItemPropertiesIfEmpty();
                checkAndSetSelectedPersistentMenuItemPropertiesIfEmpty();
            }
		} else {
			checkAndSetRegularMenuItemPropertiesIfEmpty();
			checkAndSetSelectedMenuItemPropertiesIfEmpty();
		}
	}

    private static void checkAndSetRegularBottomMenuItemPropertiesIfEmpty() {

        int height = 0;
        BorderStyle itemImage = null;
        BorderStyle itemTitle = null;

        height = (statusBarPositionVertical.length() != 0) ?
                statusBarPositionVertical.length() :
                navigationBarBottomHeight;
        height = height
                - getHeightByPoint(1)
                * 2;

        setMenuHeight(regularUiMenuItemDimensions, height);
        if (regularUiMenuItemDimensions.getBackgroundColor() == 0) {
            regularUiMenuItemDimensions.setColor(Color.TRANSPARENT);
        }
        if (AppConfig.quirks_disableBottomBarScrolling) {
            int itemWidth = mainSectionVisibleCount;
            setMenuWidth(regularUiMenuItemDimensions, itemWidth);
            int padding = 0;
            setMenuPadding(regularUiMenuItemDimensions, padding, 0, padding, 0);
        } else {
            setMenuWidth(regularUiMenuItemDimensions, ViewGroup.LayoutParams.WRAP_CONTENT);
            setMenuPadding(regularUiMenuItemDimensions, navigationBarBottomItemPaddingRight, 0,
                    navigationBarBottomItemPaddingRight, 0);
        }
        setMenuMargin(regularUiMenuItemDimensions, 0, navigationBarBottomImageTop,
                navigationBarBottomItemMarginEnd, 0);
        regularUiMenuItemDimensions.setOrientation(BorderStyle.MenuOrientation.VERTICAL);
        regularUiMenuItemDimensions.setGravity(Gravity.NO_GRAVITY);
        if (regularUiMenuItemDimensions.getItems().isEmpty()) {
            itemImage = new BorderStyle();
            itemImage.setType("icon");
            itemImage.setGravity(Gravity.CENTER_HORIZONTAL);
            setMenuWidth(itemImage, navigationBarBottomImageSize);
            setMenuHeight(itemImage, navigationBarBottomImageSize);
            itemImage.setColor(Color.TRANSPARENT);
            regularUiMenuItemDimensions.addItem(itemImage);

            itemTitle = new BorderStyle();
            itemTitle.setType("title");
            setMenuWidth(itemTitle, ViewGroup.LayoutParams.WRAP_CONTENT);
            setMenuHeight(itemTitle, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemTitle.setColor(Color.TRANSPARENT);
            itemTitle.getText().setFontColor(statusBarBottomTextColors.getColor());
            itemTitle.getText().setFontSize(navigationBarBottomTextSecondaryFontSize);
            itemTitle.getText().setTextCase(mainMenuCase);
            regularUiMenuItemDimensions.addItem(itemTitle);
        } else {
            for (BorderStyle regularItem : regularUiMenuItemDimensions.getItems()) {

                setMenuWidth(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
                setMenuHeight(regularItem, height);
                if (regularItem.getBackgroundColor() == 0) {
                    regularItem.setColor(Color.TRANSPARENT);
                }
                setMenuMargin(regularItem, 0, 0, 0, 0);
                setMenuPadding(regularItem, 0, 0, 0, 0);
                if (regularItem.getType().equals("title")) {
                    setMenuFontColor(regularItem.getText(), statusBarTopTextColors.getColor());
                    setMenuFontSize(regularItem.getText(), statusBarTextFontSize);
                    setMenuTextCase(regularItem.getText(), mainMenuCase);
                }
            }
        }
    }

    private static void checkAndSetSelectedBottomMenuItemPropertiesIfEmpty() {

        int height = 0;
        BorderStyle itemImage = null;
        BorderStyle itemTitle = null;
        height = (statusBarPositionVertical.length() != 0) ?
                statusBarPositionVertical.length() :
                navigationBarBottomHeight;
        height = height
                - getHeightByPoint(1)
                * 2;

        setMenuHeight(selectedUIMenuItemDimensions, height);

        if (selectedUIMenuItemDimensions.getBackgroundGradient() == null) {
            selectedUIMenuItemDimensions.setGradient(statusBarSelectedBackground);
        }
        if (AppConfig.quirks_disableBottomBarScrolling) {
            int itemWidth = mainSectionVisibleCount;
            setMenuWidth(selectedUIMenuItemDimensions, itemWidth);
            int padding = 0;
            setMenuPadding(selectedUIMenuItemDimensions, padding, 0, padding, 0);
        } else {
            setMenuWidth(selectedUIMenuItemDimensions, ViewGroup.LayoutParams.WRAP_CONTENT);
            setMenuPadding(selectedUIMenuItemDimensions, navigationBarBottomItemPaddingRight, 0,
                    navigationBarBottomItemPaddingRight, 0);
        }
        setMenuMargin(selectedUIMenuItemDimensions, 0, 0, navigationBarBottomItemMarginEnd, 0);
        selectedUIMenuItemDimensions.setOrientation(BorderStyle.MenuOrientation.VERTICAL);
        selectedUIMenuItemDimensions.setGravity(Gravity.NO_GRAVITY);
        if (selectedUIMenuItemDimensions.getItems().isEmpty()) {
            itemImage = new BorderStyle();
            itemImage.setType("icon");
            itemImage.setGravity(Gravity.CENTER_HORIZONTAL);
            setMenuWidth(itemImage, navigationBarBottomImageSize);
            setMenuHeight(itemImage, navigationBarBottomImageSize);
            itemImage.setColor(Color.TRANSPARENT);
            selectedUIMenuItemDimensions.addItem(itemImage);

            itemTitle = new BorderStyle();
            itemTitle.setType("title");
            setMenuWidth(itemTitle, ViewGroup.LayoutParams.WRAP_CONTENT);
            setMenuHeight(itemTitle, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemTitle.setColor(Color.TRANSPARENT);
            itemTitle.getText().setFontColor(statusBarBottomTextColors.getAccentColor());
            itemTitle.getText().setFontSize(navigationBarBottomTextSecondaryFontSize);
            itemTitle.getText().setTextCase(mainMenuCase);
            selectedUIMenuItemDimensions.addItem(itemTitle);
        } else {
            for (BorderStyle regularItem : selectedUIMenuItemDimensions.getItems()) {
                setMenuWidth(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
                setMenuHeight(regularItem, height);
                if (regularItem.getBackgroundColor() == 0) {
                    regularItem.setColor(Color.TRANSPARENT);
                }
                setMenuMargin(regularItem, 0, 0, 0, 0);
                setMenuPadding(regularItem, 0, 0, 0, 0);
                if (regularItem.getType().equals("title")) {
                    setMenuFontColor(regularItem.getText(), statusBarTopTextColors.getAccentColor());
                    setMenuFontSize(regularItem.getText(), statusBarTextFontSize);
                    setMenuTextCase(regularItem.getText(), mainMenuCase);
                }
            }
        }
    }

    private static void checkAndSetMenuPropertiesIfEmpty() {
        setMenuWidth(uiMenuDimensions, ViewGroup.LayoutParams.MATCH_PARENT);

        int menuHeight = (statusBarPositionVertical.length() != 0)
                ? statusBarPositionVertical.length()
                : statusBarHeight;
        menuHeight = menuHeight + statusBarTopMargin + statusBarBottomMargin;
        setMenuHeight(uiMenuDimensions, menuHeight);

        if (uiMenuDimensions.getBackgroundGradient() == null) {
            uiMenuDimensions.setGradient(statusBarTopBackgroundGradient);
        }
        setMenuMargin(uiMenuDimensions, 0, 0, 0, 0);
        setMenuPadding(uiMenuDimensions, 0, 0, 0, 0);
        setMenuBorder(uiMenuDimensions, 0, 0);
    }

    private static void checkAndSetMenuContainerPropertiesIfEmpty() {
        setMenuWidth(uiMenuContainerDimensions, ViewGroup.LayoutParams.MATCH_PARENT);
        int height = (statusBarPositionVertical.length() != 0)
                ? statusBarPositionVertical.length()
                : statusBarHeight;
        int padding = ((height - statusBarTextHeight) / 2);
        setMenuHeight(uiMenuContainerDimensions, height - padding * 2);
        if (uiMenuContainerDimensions.getBackgroundColor() == 0) {
            uiMenuContainerDimensions.setColor(Color.TRANSPARENT);
        }
        setMenuMargin(uiMenuContainerDimensions, 0, 0, 0, 0);
        setMenuPadding(uiMenuContainerDimensions, 0, 0, 0, 0);
        setMenuBorder(uiMenuContainerDimensions, 0, 0);
        setMenuDivider(uiMenuContainerDimensions, 0, 0);
    }

	private static void checkAndSetRegularMenuItemPropertiesIfEmpty()
	{
		setMenuWidth(regularUiMenuItemDimensions, ViewGroup.LayoutParams.WRAP_CONTENT);

		int height = (statusBarPositionVertical.length() != 0) ? statusBarPositionVertical.length() : statusBarHeight;
		int padding = ((height - statusBarTextHeight)/2);
		setMenuHeight(regularUiMenuItemDimensions, height - padding * 2);
		if(regularUiMenuItemDimensions.getBackgroundColor() == 0)
        {
            regularUiMenuItemDimensions.setColor(Color.TRANSPARENT);
        }
		setMenuMargin(regularUiMenuItemDimensions, 0, 0, 0, 0);
		setMenuPadding(regularUiMenuItemDimensions, statusbarTextPadding, 0, statusbarTextPadding, 0);
		regularUiMenuItemDimensions.setGravity(Gravity.CENTER_VERTICAL);

		if(regularUiMenuItemDimensions.getItems().isEmpty()){

			BorderStyle regularItem = new BorderStyle();
			regularItem.setType("title");
			setMenuWidth(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			setMenuHeight(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			regularItem.setColor(Color.TRANSPARENT);
			regularItem.getText().setFontColor(statusBarTopTextColors.getColor());
			regularItem.getText().setFontSize(statusBarTextFontSize);
			regularItem.getText().setTextCase(mainMenuCase);
			regularUiMenuItemDimensions.addItem(regularItem);

		} else {
			for (BorderStyle regularItem : regularUiMenuItemDimensions.getItems()) {
				setMenuWidth(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
				setMenuHeight(regularItem, height - padding * 2);
                if (regularItem.getBackgroundColor() == 0) {
                    regularItem.setColor(Color.TRANSPARENT);
                }
				setMenuMargin(regularItem, 0, 0, 0, 0);
				setMenuPadding(regularItem, 0, 0, 0, 0);

				if(regularItem.getType().equals("title")) {
					setMenuFontColor(regularItem.getText(), statusBarTopTextColors.getColor());
					setMenuFontSize(regularItem.getText(), statusBarTextFontSize);
					setMenuTextCase(regularItem.getText(), mainMenuCase);

				}
			}
		}

	}

	private static void checkAndSetSelectedMenuItemPropertiesIfEmpty()
	{
		setMenuWidth(selectedUIMenuItemDimensions, ViewGroup.LayoutParams.WRAP_CONTENT);

		int height = (statusBarPositionVertical.length() != 0) ? statusBarPositionVertical.length() : statusBarHeight;
		int padding = ((height - statusBarTextHeight)/2);
		setMenuHeight(selectedUIMenuItemDimensions, height - padding * 2);
		if (selectedUIMenuItemDimensions.getBackgroundGradient() == null)
        {
            selectedUIMenuItemDimensions.setGradient(statusBarSelectedBackground);
        }
        setMenuMargin(selectedUIMenuItemDimensions, 0, 0, 0, 0);
        setMenuPadding(selectedUIMenuItemDimensions, statusbarTextPadding, 0, statusbarTextPadding, 0);
        selectedUIMenuItemDimensions.setGravity(Gravity.CENTER_VERTICAL);
        if(selectedUIMenuItemDimensions.getItems().isEmpty()){

			BorderStyle selectedItem = new BorderStyle();
			selectedItem.setType("title");
			setMenuWidth(selectedItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			setMenuHeight(selectedItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			selectedItem.setColor(Color.TRANSPARENT);

			selectedItem.getText().setFontColor(statusBarTopTextColors.getAccentColor());
			selectedItem.getText().setFontSize(statusBarTextFontSize);
			selectedItem.getText().setTextCase(mainMenuCase);
			selectedUIMenuItemDimensions.addItem(selectedItem);


		} else {
			for (BorderStyle selectedItem : selectedUIMenuItemDimensions.getItems()) {
				setMenuWidth(selectedItem, ViewGroup.LayoutParams.WRAP_CONTENT);
				setMenuHeight(selectedItem, height - padding * 2);
                if (selectedItem.getBackgroundColor() == 0) {
                    selectedItem.setColor(Color.TRANSPARENT);
                }
				setMenuMargin(selectedItem, 0, 0, 0, 0);
				setMenuPadding(selectedItem, 0, 0, 0, 0);

				if(selectedItem.getType().equals("title")) {
					setMenuFontColor(selectedItem.getText(), statusBarTopTextColors.getAccentColor());
					setMenuFontSize(selectedItem.getText(), statusBarTextFontSize);
					setMenuTextCase(selectedItem.getText(), mainMenuCase);
				}
			}
		}
	}

	private static void checkAndSetRegularPersistentMenuItemPropertiesIfEmpty()
	{
		int height = (statusBarPositionVertical.length() != 0) ? statusBarPositionVertical.length() : navigationBarPersistentMenuHeight;
		height = height - getHeightByPoint(1) * 2;

		setMenuHeight(regularUiMenuItemDimensionsPersistentMenu, height);
		if(regularUiMenuItemDimensionsPersistentMenu.getBackgroundColor() == 0)
        {
            regularUiMenuItemDimensionsPersistentMenu.setColor(Color.TRANSPARENT);
        }
		setMenuWidth(regularUiMenuItemDimensionsPersistentMenu, ViewGroup.LayoutParams.WRAP_CONTENT);
		setMenuPadding(regularUiMenuItemDimensionsPersistentMenu, navigationBarPersistentMenuItemMarginRight, 0, navigationBarPersistentMenuItemMarginRight, 0);
		setMenuMargin(regularUiMenuItemDimensionsPersistentMenu, 0, 0, 0, 0);
		regularUiMenuItemDimensionsPersistentMenu.setOrientation(BorderStyle.MenuOrientation.VERTICAL);
		regularUiMenuItemDimensionsPersistentMenu.setGravity(Gravity.CENTER_VERTICAL);

		if(regularUiMenuItemDimensionsPersistentMenu.getItems().isEmpty()){

			BorderStyle regularItem = new BorderStyle();
			regularItem.setType("title");
			setMenuWidth(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			setMenuHeight(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			regularItem.setColor(Color.TRANSPARENT);

			regularItem.getText().setFontColor(statusBarPersistentMenuTextColors.getColor());
			regularItem.getText().setFontSize(navigationBarPersistentMenuTextSecondaryFontSize);
			regularItem.getText().setTextCase(mainMenuCase);
			regularUiMenuItemDimensionsPersistentMenu.addItem(regularItem);


		} else {
			for (BorderStyle regularItem : regularUiMenuItemDimensionsPersistentMenu.getItems()) {
				setMenuWidth(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
				setMenuHeight(regularItem, height);
                if (regularItem.getBackgroundColor() == 0) {
                    regularItem.setColor(Color.TRANSPARENT);
                }
				setMenuMargin(regularItem, 0, 0, 0, 0);
				setMenuPadding(regularItem, 0, 0, 0, 0);

				if(regularItem.getType().equals("title")) {
					setMenuFontColor(regularItem.getText(), statusBarTopTextColors.getColor());
					setMenuFontSize(regularItem.getText(), navigationBarPersistentMenuTextSecondaryFontSize);
					setMenuTextCase(regularItem.getText(), mainMenuCase);

				}
			}
		}

	}

	private static void checkAndSetSelectedPersistentMenuItemPropertiesIfEmpty()
	{
		int height = (statusBarPositionVertical.length() != 0) ? statusBarPositionVertical.length() : navigationBarPersistentMenuHeight;
		height = height - getHeightByPoint(1) * 2;

		setMenuHeight(selectedUIMenuItemDimensionsPersistentMenu, height);
		if(selectedUIMenuItemDimensionsPersistentMenu.getBackgroundGradient() == null)
        {
            selectedUIMenuItemDimensionsPersistentMenu.setGradient(statusBarSelectedBackground);
        }
        setMenuWidth(selectedUIMenuItemDimensionsPersistentMenu, ViewGroup.LayoutParams.WRAP_CONTENT);
        setMenuPadding(selectedUIMenuItemDimensionsPersistentMenu, navigationBarPersistentMenuItemMarginRight, 0, navigationBarPersistentMenuItemMarginRight, 0);
        setMenuMargin(selectedUIMenuItemDimensionsPersistentMenu, 0, 0, 0, 0);
        selectedUIMenuItemDimensionsPersistentMenu.setOrientation(BorderStyle.MenuOrientation.VERTICAL);
        selectedUIMenuItemDimensionsPersistentMenu.setGravity(Gravity.CENTER_VERTICAL);

        if(selectedUIMenuItemDimensionsPersistentMenu.getItems().isEmpty()){

			BorderStyle selectedItem = new BorderStyle();
			selectedItem.setType("title");
			setMenuWidth(selectedItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			setMenuHeight(selectedItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			selectedItem.setColor(Color.TRANSPARENT);

			selectedItem.getText().setFontColor(statusBarPersistentMenuTextColors.getAccentColor());
			selectedItem.getText().setFontSize(navigationBarPersistentMenuTextSecondaryFontSize);
			selectedItem.getText().setTextCase(mainMenuCase);
			selectedUIMenuItemDimensionsPersistentMenu.addItem(selectedItem);


		} else {
			for (BorderStyle selectedItem : selectedUIMenuItemDimensionsPersistentMenu.getItems()) {
				setMenuWidth(selectedItem, ViewGroup.LayoutParams.WRAP_CONTENT);
				setMenuHeight(selectedItem, height);
                if (selectedItem.getBackgroundColor() == 0) {
                    selectedItem.setColor(Color.TRANSPARENT);
                }
				setMenuMargin(selectedItem, 0, 0, 0, 0);
				setMenuPadding(selectedItem, 0, 0, 0, 0);

				if(selectedItem.getType().equals("title")) {
					setMenuFontColor(selectedItem.getText(), statusBarTopTextColors.getAccentColor());
					setMenuFontSize(selectedItem.getText(), navigationBarPersistentMenuTextSecondaryFontSize);
					setMenuTextCase(selectedItem.getText(), mainMenuCase);

				}
			}
		}

	}

	private static void setMenuWidth(BorderStyle menuItem, int width) {
        if (!(menuItem.getWidth() > 0)) {
            menuItem.setWidth(width);
        } else {
            menuItem.setWidth(getWidthByPoint(menuItem.getWidth()));
        }
	}

	private static void setMenuHeight(BorderStyle menuItem, int height) {
        if (!(menuItem.getHeight() > 0)) {
            menuItem.setHeight(height);
        } else {
            menuItem.setHeight(getHeightByPoint(menuItem.getHeight()));
        }
	}

	private static void setMenuMargin(BorderStyle menuItem, int left, int top, int right, int bottom) {
        if (!menuItem.getMargin().isEnabled()) {
            menuItem.getMargin().setPadding(left, top, right, bottom);
        } else {
            menuItem.getMargin().setLeft(validateAndConvertPointToPx(menuItem.getMargin().left()));
            menuItem.getMargin().setTop(validateAndConvertPointToPx(menuItem.getMargin().top()));
            menuItem.getMargin().setRight(validateAndConvertPointToPx(menuItem.getMargin().right()));
            menuItem.getMargin().setBottom(validateAndConvertPointToPx(menuItem.getMargin().bottom()));
        }
    }

    // Converts configured padding from points to px, or applies the given defaults when none is configured.
    private static void setMenuPadding(BorderStyle mainMenuBorder, int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        if (mainMenuBorder.getPadding().isEnabled()) {
            mainMenuBorder.getPadding().setLeft(validateAndConvertPointToPx(mainMenuBorder.getPadding().left()));
            mainMenuBorder.getPadding().setTop(validateAndConvertPointToPx(mainMenuBorder.getPadding().top()));
            mainMenuBorder.getPadding().setRight(validateAndConvertPointToPx(mainMenuBorder.getPadding().right()));
            mainMenuBorder.getPadding().setBottom(validateAndConvertPointToPx(mainMenuBorder.getPadding().bottom()));
        } else {
            mainMenuBorder.getPadding().setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        }
    }

    /**
     * Applies the defaults only when no border is configured. Configured values are converted from
     * points.
     */
    private static void setMenuBorder(BorderStyle mainMenuBorder, int defaultWidth, int defaultHorizontalSpace) {
        if (mainMenuBorder.getBorder().isDefined()) {
            mainMenuBorder.getBorder().setWidth(validateAndConvertPointToPx(mainMenuBorder.getBorder().getWidth()));
            mainMenuBorder.getBorder().setHorizontalSpace(validateAndConvertPointToPx(mainMenuBorder.getBorder().getHorizontalSpace()));
        } else {
            mainMenuBorder.getBorder().setWidth(defaultWidth);
            mainMenuBorder.getBorder().setHorizontalSpace(defaultHorizontalSpace);
        }
    }

    /**
     * Without a configured divider, the colour is set to 0, which is fully transparent.
     */
    private static void setMenuDivider(BorderStyle mainMenuBorder, int defaultHeight, int defaultMargin) {
        if (mainMenuBorder.getDivider().isDefined()) {
            mainMenuBorder.getDivider().setHeight(validateAndConvertPointToPx(mainMenuBorder.getDivider().getHeight()));
            mainMenuBorder.getDivider().setMargin(validateAndConvertPointToPx(mainMenuBorder.getDivider().getMargin()));
            mainMenuBorder.getDivider().setColor(mainMenuBorder.getDivider().getColor());
        } else {
            mainMenuBorder.getDivider().setHeight(defaultHeight);
            mainMenuBorder.getDivider().setMargin(defaultMargin);
            mainMenuBorder.getDivider().setColor(0);
        }

    }

    /**
     * A colour of 0 counts as unset, so a configured fully transparent colour is also replaced by
     * the default.
     */
    private static void setMenuFontColor(BorderStyle.MenuFont fonts, int defaultFontColor) {
        if (fonts.getFontColor() == 0) {
            fonts.setFontColor(defaultFontColor);
        }
    }

    /**
     * A size of 0 counts as unset and is replaced by the default.
     */
    private static void setMenuFontSize(BorderStyle.MenuFont fonts, int defaultFontSize) {
        if (fonts.getFontSize() == 0) {
            fonts.setFontSize(defaultFontSize);
        }
    }

    /**
     * Only a null text case is replaced. Any configured case is kept.
     */
    private static void setMenuTextCase(BorderStyle.MenuFont fonts, TextCase textCase) {
        if (fonts.getTextCase() == null) {
            fonts.setTextCase(textCase);
        }
    }

    // Non-positive values map to 0.
    private static int validateAndConvertPointToPx(int px) {
        return px <= 0 ? 0 : convertPointToPx(px);
    }

    /**
     * Recomputes every size field from the display metrics and bar sizes. Run it only after
     * mainSectionsList, the Android status/navigation bar sizes, textColors and mScreenWidth are
     * set, because all of them are read here.
     */
    private static void setUiVerticalSizes() {
        // Two entries of mainSectionsList are not counted as visible. A list with fewer than two
        // entries gives a negative count.
        mainSectionVisibleCount = mainSectionsList.size() - 2;

        // ********************
        // ** HORIZONTAL UI *
        // ********************
        realHorizontalScreenWidth = mRealDisplayMetrics.heightPixels;
        realHorizontalScreenHeight = mRealDisplayMetrics.widthPixels;
        // If the shorter physical side equals the real width, the app is not running fullscreen. A
        // null mPhysicalMetrics always takes the fullscreen branch.
        if (mPhysicalMetrics != null && Math.min(mPhysicalMetrics.y, mPhysicalMetrics.x) == mRealDisplayMetrics.widthPixels) {
            // Non-fullscreen mode, i.e. physical resolution smaller than the actual resolution used by the app
            mPhysicalHeight = Math.max(mPhysicalMetrics.y, mPhysicalMetrics.x);
            mScreenHeight = mPhysicalHeight - androidStatusBarHeight - androidNavigationBarHeight;

        } else {
            // Fullscreen mode
            mPhysicalHeight = mScreenHeight;
            // Reads the current mScreenHeight as the physical height before reducing it. Each call
            // therefore subtracts the status bar from whatever value the field held before.
            mScreenHeight = mPhysicalHeight - androidStatusBarHeight;

        }
        // Nominal design height is 2560 px minus the bars. With a 72 px status bar and no
        // navigation bar it is 2488. The many "NL * mScreenHeight / mNominalScreenHeight" sizes
        // below are scaled against it.
        mNominalScreenHeight = 2560 - androidStatusBarHeight - androidNavigationBarHeight;
        mNominalScreenWidth = 1440.0d;
        // Points are scaled against a 375 x 667 reference screen. For example, a 1080 px wide
        // screen gives 2.88 px per horizontal point.
        mNominalScreenWidthPoint = mScreenWidth / 375.0f;
        mNominalScreenHeightPoint = mPhysicalHeight / 667.0f;
        skipButtonTopMargin = convertPointToPx(37);
        skipButtonBottomMargin = convertPointToPx(20);
        skipButtonFontSize = convertPointToPx(8);
        emptyContentInfoFontSize = convertPointToPx(16);
        emptyContentInfoMessageContainerWidth = getWidthByPoint(286);

        zaplistScreenWidth = realHorizontalScreenWidth - androidNavigationBarWidth;
        timelineScreenWidth = realHorizontalScreenWidth - androidNavigationBarWidth;
        timelineScreenHeight = mScreenWidth - androidStatusBarHeight;
        fullscreenScreenWidth = realHorizontalScreenWidth - androidNavigationBarWidth;
        fullscreenScreenHeight = mScreenWidth - androidStatusBarHeight;
        guideScreenWidth = realHorizontalScreenWidth - androidNavigationBarWidth;
        guideScreenHeight = mScreenWidth - androidStatusBarHeight;

        // ********************
        // ** VERTICAL UI *
        // ********************
        // Size of the logo in login pages.
        loginLogoSizeWidth = mScreenHeight / 4;
        loginLogoTopMarginRatio = 5;
        // Side padding for list items.
        itemPadding = (int) (12L * mScreenHeight / mNominalScreenHeight);
        // Rounds an odd padding up to the next even value, so 9 becomes 10. Halves of it
        // (itemPadding / 2) then divide exactly.
        itemPadding += itemPadding % 2;
        // Depends on the even itemPadding above, so 10 gives 40.
        actionButtonTextPadding = 4 * itemPadding;

        settingsMainMenuSplitterWidth = getWidthByPoint(2);
        settingsDialogTitleTopPadding = getHeightByPoint(24);
        settingsDialogTitleBottomPadding = getHeightByPoint(10);
        settingsDialogRadioButtonLeftPadding = getWidthByPoint(15);
        statusBarSideMargin = getWidthByPoint(12);
        eventItemRightMargin = getWidthByPoint(6);
        eventItemBottomMargin = getWidthByPoint(6);
        // Seven cells share the width, with six gaps between them and a side margin on each side.
        screenCellWidth = (mScreenWidth - (statusBarSideMargin * 2) - (eventItemRightMargin * 6)) / 7;
        statusbarIconFontTextSize = convertPointToPx(12);
        statusbarIconFontTextSizePoint = 12;
        eventItemFilterBottomMargin = getHeightByPoint(8);
        screenCellWidthAndroid = screenCellWidth;
        eventItemRightMarginAndroid = getWidthByPoint(8);
        statusBarSideMarginAndroid = getWidthByPoint(16);
        // Overwrites the copy made just above. The Android grid uses six cells with five gaps and
        // wider margins.
        screenCellWidthAndroid = (mScreenWidth - (statusBarSideMarginAndroid * 2) - (eventItemRightMarginAndroid * 5)) / 6;
        statusBarHeight = getHeightByPoint(30);
        statusBarHeightAndroid = statusBarHeight;
        // Forces an even status bar height, so 31 becomes 32.
        statusBarHeightAndroid += statusBarHeightAndroid % 2;
        searchStatusBarTopMarginAndroid = getHeightByPoint(6);
        searchStatusBarBottomMarginAndroid = getHeightByPoint(6);
        statusBarBackButtonLeftAndroid = getWidthByPoint(8);
        statusBarTopMargin = getHeightByPoint(13);
        statusBarBottomMargin = getHeightByPoint(13);
        statusBarContainerHeight = getHeightByPoint(56);
        progressLoaderHeight = getHeightByPoint(50);
        progressLoaderWidth = getWidthByPoint(50);

        kidsExitTopMargin = getHeightByPoint(8);
        kidsExitEndMargin = getWidthByPoint(15);
        kidsExitTextSize = convertPointToPx(16);
        kidsExitTextWidth = getWidthByPoint(96);
        kidsExitTextHeight = getHeightByPoint(40);
        kidsExitTextLeftPadding = getWidthByPoint(10);
        kidsExitTextTopPadding = getHeightByPoint(5);
        kidsExitTextRightPadding = getWidthByPoint(12);
        kidsExitTextBottomPadding = getHeightByPoint(5);
        kidsOperatorLogoTopMargin = getHeightByPoint(6);
        kidsExitTextBorderWidth = getWidthByPoint(4);
        kidsExitTextBorderRadius = convertPointToPx(14);
        kidsPageExitImgPadding = getWidthByPoint(6);

        //Android Kids Profile
        kidsProfileLogoHeight = getHeightByPoint(50);
        kidsFullScreenSwimLaneTopMargin = getHeightByPoint(10);
        kidsSwimelaneTitleTextSize = convertPointToPx(22);
        kidsSwimelaneSeeAllTextSize = convertPointToPx(10);

        //HeaderLayout
        kidsNavigationBarTopHeight = getHeightByPoint(56);
        kidsTitleLeftMargin = getWidthByPoint(10);
        kidsTitleTopMargin = getHeightByPoint(15);
        kidsTitleTextSize = convertPointToPx(24);
        kidsBackButtonStrokeWidth = getWidthByPoint(5);
        kidsBackButtonHeight = getHeightByPoint(40);
        kidsBackButtonFontSize = convertPointToPx(24);
        kidsBackButtonTopMargin = getHeightByPoint(14);
        kidsBackButtonStartMargin = getWidthByPoint(24);
        kidsChannelLogoMarginEnd = getWidthByPoint(20);
        kidsChannelLogoTopMargin = getHeightByPoint(14);
        kidsChannelLogoHeight = getHeightByPoint(40);
        kidsChannelTitleLeftMargin = getWidthByPoint(16);
        kidsEventTitleLeftMargin = getWidthByPoint(16);
        kidsEventTitleTextSize = convertPointToPx(14);
        kidsChannelTitleTextSize = convertPointToPx(18);

        // These heights hold the layout constant WRAP_CONTENT, not a pixel size.
        kidsChannelTitleTextHeight = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        kidsEventTitleTextHeight = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

        //Event Items
        kidsPageMarginStart = getWidthByPoint(17);
        kidsSwimelaneTopMargin = getHeightByPoint(9);
        kidsSwimelaneBottomMargin = getHeightByPoint(34);
        kidsPageSeeAllMarginEnd = getWidthByPoint(10);

        kidsEventItemBorderWidth = getWidthByPoint(6);
        kidsEventItemBorderShadeWidth = getWidthByPoint(6);

        kidsEventItemPosterWidth = getWidthByPoint(200);
        // 2:3 poster. The +0.5 rounds to nearest, so a width of 201 gives 302.
        kidsEventItemPosterHeight = (int) ((kidsEventItemPosterWidth * 1.5f) + 0.5f);
        kidsEventItemPosterRadius = convertPointToPx(20);
        kidsEventItemPosterRightMargin = getWidthByPoint(18);
        KidsFullScreenPosterItemTopMargin = getHeightByPoint(30);
        KidsFullScreenPosterItemRightMargin = getWidthByPoint(18);

        //ChannelItems
        kidsChannelItemPosterWidth = getWidthByPoint(260);
        kidsChannelItemPosterHeight = getHeightByPoint(146);
        kidsChannelItemLogoWidth = getWidthByPoint(195);
        kidsChannelItemLogoHeight = getHeightByPoint(65);

        kidsChannelItemLogoTopMargin = getHeightByPoint(20);
        kidsChannelItemLogoLeftMargin = getWidthByPoint(33);
        kidsChannelItemPosterRadius = convertPointToPx(40);


        bingeContainerBottomMargin = getWidthByPoint(15);
        bingeContainerRightMargin = getHeightByPoint(16);
        bingeEventPosterWidth = getHeightByPoint(160);
        // Makes the width even before the 16:9 height is taken from it. For example, 161 becomes
        // 162 and the height is then 91.
        bingeEventPosterWidth += bingeEventPosterWidth % 2;
        bingeEventPosterHeight = (int) ((bingeEventPosterWidth * 0.5625f) + 0.5f);
        bingeCircularProgressWidth = getWidthByPoint(37);
        bingeCircularProgressHeight = bingeCircularProgressWidth;
        // Centres the circular progress horizontally inside the poster, net of the item's right
        // margin.
        bingeProgressRightMargin = ((bingeEventPosterWidth - eventItemRightMargin) / 2) - (bingeCircularProgressWidth / 2);
        // Centres it vertically in the same way, then adds back the bottom margin.
        bingeProgressBottomMargin = ((bingeEventPosterHeight - eventItemBottomMargin) / 2) - (bingeCircularProgressHeight / 2) + eventItemBottomMargin;
        bingeCircularProgressStrokeWidth = getHeightByPoint(1);
        bingeEventDurationTextSize = convertPointToPx(14);
        bingeEventDurationBottomtMargin = getWidthByPoint(4);
        bingeEventTitleTextSize = convertPointToPx(16);
        bingeEventTitleBottomtMargin = getWidthByPoint(5);
        bingeEventNextTextSize = convertPointToPx(14);
        bingeEventRemainingSecTextSize = convertPointToPx(14);
        bingeEventRemainingSecTextColor = Color.rgb(235, 235, 235);
        bingeEventNextBottomtMargin = getWidthByPoint(5);
        bingeEventRemainingTimeLeftMargin = getWidthByPoint(0);
        eventItemFeaturedCommonLeft = getWidthByPoint(12);
        eventItemFeaturedProgressbarRight = eventItemFeaturedCommonLeft;
        eventItemFeaturedProgressbarBottom = convertPointToPx(6);
        eventItemFeaturedChannelInfoFontSize = convertPointToPx(14);
        eventItemFeaturedChannelInfoRight = convertPointToPx(9);
        eventItemFeaturedChannelLogoLeft = convertPointToPx(10);


        // **************
        // ** StatusBar **
        // **************

        statusBarSideOffset = 0;

        statusBarButtonSize = (int) (84L * mScreenHeight / mNominalScreenHeight);
        statusBarTextHeight = statusBarHeight;
        // The 1.2 factor turns a line height into a font size. The same pattern recurs throughout.
        statusBarTextFontSize = (int) (72L * mScreenHeight / mNominalScreenHeight * 1.2);
        statusBarBackFontSize = convertPointToPx(22);

        statusBarTextSecondaryHeight = (int) (40L * mScreenHeight / mNominalScreenHeight);
        statusBarTextSecondaryFontSize = convertPointToPx(10);
        statusBarCrumbtrailHeight = statusBarHeight;
        statusBarCrumbtrailFontSize = convertPointToPx(18);
        statusBarNotificationHeight = statusBarHeight;
        statusBarNotificationFontSize = (int) (72L * mScreenHeight / mNominalScreenHeight * 1.2);
        // The status bar width, minus both side margins, is split into six image slots and
        // floored.
        statusBarImageWidth = (int) Math.floor((mScreenWidth - statusBarSideMargin * 2) / 6f);
        statusBarImageHeight = statusBarHeight - (statusBarTextSecondaryHeight + itemPadding);
        navigationBarBackButtonPaddingCommon = statusBarSideMargin;
        navigationBarBottomHeight = getHeightByPoint(42);
        navigationBarBottomItemPaddingLeft = getWidthByPoint(14);
        navigationBarBottomItemPaddingRight = getWidthByPoint(14);
        navigationBarBottomItemMarginEnd = getWidthByPoint(8);
        navigationBarBottomImageTop = getHeightByPoint(4);
        navigationBarBottomImageSize = getWidthByPoint(25);
        navigationBarBottomTextTopMargin = getHeightByPoint(1);
        navigationBarBottomTextSecondaryFontSize = convertPointToPx(8);
        navigationBarPersistentMenuHeight = getHeightByPoint(44);
        navigationBarPersistentMenuItemMarginLeft = getWidthByPoint(9);
        navigationBarPersistentMenuItemMarginRight = getWidthByPoint(9);
        navigationBarPersistentMenuItemMarginStart = getWidthByPoint(18);
        navigationBarPersistentMenuTextSecondaryFontSize = convertPointToPx(14);
        navigationBarPersistentDividerMargin = getWidthByPoint(9);
        navigationBarPersistentDividerWidth = getWidthByPoint(2);
        navigationBarPersistentDividerColor = Color.parseColor("#1Affffff");


        // **************
        // ** Guide **
        // **************

        guideVerticalScrollerWidth = (int) ((mScreenWidth / 2.5f) + 0.5f);
        guideSeparatorHeight = convertDipToPixels(1);

        // **************
        // ** Events **
        // **************

        eventItemImageWidth = getWidthByCell(4);
        // Makes the width even before the 16:9 height is derived from it.
        eventItemImageWidth += eventItemImageWidth % 2;
        eventItemImageHeight = (int) ((eventItemImageWidth * 0.5625f) + 0.5f); //16:9 aspect ratio
        // Posters fill roughly 3.22 per row after one side margin. The width is then forced even
        // before the 2:3 height is derived.
        eventItemImageWidthPoster = (int) (((mScreenWidth - statusBarSideMargin) / 3.22f) + 0.5f);
        eventItemImageWidthPoster += eventItemImageWidthPoster % 2;
        eventItemImageHeightPoster = (int) ((eventItemImageWidthPoster * 1.5f) + 0.5f); //2:3 aspect ratio
        eventItemImageWidthFeaturedPotrait = eventItemImageWidth;
        eventItemImageHeightFeaturedPotrait = (int) (eventItemImageWidthFeaturedPotrait * 1.5f); //2:3 aspect ratio
        eventItemImageWidthFeatured = mScreenWidth;
        eventItemImageHeightFeatured = (int) ((eventItemImageWidthFeatured * 0.5625f) + 0.5f); //16:9 aspect ratio
        eventItemImageHeightFeaturedPoster = eventItemImageHeightFeatured;
        eventItemImageWidthFeaturedPoster = (int) ((eventItemImageHeightFeaturedPoster * (2f / 3f)) + 0.5f); //2:3 aspect ratio
        // one percent of the featured image height
        float featuredHeightPercent = eventItemImageHeightFeatured / 100.0f;
        eventItemFeaturedProgressHeight = (int) (0.9433f * featuredHeightPercent + 0.5f);
        eventItemFeaturedTimeBottom = (int) (6.5629f * featuredHeightPercent + 0.5f);
        eventItemTimeHeightFeatured = (int) (4.9777f * featuredHeightPercent + 0.5f);
        eventItemFeaturedTitleBottom = (int) (5.4518f * featuredHeightPercent + 0.5f);
        eventItemTitleHeightFeatured = (int) (6.8740f * featuredHeightPercent + 0.5f);
        eventItemFeaturedSeriesInfoBottom = eventItemFeaturedTitleBottom;
        eventItemSeriesInfoHeightFeatured = eventItemTimeHeightFeatured;
        eventItemFeaturedChannelInfoBottom = convertPointToPx(18);
        eventItemFeaturedChannelLogoBottom = (int) (6.1629f * featuredHeightPercent + 0.5f);
        eventItemFeaturedIndicatorTop = (int) (6.0f * featuredHeightPercent + 0.5f);
        eventItemFeaturedIndicatorHeight = (int) (featuredHeightPercent * 2.9f + 0.5f);
        eventItemFeaturedIndicatorContainerHeight = eventItemFeaturedIndicatorTop + eventItemFeaturedIndicatorHeight;

        eventItemPlayIconHeightFeatured = (int) (eventItemImageWidthFeatured / 100.0f * 14.99f + 0.5f);
        // The 10.32 % is doubled. When the height is an int, the division by 100 truncates first.
        eventItemPlayIconHeightFeaturedPotrait = (int) (eventItemImageHeightFeaturedPotrait / 100 * 10.32f * 2.0f + 0.5f);

        eventItemImageWidthFullContent = (int) (((mScreenWidth - statusBarSideMargin * 2 - itemPadding * 2) / 2f));
        eventItemImageHeightFullContent = (int) (eventItemImageWidthFullContent * 0.5625f); //16:9 aspect ratio

        eventItemImageWidthFullContentPoster = (int) (((mScreenWidth - statusBarSideMargin * 2 - eventItemRightMargin) / 2f));
        eventItemImageHeightFullContentPoster = (int) (eventItemImageWidthFullContentPoster * 1.5f); //2:3 aspect ratio

        eventItemImageWidthClassification = getWidthByCell(3);
        eventItemImageHeightClassification = (int) (eventItemImageWidthClassification * 0.5625f);

        eventItemImageWidthFullContentClassification = (int) (((mScreenWidth - statusBarSideMargin * 2 - eventItemRightMargin) / 2f));
        eventItemImageHeightFullContentClassification = (int) (eventItemImageWidthFullContentClassification / 2.26f);

        eventItemImageVODTitleLeft = convertPointToPx(12);
        eventItemImageVODTitleTop = convertPointToPx(19);

        // The guide image is about one 6.2th of the guide height, with a width at 16:9.
        eventItemImageHeightGuide = (int) ((guideScreenHeight / 6.2f) + 0.5f);
        eventItemImageWidthGuide = (int) (eventItemImageHeightGuide * (16f / 9f) + 0.5f);
        eventItemImageWidthGuide += eventItemImageWidthGuide % 2;

        eventItemZoomLineHeight = convertDipToPixels(1);
        eventItemZoomLineHeight += eventItemZoomLineHeight % 2;
        eventItemZoomLevelsHeight = 3 * itemPadding;

        eventItemChannelLogoHeight = (int) (eventItemImageHeight / 3.6f);
        eventItemChannelLogoWidth = eventItemChannelLogoHeight * 3;
        eventItemChannelLogoHeightFeatured = (int) ((eventItemImageHeightFeatured / 6.77f) + 0.5f);
        eventItemChannelLogoWidthFeatured = eventItemChannelLogoHeightFeatured * 3;
        eventItemChannelLogoHeightFeaturedPotrait = (int) ((eventItemImageWidthFeaturedPotrait / 6.77f) + 0.5f);
        eventItemChannelLogoWidthFeaturedPotrait = eventItemChannelLogoHeightFeaturedPotrait * 3;
        eventItemBrandingLogoHeight = eventItemChannelLogoHeight;

        eventItemChannelLogoWidthChannel = (int) (eventItemImageWidth * 0.6);
        eventItemChannelLogoWidthFullContentChannel = (int) (eventItemImageWidthFullContent * 0.6);
        eventItemChannelLogoHeightChannel = (int) (eventItemImageHeight * 0.6);
        eventItemChannelLogoHeightFullContentChannel = (int) (eventItemImageHeightFullContent * 0.6);
        eventItemChannelLogoWidthZaplist = (int) (198L * mScreenHeight / mNominalScreenHeight);
        eventItemChannelFavoriteWidthZaplist = (int) (80L * mScreenHeight / mNominalScreenHeight);
        eventItemChannelFavoriteWidthGuide = (int) (100L * mScreenWidth / mNominalScreenWidth);
        eventItemChannelInfoHeight = (int) (28L * mScreenHeight / mNominalScreenHeight * 1.2);
        eventItemChannelInfoFontSize = eventItemChannelInfoHeight;
        eventItemChannelInfoHeightZaplist = (int) (28L * mScreenHeight / mNominalScreenHeight);
        eventItemChannelInfoFontSizeZaplist = (int) (50L * mScreenHeight / mNominalScreenHeight * 1.2);

        eventItemTitleFontSize = convertPointToPx(17);
        eventItemTitleFontSizeFeatured = eventItemTitleHeightFeatured;

        eventItemTimeHeight = convertPointToPx(14);
        eventItemTimeFontSize = convertPointToPx(12);
        eventItemEventIconsFontSize = convertPointToPx(14);
        eventItemChannelIconsFontSize = convertPointToPx(18);
        eventItemTimeFontSizeFeatured = convertPointToPx(12);
        eventItemFontIconSizeFeatured = convertPointToPx(15);


        eventItemProgressHeightZaplist = convertDipToPixels(2);
        eventItemProgressHeightZaplist += eventItemProgressHeightZaplist % 2;

        eventItemEventHorizontalPadding = (int) (132L * mScreenWidth / mNominalScreenWidth);
        contentScrollerLeftMarginZaplist = (int) (252L * mScreenWidth / mNominalScreenWidth);
        eventItemLabelFontSizeZaplist = (int) (50L * mScreenHeight / mNominalScreenHeight * 1.2);
        zaplistOnAirPadding = (int) (100L * mScreenHeight / mNominalScreenHeight);
        zaplistOnAirLabelPadding = (int) (75L * mScreenHeight / mNominalScreenHeight);

        zapListContainerWidth = getHeightByPoint(505);
        zapListHeaderHeight = getWidthByPoint(33);
        zapListRowLeftPadding = getHeightByPoint(10);
        zapListRowCellMargin = getWidthByPoint(2);
        zapListRowChannelLogoWidth = getHeightByPoint(105);
        zapListRowHeight = getWidthByPoint(70);
        zapListRowEventWidth = getHeightByPoint(192);
        zapListImageHeightExpanded = (int) ((zapListRowEventWidth * 0.5625f) + 0.5f); //16:9 aspect ratio
        zapListUnderHeightExpanded = (int) (zapListImageHeightExpanded * 0.6481f);
        zapListRowHeightExpanded = zapListImageHeightExpanded + zapListUnderHeightExpanded;
        zapListUnderHeightExpandedSynopsis = zapListUnderHeightExpanded;
        zapListRowHeightExpandedSynopsis = zapListRowHeightExpanded;
        zapListChannelLogoHeight = getWidthByPoint(25);
        zapListChannelLogoWidth = zapListChannelLogoHeight * 3;
        zapListChannelLogoLeft = getHeightByPoint(2);
        zapListChannelLogoNoLeft = getHeightByPoint(2);
        zapListChannelLogoNoTop = getWidthByPoint(7);
        zapListChannelLogoNoHeight = (int) ((zapListChannelLogoHeight * 0.56f) + 0.5f);
        zapListChannelLogoIconTop = getWidthByPoint(13);
        zapListChannelLogoIconHeight = (int) ((zapListChannelLogoHeight * 0.69f) + 0.5f);
        zapListRowContainerHeight = zapListRowHeight + zapListRowCellMargin;
        zapListNowTypeface = UiTypefaceType.REGULAR;
        zapListNextTypeface = UiTypefaceType.REGULAR;
        zapListNowFontSize = convertPointToPx(16);
        zapListNextFontSize = convertPointToPx(16);
        zapListCollapsedEventBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                getColorByOpacity(Color.rgb(62, 62, 62), 0.7f), getColorByOpacity(Color.rgb(62, 62, 62), 0.7f));
        zapListHeaderBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.argb(204, 0, 0, 0), Color.argb(204, 0, 0, 0));
        zapListChannelNoFontSize = convertPointToPx(12);
        zapListChannelFavIconFontSize = convertPointToPx(15);

        zapListTitleLeftCollapsed = getHeightByPoint(12);
        zapListTitleTopCollapsed = getWidthByPoint(10);
        zapListTitleHeightCollapsed = getWidthByPoint(18);
        zapListTimeTopCollapsed = getWidthByPoint(8);
        zapListTimeHeightCollapsed = getWidthByPoint(11);
        zapListTitleFontSizeCollapsed = convertPointToPx(15);
        zapListTimeFontSizeCollapsed = convertPointToPx(14);

        zapListTitleLeftExpanded = getHeightByPoint(12);
        zapListTitleTopExpanded = getWidthByPoint(13);
        zapListTitleHeightExpanded = getWidthByPoint(18);
        zapListTimeTopExpanded = getHeightByPoint(5);
        zapListTimeHeightExpanded = getHeightByPoint(13);

        zapListTitleFontSizeExpanded = (int) (((zapListUnderHeightExpanded / 100f) * 21.42f) + 0.5f);
        zapListTimeFontSizeExpanded = (int) (((zapListUnderHeightExpanded / 100f) * 15.7142f) + 0.5f);
        zapListTimeIconFontSizeExpanded = (int) (((zapListUnderHeightExpanded / 100f) * 20 + 0.5f));
        zapListTimeExpandedTypeface = UiTypefaceType.LIGHT;

        // progress bar colors
        zapListCollapsedProgressBarColor = new ProgressBarColors(getColorByOpacity(Color.rgb(244, 244, 244), 0.1f)
                , getColorByOpacity(Color.rgb(244, 244, 244), 0.1f)
                , Color.argb(25, 111, 110, 110)
                , getColorByOpacity(Color.rgb(244, 244, 244), 0.1f));

        zapListExpandedEventBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                getColorByOpacity(Color.rgb(62, 62, 62), 0.5f), getColorByOpacity(Color.rgb(62, 62, 62), 0.5f));

        eventItemSynopsisLineHeight = (int) (28L * mScreenHeight / mNominalScreenHeight * 1.2);
        eventItemSynopsisLineFontSize = eventItemSynopsisLineHeight;

        eventItemTitleVerticalGridHeight = (int) (46L * mScreenHeight / mNominalScreenHeight * 1.2);
        eventItemTitleVerticalGridFontSize = eventItemTitleVerticalGridHeight;

        eventItemDefaultPosterTextLeftPadding = convertPointToPx(5);
        eventItemHeroBannerDefaultPosterTextSize = convertPointToPx(66);
        eventItemHeroBannerDefaultPosterTextSpaceMulti = 0.55f;
        eventItemVodDefaultPosterTextSize = convertPointToPx(56);
        eventItemVodDefaultPosterTextSpaceMulti = 0.53f;
        eventItemFovDefaultPosterTextSize = convertPointToPx(42);
        eventItemFovDefaultPosterTextSpaceMulti = 0.51f;
        eventItemDefaultPosterTextSize = convertPointToPx(40);
        eventItemDefaultPosterTextSpaceMulti = 0.5f;
        eventItemFallbackTitleLineHeight = convertPointToPx(16);
        eventItemFallbackTitleLineFontSize = eventItemFallbackTitleLineHeight;

        eventItemSeriesInfoHeight = convertPointToPx(14);
        eventItemSeriesInfoFontSize = convertPointToPx(12);

        eventItemFallbackChannelNameHeight = convertPointToPx(16);
        eventItemFallbackChannelNameFontSize = eventItemFallbackChannelNameHeight;

        eventItemDownloadStatusFontSize = convertPointToPx(32);
        eventItemDownloadStatusFontSizeInner = convertPointToPx(18);
        eventItemDownloadStatusLeftMargin = convertPointToPx(2);
        eventItemDownloadStatusBottomMargin = convertPointToPx(8);
        eventItemDownloadStatusHeight = getHeightByPoint(32);
        eventItemDownloadStatusWidth = getWidthByPoint(32);
        eventItemDownloadProgressColor = 0x19FFFFFF;

        // ** Catchup Channel Select Screen **
        eventItemChannelInfoFontSizeCatchup = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);
        // Reads eventItemTitleHeight before it is recomputed further down, so it gets the value
        // left by the previous run (0 on the first).
        eventItemChannelInfoHeightCatchup = eventItemTitleHeight;

        // Uses the same earlier eventItemTitleHeight, for the same reason.
        eventItemHeightFullContentCatchupChannel = eventItemImageHeightFullContent +
                itemPadding + eventItemTitleHeight + itemPadding +
                eventItemChannelInfoHeightCatchup + (4 * itemPadding);

        // ** Store Events **
        eventItemInformationUnderImageHeight = (int) (eventItemImageHeight * 0.5855f);
        eventItemInformationUnderImageHeightPotrait = (int) (eventItemImageHeightFeaturedPotrait * 0.5855f);

        eventItemTitleFontSize = (int) (((19.5 * (eventItemInformationUnderImageHeight / 100f))) * 1.2);

        // The chained assignment gives both fields the same size.
        eventItemEventIconsFontSize = eventItemTimeFontSize = (int) (((15.5 * (eventItemInformationUnderImageHeight / 100f))) * 1.2);

        eventItemInfoTitleTopMargin = (int) ((15f) * (eventItemInformationUnderImageHeight / 100f));
        eventItemSetirsInfoTopMargin = (int) ((12.1538) * (eventItemInformationUnderImageHeight / 100f));

        // From here on, eventItemTitleHeight is the store-layout value. Sizes computed above this
        // line kept the older one.
        eventItemTitleHeight = (int) ((18.46f) * (eventItemInformationUnderImageHeight / 100f));
        //Series Height
        eventItemSeriesInfoHeight = (int) ((14f) * (eventItemInformationUnderImageHeight / 100f));
        eventItemInfoTimeTopMargin = eventItemSeriesInfoHeight;
        eventChannelInfoTimeTopMargin = (int) (20 * (eventItemInformationUnderImageHeight / 100f));

        eventItemTimeHeight = eventItemSeriesInfoHeight;


        //Progressbar height
        eventItemProgressHeight = (int) ((3.125f) * (eventItemInformationUnderImageHeight / 100f));


        eventItemCommonMarginLeft = (int) ((eventItemImageWidth / 100.f) * 3.5);
        eventItemPlayIconHeight = (int) ((eventItemImageWidth / 100.f) * 20.2f);
        eventItemIconLeft = (int) ((eventItemImageWidth / 100.f) * 4.8f);
        eventItemImageHeightFixed = eventItemImageHeight; //16:9 aspect ratio
        // Fixed item height is the 16:9 image plus the information strip under it.
        eventItemHeightFixed = eventItemImageHeightFixed + eventItemInformationUnderImageHeight;

        eventItemImageWidthFixedVOD = getWidthByCell(3);
        eventItemImageHeightFixedVOD = (int) (eventItemImageWidthFixedVOD * 1.5f + eventItemInformationUnderImageHeight + 0.5f); //2:3 aspect ratio
        actionItemSynosisTop = convertPointToPx(20);
        eventItemImageWidthFixedVODAndroid = getWidthByAndroidCell(2);
        eventItemImageHeightFixedVODAndroid = (int) (eventItemImageWidthFixedVODAndroid * 1.5f + eventItemInformationUnderImageHeight + 0.5f);

        eventItemWidth = eventItemImageWidth;
        eventItemHeight = eventItemImageHeight + itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2) + eventItemProgressHeight + itemPadding + (int) (82L * mScreenHeight / mNominalScreenHeight);

        eventItemWidthOnAir = eventItemImageWidthFixedVOD;
        eventItemImageHeightOnAir = (int) (eventItemWidthOnAir * 0.5625f);
        eventItemHeightOnAir = (int) (eventItemImageHeightOnAir * 1.5975f + 0.5f);
        eventItemHeightVodLandscape = eventItemImageHeight + itemPadding + eventItemChannelLogoHeight + itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2) + (int) (60L * mScreenHeight / mNominalScreenHeight);

        eventItemWidthFullContent = eventItemImageWidthFullContent;
        eventItemHeightFullContent = eventItemImageHeightFullContent + eventItemInformationUnderImageHeight;
        eventItemHeightFullContentOnAir = eventItemHeightFullContent;

        eventItemImageWidthAndroid = getWidthByAndroidCell(3);
        eventItemImageHeightAndroid = (int) ((eventItemImageWidthAndroid * 0.5625f) + 0.5f);
        eventItemWidthAndroidFixed = eventItemImageWidthAndroid;
        eventItemHeightAndroidFixed = eventItemImageHeightAndroid + eventItemInformationUnderImageHeight;


        // Landscape VOD content reuses the standard event item sizes. Otherwise the 2:3 poster
        // sizes are used.
        eventItemWidthPoster = !getVodContentIsLandscape() ? eventItemImageWidthPoster : eventItemWidth;
        eventItemHeightPoster = !getVodContentIsLandscape() ? eventItemImageHeightPoster + itemPadding + eventItemChannelLogoHeight + itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2) + (int) (60L * mScreenHeight / mNominalScreenHeight) : eventItemHeightVodLandscape;

        eventItemWidthFeatured = eventItemImageWidthFeatured;
        eventItemHeightFeatured = eventItemImageHeightFeatured;
        eventItemWidthFeaturedPotrait = eventItemImageWidthFeaturedPotrait;
        eventItemHeightFeaturedPotrait = eventItemImageHeightFeaturedPotrait;
        eventItemWidthFeaturedPoster = eventItemImageWidthFeaturedPoster;
        eventItemHeightFeaturedPoster = eventItemImageHeightFeaturedPoster;

        // Integer division, so only whole portrait items are counted per page.
        eventsPerFeaturePaginationPotrait = mScreenWidth / eventItemWidthFeaturedPotrait;

        eventItemHeightShop = eventItemImageHeight + itemPadding + eventItemTitleHeight;
        eventItemWidthShop = eventItemImageWidth;

        eventItemWidthClassification = eventItemImageWidthClassification;
        eventItemHeightClassification = eventItemImageHeightClassification;
        eventItemWidthFullContentPoster = eventItemImageWidthFullContentPoster;
        eventItemHeightFullContentPoster = eventItemImageHeightFullContentPoster + eventItemInformationUnderImageHeight;
        eventItemHeightFullContentVOD = eventItemHeightFullContentPoster;
        eventItemWidthFullContentVOD = eventItemImageWidthFullContentPoster;

        eventItemWidthFullContentClassification = eventItemImageWidthFullContentClassification;
        eventItemHeightFullContentClassification = eventItemImageHeightFullContentClassification;

        eventItemHeightTimeline = eventItemImageHeight + itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2) + eventItemProgressHeight + itemPadding + eventItemSynopsisLineHeight * 6;

        eventItemMetadataBottomMargin = eventItemImageHeightFeatured / 9;

        eventItemWidthZaplist = (int) (zaplistScreenWidth * 0.8f + 0.5f);
        eventItemHeightZaplist = eventItemTitleHeight + eventItemTimeHeight + eventItemProgressHeightZaplist + itemPadding / 2 + eventItemEventInfoHeightZaplist;

        eventItemWidthGuide = eventItemImageWidthGuide;
        eventItemHeightGuide = eventItemImageHeightGuide + itemPadding / 2 + eventItemTitleHeight + eventItemTimeHeight + eventItemProgressHeight + itemPadding * 4;
        // Odd heights are rounded up by one so the height is even.
        eventItemHeightGuide += eventItemHeightGuide % 2; // make sure item height is even
        eventItemWidthGuideChannel = eventItemImageHeightGuide;
        eventItemHeightGuideChannel = eventItemHeightGuide;


        guideVerticalChannelHeaderHeight = (int) (statusBarHeight * 1.8f + 60 / 100f);
        eventItemChannelLogoWidthGuideChannel = (int) (guideVerticalScrollerWidth * 0.5f + 0.5f);
        eventItemChannelLogoHeightGuideChannel = (int) (guideVerticalChannelHeaderHeight * 0.5f + 0.5f);
        eventItemChannelInfoHeightGuide = (int) (statusBarTextFontSize * 0.65f);
        eventItemChannelInfoFontSizeGuide = (int) (statusBarTextFontSize * 0.7f);
        eventItemChannelFavoriteHeightGuide = (int) (statusBarTextFontSize * 0.75f);


        // Recomputes the guide image from the scroller width. eventItemWidthGuide and the guide
        // heights above keep the values taken from the older size.
        eventItemImageWidthGuide = guideVerticalScrollerWidth - itemPadding * 4;
        eventItemImageHeightGuide = (int) (eventItemImageWidthGuide / (16f / 9f));

        eventItemFallbackChannelNameHeightGuideChannel = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);
        eventItemFallbackChannelNameFontSizeGuideChannel = eventItemFallbackChannelNameHeightGuideChannel;

        eventItemTimeHeightGuide = (int) (eventItemFallbackTitleLineHeight * 1.2 + 0.5);
        eventItemTimeFontSizeGuide = (int) (eventItemFallbackTitleLineFontSize * 1.2 + 0.5);

        // ** Mainhub **
        mainhubChannelLogoWidth = (int) (((((eventItemImageWidth * 0.5f + 0.5f) * 0.7f) + 0.5f)));
        mainhubChannelLogoHeight = (int) (100L * mScreenHeight / mNominalScreenHeight * 1.2);
        mainhubTitleHeight = (int) (100L * mScreenHeight / mNominalScreenHeight * 1.2);
        mainhubTitleFontSize = (int) (72L * mScreenHeight / mNominalScreenHeight * 1.2);
        mainhubTimeHeight = (int) (40L * mScreenHeight / mNominalScreenHeight * 1.2);
        mainhubTimeFontSize = mainhubTimeHeight;
        mainhubFallbackChannelNameHeight = mainhubChannelLogoHeight;
        mainhubFallbackChannelNameFontSize = mainhubChannelLogoHeight;
        mainhubMenuItemHeight = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);
        mainhubMenuItemFontSize = mainhubMenuItemHeight;


        unsubscribedTextViewHeight = (int) (60L * mScreenHeight / mNominalScreenHeight);
        unsubscribedTextViewFontSize = FontSizeUtils.getFontSizeForHeight(unsubscribedTextViewHeight, getTypeface(unsubscribedTextTypeFace));
        unsubscribedTextWidth = FontSizeUtils.getTextWidth(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_UNSUBSCRIBED).toUpperCase(), getTypeface(unsubscribedTextTypeFace), eventItemChannelInfoFontSize);

        // Replaces the three values just computed with fixed point sizes. The width is then
        // measured again with the new font size.
        unsubscribedTextViewHeight = convertPointToPx(22);
        unsubscribedTextViewFontSize = convertPointToPx(12);
        unsubscribedTextWidth = FontSizeUtils.getTextWidth(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_UNSUBSCRIBED).toUpperCase(), getTypeface(unsubscribedTextTypeFace), unsubscribedTextViewFontSize);

        // ** Screens **
        filterInfoContainerWidth = mScreenWidth;
        filterInfoContainerHeight = getHeightByPoint(29);
        filterInfoTitleTypeface = UiTypefaceType.LIGHT;
        filterInfoTitleFontSize = convertPointToPx(17);
        filterInfoSeeAllTextHeight = filterInfoTitleHeight;
        filterInfoSeeAllFontSize = (int) (40L * mScreenHeight / mNominalScreenHeight * 1.2);
        filterTextItemHeight = (int) (100L * mScreenHeight / mNominalScreenHeight);
        filterTextItemFontSize = (int) (60L * mScreenHeight / mNominalScreenHeight * 1.2);
        filterSeeAllTypeface = UiTypefaceType.REGULAR;
        filterInfoSeeAllPadding = getHeightByPoint(5);

        // ** ActionMenu Screens//

        actionMenuVideoWidth = mScreenWidth;
        actionMenuVideoHeight = (int) ((actionMenuVideoWidth * 0.5625f) + 0.5f); //16:9 aspect ratio
        actionMenuVideoLeftMargin = 0;
        actionMenuVideoTopMargin = 0;

        actionMenuEventImageWidth = actionMenuVideoWidth;
        actionMenuEventImageHeight = actionMenuVideoHeight;
        actionMenuEventImageWidthPoster = actionMenuVideoWidth;
        actionMenuEventImageHeightPoster = (int) ((actionMenuEventImageWidthPoster * 1.5f) + 0.5f); //2:3 aspect ratio


        actionMenuChannelLogoWidth = getWidthByPoint(200);
        actionMenuChannelLogoHeight = getHeightByPoint(33);
        actionMenuChannelFavoriteWidth = (int) ((eventItemImageWidth * 0.5f) + 0.5f);
        actionMenuChannelFavoriteHeight = (int) ((eventItemImageHeight * 0.4f) + 0.5f);
        actionMenuChannelFavoriteSize = actionMenuChannelFavoriteHeight;
        actionMenuEventTitleHeight = (int) (160L * mScreenHeight / mNominalScreenHeight * 1.2);
        actionMenuEventTitleTypeface = UiTypefaceType.MEDIUM;
        actionMenuEventTitleFontSize = convertPointToPx(25);
        actionMenuEventTitleRectHeight = convertPointToPx(20);
        actionMenuEventInfo1Height = convertPointToPx(14);
        actionMenuEventInfo1FontSize = actionMenuEventInfo1Height;
        actionMenuEventInfo1Typeface = UiTypefaceType.LIGHT;
        actionMenuActionsHeight = convertPointToPx(81);
        actionMenuActionsFontSize = (int) (68L * mScreenHeight / mNominalScreenHeight);
        actionMenuAcknowledgeMessageHeight = actionMenuActionsHeight;
        actionMenuAcknowledgeMessageFontSize = convertPointToPx(20);
        actionMenuEventInfo2Height = (int) (60L * mScreenHeight / mNominalScreenHeight * 1.2);
        actionMenuEventInfo2FontSize = actionMenuEventInfo2Height;
        actionMenuEventInfo3Height = (int) (60L * mScreenHeight / mNominalScreenHeight * 1.2);
        actionMenuEventInfo3FontSize = actionMenuEventInfo3Height;
        actionMenuEventSynopsisFontSize = convertPointToPx(14);
        actionMenuEventSynopsisHeight = convertPointToPx(20);
        actionMenuEventSynopsisButtonFontSize = convertPointToPx(20);
        actionMenuEventReadMoreTopMargin = convertPointToPx(15);
        actionMenuEventSynopsisButtonHeight = (int) (actionMenuEventSynopsisButtonFontSize * 1.2);

        actionMenuEventReadMoreLeftPadding = convertPointToPx(4);
        actionMenuEventReadMoreTopPadding = convertPointToPx(2);

        actionMenuBrandingLogoHeight = actionMenuChannelLogoHeight;
        actionMenuFallbackChannelNameHeight = getHeightByPoint(34);
        actionMenuFallbackChannelNameFontSize = convertPointToPx(34);

        actionMenuUnEntitledLogoHeight = (int) (100L * mScreenHeight / mNominalScreenHeight);
        actionMenuUnEntitledLogoWidth = actionMenuUnEntitledLogoHeight;

        actionMenuTrickmodesWidth = (int) (actionMenuVideoWidth * 0.89f);

        actionMenuTrickmodesHeight = actionMenuVideoHeight;

        actionMenuTrickmodesLeftMargin = (int) (actionMenuVideoWidth * 0.07f);

        actionItemPopupItemFontSize = convertPointToPx(16);
        actionItemPopupItemHeight = convertPointToPx(46);
        actionItemPopupCommonPadding = convertPointToPx(3);

        actionPopupTitleHeight = getHeightByPoint(72);
        actionPopupTitleLeftMargin = getWidthByPoint(14);
        actionPopupContainerBorderHeight = getHeightByPoint(2);
        actionPopupContainerBorderColor = Color.argb(56, 151, 151, 151);

        actionMenuLeftMargin = statusBarSideMargin;
        actionMenuChannelNoRight = convertPointToPx(9);
        actionMenuChannelNoFontSize = convertPointToPx(15);
        actionMenuChannelLogoTopMargin = convertPointToPx(18);
        actionMenuChannelLogoContainerWidth = convertPointToPx(136);
        actionMenuEventTitleTopMargin = convertPointToPx(11);
        actionMenuTextCommonTop = convertPointToPx(10);
        actionMenuBlockGap = convertPointToPx(20);
        actionMenuActionScrollerTop = convertPointToPx(30);
        actionItemPopupBottomPointHeight = convertPointToPx(6);
        actionMenuEventTimeHeight = convertPointToPx(10);
        actionMenuEventTimeTypeface = UiTypefaceType.LIGHT;
        actionMenuEventGenreFontSize = convertPointToPx(14);
        actionMenuAudioTitleWidth = convertPointToPx(77);
        actionMenuEventGenreHeight = convertPointToPx(20);
        actionItemToastMargin = convertPointToPx(13);
        actionItemToastMessagePaddingRight = convertPointToPx(13);
        actionItemToastMessagePaddingTop = convertPointToPx(13);

        actionMenuEventAudioFontSize = convertPointToPx(12);
        actionMenuEventTimeFontSize = convertPointToPx(14);

        actionMenuActionsIconWidth = convertPointToPx(65);
        actionMenuActionsIconRight = convertPointToPx(8);
        actionMenuActionsIconHeight = (int) (actionMenuActionsIconWidth * 0.6);
        actionMenuActionsIconContainerWidth = actionMenuActionsIconWidth;
        actionMenuActionsIconFontSize = convertPointToPx(20);
        actionMenuAudioTitleFontSize = convertPointToPx(11);
        actionMenuAudioTitleTopPadding = convertPointToPx(4);

        // ** Offline **
        offlineImageWidth = convertPointToPx(200);
        offlineImageHeight = convertPointToPx(200);
        offlineIconFontSize = convertPointToPx(200);

        offlineNoNetworkTitleTopMargin = convertPointToPx(15);
        offlineNoNetworkTitleFontSize = convertPointToPx(16);

        offlineNoNetworkDescriptionTopMargin = convertPointToPx(15);
        offlineNoNetworkDescriptionFontSize = convertPointToPx(14);

        offlineDownloadsButtonTopMargin = convertPointToPx(15);
        offlineDownloadsButtonHeight = convertPointToPx(40);
        offlineDownloadsButtonPadding = convertPointToPx(20); //Padding at left and right

        offlineRetryButtonTopMargin = convertPointToPx(15);

        offlineDownloadsTitleFontSize = convertPointToPx(17);

        // ** Timeline player **
        timelinePlayerEventActionsMargin = statusBarSideMargin;

        timelinePlayerEventStatusHeight = (int) (59L * mScreenHeight / mNominalScreenHeight * 1.2);

        timelinePlayerEventStatusFontSize = timelinePlayerEventStatusHeight;
        timelinePlayerEventTitleHeight = convertPointToPx(24);
        timelinePlayerEventTitleBottomMargin = getWidthByPoint(26);
        timelinePlayerEventSynopsisWidth = getHeightByPoint(480);
        timelinePlayerEventTitleWidth = timelinePlayerEventSynopsisWidth;
        timelinePlayerEventTitleFontSize = convertPointToPx(20);
        timelinePlayerEventTimeHeight = getWidthByPoint(14);
        timelinePlayerEventTimeFontSize = convertPointToPx(12);
        timelinePlayerEventActionsHeight = actionMenuActionsHeight;
        timelinePlayerEventActionsWidth = timelineScreenWidth - (timelinePlayerEventActionsMargin * 2);
        timelinePlayerEventActionsBarWidth = (int) (mScreenHeight * 0.935);
        timelinePlayerEventActionsFontSize = (int) (68L * mScreenHeight / mNominalScreenHeight);

        timelinePlayerChannelFavoriteFontSize = (int) (80L * mScreenHeight / mNominalScreenHeight * 1.2);
        timelinePlayerChannelFavoriteWidth = (int) (85L * mScreenHeight / mNominalScreenHeight);
        timelinePlayerChannelLogoWidth = convertPointToPx(135);
        timelinePlayerChannelLogoHeight = convertPointToPx(34);
        timelinePlayerFallbackChannelNameHeight = (int) (50L * mScreenHeight / mNominalScreenHeight * 1.2);
        timelinePlayerFallbackChannelNameFontSize = convertPointToPx(16);
        timelinePlayerChannelNumberHeight = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);
        timelinePlayerChannelNumberFontSize = convertPointToPx(14);
        timelinePlayerChannelNumberPadding = convertPointToPx(10);

        timelinePlayerTrickmodesWidth = mScreenWidth;
        timelinePlayerTrickmodesProgressWidth = mScreenWidth - (timelinePlayerEventActionsMargin * 2);

        timelinePlayerTrickmodesBottom = getWidthByPoint(10);

        timelinePlayerTrickmodesHeight = mScreenWidth - timelinePlayerTrickmodesBottom;
        timelinePlayerRewindFontSize = convertPointToPx(40);
        timelinePlayerRewindFontTextSize = convertPointToPx(10);
        timelinePlayerForwardLeft = convertPointToPx(104);
        timelinePlayerPlayFontSize = convertPointToPx(50);
        timelinePlayerEventMargin = getWidthByPoint(10);

        // ** Timeline subscreen **
        timelineSubscreenItemPadding = itemPadding * 3;
        timelineSubscreenChannelLogoWidth = (int) ((eventItemImageWidth * 0.5f) + 0.5f);
        timelineSubscreenChannelLogoWidth += ((timelineSubscreenChannelLogoWidth % 2));
        timelineSubscreenChannelLogoHeight = (int) (70L * mScreenHeight / mNominalScreenHeight);
        timelineSubscreenFallbackChannelNameHeight = (int) (50L * mScreenHeight / mNominalScreenHeight * 1.2);
        timelineSubscreenFallbackChannelNameFontSize = timelineSubscreenFallbackChannelNameHeight;
        timelineSubscreenEventImageWidth = (int) (((float) mScreenHeight / (float) 2.5));
        timelineSubscreenEventImageWidth += (timelineSubscreenEventImageWidth % 2);
        timelineSubscreenEventImageHeight = (int) ((timelineSubscreenEventImageWidth * 0.5625f) + 0.5f); //16:9 aspect ratio
        timelineSubscreenEventImageHeight += (timelineSubscreenEventImageHeight % 2);

        timelineSubscreenEventSynopsisHeight = actionMenuEventSynopsisHeight;
        timelineSubscreenEventSynopsisFontSize = timelineSubscreenEventSynopsisHeight;
        timelineSubscreenEventActionsHeight = timelinePlayerEventActionsHeight;
        timelineSubscreenEventActionsFontSize = timelinePlayerEventActionsFontSize;

        timelineSubscreenEventTitleHeight = actionMenuEventTitleHeight / 2;
        timelineSubscreenEventTitleFontSize = timelineSubscreenEventTitleHeight;
        timelineSubscreenEventTimeHeight = actionMenuEventInfo1Height;
        timelineSubscreenEventTimeFontSize = timelineSubscreenEventTimeHeight;
        timelineSubscreenEventLabelHeight = (int) (50L * mScreenHeight / mNominalScreenHeight * 1.2);
        timelineSubscreenEventLabelFontSize = timelineSubscreenEventLabelHeight;
        timelineSubscreenEventTitleTopMargin = timelineSubscreenEventImageHeight + timelineSubscreenItemPadding + timelineSubscreenEventLabelHeight + timelineSubscreenItemPadding;
        timelineSubscreenEventActionsTopMargin = timelineSubscreenEventTitleTopMargin + timelineSubscreenEventTitleHeight + itemPadding + timelineSubscreenEventTimeHeight + (timelineSubscreenItemPadding * 2);
        timelineSubscreenEventItemWidth = timelineSubscreenEventImageWidth;
        timelineSubscreenEventItemHeight = timelineSubscreenEventActionsTopMargin + timelineSubscreenEventActionsHeight + itemPadding + (timelineSubscreenEventSynopsisHeight * 2);

        timelineSubscreenChannelNumberHeight = (int) (40L * mScreenHeight / mNominalScreenHeight * 1.2);
        timelineSubscreenChannelNumberFontSize = timelineSubscreenChannelNumberHeight;
        timelineSubscreenEventTimeBottom = convertPointToPx(10);

        timelineCatchupFallbackNoCatchupHeight = (int) (50L * mScreenHeight / mNominalScreenHeight * 1.2);
        timelineCatchupFallbackNoCatchupFontSize = timelineCatchupFallbackNoCatchupHeight;
        timelineCatchupFallbackNoCatchupLeftMargin = timelineCatchupFallbackNoCatchupHeight;

        timelineSeekBarTextPadding = convertPointToPx(6);
        timelineSeekBarTimeHeight = convertPointToPx(16);
        timelinePlayContainerTop = getWidthByPoint(102);

        timelineChannelNoFontSize = convertPointToPx(14);
        timelinePlayerChannelNumberPadding = convertPointToPx(10);


        // ** Mainhub menu **
        menuContentMenuItemVerticalPadding = itemPadding * 3;
        menuContentMenuItemHeight = (int) (33L * mScreenHeight / mNominalScreenHeight);
        menuContentMenuItemFontSize = (int) (33L * mScreenHeight / mNominalScreenHeight * 1.2);
        menuContentMenuItemTopMargin = mainhubMenuItemHeight;
        menuContentShowcaseTitleHeight = mainhubTitleHeight;
        menuContentShowcaseTitleFontSize = menuContentShowcaseTitleHeight;
        menuContentBrandingTextHeight = statusBarTextSecondaryHeight;
        menuContentBrandingTextFontSize = statusBarTextSecondaryFontSize;

        // ** Full content screens **
        fullContentHeaderHeight = convertPointToPx(34);
        fullContentBrandingTextHeight = (int) (60L * mScreenHeight / mNominalScreenHeight * 1.2);
        fullContentBrandingTextFontSize = fullContentBrandingTextHeight;

        // ** Settings **

        settingNavigationBarHeight = getHeightByPoint(31);
        settingmNavigationBarHeight = getHeightByPoint(56);
        settingNavigationBarTopPadding = getHeightByPoint(12);

        settingHeaderBackButton = getWidthByPoint(30);
        settingPinChangeTitleBackgroundColor = Color.rgb(44, 44, 44);

        settingPinChangeTitleWidth = getWidthByPoint(88);
        settingPinChangeTitleHeight = getHeightByPoint(35);

        settingSeekBarTopMargin = getHeightByPoint(5);
        settingLanguageActionTextSize = convertPointToPx(14);
        settingLanguageRadioButtonLeftPadding = getWidthByPoint(20);
        settingSeparatorHeight = getHeightByPoint(1);

        settingParentalControlTextSize = convertPointToPx(14);
        settingParentalControlLockCircleTextSize = convertPointToPx(18);
        settingParentalControlTextColor = Color.rgb(255, 255, 255);
        settingActionButtonGradient = Color.argb(127, Color.red(255), Color.green(255), Color.blue(255));
        settingTermsConditionButtonTextColor = Color.rgb(0, 122, 255);
        settingTermsConditionAcceptBackColor = Color.rgb(45, 45, 45);
        settingTermsConditionAcceptSeperatorColor = Color.rgb(74, 74, 74);
        settingTermsConditionAcceptViewLineWidth = getWidthByPoint(1);
        settingTermsConditionAcceptViewLineBackColor = Color.rgb(74, 74, 74);

        settingsMenuItemHeight = (int) (198L * mScreenHeight / mNominalScreenHeight);
        settingsMenuItemWidth = mScreenWidth;
        settingsMenuItemFontSize = (int) (68L * mScreenHeight / mNominalScreenHeight * 1.2);
        settingsMenuItemTypeface = UiTypefaceType.LIGHT;

        settingsContentItemTitleHeight = (int) (63L * mScreenHeight / mNominalScreenHeight * 1.2);
        settingsContentItemTitleWidth = getScreenWidth() / 2;
        settingsContentItemTitleFontSize = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);

        settingsContentItemDescriptionHeight = (int) (99L * mScreenHeight / mNominalScreenHeight * 1.2);

        settingsContentItemDescriptionFontSize = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);
        settingsContentItemActionHeight = (int) (90L * mScreenHeight / mNominalScreenHeight);
        settingsContentItemActionFontSize = (int) (68L * mScreenHeight / mNominalScreenHeight * 1.2);
        settingsContentItemTopMargin = (int) (72L * mScreenHeight / mNominalScreenHeight);

        settingsMenuScrollerLeftMargin = (int) (36L * mScreenHeight / mNominalScreenHeight);
        settingsMenuScrollerRightMargin = settingsMenuScrollerLeftMargin;
        settingsMenuScrollerWidth = settingsMenuItemWidth;
        settingsContentScrollerLeftMargin = (int) (36L * mScreenHeight / mNominalScreenHeight);
        settingsContentScrollerRightMargin = settingsContentScrollerLeftMargin;
        settingsContentScrollerWidth = mScreenWidth - settingsContentScrollerLeftMargin - settingsContentScrollerRightMargin;
        settingsContentItemScrollerWidth = mScreenWidth;
        settingsContentItemScrollerHeight = (int) (84L * mScreenHeight / mNominalScreenHeight);
        settingsContentItemScrollerLeftMargin = 0;
        settingsContentItemScrollerTopMargin = (int) (41L * mScreenHeight / mNominalScreenHeight);
        settingsParentalRatingPolicyLayoutSeekBarHeight = (int) ((23L * mScreenHeight / mNominalScreenHeight));
        settingsParentalRatingPolicyLayoutSeekBarNotchThickness = (int) ((14L * mScreenHeight / mNominalScreenHeight));
        settingsParentalRatingPolicyLayoutSeekBarLabelFontSize = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);
        settingsParentalRatingPolicyLayoutDescriptionFontSize = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);
        settingsParentalRatingPolicyLayoutDescriptionWidth = (int) (1170L * mScreenHeight / mNominalScreenHeight);
        settingsParentalRatingPolicyLayoutWidth = mScreenWidth;
        settingsParentalRatingPolicyLayoutSeekBarLeftMargin = itemPadding;
        settingsParentalRatingPolicyLayoutSeekBarRightMargin = itemPadding;
        settingsParentalRatingPolicyLayoutLockButtonHeight = (int) (81L * mScreenHeight / mNominalScreenHeight);
        settingsParentalRatingPolicyLayoutLockButtonWidth = (int) (68L * mScreenHeight / mNominalScreenHeight);
        settingsParentalRatingPolicyLayoutLockButtonLeftMargin = (int) (68L * mScreenHeight / mNominalScreenHeight);
        settingsParentalRatingPolicyLayoutLockButtonRightMargin = (int) (99L * mScreenHeight / mNominalScreenHeight);
        settingsReadMoreHeight = settingsContentItemTitleHeight;
        settingsReadMoreFontSize = settingsContentItemTitleFontSize;
        settingsDiskManagementUsedTextWidth = settingsContentScrollerWidth / 3;
        settingsDiskManagementUsedSeekBarWidth = settingsContentScrollerWidth / 3;
        settingsDiskManagementUsedTextTopMargin = (int) (48L * mScreenHeight / mNominalScreenHeight);
        settingsDiskManagementUsedSeekBarTopMargin = (int) (36L * mScreenHeight / mNominalScreenHeight);
        settingsDiskManagementSeekbarHeight = settingsParentalRatingPolicyLayoutSeekBarHeight;
        settingsDiskManagementSeekbarDescriptionFontSize = settingsParentalRatingPolicyLayoutSeekBarLabelFontSize;
        settingsDiskManagementSeekBarWidth = getWidthByPoint(328);

        fullContentTopOffset = (int) (330L * mScreenHeight / mNominalScreenHeight);
        settingsHeaderHeight = getHeightByPoint(56);
        settingsTopStatusBarHeight = getHeightByPoint(56);
        settingsMenuTopMargin = getHeightByPoint(56);
        settingsMenuLeftMargin = getWidthByPoint(16);
        settingsMenuRightMargin = getWidthByPoint(16);
        settingsSubItemTextLeftPadding = 0;
        settingsSubItemTitleTopMargin = convertPointToPx(12);
        settingsSubMenuDeviceManagementItemTitleTopMargin = getHeightByPoint(16);
        settingsSubItemMenuHeight = getHeightByPoint(72);
        setttingsSubItemMenuWidh = getWidthByPoint(328);
        setttingsRemoveBtnWidth = getWidthByPoint(88);
        setttingsRemoveBtnHeight = getHeightByPoint(38);
        setttingsRemoveBtnRightMargin = getWidthByPoint(0);
        subMenuItemRemoveTermsTextSize = convertPointToPx(12);
        subMenuItemRemoveTermsTextWidth = getWidthByPoint(218);
        setttingsRemoveBtnTextSize = convertPointToPx(13);
        settingsContentItemRemoveViewRadius = convertPointToPx(4);
        subMenuItemRemoveTermsTopMargin = getHeightByPoint(10);
        settingsSubItemTitleFontSize = convertPointToPx(17);
        settingsSubItemDescriptionFontSize = convertPointToPx(12);
        settingsSubItemTitleHeight = getPhysicalHeightByPoint(1.9531f);
        settingsSubItemDescriptionHeight = getHeightByPoint(14);
        settingsSubItemDescriptionTopMargin = getPhysicalHeightByPoint(1.8f);
        settingsSubItemDescriptionBottomMargin = getPhysicalHeightByPoint(2.5f);
        settingsSubItemPreferencesDescriptionWidth = mScreenWidth - settingsMenuRightMargin - settingsMenuLeftMargin;
        settingsSubItemPreferencesDescriptionWidthWithButton = getWidthByPoint(226);
        settingsSubItemPreferencesDescriptionHeight = getHeightByPoint(28);
        settingsSubItemPreferencesTitleTopMargin = getHeightByPoint(10);
        settingsClosedCaptionHeight = getHeightByPoint(55);
        // textColors must be initialised before this point. Several settings colours are derived
        // from its normal colour at reduced opacity.
        int defaultTextColor = textColors.getColor();
        settingsSubItemDescriptionTextColor = getColorByOpacity(defaultTextColor, 0.6f);
        settingsMainMenuItemFontColor = getColorByOpacity(defaultTextColor, 0.6f);
        settingsItemTextSize = convertPointToPx(16);
        settingsMainMenuLeftMargin = settingsMenuLeftMargin;
        settingsMainMenuRightMargin = settingsMenuRightMargin;
        settingsMainMenuLeftPadding = getWidthByPoint(16);
        settingsMenuContentHeight = getHeightByPoint(60);
        settingsMainMenuItemWidth = getWidthByPoint(328);
        settingsMainMenuItemHeight = getHeightByPoint(60);
        settingsMainMenuHeaderHeight = getHeightByPoint(56);
        settingChangePinButtonRadius = convertPointToPx(2);
        subMenuPCswitchItemHeight = getWidthByPoint(54);
        subMenuPCLockStatusHeight = getWidthByPoint(68);
        subMenuPCLockSelectionHeight = getHeightByPoint(48);
        settingsParentalLockDesignPadding = getWidthByPoint(6);
        settingsParentalLockSymbolWidth = getWidthByPoint(18);
        settingsParentalLockSymbolHeight = getHeightByPoint(35);
        settingsParentalLockIconFontSize = convertPointToPx(30);
        settingsSubItemChangePinFontSize = convertPointToPx(13);
        settingsLanguageDialogWidth = convertPointToPx(280);
        settingsPinEntryTopMargin = getHeightByPoint(58);
        settingsPinErrorEntryTopMargin = getHeightByPoint(66);
        settingsPinCodeEditTextTopMargin = getHeightByPoint(130);
        settingsEnterPinWrongAdjustMarginTop = convertPointToPx(36);
        settingsEditTextLayoutTopMargin = convertPointToPx(52);
        settingsPinEntryHeaderFontSize = convertPointToPx(17);
        settingsPinErrorTextSize = convertPointToPx(14);
        settingsPincodeTextSize = convertPointToPx(25);
        settingsPincodeEntryLength = getWidthByPoint(200);
        settingsPincodeTextLayoutTopMargin = convertPointToPx(20);
        settingsPinErrorTextColor = getColorByOpacity(defaultTextColor, 0.7f);
        settingsSeperatorLineHeight = getHeightByPoint(1);
        settingsDiskSpacePercentageFontSize = convertPointToPx(16);
        settingsDiskSpaceSeekBarHeight = getHeightByPoint(5);
        settingsReccomendationDescriptionFontSize = convertPointToPx(16);

        settingSeperatorLineHeight = getHeightByPoint(1);
        settingsRecommendationBottomLayoutHeight = getHeightByPoint(52);
        settingsMainBackgroundColor = Color.rgb(0, 0, 0);
        settingsSectionContainerBackground = Color.rgb(44, 44, 44);
        settingsPincodeEdittextWidth = getWidthByPoint(200);
        settingsParentalControlViewLeftMargin = 0;
        settingsMainMenuSplitterColor = getColorByOpacity(Color.rgb(255, 255, 255), 0.1f);
        settingsMainMenuHeaderSplitterColor = getColorByOpacity(Color.rgb(255, 255, 255), 0.1f);
        settingsHeaderVerticalSplitterColor = getColorByOpacity(Color.rgb(255, 255, 255), 0.1f);
        settingsMaximumTryPinDialogWidth = getWidthByPoint(280);
        settingsMaximumTryPinDialogHeight = getHeightByPoint(224);
        settingsMaximumTryPinDialogBackColor = Color.rgb(45, 45, 45);
        settingsMaximumTryPinDialogTopMargin = getHeightByPoint(20);
        settingsMaximumTryPinDialogHeaderLeftMargin = getWidthByPoint(24);
        settingsMaximumTryPinDialogHeaderTextColor = Color.rgb(235, 235, 235);
        settingsMaximumTryPinDialogHeaderHight = getHeightByPoint(28);
        settingsMaximumTryPinDialogHeaderTextSize = convertPointToPx(20);
        settingsMaximumTryPinDialogDescriptionTopMargin = getHeightByPoint(10);
        settingsMaximumTryPinDialogDescriptionWidth = getWidthByPoint(239);
        settingsMaximumTryPinDialogDescriptionHeight = getHeightByPoint(96);
        settingsMaximumTryPinDialogDescriptionTextSize = convertPointToPx(14);
        settingsMaximumTryPinDialogDescriptionTextColor = Color.rgb(235, 235, 235);
        settingsMaximumTryPinDialogActionButtonTopMargin = getHeightByPoint(26);
        settingsMaximumTryPinDialogBorderColor = Color.rgb(45, 45, 45);
        settingsMaximumTryPinDialogActionButtonHeight = getHeightByPoint(36);
        settingsMaximumTryPinDialogActionButtonTopWidth = getWidthByPoint(74);
        settingsMaximumTryPinDialogActionButtonLeftMargin = getWidthByPoint(198);
        settingsMaximumTryPinDialogActionButtonTextColor = settingsMaximumTryPinDialogDescriptionTextColor;
        settingsMaximumTryPinDialogActionButtonTextSize = convertPointToPx(14);
        settingsMaximumTryPinDialogRadius = convertPointToPx(2);
        settingsMaximumTryPinDialogBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.rgb(45, 45, 45), Color.rgb(45, 45, 45));
        setttingsSubItemMyDeviceTopMargin = getHeightByPoint(20);
        setttingsSubItemMyDeviceLeftMargin = getWidthByPoint(6);

        // ** Popups **
        popupTitleTextSize = convertPointToPx(20);
        popupMessageTextSize = convertPointToPx(14);
        popupContainerWidth = getWidthByPoint(280);

        // ** Trickmodes **
        trickmodeSeekBarSize = convertPointToPx(4);
        // Integer arithmetic, multiplying before dividing. For example, 10 px gives 500 / 18 = 27.
        trickmodeSeekBarBackgroundSize = trickmodeSeekBarSize * 50 / 18;
        trickmodeSeekBarNotchSize = convertDipToPixels(14);
        trickmodeSeekBarNotchSize += trickmodeSeekBarNotchSize % 2;
        trickmodeSeekBarNotchHeight = (int) (trickmodeSeekBarSize * 2.5 + 0.5);
        trickmodeSmallButtonHeight = getWidthByPoint(14);
        trickmodeSmallButtonFontSize = convertPointToPx(17);
        trickmodeLargeButtonHeight = (int) ((actionMenuTrickmodesHeight / 5.0f + 0.5f) * 1.2);
        trickmodeLargeButtonFontSize = trickmodeLargeButtonHeight;
        trickmodeTextHeight = convertPointToPx(14);
        trickmodeTextFontSize = convertPointToPx(12);
        trickmodeSeekBarBottom = getWidthByPoint(25);
        trickmodePlayIconTop = (int) (mNominalScreenWidth * 106.0 + 0.5);
        trickmodeTimeBottomMargin = getWidthByPoint(10);
        trickmodeButtonWidth = getWidthByPoint(44);
        trickmodeButtonHeight = trickmodeButtonWidth;
        trickmodeButtonLeftMargin = getHeightByPoint(10);
        trickmodeButtonRightMargin = getHeightByPoint(10);
        trickmodeButtonIconTextSize = convertPointToPx(38);
        trickmodeButtonIconInnerTextSize = convertPointToPx(10);
        trickmodeButtonIconTitleTextSize = convertPointToPx(12);
        trickmodeButtonIconTitleTopMargin = getWidthByPoint(3);
        trickmodeButtonContainerHeight = getWidthByPoint(114);
        skipButtonHeight = convertPointToPx(29);
        skipButtonWidth = convertPointToPx(88);
        skipBottomMargin = convertPointToPx(50);
        skipRightMargin = convertPointToPx(26);
        buttonGradientBackground.setColor(Color.argb(127, 255, 255, 255));
        buttonGradientBackground.setStroke(1, Color.argb(255, 255, 255, 255));

        // ** Media selection **
        mediaSelectionListWidth = 0;
        mediaSelectionItemWidth = (int) (mScreenHeight * 0.47f + 0.5f);
        mediaSelectionListItemFontSize = convertPointToPx(16);
        mediaSelectionListTitleFontSize = convertPointToPx(17);

        // ** Guide header **
        guideHeaderTextHeight = (int) (56L * mScreenHeight / mNominalScreenHeight * 1.2);
        guideHeaderTextFontSize = guideHeaderTextHeight;
        guideHeaderTextSecondaryHeight = (int) (45L * mScreenHeight / mNominalScreenHeight);
        guideHeaderTextSecondaryFontSize = (int) (32L * mScreenHeight / mNominalScreenHeight * 1.2);
        guideChannelListFontSize = (int) (54L * mScreenHeight / mNominalScreenHeight * 1.2);
        guideChannelListLogoHeight = (guideChannelListFontSize + itemPadding) * 2;
        guideChannelListLogoWidth = (int) (guideChannelListLogoHeight * (16f / 9f) + 0.5f);
        catchupDateFontSize = (int) (56L * mScreenHeight / mNominalScreenHeight * 1.2);

        // ** Notifications **
        clientLongNotificationMessageLengthThreshold = 100;
        notificationMessageHeight = (int) (60L * mScreenHeight / mNominalScreenHeight * 1.2);
        notificationMessageFontSize = FontSizeUtils.getFontSizeForHeight(notificationMessageHeight,
                getTypeface(notificationMessageTypeface));
        notificationMessagePlaybackErrorFontSize = statusBarTextFontSize;
        notificationMessagePlaybackErrorMinFontSize = (int) (40L * mScreenHeight / mNominalScreenHeight * 1.2);
        notificationButtonHeight = statusBarHeight;
        notificationButtonBottomMargin = itemPadding * 5;
        notificationButtonTopMargin = notificationButtonHeight;
        notificationButtonFontSize = statusBarTextFontSize;
        notificationViewWidth = (int) (mScreenWidth * 0.9f);
        notificationViewHorizontalScreenVerticalUiWidth = (int) (mScreenHeight * 0.56f);
        minNotificationViewHeight = (int) (mScreenHeight * 0.4f);
        minNotificationViewHorizontalScreenVerticalUiHeight = (int) (mScreenWidth * 0.56f);

        // ** Pincode **
        pincodeScreenWidth = getScreenWidth() - statusBarSideMargin * 4;
        pincodeScreenHeight = getScreenHeight() - statusBarHeight - statusBarButtonSize;
        pincodeHeaderHeight = statusBarTextFontSize;
        pincodeHeaderFontSize = pincodeHeaderHeight;
        pincodeMessageHeight = (int) (50L * mScreenHeight / mNominalScreenHeight * 1.2);
        pincodeMessageFontSize = pincodeMessageHeight;
        pincodeEntryHeight = pincodeHeaderHeight + itemPadding;
        pincodeEntryWidth = pincodeEntryHeight;
        pincodeEntryFontSize = pincodeEntryHeight;
        pincodeEntryKeyWidth = (pincodeScreenWidth - statusBarSideMargin * 8) / 3;
        pincodeEntryKeyHeight = (int) (pincodeEntryKeyWidth * 0.5f + 0.5f);
        pincodeEntryKeyCellHeight = (int) (pincodeEntryKeyHeight * 1.5f);
        pincodeEntryKeyFontSize = (int) (pincodeEntryKeyHeight / 2.5f);
        pincodeEntryKeyCancelFontSize = (int) (pincodeEntryKeyFontSize * 0.6f);
        pincodeErrorDialogWidth = pincodeScreenWidth;
        pincodeErrorDialogHeight = mScreenHeight / 3;
        pincodeErrorTitleTopMargin = itemPadding * 10;
        pincodeErrorActionItemsHeight = pincodeHeaderFontSize + itemPadding * 4;
        pincodeErrorActionItemsWidth = (int) (210L * mScreenHeight / mNominalScreenHeight);

        // ** Search **
        searchEntryHeight = statusBarTextHeight;
        searchEntryFontSize = convertPointToPx(16);
        searchClearButtonFontSize = convertPointToPx(17);
        searchSuggestionHeight = getHeightByPoint(55);
        searchSuggestionHorizontalOffset = (int) (36L * mScreenHeight / mNominalScreenHeight);
        searchSuggestionVerticalPadding = (int) (54L * mScreenHeight / mNominalScreenHeight);
        searchSuggestionFontSize = (int) (convertPointToPx(13) * 1.2);
        searchSuggestionFadeLength = getWidthByCell(2);
        searchTextHorizontalPadding = itemPadding * 2;
        searchNavigationIconsSize = (int) (convertPointToPx(24) * 1.2);
        searchTextEntryLeftMargin = getWidthByPoint(17);
        searchSuggestionTextMargin = getWidthByPoint(57);
        searchIconLeftMargin = getWidthByPoint(57);
        searchIconRightMargin = getWidthByPoint(40);
        searchSuggestionsListSize = getHeightByPoint(265);
        searchSuggestionsListBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.rgb(18, 18, 18), Color.rgb(18, 18, 18));
        searchResultsFirstItemTopMargin = getHeightByPoint(13);
        searchResultsForTextHeight = getHeightByPoint(16);
        searchResultsForTopMargin = getHeightByPoint(15);
        searchResultsForTopMargin += searchResultsForTopMargin % 2;
        searchResultsForBottomMargin = getHeightByPoint(8);
        searchResultsForFontSize = (int) (convertPointToPx(14) * 1.2);
        searchInputRightMargin = getWidthByPoint(16);
        searchSuggestionContainerWidth = mScreenWidth;
        searchInputHorizontalMarginRight = getWidthByPoint(24);
        searchInputHorizontalMarginLeft = getWidthByPoint(4);
        rootMessageMargin = getHeightByPoint(15);
        rootMessageMargin += rootMessageMargin % 2;

        // ** Login **
        loginLabelHeight = (int) (statusBarHeight / 2 * 1.2);
        loginLabelFontSize = FontSizeUtils.getFontSizeForHeight(loginLabelHeight, getTypeface(loginLabelTypeface));
        loginTextHeight = (int) (statusBarHeight / 3 * 1.2);
        loginTextFontSize = FontSizeUtils.getFontSizeForHeight(loginTextHeight, getTypeface(loginLabelTypeface));
        loginEntryHeight = (int) (statusBarHeight / 2 * 1.2);
        loginEntryFontSize = FontSizeUtils.getFontSizeForHeight(loginEntryHeight, getTypeface(loginEntryTypeface));
        loginButtonHeight = (int) (statusBarHeight / 2 * 1.2);
        loginButtonFontSize = FontSizeUtils.getFontSizeForHeight(loginButtonHeight, getTypeface(loginButtonTypeface));

        // ** Emergency alert **
        emergencyAlertNotificationTitleHeight = (int) (70L * mScreenHeight / mNominalScreenHeight * 1.2);
        emergencyAlertNotificationTitleFontSize = FontSizeUtils.getFontSizeForHeight(emergencyAlertNotificationTitleHeight,
                getTypeface(emergencyAlertNotificationTitleTypeface));
        emergencyAlertNotificationMessageHeight = (int) (55L * mScreenHeight / mNominalScreenHeight * 1.2);
        emergencyAlertNotificationFontSize = FontSizeUtils.getFontSizeForHeight(emergencyAlertNotificationMessageHeight,
                getTypeface(emergencyAlertNotificationMessageTypeface));
        emergencyAlertNotificationButtonHeight = (int) (70L * mScreenHeight / mNominalScreenHeight * 1.2);
        emergencyAlertNotificationButtonFontSize = FontSizeUtils.getFontSizeForHeight(emergencyAlertNotificationButtonHeight,
                getTypeface(emergencyAlertNotificationButtonTypeface));
        imprintOverlayHeight = getScreenHeight() * 2 / 3;
        imprintOverlayWidth = getScreenWidth() * 9 / 10;
        imprintOverlayHorizontalPadding = imprintOverlayWidth / 10;
        imprintOverlayVerticalPadding = imprintOverlayHeight / 15;
        spinnerSize = (int) (300L * mScreenHeight / mNominalScreenHeight);

        // ** Drawer **
        drawerListWidth = getScreenWidth() - getWidthByPoint(65);
        drawerLogoLayoutHeight = getHeightByPoint(56);
        drawerLogoPadding = getHeightByPoint(7);
        drawerLogoLeftMargin = getWidthByPoint(20);
        drawerCloseButtonTopMargin = getHeightByPoint(19);
        drawerCloseButtonRightMargin = getWidthByPoint(20);
        drawerLayoutTextHeight = getHeightByPoint(60);
        drawerLayoutDividerHeight = getHeightByPoint(1);
        drawerLayoutTextLeft = getWidthByPoint(24);
        drawerLayoutTextTop = getHeightByPoint(17);
        drawerLayoutTextFontSize = convertPointToPx(17);
        drawerLayoutMenuHighlighterWidth = getWidthByPoint(5);
        drawerLayoutSettingsArrowHeight = getHeightByPoint(28);
        drawerLayoutSettingsArrowWidth = getWidthByPoint(26);
        drawerLayoutSettingsArrowPaddingLeft = getWidthByPoint(13);
        drawerLayoutSettingsArrowMarginRight = getWidthByPoint(14);
        drawerListChildWidth = drawerListWidth - getWidthByPoint(24);
        drawerLayoutArrowFontSize = convertPointToPx(28);
        drawerLayoutArrowWidth = getWidthByPoint(26);
        drawerLayoutTextWidth = drawerListChildWidth - drawerLayoutArrowWidth + drawerLayoutTextLeft;
        drawerSettingsHeaderLeft = getWidthByPoint(35);
        drawerHeaderFontSize = getWidthByPoint(20);
        hamburgerDividerOffset = getWidthByPoint(24);

        // ** Filters **
        filterInfoTitleTopMargin = convertPointToPx(1);
        textColorsSeeAll = new TextColorSet(Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255),
                Color.argb(153, 255, 255, 255));
        textColorsFilterTitle = new TextColorSet(Color.rgb(216, 216, 216), Color.rgb(216, 216, 216), Color.rgb(216, 216, 216));
        eventScrollerItemMarginRight = convertPointToPx(6);
        eventItemChannelLogoLeft = convertPointToPx(5);
        eventItemChannelLogoBottom = convertPointToPx(10);
        unsubscribedTextViewMarginTop = convertPointToPx(6);
        unsubscribedTextViewPaddingVertical = convertPointToPx(4);
        unsubscribedTextViewPaddingHorizontal = convertPointToPx(5);
        eventItemCommonMarginLeft = convertPointToPx(5);
        eventItemTitleTypeface = UiTypefaceType.REGULAR;
        filterContainerMarginTop = convertPointToPx(10);
        filterTitleMarginTop = getHeightByPoint(22);
        actionItemPopupItemPaddingHorizontal = getWidthByPoint(30);
        actionItemPopupItemPaddingTop = convertPointToPx(13);
        actionItemPopupItemPaddingBottom = convertPointToPx(13);
        actionItemPopupArrowWidth = convertPointToPx(10);
        actionItemPopupArrowHeight = convertPointToPx(6);
        androidNavigationbackTitleMargin = convertPointToPx(1);
        filterMenuItemFontSize = convertPointToPx(16);
        filterMenuSubItemFontSize = filterMenuItemFontSize;
        filterMenuStartMargin = convertPointToPx(10);
        filterMenuEndMargin = convertPointToPx(14);
        filterMenuTopMargin = convertPointToPx(5);
        filterMenuBottomMargin = convertPointToPx(5);
        filterMenuItemValueWidth = convertPointToPx(152);
        filterMenuDropdownArrowWidth = convertPointToPx(10);
        filterMenuDropdownArrowRightMargin = convertPointToPx(11);
        filterMenuDropdownArrowFontSize = 12;
        filterMenuDropdownTextWidth = convertPointToPx(132);
        filterMenuDropdownListWidth = convertPointToPx(163);
        filterLayoutMarginTop = convertPointToPx(5);
        fullContentTopMargin = convertPointToPx(12);
        filterMenuValueBgColor = Color.argb(51, 255, 255, 255);
        filterMenuValueBgColor1 = Color.argb(255, 40, 41, 58);
        filterMenuValueSelectedBgColor = Color.argb(127, 255, 255, 255);
        filterMenuDropdownLayoutColor = -1;
        filterMenuDropdownLayoutArrowWidth = convertPointToPx(10);
        filterMenuDropdownLayoutArrowHeight = convertPointToPx(6);
        filterMenuDropdownLayoutMarginTop = statusBarHeight + fullContentHeaderHeight + filterLayoutMarginTop
                - filterMenuBottomMargin;
        filterMenuDropdownItemMarginStart = convertPointToPx(15);
        filterMenuDropdownHilightedTextColor = Color.argb(204, 0, 0, 0);
        filterMenuDropdownHilightedIconColor = Color.argb(204, 0, 0, 0);
        filterMenuDropdownTextColor = Color.argb(153, 255, 255, 255);
        filterMenuDropdownIconColor = Color.argb(153, 255, 255, 255);
        filterMenuValueBgColor = Color.argb(51, 255, 255, 255);
        filterMenuHeaderTextColor = -1;
        filterMenuFilterTextMarginEnd = getWidthByPoint(10);

        // ** Player popups **
        playerPopupSubContainerWidth = convertPointToPx(155);
        playerPopupSubContainerLeft = getHeightByPoint(5);
        playerPopupSubContainerRight = getHeightByPoint(5);
        playerPopupSubContainerTop = convertPointToPx(20);
        playerPopupSeparatorWidth = convertPointToPx(1);
        playerPopupArrowWidth = convertPointToPx(10);
        playerPopupArrowHeight = convertPointToPx(6);
        playerPopupHeaderBottomMargin = convertPointToPx(4);
        playerPopupItemWidth = convertPointToPx(130);
        playerPopupItemTopMargin = getWidthByPoint(6);
        playerPopupItemBottomMargin = getWidthByPoint(21);
        playerPopupSeparatorColor = Color.argb(127, 155, 155, 155);
        playerPopupHeaderColor = Color.argb(102, 0, 0, 0);
        playerPopupContentColor = Color.rgb(0, 0, 0);
        mediaSelectionListItemFontFace = UiTypefaceType.REGULAR;
        mediaSelectionListItemSelectedFontFace = UiTypefaceType.REGULAR;
        mediaSelectionListTitleFontFace = UiTypefaceType.REGULAR;
        phonePlayerPopupSeparatorSideMargin = convertPointToPx(80);
        phonePlayerPopupSeparatorWidth = getHeightByPoint(1);
        phonePlayerPopupAudioContainerWidth = (int) ((mScreenHeight
                - (phonePlayerPopupSeparatorSideMargin * 2 + phonePlayerPopupSeparatorWidth)) / 2 + 0.5f);
        phonePlayerPopupContainerTopMargin = convertPointToPx(24);
        phonePlayerPopupSeparatorTopMargin = convertPointToPx(26);
        phonePlayerPopupSeparatorBottomMargin = convertPointToPx(30);
        phonePlayerPopupSelectionItemTopMargin = convertPointToPx(25);
        phonePlayerPopupSeparatorBackgroundColor = Color.argb(51, 255, 255, 255);
        phonePlayerPopupHeaderBackgroundColor = Color.argb(178, 255, 255, 255);
        phonePlayerPopupTextColor = Color.argb(127, 255, 255, 255);
        phonePlayerPopupTextColorSelected = Color.rgb(255, 255, 255);

        // ** Guide grid **
        guideCellIconsFontSize = convertPointToPx(12);
        guide30MinsCellWidth = convertPointToPx(194);
        guideCellHeight = convertPointToPx(70);
        guideCellTitleFontSize = convertPointToPx(17);
        guideCellPrimaryInfoFontSize = convertPointToPx(11);
        guideFilterButtonFontSize = convertPointToPx(15);
        guideChannelCellWidth = convertPointToPx(105);
        guideChannelCellHeight = convertPointToPx(70);
        guideChannelCellImageWidth = convertPointToPx(69);
        guideChannelCellImageHeight = convertPointToPx(26);
        guideChannelCellNumberFontSize = convertPointToPx(13);
        guideChannelCellIconsFontSize = convertPointToPx(15);
        guideCellSeperatorWidth = convertPointToPx(2);
        guideChannelCellSideBarWidth = convertPointToPx(35);

        // ** Intermediate login **
        intermediateLoginLogowidth = getWidthByPoint(148);
        intermediateLoginLogoTopMargin = convertPointToPx(178);
        intermediateLoginTitleTopMargin = convertPointToPx(28);
        intermediateLoginDescriptionTopMargin = convertPointToPx(10);
        intermediateLoginContainerlayoutLeftRightMargin = convertPointToPx(46);
        intermediateLoginTitleFontSize = convertPointToPx(23);
        intermediateLoginDescriptionFontSize = convertPointToPx(15);
        intermediateLoginButtonheight = getHeightByPoint(52);
        intermediateLoginButtonwidth = getWidthByPoint(258);
        intermediateLoginButtonTextFontSize = convertPointToPx(17);
        intermediateLoginButtonBottomMargin = convertPointToPx(90);
        intermediateLoginButtonConerradius = getWidthByPoint(8);
        intermediateLoginButtonTextTopPadding = convertPointToPx(19);
        intermediateLoginButtonTextLeftRightPadding = convertPointToPx(67);
        intermediateLoginButtonTextBottomPadding = convertPointToPx(19);

        guideChannelCellIconColor = new TextColorSet(Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255),
                Color.argb(204, 255, 255, 255));
        guideChannelCellNumberColor = new TextColorSet(Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255),
                Color.argb(204, 255, 255, 255));
        guideChannelCellBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.argb(127, 50, 50, 50), Color.argb(127, 50, 50, 50));
        guideChannelCellSideBarBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.argb(0, 50, 50, 50), Color.argb(0, 50, 50, 50));
        guideTimeSlotBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.rgb(40, 40, 40), Color.rgb(40, 40, 40));
        guideTimeSlotFontColor = new TextColorSet(-1, -1, -1);
        guideTimeSlotFontSize = convertPointToPx(14);
        guideTimeSlotHeight = convertPointToPx(30);
        guideCellBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.argb(127, 62, 62, 62), Color.argb(127, 62, 62, 62));
        guideCellHighlightBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.argb(51, 244, 244, 244), Color.argb(51, 244, 244, 244));
        guideSpinnerButtonTextColor = new TextColorSet(Color.argb(204, 255, 255, 255), Color.argb(204, 0, 0, 0),
                Color.argb(204, 0, 0, 0));
        guideCellPrimaryInfoColor = new TextColorSet(-1, -1, -1);
        guideCellTitleColor = new TextColorSet(-1, -1, -1);
        guideCellIconColor = new TextColorSet(Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255),
                Color.argb(153, 255, 255, 255));
        guideProgIndicatorBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.rgb(125, 193, 69), Color.rgb(36, 77, 157));

        // ** Channel page **
        channelPageChannelLogoWidth = getWidthByPoint(200);
        channelPageChannelLogoHeight = getHeightByPoint(33);
        channelPageLeftMargin = statusBarSideMargin;
        channelPageLogoTopMargin = getHeightByPoint(7);
        channelPageEventTitleTopMargin = getHeightByPoint(6);
        actionItemSwimlaneContainerTop = getHeightByPoint(27);
        channelPageEventSynapsisWidth = mScreenWidth - statusBarSideMargin * 2;
        channelPageEventSynopsisHeight = convertPointToPx(20);
        channelPageEventSynapsisTopMargin = getHeightByPoint(20);
        channelPageActionsContainerTopMargin = getHeightByPoint(20);
        channelPageActionsContainerHeight = actionMenuActionsHeight;
        channelPageTagFontSize = convertPointToPx(25);
        channelPageEventSynopsisFontSize = convertPointToPx(14);
        channelPageEventSpacerBelowMargin = getHeightByPoint(10);
        channelPageEventSpacerHeight = getHeightByPoint(1);

        // ** Profiles **
        userProfileIconWidth = convertPointToPx(36);
        userProfileIconHeight = convertPointToPx(36);
        userProfileAddIconHeight = convertPointToPx(100);
        userProfileAddIconWidth = convertPointToPx(100);
        addProfileIconTextSize = convertPointToPx(34);
        addProfileTextSize = convertPointToPx(18);
        profileIcon_width_Who_is_watching = convertPointToPx(100);
        profileIcon_Height_Who_is_watching = convertPointToPx(100);
        addProfileIcon_margin_top = convertPointToPx(100);
        editProfileIconSize = convertPointToPx(50);
        profile_icon_margin_top = convertPointToPx(11);
        addProfileAvatarBorderWidth = convertPointToPx(2);
        addProfileIconHeight = getHeightByPoint(100);
        addProfileIconWidth = getHeightByPoint(100);
        addProfileIconTopMargin = getHeightByPoint(100);
        selectAvatarTextTopMargin = getHeightByPoint(7);
        selectAvatarTextSize = convertPointToPx(18);
        addProfileNameLayoutTopMargin = getHeightByPoint(19);
        addProfileItemLayoutMargin = getWidthByPoint(16);
        addProfileItemHeaderTextTopMargin = getHeightByPoint(17);
        addProfileItemHeaderTextHeight = getHeightByPoint(23);
        addprofileItemHeaderTextSize = convertPointToPx(17);
        addProfileItemSecondLineTopMargin = getHeightByPoint(2);
        addProfileItemSecondLineHeight = getHeightByPoint(16);
        addProfileItemSecondLineTextSize = convertPointToPx(12);
        addProfileItemLayoutDividerHeight = getHeightByPoint(1);
        addProfileItemLayoutDividerTopMargin = getHeightByPoint(14);
        addProfileAgeButtonMarginEnd = getWidthByPoint(4);
        addProfileAgeButtonTextSize = convertPointToPx(16);
        addProfileAgeButtonArrowHeight = getHeightByPoint(14);
        addProfileAgeButtonArrowWidth = getWidthByPoint(7);
        profileScreenDeleteButtonHeight = getHeightByPoint(48);
        profileSplashScreenTitleTopMargin = getHeightByPoint(77);
        profileSplashScreenTitleSize = convertPointToPx(37);
        profileSplashScreenProfileLayoutHeight = getHeightByPoint(375);
        profileSplashScreenProfileLayoutTopMargin = getHeightByPoint(5);
        profileSplashScreenAvatarSize = getHeightByPoint(141);
        profileSplashScreenNameTopMargin = getHeightByPoint(20);
        profileSplashScreenNameSize = convertPointToPx(24);
        profileSplashScreenAgeTopMargin = getHeightByPoint(4);
        profileSplashScreenAgeSize = convertPointToPx(20);
        profileSplashScreenStatusTopMargin = getHeightByPoint(49);
        profileSplashScreenStatusSize = convertPointToPx(20);

        // ** Quick action menu **
        qamTitleTypeFace = UiTypefaceType.BOLD;
        qamPrimaryInfoTypeFace = UiTypefaceType.REGULAR;
        qamEventTimeTypeFace = UiTypefaceType.REGULAR;
        qamEventGenreTypeFace = UiTypefaceType.REGULAR;
        qamEventSynopsisTypeFace = UiTypefaceType.REGULAR;
        qamChannelNumberTypeFace = UiTypefaceType.REGULAR;
        qamTitleFontSize = 0;
        qamPrimaryInfoFontSize = 0;
        qamEventTimeFontSize = 0;
        qamEventGenreFontSize = 0;
        qamEventSynopsisFontSize = 0;
        qamChannelNumberFontSize = 0;
        qamTitleTextColor = Color.argb(0, 0, 0, 0);
        qamPrimaryInfoTextColor = Color.argb(0, 0, 0, 0);
        qamEventTimeTextColor = Color.argb(0, 0, 0, 0);
        qamEventGenreTextColor = Color.argb(0, 0, 0, 0);
        qamEventSynopsisTextColor = Color.argb(0, 0, 0, 0);
        qamChannelNumberTextColor = Color.argb(0, 0, 0, 0);
        qamMenuBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.rgb(45, 45, 45), Color.rgb(45, 45, 45));
        qamProgressBarBackground = Color.parseColor("#6f6e6e");
        qamProgressBarProgressColor = Color.parseColor("#ffffff");
        playerBannerTopIconHeight = getHeightByPoint(28);
        playerBannerTopIconWidth = getHeightByPoint(24);
        playerBannerTopIconstandardSpace = getHeightByPoint(20);
        actionMenuMaximizeIconHeight = getHeightByPoint(19);
        actionMenuMaximizeIconWidth = getHeightByPoint(19);
        actionMenuMaximizeIconRightOffset = getWidthByPoint(11);
        actionMenuMaximizeIconBottomMargin = getHeightByPoint(3);
        actionMenuSeekbarRightOffset = getWidthByPoint(42);

        // ** Purchase popup **
        popupPurchaseTitleWidth = getWidthByPoint(160);
        popupPurchaseEpisodeWidth = getWidthByPoint(100);
        popupPurchasePriceWidth = getWidthByPoint(78);
        popupPurchaseMargin = getWidthByPoint(16);
        popupPurchasePriceFontSize = 16;
        popupPurchaseTitleTopMargin = getHeightByPoint(14);
        popupPurchaseInfoFontSize = 12;
        popupPurchaseInfoTopMargin = getHeightByPoint(5);
        popupPurchaseContainerHeight = getHeightByPoint(79);
        popupPurchaseTitleFontSize = 19;

        // ** Download failed **
        downloadFailedMarginStart = getWidthByPoint(16);
        downloadFailedTitleWidth = convertPointToPx(233);
        downloadFailedTitleMarginBottom = convertPointToPx(10);
        downloadFailedDescriptionMarginBottom = convertPointToPx(18);
        downloadFailedTitleMarginTop = convertPointToPx(16);
        downloadFailedDescriptionSize = convertPointToPx(16);
        downloadFailedTitleSize = convertPointToPx(20);

        // ** Event scroller items **
        // one percent of the information area under the image
        float underImagePercent = eventItemInformationUnderImageHeight / 100.0f;
        esiVodInfoContainerBottom = (int) (underImagePercent * 4.0f);
        esiTextFadingEdge = getWidthByPoint(30);
        // In right-to-left layouts only the item margin is subtracted. Otherwise itemPadding is
        // subtracted as well.
        esiFirstIndexPadding = statusBarSideMargin
                - (BidiUtils.isRtl() ? eventItemRightMargin : eventItemRightMargin + itemPadding);
        esiTitleTop = (int) (4.48f * underImagePercent);
        esiSeriesInfoTop = (int) (39.51f * underImagePercent);
        esiTimeBottom = (int) (underImagePercent * 7.82f);
        esiHeroBannerInfoContainerHeight = (int) (eventItemImageHeightFeatured / 100.0f * 51.89f);
        esiHeroBannerInfoContainerHeightPotrait = (int) (eventItemImageHeightFeaturedPotrait / 100.0f * 51.89f);
        esiTitleTopFeatured = (int) (esiHeroBannerInfoContainerHeight / 100.0f * 36.3f);
        // Portrait values are the landscape offsets shifted by the extra height of the portrait
        // info container.
        esiTitleTopFeaturedPotrait = esiTitleTopFeatured
                + (esiHeroBannerInfoContainerHeightPotrait - esiHeroBannerInfoContainerHeight);
        esiSeriesInfoTopFeatured = (int) (esiHeroBannerInfoContainerHeight / 100.0f * 56.36f);
        esiSeriesInfoTopFeaturedPotrait = esiSeriesInfoTopFeatured
                + (esiHeroBannerInfoContainerHeightPotrait - esiHeroBannerInfoContainerHeight);
        esiTimeBottomFeatured = (int) (esiHeroBannerInfoContainerHeight / 100.0f * 7.27f);
        esiTimeBottomFeaturedPotrait = esiTimeBottomFeatured;
        esiTitleTopZapListCollapsed = (int) (zapListRowHeight / 100.0f * 5.5f);
        esiTimeBottomZapListCollapsed = (int) (zapListRowHeight / 100.0f * 19.5f);
        esiTitleTopZapListExpanded = (int) (zapListUnderHeightExpanded / 100.0f * 15.43f);
        esiTimeTopZapListExpanded = (int) (zapListUnderHeightExpanded / 100.0f * 56.43f);
        // With the cDVR upsell quirk on, these two settings sizes replace the values set earlier.
        // The order matters: this block must come after them.
        if (AppConfig.quirks_enableUpsellCDVR) {
            settingsDiskManagementSeekBarWidth = convertPointToPx(179);
            settingsDiskSpaceSeekBarHeight = convertPointToPx(5);
        }

        // ** Upsell cDVR **
        upsellCDVRTitleItemWidth = -1;
        upsellCDVRTitleWidth = convertPointToPx(233);
        upsellCDVRTitleMarginTop = convertPointToPx(10);
        upsellCDVRTitleMarginBottom = convertPointToPx(10);
        upsellCDVRTitleMarginLeft = convertPointToPx(16);
        upsellCDVRTitleSize = convertPointToPx(16);
        upsellCDVRSeekbarWidth = convertPointToPx(207);
        upsellCDVRSeekbarHeight = convertPointToPx(5);
        upsellCDVRSeekbarMarginLeft = convertPointToPx(8);
        upsellCDVRPercentageLayoutHeight = convertPointToPx(14);
        upsellCDVRDividerWidth = convertPointToPx(2);
        upsellCDVRPercentageTextSize = convertPointToPx(12);
        upsellCDVRTitleItemHeight = convertPointToPx(102);
        upsellCDVRPopupContainerHeight = convertPointToPx(72);
        upsellCDVRTitleHeight = convertPointToPx(48);
        upsellCDVRUpgradeSubTitleMarginTop = getHeightByPoint(14);
        upsellCDVRUpgradeSubTitleMarginLeft = getWidthByPoint(16);
        upsellCDVRUpgradeSubTitleTextSize = convertPointToPx(14);
        upsellUpgradeScrollerViewMarginTop = getHeightByPoint(24);
        upsellUpgradeScrollerViewPageMargin = getHeightByPoint(30);
        upsellUpgradeScrollerViewMarginLeft = getWidthByPoint(60);
        upsellUpgradeScrollerViewMarginRight = getWidthByPoint(60);
        upsellUpgradeScrollerViewItemWidth = getWidthByPoint(240);
        upsellUpgradeScrollerViewItemHeight = getHeightByPoint(406);
        upsellUpgradeScrollerViewCornerRadius = convertPointToPx(5);
        upsellUpgradeItemViewOfferTitleMarginTop = getHeightByPoint(62);
        upsellUpgradeItemViewOfferTitleTextSize = convertPointToPx(35);
        upsellUpgradeItemViewOfferPriceTitleMarginTop = getHeightByPoint(19);
        upsellUpgradeItemViewOfferPriceTitleTextSize = convertPointToPx(50);
        upsellUpgradeItemViewOfferPriceExpiryTextSize = convertPointToPx(20);
        upsellUpgradeItemViewPackageContainerMarginTop = getHeightByPoint(31);
        upsellUpgradeItemViewPackageHoursTextMarginTop = getHeightByPoint(31);
        upsellUpgradeItemViewPackageHoursTextSize = convertPointToPx(17);
        upsellUpgradeItemViewPackageHoursDetailsTextSize = convertPointToPx(30);
        upsellUpgradeItemIndicatorTopMargin = getHeightByPoint(30);
        upsellUpgradeOfferHoursContainerBgMargin = getWidthByPoint(31);
        upsellUpgradeOfferHoursContainerBgTextSize = convertPointToPx(125);

        // ** Age groups **
        ageGroupRecyclerviewMarginTop = getHeightByPoint(45);
        ageGroupRecyclerviewMarginStart = getHeightByPoint(16);
        ageGroupRecyclerviewMarginEnd = getHeightByPoint(16);
        ageGroupDividerMarginTop = getHeightByPoint(16);
        ageGroupDisPlayNameMarginTop = getHeightByPoint(16);
        ageGroupSelectedIconMarginEnd = getHeightByPoint(24);
        ageGroupDescriptionMarginTop = getHeightByPoint(2);
        // COMPLEX_UNIT_PX returns the value unchanged, so this subtracts the icon size in pixels.
        searchSuggestionCancelButtonStartMargin = mScreenWidth - statusBarSideMarginAndroid
                - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, searchNavigationIconsSize, mDisplayMetrics);
        searchLayoutEndMargin = searchSuggestionRightMargin + statusBarSideMargin + statusBarButtonSize
                + itemPadding * 7 + getWidthByPoint(8);
    }

    /**
     * Horizontal gradient of color, fully transparent at the left edge and fully opaque at
     * the right.
     */
    private static Bitmap createTextShadeBitmap(int width, int  height, int color) {
        Bitmap bitmap;
        Canvas toTextCanvas;
        LinearGradient shader;
        Paint linePaint = null;

        bitmap = createBitmap(width, height);

        toTextCanvas = new Canvas(bitmap);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        int startGradColor =
                Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
        int endGradColor =
                Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));

        //gradient will be horizontal
        shader = new LinearGradient(0, height / 2, width, height / 2, startGradColor, endGradColor,
                Shader.TileMode.CLAMP);

        linePaint.setDither(true);
        linePaint.setShader(shader);

        toTextCanvas.drawColor(android.graphics.Color.TRANSPARENT); // Clear canvas
        toTextCanvas.drawRect(0, 0, width, height, linePaint);

        return bitmap;
    }

    /**
     * Builds a square placeholder whose side is the shorter of width and height. A dark edge shade
     * is drawn once per side and then cut into a stretchable tile by drawEventItemDefaultImage, so
     * any aspect ratio can be filled from one square.
     */
    private static Bitmap createEventItemDefaultImage(int width, int height) {
        int size = width <= height ? width : height;
        float alpha[] = { 0.501961f, 0.470588f, 0.435294f, 0.411765f, 0.388235f,
                0.356863f, 0.333333f, 0.313725f, 0.294118f, 0.270588f, 0.25098f,
                0.235294f, 0.215686f, 0.2f, 0.188235f, 0.168627f, 0.156863f,
                0.145098f, 0.133333f, 0.121569f, 0.113725f, 0.101961f, 0.0941176f,
                0.0862745f, 0.0784314f, 0.0705882f, 0.0666667f, 0.0588235f, 0.054902f,
                0.0470588f, 0.0431373f, 0.0392157f, 0.0352941f, 0.0313725f, 0.027451f,
                0.0235294f, 0.0235294f, 0.0196078f, 0.0196078f, 0.0156863f, 0.0156863f,
                0.0117647f, 0.0117647f, 0.00784314f, 0.00784314f, 0.00784314f, 0.00784314f,
                0.00392157f, 0.00392157f, 0.00392157f, 0.00392157f, 0.00392157f, 0.00392157f,
                0.00392157f, 0.00392157f, 0.00392157f };

        int[] colors = new int[alpha.length + 1];
        float[] positions = new float[alpha.length + 1];
        // Stops are spaced 0.012987 apart (about 1/77), so the 56 table entries cover only about
        // the first 71% of the gradient (55 * 0.012987 ≈ 0.714). The extra stop at 1.0 fades from
        // there to fully transparent.
        for (int i = 0; i < alpha.length; ++i) {
            colors[i] = Color.argb((int) (alpha[i] * 255), 0, 0, 0);
            positions[i] = i * 0.012987f;
        }
        // The closing stop must be fully transparent. The four rotated passes overlap in the
        // middle, and any leftover alpha there would darken the centre.
        colors[alpha.length] = Color.argb(0, 0, 0, 0);
        positions[alpha.length] = 1.0f;

        Shader shader = new LinearGradient(0, 0, size, 0, colors, positions,
                Shader.TileMode.CLAMP);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setShader(shader);

        Bitmap fullBitmap = createBitmap(size, size);
        Canvas canvas = new Canvas(fullBitmap);
        canvas.drawColor(Color.argb(0xFF, 67, 75, 82));

        // Each pass draws the same left-to-right shade and then turns the canvas 90 degrees about
        // the centre. The four passes together shade all four edges, stacking where they overlap
        // in the corners.
        for (int i = 0; i < 4; ++i) {
            canvas.drawRect(0, 0, size, size, paint);
            canvas.rotate(90, size / 2, size / 2);
        }

        return drawEventItemDefaultImage(fullBitmap, width, height);
    }

    /**
     * Works like a nine-patch. The four corners of the square are copied unscaled. The one-pixel
     * strips through the middle are stretched along the sides, and the single centre pixel fills
     * the inside. The result keeps its corner shading at any width and height. The source square
     * is assumed to be at most the target size in both directions, since the corners take sizeHalf
     * on each side.
     */
    private static Bitmap drawEventItemDefaultImage(Bitmap fullBitmap, int width, int height) {
        Bitmap bitmap = createBitmap(width, height);
        Canvas canvas = new Canvas(bitmap);

        Rect srcRect = new Rect();
        Rect destRect = new Rect();
        int xOffset = 0;
        int yOffset = 0;
        int sizeHalf = fullBitmap.getWidth() / 2;

        // copy four corners
        srcRect.set(0, 0, sizeHalf, sizeHalf);
        destRect.set(xOffset, yOffset, xOffset + sizeHalf, yOffset + sizeHalf);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        // The right and bottom halves start at sizeHalf + 1 because column and row sizeHalf are
        // kept as the stretch strips.
        srcRect.set(sizeHalf + 1, 0, sizeHalf * 2, sizeHalf);
        destRect.set(width - sizeHalf, yOffset, width, yOffset + sizeHalf);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        srcRect.set(sizeHalf + 1, sizeHalf + 1, sizeHalf * 2, sizeHalf * 2);
        destRect.set(width - sizeHalf, height - sizeHalf, width, height);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        srcRect.set(0, sizeHalf + 1, sizeHalf, sizeHalf * 2);
        destRect.set(xOffset, height - sizeHalf, xOffset + sizeHalf, height);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        // copy four sides
        srcRect.set(sizeHalf, 0, sizeHalf + 1, sizeHalf);
        destRect.set(xOffset + sizeHalf, yOffset, width - sizeHalf, yOffset + sizeHalf);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        srcRect.set(sizeHalf + 1, sizeHalf, sizeHalf * 2, sizeHalf + 1);
        destRect.set(width - sizeHalf, yOffset + sizeHalf, width, height - sizeHalf);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        srcRect.set(sizeHalf, sizeHalf + 1, sizeHalf + 1, sizeHalf * 2);
        destRect.set(xOffset + sizeHalf, height - sizeHalf, width - sizeHalf, height);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        srcRect.set(0, sizeHalf, sizeHalf, sizeHalf + 1);
        destRect.set(xOffset, yOffset + sizeHalf, xOffset + sizeHalf, height - sizeHalf);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        // copy center
        srcRect.set(sizeHalf, sizeHalf, sizeHalf + 1, sizeHalf + 1);
        destRect.set(xOffset + sizeHalf, yOffset + sizeHalf, width - sizeHalf, height - sizeHalf);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        return bitmap;
    }

    /**
     * mutate() runs before orientation and colours change, so that other drawables sharing this
     * drawable's state are not recoloured too. Equal start and end colours are applied as a plain
     * solid fill.
     */
    public static void setDrawableBackground(GradientDrawable drawable, GradientBackground background) {
        int startColor = background.getStartColor();
        int endColor = background.getEndColor();

        if (startColor == endColor) {
            drawable.setColor(startColor);
        } else {
            GradientDrawable.Orientation orientation = background.orientation() == GradientBackground.GradientOrientation.HORIZONTAL ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM;
            int[] colors = {startColor, endColor};
            drawable.mutate();
            drawable.setOrientation(orientation);
            drawable.setColors(colors);
        }
    }

    /**
     * The touch-highlight listener is attached only when strokeWidth is 0. Stroked buttons keep a
     * fixed background. The one drawable is recoloured in place on every touch event.
     */
    public static void setActionMenuBackground(final TextView mActionIcon,int strokeWidth,int strokeColor,final int backgroundColor,final int cornerRadius,String shape)
    {

        final GradientDrawable drawable = new GradientDrawable();
        if(shape.equals("circle")){
            drawable.setShape(GradientDrawable.OVAL);
        }else {
            drawable.setShape(GradientDrawable.RECTANGLE);
        }
        if(strokeWidth > 0){
            int color1 = strokeColor;
            drawable.setStroke(strokeWidth, color1);
            drawable.setColor(backgroundColor);
            drawable.setCornerRadius(cornerRadius);
            mActionIcon.setBackground(drawable);
            return;
        }else {
            drawable.setColor(backgroundColor);
            drawable.setCornerRadius(cornerRadius);
            mActionIcon.setBackground(drawable);
            mActionIcon.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the event unconsumed, so click handling on the view
                    // still runs. Any action other than down or move, including cancel, restores
                    // backgroundColor.
                    if(hasActionButtonId&&(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_MOVE))
                    {
                        drawable.setColor(actionButtonsBackgroundColorSelected);
                        drawable.setCornerRadius(cornerRadius);
                        mActionIcon.setBackground(drawable);
                    }else {
                        drawable.setColor(backgroundColor);
                        drawable.setCornerRadius(cornerRadius);
                        mActionIcon.setBackground(drawable);
                    }

                    return false;
                }
            });
            return;
        }
    }

    @SuppressWarnings("deprecation")
    public static void setBackgroundDrawable(View view, Drawable background) {
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    /**
     * Equal start and end colours skip the gradient drawable and set a plain colour.
     */
    public static void setBackground(View view, GradientBackground background) {
        int startColor = background.getStartColor();
        int endColor = background.getEndColor();

        if (startColor == endColor) {
            view.setBackgroundColor(startColor);
        } else {
            GradientDrawable.Orientation orientation = background.orientation() == GradientBackground.GradientOrientation.HORIZONTAL ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM;
            int[] colors = {startColor, endColor};
            setBackgroundDrawable(view, new GradientDrawable(orientation, colors));
        }
    }

    public static void setBackgroundVertical(View view, int[] colors) {
        setBackgroundDrawable(view, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
    }

    public static void setBackgroundDiagonal(View view, int[] colors) {
        // In right-to-left layouts the diagonal runs bottom-left to top-right instead of top-left
        // to bottom-right.
        GradientDrawable.Orientation orientation = BidiUtils.isRtl() ? GradientDrawable.Orientation.BL_TR : GradientDrawable.Orientation.TL_BR;
        setBackgroundDrawable(view, new GradientDrawable(orientation, colors));
    }

    /**
     * Example: transparency 0.5 → alpha 127 black overlay.
     */
    public static int getColorDimmer() {
        return Color.argb((int) (videoOverlayTransparency * 255), 0, 0, 0);
    }
    
    /**
     * The view is returned hidden (GONE); callers show it when needed. The KD colours are used
     * only when both the project quirk and isKd are true.
     */
    public static TextView getUnsubscribedTextView(LayoutParams params, Context context, Boolean isKd) {

        TextView unsubscribedTextView = new TextView(context);

        unsubscribedTextView.setLayoutParams(params);
        unsubscribedTextView.setMaxLines(1);
        unsubscribedTextView.setEllipsize(TruncateAt.END);
        unsubscribedTextView.setGravity(Gravity.CENTER);
        unsubscribedTextView.setIncludeFontPadding(false);
        unsubscribedTextView.setPaddingRelative(itemPadding, itemPadding, itemPadding, itemPadding);
        unsubscribedTextView.setTypeface(ClientUiCommon.getTypeface(unsubscribedTextTypeFace));
        unsubscribedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unsubscribedTextViewFontSize);
        unsubscribedTextView.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_UNSUBSCRIBED).toUpperCase());
        if (AppConfig.quirks_projectKD && isKd) {
            unsubscribedTextView.setTextColor(unsubscribedTextViewColor_kd);
            unsubscribedTextView.setBackgroundColor(unsubscribedTextViewBackgroundColor_kd);
        }
        else {
            unsubscribedTextView.setTextColor(unsubscribedTextViewColor);
            unsubscribedTextView.setBackgroundColor(unsubscribedTextViewBackgroundColor);
        }

        unsubscribedTextView.setVisibility(View.GONE);

        return unsubscribedTextView;
    }

    /**
     * Unlike the text view, the KD project always gets a KD icon, with isKd choosing between the
     * two variants. Returned hidden.
     */
    public static ImageView getUnentitledLogo(LayoutParams params, Context context, Boolean isKd) {
        ImageView unentitledLogo = new ImageView(context);
        unentitledLogo.setLayoutParams(params);
        unentitledLogo.setScaleType(ScaleType.CENTER_INSIDE);
        if (AppConfig.quirks_projectKD) {
            if (isKd) {
                unentitledLogo.setImageResource(R.drawable.icon_unsubscribed_kd);
            }
            else {
                unentitledLogo.setImageResource(R.drawable.icon_unsubscribed_kd_white);
            }
        }
        else {
            unentitledLogo.setImageResource(R.drawable.icon_unsubscribed);
        }
        unentitledLogo.setVisibility(View.GONE);
        return unentitledLogo;
    }

    
    // How to get the width in px: (width in point)/(screen width in point) x (screen width in px)
    // How to get the height in px: (height in point)/(screen height in point) x (screen height in px)
    public static int convertPointToPx(int point){
        double height;
        if(getIsUiOrientationVertical()) {
            height = point * 3.84;
            return (int) (mScreenHeight * height / mNominalScreenHeight);

        }else {
            height = point * 2.1;
            return (int) (mScreenHeight * height / mNominalScreenHeight);
        }

    }

    /**
     * Width of pCell cells, including the margins between them but not after the last one.
     * Example: cell 100, margin 10, 3 cells → 300 + 20 = 320. The + 0.5f rounds to the nearest
     * pixel.
     */
    public static int getWidthByCell(int pCell) {
        return (int)(screenCellWidth * pCell + eventItemRightMargin * (pCell - 1) + 0.5f);
    }
    
    public static int getWidthByAndroidCell(int pCell) {
        return (int)(screenCellWidthAndroid * pCell + eventItemRightMarginAndroid * (pCell - 1) + 0.5f);
    }

    public static int getWidthByPoint(int point){
        return (int)(mNominalScreenWidthPoint * (float) point + 0.5);
    }

    public static int getHeightByPoint(int point){
        return (int)(mNominalScreenHeightPoint * (float) point + 0.5);
    }

    /**
     * mPhysicalHeight / 100 is integer division and happens before the multiply. Example: 1080 /
     * 100 = 10, so 50.0 gives 500, not 540.
     */
    public static int getPhysicalHeightByPoint(float pFloat) {
        return (int)(mPhysicalHeight/100 * pFloat + 0.5f);
    }

    /**
     * Built once and cached in the static field. Every later caller gets the same filter instance.
     */
    public static ColorMatrixColorFilter getChannelLogoFilter() {
        if (filter != null) {
            return filter;
        }

        // Order of concatenation matters. First saturation 0 turns the logo grey. Then 200 is
        // subtracted from each channel. Then the channels are multiplied by 255 and summed, so any
        // grey above 200 clamps to 255 and any at or below it clamps to 0. This gives a hard
        // black/white threshold before the last matrix is applied.
        ColorMatrix matrixInvert = new ColorMatrix();
        matrixInvert.setSaturation(0);
        ColorMatrix colorMatrix1 = new ColorMatrix(new float[]{
                1.0f, 0.0f, 0.0f, 0.0f, -200.0f,
                0.0f, 1.0f, 0.0f, 0.0f, -200.0f,
                0.0f, 0.0f, 1.0f, 0.0f, -200.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
        matrixInvert.postConcat(colorMatrix1);
        ColorMatrix colorMatrix2 = new ColorMatrix(new float[]{
                255.0f, 255.0f, 255.0f, 0.0f, 0,
                255.0f, 255.0f, 255.0f, 0.0f, 0,
                255.0f, 255.0f, 255.0f, 0.0f, 0,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
        ColorMatrix colorMatrix3 = new ColorMatrix(new float[]{
                1.0f, 0.0f, 0.0f, 255.0f, 0,
                0.0f, 1.0f, 0.0f, 255.0f, 0,
                0.0f, 0.0f, 1.0f, 255.0f, 0,
                0.0f, 0.0f, 0.0f, 0.0f, 0.0f
        });
        matrixInvert.postConcat(colorMatrix2);
        matrixInvert.postConcat(colorMatrix3);
        filter = new ColorMatrixColorFilter(matrixInvert);
        return filter;
    }

    /**
     * opacity is expected in 0..1. Example: 0.4 → alpha 102. The colour's own alpha is discarded.
     */
    public static int getColorByOpacity(int color, float opacity) {
        return Color.argb((int) (opacity *255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Rewrites the passed array in place with the wrapped strings and joins them with commas. An
     * empty array gives "".
     */
    public static String eventIconsUnicodeWrap(String[] arrayIcons) {
        String allIcons = "";
        for (int i = 0; i < arrayIcons.length; i++) {
            arrayIcons[i] = BidiUtils.wrap(arrayIcons[i]);
            allIcons += arrayIcons[i];
            if (i != (arrayIcons.length -1)) {
                allIcons += ",";
            }
        }
        return allIcons;
    }

    /**
     * Applies the stored audio language only if one is non-empty. A null context does nothing.
     */
    public static void setDefaultAudioLanguage(Context ctx) {
        if (ctx == null) {
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        String defaultAudioLanguage = prefs.getString("PREFERNCE_AUDIO_LANGUAGE", null);
        if (!TextUtils.isEmpty(defaultAudioLanguage)) {
            UserSettingsManager.getSharedInstance().setAudioLanguage(defaultAudioLanguage);
        }
    }

    /**
     * Any failure, including an unparseable stored value, yields null, as does a missing
     * preference.
     */
    public static ColorStyle getDownloadQualitySetting() {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SdkContext.getSharedInstance());
            String downloadQualitySetting = prefs.getString("PREFERENCE_DOWNLOAD_QUALITY", null);
            if (downloadQualitySetting == null) {
                return null;
            }

            return ColorStyle.fromString(downloadQualitySetting);

        } catch (Exception e) {
            return null;
        }

    }

    public static void setDownloadOverNetworkPreference(boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SdkContext.getSharedInstance());
        SharedPreferences.Editor prefsEditor = prefs.edit();

        prefsEditor.putString("PREFERENCE_DOWNLOAD_OVER_WIFI", Boolean.toString(value));
        // commit() writes synchronously, so the value is on disk before returning.
        prefsEditor.commit();
    }

    /**
     * A missing or empty stored value falls back to the configured default. Any non-empty text
     * other than "true" (ignoring case) reads as false.
     */
    public static boolean getDownloadOverNetworkPreference() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SdkContext.getSharedInstance());
        String downloadOverNetworkPreference = prefs.getString("PREFERENCE_DOWNLOAD_OVER_WIFI", "");

        if (!TextUtils.isEmpty(downloadOverNetworkPreference)) {
            return Boolean.valueOf(downloadOverNetworkPreference);
        }

        return downloadNetworkPreference.isEnabled();
    }

    /**
     * A stored preference always wins. The argument is saved only when nothing is stored yet.
     * Otherwise the stored value is applied instead. When both are empty, nothing is applied.
     */
    public static void updateDefaultAudioLanguage(String audioLanguage) {
        String currentDefaultLanguage = PreferenceManager.getDefaultSharedPreferences(SdkContext.getSharedInstance()).getString("PREFERNCE_AUDIO_LANGUAGE", null);


        if (!TextUtils.isEmpty(audioLanguage) && TextUtils.isEmpty(currentDefaultLanguage)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SdkContext.getSharedInstance());
            SharedPreferences.Editor prefsEditor = prefs.edit();

            prefsEditor.putString("PREFERNCE_AUDIO_LANGUAGE", audioLanguage);
            prefsEditor.commit();
        }
        else {
            audioLanguage = currentDefaultLanguage;
        }

        if (!TextUtils.isEmpty(audioLanguage)) {
            UserSettingsManager.getSharedInstance().setAudioLanguage(audioLanguage);
        }

    }

    /**
     * Matching ignores case. Unknown strings fall back to ON_AIR. A null config throws.
     */
    public static ChannelPageConfig getChannelPageConfigByString(String config) {
        ChannelPageConfig channelPageConfig = ChannelPageConfig.ON_AIR;

        if (config.toUpperCase().equals("CHANNELPAGEFORONAIRCATCHUP")) {
            channelPageConfig = ChannelPageConfig.ON_AIR_CATCHUP;
        }
        else if (config.toUpperCase().equals("CHANNELPAGEFORPLAYER")) {
            channelPageConfig = ChannelPageConfig.PLAYER;
        }
        else if (config.toUpperCase().equals("CHANNELPAGEFORGUIDEFUTURE")) {
            channelPageConfig = ChannelPageConfig.GUIDE_FUTURE;
        }
        else if (config.toUpperCase().equals("CHANNELPAGEFORGUIDECATCHUP")) {
            channelPageConfig = ChannelPageConfig.GUIDE_CATCHUP;
        }

        return channelPageConfig;
    }

    /**
     * Returns null for unrecognised names, unlike the other parsers, which fall back to a default.
     */
    public static ChannelPageSwimlaneType getChannelPageSwimlaneByString(String swimlane) {

        if (swimlane.toUpperCase().equals("UPNEXT_EVENTS")) {
            return ChannelPageSwimlaneType.UP_NEXT;
        }
        else if (swimlane.toUpperCase().equals("FUTURE_EVENTS")) {
            return ChannelPageSwimlaneType.FUTURE;
        }
        else if (swimlane.toUpperCase().equals("CATCHUP_EVENTS")) {
            return ChannelPageSwimlaneType.CATCHUP;
        }
        else if (swimlane.toUpperCase().equals("JUST_MISSED_EVENTS")) {
            return ChannelPageSwimlaneType.JUST_MISSED;
        }
        else {
           return null;
        }

    }

    /**
     * Unknown strings fall back to TV. A null argument throws.
     */
    public static SearchContext getSearchContextByString(String searchContext) {
        SearchContext context = SearchContext.TV;

        if (searchContext.equalsIgnoreCase("ltv")) {
            context = SearchContext.TV;
        }
        else if (searchContext.equalsIgnoreCase("pvr")) {
            context = SearchContext.LIBRARY;
        }
        else if (searchContext.equalsIgnoreCase("vod")) {
            context = SearchContext.STORE;
        }
        else if (searchContext.equalsIgnoreCase("catchup")) {
            context = SearchContext.CATCHUP;
        }

        return context;
    }

    public static DisplayType getDisplayTypeByString(String displayType) {
        DisplayType type = DisplayType.SWIMLANE;

        if (displayType.equalsIgnoreCase("swimlane")) {
            type = DisplayType.SWIMLANE;
        }
        else if (displayType.equalsIgnoreCase("herobanner")) {
            type = DisplayType.HERO_BANNER;
        }

        return type;
    }

    /**
     * Unrecognised ratios give UNKNOWN.
     */
    public static UiSwimlaneResolutionType getSwimlaneResolutionType(String resolutionType) {
        UiSwimlaneResolutionType type = UiSwimlaneResolutionType.UNKNOWN;

        if (resolutionType.equalsIgnoreCase("16:9")) {
            type = UiSwimlaneResolutionType.RESOLUTION_16_9;
        }
        else if (resolutionType.equalsIgnoreCase("2:3")) {
            type = UiSwimlaneResolutionType.RESOLUTION_2_3;
        }

        return type;
    }

    /**
     * Disabled insets leave the existing margins untouched. The extra left margin is applied only
     * when the insets are enabled.
     */
    public static void setMargin(MarginLayoutParams marginLayoutParams, Insets contentInsets, int additionalLeftMargin) {
        if (contentInsets.isEnabled()) {
            marginLayoutParams.setMargins(contentInsets.left() + additionalLeftMargin, contentInsets.top(), contentInsets.right(), contentInsets.bottom());
        }
    }

    public static void setPadding(View view, Insets contentInsets) {
        if (contentInsets.isEnabled()) {
            view.setPadding(contentInsets.left(), contentInsets.top(), contentInsets.right(), contentInsets.bottom());
        }
    }

    public static void setBackground(Context context, final View view, final BorderStyle uiMenuBoxModel){
        if(null != uiMenuBoxModel.getBackgroundImage()){
            // The image is requested at the view's measured size. If the view has not been
            // measured yet, both sizes are 0.
            GlideImageLoader.getSharedInstance().loadImageURL(context, uiMenuBoxModel.getBackgroundImage().getName(), view.getMeasuredWidth(), view.getMeasuredHeight(), new GlideImageLoader.IGlideImageLoaderListener() {
                @Override
                public void onImageLoaderComplete(String s, Bitmap bitmap) {
                    // The border is applied only when the load succeeds, so a failed image load
                    // leaves the background and border unchanged.
                    applyBorder(view, null, uiMenuBoxModel, new BitmapDrawable(context.getResources(), bitmap));
                }

                @Override
                public void onImageLoaderFailed(Exception exception) {
                    if (null != exception) {
                        Logger.logException(exception);
                    }
                }
            });
        }else if(null != uiMenuBoxModel.getBackgroundGradient()){
            int[] gradientColors = new int[]{uiMenuBoxModel.getBackgroundGradient().getStartColor(), uiMenuBoxModel.getBackgroundGradient().getEndColor()};
            // Any orientation other than HORIZONTAL is drawn top to bottom.
            GradientDrawable.Orientation orientation = (uiMenuBoxModel.getBackgroundGradient().orientation() == GradientBackground.GradientOrientation.HORIZONTAL) ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM;
            GradientDrawable gradientDrawable = new GradientDrawable(orientation, gradientColors);
            applyBorder(view, gradientDrawable, uiMenuBoxModel, null);
        }else {

            // The colour is set first. applyBorder then replaces the background only when the
            // border is enabled, so an enabled border hides this colour.
            view.setBackgroundColor(uiMenuBoxModel.getBackgroundColor());
            applyBorder(view, null, uiMenuBoxModel, null);
        }
    }

    /**
     * Returns "" when the stack holds fewer than two screens and navigationBarDescriptor is null.
     */
    public static String getNavigationBackTitle(NavigationStack navigationStack, NavigationBarView.NavigationBarDescriptor navigationBarDescriptor){
        String backTitle = "";
        try{
            int stackSize = navigationStack.size();
            if(stackSize > 1) {
                // Screen index 1 is checked first, so an action menu there takes priority over
                // every other screen rule below.
                if (navigationStack.getScreenAt(1) instanceof ActionMenuScreen){
                    ActionMenuContentView actionMenuContentView = (ActionMenuContentView) ((Screen) navigationStack.getScreenAt(1)).getView(ScreenSlot.CONTENT);
                    backTitle = actionMenuContentView.getNavigationBackTitle();
                }else if(navigationStack.getScreenAt(stackSize - 2) instanceof SearchScreen) {
                    backTitle = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SEARCH_SEARCH);
                }else if(navigationStack.getScreenAt(stackSize - 1) instanceof GuideScreen) {
                    backTitle = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_MAIN_HUB_GUIDE);
                }else if(navigationStack.getScreenAt(1) instanceof TimelineScreen) {
                    return "";
                }else if (navigationStack.getScreenAt(stackSize - 1) instanceof MainHubScreen) {
                    MainHubContentView mainHubContentView = (MainHubContentView) ((Screen) navigationStack.getScreenAt(stackSize - 1)).getView(ScreenSlot.CONTENT);
                    backTitle = mainHubContentView.getNavigationBackTitle();
                }
            }
        }catch (Exception e){
            Logger.logException(e);
        }
        // The descriptor's backTitle is used when no rule matched or a rule gave an empty title.
        // With a null descriptor, the result is "".
        if(TextUtils.isEmpty(backTitle) && null != navigationBarDescriptor) {
            backTitle = navigationBarDescriptor.backTitle;
        }
        return backTitle;
    }

    public static boolean isSeriesPageOnTop(NavigationStack.NavigationDelegate navigationDelegate){
        boolean isSeriesTop = false;
        NavigationStack navigationStack = navigationDelegate.getNavigationStack();
        if(null != navigationStack && navigationStack.size() >  1) {
            try {
                Screen screen = (Screen) navigationStack.getScreenAt(1);
                if(screen instanceof ActionMenuScreen){
                    ActionMenuContentView actionMenuContentView = (ActionMenuContentView) screen.getView(ScreenSlot.CONTENT);
                    isSeriesTop = actionMenuContentView.isSeriesPage();
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return isSeriesTop;
    }

    public static boolean isSeriesPageDisabled(NavigationStack.NavigationDelegate navigationDelegate){
        boolean isSeriesPageDisabled = false;
        NavigationStack navigationStack = navigationDelegate.getNavigationStack();
        if(null != navigationStack && navigationStack.size() >  1){
            try {
                Screen screen = (Screen) navigationStack.getScreenAt(1);
                if(screen instanceof ActionMenuScreen){
                    ActionMenuContentView actionMenuContentView = (ActionMenuContentView) screen.getView(ScreenSlot.CONTENT);
                    isSeriesPageDisabled = actionMenuContentView.getSeriesPageDisabledStatus();
                }
            }catch (Exception e){
                Logger.logException(e);
            }
        }
        return isSeriesPageDisabled;
    }

    public static boolean isActionMenuTopInStack(NavigationStack.NavigationDelegate navigationDelegate){
        boolean isActionMenuAtTop = false;
        NavigationStack navigationStack = navigationDelegate.getNavigationStack();
        if(null != navigationStack){
            try {
                // The result is true only when the screen at index 1 is an ActionMenuScreen, not
                // the screen at index 0.
                if(navigationStack.size() >  1){
                    Screen screen = (Screen) navigationStack.getScreenAt(1);
                    if(screen instanceof ActionMenuScreen){
                        isActionMenuAtTop = true;
                    }
                }
            }catch (Exception e){
                Logger.logException(e);
            }
        }
        return isActionMenuAtTop;
    }

    public static boolean hasMultipleActionMenuInStack(NavigationStack.NavigationDelegate navigationDelegate){
        if(null == navigationDelegate){
            return false;
        }
        NavigationStack navigationStack = navigationDelegate.getNavigationStack();

        if(null != navigationStack){
            try {
                // A stack with one screen or none cannot hold two action menus, so it skips the
                // loop and returns false.
                if(navigationStack.size() >  1){
                    int actionMenuNo = 0;
                    boolean hasMultipleActionMenu = false;
                    for(int i = 0; i < navigationStack.size(); i++){
                        Screen screen = (Screen) navigationStack.getScreenAt(i);
                        if(screen instanceof ActionMenuScreen){
                            actionMenuNo++;
                            // The loop stops at the second match, since finding any more would not
                            // change the result.
                            if(actionMenuNo > 1){
                                hasMultipleActionMenu = true;
                                break;
                            }
                        }
                    }
                    return hasMultipleActionMenu;
                }
            }catch (Exception e){
                Logger.logException(e);
            }
        }
        return false;
    }

    /**
     * If the border is disabled and both drawables are null, the view's background is left
     * unchanged. The plain-colour path in setBackground relies on this to keep the colour it has
     * just set.
     */
    public static void applyBorder(View contentView, GradientDrawable gradientDrawable, BorderStyle uiMenuBoxModel, Drawable bitmapDrawable){
        Drawable drawable = gradientDrawable;

        if(uiMenuBoxModel.getBorder().isEnabled() ){
            // With no gradient, an empty GradientDrawable is created so it can carry the border.
            // It has no fill colour, so whatever lies under it still shows through.
            if(null == gradientDrawable){
                gradientDrawable = new GradientDrawable();
                drawable = gradientDrawable;
            }
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            int borderRadius = uiMenuBoxModel.getBorder().getCornerRadius();
            // Eight values give the x and y radius for each of the four corners, so every corner
            // is rounded by the same amount.
            gradientDrawable.setCornerRadii(new float[]{borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius});
            gradientDrawable.setStroke(uiMenuBoxModel.getBorder().getWidth(),uiMenuBoxModel.getBorder().getColor());
        }

        // The image sits in layer 0 and the gradient or border in layer 1, so the border stroke is
        // drawn over the image.
        if(null != drawable && null != bitmapDrawable){
            Drawable[] layers = new Drawable[2];
            layers[0] = bitmapDrawable;
            layers[1] = drawable;
            contentView.setBackground(new LayerDrawable(layers));
        }else if(null != drawable || null != bitmapDrawable){
            contentView.setBackground(null == drawable ? bitmapDrawable : drawable);

        }

    }

    public static Bitmap mergeBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        Bitmap bitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        // Each pixel of bitmap2 draws over bitmap1 at the top-left corner. The result keeps
        // bitmap1's size and config, so any part of bitmap2 outside bitmap1's bounds is cut off.
        canvas.drawBitmap(bitmap2, 0, 0, null);
        return bitmap;
    }

    public static Bitmap setTransparencyOnBitmap(Bitmap sourceImg, int number){
        Bitmap imagewithAlpha = Bitmap.createBitmap(sourceImg.getWidth(), sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imagewithAlpha);
        // Clears the new bitmap to fully transparent, so areas the source leaves see-through stay
        // see-through.
        canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
        Paint alphaPaint = new Paint();
        // The number is a Paint alpha, where 0 makes the image fully transparent and 255 leaves it
        // opaque. For example, 128 gives about 50% opacity.
        alphaPaint.setAlpha(number);
        canvas.drawBitmap(sourceImg, 0, 0, alphaPaint);
        return imagewithAlpha;
    }

    /**
     * The value is 0 until the three status bar fields below are assigned. For example, 24 + 4 + 4
     * gives 32.
     */
    public static int getNavigationBarHeight() {
        return statusBarHeight + statusBarTopMargin + statusBarBottomMargin;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        try {
            // Recycling twice is skipped, and any exception thrown by recycle is logged rather
            // than rethrown.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static NavigationBarView.NavigationBarButtonType[] getActionMenuNavigationButtons(NavigationStack.NavigationDelegate navDelegate){
        if(null == navDelegate){
            return new NavigationBarView.NavigationBarButtonType[]{NavigationBarView.NavigationBarButtonType.BACK};
        }
        // A CLOSE button is added only when at least two action menus are stacked, letting the
        // user leave all of them at once.
        return hasMultipleActionMenuInStack(navDelegate) ? new NavigationBarView.NavigationBarButtonType[]{NavigationBarView.NavigationBarButtonType.BACK, NavigationBarView.NavigationBarButtonType.CLOSE} : new NavigationBarView.NavigationBarButtonType[]{NavigationBarView.NavigationBarButtonType.BACK};
    }

    public static SearchContentView.SearchSwimlaneDescriptor getSearchSwimlaneDescriptor(SearchContentView.SearchContext context) {
        SearchContentView.SearchSwimlaneDescriptor swimlaneDescriptor = null;
        // Every entry is scanned, so with duplicate contexts the last match wins. Null is returned
        // when nothing matches.
        for (int i = 0; i < searchSwimlaneConfig.size(); i++) {
            if (searchSwimlaneConfig.get(i).getSearchContext() == context) {
                swimlaneDescriptor = searchSwimlaneConfig.get(i);
            }
        }
        return swimlaneDescriptor;
    }

    public static NavigationBarView.MainSectionDescriptor getDefaultSelectedMainSectionDescriptor(){
        // Only the first entry in the list is used. Null is returned when the list is null or
        // empty.
        if(null != defaultMainSectionDescriptorList && defaultMainSectionDescriptorList.size()>0) {
            NavigationBarView.DefaultMainSectionDescriptor defaultMainSectionDescriptor = defaultMainSectionDescriptorList.get(0);
            return defaultMainSectionDescriptor.getDefaultMainSectionDescriptor();
        }
        return null;
    }

    public static AppConfig.NavigationBarType getDefaultSelectedMainNavigationBar(){
        if(null != defaultMainSectionDescriptorList && defaultMainSectionDescriptorList.size()>0) {
            NavigationBarView.DefaultMainSectionDescriptor defaultMainSectionDescriptor = defaultMainSectionDescriptorList.get(0);
            return defaultMainSectionDescriptor.getDefaultNavigationBar();
        }
        return null;
    }


    public static void setDownloadQualitySetting(ColorStyle backgroundLayer){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SdkContext.getSharedInstance());
        prefs.edit().putString("PREFERENCE_DOWNLOAD_QUALITY", backgroundLayer.toString()).commit();
    }


    /**
     * Lists the preference keys to keep when preferences are reset. A new list is built on every
     * call, so callers may change it.
     */
    public static List<String> getPreventKeysFromResetVeopPreference (){
        List<String> preventKeys = new ArrayList<>();
        preventKeys.add("PREFERNCE_LANGUAGE");
        return preventKeys;
    }
    public enum PlayIconVisibilityType{

        INVISIBLE,
        VISIBLE,
        DEFAULT
    }

    public enum LayerPopupType{
        ACTION,
        PURCHASE,
        NONE,
        UPSELL,
        DOWNLOAD_FAILED
    }
    public static enum PurchaseType {
        TVOD,SVOD, BUNDLE
    }

    public static enum FontCase{
        UPPER, LOWER, CAMEL
    }

    public static enum Modes{
        GUEST,
        FAMILY,
        KIDS
    }
}
