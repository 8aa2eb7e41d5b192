/*
 * Writes a string-keyed map of Serializable values as a JSON object whose values are strings made
 * by ObjectCloner, and reads such an object back into a map.
 */
package com.cisco.veop.sf_sdk.dm;

import com.cisco.veop.sf_sdk.util.ObjectCloner;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

/**
 * Writes and reads a data model's extendedParams as an "extendedParams" object of packed strings.
 */
final class DmExtendedParams {

    private DmExtendedParams() {
    }

    static void toJson(Map<String, Serializable> params, JsonGenerator jsonGen) throws IOException {
        jsonGen.writeObjectFieldStart("extendedParams");
        for (Map.Entry<String, Serializable> me : params.entrySet()) {
            // An entry whose value gives no string is left out of the output.
            final String sVal = ObjectCloner.serializeToString(me.getValue());
            if (sVal != null) {
                jsonGen.writeStringField(me.getKey(), sVal);
            }
        }
        jsonGen.writeEndObject();
    }

    /**
     * Called with the parser on the "extendedParams" field name.
     */
    static void fromJson(JsonParser jp, Map<String, Serializable> params) throws IOException {
        // When the next token does not start an object, nothing more is read and the map stays as
        // it was.
        if (jp.nextToken() == JsonToken.START_OBJECT) {
            JsonToken jt = jp.nextToken();
            // Stops at the object's END_OBJECT or at any token that is not a field name. A value
            // that is not a string reaches the deserializer as null, because nextTextValue returns
            // null for it.
            while (jt == JsonToken.FIELD_NAME) {
                final Serializable o = ObjectCloner.deserializeFromString(jp.nextTextValue());
                // Values that give no object are dropped, and keys already in the map are
                // overwritten.
                if (o != null) {
                    params.put(jp.getCurrentName(), o);
                }
                jt = jp.nextToken();
            }
        }
    }
}
