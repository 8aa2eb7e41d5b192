/*
 * Sets the contract each reply parser keeps: read a whole stream, or continue inside an open
 * Jackson parser. A failed request is turned into a ServerError taken from the reply's JSON.
 * Subclasses supply all four steps, and parseError reads an error body's text and may throw when
 * it isn't JSON.
 */
package com.cisco.veop.sf_sdk.appserver;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;

import java.io.InputStream;

/**
 * A parser of one kind of server reply, which also reads the server's error replies.
 */
public abstract class BaseParser
{

    /**
     * An error the server described in its reply.
     */
    public static class ServerError
    {

        /**
         * json is the raw error body; code, text and id are the fields read out of it.
         */
        public final String json;
        public final int code;
        public final String text;
        public final String id;

        public ServerError(String json, int code, String text, String id)
        {
            this.json = json;
            this.code = code;
            this.text = text;
            this.id = id;
        }
    }

    /**
     * Continues inside a parser already positioned in the reply, with rootContext marking where
     * the reply starts.
     */
    public abstract Object parse(JsonParser jp, JsonStreamContext rootContext);

    public abstract Object parseStream(InputStream input);

    /**
     * The server's error in a failed request, or null when the failure carries none.
     */
    public abstract ServerError toErrorResult(Exception e);

    /**
     * Throws JsonParseException when the string is not JSON, rather than returning null.
     */
    protected abstract ServerError parseError(String jsonString) throws JsonParseException;
}
