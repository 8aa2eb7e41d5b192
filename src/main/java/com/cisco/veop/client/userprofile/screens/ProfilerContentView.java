/*
 * Keeps two layouts below a top navigation bar, a profile list and a scrolling form, and shows
 * exactly one of them. loadContent fetches the profiles and quota off the main thread, then fills
 * both mProfiles and the list adapter. A click goes to handleProfileClicked, which either pushes
 * the profile splash or calls openForm; openForm loads the free avatars and the age label in the
 * background. The form's choices live in mEditedProfile, mSelectedAvatar and mSelectedAge, and the
 * age group screen returns its choice through onAddAction. Save and delete go through
 * runProfileChange, which closes the form and reloads the list only when the server call succeeds.
 */
package com.cisco.veop.client.userprofile.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.userprofile.UserProfileManager;
import com.cisco.veop.client.userprofile.model.Profile;
import com.cisco.veop.client.userprofile.model.ProfileState;
import com.cisco.veop.client.userprofile.utils.IAddActionListner;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.appserver.api.AgeRatingApi;
import com.cisco.veop.sf_sdk.appserver.api.AvatarListParser;
import com.cisco.veop.sf_sdk.appserver.api.ProfileListApi;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import il.co.stingtv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The profiles screen: the household's profiles with their avatars and names. In VIEW state
 * choosing a profile makes it the active one (through the profile splash); in EDIT state it opens
 * the profile's form. The add item opens an empty form. The form takes a name, an avatar not used
 * by another profile and an age group (chosen on the age group screen), and saves or deletes the
 * profile; the server's refusals are told by UserProfileManager.
 */
@SuppressLint("ViewConstructor")
public class ProfilerContentView extends ClientContentView implements IProfileContentViewListner, IAddActionListner
{
    /**
     * May be null, in which case the bar shows only a BACK button.
     */
    private final NavigationBarView.NavigationBarDescriptor mNavigationBarDescriptor;
    /**
     * Switched by the manage button; in EDIT a click on an existing profile opens its form instead
     * of switching to it.
     */
    private ProfileState mProfileState = ProfileState.VIEW;
    /**
     * Holds the last loaded profiles; openForm copies it to work out which avatars other profiles
     * hold.
     */
    private final List<Profile> mProfiles = new ArrayList<Profile>();

    private final LinearLayout mListLayout;
    private final TextView mManageButton;
    private final ProfilerRecyclerViewAdapter mProfileAdapter = new ProfilerRecyclerViewAdapter();

    private final ScrollView mFormLayout;
    private final TextView mFormTitle;
    private final CircularImageView mFormAvatar;
    private final ChangeProfileAdapter mAvatarAdapter = new ChangeProfileAdapter();
    private final RecyclerView mAvatarList;
    private final EditText mNameEdit;
    private final TextView mAgeButton;
    private final TextView mDeleteButton;

    /**
     * The profile in the form (no id: a new one), and the avatar and age chosen for it.
     */
    private Profile mEditedProfile = null;
    /**
     * Stays null until the avatar list arrives and one is picked; a save made before then sends a
     * null avatar id.
     */
    private AvatarListParser.AvatarInfo mSelectedAvatar = null;
    /**
     * Set from the profile when the form opens and replaced by the age group screen's choice; its
     * value is what the save sends.
     */
    private int mSelectedAge = 0;

    public ProfilerContentView(Context context, NavigationStack.NavigationDelegate navigationDelegate, NavigationBarView.NavigationBarDescriptor navigationBarDescriptor)
    {
        super(context, navigationDelegate);

        mNavigationBarDescriptor = navigationBarDescriptor;

        addNavigationBarTop(context, true);
        // The bar container needs an id so that both layouts' BELOW rule can refer to it.
        navigationBarTopContainer.setId(View.generateViewId());
        if (mNavigationBarDescriptor != null)
        {
            mNavigationBarTop.setNavigationBarContentsButtons(false, mNavigationBarDescriptor);
        }
        else
        {
            mNavigationBarTop.setNavigationBarContentsButtons(false, NavigationBarView.NavigationBarButtonType.BACK);
        }

        // the profile list
        mListLayout = new LinearLayout(context);
        mListLayout.setOrientation(LinearLayout.VERTICAL);
        mListLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mListLayout, belowNavigationBar());

