/*
 * Exercises the DRM manager against a fake agent under Robolectric, idling the main looper so
 * broadcasts and callbacks arrive before each assertion. The initialized helper installs a fresh
 * manager singleton and lets it finish starting. The play helper builds a streaming session, fills
 * the provider's params from it and runs it through start, which collects exactly one outcome: a
 * URL or an exception. Static state changed by a test, the SD-card config flag and the fake agent,
 * is reset after each one so tests stay independent.
 */
package com.cisco.veop.sf_sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.config.VGDrmMediaPlaybackSessionProvider.VGDrmPlaybackSessionException;
import com.cisco.veop.sf_sdk.dm.DmStreamingSessionObject;
import com.cisco.veop.sf_sdk.playback.MediaSessionProvider;
import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.solvolia.vgdrm.impl.base.VGDrmBaseService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipFile;

/**
 * The DRM manager's start and activation, viewing sessions through the session provider, and the
 * agent's settings written by the config writer.
 */
@RunWith(RobolectricTestRunner.class)
public class VGDrmTest
{

    /**
     * Playback URL of every session; for a clear stream the provider is expected to hand it back
     * unchanged.
     */
    private static final String URL = "http://127.0.0.1/streams/m1.m3u8";

    /**
     * Ordered record of callback outcomes as strings, compared whole against an expected list.
     */
    private final List<Object> results = new ArrayList<>();
    /**
     * Per-test parameters: passed to activateDevice, filled by fillSessionParams, and read back to
     * check derived keys; the config test reuses it as the expected property map.
     */
    private final Map<String, Object> params = new HashMap<>();

    @After
    public void tearDown()
    {
        // saveToSdCard sets this flag, so it is cleared here or the next test would read config
        // from external storage.
        VGDrmBaseService.useConfigPropsFromSDCard = false;
        FakeVgDrmAgent.reset();
    }

