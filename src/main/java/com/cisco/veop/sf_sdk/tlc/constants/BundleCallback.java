package com.cisco.veop.sf_sdk.tlc.constants;

import android.os.Bundle;

/**
 * A callback interface receiving an action name together with a Bundle.
 */
public interface BundleCallback {
	/**
	 * Called with an action name and its Bundle
	 * 
	 * @param action
	 *            the action name
	 * @param data
	 *            the Bundle
	 */
	void onResult(final String action, final Bundle data);
}
