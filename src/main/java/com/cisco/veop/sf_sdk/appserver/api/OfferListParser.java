/*
 * Builds a list of DmOffer objects from the array under an "offers" field, filling each offer's
 * text, price and flag fields, its products and its media images. Each method receives the context
 * enclosing the value it reads. It stops at the END_OBJECT or END_ARRAY that returns the parser to
 * that context, so nested values that close with the same tokens don't end it early. parse finds
 * "offers" and parseOffers walks the array, handing each object to parseOffer, which calls
 * parseProduct for each product and the shared ImageParser for each media element. One list
 * travels down this chain and is returned.
 */
package com.cisco.veop.sf_sdk.appserver.api;

import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.dm.DmOffer;
import com.cisco.veop.sf_sdk.dm.DmProduct;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OfferListParser extends JsonParserBase {

    private static OfferListParser instance;

    public static synchronized OfferListParser getInstance() {
        if (instance == null) {
            instance = new OfferListParser();
        }

        return instance;
    }

    @Override
    public Object generateEmptyObject() {
        // An empty list, the same type that parse returns.
        return new ArrayList<>();
    }


    @Override
    public Object parse(JsonParser parser, JsonStreamContext context) throws IOException {

        List<DmOffer> offers = new ArrayList<>();

        // Here context encloses the object being read. At the object's own FIELD_NAME tokens the
        // current context's parent equals it, and after the object's END_OBJECT the current
        // context is it again, so only top-level fields are examined.
        do {
            JsonToken token = parser.nextToken();
            if ((token == null) || (token == JsonToken.NOT_AVAILABLE))
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            else if (      (token == JsonToken.END_OBJECT)
                        && (parser.getParsingContext().equals(context))
                    )
                break;

            else if (    parser.getParsingContext().getParent().equals(context)
                      && (token == JsonToken.FIELD_NAME)
                    ) {
                String name = parser.getCurrentName();
                if ("offers".equals(name)) {
                    token = parser.nextToken();
                    // Passes the object's context, the parent of the array context the parser is
                    // now in, so parseOffers stops at this array's END_ARRAY.
                    parseOffers(parser, parser.getParsingContext().getParent(), offers);
                }
            }

        } while (true);

        return offers;
    }

    protected List<DmOffer> parseOffers(JsonParser parser, JsonStreamContext context, List<DmOffer> offers) throws IOException {

        // With the same list passed in, a second "offers" field replaces the offers read from the
        // first one.
        offers.clear();
        // Starts from the current token, the array's START_ARRAY, instead of reading a new one.
        JsonToken token = parser.getCurrentToken();

        // Tokens other than the array's objects are passed over one by one.
        do {

            if ((token == null) || (token == JsonToken.NOT_AVAILABLE))
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());

            else if (      (token == JsonToken.END_ARRAY)
                        && (parser.getParsingContext().equals(context))
                    )
                break;

            else if (    (token == JsonToken.START_ARRAY)
                      && parser.getParsingContext().getParent().equals(context)
                    ) {
                token = parser.nextToken();
                // Only consecutive objects are read. For ["x", {...}] the string ends this loop,
                // and the else branch then steps through the following object token by token, so
                // it adds no offer.
                while (token == JsonToken.START_OBJECT) {
                    DmOffer offer = parseOffer(parser, parser.getParsingContext().getParent());
                    offers.add(offer);
                    // After the last object this reads the array's END_ARRAY, which the outer
                    // check matches because the context has returned to the enclosing object.
                    token = parser.nextToken();
                }
            }
            else
                token = parser.nextToken();

        } while (true);

        return offers;
    }

    protected DmOffer parseOffer(JsonParser parser, JsonStreamContext context) throws IOException {

        DmOffer offer = new DmOffer();

        do {
            JsonToken token = parser.nextToken();
            if ((token == null) || (token == JsonToken.NOT_AVAILABLE))
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            else if (      (token == JsonToken.END_OBJECT)
                        && (parser.getParsingContext().equals(context))
                    )
                break;

            else if (    parser.getParsingContext().getParent().equals(context)
                      && (token == JsonToken.FIELD_NAME)
                    ) {
                // Unknown fields are not skipped explicitly: their values are stepped through
                // token by token, and the parent check keeps same-named fields inside them from
                // being taken as offer fields.
                String name = parser.getCurrentName();
                if ("offerKey".equals(name)) {
                    // nextTextValue yields null for a non-string value, so a numeric offerKey, for
                    // example, is stored as null.
                    offer.setOfferKey(parser.nextTextValue());
                }
                else if ("offerType".equals(name)) {
                    offer.setOfferType(parser.nextTextValue());
                }
                else if ("offerName".equals(name)) {
                    offer.setOfferName(parser.nextTextValue());
                }
                else if ("purchaseOptionKey".equals(name)) {
                    offer.setPurchaseOptionKey(parser.nextTextValue());
                }
                else if ("price".equals(name)) {
                    // A string or numeric price is read ("price":"499" and "price":499 give 499);
                    // a missing or non-digit price is stored as 0.
                    int price = 0;
                    parser.nextToken();
                    try {
                        // A decimal such as 4.99 also fails parseInt and leaves 0. For a JSON
                        // null, getValueAsString gives null, which parseInt rejects as well.
                        price = Integer.parseInt(parser.getValueAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    offer.setPrice(price);
                }
                else if ("marketingMsg".equals(name)) {
                    offer.setMarketingMsg(parser.nextTextValue());
                }
                else if ("associatedChannels".equals(name)) {
                    // nextBooleanValue gives null unless the value is true or false.
                    offer.setIsAssociatedChannels(parser.nextBooleanValue());
                }
                else if ("associatedVODs".equals(name)) {
                    offer.setIsAssociatedVODs(parser.nextBooleanValue());
                }
                else if ("isAuthorized".equals(name)) {
                    offer.setIsAuthorized(parser.nextBooleanValue());
                }
                else if ("currencySymbol".equals(name)) {
                    offer.setCurrencySymbol(parser.nextTextValue());
                }

                else if ("products".equals(name)) {
                    token = parser.nextToken();
                    // A products value that is not an array is left for the main loop to step
                    // through. A non-object element ends product reading, and the rest of that
                    // array is stepped over without adding products.
                    if (token == JsonToken.START_ARRAY) {
                        token = parser.nextToken();
                        // Each product's END_OBJECT leaves the parser in the array context, so the
                        // next nextToken yields the next element or END_ARRAY.
                        while (token == JsonToken.START_OBJECT) {
                            DmProduct product = parseProduct(parser, parser.getParsingContext().getParent());
                            offer.products.add(product);
                            token = parser.nextToken();
                        }
                    }
                }

                else if ("media".equals(name)) {
                    token = parser.nextToken();
                    if (token == JsonToken.START_ARRAY) {
                        token = parser.nextToken();
                        while (token == JsonToken.START_OBJECT) {
                            // The media array's context is passed, the same way parseProduct is
                            // called, and the token after the call is read as the next element.
                            DmImage image = ImageParser.getInstance().parse(parser, parser.getParsingContext().getParent());
                            offer.images.add(image);
                            token = parser.nextToken();
                        }
                    }
                }

            }
        } while (true);

        return offer;
    }

    protected DmProduct parseProduct(JsonParser parser, JsonStreamContext context) throws IOException {

        DmProduct product = new DmProduct();

        do {
            JsonToken token = parser.nextToken();
            if ((token == null) || (token == JsonToken.NOT_AVAILABLE))
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            else if (      (token == JsonToken.END_OBJECT)
                        && (parser.getParsingContext().equals(context))
                    )
                break;

            // Unlike parseOffer, there is no parent check here, so a productValue or productName
            // inside a nested object of the product is read too, and the last one seen wins.
            if (token == JsonToken.FIELD_NAME) {
                if ("productValue".equals(parser.getCurrentName()))
                    product.setProductValue(parser.nextTextValue());
                else if ("productName".equals(parser.getCurrentName()))
                    product.setProductName(parser.nextTextValue());
            }
        } while (true);

        return product;
    }
}
