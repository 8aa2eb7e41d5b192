package com.cisco.veop.sf_sdk.appserver.api;

/**
 * The profile in use on this device.
 */
public class ActiveProfileApi {

    public static class ActiveProfile {
        private final String avatarId;

        public ActiveProfile(String avatarId) {
            this.avatarId = avatarId;
        }

        public String getAvatarId() {
            return avatarId;
        }
    }
}
