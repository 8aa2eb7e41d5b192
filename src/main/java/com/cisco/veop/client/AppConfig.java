package com.cisco.veop.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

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

    // minimum-version check: GET {versionCheckServerBaseUrl}/minAllowedVersion
    public static boolean useVersionCheck = true;
    public static String versionCheckServerBaseUrl = "http://localhost:8080";
    public static String version_platformType = "android";
    public static boolean quirks_enable_multi_op_co = false;

    /**
     * The TLS socket factory of the app's connections; null keeps the platform's.
     */
    public static SSLSocketFactory getSSLSocketFactory()
    {
        return null;
    }

    /**
     * The host name check of the app's connections; null keeps the platform's.
     */
    public static HostnameVerifier getHostnameVerifier()
    {
        return null;
    }
}
