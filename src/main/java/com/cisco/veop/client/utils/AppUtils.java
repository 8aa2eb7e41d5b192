/*
 * Process-wide singleton of helpers that act on the running activity or format recording dates.
 * Window and navigation calls reach the activity through ScreenManager's shared instance and do
 * nothing when none is present. formatDateString tries each server pattern in turn and hands the
 * parsed instant to formatUnixTimeStampintoISODateTime, which renders it in the device's default
 * time zone.
 */
package com.cisco.veop.client.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.cisco.veop.sf_ui.navigation.ScreenType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * App-wide helpers on the running activity: keeping the screen on, the guest sign-in page, and
 * the date texts of recordings.
 */
public class AppUtils
{
    private static final String DISPLAY_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Tried in order, and the order matters: DateFormat.parse accepts text left over after a
     * match, so a pattern without a zone tried first would read a zoned string and drop its
     * offset. The date-only form, which would match any of these strings, comes last.
     */
    private static final String[] SERVER_DATE_TIME_FORMATS = {"yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    private static AppUtils mSharedInstance = null;

    public static synchronized AppUtils getSharedInstance()
    {
        if (mSharedInstance == null)
        {
            mSharedInstance = new AppUtils();
        }
        return mSharedInstance;
    }

    /**
     * Keeps the activity's window from dimming while set, e.g. during playback; done on the main
     * thread, and nothing happens when no activity runs.
     */
    public void setKeepScreenOn(final boolean keepScreenOn)
    {
        // Posted to the main thread because window flags drive the window's views, which Android
        // lets only the main thread change.
        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                Activity activity = ScreenManager.getSharedInstance();
                if (activity == null || activity.getWindow() == null)
                {
                    return;
                }
                if (keepScreenOn)
                {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                else
                {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    /**
     * A guest who chose to register is taken to the login stack; the caller has saved the
     * navigation stack to come back to.
     */
    public void loadSignInPageForGuest()
    {
        ScreenManager screenManager = ScreenManager.getSharedInstance();
        if (screenManager != null)
        {
            screenManager.switchToViewStack(ScreenType.LOGIN);
        }
    }

    /**
     * Epoch milliseconds as the local date and time, e.g. "2024-05-01 20:30".
     */
    public String formatUnixTimeStampintoISODateTime(long timeStamp)
    {
        // A new formatter is made per call, since SimpleDateFormat instances are not thread-safe.
        // With no time zone set, it formats in the device's default zone.
        return new SimpleDateFormat(DISPLAY_DATE_TIME_FORMAT, Locale.US).format(new Date(timeStamp));
    }

    /**
     * A server date-time string (ISO 8601; without a zone it is UTC) as the local date and time;
     * an empty or unreadable string gives "".
     */
    public String formatDateString(String dateString)
    {
        if (TextUtils.isEmpty(dateString))
        {
            return "";
        }
        for (String pattern : SERVER_DATE_TIME_FORMATS)
        {
            try
            {
                SimpleDateFormat serverFormat = new SimpleDateFormat(pattern, Locale.US);
                // Strings with no zone are read as UTC, and a zone in the string overrides this.
                // For example, a string ending in T10:00:00 shows as 12:00 on a device two hours
                // ahead of UTC.
                serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return formatUnixTimeStampintoISODateTime(serverFormat.parse(dateString).getTime());
            }
            catch (Exception e)
            {
                // try the next form
            }
        }
        // Reached only when every pattern has failed to parse the string.
        Logger.log("AppUtils", "Unreadable date: " + dateString);
        return "";
    }
}
