package com.cisco.veop.sf_sdk.util;

import android.net.Uri;
import android.text.TextUtils;

import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.core.ResponseCache.FileResponseListener;
import com.cisco.veop.sf_sdk.core.ResponseCache.HttpException;
import com.cisco.veop.sf_sdk.core.ResponseCache.Request;
import com.cisco.veop.sf_sdk.core.ResponseCache.RequestFactory;
import com.cisco.veop.sf_sdk.core.ResponseCache.RequestHandle;
import com.cisco.veop.sf_sdk.core.ResponseCache.ResponseListener;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * This class is an implementation of the RequestFactory interface for http and
 * https. It encapsulates a standard {@link HttpURLConnection} to translate an
 * universal request into http protocol.
 */
public class HttpTransport implements RequestFactory {

	private final static int BUFFER_SIZE = 2048;
	private SSLSocketFactory sslSocketFactory = null;
	private HostnameVerifier hostnameVerifier = null;
	/**
	 * Tasks are pooled and reused across requests. Any per-request state added to ConnectionTask
	 * must be cleared in reset, which runs before each task is recycled.
	 */
	private final ObjectPool<ConnectionTask> taskPool = new ObjectPool<ConnectionTask>(10, 100, ConnectionTask.class);

	/**
	 * If either are configured then these pre-emptively replace the defaults
	 * stored in the HttpsURLConnection; if not configured then the host's
	 * native defaults are used.
	 */
	public void setSslSocketFactory(SSLSocketFactory sslSocketFactory)
	{
		this.sslSocketFactory = sslSocketFactory;
	}

	public void setHostnameVerifier(HostnameVerifier hostnameVerifier)
	{
		this.hostnameVerifier = hostnameVerifier;
	}

	@Override
	public boolean canHandle(Request request)
	{
		return !TextUtils.isEmpty(request.url) && (request.url.startsWith("http://") || request.url.startsWith("https://"));
	}

	@Override
	public RequestHandle newTask()
	{
		ConnectionTask task = taskPool.obtainInstance();
		// The SSL settings are copied onto each task when it is handed out. Calling the setters
		// later affects only tasks obtained afterwards.
		task.setTransport(this);
		task.setSslSocketFactory(this.sslSocketFactory);
		task.setHostnameVerifier(this.hostnameVerifier);
		return task;
	}

	@Override
	public void releaseTask(RequestHandle requestHandle)
	{

		// Handles from other factories are ignored rather than recycled into this pool.
		if (requestHandle instanceof ConnectionTask){
			ConnectionTask task = (ConnectionTask) requestHandle;
			task.reset();
			taskPool.recycleInstance(task);
		}
	}

	public void trimPool()
	{
		taskPool.compactPool();
	}

	/**
	 * Rename or move the file, whichever succeeds (if either).
	 *
	 * @param source
	 *            The original file.
	 * @param destination
	 *            The file to move the original file to.
	 *
	 * @return true iff either the rename or the move worked.
	 */
	protected static synchronized boolean moveFile(File source, File destination)
	{
		// A rename is cheap but can fail, for instance across file systems. The move is the
		// fallback. The method is synchronized so that concurrent tasks writing the same cache
		// path do not interleave.
		if (FileUtils.rename(source, destination)){ // try the simple way first
			return true;
		}
		if (FileUtils.move(source, destination)){
			return true;
		}
		return false;
	}

	/**
	 * Gets a map of the HTTP response headers.
	 *
	 * @param connection
	 *            The HttpURLConnection whose headers are to be fetched.
	 *
	 * @return A map of the response headers, or null if the connection is null.
	 */
	public static Map<String, String> extractHeaders(HttpURLConnection connection)
	{
		if (connection == null){
			return null;
		}
		Map<String, String> responseMap = new HashMap<String, String>();
		try {
			Map<String, List<String>> headers = connection.getHeaderFields();
			if (headers != null){
				for (Map.Entry<String, List<String>> entry : headers.entrySet()){
					final String packedKey = entry.getKey();
					// Repeated headers are merged into one comma-separated value, for example two
					// Set-Cookie lines "a=1" and "b=2" become "a=1, b=2".
					final String packedValue = GlyphUtils.join(", ", entry.getValue());
					responseMap.put(packedKey, packedValue);
					// Each header is stored under both its original and lower-case key, so lookups
					// work either way. The status line arrives with a null key and is kept only
					// under that null key.
					if (!TextUtils.isEmpty(packedKey)){
						responseMap.put(packedKey.toLowerCase(), packedValue);
					}
				}
			}
		}
		catch (Exception e) {
			Logger.log(e);
		}
		return responseMap;
	}

