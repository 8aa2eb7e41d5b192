/*
 * Builds all of its components in the constructor. It then publishes itself as ComponentManager's
 * shared instance, the download catalog as EventManager's and the UX client as UxApiClient's.
 * PlaybackSession.startSession reaches createHelper through ComponentManager.getInstance() to get
 * the DRM media session provider.
 */
package com.cisco.veop.sf_sdk.transport;

import com.cisco.veop.sf_sdk.ComponentManager;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxApiClient;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxKeys;
import com.cisco.veop.sf_sdk.auth.AuthManager;
import com.cisco.veop.sf_sdk.auth.session.SessionHandler;
import com.cisco.veop.sf_sdk.config.VGDrmMediaPlaybackSessionProvider;
import com.cisco.veop.sf_sdk.config.VgDrmAssetCatalog;
import com.cisco.veop.sf_sdk.core.EventManager;
import com.cisco.veop.sf_sdk.playback.MediaSessionProvider;

/**
 * The app's component manager: its components (the session's keep-alive, the offline downloads)
 * start on login and stop on logout or when the session expires.
 */
public class ClientSdk extends ComponentManager {

    private final SessionHandler sessionHandler = new SessionHandler();
    /**
     * One instance is made per manager, and getUxApi returns it on every call.
     */
    private final UxKeys uxApi = new UxKeys();

    /**
     * Becomes the default instance, and the one AuthManager reports login changes to.
     */
    public ClientSdk() {
        super();
        // Components are added in this order: session handler, download catalog, UX client.
        components.add(sessionHandler);
        // offline downloads: the DRM agent's catalog, the app's EventManager
        VgDrmAssetCatalog downloads = new VgDrmAssetCatalog(this);
        EventManager.setInstance(downloads);
        components.add(downloads);
        // the server-driven screens: UxApiClient.getInstance() serves them from getUxApi()
        UxApiClient.setInstance(new UxApiClient(this));
        components.add(UxApiClient.getInstance());
        ComponentManager.setInstance(this);
        // Registered last, when all three components are in the list, so every login change
        // reported from here on finds them all.
        AuthManager.getInstance().setComponentCallbacks(callbacks);
    }

    public SessionHandler getSessionHandler() {
        return sessionHandler;
    }

    /**
     * The network is gone: the components and the keep-alive pause.
     */
    public void handleDisconnection() {
        pause2(null);
    }

    /**
     * Streams play through the DRM agent's viewing sessions.
     */
    @Override
    public MediaSessionProvider createHelper() {
        return new VGDrmMediaPlaybackSessionProvider();
    }

    @Override
    public UxKeys getUxApi() {
        return uxApi;
    }
}
