/*
 * Serves response-cache requests whose URLs point at app assets, raw resources or local files,
 * acting as the request factory that hands out pooled LocalFileTask objects. canHandle chooses the
 * URL schemes, newTask takes a task from the pool and binds it to this handler, and releaseTask
 * returns it. A task's execute checks existence for HEAD and GET, writes the body for PUT, POST
 * and PATCH, or deletes for DELETE, and reports an HTTP-style status through onHeaders. It then
 * delivers content and ends with onCancelled or onError. Every task from one handler shares that
 * handler's byte-buffer pool through its owner field.
 */
package com.cisco.veop.sf_sdk.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.core.ResponseCache.FileResponseListener;
import com.cisco.veop.sf_sdk.core.ResponseCache.Request;
import com.cisco.veop.sf_sdk.core.ResponseCache.RequestFactory;
import com.cisco.veop.sf_sdk.core.ResponseCache.RequestHandle;
import com.cisco.veop.sf_sdk.core.ResponseCache.ResponseListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalFileHandler implements RequestFactory {

    /**
     * Size of each pooled copy buffer; a longer request body is written in several passes, e.g.
     * 5000 bytes go out as 2048, 2048 and 904.
     */
    private static final int BUFFER_SIZE = 2048;

    /**
     * Tasks are recycled rather than created per request, so each one must be fully reset by
     * newTask before reuse.
     */
    private final ObjectPool<LocalFileTask> taskPool;
    private final BufferPool.ByteArrayPool bufferPool;

    public LocalFileHandler() {
        taskPool = new ObjectPool<LocalFileTask>(10, 100, LocalFileTask.class);
        // Buffers are borrowed only while writing a request body and are returned in execute's
        // finally block.
        bufferPool = BufferPool.acquire(BUFFER_SIZE);
    }

    @Override
    public boolean canHandle(Request request) {
        return !TextUtils.isEmpty(request.url) &&
                (request.url.startsWith("file:///android_asset/") ||
                request.url.startsWith("android.resource://") ||
                        request.url.startsWith("file://"));
    }

    @Override
    public RequestHandle newTask() {
        LocalFileTask task = taskPool.obtainInstance();
        // Must be set before execute runs, because the write path reaches the buffer pool through
        // owner.
        task.owner = this;
        return task;
    }

    @Override
    public void releaseTask(RequestHandle task) {
        // The cast assumes the handle came from a LocalFileHandler's newTask.
        taskPool.recycleInstance((LocalFileTask) task);
    }

    public void trimPool() {
        taskPool.compactPool();
    }

    /**
     * One task per request. The execute method reports status through onHeaders, then content,
     * then cancellation or failure, each gated by shouldNotify.
     */
    public static final class LocalFileTask implements RequestHandle {
        private LocalFileHandler owner;

        public LocalFileTask() {
            super();
            owner = null;
        }

        @Override public void execute(Request request) {
            ResponseListener listener = request.listener;
            // If the listener declines to start, nothing is reported at all, not even onError or
            // onCancelled.
            if (request.shouldNotify(false) && !listener.onStart(request)) {
                return;
            }

            // Declared outside the try so the finally block can close the streams and return the
            // buffer on every path.
            OutputStream output = null;
            InputStream input = null;
            byte[] buffer = null;
            IOException ioe = null;
            try {
                // Routing cancellation through the IOException path means cleanup runs, and the
                // final block reports onCancelled rather than onError.
                if (request.isCancelled()) {
                    throw new IOException("cancelled");
                }

                final Map<String, String> responseHeaders = new HashMap<String, String>();
                switch (request.method) {
                    case HEAD:
                    case GET:
                        // The check and onHeaders run only if shouldNotify accepts the flag, which
                        // is true for HEAD and false for GET. When it declines, execution goes
                        // straight to deliverContent with no status sent.
                        if (request.shouldNotify(request.method == Request.Method.HEAD)) {
                            try {
                                final Context context = SdkContext.getSharedInstance();
                                if (request.url.startsWith("file:///android_asset/")) {
                                    final String localUrl = request.url.substring(
                                            "file:///android_asset/".length());
                                    // Splits the asset path into directory and file name so
                                    // existence can be tested by listing the directory. For
                                    // example, "fonts/a.ttf" gives idx 5, path "fonts" and name
                                    // "a.ttf"; "a.ttf" has no separator and gives path "" and name
                                    // "a.ttf".
                                    final int idx = localUrl.lastIndexOf(File.separator);
                                    final String path = idx > 0 ? localUrl.substring(0, idx) : "";
                                    final String name = idx > 0 ? localUrl.substring(
                                            idx + File.separator.length()) : localUrl;
                                    final List<String> list = Arrays
                                            .asList(context.getAssets().list(path));
                                    if (!list.contains(name)) {
                                        throw new IOException("not found");
                                    }
                                } else if (request.url.startsWith("android.resource://")){
                                    int id = ResourceIdLookup.lookup(request.url);
                                    // A looked-up id of zero or below is treated as a missing
                                    // resource.
                                    if (id <= 0) {
                                        throw new IOException("not found");
                                    }
                                } else {
                                    // URI.create throws IllegalArgumentException on a malformed
                                    // URL, which the catch below turns into a 404.
                                    final File file = new File(URI.create(request.url));
                                    if (!(file.exists() && file.isFile())) {
                                        throw new IOException("not found");
                                    }
                                }

                                listener.onHeaders(request, responseHeaders,
                                        HttpURLConnection.HTTP_OK);
                            } catch (Exception e) {
                                // Any failure in the existence check, including runtime
                                // exceptions, is reported as 404 first. It is then rethrown as an
                                // IOException so the outer catch records it and onError can
                                // follow.
                                listener.onHeaders(request, responseHeaders,
                                        HttpURLConnection.HTTP_NOT_FOUND);
                                throw (e instanceof IOException) ? (IOException) e :
                                        new IOException(e);
                            }
                        }
                        break;
                    case PUT:
                    case POST:
                    case PATCH:
                        // Only real files can be written; asset and resource URLs fall through to
                        // the 400 branch.
                        if (request.url.startsWith("file://") &&
                                !request.url.startsWith("file:///android_asset/")) {
                            // Writes the request body to the local file
                            try {
                                input = new ByteArrayInputStream(request.body);
                                // FileOutputStream creates the file or truncates an existing one,
                                // so the written file holds exactly the request body.
                                output = new FileOutputStream(
                                        Uri.parse(request.url).getPath());
                                buffer = owner.bufferPool.obtainInstance();
                                int len;
                                while ((len = input.read(buffer, 0, buffer.length)) != -1) {
                                    output.write(buffer, 0, len);
                                }

                                if (request.shouldNotify(false)) {
                                    // A successful write is reported as 204 No Content.
                                    listener.onHeaders(request, responseHeaders,
                                            HttpURLConnection.HTTP_NO_CONTENT);
                                }
                            } catch (IOException e) {
                                if (request.shouldNotify(false)) {
                                    // Any I/O failure while writing is reported as 403 before
                                    // being rethrown to the outer catch.
                                    listener.onHeaders(request, responseHeaders,
                                            HttpURLConnection.HTTP_FORBIDDEN);
                                }
                                throw e;
                            }
                        } else {
                            // Write methods on asset or resource URLs are answered with 400.
                            if (request.shouldNotify(false)) {
                                listener.onHeaders(request, responseHeaders,
                                    HttpURLConnection.HTTP_BAD_REQUEST);
                            }
                            // The cause is wrapped so the outer catch, which only takes
                            // IOException, still reports it through onError.
                            throw new IOException(new IllegalArgumentException(
                                "Wrong request method (" + request.method.name() +
                                ") for url: " + request.url));
                        }
                        break;

                    case DELETE:
                        // Same rule as for writes: only plain file URLs may be deleted.
                        if (request.url.startsWith("file://") &&
                                !request.url.startsWith("file:///android_asset/")) {
                            // The decoded path from Uri.parse is passed on, so percent-escapes in
                            // the URL are resolved before deletion.
                            FileUtils.delete(Uri.parse(request.url).getPath());
                            if (request.shouldNotify(false)) {
                                listener.onHeaders(request, responseHeaders,
                                        HttpURLConnection.HTTP_NO_CONTENT);
                            }
                        } else {
                            if (request.shouldNotify(false)) {
                                listener.onHeaders(request, responseHeaders,
                                    HttpURLConnection.HTTP_BAD_REQUEST);
                            }
                            // Wrapped for the same reason as in the write branch, so onError
                            // receives it.
                            throw new IOException(new IllegalArgumentException(
                                "Wrong request method (" + request.method.name() +
                                ") for url: " + request.url));
                        }
                        break;

                    // Any other method sends no status and goes straight to content delivery.
                    default:
                        break;
                }

                // Reached only when nothing above threw, so a failed check or write never delivers
                // content.
                deliverContent(listener, request);
            } catch (IOException e) {
                ioe = e;
            } finally {
                // Close failures are ignored so they cannot replace the original error held in
                // ioe.
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException ignore) {

                    }
                }
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignore) {

                    }
                }
                if (buffer != null) {
                    owner.bufferPool.recycleInstance(buffer);
                }
            }

            // Cancellation is read again after the work finishes, so a cancel that arrives mid-run
            // is still reported. It also takes precedence over any error.
            final boolean cancelled = request.isCancelled();
            if ((cancelled || ioe != null) && request.shouldNotify(true)) {
                if (cancelled) {
                    listener.onCancelled(request);
                } else {
                    listener.onError(request, ioe);
                }
            }
        }

        /**
         * Returns the handler that issued this task, or null for a task not obtained through
         * newTask.
         */
        @Override public RequestFactory getTransport() {
            return owner;
        }

        // Hands the content to the listener, either as a URI or as a stream
        private void deliverContent(
                ResponseListener listener, Request request) {
            // Uses the same final-notification flag as the completion report in execute; when it
            // declines, no content is sent at all.
            if (!request.shouldNotify(true)) {
                return;
            }

            if (request.method == Request.Method.GET) {
                // File listeners get the request URI itself and open it themselves, so nothing is
                // read here.
                if (listener instanceof FileResponseListener) {
                    final FileResponseListener l = (FileResponseListener) listener;
                    l.onFile(request, Uri.parse(request.url));
                } else {
                    InputStream in = null;
                    try {
                        // Each scheme needs its own opener: assets go through the AssetManager
                        // with the prefix removed, resources by id, and other URLs as plain files.
                        if (request.url.startsWith("file:///android_asset/")) {
                            in = new BufferedInputStream(SdkContext.getSharedInstance().getAssets()
                                    .open(request.url.substring(
                                            "file:///android_asset/".length())));
                        }else if (request.url.startsWith("android.resource://")) {
                            // The id is looked up again here because the existence check may have
                            // been skipped for GET.
                            int id = ResourceIdLookup.lookup(request.url);
                            in = SdkContext.getSharedInstance().getResources().openRawResource(id);
                        } else {
                            in = new BufferedInputStream(new FileInputStream(
                                    new File(URI.create(request.url))));
                        }
                        // The stream is closed as soon as onResponse returns, so the listener must
                        // read it before returning.
                        listener.onResponse(request, in);
                    } catch (Exception e) {
                        // Errors opening or reading content are only logged. The listener has
                        // already been sent 200 and will not get onError.
                        Logger.logException(e);
                    } finally {
                        // The stream is closed here whether onResponse returned normally or threw.
                        if (in != null) {
                            try {
                                in.close();
                            } catch (Exception ignore) {

                            }
                        }
                    }
                }
            } else if (request.method != Request.Method.HEAD) {
                // Methods other than GET and HEAD get empty content. File listeners receive a
                // fixed asset URI and other listeners an empty stream, so every listener sees a
                // body callback. HEAD never reaches either branch and gets headers only.
                if (listener instanceof FileResponseListener) {
                    final FileResponseListener l = (FileResponseListener) listener;
                    l.onFile(request, Uri.parse(
                            "file:///android_asset/empty.file"));
                } else {
                    InputStream in = null;
                    try {
                        in = new ByteArrayInputStream("".getBytes());
                        listener.onResponse(request, in);
                    } catch (Exception e) {
                        Logger.logException(e);
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (Exception ignore) {

                            }
                        }
                    }
                }
            }
        }

    }
}
