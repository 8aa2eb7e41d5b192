/*
 * Describes one image with its address, kind, mime type and pixel size, and copies it to and from
 * a JSON object with Jackson's streaming parser and generator. fromJson sets only the fields it
 * finds, so an image reused without clearing keeps its earlier values for any field missing from
 * the input.
 */
package com.cisco.veop.sf_sdk.dm;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.Serializable;
import java.util.Objects;

import lombok.SneakyThrows;

/**
 * An image of an item: its url, size, mime type ("image.png") and kind ("poster", a logo type).
 */
public final class DmImage implements Serializable {

    private static final long serialVersionUID = 1L;

    public String url;

    public String type;

    public String mimeType;

    public int width;

    public int height;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DmImage)) {
            return false;
        }
        DmImage rhs = (DmImage) obj;
        // All five fields take part, and two null strings count as equal.
        return Objects.equals(url, rhs.url) && Objects.equals(type, rhs.type)
                && Objects.equals(mimeType, rhs.mimeType) && width == rhs.width && height == rhs.height;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal images always get equal hashes.
        return Objects.hash(url, type, mimeType, width, height);
    }

    @Override
    public String toString() {
        return "DmImage: url: " + url + ", type: " + type + ", " + width + "x" + height;
    }

    @SneakyThrows
    public static void toJson(DmImage image, JsonGenerator jsonGen) {
        jsonGen.writeStartObject();
        // A null string is written as JSON null, which nextTextValue reads back as null, so nulls
        // survive a round trip.
        jsonGen.writeStringField("url", image.url);
        jsonGen.writeStringField("type", image.type);
        jsonGen.writeStringField("mimeType", image.mimeType);
        jsonGen.writeNumberField("width", image.width);
        jsonGen.writeNumberField("height", image.height);
        jsonGen.writeEndObject();
    }

    /**
     * Reads the direct fields of the image object until its END_OBJECT returns to endCtx.
     */
    @SneakyThrows
    public static void fromJson(JsonParser jp, JsonStreamContext endCtx, DmImage image) {
        for (;;) {
            JsonToken jt = jp.nextToken();
            if (jt == null || jt == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException(jp, "bad JSON");
            }
            // After END_OBJECT the parser's context has returned to the enclosing one, so a match
            // with endCtx marks the close of this image.
            if (jt == JsonToken.END_OBJECT && jp.getParsingContext().equals(endCtx)) {
                break;
            }
            // Skips value tokens, and also the field names of nested objects, whose context's
            // parent is not endCtx.
            if (jt != JsonToken.FIELD_NAME || !jp.getParsingContext().getParent().equals(endCtx)) {
                continue;
            }
            String fname = jp.getCurrentName();
            if ("url".equals(fname)) {
                // A value that is not a string, such as a number, gives null.
                image.url = jp.nextTextValue();
            } else if ("type".equals(fname)) {
                image.type = jp.nextTextValue();
            } else if ("mimeType".equals(fname)) {
                image.mimeType = jp.nextTextValue();
            } else if ("width".equals(fname)) {
                // A value that is not an integer gives 0; for example, "width": 1.5 and "width":
                // "640" both read as 0.
                image.width = jp.nextIntValue(0);
            } else if ("height".equals(fname)) {
                image.height = jp.nextIntValue(0);
            }
        }
    }
}
