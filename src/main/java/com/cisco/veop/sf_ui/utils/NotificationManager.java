/*
 * Queues notifications and shows the top notification of each kind on every registered display,
 * with an info notification hiding any warning. Notification.show and dismiss reach the shared
 * instance set by setInstance; its enqueue and dequeue move to the main thread, change the queue,
 * tell the notification's listener and call refresh. refresh compares the computed visible set
 * with the displayed list, applies at most one addition and one removal, passes that change to the
 * displays and starts or stops timeouts on the handler. A timeout dismisses its notification
 * unless it is pinned, and pause and resume carry the time left across a pause.
 */
package com.cisco.veop.sf_ui.utils;

import android.os.Handler;

import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.WeakHashMap;

public abstract class NotificationManager
{
    public static final int PRIORITY_TOP         = 110;
    public static final int PRIORITY_VERY_HIGH   = 100;
    public static final int PRIORITY_HIGH        = 90;
    public static final int PRIORITY_ABOVE_NORMAL= 80;
    public static final int PRIORITY_NORMAL_HIGH = 70;
    public static final int PRIORITY_NORMAL      = 60;
    public static final int PRIORITY_NORMAL_LOW  = 50;
    public static final int PRIORITY_LOW         = 40;
    public static final int PRIORITY_BELOW_LOW   = 30;
    public static final int PRIORITY_VERY_LOW    = 20;
    public static final int PRIORITY_MINIMAL     = 10;
    public static final int PRIORITY_NONE        = 0;

    public static final int KIND_URGENT          = 1;
    public static final int KIND_WARNING         = 2;
    public static final int KIND_INFO            = 3;
    public static final int KIND_PASSIVE         = 4;

    /**
     * A duration of 0 creates no timeout task, so such a notification stays until it is dismissed.
     */
    public static final long DURATION_NONE       = 0;
    public static final long DURATION_SHORT      = 3 * 1000;
    public static final long DURATION_LONG       = 6 * 1000;

    public static final class Notification
    {
        public final int kind;
        public final Object payload;

        public final int priority;
        public final long duration;
        public final long createdAt;
        
        public final NotificationListener listener;

        /**
         * pinned is read only when the timeout fires: a pinned notification is kept and its timer
         * is not posted again.
         */
        public boolean pinned = false;
        /**
         * Nonzero while paused; pause sets it to the pause time and resume sets it back to 0.
         */
        public long shownTime = 0;

        /**
         * Milliseconds of timeout left. refresh sets it to the full duration when the notification
         * goes on screen, and pause subtracts the time run since timerStart.
         */
        private long remaining = 0;
        private long timerStart = 0;

        private final Runnable timeoutTask;

        public Notification(int kind, int priority, long duration, Object payload)
        {
            this(kind, priority, duration, payload, null);
        }

        public Notification(int kind, int priority, long duration, Object payload, NotificationListener listener)
        {
            this.kind = kind;
            this.priority = priority;
            // Negative durations are clamped to 0, which also means no timeout.
            this.duration = Math.max(0, duration);
            this.payload = payload;
            this.listener = listener;
            this.pinned = false;

            createdAt = ClockService.getInstance().getCurrentTime();
            timeoutTask = (this.duration == 0 ? null : new Runnable() {
                public void run() { if (!pinned) dismiss(); }
            });
        }

        /**
         * Both go through getInstance, so setInstance must have been called first.
         */
        public void show() { NotificationManager.getInstance().enqueue(this); }
        public void dismiss() { NotificationManager.getInstance().dequeue(this); }

        /**
         * The subtraction happens only while shownTime is still 0, so a second pause without a
         * resume in between does not count the same time twice.
         */
        public void pause() { long now = ClockService.getInstance().getCurrentTime(); if (shownTime == 0) remaining -= now - timerStart; shownTime = now; NotificationManager.getInstance().cancelTimeout(this); }
        /**
         * scheduleTimeout must run before shownTime is reset, because it returns early unless
         * shownTime is positive.
         */
        public void resume() { NotificationManager.getInstance().scheduleTimeout(this); shownTime = 0; }
    }

    public static abstract interface NotificationDisplay
    {
        public void showNotification(Notification notification);
        public void replace(Notification newNote, Notification oldNote);
        public void remove(Notification notification);
        public void hide();
        public void detach();
    }