        TextView title = createText(context, ClientUiCommon.profileSplashScreenNameSize, ClientUiCommon.profileAddScreenTextColor.getColor());
        title.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_MAIN_HUB_PROFILES));
        mListLayout.addView(title);

        RecyclerView profileList = new RecyclerView(context);
        profileList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        profileList.setAdapter(mProfileAdapter);
        mProfileAdapter.setClickListner(new ProfilerRecyclerViewAdapter.ClickListner()
        {
            @Override
            public void setOnClikListner(Object item)
            {
                handleProfileClicked((Profile) item);
            }
        });
        addWithTopMargin(mListLayout, profileList, ClientUiCommon.addProfileIconTopMargin);

        mManageButton = createButton(context, ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_PROFILE_MANAGE));
        mManageButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggles between VIEW and EDIT; the second argument is not used by updateScreen.
                updateScreen((mProfileState == ProfileState.VIEW) ? ProfileState.EDIT : ProfileState.VIEW, false);
            }
        });
        addWithTopMargin(mListLayout, mManageButton, ClientUiCommon.profileScreenDeleteButtonTopMargin);

        // the add / edit form
        mFormLayout = new ScrollView(context);
        mFormLayout.setVisibility(View.GONE);
        addView(mFormLayout, belowNavigationBar());
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setGravity(Gravity.CENTER_HORIZONTAL);
        mFormLayout.addView(form);

        mFormTitle = createText(context, ClientUiCommon.profileSplashScreenNameSize, ClientUiCommon.profileAddScreenTextColor.getColor());
        form.addView(mFormTitle);

        mFormAvatar = new CircularImageView(context);
        mFormAvatar.setBorderWidth(ClientUiCommon.addProfileAvatarBorderWidth);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(ClientUiCommon.addProfileIconWidth, ClientUiCommon.addProfileIconHeight);
        avatarParams.topMargin = ClientUiCommon.addProfileIconTopMargin;
        form.addView(mFormAvatar, avatarParams);

        TextView selectAvatar = createText(context, ClientUiCommon.selectAvatarTextSize, ClientUiCommon.profileAddScreenTextColorDim.getColor());
        selectAvatar.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_PROFILE_SELECT_AVATAR));
        addWithTopMargin(form, selectAvatar, ClientUiCommon.selectAvatarTextTopMargin);

        mAvatarList = new RecyclerView(context);
        mAvatarList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAvatarList.setAdapter(mAvatarAdapter);
        // The adapter gets an empty list up front so it has one before any form opens.
        mAvatarAdapter.setAvatarList(new ArrayList<AvatarListParser.AvatarInfo>());
        mAvatarAdapter.setonClickListner(new ProfilerRecyclerViewAdapter.ClickListner()
        {
            @Override
            public void setOnClikListner(Object item)
            {
                selectAvatar((AvatarListParser.AvatarInfo) item);
            }
        });
        addWithTopMargin(form, mAvatarList, ClientUiCommon.selectAvatarTextTopMargin);

        TextView nameHeader = createText(context, ClientUiCommon.addprofileItemHeaderTextSize, ClientUiCommon.profileAddScreenTextColorDim.getColor());
        nameHeader.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_PROFILE_NAME));
        addWithTopMargin(form, nameHeader, ClientUiCommon.addProfileNameLayoutTopMargin);
        mNameEdit = new EditText(context);
        mNameEdit.setSingleLine(true);
        mNameEdit.setTextColor(ClientUiCommon.profileAddScreenTextColor.getColor());
        mNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.addProfileItemSecondLineTextSize);
        // When no item width is configured (0), the field takes the full width.
        form.addView(mNameEdit, new LinearLayout.LayoutParams((ClientUiCommon.addProfileItemLayoutWidth > 0) ? ClientUiCommon.addProfileItemLayoutWidth : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView ageHeader = createText(context, ClientUiCommon.addprofileItemHeaderTextSize, ClientUiCommon.profileAddScreenTextColorDim.getColor());
        ageHeader.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_PROFILE_AGE_GROUP));
        addWithTopMargin(form, ageHeader, ClientUiCommon.addProfileItemLayoutTopMargin);
        // Left blank until openForm has fetched the profile's age label.
        mAgeButton = createButton(context, "");
        mAgeButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NavigationBarView.NavigationBarDescriptor navigationBarDescriptor = new NavigationBarView.NavigationBarDescriptor(
                        new NavigationBarView.NavigationBarButtonType[]{NavigationBarView.NavigationBarButtonType.BACK}, mFormTitle.getText().toString());
                // The age group screen receives a bar titled like the form, this view as its
                // listener, and the currently chosen age. Its pick comes back through onAddAction.
                getNavigationStack().push(AgeGroupScreen.class, Arrays.asList(navigationBarDescriptor, ProfilerContentView.this, mSelectedAge));
            }
        });
        form.addView(mAgeButton);

        TextView saveButton = createButton(context, ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_PROFILE_SAVE));
        saveButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveProfile();
            }
        });
        addWithTopMargin(form, saveButton, ClientUiCommon.addProfileItemLayoutTopMargin);

        mDeleteButton = createButton(context, ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_PROFILE_DELETE));
        mDeleteButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                deleteProfile();
            }
        });
        addWithTopMargin(form, mDeleteButton, ClientUiCommon.profileScreenDeleteButtonTopMargin);
    }

    /**
     * The household's profiles as the screens show them; called off the main thread.
     */
    static List<Profile> fetchProfiles()
    {
        // Keeps the server's order; an empty server list yields an empty result. Each avatar URL
        // is looked up by the profile's avatar id.
        List<Profile> profiles = new ArrayList<Profile>();
        for (ProfileListApi.ProfileListItem profileListItem : UserProfileManager.getInstance().getProfileList())
        {
            Profile profile = new Profile();
            profile.setmProfileId(profileListItem.getId());
            profile.setmProfileName(profileListItem.getProfile().getName());
            profile.setmAvatarId(profileListItem.getProfile().getAvatarId());
            profile.setmAvatarUrl(UserProfileManager.getInstance().getAvatarURL(profileListItem.getProfile().getAvatarId()));
            profile.setmAgeRestriction(profileListItem.getProfile().getAgeRestriction());
            profiles.add(profile);
        }
        return profiles;
    }

    /**
     * The list is loaded each time the screen shows, as profiles change on the screens it opens.
     */
    @Override
    protected void loadContent(Context context)
    {
        // The fetch runs off the main thread, and the views are updated only in the posted task.
        super.loadContent(context);

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    final List<Profile> profiles = fetchProfiles();
                    final String activeAvatarId = UserProfileManager.getInstance().getCurrentActiveProfileAvatarID();
                    // Example: 3 profiles with a quota of 5 passes true to the adapter, while 5 of
                    // 5 passes false.
                    final int profileQuota = UserProfileManager.getInstance().getUserProfileQuota();
                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                    {
                        @Override
                        public void execute()
                        {
                            // mProfiles is replaced on the main thread, in step with the adapter's
                            // list, so openForm sees the same profiles the user sees.
                            mProfiles.clear();
                            mProfiles.addAll(profiles);
                            mProfileAdapter.setProfileList(profiles, activeAvatarId, profiles.size() < profileQuota);
                        }
                    });
                }
                catch (Exception e)
                {
                    // A failed fetch is only logged; the list keeps whatever it showed before.
                    Logger.logException(e);
                }
            }
        });
    }

    @Override
    public boolean handleBackPressed()
    {
        // While the form is open, back returns to the list instead of leaving the screen.
        if (mFormLayout.getVisibility() == View.VISIBLE)
        {
            closeForm();
            return true;
        }
        return super.handleBackPressed();
    }

    /**
     * The boolean is ignored; the state is passed to the adapter, and the manage label reads Done
     * in EDIT.
     */
    @Override
    public void updateScreen(ProfileState state, boolean unused)
    {
        mProfileState = state;
        mProfileAdapter.setProfileState(state);
        mManageButton.setText(ClientUiMapping.getLocalizedStringByResourceId((state == ProfileState.EDIT) ? R.string.DIC_PROFILE_DONE : R.string.DIC_PROFILE_MANAGE));
    }

    /**
     * The age group screen's choice, an AgeRatingApi.AgeRating.
     */
    @Override
    public void onAddAction(Object value)
    {
        // The value must be an AgeRating, or the cast throws. Its age goes into the save, and its
        // label is shown on the button.
        AgeRatingApi.AgeRating ageRating = (AgeRatingApi.AgeRating) value;
        mSelectedAge = ageRating.getAge();
        mAgeButton.setText(ageRating.getLabel());
    }

    private void handleProfileClicked(Profile profile)
    {
        // A profile without an id opens an empty form; in EDIT state, any profile opens its own
        // form.
        if ((profile.getmProfileId() == null) || (mProfileState == ProfileState.EDIT))
        {
            openForm(profile);
        }
        else
        {
            // Passes SWITCH_PROFILE together with the profile, so the splash's loadContent skips
            // its list and activates this profile.
            getNavigationStack().push(ProfileSplashScreen.class, Arrays.asList(ProfileSplashScreenContentView.ProfileSplashScreenType.SWITCH_PROFILE, profile));
        }
    }

    /**
     * Shows the form for the profile: its name, its age group, and the avatars no other profile
     * uses, its own selected.
     */
    private void openForm(final Profile profile)
    {
        // All form state is reset on each open, so nothing carries over from the previous profile.
        mEditedProfile = profile;
        mSelectedAge = profile.getmAgeRestriction();
        mSelectedAvatar = null;
        mFormTitle.setText(ClientUiMapping.getLocalizedStringByResourceId((profile.getmProfileId() == null) ? R.string.DIC_PROFILE_ADD : R.string.DIC_PROFILE_EDIT));
        mNameEdit.setText((profile.getmProfileName() != null) ? profile.getmProfileName() : "");
        mAgeButton.setText("");
        mFormAvatar.setImageResource(R.drawable.defaultprofileicon);
        mDeleteButton.setVisibility((profile.getmProfileId() == null) ? View.GONE : View.VISIBLE);
        // The old avatars are cleared so the previous form's choices do not show while the new
        // list loads.
        mAvatarAdapter.setAvatarList(new ArrayList<AvatarListParser.AvatarInfo>());
        mAvatarAdapter.notifyDataSetChanged();
        mListLayout.setVisibility(View.GONE);
        mFormLayout.setVisibility(View.VISIBLE);

        // Removing the edited profile keeps its own avatar from being counted as taken.
        final List<Profile> otherProfiles = new ArrayList<Profile>(mProfiles);
        otherProfiles.remove(profile);
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    UserProfileManager.getInstance().updateAvailableAvatarList(otherProfiles);
                    // The manager's list is copied so the main-thread task works on a fixed
                    // snapshot.
                    final List<AvatarListParser.AvatarInfo> avatars = new ArrayList<AvatarListParser.AvatarInfo>(UserProfileManager.getInstance().getAvailableAvatarList());
                    final String ageLabel = UserProfileManager.getInstance().getProfileAgeDisplayString(profile.getmAgeRestriction());
                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                    {
                        @Override
                        public void execute()
                        {
                            // The result is dropped if the form was closed, or another profile
                            // opened, before it arrived.
                            if (mEditedProfile != profile)
                            {
                                return;
                            }
                            mAgeButton.setText(ageLabel);
                            mAvatarAdapter.setAvatarList(avatars);
                            // A missing avatar makes findAvatar return null, indexOf give -1 and
                            // max give 0. Example: a new profile with no avatar id preselects the
                            // first avatar.
                            int selectedIndex = Math.max(0, avatars.indexOf(findAvatar(avatars, profile.getmAvatarId())));
                            mAvatarAdapter.selectIndex(selectedIndex);
                            mAvatarAdapter.notifyDataSetChanged();
                            // With no free avatars nothing is selected, and mSelectedAvatar stays
                            // null.
                            if (!avatars.isEmpty())
                            {
                                selectAvatar(avatars.get(selectedIndex));
                            }
                        }
                    });
                }
                catch (Exception e)
                {
                    Logger.logException(e);
                }
            }
        });
    }

    /**
     * Returns the first avatar whose id matches ignoring case. It returns null when none matches,
     * and also when avatarId is null, since equalsIgnoreCase(null) is false.
     */
    private static AvatarListParser.AvatarInfo findAvatar(List<AvatarListParser.AvatarInfo> avatars, String avatarId)
    {
        for (AvatarListParser.AvatarInfo avatar : avatars)
        {
            if (avatar.getAvatarId().equalsIgnoreCase(avatarId))
            {
                return avatar;
            }
        }
        return null;
    }

    private void selectAvatar(AvatarListParser.AvatarInfo avatar)
    {
        // Records the avatar for the save and previews it in the form.
        mSelectedAvatar = avatar;
        Glide.with(getContext()).load(avatar.getUrl()).placeholder(R.drawable.defaultprofileicon).into(mFormAvatar);
    }

    private void closeForm()
    {
        // Clearing the edited profile makes late avatar results get dropped, and makes save and
        // delete do nothing.
        mEditedProfile = null;
        mFormLayout.setVisibility(View.GONE);
        mListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the new profile or changes the edited one; the list then shows the server's profiles.
     */
    private void saveProfile()
    {
        final Profile profile = mEditedProfile;
        // The name is trimmed, so an entry of only spaces becomes empty and no save is made.
        final String name = mNameEdit.getText().toString().trim();
        final String avatarId = (mSelectedAvatar != null) ? mSelectedAvatar.getAvatarId() : null;
        final int age = mSelectedAge;
        if ((profile == null) || TextUtils.isEmpty(name))
        {
            return;
        }

        runProfileChange(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                // A profile without an id is added; one with an id is edited in place.
                if (profile.getmProfileId() == null)
                {
                    UserProfileManager.getInstance().addProfile(name, avatarId, age);
                }
                else
                {
                    UserProfileManager.getInstance().editProfile(profile.getmProfileId(), name, avatarId, age);
                }
            }
        });
    }

    private void deleteProfile()
    {
        final Profile profile = mEditedProfile;
        // A profile that has not been saved has nothing to delete; its form hides the button
        // anyway.
        if ((profile == null) || (profile.getmProfileId() == null))
        {
            return;
        }

        runProfileChange(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                UserProfileManager.getInstance().deleteProfile(profile.getmProfileId());
            }
        });
    }

    /**
     * Runs the server call off the main thread; on success the form closes and the list reloads,
     * a refusal is shown and the form stays.
     */
    private void runProfileChange(final AsyncExecutor.MainThreadTask change)
    {
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    // The change runs on the background thread, so any exception it throws lands
                    // in the catch below.
                    change.execute();
                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                    {
                        @Override
                        public void execute()
                        {
                            closeForm();
                            // The list is reloaded so it shows what the server now holds, not the
                            // local edits.
                            loadContent(getContext());
                        }
                    });
                }
                catch (final Exception e)
                {
                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                    {
                        @Override
                        public void execute()
                        {
                            // Only the error is reported; the form stays open with the values
                            // entered.
                            UserProfileManager.getInstance().handleErrorResponse(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fills the space below the navigation bar; both the list and the form use it.
     */
    private LayoutParams belowNavigationBar()
    {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, navigationBarTopContainer.getId());
        return layoutParams;
    }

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
     * A text view with a translucent light background and a configured minimum width and height.
     */
    private static TextView createButton(Context context, String text)
    {
        TextView button = createText(context, ClientUiCommon.profileScreenDeleteButtonTextSize, ClientUiCommon.profileAddScreenTextColor.getColor());
        button.setText(text);
        // An alpha of 0x33 makes the background about 20% opaque.
        button.setBackgroundColor(Color.argb(0x33, 0xeb, 0xeb, 0xeb));
        button.setMinWidth(ClientUiCommon.profileScreenDeleteButtonWidth);
        button.setMinHeight(ClientUiCommon.profileScreenDeleteButtonHeight);
        return button;
    }

    private static void addWithTopMargin(LinearLayout parent, View view, int topMargin)
    {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;
        parent.addView(view, layoutParams);
    }
}
