/*
 * Turns app server replies into the SDK's Dm objects using Jackson's streaming parser. parseEvent
 * is the core: Event returns its result directly, EventList and Channel reach it through
 * parseEventArray, and ChannelList drives Channel once per channel. Every reader follows one
 * contract: it starts on the value's start token, receives the parent of that value's context, and
 * returns when a closing token brings the parser back to that context. Because of this, nested
 * values never end a loop early. Fields these replies don't use are skipped whole.
 */
package com.cisco.veop.sf_sdk.appserver.api;

import com.cisco.veop.sf_sdk.appserver.ActionParser;
import com.cisco.veop.sf_sdk.appserver.ChannelParser;
import com.cisco.veop.sf_sdk.appserver.ClassificationParser;
import com.cisco.veop.sf_sdk.appserver.EventListParser;
import com.cisco.veop.sf_sdk.appserver.GenreListParser;
import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.dm.DmOffer;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

/**
 * The concrete readers of the app server's replies, built on the SDK's abstract parsers.
 * An event is {"id","title","channelId","type","source","startTime","startDateTime" (ISO 8601),"duration" (ms),
 * "purchases":{"offers":[..]},"images":[..],"extendedParams":{"IS_ENTITLED":true,..}}; each extended param is kept under
 * "EVENT_EXTENDED_PARAMS_" + its name. A channel list is {"firstChannelIndex","total","channels":[..]}.
 */
class ReplyParsers {

    /**
     * Prefixes every extended param key, including the key the purchase offers are stored under.
     */
    static final String EVENT_PARAMS_PREFIX = "EVENT_EXTENDED_PARAMS_";

    // extended params read as Long; other whole numbers are Integers
    private static final Set<String> LONG_PARAMS = new HashSet<String>(Arrays.asList("LAST_PLAY_POSITION", "ASSET_EXPIRATION_DATE"));

