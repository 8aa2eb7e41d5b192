/*
 * Holds the configured malware rules and the device models exempt from the root check, through
 * plain getters and setters.
 */
package com.cisco.veop.sf_sdk.dm.root_detect;

import java.util.ArrayList;
import java.util.List;

/**
 * The root-detection rules of the UI configuration (rootControl.businessRules.rootDetection).
 */
public class BusinessRules {
    /**
     * Both fields start non-null, so rules the configuration leaves out read as empty until a
     * setter stores null.
     */
    private Malwares malwares = new Malwares();
    private List<ExcludedModel> excludedModels = new ArrayList<ExcludedModel>();

    public Malwares getMalwares() {
        return malwares;
    }

    public void setMalwares(Malwares malwares) {
        this.malwares = malwares;
    }

    public List<ExcludedModel> getExcludedModels() {
        return excludedModels;
    }

    public void setExcludedModels(List<ExcludedModel> excludedModels) {
        this.excludedModels = excludedModels;
    }
}
