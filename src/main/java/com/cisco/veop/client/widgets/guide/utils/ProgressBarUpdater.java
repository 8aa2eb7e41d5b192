/*
 * A Handler on the main looper re-posts one Runnable after each tick while mRunning is set. start
 * and stop switch the chain on and off, and monitors join or leave a plain list. The list has no
 * locking, and ticks read it on the main thread.
 */
package com.cisco.veop.client.widgets.guide.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticks its monitors on the main thread, once at start and then every period, so the guide's now
 * line and airing cells follow the clock.
 */
public class ProgressBarUpdater {

    public interface GridProgressCheckerMonitor {
        void onProgressTick();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<GridProgressCheckerMonitor> mMonitors = new ArrayList<>();
    private final long mPeriodMs;
    private boolean mRunning = false;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Iterates a copy, so a monitor may remove itself, or add another, during its tick.
            for (GridProgressCheckerMonitor monitor : new ArrayList<>(mMonitors)) {
                monitor.onProgressTick();
            }
            // Checked after the monitors run, so a stop called from within a tick ends the chain.
            if (mRunning)
                mHandler.postDelayed(this, mPeriodMs);
        }
    };

    public ProgressBarUpdater(long periodMs) {
        mPeriodMs = periodMs;
    }

    public void addMonitor(GridProgressCheckerMonitor monitor) {
        // A monitor already in the list is not added twice, so it gets one tick per period.
        if (!mMonitors.contains(monitor))
            mMonitors.add(monitor);
    }

    public void removeMonitor(GridProgressCheckerMonitor monitor) {
        mMonitors.remove(monitor);
    }

    public void start() {
        // Drops any pending tick first, so calling start twice does not run two chains at double
        // rate.
        mHandler.removeCallbacks(mTick);
        mRunning = true;
        mHandler.post(mTick);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }
}
