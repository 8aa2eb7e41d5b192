/*
 * Runs HttpTransport against a loopback HttpServer on a free port and records what each request
 * reports through a ResponseCache.ResponseListener. Each test builds a Request for a path on that
 * server and attaches a fresh Recorder. It then executes the request on a task taken from a new
 * transport, and releases the task afterwards. The server counts every hit, which lets the cache
 * test show that the second GET never reached it. Other tests cover a POST body and HTTP error
 * statuses with and without a body.
 */
package com.cisco.veop.sf_sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.core.ResponseCache.Request;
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
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HttpTransportTest
{

    /** Records what a request reports. */
    static class Recorder implements ResponseCache.ResponseListener
    {
        /**
         * Status passed to onHeaders; stays 0 if headers never arrive.
         */
        int code;
        /**
         * Whole body decoded with the platform charset; stays null when onResponse is never
         * called, as for HTTP errors.
         */
        String text;
        /**
         * Failure from onError, or from reading the response stream.
         */
        IOException error;

        public boolean onStart(Request request) { return true; }
        public void onHeaders(Request request, Map<String, String> headers, int code) { this.code = code; }
        public void onResponse(Request request, InputStream stream)
        {
            try { text = new String(stream.readAllBytes()); } catch (IOException e) { error = e; }
        }
        public void onError(Request request, IOException e) { error = e; }
        public void onCancelled(Request request) { }
    }

    private HttpServer server;
    /**
     * Atomic because the handler runs on the server's own thread, not the test thread.
     */
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void setUp() throws IOException
    {
        SdkContext.setSharedInstance(RuntimeEnvironment.getApplication());
        // "/<code>[/<body>]" answers <code> with that body; any other path answers 200 "METHOD:<request body>"
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // Example: "/403/denied" splits into "", "403", "denied", so path[1] is the status and
            // path[2] the body. "/data" splits into "", "data" and gets the method echo.
            String[] path = exchange.getRequestURI().getPath().split("/");
            String in = new String(exchange.getRequestBody().readAllBytes());
            boolean error = path.length > 1 && path[1].matches("\\d+");
            byte[] out = (error ? (path.length > 2 ? path[2] : "") : exchange.getRequestMethod() + ":" + in).getBytes();
            // A length of -1 tells HttpServer that no body follows, which is how "/404" answers
            // with an empty error.
            exchange.sendResponseHeaders(error ? Integer.parseInt(path[1]) : 200, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown()
    {
        server.stop(0);
    }

    private Recorder run(Request request)
    {
        Recorder recorder = new Recorder();
        request.listener = recorder;
        HttpTransport transport = new HttpTransport();
        ResponseCache.RequestHandle task = transport.newTask();
        // The assertions read the recorder right after run returns, so execute must have finished
        // the request by then.
        task.execute(request);
        transport.releaseTask(task);
        return recorder;
    }

    private Request request(String path)
    {
        return Request.create("http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    @Test
    public void secondGetIsServedFromTheFileCache()
    {
        // Two identical cached GETs; both must see the same status and body.
        for (int i = 0; i < 2; i++)
        {
            Request request = request("/data");
            request.useCache = true;
            request.cacheTtl = 60;
            Recorder recorder = run(request);
            assertEquals(200, recorder.code);
            assertEquals("GET:", recorder.text);
        }
        // Only the first pass reached the server; the second was answered from the cache within
        // cacheTtl.
        assertEquals(1, hits.get());
    }

    @Test
    public void postSendsItsBody()
    {
        Request request = request("/data");
        request.method = Request.Method.POST;
        request.body = "hello".getBytes();
        assertEquals("POST:hello", run(request).text);
    }

    @Test
    public void httpErrorReachesTheListenerWithItsStatusWithOrWithoutBody()
    {
        Recorder withBody = run(request("/403/denied"));
        assertEquals(403, ((ResponseCache.HttpException) withBody.error).responseCode);
        assertEquals("denied", ((ResponseCache.HttpException) withBody.error).responseBody);
        // An error status arrives only through onError, with the body carried in the exception,
        // never through onResponse.
        assertNull(withBody.text);

        Recorder noBody = run(request("/404"));
        assertTrue(noBody.error instanceof ResponseCache.HttpException);
        assertEquals(404, ((ResponseCache.HttpException) noBody.error).responseCode);
    }
}
