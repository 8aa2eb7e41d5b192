/*
 * Robolectric test that starts a TimerManager checking every 20 ms with one MINUTE listener. It
 * waits up to 5 s for a first tick, then checks that the times reported to the listener all fall
 * in different minutes. Finally it shows that setting the shared instance to null stops the old
 * timer and leaves no instance.
 */
package com.cisco.veop.sf_ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TimerManagerTest
{

    @Test
    public void minuteTicksReachListeners() throws Exception
    {
        // A thread-safe list and a latch let the test thread wait for and read ticks delivered
        // through onTimerTick.
        final List<Long> ticks = new CopyOnWriteArrayList<Long>();
        final CountDownLatch ticked = new CountDownLatch(1);
        TimerManager.TimerListener listener = new TimerManager.TimerListener() {
            public void onTimerTick(TimerManager.TimerPeriod period, long time) {
                assertEquals(TimerManager.TimerPeriod.MINUTE, period);
                ticks.add(time);
                ticked.countDown();
            }
        };
        TimerManager timer = new TimerManager();
        TimerManager.setInstance(timer);
        timer.setPeriod(20);
        timer.addListener(TimerManager.TimerPeriod.MINUTE, listener);
        timer.start();
        // Fails the test if no tick arrives within 5 s.
        assertTrue(ticked.await(5, TimeUnit.SECONDS));
        // The extra 100 ms gives the 20 ms checks about five more chances to deliver a repeat
        // tick.
        Thread.sleep(100);
        // the timer checks every 20 ms, but a listener hears once per minute
        for (int i = 1; i < ticks.size(); i++) {
            // time / 60000 is the minute number; for example 120000 and 179999 both give 2, so two
            // ticks in one minute would fail.
            assertTrue(ticks.get(i) / 60000 != ticks.get(i - 1) / 60000);
        }

        // replacing the instance stops the old timer
        TimerManager.setInstance(null);
        assertNull(timer.timer);
        assertNull(TimerManager.getInstance());
        // Removes the listener to clean up after the instance has been cleared.
        timer.removeListener(TimerManager.TimerPeriod.MINUTE, listener);
    }
}
