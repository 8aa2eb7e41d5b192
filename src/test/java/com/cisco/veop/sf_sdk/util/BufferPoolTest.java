/*
 * Checks that BufferPool hands out one shared pool per buffer size, that the pool's buffers have
 * that size, and that a recycled buffer is the next one obtained.
 */
package com.cisco.veop.sf_sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BufferPoolTest
{

    @Test
    public void poolsBuffersBySize()
    {
        BufferPool.ByteArrayPool pool = BufferPool.acquire(4096);
        assertSame(pool, BufferPool.acquire(4096));
        byte[] buffer = pool.obtainInstance();
        assertEquals(4096, buffer.length);
        pool.recycleInstance(buffer);
        assertSame(buffer, pool.obtainInstance());
    }
}
