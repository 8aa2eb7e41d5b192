/*
 * Defines the fixed string keys that name each attribute of a suggestion card. They are
 * compile-time constants, so code that writes a card and code that reads it use the same spelling.
 * The class is package-private, so only code in this package can see it.
 */
package com.cisco.veop.sf_sdk.suggest;

/**
 * Keys describing a suggestion card
 */
 class SuggestKeys
{
    /**
     * Each value is "suggest_" followed by the field name in lower snake case, with "text1"
     * becoming "suggest_text_1".
     */
    public static final String text1           = "suggest_text_1";
    public static final String text2           = "suggest_text_2";
    public static final String resultCardImage = "suggest_result_card_image";
    public static final String contentType     = "suggest_content_type";
    public static final String isLive          = "suggest_is_live";
    public static final String videoWidth      = "suggest_video_width";
    public static final String videoHeight     = "suggest_video_height";
    public static final String audioChannelConfig = "suggest_audio_channel_config";
    public static final String purchasePrice   = "suggest_purchase_price";
    public static final String rentalPrice     = "suggest_rental_price";
    public static final String ratingStyle     = "suggest_rating_style";
    public static final String ratingScore     = "suggest_rating_score";
    public static final String productionYear  = "suggest_production_year";
    public static final String duration        = "suggest_duration";
    public static final String intentAction    = "suggest_intent_action";
}
