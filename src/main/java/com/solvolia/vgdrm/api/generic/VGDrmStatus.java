/*
 * A serializable pair of ints: a status code and the payload that goes with it.
 */
package com.solvolia.vgdrm.api.generic;

import java.io.Serializable;

/**
 * A status the agent reports in its broadcasts.
 */
public interface VGDrmStatus extends Serializable {

    int getStatusCode();

    int getStatusPayload();
}
