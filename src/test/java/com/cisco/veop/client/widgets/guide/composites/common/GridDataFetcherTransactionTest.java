/*
 * Checks getOverlappingDuration for a guide transaction that covers one channel from hour 10 to
 * hour 14. A request on the same channel is clipped to that window. A request on another channel
 * overlaps nothing.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import static org.junit.Assert.assertEquals;

import com.cisco.veop.client.guide_meta.models.AuroraChannelModel;
import com.cisco.veop.client.widgets.guide.composites.horizontal.GuideGridDataFetcherTransaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class GridDataFetcherTransactionTest
{
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void theOverlapIsTheTimeARequestSharesWithTheWindowOfItsChannel()
    {
        AuroraChannelModel channel = new AuroraChannelModel(1, "ch1", "News One", null);
        GridDataFetcherTransaction window = new GuideGridDataFetcherTransaction(new Date(10 * HOUR), 4 * HOUR, channel, 1, new Date(10 * HOUR));
        // 11 to 12 lies inside 10 to 14: one hour.
        assertEquals(HOUR, window.getOverlappingDuration(channel, new Date(11 * HOUR), HOUR));
        // 9 to 15 covers the whole window, so it is clipped to 4 hours.
        assertEquals(4 * HOUR, window.getOverlappingDuration(channel, new Date(9 * HOUR), 6 * HOUR));
        // 13 to 15 overlaps only 13 to 14.
        assertEquals(HOUR, window.getOverlappingDuration(channel, new Date(13 * HOUR), 2 * HOUR));
        // 14 to 15 starts where the window ends, so nothing overlaps.
        assertEquals(0, window.getOverlappingDuration(channel, new Date(14 * HOUR), HOUR));
        // Another channel overlaps nothing, even with times inside the window.
        assertEquals(0, window.getOverlappingDuration(new AuroraChannelModel(2, "ch2", "Cinema Plus", null), new Date(11 * HOUR), HOUR));
    }
}
