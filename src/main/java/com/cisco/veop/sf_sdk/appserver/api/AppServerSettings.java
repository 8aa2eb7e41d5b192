/*
 * Holds the last played channel as a bare mutable id.
 */
package com.cisco.veop.sf_sdk.appserver.api;

/**
 * Settings the app server keeps for the household.
 */
public class AppServerSettings {

    public static class LastPlayedChannel {
        public String channelId;
    }
}
