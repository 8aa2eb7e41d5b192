/*
 * Formats a stop record and hands it to the transport Logger's logEvent under the type
 * PLAYBACK_STOP.
 */
package com.cisco.veop.sf_sdk.transport;

import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.playback.Player;

/**
 * The log records of playback.
 */
public class PlaybackLogger {

    public static void logStop(Player.MediaType type, DmChannel channel, DmEvent event, long position) {
        // Ids rather than objects are passed, so a null channel or event shows as null; for
        // example: "PLAYBACK_STOP [7, 42]: <type> stopped at 1500 ms".
        Logger.logEvent("PLAYBACK_STOP", channel != null ? channel.id : null, event != null ? event.id : null,
                type + " stopped at " + position + " ms");
    }
}
