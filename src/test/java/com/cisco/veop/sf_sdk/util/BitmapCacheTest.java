/*
 * Checks that BitmapCache keeps the first bitmap stored under a key, evicts the least recently
 * used entry when a new one overflows its limit, and empties a cache once another cache replaces
 * it as the shared instance.
 */
package com.cisco.veop.sf_sdk.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest
{

    private static Bitmap bitmap()
    {
        // 32 x 32 x 4 bytes = 4 KB
        return Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void keepsFirstBitmapEvictsLeastRecentAndEmptiesWhenReplaced()
    {
        BitmapCache cache = new BitmapCache(10);
        Bitmap a = bitmap();
        cache.put("a", a);
        cache.put("a", bitmap());
        assertSame(a, cache.get("a"));

        cache.put("b", bitmap());
        // Reading a makes b the least recently used entry, so adding c evicts b rather than a.
        cache.get("a");
        cache.put("c", bitmap());
        assertNull(cache.get("b"));
        assertSame(a, cache.get("a"));

        BitmapCache.setInstance(cache);
        BitmapCache.setInstance(new BitmapCache(10));
        assertNull(cache.get("a"));
    }
}
