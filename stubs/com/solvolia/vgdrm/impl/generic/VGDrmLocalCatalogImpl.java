package com.solvolia.vgdrm.impl.generic;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.solvolia.vgdrm.api.generic.VGDrmLocalCatalog;

/**
 * Stand-in for the DRM agent's local catalog (native in the real SDK): the one catalog of
 * FakeVgDrmAgent, reached through VGDrmCatalogImpl's native methods.
 */
public class VGDrmLocalCatalogImpl extends VGDrmCatalogImpl implements VGDrmLocalCatalog {

    private static VGDrmLocalCatalogImpl instance = null;

    private VGDrmLocalCatalogImpl() {
        super(FakeVgDrmAgent.LOCAL_CATALOG);
    }

    public static synchronized VGDrmLocalCatalogImpl getInstance() {
        if (instance == null) {
            instance = new VGDrmLocalCatalogImpl();
        }
        return instance;
    }
}
