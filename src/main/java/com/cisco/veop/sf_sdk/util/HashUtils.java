/*
 * Static helpers that turn primitive values into int hash codes and fold them into a running hash
 * with a multiply-by-31 step.
 */
package com.cisco.veop.sf_sdk.util;

public class HashUtils {
    private static final int PRIME = 31;

    public static int hashFloat(float f) {
        return Float.floatToIntBits(f);
    }

    public static int hashDouble(double d) {
        long  l = Double.doubleToLongBits(d);
        return hashLong(l);
    }

    public static int combine(int hash, int value) {
        return PRIME * hash + value;
    }

    public static int hashLong(long l) {
        return (int)(l ^ l >>> 32);
    }
    
    public static int hashBoolean(boolean b) {
        return b ? 1 : 0;
    }
    
}
