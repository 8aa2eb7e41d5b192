/*
 * UI tests of the profile screens, driven only through the texts visible in the activity's window.
 * texts() collects the decor view's texts, find(String) returns the first shown TextView whose
 * text matches exactly, and tap climbs from it to the nearest clickable ancestor, clicks, and
 * waits once. start() launches the app, which opens the who's-watching splash. openProfiles goes
 * back from the splash and opens Profiles from the navigation bar, and openForm opens an add or
 * edit form and waits for its avatar list. mActivity is the shared state: openForm starts the app
 * only while it is null, so every other helper must run after start().
 */
package com.cisco.veop.client.userprofile.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.utils.ParentalControlUtils;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.api.AvatarListParser;
import com.cisco.veop.sf_sdk.appserver.api.ProfileListApi;
import com.cisco.veop.sf_ui.navigation.ViewStack;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.cisco.veop.stubs.appserver.AppServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The profile screens from the app's start: the household (Alex, active, and Sam) asks who is
 * watching; the navigation bar's Profiles opens the list, its form and the age groups.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest
{
    /**
     * Suffix each profile row shows in manage mode; tests append it to a name to find that row's
     * edit entry.
     */
    private static final String EDIT = " \u270E";
    /**
     * The mark the age-group list shows after the currently selected group's description; tests
     * locate the selection by its index in texts().
     */
    private static final String MARK = "\ue093";
    /**
     * Set by start(). JUnit creates a fresh instance per test, so it is null at the beginning of
     * each test.
     */
    private MainActivity mActivity;

    @Test
    public void choosingAProfileOnTheSplashMakesItActiveAndAppliesItsSettings() throws Exception
    {
        start();
        assertEquals(List.of("Who's watching?", "Alex", "Sam"), texts());
        // The second profile's avatar resolves to the URL of its avatar id a2.
        assertEquals("http://localhost/avatars/a2.png", avatarUrl(find("Sam")));

        tap("Sam");
        AppTestSupport.waitFor(() -> {
            // Each poll also advances the main looper by 200 ms, so delayed work posted by the
            // splash gets to run while the test waits.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return texts().contains("Profiles");
        });
        assertEquals("a2", AppServerApi.getInstance().getActiveProfile().getAvatarId());
        // Choosing the profile applies its settings: the audio-language preference and a parental
        // rating threshold of 12.
        assertEquals("fra", PreferenceManager.getDefaultSharedPreferences(mActivity).getString("PREFERNCE_AUDIO_LANGUAGE", null));
        assertEquals(12, ParentalControlUtils.getSharedInstance().getSelectedParentalRatingPolicy().getRatingThreshold());

        tap("Profiles");
        AppTestSupport.waitFor(() -> texts().contains("Add profile"));
        // The list rows sit at indices 2 to 5 of texts(), after two leading texts; the rows end
        // with the add and manage entries.
        assertEquals(List.of("Alex", "Sam", "Add profile", "Manage profiles"), texts().subList(2, 6));
    }

    @Test
    public void addsAProfileWithAFreeAvatarAndAnAgeGroupChosenFromTheServersList() throws Exception
    {
        openForm("Add profile");
        // Only avatars a3 and a4 are offered; a2, already used by an existing profile, is not
        // among them.
        assertEquals(List.of("a3", "a4"), avatarIds());
        name("Kim");

        tap("All ages");
        AppTestSupport.waitFor(() -> texts().contains("18+"));
        // Slices texts() from "All ages" to the end, which is the age list: each group's label and
        // description, with MARK after the description of the current choice, "All ages" by
        // default.
        List<String> ages = texts().subList(texts().indexOf("All ages"), texts().size());
        assertEquals(List.of("All ages", "For viewers of every age", MARK, "12+", "For viewers aged 12 and over",
                "16+", "For viewers aged 16 and over", "18+", "For viewers aged 18 and over"), ages);
        tap("16+");
        AppTestSupport.waitFor(() -> texts().contains("Save"));
        assertTrue(texts().contains("16+"));

        tap("Save");
        AppTestSupport.waitFor(() -> texts().contains("Manage profiles") && texts().contains("Kim"));
        // The new profile is appended third on screen and in the server's list, keeping its name,
        // the avatar the form offered first (a3) and age restriction 16.
        assertEquals(List.of("Alex", "Sam", "Kim", "Add profile"), texts().subList(2, 6));
        ProfileListApi.Profile kim = AppServerApi.getInstance().getProfileList().get(2).getProfile();
        assertEquals("Kim a3 16", kim.getName() + " " + kim.getAvatarId() + " " + kim.getAgeRestriction());
    }

    @Test
    public void changesAndDeletesAProfileInManageMode() throws Exception
    {
        openProfiles();
        tap("Manage profiles");
        openForm("Sam" + EDIT);
        AppTestSupport.waitFor(() -> texts().contains("12+"));
        // In the edit form the avatar list's selected position points at the profile's own avatar,
        // a2.
        assertEquals("a2", avatarIds().get(avatarAdapter().selectedPosition));

        // his own age group is marked
        tap("12+");
        AppTestSupport.waitFor(() -> texts().contains("18+"));
        // MARK sits two texts after "12+", i.e. right after that group's description, so the
        // profile's current group is the one marked.
        assertEquals(texts().indexOf("12+") + 2, texts().indexOf(MARK));
        // Back closes the age list without a choice and returns to the form.
        mActivity.onBackPressed();
        AppTestSupport.waitFor(() -> texts().contains("Save"));

        name("Samuel");
        tap("Save");
        AppTestSupport.waitFor(() -> texts().contains("Samuel" + EDIT));
        assertEquals("Samuel", AppServerApi.getInstance().getProfileList().get(1).getProfile().getName());

        openForm("Samuel" + EDIT);
        tap("Delete profile");
        // Deleting returns to manage mode (its "Done" is shown) without the deleted row, and the
        // server's list shrinks to one profile.
        AppTestSupport.waitFor(() -> texts().contains("Done") && !texts().contains("Samuel" + EDIT));
        assertEquals(List.of("Alex" + EDIT, "Add profile", "Done"), texts().subList(2, 5));
        assertEquals(1, AppServerApi.getInstance().getProfileList().size());
    }

    @Test
    public void theServersRefusalsShowTheirMessagesAndTheLastLeavesTheScreen() throws Exception
    {
        openForm("Add profile");
        // The existing name in lower case is refused as a duplicate, so the name check ignores
        // case.
        name("alex");
        refused("Another profile already has this name. Please choose another name. (PRF-001)");

        // another device takes the chosen avatar, then the last free one
        name("Kim");
        // Another client takes a3 through the API while the form still has a3 chosen, so Save is
        // refused for the avatar; adding a4 next fills the household, and Save then fails on the
        // profile count instead.
        AppServerApi.getInstance().addProfile("Lee", "a3", 0);
        refused("Another profile already uses this avatar. Please choose another avatar. (PRF-002)");

        AppServerApi.getInstance().addProfile("Max", "a4", 0);
        tap("Save");
        AppTestSupport.waitFor(() -> texts().contains("Your household has reached the maximum number of profiles. (PRF-003)"));
        // This last refusal also closes the form, leaving one frame on the stack.
        assertEquals(1, ((ViewStack) mActivity.getCurrentViewStack()).getNavigationStack().size());
    }

    @Test
    public void theWhoIsWatchingSplashClosesWhenTheProfilesCannotBeFetched() throws Exception
    {
        start();
        mActivity.onBackPressed();
        NavigationStack stack = ViewStack.getActiveViewStack().getNavigationStack();
        AppTestSupport.waitFor(() -> stack.size() == 1);

        AppServerStub.stop();
        // The splash is pushed after the server is stopped; it is on the stack at first (size 2)
        // and closes itself once fetching the profiles fails.
        stack.push(ProfileSplashScreen.class, Arrays.asList(ProfileSplashScreenContentView.ProfileSplashScreenType.WHO_IS_WATCHING));
        assertEquals(2, stack.size());
        AppTestSupport.waitFor(() -> stack.size() == 1);
    }

    /**
     * Taps Save, waits for the refusal message, dismisses it with OK, and checks the form is still
     * open with its Save button.
     */
    private void refused(String message) throws Exception
    {
        tap("Save");
        AppTestSupport.waitFor(() -> texts().contains(message));
        tap("OK");
        AppTestSupport.waitFor(() -> !texts().contains(message));
        assertTrue(texts().contains("Save"));
    }

    private void start() throws Exception
    {
        mActivity = AppTestSupport.startApp();
        AppTestSupport.waitFor(() -> texts().contains("Sam"));
    }

    private void openProfiles() throws Exception
    {
        start();
        mActivity.onBackPressed();
        AppTestSupport.waitFor(() -> texts().contains("Profiles"));
        tap("Profiles");
        AppTestSupport.waitFor(() -> texts().contains("Add profile"));
    }

    /**
     * Starts the app and opens Profiles only when no activity exists yet, then waits until the
     * form's avatar list has been filled.
     */
    private void openForm(String item) throws Exception
    {
        if (mActivity == null)
        {
            openProfiles();
        }
        tap(item);
        AppTestSupport.waitFor(() -> !avatarIds().isEmpty());
    }

    private void name(String name)
    {
        // The first EditText in the window is taken as the name field.
        find(mActivity.getWindow().getDecorView(), EditText.class).get(0).setText(name);
    }

    /**
     * Returns the adapter of the first RecyclerView that uses ChangeProfileAdapter, or null when
     * none is shown; avatarIds then fails with NullPointerException.
     */
    private ChangeProfileAdapter avatarAdapter()
    {
        for (RecyclerView list : find(mActivity.getWindow().getDecorView(), RecyclerView.class))
        {
            if (list.getAdapter() instanceof ChangeProfileAdapter)
            {
                return (ChangeProfileAdapter) list.getAdapter();
            }
        }
        return null;
    }

    private List<String> avatarIds()
    {
        List<String> ids = new ArrayList<String>();
        for (AvatarListParser.AvatarInfo avatar : avatarAdapter().getAvatarList())
        {
            ids.add(avatar.getAvatarId());
        }
        return ids;
    }

    /**
     * The URL Glide loads into the avatar above the name.
     */
    private static Object avatarUrl(View name) throws Exception
    {
        // The first child of the name's parent is the avatar image; Glide keeps its request as a
        // view tag, and the request's private "model" field holds what it loads, read by
        // reflection.
        Object request = ((ViewGroup) name.getParent()).getChildAt(0).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private List<String> texts()
    {
        return AppTestSupport.texts(mActivity.getWindow().getDecorView());
    }

    private View find(String text)
    {
        for (TextView view : find(mActivity.getWindow().getDecorView(), TextView.class))
        {
            // Only views actually on screen count, and contentEquals compares the whole
            // CharSequence, so "Sam" does not match a row reading "Sam" plus EDIT.
            if (view.isShown() && text.contentEquals(view.getText()))
            {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in " + texts());
    }

    private void tap(String text) throws Exception
    {
        View view = find(text);
        // The matched text is often not clickable itself, so the click goes to the closest
        // clickable ancestor, such as the row holding the text.
        while (!view.isClickable())
        {
            view = (View) view.getParent();
        }
        view.performClick();
        AppTestSupport.waitFor(() -> true);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> find(View view, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(view))
        {
            found.add((T) view);
        }
        for (int i = 0; (view instanceof ViewGroup) && (i < ((ViewGroup) view).getChildCount()); i++)
        {
            found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
