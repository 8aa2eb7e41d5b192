/*
 * Builds one vertical column in code with a title and a horizontal profile list, followed by a
 * hidden block holding an avatar, a name, an age and a status line. loadContent chooses the path.
 * A SWITCH_PROFILE splash that was given a profile goes straight to activateProfile; otherwise the
 * profiles are fetched on a background thread and handed to the list on the main thread. Picking
 * an item also leads to activateProfile, which swaps the list for the profile block and makes the
 * server calls off the main thread. Every ending, whether a timed success or an error, goes
 * through close, which pops the screen only while it is still on top.
 */
package com.cisco.veop.client.userprofile.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.userprofile.UserProfileManager;
import com.cisco.veop.client.userprofile.model.Profile;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import il.co.stingtv.R;

import java.util.List;

/**
 * The full-screen profile splash. WHO_IS_WATCHING (at start, in a household of several profiles)
 * lists the profiles to choose from; SWITCH_PROFILE, and a choice made there, makes the profile
 * the active one and applies its settings, showing its avatar, name and age group for
 * profileSplashScreenTimeout ms before the splash closes.
 */
@SuppressLint("ViewConstructor")
public class ProfileSplashScreenContentView extends ClientContentView
{
    /**
     * Chosen by whoever pushes the splash; it decides only whether loadContent shows the list or
     * activates a profile at once.
     */
    public enum ProfileSplashScreenType
    {
        WHO_IS_WATCHING,
        SWITCH_PROFILE
    }

    private final ProfileSplashScreenType mProfileSplashScreenType;
    /**
     * Starts as the profile passed in, which may be null, and is replaced by the profile chosen
     * from the list.
     */
    private Profile mUserProfile;

    private final TextView mTitle;
    private final RecyclerView mProfileList;
    /**
     * Supplies the profile list; clicks from it lead to activateProfile.
     */
    private final ProfilerRecyclerViewAdapter mProfileAdapter = new ProfilerRecyclerViewAdapter();
    private final LinearLayout mProfileLayout;
    private final CircularImageView mAvatar;
    private final TextView mName;
    private final TextView mAge;
    private final TextView mStatus;

