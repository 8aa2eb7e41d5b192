/*
 * Holds the app's settings as public, non-final static fields grouped by area, each with a
 * built-in default that any class can read or overwrite, and nothing here synchronizes access to
 * them. Two deep-link values are private and are reached only through getter and setter pairs. The
 * TLS hooks return null, which leaves connections on the platform's defaults. The enums list the
 * choices for navigation bars, subtitle kind, service discovery and the progress spinner.
 */
package com.cisco.veop.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * The app's settings.
 */
public class AppConfig
{

    // the app server: AppServerApi's requests go to {appServerBaseUrl}/...; the login at start uses
    // these credentials
    public static String appServerBaseUrl = "http://localhost:8081";
    /**
     * MainActivity.onCreate passes this name and the password below to AuthManager.login; a failed
     * login there is only logged, so no view stack appears.
     */
    public static String appServerUsername = "demo";
    public static String appServerPassword = "demo";

    // minimum-version check: GET {versionCheckServerBaseUrl}/minAllowedVersion
    public static boolean useVersionCheck = true;
    /**
     * Port 8080 by default, unlike appServerBaseUrl's 8081, so the version check and the app
     * server can be separate servers.
     */
    public static String versionCheckServerBaseUrl = "http://localhost:8080";
    public static String version_platformType = "android";
    public static boolean quirks_enable_multi_op_co = false;

    // ClientUiCommon: the navigation bars shown and the one selected
    public enum NavigationBarType
    {
        REGULAR,
        BOTTOM_BAR,
        VERTICAL_PERSISTENT
    }

    /**
     * Starts at REGULAR, with the bottom and persistent bars both marked hidden; the selection and
     * the two visibility flags are separate fields, so nothing here keeps them consistent with
     * each other.
     */
    public static NavigationBarType mSelectedNavigationBarMenu = NavigationBarType.REGULAR;
    public static boolean isBottomBarVisible = false;
    public static boolean isPersistentMenuBarVisible = false;

    // ClientUiCommon: device type detection, branding, layout and font quirks
    public static boolean quirks_enable_new_mechanism_to_detect_device_type = false;
    /**
     * Every quirk in this group defaults to false, so each behaviour stays off until a value is
     * set.
     */
    public static boolean quirks_projectKD = false;
    public static boolean quirks_switchTvBranding = false;
    public static boolean quirks_mobilyBranding = false;
    public static boolean quirks_showLandscapeVod = false;
    public static boolean quirks_disableBottomBarScrolling = false;
    public static boolean quirks_enableHorizontalHamburgerMenu = false;
    public static boolean quirks_enableInfoContainerSideMargin = false;
    public static boolean quirks_enableUpsellCDVR = false;
    public static boolean quirks_customFontFace = false;
    public static boolean quirks_customFontFaceMonsterrat = false;
    public static boolean quirks_customFontFaceCairo = false;
    public static boolean quirks_customFontFaceGigaTV = false;
    public static boolean quirks_customFontFaceMobily = false;
    public static boolean quirks_customFontFaceSkyNZ = false;
    public static boolean quirks_custom_font_face_tajawal = false;

    // playback: subtitles in the custom caption style (all text streams as WebVTT), the subtitle
    // kind preferred for the settings language, secure video surface unless screen controls are off,
    // closed captions, geo-blocking on mobile networks, quality reports (VQAN; an empty URL only
    // logs them)
    public enum SubtitleType { webvtt, smptett }
    public static boolean enableCustomSubtitleConfig = false;
    public static SubtitleType subtitleType = SubtitleType.webvtt;
    public static boolean quirks_disableFeatureScreenControls = false;
    public static boolean quirks_disableClosedCaptions = false;
    public static boolean quirks_enableGeoBlocking = false;
    /**
     * On by default; MainActivity.getPlaybackController hands it to the player, and vqanReportUrl
     * to VqanReporter, when the player is first built.
     */
    public static boolean enableVqan = true;
    public static String vqanReportUrl = "";

