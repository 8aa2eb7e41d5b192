/*
 * Turns the device sensor's raw angle into portrait and landscape events, and asks the foreground
 * activity for a screen orientation. Listeners sit in a weak-keyed map. The first listener added
 * creates and enables a single OrientationEventListener, and removing the last one disables and
 * drops it, so the sensor runs only while someone listens. Every reading goes through
 * handleDeviceOrientation, which keeps the last state in mIsDeviceLandscape. On a change it copies
 * the listener set under the map's lock and calls every listener on the main thread.
 */
package com.cisco.veop.client.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_ui.navigation.ScreenManager;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Asks the activity for an orientation, and tells listeners when the device itself is turned
 * between portrait and landscape (from its sensor, so also while the screen is held in portrait).
 */
public class OrientationUtils
{
    public enum OrientationEventType
    {
        PORTRAIT_TO_LANDSCAPE,
        LANDSCAPE_TO_PORTRAIT
    }

    public interface IOrientationEventListener
    {
        void onOrientationEvent(OrientationEventType eventType);
    }

    private static OrientationUtils mSharedInstance = null;

    /**
     * Synchronized lazy creation: however many threads call first, one instance is made and all of
     * them get it.
     */
    public static synchronized OrientationUtils getSharedInstance()
    {
        if (mSharedInstance == null)
        {
            mSharedInstance = new OrientationUtils();
        }
        return mSharedInstance;
    }

    /**
     * Weak keys: a listener nothing else holds drops out; callers keep their own reference.
     */
    private final WeakHashMap<IOrientationEventListener, Object> mOrientationListeners = new WeakHashMap<IOrientationEventListener, Object>();
    /**
     * Exists only while at least one listener has been added and not removed; null otherwise.
     */
    private OrientationEventListener mSensorListener = null;
    /**
     * Null until the first reading that falls in a landscape or portrait band after the sensor is
     * enabled; true means landscape, false portrait.
     */
    private Boolean mIsDeviceLandscape = null;

    /**
     * HORIZONTAL holds the screen in landscape (either way up), VERTICAL in portrait, UNKNOWN
     * lets it follow the device.
     */
    public void requestOrientation(final ClientUiCommon.UiOrientationType orientationType)
    {
        // With no activity on screen the request is dropped, not kept for later.
        final Activity activity = ScreenManager.getSharedInstance();
        if (activity == null)
        {
            return;
        }
        // Any other type, UNKNOWN or null included, stays UNSPECIFIED, so the system chooses the
        // orientation.
        int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        if (orientationType == ClientUiCommon.UiOrientationType.HORIZONTAL)
        {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        else if (orientationType == ClientUiCommon.UiOrientationType.VERTICAL)
        {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        activity.setRequestedOrientation(requestedOrientation);
    }

    public void addWeakOrientationChangedListener(IOrientationEventListener listener)
    {
        // Adding and creating the sensor listener happen under the same lock as removal, so two
        // callers cannot both create a sensor listener, and a removal cannot interleave.
        synchronized (mOrientationListeners)
        {
            // A listener added twice is held once, because the map keeps one entry per key; one
            // remove then drops it.
            mOrientationListeners.put(listener, null);
            if (mSensorListener == null)
            {
                mSensorListener = new OrientationEventListener(SdkContext.getSharedInstance())
                {
                    @Override
                    public void onOrientationChanged(int degrees)
                    {
                        handleDeviceOrientation(degrees);
                    }
                };
                // Reset so the first reading after enabling only records the state and sends no
                // event measured against an old one.
                mIsDeviceLandscape = null;
                mSensorListener.enable();
            }
        }
    }

    public void removeWeakOrientationChangedListener(IOrientationEventListener listener)
    {
        synchronized (mOrientationListeners)
        {
            mOrientationListeners.remove(listener);
            // The sensor is turned off only here, when an explicit remove leaves the map empty;
            // listeners that were merely collected do not turn it off on their own.
            if (mOrientationListeners.isEmpty() && mSensorListener != null)
            {
                mSensorListener.disable();
                mSensorListener = null;
            }
        }
    }

    /**
     * Degrees near 90 or 270 are landscape, near 0 or 180 portrait; the angles between keep the
     * last state, so a tilt about 45 degrees does not flicker. The first reading only sets the state.
     */
    void handleDeviceOrientation(int degrees)
    {
        // The sensor reports ORIENTATION_UNKNOWN when the device lies close to flat; the state is
        // left as it was.
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN)
        {
            return;
        }
        Boolean isLandscape = null;
        // Example: 75 or 280 is landscape, 10, 200 or 340 is portrait, and 45 or 135 matches
        // neither band, so isLandscape stays null and the method returns below.
        if ((degrees >= 60 && degrees <= 120) || (degrees >= 240 && degrees <= 300))
        {
            isLandscape = true;
        }
        else if (degrees <= 30 || degrees >= 330 || (degrees >= 150 && degrees <= 210))
        {
            isLandscape = false;
        }
        // A reading between the bands, or one equal to the current state, sends nothing.
        if (isLandscape == null || isLandscape.equals(mIsDeviceLandscape))
        {
            return;
        }
        // The first reading after enabling finds mIsDeviceLandscape null: the state is stored and
        // no event is sent.
        final boolean notify = (mIsDeviceLandscape != null);
        mIsDeviceLandscape = isLandscape;
        if (!notify)
        {
            return;
        }

        // Example: the state goes from false to true at 90 degrees, so PORTRAIT_TO_LANDSCAPE is
        // sent.
        final OrientationEventType eventType = isLandscape ? OrientationEventType.PORTRAIT_TO_LANDSCAPE : OrientationEventType.LANDSCAPE_TO_PORTRAIT;
        final List<IOrientationEventListener> listeners;
        synchronized (mOrientationListeners)
        {
            // Copied under the lock so that the main thread iterates a snapshot while the map may
            // change.
            listeners = new ArrayList<IOrientationEventListener>(mOrientationListeners.keySet());
        }
        // Listeners are called on the main thread, not on the sensor's callback thread.
        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                for (IOrientationEventListener listener : listeners)
                {
                    listener.onOrientationEvent(eventType);
                }
            }
        });
    }
}