    public ProfileSplashScreenContentView(Context context, NavigationStack.NavigationDelegate navigationDelegate, ProfileSplashScreenType profileSplashScreenType,
            Profile userProfile)
    {
        super(context, navigationDelegate);

        mProfileSplashScreenType = profileSplashScreenType;
        mUserProfile = userProfile;

        // The column is pinned to the top below a configured margin. It holds the list view and
        // the profile view, and only one of the two is visible at a time.
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams columnParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        columnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        columnParams.topMargin = ClientUiCommon.profileSplashScreenTitleTopMargin;
        addView(column, columnParams);

        mTitle = createText(context, ClientUiCommon.profileSplashScreenTitleSize, ClientUiCommon.profileSplashScreenTitleColor.getColor());
        mTitle.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_PROFILE_WHO_IS_WATCHING));
        column.addView(mTitle);

        mProfileList = new RecyclerView(context);
        mProfileList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mProfileList.setAdapter(mProfileAdapter);
        // Items handed to the listener are Profile objects, so the cast holds for what this
        // adapter is given.
        mProfileAdapter.setClickListner(new ProfilerRecyclerViewAdapter.ClickListner()
        {
            @Override
            public void setOnClikListner(Object item)
            {
                activateProfile((Profile) item);
            }
        });
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        listParams.topMargin = ClientUiCommon.profileSplashScreenProfileLayoutTopMargin;
        column.addView(mProfileList, listParams);

        mProfileLayout = new LinearLayout(context);
        mProfileLayout.setOrientation(LinearLayout.VERTICAL);
        mProfileLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Hidden until activateProfile swaps it in for the title and list.
        mProfileLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams profileParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        profileParams.topMargin = ClientUiCommon.profileSplashScreenProfileLayoutTopMargin;
        column.addView(mProfileLayout, profileParams);

        mAvatar = new CircularImageView(context);
        mProfileLayout.addView(mAvatar, new LinearLayout.LayoutParams(ClientUiCommon.profileSplashScreenAvatarSize, ClientUiCommon.profileSplashScreenAvatarSize));
        mName = createText(context, ClientUiCommon.profileSplashScreenNameSize, ClientUiCommon.profileSplashScreenTitleColor.getColor());
        addWithTopMargin(mProfileLayout, mName, ClientUiCommon.profileSplashScreenNameTopMargin);
        mAge = createText(context, ClientUiCommon.profileSplashScreenAgeSize, ClientUiCommon.profileSplashScreenStatusColor.getColor());
        addWithTopMargin(mProfileLayout, mAge, ClientUiCommon.profileSplashScreenAgeTopMargin);
        mStatus = createText(context, ClientUiCommon.profileSplashScreenStatusSize, ClientUiCommon.profileSplashScreenStatusColor.getColor());
        // The status line keeps this fixed text for the whole activation, including the closing
        // delay.
        mStatus.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_PROFILE_LOADING));
        addWithTopMargin(mProfileLayout, mStatus, ClientUiCommon.profileSplashScreenStatusTopMargin);
    }

    @Override
    protected void loadContent(Context context)
    {
        // While mLoadContent is false nothing loads, not even the base class's content.
        if (!mLoadContent)
        {
            return;
        }
        super.loadContent(context);

        // A SWITCH_PROFILE splash given no profile falls through and shows the list, just as
        // WHO_IS_WATCHING does.
        if ((mProfileSplashScreenType == ProfileSplashScreenType.SWITCH_PROFILE) && (mUserProfile != null))
        {
            activateProfile(mUserProfile);
            return;
        }

        // Despite its type name, the task given to runAsync runs off the main thread. Every view
        // and adapter change inside it is posted back through runOnMainThread.
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    final List<Profile> profiles = ProfilerContentView.fetchProfiles();
                    final String activeAvatarId = UserProfileManager.getInstance().getCurrentActiveProfileAvatarID();
                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                    {
                        @Override
                        public void execute()
                        {
                            // The profiles screen passes whether the household is below its quota
                            // as the third argument; the splash always passes false.
                            mProfileAdapter.setProfileList(profiles, activeAvatarId, false);
                        }
                    });
                }
                catch (final Exception e)
                {
                    // A failed fetch is logged, reported and closes the splash, so the user is not
                    // left with an empty list.
                    Logger.logException(e);
                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                    {
                        @Override
                        public void execute()
                        {
                            UserProfileManager.getInstance().handleErrorResponse(e);
                            close();
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the profile while it becomes the active one and its settings are applied, then closes
     * the splash; a refusal is told as UserProfileManager tells it.
     */
    private void activateProfile(final Profile profile)
    {
        // Runs on the main thread, both from the list click and from loadContent, so the views can
        // be changed directly before the server work starts.
        mUserProfile = profile;
        mTitle.setVisibility(View.GONE);
        mProfileList.setVisibility(View.GONE);
        mProfileLayout.setVisibility(View.VISIBLE);
        mName.setText(profile.getmProfileName());
        // The placeholder shows while the avatar loads, and remains if the URL cannot be loaded.
        Glide.with(getContext()).load(profile.getmAvatarUrl()).placeholder(R.drawable.defaultprofileicon).into(mAvatar);

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    // The order is needed: the profile is made active first, and only then are the
                    // settings fetched and the age label built.
                    UserProfileManager.getInstance().setActiveProfile(profile.getmProfileId());
                    UserProfileManager.getInstance().getUserProfileSettings();
                    final String ageLabel = UserProfileManager.getInstance().getProfileAgeDisplayString(profile.getmAgeRestriction());
                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                    {
                        @Override
                        public void execute()
                        {
                            mAge.setText(ageLabel);
                            // The delay starts only once the server calls finish and the age is
                            // shown. The splash therefore lasts as long as the calls take plus
                            // profileSplashScreenTimeout.
                            AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask()
                            {
                                @Override
                                public void execute()
                                {
                                    close();
                                }
                            }, ClientUiCommon.profileSplashScreenTimeout);
                        }
                    });
                }
                catch (final Exception e)
                {
                    // On failure there is no delay: the error is reported and the splash closes
                    // straight away.
                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                    {
                        @Override
                        public void execute()
                        {
                            UserProfileManager.getInstance().handleErrorResponse(e);
                            close();
                        }
                    });
                }
            }
        });
    }

    /**
     * Pops only while this screen's frame is the current one. A delayed close that fires after the
     * user has left, or after the screen was already popped, leaves the other screen in place.
     */
    private void close()
    {
        NavigationStack navigationStack = getNavigationStack();
        if ((navigationStack != null) && (navigationStack.getCurrentFrame() == mNavigationDelegate.getNavigationFrame()))
        {
            navigationStack.popScreen();
        }
    }

    /**
     * Builds a centred text view with the regular typeface and a size in raw pixels.
     */
    private static TextView createText(Context context, int textSize, int textColor)
    {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.REGULAR));
        // a size the orientation's dimensions leave unset (0) falls back to a readable one
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize > 0) ? textSize : ClientUiCommon.convertPointToPx(15));
        text.setTextColor(textColor);
        return text;
    }

    /**
     * Adds the view at wrap_content size, separated from the view above it by the given margin.
     */
    private static void addWithTopMargin(LinearLayout parent, View view, int topMargin)
    {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;
        parent.addView(view, layoutParams);
    }
}
