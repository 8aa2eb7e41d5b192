/*
 * Only one URL form exists, the full URL, whose int code from getValue is 0.
 */
package com.solvolia.vgdrm.api.generic;

/**
 * How a content URL is given.
 */
public enum VGDrmURLType {
    VGDRM_URL_TYPE_FULL(0);

    private final int value;

    VGDrmURLType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
