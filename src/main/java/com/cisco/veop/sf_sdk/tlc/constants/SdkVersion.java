/*
 * Holds the SDK version string and groups of string and int constants in nested static classes:
 * HTTP method names, result and status codes, Bundle keys and action names. Nothing here has state
 * or behavior, so code that matches on these values depends on each text and number staying
 * exactly as written.
 */
package com.cisco.veop.sf_sdk.tlc.constants;

public class SdkVersion {

	/**
	 * Fixed as three dot-separated, zero-padded groups.
	 */
	public static final String VERSION = "01.00.000";

	public static class ResponseCodeKeys {
		/**
		 * The key text is upper case, unlike most keys in ResponseKeys, so lookups must match case
		 * exactly.
		 */
		public static final String KEY = "RESPONSE_CODE";
	}

	public static class HttpMethod {
		/**
		 * Upper-case names, matching the method tokens HTTP defines.
		 */
		public static final String GET = "GET";
		public static final String PUT = "PUT";
		public static final String POST = "POST";
		public static final String DELETE = "DELETE";
		public static final String PATCH = "PATCH";
	}

	public static class ResultCodeSet {
		/**
		 * Values -1, 0 and 1 overlap with StatusLevel, ToggleState and CaResultCode, so an int
		 * alone does not tell which set it came from.
		 */
		public static final int NEGATIVE_ONE = -1;
		public static final int ZERO = 0;
		public static final int ONE = 1;
	}

	public static class StatusLevel {
		public static final int ZERO = 0;
		public static final int ONE = 1;
		public static final int TWO = 2;
	}

	/**
	 * Toggle state values.
	 */
	public static class ToggleState {
		/**
		 * The OFF value (0)
		 */
		public static final int OFF = 0;
		/**
		 * The ON value (1)
		 */
		public static final int ON = 1;
	}

	public static class CaResultCode {
		/**
		 * Shares -1 and 0 with ResultCodeSet, so those two values alone do not tell the sets
		 * apart.
		 */
		public static final int NEGATIVE_ONE = -1;
		public static final int ZERO = 0;
		public static final int SIX = 6;
		public static final int CODE_201 = 201;
		public static final int CODE_203 = 203;
		public static final int CODE_253 = 253;

	}

	public static class ResponseKeys {
		/**
		 * The key for an 'action' element
		 */
		public static final String ACTION = "action";
		/**
		 * The key for a 'bundle' element
		 */
		public static final String BUNDLE = "bundle";
		/**
		 * These keys are camel case, while USER_PROFILE_SETTINGS and AUDIO_OUTPUT_SETTINGS below
		 * are upper case.
		 */
		public static final String CA_CODE = "caCode";
		public static final String CA_MSG = "caMsg";

		/**
		 * The key for a status value
		 */
		public static final String STATUS = "status";
		public static final String CARD_STATUS = "cardStatus";
		public static final String SUBSCRIBER_STATUS = "subscriberStatus";

		/**
		 * The key for user profile settings
		 */
		public static final String USER_PROFILE_SETTINGS = "USER_PROFILE_SETTINGS";
		/**
		 * Same text as ActionNames.AUDIO_OUTPUT_SETTINGS_NAME, so either constant matches the same
		 * key.
		 */
		public static final String AUDIO_OUTPUT_SETTINGS = "AUDIO_OUTPUT_SETTINGS";
		/**
		 * Same text as ActionNames.VIDEO_OUTPUT_SETTINGS_NAME.
		 */
		public static final String VIDEO_OUTPUT_SETTINGS = "videoOutputSettings";
	}

	/**
	 * Defines the common action names for the SDK
	 */
	public static class ActionNames {

		public static final String ACTION_TYPE_CA = "ACTION_TYPE_CA";
		public static final String ACTION_TYPE_SIGNAL = "ACTION_TYPE_SIGNAL";
		public static final String ACTION_TYPE_CARD_STATUS = "ACTION_TYPE_CARD_STATUS";
		public static final String ACTION_TYPE_SUBSCRIBER_STATUS = "ACTION_TYPE_SUBSCRIBER_STATUS";
		/**
		 * Camel-case text, so it does not equal ResponseKeys.USER_PROFILE_SETTINGS despite the
		 * similar name.
		 */
		public static final String USER_PROFILE_SETTINGS_NAME = "userProfileSettings";

		public static final String SET_AUDIO_LANGUAGE = "setAudioLanguage";
		public static final String SET_SUBTITLE_LANGUAGE = "setSubtitleLanguage";
		public static final String SET_UI_LANGUAGE = "setUiLanguage";
		/**
		 * These three are lower case with underscores, unlike the camel-case set names around
		 * them.
		 */
		public static final String HDMI_AUDIO = "hdmi_audio";
		public static final String SPDIF_AUDIO = "spdif_audio";
		public static final String AUDIO_DELAY = "audio_delay";
		public static final String SET_PARENTAL_RATING_THRESHOLD = "setParentalRatingThreshold";
		public static final String SET_PARENTAL_RATING_PIN = "setParentalRatingPin";
		public static final String AUDIO_OUTPUT_SETTINGS_NAME = "AUDIO_OUTPUT_SETTINGS";
		public static final String DIAGNOSTICS = "diagnostics";
		public static final String VIDEO_OUTPUT_SETTINGS_NAME = "videoOutputSettings";
	}
}
