/*
 * Exposes the response headers as a map from each header name to the list of its values.
 */
package com.solvolia.vgdrm.api.media;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The HTTP response of a stream's content server, as the agent saw it.
 */
public interface VGDrmContentResponse {

    HashMap<String, ArrayList<String>> getHttpResponseHeaders();
}
