/*
 * Compares data-model channels and events by id rather than by reference; a null item never
 * matches anything.
 */
package com.cisco.veop.sf_sdk.util;

import android.text.TextUtils;

import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;

/**
 * Helpers for the data model.
 */
public class DmUtils
{

    /**
     * True when both channels are given and have the same id (two copies of one channel).
     */
    public static boolean isSameItem(DmChannel channel1, DmChannel channel2)
    {
        // TextUtils.equals counts two null ids as equal, so two given channels without ids match.
        return (channel1 != null) && (channel2 != null) && TextUtils.equals(channel1.id, channel2.id);
    }

    /**
     * True when both events are given and have the same id.
     */
    public static boolean isSameItem(DmEvent event1, DmEvent event2)
    {
        return (event1 != null) && (event2 != null) && TextUtils.equals(event1.id, event2.id);
    }
}
