/*
 * Tracks one shared window-focus flag and notifies the registered listeners of the new value, only
 * on an actual change.
 */
package com.cisco.veop.sf_sdk.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the app's window has the input focus (it starts focused); the activity reports changes
 * and the listeners hear them.
 */
public class FocusListenerRegistry {

    public interface FocusListener {
        void onFocusChanged(boolean focused);
    }

    private static final FocusListenerRegistry mInstance = new FocusListenerRegistry();

    private final List<FocusListener> mListeners = new ArrayList<FocusListener>();
    private boolean mFocused = true;

    public static FocusListenerRegistry getInstance() {
        return mInstance;
    }

    public boolean isFocused() {
        return mFocused;
    }

    public void setFocused(boolean focused) {
        // Setting the current value again notifies nobody, so listeners see only real transitions.
        if (focused == mFocused) {
            return;
        }
        mFocused = focused;
        // Iterating a copy lets a listener add or remove listeners from within its callback
        // without disturbing the loop.
        for (FocusListener listener : new ArrayList<FocusListener>(mListeners)) {
            listener.onFocusChanged(focused);
        }
    }

    public void addListener(FocusListener listener) {
        // A listener already present is not added twice, so it is called once per change.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(FocusListener listener) {
        mListeners.remove(listener);
    }
}
