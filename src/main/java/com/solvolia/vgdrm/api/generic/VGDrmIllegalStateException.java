/*
 * Carries the agent's status code through VGDrmRuntimeException, so a handler catching the base
 * type still reads it.
 */
package com.solvolia.vgdrm.api.generic;

/**
 * An operation was called in a state that does not allow it.
 */
public class VGDrmIllegalStateException extends VGDrmRuntimeException {

    private static final long serialVersionUID = 1L;

    public VGDrmIllegalStateException(int statusCode, String message) {
        super(statusCode, message);
    }
}
