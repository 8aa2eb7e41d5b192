/*
 * Builds a tree of DmMenuItem objects from a Jackson token stream. parse reads one menu object,
 * setting flags, id, title and type. It recurses through parseItemArray for item arrays, given
 * directly or inside a "children" object, and through a nested "guideGenreList" object that takes
 * the item's place. Links and unrecognised fields go to subclass hooks, and a UI_FunctionArguments
 * string is itself parsed as JSON into the item's argument map. An item without an id takes its
 * title as id, and on an IOException the item being built is passed to recycleInstance before the
 * exception is rethrown.
 */
package com.cisco.veop.sf_sdk.appserver;

import android.text.TextUtils;

import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;
import com.cisco.veop.sf_sdk.util.GlyphUtils;
import com.cisco.veop.sf_sdk.util.Logger;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MenuItemParser extends JsonParserBase {

    protected MenuItemParser() {
        super();
    }

    @Override
    public Object generateEmptyObject() {
        return DmMenuItem.obtainInstance();
    }
    
    @Override
    public Object parse(JsonParser jp, JsonStreamContext expectedCurrentContext) throws IOException {

        // Comes from obtainInstance; it reaches the caller only on a normal return.
        DmMenuItem dmMenuItem = DmMenuItem.obtainInstance();
        try {
            while (true) {
                JsonToken token = jp.nextToken();

                if (token == null || token == JsonToken.NOT_AVAILABLE) {
                    throw new JsonParseException("bad JSON", jp.getCurrentLocation());
                }

                // The closing brace of this item puts Jackson back in the enclosing context, which
                // the caller passed in; nested closing braces do not match it.
                if (token == JsonToken.END_OBJECT && jp.getParsingContext().equals(expectedCurrentContext)) {
                    break;
                } else if (jp.getParsingContext().getParent().equals(expectedCurrentContext)) {
                    if (token == JsonToken.FIELD_NAME) {

                        String fieldName = jp.getCurrentName();

                        if ("selected".equals(fieldName)) {
                            dmMenuItem.setIsSelected(jp.nextBooleanValue());
                        } else if ("centered".equals(fieldName)) {
                            dmMenuItem.setIsCentered(jp.nextBooleanValue());
                        } else if ("id".equals(fieldName)) {
                            dmMenuItem.setId(jp.nextTextValue());
                        } else if ("title".equals(fieldName)) {
                            dmMenuItem.setTitle(jp.nextTextValue());
                            // nextTextValue gives null for a non-string value, so formatting is
                            // only applied to real text.
                            if (dmMenuItem.getTitle() != null) {
                                dmMenuItem.setTitle(GlyphUtils.formatText(dmMenuItem.getTitle()));
                            }
                        } else if ("type".equals(fieldName)) {
                            dmMenuItem.setType(jp.nextTextValue());
                        } else if ("links".equals(fieldName)) {
                            jp.nextToken();
                            parseLinks(jp, jp.getParsingContext().getParent(), dmMenuItem);
                        } else if ("items".equals(fieldName) || "menuItems".equals(fieldName)) {
                            // Only an array is read. Any other value's inner fields are not direct
                            // members of this item, so the loop skips them.
                            if (jp.nextToken() == JsonToken.START_ARRAY) {
                                parseItemArray(jp, jp.getParsingContext().getParent(), dmMenuItem);
                            }
                        } else if ("guideGenreList".equals(fieldName)) {
                            if (jp.nextToken() == JsonToken.START_OBJECT) {
                                // a nested object replaces the item being parsed; the rest of
                                // this object is still read, into the replacement
                                DmMenuItem replacement = (DmMenuItem) parse(jp, jp.getParsingContext().getParent());
                                // Anything already set on the original item, such as an id or
                                // title read earlier, is dropped along with it here.
                                DmMenuItem.recycleInstance(dmMenuItem);
                                dmMenuItem = replacement;
                            } 
                        } else if ("children".equals(fieldName)) {
                            // No token is consumed first: parseChildren reads the value's start
                            // token itself.
                            parseChildren(jp, jp.getParsingContext().getParent(), dmMenuItem);
                        } else if ("UI_FunctionName".equals(fieldName)) {
                            dmMenuItem.uiFunctionName = jp.nextTextValue();
                        } else if ("UI_FunctionArguments".equals(fieldName)) {
                            String functionArugments = jp.nextTextValue();

                            if (functionArugments != null) {
                                try {
                                    // The field holds JSON as a string. Each top-level key is
                                    // copied into uiFunctionArguments with its org.json value, so
                                    // the text {"mode":2} stores key mode with the Integer 2.
                                    JSONObject jObject = new JSONObject(functionArugments);
                                    if (jObject.names() != null) {
                                        for (int i = 0; i < jObject.names().length(); i++) {
                                            String name = (String) jObject.names().get(i);
                                            Object value = jObject.get(name);
                                            dmMenuItem.uiFunctionArguments.put(name, value);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed argument string is only logged; the item keeps
                                    // whatever arguments it had and parsing carries on.
                                    Logger.log(
                                            "DmMenuItemParser", 
                                            "parse", 
                                            "DmMenuItemParser", 
                                            "", 
                                            "", 
                                            "Error in passing UI_FunctionArguments: " + functionArugments
                                                + ", " + e.getMessage());
                                }
                            }
                        } else {
                            jp.nextToken();
                            parseField(fieldName, jp, jp.getParsingContext().getParent(), dmMenuItem);
                        }
                    }
                }
            }
            // Runs after the closing brace, so field order does not matter: an item with a title
            // but no id gets its title, as stored after GlyphUtils formatting, as its id.
            if (TextUtils.isEmpty(dmMenuItem.getId())) {
                dmMenuItem.setId(dmMenuItem.getTitle());
            }
        } catch (IOException ex) {
            DmMenuItem.recycleInstance(dmMenuItem);
            throw ex;
        }

        return dmMenuItem;
    }

    protected abstract void parseLinks(JsonParser jp, JsonStreamContext expectedCurrentContext, DmMenuItem dmAppContainer) 
            throws JsonParseException;
    
    protected void parseChildren(JsonParser jp, JsonStreamContext expectedCurrentContext, DmMenuItem dmAppContainer)
            throws IOException {
        
        JsonToken token = jp.nextToken();
        // Children are read only from an object whose first field is items or menuItems. The
        // object's other fields are left to the calling loop, which skips them because they are
        // nested.
        if (token == JsonToken.START_OBJECT && (token = jp.nextToken()) == JsonToken.FIELD_NAME) {
            String fieldName = jp.getCurrentName();

            if ("items".equals(fieldName) || "menuItems".equals(fieldName)) {
                if (jp.nextToken() == JsonToken.START_ARRAY) {
                    parseItemArray(jp, jp.getParsingContext().getParent(), dmAppContainer);
                }
            } 
        }
    }

    protected abstract void parseField(String fieldName, JsonParser jp, JsonStreamContext expectedCurrentContext, DmMenuItem dmAppContainer)
            throws JsonParseException;
    
    /**
     * Expects the parser on START_ARRAY. Each element is read by parse with the array's context as
     * the stop point, and the loop ends when the token after an element is END_ARRAY, so an empty
     * array adds nothing.
     */
    public void parseItemArray(JsonParser jp, JsonStreamContext expectedCurrentContext, DmMenuItem dmAppContainer) 
            throws IOException {
        
        JsonToken token = jp.nextToken();
        
        while (token != JsonToken.END_ARRAY) {
            DmMenuItem appContainer = (DmMenuItem) parse(jp, jp.getParsingContext().getParent());
            dmAppContainer.items.add(appContainer);

            token = jp.nextToken();
        }
    }

    public static String lastParsedName = null;
}
