/*
 * Runs a start, pause, resume and stop lifecycle, using two flags so each subclass hook fires only
 * on a real state change. Every transition is synchronized, so hooks run with the instance lock
 * held. Pause and resume do nothing unless started.
 */
package com.cisco.veop.sf_sdk.util;

public abstract class LifecycleController {
    protected boolean mStarted = false;
    protected boolean mPaused = false;

    public synchronized void start() {
        if (mStarted) {
            return;
        }

        mStarted = true;
        mPaused = false;
        doStart();
    }

    public synchronized void stop() {
        if (!mStarted) {
            return;
        }

        mStarted = false;
        // Clearing the pause flag here lets the next start begin unpaused.
        mPaused = false;
        doStop();
    }

    public synchronized void pause() {
        if (mStarted && !mPaused) {
            mPaused = true;
            doPause();
        }
    }

    public synchronized void resume() {
        if (mStarted && mPaused) {
            mPaused = false;
            doResume();
        }
    }

    // -- HANDLERS --//
    protected abstract void doStart();

    protected abstract void doStop();

    protected abstract void doPause();

    protected abstract void doResume();

    protected void finish() {
        stop();
    }
}
