/*
 * Defines the SDK's unchecked exception, which carries only a message.
 */
package com.cisco.veop.sf_sdk.util.error;

/**
 * The SDK's error types.
 */
public class ErrorTypes
{

    @SuppressWarnings("serial")
    public static class SdkException extends RuntimeException
    {

        public SdkException(String message)
        {
            super(message);
        }
    }
}
