/*
 * Thin wrappers over android.util.Log at each priority. log and info both write at info level, and
 * exceptions are logged with their stack trace under the fixed "VEOP" tag at warning level.
 */
package com.cisco.veop.sf_sdk.util;

import android.util.Log;

/**
 * The SDK's log, on android.util.Log.
 */
public class Logger
{

    private static final String TAG = "VEOP";

    public static void log(String tag, String message)
    {
        // String.valueOf logs a null message as the text "null".
        Log.i(tag, String.valueOf(message));
    }

    public static void log(Throwable e)
    {
        logException(e);
    }

    public static void log(String tag, String method, String source, String arg1, String arg2, String message)
    {
        // Formats as source.method(arg1, arg2): message, for example "Player.seek(10, 20): done".
        Log.i(tag, source + "." + method + "(" + arg1 + ", " + arg2 + "): " + message);
    }

    public static void logException(Throwable e)
    {
        Log.w(TAG, e);
    }

    public static void verbose(String tag, String message)
    {
        Log.v(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message)
    {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message)
    {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message)
    {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message)
    {
        Log.e(tag, String.valueOf(message));
    }
}
