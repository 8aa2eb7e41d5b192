/*
 * Carries the int status code and message of a failed catalog call, such as a lookup of an unknown
 * record id.
 */
package com.solvolia.vgdrm.api.generic;

/**
 * A catalog operation failed.
 */
public class VGDrmCatalogException extends VGDrmRuntimeException {

    private static final long serialVersionUID = 1L;

    public VGDrmCatalogException(int statusCode, String message) {
        super(statusCode, message);
    }
}
