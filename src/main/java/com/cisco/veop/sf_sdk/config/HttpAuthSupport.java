package com.cisco.veop.sf_sdk.config;

import android.text.TextUtils;

import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.HttpTransport;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.ObjectPool;
import com.cisco.veop.sf_sdk.util.ObjectUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTP connection support that, after a 401 response, obtains a session guard Authorization
 * header and retries the request once with it.
 *
 */
public class HttpAuthSupport {

    public static class AuthRetryConnection extends HttpTransport.ConnectionTask {

        private static final int MAX_RETRIES = 1;

        private int retryCount = 0;

        // Authorization header added to further requests once obtained.
        private String authHeader = null;

        @Override
        public void reset() {
            super.reset();

            // The pool reuses connections, so the retry count and auth header must be cleared.
            // Otherwise a recycled connection would send an old Authorization header or start with
            // no retries left.
            resetAuthState();
        }

        /**
         * Verifies that the exception is in fact HTTP status 401, unauthorized.
         */
        public static boolean isUnauthorized(final Exception exception) {
            return (exception instanceof ResponseCache.HttpException)
                    && (((ResponseCache.HttpException) exception).responseCode == 401);
        }

        /**
         * {@inheritDoc}
         * <p>
         * On a 401 response the request is retried once with authentication.
         */
        @Override
        protected void readResponse(final ResponseCache.Request request, final HttpURLConnection httpConnection, final int[] responseCode,
                final Map<String, String> responseHeaders) throws IOException {

            IOException exception;

            try {
                super.readResponse(request, httpConnection, responseCode, responseHeaders);

                exception = null;
            } catch (Exception e) {
                if (!(e instanceof IOException)) {
                    // A runtime exception that is not an IOException is rethrown unchanged, and no
                    // listener is notified.
                    throw e;
                }
                exception = (IOException) e;
            }

            // This assumes the transport set in newTask is always an AuthRetryConnectionFactory.
            // Any other transport throws a ClassCastException here.
            final AuthRetryConnectionFactory authFactory = (AuthRetryConnectionFactory) transport;

            // An IOException is rethrown; during a retry the factory is notified of the error first.
            if (exception != null) {
                // An I/O error during a retry must call handleAuthError. That clears the active
                // connection and wakes the waiting connections, which would otherwise wait forever
                // in canReuseAuth.
                if (retryCount > 0) {
                    authFactory.handleAuthError(this);
                }

                throw exception;
            }

            // No exception came this far, so next process to check is status code.
            if (responseCode[0] == 401) {

                // Retry with auth, but if max retries, then just fail.
                if (!authFactory.canReuseAuth(this)) {
                    if (retryCount < MAX_RETRIES) {

                        // The start is announced only on the first 401. With MAX_RETRIES of 1, a
                        // second 401 goes to handleAuthFailed, which releases the waiting
                        // connections.
                        if (retryCount == 0) {
                            authFactory.handleAuthStart(this);
                        }

                        ++retryCount;
                        authFactory.handleAuthRetry(this);

                        // Login and continue execution in retryWithAuth...
                        retryWithAuth(request, responseCode, responseHeaders);
                    } else {
                        authFactory.handleAuthFailed(this);
                    }
                } else {
                    // This uses the header another connection obtained while this one waited.
                    authHeader = authFactory.lastAuthHeader;
                    execute(request);
                }
            } else // If the response is not HTTP unauthorized, a retry has succeeded.
            {
                if (retryCount > 0) {
                    authFactory.handleAuthSuccess(this);
                }
            }
        }

        /**
         * {@inheritDoc}
         * <p>
         * Sets the auth header, if present, to enable a request to include auth information.
         */
        @Override
        protected HttpURLConnection openConnection(final ResponseCache.Request request) throws IOException {
            final HttpURLConnection retVal = super.openConnection(request);

            // Attach auth if it exists
            if (authHeader != null) {
                // The header is set at each open, so every execute() after retryWithAuth sends it
                // until reset().
                retVal.setRequestProperty("Authorization", authHeader);
            }

            return retVal;
        }

        /**
         * Builds the session guard Authorization header from the WWW-Authenticate response header
         * and executes the request again.
         */
        protected void retryWithAuth(final ResponseCache.Request request, final int[] responseCode, final Map<String, String> responseHeaders) {
            final String sessionGuardHeader = ResponseCache.getHeader("WWW-Authenticate", responseHeaders);
            // This takes the WWW-Authenticate challenge from the 401 response and sends the built
            // header on the retry. A 401 without a challenge is retried without a header, as one
            // whose challenge cannot be answered, and then fails.
            authHeader = (sessionGuardHeader != null) ? VGDrmManager.getInstance().buildSessionGuardHeader(sessionGuardHeader) : null;

            execute(request);
        }


        /**
         * Clears the retry count and auth header; called by {@link #reset()}.
         */
        protected void resetAuthState() {
            retryCount = 0;

            authHeader = null;
        }
    }

    /**
     * Factory of {@link AuthRetryConnection} instances, pooled. Only one connection at a time
     * performs authentication; other connections wait for its result.
     */
    public static class AuthRetryConnectionFactory implements ResponseCache.RequestFactory {

