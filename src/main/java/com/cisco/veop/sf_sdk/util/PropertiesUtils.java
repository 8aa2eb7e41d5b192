/*
 * Saves a string map as a Java properties file, overwriting any file already at the path.
 */
package com.cisco.veop.sf_sdk.util;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Properties;

/**
 * Reads and writes properties files.
 */
public class PropertiesUtils
{

    /**
     * Writes the values as a properties file at path, name as its comment line.
     *
     * @throws UncheckedIOException if the file cannot be written.
     */
    public static void writeProperties(Context context, String name, Map<String, String> values, String path)
    {
        Properties properties = new Properties();
        properties.putAll(values);
        try (OutputStream out = new FileOutputStream(path))
        {
            // store writes name as a comment line followed by a timestamp comment; keys come out
            // in hash-table order, not the map's, and a null key or value fails in putAll.
            properties.store(out, name);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
