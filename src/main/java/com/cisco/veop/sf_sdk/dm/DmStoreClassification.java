/*
 * Models a node of the store's classification tree, pooled and reset before reuse. reset returns
 * the child classifications to the pool through the nested list. That list recycles each child,
 * and each child's reset does the same for its own children. parseSortOptions works on a parser
 * positioned on the "sortOptions" field. It turns server names into SortOrder values through
 * sortStringToSortingType and drops the names it does not know.
 */
package com.cisco.veop.sf_sdk.dm;

import com.cisco.veop.sf_sdk.appserver.api.AppServerApi.SortOrder;
import com.cisco.veop.sf_sdk.util.ObjectPool;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * A pooled classification of the store (a category, shop or list) with its images, its
 * sub-classifications and the sort orders it offers.
 */
public final class DmStoreClassification implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final ObjectPool<DmStoreClassification> mPool;

    static {
        mPool = new ObjectPool<DmStoreClassification>(100, 500, new ObjectPool.ObjectFactory<DmStoreClassification>() {

            @Override
            public DmStoreClassification newInstance() {
                return new DmStoreClassification();
            }
        });
        mPool.setEnableCompactPool(true);
    }

    public static DmStoreClassification obtainInstance() {
        return mPool.obtainInstance();
    }

    /**
     * Resetting first sends the whole subtree under this classification back to the pool as well.
     */
    public static void recycleInstance(DmStoreClassification obj) {
        obj.reset();
        mPool.recycleInstance(obj);
    }

    /**
     * A sort order's name as the server spells it ("date_descending", "TITLE"), or null when it
     * names none.
     */
    public static SortOrder sortStringToSortingType(String sortString) {
        if (sortString == null) {
            return null;
        }
        try {
            // Trims and upper-cases with Locale.US, so the lookup does not depend on the device
            // locale; for example, " title " is looked up as "TITLE".
            return SortOrder.valueOf(sortString.trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            // An unknown name makes valueOf throw, and that becomes null here.
            return null;
        }
    }

    /**
     * Called with the parser on the "sortOptions" field name; reads its array of sort order
     * names, leaving out the unknown ones.
     */
    public static void parseSortOptions(JsonParser jp, DmStoreClassification classification) throws IOException {
        // A value that is not an array is skipped whole, including any nested object, and
        // sortOptions keeps its earlier value.
        if (jp.nextToken() != JsonToken.START_ARRAY) {
            jp.skipChildren();
            return;
        }
        // A new list replaces any earlier one, so any array that is present, even an empty one,
        // gives a non-null list.
        classification.sortOptions = new ArrayList<>();
        for (JsonToken jt = jp.nextToken(); jt != JsonToken.END_ARRAY; jt = jp.nextToken()) {
            // A null token means the input ended inside the array.
            if (jt == null) {
                throw new JsonParseException(jp, "bad JSON");
            }
            // getValueAsString gives null for an element that is an object or array, so such
            // elements add nothing. For example, an array of three names, one of them unknown,
            // gives a list of two.
            SortOrder sortOrder = sortStringToSortingType(jp.getValueAsString());
            if (sortOrder != null) {
                classification.sortOptions.add(sortOrder);
            }
            // Moves past a nested object or array so that the next token read is the next element;
            // for a plain value it does nothing.
            jp.skipChildren();
        }
    }

    public String id;

    public String title;

    public String displayType;

    public boolean isLeaf;

    public SortOrder defaultSortOrder;

    /**
     * Null when the classification gives no sort options.
     */
    public List<SortOrder> sortOptions;

    public final List<DmImage> images = new ArrayList<>();

    public final DmStoreClassificationList classifications = new DmStoreClassificationList();

    /** "APPS" or "GENRE" for the hub's special swimlanes. */
    public String uiDisplayType;

    public boolean isBlurBackground;

    public boolean isSortOptionHidden;

    /** The configured swimlane ratio, the name of a ClientUiCommon.UiSwimlaneResolutionType. */
    public String swimlaneResolution;

    public final List<DmAction> actions = new ArrayList<>();

    public final Map<String, Serializable> extendedParams = new TreeMap<>();

    public void reset() {
        id = null;
        title = null;
        displayType = null;
        isLeaf = false;
        defaultSortOrder = null;
        // Returns to null rather than to an empty list, so the state "no options given" holds
        // again.
        sortOptions = null;
        images.clear();
        // Recycles each child classification, and each child resets and recycles its own children
        // in turn.
        classifications.reset();
        uiDisplayType = null;
        isBlurBackground = false;
        isSortOptionHidden = false;
        swimlaneResolution = null;
        actions.clear();
        extendedParams.clear();
    }

    @Override
    public String toString() {
        return "DmStoreClassification: id: " + id + ", title: " + title + ", displayType: " + displayType;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public final boolean isLeaf() {
        return isLeaf;
    }

    public final void setIsLeaf(Boolean isLeaf) {
        // null gives false.
        this.isLeaf = Boolean.TRUE.equals(isLeaf);
    }

    public final void setDefaultSortOrder(SortOrder defaultSortOrder) {
        this.defaultSortOrder = defaultSortOrder;
    }
}
