/*
 * Runs MinVersionChecker against a JDK HttpServer on a loopback port that always reports 5.2.0 as
 * the minimum and records the query string. The static base URL in AppConfig is pointed at that
 * server before each test and restored after. check blocks on a latch until the listener fires,
 * since the result arrives on another thread.
 */
package com.cisco.veop.sf_sdk.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.util.VersionChecker;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MinVersionCheckerTest
{

    private HttpServer server;
    private String query;
    /**
     * Captured when the test object is built, before setUp changes the static field.
     */
    private final String savedBaseUrl = AppConfig.versionCheckServerBaseUrl;

    @Before
    public void setUp() throws IOException
    {
        SdkContext.setSharedInstance(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, read back when building the base URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/minAllowedVersion", exchange -> {
            // Kept so a test can check which parameters the client sent.
            query = exchange.getRequestURI().getQuery();
            byte[] out = "{\"minAllowedVersion\":\"5.2.0\"}".getBytes();
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        AppConfig.versionCheckServerBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown()
    {
        server.stop(0);
        AppConfig.versionCheckServerBaseUrl = savedBaseUrl;
    }

    /** Returns {ok, failure} of a check of the given client version. */
    private Object[] check(String clientVersion) throws InterruptedException
    {
        // An array so the anonymous listener can hand back both values.
        final Object[] result = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        new MinVersionChecker().checkVersion(new VersionChecker.Listener()
        {
            @Override
            public void onVersionCheckResult(boolean ok, VersionChecker.VersionCheckException e)
            {
                result[0] = ok;
                result[1] = e;
                done.countDown();
            }
        }, clientVersion);
        // The ten-second limit turns a listener that never fires into a failure instead of a hang.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void clientBelowTheServersMinimumIsRefused() throws Exception
    {
        Object[] result = check("5.1.9");
        // A version below the minimum gives ok false with no exception: refusal is a result, not
        // an error.
        assertEquals(false, result[0]);
        assertNull(result[1]);
        assertEquals("platform=android", query);
    }

    @Test
    public void clientAtOrAboveTheMinimumIsLetThrough() throws Exception
    {
        assertEquals(true, check("5.2.0")[0]);
        // "5.10" passes, so parts compare as numbers: 10 is above 2, where text comparison would
        // put "5.10" below "5.2.0".
        assertEquals(true, check("5.10")[0]);
    }
}
