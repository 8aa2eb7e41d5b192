/*
 * Turns event, channel, offer, language and resource data into the strings, glyphs, images, view
 * ids and shapes the client UI shows. Everything is static: a chain of static initialisers picks
 * the locale, then builds shared SimpleDateFormat instances for 24-hour or AM/PM display, which
 * updateTimeZone later re-zones, and the time methods format through two shared scratch Date
 * objects. Most event getters read keys from DmEvent.extendedParams, return an empty string or
 * list for a null event, and finish through private helpers that apply the configured TextCase and
 * BidiUtils marks. Several can also cut text to a pixel width with TextPaint.breakText and an
 * ellipsis, and AppConfig quirk flags switch many branches.
 */
package com.cisco.veop.client;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import com.cisco.veop.client.advanced_purchase.AdvancedPurchase;
import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.client.screens.SettingsContentView;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.AppUtils;
import com.cisco.veop.client.utils.LibraryUtils;
import com.cisco.veop.client.utils.LocalizationUtils;
import com.cisco.veop.client.utils.ParentalControlUtils;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.api.PurchaseOffers;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmContentAdvisory;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.Clock;
import com.cisco.veop.sf_sdk.util.GlyphUtils;
import com.cisco.veop.sf_sdk.util.ImageLoader;
import com.cisco.veop.sf_sdk.util.LocaleManager;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.config_parser.NotificationFactory;
import com.cisco.veop.sf_ui.ui_configuration.TextCase;
import com.cisco.veop.sf_ui.utils.BidiUtils;
import com.cisco.veop.sf_ui.utils.InfoHolder;

import il.co.stingtv.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.text.WordUtils;

/**
 * Every member is static, so callers use the class directly; its static state (locales,
 * formatters, scratch dates, resources, rating map, adult-filter listener) is process-wide and
 * shared by all callers.
 */
public class ClientUiMapping
{
    ///////////////////////////////////////////////////////////////////////////
    // Interfaces
    ///////////////////////////////////////////////////////////////////////////
    public static interface IAdultFilterListener
    {
        /**
         * Receives the new adult-filter state; the class holds at most one listener at a time, set
         * through setOnAdultFilterChange.
         */
        public void onAdultFilterChange(boolean isEnabled);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Definitions
    ///////////////////////////////////////////////////////////////////////////
    public static final String GLYPH_NO_BREAK_SPACE = "\u00A0";
    public static final String GLYPH_PINCODE_BACKSPACE = "\u232B";
    public static final String GLYPH_LONG_DASH = "\u2014";
    /**
     * Single-character ellipsis appended by the truncation helpers; because it takes one
     * character, they keep one fewer character of text than TextPaint.breakText reports as
     * fitting.
     */
    public static final String GLYPH_ELLIPSIS = "\u2026";
    /**
     * Code points from U+E000 on lie in the Unicode private-use area, so what these glyphs draw
     * depends entirely on the typeface of the view that shows them.
     */
    public static final String GLYPH_HAMBURGER = "\uE05F";
    public static final String GLYPH_RECORD_EMPTY = "\uE017";
    
    ///////////////////////////////////////////////////////////////////////////
    // TextView glyph utilities
    ///////////////////////////////////////////////////////////////////////////    
    public static String GLYPH_RECORD_FULL = "\uE017";
    /**
     * Copies the value GLYPH_RECORD_FULL has during class initialisation; reassigning
     * GLYPH_RECORD_FULL later leaves this series glyph unchanged.
     */
    public static String GLYPH_SERIES_RECORD_FULL = GLYPH_RECORD_FULL;
    /**
     * These glyph strings are not final and can be reassigned at runtime. Several share one code
     * point (record full, trickmode record and the final record-empty constant; info and add), so
     * comparing glyph values cannot tell those roles apart.
     */
    public static String GLYPH_LIKE_EMPTY = "\uE02F";
    public static String GLYPH_LIKE_FULL = "\uE02C";
    public static String GLYPH_FAVORITE_EMPTY = "\uE000";
    public static String GLYPH_FAVORITE_FULL = "\uE01C";    
    public static String GLYPH_LOCKED = "\uE01A";
    public static String GLYPH_VIDEO_HD = "\uE043";
    public static String GLYPH_AUDIO_DOLBY = "\uE041";
    public static String GLYPH_UNSUBSCRIBED = "\uE040";
    public static String GLYPH_TRICKMODE_PLAY = "\uE002";
    public static String GLYPH_TRICKMODE_PAUSE = "\uE003";
    public static String GLYPH_TRICKMODE_RECORD = "\uE017";
    public static String GLYPH_TRICKMODE_RECORD_FULL = "\uE017";
    public static String GLYPH_TRICKMODE_STOP = "\uE014";
    public static String GLYPH_TRICKMODE_REPLAY = "\uE023";
    public static String GLYPH_TRICKMODE_RETURN_TO_LIVE = "\uE025";
    public static String GLYPH_TRICKMODE_REWIND = "\uE049";
    public static String GLYPH_TRICKMODE_FORWARD = "\uE050";
    public static String GLYPH_TRICKMODE_PREV_EPISODE_CHANNEL = "\uE006";
    public static String GLYPH_TRICKMODE_NEXT_EPISODE_CHANNEL = "\uE007";
    public static String GLYPH_PINCODE_DELETE = "\uE00E";
    public static String GLYPH_RESTART = "\uE023";
    public static String GLYPH_CLOSE = "\uE031";
    public static String GLYPH_SEARCH = "\uE036";
    public static String GLYPH_SUB_TITLES = "\uE020";
    public static String GLYPH_UNLOCK = "\uE028";
    public static String GLYPH_SETTINGS = "\uE037";
    public static String GLYPH_ADD = "\uE029";
    public static String GLYPH_INFO = "\uE029";
    
    public static String GLYPH_RENT = "\uE02A";
    public static String GLYPH_PHONE = "\uE02D";
    public static String GLYPH_TRAILER = "\uE02B";
    public static String GLYPH_AUDIO_FORMAT = "\uE020";
    public static String GLYPH_ARROW_DOWN = "\uE045";
    public static String GLYPH_ARROW_UP = "\uE048";
    public static String GLYPH_BACK_PREFIX = "\uE046";
    public static String GLYPH_GREATER_THAN = "\uE047";
    /**
     * Plain ASCII greater-than sign, which draws with any typeface, unlike the private-use variant
     * above it.
     */
    public static String GLYPH_GREATER_THAN_OLD = ">";
    
    /**
     * Same code points as GLYPH_BACK_PREFIX and GLYPH_GREATER_THAN; the _RTL entry is the one
     * meant for right-to-left layouts.
     */
    public static String GLYPH_CHANNEL_LIST = "\uE046";
    public static String GLYPH_CHANNEL_LIST_RTL = "\uE047";
    
    public static String GLYPH_AUDIO_ENABLE = "\uE05D";
    public static String GLYPH_AUDIO_DISABLE = "\uE05A";

    public static String GLYPH_NOT_ENTITLED_CONTENT_PHONE = "\uE02D";
    
    public static String GLYPH_DOWNLOAD = "\uE01E";
    public static String GLYPH_DOWNLOAD_PAUSE = "\uE003";
    public static String GLYPH_DOWNLOAD_COMPLETE = "\uE096";
    public static String GLYPH_DOWNLOAD_FAILED = "\uE094";
    public static String GLYPH_DOWNLOAD_RESUME = "\uE095";
    public static String GLYPH_DOWNLOAD_QUEUE = "\uE095";
    
    public static String GLYPH_SOCIAL_SHARING = "\uE075";
    public static String GLYPH_PROFILE_ADD = "\uE073";
    public static String GLYPH_PROFILE_EDIT = "\uE074";
    
    public static String GLYPH_CDVR_UPSELL_OFFER_BG = "\uE070";
    
    ///////////////////////////////////////////////////////////////////////////
    // Parameter Keys
    ///////////////////////////////////////////////////////////////////////////    
    public static final String PARAM_KEY_IMAGE_ASPECT_RATIO = "PARAM_KEY_IMAGE_ASPECT_RATIO";
    /**
     * Each parameter key's value equals its own name, so keys stay distinct as long as the names
     * do, and renaming a constant changes the key string as well.
     */
    public static final String PARAM_KEY_POSTER_URL = "PARAM_KEY_POSTER_URL";
    public static final String PARAM_KEY_SCREEN_REPLACE = "PARAM_KEY_SCREEN_REPLACE";
    public static final String PARAM_KEY_ACTION_MENU_PAGE_TYPE = "PARAM_KEY_ACTION_MENU_PAGE_TYPE";
    public static final String PARAM_KEY_PLAYER_EVENT = "PARAM_KEY_PLAYER_EVENT";
    public static final String PARAM_KEY_IS_SERIES_PAGE_DISABLE = "PARAM_KEY_IS_SERIES_PAGE_DISABLE";
    public static final String PARAM_SERIES_EVENT_WATCHLIST = "PARAM_SERIES_EVENT_WATCHLIST";
    public static final String PARAM_SERIES_WATCHLIST_LISTENER = "PARAM_SERIES_WATCHLIST_LISTENER";
    
    ///////////////////////////////////////////////////////////////////////////
    // Formatting
    ///////////////////////////////////////////////////////////////////////////
    public static final String FORMAT_DATE_EVENT_ITEM = "dd.MM.yy";// "05.01.15";
    /**
     * In these patterns h is the 1-12 hour, HH the 0-23 hour, a the AM/PM marker and EEE/EEEE the
     * short or full day name; the trailing comments show sample output.
     */
    public static final String FORMAT_TIME_EVENT_ITEM = "h:mm";// "2:30";
    public static final String FORMAT_TIME_EVENT_ITEM_24 = "HH:mm";// "14:30";
    public static final String FORMAT_EXPIRES_DATETIME = "EEE dd MMM | hh:mm aaa";//Expires on Thu 27 Apr | 08:00 am
    public static final String FORMAT_EXPIRE_DATE = "EEE dd MMM";
    
    public static final String FORMAT_DATE_EVENT_ITEM_TEXTUAL = "EEE d MMM";// "Tue 6 Jan";
    public static final String FORMAT_DATE_STATUS_BAR = "EEEE d MMMM";// "Tuesday 6 January";
    public static final String FORMAT_DATE_GRID_HORIZONTAL = "EEEE dd";// "Tuesday 06";
    public static final String FORMAT_TIME_GRID_HORIZONTAL_HEADER = "h:mm a";
    public static final String FORMAT_TIME_EVENT_ITEM_AM_PM = "h:mm a";// "2:30 pm"
    
    public static final String FORMAT_TIME_GRID_VERTICAL_EVENT_ITEM_HOUR_AM_PM = "h a";// "2 pm"
    public static final String FORMAT_TIME_GRID_VERTICAL_EVENT_ITEM_AM_PM = "h:mm a";// "2:30 pm"
    public static final String FORMAT_DATE_GRID_VERTICAL_DATE = "EEE d MMM";// "Tue 6 Jan";
    public static final String FORMAT_DATE_GRID_VERTICAL_DATE_SELECTION = "EEE d MMMM";// "Tue 6 January";
        
    ///////////////////////////////////////////////////////////////////////////
    // Notification message indexes and icons
    ///////////////////////////////////////////////////////////////////////////
    private static final int NOTIFICATION_MESSAGE_ERROR_CODE = 0;
    /**
     * Slots in a notification string-array resource: index 0 holds the error code, 1 the
     * dictionary key of the message text, 2 the navigation flag. Arrays with fewer slots throw
     * inside the readers below, which catch and log it.
     */
    private static final int NOTIFICATION_MESSAGE_TEXT = 1;
    private static final int NOTIFICATION_MESSAGE_BLOCKING_ERROR = 2;
    /**
     * Tokens getEventAllIcons switches on; a priority-list entry that matches none of them adds
     * nothing to the result.
     */
    public static final String EVENT_ICON_RESTART = "RESTART";
    public static final String EVENT_ICON_RECORDING = "RECORDING";
    public static final String EVENT_ICON_PARENTAL_RATING = "PR";
    public static final String EVENT_ICON_VIDEO_FORMAT = "VF";
    public static final String EVENT_ICON_AUDIO_FORMAT = "AF";
    public static final String EVENT_ICON_UNSUBSCRIBED = "UNSUBSCRIBE";
    public static final String EVENT_ICON_CONTENT_ADVISOR = "CA";
    /**
     * Both defaults are built during class initialisation in declaration order; the first ends
     * with the content-advisor token, the second omits it. They are plain mutable ArrayLists
     * shared by every caller, so modifying one changes the default order for all later calls.
     */
    public static final List<String> DEFAULT_ICON_PRIORITY_LIST = getDefaultIconPriorityList(true);
    public static final List<String> DEFAULT_ICON_PRIORITY_LIST_CONFIG = getDefaultIconPriorityList(false);
    
    ///////////////////////////////////////////////////////////////////////////
    // Localization
    ///////////////////////////////////////////////////////////////////////////    
    public static Map<String, String> parentalRatingMap = null;
    
    ///////////////////////////////////////////////////////////////////////////
    // Utilities
    ///////////////////////////////////////////////////////////////////////////
    // 0-5
    private static final int MAX_STAR_RATING = 5;
    
    ///////////////////////////////////////////////////////////////////////////
    // Time/Date formatting
    ///////////////////////////////////////////////////////////////////////////
    public static Locale mCurrentLocale = null;
    /**
     * AM/PM locale used by the end-time and grid time formatters. getAmPmLocale reads
     * mCurrentLocale, so mCurrentLocale has to be assigned first, which the static block right
     * below does before calling it.
     */
    private static Locale mCurrentAmPmLocale = null;
    static {
    	mCurrentLocale = Locale.getDefault();
    	mCurrentAmPmLocale = getAmPmLocale();
    }

    /**
     * Resources captured once at class load from the SDK context; resource-key lookups and every
     * string-array read in this class go through this instance.
     */
    private static Resources mLocalizedResources = SdkContext.getSharedInstance().getResources();

    static {
    	// Starts empty; keys are parental ratings as decimal strings ("12" for rating 12), and
    	// when a key maps to non-empty text, getEventParentalRatingUnicode returns that text
    	// instead of consulting the rating policies.
    	parentalRatingMap = new HashMap<String, String>();
    }
    
