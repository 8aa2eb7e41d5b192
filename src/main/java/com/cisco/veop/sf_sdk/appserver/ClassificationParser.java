/*
 * Streams one store classification JSON object through Jackson into a pooled
 * DmStoreClassification. It reads scalar fields itself and hands items, categories, links and
 * unrecognised fields to subclass hooks. The context passed to parse is the one enclosing the
 * object, so the object ends when an END_OBJECT returns the parser to that context. Each image
 * array element is parsed by ImageParser. On an IOException the pooled instance is recycled before
 * rethrowing, so callers never receive a half-filled object.
 */
package com.cisco.veop.sf_sdk.appserver;

import android.text.TextUtils;

import com.cisco.veop.sf_sdk.appserver.api.ImageParser;
import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * 
 * This class is generic to all the classifications from the Store-Frontend.
 * 
 * 
 */
public abstract class ClassificationParser extends JsonParserBase {

	protected ClassificationParser() {
		super();
	}

	@Override
	public Object generateEmptyObject() {
		// Comes from the same pool that parse draws from and recycles to.
		return DmStoreClassification.obtainInstance();
	}

	@Override
	public Object parse(JsonParser myParser, JsonStreamContext context) throws IOException {
		JsonToken token;
		JsonToken parentToken;
		DmStoreClassification result = DmStoreClassification.obtainInstance();

		try {
			while (true) {
				token = myParser.nextToken();
				// A null token means the input ended before the object closed, so it is reported
				// as malformed JSON.
				if (token == null || token == JsonToken.NOT_AVAILABLE) {
					throw new JsonParseException("bad JSON", myParser.getCurrentLocation());
				}

				if (token == JsonToken.END_OBJECT && myParser.getParsingContext().equals(context)) {
					// The id falls back to the title when it is missing or empty, so
					// {"title":"Movies"} yields id "Movies".
					if (TextUtils.isEmpty(result.getId())) {
						result.setId(result.getTitle());
					}
					return result;
				}

				// The token counts only when the object's own context is a direct child of the
				// enclosing context. Field names inside nested objects or arrays that a hook left
				// unconsumed are then skipped.
				parentToken = myParser.getParsingContext().getParent().equals(context) ? token : null;

				if (parentToken == JsonToken.FIELD_NAME) {
					String fieldName = myParser.getCurrentName();

					if ("id".equals(fieldName)) {
						result.setId(myParser.nextTextValue());
					} else if ("title".equals(fieldName) || "name".equals(fieldName)) {
						result.setTitle(myParser.nextTextValue());
					} else if ("leaf".equals(fieldName)) {
						result.setIsLeaf(myParser.nextBooleanValue());
					} else if ("displayType".equals(fieldName) || "type".equals(fieldName)) {
						result.setDisplayType(myParser.nextTextValue());
					} else if ("thumbnails".equals(fieldName) || "thumbnailUri".equals(fieldName) || "media".equals(fieldName)) {
						// Moves onto the value's first token, such as START_ARRAY, so the hook
						// sees it as the current token; the context passed is the one enclosing
						// that value.
						myParser.nextToken();
						parseImages(myParser, myParser.getParsingContext().getParent(), result);
					} else if ("items".equals(fieldName)) {
						myParser.nextToken();
						parseItems(myParser, myParser.getParsingContext().getParent(), result);
					} else if ("categories".equals(fieldName)) {
						myParser.nextToken();
						parseCategories(myParser, myParser.getParsingContext().getParent(), result);
					} else if ("_links".equals(fieldName) || "links".equals(fieldName)) {
						myParser.nextToken();
						parseLinks(myParser, myParser.getParsingContext().getParent(), result);
					} else if ("sortOptions".equals(fieldName)) {
						// No token is advanced here, so parseSortOptions must read the value
						// itself.
						DmStoreClassification.parseSortOptions(myParser, result);
					} else if ("defaultSortOrder".equals(fieldName)) {
						result.setDefaultSortOrder(DmStoreClassification.sortStringToSortingType(myParser.nextTextValue()));
					} else {
						myParser.nextToken();
						parseField(fieldName, myParser, myParser.getParsingContext().getParent(), result);
					}
				}

			}
		} catch (IOException ioex) {
			// Returns the instance to the pool, because it will not reach the caller.
			DmStoreClassification.recycleInstance(result);
			throw ioex;
		}

	}

	// utility functions to be implemented by subclasses:

	protected abstract void parseItems(JsonParser myParser, JsonStreamContext parentContext, DmStoreClassification result) throws IOException;

	/**
	 * Called with the parser already on the value's first token; a nested value that is left
	 * unread is skipped by the main loop.
	 */
	protected abstract void parseField(String fieldName, JsonParser myParser, JsonStreamContext parentContext, DmStoreClassification result)
			throws IOException;

	protected abstract void parseCategories(JsonParser myParser, JsonStreamContext parentContext, DmStoreClassification result)
			throws IOException;

	protected abstract void parseLinks(JsonParser myParser, JsonStreamContext parentContext, DmStoreClassification result) throws JsonParseException;


	// ///////////////////////////////////////////////////////////////////
	// Images:
	// ///////////////////////////////////////////////////////////////////

	protected void parseImages(JsonParser myParser, JsonStreamContext context, DmStoreClassification result) throws IOException {

		JsonToken eventType = myParser.getCurrentToken();

		// Only an array is read. A lone string or object value is left in place for the main loop
		// to pass over.
		if (eventType == JsonToken.START_ARRAY) {
			eventType = myParser.nextToken();
			while (eventType == JsonToken.START_OBJECT) {

				// Passes the array context, the same convention parse uses for its enclosing
				// context; the loop stops at END_ARRAY or at any element that is not an object.
				DmImage image = ImageParser.getInstance().parse(myParser, myParser.getParsingContext().getParent());
				result.images.add(image);
				eventType = myParser.nextToken();
			}
		}
	}

}
