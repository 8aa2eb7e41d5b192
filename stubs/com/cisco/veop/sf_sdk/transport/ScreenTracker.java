package com.cisco.veop.sf_sdk.transport;

/**
 * Stand-in for the analytics SDK's screen tracker: each screen the app reports is written to the
 * transport log instead of being sent to an analytics backend.
 */
public class ScreenTracker
{

    public static void trackScreen(String screenName)
    {
        Logger.info("ScreenTracker", "screen " + screenName);
    }
}
