/*
 * Models profiles as immutable name, avatar and age-restriction values; ProfileListItem pairs each
 * profile with its id.
 */
package com.cisco.veop.sf_sdk.appserver.api;

/**
 * The household's profiles.
 */
public class ProfileListApi {

    public static class Profile {
        private final String name;
        private final String avatarId;
        /**
         * Stays 0 when the two-argument constructor is used.
         */
        private int ageRestriction = 0;

        public Profile(String name, String avatarId) {
            this.name = name;
            this.avatarId = avatarId;
        }

        public Profile(String name, String avatarId, int ageRestriction) {
            // Chains to the two-argument constructor so that both constructors set name and avatar
            // the same way.
            this(name, avatarId);
            this.ageRestriction = ageRestriction;
        }

        public String getName() {
            return name;
        }

        public String getAvatarId() {
            return avatarId;
        }

        /**
         * The highest age rating the profile may watch.
         */
        public int getAgeRestriction() {
            return ageRestriction;
        }
    }

    /**
     * Ties a server id to its profile; the profile itself carries no id.
     */
    public static class ProfileListItem {
        private final String id;
        private final Profile profile;

        public ProfileListItem(String id, Profile profile) {
            this.id = id;
            this.profile = profile;
        }

        public String getId() {
            return id;
        }

        public Profile getProfile() {
            return profile;
        }
    }
}
