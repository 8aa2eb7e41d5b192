package com.cisco.veop.sf_sdk.util;

/**
 * The one clock of the app, in epoch milliseconds.
 */
public class ClockService
{

    private static final ClockService mInstance = new ClockService();

    public static ClockService getInstance()
    {
        return mInstance;
    }

    public long getCurrentTime()
    {
        return System.currentTimeMillis();
    }
}
