/*
 * Describes one exempt device model as plain configuration data: a model, a single version or a
 * version range, and the checks that still run; every field stays null until its setter is called.
 */
package com.cisco.veop.sf_sdk.dm.root_detect;

import java.util.List;

/**
 * A device model exempt from the root check, for one OS version or a version range; the checks
 * named in enforceRootedChecks still apply to it.
 */
public class ExcludedModel {
    private String model;
    private String version;
    private VersionRange versionRange;
    /**
     * Names of the root checks that stay in force for this model; the list is stored and returned
     * as given, not copied.
     */
    private List<String> enforceRootedChecks;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public VersionRange getVersionRange() {
        return versionRange;
    }

    public void setVersionRange(VersionRange versionRange) {
        this.versionRange = versionRange;
    }

    public List<String> getEnforceRootedChecks() {
        return enforceRootedChecks;
    }

    public void setEnforceRootedChecks(List<String> enforceRootedChecks) {
        this.enforceRootedChecks = enforceRootedChecks;
    }
}
