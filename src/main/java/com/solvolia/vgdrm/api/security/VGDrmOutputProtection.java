package com.solvolia.vgdrm.api.security;

/**
 * The agent's control of protected video outputs.
 */
public interface VGDrmOutputProtection {
}
