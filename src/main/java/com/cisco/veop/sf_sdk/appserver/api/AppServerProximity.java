/*
 * Tracks whether the device is in secure proximity to a home-base app server. While started and on
 * Wi-Fi, a Timer repeatedly reads the secure-session state from VGDrmManager and, until it is
 * present or the retries run out, opens a secure session to the host of the first app server
 * tagged "homeBase". Secure-session callbacks and network changes update proximityValid and notify
 * weakly held listeners. Lifecycle start and resume register the callbacks; stop and pause remove
 * them and close the session. proximityValid, retryTimer and the proxy fields are guarded by
 * synchronized(this).
 */
package com.cisco.veop.sf_sdk.appserver.api;

import android.text.TextUtils;

import com.cisco.veop.sf_sdk.config.VGDrmManager;
import com.cisco.veop.sf_sdk.core.ConnectionManager;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.cisco.veop.sf_sdk.util.Logger;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

/**
 * 
 * Helper to assist in determining if a device is in secure proximity or not.
 * 
 */
public class AppServerProximity extends LifecycleController {

	private static final String LOG_TAG = "VGDrmRefAppServerProximityUtils";
	private static final int RETRY_COUNT = 20;
	private static final int DEFAULT_PORT = 49152;
	private static final long RETRY_INTERVAL_MS = 10000;
	/**
	 * Replaced through setInstance, which finishes the previous instance first; passing null just
	 * clears it.
	 */
	private static AppServerProximity instance = null;

	public interface ProximityListener {
		public void onProximityChange( boolean isProximityPresent );
	}

	protected boolean proximityValid = false;
	private boolean homeBaseFound = false;
	
	protected int proxyPort = 0;
	protected String proxyHost = "";
	
	protected Timer retryTimer = null;
	
	/**
	 * Weak keys drop a listener once nothing else references it; the value is unused and adding
	 * the same listener twice keeps one entry.
	 */
	protected final Map<ProximityListener, Object> listeners = new WeakHashMap<ProximityListener, Object>();
	protected final ConnectionManager.NetworkStateListener networkListener = new ConnectionManager.NetworkStateListener() {
		@Override
		public void onNetworkStateChange( ConnectionManager.ConnectionStatus status ) {
			handleNetworkState( status );
		}
	};
	protected final VGDrmManager.SecureSessionListener proximityCallback = new VGDrmManager.SecureSessionListener() {
		@Override
		public void onSecureSessionChanged( boolean isDrmVersionValid, final boolean isProximityPresent ) {		
	        // Status changes are applied on the main thread, so listeners are always notified
	        // there from this path; posted, so they never run under the VGDrmManager lock.
	        AsyncExecutor.postToMainThread( new AsyncExecutor.MainThreadTask() {
	            @Override
	            public void execute() {
	            	setProximityValid( isProximityPresent );
	            }
	        } );
		}
	};
	
	/**
	 * Passing the instance that is already current still finishes it before storing it again.
	 */
	public static void setInstance( AppServerProximity appServerProximity ) {
		if( instance != null ) {
			instance.finish();
		}
		instance = appServerProximity;
	}
	
	public static AppServerProximity getInstance() {
		return instance;
	}
	
	public void addListener( ProximityListener proximityListener ) {
		synchronized( listeners ) {
			listeners.put( proximityListener, null );
		}
	}

	public void removeListener( ProximityListener proximityListener ) {
		synchronized( listeners ) {
			listeners.remove( proximityListener );
		}
	}
	
	public void refreshHomeBase() {
		// Cached only here; isHomeBaseFound keeps returning the last result until this runs again.
		homeBaseFound = (null != findHomeBase());
	}
	
	public boolean isHomeBaseFound() {
		return homeBaseFound;
	}
	
	/**
	 * Iterate through app servers looking for a home base.
	 * @return The first app server that is a home base
	 * Returns null if a home base not found
	 */
	public AppServerList.AppServer findHomeBase() {
		try {
			List<AppServerList.AppServer> appServers = AppServerApi.getInstance().getAppServers();

			for ( AppServerList.AppServer appServer : appServers ) {
				// Only the exact tag "homeBase" matches, and the first match in list order wins.
				if (appServer.getTags().contains("homeBase")) {
					return appServer;
				}
			}
		} catch (Exception e) {
			// Any failure, including a missing server list, is logged and reported as no home
			// base.
			Logger.logException(e);
		}
		
		return null;
	}

	public boolean isProximityValid() {
		synchronized( this ) {
			return proximityValid;
		}
	}

	@Override
	protected void doStart() {
		Logger.debug( LOG_TAG, "start" );
	
		synchronized( this ) {
            ConnectionManager.getInstance().addListener( networkListener );
            
            if( isWifiConnected() ) {
    			VGDrmManager.getInstance().addSecureSessionListener( proximityCallback );
    			// Off Wi-Fi only the network listener is registered, so a later switch to Wi-Fi
    			// starts retrying through handleNetworkState.
    			startConnectRetry();
    		}
		}
	}

	@Override
	protected void doResume() {
		// Resume repeats the full start, because pause runs doStop and removes everything.
		doStart();
	}

	@Override
	protected void doPause() {
		doStop();
	}

	@Override
	protected void doStop() {
		Logger.debug( LOG_TAG, "stop" );
		synchronized( this ) {
			// Captured before clearing so listeners hear false only on a true-to-false change.
			final boolean wasProximityValid = proximityValid;
		    proximityValid = false;

		    ConnectionManager.getInstance().removeListener( networkListener );
		    VGDrmManager.getInstance().removeSecureSessionListener( proximityCallback );
			stopConnectRetry();
			VGDrmManager.getInstance().closeSecureSession();

			if( wasProximityValid ) {
				// we want to send this notification before returning to block until it completes;
				// it runs inline on the main thread and takes no lock this thread holds
				AsyncExecutor.runOnMainThread( new AsyncExecutor.MainThreadTask() {
					@Override
					public void execute() {
						notifyListeners( false );
					}
				}, true );
			}
		}
	}

