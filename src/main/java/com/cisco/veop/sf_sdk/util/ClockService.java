/*
 * Holds the app-wide clock: device time plus an offset that any thread may change, read by
 * everything through the single shared instance.
 */
package com.cisco.veop.sf_sdk.util;

/**
 * The one clock of the app, in epoch milliseconds.
 */
public class ClockService
{

    private static final ClockService mInstance = new ClockService();

    /**
     * Volatile, so a new offset set on one thread is seen by readers on others; an offset of 5000
     * puts the clock five seconds ahead.
     */
    private volatile long mOffset = 0;

    public static ClockService getInstance()
    {
        return mInstance;
    }

    public long getCurrentTime()
    {
        return System.currentTimeMillis() + mOffset;
    }

    /**
     * Sets the clock offset ms from the device's time (0: the device's time).
     */
    public void setOffset(long offset)
    {
        mOffset = offset;
    }
}
