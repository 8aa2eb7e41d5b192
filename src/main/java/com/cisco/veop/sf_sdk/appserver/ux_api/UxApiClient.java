/*
 * Serves screen data to the app, either through the ux API object taken from the component manager
 * or, for locally served actions, through TlcActionHandler. The request and load methods run their
 * work on a shared thread pool and report back through a ScreenCallback from a pool thread.
 * fetchScreen does the same routing synchronously and records the last remote action. Settings,
 * saved values and version info are passed straight through to the ux API.
 */
package com.cisco.veop.sf_sdk.appserver.ux_api;

import com.cisco.veop.sf_sdk.ComponentManager;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.tlc.TlcActionHandler;
import com.cisco.veop.sf_sdk.util.Logger;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class UxApiClient extends ComponentManager.ComponentBase {

   
    private static final String VERSION_KEY = "version";

    /**
     * Process-wide instance; only setInstance assigns it, so getInstance returns null until that
     * is called.
     */
    private static UxApiClient instance;
    /**
     * Deep copy of the most recent action sent to the ux API; locally served actions do not update
     * it.
     */
    private DmAction lastAction;

    private UxKeys uxApi = null;

    final ExecutorService executor;

    public DmAction getLastAction() {
        return this.lastAction;
    }

    public static UxApiClient getInstance() {
        return instance;
    }

    public static void setInstance(UxApiClient aClient) {
        instance = aClient;
    }

    public UxApiClient(ComponentManager theComponentManager) {
        // With an unbounded queue the pool never grows past its two core threads, so further tasks
        // wait in the queue until a thread frees up.
        executor = new ThreadPoolExecutor(2, 4, 2, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>());
        uxApi = theComponentManager.getUxApi();
    }


    public Map<String, String> getSettings() {
        return uxApi.getSettings();
    }


    public int saveValue(String category, String key, String value) {
         return uxApi.saveValue(category, key, value);
    }


    /**
     * Returns at once; the callback runs on a pool thread, not the caller's, so any hand-off to
     * another thread is left to the callback.
     */
    public void requestScreen(final DmAction aAction, final ScreenRequestOptions aOptions, final ScreenCallback aCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ScreenData screen = fetchScreen(aAction, aOptions);
                    if (aCallback != null) {
                        aCallback.onResult(screen);
                    }
                } catch (Exception ex) {
                    // This also catches an exception thrown by onResult itself, in which case
                    // onError follows a result that was already delivered.
                    Logger.logException(ex);
                    if (aCallback != null) {
                        aCallback.onError(ex);
                    }
                }
            }
        });
    }

    /**
     * Same pattern as requestScreen, but loads by key through the ux API; with a null callback the
     * result or error is only logged or dropped.
     */
    public void loadScreen(final String key, final ScreenCallback aCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final ScreenData screen = uxApi.loadScreen(key);

                    if (aCallback != null) {
                        aCallback.onResult(screen);
                    }
                } catch (Exception ex) {
                    Logger.logException(ex);
                    if (aCallback != null) {
                        aCallback.onError(ex);
                    }
                }
            }
        });
    }

    /**
     * Same as loadScreen, except that it asks the ux API for its cached copy of the screen.
     */
    public void loadCachedScreen(final String key, final ScreenCallback aCallback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final ScreenData screen = uxApi.loadCachedScreen(key);

                    if (aCallback != null) {
                        aCallback.onResult(screen);
                    }
                } catch (Exception ex) {
                    Logger.logException(ex);
                    if (aCallback != null) {
                        aCallback.onError(ex);
                    }
                }
            }
        });
    }

    public ScreenData fetchScreen(DmAction aAction, ScreenRequestOptions aOptions) throws IOException {
        ScreenData result = null;
      
        TlcActionHandler handler;

        // Locally served actions are handled without going to the UX API
        if ((aAction != null && aAction.getUrl() != null) && (aAction.getUrl().startsWith("tlc://") || aAction.getUrl().contains("locallyServed=true"))) {
            handler = TlcActionHandler.getInstance();
            result = handler.handleAction(aAction);
            
        } else {
            // Recorded before the remote call, so lastAction changes even when the fetch then
            // throws.
            this.lastAction = aAction.deepCopy();
            result = uxApi.fetchScreen(aAction, aOptions);
        }

        return result;
    }


    public String getInfoJson() {
        return uxApi.getInfoJson();
    }

    /**
     * Returns null when the info JSON cannot be fetched or parsed or has no "version" entry,
     * because every exception is swallowed.
     */
    public String getVersion() {
        String version = null;
        try {
            version = new JSONObject(getInfoJson()).getString(VERSION_KEY);
        } catch (Exception e) {
            // no string.
        }

        return version;
    }

    /**
     * All lifecycle hooks inherited from ComponentBase are empty, so none of them touches the
     * executor or the ux API reference.
     */
    @Override
    protected void doInitialize() {
    }

    @Override
    protected void doStart() {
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
    }
}
