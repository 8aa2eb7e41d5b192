package com.cisco.veop.sf_sdk;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxKeys;
import com.cisco.veop.sf_sdk.auth.AuthManager.LoginListener;
import com.cisco.veop.sf_sdk.auth.AuthManager.LoginState;
import com.cisco.veop.sf_sdk.auth.AuthManager.LogoutListener;
import com.cisco.veop.sf_sdk.auth.session.SessionHandler.ComponentCallbacks;
import com.cisco.veop.sf_sdk.core.ConnectionManager;
import com.cisco.veop.sf_sdk.core.ResponseCache.RequestFactory;
import com.cisco.veop.sf_sdk.core.store.MessageStore;
import com.cisco.veop.sf_sdk.playback.MediaSessionProvider;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.HttpTransport;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.LocalFileHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The <code>ComponentManager</code> class is responsible for managing
 * common components. Components are started when the session is logged in and are stopped
 * when the session expires. A keep-alive timer periodically keeps the components alive.
 * This class can be extended to implement application-specific components.
 */
public abstract class ComponentManager {

    /**
     * Keep-alive period of 300,000 ms, which is five minutes between timer ticks; the first tick
     * runs immediately when the timer is scheduled.
     */
    private static final long CHECK_INTERVAL_MS = 300_000L;

    public interface CompletionCallback {

        /**
         * Notifies that a component manager action is completed.
         */
        void onComponentManagerActionCompleted();
    }

    /**
     * Defines the interface for a common component that supports lifecycle management, such
     * as initialization, clearing and keep-alive operations.
     */
    public interface ComponentLifecycle {

        /**
         * Initializes the component.
         */
        void initialize();

        /**
         * Starts the component.
         */
        void start();

        /**
         * Stops the component.
         */
        void stop();

        /**
         * Clears the component.
         */
        void clear();

        /**
         * Pauses the component.
         */
        void pause();

        /** Resume the component. */
        void resume();

        /**
         * Keeps the component alive.
         */
        void keepAlive();
    }

    /**
     * The base implementation for common components that support lifecycle management.
     */
    public static abstract class ComponentBase implements ComponentLifecycle {
        protected boolean keepAliveRunning = false;
        protected boolean started = false;
        protected boolean paused = false;

        /**
         * Initializes the component.
         */
        @Override
        public void initialize() {

            // Initialization is skipped once the component is started, so calling initialize again
            // on a running component has no effect.
            synchronized (this) {
                if (this.started) return;
            }

            // doInitialize runs outside the lock, so two threads calling initialize before start
            // can both run it.
            doInitialize();
        }

        /**
         * Starts the component.
         */
        public void start() {
            // The started and paused flags are set under the lock, but doStart runs after it is
            // released, so a concurrent stop can run doStop before doStart finishes.
            synchronized (this) {
                if (this.started) return;

                this.started = true;
                // Starting always leaves the component unpaused, even if it was paused before a
                // stop.
                this.paused = false;
            }

            doStart();
        }

        /**
         * Stops the component.
         */
        public void stop() {
            synchronized (this) {
                // Stopping a component that is not started does nothing, so repeated stop calls
                // are harmless.
                if (!this.started) return;

                this.started = false;
                this.paused = false;
            }

            doStop();
        }

        public void pause() {
            synchronized (this) {
                // Pause applies only to a started component that is not already paused; doPause
                // runs at most once per pause cycle.
                if (!started || this.paused) return;

                this.paused = true;
            }
            doPause();
        }

        public void resume() {
            synchronized (this) {
                // Resume applies only to a started component that is currently paused.
                if (!started || this.paused == false) return;

                this.paused = false;
            }

            doResume();
        }

        /*
         * Clears the component.
         */
        public void clear() {
            synchronized (this) {
                // A started component is never cleared; it must be stopped first, or clear has no
                // effect.
                if (this.started) return;
            }

            doClear();
        }

