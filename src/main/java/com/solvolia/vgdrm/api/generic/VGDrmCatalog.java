/*
 * Looks up, counts, deletes and lists assets. createList returns a window of count assets starting
 * at startIndex, which is read through VGDrmAssetList.next.
 */
package com.solvolia.vgdrm.api.generic;

/**
 * A catalog of assets.
 */
public interface VGDrmCatalog {

    /**
     * @throws VGDrmCatalogException if no asset has this record id.
     */
    VGDrmAsset getAssetByRecordId(long recordId);

    void deleteAsset(VGDrmAsset asset);

    void deleteAllAssets();

    int getTotalOfAssets();

    VGDrmAssetList createList(int startIndex, int count);
}
