/*
 * Decides which content needs the parental PIN, keeps one current PincodeDescriptor per
 * PincodeType, and checks entered PINs against AppConfig.parentalPincode. Screens build a
 * descriptor with getPlaybackPincodeDescriptor or getPurchasePincodeDescriptor and install it with
 * setCurrentPincodeDescriptor. validatePincode later replaces it with a copy that needs no
 * validation. Each replacement is handed, old and new, to the weakly held listeners, which are
 * called on the calling thread outside the instance lock. Descriptor state is guarded by the
 * instance monitor, and the listener map by its own lock.
 */
package com.cisco.veop.client.utils;

import android.text.TextUtils;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.playback.Player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The parental PIN: which content needs it (events rated at or above the configured rating), the
 * descriptor currently guarding playback and purchases, and the check of an entered PIN against the
 * household PIN in the settings. A PIN once entered right is kept, so offline playback of rated
 * downloads can go ahead without asking the server.
 */
public class PincodeUtils
{
    public enum PincodeType
    {
        PLAYBACK,
        PURCHASE
    }

    /**
     * What a PIN guards: a playback or a purchase of one event (and its channel); validationRequired
     * stays true until the PIN has been entered for it.
     */
    public static class PincodeDescriptor
    {
        public final PincodeType type;
        public final DmChannel channel;
        public final DmEvent event;
        /**
         * Not final, but validatePincode never changes it in place; it installs a new descriptor
         * with false instead.
         */
        public boolean validationRequired;

        public PincodeDescriptor(PincodeType type, DmChannel channel, DmEvent event, boolean validationRequired)
        {
            this.type = type;
            this.channel = channel;
            this.event = event;
            this.validationRequired = validationRequired;
        }
    }

    public interface IPincodeDescriptorChangeListener
    {
        void onPincodeDescriptorChange(PincodeDescriptor oldPincodeDescriptor, PincodeDescriptor newPincodeDescriptor);
    }

    private static PincodeUtils mSharedInstance = null;

    /**
     * At most one current descriptor per type; the EnumMap keeps the PLAYBACK and PURCHASE entries
     * apart.
     */
    private final Map<PincodeType, PincodeDescriptor> mCurrentPincodeDescriptors = new EnumMap<PincodeType, PincodeDescriptor>(PincodeType.class);
    /**
     * Weak keys: a listener that nothing else references drops out, so callers must keep their own
     * reference.
     */
    private final Map<IPincodeDescriptorChangeListener, Object> mPincodeDescriptorChangeListeners = new WeakHashMap<IPincodeDescriptorChangeListener, Object>();
    /**
     * The last PIN that matched the configured one; null until a right PIN has been entered.
     */
    private String mStoredPincode = null;

    public static synchronized PincodeUtils getSharedInstance()
    {
        if (mSharedInstance == null)
        {
            mSharedInstance = new PincodeUtils();
        }
        return mSharedInstance;
    }

    /**
     * An event needs the PIN when its parental rating reaches the configured threshold.
     */
    public static boolean getEventIsPincodeProtected(DmEvent event)
    {
        // The rating must be stored as an Integer; a missing key or a null event means no rating,
        // so no PIN is needed. Example: with threshold 16, a rating of 16 is protected and 15 is
        // not.
        Integer rating = (event != null) ? (Integer) event.extendedParams.get("EVENT_EXTENDED_PARAMS_PARENTAL_RATING") : null;
        return (rating != null) && (rating >= AppConfig.parentalPincodeRatingThreshold);
    }

    public PincodeDescriptor getPlaybackPincodeDescriptor(Player.MediaType playbackType, DmChannel channel, DmEvent event)
    {
        // validationRequired starts as the event's protection, so an unrated event needs no PIN.
        return new PincodeDescriptor(PincodeType.PLAYBACK, channel, event, getEventIsPincodeProtected(event));
    }

    /**
     * Every purchase asks for the PIN.
     */
    public PincodeDescriptor getPurchasePincodeDescriptor(DmChannel channel, DmEvent event)
    {
        return new PincodeDescriptor(PincodeType.PURCHASE, channel, event, true);
    }

    public synchronized PincodeDescriptor getCurrentPincodeDescriptor(PincodeType pincodeType)
    {
        return mCurrentPincodeDescriptors.get(pincodeType);
    }

