package com.cisco.veop.sf_sdk.appserver.ux_api;

/**
 * The options of one screen request, passed along with its action to the UX data source; the
 * requests made so far set none.
 */
public class ScreenRequestOptions {
}
