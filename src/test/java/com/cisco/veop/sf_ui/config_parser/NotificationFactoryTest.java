/*
 * Drives the app's NotificationFactory, which is the NotificationManager instance, inside a
 * running MainActivity. It checks what the factory adds to the current view stack's layout. Time
 * moves by idling Robolectric's main looper, so display times and fades are checked by moving the
 * clock to just before and just after they end. Helpers find the single shown view of a class and
 * compare all its texts in tree order, press a button by its text, and assert that no view of a
 * class remains. Button presses reach the shared listener, which records each button's value in
 * pressed.
 */
package com.cisco.veop.sf_ui.config_parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.widgets.ClientContentNotificationView;
import com.cisco.veop.client.widgets.StatusBarNotificationView;
import com.cisco.veop.sf_ui.navigation.ViewStack;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.cisco.veop.sf_ui.utils.NotificationManager;
import com.cisco.veop.sf_ui.utils.NotificationManager.Notification;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import il.co.stingtv.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationFactoryTest
{

    /**
     * Message the tests expect for R.array.DIC_ERROR_LIBRARY_GENERAL.
     */
    private static final String RECORDING_ERROR = "The recording could not be changed. Please try again later. (REC-001)";

    private MainActivity activity;
    private NotificationFactory factory;
    private ViewGroup layout;
    private NavigationStack navigation;
    /**
     * Button values in the order they were pressed; JUnit gives each test a fresh instance, so the
     * list starts empty.
     */
    private final List<Object> pressed = new ArrayList<Object>();
    private final NotificationManager.NotificationListener listener = new NotificationManager.NotificationListenerAdapter()
    {
        @Override
        public void onNotificationButtonClicked(Notification notification, Object value)
        {
            pressed.add(value);
        }
    };

    @Before
    public void start() throws Exception
    {
        activity = AppTestSupport.startApp();
        // The cast requires the app to have installed a NotificationFactory as the manager.
        factory = (NotificationFactory) NotificationManager.getInstance();
        ViewStack stack = (ViewStack) activity.getCurrentViewStack();
        layout = (ViewGroup) stack.getView();
        navigation = stack.getNavigationStack();
        // the profile chooser comes over the hub
        AppTestSupport.waitFor(() -> navigation.size() == 2);
    }

    @After
    public void clear()
    {
        // Clears everything, then idles past the 300 ms fade so no view is left in the layout for
        // the next test.
        factory.clearAll();
        idle(400);
    }

    private static void idle(long ms)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the looper until the given time since shown (animations move the clock on too). */
    private static void idleUntil(long shownAt, long ms)
    {
        // Example: shown at 1000 and asked for 2900 with the clock already at 1200, this idles
        // 2700 ms. max turns a deadline that has already passed into an idle of 0 rather than a
        // negative one.
        idle(Math.max(0, shownAt + ms - SystemClock.uptimeMillis()));
    }

    /** The shown view of the given class and the texts in it, in order. */
    private <T extends View> T shown(Class<T> type, String... texts)
    {
        T found = null;
        for (int i = 0; i < layout.getChildCount(); i++)
        {
            if (type.isInstance(layout.getChildAt(i)))
            {
                // Two views of one class would make the text check ambiguous, so the test fails.
                assertNull("one view of a kind", found);
                found = type.cast(layout.getChildAt(i));
            }
        }
        assertNotNull(type.getSimpleName() + " shown", found);
        List<String> out = new ArrayList<String>();
        texts(found, out);
        assertEquals(Arrays.asList(texts), out);
        return found;
    }

    /**
     * Parent before children, in child order, so the texts come out as title, message, then
     * buttons.
     */
    private static void texts(View view, List<String> out)
    {
        if (view instanceof TextView)
        {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void press(View notificationView, String button)
    {
        ArrayList<View> found = new ArrayList<View>();
        notificationView.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match; FIND_VIEWS_WITH_TEXT matches any view whose text contains the
        // button text, ignoring case.
        found.get(0).performClick();
    }

    private void assertNoneShown(Class<? extends View> type)
    {
        for (int i = 0; i < layout.getChildCount(); i++)
        {
            assertFalse(type.isInstance(layout.getChildAt(i)));
        }
    }

    @Test
    public void statusBarShowsOnTopForItsTimeAndGoes()
    {
        long shownAt = SystemClock.uptimeMillis();
        factory.showStatusBarNotification(R.string.DIC_NOTIFICATION_BOOKING_SUCCEEDED);
        View bar = shown(StatusBarNotificationView.class, "The recording is scheduled");
        // it stays on top of a content notification that comes after it
        factory.showAlertNotification(R.array.DIC_ERROR_WATCHLIST_GENERAL, null);
        // The bar stays the last and topmost child even after the alert is added.
        assertSame(bar, layout.getChildAt(layout.getChildCount() - 1));

        // 100 ms before its 3 s ends, the bar must still be shown.
        idleUntil(shownAt, 2900);
        shown(StatusBarNotificationView.class, "The recording is scheduled");
        // 3 s, then the 300 ms fade
        idleUntil(shownAt, 3350);
        assertNoneShown(StatusBarNotificationView.class);
    }

    @Test
    public void alertAndErrorShowTheirButtonsAndAPressReachesTheCaller()
    {
        factory.showAlertNotificationWithButtons(R.array.DIC_ERROR_WATCHLIST_GENERAL, Arrays.asList("Keep", "Drop"),
                Arrays.asList((Object) "keep", "drop"), listener);
        press(shown(ClientContentNotificationView.class, "Alert", "The watchlist could not be changed. Please try again later. (WL-001)",
                "Keep", "Drop"), "Drop");
        assertEquals(Arrays.asList((Object) "drop"), pressed);

        // an error takes the alert's place
        factory.showErrorNotificationWithButtons(R.array.DIC_ERROR_LIBRARY_GENERAL, Arrays.asList("Retry"), Arrays.asList(7), listener);
        // Lets the replaced alert finish fading out before the error view is looked up.
        idle(400);
        press(shown(ClientContentNotificationView.class, "Error", RECORDING_ERROR, "Retry"), "Retry");
        assertEquals(Arrays.asList((Object) "drop", 7), pressed);
    }

    @Test
    public void aBlockingDialogTakesBackAndANavigableErrorLetsItThrough()
    {
        Notification dialog = factory.showDialog("Parental control", "This channel is locked");
        // the title above the message
        View view = shown(ClientContentNotificationView.class, "Parental control", "This channel is locked", "OK");
        // A blocking dialog consumes back: the navigation stack keeps both entries and the dialog
        // stays in the layout.
        activity.onBackPressed();
        idle(0);
        assertEquals(2, navigation.size());
        assertSame(layout, view.getParent());

        // The dialog is dequeued so the navigable error can take its place.
        factory.dequeue(dialog);
        factory.showNavigableNotification(R.array.DIC_ERROR_NETWORK_DISCONNECTED);
        idle(400);
        view = shown(ClientContentNotificationView.class, "Error",
                "The connection to the service was lost. Please check your network. (NET-001)", "OK");
        // This time back passes through and pops the profile chooser, so the stack drops to 1
        // while the error stays shown.
        activity.onBackPressed();
        idle(0);
        assertEquals(1, navigation.size());
        assertSame(layout, view.getParent());
        // its OK button closes it
        press(view, "OK");
        idle(400);
        assertNoneShown(ClientContentNotificationView.class);

        // back closes a cancellable dialog
        factory.showDialogIfIdle("Rooted device", "Continue?", true, Arrays.asList("Yes"), Arrays.asList(true), listener);
        shown(ClientContentNotificationView.class, "Rooted device", "Continue?", "Yes");
        activity.onBackPressed();
        idle(400);
        assertNoneShown(ClientContentNotificationView.class);
        // Back closed only the dialog; nothing more was popped from navigation.
        assertEquals(1, navigation.size());
    }

    @Test
    public void aDialogShownOnlyWhenIdleWaitsForTheScreenToBeFree()
    {
        Notification first = factory.showDialogIfIdle("Rent", "Rent this film?", Arrays.asList("Yes"), Arrays.asList(true), listener);
        shown(ClientContentNotificationView.class, "Rent", "Rent this film?", "Yes");
        // showDialogIfIdle returns null while another dialog is showing.
        assertNull(factory.showDialogIfIdle("Record", "Record this show?", Arrays.asList("Yes"), Arrays.asList(true), listener));

        factory.dequeue(first);
        idle(400);
        Notification error = factory.showErrorNotification(R.array.DIC_ERROR_LIBRARY_GENERAL, null);
        // An error is showing, yet the call still returns a notification; the dialog waits until
        // the error is dequeued and then appears.
        assertNotNull(factory.showDialogIfIdle("Record", "Record this show?", Arrays.asList("Yes"), Arrays.asList(true), listener));
        idle(400);
        shown(ClientContentNotificationView.class, "Error", RECORDING_ERROR);
        factory.dequeue(error);
        idle(400);
        shown(ClientContentNotificationView.class, "Record", "Record this show?", "Yes");
    }

    @Test
    public void anEmergencyAlertShowsForItsTime()
    {
        long shownAt = SystemClock.uptimeMillis();
        factory.showEasAlert("Emergency", "Severe weather warning", 0);
        shown(ClientContentNotificationView.class, "Emergency", "Severe weather warning", "DISMISS");
        // Still shown 100 ms before 30 s; 350 ms after 30 s, with the fade done, it is gone.
        idleUntil(shownAt, 29900);
        shown(ClientContentNotificationView.class, "Emergency", "Severe weather warning", "DISMISS");
        idleUntil(shownAt, 30350);
        assertNoneShown(ClientContentNotificationView.class);
    }
}