        // Auth values
        private boolean authValid = false;

        // Time of the last successful authentication
        private Object lastAuthTime = null;

        // Authorization header of the last successful authentication, for the connections that waited
        private String lastAuthHeader = null;

        // Connection currently performing authentication.
        private AuthRetryConnection activeConnection = null;

        private SSLSocketFactory sslSocketFactory = null;

        private HostnameVerifier hostnameVerifier = null;

        // Any listener can also be registered.
        private AuthRetryListener listener = null;

        private final Object lock = new Object();

        private final ObjectPool<AuthRetryConnection> connectionPool = new ObjectPool<AuthRetryConnection>(10, 100,
                AuthRetryConnection.class);


        public void setSslSocketFactory(final SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
        }

        public void setHostnameVerifier(final HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
        }

        public void setListener(AuthRetryListener listener) {
            this.listener = listener;
        }

        /**
         * Checks that the url in the request starts with either the string "http://"
         * or "https://".
         */
        @Override
        public boolean canHandle(final ResponseCache.Request request) {
            return (!TextUtils.isEmpty(request.url))
                    && ((request.url.startsWith("http://")) || (request.url.startsWith("https://")));
        }


        @Override
        public ResponseCache.RequestHandle newTask() {
            final AuthRetryConnection retVal = connectionPool.obtainInstance();

            retVal.setTransport(this);
            retVal.setSslSocketFactory(sslSocketFactory);
            retVal.setHostnameVerifier(hostnameVerifier);

            return retVal;
        }

        @Override
        public void releaseTask(final ResponseCache.RequestHandle request) {
            if (request instanceof AuthRetryConnection) {
                final AuthRetryConnection retry = (AuthRetryConnection) request;

                retry.reset();

                connectionPool.recycleInstance(retry);
            }
        }

        public void trimPool() {
            // Shrink the connection pool.
            connectionPool.compactPool();
        }

        // If another connection is authenticating, waits for it and returns whether a new
        // authentication completed meanwhile. Otherwise this connection becomes the active one.
        private boolean canReuseAuth(final AuthRetryConnection connection) {
            synchronized (lock) {
                // The time is captured before waiting. A change after waking shows that a new
                // authentication succeeded while this connection waited.
                final Object timeOnEntry = lastAuthTime;

                if (activeConnection != connection) {
                    if (activeConnection != null) {
                        try {
                            // This waits with no timeout. It relies on the active connection
                            // always ending in handleAuthSuccess, handleAuthError or
                            // handleAuthFailed, each of which calls notifyAll.
                            lock.wait();
                        } catch (Exception e) {
                            Logger.logException(e);
                        }

                        return !ObjectUtil.isEqual(timeOnEntry, lastAuthTime);
                    }

                    // Current connection serves as active from now on.
                    activeConnection = connection;
                    // A new active connection invalidates earlier auth. It returns false, so it
                    // performs the authentication itself.
                    authValid = false;
                }

                return authValid;
            }
        }

        /**
         * Initial auth start.
         */
        private void handleAuthStart(final AuthRetryConnection connection) {
            final AuthRetryListener retVal = listener;
            if (retVal != null) {
                retVal.onAuthStart();
            }
        }

        /**
         * Retrying auth.
         */
        private void handleAuthRetry(final AuthRetryConnection connection) {
            final AuthRetryListener retVal = listener;
            if (retVal != null) {
                retVal.onAuthRetry();
            }
        }

        /**
         * Error during auth retry.
         */
        private void handleAuthError(final AuthRetryConnection connection) {
            final AuthRetryListener retVal = listener;
            if (retVal != null) {
                retVal.onAuthError();
            }

            synchronized (lock) {
                if (activeConnection == connection) {
                    activeConnection = null;
                }

                lock.notifyAll();
            }
        }

        /**
         * Auth retry was with success (and there is access).
         */
        private void handleAuthSuccess(final AuthRetryConnection connection) {
            final AuthRetryListener retVal = listener;
            if (retVal != null) {
                retVal.onAuthSuccess();
            }

            synchronized (lock) {
                if (activeConnection == connection) {
                    activeConnection = null;

                    authValid = true;
                    lastAuthHeader = connection.authHeader;

                    // The time is stored as a string of the current time. Two successes within the
                    // same clock tick compare equal, and waiting connections would then not reuse
                    // the auth.
                    lastAuthTime = "" + ClockService.getInstance().getCurrentTime();
                }

                lock.notifyAll();
            }
        }

        /**
         * Auth failed after the maximum number of retries.
         */
        private void handleAuthFailed(final AuthRetryConnection connection) {
            final AuthRetryListener retVal = listener;
            if (retVal != null) {
                retVal.onAuthFailed();
            }

            synchronized (lock) {
                if (activeConnection == connection) {
                    activeConnection = null;
                }

                lock.notifyAll();
            }
        }
    }

    public static interface AuthRetryListener {
        public void onAuthStart();

        public void onAuthRetry();

        public void onAuthError();

        public void onAuthSuccess();

        public void onAuthFailed();
    }

}
