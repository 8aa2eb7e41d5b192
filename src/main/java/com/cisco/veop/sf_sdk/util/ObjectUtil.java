/*
 * Compares two values for equality when either may be null.
 */
package com.cisco.veop.sf_sdk.util;

/**
 * Small helpers on objects.
 */
public class ObjectUtil
{

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEqual(Object a, Object b)
    {
        return (a == null) ? (b == null) : a.equals(b);
    }
}
