package com.cisco.veop.sf_sdk.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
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
            return Base64.encodeToString(toBytes(obj), Base64.NO_WRAP);
        }
        catch (IOException e)
        {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * @return the value packed by serializeToString, or null for text that holds none, or that
     * holds a class other than the data model's and java.lang's, java.util's and java.math's.
     */
    public static Serializable deserializeFromString(String str)
    {
        if (str == null)
        {
            return null;
        }
        try (ObjectInputStream in = new DataModelInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP))))
        {
            return (Serializable) in.readObject();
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
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(obj);
        }
        return bytes.toByteArray();
    }

    /**
     * Reads only the classes that packed values are made of, so that text from outside can build
     * no other object.
     */
    private static class DataModelInputStream extends ObjectInputStream
    {
        DataModelInputStream(ByteArrayInputStream data) throws IOException
        {
            super(data);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
        {
            // an array's element class, or a one-letter primitive type
            final String name = desc.getName().replaceFirst("^\\[+L?", "").replace(";", "");
            final String pkg = name.substring(0, Math.max(name.lastIndexOf('.'), 0));
            if (name.length() > 1 && !name.startsWith("com.cisco.veop.") && !pkg.equals("java.lang") && !pkg.equals("java.util") && !pkg.equals("java.math"))
            {
                throw new InvalidClassException(desc.getName(), "not a packed value's class");
            }
            return super.resolveClass(desc);
        }

        @Override
        protected Class<?> resolveProxyClass(String[] interfaces) throws IOException
        {
            throw new InvalidClassException("proxy", "not a packed value's class");
        }
    }

    private static Object fromBytes(byte[] data) throws IOException, ClassNotFoundException
    {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)))
        {
            return in.readObject();
        }
    }
}
