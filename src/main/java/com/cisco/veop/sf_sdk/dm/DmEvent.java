/*
 * Models an event as a pooled, mutable bean with identity, timing, channel details copied from its
 * channel, images, advisories and an extended parameter map. Instances come from obtainInstance,
 * including through fromJson(String), and go back reset through recycleInstance or
 * recycleInstances. The JSON pair covers only id, title, channelId, startTime, duration, type,
 * source, isEntitled, channelName, channelNumber and the extended parameters. The remaining lists,
 * titles, flags and strings are neither written nor read. The string forms wrap the generator and
 * parser versions using the JsonFactoryHolder factory.
 */
package com.cisco.veop.sf_sdk.dm;

import com.cisco.veop.sf_sdk.util.JsonFactoryHolder;
import com.cisco.veop.sf_sdk.util.ObjectCloner;
import com.cisco.veop.sf_sdk.util.ObjectPool;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import lombok.SneakyThrows;

/**
 * A pooled event: a programme of a channel or an on-demand asset. Times are UTC milliseconds.
 */
public final class DmEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final ObjectPool<DmEvent> mPool;

    static {
        mPool = new ObjectPool<DmEvent>(100, 500, new ObjectPool.ObjectFactory<DmEvent>() {

            @Override
            public DmEvent newInstance() {
                return new DmEvent();
            }
        });
        mPool.setEnableCompactPool(true);
    }

    public static DmEvent obtainInstance() {
        return mPool.obtainInstance();
    }

    public static void recycleInstance(DmEvent obj) {
        // Reset first, so the pool never hands out an event still carrying earlier lists or times;
        // obj must not be used after this call.
        obj.reset();
        mPool.recycleInstance(obj);
    }

    public static void recycleInstances(Collection<DmEvent> objs) {
        for (DmEvent obj : objs) {
            obj.reset();
        }
        mPool.recycleInstances(objs);
    }

    public String id;

    public String title;

    public String channelId;

    public long startTime;

    public long duration;

    public final Map<String, Serializable> extendedParams = new TreeMap<>();

    /** EVENT_CONTENT_TYPE_STANDALONE, _EPISODE, _SEASON, _SHOW or _GROUP. */
    public String type;

    /** EVENT_SOURCE_TYPE_LINEAR, _VOD, _PVR, _CATCHUP or _LIVE_RESTART. */
    public String source;

    public boolean isEntitled;

    public boolean isContentShowInfoLoaded;

    /** The channel's name, number and images, copied onto the event so it shows without its channel. */
    public String channelName;

    public int channelNumber;

    public final List<DmImage> channelImages = new ArrayList<>();

    public String episodeTitle;

    public final List<DmImage> images = new ArrayList<>();

    /** The event's posters mix portrait and landscape images. */
    public boolean hasMixedPoster;

    /** The swimlane resolution type (ClientUiCommon.UiSwimlaneResolutionType name) the event was shown in. */
    public String swimlaneType;

    /** The start as the server wrote it (ISO 8601). */
    public String startDateTime;

    public final List<DmContentAdvisory> contentAdvisories = new ArrayList<>();

    /**
     * Lists are only cleared, so the DmImage and DmContentAdvisory objects they held are left to
     * whoever else references them.
     */
    public void reset() {
        id = null;
        title = null;
        channelId = null;
        startTime = 0;
        duration = 0;
        extendedParams.clear();
        type = null;
        source = null;
        isEntitled = false;
        isContentShowInfoLoaded = false;
        channelName = null;
        channelNumber = 0;
        channelImages.clear();
        episodeTitle = null;
        images.clear();
        hasMixedPoster = false;
        swimlaneType = null;
        startDateTime = null;
        contentAdvisories.clear();
    }

    public DmEvent deepCopy() {
        return (DmEvent) ObjectCloner.deepCopy(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DmEvent)) {
            return false;
        }
        DmEvent rhs = (DmEvent) obj;
        // Equal when id, title, channelId, startTime and duration all match, with nulls matching
        // nulls; type, source, entitlement and every list are ignored.
        return Objects.equals(id, rhs.id) && Objects.equals(title, rhs.title)
                && Objects.equals(channelId, rhs.channelId) && startTime == rhs.startTime && duration == rhs.duration;
    }

    @Override
    public int hashCode() {
        // Hashes id, channelId and startTime, all of which equals compares, so equal events hash
        // alike.
        return Objects.hash(id, channelId, startTime);
    }

    @Override
    public String toString() {
        return "DmEvent: id: " + id + ", title: " + title + ", channelId: " + channelId + ", startTime: " + startTime
                + ", duration: " + duration;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final String getId() {
        return id;
    }

    public final int getChannelNumber() {
        return channelNumber;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getSwimlaneType() {
        return swimlaneType;
    }

    public final void setSwimlaneType(String swimlaneType) {
        this.swimlaneType = swimlaneType;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        // Derived rather than stored: an event starting at 1000 with duration 500 ends at 1500, in
        // the same milliseconds as the start.
        return startTime + duration;
    }

    public final long getDuration() {
        return duration;
    }

    @SneakyThrows
    public static String toJson(DmEvent obj) {
        final StringWriter strWriter = new StringWriter();
        final JsonGenerator jsonGen = JsonFactoryHolder.getFactory().createGenerator(strWriter);
        toJson(obj, jsonGen);
        // Closing flushes the generator's buffered output into the StringWriter; reading the
        // writer before this could give an incomplete object.
        jsonGen.close();
        return strWriter.toString();
    }

    @SneakyThrows
    public static void toJson(DmEvent obj, JsonGenerator jsonGen) {
        jsonGen.writeStartObject();
        jsonGen.writeStringField("id", obj.id);
        jsonGen.writeStringField("title", obj.title);
        jsonGen.writeStringField("channelId", obj.channelId);
        jsonGen.writeNumberField("startTime", obj.startTime);
        jsonGen.writeNumberField("duration", obj.duration);
        jsonGen.writeStringField("type", obj.type);
        jsonGen.writeStringField("source", obj.source);
        // Written as a JSON boolean, matching the nextBooleanValue read in fromJson.
        jsonGen.writeBooleanField("isEntitled", obj.isEntitled);
        jsonGen.writeStringField("channelName", obj.channelName);
        jsonGen.writeNumberField("channelNumber", obj.channelNumber);
        DmExtendedParams.toJson(obj.extendedParams, jsonGen);
        jsonGen.writeEndObject();
    }

    @SneakyThrows
    public static DmEvent fromJson(String jsonData) {
        // The result comes from the pool, so the caller owns it and hands it to recycleInstance
        // when done.
        final DmEvent ret = obtainInstance();
        final JsonParser jp = JsonFactoryHolder.getFactory().createParser(jsonData);
        // A top-level value that is not an object, such as an array or a bare number, throws with
        // the whole input in the message.
        if (jp.nextToken() != JsonToken.START_OBJECT) {
            throw new JsonParseException(jp, "Bad json data: " + jsonData);
        }
        // The new object context's parent is the root, which is what this object's END_OBJECT
        // reports, so reading stops at the end of the top-level object and any trailing input is
        // ignored.
        fromJson(jp, jp.getParsingContext().getParent(), ret);
        return ret;
    }

    /**
     * Reads the direct fields of the event object until its END_OBJECT returns to endCtx.
     */
    @SneakyThrows
    public static void fromJson(JsonParser jp, JsonStreamContext endCtx, DmEvent obj) {
        // Fields are assigned into obj without clearing it, so keys absent from the JSON keep
        // obj's current values; pass a reset or freshly obtained event.
        for (;;) {
            JsonToken jt = jp.nextToken();
            // A stream that ends before the object closes, or a non-blocking parser out of input,
            // throws a JsonParseException that SneakyThrows rethrows unchecked.
            if (jt == null || jt == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException(jp, "bad JSON");
            }
            if (jt == JsonToken.END_OBJECT && jp.getParsingContext().equals(endCtx)) {
                break;
            }
            // Only keys whose context's parent is endCtx belong to this event; plain value tokens
            // and keys inside unknown nested objects are skipped.
            if (jt != JsonToken.FIELD_NAME || !jp.getParsingContext().getParent().equals(endCtx)) {
                continue;
            }
            String fname = jp.getCurrentName();
            if ("id".equals(fname)) {
                obj.id = jp.nextTextValue();
            } else if ("title".equals(fname)) {
                obj.title = jp.nextTextValue();
            } else if ("channelId".equals(fname)) {
                obj.channelId = jp.nextTextValue();
            } else if ("startTime".equals(fname)) {
                // A non-integer value such as 1.5 or "1000" sets startTime to 0 instead of keeping
                // its old value.
                obj.startTime = jp.nextLongValue(0L);
            } else if ("duration".equals(fname)) {
                obj.duration = jp.nextLongValue(0L);
            } else if ("type".equals(fname)) {
                obj.type = jp.nextTextValue();
            } else if ("source".equals(fname)) {
                obj.source = jp.nextTextValue();
            } else if ("isEntitled".equals(fname)) {
                // A null or non-boolean value sets false, since only Boolean.TRUE counts.
                obj.isEntitled = Boolean.TRUE.equals(jp.nextBooleanValue());
            } else if ("channelName".equals(fname)) {
                obj.channelName = jp.nextTextValue();
            } else if ("channelNumber".equals(fname)) {
                obj.channelNumber = jp.nextIntValue(0);
            } else if ("extendedParams".equals(fname)) {
                // Nothing is consumed after the key, so DmExtendedParams reads the value itself
                // into the event's map.
                DmExtendedParams.fromJson(jp, obj.extendedParams);
            }
        }
    }
}