	protected void handleNetworkState( ConnectionManager.ConnectionStatus status ) {
		synchronized( this ) {
			// Retrying stops and a valid proximity is lost when Wi-Fi is gone or the network
			// changes; while on Wi-Fi it restarts only while started and not paused.
			if( !isWifiConnected() || proximityValid ) {
				final boolean wasProximityValid = proximityValid;
				proximityValid = false;
				VGDrmManager.getInstance().removeSecureSessionListener( proximityCallback );
				stopConnectRetry();
				VGDrmManager.getInstance().closeSecureSession();
				if( wasProximityValid ) {
					AsyncExecutor.postToMainThread( new AsyncExecutor.MainThreadTask() {
						@Override
						public void execute() {
							notifyListeners( false );
						}
					} );
				}
			}
			if( isWifiConnected() && mStarted && !mPaused ) {
				VGDrmManager.getInstance().addSecureSessionListener( proximityCallback );
				startConnectRetry();
			}
		}
	}

	protected void setProximityValid( boolean isProximityPresent ) {
		synchronized( this ) {
			if( proximityValid != isProximityPresent ) {
				proximityValid = isProximityPresent;
				
				// Once proximity is valid, or Wi-Fi is gone, polling stops; losing it on Wi-Fi
				// restarts polling only while started and not paused.
				if( !isWifiConnected() || proximityValid ) {
					stopConnectRetry();
				} else if( mStarted && !mPaused ) {
					startConnectRetry();
				}

				// Listeners are called while this lock is held.
				notifyListeners( proximityValid );
			}
		}
	}

	protected boolean isWifiConnected() {
		ConnectionManager connectionManager = ConnectionManager.getInstance();
		return ( connectionManager.getConnectionStatus() == ConnectionManager.ConnectionStatus.CONNECTED && connectionManager.getActiveNetwork().getType() == ConnectionManager.NetworkType.WIFI );
	}
	
	protected int getRetryCount() {
		return RETRY_COUNT;
	}
	
	protected long getRetryIntervalMs() {
		return RETRY_INTERVAL_MS;
	}
	
	protected int getDefaultPort() {
		return DEFAULT_PORT;
	}
	
	protected void stopConnectRetry() {
		Logger.debug( LOG_TAG, "stopConnectRetry" );
		synchronized( this ) {
			if ( retryTimer != null ) {
				retryTimer.cancel();
				retryTimer.purge();
			}
			
			retryTimer = null;
		}
	}
	
	protected void startConnectRetry() {
		Logger.debug( LOG_TAG, "startConnectRetry" );
		synchronized( this ) {
			stopConnectRetry();
			
			final Timer timer = new Timer();
			TimerTask timerTask = new TimerTask() {
				// With 20 retries and a 10000 ms interval, attempts run at 0, 10, and so on up to
				// 190 seconds; the 21st tick, at 200 seconds, finds retriesLeft at 0 and stops.
				private int retriesLeft = getRetryCount();
				@Override
				public void run() {
					// A one-element array lets the callback write the status read below; if the
					// callback has not run by then, the value stays false and the tick counts as a
					// miss.
					final boolean[] isProximityPresent = {false};
					VGDrmManager.getInstance().notifySecureSessionListener( new VGDrmManager.SecureSessionListener() {	
						@Override
						public void onSecureSessionChanged( boolean isDrmVersionValid, boolean status ) {
							isProximityPresent[0] = status;
							if ( !isProximityPresent[0] ) {
								// A session that is not in proximity is closed before the next
								// open attempt.
								VGDrmManager.getInstance().closeSecureSession();
							}
						}
					} );
					
					if ( isProximityPresent[0] || retriesLeft <= 0 ) {
						stopConnectRetry();
					} else {
						String proximityHost = getHomeBaseHost();
						int proximityPort = getDefaultPort();

						
						if(!TextUtils.isEmpty( proximityHost ) && (proximityPort > 0) ) {
							synchronized( AppServerProximity.this ) {
								// Only the current timer may open a session, so a tick still
								// running after its timer was stopped or replaced does nothing.
								if (retryTimer == timer) {
									proxyHost = proximityHost;
									proxyPort = proximityPort;
									VGDrmManager.getInstance().openSecureSession( proxyHost, proxyPort );
								}
							}
						}
						// Decremented even when no home-base host was found, so missing hosts use
						// up retries too.
						retriesLeft--;
					}
				}	
			};
			
			retryTimer = timer;
			// Delay 0 makes the first attempt run at once on the timer thread.
			retryTimer.schedule( timerTask, 0, getRetryIntervalMs() );
		}
	}
	
	protected String getHomeBaseHost() {
		AppServerList.AppServer proxyAppServer = this.findHomeBase();
		// Null here makes the empty-host check skip the open for that tick.
		return proxyAppServer != null ? proxyAppServer.host : null;
	}

	
	protected void notifyListeners(boolean isProximityPresent) {
		Logger.debug( LOG_TAG, "notifyProximityChangedListeners: isProximityValid: " + isProximityPresent );
		
		// Copying under the lock lets listeners add or remove themselves during the callback
		// without holding the listeners lock.
		Map<ProximityListener, Object> listenerMap = new WeakHashMap<ProximityListener, Object>();
		synchronized( listeners ) {
			listenerMap.putAll( listeners );
		}

		for( ProximityListener listener : listenerMap.keySet() ) {
			listener.onProximityChange( isProximityPresent );
		}
	}
	
	public boolean isSupported() {
		return true;
	}
}
