/*
 * Holds an offer's purchase details as public fields with setters. It has no JSON code, equals or
 * hashCode, so two offers compare only by identity. The Boolean setters turn null and FALSE into
 * false, so a missing flag reads as false.
 */
package com.cisco.veop.sf_sdk.dm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An offer that can be bought: its keys, name, price, what it covers, its products and images.
 */
public final class DmOffer implements Serializable {

    private static final long serialVersionUID = 1L;

    public String offerKey;

    public String offerType;

    public String offerName;

    public String purchaseOptionKey;

    public String marketingMsg;

    public String currencySymbol;

    public int price;

    public boolean isAssociatedChannels;

    public boolean isAssociatedVODs;

    public boolean isAuthorized;

    /**
     * Both lists start empty, and nothing in this class fills or clears them.
     */
    public final List<DmImage> images = new ArrayList<>();

    public final List<DmProduct> products = new ArrayList<>();

    @Override
    public String toString() {
        // Shows only the key, the name and the price.
        return "DmOffer: offerKey: " + offerKey + ", offerName: " + offerName + ", price: " + price;
    }

    public final String getOfferKey() {
        return offerKey;
    }

    public final void setOfferKey(String offerKey) {
        this.offerKey = offerKey;
    }

    public final void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public final void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public final void setPurchaseOptionKey(String purchaseOptionKey) {
        this.purchaseOptionKey = purchaseOptionKey;
    }

    public final void setMarketingMsg(String marketingMsg) {
        this.marketingMsg = marketingMsg;
    }

    public final void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public final void setPrice(int price) {
        this.price = price;
    }

    /**
     * null gives false, as in the other two flag setters.
     */
    public final void setIsAssociatedChannels(Boolean isAssociatedChannels) {
        this.isAssociatedChannels = Boolean.TRUE.equals(isAssociatedChannels);
    }

    public final void setIsAssociatedVODs(Boolean isAssociatedVODs) {
        this.isAssociatedVODs = Boolean.TRUE.equals(isAssociatedVODs);
    }

    public final void setIsAuthorized(Boolean isAuthorized) {
        this.isAuthorized = Boolean.TRUE.equals(isAuthorized);
    }
}
