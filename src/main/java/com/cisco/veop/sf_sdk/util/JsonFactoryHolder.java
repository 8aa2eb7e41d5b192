package com.cisco.veop.sf_sdk.util;

import com.fasterxml.jackson.core.JsonFactory;

/**
 * The one Jackson factory the SDK makes its JSON parsers and generators with.
 */
public class JsonFactoryHolder
{

    private static final JsonFactory mFactory = new JsonFactory();

    public static JsonFactory getFactory()
    {
        return mFactory;
    }
}