	/**
	 * The HTTP task that executes a single request.
	 */
	public static class ConnectionTask implements RequestHandle  {

		/**
		 * The {@link RequestFactory} that created this task.
		 * Should be set upon creation.
		 */
		protected RequestFactory transport = null;
		protected SSLSocketFactory sslSocketFactory = null;
		private HostnameVerifier hostnameVerifier = null;

		/**
		 * Clears the transport and the socket factory before the task is
		 * returned to the pool.
		 */
		public void reset()
		{
			transport = null;
			sslSocketFactory = null;
		}

		public void setSslSocketFactory(SSLSocketFactory sslSocketFactory)
		{
			this.sslSocketFactory = sslSocketFactory;
		}

		public void setHostnameVerifier(HostnameVerifier hostnameVerifier)
		{
			this.hostnameVerifier = hostnameVerifier;
		}

		public void setTransport(RequestFactory transport)
		{
			this.transport = transport;
		}

		@Override
		public RequestFactory getTransport()
		{
			return transport;
		}

		@Override
		public void execute(Request request)
		{
			final ResponseListener l = request.listener;
			// A listener returning false from onStart aborts the request before anything is
			// opened, and no further callbacks are made.
			if (request.shouldNotify(false) && !l.onStart(request)){
				return;
			}
			InputStream inputStream = null;
			OutputStream outputStream = null;

			File newFile = null; // bytes are put here (until complete, then cached)
			byte[] newBuffer = null; // pooled copy buffer

			HttpURLConnection connection = null;
			IOException ioe = null;
			try {
				// Checked before any network or cache work, so an already-cancelled request ends
				// in onCancelled without opening a connection.
				if (request.isCancelled() == true){
					throw new IOException("cancelled");
				}

                if (request.method == Request.Method.GET) {
                    // Serve from the file cache if a valid entry exists:
                    if (request.useCache) {
                        String cacheName = ResponseCache.getCachePath(request.url);
                        // A cacheTtl of 0 means any existing cache file is served without checking
                        // the listing. A positive TTL requires the listing to still call the entry
                        // valid. A negative TTL never serves from the cache, though a successful
                        // response may still be written to it below.
                        if (request.cacheTtl == 0
                                || (request.cacheTtl > 0 && ResponseCache.getInstance()
                                .isEntryValid(cacheName))) {

                            File cachedFile = new File(cacheName);
                            if (cachedFile.exists()) {

                                if (request.shouldNotify(false)) {
                                    // Cache hits report a synthetic 200 with an empty header map,
                                    // because no connection exists and no server headers were
                                    // received.
                                    l.onHeaders(request, new HashMap<String, String>(),
                                            200);
                                }
                                // Passing a null connection here is expected; deliverFile and its
                                // overrides must not rely on the connection for cached responses.
                                deliverFile(l, request, null, cachedFile);
                                return;
                            }
                        }
                    }

                    // Open a connection and start the transfer:
                    connection = openConnection(request);

                    final boolean outStream = request.shouldNotify(false);
                    if (outStream && (request.method == Request.Method.POST || request.method == Request.Method.PUT ||
                            request.method == Request.Method.PATCH)) {
                        // There should be a request payload to upload:
                        final InputStream requestBody = new ByteArrayInputStream((request.body != null) ? request.body : "".getBytes());
                        outputStream = connection.getOutputStream();
                        // The same pooled buffer is reused for reading the response below, which
                        // is why the later steps acquire one only when newBuffer is still null.
                        newBuffer = BufferPool.acquire(BUFFER_SIZE).obtainInstance();
                        final int bufferSize = newBuffer.length;
                        int read;
                        while ((read = requestBody.read(newBuffer, 0, bufferSize)) != -1) {
                            outputStream.write(newBuffer, 0, read);
                        }
                        try {
                            requestBody.close();
                        }
                        catch (Exception ignored) {}
                        try {
                            outputStream.close();
                        }
                        catch (Exception ignored) {}
                        // Nulled so the finally block does not close the request stream a second
                        // time.
                        outputStream = null;
                    }
                    // else: no reason to spend time on an output stream

                    // Connect and read, with 1 attempt at soft-failed 401:
                    int[] responseCode = new int[]{ 0 };
                    Map<String, String> responseMap = new HashMap<String, String>();
                    try {
                        readResponse(request, connection, responseCode, responseMap);
                    } catch (IOException ioe2) {

                        // The second read exists for a soft-failed 401: the connection can throw
                        // on the first attempt yet still report the status and headers when asked
                        // again. If that status is 401, the exception is swallowed and processing
                        // continues with the 401 result; any other code, including 0 from an
                        // unread status, rethrows the first exception.
                        readResponse(request, connection, responseCode, responseMap);

                        if (responseCode[0] != 401) {
                            throw ioe2; // rethrow
                        }
                    }

                    // Headers are reported for every status, errors included, before the body is
                    // handled.
                    notifyHeaders(l, request, connection, responseCode[0], responseMap);

                    // === Handle the Response ===

                    if (!request.shouldNotify(false) || request.method == Request.Method.HEAD) {
                        // no incoming bytes to handle beyond headers
                    }

                    else if (responseCode[0] / 100 == 2 || responseCode[0] == 301 || responseCode[0] == 302) {
                        // 301 and 302 redirects are treated as successful results.

                        // Save the successful stream to a temporary file:
                        newFile = FileUtils.newTempFile();
                        inputStream = connection.getInputStream();
                        // The body is streamed to disk rather than memory, so large responses are
                        // never held whole in memory here.
                        outputStream = new BufferedOutputStream(new FileOutputStream(newFile));
                        if (newBuffer == null) {
                            newBuffer = BufferPool.acquire(BUFFER_SIZE).obtainInstance();
                        }
                        final int bufferSize = newBuffer.length;
                        int read;
                        while ((read = inputStream.read(newBuffer, 0, bufferSize)) != -1) {
                            outputStream.write(newBuffer, 0, read);
                        }
                        try {
                            inputStream.close();
                        }
                        catch (Exception ignored) {}
                        // Streams are nulled after closing so that the finally block closes only
                        // what an exception left open.
                        inputStream = null;
                        try {
                            outputStream.close();
                        }
                        catch (Exception ignored) {}
                        outputStream = null;
                        if (request.method == Request.Method.GET && request.useCache) {

                            // Move the temporary file to the file cache:
                            String cacheName = ResponseCache.getCachePath(request.url);
                            File cacheFile = new File(cacheName);
                            // If the move fails, newFile stays non-null and is delivered from its
                            // temporary location below, then deleted at the end of execute.
                            if (HttpTransport.moveFile(newFile, cacheFile)) {
                                // Cleared before delivery so that the cached file is never deleted
                                // at the end of execute, even if deliverFile throws.
                                newFile = null;
                                // also add to the listing:
                                if (request.cacheTtl > 0) {
                                    // With a TTL of 0 the file is cached but not listed; later
                                    // reads with TTL 0 still find it because they skip the listing
                                    // check.
                                    ResponseCache.getInstance().addEntry(cacheName, request.cacheTtl);
                                }
                                deliverFile(l, request, connection, cacheFile);
                                // Cleared again after delivery so the end-of-execute cleanup never
                                // deletes the cached file.
                                newFile = null; // now handled (if it exists)
                            }
                        }

                        // Reached when caching is off or the move into the cache failed.
                        if (newFile != null) {
                            deliverFile(l, request, connection, newFile);
                        }

                    }

                    else {
                        // failure: send back an error

                        // In the case of an error, the response body (if any) is put into the error string:
                        inputStream = connection.getErrorStream();

                        outputStream = new ByteArrayOutputStream();
                        if (newBuffer == null) {
                            newBuffer = BufferPool.acquire(BUFFER_SIZE).obtainInstance();
                        }
                        final int bufferSize = newBuffer.length;
                        int read;
                        while (inputStream != null && (read = inputStream.read(newBuffer, 0, bufferSize)) != -1) {
                            outputStream.write(newBuffer, 0, read);
                        }

                        // The error body is read fully into memory and carried in the exception,
                        // along with the status and headers already reported through onHeaders. It
                        // is caught below and reported through notifyError.
                        throw new HttpException(responseCode[0], outputStream.toString(), responseMap);
                    }
                }

                else{
                    connection = openConnection(request);

                    final boolean outStream = request.shouldNotify(false);
                    if (outStream && (request.method == Request.Method.POST || request.method == Request.Method.PUT || request.method == Request.Method.PATCH)) {
                        // There should be a request payload to upload:
                        final InputStream requestBody = new ByteArrayInputStream((request.body != null) ? request.body : "".getBytes());
                        outputStream = connection.getOutputStream();
                        newBuffer = BufferPool.acquire(BUFFER_SIZE).obtainInstance();
                        final int bufferSize = newBuffer.length;
                        int read;
                        while ((read = requestBody.read(newBuffer, 0, bufferSize)) != -1){
                            outputStream.write(newBuffer, 0, read);
                        }
                        try {
                            requestBody.close();
                        }
                        catch (Exception ignored) {}
                        try {
                            outputStream.close();
                        }
                        catch (Exception ignored) {}
                        outputStream = null;
                    }
                    // else: no reason to spend time on an output stream

                    // Connect and read, with 1 attempt at soft-failed 401:
                    int[] responseCode = new int[] { 0 };
                    Map<String, String> responseMap = new HashMap<String, String>();
                    try {
                        readResponse(request, connection, responseCode, responseMap);
                    }
                    catch (IOException ioe2) {

                        // The second read exists for a soft-failed 401: if it recovers a 401
                        // status the original exception is dropped and the 401 goes on to the
                        // error branch; otherwise the first exception is rethrown.
                        readResponse(request, connection, responseCode, responseMap);

                        if (responseCode[0] != 401) {
                            throw ioe2; // rethrow
                        }
                    }

                    notifyHeaders(l, request, connection, responseCode[0], responseMap);

                    // === Handle the Response ===

                    if (!request.shouldNotify(false) || request.method == Request.Method.HEAD) {
                        // no incoming bytes to handle beyond headers
                    }

                    else if (responseCode[0] / 100 == 2 || responseCode[0] == 301 || responseCode[0] == 302) {
                        // 301 and 302 redirects are treated as successful results.

                        // Save the successful stream to a temporary file:
                        newFile = FileUtils.newTempFile();
                        inputStream = connection.getInputStream();
                        outputStream = new BufferedOutputStream(new FileOutputStream(newFile));
                        if (newBuffer == null) {
                            newBuffer = BufferPool.acquire(BUFFER_SIZE).obtainInstance();
                        }
                        final int bufferSize = newBuffer.length;
                        int read;
                        while ((read = inputStream.read(newBuffer, 0, bufferSize)) != -1){
                            outputStream.write(newBuffer, 0, read);
                        }
                        try {
                            inputStream.close();
                        }
                        catch (Exception ignored) {}
                        inputStream = null;
                        try {
                            outputStream.close();
                        }
                        catch (Exception ignored) {}
                        outputStream = null;
                        if (request.method == Request.Method.GET && request.useCache) {

                            // Move the temporary file to the file cache:
                            String cacheName = ResponseCache.getCachePath(request.url);
                            File cacheFile = new File(cacheName);
                            if (HttpTransport.moveFile(newFile, cacheFile)) {
                                newFile = null;
                                // also add to the listing:
                                if (request.cacheTtl > 0){
                                    ResponseCache.getInstance().addEntry(cacheName, request.cacheTtl);
                                }
                                deliverFile(l, request, connection, cacheFile);
                                newFile = null; // now handled (if it exists)
                            }
                        }

                        if (newFile != null){
                            deliverFile(l, request, connection, newFile);
                        }

                    }

                    else {
                        // failure: send back an error

                        // In the case of an error, the response body (if any) is put into the error string:
                        inputStream = connection.getErrorStream();

                        outputStream = new ByteArrayOutputStream();
                        if (newBuffer == null) {
                            newBuffer = BufferPool.acquire(BUFFER_SIZE).obtainInstance();
                        }
                        final int bufferSize = newBuffer.length;
                        int read;
                        while (inputStream != null && (read = inputStream.read(newBuffer, 0, bufferSize)) != -1){
                            outputStream.write(newBuffer, 0, read);
                        }

                        // The error body is read fully into memory and carried in the exception;
                        // the catch below turns it into a notifyError call.
                        throw new HttpException(responseCode[0], outputStream.toString(), responseMap);
                    }
                }
			}
			catch (IOException e) {
				// Failures are held rather than reported here, so that streams, the connection and
				// the pooled buffer are released before any listener callback runs.
				ioe = e;
			}
			catch (Exception e) {
				// Non-IO failures, such as runtime exceptions from listeners, are wrapped so every
				// failure reaches the listener through the same onError path.
				ioe = new IOException(e);
			}
			finally {
				if (inputStream != null){
					try {
						inputStream.close();
					}
					catch (Exception ignored) {}
				}
				if (outputStream != null){
					try {
						outputStream.close();
					}
					catch (Exception ignored) {}
				}
				if (connection != null){
					connection.disconnect();
				}
				if (newBuffer != null) {
					// The buffer goes back to the same size class it came from. Every acquisition
					// in execute uses BUFFER_SIZE, and at most one buffer is held per call because
					// later steps reuse newBuffer.
					BufferPool.acquire(BUFFER_SIZE).recycleInstance(newBuffer);
				}
			}

			// Report cancellation or failure:
			if (request.isCancelled() == true){
				notifyCancelled(l, request);
			}
			else if (ioe != null){
				notifyError(l, request, connection, ioe);
			}

			// regardless, if a new temp file exists and is not cached, toss it:
			if (newFile != null){
				// This only runs for responses that were not moved into the cache: failed moves,
				// non-cached requests, and transfers that threw partway.
				newFile.delete(); // this file is not cached
			}
		}

