/*
 * Parses a UX screen reply in one streaming pass into a ScreenData. load walks the top-level
 * fields: scalars are set directly, links and the menu item go through the Dm fromJson readers,
 * and each embedded entry goes to readEmbedded, which picks a typed reader by key or falls back to
 * Jackson's untyped mapping. Every branch must leave the parser on the last token of the value it
 * read, because the loop then moves straight to the next field name.
 */
package com.cisco.veop.sf_sdk.appserver.ux_api;

import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;
import com.cisco.veop.sf_sdk.dm.DmMenuItemList;
import com.cisco.veop.sf_sdk.util.JsonFactoryHolder;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a UX screen document, the JSON the UX API serves and the TLC markups render:
 * {"name", "title", "subtitle", "label", "uiDirection", "flags", "links": [action],
 * "menuItem": {menu item}, "embedded": {key: value}}. Embedded values under the UxKeys keys become
 * their Dm objects (events, channel list, menu item lists, action, streaming session); any other
 * value is kept as the plain map, list or scalar.
 */
public final class UxAppServerCommon {

    /**
     * Only static methods; no instances are made.
     */
    private UxAppServerCommon() {
    }

    /**
     * Reads the document into screen (a new ScreenData when null); a key (UxKeys.screenKey) names
     * the screen, else the document's own name does. Malformed JSON throws JsonParseException.
     */
    public static ScreenData load(InputStream in, String key, ScreenData screen) throws IOException {
        // A given ScreenData is added to, not cleared: only fields present in the document are
        // set, links are appended, and embedded entries are added or replaced.
        if (screen == null) {
            screen = new ScreenData();
        }
        try (JsonParser jp = JsonFactoryHolder.getFactory().createParser(in)) {
            if (jp.nextToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "bad JSON");
            }
            // each field's value is read whole, so every FIELD_NAME seen here is a top-level one
            for (JsonToken token = jp.nextToken(); token != JsonToken.END_OBJECT; token = jp.nextToken()) {
                if (token != JsonToken.FIELD_NAME) {
                    // Any top-level token other than a field name is malformed, including the null
                    // of a stream that ends before the closing brace.
                    throw new JsonParseException(jp, "bad JSON");
                }
                String name = jp.getCurrentName();
                if ("name".equals(name)) {
                    screen.setName(jp.nextTextValue());
                } else if ("title".equals(name)) {
                    screen.setTitle(jp.nextTextValue());
                } else if ("subtitle".equals(name)) {
                    screen.setSubtitle(jp.nextTextValue());
                } else if ("label".equals(name)) {
                    screen.setLabel(jp.nextTextValue());
                } else if ("uiDirection".equals(name)) {
                    screen.setUiDirection(jp.nextTextValue());
                } else if ("flags".equals(name)) {
                    // A value that is not an integer gives 0.
                    screen.setFlags(jp.nextIntValue(0));
                } else if ("links".equals(name)) {
                    if (jp.nextToken() == JsonToken.START_ARRAY) {
                        // Reads each action object into a fresh DmAction until the closing
                        // bracket.
                        while (jp.nextToken() == JsonToken.START_OBJECT) {
                            DmAction action = DmAction.obtainInstance();
                            DmAction.fromJson(jp, jp.getParsingContext().getParent(), action);
                            screen.links.add(action);
                        }
                    }
                } else if ("menuItem".equals(name)) {
                    if (jp.nextToken() == JsonToken.START_OBJECT) {
                        // Fills the existing screen.menuItem in place rather than replacing it.
                        DmMenuItem.fromJson(jp, jp.getParsingContext().getParent(), screen.menuItem);
                    }
                } else if ("embedded".equals(name)) {
                    if (jp.nextToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() == JsonToken.FIELD_NAME) {
                            String entry = jp.getCurrentName();
                            // Steps onto the entry's value, where readEmbedded expects to start; a
                            // repeated key replaces the earlier value.
                            jp.nextToken();
                            screen.embedded.put(entry, readEmbedded(jp, entry));
                        }
                    }
                } else {
                    // For an unknown field, step onto the value and skip it whole, nested objects
                    // and arrays included.
                    jp.nextToken();
                    jp.skipChildren();
                }
            }
        }
        if (key != null) {
            // The key's last path segment replaces the document's name, whatever order the fields
            // came in. "screens/home" gives "home", and a key without '/' is used whole because
            // lastIndexOf gives -1.
            screen.setName(key.substring(key.lastIndexOf('/') + 1));
        }
        return screen;
    }

    // the parser is on the value's first token
    private static Object readEmbedded(JsonParser jp, String key) throws IOException {
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            // Arrays and scalars go straight to Jackson's untyped mapping, giving a list, string,
            // number, boolean or null.
            return JsonFactoryHolder.getObjectMapper().readValue(jp, Object.class);
        }
        if (UxKeys.EVENTS.equals(key)) {
            DmEventList events = new DmEventList();
            // Each typed reader gets the parent of the object's context, the one its closing brace
            // returns to.
            DmEventList.fromJson(jp, jp.getParsingContext().getParent(), events);
            return events;
        } else if (UxKeys.CHANNEL_LIST.equals(key)) {
            DmChannelList channels = new DmChannelList();
            DmChannelList.fromJson(jp, jp.getParsingContext().getParent(), channels);
            return channels;
        } else if (UxKeys.MENU_ITEMS.equals(key) || UxKeys.MENU_ITEM_LIST.equals(key)
                || UxKeys.STORYLINE_LABELS.equals(key) || UxKeys.LOCAL_CHANNELS_MENU_ITEMS.equals(key)) {
            DmMenuItemList items = new DmMenuItemList();
            DmMenuItemList.fromJson(jp, jp.getParsingContext().getParent(), items);
            return items;
        } else if (UxKeys.ACTION.equals(key)) {
            DmAction action = DmAction.obtainInstance();
            DmAction.fromJson(jp, jp.getParsingContext().getParent(), action);
            return action;
        } else if (UxKeys.STREAMING_SESSION.equals(key)) {
            return StreamingSessionParser.getInstance().parse(jp, jp.getParsingContext().getParent());
        }
        // An object under any other key becomes a plain map of its fields.
        return JsonFactoryHolder.getObjectMapper().readValue(jp, Object.class);
    }
}
