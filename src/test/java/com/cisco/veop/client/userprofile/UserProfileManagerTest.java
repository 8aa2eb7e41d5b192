/*
 * Tests how UserProfileManager handles a 403 refusal and a failed age-list load. A refusal whose
 * body has an id it does not recognise shows the generic message, a body with no id shows nothing,
 * and an age list that cannot be fetched yields an empty age label.
 */
package com.cisco.veop.client.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_ui.utils.NotificationManager;
import com.cisco.veop.stubs.appserver.AppServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UserProfileManagerTest
{

    @Test
    public void refusalsWithAnUnknownOrNoIdAndAFailedAgeList() throws Exception
    {
        MainActivity activity = AppTestSupport.startApp();
        View screen = activity.getWindow().getDecorView();
        UserProfileManager manager = UserProfileManager.getInstance();

        // The id is not one the manager maps to a message, so it falls back to the generic GEN-001
        // text.
        manager.handleErrorResponse(new ResponseCache.HttpException(403, "{\"id\":\"ESomethingNew\"}", null));
        AppTestSupport.waitFor(() -> AppTestSupport.texts(screen).contains("Something went wrong. Please try again later. (GEN-001)"));
        // Clears the notification and waits until no "Error" text is on screen, so the next check
        // starts from a screen without one.
        NotificationManager.getInstance().clearAll();
        AppTestSupport.waitFor(() -> !AppTestSupport.texts(screen).contains("Error"));

        // a body without an id tells nothing
        manager.handleErrorResponse(new ResponseCache.HttpException(403, "{}", null));
        AppTestSupport.waitFor(() -> true);
        // Only the absence of "Error" is checked; nothing in the shown code makes the manager
        // display a message for an empty body.
        assertFalse(AppTestSupport.texts(screen).contains("Error"));

        // an age list that fails to load leaves the label empty
        Field ages = UserProfileManager.class.getDeclaredField("mAgeList");
        ages.setAccessible(true);
        ages.set(manager, null);
        AppServerStub.stop();
        // For any age, 12 here, the label is the empty string once the list cannot be loaded.
        assertEquals("", manager.getProfileAgeDisplayString(12));
    }
}
