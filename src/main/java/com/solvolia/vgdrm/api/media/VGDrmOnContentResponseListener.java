/*
 * A single-method callback, so a lambda or method reference can serve as the listener.
 */
package com.solvolia.vgdrm.api.media;

/**
 * Hears the content server's responses of a stream viewing session.
 */
public interface VGDrmOnContentResponseListener {

    void onContentResponse(VGDrmContentResponse response);
}
