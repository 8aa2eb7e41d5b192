/*
 * Process-wide singleton that holds listeners as weak keys of a synchronized map, so a guide view
 * that is collected drops out without removeListener. postNotification copies the current keys
 * under the map's lock, then calls each listener outside it.
 */
package com.cisco.veop.client.widgets.guide.notifications;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Carries changes made elsewhere (recordings booked or removed, favourites changed) to the guide
 * views that show them. Listeners are held weakly and called on the posting thread.
 */
public class GuideNotificationManager {

    /**
     * A change a guide may have to show.
     */
    public interface GuideNotification {
    }

    public interface GuideNotificationListener {
        void onGuideNotification(GuideNotification notification);
    }

    private static final GuideNotificationManager sSharedInstance = new GuideNotificationManager();

    /**
     * Only the keys matter and every value is null. Keys are weak and matched by equals, so adding
     * one listener twice keeps one entry.
     */
    private final Map<GuideNotificationListener, Object> mListeners = Collections.synchronizedMap(new WeakHashMap<GuideNotificationListener, Object>());

    public static GuideNotificationManager getSharedInstance() {
        return sSharedInstance;
    }

    public void addListener(GuideNotificationListener listener) {
        mListeners.put(listener, null);
    }

    public void removeListener(GuideNotificationListener listener) {
        mListeners.remove(listener);
    }

    public void postNotification(GuideNotification notification) {
        List<GuideNotificationListener> listeners;
        // Iterating a synchronizedMap's view needs the map's own lock; copying under it keeps
        // other threads from changing the keys mid-copy.
        synchronized (mListeners) {
            listeners = new ArrayList<>(mListeners.keySet());
        }
        // Calls run on the copy, so a listener may add or remove listeners during its callback,
        // and each listener is strongly held until dispatch ends.
        for (GuideNotificationListener listener : listeners) {
            listener.onGuideNotification(notification);
        }
    }
}
