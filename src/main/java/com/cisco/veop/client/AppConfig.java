package com.cisco.veop.client;

/**
 * The app's settings.
 */
public class AppConfig
{

    // the app server: AppServerApi's requests go to {appServerBaseUrl}/...; the login at start uses
    // these credentials
    public static String appServerBaseUrl = "http://localhost:8081";
    public static String appServerUsername = "demo";
    public static String appServerPassword = "demo";
}
