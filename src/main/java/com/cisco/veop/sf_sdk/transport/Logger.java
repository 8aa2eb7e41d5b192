package com.cisco.veop.sf_sdk.transport;

/**
 * The log of the transport package: the SDK's log plus the transport's own records.
 */
public class Logger extends com.cisco.veop.sf_sdk.util.Logger
{

    private static final String TAG = "Transport";

    public static void logVersionCheckDisabled()
    {
        info(TAG, "version check disabled");
    }
}
