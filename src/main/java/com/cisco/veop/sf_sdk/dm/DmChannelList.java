/*
 * Holds one page of channels (its start index and overall total), the actions that go with it and
 * extra serializable parameters, and converts it to and from JSON with a Jackson streaming
 * generator and parser. toJson writes the fields in a fixed order, and the channel and action
 * objects are written by DmChannel and DmAction. fromJson reads tokens until the closing brace of
 * this object and passes each element object to those same classes. reset hands the current
 * elements to their recycleInstances methods before clearing, and parsing fills the lists with
 * instances from obtainInstance.
 */
package com.cisco.veop.sf_sdk.dm;

import com.cisco.veop.sf_sdk.util.ObjectCloner;
import com.cisco.veop.sf_sdk.util.JsonFactoryHolder;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lombok.SneakyThrows;

public final class DmChannelList implements Serializable {
	private static final long serialVersionUID = 1L;

	public int firstIndex;

	public int total;

	public final List<DmChannel> items = new ArrayList<>();

	public final List<DmAction> actions = new ArrayList<>();

	public final Map<String, Serializable> extendedParams = new TreeMap<>();

	public DmChannelList() {
		this.firstIndex = 0;
		this.total = 0;
	}

	public final int getFirstIndex() {
		return this.firstIndex;
	}

	public final void setFirstIndex(final int firstIndex) {
		this.firstIndex = firstIndex;
	}

	public final int getTotal() {
		return this.total;
	}

	public final void setTotal(final int total) {
		this.total = total;
	}

	/**
	 * dst is always reset first, so a null src leaves dst empty with zero counters. The elements
	 * themselves are added by reference, so both lists hold the same objects.
	 */
	public static void shallowCopy(final DmChannelList src, DmChannelList dst) {
		if (dst == null) {
			return;
		}
		dst.reset();
		if (src == null) {
			return;
		}
		dst.setFirstIndex(src.getFirstIndex());
		dst.setTotal(src.getTotal());
		dst.items.addAll(src.items);
		dst.actions.addAll(src.actions);
		dst.extendedParams.putAll(src.extendedParams);
	}

	public DmChannelList shallowCopy() {
		final DmChannelList ret = new DmChannelList();

		ret.setFirstIndex(this.firstIndex);
		ret.setTotal(this.total);
		ret.items.addAll(this.items);
		ret.actions.addAll(this.actions);
		ret.extendedParams.putAll(this.extendedParams);
		return ret;
	}

	public DmChannelList deepCopy() {
		return (DmChannelList) ObjectCloner.deepCopy(this);
	}

	public void reset() {
		this.firstIndex = 0;
		this.total = 0;
		// Recycling has to happen before clear, because the list is empty after clear and there
		// would be nothing left to hand over.
		DmChannel.recycleInstances(this.items);
		this.items.clear();
		DmAction.recycleInstances(this.actions);
		this.actions.clear();
		this.extendedParams.clear();
	}

	@Override
	public final boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if ((obj == null) || !(obj instanceof DmChannelList)) {
			return false;
		}
		final DmChannelList dm = (DmChannelList) obj;
		if (this.firstIndex != dm.getFirstIndex()) {
			return false;
		}
		if (this.total != dm.getTotal()) {
			return false;
		}
		// extendedParams is not compared here, and hashCode leaves it out as well, so the two stay
		// consistent. Two lists that differ only in their parameters are equal.
		if (!this.items.equals(dm.items)) {
			return false;
		}
		if (!this.actions.equals(dm.actions)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// The parts are combined with XOR, so equal parts cancel out. For example, firstIndex 5
		// and total 5 give 0 before the lists are mixed in.
		int hash = this.firstIndex;
		hash ^= this.total;
		hash ^= this.items.hashCode();
		hash ^= this.actions.hashCode();
		return hash;
	}

	@Override
	public String toString() {
		return "DmChannelList: firstIndex: " + this.firstIndex + ", total: " + this.total;
	}

	@SneakyThrows
	public static String toJson(final DmChannelList obj) {
		final StringWriter strWriter = new StringWriter();
		final JsonGenerator jsonGen = JsonFactoryHolder.getFactory().createGenerator(strWriter);
		toJson(obj, jsonGen);
		jsonGen.close();
		jsonGen.flush();
		return strWriter.toString();
	}

