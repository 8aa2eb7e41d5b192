package com.solvolia.vgdrm.impl.security;

import com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnection;

/**
 * Stand-in for the DRM agent's secure HTTP connection; nothing in the app uses one.
 */
public class VGDrmSecureHttpConnectionImpl implements VGDrmSecureHttpConnection {
}
