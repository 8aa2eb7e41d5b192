package com.solvolia.vgdrm.api.media;

/**
 * What a content info session asks about.
 */
public interface VGDrmContentInfoRequest {
}