    public static abstract interface NotificationListener
    {
        public void onNotificationAdded(Notification notification);
        public void onNotificationRemoved(Notification notification);
        public void onNotificationMessageTouched(Notification notification);
        public void onNotificationButtonClicked(Notification notification, Object payload);
    }

    public static class NotificationListenerAdapter implements NotificationListener
    {
        public NotificationListenerAdapter() { /*empty*/ }

        public void onNotificationAdded(Notification notification) { /*empty*/ }
        public void onNotificationRemoved(Notification notification) { /*empty*/ }
        public void onNotificationMessageTouched(Notification notification) { /*empty*/ }
        public void onNotificationButtonClicked(Notification notification, Object payload) { /*empty*/ }
    }

    private static NotificationManager instance;
    private static androidx.appcompat.app.AlertDialog currentDialog;

    protected static final Comparator<Notification> PRIORITY_COMPARATOR = new Comparator<Notification>() {
        public int compare(Notification n1, Notification n2) {
            // For two notifications of one kind with priorities 90 and 60, the result is 60 - 90 =
            // -30, so the 90 orders first.
            if (n1.kind == n2.kind) {
                // Within one kind, higher priority comes first, then the older one.
                return (n1.priority == n2.priority ? Long.compare(n1.createdAt, n2.createdAt) : n2.priority - n1.priority);
            }
            // Across kinds, an urgent notification whose priority is strictly higher than the
            // other's compares as greater and returns 1 (or -1 in the mirrored case). Every other
            // cross-kind pair subtracts the kind constants, so a warning (2) against an info (3)
            // gives -1 and the warning orders first.
            if ((n1.kind == KIND_URGENT) && (n1.priority > n2.priority)) return 1;
            if ((n2.kind == KIND_URGENT) && (n2.priority > n1.priority)) return -1;
            return n1.kind - n2.kind;
        }
    };

    public static void setInstance(NotificationManager instance) { NotificationManager.instance = instance; }
    /**
     * Returns null until setInstance has been called.
     */
    public static NotificationManager getInstance() { return NotificationManager.instance; }

    /**
     * A PriorityQueue keeps duplicates, so enqueueing the same notification twice stores two
     * copies and each dequeue removes one.
     */
    protected Collection<Notification> queue = new PriorityQueue<Notification>(12, PRIORITY_COMPARATOR);

    /**
     * Created with the looper of the thread that builds the manager; every timeout is posted here.
     */
    protected final Handler handler = new Handler();
    protected final List<Notification> displayed = new ArrayList<Notification>();
    /**
     * Displays are weak keys, so a display with no other reference drops out without
     * removeDisplay; the values are unused.
     */
    protected final Map<NotificationDisplay, Object> displays = new WeakHashMap<NotificationDisplay, Object>();

    private final List<Notification> computed = new ArrayList<Notification>();
    private final Map<Integer, Notification> byType = new HashMap<Integer, Notification>();

    public void hideAll()
    {
        for (NotificationDisplay display : displays.keySet()) {
            display.hide();
        }
    }

    public void addDisplay(NotificationDisplay display)
    {
        if (display == null) return;
        // A newly added display is brought up to date with every notification already shown;
        // adding the same display again does nothing.
        if (!displays.containsKey(display)) {
            displays.put(display, null);
            for (Notification notification : displayed) {
                display.showNotification(notification);
            }
        }
    }

    public void removeDisplay(NotificationDisplay display)
    {
        if (display == null) return;
        displays.remove(display);
        // detach is called even when the display was never registered.
        display.detach();
    }

    public Notification createNotification(int kind, int priority, long duration, Object payload)
    {
        return new Notification(kind, priority, duration, payload);
    }

    public Notification createNotification(int kind, int priority, long duration, Object payload, NotificationListener listener)
    {
        return new Notification(kind, priority, duration, payload, listener);
    }

