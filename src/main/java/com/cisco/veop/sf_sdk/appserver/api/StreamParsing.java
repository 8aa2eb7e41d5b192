package com.cisco.veop.sf_sdk.appserver.api;

import com.cisco.veop.sf_sdk.appserver.parser.StreamParser;

import java.io.InputStream;

/**
 * Static entry point that hands the stream to the given parser; a null parser throws
 * NullPointerException.
 */
public class StreamParsing {

    /*
     * Creates and returns an object using the specified stream parser.
     */
    static public Object parseStream(InputStream in, StreamParser parser) { return parser.parse(in); }
  
}
