/*
 * Exercises the session lifecycle that ComponentManager runs against the stub app server. Starting
 * the app logs in, starts every component and a keep-alive timer, while a refused login starts
 * nothing. Logout and an expired session stop everything and clear the session id. A throwing
 * keep-alive leaves the timer usable. Tests read the manager's timer and components fields
 * directly, and restore the configured password and session listener after each test.
 */
package com.cisco.veop.sf_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.sf_sdk.auth.AuthManager;
import com.cisco.veop.sf_sdk.core.EventManager;
import com.cisco.veop.sf_sdk.transport.ClientSdk;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.stubs.appserver.AppServerStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Login, keep-alive, logout and expiry of the app's session, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentManagerTest
{

    /**
     * Saved before a test sets a wrong password, so tearDown can put it back.
     */
    private final String password = AppConfig.appServerPassword;

    @After
    public void tearDown()
    {
        AppConfig.appServerPassword = password;
        AuthManager.getInstance().setSessionListener(null);
    }

    /**
     * Whether every component and the keep-alive timer run (true) or none does (false).
     */
    private static boolean all(ComponentManager manager, boolean running)
    {
        // A non-null timer counts as running, and every component's started flag must match as
        // well, so one mismatch makes the result false.
        boolean all = (manager.timer != null) == running;
        for (ComponentManager.ComponentLifecycle component : manager.components)
        {
            all &= ((ComponentManager.ComponentBase) component).started == running;
        }
        return all;
    }

    @Test
    public void startLogsInStartsTheComponentsAndKeepsTheSessionAlive() throws Exception
    {
        AppTestSupport.startApp();
        ClientSdk sdk = (ClientSdk) ComponentManager.getInstance();

        assertEquals(AuthManager.LoginState.LOGGED_IN, AuthManager.getInstance().getLoginState());
        assertNotNull(sdk.getSessionId());
        assertTrue(all(sdk, true));
        // the timer's first tick runs at once; each later tick renews the session again
        AppTestSupport.waitFor(() -> sdk.getSessionHandler().getKeepAliveCount() >= 1);
        int count = sdk.getSessionHandler().getKeepAliveCount();
        // A direct call to onTimerTick renews the session once, raising the count by exactly one.
        sdk.onTimerTick();
        assertEquals(count + 1, sdk.getSessionHandler().getKeepAliveCount());
    }

    @Test
    public void aRefusedLoginIsReportedAndStartsNothing() throws Exception
    {
        // The stub rejects this password, so the login fails with status 401.
        AppConfig.appServerPassword = "wrong";
        AppServerStub.start();
        Robolectric.buildActivity(MainActivity.class).setup();

        // The failure is reported in the log under MainActivity's tag, so the test waits for the
        // first entry there.
        AppTestSupport.waitFor(() -> !ShadowLog.getLogsForTag("MainActivity").isEmpty());
        ShadowLog.LogItem log = ShadowLog.getLogsForTag("MainActivity").get(0);
        assertTrue(log.msg, log.msg.contains("statusCode=401"));
        assertEquals(AuthManager.LoginState.LOGGED_OUT, AuthManager.getInstance().getLoginState());
        assertNull(ComponentManager.getInstance().getSessionId());
        assertTrue(all(ComponentManager.getInstance(), false));
    }

    @Test
    public void logoutStopsTheComponentsAndClearsTheSessionsData() throws Exception
    {
        AppTestSupport.startApp();
        ComponentManager manager = ComponentManager.getInstance();
        SdkContext context = SdkContext.getSharedInstance();
        File cached = new File(context.getVeopCachePath(), "reply");
        cached.createNewFile();
        File config = new File(context.getVeopConfigPath(), "settings");
        config.createNewFile();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Two preferences are set, and only the language is expected to survive logout.
        prefs.edit().putString("PREFERNCE_LANGUAGE", "heb").putString("LAST_CHANNEL", "ch2").commit();

        AtomicBoolean complete = new AtomicBoolean();
        // Logout runs off the test thread, and its completion callback sets the flag the test
        // waits on.
        AsyncExecutor.runAsync(() -> AuthManager.getInstance().logout(() -> complete.set(true)));
        AppTestSupport.waitFor(complete::get);

        assertTrue(all(manager, false));
        assertFalse(cached.exists() || config.exists());
        assertEquals("heb", prefs.getString("PREFERNCE_LANGUAGE", null));
        // The language is the only preference left, so LAST_CHANNEL was removed.
        assertEquals(1, prefs.getAll().size());
        assertNull(manager.getSessionId());
    }

    @Test
    public void anExpiredSessionStopsTheComponentsAndTellsTheListener() throws Exception
    {
        AppTestSupport.startApp();
        ComponentManager manager = ComponentManager.getInstance();
        AtomicBoolean told = new AtomicBoolean();
        AuthManager.getInstance().setSessionListener(() -> told.set(true));

        // The stub does not know this session id, so the tick's keep-alive is refused and handled
        // as an expired session.
        manager.setSessionId("no-such-session");
        manager.onTimerTick();
        AppTestSupport.waitFor(told::get);

        assertTrue(all(manager, false));
        assertNull(manager.getSessionId());
    }

    @Test
    public void aKeepAliveThatThrowsLeavesTheTimerWorking() throws Exception
    {
        final AtomicInteger runs = new AtomicInteger();
        // A bare anonymous manager holding one EventManager whose keep-alive throws on its first
        // run only.
        ComponentManager manager = new ComponentManager() {};
        ComponentManager.ComponentBase component = new EventManager(manager)
        {
            @Override
            protected void doKeepAlive()
            {
                if (runs.incrementAndGet() == 1)
                {
                    throw new IllegalStateException("keep-alive failed");
                }
            }
        };
        manager.components.add(component);
        component.start();

        // the timer's first tick runs at once and throws; disabling the timer waits for that tick
        manager.setTimerEnabled(true);
        AppTestSupport.waitFor(() -> runs.get() == 1);
        // Disabling runs on another thread with a 5-second bound, so a stop that never returned
        // would fail the test instead of hanging it.
        CompletableFuture.runAsync(() -> manager.setTimerEnabled(false)).get(5, TimeUnit.SECONDS);
        manager.setTimerEnabled(true);
        // A second keep-alive run after re-enabling shows the first run's exception did not break
        // the timer.
        AppTestSupport.waitFor(() -> runs.get() == 2);
        manager.setTimerEnabled(false);
    }
}
