/*
 * Keeps released objects for reuse and hands them out last-in first-out, every method holding the
 * pool's lock. obtainInstance takes a kept object or makes a new one through the factory.
 * recycleInstance keeps an object while fewer than maxSize are held. compactPool trims the kept
 * objects down to initialSize unless compaction has been turned off.
 */
package com.cisco.veop.sf_sdk.util;

import java.util.ArrayDeque;
import java.util.Collection;

/**
 * A thread-safe pool of reusable objects, made by a factory or by a class's no-argument
 * constructor.
 */
public class ObjectPool<T>
{

    public interface ObjectFactory<T>
    {

        T newInstance();
    }

    private final ArrayDeque<T> mFree = new ArrayDeque<>();
    private final int mInitialSize;
    private final int mMaxSize;
    private final ObjectFactory<T> mFactory;
    private boolean mEnableCompactPool = true;

    public ObjectPool(int initialSize, int maxSize, final Class<T> cls)
    {
        this(initialSize, maxSize, new ObjectFactory<T>()
        {
            @Override
            public T newInstance()
            {
                try
                {
                    // setAccessible lets a private no-argument constructor be used; a class
                    // without one fails with IllegalStateException on the first obtain that must
                    // create an object, not when the pool is built.
                    java.lang.reflect.Constructor<T> ctor = cls.getDeclaredConstructor();
                    ctor.setAccessible(true);
                    return ctor.newInstance();
                }
                catch (Exception e)
                {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public ObjectPool(int initialSize, int maxSize, ObjectFactory<T> factory)
    {
        mInitialSize = initialSize;
        mMaxSize = maxSize;
        mFactory = factory;
    }

    public synchronized T obtainInstance()
    {
        T instance = mFree.poll();
        return (instance != null) ? instance : mFactory.newInstance();
    }

    public synchronized void recycleInstance(T instance)
    {
        // Objects beyond maxSize are simply dropped; an instance recycled twice is held twice and
        // can be handed to two callers.
        if (instance != null && mFree.size() < mMaxSize)
        {
            mFree.push(instance);
        }
    }

    public synchronized void recycleInstances(Collection<T> instances)
    {
        for (T instance : instances)
        {
            recycleInstance(instance);
        }
    }

    public synchronized void setEnableCompactPool(boolean enable)
    {
        mEnableCompactPool = enable;
    }

    /**
     * Drops the free objects above the initial size.
     */
    public synchronized void compactPool()
    {
        while (mEnableCompactPool && mFree.size() > mInitialSize)
        {
            mFree.poll();
        }
    }
}
