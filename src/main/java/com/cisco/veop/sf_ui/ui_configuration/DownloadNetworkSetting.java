/*
 * Describes a download network option as an on/off flag and two resource keys, which are turned
 * into localized title and description text each time they are read.
 */
package com.cisco.veop.sf_ui.ui_configuration;

import com.cisco.veop.client.ClientUiMapping;

public class DownloadNetworkSetting {

    private String titleKey = "DIC_DOWNLOAD_NETWORK_WIFI_ONLY";
    private String descKey = "DIC_DOWNLOAD_NETWORK_WIFI_DESC";
    /**
     * Starts off, so the option stays disabled until setEnabled(true) is called.
     */
    private boolean enabled = false;

    public void setTitleKey(String titleKey) {
        this.titleKey = titleKey;
    }

    public String getTitleKey() {
        return titleKey;
    }

    public void setDescKey(String descKey) {
        this.descKey = descKey;
    }

    public String getDescKey() {
        return descKey;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Resolves the current key on every call, so a setTitleKey change shows up on the next read.
     */
    public String getTitle() {
        return ClientUiMapping.getLocalizedStringByResourceKey(titleKey);
    }

    public String getDescription() {
        return ClientUiMapping.getLocalizedStringByResourceKey(descKey);
    }
}
