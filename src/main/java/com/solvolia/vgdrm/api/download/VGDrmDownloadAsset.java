/*
 * Extends VGDrmAsset with download progress and failure details. Being Serializable, a whole asset
 * can be written to an object stream.
 */
package com.solvolia.vgdrm.api.download;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;

import java.io.Serializable;

/**
 * An asset booked for download, with the state of its download.
 */
public interface VGDrmDownloadAsset extends VGDrmAsset, Serializable {

    /**
     * The states of a download; getValue() is the declaration order, the value the agent's
     * broadcasts carry.
     */
    enum VGDrmDownloadState {
        VGDRM_DOWNLOAD_BOOKING,
        VGDRM_DOWNLOAD_QUEUED,
        VGDRM_DOWNLOADING,
        VGDRM_DOWNLOAD_PAUSED,
        VGDRM_DOWNLOAD_COMPLETED,
        VGDRM_DOWNLOAD_BOOKING_FAILED,
        VGDRM_DOWNLOAD_FAILED;

        public int getValue() {
            // Adding or reordering constants shifts these numbers: QUEUED is 1, COMPLETED is 4 and
            // FAILED is 6.
            return ordinal();
        }
    }

    VGDrmDownloadState getDownloadState();

    /**
     * @return How much of the asset's duration is downloaded.
     */
    long getAvailableMilliSec();

    int getDownloadFailureReason();

    int getDownloadFailurePayload();
}
