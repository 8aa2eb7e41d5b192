/*
 * Answers connectivity questions from the platform's ConnectivityManager and turns its
 * connectivity broadcasts into status-change calls. The singleton is created on first use, and
 * creating it registers a receiver that calls notifyListeners on every broadcast. notifyListeners
 * compares the current status with the last one it reported and tells the listeners only when it
 * switches between CONNECTED and DISCONNECTED. Listeners are held weakly, so one that nothing else
 * references drops out by itself.
 */
package com.cisco.veop.sf_sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cisco.veop.sf_sdk.SdkContext;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The device's connectivity: whether it is connected, over which kind of network, and listeners
 * told of each change.
 */
public class ConnectionManager
{

    public enum ConnectionStatus
    {
        CONNECTED, DISCONNECTED
    }

    public enum NetworkType
    {
        WIFI, MOBILE, ETHERNET, OTHER
    }

    public interface NetworkStateListener
    {

        void onNetworkStateChange(ConnectionStatus status);
    }

    /**
     * The active network.
     */
    public static class Network
    {

        private final NetworkType mType;

        Network(NetworkType type)
        {
            mType = type;
        }

        public NetworkType getType()
        {
            return mType;
        }
    }

    /**
     * The settings of the services the SDK connects to.
     */
    public static class ServiceConfig
    {
    }

    /**
     * Created lazily under the class lock; the first call needs SdkContext to be able to register
     * receivers.
     */
    private static ConnectionManager mInstance = null;

    /**
     * Only the keys matter, and the values are null; guarded by its own monitor.
     */
    private final Map<NetworkStateListener, Object> mListeners = new WeakHashMap<>();
    /**
     * Null until the first broadcast, so the first one always reaches the listeners.
     */
    private ConnectionStatus mLastStatus = null;

    public static synchronized ConnectionManager getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new ConnectionManager();
        }
        return mInstance;
    }

    private ConnectionManager()
    {
        SdkContext.getSharedInstance().registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                notifyListeners();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private NetworkInfo getActiveNetworkInfo()
    {
        ConnectivityManager manager = (ConnectivityManager) SdkContext.getSharedInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network: DISCONNECTED and OTHER.
        return (manager != null) ? manager.getActiveNetworkInfo() : null;
    }

    public ConnectionStatus getConnectionStatus()
    {
        NetworkInfo info = getActiveNetworkInfo();
        // A network that is still connecting counts as DISCONNECTED.
        return (info != null && info.isConnected()) ? ConnectionStatus.CONNECTED : ConnectionStatus.DISCONNECTED;
    }

    public Network getActiveNetwork()
    {
        // Never returns null: with no active network the type is OTHER.
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null)
        {
            return new Network(NetworkType.OTHER);
        }
        switch (info.getType())
        {
            case ConnectivityManager.TYPE_WIFI:
                return new Network(NetworkType.WIFI);
            case ConnectivityManager.TYPE_MOBILE:
                return new Network(NetworkType.MOBILE);
            case ConnectivityManager.TYPE_ETHERNET:
                return new Network(NetworkType.ETHERNET);
            // Any other platform type, such as Bluetooth or VPN, is reported as OTHER.
            default:
                return new Network(NetworkType.OTHER);
        }
    }

    public void addListener(NetworkStateListener listener)
    {
        synchronized (mListeners)
        {
            mListeners.put(listener, null);
        }
    }

    public void removeListener(NetworkStateListener listener)
    {
        synchronized (mListeners)
        {
            mListeners.remove(listener);
        }
    }

    /**
     * Tells the listeners of a change of status; a broadcast that changes nothing is dropped.
     */
    void notifyListeners()
    {
        ConnectionStatus status = getConnectionStatus();
        // Switching from Wi-Fi to mobile data while staying connected gives CONNECTED twice, so
        // the listeners hear nothing; a change of network type alone is never reported.
        if (status == mLastStatus)
        {
            return;
        }
        mLastStatus = status;

        NetworkStateListener[] listeners;
        synchronized (mListeners)
        {
            // Copied under the lock and called outside it, so a listener may add or remove
            // listeners while it is being told.
            listeners = mListeners.keySet().toArray(new NetworkStateListener[0]);
        }
        for (NetworkStateListener listener : listeners)
        {
            listener.onNetworkStateChange(status);
        }
    }
}
