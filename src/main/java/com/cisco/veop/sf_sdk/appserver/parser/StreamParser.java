/*
 * One method turns a whole input stream into a parsed result.
 */
package com.cisco.veop.sf_sdk.appserver.parser;

import java.io.InputStream;

/**
 * Makes an object out of a whole reply stream.
 */
public interface StreamParser {

    Object parse(InputStream in);
}
