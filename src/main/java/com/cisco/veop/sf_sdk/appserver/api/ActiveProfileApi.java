/*
 * Holds the active profile's avatar and, when known, its age restriction and audio language,
 * read-only to callers since there are no setters.
 */
package com.cisco.veop.sf_sdk.appserver.api;

/**
 * The profile in use on this device.
 */
public class ActiveProfileApi {

    public static class ActiveProfile {
        private final String avatarId;
        /**
         * Stay 0 and null when the one-argument constructor is used.
         */
        private int ageRestriction = 0;
        private String audioLanguage = null;

        public ActiveProfile(String avatarId) {
            this.avatarId = avatarId;
        }

        /**
         * With the profile's settings: the highest age rating it may watch, its audio language.
         */
        public ActiveProfile(String avatarId, int ageRestriction, String audioLanguage) {
            // Chains to the one-argument constructor so the avatar is set in one place.
            this(avatarId);
            this.ageRestriction = ageRestriction;
            this.audioLanguage = audioLanguage;
        }

        public String getAvatarId() {
            return avatarId;
        }

        public int getAgeRestriction() {
            return ageRestriction;
        }

        public String getAudioLanguage() {
            return audioLanguage;
        }
    }
}
