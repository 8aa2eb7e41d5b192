package com.solvolia.vgdrm.api.generic;

/**
 * A list of assets read one at a time.
 */
public interface VGDrmAssetList {

    /**
     * @return The next asset, or null at the end of the list.
     */
    VGDrmAsset next();
}