    /**
     * Shared formatters built once in the static block below, with the default time zone of that
     * moment; updateTimeZone re-zones them. SimpleDateFormat is not synchronized, and every caller
     * of this class shares these instances.
     */
    private static SimpleDateFormat mEventItemTimeFormat;
    private static SimpleDateFormat mEventItemTimeFormatAmPm;
    private static SimpleDateFormat mGridHeaderItemTimeFormat;
    private static SimpleDateFormat mVerticalGridEventItemTimeFormatAmPm;
    private static SimpleDateFormat mVerticalGridHourItemTimeFormat;
    private static SimpleDateFormat mEventItemTextualDateTimeFormat;
    private static SimpleDateFormat mStatusBarDateFormat;
    private static SimpleDateFormat mGridHeaderDateFormat;
    private static SimpleDateFormat mEventItemDateFormat;
    private static SimpleDateFormat mVerticalGridDateFormat;
    private static SimpleDateFormat mVerticalGridDateSelectionFormat;
    /**
     * Scratch dates reused by the time methods: each method sets them immediately before
     * formatting, so their values carry no meaning outside a single call.
     */
    private static final Date mTmpDate1, mTmpDate2;
    static
    {    	
    	// With the western-digit quirk every formatter built below uses English, replacing the
    	// default locale assigned earlier; getAmPmLocale returns English for that quirk too, so
    	// both locales agree.
    	if (AppConfig.quirks_show_numeric_digit_in_western) {
    		mCurrentLocale = Locale.ENGLISH;
    	}
    	
        // With the device in 24-hour mode all five time formatters use HH:mm. Otherwise the
        // start-time format has no AM/PM marker while the end-time and grid formats do, so a show
        // from 14:30 to 15:30 reads like "2:30 - 3:30 PM".
        if ((DateFormat.is24HourFormat(SdkContext.getSharedInstance().getApplicationContext()))){
            mEventItemTimeFormat = new SimpleDateFormat(FORMAT_TIME_EVENT_ITEM_24, mCurrentLocale);
            mEventItemTimeFormatAmPm = new SimpleDateFormat(FORMAT_TIME_EVENT_ITEM_24, mCurrentAmPmLocale);
            mGridHeaderItemTimeFormat = new SimpleDateFormat(FORMAT_TIME_EVENT_ITEM_24, mCurrentAmPmLocale);
            mVerticalGridEventItemTimeFormatAmPm = new SimpleDateFormat(FORMAT_TIME_EVENT_ITEM_24, mCurrentAmPmLocale);
            mVerticalGridHourItemTimeFormat = new SimpleDateFormat(FORMAT_TIME_EVENT_ITEM_24, mCurrentAmPmLocale);
        }else{
            mEventItemTimeFormat = new SimpleDateFormat(FORMAT_TIME_EVENT_ITEM, mCurrentLocale);
            mEventItemTimeFormatAmPm = new SimpleDateFormat(FORMAT_TIME_EVENT_ITEM_AM_PM, mCurrentAmPmLocale);
            mGridHeaderItemTimeFormat = new SimpleDateFormat(FORMAT_TIME_GRID_HORIZONTAL_HEADER, mCurrentAmPmLocale);
            mVerticalGridEventItemTimeFormatAmPm = new SimpleDateFormat(FORMAT_TIME_GRID_VERTICAL_EVENT_ITEM_AM_PM, mCurrentAmPmLocale);
            mVerticalGridHourItemTimeFormat = new SimpleDateFormat(FORMAT_TIME_GRID_VERTICAL_EVENT_ITEM_HOUR_AM_PM, mCurrentAmPmLocale);
        }
        
        // Date formatters use mCurrentLocale rather than the AM/PM locale, so day and month names
        // follow the UI language even where AM/PM markers are forced to English.
        mEventItemTextualDateTimeFormat = new SimpleDateFormat(FORMAT_DATE_EVENT_ITEM_TEXTUAL, mCurrentLocale);
        mStatusBarDateFormat = new SimpleDateFormat(FORMAT_DATE_STATUS_BAR, mCurrentLocale);
        mGridHeaderDateFormat = new SimpleDateFormat(FORMAT_DATE_GRID_HORIZONTAL, mCurrentLocale);
        mEventItemDateFormat = new SimpleDateFormat(FORMAT_DATE_EVENT_ITEM, mCurrentLocale);
        mVerticalGridDateFormat = new SimpleDateFormat(FORMAT_DATE_GRID_VERTICAL_DATE, mCurrentLocale);
        mVerticalGridDateSelectionFormat = new SimpleDateFormat(FORMAT_DATE_GRID_VERTICAL_DATE_SELECTION, mCurrentLocale);
        mTmpDate1 = new Date();
        mTmpDate2 = new Date();
    }
    
    /**
     * Each formatter keeps the zone it had when created or last updated, so this must run after
     * the system time zone changes. getGridHeaderDateString builds its own formatter on every call
     * and does not depend on it.
     */
    public static void updateTimeZone()
    {
        // Use system default timezone
        TimeZone timezone = TimeZone.getDefault();
        mEventItemTimeFormat.setTimeZone(timezone);
        mEventItemTimeFormatAmPm.setTimeZone(timezone);
        mEventItemTextualDateTimeFormat.setTimeZone(timezone);
        mStatusBarDateFormat.setTimeZone(timezone);
        mGridHeaderDateFormat.setTimeZone(timezone);
        mGridHeaderItemTimeFormat.setTimeZone(timezone);
        mEventItemDateFormat.setTimeZone(timezone);
        mVerticalGridEventItemTimeFormatAmPm.setTimeZone(timezone);
        mVerticalGridDateSelectionFormat.setTimeZone(timezone);
        mVerticalGridDateFormat.setTimeZone(timezone);
        mVerticalGridHourItemTimeFormat.setTimeZone(timezone);
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Public API
    ///////////////////////////////////////////////////////////////////////////
    
    public static String getLocalizedStringByResourceId(int stringId)
    {
        // Null or empty lookups become "" so callers can concatenate results without null checks;
        // the key-based lookup and all the formatting methods rely on that.
        String appString = LocalizationUtils.getSharedInstance().getString(stringId);
        if (!TextUtils.isEmpty(appString))
        {
            return appString;
        }

        return "";
    }
    
    public static String getLocalizedStringByResourceKey(final String byKey)
    {
    	try{
    		// getIdentifier resolves the key as a string resource in the application package and
    		// gives 0 for an unknown name; any exception raised by the lookup is logged and turned
    		// into an empty string.
    		final int stringId = mLocalizedResources.getIdentifier(byKey, "string", ClientApplication.getSharedInstance().getPackageName());  
	        return ClientUiMapping.getLocalizedStringByResourceId(stringId);
    	}catch(Exception e){
    		Logger.log(e);
            return "";
    	}
    }
    
    // Returns the view id for action menu items
    public static int getIconIdByActionType(ActionMenuContentView.ActionType actionType)
    {
    	// Known actions map to fixed layout ids, and all five download states share the download
    	// button id. Any other action gets View.generateViewId, a new id on every call, so calling
    	// again for the same action does not give back an earlier view's id.
    	int buttonIconId;
		
    	switch (actionType){
			case WATCH:
				buttonIconId = R.id.watchButton;
				break;
				
			case WATCHLIST_ADD:
				buttonIconId = R.id.addToWatchListButton;
				break;
					
			case WATCHLIST_REMOVE:
				buttonIconId = R.id.removeFromWatchListButton;
				break;
					
			case TRAILER:
				buttonIconId = R.id.trailerButton;
				break;
					
			case FAVORITE_CHANNEL_ADD:
				buttonIconId = R.id.addToFavoriteButton;
				break;
					
			case FAVORITE_CHANNEL_REMOVE:
				buttonIconId = R.id.removeFromFavoriteButton;
				break;
					
			case RECORD_EVENT:
				buttonIconId = R.id.recordButton;
				break;

			case SERIES_RECORD:
				buttonIconId = R.id.seriesRecordButton;
				break;
					
			case MANAGE_RECORDING:
				buttonIconId = R.id.manageRecordingsButton;
				break;
					
			case EVENT_MORE_INFO:
				buttonIconId = R.id.moreInfoButton;
				break;
					
			case SUPPORT_VOD:
				buttonIconId = R.id.supportButton;
				break;

			case DOWNLOAD:
			case DOWNLOAD_COMPLETE:
			case DOWNLOAD_RESUME:
			case DOWNLOAD_QUEUED:
			case DOWNLOAD_PAUSE:
				buttonIconId = R.id.downloadButton;
				break;

			case PLAY:
				buttonIconId = R.id.playButton;
				break;
					
			case RESUME:
				buttonIconId = R.id.resumeButton;
				break;

			case RESTART:
				buttonIconId = R.id.restartButton;
				break;
					
			case LIVE_RESTART:
				buttonIconId = R.id.liveRestartButton;
				break;

			case LIVE_RESTART_RETURN_TO_LIVE:
				buttonIconId = R.id.returnToLiveButton;
				break;
			
			case CANCEL_BOOKING:
				buttonIconId = R.id.cancelBookingButton;
				break;

			case DELETE_RECORDING:
				buttonIconId = R.id.deleteRecordingButton;
				break;

			case RENT:
				buttonIconId = R.id.rentButton;				
				break;

			case RENT_BUNDLE:
				buttonIconId = R.id.rentBundleButton;
				break;

			case ADULT_UNBLOCK_SETTINGS:
				buttonIconId = R.id.unblockInSettingsButton;
				break;
				
			default:
				buttonIconId = View.generateViewId();
				break;
    	}
    	
    	return buttonIconId;
    }
    
    public static String getLocalizedErrorStringByResourceId(int stringId)
    {        
        // The message text comes from the dictionary key in slot 1, and a non-empty code in slot 0
        // is appended in brackets, so {"42", key} gives "<text> (42)". A missing resource or a
        // one-slot array throws before the assignment, is logged, and leaves the result empty.
        String appString = "";
        
    	try
    	{    		
    		String[] errorPairs = mLocalizedResources.getStringArray(stringId);
    		if (errorPairs != null)
    		{
    			String errorCode = errorPairs[NOTIFICATION_MESSAGE_ERROR_CODE];
    			appString = ClientUiMapping.getLocalizedStringByResourceKey(errorPairs[NOTIFICATION_MESSAGE_TEXT]);
    			appString = TextUtils.isEmpty(errorCode) ? appString : appString + " (" + errorCode + ")";
    		}
    		
    		return appString;
    	}
    	catch (Exception exc)
    	{    		
    		Logger.log(exc);
    	}

        return appString;
    }

    public static boolean getAllowNavigationByResourceId(int stringId)
    {
        // Defaults to true. When slot 2 exists and is non-null, the result is true only if it
        // reads "false" in any case, and false for any other text. A two-slot array throws, is
        // logged, and keeps the default.
        boolean allowNavigation = true;

        try
        {
            String[] errorPairs = mLocalizedResources.getStringArray(stringId);
            if(errorPairs != null && errorPairs[NOTIFICATION_MESSAGE_BLOCKING_ERROR] != null)
            {
                allowNavigation = "false".equalsIgnoreCase(errorPairs[NOTIFICATION_MESSAGE_BLOCKING_ERROR]);
            }
        }
        catch (Exception exc)
        {
            Logger.log(exc);
        }

        return allowNavigation;
    }

    public static void updateNotificationDescriptorByResourceId(int stringId, NotificationFactory.NotificationInfo notificationDescriptor)
    {
        // Fills the descriptor field by field: with a two-slot array the code and message are
        // written before slot 2 throws, so allowNavigation keeps its earlier value. The message is
        // rebuilt by getLocalizedErrorStringByResourceId, which reads the same array again.
        try
        {
            String[] errorPairs = mLocalizedResources.getStringArray(stringId);
            if (errorPairs != null)
            {
                notificationDescriptor.errorCode = errorPairs[NOTIFICATION_MESSAGE_ERROR_CODE];
                notificationDescriptor.message = getLocalizedErrorStringByResourceId(stringId);
                notificationDescriptor.allowNavigation = (errorPairs[NOTIFICATION_MESSAGE_BLOCKING_ERROR]!= null) ? "false".equalsIgnoreCase(errorPairs[NOTIFICATION_MESSAGE_BLOCKING_ERROR]) : true;

            }
        }
        catch (Exception exc)
        {
            Logger.log(exc);
        }
    }

    public static String getApplicationUILanguageName(String dmUILanguageName)
    {
        String result;

        // Empty input gives the not-available text and "none" the localized none text. Otherwise
        // the lower-cased code is looked up in uilanguageCodeMap when that map is non-empty,
        // falling back to the LocaleManager display name when the map has no entry or is empty.
        if (TextUtils.isEmpty(dmUILanguageName))
        {
            result = getLocalizedStringByResourceId(R.string.DIC_SETTINGS_LANG_NOT_AVAILABLE);
        }
        else
        {
            if ("none".equalsIgnoreCase(dmUILanguageName))
            {
                result =  getLocalizedStringByResourceId(R.string.DIC_NONE);    
            }
            else if(ClientUiCommon.uilanguageCodeMap.size() > 0)
            {
                result = ClientUiCommon.uilanguageCodeMap.get(dmUILanguageName.toLowerCase()) != null ?
                    ClientUiCommon.uilanguageCodeMap.get(dmUILanguageName.toLowerCase()) :
                    LocaleManager.getInstance().getDisplayName(dmUILanguageName);
            }
            else
            {
                result =
                    LocaleManager.getInstance().getDisplayName(dmUILanguageName);    
            }
        }
        
        return result;
    }

    public static String getLanguageByCode(String languageCode)
    {
    	// Chooses the naming source per call: a non-empty languageCodeMap means mapped names,
    	// where unmapped codes come back unchanged; an empty map means LocaleManager display
    	// names.
    	if (ClientUiCommon.languageCodeMap.size() > 0)
    	{
    		return getMappedLanguageName(languageCode);
    	}
    	else
    	{
    		return getLanguageName(languageCode);
    	}
    }

    public static String getMappedLanguageName(String languageCode)
    {
    	String result;
    	Map<String, String> languageCodeMap = ClientUiCommon.languageCodeMap;

        if (TextUtils.isEmpty(languageCode))
        {
            result = getLocalizedStringByResourceId(R.string.DIC_SETTINGS_LANG_NOT_AVAILABLE);
        }
        else
        {
            if ("none".equalsIgnoreCase(languageCode))
            {
                result =  getLocalizedStringByResourceId(R.string.DIC_NONE);    
            }
            else
            {
            	// Lookup uses the lower-cased code, so "ENG" and "eng" hit the same entry; a code
            	// with no entry is returned as given, in its original case.
            	result = languageCodeMap.get(languageCode.toLowerCase()) != null ? languageCodeMap.get(languageCode.toLowerCase()): languageCode;
            }
        }

        return result;
    }
    
    public static String getLanguageName(String languageCode)
    {
        String languageName;

        if (TextUtils.isEmpty(languageCode))
        {
            languageName = getLocalizedStringByResourceId(R.string.DIC_SETTINGS_LANG_NOT_AVAILABLE);
        }
        else
        {
            if ("none".equalsIgnoreCase(languageCode))
            {
                languageName = getLocalizedStringByResourceId(R.string.DIC_NONE);
            }           
            else
            {
                // The UI-language flag switches between LocaleManager.getLocalizedDisplayName and
                // getDisplayName; both receive the code unchanged.
                if (ClientUiCommon.enableUILanguageBasedConfiguration)
                {
                    languageName = LocaleManager.getInstance().getLocalizedDisplayName(languageCode);
                }
                else
                {
                    languageName = LocaleManager.getInstance().getDisplayName(languageCode);
                }
            }
        }

        return languageName;       
    }
    
    public static int getTimeTextColor(DmEvent event, DmChannel channel, int primaryColor)
    {
    	// The highlight colour applies only to a linear event on air now, on a non-null playable
    	// channel, and only when that colour is non-zero; a colour of 0 counts as unset and the
    	// primary colour is returned.
    	if (AppCache.getEventIsLinearEvent(event) && AppCache.getEventIsLinearCurrentlyBroadcasted(event) && channel != null && channel.isPlayable && ClientUiCommon.textColorsOnVideoEventTime.getColor() != 0)
    	{
    		return ClientUiCommon.textColorsOnVideoEventTime.getColor();
    	}
    	else
    	{
    		return primaryColor;
    	}
    }

    public static String getClosedCaptionsName(String text)
    {
    	// Empty or null text gives the literal "off", which is not taken from the dictionary.
    	return (TextUtils.isEmpty(text) ? "off" : text);
    }
    
    public static Bitmap getMainSectionIcon(NavigationBarView.MainSectionDescriptor mainSection, boolean isFocused)
    {
        // A null section gives null; otherwise focus picks the selected bitmap, so the result is
        // whatever that field holds, possibly null.
        if (mainSection == null)
        {
            return null;
        }
        else
        {
        	return isFocused ? mainSection.imageSelectedBitmap : mainSection.imageBitmap;
        }
    }
    
    //returns title of main navigation bar item
    public static String getMainSectionTitle(NavigationBarView.MainSectionDescriptor mainSection, TextPaint textPaint, int width)
    {
        // Title sources by section kind: a classification section uses its classification title;
        // an IA section tries, in order, its classification (only when both id and object exist),
        // a dictionary key, then the localization title whose language code equals LocaleManager's
        // default display code; other sections use their type's title resource.
        if (mainSection == null)
        {
            return "";
        }

        String mainMenuTitle = "";
        if (mainSection instanceof NavigationBarView.ClassificationMainSectionDescriptor)
        {
           final NavigationBarView.ClassificationMainSectionDescriptor classificationSection = (NavigationBarView.ClassificationMainSectionDescriptor)mainSection;
           mainMenuTitle = (classificationSection.classification != null) ? classificationSection.classification.title : "";
        }
        else if (mainSection instanceof NavigationBarView.IAMainSectionDescriptor){

        	final NavigationBarView.IAMainSectionDescriptor iaSection = (NavigationBarView.IAMainSectionDescriptor)mainSection;

        	if(iaSection.classificationId != null && iaSection.classification != null)
        	{
        		mainMenuTitle = iaSection.classification.title;
        	}
        	else if(iaSection.dictionaryId != null)
        	{
        		mainMenuTitle = getLocalizedStringByResourceKey(iaSection.dictionaryId);
        	}
        	else if(iaSection.localizationTitles != null && iaSection.localizationTitles.size() > 0)
        	{
        		String defaultLocale = LocaleManager.getDefaultDisplayCode();
        		
        		// Take the title for the default display language
        		for(int i = 0 ; i < iaSection.localizationTitles.size() ; i++)
        		{
        			// No matching language leaves the title empty, and an empty title skips the
        			// truncation below.
        			if(defaultLocale.equals(iaSection.localizationTitles.get(i).language_code))
        			{
        				mainMenuTitle = iaSection.localizationTitles.get(i).title;
        				break;
        			}
        		}
        	}
        }
        else
        {
            mainMenuTitle = getLocalizedStringByResourceId(mainSection.mainSectionType.titleResourceId);
        }

        // Truncation keeps one character fewer than fits so the ellipsis takes its place: a
        // 12-character title of which 8 fit becomes 7 characters plus the ellipsis. If only 0 or 1
        // characters fit, the title becomes empty rather than an ellipsis alone.
        if (textPaint != null && width > 0 && !TextUtils.isEmpty(mainMenuTitle)) {
        	int numChars = textPaint.breakText(mainMenuTitle, true, width, null);
        	
        	if (numChars < mainMenuTitle.length()) {
        		if (numChars > 1) {
        			return mainMenuTitle.substring(0, Math.max(numChars - 1, 0)) + GLYPH_ELLIPSIS;
        		}
        		else {
        			return "";
        		}
        	}
        	
        }

        return mainMenuTitle;
    }

    public static DmImage getChannelLogo(DmChannel channel, DmEvent event, String logotype)
    {
    	// An empty or null logo type means the regular type. Channel images are searched first;
    	// the event's channel images serve only when the channel is null or has no supported logo
    	// of that type.
    	if (logotype == null || logotype.isEmpty())
    	{
    		logotype = ClientUiCommon.ChannelLogoType.regular.name();
    	}
    	
    	DmImage logoImage = null;
    	
    	if (channel != null)
    	{
    		logoImage = getChannelLogoDmImage(channel.images, logotype);
    	}
    	
    	if (logoImage == null && event != null)
    	{
    		logoImage = getChannelLogoDmImage(event.channelImages, logotype);
    	}
    	
    	return logoImage;
    }

    private static DmImage getChannelLogoDmImage(List<DmImage> images, String logotype)
    {
        // Every image is checked without breaking out of the loop, so when several supported
        // images share the type, the last one in the list wins. The list must be non-null.
        DmImage logoImage = null;

        for (DmImage poster : images)
        {
        	if (ImageLoader.isSupportedMimeType(poster.mimeType) && poster.type.equals(logotype))
        	{
        		logoImage = poster;
        	}
        }

        return logoImage;
    }
    
    public static float getEventTitleLetterWidth(String eventTitle, TextPaint textPaint)
    {
    	// Measures only the first character, giving 0 for an empty or null title; the result is a
    	// per-letter width estimate, not the width of the whole title.
    	return (TextUtils.isEmpty(eventTitle)) ? 0 : textPaint.measureText(eventTitle, 0, 1);
    }
    
    public static String getEventTitleForRect(DmEvent event, TextPaint textPaint, float remSpace)
    {
    	// The paint and width are not consulted; the result is the title, or the localized
    	// no-title text for a null event or empty title.
    	if (event == null) {
    		return ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NO_TITLE_AVAILABLE);
    	}
    	else if (!TextUtils.isEmpty(event.title)) {
    		return event.title;
    	}
    	else {
    		return ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NO_TITLE_AVAILABLE);
    	}
    }