    public void enqueue(final Notification notification)
    {
        if (notification == null) return;
        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
            public void execute() {
                queue.add(notification);
                // The listener hears of the addition before refresh runs, so it is called even
                // when the notification never becomes visible.
                if (notification.listener != null) notification.listener.onNotificationAdded(notification);
                refresh();
            }
        });
    }

    public void setDialog(androidx.appcompat.app.AlertDialog dialog)
    {
        currentDialog = dialog;
    }

    public void dequeue(final Notification notification)
    {
        try {
            // Any dialog passed to setDialog is dismissed on the calling thread on every dequeue,
            // even for a null notification, and then forgotten.
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
                currentDialog = null;
            }
        } catch (Exception e) {
            Logger.log(e);
        }

        if (notification == null) return;
        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
            public void execute() {
                queue.remove(notification);
                if (notification.listener != null) notification.listener.onNotificationRemoved(notification);
                refresh();
            }
        });
    }

    public void clearAll()
    {
        // Only displayed notifications are dequeued, so queued ones that were not on screen stay
        // and can appear as the others leave. Walking a copy keeps the loop apart from the changes
        // refresh makes to displayed.
        for (Notification notification : new ArrayList<Notification>(displayed)) {
            dequeue(notification);
        }
    }

    public void scheduleTimeout(Notification notification)
    {
        // Only a paused notification, one with shownTime above 0, is rescheduled. A zero-duration
        // notification never has remaining above 0, so its null task is never posted.
        if (notification == null || notification.shownTime <= 0) return;
        // Remaining time is the duration minus the time it ran on screen before the pause. For example, a
        // duration of 6000 with a pause 2500 ms after showing leaves 3500 ms.
        long adjustedDuration = notification.remaining;
        notification.timerStart = ClockService.getInstance().getCurrentTime();
        if (handler != null && adjustedDuration > 0) {
            handler.postDelayed(notification.timeoutTask, adjustedDuration);
        }
    }

    public void cancelTimeout(Notification notification)
    {
        if (notification == null) return;
        if (handler != null) {
            handler.removeCallbacks(notification.timeoutTask);
        }
    }

    protected void refresh()
    {
        computed.clear();
        computeVisible(computed);

        Notification toAdd = null;
        Notification toRemove = null;

        // Nothing happens when both lists hold the same notifications.
        if (!displayed.containsAll(computed) || !computed.containsAll(displayed)) {
            for (Notification notification : computed) {
                if (!displayed.contains(notification)) {
                    // Each pass adds at most one notification and removes at most one; the breaks
                    // also end each loop right after its list changes.
                    displayed.add(toAdd = notification); break;
                }
            }
            for (Notification notification : displayed) {
                if (!computed.contains(notification)) {
                    displayed.remove(toRemove = notification); break;
                }
            }

            // When an info arrives while a warning is shown, computed gains the info and loses the
            // warning, so both are set and each display gets a single replace call.
            if (toAdd != null && toRemove != null) {
                for (NotificationDisplay display : displays.keySet()) {
                    display.replace(toAdd, toRemove);
                }
            }
            else if (toAdd != null) {
                for (NotificationDisplay display : displays.keySet()) {
                    display.showNotification(toAdd);
                }
            }
            else {
                // The two lists differ, so when there is nothing to add there must be something to
                // remove.
                for (NotificationDisplay display : displays.keySet()) {
                    display.remove(toRemove);
                }
            }

            // A notification that leaves the screen loses its pending timeout even if it stays
            // queued; if it comes back later, the block below restarts it with its full duration.
            if (toRemove != null && toRemove.timeoutTask != null) {
                handler.removeCallbacks(toRemove.timeoutTask);
            }
            if (toAdd != null && toAdd.timeoutTask != null) {
                toAdd.remaining = toAdd.duration;
                toAdd.timerStart = ClockService.getInstance().getCurrentTime();
                handler.postDelayed(toAdd.timeoutTask, toAdd.duration);
            }
        }

        computed.clear();
    }

    protected void computeVisible(List<Notification> out)
    {
        byType.clear();

        // The queue iterator does not follow priority order, so a sorted copy is walked and the
        // top notification of each kind wins.
        for (Notification notification : queue.stream().sorted(PRIORITY_COMPARATOR).toArray(Notification[]::new)) {
            if (!byType.containsKey(notification.kind)) {
                byType.put(notification.kind, notification);
            }
        }

        // When an info is present the warning is dropped, so at most one of the two reaches the
        // output.
        if (byType.containsKey(KIND_INFO)) byType.remove(KIND_WARNING);

        // Output order follows HashMap iteration, not priority.
        out.clear(); out.addAll(byType.values());

        byType.clear();
    }
}
