/*
 * Keeps the ad breaks of the current content in one shared list, synchronized on the instance and
 * in insertion order. Breaks are added as the stream reports them and cleared between contents.
 * Readers get a copy, and seeks are moved to the start of any break they fall inside.
 */
package com.cisco.veop.sf_sdk.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ad breaks (dynamic ad insertion) of the content playing, as its stream announces them, in
 * milliseconds of stream time.
 */
public class DaiBreakManager {

    public static class DaiBreak {
        private final long mStartTime;
        private final long mDuration;

        public DaiBreak(long startTime, long duration) {
            mStartTime = startTime;
            mDuration = duration;
        }

        public long getStartTime() {
            return mStartTime;
        }

        public long getDuration() {
            return mDuration;
        }
    }

    private static final DaiBreakManager mSharedInstance = new DaiBreakManager();

    private final List<DaiBreak> mBreaks = new ArrayList<DaiBreak>();

    public static DaiBreakManager getSharedInstance() {
        return mSharedInstance;
    }

    public synchronized void addBreak(long startTime, long duration) {
        mBreaks.add(new DaiBreak(startTime, duration));
    }

    public synchronized void clearBreaks() {
        mBreaks.clear();
    }

    public synchronized List<DaiBreak> getBreaks() {
        // Copies under the lock, so callers can iterate while another thread adds or clears
        // breaks.
        return Collections.unmodifiableList(new ArrayList<DaiBreak>(mBreaks));
    }

    /**
     * A seek that lands inside a break goes to the break's start, so the ad plays from its
     * beginning; any other seek time is kept.
     */
    public synchronized long adjustSeekTime(long seekTime) {
        for (DaiBreak daiBreak : mBreaks) {
            // Both bounds are exclusive. For a break starting at 60000 and lasting 30000, a seek
            // to 75000 returns 60000, while 60000 and 90000 are kept. With overlapping breaks the
            // earliest-added match wins.
            if (seekTime > daiBreak.getStartTime() && seekTime < daiBreak.getStartTime() + daiBreak.getDuration()) {
                return daiBreak.getStartTime();
            }
        }
        return seekTime;
    }
}
