/*
 * Models one action as a mutable, pooled bean that callers fill through setters or fromJson and
 * empty with reset. Instances come from a shared ObjectPool via obtainInstance and return through
 * recycleInstance or recycleInstances, which always reset first, so a reused action starts with
 * null strings, zero numbers and no children. toJson and fromJson cover the same fourteen scalar
 * fields. event and children are neither written nor read, so they never survive a JSON round
 * trip.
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
import java.util.Objects;

import lombok.SneakyThrows;

/**
 * A pooled action of a screen or item: what triggers it (a key or event), where it goes (url,
 * method, body) and how the UI handles it.
 */
public final class DmAction implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final ObjectPool<DmAction> mPool;

    static {
        // Built once when the class loads and shared by all callers; the factory supplies blank
        // actions from the default constructor.
        mPool = new ObjectPool<DmAction>(100, 500, new ObjectPool.ObjectFactory<DmAction>() {

            @Override
            public DmAction newInstance() {
                return new DmAction();
            }
        });
        mPool.setEnableCompactPool(true);
    }

    /**
     * Nothing is cleared here, so a clean result relies on every action having been reset on its
     * way back through recycleInstance.
     */
    public static DmAction obtainInstance() {
        return mPool.obtainInstance();
    }

    public static void recycleInstance(DmAction obj) {
        // Resetting before the pool takes it back is what keeps obtainInstance results clean; obj
        // must not be used afterwards, since another caller may receive it.
        obj.reset();
        mPool.recycleInstance(obj);
    }

    public static void recycleInstances(Collection<DmAction> objs) {
        // Every action is reset before the collection goes to the pool in one call; their child
        // actions are only removed from the lists, not recycled.
        for (DmAction obj : objs) {
            obj.reset();
        }
        mPool.recycleInstances(objs);
    }

    public String trigger;

    public String target;

    public String url;

    public String body;

    public String app;

    public String method;

    public String uiFunctionName;

    public String type;

    public String model;

    public String uiState;

    public String actionUri;

    public int actionValue;

    public int maxRetries;

    public int minRetryInterval;

    /** The UI event that fires the action ("ok"). */
    public String event;

    /** Actions run with this one (a partial reload of a model). */
    public final List<DmAction> children = new ArrayList<>();

    /**
     * Returns every field to its default; children are dropped from the list but left as they are,
     * so pooled children need their own recycleInstance call.
     */
    public void reset() {
        trigger = null;
        target = null;
        url = null;
        body = null;
        app = null;
        method = null;
        uiFunctionName = null;
        type = null;
        model = null;
        uiState = null;
        actionUri = null;
        actionValue = 0;
        maxRetries = 0;
        minRetryInterval = 0;
        event = null;
        children.clear();
    }

    public DmAction deepCopy() {
        return (DmAction) ObjectCloner.deepCopy(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DmAction)) {
            return false;
        }
        DmAction rhs = (DmAction) obj;
        // Compares the fourteen scalar fields, with two nulls counting as equal; event and
        // children are ignored, so actions differing only there are equal.
        return Objects.equals(trigger, rhs.trigger) && Objects.equals(target, rhs.target)
                && Objects.equals(url, rhs.url) && Objects.equals(body, rhs.body) && Objects.equals(app, rhs.app)
                && Objects.equals(method, rhs.method) && Objects.equals(uiFunctionName, rhs.uiFunctionName)
                && Objects.equals(type, rhs.type) && Objects.equals(model, rhs.model)
                && Objects.equals(uiState, rhs.uiState) && Objects.equals(actionUri, rhs.actionUri)
                && actionValue == rhs.actionValue && maxRetries == rhs.maxRetries
                && minRetryInterval == rhs.minRetryInterval;
    }

    @Override
    public int hashCode() {
        // Hashes only trigger, url, method and type, all of which equals compares, so equal
        // actions always hash alike.
        return Objects.hash(trigger, url, method, type);
    }

    @Override
    public String toString() {
        return "DmAction: trigger: " + trigger + ", type: " + type + ", method: " + method + ", url: " + url;
    }

    public final String getMethod() {
        return method;
    }

    public final String getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    public final String getTrigger() {
        return trigger;
    }

    public final String getTarget() {
        return target;
    }

    public final String getUiFunctionName() {
        return uiFunctionName;
    }

    public final void setEvent(String event) {
        this.event = event;
    }

    public final void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setApp(String app) {
        this.app = app;
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    public final void setUiFunctionName(String uiFunctionName) {
        this.uiFunctionName = uiFunctionName;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setUiState(String uiState) {
        this.uiState = uiState;
    }

    public final void setActionUri(String actionUri) {
        this.actionUri = actionUri;
    }

    public final void setActionValue(int actionValue) {
        this.actionValue = actionValue;
    }

    public final void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public final void setMinRetryInterval(int minRetryInterval) {
        this.minRetryInterval = minRetryInterval;
    }

    @SneakyThrows
    public static void toJson(DmAction action, JsonGenerator jsonGen) {
        // Writes a flat object of all scalar fields, with null strings written as JSON nulls; the
        // caller positions the generator, for example after a field name, and flushes or closes
        // it.
        jsonGen.writeStartObject();
        jsonGen.writeStringField("trigger", action.trigger);
        jsonGen.writeStringField("target", action.target);
        jsonGen.writeStringField("url", action.url);
        jsonGen.writeStringField("body", action.body);
        jsonGen.writeStringField("app", action.app);
        jsonGen.writeStringField("method", action.method);
        jsonGen.writeStringField("uiFunctionName", action.uiFunctionName);
        jsonGen.writeStringField("type", action.type);
        jsonGen.writeStringField("model", action.model);
        jsonGen.writeStringField("uiState", action.uiState);
        jsonGen.writeStringField("actionUri", action.actionUri);
        jsonGen.writeNumberField("actionValue", action.actionValue);
        jsonGen.writeNumberField("maxRetries", action.maxRetries);
        jsonGen.writeNumberField("minRetryInterval", action.minRetryInterval);
        jsonGen.writeEndObject();
    }

    /**
     * Reads the direct fields of the action object until its END_OBJECT returns to endCtx.
     */
    @SneakyThrows
    public static void fromJson(JsonParser jp, JsonStreamContext endCtx, DmAction action) {
        // Expects the object's START_OBJECT to be consumed already and endCtx to be the context
        // enclosing it; fields are assigned into action without clearing it, so absent keys keep
        // their old values.
        for (;;) {
            JsonToken jt = jp.nextToken();
            // Input ending before the closing brace, or a non-blocking parser out of data, aborts
            // with a JsonParseException that SneakyThrows lets through unchecked.
            if (jt == null || jt == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException(jp, "bad JSON");
            }
            // After END_OBJECT Jackson reports the enclosing context, so only the action's own
            // closing brace equals endCtx; nested objects end in deeper contexts.
            if (jt == JsonToken.END_OBJECT && jp.getParsingContext().equals(endCtx)) {
                break;
            }
            // A direct field's name sits in the action's context, whose parent is endCtx; value
            // tokens and names inside nested objects or arrays, such as an unknown key's object
            // value, are passed over here.
            if (jt != JsonToken.FIELD_NAME || !jp.getParsingContext().getParent().equals(endCtx)) {
                continue;
            }
            String fname = jp.getCurrentName();
            if ("trigger".equals(fname)) {
                // nextTextValue returns the value only when it is a string; a JSON null, number or
                // object gives null.
                action.trigger = jp.nextTextValue();
            } else if ("target".equals(fname)) {
                action.target = jp.nextTextValue();
            } else if ("url".equals(fname)) {
                action.url = jp.nextTextValue();
            } else if ("body".equals(fname)) {
                action.body = jp.nextTextValue();
            } else if ("app".equals(fname)) {
                action.app = jp.nextTextValue();
            } else if ("method".equals(fname)) {
                action.method = jp.nextTextValue();
            } else if ("uiFunctionName".equals(fname)) {
                action.uiFunctionName = jp.nextTextValue();
            } else if ("type".equals(fname)) {
                action.type = jp.nextTextValue();
            } else if ("model".equals(fname)) {
                action.model = jp.nextTextValue();
            } else if ("uiState".equals(fname)) {
                action.uiState = jp.nextTextValue();
            } else if ("actionUri".equals(fname)) {
                action.actionUri = jp.nextTextValue();
            } else if ("actionValue".equals(fname)) {
                // A missing or non-integer value gives the default 0; for example "actionValue":
                // "3" reads as 0.
                action.actionValue = jp.nextIntValue(0);
            } else if ("maxRetries".equals(fname)) {
                action.maxRetries = jp.nextIntValue(0);
            } else if ("minRetryInterval".equals(fname)) {
                action.minRetryInterval = jp.nextIntValue(0);
            }
        }
    }
}
