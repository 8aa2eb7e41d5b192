/*
 * Lazy singleton facade that forwards profile, active-profile and household requests to
 * AppServerApi and passes their results back unchanged. It caches the avatar list and age-rating
 * list after their first non-null fetch and derives avatar URLs, age labels and the active profile
 * id from them. It also keeps a shared list built from the avatar list and a given profile list,
 * turns 403 error ids from the server into navigable popups, and reloads user settings through two
 * chained main-thread tasks.
 */
package com.cisco.veop.client.userprofile;

import android.text.TextUtils;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.userprofile.model.Profile;
import com.cisco.veop.client.utils.ParentalControlUtils;
import com.cisco.veop.sf_sdk.appserver.api.ActiveProfileApi;
import com.cisco.veop.sf_sdk.appserver.api.AgeRatingApi;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.api.AvatarListParser;
import com.cisco.veop.sf_sdk.appserver.api.HouseholdApi;
import com.cisco.veop.sf_sdk.appserver.api.ProfileListApi;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.ClosedCaptionSettings;
import com.cisco.veop.sf_sdk.util.JsonFactoryHolder;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.config_parser.ContentViewManager;
import com.cisco.veop.sf_ui.config_parser.NotificationFactory;
import com.cisco.veop.sf_ui.utils.NotificationManager;
import com.cisco.veop.sf_ui.utils.UserSettingsManager;

