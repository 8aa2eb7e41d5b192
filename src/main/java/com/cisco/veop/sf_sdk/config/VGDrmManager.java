/*
 * Wraps a DRM controller taken from the factory and tracks three kinds of state: initialization,
 * device activation and one secure session. Results go back to callers through callbacks, posted
 * to the main thread in most paths. activateDevice fails straight away unless initialize has
 * succeeded. A successful initialization registers two local broadcast receivers whose events feed
 * back into the same state: one status code deactivates the device, and secure-session updates
 * notify the registered listeners. The flags, cached identifiers and session fields are guarded by
 * the instance monitor, and the listener map by its own monitor, which is always taken inside the
 * instance lock. shutdown unregisters the receivers, closes the session and clears the state.
 */
package com.cisco.veop.sf_sdk.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.JsonFactoryHolder;
import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.base.VGDrmOnActivationListener;
import com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.generic.VGDrmStatus;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionStatus;
import com.solvolia.vgdrm.util.VGDrmSecurityServices;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A shared instance is kept in a static field that only setInstance assigns; constructing a
 * manager does not publish it.
 */
public class VGDrmManager {

	/**
	 * FAIL_VGDRM is used when the controller reports a nonzero activation status or when its
	 * activateDevice call throws. The other three values come from activateDevice's own checks,
	 * made before any controller request.
	 */
	public enum ActivationFailure { FAIL_VGDRM, FAIL_VGDRM_NEED_CONNECTION, FAIL_OTHER_NOT_INITIALIZED, FAIL_OTHER_SILENT_LOGIN_FAILED }

	public interface InitializationCallback {
		/**
		 * initialized is true when the controller status is 0 or 2114978302. result is -10 when
		 * initDrm threw, and otherwise the controller's raw status.
		 */
		void onInitializationResult(boolean initialized, int result);
	}

	public interface ActivationCallback {
		/**
		 * Both results arrive through AsyncExecutor.runOnMainThread, except when activateDevice
		 * gets no authentication type. In that case onActivated runs on the calling thread while
		 * the manager lock is held.
		 */
		void onActivated(int result, int extendedResult);
		void onActivationFailed(ActivationFailure failure, int result, int extendedResult);
	}

	public interface SecureSessionListener {
		/**
		 * Each flag is true when its stored status equals 0. The call is made while both the
		 * manager lock and the listener map lock are held.
		 */
		void onSecureSessionChanged(final boolean secureSession, final boolean proximity);
	}

	public interface DeactivationListener {
		/**
		 * Called synchronously from deactivateDevice inside the manager lock, also when
		 * deactivation is triggered by a status broadcast.
		 */
		void onDeactivated();
	}

	// activation parameter keys
	public static final String KEY_AUTHENTICATION_TYPE         = "activation_authentication_type";
	/**
	 * The value stored under KEY_AUTHENTICATION_TYPE must be a decimal integer string.
	 * activateDevice parses it with Integer.parseInt outside its try block, so a non-numeric value
	 * throws NumberFormatException to the caller.
	 */
	public static final String KEY_USERNAME                    = "activation_username";
	public static final String KEY_PASSWORD                    = "activation_password";
	/**
	 * KEY_PASSWORD is read only when the authentication type is 0; for any other type KEY_TOKEN is
	 * read instead.
	 */
	public static final String KEY_TOKEN                       = "activation_token";
	public static final String KEY_DEVICE_NAME                 = "activation_device_name";
	public static final String KEY_AUTHENTICATION_REASON       = "activation_authentication_reason";

	/**
	 * The value under this key is cast to VGDrmController.VGDrmActivationType, and
	 * KEY_AUTHENTICATION_REASON's value to VGDrmActivationReason. A value of another type throws
	 * ClassCastException.
	 */
	public static final String KEY_ACTIVATION_TYPE             = "activation activation_type";

	// codes

	public static final String CODE_ZERO                       = "0";
	public static final String CODE_ONE                        = "1";
	public static final String CODE_TWO                        = "2";
	public static final String CODE_THREE                      = "3";
	public static final String CODE_FOUR                       = "4";

	/**
	 * Lowercased when the class loads, so the constant is "vgdrm".
	 */
	public static final String DRM_NAME                        = "vgDrm".toLowerCase();

	// other private constants

	private static final String LOG_TAG                        = "VGDrm";

	/**
	 * The zero code and payload are reported in callbacks when no controller result exists, such
	 * as a failed precondition or a device that was already activated.
	 */
	private static final int DEFAULT_CODE                      = 0;
	private static final int DEFAULT_PAYLOAD                   = 0;
	/**
	 * Integer.MIN_VALUE never equals 0, so a session in the unset state counts as neither secure
	 * nor in proximity.
	 */
	private static final int UNSET_STATUS                      = Integer.MIN_VALUE;
	private static final int UNSET_EXTENDED_STATUS             = Integer.MIN_VALUE;

	// header prefixes

	private static final String PREFIX_LOWERCASE               = "cisco_vgdrm ";
	/**
	 * buildSessionGuardHeader compares these prefixes case-sensitively, including the trailing
	 * space. The SIM prefix is tested first, because the plain uppercase prefix does not match it
	 * (its fixed part ends in a hyphen, not a space).
	 */
	private static final String PREFIX_UPPERCASE               = "CISCO-VGDRM ";
	private static final String PREFIX_SIM                     = "CISCO-VGDRM-SIM ";

