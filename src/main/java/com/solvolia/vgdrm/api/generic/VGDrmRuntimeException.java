/*
 * An unchecked exception that pairs its message with an int status code, fixed at construction and
 * read back through getStatusCode.
 */
package com.solvolia.vgdrm.api.generic;

/**
 * A failure the agent reports, with its status code.
 */
public class VGDrmRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final int statusCode;

    public VGDrmRuntimeException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