    public static String getEventEpisodeTitleForRect(DmEvent event, TextPaint textPaint, float remSpace)
    {
    	// Returns the episode title, or an empty string for a null event or missing episode title;
    	// no width limit is applied.
    	if (event == null) {
    		return "";
    	}
    	else if (!TextUtils.isEmpty(event.episodeTitle)) {
    		return event.episodeTitle;
    	}
    	else {
    		return "";
    	}
    }
    
    public static String getRectTextWithoutEllipsis(String text, TextPaint textPaint, float remSpace)
    {
    	// Estimates the fitting length by proportion, then corrects once: a 20-character string
    	// measuring 200 px in 100 px gives 20 / 2 + 0.5 = 10.5, so 10 characters; if those 10
    	// still measure over 100 px, 9 are kept. No ellipsis is added.
    	if (textPaint != null && remSpace > 0 && !TextUtils.isEmpty(text))
    	{
    		float lineWidth = textPaint.measureText(text);
    		float estimatedLength = text.length() / (lineWidth / remSpace) + 0.5f;
    		int headerNumChars = (int)(estimatedLength > text.length() ? text.length() : estimatedLength);
    		text = text.substring(0, headerNumChars);
    		if (textPaint.measureText(text, 0, text.length()) > remSpace)
    			text = text.substring(0, headerNumChars - 1);
    	}

        return text;
    }

    public static boolean isTextOverflowing(String text, TextPaint textPaint, float width)
    {
        // False whenever the paint is null, the width is not positive or the text is empty;
        // otherwise the full measured width is compared with the limit.
        boolean isOverflowing = false;
        
        if (textPaint != null && width > 0 && !TextUtils.isEmpty(text))
        {
            float textWidth = textPaint.measureText(text);
            if (textWidth > width)
            {
                isOverflowing = true;
            }
        }

        return isOverflowing;
    }

    public static String getEventTitle(DmEvent event, boolean showSeriesInfo, TextPaint textPaint, float remSpace)
    {
    	// Uses the configured event-title case from ClientUiCommon.
    	return getEventTitle(event, showSeriesInfo, textPaint, remSpace, ClientUiCommon.eventTitleCase);
    }
    