    private static void idle()
    {
        // Runs every task queued on the main looper, where the agent's broadcasts and the
        // manager's callbacks are delivered; without it assertions would run before any result
        // arrived.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VGDrmManager initialized()
    {
        // The SDK context is set first because the manager works through the application; a new
        // instance then replaces any singleton left by an earlier test.
        SdkContext.setSharedInstance(RuntimeEnvironment.getApplication());
        VGDrmManager.setInstance(new VGDrmManager(null));
        VGDrmManager.getInstance().initialize(null);
        idle();
        return VGDrmManager.getInstance();
    }

    @Test
    public void atStartTheDeviceIsActivatedLocallyAndItsIdsReadBack() throws Exception
    {
        AppTestSupport.startApp();
        VGDrmManager drm = VGDrmManager.getInstance();
        // startApp activates the device asynchronously, so the test polls until the manager
        // reports it activated.
        AppTestSupport.waitFor(drm::isActivated);
        String unique = drm.getUniqueDeviceIdentifier();
        assertNotEquals("", unique);
        assertNotEquals("", drm.getDeviceId());
        // the identity outlives a restart of the agent
        drm.shutdown();
        // After shutdown the identifier reads empty, so the later equality shows it was read back
        // from the agent again rather than held in memory.
        assertEquals("", drm.getUniqueDeviceIdentifier());
        drm.initialize(null);
        AppTestSupport.waitFor(drm::isInitialized);
        assertEquals(unique, drm.getUniqueDeviceIdentifier());
    }

    @Test
    public void activationNeedsInitializationIsRefusedWithoutServerAndEndsOnTheAgentsStatus()
    {
        SdkContext.setSharedInstance(RuntimeEnvironment.getApplication());
        VGDrmManager drm = new VGDrmManager(null);
        VGDrmManager.ActivationCallback callback = new VGDrmManager.ActivationCallback()
        {
            public void onActivated(int result, int extended) { results.add("activated " + result); }
            public void onActivationFailed(VGDrmManager.ActivationFailure failure, int result, int extended) { results.add(failure + " " + result); }
        };
        // Called before initialize, so it fails with FAIL_OTHER_NOT_INITIALIZED and result 0, the
        // first expected entry.
        drm.activateDevice(params, callback);
        drm.initialize((initialized, result) -> results.add("initialized " + initialized + " " + result));
        idle();
        // With an authentication type set, activation needs a server; none is configured, so it
        // ends in FAIL_VGDRM and no device id is stored.
        params.put(VGDrmManager.KEY_AUTHENTICATION_TYPE, "1");
        drm.activateDevice(params, callback);
        idle();
        assertEquals("", drm.getDeviceId());
        // without an authentication type the device is activated on its own
        drm.activateDevice(new HashMap<String, Object>(), callback);
        // Registered before the status broadcasts so the deactivation they cause is recorded.
        drm.setDeactivationListener(() -> results.add("deactivated"));
        for (int code : new int[] { -3, -35651576 })
        {
            // Each code is sent as the agent's status broadcast in this category, carrying the
            // status object the manager reads.
            Intent intent = new Intent(FakeVgDrmAgent.ACTION).addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_STATUS");
            intent.putExtra("vgdrmStatusObj", new FakeVgDrmAgent.Status(code, 0));
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
            idle();
        }
        // Order follows the calls: refusal before initialization, initialization, refusal without
        // server, plain activation, then the deactivation from the status broadcasts.
        assertEquals(Arrays.asList("FAIL_OTHER_NOT_INITIALIZED 0", "initialized true 0", "FAIL_VGDRM -35651578", "activated 0",
                "deactivated"), results);
        assertFalse(drm.isActivated());
    }

    /**
     * Starts a viewing session; gives the URL it plays from or the error it ended in.
     */
    static Object start(VGDrmMediaPlaybackSessionProvider provider, Map<String, Object> params)
    {
        // Local list so each call counts only its own callbacks.
        List<Object> results = new ArrayList<>();
        // Receivers are registered before the session starts so the agent's replies are heard, and
        // unregistered after idle so none linger into the next call.
        provider.registerReceivers();
        provider.startSession(provider.createRequest(params), new MediaSessionProvider.PlaybackCallback()
        {
            public void onSuccess(MediaSessionProvider.SessionRequest request, String url) { results.add(url); }
            public void onError(MediaSessionProvider.SessionRequest request, Exception e) { results.add(e); }
            public void onAppInfo(MediaSessionProvider.SessionRequest request, Map<String, Object> appInfo) { }
        });
        idle();
        provider.unregisterReceivers();
        // Exactly one result catches both a missing reply and a double report.
        assertEquals(1, results.size());
        return results.get(0);
    }

    /**
     * With activated false, activateDevice is skipped, so the session starts on an initialized but
     * unactivated device.
     */
    private Object play(boolean activated, String drmType, String blob) throws Exception
    {
        VGDrmManager drm = initialized();
        if (activated)
        {
            // No callback: the activation outcome is only seen through the session that follows.
            drm.activateDevice(params, null);
        }
        DmStreamingSessionObject session = new DmStreamingSessionObject();
        session.setSessionContentType("vod");
        session.setSessionPlaybackUrl(URL);
        session.setSessionDrmType(drmType);
        session.setSessionDrmBlob(blob);
        VGDrmMediaPlaybackSessionProvider provider = new VGDrmMediaPlaybackSessionProvider();
        // Derives the provider's params from the session; the protected-stream test reads derived
        // keys back from params afterwards.
        provider.fillSessionParams(session, params);
        return start(provider, params);
    }

    @Test
    public void aClearStreamPlaysFromItsUrl() throws Exception
    {
        // With DRM type NONE the provider succeeds with the playback URL itself.
        assertEquals(URL, play(true, "NONE", null));
    }

    @Test
    public void aProtectedStreamIsRefusedForGood() throws Exception
    {
        VGDrmPlaybackSessionException e = (VGDrmPlaybackSessionException) play(true, "vgdrm", "AssetId=42&AuthToken=AQI=");
        // The blob's AssetId becomes the content id and its AuthToken the DRM token in params; the
        // fake agent then refuses with NOT_ENTITLED, reported as not retryable.
        assertEquals("42", params.get(VGDrmMediaPlaybackSessionProvider.CONTENT_ID_KEY));
        assertEquals("0102", params.get(VGDrmMediaPlaybackSessionProvider.DRM_TOKEN_KEY));
        assertEquals(FakeVgDrmAgent.NOT_ENTITLED, e.statusCode);
        assertFalse(e.isRetryable());
    }

    @Test
    public void withoutActivationNoViewingSessionStarts() throws Exception
    {
        VGDrmPlaybackSessionException e = (VGDrmPlaybackSessionException) play(false, "NONE", null);
        // Without activation the session fails with status -1 and is marked retryable.
        assertEquals(-1, e.statusCode);
        assertTrue(e.isRetryable());
    }

    /**
     * Loads a properties file into a plain map so it compares with params by equals; all loaded
     * values are strings, so the expected map holds strings too.
     */
    private static Map<Object, Object> props(File file) throws Exception
    {
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(file))
        {
            properties.load(in);
        }
        return new HashMap<>(properties);
    }

    @Test
    public void theConfigWriterWritesTheMappedSettingsAndExportsTheAgentsLog() throws Exception
    {
        SdkContext.setSharedInstance(RuntimeEnvironment.getApplication());
        Map<String, String> settings = new HashMap<>();
        settings.put(VgdrmConfigWriter.SGW_HOST_PARAM, "sgw.example.com");
        // An empty port is left out: the expected maps hold only the host and trace keys.
        settings.put(VgdrmConfigWriter.SGW_PORT_PARAM, "");
        settings.put(VgdrmConfigWriter.LOGGER_VGKDRMTRACE_PARAM, "1");
        // Writes config.props to external storage, which also sets the SD-card flag, and
        // user.props to the app's files from the same settings.
        VgdrmConfigWriter.saveToSdCard(settings);
        VgdrmConfigWriter.saveToAppFiles(settings);
        // Keys here are the names the settings are mapped to in the written files.
        params.put("sa.vgdrm.host", "sgw.example.com");
        params.put("vgk.drmTrace", "1");
        assertEquals(params, props(new File(Environment.getExternalStorageDirectory(), "config.props")));
        assertTrue(VGDrmBaseService.useConfigPropsFromSDCard);
        assertEquals(params, props(new File(RuntimeEnvironment.getApplication().getFilesDir(), "user.props")));

        // the agent starts with them and logs; its log is exported as a zip
        initialized();
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "vgdrm-log.zip");
        // exportSecureLog writes a zip at the given path; the agent's log must sit in it under
        // securelog/.
        VgdrmConfigWriter.exportSecureLog(zip.getPath());
        try (ZipFile log = new ZipFile(zip))
        {
            assertNotNull(log.getEntry("securelog/agent.log"));
        }
    }
}
