/*
 * Turns an event's DmOffer list into serializable OfferItems, dividing each price by 100. Offers
 * are found by type by scanning the list in order with a case-insensitive match. Every lookup
 * returns null, not an empty list, when nothing matches, so callers must check for null.
 */
package com.cisco.veop.sf_sdk.appserver.api;

import com.cisco.veop.sf_sdk.dm.DmOffer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The purchase offers of an event, kept in its extendedParams under
 * EVENT_EXTENDED_PARAMS_PURCHASES.
 */
public class PurchaseOffers {

    /**
     * Serializable so that it can be stored as a value in an event's extended params.
     */
    public static class OfferList implements Serializable {
        private static final long serialVersionUID = 1L;

        public final List<OfferItem> offers = new ArrayList<OfferItem>();
    }

    public static class OfferItem implements Serializable {
        private static final long serialVersionUID = 1L;

        private final String id;
        private final String type;
        private final String currency;
        private final double price;
        public String label;

        public OfferItem(String id, String type, String currency, double price, String label) {
            this.id = id;
            this.type = type;
            this.currency = currency;
            this.price = price;
            this.label = label;
        }

        public String getId() {
            return id;
        }

        /**
         * "TVOD", "SVOD" or "BUNDLE".
         */
        public String getType() {
            return type;
        }

        public String getCurrency() {
            return currency;
        }

        /**
         * In currency units; the server sends minor units (cents).
         */
        public double getPrice() {
            return price;
        }

        public String getDisplayPrice() {
            // Locale.ROOT keeps a dot as the separator whatever the device locale; 4.5 gives
            // "4.50", and 1234.567 gives "1234.57".
            return String.format(java.util.Locale.ROOT, "%.2f", price);
        }
    }

    /**
     * The event's offers as the offer-list parser read them.
     */
    public static OfferList fromOffers(List<DmOffer> offers) {
        OfferList list = new OfferList();
        for (DmOffer offer : offers) {
            // The price is divided by 100.0, so 499 becomes 4.99. A null offers list throws
            // NullPointerException in this loop.
            list.offers.add(new OfferItem(offer.offerKey, offer.offerType, offer.currencySymbol, offer.price / 100.0, offer.offerName));
        }
        return list;
    }

    public static OfferItem findTvodOffer(OfferList list) {
        return find(list, "TVOD");
    }

    public static OfferItem findBundleOffer(OfferList list) {
        return find(list, "BUNDLE");
    }

    /**
     * The TVOD offers, or null when there are none.
     */
    public static List<OfferItem> getTvodOffers(OfferList list) {
        return findAll(list, "TVOD");
    }

    public static List<OfferItem> getSvodOffers(OfferList list) {
        return findAll(list, "SVOD");
    }

    private static OfferItem find(OfferList list, String type) {
        List<OfferItem> found = findAll(list, type);
        // Returns the first match in list order. findAll never returns an empty list, so get(0) is
        // reached only when a match exists.
        return (found != null) ? found.get(0) : null;
    }

    private static List<OfferItem> findAll(OfferList list, String type) {
        List<OfferItem> found = new ArrayList<OfferItem>();
        if (list != null) {
            for (OfferItem item : list.offers) {
                // Matches ignore case, so "tvod" counts as TVOD; an item with a null type never
                // matches.
                if (type.equalsIgnoreCase(item.getType())) found.add(item);
            }
        }
        // A null list and a list with no matches both give null.
        return found.isEmpty() ? null : found;
    }
}
