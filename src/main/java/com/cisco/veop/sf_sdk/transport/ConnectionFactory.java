/*
 * Hands out pooled request objects that rewrite SessionGuard URLs to a base URL from the service
 * registry, log response headers and errors, and retry a failed read when service discovery
 * accepts the failure. newTask takes an instance from the pool and copies the factory's SSL
 * settings into it. releaseTask resets the instance and returns it to the pool. Per-task state
 * (attempt count and resolved service entry) lives on each request instance, so a request must be
 * released before it is reused.
 */
package com.cisco.veop.sf_sdk.transport;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.sf_sdk.appserver.ServiceRegistry;
import com.cisco.veop.sf_sdk.config.HttpAuthSupport;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.util.ObjectPool;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Factory that hands out pooled {@link RetryingRequest} instances.
 */
public class ConnectionFactory extends HttpAuthSupport.AuthRetryConnectionFactory {

  /**
   * Null until the setter runs; it is copied into requests only in newTask, so requests handed out
   * earlier keep the value they were given.
   */
  private SSLSocketFactory sslSocketFactory = null;
  private HostnameVerifier hostnameVerifier = null;

  @Override
  public void setSslSocketFactory(SSLSocketFactory factory) {
    this.sslSocketFactory = factory;
  }

  @Override
  public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
    this.hostnameVerifier = hostnameVerifier;
  }

  public static class RetryingRequest extends HttpAuthSupport.AuthRetryConnection {
    private static final int MAX_ATTEMPTS = 3;

    /**
     * Counts failures that the registry accepted for retry during the current task; reset() sets
     * it back to zero.
     */
    private int attempts = 0;
    /**
     * Set only when getUrl resolves a SessionGuard URL; while it is null, readResponse skips all
     * registry reporting and never retries.
     */
    private ServiceRegistry.ServiceEntry session = null;

    public RetryingRequest() {
    }

    @Override
    protected void notifyHeaders(ResponseCache.ResponseListener listener, ResponseCache.Request request, HttpURLConnection connection, int responseCode, Map<String, String> headers) {
      // Logs before calling super, so the log entry comes before any listener notification.
      Logger.logResponseHeaders(request, connection, responseCode, headers);
      super.notifyHeaders(listener, request, connection, responseCode, headers);
    }

    @Override
    protected void notifyError(ResponseCache.ResponseListener listener, ResponseCache.Request request, HttpURLConnection connection, IOException ioe) {
      Logger.logResponseError(request, connection, ioe);
      super.notifyError(listener, request, connection, ioe);
    }

    @Override
    public void reset() {
      super.reset();
      // Clearing these fields stops a recycled instance from carrying over a retry count or
      // service entry from an earlier task.
      this.attempts = 0;
      this.session = null;
    }

    @Override
    protected String getUrl(ResponseCache.Request request) {
      String url = request.url;
      if (!url.startsWith("https://SessionGuard")) {
        return url;
      }

      // The entry is looked up again on every call and stored, so readResponse can report success
      // or failure against the entry that was actually used.
      session = ServiceRegistry.getInstance().getService("SessionGuard");
      return session.baseUrl + url.substring(("https://SessionGuard").length());
    }

    @Override
    protected void readResponse(ResponseCache.Request request, HttpURLConnection connection, int statusCode[], Map<String, String> headers) throws IOException {
      try {
        super.readResponse(request, connection, statusCode, headers);

        if (AppConfig.serviceDiscoveryType == AppConfig.ServiceDiscoveryType.csds && session != null) {
          ServiceRegistry.getInstance().reportSuccess(session);
        }

      } catch (IOException e) {
        // retry only when service discovery accepts the failure
        if (AppConfig.serviceDiscoveryType == AppConfig.ServiceDiscoveryType.csds && session != null) {
          // If reportFailure returns false, the registry declined a retry and the original
          // exception propagates unchanged.
          if (!ServiceRegistry.getInstance().reportFailure(session, e)) {
            throw e;
          }
        } else {
          throw e;
        }

        // With MAX_ATTEMPTS of 3, the third accepted failure is rethrown, so at most three tries
        // run per task.
        attempts++;
        if (attempts >= MAX_ATTEMPTS) {
          throw e;
        }
        // The retry reuses the same request object, and attempts stays on this instance, so the
        // count covers the nested tries.
        execute(request);
      }
    }
  }

  /**
   * Requests are reused from this pool; releaseTask must be called so reset runs before an instance is
   * handed out again.
   */
  private final ObjectPool<RetryingRequest> requestPool = new ObjectPool<>(10, 100, RetryingRequest.class);

  @Override
  public ResponseCache.RequestHandle newTask() {
    RetryingRequest retryingRequest = requestPool.obtainInstance();
    retryingRequest.setTransport(this);
    retryingRequest.setSslSocketFactory(sslSocketFactory);
    retryingRequest.setHostnameVerifier(hostnameVerifier);
    return retryingRequest;
  }

  @Override
  public void releaseTask(ResponseCache.RequestHandle requestHandle) {
    // Handles of any other type are neither reset nor pooled.
    if (requestHandle instanceof RetryingRequest) {
      RetryingRequest retryingRequest = (RetryingRequest) requestHandle;
      retryingRequest.reset();
      requestPool.recycleInstance(retryingRequest);
    }
  }

  @Override
  public void trimPool() {
    requestPool.compactPool();
  }
}
