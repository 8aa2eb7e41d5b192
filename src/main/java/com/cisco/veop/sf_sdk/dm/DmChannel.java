/*
 * Models a channel as a pooled, mutable bean holding scalar details, a list of DmImage, a
 * DmEventList and an extended parameter map. Instances come from obtainInstance and go back
 * through recycleInstance or recycleInstances, which reset them first. toJson writes every field,
 * with images as an array, events under their own key and the extended parameters through
 * DmExtendedParams. fromJson reads the same keys back using the same context-matching loop as the
 * other models. Identity rests on id alone, and shallowCopy shares its images and events with the
 * original.
 */
package com.cisco.veop.sf_sdk.dm;

import com.cisco.veop.sf_sdk.util.ObjectCloner;
import com.cisco.veop.sf_sdk.util.ObjectPool;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import lombok.SneakyThrows;

/**
 * A pooled channel with its logos and its events.
 */
public final class DmChannel implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final ObjectPool<DmChannel> mPool;

    static {
        mPool = new ObjectPool<DmChannel>(100, 500, new ObjectPool.ObjectFactory<DmChannel>() {

            @Override
            public DmChannel newInstance() {
                return new DmChannel();
            }
        });
        mPool.setEnableCompactPool(true);
    }

    public static DmChannel obtainInstance() {
        return mPool.obtainInstance();
    }

    public static void recycleInstance(DmChannel obj) {
        // Reset first so the next obtainInstance caller gets empty images, events and parameters;
        // obj must not be used after this call.
        obj.reset();
        mPool.recycleInstance(obj);
    }

    public static void recycleInstances(Collection<DmChannel> objs) {
        for (DmChannel obj : objs) {
            obj.reset();
        }
        mPool.recycleInstances(objs);
    }

    public String id;

    public String name;

    public int number;

    public String synopsis;

    public String catchupIconString;

    public boolean isPlayable;

    public boolean isEntitled;

    public boolean isFavorite;

    public boolean isOppv;

    public boolean isCatchUpAvailable;

    public final List<DmImage> images = new ArrayList<>();

    public final DmEventList events = new DmEventList();

    public final Map<String, Serializable> extendedParams = new TreeMap<>();

    /**
     * Images are only removed from the list, while the event list is emptied by its own reset.
     */
    public void reset() {
        id = null;
        name = null;
        number = 0;
        synopsis = null;
        catchupIconString = null;
        isPlayable = false;
        isEntitled = false;
        isFavorite = false;
        isOppv = false;
        isCatchUpAvailable = false;
        images.clear();
        events.reset();
        extendedParams.clear();
    }

    public DmChannel deepCopy() {
        return (DmChannel) ObjectCloner.deepCopy(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DmChannel)) {
            return false;
        }
        DmChannel rhs = (DmChannel) obj;
        // Two channels are equal when their ids match, including both null, whatever their names,
        // numbers, flags or events.
        return Objects.equals(id, rhs.id);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal channels hash alike; a null
        // id hashes to 0.
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "DmChannel: id: " + id + ", name: " + name + ", number: " + number;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getNumber() {
        return number;
    }

    public final void setNumber(int number) {
        this.number = number;
    }

    public final String getSynopsis() {
        return synopsis;
    }

    public final void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public final void setCatchupIconString(String catchupIconString) {
        this.catchupIconString = catchupIconString;
    }

    // The flags come from JsonParser.nextBooleanValue(), null when the value is no boolean.

    public final void setIsPlayable(Boolean isPlayable) {
        // Only Boolean.TRUE sets the flag; null clears it to false rather than keeping the old
        // value.
        this.isPlayable = Boolean.TRUE.equals(isPlayable);
    }

    public final boolean isPlayable() {
        return isPlayable;
    }

    public final void setIsEntitled(Boolean isEntitled) {
        this.isEntitled = Boolean.TRUE.equals(isEntitled);
    }

    public final void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = Boolean.TRUE.equals(isFavorite);
    }

    public final void setIsOppv(Boolean isOppv) {
        this.isOppv = Boolean.TRUE.equals(isOppv);
    }

    public final void setIsCatchUpAvailable(Boolean isCatchUpAvailable) {
        this.isCatchUpAvailable = Boolean.TRUE.equals(isCatchUpAvailable);
    }

    public final boolean isEntitled() {
        return isEntitled;
    }

    /**
     * A new channel with the same values; its image, event and parameter lists are its own,
     * holding the same image and event objects.
     */
    public DmChannel shallowCopy() {
        // Built with new rather than taken from the pool.
        DmChannel copy = new DmChannel();
        copy.id = id;
        copy.name = name;
        copy.number = number;
        copy.synopsis = synopsis;
        copy.catchupIconString = catchupIconString;
        copy.isPlayable = isPlayable;
        copy.isEntitled = isEntitled;
        copy.isFavorite = isFavorite;
        copy.isOppv = isOppv;
        copy.isCatchUpAvailable = isCatchUpAvailable;
        // addAll copies references, so the copy and the original list the same DmImage objects; a
        // change to an image through one shows in the other.
        copy.images.addAll(images);
        // The copy gets its own DmEventList whose items, firstIndex and total are copied across,
        // so both lists hold the same event objects.
        copy.events.items.addAll(events.items);
        copy.events.firstIndex = events.firstIndex;
        copy.events.total = events.total;
        // The map is new, but its Serializable values are shared.
        copy.extendedParams.putAll(extendedParams);
        return copy;
    }

    @SneakyThrows
    public static void toJson(DmChannel obj, JsonGenerator jsonGen) {
        jsonGen.writeStartObject();
        jsonGen.writeStringField("id", obj.id);
        jsonGen.writeStringField("name", obj.name);
        jsonGen.writeNumberField("number", obj.number);
        jsonGen.writeStringField("synopsis", obj.synopsis);
        jsonGen.writeStringField("catchupIconString", obj.catchupIconString);
        jsonGen.writeBooleanField("isPlayable", obj.isPlayable);
        jsonGen.writeBooleanField("isEntitled", obj.isEntitled);
        jsonGen.writeBooleanField("isFavorite", obj.isFavorite);
        jsonGen.writeBooleanField("isOppv", obj.isOppv);
        jsonGen.writeBooleanField("isCatchUpAvailable", obj.isCatchUpAvailable);
        // Each image is written by DmImage.toJson inside one array; an empty list still writes
        // "images": [].
        jsonGen.writeArrayFieldStart("images");
        for (DmImage image : obj.images) {
            DmImage.toJson(image, jsonGen);
        }
        jsonGen.writeEndArray();
        // The key is written here and the value is left to DmEventList.toJson, whereas
        // DmExtendedParams.toJson on the next line gets no key from this method.
        jsonGen.writeFieldName("events");
        DmEventList.toJson(obj.events, jsonGen);
        DmExtendedParams.toJson(obj.extendedParams, jsonGen);
        jsonGen.writeEndObject();
    }

    /**
     * Reads the direct fields of the channel object until its END_OBJECT returns to endCtx.
     */
    @SneakyThrows
    public static void fromJson(JsonParser jp, JsonStreamContext endCtx, DmChannel obj) {
        // Expects START_OBJECT already consumed and endCtx as the enclosing context; images,
        // events and the map are appended to, so pass a fresh or reset channel.
        for (;;) {
            JsonToken jt = jp.nextToken();
            if (jt == null || jt == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException(jp, "bad JSON");
            }
            // Only this channel's own closing brace reports endCtx; nested image, event or
            // parameter objects end in deeper contexts.
            if (jt == JsonToken.END_OBJECT && jp.getParsingContext().equals(endCtx)) {
                break;
            }
            // Only names whose context's parent is endCtx are this channel's own keys; names
            // inside images, events or unknown objects are passed over.
            if (jt != JsonToken.FIELD_NAME || !jp.getParsingContext().getParent().equals(endCtx)) {
                continue;
            }
            String fname = jp.getCurrentName();
            if ("id".equals(fname)) {
                obj.id = jp.nextTextValue();
            } else if ("name".equals(fname)) {
                obj.name = jp.nextTextValue();
            } else if ("number".equals(fname)) {
                obj.number = jp.nextIntValue(0);
            } else if ("synopsis".equals(fname)) {
                obj.synopsis = jp.nextTextValue();
            } else if ("catchupIconString".equals(fname)) {
                obj.catchupIconString = jp.nextTextValue();
            } else if ("isPlayable".equals(fname)) {
                obj.setIsPlayable(jp.nextBooleanValue());
            } else if ("isEntitled".equals(fname)) {
                obj.setIsEntitled(jp.nextBooleanValue());
            } else if ("isFavorite".equals(fname)) {
                obj.setIsFavorite(jp.nextBooleanValue());
            } else if ("isOppv".equals(fname)) {
                obj.setIsOppv(jp.nextBooleanValue());
            } else if ("isCatchUpAvailable".equals(fname)) {
                obj.setIsCatchUpAvailable(jp.nextBooleanValue());
            } else if ("images".equals(fname)) {
                // If images holds anything but an array, such as null or an object, nothing is
                // read here and the outer loop skips it.
                if (jp.nextToken() == JsonToken.START_ARRAY) {
                    // Reads until the next token is not an object start, so END_ARRAY ends the
                    // loop, and so does a null element, which leaves any later images for the
                    // outer loop to skip.
                    while (jp.nextToken() == JsonToken.START_OBJECT) {
                        // Images are created with new rather than pooled; each image's endCtx is
                        // the array context.
                        DmImage image = new DmImage();
                        DmImage.fromJson(jp, jp.getParsingContext().getParent(), image);
                        obj.images.add(image);
                    }
                }
            } else if ("events".equals(fname)) {
                // Only an object value is read; a null or other value leaves the events as they
                // were.
                if (jp.nextToken() == JsonToken.START_OBJECT) {
                    DmEventList.fromJson(jp, jp.getParsingContext().getParent(), obj.events);
                }
            } else if ("extendedParams".equals(fname)) {
                // Nothing is consumed after the key, so DmExtendedParams reads the value itself.
                DmExtendedParams.fromJson(jp, obj.extendedParams);
            }
        }
    }
}
