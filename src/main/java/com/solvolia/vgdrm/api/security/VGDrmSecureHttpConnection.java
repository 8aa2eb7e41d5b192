package com.solvolia.vgdrm.api.security;

/**
 * An HTTP connection protected by the agent.
 */
public interface VGDrmSecureHttpConnection {
}
