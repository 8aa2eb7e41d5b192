/*
 * Error types for the app server's watchlist and recording calls: an IOException subclass carrying
 * an ErrorCode, so callers can tell a count limit or full disk from a general failure.
 */
package com.cisco.veop.sf_sdk.appserver.api;

import java.io.IOException;

/**
 * Errors the app server reports for watchlist and recording changes.
 */
public class AppServerErrors {

    public enum ErrorCode {
        EXCEED_MAX_COUNT, GENERAL, DISK_QUOTA_EXCEEDED
    }

    public static class AppServerException extends IOException {
        private static final long serialVersionUID = 1L;

        public final ErrorCode errorCode;

        public AppServerException(ErrorCode errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }
    }
}