    public static String getEventTitle(DmEvent event, boolean showSeriesInfo, TextPaint textPaint, float remSpace, TextCase textCase)
    {
    	String eventTitle;

    	// A null event or empty title falls back to the localized no-title text, so the text is
    	// never empty before truncation.
    	if (event == null) {
    		eventTitle = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NO_TITLE_AVAILABLE);
    	}
    	else if (!TextUtils.isEmpty(event.title)) {
    		eventTitle = event.title;
    	}
    	else {
    		eventTitle = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NO_TITLE_AVAILABLE);
    	}
    	
    	if (showSeriesInfo)
    	{
    		// With series info the title becomes "<title> | <S>2 <E>5" for season 2, episode 5,
    		// using the partial form that drops the season for season items; case is then applied
    		// to the combined text.
    		String seriesEpisodeInfo = getEventSeriesInfoPartial(event);
    		if (!TextUtils.isEmpty(seriesEpisodeInfo))
    		{
    			eventTitle = eventTitle + " | " + seriesEpisodeInfo;
    		}
    	}
    	
    	eventTitle = TextCase.applyCase(textCase, eventTitle);
    	
    	// Truncation runs after the case change and before BidiUtils marks, so the marks never
    	// count against the width; a cut keeps one character fewer than breakText reports plus the
    	// ellipsis, or gives an empty string when at most one character fits.
    	if (textPaint != null && remSpace > 0 && !TextUtils.isEmpty(eventTitle))
    	{
    		int headerNumChars = textPaint.breakText(eventTitle, true, remSpace, null);
    		if (headerNumChars < eventTitle.length()) {
    			eventTitle = headerNumChars > 1 ? eventTitle.substring(0, headerNumChars - 1) + GLYPH_ELLIPSIS : "";
    		}
    	}

        return BidiUtils.applyRtlMarks(eventTitle);
    }
    
    public static String getSeriesCollapsedItemsCount(DmEvent event)
    {
    	if (event == null)
    		return "";
    	
    	String seasonInfo = "";
    	// Only the content types "season" and "episode" produce text. The count must be an Integer
    	// and picks the singular string when it is 1; 3 episodes formats DIC_SERIES_EPISODES_ASSET
    	// with "3". Formatting errors are logged and leave the text empty.
    	Object contentType = event.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE");
    	if(contentType instanceof String && TextUtils.equals((String)contentType, "season"))
    	{
    		Integer seasonCount = (Integer)event.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_COUNT");
    		if(seasonCount != null)
    		{
    			try
        		{
    				int singularVsPluralKey = (seasonCount == 1) ? R.string.DIC_SERIES_SEASON_ASSET : R.string.DIC_SERIES_SEASONS_ASSET;
    				seasonInfo = String.format(getLocalizedStringByResourceId(singularVsPluralKey), String.valueOf(seasonCount));
        		}
        		catch (Exception exc)
        		{
        			Logger.log(exc);
        		}
            }
    	}
    	else if(contentType instanceof String && TextUtils.equals((String)contentType, "episode"))
    	{
    		Integer episodeCount = (Integer)event.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_COUNT");
    		if(episodeCount != null)
    		{
    			try
        		{
    				int singularVsPluralKey = (episodeCount == 1) ? R.string.DIC_SERIES_EPISODE_ASSET : R.string.DIC_SERIES_EPISODES_ASSET;
    				seasonInfo = String.format(getLocalizedStringByResourceId(singularVsPluralKey), String.valueOf(episodeCount));
        		}
        		catch (Exception exc)
        		{
        			Logger.log(exc);
        		}
    		}
    	}
    	
        return updateEventTitleCase(seasonInfo);
    }
    
    public static String getEventSeriesEpisodeInfo(DmEvent event)
    {
    	if (event == null)
    		return "";
    	
    	String seriesEpisodeInfo = "";
    	// The episode number must be a String; any other type leaves the result empty, while a
    	// String gets the short episode prefix in front.
    	Object obj = event.extendedParams.get("EVENT_EXTENDED_PARAMS_EPISODE_NUMBER");
    	if (obj instanceof String)
    	{
    		seriesEpisodeInfo = (String)obj;
    		seriesEpisodeInfo = getLocalizedStringByResourceId(R.string.DIC_SERIES_EPISODE_SHORT) + seriesEpisodeInfo;
    	}

        return updateEventInfoCase(seriesEpisodeInfo);
    }
    
    public static String getEventSeriesSeasonInfo(DmEvent event)
    {
    	if (event == null)
    		return "";
    	
    	String seriesSeasonInfo = "";
    	Object obj = event.extendedParams.get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER");
    	if (obj instanceof String)
    		seriesSeasonInfo = (String)obj;

        // An empty season number gives an empty string; otherwise the season word and the number
        // are joined with a space.
        return updateEventInfoCase(seriesSeasonInfo.isEmpty() ? "" : getLocalizedStringByResourceId(R.string.DIC_SERIES_SEASON) + " " + seriesSeasonInfo);
    }

    public static String getEventSeriesInfoPartial(DmEvent event)
    {
        if (event == null)
            return "";

        String seriesEpisodeInfo = "";
        Object obj = event.extendedParams.get("EVENT_EXTENDED_PARAMS_EPISODE_NUMBER");
        if (obj instanceof String)
            seriesEpisodeInfo = (String) obj;

        String seriesSeasonInfo = "";
        obj = event.extendedParams.get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER");
        if (obj instanceof String)
            seriesSeasonInfo = (String) obj;

        StringBuilder builder = new StringBuilder();
        // The season is skipped for events that are themselves seasons, so a season item with
        // season 2 and episode 5 shows only "<E>5"; the space between parts is added only when
        // both are present.
        if(!TextUtils.isEmpty(seriesSeasonInfo) && !AppCache.getEventIsSeason(event)) {
            builder.append(getLocalizedStringByResourceId(R.string.DIC_SERIES_SEASON_SHORT)).append(seriesSeasonInfo);
        }

        if(!TextUtils.isEmpty(seriesEpisodeInfo)) {
            if(builder.length() > 0)
                builder.append(" ");
            builder.append(getLocalizedStringByResourceId(R.string.DIC_SERIES_EPISODE_SHORT)).append(seriesEpisodeInfo);
        }

        return updateEventInfoCase(builder.toString());
    }
    
    public static String getEventSeriesInfoFull(DmEvent event)
    {
    	if (event == null)
    		return "";
    	
    	String seriesEpisodeInfo = "";
    	Object obj = event.extendedParams.get("EVENT_EXTENDED_PARAMS_EPISODE_NUMBER");
    	if (obj instanceof String)
    		seriesEpisodeInfo = (String)obj;

    	String seriesSeasonInfo = "";
    	obj = event.extendedParams.get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER");
    	if (obj instanceof String)
    		seriesSeasonInfo = (String)obj;
    	
    	// Unlike getEventSeriesInfoPartial, this includes the season whenever it is known: season
    	// 2, episode 5 gives "<S>2 <E>5", and either part alone appears without a separator.
    	StringBuilder builder = new StringBuilder();
    	if(!TextUtils.isEmpty(seriesSeasonInfo))
    	{
        	builder.append(getLocalizedStringByResourceId(R.string.DIC_SERIES_SEASON_SHORT)).append(seriesSeasonInfo);
    		
    	}
    	if(!TextUtils.isEmpty(seriesEpisodeInfo))
    	{
    		if(builder.length() > 0)
    			builder.append(" ");
    		builder.append(getLocalizedStringByResourceId(R.string.DIC_SERIES_EPISODE_SHORT)).append(seriesEpisodeInfo);
    	}
    	
        return updateEventInfoCase(builder.toString());
    }

    /**
     * Returns the raw season number, or "" when absent or not a String; the event is dereferenced
     * directly and must be non-null.
     */
    public static String getEventSeriesNumber(DmEvent event) {

        String seasonNumber = "";
        Object obj = event.extendedParams.get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER");
        if (obj instanceof String)
            seasonNumber = (String)obj;
        return seasonNumber;
    }

    /**
     * Raw episode-number counterpart of getEventSeriesNumber, with the same non-null precondition
     * on the event.
     */
    public static String getEventEpisodeNumber(DmEvent event) {

        String episodeNumber = "";
        Object obj = event.extendedParams.get("EVENT_EXTENDED_PARAMS_EPISODE_NUMBER");
        if (obj instanceof String)
            episodeNumber = (String)obj;
        return episodeNumber;
    }

    public static String getEventGenre(DmEvent event, TextPaint textPaint, float remSpace)
    {
    	if (event == null)
    		return "";
    	
    	// Genres arrive as one "!"-separated string and only the first is shown, so "Drama!Comedy"
    	// gives "Drama". Case and BidiUtils marks are applied before measuring, and a cut follows
    	// the same keep-one-fewer rule as titles.
    	String genres = (String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_GENRES");
    	String genresText = updateEventEditorialInfoCase(TextUtils.isEmpty(genres) ? "" : genres.split("!")[0]);
    	
    	// Sanity checks and measure title
		if (textPaint != null && remSpace > 0 && !TextUtils.isEmpty(genresText))
		{
			int headerNumChars = textPaint.breakText(genresText, true, remSpace, null);
    		if (headerNumChars < genresText.length())
    		{
                if (headerNumChars > 1)
                {
                	genresText = genresText.substring(0, Math.max(headerNumChars - 1, 0)) + GLYPH_ELLIPSIS;                    
                }
                else
                {
                	genresText = "";
                }
    		}
		}

		return genresText;
    }

    public static List<String> getEventGenres(DmEvent event)
    {
    	if (event == null)
    		return new ArrayList<String>();
    	
    	// Case is applied to the whole string before splitting on "!"; an absent or empty value
    	// yields a new empty list.
    	String genres = updateEventEditorialInfoCase((String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_GENRES"));
    	return (!TextUtils.isEmpty(genres) ? new ArrayList<String>(Arrays.asList(genres.split("!"))) : new ArrayList<String>());
    }

    public static String getEventProductionLocation(DmEvent event)
    {
    	if (event == null)
    		return "";
    	
    	String productionLocation = updateEventEditorialInfoCase((String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_PRODUCTION_LOCATION"));
    	// Multiple locations are joined for display by turning each "!" into " | ", so "FR!IT"
    	// becomes "FR | IT".
    	productionLocation = !TextUtils.isEmpty(productionLocation) ? productionLocation.replaceAll("!", " | ") : "";
		
		return productionLocation;
    }
    
    public static String getEventProductionYear(DmEvent event)
    {
    	if (event == null)
    		return "";
    	
	   	// Only a positive Integer yields text; a missing, zero or negative year gives an empty
	   	// string.
	   	return (((Integer)event.extendedParams.get("EVENT_EXTENDED_PARAMS_PRODUCTION_YEAR") != null) && (Integer)event.extendedParams.get("EVENT_EXTENDED_PARAMS_PRODUCTION_YEAR") > 0 ) ? "" + (Integer)event.extendedParams.get("EVENT_EXTENDED_PARAMS_PRODUCTION_YEAR") : "";
    }
    
    public static String getEventStarRating(DmEvent event)
    {
        if (event == null)
            return "";

        // Yields five glyphs in all for ratings from 0 up: rating 3 gives three full and two
        // empty, rating 9 is capped at five full, and a missing rating gives five empty.
        Integer starRating = (Integer)event.extendedParams.get("EVENT_EXTENDED_PARAMS_STAR_RATING");
        int starRatingCount = starRating != null ? Math.min(starRating.intValue(), MAX_STAR_RATING) : 0;
        int emptyStarRatingCount = MAX_STAR_RATING - starRatingCount;
        return GlyphUtils.repeatGlyph(GLYPH_FAVORITE_FULL, starRatingCount) +
               GlyphUtils.repeatGlyph(GLYPH_FAVORITE_EMPTY, emptyStarRatingCount);
    }
    
    public static String getEventTileTime(DmEvent event)
	{
    	if (event == null)
    		return "";
    	
    	// Linear, live-restart and catch-up events show a clock range; VOD assets show their
    	// duration; library items show a range or, once ended, their duration; any other kind of
    	// event gives an empty string.
    	if (AppCache.getEventIsLinearEvent(event) || AppCache.getEventIsLiveRestart(event) || AppCache.getEventIsCatchup(event))
    	{
    		// A zero start time or duration means there is no schedule to show, so the result is
    		// empty.
    		if (event.startTime == 0 || event.duration == 0)
    			return "";

    		mTmpDate1.setTime(event.startTime);
    		mTmpDate2.setTime(event.startTime + event.duration);
    		
    		long currentTimeUTC = ClockService.getInstance().getCurrentTime();
    		
    		String timeToFormat = BidiUtils.applyLtrMarks(mEventItemTimeFormat.format(mTmpDate1) + " - " + mEventItemTimeFormatAmPm.format(mTmpDate2)).toUpperCase();
    		
    		// Today's events and every catch-up event show just the range; the next calendar day
    		// (86400000 ms, one day, after today's start) gets a localized tomorrow word; anything
    		// else is prefixed with the textual date, such as "Tue 6 Jan".
    		if (Clock.getDayStart(event.startTime) == Clock.getDayStart(currentTimeUTC) || AppCache.getEventIsCatchup(event)){
    			return BidiUtils.applyRtlMarks(timeToFormat);					
			}
			else if (Clock.getDayStart(event.startTime) == Clock.getDayStart(currentTimeUTC) + 86400000L) {
				final String timeStringLTR = mEventItemTimeFormat.format(mTmpDate1) + " - " + mEventItemTimeFormatAmPm.format(mTmpDate2);
				// In RTL the range comes first with the tomorrow word after it; in LTR the word
				// leads the range.
				if(BidiUtils.isRtl()){
					return timeStringLTR.toUpperCase() + BidiUtils.applyLtrMarks(" - " + getLocalizedStringByResourceId(R.string.DIC_TOMORROW));
				}else{
					return BidiUtils.applyLtrMarks(getLocalizedStringByResourceId(R.string.DIC_TOMORROW) + " - ") + timeStringLTR.toUpperCase();
				}
			}else{
				return 	mEventItemTextualDateTimeFormat.format(mTmpDate1) + " - " + timeToFormat;
			}
    	}
    	else if (AppCache.getEventIsVodAsset(event))
    	{
    		return getEvenTimeDuration(event);
    	}
    	else if (AppCache.getEventIsLibraryItem(event))
		{
			if (event.startTime == 0 || event.duration == 0) {
				return "";
			}
    		
    		mTmpDate1.setTime(event.startTime);
    		mTmpDate2.setTime(event.startTime + event.duration);
    		
    		// The booking state decides the form: ended bookings show their duration; booked or
    		// in-progress ones use today or tomorrow wording; any other state, and other days,
    		// fall through to the dated form at the end.
    		LibraryUtils.BookingState bookingState = LibraryUtils.getEventBookingState(event);
    		if (bookingState == LibraryUtils.BookingState.ENDED)
    		{
    			return getEvenTimeDuration(event);
    		}
    		else
    		{
    			String timeText = BidiUtils.applyLtrMarks(mEventItemTimeFormat.format(mTmpDate1) + " - " + mEventItemTimeFormatAmPm.format(mTmpDate2));
    			if (bookingState == LibraryUtils.BookingState.BOOKED || bookingState == LibraryUtils.BookingState.IN_PROGRESS)
    			{
	    			long currentTimeUTC = ClockService.getInstance().getCurrentTime();
	    			if (Clock.getDayStart(event.startTime) == Clock.getDayStart(currentTimeUTC))
	    			{						
						return timeText;
	    			}
	    			else if (Clock.getDayStart(event.startTime) == (Clock.getDayStart(currentTimeUTC) + 86400000L))
	    			{
	    				String tomorrow = getLocalizedStringByResourceId(R.string.DIC_TOMORROW);
						if (BidiUtils.isRtl()) {
							return BidiUtils.applyLtrMarks(mEventItemTimeFormat.format(mTmpDate1) + " - " + mEventItemTimeFormatAmPm.format(mTmpDate2) + " - " + tomorrow).toUpperCase();
						}
						else {
							return BidiUtils.applyLtrMarks(tomorrow + " - ") + (mEventItemTimeFormat.format(mTmpDate1) + " - " + mEventItemTimeFormatAmPm.format(mTmpDate2)).toUpperCase();
						}
	    			}
    			}
    				
    			// Not today or tomorrow
    			return mEventItemTextualDateTimeFormat.format(mTmpDate1) + " - " + timeText;
    		}
		}
    	
    	return "";
	}
    
    /**
     * Same classification as getEventTileTime, but the tomorrow word always leads regardless of
     * layout direction, VOD and ended items use getEventDuration, and the paint and width are not
     * consulted.
     */
    public static String getEventTime(DmEvent event, TextPaint textPaint, float remSpace)
	{
    	if (event == null)
    		return "";
    	
    	if (AppCache.getEventIsLinearEvent(event) || AppCache.getEventIsLiveRestart(event) || AppCache.getEventIsCatchup(event))
    	{
    		if (event.startTime == 0 || event.duration == 0) {
    			return "";
    		}
    		else
    		{
        		mTmpDate1.setTime(event.startTime);
        		mTmpDate2.setTime(event.startTime + event.duration);
        		
        		long currentTimeUTC = ClockService.getInstance().getCurrentTime();
        		
    			String timeText = BidiUtils.applyLtrMarks(mEventItemTimeFormat.format(mTmpDate1) + " - " + mEventItemTimeFormatAmPm.format(mTmpDate2));
    			timeText = timeText.toUpperCase();
    			if (Clock.getDayStart(event.startTime) == Clock.getDayStart(currentTimeUTC) || AppCache.getEventIsCatchup(event))
    				return BidiUtils.applyRtlMarks(timeText);
    			else if (Clock.getDayStart(event.startTime) == (Clock.getDayStart(currentTimeUTC) + 86400000L))
    				return getLocalizedStringByResourceId(R.string.DIC_TOMORROW) + " - " + timeText;
    			else
    			{
    				// Auto-localized date
    				return mEventItemTextualDateTimeFormat.format(mTmpDate1) + " - " + timeText;
    			}
        	}
		} else if (AppCache.getEventIsVodAsset(event)) {
			return getEventDuration(event);
		} else if (AppCache.getEventIsLibraryItem(event)) {
			if (event.startTime == 0 || event.duration == 0) {
				return "";
			}

			mTmpDate1.setTime(event.startTime);
			mTmpDate2.setTime(event.startTime + event.duration);

			LibraryUtils.BookingState bookingState = LibraryUtils.getEventBookingState(event);
			if (bookingState == LibraryUtils.BookingState.ENDED)
			{
				return getEventDuration(event);
			}

			String timeText = BidiUtils.applyLtrMarks(mEventItemTimeFormat.format(mTmpDate1) + " - " + mEventItemTimeFormatAmPm.format(mTmpDate2));
			if (bookingState == LibraryUtils.BookingState.BOOKED || bookingState == LibraryUtils.BookingState.IN_PROGRESS)
			{
				long currentTimeUTC = ClockService.getInstance().getCurrentTime();
				if (Clock.getDayStart(event.startTime) == Clock.getDayStart(currentTimeUTC))
					return timeText;
				else if (Clock.getDayStart(event.startTime) == (Clock.getDayStart(currentTimeUTC) + 86400000L))
					return getLocalizedStringByResourceId(R.string.DIC_TOMORROW) + " - " + timeText;
			}

			// Not today or tomorrow
			return mEventItemTextualDateTimeFormat.format(mTmpDate1) + " - " + timeText;
		} else{
    		return "";
    	}
	}

    /**
     * Hour mode splits the duration into hours and leftover minutes: 5,400,000 ms gives 1 hour 30
     * minutes with the singular hour word, 7,500,000 ms gives 2 hours 5 minutes with the plural.
     * Otherwise total minutes are shown. Zero duration gives an empty string.
     */
    public static String  getEvenTimeDuration(DmEvent event){
        if (event == null || event.duration == 0)
            return "";
            
        String timeDuration="";
        if (AppConfig.quirks_showTimeInHourFormat)
        {
            long hours = TimeUnit.MILLISECONDS.toHours(event.duration);
            long millisRemaining = event.duration - TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millisRemaining);
            
            if (hours > 1) {
                timeDuration = BidiUtils.applyLtrMarks(hours + " " + getLocalizedStringByResourceId(R.string.DIC_HOURS)) + " " + minutes + " " + getLocalizedStringByResourceId(R.string.DIC_MINUTES_SHORT);
            }
            else if (hours == 1) {
                timeDuration = BidiUtils.applyLtrMarks(hours + " " + getLocalizedStringByResourceId(R.string.DIC_HOUR)) + " " + minutes + " " + getLocalizedStringByResourceId(R.string.DIC_MINUTES_SHORT);
            }
            else {
                timeDuration = BidiUtils.applyLtrMarks(minutes + " " + getLocalizedStringByResourceId(R.string.DIC_MINUTES_SHORT));
            }
            
        }
        else
        {
        	// Minutes mode: in RTL the unit word comes before the number, in LTR after it, each
        	// wrapped in BidiUtils marks and upper-cased.
        	if (BidiUtils.isRtl()){
            	    timeDuration = BidiUtils.applyRtlMarks(BidiUtils.applyLtrMarks(getLocalizedStringByResourceId(R.string.DIC_MINUTES_SHORT) + " ") + TimeUnit.MILLISECONDS.toMinutes(event.duration)).toUpperCase();  // Forcing localization to LTR representation
            }else{
                    timeDuration = BidiUtils.applyRtlMarks(TimeUnit.MILLISECONDS.toMinutes(event.duration) + " " + BidiUtils.applyLtrMarks(getLocalizedStringByResourceId(R.string.DIC_MINUTES_SHORT))).toUpperCase();  // Forcing localization to LTR representation
            }
        }
        return BidiUtils.applyRtlMarks(timeDuration); 
    }
    

    public static String getVerticalGridEventTime(DmEvent event, TextPaint textPaint, float remSpace)
	{
    	// Only linear events with a start time get a value, formatted with the vertical-grid time
    	// format and passed through BidiUtils.applyLtrMarks; the end time is not shown.
    	if (event == null) {
    		return "";
    	}
    	
    	if (AppCache.getEventIsLinearEvent(event))
    	{
    		if (event.startTime == 0) {
    			return "";
    		}
    		else
    		{
        		mTmpDate1.setTime(event.startTime);
    			String timeText = mVerticalGridEventItemTimeFormatAmPm.format(mTmpDate1);
    			return BidiUtils.applyLtrMarks(timeText);}
    	}
    	else {
    		return "";
    	}
	}
    
    /**
     * These take epoch milliseconds directly, since DateFormat.format accepts a Number, so no
     * scratch Date is needed.
     */
    public static String getVerticalGridHourTimeFormat(long timeUTC) {
        return BidiUtils.applyLtrMarks(mVerticalGridHourItemTimeFormat.format(timeUTC));
    }
    
    public static String getVerticalGridDateFormat(long timeUTC) {
        return mVerticalGridDateFormat.format(timeUTC);
    }

    
    public static String getVerticalGridDateSelectionFormat(long timeUTC) {
        return mVerticalGridDateSelectionFormat.format(timeUTC);
    }
    
    public static String getEventExpirationDuration(DmEvent event)
    {
        if (event == null)
            return "";

    	// The expiry is an epoch-millisecond Long; an absent, non-positive or already past value
    	// gives an empty string.
    	Long expirationDate = (Long)event.extendedParams.get("EVENT_EXTENDED_PARAMS_ASSET_EXPIRATION_DATE");
        if (expirationDate == null || expirationDate <= 0) {
        	return "";
        }

     	long currentTime = ClockService.getInstance().getCurrentTime();
     	if (currentTime > expirationDate) {
    		return "";
    	}
    		
    	long expirationTime = expirationDate - currentTime;
    	// Remaining time splits into whole days, hours and minutes: 2 days 3 hours 15 minutes left
    	// gives "<retention> 2 <days> 3 <hours> 15 <min>". More than 30 whole days gives nothing,
    	// zero-valued parts are left out, and under a minute leaves only the retention label.
    	long expirationDays = expirationTime / (1000*60*60*24);
    	long expirationHours = (expirationTime % (1000*60*60*24)) / (1000*60*60);
    	long expirationMinutes = (expirationTime % (1000*60*60)) / (1000*60);
    	
    	// Only shown within 30 days of expiration
    	if (expirationDays > 30) {
    		return "";
    	}
    			
    	String retentionString = getLocalizedStringByResourceId(R.string.DIC_RECORDING_RETENTION);
    	
    	if (expirationDays >= 1) {
    		retentionString = retentionString + " " + expirationDays + " " + getLocalizedStringByResourceId(expirationDays == 1 ? R.string.DIC_DAY : R.string.DIC_DAYS);
    	}

    	if (expirationHours >= 1) {
    		retentionString = retentionString + " " + expirationHours + " " + getLocalizedStringByResourceId(expirationHours == 1 ? R.string.DIC_HOUR : R.string.DIC_HOURS);
    	}		
    			
    	if (expirationMinutes > 0) {
    		retentionString = retentionString + " " + expirationMinutes + " " + getLocalizedStringByResourceId(R.string.DIC_MINUTES_SHORT);
    		return updateEventInfoCase(retentionString);
    	}
    	else {
            return updateEventInfoCase(retentionString);
    	}
    }
    
    public static String getEventParentalRatingUnicode(DmEvent event)
    {
        String parentalRating = "";
        if (event == null || event.extendedParams.get("EVENT_EXTENDED_PARAMS_PARENTAL_RATING") == null)
            return "";
            
        // The rating is known to be non-null here because of the check above, so 0 and non-zero
        // ratings take separate paths below.
        Integer ratingInt = ((Integer)event.extendedParams.get("EVENT_EXTENDED_PARAMS_PARENTAL_RATING") != null) ? (Integer)event.extendedParams.get("EVENT_EXTENDED_PARAMS_PARENTAL_RATING") :  ParentalControlUtils.getSharedInstance().getDefaultParentalRating();

        int ratingId = ratingInt;
        List<ParentalControlUtils.ParentalRatingPolicyDescriptor> ratingPolicies = ParentalControlUtils.getSharedInstance().getParentalRatingPolicies();
        // Rating 0 returns the name of the first OFF-type policy when the zero-to-off quirk is
        // set, or an empty string if there is none; without the quirk it stays empty.
        if (ratingId == 0) {
            if (AppConfig.quirks_linkParentalRatingZeroToOff) {
                for (int i = 0; i < ratingPolicies.size(); i++) {
                    ParentalControlUtils.ParentalRatingPolicyDescriptor policy = ratingPolicies.get(i);
                    if (policy.getType() == ParentalControlUtils.ParentalRatingPolicyType.OFF) {
                        return ratingPolicies.get(i).getName();
                    }
                }
            }
            else {
                parentalRating = "";
            }
        }
        else if (parentalRatingMap != null && !parentalRatingMap.isEmpty() && !TextUtils.isEmpty(parentalRatingMap.get(String.valueOf(ratingId)))) {
            parentalRating = parentalRatingMap.get(String.valueOf(ratingId));
        }
        else {
            // Under this quirk a copy of the policies is sorted by threshold, ascending; a rating
            // below the lowest threshold gets the localized OFF text, otherwise the first policy
            // whose threshold is at least the rating names it. With thresholds 7, 12, 16, 18,
            // rating 14 picks the 16 policy and rating 20 leaves the text empty.
            if (AppConfig.quirks_projectYES) {
                // Sort the policies by rating threshold before use

                List<ParentalControlUtils.ParentalRatingPolicyDescriptor> ratingPolicyList = new ArrayList<ParentalControlUtils.ParentalRatingPolicyDescriptor>();
                for (final ParentalControlUtils.ParentalRatingPolicyDescriptor ratingPolicy : ratingPolicies) {
                    ratingPolicyList.add(ratingPolicy);
                }
                Collections.sort(ratingPolicyList, new Comparator<ParentalControlUtils.ParentalRatingPolicyDescriptor>() {
                    @Override
                    public int compare(final ParentalControlUtils.ParentalRatingPolicyDescriptor policy1, final ParentalControlUtils.ParentalRatingPolicyDescriptor policy2) {
                        return policy1.getRatingThreshold() - policy2.getRatingThreshold();
                    }
                });
                if (ratingId < ratingPolicyList.get(0).getRatingThreshold()) {
                    parentalRating = getLocalizedStringByResourceId(R.string.DIC_SETTINGS_PARENTAL_CONTROLS_RATING_OFF);
                }
                else {
                    // Pick the first policy whose threshold covers the rating
                    for (int i = 0; (i <= ratingPolicyList.size() - 1); i++) {
                        if (ratingId <= ratingPolicyList.get(i).getRatingThreshold()) {
                            parentalRating = ratingPolicyList.get(i).getName();
                            break;
                        }
                    }
                }

            }
            else {
                // Here the policies keep their given order and are scanned from the end, returning
                // the last one in list order whose threshold is at least the rating; with
                // thresholds listed 7, 12, 16, 18, rating 14 returns the 18 policy.
                for (int i = ratingPolicies.size() - 1; i >= 0; i--) {
                    ParentalControlUtils.ParentalRatingPolicyDescriptor policy = ratingPolicies.get(i);
                    if (ratingId <= policy.getRatingThreshold()) {
                        return ratingPolicies.get(i).getName();
                    }
                }
            }
        }

        return parentalRating;
    }
    
    public static String getEventParentalRating(DmEvent event)
    {
    	if (event == null)
    		return "";
    	
    	String parentalRating = "";
		// A missing rating is replaced by ParentalControlUtils' default rating before any check.
		Integer ratingInt = (Integer) event.extendedParams.get("EVENT_EXTENDED_PARAMS_PARENTAL_RATING");

		ratingInt = (ratingInt != null) ? ratingInt : ParentalControlUtils.getSharedInstance().getDefaultParentalRating();

		// With this quirk rating 0 is shown too; otherwise only positive ratings produce text, and
		// zero or negative ones give an empty string.
		if (AppConfig.quirks_projectKD && ratingInt >= 0) {

    		parentalRating = String.format(getLocalizedStringByResourceId(R.string.DIC_PARENTAL_RATING_FORMAT), "" + ratingInt);
        	return updateEventInfoCase(parentalRating);
    	}
    	
        if (ratingInt > 0) {
        	parentalRating = String.format(getLocalizedStringByResourceId(R.string.DIC_PARENTAL_RATING_FORMAT), "" + ratingInt);
        }
        else {
        	return "";
        }

        return updateEventInfoCase(parentalRating);
    }
    
    public static String getEventDuration(DmEvent event)
    {
    	// Same hour and minute split as getEvenTimeDuration, without BidiUtils marks and with case
    	// applied only in minutes mode: 5,400,000 ms gives "1 <hour> 30 <min>" or "90 <min>".
    	if (event == null || event.duration == 0)
    		return "";
    	else
    	{
    		String timeDuration;
            if (AppConfig.quirks_showTimeInHourFormat)
            {
                long hours = TimeUnit.MILLISECONDS.toHours(event.duration);
                long millisRemaining = event.duration - TimeUnit.HOURS.toMillis(hours);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisRemaining);
                if (hours > 1)
                {
                	timeDuration = hours + " " + getLocalizedStringByResourceId(R.string.DIC_HOURS) + " " + minutes + " " + getLocalizedStringByResourceId(R.string.DIC_MINUTES_SHORT);
                }
                else if (hours == 1)
                {
                	timeDuration = hours + " " + getLocalizedStringByResourceId(R.string.DIC_HOUR) + " " + minutes + " " + getLocalizedStringByResourceId(R.string.DIC_MINUTES_SHORT);
                }
                else
                {
                	timeDuration = minutes + " " + getLocalizedStringByResourceId(R.string.DIC_MINUTES_SHORT);                	
                }
            }
            else
            {   
                timeDuration = updateEventInfoCase(TimeUnit.MILLISECONDS.toMinutes(event.duration) + " " + getLocalizedStringByResourceId(R.string.DIC_MINUTES_SHORT));
            }
            
            return timeDuration; 
    	}
    }
    
    public static String getEventDurationFromTime(long timeDuration)
    {
    	// Same as getEventDuration for a raw millisecond value rather than an event's duration; 0
    	// gives an empty string.
    	if (timeDuration == 0) {
    		return "";
    	}
    	else
    	{
            String durationTime;
            if (AppConfig.quirks_showTimeInHourFormat)
            {
                long hours = TimeUnit.MILLISECONDS.toHours(timeDuration);
                long millisRemaining = timeDuration - TimeUnit.HOURS.toMillis(hours);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisRemaining);
                if (hours > 1)
                {
                	durationTime = hours + " " + getLocalizedStringByResourceId(R.string.DIC_HOURS) + " " + minutes + " " + getLocalizedStringByResourceId(R.string.DIC_MINUTES_SHORT);
                }
                else if (hours == 1)
                {
                	durationTime = hours + " " + getLocalizedStringByResourceId(R.string.DIC_HOUR) + " " + minutes + " " + getLocalizedStringByResourceId(R.string.DIC_MINUTES_SHORT);
                }
                else
                {
                	durationTime = minutes + " " + getLocalizedStringByResourceId(R.string.DIC_MINUTES_SHORT);                	
                }
            }
            else
            {   
                durationTime = updateEventInfoCase(TimeUnit.MILLISECONDS.toMinutes(timeDuration) + " " + getLocalizedStringByResourceId(R.string.DIC_MINUTES_SHORT));
            }
            return durationTime; 
    	}
    }
    
    public static String getEventVideoFormat(DmEvent event)
    {
    	if (event == null)
    		return "";

    	// Returns the raw format string, for example "HD", or an empty string; getEventAllIcons
    	// compares it with "hd" ignoring case.
    	String format = (String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_VIDEO_FORMAT");
    	format = TextUtils.isEmpty(format) ? "" : format;
    	return format;
    }
    
    public static String getEventAudioFormat(DmEvent event)
    {
    	if (event == null)
    		return "";

    	String format = (String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_AUDIO_FORMAT");
    	// Default case and BidiUtils marks are applied before the empty check; getEventAllIcons
    	// then looks for "DOLBY" in the upper-cased result.
    	format = BidiUtils.applyRtlMarks(TextCase.applyCase(ClientUiCommon.defaultCase, format));

    	format = TextUtils.isEmpty(format) ? "" : format;
    	return format;
    }

    // Converts language codes to display names
    public static List<String> convertLanguageCodes(List<String> codes)
    {
    	// Each code is replaced by its dictionary name when one is found and kept as given
    	// otherwise, so the list keeps its size and order; the input list must be non-null.
    	List<String> retList = new ArrayList<String>(codes.size());
    	for(String code:codes)
    	{
    		String name = getDicLanguageByKey(code);
    		if (!TextUtils.isEmpty(name))
    			retList.add(name);
    		else
    			retList.add(code);
    	}
    	return retList;
    }
    
    public static String getDicLanguageByKey(final String lang) {
    	
    	final Map<String, String> displayCodes = LocaleManager.getDisplayCodes();
    	// Looks first for a dictionary entry named from the upper-cased code, so "fre" looks up
    	// DIC_SETTINGS_LANG_FRE. Without one, LocaleManager's display name for the lower-cased
    	// code is used, and a code with no display name gives an empty string.
    	final String defaultDisplay = ClientUiMapping.getLocalizedStringByResourceKey("DIC_SETTINGS_LANG_" + lang.toUpperCase());
    	String result = defaultDisplay;
    	if (TextUtils.isEmpty(result)) {
    		String val = displayCodes.get(lang.toLowerCase());
    		final String valLower = val;
    		
        	// Tries every code that shares that display name, ignoring case, and takes the first
        	// whose dictionary entry exists; if none has one, the display name itself is returned.
        	// The code must be non-null.
        	if (val != null){
        		// Look for another code with the same display name that has a localized entry
        		for (final Map.Entry<String, String> match: displayCodes.entrySet()){
        			if(valLower == null || !valLower.equalsIgnoreCase(match.getValue().toString())){
        				continue;
        			}

    				result = ClientUiMapping.getLocalizedStringByResourceKey("DIC_SETTINGS_LANG_" + match.getKey().toString().toUpperCase());
        			if (!TextUtils.isEmpty(result)){
        				break;
        			}
    			}
        		
        		if (TextUtils.isEmpty(result)){
            		result =  displayCodes.get(lang.toLowerCase());
        		}
        	}else{
        		result = "";
        	}
    	}
    	
    	return result;
    }
    
    // List of names, not keys
    public static List<String> getEventAudioLanguages(DmEvent event)
    {
    	if (event == null)
    		return new ArrayList<String>();
    	
    	// Languages arrive as one "!"-separated string of codes; they are converted to names, and
    	// updateEventInfoList returns a fresh copy without case or direction changes.
    	String languages = (String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_AUDIO_LANGUAGES");
		return updateEventInfoList(convertLanguageCodes(!TextUtils.isEmpty(languages) ? new ArrayList<String>(Arrays.asList(languages.split("!"))) : new ArrayList<String>()));
    }

    // List of names, not keys
    public static List<String> getEventSubtitlesLanguages(DmEvent event)
    {
    	if (event == null)
    		return new ArrayList<String>();
    	
		// Same conversion as the audio languages, read from the subtitle key.
		String languages = (String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_SUBTITLES_LANGUAGES");
		return updateEventInfoList(convertLanguageCodes(!TextUtils.isEmpty(languages) ? new ArrayList<String>(Arrays.asList(languages.split("!"))) : new ArrayList<String>()));
    }
    
    public static List<String> getEventDirectors(DmEvent event)
    {
    	if (event == null)
    		return new ArrayList<String>();
    	
    	String directors = updateEventEditorialInfoCase((String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_DIRECTORS"));
    	// Splitting on \s*! also drops whitespace just before each separator, so "A !B" gives
    	// ["A", "B"]; whitespace after a separator stays on the next name.
    	List<String> listDirectors = (!TextUtils.isEmpty(directors)) ? new ArrayList<String>(Arrays.asList(directors.split("\\s*!"))) : new ArrayList<String>();
    	return listDirectors;
    	
    }
    
    public static List<String> getEventActors(DmEvent event)
    {
    	if (event == null)
    		return new ArrayList<String>();
    	
    	String actors = updateEventEditorialInfoCase((String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_ACTORS"));
    	List<String> listActors = (!TextUtils.isEmpty(actors)) ? new ArrayList<String>(Arrays.asList(actors.split("\\s*!"))) : new ArrayList<String>();
    	return listActors;
    }
    
    public static String getEventLongSynopsis(DmEvent event)
    {
    	if (event == null)
    		return "";
    	
    	String synopsis;
        // Adult-flagged events with the filter on get the restricted-content text instead of any
        // synopsis; otherwise the long synopsis is used, falling back to the plain one.
        if (isAdultFilterEnabled(event))
        {
    		synopsis = getLocalizedStringByResourceId(R.string.DIC_SYNOPSIS_RESTRICTED_CONTENT);
        }
        else
        {
        	synopsis = (String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_LONG_SYNOPSIS");
        	synopsis = TextUtils.isEmpty(synopsis) ? (String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_SYNOPSIS") : synopsis;
        }
		
        if (TextUtils.isEmpty(synopsis))
            return "";
        
        return updateEventEditorialInfoCase(synopsis);
    }
    
    public static String getEventShortSynopsis(DmEvent event)
    {
    	if (event == null)
    		return "";
    	
    	String shortSynopsis;
        // The short synopsis has no fallback to the other synopsis keys, so a missing one gives an
        // empty string.
        if (isAdultFilterEnabled(event))
        {
    		shortSynopsis = getLocalizedStringByResourceId(R.string.DIC_SYNOPSIS_RESTRICTED_CONTENT);
        }
        else
        {
            shortSynopsis = (String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_SHORT_SYNOPSIS");
        }

        if(TextUtils.isEmpty(shortSynopsis))
        {
            return "";
        }

        return updateEventEditorialInfoCase(shortSynopsis);
    }

    public static String getEventSynopsis(DmEvent event)
    {
    	if (event == null)
    		return "";
    	
    	// Not subject to the adult filter, unlike the long and short synopsis getters.
    	String eventSynopsis = (String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_SYNOPSIS");
    	
    	if (TextUtils.isEmpty(eventSynopsis))
    		return "";
    	
    	return updateEventEditorialInfoCase(eventSynopsis);
    }

    public static String getChannelSynopsis(DmChannel channel)
    {
    	if (channel == null)
    		return "";
    	
    	String channelSynopsis = channel.getSynopsis();
    	if (TextUtils.isEmpty(channelSynopsis))
    		return "";
    	
    	return updateEventEditorialInfoCase(channelSynopsis);
    }
    
    public static String getEventIcons(DmChannel channel, DmEvent event, TextPaint textPaint, int showAsModel, boolean shouldShowrestartIcon)
    {
    	if (event == null)
    		return "";

    	String iconsString = "";

    	// A booked or in-progress recording shows the record glyph; the restart glyph is added
    	// only when no record glyph was and the caller asks for it, so the result holds at most
    	// one glyph.
    	switch (LibraryUtils.getEventBookingState(event)) {
    	case BOOKED:
    	case IN_PROGRESS:
			iconsString += GLYPH_RECORD_FULL;
    		break;
		default:
			break;
    	}
        
		if (TextUtils.isEmpty(iconsString) && shouldShowrestartIcon)
		{
			if(AppCache.getEventIsLinearEvent(event) && AppCache.getEventIsRestartable(event) && AppCache.getEventIsLinearCurrentlyBroadcasted(event))
			{
				iconsString += GLYPH_RESTART;
			}
		}

        return iconsString;
    }
    
    public static String getEventAllIcons(DmChannel channel, DmEvent event, TextPaint textPaint, int showAsModel, boolean shouldShowrestartIcon, List<String> priorityList)
    {
    	if (event == null)
    		return "";

        // A null list means the default order including content advisories. Icons are joined with
        // commas in priority-list order, so restart then HD gives GLYPH_RESTART + "," +
        // GLYPH_VIDEO_HD.
        if (priorityList == null) {
            priorityList = DEFAULT_ICON_PRIORITY_LIST;
        }

        String iconsString = "";
        for (String icon : priorityList)
        {
            switch (icon)
            {
                case EVENT_ICON_RESTART:
                {
                    // Restart needs a linear, restartable event on air now, plus the caller's
                    // flag.
                    if ((AppCache.getEventIsLinearEvent(event) && AppCache.getEventIsRestartable(event) && AppCache.getEventIsLinearCurrentlyBroadcasted(event)))
                    {
                        if (shouldShowrestartIcon)
                            iconsString += TextUtils.isEmpty(iconsString) ? GLYPH_RESTART : "," + GLYPH_RESTART;
                    }
                }
                break;

                case EVENT_ICON_RECORDING:
                {
                	if (ClientUiCommon.enableDVR)
                	{
                        // Recordings count only with DVR enabled and a booked or in-progress
                        // state; season and all-episodes bookings show the series glyph,
                        // standalone or NONE bookings the single one.
                        switch (LibraryUtils.getEventBookingState(event))
                        {
                        case IN_PROGRESS:
                        case BOOKED:
                        	
                        	switch (LibraryUtils.getEventBookingType(event))
                        	{
                        	case SEASON:
                        	case ALL_EPISODES:
                                iconsString += TextUtils.isEmpty(iconsString) ? GLYPH_SERIES_RECORD_FULL : "," + GLYPH_SERIES_RECORD_FULL;
                        		break;
                        		
                        	case STANDALONE:                        		
                        	case NONE:
                                iconsString += TextUtils.isEmpty(iconsString) ? GLYPH_RECORD_FULL : "," + GLYPH_RECORD_FULL;
                        		break;

                        	default:
                        		break;
                        	}
                        	
                            break;
                            
                        default:
                            break;
                        }
                	}
                }
                break;

                case EVENT_ICON_PARENTAL_RATING:
                {
                    String parentalRatingIcon = getEventParentalRatingUnicode(event);
                    // The rating text itself is added, not a glyph, and only when the
                    // parental-rating status quirk is on.
                    if (!TextUtils.isEmpty(parentalRatingIcon) && AppConfig.quirks_parentalRatingStatus)
                    {
                        iconsString += TextUtils.isEmpty(iconsString) ? parentalRatingIcon : "," + parentalRatingIcon;
                    }
                }
                break;

                case EVENT_ICON_VIDEO_FORMAT:
                {
                    String videoFormat = getEventVideoFormat(event);
                    if (TextUtils.equals(videoFormat.toUpperCase(), "hd".toUpperCase()))
                    {
                        iconsString += TextUtils.isEmpty(iconsString) ? GLYPH_VIDEO_HD : "," + GLYPH_VIDEO_HD;
                    }
                }
                break;

                case EVENT_ICON_AUDIO_FORMAT:
                {
                    String audioFormat = getEventAudioFormat(event);
                    if (audioFormat.toUpperCase().contains("DOLBY"))
                    {
                        iconsString += TextUtils.isEmpty(iconsString) ? GLYPH_AUDIO_DOLBY : "," + GLYPH_AUDIO_DOLBY;
                    }
                }
                break;

                case EVENT_ICON_UNSUBSCRIBED:
                {
                	// Unsubscribed applies to linear, catch-up and library items whose channel
                	// AppCache reports as not subscribed.
                	if (AppCache.getEventIsLinearEvent(event) || AppCache.getEventIsCatchup(event) || AppCache.getEventIsLibraryItem(event))
                	{
	                	if (!AppCache.getSharedInstance().isChannelSubscribed(channel, event))
	                	{
		                	iconsString +=  TextUtils.isEmpty(iconsString) ? GLYPH_UNSUBSCRIBED : "," + GLYPH_UNSUBSCRIBED;
	                	}
                	}
                }
                break;

                case EVENT_ICON_CONTENT_ADVISOR:
                {
                    // Each advisory flag maps to localized text (V, L, S, C) or a literal "G", and
                    // unknown flags add nothing. The texts are concatenated with no separator and
                    // added as one comma-separated entry.
                    if (event.contentAdvisories != null && !event.contentAdvisories.isEmpty())
                    {
                        String contentAdvisoriesString = "";
                        for (DmContentAdvisory advisory : event.contentAdvisories)
                        {
                            if (advisory.advisoryFlag != null)
                            {
                                contentAdvisoriesString += getContentAdvisoriesString(advisory.advisoryFlag);
                            }
                        }
                        iconsString += TextUtils.isEmpty(iconsString) ? contentAdvisoriesString : "," + contentAdvisoriesString;
                    }
                }
                break;
            }
        }
        return iconsString;
    }

    /**
     * Fixed order: restart, recording, parental rating, video format, audio format, unsubscribed,
     * then content advisor when requested; a new list is built on every call.
     */
    public static List<String> getDefaultIconPriorityList(boolean appendContentAdvisor)
    {
        List<String> listIcons = new ArrayList<String>();

        listIcons.add(EVENT_ICON_RESTART);
        listIcons.add(EVENT_ICON_RECORDING);
        listIcons.add(EVENT_ICON_PARENTAL_RATING);
        listIcons.add(EVENT_ICON_VIDEO_FORMAT);
        listIcons.add(EVENT_ICON_AUDIO_FORMAT);
        listIcons.add(EVENT_ICON_UNSUBSCRIBED);
        if (appendContentAdvisor)
        {
            listIcons.add(EVENT_ICON_CONTENT_ADVISOR);
        }

        return listIcons;
    }

    public static String getChannelName(DmChannel channel, DmEvent event, TextPaint textPaint, int remSpace)
    {
    	String channelName = "";
		// The channel's own name wins over the event's channel name; both empty gives an empty
		// string.
		if (channel != null && !TextUtils.isEmpty(channel.name)) {
			channelName = channel.name;
		}
		else if (event != null && !TextUtils.isEmpty(event.channelName)) {
			channelName = event.channelName;
		}
    	
    	channelName = TextCase.applyCase(ClientUiCommon.eventTitleCase, channelName);
    	
    	// Sanity checks and measure title
		if (textPaint != null && remSpace > 0 && !TextUtils.isEmpty(channelName))
		{
			// Unlike the title helpers, the ellipsis is appended whenever text is cut: if five
			// characters fit the result is four plus the ellipsis, and if one or none fit it is
			// the ellipsis alone.
			int headerNumChars = textPaint.breakText(channelName, true, remSpace, null);
    		if (headerNumChars < channelName.length()) {
    			channelName =  channelName.substring(0, Math.max(headerNumChars - 1, 0)) + GLYPH_ELLIPSIS;
    		}
		}

        return channelName;
    }
    
    public static String getChannelNameNoEllipsis(DmChannel channel, DmEvent event, TextPaint textPaint, int remSpace)
    {
         // Same name choice and case as getChannelName, with no truncation; the paint and width
         // are not used.
         String channelName = "";
         if (channel != null && !TextUtils.isEmpty(channel.name)) {
             channelName = channel.name;
         }
         else if (event != null && !TextUtils.isEmpty(event.channelName)) {
             channelName = event.channelName;
         }
        
         channelName = TextCase.applyCase(ClientUiCommon.eventTitleCase, channelName);
            return channelName;
    }

    public static String getChannelNumber(DmChannel channel, DmEvent event)
    {
    	// Only positive numbers are shown, the channel's first and then the event's; the quirk
    	// hides channel numbers entirely.
    	if(!AppConfig.quirks_disableChannelNumbers)
    	{
    		if (channel != null && channel.number > 0) {
    			return "" + channel.number;
    		}
    		else if (event != null && event.channelNumber > 0) {
    			return "" + event.channelNumber;
    		}
    	}
    	return "";
    }

    public static String getChannelIcons(DmChannel channel, DmEvent event, TextPaint textPaint, int remSpace)
    {
    	return "";
    }
    
    public static String getChannelFavoriteIcon(DmChannel channel, DmEvent event, TextPaint textPaint, int remSpace, boolean isEpgContentView)
	{
    	String iconsString = "";
    	// In EPG content views non-favourites get the empty favourite glyph; elsewhere they get
    	// nothing, and favourites always get the full glyph.
    	if (AppConfig.quirks_disableFeatureFavoriteChannels) {
    		return iconsString;
    	}
    	else if (channel == null) {
    		return iconsString;
    	}
    	else
    	{
    		if (isEpgContentView) {
        		iconsString = AppCache.getChannelIsFavoriteChannel(channel) ? GLYPH_FAVORITE_FULL : GLYPH_FAVORITE_EMPTY;
    		}
    		else {
        		iconsString = AppCache.getChannelIsFavoriteChannel(channel) ? GLYPH_FAVORITE_FULL : "";
    		}
    	}
		
		return iconsString;
	}
    
    public static String getEventOfferPriceAndCurrency(DmEvent event)
    {
        if (event == null) {
            return "";
        }

        String currency = null;
        String price = "";
        PurchaseOffers.OfferList tOffersList = null;

        // Offer lists are checked in priority TVOD, then bundle, then SVOD, and the first offer of
        // the chosen list is priced. getBundleOffersList also gives unlabeled bundle offers a
        // default label, so this call can change the event's offers.
        if (ClientUiMapping.getTvodOffersList(event).offers.size() > 0) {
            tOffersList = ClientUiMapping.getTvodOffersList(event);
        } else {
            if (ClientUiMapping.getBundleOffersList(event).offers.size() > 0) {
                tOffersList = ClientUiMapping.getBundleOffersList(event);
            } else {
                tOffersList = ClientUiMapping.getSvodOffersList(event);

            }
        }
        if (tOffersList != null && tOffersList.offers.size() > 0) {
            currency = tOffersList.offers.get(0).getCurrency();
            // With advanced purchase on, the price is formatted in English and a non-empty
            // currency gets a trailing space, as in "EUR 1,234.5"; otherwise the currency is glued
            // to the offer's display price.
            if (AdvancedPurchase.getSharedInstance().isAdvancedPurchaseEnabled()) {
                price = getPriceInEnglish(tOffersList.offers.get(0).getPrice());
                currency = TextUtils.isEmpty(currency) ? "" : currency + " ";
            } else {
                price = String.valueOf(tOffersList.offers.get(0).getDisplayPrice());
            }
        }
        return (currency == null ? "" : currency) + price;
    }

    private static String getPriceInEnglish(final double price) {
        // Whole values go through String.valueOf, so 12.0 stays "12.0"; other values use English
        // grouping and at most two decimals, so 1234.5 gives "1,234.5".
        if((int) price == price)
            return String.valueOf(price);
        NumberFormat format  = NumberFormat.getInstance(Locale.ENGLISH);
        format.setMaximumFractionDigits(2);
        return  format.format(price);
    }
    
    public static String getStatusBarDate(long timeUTC) {
        // Uses the shared scratch date and status-bar format, giving text like "Tuesday 6
        // January".
        mTmpDate1.setTime(timeUTC);
        return mStatusBarDateFormat.format(mTmpDate1);
    }

    public static String getGridHeaderDateString(long timeUTC) {
    	// Builds a fresh formatter per call with the LocaleManager display locale and the current
    	// default time zone, so it does not depend on updateTimeZone.
    	TimeZone timeZone = TimeZone.getDefault();
    	Date date = new Date();
    	date.setTime(timeUTC);
    	SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_DATE_GRID_HORIZONTAL, new Locale(LocaleManager.getDefaultDisplayCode()));
    	dateFormat.setTimeZone(timeZone);
        return dateFormat.format(date);
    }
    
    public static String getGridHeaderItemTimeString(long timeUTC) {
    	mTmpDate1.setTime(timeUTC);
        return mGridHeaderItemTimeFormat.format(mTmpDate1);
    }

    public static Boolean isImagePoster(DmImage image)
    {
    	// Portrait means strictly taller than wide; square images and null count as not poster.
    	boolean retVal = false;
    	
    	if (image == null) {
    		return false;
    	}
    	else
    	{
    		// If image.height > image.width => POSTER 
    		if ( image.height > image.width ) {
    			retVal = true;
    		}
    		else {
    			retVal = false;
    		}
    	}
    	
    	return retVal;
    }
    
    public static DmImage getEventThumbnail(DmEvent event, boolean retrieveLargest)
    {
        // Passes a throwaway flag, so the caller cannot tell whether the fallback orientation was
        // used.
        return getEventThumbnail(event, retrieveLargest, new AtomicBoolean());
    }

    // Returns the largest image of the requested orientation (poster when retrieveLargest is true).
    // If there is none, the largest supported image is returned and the out flag is set.
    public static DmImage getEventThumbnail(DmEvent event, boolean retrieveLargest, AtomicBoolean outFellBackToNotPreferredOrientation)
    {
    	if (event == null) {
    		return null;
    	}
    	else
    	{
    		// First pass: the largest-area supported image of the wanted orientation, portrait
    		// when retrieveLargest is true, landscape or square otherwise; zero-area images never
    		// win because the area must exceed the running maximum, which starts at 0.
    		int largestPixelsDim = 0, fallbackPixelsDim = 0;
            DmImage largestImage = null;
            for (DmImage image : event.images) {
                if (ImageLoader.isSupportedMimeType(image.mimeType) && (( retrieveLargest && isImagePoster(image)) || (!retrieveLargest && !isImagePoster(image))) && image.height*image.width > largestPixelsDim) {
                    largestPixelsDim = image.height*image.width;
                    largestImage =  image;
                }
            }

            // Finding no such image sets the flag, even if the second pass then finds nothing and
            // null is returned.
            if (largestImage == null)
            {
                // Notify that we are using fallback image
                outFellBackToNotPreferredOrientation.set(true);

            	for (DmImage image : event.images)
                {
            		// We'll get biggest possible images available
                    if (ImageLoader.isSupportedMimeType(image.mimeType))
                    {
                        // The second pass takes the first supported image of any orientation, then
                        // replaces it only with a strictly larger area, so ties keep the earlier
                        // image.
                        if (largestImage == null) {
                            fallbackPixelsDim = image.height*image.width;
                        }
                        else {
                            if (image.height*image.width > fallbackPixelsDim) {
                                fallbackPixelsDim = image.height*image.width;
                            } else {
                                continue;
                            }
                        }
                        largestImage = image;
                    }
                }
            }

            return largestImage;
    	}
    }
    
    public static DmImage getChannelPoster(DmChannel channel, boolean retrieveLargest)
    {
        int pixelsDim = 0;
        DmImage largestImage = null;
        if( channel == null )
            return null;

        for(DmImage image : channel.images) {
        	// Only supported images typed "poster" with the wanted orientation are considered, and
        	// the largest area wins.
        	if (ImageLoader.isSupportedMimeType(image.mimeType) && image.type.equals("poster") && (( retrieveLargest && isImagePoster(image)) || (!retrieveLargest && !isImagePoster(image))) && image.height*image.width > pixelsDim )
      		{
                largestImage =  image;
				pixelsDim = image.height*image.width;
      		}
        }
        
        DmImage toReturn = null;
        // Without an orientation match, the first supported poster-typed image in list order is
        // returned whatever its size or shape, or null if there is none.
        if (largestImage == null)
        {// either the highest is unsupported mime-type (like svg)
            for(DmImage image : channel.images)
            {
                if (ImageLoader.isSupportedMimeType(image.mimeType) && image.type.equals("poster"))
                {
                    toReturn = image;
                    break;
                }
            }
        }
        else
        {
        	 toReturn = largestImage;
        }
        return toReturn;
    }
    
    public static String getStoreClassificationTitle(DmStoreClassification storeClassification)
    {
    	if (storeClassification == null) {
    		return "";
    	}
    	else
    	{
	        return TextCase.applyCase(ClientUiCommon.eventTitleCase, storeClassification.title);
    	}
    }
    
    public static DmImage getStoreClassificationThumbnail(DmStoreClassification storeClassification)
    {
        int highestPixelDimension = 0;
        DmImage largestImage = null;
        if (storeClassification == null) {
            return null;
        }

        for (DmImage image : storeClassification.images)
        {
            // Picks the landscape image (strictly wider than tall) with the greatest height; if
            // none exists, the first supported image of any shape is returned.
            if (ImageLoader.isSupportedMimeType(image.mimeType) && image.height < image.width && image.height > highestPixelDimension)
            {
                largestImage = image;
                highestPixelDimension = image.height;
            }
        }
        
        DmImage toReturn = null;
        if (largestImage == null)
        {// either the highest is unsupported mime-type (like svg)
            for (DmImage image : storeClassification.images)
            {
                if (ImageLoader.isSupportedMimeType(image.mimeType))
                {
                    toReturn = image;
                    break;
                }
            }
        }
        else
        {
             toReturn = largestImage;

        }
        return toReturn;
    }

    public static int divideTextToLines(String text, TextPaint textPaint, int overallWidth, int numLines, String[] outLines)
    {
        // Returns 0 without writing anything on empty text, a null paint or array, non-positive
        // width, negative line count, or an array shorter than the requested lines; a line count
        // of 0 also gives 0.
        if (TextUtils.isEmpty(text) || textPaint == null || overallWidth <= 0 || numLines < 0 || outLines == null || outLines.length <= 0 || outLines.length < numLines)
        {
            return 0;
        }
        
        // A hyphen followed by a letter or digit gets a space after it, so "well-known" becomes
        // "well- known" and can break after the dash; output lines come from this modified text.
        String toProcess = text;
        // Handle dash appropriately
        toProcess = toProcess.replaceAll("-(\\d|\\w)", "- $1");
        // Proposed fit
        int stringOffset = 0;
        // Fills lines until numLines or the text runs out, skipping leading whitespace before each
        // one; the return value is the number of lines written, and array slots past it keep their
        // old contents.
        int linesAcquired = 0;
        int lineBreakIndicatorChars = 1;	// for ... sign
        for (; linesAcquired < numLines && stringOffset < toProcess.length(); linesAcquired++)
        {
            // Do not enter empty (whitespace indicated) lines
            for ( ; stringOffset < toProcess.length() && Character.isWhitespace(toProcess.charAt(stringOffset)); stringOffset++);

            // Out of text marker
            if (stringOffset >= toProcess.length())
            	break;

            // Select substring used for final calculations
        	String substrToCheck = stringOffset != 0 ? toProcess.substring(stringOffset) : toProcess;
			
        	// Calculate break position
        	int numChars = textPaint.breakText(substrToCheck, 0, substrToCheck.length(), true, overallWidth, null);

            // Avoid checking last line break, but simply append result
            if (linesAcquired < numLines - 1)
            {
            	// Refine newLine break and add result
                String outLine = WordUtils.wrap(substrToCheck, numChars, "\n", true);
            	// For non-final lines, breakText gives how many characters fit and WordUtils.wrap
            	// at that width moves the break to a word boundary, wrapping long words too; only
            	// the part before the first newline is kept, and the offset advances by its
            	// length.
            	int carriageReturnIdx = outLine.indexOf('\n');
            	if (carriageReturnIdx > 0) {
            		outLine = outLine.substring(0, carriageReturnIdx);
                }
                
                // Append txt line
            	outLines[linesAcquired] = outLine;
                
                // Advance offset to next line
                stringOffset += outLine.length();
            }
            // Last line: append it and cap it with an ellipsis if needed
            else
            {
            	// Check if last line is okay to be appended
            	if (stringOffset + numChars < toProcess.length())
            	{
            		// We have to accomodate for smaller string
                	outLines[linesAcquired] = substrToCheck.substring(0, numChars - lineBreakIndicatorChars) + GLYPH_ELLIPSIS;
            	}
            	else
            	{
                	// On the final line, text left over beyond numChars is cut one character short
                	// and capped with the ellipsis; when everything remaining fits it is written
                	// whole.
                	outLines[linesAcquired] = substrToCheck;
            	}
            }
        }

        return linesAcquired;
    }
    
    /**
     * Editorial case from ClientUiCommon plus BidiUtils.applyRtlMarks; used for series, duration,
     * rating and retention texts.
     */
    private static String updateEventInfoCase(String eventInfo) {
        return BidiUtils.applyRtlMarks(TextCase.applyCase(ClientUiCommon.editorialInfoCase, eventInfo));
    }

    /**
     * Uses the event-title case instead of the editorial case; applied to collapsed-item counts.
     */
    private static String updateEventTitleCase(String eventTitle) {
        return BidiUtils.applyRtlMarks(TextCase.applyCase(ClientUiCommon.eventTitleCase, eventTitle));
    }

    /**
     * Used for synopses, genres, credits and production details.
     */
    private static String updateEventEditorialInfoCase(String eventInfo) {
        return BidiUtils.applyRtlMarks(TextCase.applyCase(ClientUiCommon.editorialInfoCase, eventInfo));
    }
    
    private static String updateEventInfoCaseLTR(String eventInfo) {
        return BidiUtils.applyLtrMarks(TextCase.applyCase(ClientUiCommon.editorialInfoCase, eventInfo));
    }
    
    /**
     * Applies the single-string variant to each item, producing a new list of the same size.
     */
    private static List<String> updateEventEditorialInfoCase(List<String> eventInfo) {
    	
        List<String> newList = new ArrayList<String>(eventInfo.size());
        for (String item : eventInfo) {
            newList.add(updateEventEditorialInfoCase(item));
        }
        return newList;
    }
    
    /**
     * Returns a shallow copy with no case or direction changes.
     */
    private static List<String> updateEventInfoList(List<String> eventInfo) {
        List<String> newList = new ArrayList<String>(eventInfo.size());
        for (String item : eventInfo) {
            newList.add(item);
        }
        return newList;
    }
    
    private static Locale getAmPmLocale()
    {
    	// AM/PM text is English under the western-digit quirk or when the current locale's
    	// language is Hebrew; otherwise the current locale is used.
    	if (AppConfig.quirks_show_numeric_digit_in_western)
    	{
    		return Locale.ENGLISH;
    	}
    	else
    	{
        	return LocaleManager.isHebrew(mCurrentLocale.getLanguage()) ? Locale.ENGLISH : mCurrentLocale;    		
    	}
    }
    
    private static String getContentAdvisoriesString(String advisory)
    {
        String resultAdvisories = "";
        // Unknown flags give an empty string; "G" is returned literally rather than from the
        // dictionary.
        switch(advisory)
        {
            case "V" : resultAdvisories = getLocalizedStringByResourceId(R.string.DIC_CONTENT_ADVISORY_VIOLENCE);
                break;
            case "L" : resultAdvisories = getLocalizedStringByResourceId(R.string.DIC_CONTENT_ADVISORY_OFFENDINGLANGUAGE);
                break;
            case "S" : resultAdvisories = getLocalizedStringByResourceId(R.string.DIC_CONTENT_ADVISORY_SEXUALCONTENT);
                break;
            case "C" : resultAdvisories = getLocalizedStringByResourceId(R.string.DIC_CONTENT_ADVISORY_OFFENDINGCONTENT);
                break;
            case "G" : resultAdvisories = "G";
                break;
        }

        return resultAdvisories;
    }
    
    public static boolean isEventAdult(DmEvent event)
    {
    	// The flag is read only when the key is present and must then be a Boolean; an absent key
    	// or null event gives false.
    	if (event != null && event.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_IS_ADULT"))
    	{
    		return (Boolean)event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_ADULT");
    	}

		return false;
    }

    public static boolean isEventErotic(DmEvent event)
    {
    	if (event != null && event.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_IS_EROTIC"))
    	{
    		return (Boolean)event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_EROTIC");
    	}
    	
    	return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Adult content
    ///////////////////////////////////////////////////////////////////////////
    public static void setOnAdultFilterChange(IAdultFilterListener listener)
    {
    	// Replaces any earlier listener; only one is kept at a time.
    	iAdultFilterListener = listener;
    }
    
    public static IAdultFilterListener iAdultFilterListener = null;

    public static boolean isAdultFilterEnabled(DmEvent event)
    {
    	// Either event flag marks the content, but the application-wide adult filter setting must
    	// also be on for the filter to apply.
    	return (ClientUiMapping.isEventAdult(event) || ClientUiMapping.isEventErotic(event)) && ClientApplication.getSharedInstance().getAdultFilterEnabled();
    }

    public static String getAccessIdentifierByStringResourceId(int stringId)
    {
    	// Reads the string straight from Resources, bypassing LocalizationUtils; failures are
    	// logged and give an empty string.
    	try
    	{
    		return mLocalizedResources.getString(stringId);
    	}
    	catch (Exception exc)
    	{
    		Logger.log(exc);
    	}

        return "";
    }
    
    public static String getAppVersion(){
        String naString = "";
    	try
    	{
            final InfoHolder.MetaInfo metaInfo = InfoHolder.getInfo();
            naString = metaInfo!=null ? metaInfo.getLanguage():"";
    	}
    	catch (Exception exc)
    	{
    		Logger.log(exc);
    	}
        
        return naString;
    }

    public static String getDeviceId(){
        String naString = "";
        try
        {
            final InfoHolder.MetaInfo metaInfo = InfoHolder.getInfo();
            naString = metaInfo!=null ? metaInfo.getTitle():"";
        }
        catch (Exception exc)
        {
            Logger.log(exc);
        }

        return naString;
    }

    public static String getHouseholdId(){
        String naString = "";
        try
        {
            final InfoHolder.MetaInfo metaInfo = InfoHolder.getInfo();
            naString = metaInfo!=null ? metaInfo.getDescription():"";
        }
        catch (Exception exc)
        {
            Logger.log(exc);
        }

        return naString;
    }
    
    public static void startPlaybackInActionMenu(DmChannel channel, DmEvent event, boolean shouldPauseBufferingUI)
    {
    	if (event == null) {
    		return;
    	}
    	else if (channel == null)
    	{
    		// A missing channel is resolved from the event through AppCache before the playability
    		// check.
    		channel = AppCache.getSharedInstance().maybeGetChannelFromEvent(event);
    	}

        // Playback starts only for a linear event on air now on a playable channel, and only when
        // the player-in-action-menu quirk and the caller's flag are both set.
        boolean shoulldStartPlayback = AppCache.getEventIsLinearEvent(event) && isEventPlayable(channel, event) && AppCache.getEventIsLinearCurrentlyBroadcasted(event);

        if (AppConfig.quirks_showPlayerInActionMenu && shouldPauseBufferingUI && shoulldStartPlayback)
        {
        	PlaybackUtils.getSharedInstance().playChannel(channel, event);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Purchase offers
    ///////////////////////////////////////////////////////////////////////////
    
    public static PurchaseOffers.OfferList getTvodOffersList(DmEvent event)
    {
        // Builds a new list holding the same offer objects whose type equals TVOD in any case; a
        // null event or missing purchases gives an empty list, never null.
        PurchaseOffers.OfferList tvodOffersList = new PurchaseOffers.OfferList();
        PurchaseOffers.OfferList list = null;
        if(event!=null){
            list = (PurchaseOffers.OfferList)event.extendedParams.get("EVENT_EXTENDED_PARAMS_PURCHASES");
        }
        if (list!=null) {
            for (int index = 0; index < list.offers.size(); index++) {
                if ("TVOD".equalsIgnoreCase(list.offers.get(index).getType())) {
                    tvodOffersList.offers.add(list.offers.get(index));
                }
            }
        }
        return tvodOffersList;
    }

    public static PurchaseOffers.OfferList getSvodOffersList(DmEvent event) 
    {
        // Same filtering, keeping SVOD offers.
        PurchaseOffers.OfferList svodOffersList = new PurchaseOffers.OfferList();
        PurchaseOffers.OfferList list = null;
        if(event!=null){
            list = (PurchaseOffers.OfferList)event.extendedParams.get("EVENT_EXTENDED_PARAMS_PURCHASES");
        }
        if (list != null) {
            for (int index = 0; index < list.offers.size(); index++) {
                if ("SVOD".equalsIgnoreCase(list.offers.get(index).getType())) {
                    svodOffersList.offers.add(list.offers.get(index));
                }
            }
        }
        return svodOffersList;
    }
    public static PurchaseOffers.OfferList getBundleOffersList(DmEvent event)
    {
        PurchaseOffers.OfferList bundleOffersList = new PurchaseOffers.OfferList();
        PurchaseOffers.OfferList list = null;
        
        if(event!=null){
            list = (PurchaseOffers.OfferList)event.extendedParams.get("EVENT_EXTENDED_PARAMS_PURCHASES");
        }
        
        if (list!=null) {
            for (int index = 0; index < list.offers.size(); index++) {
                if ("BUNDLE".equalsIgnoreCase(list.offers.get(index).getType())) {
                    bundleOffersList.offers.add(list.offers.get(index));
                    // Besides filtering, this writes a default label into the event's own bundle
                    // offers when their label is empty, so later reads of the event's purchases
                    // see it.
                    if(TextUtils.isEmpty(list.offers.get(index).label)) {
                        list.offers.get(index).label = "Rent For";
                    }
                }
            }
        }
        return bundleOffersList;
    }

    // Utility for fast reference to custom font face
    public static boolean isCustomFontEnabled() {
    	// True when any of the listed custom-font quirk flags is set; getRegularCustomFontTypeface
    	// also checks one flag that this list does not include.
    	return AppConfig.quirks_customFontFace
    			|| AppConfig.quirks_customFontFaceSkyNZ
                || AppConfig.quirks_customFontFaceMonsterrat
                || AppConfig.quirks_customFontFaceCairo
                || AppConfig.quirks_customFontFaceGigaTV;
    }

    public static Typeface getRegularCustomFontTypeface() {
    	// The first set flag in this order decides; all but one return the custom regular face and
    	// the remaining one the bold face. With no flag set the result is null.
    	if (AppConfig.quirks_customFontFace) {
    		return ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.CUSTOM_REGULAR);
    	}
    	else if (AppConfig.quirks_customFontFaceMonsterrat) {
    		return ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.CUSTOM_REGULAR);
    	}
    	else if (AppConfig.quirks_customFontFaceCairo) {
    		return ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.CUSTOM_REGULAR);
    	}
    	else if (AppConfig.quirks_customFontFaceGigaTV) {
    		return ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.CUSTOM_REGULAR);
    	}
        else if (AppConfig.quirks_customFontFaceMobily) {
            return ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.CUSTOM_REGULAR);
        }
    	else if (AppConfig.quirks_customFontFaceSkyNZ) {
    		return ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.CUSTOM_BOLD);
    	}
    	else {
    		return null;
    	}    	
    }
    
    public static Typeface getSelectedCustomFontTypeface() {
        // Same first-match scheme with a different order and weights, returning the medium,
        // regular or bold face by flag, and null when none is set.
        if (AppConfig.quirks_customFontFaceMobily) {
            return ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.CUSTOM_MEDIUM);
        }
    	else if (AppConfig.quirks_customFontFace) {
    		return ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.CUSTOM_REGULAR);
    	}
    	else if (AppConfig.quirks_customFontFaceMonsterrat) {
    		return ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.CUSTOM_BOLD);
    	}
    	else if (AppConfig.quirks_customFontFaceCairo) {
    		return ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.CUSTOM_BOLD);
    	}
    	else if (AppConfig.quirks_customFontFaceSkyNZ) {
    		return ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.CUSTOM_BOLD);
    	}
    	else if (AppConfig.quirks_customFontFaceGigaTV) {
    		return ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.CUSTOM_BOLD);
    	}
    	else {
    		return null;
    	}
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Utilities
    ///////////////////////////////////////////////////////////////////////////
    public static boolean isEventPlayable(DmChannel channel, DmEvent event)
    {
		boolean isEventEntitled = AppCache.getIsEventEntitled(event);
		boolean isOPPV = AppCache.getIsOPPV(channel);
		// For an OPPV channel only the event's own entitlement counts; for any other channel only
		// the channel's entitlement does, and a null channel is never entitled.
		boolean isChannelEntitled = channel != null ? channel.isEntitled : false;

		if ( isOPPV && isEventEntitled )	// Event bought
			return true;
		else if ( !isOPPV && isChannelEntitled ) // Entitled Channel
			return true;
		else return false;
    }
    
    public static SettingsContentView.SettingsMenuItemDescriptor getSettingsDescriptor(SettingsContentView.SettingsMenuItemType settingsMenuItem){
    	// Returns the first descriptor of that type from the configured settings list, or null
    	// when none matches.
    	for (SettingsContentView.SettingsMenuItemDescriptor menuItem : ClientUiCommon.settingsMenuItemList){
    		if(menuItem.settingsMenuItemType == settingsMenuItem){
                return menuItem;
            }
        }
        return null;
    }

    public static AppServerApi.SortOrder getSortingTypefromSortBy(String sortBy) {
    	AppServerApi.SortOrder sortOrder = null;

        try
        {
        	// "+date" and "date" both mean ascending date; an unknown value gives null, and a null
        	// input throws inside the try, is logged, and also gives null.
        	if (sortBy.equals("+date") || sortBy.equals("date")) {
        		sortOrder = AppServerApi.SortOrder.DATE_ASCENDING;
        	}
        	else if (sortBy.equals("-date")) {
        		sortOrder = AppServerApi.SortOrder.DATE_DESCENDING;
        	}
        	else if (sortBy.equals("+title")) {
        		sortOrder = AppServerApi.SortOrder.TITLE;
        	}
        	else if (sortBy.equals("tips")) {
        		sortOrder = AppServerApi.SortOrder.EDITORIAL;
        	}
        	else if (sortBy.equals("productionYear")) {
        		sortOrder = AppServerApi.SortOrder.PRODUCTION_YEAR;
        	}
        }
        catch (Exception ex){
        	Logger.log(ex);
        }
        
        return sortOrder;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Geometry
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 
     * @param left rectangle left edge
     * @param top rectangle top edge
     * @param right rectangle right edge
     * @param bottom rectangle bottom edge
     * @param radTopLeft top left corner radius
     * @param radTopRight top right corner radius
     * @param radBottomLeft bottom left corner radius
     * @param radBottomRight bottom right corner radius
     * @return closed path of the rounded rectangle
     */
    public static Path getRoundedRectPath(int left, int top, int right, int bottom, int radTopLeft, int radTopRight, int radBottomLeft, int radBottomRight)
	{
		// Traces the outline counter-clockwise from the right edge just below the top-right
		// corner, using quadratic curves for corners. For a 100x50 rectangle with all radii 10,
		// the straight top and bottom runs are 80 and the left and right runs 30.
		int rectWidth = right - left;
		int rectHeight = bottom - top;
		int rightEdgeHeight = rectHeight - radBottomRight - radTopRight;
		
		Path path = new Path();
        path.moveTo(right, top + radTopRight);
        
        // Top rounded edge
        path.rQuadTo(0, -radTopRight, -radTopRight, -radTopRight);
        path.rLineTo(-(rectWidth - radTopLeft - radTopRight), 0);
        path.rQuadTo(-radTopLeft, 0, -radTopLeft, radTopLeft);
        
        // Bottom rounded edge
        path.rLineTo(0, rectHeight - radTopLeft - radBottomLeft);
        path.rQuadTo(0, radBottomLeft, radBottomLeft, radBottomLeft);
        path.rLineTo(rectWidth - radBottomLeft - radBottomRight, 0);
        path.rQuadTo(radBottomRight, 0, radBottomRight, -radBottomRight);

        // Close
        path.rLineTo(0, -rightEdgeHeight);
        path.close();
    
        return path;
	}
	
	// General utilities
    public static GradientDrawable getRoundedBackgroundGradientDrawable(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius)
    {
    	GradientDrawable backgroundDrawable = new GradientDrawable();
    	// GradientDrawable.setCornerRadii expects eight values as x/y pairs in the order top-left,
    	// top-right, bottom-right, bottom-left; each radius fills both axes, giving circular
    	// corners. The parameter order differs from getRoundedRectPath.
    	float[] radii = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
    	backgroundDrawable.setCornerRadii(radii);
    	return backgroundDrawable;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Disk Space utility
    ///////////////////////////////////////////////////////////////////////////
    public static String getDiskQuotaUsedPercentage(InfoHolder.PositionInfo diskSpaceInfo)
    {
        if(AppConfig.quirks_enable_storage_space_indicator_in_hrs)
        {
            // Hours mode treats the end and start times as seconds and shows whole hours, so 7200
            // gives 2; otherwise the label follows the position value, or precedes it in RTL.
            return String.format(getLocalizedStringByResourceId(R.string.DIC_SETTINGS_DISK_USED_HOURS),""+TimeUnit.SECONDS.toHours(diskSpaceInfo.getEndTime()),""+TimeUnit.SECONDS.toHours(diskSpaceInfo.getStartTime()));
        }
        else
        {
            return	BidiUtils.isRtl() ? getLocalizedStringByResourceId(R.string.DIC_SETTINGS_DISK_USED_PERCENTAGE) + diskSpaceInfo.getPosition() : diskSpaceInfo.getPosition() + getLocalizedStringByResourceId(R.string.DIC_SETTINGS_DISK_USED_PERCENTAGE);
        }
    }

    public static boolean isCDVRExpiryEnabledForEvent(DmEvent event) {
        // A missing expiring-soon flag counts as false, and the quirk must also be on; the event
        // must be non-null.
        Boolean isExpiringSoon = (event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_EXPIRING_SOON") == null)?false:(Boolean)event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_EXPIRING_SOON");
        return (AppConfig.quirks_enableCDVRExpirationDatetime && isExpiringSoon);
    }

    public static SpannableStringBuilder showExpirationDateTime(DmEvent event, SpannableStringBuilder stringBuilder){
        // When expiry applies, the builder is cleared and refilled with the expiry text, so the
        // expiration date must be present as a Long; otherwise ", <recorded on> <date>" is
        // appended to whatever the builder already holds.
        if(isCDVRExpiryEnabledForEvent(event)){
            stringBuilder.clear();
            String expirationDate = getLocalizedStringByResourceId(R.string.DIC_DVR_EXPIRES_ON) + " " + AppUtils.getSharedInstance().formatUnixTimeStampintoISODateTime(((Long) event.extendedParams.get("EVENT_EXTENDED_PARAMS_ASSET_EXPIRATION_DATE")).longValue());
            stringBuilder.append(updateEventInfoCase(expirationDate));
        }
        else
        {
            String dateTime = ", " + getLocalizedStringByResourceId(R.string.DIC_EVENT_RECORDED_ON) + " " + AppUtils.getSharedInstance().formatDateString(event.startDateTime);
            stringBuilder.append(dateTime);
        }
        return stringBuilder;
    }

    public static String removeWord(String word, String search) {
        // search is used as a regular expression by replaceAll, so characters such as '.' or '+'
        // match more than themselves; every match is removed.
        if(word.contains(search)) {
            return word.replaceAll(search, "");
        }

        return word;
    }
}
