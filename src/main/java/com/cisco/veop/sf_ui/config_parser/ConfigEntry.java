/*
 * Holds one mode entry as mutable fields that stay null or false until their setters run. The
 * setters accept any value, null included, without checks.
 */
package com.cisco.veop.sf_ui.config_parser;

/**
 * One mode of the application (configEntries in the UI configuration): its id (a
 * ClientUiCommon.Modes name), whether it is the default mode, and the names of the section (IA)
 * and style (UI) configurations it uses.
 */
public class ConfigEntry {
    private String id;
    /**
     * Default-mode flag, false unless setDefault(true) is called.
     */
    private boolean isDefault;
    private String iaConfig;
    private String uiConfig;

    public void setId(String id) {
        this.id = id;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setIaConfig(String iaConfig) {
        this.iaConfig = iaConfig;
    }

    public void setUiConfig(String uiConfig) {
        this.uiConfig = uiConfig;
    }
}
