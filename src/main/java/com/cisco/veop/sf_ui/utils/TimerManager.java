package com.cisco.veop.sf_ui.utils;

import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.cisco.veop.sf_sdk.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

/**
 * A periodic timer tick event generator that alerts registered objects when a new
 * <code>TimerPeriod</code> begins, checking every timer period.
 *
 * The purpose of this class is to provide a one-shared-timer for tick tasks.
 */
public class TimerManager extends LifecycleController {

    /**
     * Declaration for <code>TimerListener</code>, which can subscribe to SFUI timer service for periodic callbacks.
     */
    public static interface TimerListener {
        /**
         * Called periodically by the SFUI timer to update the client with time stamp for time based operations.
         * @param period The tick period type, indicating which timer made the callback (similar to a dispatcher)
         * @param time   The time stamp, in milliseconds EPOCH.
         */
        void onTimerTick(TimerPeriod period, long time);
    }

    /**
     * Timer period types. Maintained by <code>TimerManager</code>.
     */
    public static enum TimerPeriod {
        MINUTE(60000L);

        public final long periodMillis;

        TimerPeriod(long period) {
            this.periodMillis = period;
        }
    }

    private static final String TAG = "TimerUtils";

    /** the global instance of <code>TimerManager</code>. */
    private static TimerManager instance;

    /**
     * Sets the global instance of <code>TimeManager</code>, finishing the previous one if any.
     * @param timerManager The new <code>TimerManager</code> to be set as the global instance.
     */
    public static void setInstance(TimerManager timerManager) {
        // The old instance is finished before it is replaced, so its timer stops; passing null
        // only finishes it.
        if (instance != null) {
            instance.finish();
        }
        instance = timerManager;
    }

    /**
     * Returns the global instance of <code>TimerManager</code>.
     * @return The global instance of <code>TimerManager</code>.
     */
    public static TimerManager getInstance() {
        return instance;
    }

    /** The default timer period in milliseconds. */
    private static final long DEFAULT_PERIOD = 10000;

    /** The timer period in milliseconds. */
    protected long period = DEFAULT_PERIOD;

    /** The timer that schedules the timer thread. */
    protected Timer timer = null;

    /** Holds the time by which each of the tick types had last fired. */
    protected final long[] lastTickTimes = new long[TimerPeriod.values().length];

    /** A map of timer listeners by period type. */
    protected final Map<TimerPeriod, Map<TimerListener,Object>> listeners = new HashMap<>();

    public TimerManager() {
        // initialize listeners by period type
        for (TimerPeriod tickPeriod : TimerPeriod.values()) {
            // Starting at 0 makes the first notifyListeners call fire every period, because the
            // current time divided by the period differs from 0 divided by it.
            lastTickTimes[tickPeriod.ordinal()] = 0;
            // Listeners are weak keys, so a listener that nothing else holds is dropped without
            // removeListener and must be kept reachable by its owner.
            listeners.put(tickPeriod, new WeakHashMap<TimerListener,Object>());
        }
    }

    /**
     * Adds a new listener to the timer service. The listener will be called back every <code><i>period</i></code>
     * time period.
     * @param period The tick period type, indicating to the listener which timer made the callback.
     * @param listener The new listener to call-back periodically.
     */
    public void addListener(TimerPeriod period, TimerListener listener) {
        synchronized (listeners) {
            // The map value is unused; the map serves only as a weak set, and adding the same
            // listener again keeps one entry.
            listeners.get(period).put(listener, null);
        }
    }

    /**
     * Removes a listener from the timer service. The listener will no longer be called back.
     * That is, if it was attached to it.
     * @param period The tick period type it was registered to.
     * @param listener The listener to remove.
     */
    public void removeListener(TimerPeriod period, TimerListener listener) {
        synchronized (listeners) {
            listeners.get(period).remove(listener);
        }
    }

    /**
     * Sets the timer period duration.
     * @param period the period duration, in milliseconds.
     */
    public void setPeriod(long period) {
        this.period = period;
    }

    @Override
    protected void doStart() {
        Logger.log(TAG, "start");

        final long tickPeriod = getPeriod();

        // align the first tick to the next multiple of the period
        final long delay = tickPeriod - ((ClockService.getInstance().getCurrentTime() % tickPeriod));
        // A new Timer is created on every start, so starting again without a pause or stop leaves
        // the previous timer running.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run()
            {
                notifyListeners();
            }
        }, delay, tickPeriod);
    }

    @Override
    protected void doResume() {
        // Restart the timer
        doStart();
    }

    @Override
    protected void doPause() {
        Logger.log(TAG, "pause");

        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void doStop() {
        Logger.log(TAG, "stop");

        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }

        // clear registered listeners
        synchronized (listeners) {
            // Stop drops all listeners and tick times, so listeners must register again after a
            // restart.
            listeners.clear();
            for (TimerPeriod tickPeriod : TimerPeriod.values()) {
                lastTickTimes[tickPeriod.ordinal()] = 0;
                listeners.put(tickPeriod, new WeakHashMap<TimerListener,Object>());
            }
        }
    }

    /**
     * Returns the timer period duration, in milliseconds.
     * @return the period duration, in milliseconds.
     */
    protected long getPeriod() {
        return period;
    }

    /**
     * Notifies the listeners of each tick period that has changed since its last tick.
     */
    protected void notifyListeners() {
        final long time = ClockService.getInstance().getCurrentTime();
        for (TimerPeriod tickPeriod : TimerPeriod.values()) {
            // check if current tick period will fire now
            if ((time / tickPeriod.periodMillis) != (lastTickTimes[tickPeriod.ordinal()] / tickPeriod.periodMillis)) {
                // save the tick time for next period by tick type
                lastTickTimes[tickPeriod.ordinal()] = time;

                // get listeners of current tick
                final List<TimerListener> timerListeners;
                synchronized (listeners) {
                    Map<TimerListener,Object> listenersByPeriod = listeners.get(tickPeriod);
                    if (listenersByPeriod.isEmpty()) {
                        // The tick time is saved before this skip, so a listener added later in
                        // the same minute waits for the next minute.
                        continue;
                    }
                    // Callbacks run on a copy taken outside the lock, so listeners can add or
                    // remove themselves while being called without causing a
                    // ConcurrentModificationException.
                    timerListeners = new ArrayList<TimerListener>(listenersByPeriod.keySet());
                }

                for (TimerListener t : timerListeners) {
                    // An exception thrown here propagates out of run() and ends the Timer thread,
                    // so no later ticks happen.
                    t.onTimerTick(tickPeriod, time);
                }
            }
        }
    }
}
