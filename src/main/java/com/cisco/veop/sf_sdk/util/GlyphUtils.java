package com.cisco.veop.sf_sdk.util;

import java.util.List;

/**
 * Text helpers.
 */
public class GlyphUtils
{

    public static String join(String separator, List<String> parts)
    {
        return (parts == null) ? "" : String.join(separator, parts);
    }
}