		/**
		 * This method is called during the response process, after headers are
		 * received.
		 *
		 * This version calls the onHeaders method on the ResponseListener.
		 */
		protected void notifyHeaders(ResponseListener r, Request request, HttpURLConnection connection, int responseCode, Map<String, String> headers)
		{
			// headers alone are valid in the case of method == HEAD:
			if (request.shouldNotify(request.method == Request.Method.HEAD)){
				r.onHeaders(request, headers, responseCode);
			}
		}

		/**
		 * This method is called during the response process. Subclasses should
		 * override this method in order to override the way a successful file
		 * result is provided to the caller.
		 *
		 * This version calls the onResponse method on the ResponseListener. If
		 * it is also a FileResponseListener, calls onFile instead of
		 * onResponse.
		 */
		protected void deliverFile(ResponseListener r, Request request, HttpURLConnection connection, File file)
		{
			// Delivery only happens when the request still wants a final notification. Skipped
			// deliveries leave any temporary file to the cleanup at the end of execute.
			if (request.shouldNotify(true)){
				if (r instanceof FileResponseListener){
					((FileResponseListener) r).onFile(request, Uri.parse("file://" + file.getAbsolutePath()));
				}
				else {
					// Serve the file without loading it all into memory at once:
					InputStream fileStream = null;
					try {
						try {
							fileStream = new FileInputStream(file);
							// The stream is closed as soon as onResponse returns, so listeners
							// must consume it synchronously. Exceptions from onResponse are logged
							// and do not become onError calls.
							r.onResponse(request, fileStream);
						}
						catch (Exception e) {
							Logger.log(e);
						}
					}
					finally {
						if (fileStream != null){
							try {
								fileStream.close();
							}
							catch (Exception ignored) {}
						}
					}
				}
			}

		}

