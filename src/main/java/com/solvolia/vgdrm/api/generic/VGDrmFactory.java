/*
 * Single access point to the VGDrm API. getInstance creates the one implementation,
 * VGDrmFactoryImpl, which supplies every abstract method here. These return the controller, the
 * downloaders, the local catalog and the output protection, and create sessions, secure
 * connections and requests. A download request is created here, filled in, and then passed to the
 * matching downloader's addDownloadAssetRequest.
 */
package com.solvolia.vgdrm.api.generic;

import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloader;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloader;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoRequest;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoSession;
import com.solvolia.vgdrm.api.media.VGDrmFileViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmHomeNetworkStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;
import com.solvolia.vgdrm.api.security.VGDrmOutputProtection;
import com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnection;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.impl.generic.VGDrmFactoryImpl;

/**
 * Entry point of the VGDrm API: hands out the controller, the downloaders, the local catalog and
 * new sessions and requests.
 */
public abstract class VGDrmFactory {

    /**
     * Set only by getInstance and never cleared, so one factory serves the whole process.
     */
    private static VGDrmFactory instance = null;

    /**
     * Synchronized on the class, so two threads making the first call at the same time can't
     * create two implementations.
     */
    public static synchronized VGDrmFactory getInstance() {
        if (instance == null) {
            instance = new VGDrmFactoryImpl();
        }
        return instance;
    }

    public abstract VGDrmController getVGDrmController();

    public abstract VGDrmOTTDownloader getVGDrmOTTDownloader();

    public abstract VGDrmHomeNetworkDownloader getVGDrmHomeNetworkDownloader();

    public abstract VGDrmLocalCatalog getVGDrmLocalCatalog();

    /**
     * @return The new session, or null if the agent could not create it.
     */
    public abstract VGDrmFileViewingSession createVGDrmFileViewingSession();

    /**
     * A secure session made here is what VGDrmHomeNetworkDownloadRequest.setSecureSession takes.
     */
    public abstract VGDrmSecureSession createVGDrmSecureSession();

    /**
     * @return The new session, or null if the agent could not create it.
     */
    public abstract VGDrmOTTStreamViewingSession createVGDrmOTTStreamViewingSession(
            VGDrmStreamViewingSession.VGDrmStreamViewingSessionType type);

    /**
     * @return The new session, or null if the agent could not create it.
     */
    public abstract VGDrmHomeNetworkStreamViewingSession createVGDrmHomeNetworkViewingSession(
            VGDrmStreamViewingSession.VGDrmStreamViewingSessionType type);

    public abstract VGDrmSecureHttpConnection createVGDrmSecureHttpConnection();

    public abstract VGDrmOutputProtection getVGDrmOutputProtection();

    /**
     * Returns a new request that is filled in and then passed to
     * VGDrmOTTDownloader.addDownloadAssetRequest.
     */
    public abstract VGDrmOTTDownloadRequest createVGDrmOTTDownloadRequest();

    /**
     * Returns a new request that is filled in, including its secure session, and then passed to
     * VGDrmHomeNetworkDownloader.addDownloadAssetRequest.
     */
    public abstract VGDrmHomeNetworkDownloadRequest createVGDrmHomeNetworkDownloadRequest();

    public abstract VGDrmContentInfoSession createVGDrmContentInfoSession();

    public abstract VGDrmContentInfoRequest createVGDrmContentInfoRequest();
}
