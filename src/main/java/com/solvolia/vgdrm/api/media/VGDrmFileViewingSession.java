/*
 * A viewing session whose content is named by the VGDrmAsset passed to setAsset.
 */
package com.solvolia.vgdrm.api.media;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;

/**
 * A viewing session for an asset of the local catalog.
 */
public interface VGDrmFileViewingSession extends VGDrmViewingSession {

    void setAsset(VGDrmAsset asset);
}
