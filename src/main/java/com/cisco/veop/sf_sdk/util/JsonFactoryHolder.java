package com.cisco.veop.sf_sdk.util;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The shared Jackson objects.
 */
public class JsonFactoryHolder
{

    private static final ObjectMapper mObjectMapper = new ObjectMapper();

    public static ObjectMapper getObjectMapper()
    {
        return mObjectMapper;
    }
}