	// fixed certificate

	private static final String FIXED_CERTIFICATE_PEM
			= "-----BEGIN CERTIFICATE-----\n"                                                                           +
			  "MIIFajCCA1KgAwIBAgIJAMJw5Z4y2mRXMA0GCSqGSIb3DQEBCwUAMBcxFTATBgNV\n" +
			  "BAMMDFZHRFJNIE1vYmlsZTAeFw0xODA1MTcwOTMxNDdaFw0yMzA2MTAwOTMxNDda\n" +
			  "MBcxFTATBgNVBAMMDFZHRFJNIE1vYmlsZTCCAiIwDQYJKoZIhvcNAQEBBQADggIP\n" +
			  "ADCCAgoCggIBAM66aLvjabWFPr64dxOtNKjltlqMnfH+ituqjAvhi0jFGKIOAPez\n" +
			  "r2N/tz4YGk8YI7Pbun1WIPUdk/yRrW1+W/zjER99BRrLx3v/Hn0mgI/GHB03q5sv\n" +
			  "BMFvBojXHOgjPPYNb0j6Qy09VZDnmy3TBaShLQnUgxDkIKTd3y8mYI2ZmhGpmQtm\n" +
			  "qSZhzf4JBXv8Ax26EdlDUqAZVyfKGeaeKQyt42aiBIggSXIDPGiOwn//n+Bpwn3k\n" +
			  "DKsxtJV5Xtqyio5n0Iq7d3FxyXaZvyBSTwI8tdZQ99kMD+A2DsvGrr+fo3aNW6PQ\n" +
			  "iPO9L0Ub46DO1S734XvVppAEWwwisybzRzx0Ew7GjQie69f07LqL+u+r+CeK/bJT\n" +
			  "aEojywuBbGiwgGLLyJKKTHwouQlD/X3zcIgKagcqJ8DXwHHKOmLJiv3eg6w5wDal\n" +
			  "ZO13h9VIADLOOqL2RF6ZP8UxjBY5RXpeOdTFw7KtWuRRJIupzNgSzuG6HT3qRHnK\n" +
			  "WmWomR0fD1wKBUMQByn7NoBsiPvIevqFrVo7tOkVAfErkQDjKScFldkkmqwnvBDW\n" +
			  "N7cU6NZoVaezdE2JN/1oZw7cB0d5BaIcA0QgZ/TBLgXaidsbflk6srnYEBgSNs59\n" +
			  "YAcZ3Hy1Qz1yB5Z14AaJRFerTjlXCJEqYuAqLdAywTuF6QZ2z7LLqfxfAgMBAAGj\n" +
			  "gbgwgbUwHQYDVR0OBBYEFMAw3nCmBjjme3PRhuNFlVvI7gxrMB8GA1UdIwQYMBaA\n" +
			  "FMAw3nCmBjjme3PRhuNFlVvI7gxrMAkGA1UdEwQCMAAwCwYDVR0PBAQDAgWgMC0G\n" +
			  "A1UdEQQmMCSCCWxvY2FsaG9zdIIJMTI3LjAuMC4xggM6OjGCB2ZlODA6OjEwLAYJ\n" +
			  "YIZIAYb4QgENBB8WHU9wZW5TU0wgR2VuZXJhdGVkIENlcnRpZmljYXRlMA0GCSqG\n" +
			  "SIb3DQEBCwUAA4ICAQBWhcYEz10biYRgf2LV1X0Dh4JZH+RAvw2cDMyNhhUKXqQ/\n" +
			  "F6nnug0roK9VYax3D/xCQzJc6oVNdhoQrVuhdym1APqHCEM0V0XnZIRneF/MewTm\n" +
			  "C2G1tOCpnULlEgyiePP8w6mx+hfe4PN/1FhRPX25f9uJb/HAA9yog1RUDAwOgH+7\n" +
			  "IcuMYCVVa8PlpJVwgBqa7eVc2oMXnKorlgjPAcedD7Sc7BK1gyBKNftb5E1lYm7a\n" +
			  "ZQc0Qnfs4jxLagxbNHEyX5N0yJgQ+X5hygnCm8nf9X/cE9j+XlSXdYYldKYDQCRc\n" +
			  "cS2U1TLFiE+dI8uprI4zQXxzEXwxV4taWE7wTJ3EB+b8U3r/y+WUMuDE3scOMNj6\n" +
			  "LBCssmJl/glXDRFl79Q29YBNqank/CWQMHNqudWfdJh8t5CxG/Mh+OWRmjJDTpAy\n" +
			  "fQ1i4hvFVaNjwnx63ZL4YmtdpcnkXiu6y0sL8zOHe+tDQQfLSDrodRPzdWIN5CVM\n" +
			  "jTU6VaoeYvLpNtZAcY98WOSFR5qHtygVlNWXgLeu2TtvUGLN+hCl5f3RTmaZuhOj\n" +
			  "1VwDHRGy1xMetqEpwW61ZvqQz33EYjUUkRFmEna81ilPcmv3RjsuNAcFAWBb9610\n" +
			  "SDHgQ+C8E929E/BW8tPBkStdqyEBYT9eRhclGzBnaOPPq8XOX0LNeFgyxrsnLg==\n"     +
			  "-----END CERTIFICATE-----";