    // action menu: features offered, the household's DVR, guest mode and deep links
    public static boolean quirks_disableFeatureCatchup = false;
    /**
     * The quirks here default to false except quirks_enable_season_recording; hasDvrInHousehold
     * also starts true.
     */
    public static boolean quirks_disableFeatureLiveRestart = false;
    public static boolean quirks_disableFeatureTrailers = false;
    public static boolean quirks_disableFeatureWatchlist = false;
    public static boolean quirks_disableLibrary = false;
    public static boolean quirks_disableSeriesQuickActionMenu = false;
    public static boolean quirks_enableFeatureSocialShareContent = false;
    public static boolean quirks_enableGuestModeSignInActionButton = false;
    public static boolean quirks_enable_season_recording = true;
    public static boolean quirks_showActionMenuTVODRentalValidityLabel = false;
    public static boolean quirks_showPlayerInActionMenu = false;
    public static boolean hasDvrInHousehold = true;
    public static boolean enableSeriesWatchlist = false;
    /**
     * Read through isGuestMode; there is no setter, so it is changed by assigning the field
     * directly.
     */
    public static boolean guestMode = false;
    /**
     * Private and reached only through getIsDeepLinking and setIsDeepLinking; starts false.
     */
    private static boolean mIsDeepLinking = false;
    /**
     * setPromotionId stores whatever it is given, null included, so getPromotionId can return null
     * after a set.
     */
    private static String mPromotionId = "";

    // the parental PIN: asked for events rated at or above the threshold, and for purchases
    public static String parentalPincode = "1234";
    /**
     * Example with the default 18: an event rated 18 or 21 asks for the PIN, and one rated 16 does
     * not.
     */
    public static int parentalPincodeRatingThreshold = 18;

    // named services (requests to https://<Service>/...): their base URLs, in order; under csds
    // discovery a failing one is left for the next. A service not listed is served by the app server
    public enum ServiceDiscoveryType { none, csds }
    public static ServiceDiscoveryType serviceDiscoveryType = ServiceDiscoveryType.none;
    /**
     * A plain HashMap, empty at start and not synchronized; each list keeps its URLs in the order
     * they were added, and that is the order they are tried in.
     */
    public static java.util.Map<String, java.util.List<String>> serviceEndpoints = new java.util.HashMap<>();

    // home-network proximity (SAC4): on or off, and the port of the home base's DRM server
    public static boolean sac4Enabled = false;
    public static int sac4ServerPort = 49152;

    // AppCache: channels outside the subscription hidden, the hub's on-air row opened at a channel
    // number (0: the first), the classification source asked for store events (null: the
    // server's), channel filters and recommendation agreements; the progress spinner's kind
    public enum ProgressBarType { NATIVE, GIF }
    public static boolean quirks_disableUnsubscribedChannels = false;
    public static int quirks_mainHubOnAirChannelNumber = 0;
    public static String quirks_classificationDefaultSource = null;
    public static boolean quirks_disableFeatureFilterChannels = false;
    public static boolean quirks_disableFeatureRecommendationsAgreements = false;
    /** The guide's channel strip wraps round when it has more channels than fit (guide). */
    public static boolean quirks_enableCircularScrollOnGuide = false;
    /** 12-hour guide times in Western digits whatever the locale (guide). */
    public static boolean quirks_show_numeric_digit_in_western = false;
    // ClientUiMapping and the UI configuration: the operator projects' text quirks (hour-format
    // durations, parental rating shown as a status, disk use in hours, DVR expiry date and time,
    // rating 0 as the "off" policy, YES's threshold ratings, Astro's settings disk-space entry),
    // favourite channels and channel numbers turned off
    public static boolean quirks_showTimeInHourFormat = false;
    public static boolean quirks_parentalRatingStatus = false;
    public static boolean quirks_enable_storage_space_indicator_in_hrs = false;
    public static boolean quirks_enableCDVRExpirationDatetime = false;
    public static boolean quirks_linkParentalRatingZeroToOff = false;
    public static boolean quirks_projectYES = false;
    public static boolean quirks_projectAstro = false;
    public static boolean quirks_disableFeatureFavoriteChannels = false;
    public static boolean quirks_disableChannelNumbers = false;
    public static ProgressBarType progressBarType = ProgressBarType.NATIVE;

    /**
     * Same value as the public guestMode field, read at call time.
     */
    public static boolean isGuestMode()
    {
        return guestMode;
    }

    public static boolean getIsDeepLinking()
    {
        return mIsDeepLinking;
    }

    public static void setIsDeepLinking(boolean isDeepLinking)
    {
        // No check and no notification: the next getIsDeepLinking call returns the new value.
        mIsDeepLinking = isDeepLinking;
    }

    public static String getPromotionId()
    {
        return mPromotionId;
    }

    public static void setPromotionId(String promotionId)
    {
        mPromotionId = promotionId;
    }

    /**
     * The TLS socket factory of the app's connections; null keeps the platform's.
     */
    public static SSLSocketFactory getSSLSocketFactory()
    {
        // Returns null in every case as written, so no custom socket factory is ever supplied from
        // here.
        return null;
    }

    /**
     * The host name check of the app's connections; null keeps the platform's.
     */
    public static HostnameVerifier getHostnameVerifier()
    {
        // Null in every case, like getSSLSocketFactory.
        return null;
    }
}
