/*
 * Sends HTTP requests through HttpTransport and keeps the expiry listing of cached GET replies.
 * sendRequest creates a transport with the given TLS settings and wraps the caller's two-outcome
 * ResponseCallback into the request's ResponseListener. It then runs one task on the caller's
 * thread and always releases it. Cache files are named by getCachePath, and isEntryValid counts
 * them valid only while the expiry addEntry listed for them is still in the future; invalidate
 * clears the listing. Each Request guards its cancelled and finished flags so that at most one
 * final notification reaches its listener.
 */
package com.cisco.veop.sf_sdk.core;

import android.net.Uri;

import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.HttpTransport;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * The request API of the SDK: requests, the factories that run them, their listeners, and the
 * file cache of GET replies with its listing of expiry times.
 */
public class ResponseCache
{

    private static final ResponseCache mInstance = new ResponseCache();

    // cache file path -> expiry time (epoch ms)
    private final Map<String, Long> mListing = new HashMap<>();

    public static ResponseCache getInstance()
    {
        return mInstance;
    }

    /**
     * The cache file of a url: a hash of the url, under the SDK's cache dir.
     */
    public static String getCachePath(String url)
    {
        // The directory is created on each call if it is missing.
        File dir = new File(SdkContext.getSharedInstance().getVeopCachePath(), "ResponseCache");
        dir.mkdirs();
        try
        {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(url.getBytes(StandardCharsets.UTF_8));
            // SHA-1 gives 20 bytes; BigInteger(1, …) reads them as a positive number and %040x
            // pads it with leading zeros to exactly 40 hex digits, so the same url always maps to
            // the same file.
            return new File(dir, String.format("%040x", new BigInteger(1, digest))).getAbsolutePath();
        }
        catch (Exception e)
        {
            // Every Java platform is required to support SHA-1, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The value of a response header, its name matched in any case; null if absent.
     */
    public static String getHeader(String name, Map<String, String> headers)
    {
        // A linear scan in the map's order, so of two names that differ only in case, whichever
        // comes first wins.
        for (Map.Entry<String, String> header : headers.entrySet())
        {
            if (name.equalsIgnoreCase(header.getKey()))
            {
                return header.getValue();
            }
        }
        return null;
    }

    public synchronized boolean isEntryValid(String path)
    {
        Long expiry = mListing.get(path);
        // An unlisted path is invalid, and validity ends at the expiry: a file added at 1000 ms
        // with a ttl of 60 is valid until just before 61000 ms.
        return expiry != null && expiry > ClockService.getInstance().getCurrentTime();
    }

    /**
     * Lists a cache file as valid for ttl seconds from now.
     */
    public synchronized void addEntry(String path, int ttl)
    {
        // ttl * 1000L is computed as a long so a large ttl does not overflow int; a ttl of 0 lists
        // the entry as already expired, and a negative one puts its expiry in the past.
        mListing.put(path, ClockService.getInstance().getCurrentTime() + ttl * 1000L);
    }

    /**
     * Drops every cached reply, so the next requests ask the server (after a change made there).
     */
    public synchronized void invalidate()
    {
        // Only the listing is cleared; the files stay on disk but count as invalid.
        mListing.clear();
    }

    /**
     * Runs the request on the caller's thread through an HTTP transport with the given TLS
     * settings (null keeps the platform's), reporting the outcome to the callback.
     */
    public void sendRequest(Request request, SSLSocketFactory sslSocketFactory, HostnameVerifier hostnameVerifier, final ResponseCallback callback)
    {
        HttpTransport transport = new HttpTransport();
        transport.setSslSocketFactory(sslSocketFactory);
        transport.setHostnameVerifier(hostnameVerifier);
        if (!transport.canHandle(request))
        {
            // A request that no transport takes is reported through the callback rather than
            // thrown.
            callback.onError(request, new IOException("no transport for " + request.url));
            return;
        }
        // Replaces any listener the request already had; headers are ignored and onStart always
        // lets the request go on.
        request.listener = new ResponseListener()
        {
            @Override
            public boolean onStart(Request request)
            {
                return true;
            }

            @Override
            public void onHeaders(Request request, Map<String, String> headers, int code)
            {
            }

            @Override
            public void onResponse(Request request, InputStream stream)
            {
                callback.onResponse(request, stream);
            }

            @Override
            public void onError(Request request, IOException e)
            {
                callback.onError(request, e);
            }

            @Override
            public void onCancelled(Request request)
            {
                // Cancellation is reported as an error, so the callback has only two outcomes.
                callback.onError(request, new IOException("cancelled"));
            }
        };
        RequestHandle task = transport.newTask();
        try
        {
            task.execute(request);
        }
        finally
        {
            // Released in finally, so the task goes back to its transport even if execute throws a
            // runtime exception.
            transport.releaseTask(task);
        }
    }

    public static class Request
    {

        public enum Method
        {
            GET, HEAD, POST, PUT, PATCH, DELETE
        }

        public String url;
        public Method method = Method.GET;
        public Map<String, String> headers = new HashMap<>();
        public byte[] body;
        public ResponseListener listener;
        /** connect and read timeout, ms */
        public int timeout = 30000;
        public boolean followRedirects = true;
        public boolean useCache;
        public boolean useSystemSsl;
        /** 0: any cached file is served; > 0: listed for this many seconds; < 0: never read from the cache */
        public int cacheTtl;

        /**
         * Both are guarded by the request's monitor; finished is set once the final notification
         * has been let through.
         */
        private boolean cancelled;
        private boolean finished;

        public static Request create(String url)
        {
            Request request = new Request();
            request.url = url;
            return request;
        }

        public synchronized void cancel()
        {
            cancelled = true;
        }

        public synchronized boolean isCancelled()
        {
            return cancelled;
        }

        /**
         * Whether a notification may go to the listener. Only one final notification is ever
         * let through (it ends the request); after a cancel only the final one is.
         */
        public synchronized boolean shouldNotify(boolean isFinal)
        {
            // For example, the sequence progress, progress, cancel, progress, error gives true,
            // true, false, true, and a later onCancelled then gets false.
            if (finished)
            {
                return false;
            }
            if (isFinal)
            {
                finished = true;
                return true;
            }
            return !cancelled;
        }
    }

    public interface RequestFactory
    {

        boolean canHandle(Request request);

        /**
         * Called as sendRequest does: newTask, then execute, then releaseTask for the same task.
         */
        RequestHandle newTask();

        void releaseTask(RequestHandle task);
    }

    public interface RequestHandle
    {

        void execute(Request request);

        RequestFactory getTransport();
    }

    public interface ResponseListener
    {

        /** false aborts the request */
        boolean onStart(Request request);

        void onHeaders(Request request, Map<String, String> headers, int code);

        /** the stream is closed when this returns */
        void onResponse(Request request, InputStream stream);

        void onError(Request request, IOException e);

        void onCancelled(Request request);
    }

    public interface FileResponseListener extends ResponseListener
    {

        void onFile(Request request, Uri uri);
    }

    public interface ResponseCallback
    {

        void onResponse(Request request, InputStream stream);

        void onError(Request request, IOException e);
    }

    @SuppressWarnings("serial")
    public static class HttpException extends IOException
    {

        public final int responseCode;
        public final String responseBody;
        public final Map<String, String> headers;

        public HttpException(int responseCode, String responseBody, Map<String, String> headers)
        {
            // The message carries the code, as in "HTTP 404"; AuthManager passes responseCode and
            // responseBody on to its login listener.
            super("HTTP " + responseCode);
            this.responseCode = responseCode;
            this.responseBody = responseBody;
            this.headers = headers;
        }
    }
}
