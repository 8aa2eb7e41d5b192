/*
 * Receives an asynchronous screen request's result, or the exception that failed it.
 */
package com.cisco.veop.sf_sdk.appserver.ux_api;

public interface ScreenCallback {

    void onResult(ScreenData screen);

    void onError(Exception error);
}
