/*
 * Keeps the app server session alive. On each keep-alive tick it calls AppServerApi.keepAlive
 * while ComponentManager holds a session id, and it counts the renewals that succeed. A 401 reply
 * hands the expiry to AuthManager.onSessionExpired on a separate task, which stops the components
 * through ComponentCallbacks; other failures are only logged.
 */
package com.cisco.veop.sf_sdk.auth.session;

import com.cisco.veop.sf_sdk.ComponentManager;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.auth.AuthManager;
import com.cisco.veop.sf_sdk.auth.AuthManager.LoginListener;
import com.cisco.veop.sf_sdk.auth.AuthManager.LoginState;
import com.cisco.veop.sf_sdk.auth.AuthManager.LogoutListener;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.Logger;

import java.io.IOException;
import java.util.Map;

/**
 * The session component: each keep-alive tick renews the session on the server; a session the
 * server refuses (401) is reported as expired.
 */
public class SessionHandler extends ComponentManager.ComponentBase {

    /**
     * The component manager's side of login, logout and expiry.
     */
    public interface ComponentCallbacks {

        /**
         * Returns the state AuthManager stores after the login attempt, whether or not it
         * succeeded.
         */
        LoginState handleLogin(LoginState currentState, boolean success, Map<String, Object> data, LoginListener listener, Object appSettings, Object request);

        void handleSessionExpired(LogoutListener callback);

        void handleLogout(LogoutListener callback);
    }

    /**
     * Guarded by this object's lock; counts only the renewals that returned without an exception.
     */
    private int keepAliveCount = 0;

    /**
     * How many keep-alives reached the server since the component started.
     */
    public synchronized int getKeepAliveCount() {
        return keepAliveCount;
    }

    @Override
    protected void doInitialize() {
    }

    @Override
    protected synchronized void doStart() {
        // Each start counts from zero again.
        keepAliveCount = 0;
    }

    @Override
    protected void doStop() {
    }

    @Override
    protected void doPause() {
    }

    @Override
    protected void doResume() {
    }

    @Override
    protected void doClear() {
    }

    @Override
    protected void doKeepAlive() {
        // nothing to keep alive before the login
        if (ComponentManager.getInstance() == null || ComponentManager.getInstance().getSessionId() == null) return;
        try {
            AppServerApi.getInstance().keepAlive();
            synchronized (this) {
                keepAliveCount++;
            }
        } catch (ResponseCache.HttpException e) {
            // Only a 401 ends the session; any other HTTP error is logged and the session is kept.
            if (e.responseCode == 401) {
                // Reported off the timer's thread: stopping the timer waits for this tick to end.
                AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
                    @Override
                    public void execute() {
                        // Ignored unless AuthManager is still LOGGED_IN, so a 401 after logout has
                        // no effect.
                        AuthManager.getInstance().onSessionExpired();
                    }
                });
            } else {
                Logger.logException(e);
            }
        } catch (IOException e) {
            // Network failures are logged and the session is kept.
            Logger.logException(e);
        }
    }
}
