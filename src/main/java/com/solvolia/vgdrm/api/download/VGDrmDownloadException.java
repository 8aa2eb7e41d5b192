/*
 * Carries an int status code with the message, both handed to VGDrmRuntimeException, in the same
 * way as VGDrmCatalogException.
 */
package com.solvolia.vgdrm.api.download;

import com.solvolia.vgdrm.api.generic.VGDrmRuntimeException;

/**
 * A download request could not be made.
 */
public class VGDrmDownloadException extends VGDrmRuntimeException {

    private static final long serialVersionUID = 1L;

    public VGDrmDownloadException(int statusCode, String message) {
        super(statusCode, message);
    }
}