import il.co.stingtv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserProfileManager {

    /**
     * 403 is the only response code handleErrorResponse inspects; any other HTTP error or
     * exception produces no popup.
     */
    private static final int RESPONSE_CODE_UNAUTHORIZED_OPERATION = 403;

    /**
     * These ids are matched against the "id" field of the 403 response body.
     */
    private static final String ERROR_NON_UNIQUE_PROFILE_NAME = "ENonUniqueProfileName";
    private static final String ERROR_NON_UNIQUE_PROFILE_AVATAR = "ENonUniqueAvatar";
    private static final String ERROR_MAX_PROFILES_REACHED = "EMaxProfilesReached";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile UserProfileManager mInstance;
    /**
     * Stays null until getAvatarList gets a non-null list, then is reused and never refreshed; a
     * null result is fetched again on the next call.
     */
    private List<AvatarListParser.AvatarInfo> mAvatarList;
    /**
     * Filled like mAvatarList; if the fetch throws, it stays null and the next call retries.
     */
    private List<AgeRatingApi.AgeRating> mAgeList;
    /**
     * One shared list that updateAvailableAvatarList clears and refills in place, so a reference
     * held by a caller sees each later update.
     */
    private List<AvatarListParser.AvatarInfo> mAvailableAvatars = new ArrayList<AvatarListParser.AvatarInfo>();

    public static UserProfileManager getInstance() {

        // The first check skips locking once the instance exists; the second stops two threads
        // that both saw null from each building one.
        if (mInstance == null) {
            synchronized (UserProfileManager.class) {
                if (mInstance == null) {
                    mInstance = new UserProfileManager();
                }
            }
        }
        return mInstance;
    }

    private UserProfileManager() {
        // Refuses a second construction once the singleton is set.
        if (mInstance != null) {
            throw new IllegalStateException("Singleton already constructed");
        }
    }

    //get active avatar id
    public String getCurrentActiveProfileAvatarID() {
        ActiveProfileApi.ActiveProfile activeProfile = AppServerApi.getInstance().getActiveProfile();
        // Null and empty avatar ids both become the "DEFAULT" marker, which getActiveUserProfileID
        // checks for.
        String avatarID = "DEFAULT";
        if (!TextUtils.isEmpty(activeProfile.getAvatarId())) {
            avatarID = activeProfile.getAvatarId();
        }
        return avatarID;
    }

    //get profile list
    public List<ProfileListApi.ProfileListItem> getProfileList() {
        return AppServerApi.getInstance().getProfileList();
    }

    //get list of avatars:
    public List<AvatarListParser.AvatarInfo> getAvatarList() {

        if (mAvatarList == null) {
            mAvatarList = AppServerApi.getInstance().getAvatarList();
        }
        return mAvatarList;
    }

    //delete a profile
    public int deleteProfile(final String inProfileId) {

        // The int result from the server API is passed back unchanged, as in the add, edit and
        // set-active calls below.
        return AppServerApi.getInstance().deleteProfile(inProfileId);
    }

    //Add Profile
    public int addProfile(final String name, final String avatarUrl, final int ageRestrictionId) {

        return AppServerApi.getInstance().addProfile(name, avatarUrl, ageRestrictionId);
    }

    //Edit Profile
    public int editProfile(String profileId, String name, String avatarUrl, int ageRestrictionId) {
        return AppServerApi.getInstance().editProfile(profileId, name, avatarUrl, ageRestrictionId);
    }

    //My household devices
    public HouseholdApi.HouseholdDevices getHouseholdDevicesMe() {

        return AppServerApi.getInstance().getHouseholdDevicesMe();
    }

    //set active profile
    public int setActiveProfile(final String avatarId) {

        return AppServerApi.getInstance().setActiveProfile(avatarId);
    }

    // gets list of user profile ages
    public List<AgeRatingApi.AgeRating> getUserProfileAgeList() {

        // The exception is logged and swallowed, so callers get null or the earlier cached list
        // and must handle null.
        try {
            if (mAgeList == null) {
                mAgeList = AppServerApi.getInstance().getUserProfileAgeList();
            }
        } catch (Exception e) {
            Logger.log(e);
        }

        return mAgeList;
    }

    public String getAvatarURL(final String avatarId) {

        // May trigger the first server fetch of the avatar list.
        List<AvatarListParser.AvatarInfo> availableAvatars = UserProfileManager.getInstance().getAvatarList();

        String avatarUrl = "";

        if (availableAvatars != null)
        for (AvatarListParser.AvatarInfo avatar : availableAvatars) {

            // Case-insensitive and first match wins, so avatarId "kid1" matches an entry "KID1";
            // with no match or no list the result is an empty string.
            if (avatar.getAvatarId().equalsIgnoreCase(avatarId)) {

                avatarUrl = avatar.getUrl();
                break;
            }
        }

        return avatarUrl;
    }

    public String getProfileAgeDisplayString(final int ageRestriction) {
        // Starts as null so a failed load leaves the loop skipped.
        List<AgeRatingApi.AgeRating> profileAgeList = null;
        try {
            profileAgeList = UserProfileManager.getInstance().getUserProfileAgeList();
        } catch (Exception e) {
            Logger.log(e);
        }

        String ageGroupLabel = "";

        // If the age list could not be loaded, profileAgeList is null and the label stays empty.
        if (profileAgeList != null)
        for (AgeRatingApi.AgeRating ageRating : profileAgeList) {
            // Needs an exact age match: for ageRestriction 12 and entries aged 7, 12 and 16, the
            // label of the 12 entry is returned; 13 would give "".
            if (ageRating.getAge() == ageRestriction) {
                ageGroupLabel = ageRating.getLabel();
                break;
            }
        }

        return ageGroupLabel;
    }

    private boolean isDefaultProfileEnable = false;


    // Returns the list of avatars left over by the last updateAvailableAvatarList call.
    public List<AvatarListParser.AvatarInfo> getAvailableAvatarList() {
        // Both branches return the same shared field, so an empty list is returned as is rather
        // than a fallback.
        if (mAvailableAvatars != null && mAvailableAvatars.size() > 0) {
            return mAvailableAvatars;
        }

        return mAvailableAvatars;
    }

    public void updateAvailableAvatarList(List<Profile> list) {

        // Cleared first so the list holds only this call's result.
        mAvailableAvatars.clear();
        List<AvatarListParser.AvatarInfo> availableAvatars = new ArrayList<AvatarListParser.AvatarInfo>();
        // A null avatar list leaves the working copy empty, and the shared list ends up empty.
        if (UserProfileManager.getInstance().getAvatarList() != null)
        availableAvatars.addAll(UserProfileManager.getInstance().getAvatarList());

        // With a null or empty profile list the full avatar list is kept.
        if (list != null && list.size() > 0) {
            for (Profile profile : list) {
                availableAvatars.remove(profile);
            }
        }
        // The shared list is refilled from the working copy.
        mAvailableAvatars.addAll(availableAvatars);

    }


    public int getUserProfileQuota() {
        // Stays 0 if the quota call throws or its result is null, so 0 also means unknown.
        int profileQuota = 0;

        try {
            profileQuota = AppServerApi.getInstance().getUserProfileQuotaInfo().getQuota();
        } catch (Exception e) {
            Logger.log(e);
        }

        return profileQuota;
    }

    public void handleErrorResponse(Exception e) {

        // Only an HttpException with code 403 is examined further.
        if (e instanceof ResponseCache.HttpException) {
            ResponseCache.HttpException exception = (ResponseCache.HttpException) e;
            if (exception.responseCode == RESPONSE_CODE_UNAUTHORIZED_OPERATION) {
                String responseBody = exception.responseBody;

                String errorId = "";
                try {
                    // A body that is not a JSON object, or lacks "id", makes parsing or the switch
                    // on a null string throw; that is caught below and logged, and no popup is
                    // shown.
                    Map<String, String> map = JsonFactoryHolder.getObjectMapper().readValue(responseBody, Map.class);

                    errorId = map.get("id");

                    switch (errorId) {
                        case ERROR_NON_UNIQUE_PROFILE_NAME:
                            showErrorPopup(R.array.DIC_ERROR_NON_UNIQUE_PROFILE_NAME);
                            break;
                        case ERROR_NON_UNIQUE_PROFILE_AVATAR:
                            showErrorPopup(R.array.DIC_ERROR_NON_UNIQUE_PROFILE_AVATAR);
                            break;
                        case ERROR_MAX_PROFILES_REACHED:
                            showErrorPopup(R.array.DIC_ERROR_MAX_PROFILES_REACHED);
                            // On the max-profiles error the current screen is also popped when the
                            // navigation stack is not empty.
                            if (ContentViewManager.getActiveViewStack().getNavigationStack().size() > 0) {
                                ContentViewManager.getActiveViewStack().getNavigationStack().popScreen();
                            }
                            break;

                        // Any other id still shows the generic unknown-error popup.
                        default:
                            showErrorPopup(R.array.DIC_ERROR_UNKNOWN);
                            break;
                    }
                } catch (Exception e1) {
                    Logger.log(e1);
                }
            }
        }
    }

    /**
     * Assumes the NotificationManager singleton is a NotificationFactory; the argument is a
     * string-array resource id.
     */
    public void showErrorPopup(final int toastMsg) {
        ((NotificationFactory) NotificationManager.getInstance()).showNavigableNotification(toastMsg);
    }

    public static String getActiveUserProfileID() {
        // "0" is returned both for the "DEFAULT" avatar and when no listed profile has the active
        // avatar.
        String activeProfileId = "0";
        String avatarID = UserProfileManager.getInstance().getCurrentActiveProfileAvatarID();
        if (avatarID.equalsIgnoreCase("DEFAULT")) {
            return "0";
        } else {
            List<ProfileListApi.ProfileListItem> profileList = UserProfileManager.getInstance().getProfileList();

            for (int i = 0; i < profileList.size(); i++) {
                Profile profile = new Profile();
                profile.setmProfileName(profileList.get(i).getProfile().getName());
                // Profiles with a null avatar id are skipped; the id of the first case-insensitive
                // avatar match is returned, so avatar "A1" with profiles [null, "a1"] gives the
                // second profile's id.
                if (profileList.get(i).getProfile().getAvatarId() != null && profileList.get(i).getProfile().getAvatarId().equalsIgnoreCase(avatarID)) {
                    activeProfileId = profileList.get(i).getId();
                    break;
                }
            }
        }

        return activeProfileId;
    }

    public void getUserProfileSettings() {

        // The outer task prefetches user settings and parental policies; the inner task is queued
        // only after those calls return, then applies the settings, parental policy, caption mode
        // and style, and audio language.
        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                UserSettingsManager.getSharedInstance().prefetchUserSettings();
                ParentalControlUtils.getSharedInstance().fetchParentalRatingPolicies();

                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
                    @Override
                    public void execute() {
                        UserSettingsManager.UserSettings userSettings = UserSettingsManager.getSharedInstance().getUserSettings();
                        ParentalControlUtils.getSharedInstance().setSelectedParentalRatingPolicy(userSettings.getParentalRatingPolicy());
                        ClosedCaptionSettings.getInstance().setCaptionMode(userSettings.getCaptionMode());
                        ClosedCaptionSettings.getInstance().setCaptionStyle(ClosedCaptionSettings.getStyle(userSettings.getCaptionStyleId()));
                        ClientUiCommon.updateDefaultAudioLanguage(userSettings.getAudioLanguage());
                    }
                });
            }
        });
    }
}
