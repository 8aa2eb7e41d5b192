/*
 * Base life cycle for every viewing session. createViewingSession makes the native session,
 * registers it with the session manager, and moves the state from NOT_CREATED to CREATED, or to
 * ERROR on a zero handle. Configuration setters run in CREATED, startAsync moves the state to
 * STARTED or ERROR, and stop moves it to STOPPED, unregisters the session and zeroes the handle. A
 * failed state check throws VGDrmIllegalStateException with the current state name appended.
 * Subclasses share the handle and state fields, and equality is by handle.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmIllegalStateException;
import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;

public abstract class VGDrmViewingSessionImpl implements VGDrmViewingSession {

    private static final String CLASS_NAME = "VGDrmViewingSessionImpl";
    protected static final int VIEWING_SESSION_STATE_NOT_CREATED = 0;
    protected static final int VIEWING_SESSION_STATE_CREATED = 1;
    protected static final int VIEWING_SESSION_STATE_STARTED = 2;
    protected static final int VIEWING_SESSION_STATE_STOPPED = 3;
    protected static final int VIEWING_SESSION_STATE_ERROR = 4;

    /**
     * Volatile, so a state written on one thread is seen by reads on other threads.
     */
    protected volatile int state = VIEWING_SESSION_STATE_NOT_CREATED;
    /**
     * Zero means there is no native session, both before creation and after stop.
     */
    protected long viewingSessionHandle = 0;
    /**
     * Cache for natGetLocalUrl, cleared whenever the session is stopped.
     */
    private String localUrl = null;
  
    /*
     * (non-Javadoc)
     * @see com.solvolia.vgdrm.api.media.VGDrmViewingSession#startAsync()
     */
    @Override
    public void startAsync() {
        if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("startAsync called in bad state");
        }
        
        int result = natStartAsync(viewingSessionHandle);
        
        // A nonzero native result moves the session to ERROR. stop requires STARTED, so such a
        // session keeps its handle and stays registered with the manager.
        if (result != 0) {
            setViewingSessionState(VIEWING_SESSION_STATE_ERROR);
        }
        else {
            setViewingSessionState(VIEWING_SESSION_STATE_STARTED);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.solvolia.vgdrm.api.media.VGDrmViewingSession#stop()
     */
    @Override
    public void stop() {
        if (state != VIEWING_SESSION_STATE_STARTED) {
            throwIllegalStateException("stop called in bad state");
        }
   
        // C
        natStopViewingSession(viewingSessionHandle);
        // The handle is zeroed only after removal, so the manager receives a session that still
        // holds its native handle.
        setViewingSessionState(VIEWING_SESSION_STATE_STOPPED);
        
        // Remove session
        VGDrmViewingSessionManager.getInstance(false).removeViewingSessionFromList(this);
        
        // Delete JVM handle and local url
        viewingSessionHandle = 0;
        localUrl = null;
    }
    
    @Override
    public String getLocalURL() {
        // Only valid while STARTED. The URL is fetched from native code once and then served from
        // the cache.
        if (state != VIEWING_SESSION_STATE_STARTED) {
            throwIllegalStateException("getLocalURL called in bad state");
        }
        
        if (localUrl != null) {
            return localUrl;
        }
        
        // If native code returns null, nothing is cached and the next call asks native code again.
        localUrl = natGetLocalUrl(viewingSessionHandle);
        return localUrl;
    }

    @Override
    public void setProtectionType(VGDrmProtectionType protectionType) {
        if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("setProtectionType called in bad state");
        }
        
        // A null protectionType throws NullPointerException.
        natSetProtectionType(this.viewingSessionHandle, protectionType.getValue());
    }

    @Override
    public boolean equals(VGDrmViewingSession viewingSession) {
        if (viewingSession == null) {
            return false;
        }

        // The argument must be a VGDrmViewingSessionImpl, or the cast throws ClassCastException.
        VGDrmViewingSessionImpl castedSession = (VGDrmViewingSessionImpl) viewingSession;
        
        return ((castedSession.viewingSessionHandle == viewingSessionHandle) ? true : false);
    }

    protected void setViewingSession() {
        // Registration uses getInstance(true), while stop uses getInstance(false) for removal.
        VGDrmViewingSessionManager.getInstance(true).addViewingSessionToList(this);
    }

    public long getHandle() {
        return viewingSessionHandle;
    }

    protected void setViewingSessionState(int newState) {
        state = newState;
    }

    protected void createViewingSession(int streamType, int sourceType) {
        this.viewingSessionHandle = natCreateViewingSession(streamType, sourceType);
        
        // A zero handle counts as a failed create.
        if (viewingSessionHandle != 0) {
            this.setViewingSession();
            
            // Content-info sessions skip the default protection type. All others get VGDRM DRM
            // protection before reaching CREATED, and setProtectionType can send a different value
            // while the session is still CREATED.
            if(!(this instanceof VGDrmContentInfoSessionImpl)){
                // Set protection type
                natSetProtectionType(this.viewingSessionHandle, VGDrmProtectionType.VGDRM_PROTECTION_TYPE_VGDRM_DRM.getValue());
            }  
            
            // Set viewing session state
            setViewingSessionState(VIEWING_SESSION_STATE_CREATED);
        }
        else {
            // Set viewing session state
            setViewingSessionState(VIEWING_SESSION_STATE_ERROR);
        }
    }

    protected String stateToString() {
        if (state == VIEWING_SESSION_STATE_NOT_CREATED) {
            return "VIEWING_SESSION_STATE_NOT_CREATED";
        }
        else if (state == VIEWING_SESSION_STATE_CREATED) {
            return "VIEWING_SESSION_STATE_CREATED";
        }
        else if (state == VIEWING_SESSION_STATE_STARTED) {
            return "VIEWING_SESSION_STATE_STARTED";
        }
        else if (state == VIEWING_SESSION_STATE_STOPPED) {
            return "VIEWING_SESSION_STATE_STOPPED";
        }
        else if (state == VIEWING_SESSION_STATE_ERROR) {
            return "VIEWING_SESSION_STATE_ERROR";
        }

        // Any value outside the five defined states yields an empty string.
        return "";
    }

    protected void throwIllegalStateException(String message) {
        String stateExceptionString = message + " " + stateToString();
        
        // Every state error uses code 0. Example message: "stop called in bad state
        // VIEWING_SESSION_STATE_CREATED".
        throw new VGDrmIllegalStateException(0, stateExceptionString);
    }
    
    /*
     * package-private
     */
    void stopWithoutRemovingSession() {
        // Same steps as stop, except the session is not removed from the session manager.
        if (state != VIEWING_SESSION_STATE_STARTED) {
            throwIllegalStateException("stopWithoutRemovingSession called in bad state");
        }
        
        natStopViewingSession(this.viewingSessionHandle);
        setViewingSessionState(VIEWING_SESSION_STATE_STOPPED);
        
        viewingSessionHandle = 0;
        localUrl = null;
    }

    /*
     * (non-Javadoc)
     * @see com.solvolia.vgdrm.api.media.VGDrmViewingSession#clone()
     */
    @Override
    public abstract VGDrmViewingSession clone();

    /* 
     * Native methods
     */
    protected native long natCreateViewingSession(int streamType, int sourceType);
    protected native int natStartAsync(long viewingSessionHandle);
    protected native void natStopViewingSession(long viewingSessionHandle);
    protected native String natGetLocalUrl(long viewingSessionHandle);
    protected native int natSetProtectionType(long viewingSessionHandle, int protectionType);

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "";
    }
}
