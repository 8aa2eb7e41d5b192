/*
 * Checks the client against a minimum allowed version fetched from a server. When version checking
 * is turned off in config, it reports success to the listener on a new thread instead of
 * contacting the server. Otherwise the base class drives the check and calls fetchMinVersion. That
 * method builds the query URL, sends it through the response cache, and collects the parsed
 * version or the failure from the callback.
 */
package com.cisco.veop.sf_sdk.transport;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.sf_sdk.appserver.UrlUtils;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.util.VersionChecker;

import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class MinVersionChecker extends VersionChecker {
  public MinVersionChecker() {
    // fetchMinVersion uses this parser to read the response stream.
    setParser(new VersionChecker.DefaultParser());
  }

  @Override
  public void checkVersion(final VersionChecker.Listener listener, String clientVersion) {
    if (!AppConfig.useVersionCheck) {
      // The listener is called on a separate thread, never inside checkVersion itself; with a null
      // listener the thread does nothing.
      Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
          if (listener != null) {
            Logger.logVersionCheckDisabled();
            listener.onVersionCheckResult(true, null);
          }
        }
      });
      thread.start();
    } else {
      super.checkVersion(listener, clientVersion);
    }
  }

  private static final String MIN_VERSION_PATH = "/minAllowedVersion";

  @Override
  protected VersionChecker.VersionInfo fetchMinVersion(String clientVersion) throws Exception {
    //Example: <versionCheckServerBaseUrl>/minAllowedVersion?platform=<platformType>
    String pathPrefix = AppConfig.versionCheckServerBaseUrl;
    StringBuilder urlSb = new StringBuilder();
    urlSb.append(pathPrefix).append(MIN_VERSION_PATH);

    if (AppConfig.quirks_enable_multi_op_co) {
      // If the built string already contains a '?', the appId parameter is joined with '&' rather
      // than '?'.
      int qIndex = urlSb.indexOf("?");
      if (qIndex >= 0) {
        urlSb.append("&");
      } else {
        urlSb.append("?");
      }
      // Example: platform type P and client version V give "appId=P:V".
      urlSb.append("appId").append("=").append(AppConfig.version_platformType + ":" + clientVersion);
    } else {
      UrlUtils.appendQueryParameter(urlSb, "platform", AppConfig.version_platformType);
    }
    String url = urlSb.toString();

    // One-element arrays let the anonymous callback store results, because the local variables it
    // captures must be final.
    final VersionChecker.VersionInfo[] versions = new VersionChecker.VersionInfo[]{null};
    final Exception[] errors = new Exception[]{null};

    SSLSocketFactory sslSocketFactory = AppConfig.getSSLSocketFactory();

    HostnameVerifier hostnameVerifier = AppConfig.getHostnameVerifier();

    ResponseCache.Request request = ResponseCache.Request.create(url);
    ResponseCache.getInstance().sendRequest(request, sslSocketFactory, hostnameVerifier, new ResponseCache.ResponseCallback() {
      @Override
      public void onResponse(ResponseCache.Request request, InputStream responseStream) {
        try {
          versions[0] = parser.parse(responseStream);
        } catch (Exception e) {
          // A parse failure is reported as NO_REMOTE_VERSION, while a transport failure in onError
          // is reported as NETWORK_FAILURE.
          errors[0] = new VersionChecker.VersionCheckException(VersionChecker.FailureReason.NO_REMOTE_VERSION, e);
        }
      }

      @Override
      public void onError(ResponseCache.Request request, IOException ioe) {
        errors[0] = new VersionChecker.VersionCheckException(VersionChecker.FailureReason.NETWORK_FAILURE, ioe);
      }
    });

    // The arrays are read as soon as sendRequest returns. A stored error is thrown even if a
    // version was parsed, and a callback that has not yet run leaves the result null with nothing
    // thrown.
    if (errors[0] != null) {
      throw errors[0];
    }
    // The result is also kept in the remoteVersion field as well as being returned.
    remoteVersion = versions[0];
    return remoteVersion;
  }
}
