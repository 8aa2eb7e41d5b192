/*
 * Day boundaries and day offsets in the device's local time zone, applied to times from the app
 * clock, which may be offset from device time; all values are epoch milliseconds.
 */
package com.cisco.veop.sf_sdk.util;

import java.util.Calendar;

/**
 * Day arithmetic on the app's clock (ClockService), in local time; times are epoch milliseconds.
 */
public class Clock
{

    public static long getCurrentTime()
    {
        return ClockService.getInstance().getCurrentTime();
    }

    /**
     * Local midnight at the start of the day holding time.
     */
    public static long getDayStart(long time)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Only the time fields are cleared and the date stays, so 15:30 on a day gives 00:00 of
        // that same local day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The day holding time, as a value equal for two times of the same local day.
     */
    public static long getDay(long time)
    {
        return getDayStart(time);
    }

    /**
     * The same local time of day, days later (earlier when negative).
     */
    public static long addDays(long time, int days)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar carries the day over month and year ends, so adding 1 to 31 December yields 1
        // January.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTimeInMillis();
    }
}