        /**
         * Keeps the component alive. Overlapping calls are skipped.
         */
        public void keepAlive() {
            // The keep-alive call is dropped while the component is stopped or while an earlier
            // keep-alive is still running, so doKeepAlive never overlaps itself.
            synchronized (this) {
                if (!this.started) return;
                if (this.keepAliveRunning) return;

                this.keepAliveRunning = true;
            }

            // keepAliveRunning is reset even if doKeepAlive throws, so later keep-alive calls on
            // this component still run.
            try {
                doKeepAlive();
            } finally {
                synchronized (this) {
                    this.keepAliveRunning = false;
                }
            }
        }

        /**
         * Stops the component.
         */
        protected void forceStop() {
            // Goes through stop, so it keeps the same flag checks and runs doStop only when the
            // component was started.
            stop();
        }

        protected abstract void doInitialize();

        protected abstract void doStart();

        protected abstract void doStop();

        protected abstract void doPause();

        protected abstract void doResume();

        protected abstract void doClear();

        protected abstract void doKeepAlive();
    }

    public String sessionId;
    protected final List<ComponentLifecycle> components;
    protected final ComponentCallbacks callbacks;
    protected Timer timer;
    /**
     * Guarded by lock; set while a timer tick is inside keepAlive so that disabling the timer can
     * wait for the tick to end.
     */
    protected boolean tickInProgress = false;
    protected final Object lock = new Object();

    /**
     * Not synchronized and never created on demand; getInstance returns null until setInstance is
     * called.
     */
    private static ComponentManager instance = null;

    /**
     * Retrieves the default instance of <code>ComponentManager</code>.
     *
     * @return The default {@link ComponentManager} instance.
     */
    public static ComponentManager getInstance() {

        return instance;
    }

    /**
     * Sets the default instance of <code>ComponentManager</code>.
     *
     * @param instance The {@link ComponentManager} instance to be set as default.
     */
    public static void setInstance(ComponentManager instance) {

        ComponentManager.instance = instance;
    }

    /**
     * Creates a default <code>ComponentManager</code> instance.
     */
    public ComponentManager() {
        this.timer = null;
        // The list starts empty and nothing here adds to it, so every lifecycle loop is a no-op
        // until a subclass fills it.
        this.components = new ArrayList<ComponentLifecycle>();

        // Create callbacks object
        this.callbacks = new ComponentCallbacks() {

            @Override
            public LoginState handleLogin(LoginState currentState, boolean success, Map<String, Object> data, LoginListener listener, Object appSettings, Object request) {
                return ComponentManager.this.handleLogin(currentState, success, data, listener, appSettings, request);
            }

            @Override
            public void handleSessionExpired(final LogoutListener callback) {
                ComponentManager.this.handleSessionExpired(callback);
            }

            @Override
            public void handleLogout(final LogoutListener callback) {
                ComponentManager.this.handleLogout(callback);
            }
        };
    }

