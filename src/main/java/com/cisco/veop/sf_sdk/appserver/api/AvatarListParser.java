/*
 * Turns a JSON array of avatar objects into a list of AvatarInfo entries, each holding an avatarId
 * and the url from the first element of its media array. The stream overload buffers the whole
 * input in memory and passes the bytes to the base class's parse, then stores that result in the
 * avatars field and returns it. The token-level overload rebuilds the same field. Because
 * getInstance hands out one shared instance, each parse call on it replaces the list the previous
 * call left there.
 */
package com.cisco.veop.sf_sdk.appserver.api;

import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.tlc.models.media.MediaType;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AvatarListParser extends JsonParserBase {

	private static AvatarListParser instance;

	public static synchronized AvatarListParser getInstance() {
		if (instance == null) {
			instance = new AvatarListParser();
		}
		return instance;
	}

	@Override
	public Object generateEmptyObject() {
		return new AvatarListParser();
	}

	@Override
	public Object parse(InputStream inStream) {
		// Read all the data from the input stream and convert it to a
		// byte array.
		ByteArrayOutputStream byteArrayOutputStream = null;
		byte[] inBytes = null;
		IOException ioex = null;
		try {
			byte[] buffer = new byte[512];
			byteArrayOutputStream = new ByteArrayOutputStream();
			while (true) {
				// read returns -1 at the end of the stream, and a zero-byte read of the 512-byte
				// buffer is treated as the end too.
				int size = inStream.read(buffer, 0, buffer.length);
				if (size <= 0)
					break;
				byteArrayOutputStream.write(buffer, 0, size);
			}
			inBytes = byteArrayOutputStream.toByteArray();
		}
		catch (IOException ex) {
			ioex = ex;
		}
		finally {
			if (byteArrayOutputStream != null) {
				try {
					byteArrayOutputStream.close();
				}
				catch (Exception ex) {
				}
			}
		}
		// The IOException is rethrown only after the output stream is closed, and it keeps its
		// original checked type even though parse does not declare it.
		if (ioex != null)
			throw rethrowUnchecked(ioex);

		// Parse the text into the list of avatars.
		ByteArrayInputStream arrayInputStream = null;
		try {
			arrayInputStream = new ByteArrayInputStream(inBytes);
			avatars = (List<AvatarInfo>) super.parse(arrayInputStream);
		}
		finally {
			if (arrayInputStream != null) {
				try {
					arrayInputStream.close();
				}
				catch (Exception ex) {
				}
			}
		}

		return avatars;
	}

	/**
	 * Returns a new list, empty unless the current token is START_ARRAY.
	 */
	@Override
	public Object parse(JsonParser parser, JsonStreamContext context) throws IOException {
		// The field is replaced rather than cleared, so a list returned by an earlier call keeps
		// its entries.
		avatars = new ArrayList<>();
		// Make sure the parser is at the start of an array: [...]
		if (parser.currentToken() == JsonToken.START_ARRAY) {

			// Iterate through and parse the array elements, one-at-a-time.
			while (true) {
				// Every array element adds one entry, whether or not it is an object: [5,
				// {"avatarId":"a"}] yields two AvatarInfo values, the first with an empty id and
				// url.
				AvatarInfo avatar = new AvatarInfo();
				JsonToken token = parser.nextToken();
				if ((token == null) || (token == JsonToken.NOT_AVAILABLE))
					throw new JsonParseException("bad JSON", parser.getCurrentLocation());
				else if (token == JsonToken.END_ARRAY) {
					break;
				}
				if (token == JsonToken.START_OBJECT) {

					while (true) {
						token = parser.nextToken();
						if ((token == null) || (token == JsonToken.NOT_AVAILABLE))
							throw new JsonParseException("bad JSON", parser.getCurrentLocation());
						else if (token == JsonToken.END_OBJECT)
							break;
						if (token == JsonToken.FIELD_NAME) {
							String name = parser.getCurrentName();
							if ("avatarId".equals(name)) {
								// nextTextValue returns null when the value is not a string, so a
								// non-string id is stored as null; skipChildren then passes over
								// that value if it was an object or array.
								avatar.setAvatarId(parser.nextTextValue());
								parser.skipChildren();
							}
							else if ("media".equals(name)) {
								// Only the first element of the media array is examined for a
								// "url" field; the others are skipped.
								if (parser.nextToken() == JsonToken.START_ARRAY) {
									token = parser.nextToken();
									if ((token == null) || (token == JsonToken.NOT_AVAILABLE))
										throw new JsonParseException("bad JSON", parser.getCurrentLocation());
									else if (token == JsonToken.END_ARRAY) {
										// An empty media array leaves url at its default, and the
										// loop resumes with the avatar's next field.
										continue;
									}
									if (token == JsonToken.START_OBJECT) {
										while (true) {
											token = parser.nextToken();
											if ((token == null) || (token == JsonToken.NOT_AVAILABLE))
												throw new JsonParseException("bad JSON", parser.getCurrentLocation());
											else if (token == JsonToken.END_OBJECT)
												break;
											if (token == JsonToken.FIELD_NAME && "url".equals(parser.getCurrentName())) {
												avatar.setUrl(parser.nextTextValue());
											}
											else {
												// On a field name skipChildren does nothing, so the
												// value is read on the next pass and skipped there
												// if it is an object or array.
												parser.skipChildren();
											}
										}
									}
									// Leaves the parser on the media array's END_ARRAY, so the
									// field loop resumes at the avatar's next field.
									while (parser.nextToken() != JsonToken.END_ARRAY)
										parser.skipChildren();
								}
								else {
									parser.skipChildren();
								}
							}
							else {
								// Moves onto the value of an unknown field so that skipChildren
								// can skip it when it is an object or array.
								parser.nextToken();
								parser.skipChildren();
							}
						}
					}
				}
				avatars.add(avatar);
			}
		}
		return avatars;
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// At the call site T is inferred as RuntimeException, so no throws clause is required, yet
		// the original checked exception is what propagates. The method never returns normally, so
		// the throw in parse exists only to satisfy the compiler.
		throw (T) thrown;
	}

	List<AvatarInfo> avatars = new ArrayList<>();

	/**
	 * The parser fills only avatarId and url; selected and mediaType are left for callers to set.
	 */
	public static final class AvatarInfo {

		private MediaType mediaType;
		private String avatarId = "";
		private String url = "";
		private boolean selected = false;

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(final boolean selected) {
			this.selected = selected;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(final String url) {
			this.url = url;
		}

		public MediaType getMediaType() {
			return mediaType;
		}

		public void setMediaType(final MediaType mediaType) {
			this.mediaType = mediaType;
		}

		public String getAvatarId() {
			return avatarId;
		}

		public void setAvatarId(final String avatarId) {
			this.avatarId = avatarId;
		}

		public AvatarInfo copy() {
			// Copies only avatarId and url, so the copy starts unselected with a null mediaType
			// whatever the source holds.
			AvatarInfo returnInfo = new AvatarInfo();
			returnInfo.setAvatarId(this.avatarId);
			returnInfo.setUrl(this.url);
			return returnInfo;
		}
	}
}
