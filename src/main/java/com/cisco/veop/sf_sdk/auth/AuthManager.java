/*
 * Tracks the login state and drives it through login, logout and session expiry against
 * AppServerApi. login and logout make their server calls on the caller's thread, store or clear
 * the session id in ComponentManager, and then hand over to the ComponentCallbacks. login records
 * whatever state handleLogin returns. The state is read and written under this object's lock,
 * which is never held across a server call.
 */
package com.cisco.veop.sf_sdk.auth;

import com.cisco.veop.sf_sdk.ComponentManager;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.auth.session.SessionHandler.ComponentCallbacks;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Logs the app in to the app server and out again, and reports an expired session; the
 * component manager's callbacks start and stop the components on each change.
 */
public class AuthManager {

    public enum LoginState {
        LOGGED_OUT, LOGGING_IN, LOGGED_IN
    }

    public interface LoginListener {

        void onLoginSuccess(Map<String, Object> data, Object appSettings);

        void onLoginFail(Map<String, Object> data, Object appSettings, Object request);
    }

    public interface LogoutListener {

        void onLogoutComplete();
    }

    private static final AuthManager sInstance = new AuthManager();

    /**
     * login, logout and onSessionExpired use this without a null check, so it must be set before
     * any of them runs.
     */
    private ComponentCallbacks callbacks;
    private LogoutListener sessionListener;
    private LoginState state = LoginState.LOGGED_OUT;

    public static AuthManager getInstance() {
        return sInstance;
    }

    public synchronized void setComponentCallbacks(ComponentCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * The listener told when the server ends the session.
     */
    public synchronized void setSessionListener(LogoutListener listener) {
        this.sessionListener = listener;
    }

    public synchronized LoginState getLoginState() {
        return state;
    }

    /**
     * Logs in on the caller's thread. The reply's fields reach the listener as its data; a
     * refused login gives "statusCode" and "error" (the server's reply, or the failure's message).
     */
    public void login(String username, String password, LoginListener listener) {
        synchronized (this) {
            // Set before the server call, with the lock released during the call, so getLoginState
            // reports LOGGING_IN meanwhile.
            state = LoginState.LOGGING_IN;
        }
        Map<String, Object> data;
        boolean success;
        try {
            data = AppServerApi.getInstance().login(username, password);
            // The reply's "sessionId" is what later requests send as the session header and what
            // keep-alive ticks check for.
            ComponentManager.getInstance().setSessionId((String) data.get("sessionId"));
            success = true;
        } catch (IOException e) {
            Logger.logException(e);
            data = new HashMap<String, Object>();
            // An HTTP refusal keeps the code and body, such as statusCode 401 with the server's
            // error body; a network failure gives only its message.
            if (e instanceof ResponseCache.HttpException) {
                data.put("statusCode", ((ResponseCache.HttpException) e).responseCode);
                data.put("error", ((ResponseCache.HttpException) e).responseBody);
            } else {
                data.put("error", e.getMessage());
            }
            success = false;
        }
        // handleLogin gets null appSettings and the username as its request, and it decides the
        // next state, so the state is LOGGED_IN only if handleLogin returns that.
        LoginState newState = callbacks.handleLogin(getLoginState(), success, data, listener, null, username);
        synchronized (this) {
            state = newState;
        }
    }

    /**
     * Ends the session on the server (a failure there is only logged) and stops the components.
     */
    public void logout(LogoutListener listener) {
        try {
            AppServerApi.getInstance().logout();
        } catch (IOException e) {
            Logger.logException(e);
        }
        // The local session ends even when the server call failed.
        sessionEnded();
        callbacks.handleLogout(listener);
    }

    /**
     * The server no longer knows the session: the components stop and the session listener is
     * told.
     */
    public void onSessionExpired() {
        synchronized (this) {
            // Only a logged-in session can expire, so a 401 that arrives while logging in or after
            // logout is dropped.
            if (state != LoginState.LOGGED_IN) return;
        }
        sessionEnded();
        callbacks.handleSessionExpired(sessionListener);
    }

    private void sessionEnded() {
        synchronized (this) {
            state = LoginState.LOGGED_OUT;
        }
        ComponentManager.getInstance().setSessionId(null);
    }
}
