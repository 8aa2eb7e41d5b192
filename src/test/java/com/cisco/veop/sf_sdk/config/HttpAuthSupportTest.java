/*
 * Checks how AuthRetryConnectionFactory handles a 401 against a local HttpServer. The server
 * records the Authorization header of every request it receives, the listener records every auth
 * callback, and the final status is kept. "/guarded" sends a challenge and accepts any retry that
 * carries an Authorization header. Every other path answers a plain 401. A further test calls
 * VGDrmManager.buildSessionGuardHeader directly on a challenge value.
 */
package com.cisco.veop.sf_sdk.config;

import static org.junit.Assert.assertEquals;

import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.core.ResponseCache.Request;
import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpAuthSupportTest
{

    private HttpServer server;
    /**
     * Holds one entry per request in arrival order, with null when no Authorization header was
     * sent.
     */
    private final List<String> authorizations = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    /**
     * The last status seen, set by onHeaders or, on failure, by onError.
     */
    private int code;

    @Before
    public void setUp() throws IOException
    {
        SdkContext.setSharedInstance(RuntimeEnvironment.getApplication());
        // A new manager is installed before each test's server starts, so every test begins with a
        // fresh one.
        VGDrmManager.setInstance(new VGDrmManager(null));
        // "/guarded" challenges a request without Authorization; "/bare" answers 401 with no challenge
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            authorizations.add(authorization);
            boolean guarded = exchange.getRequestURI().getPath().equals("/guarded");
            if (guarded && authorization == null)
            {
                exchange.getResponseHeaders().add("WWW-Authenticate", "CISCO-VGDRM ch=\"a\",chCookie=\"b\"");
            }
            // The resulting statuses are: guarded with a header gives 200, guarded without one
            // gives 401 plus a challenge, and any other path gives 401 without a challenge
            // whatever was sent.
            exchange.sendResponseHeaders(guarded && authorization != null ? 200 : 401, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown()
    {
        server.stop(0);
        FakeVgDrmAgent.reset();
    }

    private void run(String path)
    {
        // A fresh factory per run means no listener or retry state is shared between tests.
        HttpAuthSupport.AuthRetryConnectionFactory factory = new HttpAuthSupport.AuthRetryConnectionFactory();
        factory.setListener(new HttpAuthSupport.AuthRetryListener()
        {
            public void onAuthStart() { events.add("start"); }
            public void onAuthRetry() { events.add("retry"); }
            public void onAuthError() { events.add("error"); }
            public void onAuthSuccess() { events.add("success"); }
            public void onAuthFailed() { events.add("failed"); }
        });
        Request request = Request.create("http://127.0.0.1:" + server.getAddress().getPort() + path);
        request.listener = new ResponseCache.ResponseListener()
        {
            public boolean onStart(Request request) { return true; }
            public void onHeaders(Request request, Map<String, String> headers, int code) { HttpAuthSupportTest.this.code = code; }
            public void onResponse(Request request, InputStream stream) { }
            // Only an HttpException is expected here; any other IOException would fail with a
            // ClassCastException.
            public void onError(Request request, IOException e) { code = ((ResponseCache.HttpException) e).responseCode; }
            public void onCancelled(Request request) { }
        };
        ResponseCache.RequestHandle task = factory.newTask();
        // The assertions right after run rely on execute having made every callback by the time it
        // returns.
        task.execute(request);
        factory.releaseTask(task);
    }

    @Test
    public void answersTheChallengeOnceWithTheSessionGuardHeader()
    {
        run("/guarded");
        assertEquals(200, code);
        // The first request carries no header. The retry carries a header built from the
        // challenge, keeping only 'chCookie' and dropping 'ch'.
        assertEquals(java.util.Arrays.asList(null, "CISCO-VGDRM chCookie=\"b\""), authorizations);
        assertEquals(java.util.Arrays.asList("start", "retry", "success"), events);
    }

    @Test
    public void sessionGuardHeaderKeepsThePaddingOfTheChallengeValues()
    {
        // The trailing '=' padding must survive: "b==" stays "b==", while "ch" with its "a=" is
        // dropped.
        assertEquals("CISCO-VGDRM chCookie=\"b==\"", VGDrmManager.getInstance().buildSessionGuardHeader("CISCO-VGDRM ch=\"a=\",chCookie=\"b==\""));
    }

    @Test
    public void unauthorizedWithoutChallengeFailsAfterOneRetry()
    {
        run("/bare");
        assertEquals(401, code);
        // Even without a challenge, one retry is made, giving two requests, and the run ends with
        // "failed" and a 401.
        assertEquals(2, authorizations.size());
        assertEquals(java.util.Arrays.asList("start", "retry", "failed"), events);
    }
}
