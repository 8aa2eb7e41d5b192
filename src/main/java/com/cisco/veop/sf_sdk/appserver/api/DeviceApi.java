/*
 * Describes one registered device by id, name and type, all fixed at construction and read as
 * public final fields.
 */
package com.cisco.veop.sf_sdk.appserver.api;

/**
 * The household's registered devices.
 */
public class DeviceApi {

    public static class Device {
        public final String id;
        public final String name;
        public final String type;

        public Device(String id, String name, String type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }
    }
}
