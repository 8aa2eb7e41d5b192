/*
 * Groups the household id with this device and a device list; the list belongs to the object and
 * is filled once from the constructor argument, so later changes to the caller's list don't reach
 * it.
 */
package com.cisco.veop.sf_sdk.appserver.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The household as seen from this device: its id, this device and the others.
 */
public class HouseholdApi {

    public static class HouseholdDevices {
        public final String householdId;
        public final DeviceApi.Device me;
        public final List<DeviceApi.Device> devices = new ArrayList<DeviceApi.Device>();

        public HouseholdDevices(String householdId, DeviceApi.Device me, List<DeviceApi.Device> devices) {
            this.householdId = householdId;
            this.me = me;
            this.devices.addAll(devices);
        }
    }
}
