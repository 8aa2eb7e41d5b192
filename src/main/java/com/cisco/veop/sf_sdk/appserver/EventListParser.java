/*
 * Reads a paged list object from a Jackson token stream into a DmEventList. Index and total
 * counters are set directly, while item arrays, links and any other field go to subclass hooks.
 * parse creates a new list and wraps parseEventList, resetting the list and rethrowing on an
 * IOException; parseEventList can also fill a list the caller supplies. After the closing brace
 * the total is raised to at least the number of items read.
 */
package com.cisco.veop.sf_sdk.appserver;

import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public abstract class EventListParser extends JsonParserBase {

    protected EventListParser() {
        super();
    }

    @Override
    public Object generateEmptyObject() {
        return new DmEventList();
    }

    @Override
    public Object parse(JsonParser jp, JsonStreamContext expectedCurrentContext) throws IOException {
        
        DmEventList eventList = new DmEventList();
        try {
            parseEventList(jp, expectedCurrentContext, eventList);
            return eventList;
            
        } catch (IOException ex) {
            eventList.reset();
            throw ex;
        }
    }
    
    public void parseEventList(JsonParser jp, JsonStreamContext expectedCurrentContext, DmEventList eventList)
            throws IOException {

        while (true) {
            JsonToken token = jp.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            }
            // After the list's closing brace Jackson reports the enclosing context again, which
            // marks the end; nested objects close into other contexts.
            if (token == JsonToken.END_OBJECT && jp.getParsingContext().equals(expectedCurrentContext)) {
                break;
            } else if (jp.getParsingContext().getParent().equals(expectedCurrentContext)) {
                if (token == JsonToken.FIELD_NAME) {
                    String fieldName = jp.getCurrentName();
                    
                    // Five alternative names all set the first index. If several appear, the last
                    // one read wins, and a non-integer value gives 0.
                    if ("firstItemIndex".equals(fieldName) 
                            || "currentIndex".equals(fieldName)
                            || "firstChannelIndex".equals(fieldName)
                            || "firstAssetIndex".equals(fieldName)
                            || "focusedItemIndex".equals(fieldName)) {
                        eventList.setFirstIndex(jp.nextIntValue(0));
                    } else if ("total".equals(fieldName) || "totalCount".equals(fieldName)) {
                        eventList.setTotal(jp.nextIntValue(0));
                    } else if ("items".equals(fieldName) 
                            || "events".equals(fieldName)
                            || "assets".equals(fieldName)
                            || "channels".equals(fieldName)
                            || "contentList".equals(fieldName)
                            || "content".equals(fieldName)) {
                        jp.nextToken();
                        parseItems(jp, jp.getParsingContext().getParent(), eventList);
                    } else if ("links".equals(fieldName) || "prefetchActions".equals(fieldName)) {
                        jp.nextToken();
                        parseLinks(jp, jp.getParsingContext().getParent(), eventList);
                    } else {
                        // Unlike the other branches, the parser is left on the field name, so
                        // parseField must read the value itself.
                        parseField(jp, jp.getParsingContext().getParent(), eventList);
                    }
                }
            }
        }
        
        // A missing or smaller total is corrected. For example, no "total" field (0) with 20 items
        // gives a total of 20, while total 100 with 20 items stays 100.
        if (eventList.items.size() > eventList.getTotal()) {
            eventList.setTotal(eventList.items.size());
        }
    }

    protected abstract void parseLinks(JsonParser jp, JsonStreamContext expectedCurrentContext, DmEventList eventList)
            throws JsonParseException;

    public abstract void parseItems(JsonParser jp, JsonStreamContext expectedCurrentContext, DmEventList eventList)
            throws IOException;

    public abstract void parseField(JsonParser jp, JsonStreamContext expectedCurrentContext, DmEventList eventList);
}
