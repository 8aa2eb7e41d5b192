/*
 * Serializable holder that exposes one string of application data.
 */
package com.solvolia.vgdrm.api.generic;

import java.io.Serializable;

/**
 * Application information carried by a stream, as the agent broadcasts it.
 */
public interface VGDrmAppInfo extends Serializable {

    String getAppData();
}
