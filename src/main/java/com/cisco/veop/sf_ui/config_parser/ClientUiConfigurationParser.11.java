package com.cisco.veop.sf_ui.config_parser;

import android.preference.PreferenceManager;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmStoreClassificationList;
import com.cisco.veop.sf_ui.ui_configuration.DeviceGroup;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigurationParser;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClientUiConfigurationParser extends UiConfigurationParser {

	private static final String TAG = "ClientUiConfigurationParser";

	@Override
	protected void parseGlyphs(final JsonParser jfactory, final JsonStreamContext ctx) throws JsonParseException {

		while (true) {
			// A null token means the input ended before this section closed, so it is reported as
			// malformed JSON rather than looping forever.
			final JsonToken token = jfactory.nextToken();
			if (token == null || token == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

			// Only the END_OBJECT whose parsing context equals ctx closes this section;
			// END_OBJECTs of nested objects are passed over and the loop keeps reading.
			if (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))
				return;

			// Unknown keys are ignored: their value token is consumed by later nextToken calls and
			// never matches FIELD_NAME here.
			if (token == JsonToken.FIELD_NAME) {
				final String key = jfactory.getCurrentName();

				if ("BACK_UNICODE".equals(key))
					ClientUiMapping.GLYPH_BACK_PREFIX = jfactory.nextTextValue().toString();

				else if ("GREATER_THAN_UNICODE".equals(key))
					ClientUiMapping.GLYPH_GREATER_THAN = jfactory.nextTextValue().toString();

				else if ("UP_INDICATOR_UNICODE".equals(key))
					ClientUiMapping.GLYPH_ARROW_UP = jfactory.nextTextValue().toString();

				else if ("DOWN_INDICATOR_UNICODE".equals(key))
					ClientUiMapping.GLYPH_ARROW_DOWN = jfactory.nextTextValue().toString();

				else if ("RECORD_UNICODE".equals(key)) {
					// One record glyph feeds the plain, trick-mode and trick-mode-full record
					// fields, so all three stay identical unless set elsewhere.
					ClientUiMapping.GLYPH_RECORD_FULL = jfactory.nextTextValue().toString();
					ClientUiMapping.GLYPH_TRICKMODE_RECORD = ClientUiMapping.GLYPH_RECORD_FULL;
					ClientUiMapping.GLYPH_TRICKMODE_RECORD_FULL = ClientUiMapping.GLYPH_RECORD_FULL;
				}
				else if ("SERIES_RECORD_UNICODE".equals(key))
					ClientUiMapping.GLYPH_SERIES_RECORD_FULL = jfactory.nextTextValue().toString();

				else if ("LIKE_UNICODE".equals(key)) {
					// The full and empty variants get the same glyph; the state is then told apart
					// by other means than the glyph character.
					ClientUiMapping.GLYPH_FAVORITE_FULL = jfactory.nextTextValue().toString();
					ClientUiMapping.GLYPH_FAVORITE_EMPTY = ClientUiMapping.GLYPH_FAVORITE_FULL;
				} else if ("FAVORITE_UNICODE".equals(key)) {
					// FAVORITE_UNICODE_ADD and FAVORITE_UNICODE_REMOVE below overwrite these two
					// fields if they come later in the same object, so key order in the JSON
					// decides the final values.
					ClientUiMapping.GLYPH_LIKE_FULL = jfactory.nextTextValue().toString();
					ClientUiMapping.GLYPH_LIKE_EMPTY = ClientUiMapping.GLYPH_LIKE_FULL;

				} else if ("LOCK_UNICODE".equals(key))
					ClientUiMapping.GLYPH_LOCKED = jfactory.nextTextValue().toString();

				else if ("HD_UNICODE".equals(key))
					ClientUiMapping.GLYPH_VIDEO_HD = jfactory.nextTextValue().toString();

				else if ("DOLBY_UNICODE".equals(key))
					ClientUiMapping.GLYPH_AUDIO_DOLBY = jfactory.nextTextValue().toString();

				else if ("PLAY_UNICODE".equals(key))
					ClientUiMapping.GLYPH_TRICKMODE_PLAY = jfactory.nextTextValue().toString();

				else if ("PAUSE_UNICODE".equals(key))
					ClientUiMapping.GLYPH_TRICKMODE_PAUSE = jfactory.nextTextValue().toString();

				else if ("STOP_UNICODE".equals(key))
					ClientUiMapping.GLYPH_TRICKMODE_STOP = jfactory.nextTextValue().toString();

				else if ("REPLAY_UNICODE".equals(key))
					ClientUiMapping.GLYPH_TRICKMODE_REPLAY = jfactory.nextTextValue().toString();

				else if ("RETURN_TO_LIVE_UNICODE".equals(key))
					ClientUiMapping.GLYPH_TRICKMODE_RETURN_TO_LIVE = jfactory.nextTextValue().toString();

				else if ("REWIND_UNICODE".equals(key))
					ClientUiMapping.GLYPH_TRICKMODE_REWIND = jfactory.nextTextValue().toString();

				else if ("PINCODE_DELETE_UNICODE".equals(key))
					ClientUiMapping.GLYPH_PINCODE_DELETE = jfactory.nextTextValue().toString();

				else if ("RESTART_UNICODE".equals(key))
					ClientUiMapping.GLYPH_RESTART = jfactory.nextTextValue().toString();

				else if ("CLOSE_UNICODE".equals(key))
					ClientUiMapping.GLYPH_CLOSE = jfactory.nextTextValue().toString();

				else if ("SEARCH_UNICODE".equals(key))
					ClientUiMapping.GLYPH_SEARCH = jfactory.nextTextValue().toString();

				else if ("SUBTITLE_UNICODE".equals(key))
					ClientUiMapping.GLYPH_SUB_TITLES = jfactory.nextTextValue().toString();

				else if ("UNLOCK_UNICODE".equals(key))
					ClientUiMapping.GLYPH_UNLOCK = jfactory.nextTextValue().toString();

				else if ("SETTINGS_UNICODE".equals(key))
					ClientUiMapping.GLYPH_SETTINGS = jfactory.nextTextValue().toString();

				else if ("ADD_UNICODE".equals(key))
					ClientUiMapping.GLYPH_ADD = jfactory.nextTextValue().toString();

				else if ("RENT_UNICODE".equals(key))
					ClientUiMapping.GLYPH_RENT = jfactory.nextTextValue().toString();

				else if ("TRAILER_UNICODE".equals(key))
					ClientUiMapping.GLYPH_TRAILER = jfactory.nextTextValue().toString();

				else if ("AUDIO_UNICODE".equals(key))
					ClientUiMapping.GLYPH_AUDIO_FORMAT = jfactory.nextTextValue().toString();

				else if ("FAVORITE_UNICODE_ADD".equals(key))
					ClientUiMapping.GLYPH_LIKE_FULL = jfactory.nextTextValue().toString();

				else if ("FAVORITE_UNICODE_REMOVE".equals(key))
					ClientUiMapping.GLYPH_LIKE_EMPTY = jfactory.nextTextValue().toString();
			}
		}
	}

	/**
	 * Reads the UILanguageMapping object into ClientUiCommon.uilanguageCodeMap, replacing any
	 * earlier contents.
	 */
	@Override
	protected void parseUiLanguages(final JsonParser jfactory, final JsonStreamContext ctx) throws JsonParseException {

		while (true) {
			final JsonToken token = jfactory.nextToken();
			if (token == null || token == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

			if (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))
				return;

			// Only objects directly inside the section are inspected; the next token is expected
			// to be their first field name.
			if (jfactory.getParsingContext().getParent().equals(ctx) && token == JsonToken.START_OBJECT) {
				jfactory.nextToken();
				if ("UILanguageMapping".equals(jfactory.getCurrentName())) {
					if (jfactory.nextToken() == JsonToken.START_OBJECT) {
						JsonToken innerToken = jfactory.nextToken();
						// The map is cleared only once a UILanguageMapping object is actually
						// found, so a section without it leaves the previous mapping in place.
						ClientUiCommon.uilanguageCodeMap.clear();
						// Reads field/value pairs until the first token that is not a field name,
						// which is normally the mapping's END_OBJECT.
						while (innerToken == JsonToken.FIELD_NAME && innerToken != JsonToken.END_OBJECT) {
							jfactory.nextToken();
							// Entries with an empty string value are dropped instead of being
							// stored as empty names.
							if(!jfactory.getValueAsString().isEmpty())
							ClientUiCommon.uilanguageCodeMap.put(jfactory.getCurrentName(), jfactory.getValueAsString());
							innerToken = jfactory.nextToken();
						}
					}
				}
			}
		}
	}

	/**
	 * Picks the language whose names are loaded: the saved preference first, else the device
	 * locale.
	 */
	@Override
	protected void parseLanguageNames(JsonParser jfactory, JsonStreamContext ctx) throws JsonParseException {

		String defaultLanguage = PreferenceManager
				.getDefaultSharedPreferences(SdkContext.getSharedInstance().getApplicationContext())
				.getString("PREFERNCE_LANGUAGE", null);
		if (defaultLanguage == null)
			defaultLanguage = Locale.getDefault().getLanguage();

		// Only the first two characters are kept so a region-qualified code matches the mapping
		// keys, for example "en_US" becomes "en".
		if (defaultLanguage != null && defaultLanguage.length() > 2) {
			defaultLanguage = defaultLanguage.substring(0, 2);
		}
		while (true) {
			final JsonToken token = jfactory.nextToken();
			if (token == null || token == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

			if (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))
				return;

			if (jfactory.getParsingContext().getParent().equals(ctx) && token == JsonToken.START_OBJECT) {
				jfactory.nextToken();
				// The LanguageCodeToStringMapping object holds one nested object per language;
				// parseLanguageEntries keeps only the one for defaultLanguage.
				if ("LanguageCodeToStringMapping".equals(jfactory.getCurrentName())) {
					if (jfactory.nextToken() == JsonToken.START_OBJECT) {
						parseLanguageEntries(jfactory, ctx, defaultLanguage);
					}
				}
			}
		}
	}

	/**
	 * Walks the per-language objects, loading the entry for defaultLanguage into
	 * ClientUiCommon.languageCodeMap and stepping past the others. Returns only at the END_OBJECT
	 * whose context equals ctx.
	 */
	private void parseLanguageEntries(JsonParser jfactory, JsonStreamContext ctx, String defaultLanguage)
			throws JsonParseException {

		while (true) {
			final JsonToken token = jfactory.nextToken();
			if (token == null || token == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

			if (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))
				return;

			// Tokens other than FIELD_NAME skip this inner loop and are read past by the outer
			// loop.
			JsonToken innerToken = token;
			while (innerToken == JsonToken.FIELD_NAME && innerToken != JsonToken.END_OBJECT) {

				if (defaultLanguage.equals(jfactory.currentName())) {

					innerToken = jfactory.nextToken();
					if (innerToken == JsonToken.START_OBJECT) {

						innerToken = jfactory.nextToken();
						// The map is cleared only when the matching language is found, so without
						// a match the previous names remain.
						ClientUiCommon.languageCodeMap.clear();
						while (innerToken != JsonToken.END_OBJECT) {
							// Stops at the first non-field token so a nested value cannot be read
							// as a name.
							if(innerToken != JsonToken.FIELD_NAME){
								break;
							}
							jfactory.nextToken();
							if(!jfactory.getValueAsString().isEmpty())
								ClientUiCommon.languageCodeMap.put(jfactory.getCurrentName(), jfactory.getValueAsString());
							innerToken = jfactory.nextToken();
						}
						// After the matching language is loaded, control returns to the outer
						// loop, which reads on until ctx closes.
						break;
					}
				} else {
					// Skip the mapping of another language
					while (innerToken != JsonToken.END_OBJECT) {
						innerToken = jfactory.nextToken();
					}
					innerToken = jfactory.nextToken();
				}
			}
		}
	}

	/**
	 * Replaces ClientUiCommon.audioLanguagesList with the string items of AudioLanguageSupported,
	 * skipping empty strings.
	 */
	@Override
	protected void parseAudioLanguages(final JsonParser jfactory, final JsonStreamContext ctx) throws JsonParseException {

		while (true) {
			final JsonToken token = jfactory.nextToken();
			if (token == null || token == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

			if (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))
				return;

			if (jfactory.getParsingContext().getParent().equals(ctx)) {
				if (token == JsonToken.FIELD_NAME && "AudioLanguageSupported".equals(jfactory.getCurrentName())) {
					if (jfactory.nextToken() == JsonToken.START_ARRAY) {
						JsonToken innerToken = jfactory.nextToken();
						ClientUiCommon.audioLanguagesList.clear();
						// Reading stops at the first non-string item, normally the END_ARRAY.
						while (innerToken == JsonToken.VALUE_STRING && innerToken != JsonToken.END_ARRAY
								&& innerToken != JsonToken.END_OBJECT) {
							if(!jfactory.getValueAsString().isEmpty())
							ClientUiCommon.audioLanguagesList.add(jfactory.getValueAsString());
							innerToken = jfactory.nextToken();
						}
					}
				}
			}
		}
	}

	/**
	 * The base class parses its part of the section first; this override then reads the remaining
	 * tokens for the parentalRatingUnicodes object.
	 */
	@Override
	protected void parseParentalRatings(final JsonParser jfactory, final JsonStreamContext ctx) throws JsonParseException {

		super.parseParentalRatings(jfactory, ctx);

		while (true) {
			final JsonToken token = jfactory.nextToken();
			if (token == null || token == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

			if (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))
				return;

			if (token == JsonToken.FIELD_NAME) {
				final String key = jfactory.getCurrentName();

				if ("parentalRatingUnicodes".equals(key))
					parseParentalRatingMap(jfactory, ctx);

			}
		}
	}

	/**
	 * Adds each rating name to glyph pair into ClientUiMapping.parentalRatingMap. Existing entries
	 * are not cleared, so a repeated key takes the last value.
	 */
	protected void parseParentalRatingMap(final JsonParser jfactory, final JsonStreamContext ctx) throws JsonParseException {

		while (true) {
			final JsonToken token = jfactory.nextToken();
			if (token == null || token == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

			if (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))
				return;

			if (token == JsonToken.FIELD_NAME) {
				ClientUiMapping.parentalRatingMap.put(jfactory.getCurrentName(), jfactory.nextTextValue()
						.toString());

			}
		}
	}

	/**
	 * Builds one DeviceGroup from the array at the current token and appends it to
	 * cfg.deviceGroups when the array or the ctx object ends. Nothing is added if the current
	 * token is not START_ARRAY.
	 */
	private void parseDeviceGroups(final JsonParser jfactory, final ClientUiConfiguration.UiConfigHolder cfg, final JsonStreamContext ctx)
			throws JsonParseException {

		// A single group and a single model instance collect every field read in this call.
		DeviceGroup deviceGroup = new DeviceGroup();
		DeviceGroup.DeviceModel deviceModel = new DeviceGroup.DeviceModel();

		if (jfactory.getCurrentToken() == JsonToken.START_ARRAY) {
			while (true) {
				final JsonToken token = jfactory.nextToken();
				if (token == null || token == JsonToken.NOT_AVAILABLE)
					throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

				if (token == JsonToken.END_ARRAY
						|| (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))) {
					cfg.deviceGroups.add(deviceGroup);
					return;
				}

				if (token == JsonToken.FIELD_NAME) {
					final String key = jfactory.getCurrentName();

					if ("name".equals(key))
						deviceGroup.name = jfactory.nextTextValue();

					else if ("devices".equals(key)) {
						if (jfactory.nextToken() == JsonToken.START_ARRAY) {
							while (true) {
								final JsonToken deivceModelToken = jfactory.nextToken();
								if (deivceModelToken == null || deivceModelToken == JsonToken.NOT_AVAILABLE)
									throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

								if (deivceModelToken == JsonToken.END_ARRAY
										|| (deivceModelToken == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))) {
									// The model is added when the devices array ends.
									deviceGroup.devices.add(deviceModel);
									break;
								}

								if (deivceModelToken == JsonToken.FIELD_NAME) {
									final String keys = jfactory.getCurrentName();

									if("model".equals(keys))
										deviceModel.model = jfactory.nextTextValue();
									else if("os_versions".equals(keys)) {
										// Collects string items into osVersions up to the next
										// END_ARRAY; non-string tokens are passed over.
										while (true) {
											final JsonToken osToken = jfactory.nextToken();
											if (osToken == null || osToken == JsonToken.NOT_AVAILABLE)
												throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

											if (osToken == JsonToken.END_ARRAY) {
												break;
											}

											if (osToken == JsonToken.VALUE_STRING) {
												deviceModel.osVersions.add(jfactory.getText());
											}
										}
									}
								}
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Fills cfg.deviceNames with the strings of the devices array; the list is cleared first so an
	 * absent or empty section leaves it empty.
	 */
	private void parseDeviceNames(final JsonParser jfactory, final ClientUiConfiguration.UiConfigHolder cfg, final JsonStreamContext ctx)
			throws JsonParseException {

		cfg.deviceNames.clear();

		if (jfactory.getCurrentToken() == JsonToken.START_OBJECT) {
			while (true) {
				final JsonToken token = jfactory.nextToken();
				if (token == null || token == JsonToken.NOT_AVAILABLE)
					throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

				if (token == JsonToken.END_ARRAY
						|| (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx)))
					return;

				if (token == JsonToken.FIELD_NAME) {
					final String key = jfactory.getCurrentName();

					if ("devices".equals(key)) {
						// Reads up to the next END_ARRAY, keeping only VALUE_STRING tokens.
						while (true) {
							final JsonToken deivceModelToken = jfactory.nextToken();
							if (deivceModelToken == null || deivceModelToken == JsonToken.NOT_AVAILABLE)
								throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

							if (deivceModelToken == JsonToken.END_ARRAY) {
								break;
							}

							if (deivceModelToken == JsonToken.VALUE_STRING) {
								cfg.deviceNames.add(jfactory.getText());
							}
						}
					}
				}
			}
			
		}
	}

	/**
	 * channels is held statically on UiConfigHolder, so it is cleared here and refilled for every
	 * parse, independent of cfg.
	 */
	private void parseChannels(final JsonParser jfactory, final ClientUiConfiguration.UiConfigHolder cfg, final JsonStreamContext ctx)
			throws JsonParseException {

		ClientUiConfiguration.UiConfigHolder.channels.clear();

		if (jfactory.getCurrentToken() == JsonToken.START_ARRAY) {
			while (true) {
				final JsonToken token = jfactory.nextToken();
				if (token == null || token == JsonToken.NOT_AVAILABLE)
					throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

				if (token == JsonToken.END_ARRAY)
					return;
				else if (token == JsonToken.START_OBJECT) {
					// Each array object becomes one DmChannel, added when its END_OBJECT is
					// reached; only logicalChannelNumber and channelName are read.
					DmChannel channel = new DmChannel();
					while (true) {
						final JsonToken channelToken = jfactory.nextToken();
						if (channelToken == null || channelToken == JsonToken.NOT_AVAILABLE)
							throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

						if (channelToken == JsonToken.END_OBJECT) {
							ClientUiConfiguration.UiConfigHolder.channels.add(channel);
							break;
						}

						if (channelToken == JsonToken.FIELD_NAME) {
							final String key = jfactory.getCurrentName();

							if ("logicalChannelNumber".equals(key)) {
								channel.setId(jfactory.nextTextValue());
							} else if ("channelName".equals(key)) {
								channel.setName(jfactory.nextTextValue());
							}
						}
					}
				}
			}
		}
	}

	// Throws a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased at runtime, so this cast never fails and the checked exception is thrown
		// without being declared.
		throw (T) thrown;
	}

	/**
	 * Mutable holder for section settings while they are read; fields start at the defaults below.
	 */
	private class SectionDraft {

		public boolean enabled = false;
		public String label = null;
		public List<NavigationBarView.LocalizationTitle> localizationTitles = null;
		public String title = "";
		public String description = "";
		public boolean recommended = false;
		public DmStoreClassificationList classificationList = new DmStoreClassificationList();
		public List<ClassificationEntry> filters = new ArrayList<>();
		public boolean favorite = false;
		public String playIconVisibility = ClientUiCommon.PlayIconVisibilityType.DEFAULT.name();

		public int order = 0;
		public int sortOrder = 0;

		public boolean featured = false;

		public List<String> tags = null;

		public boolean hasTrailer = false;

		public boolean supportsDvr = false;

		public boolean active = false;

		public String caption = "";
		public String subtitle = "";
		public String header = "";
		public String footer = "";

		public String showCaption = "";
		public String linkUrl = "";
		public String imageUrl = "";

		public int priority = 0;
		public boolean hidden = false;
		public int maxItems = 0;

		public boolean locked = false;

		public boolean visible = true;

		public String identifier = "";

		/**
		 * Sections show as a swimlane with the default click action unless configured otherwise.
		 */
		public MainHubContentView.MainSectionContentFilterDescriptor.DisplayType displayType = MainHubContentView.MainSectionContentFilterDescriptor.DisplayType.SWIMLANE;

		public MainHubContentView.MainSectionContentFilterDescriptor.ClickAction clickAction = MainHubContentView.MainSectionContentFilterDescriptor.ClickAction.DEFAULT;

		public String resolutionType = ClientUiCommon.UiSwimlaneResolutionType.UNKNOWN.name();

		public String sourceId = "";

		/**
		 * -1 marks a rank that has not been set.
		 */
		public int rank = -1;

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enable) {
			this.enabled = enable;
		}

		public AppServerApi.SortOrder contentFilter = null;

		SectionDraft() {
			localizationTitles = new ArrayList<>();

		}
	}

	private class ClassificationEntry {

		public String value = "";
		public boolean enabled = false;

		public ClassificationEntry() {}
	}
	
}