	//------------------------------------------------------------------------------------------------------------------

	/**
	 * The single instance of the VGDrmManager.
	 */
	private static VGDrmManager instance = null;

	/**
	 * Replaces the shared reference without shutting down the previous manager. getInstance
	 * returns null until this has been called.
	 */
	public static void setInstance(VGDrmManager instance) {
		VGDrmManager.instance = instance;
	}

	public static VGDrmManager getInstance() {
		return instance;
	}

	/**
	 * Decodes standard Base64 and writes each byte as two lowercase hex digits, so negative bytes
	 * come out as their unsigned value. For example, "AP8=" decodes to 0x00 and 0xFF, giving
	 * "00ff". Null or empty input returns "", and malformed Base64 makes Base64.decode throw
	 * IllegalArgumentException.
	 */
	public static String toHex(String base64) {
		if (TextUtils.isEmpty(base64)) {
			return "";
		}

		byte[] bytesIn = Base64.decode(base64, Base64.DEFAULT);
		StringBuilder sb = new StringBuilder();
		for (byte bt: bytesIn) {
			sb.append(String.format("%02x", bt));
		}
		return sb.toString();
	}

	//------------------------------------------------------------------------------------------------------------------

	// VGDRM interface
	private final VGDrmController controller;

	// registered secure session listeners
	private final Map<SecureSessionListener, Object> secureSessionListeners;

	// device activation deactivation listener
	private DeactivationListener deactivationListener;

	// flag to control use of the fixed certificate
	private boolean useFixedCertificate;

	// initialization
	private boolean initialized;
	/**
	 * The last status stored by handleInitializationResult. initialize replays it when called
	 * again after success. shutdown does not reset it.
	 */
	private int initializationStatus;

	// activation
	private boolean activated;
	/**
	 * The controller's last activation status and extended status. shutdown and deactivateDevice
	 * reset it to zeros.
	 */
	private Pair<Integer, Integer> activationStatus;

	// secure session
	private int secureSessionStatus;
	private int proximityStatus;
	/**
	 * The only session the manager tracks. openSecureSession replaces it and closeSecureSession
	 * sets it to null, and handleSecureSessionEvent ignores events whose session does not equal
	 * it.
	 */
	private VGDrmSecureSession secureSession;
	private int peerPort;
	/**
	 * Set by openSecureSession and reset to "" and 0 by closeSecureSession.
	 */
	private String peerIp;

	// device id
	private String deviceId;

	// unique device identifier
	private String uniqueDeviceIdentifier;

	//------------------------------------------------------------------------------------------------------------------

	public VGDrmManager(final HashMap<String, String> configuration) {

		// The controller is fetched once and used for the whole life of the manager.
		controller = VGDrmFactory.getInstance().getVGDrmController();
		// Used as a set, with null values. Weak keys let a listener that nobody else references
		// drop out without removeSecureSessionListener, so callers must keep their own reference.
		secureSessionListeners = new WeakHashMap<SecureSessionListener, Object>();
		deactivationListener = null;
		useFixedCertificate = false;

		initialized = false;
		initializationStatus = DEFAULT_CODE;

		activated = false;
		activationStatus = new Pair<Integer, Integer>(DEFAULT_CODE, DEFAULT_PAYLOAD);

		secureSession = null;
		// Both statuses start unset, so the first event that reports 0 counts as a change and
		// notifies listeners.
		secureSessionStatus = UNSET_STATUS;
		proximityStatus     = UNSET_STATUS;
		peerIp = null;
		peerPort = 0;

		deviceId = null;

		uniqueDeviceIdentifier = null;

		// initializations

		Logger.debug(LOG_TAG,"VGDrm: " + controller.getDrmVersion());

		// The configuration is applied only when it is non-null. A failure is logged and
		// construction still completes.
		if (configuration != null) {
			try {
				controller.setConfiguration(SdkContext.getSharedInstance(), configuration);
			} catch (final Exception e) {
				Logger.error(LOG_TAG, "failed to set configuration: error: " + e.getMessage());
				Logger.logException(e);
			}
		}
	}

	public String getDrmVersion() {
		return controller.getDrmVersion();
	}

	/**
	 * Returns the embedded PEM when useFixedCertificate is set. Otherwise it asks the controller
	 * for certificate bytes and decodes them as UTF-8. NoSuchMethodException is thrown when the
	 * controller's runtime class has no public getVGDRMCertificate method.
	 */
	public String getCertificate() throws UnsupportedEncodingException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {

		String certificatePEM;

		if (useFixedCertificate) {

			certificatePEM = FIXED_CERTIFICATE_PEM;
		}
		else {

			// "getVGDRMCertificate()" is called through reflection
			final Method method = controller.getClass().getMethod("getVGDRMCertificate");
			// The method is invoked with no arguments; an exception thrown inside it arrives
			// wrapped in InvocationTargetException.
			final byte[] certificate = (byte[]) method.invoke(controller);

			certificatePEM = new String(certificate, "UTF-8");
		}

		return certificatePEM;
	}

