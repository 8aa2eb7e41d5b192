package com.cisco.veop.sf_sdk.transport;

import com.cisco.veop.sf_sdk.ComponentManager;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.auth.AuthManager;
import com.cisco.veop.sf_sdk.auth.session.SessionHandler;
import com.cisco.veop.sf_sdk.config.VGDrmMediaPlaybackSessionProvider;
import com.cisco.veop.sf_sdk.config.VgDrmAssetCatalog;
import com.cisco.veop.sf_sdk.core.EventManager;
import com.cisco.veop.sf_sdk.core.store.MessageStore;
import com.cisco.veop.sf_sdk.playback.MediaSessionProvider;

/**
 * The app's component manager: its components (the session's keep-alive, the offline downloads)
 * start on login and stop on logout or when the session expires.
 */
public class ClientSdk extends ComponentManager {

    private final SessionHandler sessionHandler = new SessionHandler();
    private final MessageStore messageStore = new MessageStore();

    /**
     * Becomes the default instance, and the one AuthManager reports login changes to.
     */
    public ClientSdk() {
        super();
        components.add(sessionHandler);
        // offline downloads: the DRM agent's catalog, the app's EventManager
        VgDrmAssetCatalog downloads = new VgDrmAssetCatalog(this);
        EventManager.setInstance(downloads);
        components.add(downloads);
        ComponentManager.setInstance(this);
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
    public AppServerApi getAppServerApi() {
        return AppServerApi.getInstance();
    }

    @Override
    public MessageStore getMessageStore() {
        return messageStore;
    }
}