    /**
     * Reads one event object; the parser is on its START_OBJECT and context is the parent of the
     * object's context.
     */
    @SuppressWarnings("unchecked")
    static DmEvent parseEvent(JsonParser jp, JsonStreamContext context) throws IOException {
        DmEvent event = DmEvent.obtainInstance();
        while (true) {
            JsonToken token = jp.nextToken();
            // A null token means the input ended inside the event; NOT_AVAILABLE, meaning no data
            // yet, is treated the same way.
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException(jp, "bad JSON");
            }
            // After END_OBJECT the parser's context is the one the object lived in. A match with
            // context therefore means this event has closed, not a nested object.
            if (token == JsonToken.END_OBJECT && jp.getParsingContext().equals(context)) {
                return event;
            }
            // On a field name the current context is the enclosing object's. Its parent equals
            // context only for this event's own fields, so names inside nested values that a
            // branch did not consume are passed over.
            if (token != JsonToken.FIELD_NAME || !jp.getParsingContext().getParent().equals(context)) {
                continue;
            }
            String name = jp.getCurrentName();
            if ("id".equals(name)) {
                // nextTextValue gives null when the value is not a string.
                event.id = jp.nextTextValue();
            } else if ("title".equals(name)) {
                event.title = jp.nextTextValue();
            } else if ("channelId".equals(name)) {
                event.channelId = jp.nextTextValue();
            } else if ("type".equals(name)) {
                event.type = jp.nextTextValue();
            } else if ("source".equals(name)) {
                event.source = jp.nextTextValue();
            } else if ("startTime".equals(name)) {
                // A value that is not an integer gives 0.
                event.startTime = jp.nextLongValue(0L);
            } else if ("startDateTime".equals(name)) {
                event.startDateTime = jp.nextTextValue();
            } else if ("duration".equals(name)) {
                event.duration = jp.nextLongValue(0L);
            } else if ("purchases".equals(name)) {
                // Steps onto the value first so the offer list parser starts on its start token.
                // The parsed DmOffers are then turned into an OfferList.
                jp.nextToken();
                List<DmOffer> offers = (List<DmOffer>) OfferListParser.getInstance().parse(jp, jp.getParsingContext().getParent());
                event.extendedParams.put(EVENT_PARAMS_PREFIX + "PURCHASES", PurchaseOffers.fromOffers(offers));
            } else if ("extendedParams".equals(name)) {
                jp.nextToken();
                parseParams(jp, event.extendedParams);
            } else if ("images".equals(name)) {
                jp.nextToken();
                parseImages(jp, event.images);
            } else {
                jp.nextToken();
                // For an unknown field, step onto its value and skip it; skipChildren passes over
                // a whole object or array and does nothing on a scalar.
                jp.skipChildren();
            }
        }
    }

    /**
     * Copies an extendedParams object into params with each key prefixed, starting on the value's
     * first token. Booleans, strings, whole numbers and arrays are kept; floats, nulls and nested
     * objects leave no entry. A repeated key, or one equal to a key already in the map such as
     * PURCHASES, keeps whichever value is written last.
     */
    private static void parseParams(JsonParser jp, Map<String, Serializable> params) throws IOException {
        // Anything other than an object is skipped whole and adds nothing.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return;
        }
        while (jp.nextToken() == JsonToken.FIELD_NAME) {
            String name = jp.getCurrentName();
            JsonToken value = jp.nextToken();
            Serializable param = null;
            if (value == JsonToken.VALUE_TRUE || value == JsonToken.VALUE_FALSE) {
                param = jp.getBooleanValue();
            } else if (value == JsonToken.VALUE_NUMBER_INT) {
                long number = jp.getLongValue();
                // Listed names and values outside int range stay Long; all others become Integer.
                // LAST_PLAY_POSITION 5 gives 5L, OTHER 5 gives 5, and OTHER 3000000000 gives a
                // Long because casting it to int changes it.
                param = (LONG_PARAMS.contains(name) || number != (int) number) ? (Serializable) number : (Serializable) (int) number;
            } else if (value == JsonToken.VALUE_STRING) {
                param = jp.getText();
            } else if (value == JsonToken.START_ARRAY) {
                ArrayList<String> texts = new ArrayList<String>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is stored as its text, so [1,"a"] gives ["1","a"]. An object or
                    // array element is stored as its opening token's text and then skipped.
                    texts.add(jp.getText());
                    jp.skipChildren();
                }
                param = texts;
            } else {
                jp.skipChildren();
            }
            if (param != null) {
                params.put(EVENT_PARAMS_PREFIX + name, param);
            }
        }
    }

    /**
     * Reads an images array into the given list, one DmImage per object via ImageParser. The loop
     * stops at the closing bracket or at the first element that is not an object.
     */
    private static void parseImages(JsonParser jp, List<DmImage> images) throws IOException {
        if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
            jp.skipChildren();
            return;
        }
        while (jp.nextToken() == JsonToken.START_OBJECT) {
            images.add(ImageParser.getInstance().parse(jp, jp.getParsingContext().getParent()));
        }
    }

    /**
     * Reads an events array into the given list the same way, with each object going through
     * parseEvent.
     */
    private static void parseEventArray(JsonParser jp, List<DmEvent> events) throws IOException {
        if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
            jp.skipChildren();
            return;
        }
        while (jp.nextToken() == JsonToken.START_OBJECT) {
            events.add(parseEvent(jp, jp.getParsingContext().getParent()));
        }
    }

    /**
     * A reply of one event object.
     */
    static class Event extends JsonParserBase {

        @Override
        public Object generateEmptyObject() {
            return DmEvent.obtainInstance();
        }

        @Override
        public Object parse(JsonParser jp, JsonStreamContext context) throws IOException {
            return parseEvent(jp, context);
        }
    }

    static class EventList extends EventListParser {

        @Override
        protected void parseLinks(JsonParser jp, JsonStreamContext context, DmEventList eventList) {
            // Links are not used, so the value is skipped whole.
            skip(jp);
        }

        @Override
        public void parseItems(JsonParser jp, JsonStreamContext context, DmEventList eventList) throws IOException {
            // Events go through parseEventArray, so they get the same field handling as a single
            // event reply.
            parseEventArray(jp, eventList.items);
        }

        @Override
        public void parseField(JsonParser jp, JsonStreamContext context, DmEventList eventList) {
            // on the field's name: step onto its value and past it
            next(jp);
            skip(jp);
        }
    }

    static class Channel extends ChannelParser {

        @Override
        public Object parse(JsonParser jp, JsonStreamContext context) throws IOException {
            // Delegates to the inherited parseChannel, the same entry point ChannelList uses for
            // each array element.
            return parseChannel(jp, context);
        }

        @Override
        protected void parseLinks(JsonParser jp, JsonStreamContext context, DmChannel channel) {
            skip(jp);
        }

        @Override
        protected void parseEvents(JsonParser jp, JsonStreamContext context, DmChannel channel) throws IOException {
            parseEventArray(jp, channel.events.items);
            // Sets the total to the number of events actually read, for example 3 for a
            // three-element array, replacing any earlier value.
            channel.events.setTotal(channel.events.items.size());
        }

        @Override
        protected void parseOtherField(String fieldName, JsonParser jp, JsonStreamContext context, DmChannel channel) {
            skip(jp);
        }

        @Override
        @SneakyThrows
        protected void parseLogos(JsonParser jp, JsonStreamContext context, DmChannel channel) {
            // @SneakyThrows lets parseImages' IOException escape a method that declares none;
            // logos end up in the channel's images list.
            parseImages(jp, channel.images);
        }
    }

    static class ChannelList extends JsonParserBase {

        /**
         * One Channel reader, reused for every channel in the list.
         */
        private final Channel channelParser = new Channel();

        @Override
        public Object generateEmptyObject() {
            return new DmChannelList();
        }

        @Override
        public Object parse(JsonParser jp, JsonStreamContext context) throws IOException {
            DmChannelList list = new DmChannelList();
            while (true) {
                JsonToken token = jp.nextToken();
                if (token == null || token == JsonToken.NOT_AVAILABLE) {
                    throw new JsonParseException(jp, "bad JSON");
                }
                if (token == JsonToken.END_OBJECT && jp.getParsingContext().equals(context)) {
                    break;
                }
                if (token != JsonToken.FIELD_NAME || !jp.getParsingContext().getParent().equals(context)) {
                    continue;
                }
                String name = jp.getCurrentName();
                if ("firstChannelIndex".equals(name)) {
                    list.setFirstIndex(jp.nextIntValue(0));
                } else if ("total".equals(name)) {
                    list.setTotal(jp.nextIntValue(0));
                } else if ("channels".equals(name) && jp.nextToken() == JsonToken.START_ARRAY) {
                    // Reads each channel object with parseChannel until the closing bracket.
                    while (jp.nextToken() == JsonToken.START_OBJECT) {
                        list.items.add(channelParser.parseChannel(jp, jp.getParsingContext().getParent()));
                    }
                } else {
                    // For channels, the nextToken in the condition above has already moved onto
                    // the value even though the test failed, so stepping again would skip the
                    // wrong token. For other names, this steps onto the value.
                    if (!"channels".equals(name)) {
                        jp.nextToken();
                    }
                    jp.skipChildren();
                }
            }
            // Raises the total to the number of channels read when the reply's total is smaller or
            // absent: total 0 with 12 channels gives 12, while total 50 with 12 channels stays 50.
            if (list.items.size() > list.getTotal()) {
                list.setTotal(list.items.size());
            }
            return list;
        }
    }

    /**
     * A classification with its child classifications under "categories".
     */
    static class Classification extends ClassificationParser {

        /**
         * A shared action reader that skips every field handed to its parseField.
         */
        private static final ActionParser ACTION_PARSER = new ActionParser() {
            @Override
            protected void parseField(String fieldName, JsonParser parser, JsonStreamContext context, DmAction action) {
                skip(parser);
            }
        };

        @Override
        protected void parseItems(JsonParser jp, JsonStreamContext context, DmStoreClassification result) throws IOException {
            // Items are not used; skipChildren passes over them whole.
            jp.skipChildren();
        }

        /**
         * "contentDataModel" (e.g. "recommendationGroups") and the "actions" ({"type","href"}) that
         * AppCache reads; other fields are skipped.
         */
        @Override
        protected void parseField(String fieldName, JsonParser jp, JsonStreamContext context, DmStoreClassification result) throws IOException {
            if ("contentDataModel".equals(fieldName)) {
                // Stores the current token's text, so the parser is expected to be on the value
                // when this is called.
                result.extendedParams.put("STORE_CLASSIFICATION_EXTENDED_PARAMS_CONTENT_DATAMODEL", jp.getText());
            } else if ("actions".equals(fieldName) && jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() == JsonToken.START_OBJECT) {
                    // Reads each action object through ACTION_PARSER until the closing bracket. An
                    // actions value that is not an array falls through to the skip below.
                    result.actions.add((DmAction) ACTION_PARSER.parse(jp, jp.getParsingContext().getParent()));
                }
            } else {
                jp.skipChildren();
            }
        }

        @Override
        protected void parseCategories(JsonParser jp, JsonStreamContext context, DmStoreClassification result) throws IOException {
            if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
                jp.skipChildren();
                return;
            }
            while (jp.nextToken() == JsonToken.START_OBJECT) {
                // Each category is read by this same parser, so categories nest to any depth, each
                // becoming a child DmStoreClassification.
                result.classifications.items.add((DmStoreClassification) parse(jp, jp.getParsingContext().getParent()));
            }
        }

        @Override
        protected void parseLinks(JsonParser jp, JsonStreamContext context, DmStoreClassification result) {
            skip(jp);
        }
    }

    static class GenreList extends GenreListParser {
    }

    @SneakyThrows
    private static void skip(JsonParser jp) {
        jp.skipChildren();
    }

    @SneakyThrows
    private static void next(JsonParser jp) {
        jp.nextToken();
    }
}
