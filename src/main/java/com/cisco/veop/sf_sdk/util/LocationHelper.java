package com.cisco.veop.sf_sdk.util;

import android.content.Context;
import android.location.LocationManager;

public class LocationHelper {

    /**
     * Whatever context is set here is held in a static field for the life of the process.
     */
    private static Context appContext = null;

    private static String locationTag = null;
    private static boolean locationFlag = false;


    /**
     * Sets the context used to check if GPS is enabled.
     * @param context the context to use
     */
    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Gets the GPS status.
     * @return true if the GPS provider is enabled, false otherwise or if no context was set
     */
    public static boolean isGpsEnabled() {
        // Without a context, GPS is always reported as disabled.
        if (appContext == null)
            return false;

        // The service is cast and used without a null check.
        final LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);

        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    /**
     * Sets the Geo location tag.
     * @param loc the location tag
     */
    public static void setLocationTag(String loc) {
        locationTag = loc;
    }

    /**
     * Gets the Geo location tag.
     * @return the location tag that was set
     */
    public static String getLocationTag() {
        return locationTag;
    }


    /**
     * Sets the Geo Location flag.
     * @param flag the flag value
     */
    public static void setLocationFlag(boolean flag) {
        locationFlag = flag;
    }


    /**
     * Gets the Geo Location flag.
     * @return the flag value that was set
     */
    public static boolean getLocationFlag() {
        return locationFlag;
    }
}
