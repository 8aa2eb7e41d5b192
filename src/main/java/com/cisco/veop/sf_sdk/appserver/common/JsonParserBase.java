/*
 * Gives every reply parser one entry point: parse(InputStream) opens a Jackson parser, checks that
 * the reply starts with an object or array, and hands over to the subclass's context-based parse.
 */
package com.cisco.veop.sf_sdk.appserver.common;

import com.cisco.veop.sf_sdk.appserver.parser.StreamParser;
import com.cisco.veop.sf_sdk.util.JsonFactoryHolder;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

/**
 * Base of the app server's streaming JSON parsers.
 */
public abstract class JsonParserBase implements StreamParser {

    public abstract Object generateEmptyObject();

    /**
     * Reads one object (or array) whose start token the parser is on; context is the parent of
     * that value's context, the one its closing token returns to.
     */
    public abstract Object parse(JsonParser parser, JsonStreamContext context) throws IOException;

    /**
     * Parses a whole reply; its IOException (JsonParseException for a malformed reply) is thrown
     * unchecked.
     */
    @Override
    @SneakyThrows
    public Object parse(InputStream in) {
        // No checked exception is declared, so javac rejects a catch of IOException around this
        // call; callers catch Exception instead. The parser is closed on success and on failure.
        try (JsonParser parser = JsonFactoryHolder.getFactory().createParser(in)) {
            JsonToken token = parser.nextToken();
            if (token != JsonToken.START_OBJECT && token != JsonToken.START_ARRAY) {
                // Rejects an empty reply (no token) or a bare scalar here.
                throw new JsonParseException(parser, "bad JSON");
            }
            // On the start token, the current context belongs to the new value; its parent is the
            // root, which the closing token returns to.
            return parse(parser, parser.getParsingContext().getParent());
        }
    }
}
