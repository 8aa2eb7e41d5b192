/*
 * Adds a priority and bitrate data to the stream descriptor, and matches streams against the app's
 * preferred descriptors by type, then by name or language, with languages compared either exactly
 * or through LocaleManager display codes.
 */
package com.cisco.veop.sf_sdk.playback;

import android.text.TextUtils;

import com.cisco.veop.sf_sdk.util.LocaleManager;

import java.util.List;

/**
 * A media stream a player offers or plays: a descriptor with a priority and, for a selected
 * stream, its track bitrates and the current one.
 */
public class MediaStream extends MediaStreamDescriptor {

    protected final int mPriority;
    protected final int[] mBitrates;
    protected final int mCurrentBitrate;

    public MediaStream(String name, String language, StreamType type) {
        this(name, language, type, 0);
    }

    public MediaStream(String name, String language, StreamType type, int priority) {
        this(name, language, type, new int[0], priority, 0);
    }

    /**
     * The shorter constructors end here with an empty bitrate array, current bitrate 0 and, unless
     * given, priority 0; the bitrate array is kept as given and getBitrates returns that same
     * array.
     */
    public MediaStream(String name, String language, StreamType type, int[] bitrates, int priority, int currentBitrate) {
        super(name, language, type);
        mBitrates = bitrates;
        mPriority = priority;
        mCurrentBitrate = currentBitrate;
    }

    public int getPriority() {
        return mPriority;
    }

    public int[] getBitrates() {
        return mBitrates;
    }

    public int getCurrentBitrate() {
        return mCurrentBitrate;
    }

    /**
     * A stream matches a preference of its type with no name and no language, or one whose name
     * or language is the stream's; languages match in any of their codes ("En", "en", "eng").
     */
    public static boolean matches(MediaStreamDescriptor preferred, String name, String language, StreamType type) {
        if (preferred == null || preferred.getType() != type) {
            return false;
        }
        if (TextUtils.isEmpty(preferred.getName()) && TextUtils.isEmpty(preferred.getLanguage())) {
            return true;
        }
        // A stream name of null never equals a preferred name, and a preferred name of null leaves
        // only the language test.
        return sameLanguage(preferred.getLanguage(), language) || (preferred.getName() != null && preferred.getName().equalsIgnoreCase(name));
    }

    private static boolean sameLanguage(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        // An empty display code allows only the exact match, so two languages that both have no
        // code do not count as the same.
        String codeA = LocaleManager.getDisplayCode(a);
        return a.equalsIgnoreCase(b) || (!codeA.isEmpty() && codeA.equalsIgnoreCase(LocaleManager.getDisplayCode(b)));
    }

    public static String listToString(List<? extends MediaStreamDescriptor> streams) {
        // String.valueOf prints "null" for a null list; each element prints through
        // MediaStreamDescriptor.toString.
        return String.valueOf(streams);
    }
}