    /**
     * Starts the <code>ComponentManager</code> and initializes the common components.
     *
     * @param cb Notifies when the component management action is completed.
     */
    public void start2(final CompletionCallback cb) {

        // Start Components
        initializeComponents();
        // Initialization runs for every component before any of them is started.
        startComponents();

        // Start timer
        setTimerEnabled(true);

        // Notify Callback that we've completed
        if (cb != null) {
            // The completion callback is posted, so it runs on the main thread after this method
            // returns, not inside it.
            AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
                @Override
                public void execute() {
                    cb.onComponentManagerActionCompleted();
                }
            });
        }
    }

    /**
     * Resumes all of the common components and starts the keep-alive timer.
     *
     * @param cb Notifies when the component management action is completed.
     */
    public void resume2(final CompletionCallback cb) {

        // Start Components
        resumeComponents();

        // Start timer
        setTimerEnabled(true);

        // Notify Callback that we've completed
        if (cb != null) {
            AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
                @Override
                public void execute() {
                    cb.onComponentManagerActionCompleted();
                }
            });
        }
    }

    /**
     * Pauses all of the common components and stop the keep-alive timer.
     *
     * @param cb Notifies when the component management action is completed.
     */
    public void pause2(final CompletionCallback cb) {

        // Stop Components
        pauseComponents();

        // Stop timer
        setTimerEnabled(false);

        // Notify Callback that we've completed
        if (cb != null) {
            AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
                @Override
                public void execute() {
                    cb.onComponentManagerActionCompleted();
                }
            });
        }
    }

    /**
     * Stops all of the common components and the keep-alive timer.
     *
     * @param cb Notifies when the component management action is completed.
     */
    public void stop2(final CompletionCallback cb) {

        // Stop timer
        setTimerEnabled(false);

        // Stop Components
        stopComponents();

        // Notify Callback that we've completed
        if (cb != null) {
            AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
                @Override
                public void execute() {
                    cb.onComponentManagerActionCompleted();
                }
            });
        }
    }

    /**
     * Factory method that creates the default set of components for the
     * <code>ComponentManager</code>.
     *
     * @return A list of {@link RequestFactory} instances.
     */
    public List<RequestFactory> createComponents() {

        // Only these two components are built here; this list is separate from the components
        // field and is not added to it.
        List<RequestFactory> components = new ArrayList<RequestFactory>();

        // Create HTTP Transports
        HttpTransport transport = new HttpTransport();
        components.add(transport);

        // Create Local File Handler
        LocalFileHandler fileHandler = new LocalFileHandler();
        components.add(fileHandler);

        return components;
    }

    public MediaSessionProvider createHelper() {

        return new MediaSessionProvider();
    }

    /**
     * Returns the new login state; on failure the listener gets onLoginFail and components and
     * timer are left untouched.
     */
    protected LoginState handleLogin(LoginState currentState, boolean success, Map<String, Object> data, LoginListener listener, Object appSettings, Object request) {
        // Was it successful?
        if (!success) {

            // Pass result to listener and ignore event
            if (listener != null) listener.onLoginFail(data, appSettings, request);

            // Return new state
            return LoginState.LOGGED_OUT;
        }
        // The login was successful, start the components
        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                // Initialize and start run on the main thread; the true argument is passed to
                // runOnMainThread along with the task.
                initializeComponents();
                startComponents();
            }
        }, true);

        // Start timer
        setTimerEnabled(true);

        // Pass result to caller
        if (listener != null) listener.onLoginSuccess(data, appSettings);

        // Return new state
        return LoginState.LOGGED_IN;
    }

    protected void handleSessionExpired(final LogoutListener callback) {

        // Stop the timer
        setTimerEnabled(false);

        // Stop components (on the main thread)
        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                // Stop components
                stopComponents();
            }
        }, true);

        // Notify callers
        if (callback != null) callback.onLogoutComplete();
    }

    protected void handleLogout(final LogoutListener callback) {

        // Stop the timer
        setTimerEnabled(false);

        // Stop and clear components (on the main thread)
        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {

                // Stop and clear components
                stopComponents();
                clearComponents();
                // Stored cache, config and temp data and the preferences are wiped after the
                // clear, so the next login starts without the previous user's data.
                SdkContext.getSharedInstance().clearVeopCacheDir();
                SdkContext.getSharedInstance().clearGlideCacheDir();
                SdkContext.getSharedInstance().clearVeopConfigDir();
                SdkContext.getSharedInstance().clearVeopTempDir();
                // Preference keys from getPreventKeysFromResetVeopPreference are passed so that
                // they survive the reset.
                SdkContext.getSharedInstance().resetVeopPreferences(SdkContext.getSharedInstance(), ClientUiCommon.getPreventKeysFromResetVeopPreference());
            }
        }, true);

        // Notify callers
        if (callback != null) callback.onLogoutComplete();
    }

    /**
     * Enables and disables the timer.
     *
     * @param enabled Whether or not to enable the timer.
     */
    protected void setTimerEnabled(boolean enabled) {

        // Enabling replaces any existing timer; disabling cancels it and may block the caller
        // until an in-flight tick ends.
        synchronized (this.lock) {

            // Are we starting it?
            if (enabled) {
                // Create timer
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        onTimerTick();
                    }
                };

                // Start timer
                if (this.timer != null) {
                    // The old timer is cancelled before a new one is made, so at most one timer
                    // drives ticks.
                    this.timer.cancel();
                    this.timer.purge();
                }
                this.timer = new Timer();
                // Period CHECK_INTERVAL_MS with no initial delay, so enabling runs keepAlive right
                // away and then every five minutes.
                this.timer.schedule(task, 0, CHECK_INTERVAL_MS);
            } else if (this.timer != null) {
                // Stop timer and wait for a running tick to finish
                this.timer.cancel();
                this.timer.purge();
                // Clearing the field makes any tick that starts later return at once, as
                // onTimerTick checks for null.
                this.timer = null;
                if (this.tickInProgress) {
                    try {
                        // wait releases lock, letting the running tick clear tickInProgress and
                        // call notifyAll; a single if is used, so a spurious wakeup can return
                        // early.
                        this.lock.wait();
                    } catch (InterruptedException e) {
                        Logger.logException(e);
                    }
                }
            }
        }
    }

    protected void onTimerTick() {

        synchronized (this.lock) {
            // A tick queued before the timer was disabled ends here without calling keepAlive.
            if (this.timer == null) return;
            this.tickInProgress = true;
        }

        // keepAlive runs outside the lock so setTimerEnabled is not blocked for the whole tick.
        try {
            keepAlive();
        } catch (RuntimeException e) {
            Logger.logException(e);
        } finally {
            synchronized (this.lock) {
                this.tickInProgress = false;
                // Wakes a setTimerEnabled(false) call waiting for this tick to finish.
                this.lock.notifyAll();
            }
        }
    }

    protected boolean keepAlive() {
        keepAliveComponents();
        return true;
    }

    // Components
    protected void initializeComponents() {
        for (ComponentLifecycle component : this.components) component.initialize();
    }

    protected void startComponents() {
        for (ComponentLifecycle component : this.components) component.start();
    }

    protected void pauseComponents() {
        for (ComponentLifecycle component : this.components) component.pause();
    }

    protected void resumeComponents() {
        for (ComponentLifecycle component : this.components) component.resume();
    }

    protected void keepAliveComponents() {
        for (ComponentLifecycle component : this.components) component.keepAlive();
    }

    protected void stopComponents() {
        for (ComponentLifecycle component : this.components) component.stop();
    }

    protected void clearComponents() {
        for (ComponentLifecycle component : this.components) component.clear();
    }

    /**
     * Retrieves the current session ID.
     *
     * @return The current {@link String} session ID.
     */
    public String getSessionId() {

        return sessionId;
    }

    /**
     * Sets the current session ID.
     *
     * @param sessionId The {@link String} session ID to be set.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Retrieves the current {@link UxKeys} instance.
     *
     * @return The current {@link UxKeys} instance.
     */
    public UxKeys getUxApi() {
        return null;
    }

    /**
     * Retrieves the current {@link AppServerApi} instance.
     *
     * @return The current {@link AppServerApi} instance.
     */
    public AppServerApi getAppServerApi() {
        return null;
    }

    /**
     * Retrieves the current {@link ConnectionManager.ServiceConfig} instance.
     *
     * @return The current {@link ConnectionManager.ServiceConfig} instance.
     */
    public ConnectionManager.ServiceConfig getServiceConfig() {
        return null;
    }

    /**
     * Retrieves the current {@link MessageStore} instance.
     *
     * @return The current {@link MessageStore} instance.
     */
    public MessageStore getMessageStore() {
        return null;
    }

}
