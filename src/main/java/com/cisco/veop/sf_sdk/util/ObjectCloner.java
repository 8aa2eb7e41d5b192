/*
 * Copies serializable object graphs by writing them with Java serialization and reading them back,
 * and carries those bytes as single-line Base64 text. toBytes and fromBytes sit under every public
 * method. deepCopy rethrows their failures unchecked, while the string methods log the failure and
 * return null.
 */
package com.cisco.veop.sf_sdk.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Copies objects through Java serialization, and packs a value into a string (Base64 of its
 * serialized bytes) for JSON fields.
 */
public class ObjectCloner
{

    /**
     * A full copy of the object and everything it holds; all of it must be serializable.
     */
    public static Object deepCopy(Serializable obj)
    {
        try
        {
            // The result is a new graph: objects shared inside the original stay shared with each
            // other inside the copy.
            return fromBytes(toBytes(obj));
        }
        catch (IOException | ClassNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the packed value, or null when it cannot be serialized.
     */
    public static String serializeToString(Serializable obj)
    {
        try
        {
            // NO_WRAP gives one line with no breaks to escape inside a JSON string.
            return Base64.encodeToString(toBytes(obj), Base64.NO_WRAP);
        }
        catch (IOException e)
        {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * @return the value packed by serializeToString, or null for text that holds none.
     */
    public static Serializable deserializeFromString(String str)
    {
        if (str == null)
        {
            return null;
        }
        try
        {
            // Malformed Base64 (IllegalArgumentException) and a result that is not Serializable
            // (ClassCastException) also end in null.
            return (Serializable) fromBytes(Base64.decode(str, Base64.NO_WRAP));
        }
        catch (IOException | ClassNotFoundException | IllegalArgumentException | ClassCastException e)
        {
            Logger.logException(e);
            return null;
        }
    }

    private static byte[] toBytes(Serializable obj) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before toByteArray so its buffered data is flushed; reading the
        // bytes earlier could give an incomplete stream.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(obj);
        }
        return bytes.toByteArray();
    }

    private static Object fromBytes(byte[] data) throws IOException, ClassNotFoundException
    {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)))
        {
            return in.readObject();
        }
    }
}