	@SneakyThrows
	public static void toJson(final DmChannelList obj, final JsonGenerator jsonGen) {
		jsonGen.writeStartObject();
		jsonGen.writeNumberField("firstIndex", obj.getFirstIndex());
		jsonGen.writeNumberField("total", obj.getTotal());
		jsonGen.writeArrayFieldStart("items");
		for (final DmChannel channel : obj.items) {
			DmChannel.toJson(channel, jsonGen);
		}
		jsonGen.writeEndArray();

		jsonGen.writeArrayFieldStart("actions");
		for (final DmAction action : obj.actions) {
			DmAction.toJson(action, jsonGen);
		}
		jsonGen.writeEndArray();

		jsonGen.writeObjectFieldStart("extendedParams");
		for (final Map.Entry<String, Serializable> me : obj.extendedParams.entrySet()) {
			// Each value is stored as a string produced by ObjectCloner. An entry whose string is
			// null is left out, so it does not come back after fromJson.
			final String sVal = ObjectCloner.serializeToString(me.getValue());
			if (sVal != null) {
				jsonGen.writeStringField(me.getKey(), sVal);
			}
		}
		jsonGen.writeEndObject();
		jsonGen.writeEndObject();
	}

	@SneakyThrows
	public static DmChannelList fromJson(final String jsonData) {
		final DmChannelList ret = new DmChannelList();

		final JsonParser jp = JsonFactoryHolder.getFactory().createParser(jsonData);
		if (jp.nextToken() != JsonToken.START_OBJECT) {
			throw new JsonParseException("Bad json data: " + jsonData, jp.getCurrentLocation());
		}
		// The parent of the top-level object's context is passed as endCtx, so the loop stops at
		// the matching closing brace.
		fromJson(jp, jp.getParsingContext().getParent(), ret);
		return ret;
	}

	@SneakyThrows
	public static void fromJson(final JsonParser jp, final JsonStreamContext endCtx, final DmChannelList obj) {
		JsonToken jt;
		for (;;) {
			jt = jp.nextToken();
			if ((jt == null) || (jt == JsonToken.NOT_AVAILABLE)) {
				throw new JsonParseException("bad JSON", jp.getCurrentLocation());
			}
			// Only the END_OBJECT whose context equals endCtx ends the loop. Closing braces of
			// nested objects do not match and keep the loop going.
			if ((jt == JsonToken.END_OBJECT) && jp.getParsingContext().equals(endCtx)) {
				break;
			}
			// Tokens below the top-level object are skipped, so the contents of unknown fields are
			// ignored.
			if (!jp.getParsingContext().getParent().equals(endCtx)) {
				continue;
			}
			if (jt == JsonToken.FIELD_NAME) {
				final String fname = jp.getCurrentName();
				if ("firstIndex".equals(fname)) {
					// nextIntValue(0) gives 0 when the next token is not an integer.
					obj.setFirstIndex(jp.nextIntValue(0));
				} else if ("total".equals(fname)) {
					obj.setTotal(jp.nextIntValue(0));
				} else if ("items".equals(fname)) {
					if (jp.nextToken() == JsonToken.START_ARRAY) {
						jt = jp.nextToken();
						// Each element object is read by DmChannel.fromJson up to its own closing
						// brace. The loop stops at END_ARRAY or at the first element that is not
						// an object.
						while (jt == JsonToken.START_OBJECT) {
							final DmChannel channel = DmChannel.obtainInstance();

							DmChannel.fromJson(jp, jp.getParsingContext().getParent(), channel);
							obj.items.add(channel);
							jt = jp.nextToken();
						}
					}
				} else if ("actions".equals(fname)) {
					if (jp.nextToken() == JsonToken.START_ARRAY) {
						jt = jp.nextToken();
						while (jt == JsonToken.START_OBJECT) {
							final DmAction action = DmAction.obtainInstance();

							DmAction.fromJson(jp, jp.getParsingContext().getParent(), action);
							obj.actions.add(action);
							jt = jp.nextToken();
						}
					}
				} else if ("extendedParams".equals(fname)) {
					if (jp.nextToken() == JsonToken.START_OBJECT) {
						jt = jp.nextToken();
						while (jt == JsonToken.FIELD_NAME) {
							// jp.nextTextValue() returns null when the value is not a string. A
							// value that does not deserialize to a non-null object is dropped. The
							// field name is still current after the value has been read, so it can
							// be used as the key.
							final Serializable o = ObjectCloner.deserializeFromString(jp.nextTextValue());

							if (o != null) {
								obj.extendedParams.put(jp.getCurrentName(), o);
							}
							jt = jp.nextToken();
						}
					}
				}
			}
		}
	}
}
