/*
 * Holds one UserSettings object for the process and replaces it whole when prefetchUserSettings
 * runs. Getters read the current object, while setAudioLanguage edits it in place. Values come
 * from the default shared preferences and from the app server's active profile; the profile's
 * audio language wins when it has one.
 */
package com.cisco.veop.sf_ui.utils;

import android.preference.PreferenceManager;

import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.appserver.api.ActiveProfileApi;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.util.Logger;

/**
 * The user's settings for the running session (audio language, closed captions); the stored ones
 * are read in by prefetchUserSettings.
 */
public class UserSettingsManager
{

    /**
     * One user's settings.
     */
    public static class UserSettings
    {
        /**
         * These defaults apply until prefetchUserSettings runs, and again afterwards to every
         * field it doesn't read.
         */
        private String audioLanguage = null;
        private boolean closedCaptionsEnabled = false;
        private String closedCaptionsLanguage = null;
        private int captionMode = 0;
        private int captionStyleId = 0;
        private int parentalRatingPolicy = 0;

        public String getAudioLanguage()
        {
            return audioLanguage;
        }

        public boolean isClosedCaptionsEnabled()
        {
            return closedCaptionsEnabled;
        }

        public String getClosedCaptionsLanguage()
        {
            return closedCaptionsLanguage;
        }

        /**
         * The closed-caption channel shown, as ClosedCaptionSettings counts it (0 none).
         */
        public int getCaptionMode()
        {
            return captionMode;
        }

        public int getCaptionStyleId()
        {
            return captionStyleId;
        }

        /**
         * The rating threshold of the parental rating policy in force: the profile's age restriction.
         */
        public int getParentalRatingPolicy()
        {
            return parentalRatingPolicy;
        }
    }

    /**
     * Created when the class loads, so getSharedInstance needs no lock.
     */
    private static final UserSettingsManager mSharedInstance = new UserSettingsManager();

    private UserSettings mUserSettings = new UserSettings();

    public static UserSettingsManager getSharedInstance()
    {
        return mSharedInstance;
    }

    public UserSettings getUserSettings()
    {
        return mUserSettings;
    }

    /**
     * Reads the stored settings: the audio language ClientUiCommon saves as the default; then the
     * active profile's from the app server: its audio language (when it has one) and age rating.
     */
    public void prefetchUserSettings()
    {
        // Filled as a new object and assigned only at the end. The fields it doesn't read, such as
        // the closed captions and the caption mode and style, return to their defaults.
        UserSettings userSettings = new UserSettings();
        userSettings.audioLanguage = PreferenceManager.getDefaultSharedPreferences(SdkContext.getSharedInstance())
                .getString("PREFERNCE_AUDIO_LANGUAGE", null);
        try
        {
            ActiveProfileApi.ActiveProfile activeProfile = AppServerApi.getInstance().getActiveProfile();
            // A profile without an audio language keeps the stored preference.
            if (activeProfile.getAudioLanguage() != null)
            {
                userSettings.audioLanguage = activeProfile.getAudioLanguage();
            }
            userSettings.parentalRatingPolicy = activeProfile.getAgeRestriction();
        }
        catch (Exception e)
        {
            // If the server call fails, the preference language stays and parentalRatingPolicy
            // stays 0; the error is only logged.
            Logger.logException(e);
        }
        mUserSettings = userSettings;
    }

    public void setAudioLanguage(String audioLanguage)
    {
        // Changes only the current object; the next prefetchUserSettings replaces it with the
        // stored and profile values.
        mUserSettings.audioLanguage = audioLanguage;
    }
}
