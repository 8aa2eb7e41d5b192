/*
 * Gives read access to a stored asset's identity, duration, expiry, bitrate and metadata. It also
 * has a setter for the application's JSON, which getCustomMetadataByPropertyName then reads one
 * property at a time. equals(VGDrmAsset) overloads Object.equals rather than overriding it, so
 * hash-based collections never call it.
 */
package com.solvolia.vgdrm.api.generic;

/**
 * An asset the agent keeps in its local catalog, identified by its record id.
 */
public interface VGDrmAsset {

    String getAssetId();

    long getRecordId();

    /**
     * @return The duration of the whole asset.
     */
    long getDuration();

    String getExpirationDate();

    int getTimeLeftToExpirationMinutes();

    /**
     * Stores the application's own JSON with the asset.
     */
    void setCustomMetadataJSON(String metadata);

    String getCustomMetadataJSON();

    /**
     * @return The value of one top-level property of the custom metadata JSON.
     */
    String getCustomMetadataByPropertyName(String propertyName);

    String getDomainId();

    int getContentBitrate();

    VGDrmSourceType getSourceType();

    /**
     * @return Whether both objects refer to the same record.
     */
    boolean equals(VGDrmAsset asset);
}
