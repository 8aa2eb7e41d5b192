package com.cisco.veop.sf_ui.config_parser;

import android.graphics.Color;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_ui.ui_configuration.ColorStyle;
import com.cisco.veop.sf_ui.ui_configuration.UiConfiguration.ConfigurationEntry;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigurationParser;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * ClientUiConfigurationParser is intended for parsing settings specified in JSON file.
 */
public class ClientUiConfigurationParser extends UiConfigurationParser {

    /**
     * Walks one object token by token and fills header fields; the caller must have just read that
     * object's START_OBJECT, and objectToStopParsing must be the context that encloses it.
     */
    protected void parseHeaderStyle(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry style)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) style;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            // A null token means input ended before the object closed, and NOT_AVAILABLE means a
            // non-blocking parser has no more data yet; both are treated as malformed JSON rather
            // than looping forever.
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            // Jackson switches the parsing context back to the enclosing one when it returns
            // END_OBJECT, so this fires only when the object this loop was started on closes, not
            // when a nested object closes.
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            // Only field names that sit directly in this object are handled; fields of deeper
            // objects fail this check and their tokens are skipped by the loop.
            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    if ("background".equals(fieldName)) {
                        // Moves onto the START_OBJECT of "background" so that the context's parent
                        // below is this object, which lets the nested call stop when "background"
                        // closes.
                        parser.nextToken();
                        // When set.background is null, the "background" object is not parsed here;
                        // its tokens are skipped by this loop because they are one level too deep.
                        if (set.background != null) {
                            parseBackgroundForegroundColors(parser, parser.getParsingContext().getParent(),
                                    set.background, null);
                        }
                    } else if ("titleColor".equals(fieldName)) {
                        // This writes a static field of SearchBarStyle, so the value is shared by
                        // every SearchBarStyle instance rather than stored on the cast "set".
                        ClientUiConfiguration.SearchBarStyle.titleColor = parseColor(parser.nextTextValue());
                    }
                }
            }
        }
    }

    /**
     * Reads the colors used in the unfocused state. It is also called from parseButtonStyle for
     * the "unfocus" object, so button and tab share these fields.
     */
    private void parseTabColors(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();

                    // nextTextValue returns null when the value is not a JSON string; what
                    // parseColor does with null is up to its own code.
                    if ("foregroundColor".equals(fieldName))
                        set.tabForegroundColor = parseColor(parser.nextTextValue());
                    if ("backgroundColor".equals(fieldName))
                        set.tabBackgroundColor = parseColor(parser.nextTextValue());

                }
            }
        }
    }

    /**
     * Reads the colors used in the focused state. It is also called from parseButtonStyle for the
     * "focus" object.
     */
    private void parseSelectedTabColors(JsonParser parser, JsonStreamContext objectToStopParsing,
                                        ConfigurationEntry setToFill) throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();

                    if ("foregroundColor".equals(fieldName))
                        set.selectedTabForegroundColor = parseColor(parser.nextTextValue());
                    if ("backgroundColor".equals(fieldName))
                        set.selectedTabBackgroundColor = parseColor(parser.nextTextValue());
                }
            }
        }
    }

    /**
     * parse function for unfocus and focus foreground color in SearchBarStyle
     */
    private void parseFocusStateColors(JsonParser parser, JsonStreamContext objectToStopParsing,
                                        ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    // The && short-circuits, so nextToken is called only when the name is
                    // "unfocus". The nested object is not looped over: only its first field is
                    // checked, and any further fields fall to the outer loop, where they fail the
                    // depth check and are skipped.
                    if ("unfocus".equals(fieldName) && parser.nextToken() == JsonToken.START_OBJECT) {
                        parser.nextToken();
                        // fieldName is overwritten here, so after this block the "focus" test
                        // below compares against the inner name, not "unfocus".
                        fieldName = parser.getCurrentName();
                        if ("foregroundColor".equals(fieldName))
                            set.unfocusForegroundColor = parseColor(parser.nextTextValue());
                    }
                    // Same single-field read as "unfocus", for the focused foreground color.
                    if ("focus".equals(fieldName) && parser.nextToken() == JsonToken.START_OBJECT) {
                        parser.nextToken();
                        fieldName = parser.getCurrentName();
                        if ("foregroundColor".equals(fieldName))
                            set.focusForegroundColor = parseColor(parser.nextTextValue());
                    }
                }
            }
        }
    }

    /**
     * Parse button properties for different color during focus/unfocus state
     */
    private void parseButtonStyle(JsonParser parser, JsonStreamContext objectToStopParsing,
            ConfigurationEntry setToFill) throws IOException {
        // The same SearchBarStyle instance is handed to the tab, selected-tab and focus-state
        // parsers, so their results land in shared fields.
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    if ("unfocus".equals(fieldName)) {
                        parser.nextToken();// {field}: START_OBJECT
                        parseTabColors(parser, parser.getParsingContext().getParent(), setToFill);
                    } else if ("focus".equals(fieldName)) {
                        parser.nextToken();// {field}: START_OBJECT
                        parseSelectedTabColors(parser, parser.getParsingContext().getParent(), setToFill);
                    } else if ("icon".equals(fieldName)) {
                        parser.nextToken();
                        // For "icon" the nested object holds "unfocus" and "focus" sub-objects,
                        // each read by parseFocusStateColors.
                        parseFocusStateColors(parser, parser.getParsingContext().getParent(), setToFill);
                    } else if ("borderWidth".equals(fieldName)) {
                        // nextIntValue(0) yields 0 when the value is not an integer, so a missing
                        // or non-numeric width becomes 0 rather than an error.
                        set.borderWidth = parser.nextIntValue(0);
                    } else if ("borderColor".equals(fieldName))
                        set.borderColor = parseColor(parser.nextTextValue());
                    else if ("cornerRadius".equals(fieldName)) {
                        // Unlike the action menu's corner radius, this value is stored as read,
                        // with no point-to-pixel conversion.
                        set.cornerRadius = parser.nextIntValue(0);
                    }
                }
            }
        }
    }

    /**
     * Parse audio subtitles properties
     */
    private void parseAudioSubtitles(JsonParser parser, JsonStreamContext objectToStopParsing,
                                     ClientUiConfiguration.SearchBarStyle set)
            throws IOException {
        JsonToken token;
        String fieldName;

        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    if ("audioSubtitles".equals(fieldName)) {
                        // move to {subField} and enter its object
                        parser.nextToken();
                        // The parent of the just-entered "audioSubtitles" context is this object,
                        // so the nested loop ends when "audioSubtitles" closes.
                        parseAudioSubtitleColors(parser, parser.getParsingContext().getParent(), set);
                    }
                }
            }
        }
    }

    private void parseAudioSubtitleColors(JsonParser parser, JsonStreamContext objectToStopParsing,
        ClientUiConfiguration.SearchBarStyle set) throws IOException {
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();

                    // Each color is written only when its key appears; absent keys leave the
                    // previous values in place.
                    if ("foregroundColor".equals(fieldName))
                        set.audioSubtitleForegroundColor = parseColor(parser.nextTextValue());

                    else if ("backgroundColor".equals(fieldName))
                        set.audioSubtitleBackgroundColor = parseColor(parser.nextTextValue());

                    else if ("titleForegroundColor".equals(fieldName))
                        set.audioSubtitleTitleForegroundColor = parseColor(parser.nextTextValue());

                    else if ("selectedForegroundColor".equals(fieldName))
                        set.audioSubtitleSelectedForegroundColor = parseColor(parser.nextTextValue());

                    else if ("separatorColor".equals(fieldName))
                        set.audioSubtitleSeparatorColor = parseColor(parser.nextTextValue());

                    else if ("checkmarkColor".equals(fieldName))
                        set.audioSubtitleCheckmarkColor = parseColor(parser.nextTextValue());
                }

            }
        }
    }

    /**
     * Parse function for background and foreground colors.
     * @param setForForegroundColor foreground colors are filled in setForForegroundColor
     * @param setForBackgroundColor background colors are filled in setForBackgroundColor
     */
    protected void parseBackgroundForegroundColors(JsonParser parser, JsonStreamContext objectToStopParsing,
                                                   ColorStyle setForForegroundColor,
                                                   ColorStyle setForBackgroundColor) throws IOException {
        // Either target may be null; the matching key is then not consumed here, and its value
        // token is passed over by the loop.
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    // Both checks are independent ifs, but a name can match only one of them, so
                    // at most one value is consumed per field.
                    if ("backgroundColor".equals(fieldName) && setForBackgroundColor != null)
                        setForBackgroundColor.setColor(parseColor(parser.nextTextValue()));
                    if ("foregroundColor".equals(fieldName) && setForForegroundColor != null)
                        setForForegroundColor.setColor(parseColor(parser.nextTextValue()));
                }
            }
        }
    }

    private void parseSearchBar(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    if ("suggestions".equals(fieldName)) {
                        parser.nextToken();// {field}: START_OBJECT
                        parseSuggestions(parser, parser.getParsingContext().getParent(), setToFill);
                    } else if ("searchInput".equals(fieldName)) {
                        parser.nextToken();
                        // Here the stop context is the "searchInput" object itself, so the nested
                        // call stops when an object directly inside it closes, and it handles
                        // fields found one level inside "searchInput".
                        parseBackgroundForegroundColors(parser, parser.getParsingContext(),
                                ClientUiConfiguration.SearchBarStyle.searchInputBackground, null);
                    } else if ("searchField".equalsIgnoreCase(fieldName)) {
                        parser.nextToken();
                        // The outer stop context is passed on, but parseSearchField does not
                        // compare against it; it ends on the first END_OBJECT it sees.
                        parseSearchField(parser, objectToStopParsing, setToFill);
                    }
                }
            }
        }
    }

    /**
     * parse function for suggestions in SearchBarStyle.
     */
    private void parseSuggestions(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    // This uses Android's Color.parseColor directly, which throws
                    // IllegalArgumentException for an unknown color string and fails on null,
                    // unlike the parseColor calls elsewhere.
                    if ("textcolor".equals(fieldName))
                        set.suggestionTextColor = Color.parseColor(parser.nextTextValue());
                    else if ("background".equals(fieldName)) {
                        parser.nextToken();
                        parseBackgroundForegroundColors(parser, parser.getParsingContext().getParent(),
                                set.suggestionBackground, null);
                    }
                }
            }
        }
    }

    /**
     * Stops at the first END_OBJECT of any depth, so a nested object that closes inside
     * "searchField" also ends this loop.
     */
    private void parseSearchField(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT) {
                break;
            }

            if (token == JsonToken.FIELD_NAME) {
                fieldName = parser.getCurrentName();
                if ("searchFieldHeight".equals(fieldName)) {
                    // The value is expected to hold two integers, the first for vertical and the
                    // second for horizontal orientation; this step enters the container so the
                    // next read gets the first one.
                    parser.nextToken();
                    if (ClientUiCommon.getIsUiOrientationVertical())
                        set.searchFieldHeight = parser.nextIntValue(0);
                    else {
                        // skip one more token to reach the value for the other orientation
                        parser.nextToken();
                        // In horizontal orientation the first integer is skipped and the second is
                        // read. Example: [40, 56] gives 40 when vertical and 56 otherwise.
                        set.searchFieldHeight = parser.nextIntValue(0);
                    }
                } else if ("cornerRadius".equals(fieldName)) {
                    parser.nextToken();
                    // The same two-value layout as "searchFieldHeight", with the chosen value
                    // converted through ClientUiCommon.getWidthByPoint.
                    if (ClientUiCommon.getIsUiOrientationVertical())
                        set.searchFieldCornerRadius = ClientUiCommon.getWidthByPoint(parser.nextIntValue(0));
                    else {
                        parser.nextToken();
                        set.searchFieldCornerRadius = ClientUiCommon.getWidthByPoint(parser.nextIntValue(0));
                    }
                } else if ("searchFieldTrailingSpace".equals(fieldName)) {
                    // ignored
                } else if ("searchBorderWidth".equals(fieldName)) {
                    // ignored
                } else if ("searchBar".equals(fieldName)) {
                    // No token is consumed before the call, so the nested loop starts on the value
                    // that follows "searchBar" and ends at the next END_OBJECT.
                    parseSearchBarColors(parser, objectToStopParsing, setToFill);
                }
            }
        }
    }

    private void parseSearchBarColors(JsonParser parser, JsonStreamContext objectToStopParsing,
            ConfigurationEntry setToFill) throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            // Ends at any END_OBJECT; objectToStopParsing is not consulted.
            if (token == JsonToken.END_OBJECT) {
                break;
            }

            if (token == JsonToken.FIELD_NAME) {
                fieldName = parser.getCurrentName();
                if ("searchBarBackgroundColor".equals(fieldName)) {
                    set.searchBarBackgroundColor = parseColor(parser.nextTextValue());
                } else if ("searchBarTextColor".equals(fieldName)) {
                    set.searchBarTextColor = parseColor(parser.nextTextValue());
                }
            }
        }
    }

    /**
     * parse swimlane properties
     */
    private void parseSwimlaneFlags(JsonParser parser, JsonStreamContext objectToStopParsing,
            ConfigurationEntry setToFill) throws JsonParseException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();

                    if ("swimlaneLogo".equals(fieldName)) {
                        // Moves onto the value token so that getBooleanValue reads it;
                        // getBooleanValue throws if that token is not true or false.
                        parser.nextToken();// {field}: VALUE
                        set.swimlaneLogo = parser.getBooleanValue();
                    } else if ("showChannelNameOnStatusBar".equals(fieldName)) {
                        parser.nextToken();// {field}: VALUE
                        set.showChannelNameOnStatusBar = parser.getBooleanValue();
                    } else if ("showChannelLogoOnFullContent".equals(fieldName)) {
                        parser.nextToken();// {field}: VALUE
                        set.showChannelLogoOnFullContent = parser.getBooleanValue();
                    } else if ("showChannelPosterBackground".equals(fieldName)) {
                        parser.nextTextValue();
                        set.showChannelPosterBackground = parser.getBooleanValue();
                    }
                }
            }
        }
    }

    private void parseReadMore(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    if ("background".equals(fieldName)) {
                        parser.nextToken();
                        // Only a background target is passed here, so a "foregroundColor" inside
                        // "background" is ignored.
                        parseBackgroundForegroundColors(parser, parser.getParsingContext().getParent(), null,
                                set.readMoreBackground);
                    } else if ("readMoreBackgroundColor".equals(fieldName)) {
                        set.readMoreBackgroundColor = parseColor(parser.nextTextValue());
                    } else if ("readMoreTitleColor".equals(fieldName)) {
                        set.readMoreTitleColor = parseColor(parser.nextTextValue());
                    }
                }
            }
        }
    }

    private void parseActionMenu(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    if ("button".equals(fieldName)) {
                        parser.nextToken();// {field}: START_OBJECT
                        // Button font settings are parsed into set.buttonStyle by parseFonts,
                        // which stops when the "button" object closes.
                        parseFonts(parser, parser.getParsingContext().getParent(), set.buttonStyle);
                    } else if ("borderWidth".equals(fieldName))
                        set.actionMenuBorderWidth = parser.nextIntValue(0);
                    else if ("cornerRadius".equals(fieldName))
                        set.actionMenuCornerRadius = ClientUiCommon.convertPointToPx(parser.nextIntValue(0));
                    else if ("actionMenuIconColor".equals(fieldName))
                        set.actionMenuIconColor = parseColor(parser.nextTextValue());
                }
            }
        }
    }

    // Anything other than an explicit true sets the flag to false.
    protected void parseTrueFlag(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws JsonParseException {
        // Reads exactly one token, unlike the looping parsers; the caller must position the parser
        // just before the flag's value.
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token = parser.nextToken();
        if (token == null || token == JsonToken.NOT_AVAILABLE) {
            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
        }

        // An immediate END_OBJECT of the stop context means no value was given, and the flag keeps
        // its previous value.
        if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
            return;
        }

        // Strings such as "true" and the number 1 are not VALUE_TRUE, so they set the flag to
        // false.
        if (token == JsonToken.VALUE_TRUE) {
            set.trueFlag = true;
        } else {
            set.trueFlag = false;
        }

    }

    // Anything other than an explicit false sets the flag to true.
    protected void parseFalseFlag(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws JsonParseException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token = parser.nextToken();
        if (token == null || token == JsonToken.NOT_AVAILABLE) {
            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
        }

        if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
            return;
        }

        // Only a literal false clears the flag; "false" as a string or 0 sets it to true.
        if (token == JsonToken.VALUE_FALSE) {
            set.falseFlag = false;
        } else {
            set.falseFlag = true;
        }

    }

    /**
     * Reads one token and stores it only when it is a JSON integer; floats, strings and null leave
     * intValue unchanged.
     */
    protected void parseIntValue(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws JsonParseException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token = parser.nextToken();
        if (token == null || token == JsonToken.NOT_AVAILABLE) {
            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
        }

        if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
            return;
        }

        if (token == JsonToken.VALUE_NUMBER_INT) {
            // getIntValue throws when the integer does not fit in an int, so an out-of-range
            // number fails instead of being truncated.
            set.intValue = parser.getIntValue();
        }
    }
}