	/**
	 * Add a secure session listener.
	 * 
	 * @param listener
	 *            Secure session listener to add.
	 */
	public void addSecureSessionListener(final SecureSessionListener listener) {
		synchronized (secureSessionListeners) {
			// Adding the same listener twice keeps a single entry, so it is notified once per
			// change.
			secureSessionListeners.put(listener, null);
		}
	}

	/**
	 * Remove a secure session listener.
	 * 
	 * @param listener
	 *            Secure session listener to remove.
	 */
	public void removeSecureSessionListener(final SecureSessionListener listener) {
		synchronized (secureSessionListeners) {
			secureSessionListeners.remove(listener);
		}
	}

	public void setDeactivationListener(final DeactivationListener listener) {
		// Holds one listener; a new call replaces the previous one, and null removes it. The field
		// is written without the manager lock.
		deactivationListener = listener;
	}

	public void setUseFixedCertificate(final boolean use) {
		// Read only by getCertificate, so it affects only later calls to that method.
		useFixedCertificate = use;
	}

	public boolean isInitialized() {
		synchronized (this) {
			return initialized;
		}
	}

	public boolean isActivated() {
		synchronized (this) {
			return activated;
		}
	}

	/**
	 * Get the VGDrm device ID.
	 *
	 * @return VGDrm device ID.
	 */
	public String getDeviceId() {

		// Returns "" while not activated. Otherwise the ID is fetched from the controller and
		// cached. An empty result is fetched again on the next call, because TextUtils.isEmpty
		// treats it as missing. deactivateDevice and shutdown clear the cache.
		synchronized (this) {

			if (!activated) {
				return "";
			}

			if (TextUtils.isEmpty(deviceId)) {
				deviceId = controller.getDeviceID();
			}

			return deviceId;
		}
	}

	/**
	 * Get the VGDrm unique device identifier.
	 *
	 * @return VGDrm unique device identifier.
	 */
	public String getUniqueDeviceIdentifier() {

		// Needs only initialization, not activation. The cached value survives deactivateDevice
		// and is cleared only by shutdown.
		synchronized (this) {

			if (!initialized) {
				return "";
			}

			if (TextUtils.isEmpty(uniqueDeviceIdentifier)) {
				uniqueDeviceIdentifier = controller.getUniqueDeviceIdentifier();
			}

			return uniqueDeviceIdentifier;
		}
	}

	/**
	 * Get the VGDrm secure session.
	 *
	 * @return VGDrm secure session.
	 */
	public VGDrmSecureSession getSecureSession() {

		// Returns the current session or null; the session may be closed or replaced by another
		// thread as soon as the lock is released.
		synchronized (this) {

			return secureSession;
		}
	}

	//------------------------------------------------------------------------------------------------------------------

	public void initialize(final InitializationCallback callback) {

		Logger.debug(LOG_TAG, "initialize");

		// An already initialized manager replays its stored result. Otherwise the listener is
		// installed before initDrm, so a result reported during that call still reaches the
		// handler. A second call while one is pending replaces the listener, and only the later
		// callback receives the result.
		synchronized (this) {

			// check if we're already initialized

			if (initialized) {

				// The values are copied under the lock, so the posted task reports the state as of
				// this call even if shutdown runs first.
				final boolean   isInitialized      = initialized;
				final int       currInitStatus     = initializationStatus;

				AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
					@Override
					public void execute() {
						if (callback != null) {
							callback.onInitializationResult(isInitialized, currInitStatus);
						}
					}
				});

				return;
			}

			// initiate a new initialization request

			controller.setOnInitializationListener(new VGDrmOnInitializationListener() {
				public void onInitializationResult(final int currInitializationStatus) {

					// Status 0 or 2114978302 counts as success. Any other value, for example 5,
					// yields onInitializationResult(false, 5).
					final boolean isInitialized = ((currInitializationStatus == 0) ||
					                               (currInitializationStatus == 2114978302));

					handleInitializationResult(isInitialized, currInitializationStatus, callback);
				}
			});

