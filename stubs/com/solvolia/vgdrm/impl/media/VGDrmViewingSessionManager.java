package com.solvolia.vgdrm.impl.media;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DRM agent's list of live viewing sessions (native-backed in the real SDK):
 * FakeVgDrmAgent finds here the session object its viewing session broadcast carries.
 */
public class VGDrmViewingSessionManager {

    private static VGDrmViewingSessionManager instance = null;

    private final List<VGDrmViewingSessionImpl> sessions = new ArrayList<VGDrmViewingSessionImpl>();

    /**
     * @return The manager; null if it does not exist yet and create is false.
     */
    public static synchronized VGDrmViewingSessionManager getInstance(boolean create) {
        if (instance == null && create) {
            instance = new VGDrmViewingSessionManager();
        }
        return instance;
    }

    public synchronized void addViewingSessionToList(VGDrmViewingSessionImpl session) {
        sessions.add(session);
    }

    public synchronized void removeViewingSessionFromList(VGDrmViewingSessionImpl session) {
        sessions.remove(session);
    }

    public synchronized VGDrmViewingSessionImpl findViewingSession(long handle) {
        for (VGDrmViewingSessionImpl session : sessions) {
            if (session.getHandle() == handle) {
                return session;
            }
        }
        return null;
    }
}
