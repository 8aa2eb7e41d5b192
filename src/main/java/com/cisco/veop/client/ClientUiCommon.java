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
    };

    // Enumerates types of Ui orientations.
    public static enum UiOrientationType
    {
        UNKNOWN,
        HORIZONTAL,
        VERTICAL
    };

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
    };

    // Enumerates types of Ui content.
    public static enum UiContentType
    {
        TV_CONTENT,
        VOD_CONTENT,
        DVR_CONTENT, SHOP_CONTENT, SHOP_CATEGORY, VOD_CATEGORY
    };

    // Enumerates types of zapping directions.
    public static enum UiZappingDirectionType
    {
        NATURAL,
        REVERSED
    };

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

    // Shared color filter.
    private static ColorMatrixColorFilter filter;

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
}
