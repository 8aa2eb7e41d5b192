/*
 * Holds the mutable playback status a player fills in and the app reads through
 * EventTracker.getPlaybackDescriptor; reset returns every field to zero or false so a reused
 * instance starts clean.
 */
package com.cisco.veop.sf_sdk.playback;

/**
 * Where a playback stands: its position, the position it started from (and when), the range
 * buffered around it, whether it can seek and its frame rate. Times are in milliseconds.
 */
public class PlaybackDescriptor {

    private long mCurrentPosition;
    private long mStartTime;
    /**
     * Set only together with mStartTime through setStartTime, so the two always describe the same
     * start.
     */
    private long mStartClockTime;
    private long mBufferStartTime;
    /**
     * Both ends are stored as given; nothing checks that the start lies before the end or around
     * the current position.
     */
    private long mBufferEndTime;
    private boolean mSeekable;
    /**
     * Stays 0 after reset until the player sets a rate.
     */
    private int mFrameRate;

    public void reset() {
        mCurrentPosition = 0;
        mStartTime = 0;
        mStartClockTime = 0;
        mBufferStartTime = 0;
        mBufferEndTime = 0;
        mSeekable = false;
        mFrameRate = 0;
    }

    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(long position) {
        mCurrentPosition = position;
    }

    public long getStartTime() {
        return mStartTime;
    }

    /**
     * The position the playback started from, and the clock time when it did.
     */
    public void setStartTime(long position, long clockTime) {
        mStartTime = position;
        mStartClockTime = clockTime;
    }

    public long getStartClockTime() {
        return mStartClockTime;
    }

    public void setBufferRange(long start, long end) {
        mBufferStartTime = start;
        mBufferEndTime = end;
    }

    public long getBufferStartTime() {
        return mBufferStartTime;
    }

    public long getBufferEndTime() {
        return mBufferEndTime;
    }

    public boolean isSeekable() {
        return mSeekable;
    }

    public void setSeekable(boolean seekable) {
        mSeekable = seekable;
    }

    public int getFrameRate() {
        return mFrameRate;
    }

    public void setFrameRate(int frameRate) {
        mFrameRate = frameRate;
    }
}