			try {
				controller.initDrm(SdkContext.getSharedInstance());
			}
			catch(final Exception e) {
				Logger.error(LOG_TAG, "failed to initialize VGDRM: error: " + e.getMessage());
				Logger.logException(e);
				// Handled inside the lock, which is reentrant, so handleInitializationResult can
				// take it again; -10 marks an exception from initDrm.
				handleInitializationResult(false, -10, callback);
			}
		}
	}

	/**
	 * Runs on the controller's callback thread, or inside initialize on failure. It clears the
	 * listener first so a repeated result is not handled twice, stores the outcome under the lock,
	 * registers the receivers on success, and then posts the callback.
	 */
	private void handleInitializationResult(final boolean isInitialized, final int status, final InitializationCallback callback) {

		controller.setOnInitializationListener(null);

		Logger.debug(LOG_TAG, "handleInitializationResult: isInitialized: " + isInitialized + ", initializationStatus: " + status);

		synchronized (this) {

			initialized = isInitialized;
			initializationStatus = status;
		}

		// register to VGDRM status broadcasts
		if (isInitialized) {

			// Instance of the local broadcast manager module
			final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(SdkContext.getSharedInstance());

			//register callbacks for various notifications

			final IntentFilter filterStatusIntent = new IntentFilter("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
			filterStatusIntent.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_STATUS");

			// Both filters share the action and differ only in category, and each receiver checks
			// its category again. Registration happens on every successful result until shutdown
			// unregisters the receivers.
			localBroadcastManager.registerReceiver(statusReceiver, filterStatusIntent);

			final IntentFilter filterSessionIntent = new IntentFilter("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
			filterSessionIntent.addCategory("com.solvolia.vgdrm.security.category.VGDRM_CATEGORY_SECURE_SESSION_STATUS");

			localBroadcastManager.registerReceiver(secureSessionReceiver, filterSessionIntent);
		}

		// Posted on both success and failure, so each handled result reaches the caller exactly
		// once.
		AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
			@Override
			public void execute() {

				if (callback != null) {
					callback.onInitializationResult(isInitialized, status);
				}
			}
		});
	}

	/**
	 * Shutdown the VGDrm manager.
	 */
	public void shutdown() {

		Logger.debug(LOG_TAG, "shutdown");

		synchronized (this) {

			final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(SdkContext.getSharedInstance());

			// The receivers are unregistered first, so broadcasts arriving during teardown no
			// longer reach the handlers.
			localBroadcastManager.unregisterReceiver(secureSessionReceiver);
			localBroadcastManager.unregisterReceiver(statusReceiver);

			// Runs before the flags are cleared. Listeners receive (false, false) if the session
			// was secure or in proximity. The lock is reentrant, so the nested synchronized block
			// does not block.
			closeSecureSession();

			initialized = false;
			activated = false;
			activationStatus = new Pair<Integer, Integer>(DEFAULT_CODE, DEFAULT_PAYLOAD);

			uniqueDeviceIdentifier = null;
			deviceId = null;

			// Detaches the listeners installed by initialize and activateDevice before the
			// controller is shut down.
			controller.setOnInitializationListener(null);
			controller.setOnActivationListener(null);
			controller.shutDownDrm(SdkContext.getSharedInstance());
		}
	}

	//------------------------------------------------------------------------------------------------------------------

	public void activateDevice(final Map<String, Object> activationParameters, final ActivationCallback callback) {

		// only the parameter keys are logged, the values may hold credentials
		Logger.debug(LOG_TAG, "activateDevice: params: " + ((activationParameters != null) ? activationParameters.keySet().toString() : "none"));

		// The checks run in order: initialized, connection required, already activated, parameters
		// present. The first that fails posts its failure with codes 0 and 0 and returns. For
		// example, calling before initialize yields FAIL_OTHER_NOT_INITIALIZED even when the
		// controller is already activated.
		synchronized (this) {

			// check if we're initialized

			if (!initialized) {

				if (callback != null) {
					AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
						@Override
						public void execute() {
							callback.onActivationFailed(ActivationFailure.FAIL_OTHER_NOT_INITIALIZED, DEFAULT_CODE, DEFAULT_PAYLOAD);
						}
					});
				}

				return;
			}

			// check for a connection requirement

			if (controller.isConnectionRequired()) {

				if (callback != null) {
					AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
						@Override
						public void execute() {
							callback.onActivationFailed(ActivationFailure.FAIL_VGDRM_NEED_CONNECTION, DEFAULT_CODE, DEFAULT_PAYLOAD);
						}
					});
				}

				return;
			}

			// check if we're already activated

			if (controller.isDeviceActivated()) {

				// Only the local flag is set; activationStatus keeps its previous value.
				activated = true;

  			    if (callback != null) {
					AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
						@Override
						public void execute() {
							callback.onActivated(DEFAULT_CODE, DEFAULT_PAYLOAD);
						}
					});
				}

				return;
			}

			// initiate a new activation request

			if (activationParameters == null) {

				// With no parameters and a device that is not yet activated, nothing can be sent
				// to the controller, and the outcome is reported as a silent login failure.
				if (callback != null) {
					AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
						@Override
						public void execute() {
							callback.onActivationFailed(ActivationFailure.FAIL_OTHER_SILENT_LOGIN_FAILED, DEFAULT_CODE, DEFAULT_PAYLOAD);
						}
					});
				}

				return;
			}

			// Installed before the controller request so the asynchronous result is routed to
			// handleActivateDeviceResult. Only status 0 counts as success, and the extended status
			// is passed through unchanged.
			controller.setOnActivationListener(new VGDrmOnActivationListener() {
					public void onActivationResult(final int currActivationStatus, final int currExtendedStatus) {

						final boolean isActivated = (currActivationStatus == 0);

						handleActivateDeviceResult(isActivated, currActivationStatus, currExtendedStatus, callback);
					}
			});

			final String  currentAuthenticationType  = (String) activationParameters.get(KEY_AUTHENTICATION_TYPE);

			if (currentAuthenticationType != null) {

				// Parsed in base 10; "0" selects the password, and for example "1" selects the
				// token.
				final int    authType        = Integer.parseInt(currentAuthenticationType, 10);
				final String paramExtra1     = (String) activationParameters.get(KEY_USERNAME);
				// authentication type 0 uses a password, any other a token
				final String paramExtra2     = (String) ((authType == 0) ? activationParameters.get(KEY_PASSWORD) : activationParameters.get(KEY_TOKEN));
				// Missing keys become null arguments to the controller; how it handles them is
				// left to the controller.
				final String activationName  = (String) activationParameters.get(KEY_DEVICE_NAME);
				final VGDrmController.VGDrmActivationReason activationReason = (VGDrmController.VGDrmActivationReason) activationParameters.get(KEY_AUTHENTICATION_REASON);
				final VGDrmController.VGDrmActivationType   activationType   = (VGDrmController.VGDrmActivationType) activationParameters.get(KEY_ACTIVATION_TYPE);

				try {
					controller.activateDevice(authType, paramExtra1, paramExtra2,
					                          activationReason, activationName, activationType);
				}
				catch (final Exception e) {
					Logger.error(LOG_TAG, "failed to activate device: error: " + e.getMessage());
					Logger.logException(e);
					// -10 for both codes marks an exception thrown by the controller's
					// activateDevice.
					handleActivateDeviceResult(false, -10, -10, callback);
				}
			} else {  // no authentication type given: just mark the device as activated
				// With no authentication type the device is marked activated without contacting
				// the controller. The callback runs synchronously here, unlike the other paths,
				// which post to the main thread.
				activated = true;
				if (callback != null) {
					callback.onActivated(DEFAULT_CODE, DEFAULT_PAYLOAD);
				}
			}
		}
	}

	/**
	 * Clears the listener, then stores the result under the lock. A failure also sets activated to
	 * false even if it was true before. The callback is posted to the main thread afterwards.
	 */
	private void handleActivateDeviceResult(final boolean isActivated, final int activationStatus, final int extendedStatus, final ActivationCallback callback) {

		controller.setOnActivationListener(null);

		Logger.debug(LOG_TAG, "handleActivateDeviceResult: " +
			"isActivated: " + isActivated +
			", activationStatus: " + activationStatus +
			", extendedStatus: " + extendedStatus
		);

		synchronized (this) {
			activated            = isActivated;
			this.activationStatus = new Pair<Integer, Integer>(activationStatus, extendedStatus);
		}

		if (callback != null) {
			AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
				@Override
				public void execute() {

					if (isActivated) {
						callback.onActivated(activationStatus, extendedStatus);
					}
					else {
						callback.onActivationFailed(ActivationFailure.FAIL_VGDRM, activationStatus, extendedStatus);
					}
				}
			});
		}
	}

	//------------------------------------------------------------------------------------------------------------------

	public void deactivateDevice() {

		Logger.debug(LOG_TAG, "deactivateDevice");

		synchronized (this) {

			// Closing first means listeners see (false, false) before the activation state is
			// cleared.
			closeSecureSession();

			activated = false;
			activationStatus = new Pair<Integer, Integer>(DEFAULT_CODE, DEFAULT_CODE);

			deviceId = null;

			// The local state is cleared whether or not the controller still reports an
			// activation. A controller exception is logged, and the deactivation listener is still
			// called.
			if (controller.isDeviceActivated()) {
				try {
					controller.deactivateDevice();
				}
				catch (Exception e) {
					Logger.error(LOG_TAG, "failed to deactivate device: error: " + e.getMessage());
					Logger.logException(e);
				}
			}

			if (deactivationListener != null) {
				deactivationListener.onDeactivated();
			}
		}
	}

	//------------------------------------------------------------------------------------------------------------------

	public void notifySecureSessionListener(final SecureSessionListener listener){

		// Delivers the current state to one listener, which does not need to be registered. Useful
		// right after adding a listener, because registered listeners otherwise hear only changes.
		// Unset statuses give (false, false).
		synchronized (this) {
			listener.onSecureSessionChanged(
					(secureSessionStatus == 0), (proximityStatus == 0)
			);
		}
	}

	public void openSecureSession(final String peerIp, final int peerPort) {

		// Any previous session is closed first, so listeners see it drop before the new one
		// reports.
		closeSecureSession();

		Logger.debug(LOG_TAG, "open secure session: ip: " + peerIp + ", port: " + peerPort);

		synchronized (this) {

			// create and open a new secure session

			this.peerIp = peerIp;
			this.peerPort = peerPort;

			// A fresh session is created on each call. Its statuses stay unset until broadcasts
			// arrive for it, because openAsync reports its results through the secure session
			// receiver.
			secureSession = VGDrmFactory.getInstance().createVGDrmSecureSession();

			secureSession.setPeerIP(this.peerIp);
			secureSession.setPeerPort(this.peerPort);

			try {
				secureSession.openAsync();
			}
			catch (Exception e) {
				// The session stays assigned even when openAsync throws, so getSecureSession still
				// returns it.
				Logger.logException(e);
			}
		}
	}

	public void closeSecureSession() {

		Logger.debug(LOG_TAG, "close secure session");

		synchronized (this) {

			// The previous state is captured before the reset, so listeners are told about the
			// drop only if something was actually up.
			final boolean prevSessionSecure  = (secureSessionStatus == 0);
			final boolean prevSessionProxim  = (proximityStatus     == 0);

			peerIp = "";
			peerPort = 0;

			secureSessionStatus = UNSET_STATUS;
			proximityStatus     = UNSET_STATUS;

			if (secureSession != null) {

				final VGDrmSecureSession session = secureSession;

				// The field is cleared before close, so any later event for this session fails the
				// match in handleSecureSessionEvent. A close exception is only logged.
				secureSession = null;

				try {
					session.close();
				}
				catch (Exception e) { Logger.logException(e); }
			}

			// For example, secure status 0 and proximity status 7 give a previous state of (true,
			// false), so each listener gets (false, false). If both statuses were already unset,
			// nobody is notified.
			if (prevSessionSecure || prevSessionProxim) {

				synchronized (secureSessionListeners) {

					for (final SecureSessionListener listener : secureSessionListeners.keySet()) {
						listener.onSecureSessionChanged(false, false);
					}
				}
			}
		}
	}

	/**
	 * Build a Session Guard protocol header using an info header.
	 *
	 * @param info CDN-provided session guard info header.
	 * @return Session Guard protocol header, or null on error.
	 */
	public String buildSessionGuardHeader(final String info) {

		// special case for VGDrm-SIM

		if (info.startsWith(PREFIX_SIM)) {
			// The SIM form skips all parsing and appends the device ID, which is "" while the
			// device is not activated.
			return PREFIX_SIM + "drmDeviceId" + "=" + getDeviceId();
		}

		// check for lowercase and uppercase prefix

		final boolean hasLowercasePrefix = info.startsWith(PREFIX_LOWERCASE);
		// The lowercase prefix takes precedence when choosing which prefix to strip and echo back
		// in the result.
		final boolean hasUppercasePrefix = info.startsWith(PREFIX_UPPERCASE);

		if ((hasLowercasePrefix) || (hasUppercasePrefix)) {
			try {
				// remove the prefix

				final String prefix  = (hasLowercasePrefix) ? PREFIX_LOWERCASE : PREFIX_UPPERCASE;
				final String content = info.substring(prefix.length());

				// parse the content

				final String   sessionGuardInfo[] = content.replace(" ", "").split(",");

				// For example, the content ch="abc", chCookie="xyz" loses every space, including
				// spaces inside quotes, and splits into ch="abc" and chCookie="xyz". That gives
				// chString abc and chCookieString xyz. A repeated field overwrites the earlier
				// one.
				String chString     = null;
				String chCookieString = null;

				for (String s : sessionGuardInfo) {
					// chCookie= is not matched here, because its third character is 'C', not '='.
					if (s.startsWith("ch="))
					{
						// Everything after the first '=' is kept, with quotes removed.
						chString = s.split("=", 2)[1].replace("\"", "");
					} else if (s.startsWith("chCookie="))
					{
						// The split limit of 2 keeps any '=' inside the value, such as Base64
						// padding.
						chCookieString = s.split("=", 2)[1].replace("\"", "");
					}
				}

				// Both fields are required; if either is missing the method falls through and
				// returns null.
				if ((chString != null) && (chCookieString != null)) {

					// The ch value is turned into a JSON object of parameters, which the shared
					// ObjectMapper parses into a map. A parsing or lookup failure is caught below
					// and yields null.
					final String sessionGuardParams = VGDrmSecurityServices.getSessionGuardParameters(chString);
					final Map<String, String> paramsMap = (Map<String, String>) JsonFactoryHolder.getObjectMapper().readValue(sessionGuardParams, Map.class);

					final StringBuilder sb = new StringBuilder();
					// The header is the echoed prefix, then chCookie="xyz", then each parameter as
					// key="value", each followed by a comma, in the order the parsed map iterates.
					sb.append(prefix).append("chCookie").append("=\"").append(chCookieString).append("\",");

					for (final Map.Entry<String, String> entry : paramsMap.entrySet()) {
						sb.append(entry.getKey()).append("=\"").append(entry.getValue()).append("\",");
					}

					// The builder always holds at least the chCookie entry, so there is always a
					// trailing comma to drop. For example, the result is CISCO-VGDRM
					// chCookie="xyz",k="v".
					sb.deleteCharAt(sb.length() - 1);

					return sb.toString();
				}
			}
			catch (final Exception e) {
				Logger.logException(e);
			}
		}

		// Reached for an unrecognized prefix, a missing ch or chCookie field, or any exception.
		return null;
	}

	//------------------------------------------------------------------------------------------------------------------

	// receives the VGDrm status broadcasts
	private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Logs the action and categories; the category test below assumes the intent carries
			// categories.
			Logger.debug(LOG_TAG, "mVGDrmStatusReceiver: " + "action: " + intent.getAction().toString() + ", categories: " + intent.getCategories().toString());

			// check if the right message for VGDrmStatus was received

			if (!intent.getCategories().contains("com.solvolia.vgdrm.category.VGDRM_CATEGORY_STATUS")) {
				return;
			}

			// remove the sticky broadcast once received
			if (isInitialStickyBroadcast()) {
				context.removeStickyBroadcast(intent);
			}

			// handle the broadcast message

			handleStatusEvent(intent);
		}
	};

	// receives the VGDrm secure session status broadcasts
	private final BroadcastReceiver secureSessionReceiver = new BroadcastReceiver() {

	@Override
	public void onReceive(Context context, Intent intent) {

		// Same structure as the status receiver, but filtering on the secure-session category.
		Logger.debug(LOG_TAG, "mVGDrmSecureSessionReceiver: " + "action: " + intent.getAction().toString() + ", categories: " + intent.getCategories().toString());

		// check if the right message for VGDrmSecureSession was received

		if (!intent.getCategories().contains("com.solvolia.vgdrm.security.category.VGDRM_CATEGORY_SECURE_SESSION_STATUS")) {
			return;
		}

		// remove the sticky broadcast once received
		if (isInitialStickyBroadcast()) {
			context.removeStickyBroadcast(intent);
		}

		// handle the broadcast message

		handleSecureSessionEvent(intent);
	}
	};

	//handle status event of vgdrm.
	private void handleStatusEvent(final Intent intent) {

		// get the status object

		final VGDrmStatus vgdrmStatusObj = (VGDrmStatus) intent.getSerializableExtra("vgdrmStatusObj");

		// The status travels as a serializable extra under "vgdrmStatusObj".
		Logger.debug(LOG_TAG, "handleVGDrmStatusEvent: " + intent.getAction().toString() +
		                    ", status code: " + vgdrmStatusObj.getStatusCode() +
		                    ", status payload: " + vgdrmStatusObj.getStatusPayload());

		//handle the status code
		//this status code makes us deactivate the device
		if (vgdrmStatusObj.getStatusCode() == -35651576) {
			// Only this status code triggers deactivateDevice, which closes the session, clears
			// the activation state and calls the deactivation listener. Every other code is only
			// logged.
			deactivateDevice();
		}
	}

	private void handleSecureSessionEvent(final Intent intent) {

		// get the sessionObj and the sessionStatus

		final VGDrmSecureSession currentSession = (VGDrmSecureSession) intent.getSerializableExtra("vgdrmSecureSessionObj");
		// Both extras are read before taking the lock; only the comparison with the current
		// session and the state update happen under it.
		final VGDrmSecureSessionStatus sessionStatus = (VGDrmSecureSessionStatus) intent.getSerializableExtra("vgdrmSecureSessionStatus");

		final int newSecureSessionStatus = sessionStatus.getSecureSessionStatus();
		final int newProximityStatus     = sessionStatus.getProximityStatus();

		Logger.debug(LOG_TAG, "handleVGDrmSecureSessionEvent: " + intent.getAction().toString() +
		                    ", secureSessionStatus: " + newSecureSessionStatus +
		                    ", proximityStatus: " + newProximityStatus);

		synchronized (this) {

			// check if the event belongs to the current session

			if ((secureSession == null) || !secureSession.equals(currentSession)) {
				// Events for a session that was closed or replaced are dropped, so stale updates
				// cannot overwrite the current statuses.
				return;
			}

			// save the new status

			final boolean prevSessionSecure  = (secureSessionStatus == 0);
			final boolean prevSessionProxim  = (proximityStatus     == 0);

			secureSessionStatus = newSecureSessionStatus;
			proximityStatus     = newProximityStatus;

			final boolean currSessionSecure = (secureSessionStatus  == 0);
			final boolean currSessionProxim = (proximityStatus      == 0);

			// if the secure session status has changed, notify all the registered listeners

			if ((currSessionSecure != prevSessionSecure) || (currSessionProxim != prevSessionProxim)) {

				synchronized (secureSessionListeners) {

					for (final SecureSessionListener listener : secureSessionListeners.keySet()) {
						listener.onSecureSessionChanged(currSessionSecure, currSessionProxim);
					}
				}
			}
		}
	}

	/**
	 * Convert a VGDRM error code to it's associated error string.
	 *
	 * @param errorCode VGDRM error code.
	 * @return VGDRM error string.
	 */
	public static String errorCodeToString(final int errorCode) {
		// Maps known controller codes to names; every other value, including the -10 this manager
		// uses for exceptions, returns "UNKNOW_ERROR".
		switch (errorCode) {
			case 0:                                               return "OK";
			case -3:                                              return "GENERAL_ERROR";
			case -41942841:                                       return "3RDPARTY_SERVER_HTTP_ERROR";
			case -35651555:                                       return "SGW_FAILURE";
			case -35651556:                                       return "SGW_HTTP_ERROR";
			case -35651557:                                       return "SGW_CONNECTION_TIMED_OUT";
			case -35651558:                                       return "SGW_SERVICE_NOT_AVAILABLE";
			case -35651562:                                       return "DEVICE_SUSPENDED";
			case -34668532:                                       return "USER_ALREADY_ACTIVATED";
			case -35651570:                                       return "DRM_SERVER_ERROR";
			case -35651577:                                       return "THIRD_PARTY_SERVER_ERROR";
			case -35651578:                                       return "COMMUNICATION_ERROR";
			case -35651579:                                       return "INTERNAL_ERROR";
			case -35651581:                                       return "DEVICE_PROBLEM";
			case -35651580:                                       return "NUM_OF_DEVICES_EXCEEDED";
			case -35651582:                                       return "WRONG_USERNAME_OR_SECURITY_PARAMETER";
			default:
				return "UNKNOW_ERROR";

		}
	}
}
