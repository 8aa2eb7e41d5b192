/*
 * Keeps the selected caption channel and edge style in one shared instance, and clamps
 * out-of-range values to 0. It also maps between channel numbers and closed-caption media streams,
 * which are named by the "CC" prefix plus the number.
 */
package com.cisco.veop.sf_sdk.util;

import com.cisco.veop.sf_sdk.playback.MediaStream;
import com.cisco.veop.sf_sdk.playback.MediaStreamDescriptor;

/**
 * The user's closed-caption choice: the caption mode is the CEA-608 channel shown (0 none, 1-4
 * CC1-CC4), and the caption style an edge style (0 none, 1 drop shadow, 2 raised, 3 depressed,
 * 4 uniform).
 */
public class ClosedCaptionSettings {

    private static final String CHANNEL_PREFIX = "CC";
    private static final int CHANNEL_COUNT = 4;
    private static final int STYLE_COUNT = 5;

    private static final ClosedCaptionSettings mInstance = new ClosedCaptionSettings();

    private int mSelectedIndex = 0;
    private int mCaptionStyle = 0;

    public static ClosedCaptionSettings getInstance() {
        return mInstance;
    }

    public static int getStyle(int styleId) {
        // Out-of-range ids fall back to 0, so getStyle(7) and getStyle(-1) both give 0 (no edge
        // style).
        return (styleId >= 0 && styleId < STYLE_COUNT) ? styleId : 0;
    }

    public void setCaptionMode(int mode) {
        // Accepts 0 through CHANNEL_COUNT inclusive, since 0 means no captions; 5 becomes 0.
        mSelectedIndex = (mode >= 0 && mode <= CHANNEL_COUNT) ? mode : 0;
    }

    public void setCaptionStyle(int style) {
        mCaptionStyle = style;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public MediaStreamDescriptor getTrackDescriptor(int index) {
        return getClosedCaptionsMediaStream(index);
    }

    public MediaStream getClosedCaptionsMediaStream(int channel) {
        // Name and id are both "CC" plus the number, so channel 2 gives a stream named "CC2",
        // which getChannel turns back into 2.
        return new MediaStream(CHANNEL_PREFIX + channel, CHANNEL_PREFIX + channel, MediaStreamDescriptor.StreamType.TEXT_CC, 3);
    }

    /**
     * The channel of a closed-caption stream named "CCn"; 1 for any other name.
     */
    public int getChannel(MediaStreamDescriptor stream) {
        String name = stream.getName();
        if (name != null && name.startsWith(CHANNEL_PREFIX)) {
            try {
                // "CC3" gives 3; a bare "CC" or "CCx" fails to parse, is logged, and falls through
                // to 1.
                return Integer.parseInt(name.substring(CHANNEL_PREFIX.length()));
            } catch (NumberFormatException e) {
                Logger.logException(e);
            }
        }
        return 1;
    }
}
