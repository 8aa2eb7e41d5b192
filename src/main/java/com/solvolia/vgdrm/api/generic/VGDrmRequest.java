/*
 * The only property a request exposes here is its protection type, set as a VGDrmProtectionType.
 */
package com.solvolia.vgdrm.api.generic;

/**
 * A request to the agent, such as a download request.
 */
public interface VGDrmRequest {

    void setProtectionType(VGDrmProtectionType protectionType);
}
