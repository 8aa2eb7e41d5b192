/*
 * Extends the stream viewing session with the string parameters an OTT stream carries: content and
 * source ids, DRM offer packet and tokens, CDN and CDN manager parameters, and vendor
 * authorization data.
 */
package com.solvolia.vgdrm.api.media;

/**
 * A viewing session for an OTT (HLS) stream.
 */
public interface VGDrmOTTStreamViewingSession extends VGDrmStreamViewingSession {

    void setContentId(String contentId);

    void setDrmOfferPacket(String offerPacket);

    void setDrmToken(String token);

    void setCDNParameter(String cdnParameter);

    void setCDNManagerParameter(String cdnManagerParameter);

    void setSourceId(String sourceId);

    void setVendorAuthorizationData(String vendorAuthorizationData);

    void setToken(String token);
}
