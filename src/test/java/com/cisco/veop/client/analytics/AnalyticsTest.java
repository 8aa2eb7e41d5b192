/*
 * Registers a recording listener beside the app's own analytics sensors. It then drives the app
 * from the hub to an event's action menu and into playback, and checks which event types the
 * listeners are sent and that playback start comes before stop. The listener is a dynamic proxy
 * that records only logAnalytics calls. tearDown stops playback and resets the DRM agent so that
 * state does not carry into the next test.
 */
package com.cisco.veop.client.analytics;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.analytics.AnalyticsConstant.EventType;
import com.cisco.veop.client.analytics.sensor.KantarSensor;
import com.cisco.veop.client.screens.ActionMenuContentView.ActionType;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.EventScrollerItemCommon.EventScrollerItem;
import com.cisco.veop.client.widgets.action.ActionMenuButton;
import com.solvolia.vgdrm.agent.FakeVgDrmAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest
{

    @After
    public void tearDown()
    {
        // Playback may still be running if an assertion failed before the test stopped it.
        PlaybackUtils.getSharedInstance().stopPlayback();
        FakeVgDrmAgent.reset();
    }

    // the first shown view of the type under the view whose tag (if one is given) is that tag
    private static View find(View view, Class<?> type, Object tag)
    {
        // Tags are compared by identity, which works for the enum action types passed here. Hidden
        // views are not matched, but their children are still searched.
        if (view.isShown() && type.isInstance(view) && (tag == null || tag == view.getTag()))
        {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            View found = find(((ViewGroup) view).getChildAt(i), type, tag);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    @Test
    public void screenViewsActionsAndPlaybackReachTheRegisteredSensors() throws Exception
    {
        // a sensor registered beside the app's own that records the event types it hears
        List<EventType> heard = new CopyOnWriteArrayList<>();
        AnalyticsWrapper.getInstance().addAnalyticsListener((IAnalytics) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IAnalytics.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("logAnalytics")) heard.add((EventType) args[0]);
                    // Answers the Object methods the proxy may be asked: equals is identity with
                    // its argument, hashCode is 0, and every other method returns null.
                    return method.getReturnType() == boolean.class ? proxy == args[0] : method.getReturnType() == int.class ? 0 : null;
                }));
        MainActivity activity = AppTestSupport.startApp();
        // The app's own sensor must exist after start, so events go to it as well as to this
        // listener.
        assertNotNull(KantarSensor.checkInstance());
        View window = activity.getWindow().getDecorView();
        // Back pops the profile chooser that opens above the hub.
        activity.onBackPressed();
        AppTestSupport.waitFor(() -> find(window, EventScrollerItem.class, null) != null
                && ((EventScrollerItem) find(window, EventScrollerItem.class, null)).getEventScrollerItemEvent() != null);
        find(window, EventScrollerItem.class, null).performClick();
        AppTestSupport.waitFor(() -> heard.contains(EventType.UI_ACTION_MENU_SCREEN) && find(window, ActionMenuButton.class, ActionType.PLAY) != null);

        View watch = find(window, ActionMenuButton.class, ActionType.PLAY);
        while (!watch.isClickable())
        {
            // Climbs to the first clickable ancestor of the matched button view.
            watch = (View) watch.getParent();
        }
        watch.performClick();
        AppTestSupport.waitFor(() -> heard.contains(EventType.UI_USER_ACTION) && heard.contains(EventType.PLAYBACK_START));
        PlaybackUtils.getSharedInstance().stopPlayback();
        AppTestSupport.waitFor(() -> heard.contains(EventType.PLAYBACK_STOP));
        // The first start must come before the last stop.
        assertTrue(heard.indexOf(EventType.PLAYBACK_START) < heard.lastIndexOf(EventType.PLAYBACK_STOP));
    }
}
