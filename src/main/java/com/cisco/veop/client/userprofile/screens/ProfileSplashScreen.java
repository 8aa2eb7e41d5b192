/*
 * Navigation screen for a profile splash view. The first construction parameter gives the splash
 * type and the second gives the user profile, and both are passed unchanged to the
 * ProfileSplashScreenContentView it builds.
 */
package com.cisco.veop.client.userprofile.screens;

import android.content.Context;
import android.view.View;

import com.cisco.veop.client.userprofile.model.Profile;
import com.cisco.veop.sf_ui.navigation.Screen;

import java.util.List;

public class ProfileSplashScreen extends Screen
{
    private final ProfileSplashScreenContentView.ProfileSplashScreenType mProfileSplashScreenType;
    private final Profile mUserProfile;

    public ProfileSplashScreen(List<Object> screenConstructionParameters)
    {
        super();

        mProfileSplashScreenType = (screenConstructionParameters.size() > 0) ? (ProfileSplashScreenContentView.ProfileSplashScreenType)screenConstructionParameters.get(0) : null;
        // Each field is null when the list is too short to hold its entry.
        mUserProfile = (screenConstructionParameters.size() > 1) ? (Profile)screenConstructionParameters.get(1) : null;
    }

    @Override
    protected View createContentView(Context context)
    {
        return new ProfileSplashScreenContentView(context, this, mProfileSplashScreenType, mUserProfile);
    }
}
