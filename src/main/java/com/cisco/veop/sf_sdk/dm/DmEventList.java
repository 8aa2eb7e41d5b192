/*
 * Holds one page of events with its actions and extra parameters, and moves it to and from JSON
 * with Jackson's streaming API. toJson writes every field in a fixed order. fromJson walks the
 * tokens and picks out only the fields that sit directly in this object, taking events and actions
 * from their pools. fromJson appends to the existing lists and never clears them first, so reset
 * an instance before reusing it for a new page.
 */
package com.cisco.veop.sf_sdk.dm;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lombok.SneakyThrows;

/**
 * A page of events: firstIndex of the page within total, its items and actions.
 */
public final class DmEventList implements Serializable {

    private static final long serialVersionUID = 1L;

    public int firstIndex = 0;

    public int total = 0;

    public final List<DmEvent> items = new ArrayList<>();

    public final List<DmAction> actions = new ArrayList<>();

    /**
     * Not part of equals or hashCode, so two pages that differ only here compare equal.
     */
    public final Map<String, Serializable> extendedParams = new TreeMap<>();

    public final int getFirstIndex() {
        return firstIndex;
    }

    public final void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public final int getTotal() {
        return total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    /**
     * Empties the list; its events and actions go back to their pools.
     */
    public void reset() {
        firstIndex = 0;
        total = 0;
        // Events are recycled before the clear, and the clear keeps the list from still pointing
        // at instances the pool may hand out again.
        DmEvent.recycleInstances(items);
        items.clear();
        DmAction.recycleInstances(actions);
        actions.clear();
        extendedParams.clear();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DmEventList)) {
            return false;
        }
        DmEventList rhs = (DmEventList) obj;
        return firstIndex == rhs.firstIndex && total == rhs.total && items.equals(rhs.items)
                && actions.equals(rhs.actions);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal pages always hash alike. With XOR, a firstIndex
        // of 5 and a total of 5 cancel to 0, just as 0 and 0 do.
        return firstIndex ^ total ^ items.hashCode() ^ actions.hashCode();
    }

    @Override
    public String toString() {
        return "DmEventList: firstIndex: " + firstIndex + ", total: " + total;
    }

    @SneakyThrows
    public static void toJson(DmEventList obj, JsonGenerator jsonGen) {
        jsonGen.writeStartObject();
        jsonGen.writeNumberField("firstIndex", obj.firstIndex);
        jsonGen.writeNumberField("total", obj.total);
        jsonGen.writeArrayFieldStart("items");
        for (DmEvent event : obj.items) {
            DmEvent.toJson(event, jsonGen);
        }
        jsonGen.writeEndArray();
        jsonGen.writeArrayFieldStart("actions");
        for (DmAction action : obj.actions) {
            DmAction.toJson(action, jsonGen);
        }
        jsonGen.writeEndArray();
        // Always writes an "extendedParams" object, which is empty when the map is.
        DmExtendedParams.toJson(obj.extendedParams, jsonGen);
        jsonGen.writeEndObject();
    }

    /**
     * Reads the direct fields of the list object until its END_OBJECT returns to endCtx.
     */
    @SneakyThrows
    public static void fromJson(JsonParser jp, JsonStreamContext endCtx, DmEventList obj) {
        for (;;) {
            JsonToken jt = jp.nextToken();
            // A null token means the input ended before this object's END_OBJECT, and
            // NOT_AVAILABLE means a non-blocking parser has no data yet; both abort the read.
            if (jt == null || jt == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException(jp, "bad JSON");
            }
            // After an END_OBJECT the parsing context is back at the enclosing one, so a match
            // with endCtx means this object itself has closed.
            if (jt == JsonToken.END_OBJECT && jp.getParsingContext().equals(endCtx)) {
                break;
            }
            // A field belongs to this object only if its context's parent is endCtx. Names inside
            // nested objects fail this test and are passed over, along with all value tokens.
            if (jt != JsonToken.FIELD_NAME || !jp.getParsingContext().getParent().equals(endCtx)) {
                continue;
            }
            String fname = jp.getCurrentName();
            if ("firstIndex".equals(fname)) {
                // nextIntValue gives 0 when the value is not an integer token; for example,
                // "total": "57" reads as 0.
                obj.firstIndex = jp.nextIntValue(0);
            } else if ("total".equals(fname)) {
                obj.total = jp.nextIntValue(0);
            } else if ("items".equals(fname)) {
                if (jp.nextToken() == JsonToken.START_ARRAY) {
                    // The loop stops at END_ARRAY or at the first element that is not an object;
                    // the outer loop then passes over any tokens left in the array.
                    while (jp.nextToken() == JsonToken.START_OBJECT) {
                        DmEvent event = DmEvent.obtainInstance();
                        // The array's context is passed as endCtx, so each event reads only up to
                        // its own END_OBJECT. For "items":[{…},{…}], two pooled events are filled
                        // and appended after any already present.
                        DmEvent.fromJson(jp, jp.getParsingContext().getParent(), event);
                        obj.items.add(event);
                    }
                }
            } else if ("actions".equals(fname)) {
                if (jp.nextToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() == JsonToken.START_OBJECT) {
                        DmAction action = DmAction.obtainInstance();
                        DmAction.fromJson(jp, jp.getParsingContext().getParent(), action);
                        obj.actions.add(action);
                    }
                }
            } else if ("extendedParams".equals(fname)) {
                DmExtendedParams.fromJson(jp, obj.extendedParams);
            }
        }
    }
}
