/*
 * Owns its genres: reset recycles each one into the DmChannelGenre pool and then empties the list,
 * so no caller may keep a genre from it past reset.
 */
package com.cisco.veop.sf_sdk.dm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The channel genres of a reply.
 */
public final class DmChannelGenreList implements Serializable {

    private static final long serialVersionUID = 1L;

    public final List<DmChannelGenre> items = new ArrayList<>();

    /**
     * Empties the list; its genres go back to their pool.
     */
    public void reset() {
        for (DmChannelGenre item : items) {
            DmChannelGenre.recycleInstance(item);
        }
        items.clear();
    }
}
