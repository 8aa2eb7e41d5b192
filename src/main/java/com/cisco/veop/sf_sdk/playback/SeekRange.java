/*
 * Holds an immutable seek window and position; the constructor stores its values as given without
 * checking that the position lies between start and end.
 */
package com.cisco.veop.sf_sdk.playback;

/**
 * The range a playback can seek in and its position there, in milliseconds; a live range's end
 * is the live point.
 */
public class SeekRange {

    private final long mStart;
    private final long mEnd;
    private final long mPosition;
    /**
     * true when mEnd stands for the live point rather than a fixed end.
     */
    private final boolean mLive;

    public SeekRange(long start, long end, long position, boolean live) {
        mStart = start;
        mEnd = end;
        mPosition = position;
        mLive = live;
    }

    public long getStart() {
        return mStart;
    }

    public long getEnd() {
        return mEnd;
    }

    public long getPosition() {
        return mPosition;
    }

    public boolean isLive() {
        return mLive;
    }
}
