package com.solvolia.vgdrm.api.media;

/**
 * The answer of a content info session.
 */
public interface VGDrmContentInfo {
}