    public void setCurrentPincodeDescriptor(PincodeDescriptor pincodeDescriptor)
    {
        PincodeDescriptor oldPincodeDescriptor;
        synchronized (this)
        {
            // put returns the descriptor it replaced, or null for the first of a type; that value
            // is what listeners receive as old.
            oldPincodeDescriptor = mCurrentPincodeDescriptors.put(pincodeDescriptor.type, pincodeDescriptor);
        }
        // Listeners run outside the instance lock, so they can call back into this object without
        // deadlocking on it.
        notifyPincodeDescriptorChange(oldPincodeDescriptor, pincodeDescriptor);
    }

    /**
     * True when the descriptor guards the playback of this event, or of this channel when the
     * descriptor names no event.
     */
    public boolean getPlaybackPincodeRelevancy(PincodeDescriptor pincodeDescriptor, DmChannel channel, DmEvent event)
    {
        if ((pincodeDescriptor == null) || (pincodeDescriptor.type != PincodeType.PLAYBACK))
        {
            return false;
        }
        if (pincodeDescriptor.event != null)
        {
            // A descriptor with an event matches by event id only, and the channel is not
            // compared. TextUtils.equals counts two null ids as equal.
            return (event != null) && TextUtils.equals(pincodeDescriptor.event.id, event.id);
        }
        // Without an event, both channels must be present and their ids equal.
        return (pincodeDescriptor.channel != null) && (channel != null) && TextUtils.equals(pincodeDescriptor.channel.id, channel.id);
    }

    /**
     * Checks an entered PIN. When it is right, it is kept in storage and the current descriptor of
     * the type no longer requires validation (its listeners are told).
     */
    public boolean validatePincode(PincodeType pincodeType, String pincode)
    {
        // A null or empty PIN is refused before any comparison; a wrong one returns false and
        // changes nothing.
        if (TextUtils.isEmpty(pincode) || !TextUtils.equals(pincode, AppConfig.parentalPincode))
        {
            return false;
        }
        PincodeDescriptor oldPincodeDescriptor;
        PincodeDescriptor newPincodeDescriptor = null;
        synchronized (this)
        {
            // Kept even when no descriptor of this type is current, so
            // isValidPinCodeAvailableInStorage turns true.
            mStoredPincode = pincode;
            oldPincodeDescriptor = mCurrentPincodeDescriptors.get(pincodeType);
            if (oldPincodeDescriptor != null)
            {
                // A new object rather than a flipped flag, so listeners can compare the old and
                // new descriptors.
                newPincodeDescriptor = new PincodeDescriptor(pincodeType, oldPincodeDescriptor.channel, oldPincodeDescriptor.event, false);
                mCurrentPincodeDescriptors.put(pincodeType, newPincodeDescriptor);
            }
        }
        // With no current descriptor the PIN still counts as right and is stored, but no listener
        // is told.
        if (newPincodeDescriptor != null)
        {
            notifyPincodeDescriptorChange(oldPincodeDescriptor, newPincodeDescriptor);
        }
        return true;
    }

    public synchronized boolean isValidPinCodeAvailableInStorage()
    {
        // Compared again with the configured PIN on every call, so a changed setting makes the
        // stored PIN no longer valid.
        return (mStoredPincode != null) && TextUtils.equals(mStoredPincode, AppConfig.parentalPincode);
    }

    public void addWeakPincodeDescriptorChangeListener(IPincodeDescriptorChangeListener listener)
    {
        synchronized (mPincodeDescriptorChangeListeners)
        {
            mPincodeDescriptorChangeListeners.put(listener, null);
        }
    }

    public void removeWeakPincodeDescriptorChangeListener(IPincodeDescriptorChangeListener listener)
    {
        synchronized (mPincodeDescriptorChangeListeners)
        {
            mPincodeDescriptorChangeListeners.remove(listener);
        }
    }

    private void notifyPincodeDescriptorChange(PincodeDescriptor oldPincodeDescriptor, PincodeDescriptor newPincodeDescriptor)
    {
        List<IPincodeDescriptorChangeListener> listeners;
        synchronized (mPincodeDescriptorChangeListeners)
        {
            // Snapshot taken under the lock, so a listener can add or remove listeners while being
            // called.
            listeners = new ArrayList<IPincodeDescriptorChangeListener>(mPincodeDescriptorChangeListeners.keySet());
        }
        for (IPincodeDescriptorChangeListener listener : listeners)
        {
            listener.onPincodeDescriptorChange(oldPincodeDescriptor, newPincodeDescriptor);
        }
    }
}
