/*
 * Raises favourite channel failures as an IOException subclass whose code field tells a count
 * limit apart from a general error.
 */
package com.cisco.veop.sf_sdk.appserver.api;

import java.io.IOException;

/**
 * Errors the app server reports for favourite channel changes.
 */
public class FavoriteChannelErrors {

    public enum ErrorCode {
        EXCEED_MAX_COUNT, GENERAL
    }

    public static class ChannelException extends IOException {
        private static final long serialVersionUID = 1L;

        public final ErrorCode code;

        public ChannelException(ErrorCode code, String message) {
            super(message);
            this.code = code;
        }
    }
}
