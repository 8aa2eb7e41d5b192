/*
 * Hands out the home network's secure session without holding one: each call asks VGDrmManager
 * afresh, and nothing is stored here.
 */
package com.cisco.veop.sf_sdk.config;

import com.solvolia.vgdrm.api.security.VGDrmSecureSession;

/**
 * Gives the home network's secure session to those that download over it: the session
 * VGDrmManager holds.
 */
public class VgDrmSecureSessionManager {

	private static final VgDrmSecureSessionManager sharedInstance = new VgDrmSecureSessionManager();

	public static VgDrmSecureSessionManager getSharedInstance() {
		return sharedInstance;
	}

	public VGDrmSecureSession getSecureSession() {
		return VGDrmManager.getInstance().getSecureSession();
	}
}
