package com.cisco.veop.sf_sdk.dm;

import android.text.TextUtils;

import com.cisco.veop.sf_sdk.util.JsonFactoryHolder;
import com.cisco.veop.sf_sdk.util.ObjectCloner;
import com.cisco.veop.sf_sdk.util.ObjectPool;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Collection;

/**
 * A pooled product name/value pair.
 * 
 */
public final class DmProduct implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final ObjectPool<DmProduct> mPool;

    static {
        // The pool is created once per class load and shared by all callers, with sizes 100 and
        // 500 passed to ObjectPool.
        mPool = new ObjectPool<DmProduct>(100, 500, new ObjectPool.ObjectFactory<DmProduct>() {

            @Override
            public DmProduct newInstance() {

                return new DmProduct();
            }
        });

        mPool.setEnableCompactPool(true);
    }

    /**
     * Provides an instance of a DmProduct object.
     * 
     * @return DmProduct object
     */
    public static DmProduct obtainInstance() {

        return mPool.obtainInstance();
    }

    /**
     * Recycles a DmProduct instance for later use.
     * 
     * @param obj
     *            Instance to be reused.
     */
    public static void recycleInstance(DmProduct obj) {

        // Fields are cleared before pooling so a later obtainInstance never sees stale name or
        // value strings.
        obj.reset();
        mPool.recycleInstance(obj);
    }

    /**
     * Recycles DmProduct instances for later use.
     * 
     * @param objs
     *            Collection of DmProduct items to recycle.
     */
    public static void recycleInstances(Collection<DmProduct> objs) {

        // Every element is reset before the whole collection is handed to the pool; a null element
        // would throw here before anything is recycled.
        for (DmProduct obj : objs) {
            obj.reset();
        }

        mPool.recycleInstances(objs);
    }

    /**
     * Asks the pool to compact itself and release unused instances.
     */
    public static void reducePool() {
        mPool.compactPool();
    }

    /**
     * Configures whether the pool may be compacted.
     * 
     * @param allowGc
     *            whether compaction of the pool is enabled.
     */
    public static void setEnableCompactPool(boolean allowGc) {
        mPool.setEnableCompactPool(allowGc);
    }

    /**
     * Fields start as empty strings, and reset restores that same state.
     */
    public String productName = "";

    public String productValue = "";

    /**
     * Returns a pooled instance holding the same field values as this one.
     * 
     * @return copy of this instance
     */
    public DmProduct shallowCopy() {
        // The copy comes from the pool, so the caller should recycle it; the strings are shared,
        // which is fine because String is immutable.
        DmProduct copy = obtainInstance();
        copy.setProductName(productName);
        copy.setProductValue(productValue);
        return copy;
    }

    /**
     * Creates a deep copy of this instance.
     * 
     * @return deep copy of this instance
     */
    public DmProduct deepCopy() {
        return (DmProduct) ObjectCloner.deepCopy(this);
    }

    public void reset() {
        productName = "";
        productValue = "";
    }

    /**
     * Two products are equal when both their names and values are equal.
     *
     * @param obj
     *            the reference object with which to compare.
     * @return {@code true} if this object is equal to the obj argument;
     *         {@code false} otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (null == obj || !(obj instanceof DmProduct)) {
            return false;
        }

        DmProduct rhs = (DmProduct) obj;

        // TextUtils.equals treats two nulls as equal, matching the null that fromJson can store;
        // hashCode is overridden alongside this.
        return (TextUtils.equals(this.productName, rhs.getProductName()) &&
                TextUtils.equals(this.productValue, rhs.getProductValue()));
    }

    @Override
    public int hashCode() {
        int result = (productName == null) ? 0 : productName.hashCode();
        result = 31 * result + ((productValue == null) ? 0 : productValue.hashCode());
        return result;
    }

    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(DmProduct.class.getSimpleName()).append(": ");
        sb.append("productName: ").append(productName).append(", ");
        sb.append("productValue: ").append(productValue);
        return sb.toString();
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final void setProductValue(String productValue) {
        this.productValue = productValue;
    }

    public final String getProductValue() {
        return this.productValue;
    }

    /**
     * Convert the given instance to a json string.
     * 
     * @return the item as json
     */
    public static String toJson(DmProduct item) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jGenerator = JsonFactoryHolder.getFactory().createGenerator(writer);
        DmProduct.toJson(item, jGenerator);
        // The generator is closed after writing so its buffered output reaches the StringWriter
        // before it is read.
        jGenerator.close();
        jGenerator.flush();
        return writer.toString();
    }

    public static void toJson(DmProduct item, JsonGenerator jGenerator) throws IOException {
        jGenerator.writeStartObject();

        jGenerator.writeStringField("productName", item.getProductName());
        jGenerator.writeStringField("productValue", item.getProductValue());

        jGenerator.writeEndObject();
    }

    /**
     * Construct a new item from json data.
     * 
     * @param itemStr
     *            json data describing the item to construct
     * @return a new item from json data
     * @throws JsonParseException
     * @throws IOException
     */
    public static DmProduct fromJson(String itemStr) throws JsonParseException, IOException {
        DmProduct item = DmProduct.obtainInstance();
        try {
            JsonParser jParser = JsonFactoryHolder.getFactory().createParser(itemStr);
            // Only a JSON object is accepted at the top level; arrays or scalars are rejected
            // before any field is read.
            if (jParser.nextToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException("Bad json data: " + itemStr, jParser.getCurrentLocation());
            }
            // The context passed is the parent of the object's context, so the loop ends only when
            // END_OBJECT brings the parser back to that parent level; nested objects and arrays
            // close at deeper levels and do not stop it.
            fromJson(jParser, jParser.getParsingContext().getParent(), item);
        } catch (IOException e) {
            // On any parse failure the half-filled instance goes back to the pool, so callers only
            // ever receive a fully parsed item.
            DmProduct.recycleInstance(item);
            throw e;
        }
        return item;
    }

    public static void fromJson(JsonParser jParser, JsonStreamContext context, DmProduct product)
            throws JsonParseException, IOException {
        for (;;) {
            JsonToken token = jParser.nextToken();
            // A null token means input ended before the closing brace, so truncated JSON fails
            // instead of looping forever.
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", jParser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && jParser.getParsingContext().equals(context)) {
                break; // done with this structure
            }
            // only pay attention to the first level (the children of the object
            // will be handled from the higher level by the calls in this loop)
            if (!jParser.getParsingContext().getParent().equals(context)) {
                continue;
            }
            if (token != JsonToken.FIELD_NAME) {
                continue;
            }
            String fieldName = jParser.getCurrentName();
            if ("productName".equals(fieldName)) {
                // nextTextValue returns null when the value is not a JSON string, so a number or
                // null value leaves productName null rather than empty.
                product.setProductName(jParser.nextTextValue());
            } else if ("productValue".equals(fieldName)) {
                product.setProductValue(jParser.nextTextValue());
            }
        }
    }
}
