/*
 * Models a tree of menu entries, each with sub-entries, actions, a UI function name with its
 * arguments, and extra parameters. The entries are pooled so that parsing a menu reuses instances.
 * recycleInstance and recycleInstances reset an item before pooling it, and reset recycles the
 * sub-items, so returning the root returns the whole tree. fromJson fills a pooled item from
 * Jackson tokens and recurses for sub-items, while toJson writes the same shape with the arguments
 * packed as one JSON string. deepCopy builds a new tree outside the pool.
 */
package com.cisco.veop.sf_sdk.dm;

import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.ObjectCloner;
import com.cisco.veop.sf_sdk.util.ObjectPool;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import lombok.SneakyThrows;

/**
 * A pooled menu entry with its sub-items, its actions and the UI function (name and arguments)
 * it launches.
 */
public final class DmMenuItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final ObjectPool<DmMenuItem> mPool;

    static {
        mPool = new ObjectPool<DmMenuItem>(100, 500, new ObjectPool.ObjectFactory<DmMenuItem>() {

            @Override
            public DmMenuItem newInstance() {
                return new DmMenuItem();
            }
        });
        mPool.setEnableCompactPool(true);
    }

    public static DmMenuItem obtainInstance() {
        return mPool.obtainInstance();
    }

    /**
     * Resetting first means the next caller of obtainInstance gets an empty item, and the old
     * sub-items and actions go back to their own pools.
     */
    public static void recycleInstance(DmMenuItem obj) {
        obj.reset();
        mPool.recycleInstance(obj);
    }

    public static void recycleInstances(Collection<DmMenuItem> objs) {
        for (DmMenuItem obj : objs) {
            obj.reset();
        }
        // Every item is reset first, and then all of them are handed back in one call.
        mPool.recycleInstances(objs);
    }

    public String id;

    public String title;

    public String type;

    public String uiFunctionName;

    public boolean selected;

    public boolean centered;

    public final List<DmMenuItem> items = new ArrayList<>();

    public final List<DmAction> actions = new ArrayList<>();

    /**
     * Argument values are those of org.json (String, Number, Boolean, JSONObject, JSONArray).
     */
    public final Map<String, Object> uiFunctionArguments = new HashMap<>();

    public final Map<String, Serializable> extendedParams = new TreeMap<>();

    public void reset() {
        id = null;
        title = null;
        type = null;
        uiFunctionName = null;
        selected = false;
        centered = false;
        // Recycles the sub-items recursively, since each one's reset recycles its own children.
        // The clear afterwards keeps this item from pointing at pooled instances.
        recycleInstances(items);
        items.clear();
        DmAction.recycleInstances(actions);
        actions.clear();
        uiFunctionArguments.clear();
        extendedParams.clear();
    }

    @SuppressWarnings("unchecked")
    public DmMenuItem deepCopy() {
        // Actions and extendedParams are passed to ObjectCloner inside new collections, so the
        // copy does not share the source's list or map objects.
        List<DmAction> actionsCopy = (List<DmAction>) ObjectCloner.deepCopy(new ArrayList<>(actions));
        Map<String, Serializable> paramsCopy = (Map<String, Serializable>) ObjectCloner.deepCopy(new TreeMap<>(extendedParams));
        // Created with new, not taken from the pool, so the copy is not subject to pool recycling.
        DmMenuItem copy = new DmMenuItem();
        copy.id = id;
        copy.title = title;
        copy.type = type;
        copy.uiFunctionName = uiFunctionName;
        copy.selected = selected;
        copy.centered = centered;
        for (DmMenuItem item : items) {
            DmMenuItem itemCopy = item.deepCopy();
            // If one child fails to copy, the whole copy fails and null is returned.
            if (itemCopy == null) {
                return null;
            }
            copy.items.add(itemCopy);
        }
        copy.actions.addAll(actionsCopy);
        copy.extendedParams.putAll(paramsCopy);
        try {
            // Round-trips the arguments through JSON text, so the copy gets new org.json values.
            // For example, a nested JSONObject argument is rebuilt rather than shared.
            JSONObject jObject = new JSONObject(new JSONObject(uiFunctionArguments).toString());
            for (Iterator<String> it = jObject.keys(); it.hasNext();) {
                String name = it.next();
                copy.uiFunctionArguments.put(name, jObject.get(name));
            }
        } catch (JSONException e) {
            Logger.logException(e);
            // A failure while rebuilding the arguments is logged, and no copy is returned.
            return null;
        }
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DmMenuItem)) {
            return false;
        }
        DmMenuItem rhs = (DmMenuItem) obj;
        // extendedParams is not compared.
        return Objects.equals(id, rhs.id) && Objects.equals(title, rhs.title) && Objects.equals(type, rhs.type)
                && Objects.equals(uiFunctionName, rhs.uiFunctionName) && selected == rhs.selected
                && centered == rhs.centered && items.equals(rhs.items) && actions.equals(rhs.actions)
                && uiFunctionArguments.equals(rhs.uiFunctionArguments);
    }

    @Override
    public int hashCode() {
        // Uses only id, title and type, all of which equals also compares, so equal items still
        // hash equal.
        return Objects.hash(id, title, type);
    }

    @Override
    public String toString() {
        return "DmMenuItem: id: " + id + ", title: " + title + ", type: " + type + ", items: " + items.size();
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUiFunctionName(String uiFunctionName) {
        this.uiFunctionName = uiFunctionName;
    }

    /**
     * null, like any value other than TRUE, gives false.
     */
    public final void setIsSelected(Boolean selected) {
        this.selected = Boolean.TRUE.equals(selected);
    }

    public final void setIsCentered(Boolean centered) {
        this.centered = Boolean.TRUE.equals(centered);
    }

    @SneakyThrows
    public static void toJson(DmMenuItem obj, JsonGenerator jsonGen) {
        jsonGen.writeStartObject();
        jsonGen.writeStringField("id", obj.id);
        jsonGen.writeStringField("title", obj.title);
        jsonGen.writeStringField("type", obj.type);
        jsonGen.writeStringField("uiFunctionName", obj.uiFunctionName);
        jsonGen.writeBooleanField("selected", obj.selected);
        jsonGen.writeBooleanField("centered", obj.centered);
        jsonGen.writeArrayFieldStart("items");
        for (DmMenuItem item : obj.items) {
            toJson(item, jsonGen);
        }
        jsonGen.writeEndArray();
        jsonGen.writeArrayFieldStart("actions");
        for (DmAction action : obj.actions) {
            DmAction.toJson(action, jsonGen);
        }
        jsonGen.writeEndArray();
        // the arguments go as one JSON object in a string, as the app server sends them
        jsonGen.writeStringField("uiFunctionArguments", new JSONObject(obj.uiFunctionArguments).toString());
        DmExtendedParams.toJson(obj.extendedParams, jsonGen);
        jsonGen.writeEndObject();
    }

    /**
     * Reads the direct fields of the menu item object until its END_OBJECT returns to endCtx.
     */
    @SneakyThrows
    public static void fromJson(JsonParser jp, JsonStreamContext endCtx, DmMenuItem obj) {
        for (;;) {
            JsonToken jt = jp.nextToken();
            if (jt == null || jt == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException(jp, "bad JSON");
            }
            if (jt == JsonToken.END_OBJECT && jp.getParsingContext().equals(endCtx)) {
                break;
            }
            if (jt != JsonToken.FIELD_NAME || !jp.getParsingContext().getParent().equals(endCtx)) {
                continue;
            }
            String fname = jp.getCurrentName();
            if ("id".equals(fname)) {
                obj.id = jp.nextTextValue();
            } else if ("title".equals(fname)) {
                obj.title = jp.nextTextValue();
            } else if ("type".equals(fname)) {
                obj.type = jp.nextTextValue();
            } else if ("uiFunctionName".equals(fname)) {
                obj.uiFunctionName = jp.nextTextValue();
            } else if ("selected".equals(fname)) {
                // nextBooleanValue gives null for a value that is not a boolean, and the setter
                // turns that into false.
                obj.setIsSelected(jp.nextBooleanValue());
            } else if ("centered".equals(fname)) {
                obj.setIsCentered(jp.nextBooleanValue());
            } else if ("items".equals(fname)) {
                if (jp.nextToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() == JsonToken.START_OBJECT) {
                        DmMenuItem item = obtainInstance();
                        // The child is given the array's context as endCtx, so its read stops at
                        // the child's own END_OBJECT.
                        fromJson(jp, jp.getParsingContext().getParent(), item);
                        obj.items.add(item);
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
            } else if ("uiFunctionArguments".equals(fname)) {
                // The arguments arrive as one JSON string. A value that is not a string gives null
                // and leaves the map untouched.
                String args = jp.nextTextValue();
                if (args != null) {
                    try {
                        JSONObject jObject = new JSONObject(args);
                        for (Iterator<String> it = jObject.keys(); it.hasNext();) {
                            String name = it.next();
                            // The map is not cleared first, so keys from the string overwrite
                            // existing ones and other keys are kept.
                            obj.uiFunctionArguments.put(name, jObject.get(name));
                        }
                    } catch (JSONException e) {
                        // If the string fails to parse, none of its arguments are added. The error
                        // is logged, and reading goes on with the next field.
                        Logger.logException(e);
                    }
                }
            } else if ("extendedParams".equals(fname)) {
                DmExtendedParams.fromJson(jp, obj.extendedParams);
            }
        }
    }
}
