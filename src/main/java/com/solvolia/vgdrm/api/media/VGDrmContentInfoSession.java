/*
 * A viewing session that is given a content info request and hands back its answer through
 * getContentInfo, along with attached user data.
 */
package com.solvolia.vgdrm.api.media;

/**
 * A session that only queries information about content.
 */
public interface VGDrmContentInfoSession extends VGDrmViewingSession {

    void setContentInfoRequest(VGDrmContentInfoRequest request);

    VGDrmContentInfo getContentInfo();

    Object getUserData();

    boolean equals(VGDrmContentInfoSession contentInfoSession);
}
