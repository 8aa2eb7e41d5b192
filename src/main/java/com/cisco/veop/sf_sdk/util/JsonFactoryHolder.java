/*
 * Holds one Jackson JsonFactory and one ObjectMapper for the whole process, created when the class
 * loads, so callers share them instead of building new ones.
 */
package com.cisco.veop.sf_sdk.util;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The shared Jackson objects: the one factory the SDK makes its JSON parsers and generators with,
 * and the object mapper.
 */
public class JsonFactoryHolder
{

    private static final JsonFactory mFactory = new JsonFactory();
    private static final ObjectMapper mObjectMapper = new ObjectMapper();

    public static JsonFactory getFactory()
    {
        return mFactory;
    }

    public static ObjectMapper getObjectMapper()
    {
        return mObjectMapper;
    }
}
