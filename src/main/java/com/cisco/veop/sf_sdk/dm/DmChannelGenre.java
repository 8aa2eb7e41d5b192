/*
 * Pools genre objects like the other models: obtainInstance takes one from a shared pool, and
 * recycleInstance resets it before handing it back, so a reused genre never keeps an old name, id
 * or images. No JSON, copy or equality support is defined, so genres compare by identity.
 */
package com.cisco.veop.sf_sdk.dm;

import com.cisco.veop.sf_sdk.util.ObjectPool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A pooled genre that channels are grouped by, with its images.
 */
public final class DmChannelGenre implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final ObjectPool<DmChannelGenre> mPool;

    static {
        mPool = new ObjectPool<DmChannelGenre>(100, 500, new ObjectPool.ObjectFactory<DmChannelGenre>() {

            @Override
            public DmChannelGenre newInstance() {
                return new DmChannelGenre();
            }
        });
        mPool.setEnableCompactPool(true);
    }

    public static DmChannelGenre obtainInstance() {
        return mPool.obtainInstance();
    }

    public static void recycleInstance(DmChannelGenre obj) {
        obj.reset();
        mPool.recycleInstance(obj);
    }

    public String name;

    public String genreId;

    public final List<DmImage> images = new ArrayList<>();

    public void reset() {
        name = null;
        genreId = null;
        // The images are only removed from the list, not recycled.
        images.clear();
    }

    @Override
    public String toString() {
        return "DmChannelGenre: name: " + name + ", genreId: " + genreId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setGenreId(String genreId) {
        this.genreId = genreId;
    }
}
