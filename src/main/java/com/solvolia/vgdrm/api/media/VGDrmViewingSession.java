/*
 * A session gets its protection type through setProtectionType, is started with startAsync, is
 * played through getLocalURL and is ended with stop. clone makes a copy, and the typed equals
 * matches such copies to the same agent session.
 */
package com.solvolia.vgdrm.api.media;

import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;

import java.io.Serializable;

/**
 * A session that makes content playable. startAsync reports its result in a viewing session
 * broadcast; once started, getLocalURL gives the URL a player opens.
 */
public interface VGDrmViewingSession extends Serializable {

    void startAsync();

    void stop();

    String getLocalURL();

    void setProtectionType(VGDrmProtectionType protectionType);

    /**
     * @return Whether both objects refer to the same agent session.
     */
    boolean equals(VGDrmViewingSession viewingSession);

    VGDrmViewingSession clone();
}
