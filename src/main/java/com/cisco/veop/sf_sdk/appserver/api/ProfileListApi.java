package com.cisco.veop.sf_sdk.appserver.api;

/**
 * The household's profiles.
 */
public class ProfileListApi {

    public static class Profile {
        private final String name;
        private final String avatarId;

        public Profile(String name, String avatarId) {
            this.name = name;
            this.avatarId = avatarId;
        }

        public String getName() {
            return name;
        }

        public String getAvatarId() {
            return avatarId;
        }
    }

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