		/**
		 * This method is called during the response process, in the case of an
		 * exception thrown during the process. This method is provided for
		 * convenience, the default version is to simply call the onError method
		 * for simple callbacks.
		 */
		protected void notifyError(ResponseListener r, Request request, HttpURLConnection connection, IOException e)
		{
			if (request.shouldNotify(true)){
				r.onError(request, e);
			}
		}

		/**
		 * This method is called during the response process, when it is known
		 * that this request was cancelled in the middle of the process. This
		 * method is provided for convenience, the default version is to simply
		 * call the ResponseListener.onCancelled method for simple callbacks.
		 */
		protected void notifyCancelled(ResponseListener r, Request request)
		{
			if (request.shouldNotify(true)){
				r.onCancelled(request);
			}
		}

		/**
		 * This method is provided for overriding the getting of the URI. By
		 * default, this returns Request.url as is.
		 *
		 * @param request
		 *            The request from which the URI is to be derived.
		 *
		 * @return The full URI to request.
		 */
		protected String getUrl(Request request)
		{
			return request.url;
		}

		/**
		 * Opens a connection for the given HTTP methods. This includes setting
		 * all timeout and method information, but not the incoming and outgoing
		 * streams.
		 */
		protected HttpURLConnection openConnection(Request request)
			throws IOException
		{
			HttpURLConnection connection = (HttpURLConnection)new URL(getUrl(request)).openConnection();

			if (connection instanceof HttpsURLConnection){
				HttpsURLConnection httpsConnection = (HttpsURLConnection)connection;
				// A request with useSystemSsl set ignores the configured factory and verifier and
				// keeps the platform defaults.
				if (this.sslSocketFactory != null && request.useSystemSsl == false){
					httpsConnection.setSSLSocketFactory(this.sslSocketFactory);
				}
				if (this.hostnameVerifier != null && request.useSystemSsl == false){
					httpsConnection.setHostnameVerifier(this.hostnameVerifier);
				}
			}

			// The same timeout applies separately to connecting and to each read, so a whole
			// transfer can take much longer than request.timeout.
			connection.setConnectTimeout(request.timeout);
			connection.setReadTimeout(request.timeout);
			connection.setInstanceFollowRedirects(request.followRedirects);
			connection.setRequestMethod(request.method.name());

			for (String key : request.headers.keySet()){
				connection.setRequestProperty(key, request.headers.get(key));
			}

			if (request.method == Request.Method.POST || request.method == Request.Method.PUT ||
					request.method == Request.Method.PATCH){
				connection.setDoOutput(true);
				// The length is the raw byte count of the body, and "0" when there is no body,
				// matching the empty payload written in execute.
				connection.setRequestProperty("Content-length", ((request.body != null) ? ("" + request.body.length) : "0"));
			}
			return connection;
		}

		/**
		 * Read the response code and headers from the HTTP stream.
		 */
		protected void readResponse(Request request, HttpURLConnection connection, int[] responseCode, Map<String, String> responseMap)
			throws IOException
		{
			// getResponseCode is what sends the request and waits for the reply. It may throw on
			// some statuses even though a second call can still return the code, which is what the
			// retry in execute depends on.
			responseCode[0] = connection.getResponseCode();
			for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()){
				final String packedKey = entry.getKey();
				final String packedValue = GlyphUtils.join(", ", entry.getValue());
				responseMap.put(packedKey, packedValue);
				if (!TextUtils.isEmpty(packedKey)){
					responseMap.put(packedKey.toLowerCase(), packedValue);
				}
			}
		}
	}
}
