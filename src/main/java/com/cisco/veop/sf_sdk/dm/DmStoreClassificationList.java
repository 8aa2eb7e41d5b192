/*
 * Holds the child classifications of a classification. reset hands each child to
 * DmStoreClassification.recycleInstance, which resets the child and so recycles that child's own
 * list, sending a whole subtree back to the pool.
 */
package com.cisco.veop.sf_sdk.dm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The classifications under a classification.
 */
public final class DmStoreClassificationList implements Serializable {

    private static final long serialVersionUID = 1L;

    public final List<DmStoreClassification> items = new ArrayList<>();

    /**
     * Empties the list; its classifications go back to their pool.
     */
    public void reset() {
        for (DmStoreClassification item : items) {
            DmStoreClassification.recycleInstance(item);
        }
        // Cleared after recycling, so the list holds no instance the pool may reuse.
        items.clear();
    }
}
