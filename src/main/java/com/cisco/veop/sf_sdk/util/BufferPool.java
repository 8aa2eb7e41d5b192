/*
 * Keeps one byte-array pool per buffer size in a static map, creating each pool lazily on first
 * request so that all callers asking for the same size share it.
 */
package com.cisco.veop.sf_sdk.util;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

public class BufferPool {

	@SuppressLint("UseSparseArrays")
	static private final Map<Integer, ByteArrayPool> pool = new HashMap<Integer, ByteArrayPool>();

	static public ByteArrayPool acquire(int size) {
		// Holding the map lock across get and put makes concurrent first requests for one size
		// receive the same pool.
		synchronized (pool) {
			ByteArrayPool p = pool.get(size);
			if (p == null) {
				p = new ByteArrayPool(size);
				pool.put(size, p);
			}
			return p;
		}
	}

	static public class ByteArrayPool extends ObjectPool<byte[]> {
		final public int size;

		public ByteArrayPool(int size) {
			this(size, 1, 1);
		}

		public ByteArrayPool(final int size, int initialNumBuffers, int maxSize) {
			super(initialNumBuffers, maxSize,
					new ObjectPool.ObjectFactory<byte[]>() {
						@Override
						public byte[] newInstance() {
							return new byte[size];
						}
					});
			this.size = size;
		}
	}
}
