/*
 * Carries four strings describing an ad insertion reference as a Serializable value object. Each
 * field starts empty and changes only through its own setter.
 */
package com.cisco.veop.client;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * renaming a field can stop older serialized instances from reading back.
 */
public class ClientRefDmAdInsertionObject implements Serializable {

    /***********************************************************************************************
     * INSTANCE DATA
     **********************************************************************************************/

    private String adInsertionType;
    private String providerId;
    private String providerAssetId;
    private String zoneId;


    /***********************************************************************************************
     * Constructor
     **********************************************************************************************/

    public ClientRefDmAdInsertionObject() {
        // Starting at empty rather than null lets callers use String methods on any getter result
        // of a new object without a null check.
        adInsertionType = "";
        providerId = "";
        providerAssetId = "";
        zoneId = "";
    }


    /***********************************************************************************************
     * GETTERS / SETTERS
     **********************************************************************************************/

    public String getAdInsertionType() {
        return adInsertionType;
    }

    /**
     * Setters store the argument unchecked, so a null passed in comes back from the getter.
     */
    public void setAdInsertionType(String adInsertionType) {
        this.adInsertionType = adInsertionType;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderAssetId() {
        return providerAssetId;
    }

    public void setProviderAssetId(String providerAssetId) {
        this.providerAssetId = providerAssetId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

}
