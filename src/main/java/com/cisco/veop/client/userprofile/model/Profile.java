/*
 * A serializable holder of one profile's fields, with plain getters and setters, whose identity
 * depends only on the avatar id.
 */
package com.cisco.veop.client.userprofile.model;

import android.text.TextUtils;

import com.cisco.veop.sf_sdk.appserver.api.AvatarListParser;

import java.io.Serializable;

/**
 * A household profile as the profile screens show it: its id, name, avatar and age restriction.
 * An avatar belongs to one profile only, so a profile equals another profile, or an avatar, with
 * the same avatar id (ignoring case); List<AvatarInfo>.remove(profile) drops the profile's avatar.
 */
public class Profile implements Serializable {

    private String mProfileId = null;
    private String mProfileName = null;
    private String mAvatarId = null;
    private String mAvatarUrl = null;
    private int mAgeRestriction = 0;

    public String getmProfileId() {
        return mProfileId;
    }

    public void setmProfileId(String profileId) {
        mProfileId = profileId;
    }

    public String getmProfileName() {
        return mProfileName;
    }

    public void setmProfileName(String profileName) {
        mProfileName = profileName;
    }

    public String getmAvatarId() {
        return mAvatarId;
    }

    public void setmAvatarId(String avatarId) {
        mAvatarId = avatarId;
    }

    public String getmAvatarUrl() {
        return mAvatarUrl;
    }

    public void setmAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public int getmAgeRestriction() {
        return mAgeRestriction;
    }

    public void setmAgeRestriction(int ageRestriction) {
        mAgeRestriction = ageRestriction;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AvatarListParser.AvatarInfo) {
            // A profile with a null avatar id equals nothing, not even itself. The reverse call,
            // avatar.equals(profile), is decided by AvatarInfo's own equals.
            return (mAvatarId != null) && mAvatarId.equalsIgnoreCase(((AvatarListParser.AvatarInfo) o).getAvatarId());
        }
        if (o instanceof Profile) {
            return (mAvatarId != null) && mAvatarId.equalsIgnoreCase(((Profile) o).mAvatarId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Lower-cases the id so that ids equal ignoring case get the same hash, e.g. "A1" and "a1"
        // both hash as "a1". A null or empty id hashes to 0.
        return TextUtils.isEmpty(mAvatarId) ? 0 : mAvatarId.toLowerCase().hashCode();
    }
}
