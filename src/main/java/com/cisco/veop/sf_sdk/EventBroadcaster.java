package com.cisco.veop.sf_sdk;

import java.util.WeakHashMap;

/**
 * The <code>EventBroadcaster</code> class provides a mechanism to monitor errors and events from the
 * SDK. An application can add an object implementing the {@link ErrorListener} interface to be
 * notified of errors and events in the SDK.
 * 
 * The application can use {@link #setInstance(EventBroadcaster)} to set a custom broadcaster to replace the
 * default broadcaster returned by {@link #getInstance()}.
 */
public class EventBroadcaster {
    /** 
     * Defines the interface for an error listener.
     * */
    public interface ErrorListener {
        /**
         * Notifies that an error has occurred in the SDK.
         *
         * @param error The error that has occurred.
         */
        void onError(Exception error);
        /**
         * Notifies that an event has occurred.
         *
         * @param event The event identifier.
         * @param data Additional data associated with the event. This may be <code>null</code>.
         */
        void onEvent(String event, Object data);
    }

    /**
     * Created lazily by getInstance; setInstance(null) leaves a fresh default to be created on the
     * next getInstance call.
     */
    private static EventBroadcaster instance;

    /**
     * Listeners are weak keys, so a listener that nothing else holds is dropped without
     * removeListener; values are unused.
     */
    protected final WeakHashMap<ErrorListener, Object> listeners;

    /**
     * Creates an <code>EventBroadcaster</code> instance.
     */
    public EventBroadcaster() {

        this.listeners = new WeakHashMap<ErrorListener, Object>();
    }

    /**
     * Retrieves the singleton <code>EventBroadcaster</code> instance. The application can create
     * and set its own instance of this class to replace the default broadcaster.
     *
     * @return The {@link EventBroadcaster} instance.
     */
    public synchronized static EventBroadcaster getInstance() {

        if (instance == null) instance = new EventBroadcaster();
        return instance;
    }

    /**
     * Sets the singleton <code>EventBroadcaster</code> instance to be used by the SDK.
     *
     * @param instance The {@link EventBroadcaster} instance to be used.
     */
    public synchronized static void setInstance(EventBroadcaster instance) {

        // The old broadcaster is told before it is replaced, even when the same instance is set
        // again.
        if (EventBroadcaster.instance != null) EventBroadcaster.instance.onReplaced();

        EventBroadcaster.instance = instance;
    }

    public void addListener(ErrorListener listener) {

        synchronized (this.listeners) {
            // Adding the same listener twice keeps one entry, so it is notified once per call.
            this.listeners.put(listener, null);
        }
    }

    public void removeListener(ErrorListener listener) {

        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    public void notifyError(Exception error) {

        // Get snapshot of listeners
        WeakHashMap<ErrorListener, Object> listeners = new WeakHashMap<ErrorListener, Object>();
        synchronized (this.listeners) {
            // The snapshot is filled under the lock and iterated outside it, so listeners may add
            // or remove themselves during onError without a ConcurrentModificationException.
            listeners.putAll(this.listeners);
        }

        // Send error to all listeners
        for (ErrorListener listener : listeners.keySet()) {
            // A listener that throws stops delivery to the remaining listeners in the snapshot.
            listener.onError(error);
        }
    }

    public void notifyEvent(String event, Object data) {

        // Get snapshot of listeners
        WeakHashMap<ErrorListener, Object> listeners = new WeakHashMap<ErrorListener, Object>();
        synchronized (this.listeners) {
            // Same snapshot rule as notifyError; delivery order follows the map and is not
            // defined.
            listeners.putAll(this.listeners);
        }

        // Send event to all listeners
        for (ErrorListener listener : listeners.keySet()) {
            listener.onEvent(event, data);
        }
    }

    /**
     * Notification that this broadcaster instance is being replaced.
     * 
     * This method can be overriden by an application to implement any necessary cleanup.
     */
    protected void onReplaced() {
    }

}
