package com.cisco.veop.sf_sdk.dm;

import com.cisco.veop.sf_sdk.util.JsonFactoryHolder;
import com.cisco.veop.sf_sdk.util.ObjectCloner;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * DataModel class representing a menu item list object. This is a JSON
 * compatible object and supports JSON marshalling and unmarshalling.
 *
 * <p>See {@link #toJson(DmMenuItemList)} and {@link #fromJson(String)}
 *
 * <p>Deep copies are supported via {@link #deepCopy()}. Shallow copies are supported via
 * {@link #shallowCopy()} and {@link #shallowCopy(DmMenuItemList, DmMenuItemList)}
 */
public final class DmMenuItemList implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * The first index of this menu's elements, relative to the total number of items.
     */
    public int firstIndex = 0;

    /**
     * The total number of elements.
     */
    public int total = 0;

    /**
     * List of menu items packaged in this menu item list.
     */
    public final List<DmMenuItem> items = new ArrayList<DmMenuItem>();

    /**
     * A list of actions packaged in this menu item list
     */
    public final List<DmAction> actions = new ArrayList<DmAction>();

    /**
     * A map containing additional content-specific items
     */
    public final Map<String, Serializable> extendedParams = new TreeMap<String, Serializable>();

    /**
     * Copies the values from one instance to another. This is <b>not</b>
     * a deep copy.
     *
     * This function uses the reset function on the destination list
     * then copies from the source list.
     *
     * Passing in a null source is equivalent to making a call
     * to reset . If the destination is null then nothing is changed.
     *
     * @param copyFrom  An instance of {@link DmMenuItemList}, the instance
     *                  containing the values to copy.
     * @param copyTo    An instance of {@link DmMenuItemList}, destination for
     *                  the values to be copied.
     */
    public static void shallowCopy(DmMenuItemList copyFrom, DmMenuItemList copyTo)
    {
        if (copyTo == null) {
            return;
        }

        // The destination is always cleared first, even when the source is null, so the old
        // contents are never merged with the new ones.
        copyTo.reset();

        if (copyFrom == null) {
            return;
        }

        copyTo.setFirstIndex(copyFrom.getFirstIndex());
        copyTo.setTotal(copyFrom.getTotal());
        // The item, action and parameter objects are shared with the source and not copied;
        // resetting one list later recycles objects the other still refers to.
        copyTo.items.addAll(copyFrom.items);
        copyTo.actions.addAll(copyFrom.actions);
        copyTo.extendedParams.putAll(copyFrom.extendedParams);
    }

    /**
     * Make a shallow copy of this object.
     *
     * @return  The new shallow copy.
     *
     * @see #shallowCopy(DmMenuItemList, DmMenuItemList)
     */
    public DmMenuItemList shallowCopy()
    {
        // This builds a new instance and does not call reset, because a new list has no pooled
        // items to give back.
        DmMenuItemList copyTo = new DmMenuItemList();
        copyTo.setFirstIndex(this.firstIndex);
        copyTo.setTotal(this.total);
        copyTo.items.addAll(this.items);
        copyTo.actions.addAll(this.actions);
        copyTo.extendedParams.putAll(this.extendedParams);
        return copyTo;
    }

    /**
     * Makes a deep copy of this object.
     */
    public DmMenuItemList deepCopy()
    {
        // Every action and extended parameter has to be serializable for this copy to work; the
        // items are copied by their own deepCopy.
        DmMenuItemList withoutItems = shallowCopy();
        withoutItems.items.clear();
        DmMenuItemList copy = (DmMenuItemList) ObjectCloner.deepCopy(withoutItems);
        for (DmMenuItem item : items) {
            copy.items.add(item.deepCopy());
        }
        return copy;
    }

    /**
     * Reset all containers and values to their default state. The the list of
     * {@link #items} and {@link #actions} is returned to the pool for reuse.
     *
     * @see DmAction#recycleInstances(List)
     * @see DmMenuItem#recycleInstances(List)
     */
    public void reset()
    {
        this.firstIndex = 0;
        this.total = 0;
        // Pooled instances are recycled before the list is cleared so that they still have a
        // reference to be handed back.
        DmMenuItem.recycleInstances(this.items);
        this.items.clear();
        DmAction.recycleInstances(this.actions);
        this.actions.clear();
        // Extended parameters are not pooled and are simply dropped.
        this.extendedParams.clear();
    }

    @Override
    public boolean equals(Object other)
    {
        boolean equal = false;

        if(other == this){
            equal = true;
        }
        else if(other != null && other instanceof DmMenuItemList)
        {
            DmMenuItemList otherEvtList = (DmMenuItemList)other;

            // Equality compares indexes, totals, items and actions; extendedParams take no part,
            // so two lists that differ only there are equal.
            equal = this.firstIndex == otherEvtList.getFirstIndex() &&
                    this.total == otherEvtList.getTotal() &&
                    this.items.equals(otherEvtList.items) &&
                    this.actions.equals(otherEvtList.actions);
        }

        return equal;
    }

    @Override
    public int hashCode()
    {
        // The hash uses the same fields as equals, so equal lists always have equal hashes.
        int hash =  this.firstIndex ^ this.total ^
                this.items.hashCode() ^
                this.actions.hashCode();

        return hash;
    }

    @Override
    public String toString()
    {
        // Only the counters are printed; items and actions are left out of the text.
        return "DmMenuItemList: firstIndex: "+this.firstIndex + ", total: "+this.total;
    }



    //
    // JSON Marshalling
    //

    /**
     * @param dm The list to marshal.
     * @return The JSON representation of the given list.
     */
    @SneakyThrows
    public static String toJson(DmMenuItemList dm) {
        StringWriter w = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.getFactory().createGenerator(w);
        toJson(dm, g);
        g.close();
        g.flush();
        return w.toString();
    }


    /**
     * Serializes the given list to the provided {@code JsonGenerator} instance.
     *
     * @param g The JsonGenerator object to be used to serialize this
     *          structure. It is assumed that the key is defined for the object
     *          to be added to, or it is an array
     */
    @SneakyThrows
    public static void toJson(DmMenuItemList dm, JsonGenerator g) {
        // Field order is firstIndex, total, items, actions, extendedParams; fromJson matches by
        // name, so it does not depend on this order.
        g.writeStartObject();
            g.writeNumberField("firstIndex",    dm.getFirstIndex());
            g.writeNumberField("total",         dm.getTotal());
            g.writeArrayFieldStart("items");
                for (DmMenuItem o : dm.items) {
                    DmMenuItem.toJson(o, g);
                }
            g.writeEndArray();

            g.writeArrayFieldStart("actions");
                for(DmAction a:dm.actions)
                {
                    DmAction.toJson(a, g);
                }
            g.writeEndArray();

            g.writeObjectFieldStart("extendedParams");
            for (Map.Entry<String, Serializable> entry : dm.extendedParams.entrySet())
            {
                // Each value is written as a string field; entries whose value yields null are
                // left out of the output.
                final String s = ObjectCloner.serializeToString(entry.getValue());
                if (s != null)
                {
                    g.writeStringField(entry.getKey(), s);
                }
            }
            g.writeEndObject();
        g.writeEndObject();
    }

    /**
     * Create a {@link DmMenuItemList} object from the provided JSON data.
     *
     * @param json  String containing JSON marshalled object data.
     * @return A data structure updated from the provided JSON.
     */
    @SneakyThrows
    public static DmMenuItemList fromJson(String json) {
        DmMenuItemList retval = null;

        JsonParser p;
        try {
            final JsonFactory jsonFactory = JsonFactoryHolder.getFactory();
            p = jsonFactory.createParser(json);
            // The top-level value must be an object; anything else, including an empty document,
            // raises JsonParseException.
            if (p.nextToken() == JsonToken.START_OBJECT){
                retval = new DmMenuItemList();
                // Parsing starts with the parser already on START_OBJECT, so the parent context
                // marks the level whose END_OBJECT ends this list.
                fromJson(p, p.getParsingContext().getParent(), retval);
            }
            else {
                throw new JsonParseException("Bad json data: " + json,
                        p.getCurrentLocation());
            }
        } catch (IOException e) {
            throw e;
        }

        return retval;
    }

    /**
     * Parse the JSON data using the provided {@code JsonParser}.
     *
     * @param p             The JsonParser object to parse data from.
     * @param structNesting The current nesting level of this structure, required
     *                      to determine at which level the matching closing bracket will appear.
     * @param curMenuItemList          An allocated MenuItemList.
     */
    @SneakyThrows
    public static void fromJson(JsonParser p, JsonStreamContext structNesting, DmMenuItemList curMenuItemList) {
        JsonToken curToken;
        String curName;

        for(;;)
        {
            curToken = p.nextToken();
            // A null token means input ended before this object was closed, so truncated JSON
            // fails instead of returning a partly filled list.
            if (curToken == null || curToken == JsonToken.NOT_AVAILABLE)
            {
                throw new JsonParseException("bad JSON", p.getCurrentLocation());
            }
            // The loop ends only on the closing brace at the starting nesting level; closing
            // braces of nested objects pass through because their context differs.
            if (curToken == JsonToken.END_OBJECT
                    && p.getParsingContext().equals(structNesting))
            {
                break;
            }

            // Only tokens whose enclosing object is this list's own object are read, so fields
            // with the same names inside nested items, actions or extendedParams never reach this
            // level.
            if (p.getParsingContext().getParent().equals(structNesting)) {
                // get the current name for the token
                if (curToken == JsonToken.FIELD_NAME) {
                    curName = p.getCurrentName();

                    if ("firstIndex".equals(curName)) {
                        // A missing or non-integer value falls back to 0.
                        curMenuItemList.setFirstIndex(p.nextIntValue(0));
                    }
                    else if ("total".equals(curName)) {
                        curMenuItemList.setTotal(p.nextIntValue(0));
                    }
                    else if ("items".equals(curName)) {
                        // A value other than an array is skipped without adding items, and an
                        // empty array leaves the list unchanged.
                        curToken = p.nextToken();
                        if (curToken == JsonToken.START_ARRAY) {
                            curToken = p.nextToken();
                            // Each element must be an object; the loop stops at the first token
                            // that is not START_OBJECT, normally the array's END_ARRAY.
                            while (curToken == JsonToken.START_OBJECT) {
                                // Items come from the DmMenuItem pool so that reset() can hand
                                // them back through recycleInstances.
                                DmMenuItem mi = DmMenuItem.obtainInstance();
                                // The parent of the new object's context is passed so the nested
                                // parser can tell which END_OBJECT closes that element.
                                DmMenuItem.fromJson(p, p.getParsingContext().getParent(), mi);
                                curMenuItemList.items.add(mi);
                                curToken = p.nextToken();
                            }
                        }
                    }
                    else if("actions".equals(curName)){
                        curToken = p.nextToken();
                        if (curToken == JsonToken.START_ARRAY) {
                            curToken = p.nextToken();
                            while (curToken == JsonToken.START_OBJECT) {
                                // Actions are pooled the same way as items and returned to the
                                // pool by reset().
                                DmAction da = DmAction.obtainInstance();
                                DmAction.fromJson(p, p.getParsingContext().getParent(), da);
                                curMenuItemList.actions.add(da);
                                curToken = p.nextToken();
                            }
                        }
                    }
                    else if ("extendedParams".equals(curName))
                    {
                        final JsonToken token = p.nextToken();
                        if (token == JsonToken.START_OBJECT)
                        {
                            JsonToken extendedParamToken = p.nextToken();
                            while (extendedParamToken == JsonToken.FIELD_NAME)
                            {
                                // Values are stored as text in JSON and turned back into
                                // Serializable objects here; a value that parses to null is
                                // dropped, matching toJson, which writes no field for a null
                                // value.
                                final Serializable value = ObjectCloner.deserializeFromString(p.nextTextValue());
                                if (value != null)
                                {
                                    curMenuItemList.extendedParams.put(p.getCurrentName(), value);
                                }
                                extendedParamToken = p.nextToken();
                            }
                        }
                    }
                }
            }
        }
    }

    //
    // Field getters and setters
    //


    public final int getFirstIndex(){
        return this.firstIndex;
    }

    public final void setFirstIndex(int firstIndex)
    {
        this.firstIndex = firstIndex;
    }


    public final int getTotal(){
        return this.total;
    }

    public final void setTotal(int total)
    {
        this.total = total;
    }

}
