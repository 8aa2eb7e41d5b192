/*
 * Each source kind holds an int code, read through getValue: 0 OTT HLS, 1 DLNA home network, 2
 * direct home network, 3 local.
 */
package com.solvolia.vgdrm.api.generic;

/**
 * Where content comes from.
 */
public enum VGDrmSourceType {
    VGDRM_SOURCE_TYPE_OTT_HLS(0),
    VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA(1),
    VGDRM_SOURCE_TYPE_HOMENETWORK_DIRECT(2),
    VGDRM_SOURCE_TYPE_LOCAL(3);

    private final int value;

    VGDrmSourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
