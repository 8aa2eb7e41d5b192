package com.cisco.veop.sf_ui.utils;

import android.preference.PreferenceManager;

import com.cisco.veop.sf_sdk.SdkContext;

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
        private String audioLanguage = null;
        private boolean closedCaptionsEnabled = false;
        private String closedCaptionsLanguage = null;
        private int captionMode = 0;
        private int captionStyleId = 0;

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
    }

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
     * Reads the stored settings: the audio language ClientUiCommon saves as the default.
     */
    public void prefetchUserSettings()
    {
        UserSettings userSettings = new UserSettings();
        userSettings.audioLanguage = PreferenceManager.getDefaultSharedPreferences(SdkContext.getSharedInstance())
                .getString("PREFERNCE_AUDIO_LANGUAGE", null);
        mUserSettings = userSettings;
    }

    public void setAudioLanguage(String audioLanguage)
    {
        mUserSettings.audioLanguage = audioLanguage;
    }
}
