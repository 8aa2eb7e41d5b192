/*
 * Each constant holds its int code, read through getValue: 0 for no protection, 1 for VGDrm
 * protection.
 */
package com.solvolia.vgdrm.api.generic;

/**
 * How content is protected: not at all, or by VGDrm.
 */
public enum VGDrmProtectionType {
    VGDRM_PROTECTION_TYPE_NONE(0),
    VGDRM_PROTECTION_TYPE_VGDRM_DRM(1);

    private final int value;

    VGDrmProtectionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
