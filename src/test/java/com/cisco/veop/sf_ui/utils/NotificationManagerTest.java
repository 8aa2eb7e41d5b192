/*
 * Robolectric tests for NotificationManager using a display that keeps the visible notifications
 * in a set; replace swaps the old notification for the new one. The tests cover three rules: only
 * the top notification of each kind is shown; an info notification hides a warning; and timeouts
 * run on the main looper, where pause holds the timer and a clock offset from ClockService must
 * not change the remaining time.
 */
package com.cisco.veop.sf_ui.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_ui.utils.NotificationManager.Notification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NotificationManagerTest
{

    private final Set<Notification> shown = new HashSet<Notification>();
    /**
     * hide and detach do nothing, so the set changes only through show, replace and remove.
     */
    private final NotificationManager.NotificationDisplay display = new NotificationManager.NotificationDisplay() {
        public void showNotification(Notification n) { shown.add(n); }
        public void replace(Notification newNote, Notification oldNote) { shown.remove(oldNote); shown.add(newNote); }
        public void remove(Notification n) { shown.remove(n); }
        public void hide() { }
        public void detach() { }
    };
    private NotificationManager manager;

    @Before
    public void setUp()
    {
        manager = new NotificationManager() { };
        // The manager is installed as the shared instance before any notification is made.
        NotificationManager.setInstance(manager);
        manager.addDisplay(display);
    }

    private Notification show(int kind, int priority, long duration)
    {
        Notification n = manager.createNotification(kind, priority, duration, null);
        n.show();
        return n;
    }

    private void assertShown(Notification... expected)
    {
        assertEquals(new HashSet<Notification>(Arrays.asList(expected)), shown);
    }

    @Test
    public void showsTheTopNotificationOfEachKind()
    {
        // The test uses two info notifications (normal and high priority) and one urgent
        // notification at minimal priority.
        Notification low = show(NotificationManager.KIND_INFO, NotificationManager.PRIORITY_NORMAL, 0);
        Notification urgent = show(NotificationManager.KIND_URGENT, NotificationManager.PRIORITY_MINIMAL, 0);
        Notification high = show(NotificationManager.KIND_INFO, NotificationManager.PRIORITY_HIGH, 0);
        // One notification is shown per kind: the urgent one even at minimal priority, and for
        // info only the high-priority one. Dismissing it brings back the normal one.
        assertShown(urgent, high);
        high.dismiss();
        assertShown(urgent, low);
    }

    @Test
    public void infoReplacesWarning()
    {
        Notification warning = show(NotificationManager.KIND_WARNING, NotificationManager.PRIORITY_HIGH, 0);
        // Although its priority is lower, the info notification replaces the high-priority
        // warning, which comes back once info is dismissed.
        Notification info = show(NotificationManager.KIND_INFO, NotificationManager.PRIORITY_LOW, 0);
        assertShown(info);
        info.dismiss();
        assertShown(warning);
    }

    @Test
    public void timesOutUnlessPaused()
    {
        Notification n = show(NotificationManager.KIND_INFO, NotificationManager.PRIORITY_NORMAL, NotificationManager.DURATION_SHORT);
        show(NotificationManager.KIND_URGENT, NotificationManager.PRIORITY_NORMAL, NotificationManager.DURATION_SHORT);
        // While paused, n outlives 10 s of looper time, but the unpaused urgent notification times
        // out. After resume, n is gone within DURATION_SHORT.
        n.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertShown(n);
        n.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NotificationManager.DURATION_SHORT));
        assertShown();
    }

    @Test
    public void timesOutAfterASecondPauseMuchLater()
    {
        Notification n = show(NotificationManager.KIND_INFO, NotificationManager.PRIORITY_NORMAL, NotificationManager.DURATION_SHORT);
        try
        {
            n.pause();
            // The clock jumps an hour between pause and resume, yet n still times out within
            // DURATION_SHORT of looper time.
            ClockService.getInstance().setOffset(Duration.ofHours(1).toMillis());
            n.resume();
            n.pause();
            n.resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NotificationManager.DURATION_SHORT));
            assertShown();
        }
        finally
        {
            // The offset sits on a shared ClockService instance, so it is reset even when an
            // assert fails, to keep it out of other tests.
            ClockService.getInstance().setOffset(0);
        }
    }
}
