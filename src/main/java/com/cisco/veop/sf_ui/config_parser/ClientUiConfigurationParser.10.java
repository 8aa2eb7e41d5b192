package com.cisco.veop.sf_ui.config_parser;

import android.graphics.Color;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_ui.config_parser.ClientUiConfiguration.UiConfigHolder;
import com.cisco.veop.sf_ui.ui_configuration.BackgroundConfig;
import com.cisco.veop.sf_ui.ui_configuration.BorderStyle;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.ProgressBarColors;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigurationParser;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

// Parses the layout, colour, gradient, tab and menu-item sections of the UI
// configuration JSON into the holder.
public class ClientUiConfigurationParser extends UiConfigurationParser {
    private static final String TAG = "ClientUiConfigurationParser";

    /**
     * Reads the bounds object whose context is given; only direct fields of that object are read,
     * nested values are stepped over token by token. Each bound is given in points and stored in
     * pixels.
     */
    protected void parseBounds(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws JsonParseException {
        while (true) {
            JsonToken token = parser.nextToken();
            // A null token means the input ended before the closing brace of this object, so the
            // JSON is cut short and parsing cannot go on.
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            // The loop ends only on the END_OBJECT that closes the caller's context; closing
            // braces of nested objects have a different context and are passed over.
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            // The field must belong directly to this object (its parent context is the given one),
            // so a nested field with the same name, such as "height", is not taken.
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("start".equals(fieldName)) {
                    // nextIntValue(0) yields 0 when the value is not an integer, so a non-numeric
                    // bound becomes 0 pixels.
                    holder.horizontalBounds.start = ClientUiCommon.convertPointToPx(parser.nextIntValue(0));
                } else if ("end".equals(fieldName)) {
                    holder.horizontalBounds.end = ClientUiCommon.convertPointToPx(parser.nextIntValue(0));
                } else if ("height".equals(fieldName)) {
                    holder.verticalBounds.height = ClientUiCommon.convertPointToPx(parser.nextIntValue(0));
                }
            }
        }
    }

    /**
     * Reads the object holding "background"; the gradient is only parsed when the holder already
     * has a background object to fill.
     */
    protected void parseBackground(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                // Moves onto the value's START_OBJECT so that its context's parent is this object,
                // the context parseGradientStyle waits to see closed.
                token = parser.nextToken();
                // When holder.background is null the value is not consumed here; its tokens are
                // passed over by the outer loop, whose context check keeps nested fields from
                // matching.
                if ("background".equals(fieldName) && holder.background != null) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.background, null);
                }
            }
        }
    }

    /**
     * Reads swimlane settings; the item limit is written to a static field, so it applies to every
     * holder, not just this one.
     */
    private void parseSwimlaneSettings(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("maxNoOFItemsPerSwimlane".equals(fieldName)) {
                    UiConfigHolder.maxNoOfItemsPerSwimlane = parser.nextIntValue(0);
                } else if ("channelPageSwimlaneMaxItems".equals(fieldName)) {
                    holder.channelPageSwimlaneMaxItems = parser.nextIntValue(0);
                } else if ("backgroundColor".equals(fieldName)) {
                    // The background colour is also used as its tint, so both stay equal.
                    holder.backgroundColor.setColor(parseColorValue(parser.nextTextValue()));
                    holder.backgroundColor.setTint(holder.backgroundColor.getColor());
                } else if ("subtitlesTextColor".equals(fieldName)) {
                    // The subtitle text colour is copied into the plain colour as well.
                    holder.subtitlesTextColor.setTextColor(parseColorValue(parser.nextTextValue()));
                    holder.subtitlesTextColor.setColor(holder.subtitlesTextColor.getTextColor());
                } else if ("titleColor".equals(fieldName)) {
                    holder.titleColor = parseColorValue(parser.nextTextValue());
                } else if ("seeAllTitlecolor".equals(fieldName)) {
                    holder.seeAllTitleColor = parseColorValue(parser.nextTextValue());
                } else if ("channelPosterBackgroundColor".equals(fieldName)) {
                    holder.channelPosterBackgroundColor = parseColorValue(parser.nextTextValue());
                } else if ("cornerRadius".equals(fieldName)) {
                    // The radius is converted to pixels first and then handed down; the corners it
                    // applies to are read from the "roundingCorners" array that must follow
                    // directly.
                    int radius = ClientUiCommon.convertPointToPx(parser.nextIntValue(0));
                    parseRoundingCorners(parser, parser.getParsingContext(), holder, radius, holder.roundingCorners);
                }
            }
        }
    }

    /**
     * Reads the title colour and, when a ProgressBarColors target is given, the indicator colours;
     * without a target the indicator object is stepped over by this loop.
     */
    private void parseTitleColors(JsonParser parser, JsonStreamContext context, UiConfigHolder holder, ProgressBarColors progressBarColors) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("titleColor".equals(fieldName)) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot read,
                    // so a bad colour here stops the whole parse instead of being skipped.
                    holder.titleTextColor = Color.parseColor(parser.nextTextValue());
                } else if ("indicatorColors".equals(fieldName)) {
                    // Steps onto the indicator object's START_OBJECT so the callee gets this
                    // object's context as the parent to wait for.
                    token = parser.nextToken();
                    if (progressBarColors != null) {
                        parseIndicatorColors(parser, parser.getParsingContext().getParent(), progressBarColors);
                    }
                }
            }
        }
    }

    /**
     * Reads only one token after the radius value; it must be the "roundingCorners" field name,
     * else nothing is set and the token is left consumed.
     */
    private void parseRoundingCorners(JsonParser parser, JsonStreamContext context, UiConfigHolder holder, int radius, int[] cornerRadius) throws JsonParseException {
        JsonToken token = parser.nextToken();
        if (token == null || token == JsonToken.NOT_AVAILABLE) {
            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
        } else if ((token != JsonToken.END_OBJECT && token != JsonToken.END_ARRAY) || !parser.getParsingContext().equals(context)) {
            if (token == JsonToken.FIELD_NAME && "roundingCorners".equals(parser.getCurrentName())) {
                while (true) {
                    token = parser.nextToken();
                    if (token == null || token == JsonToken.NOT_AVAILABLE) {
                        throw new JsonParseException("bad JSON", parser.getCurrentLocation());
                    }
                    // The array ends when its END_ARRAY comes back in the context passed in, which
                    // the caller took while standing on the radius value.
                    if (token == JsonToken.END_ARRAY && parser.getParsingContext().equals(context)) {
                        break;
                    } else if (token == JsonToken.VALUE_STRING) {
                        // Corner slots run clockwise from the top left: 0 TopLeft, 1 TopRight, 2
                        // BottomRight, 3 BottomLeft. The array must hold at least four entries.
                        // For radius 8 px and ["TopLeft","BottomLeft"] the result is {8, x, x, 8},
                        // with the other slots unchanged.
                        switch (parser.getText()) {
                            case "TopLeft":
                                cornerRadius[0] = radius;
                                continue;
                            case "TopRight":
                                cornerRadius[1] = radius;
                                continue;
                            case "BottomRight":
                                cornerRadius[2] = radius;
                                continue;
                            case "BottomLeft":
                                cornerRadius[3] = radius;
                                continue;
                            case "AllCorners":
                                cornerRadius[0] = radius;
                                cornerRadius[1] = radius;
                                cornerRadius[2] = radius;
                                cornerRadius[3] = radius;
                                continue;
                            // Unknown corner names are ignored and leave the slots as they were.
                            default:
                                continue;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the extra inbox tabs; an "additionalTabs" array replaces any tabs added before, even
     * when it is empty.
     */
    private void parseAdditionalTabs(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws JsonParseException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException(parser,"bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                // The array is only read when the value really is an array; any other value leaves
                // the current tabs in place.
                if ("additionalTabs".equals(fieldName) && parser.nextToken() == JsonToken.START_ARRAY) {
                    holder.navigationBar.clearInboxTabs();
                    while (true) {
                        // Inside the array no end-of-input check is made, so the inner loop relies
                        // on the END_ARRAY token arriving.
                        token = parser.nextToken();
                        if (token == JsonToken.VALUE_STRING) {
                            // Empty keys, and keys whose localised text is empty, add no tab, so
                            // the tab count may be lower than the array length.
                            if (!parser.getValueAsString().isEmpty()) {
                                String tabText = ClientUiMapping.getLocalizedStringByResourceKey(parser.getValueAsString());
                                if (!tabText.isEmpty()) {
                                    holder.navigationBar.addInboxTab(tabText);
                                }
                            }
                        } else if (token == JsonToken.END_ARRAY) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the navigation bar colours and title; each colour string must be one Color.parseColor
     * accepts, else an exception ends the parse.
     */
    private void parseTabStyle(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws JsonParseException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException(parser,"bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            } else if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("tabBackgroundColor".equals(fieldName)) {
                    holder.navigationBar.setTabBackgroundColor(Color.parseColor(parser.nextTextValue()));
                } else if ("selectedTabIndicatorColor".equals(fieldName)) {
                    holder.navigationBar.setSelectedTabIndicatorColor(Color.parseColor(parser.nextTextValue()));
                } else if ("selectedTabColor".equals(fieldName)) {
                    holder.navigationBar.setSelectedTabColor(Color.parseColor(parser.nextTextValue()));
                } else if ("unselectedTabColor".equals(fieldName)) {
                    holder.navigationBar.setUnselectedTabColor(Color.parseColor(parser.nextTextValue()));
                } else if ("backButtonColor".equals(fieldName)) {
                    holder.navigationBar.setBackButtonColor(Color.parseColor(parser.nextTextValue()));
                } else if ("navbarTitleColor".equals(fieldName)) {
                    holder.navigationBar.setNavbarTitleColor(Color.parseColor(parser.nextTextValue()));
                } else if ("navbarColor".equals(fieldName)) {
                    holder.navigationBar.setNavbarColor(Color.parseColor(parser.nextTextValue()));
                } else if ("backgroundColor".equals(fieldName)) {
                    holder.navigationBar.setBackgroundColor(Color.parseColor(parser.nextTextValue()));
                } else if ("navbarTitle".equals(fieldName)) {
                    // The title is a resource key that is turned into localised text before it is
                    // stored.
                    holder.navigationBar.setNavbarTitle(ClientUiMapping.getLocalizedStringByResourceKey(parser.nextTextValue()));
                }
            }
        }
    }

    /**
     * Reads catch-up and future day counts; a non-integer value stores 0.
     */
    private void parseDayRange(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws JsonParseException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("catchupDays".equals(fieldName)) {
                    holder.catchupDays = parser.nextIntValue(0);
                } else if ("futureDays".equals(fieldName)) {
                    holder.futureDays = parser.nextIntValue(0);
                }
            }
        }
    }

    /**
     * Reads the guide grid styles. After the field name the value's first token is read up front,
     * so each callee sees this object as the parent of the current context.
     */
    private void parseGridStyles(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                token = parser.nextToken();
                if ("progIndicatorBackgroundGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.progIndicatorBackgroundGradient, null);
                } else if ("gridCellBackgroundGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.gridCellBackgroundGradient, null);
                } else if ("gridCellCurrentBackgroundGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.gridCellCurrentBackgroundGradient, null);
                } else if ("gridCellCurrentUnSubscribeBackgroundGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.gridCellCurrentUnSubscribeBackgroundGradient, null);
                } else if ("channelCellBackgroundGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.channelCellBackgroundGradient, null);
                } else if ("gridCellTitleColors".equals(fieldName)) {
                    parseColorSet(parser, parser.getParsingContext().getParent(), holder.gridCellTitleColors, (ProgressBarColors) null, (GradientBackground) null);
                } else if ("gridCellIconColors".equals(fieldName)) {
                    parseColorSet(parser, parser.getParsingContext().getParent(), holder.gridCellIconColors, (ProgressBarColors) null, (GradientBackground) null);
                } else if ("channelCellNumberColors".equals(fieldName)) {
                    parseColorSet(parser, parser.getParsingContext().getParent(), holder.channelCellNumberColors, (ProgressBarColors) null, (GradientBackground) null);
                } else if ("channelCellIconColors".equals(fieldName)) {
                    parseColorSet(parser, parser.getParsingContext().getParent(), holder.channelCellIconColors, (ProgressBarColors) null, (GradientBackground) null);
                } else if ("guideSpinnerButtonTextColors".equals(fieldName)) {
                    parseColorSet(parser, parser.getParsingContext().getParent(), holder.guideSpinnerButtonTextColors, (ProgressBarColors) null, (GradientBackground) null);
                } else if ("guideDaysCount".equals(fieldName)) {
                    parseGuideDaysCount(parser, parser.getParsingContext().getParent(), holder);
                } else if ("guideTimeSlotBackgroundGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.guideTimeSlotBackgroundGradient, null);
                } else if ("timeHeaderTextColors".equals(fieldName)) {
                    parseColorSet(parser, parser.getParsingContext().getParent(), holder.timeHeaderTextColors, (ProgressBarColors) null, (GradientBackground) null);
                } else if ("backgroundGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.backgroundGradient, null);
                } else if ("gridCellSeparatorColors".equals(fieldName)) {
                    // Only a first field named "unfocusColor" is read; any other first field
                    // leaves the separator colour unset and the rest of the object is stepped
                    // over.
                    token = parser.nextToken();
                    // getCurrentName can be null here if the object is empty, and equals is then
                    // called on it.
                    fieldName = parser.getCurrentName();
                    if (token == JsonToken.FIELD_NAME && fieldName.equals("unfocusColor")) {
                        holder.gridCellSeparatorUnfocusColor = Color.parseColor(parser.nextTextValue());
                    }
                } else if ("channelStripShadowGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.channelStripShadowGradient, null);
                } else if ("channelCellSeparatorBackgroundColor".equals(fieldName)) {
                    // The value token has already been read above, so getValueAsString gives the
                    // colour string itself.
                    holder.channelCellSeparatorBackgroundColor = Color.parseColor(parser.getValueAsString());
                }
            }
        }
    }

    /**
     * Reads forward and backward guide day counts; non-integer values store 0.
     */
    private void parseGuideDaysCount(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws JsonParseException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("guideForwardGridDaysCount".equals(fieldName)) {
                    holder.guideForwardGridDaysCount = parser.nextIntValue(0);
                } else if ("guideReverseGridDaysCount".equals(fieldName)) {
                    holder.guideReverseGridDaysCount = parser.nextIntValue(0);
                }
            }
        }
    }

    /**
     * Reads one bordered style block; "menuContainer" recurses into the holder's container style,
     * and "menuitems" fills the holder's item styles.
     */
    private void parseItemStyle(JsonParser parser, JsonStreamContext context, BorderStyle style, UiConfigHolder holder) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("height".equals(fieldName)) {
                    style.setHeight(parseDimension(parser));
                } else if ("width".equals(fieldName)) {
                    style.setWidth(parseDimension(parser));
                } else if ("spacing".equals(fieldName)) {
                    style.setSpacing(parseDimension(parser));
                } else if ("margin".equals(fieldName)) {
                    // Each nested object is opened first, so the callee's stop context is this
                    // object's child and it ends on that object's closing brace.
                    token = parser.nextToken();
                    parseInsets(parser, parser.getParsingContext().getParent(), style.getMargin());
                } else if ("padding".equals(fieldName)) {
                    token = parser.nextToken();
                    parseInsets(parser, parser.getParsingContext().getParent(), style.getPadding());
                } else if ("background".equals(fieldName)) {
                    token = parser.nextToken();
                    parseFill(parser, parser.getParsingContext().getParent(), style);
                } else if ("border".equals(fieldName)) {
                    token = parser.nextToken();
                    parseBorder(parser, parser.getParsingContext().getParent(), style.getBorder());
                } else if ("menuContainer".equals(fieldName)) {
                    token = parser.nextToken();
                    parseItemStyle(parser, parser.getParsingContext().getParent(), holder.menuContainer, holder);
                } else if ("menuitems".equals(fieldName)) {
                    // No token is read first here, since parseMenuItems expects the array's
                    // START_ARRAY as its own first token; a null parent style means ICON and TITLE
                    // items are dropped.
                    parseMenuItems(parser, parser.getParsingContext().getParent(), holder, (BorderStyle) null);
                }
            }
        }
    }

    /**
     * Reads a fill object: a plain colour, a linear gradient or an image. A new gradient or image
     * object replaces any earlier one for each such field.
     */
    protected void parseFill(JsonParser parser, JsonStreamContext context, BorderStyle style) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("color".equals(fieldName)) {
                    // Moves onto the value so its text can be read as the colour string.
                    token = parser.nextToken();
                    style.setColor(parseColorValue(parser.getValueAsString()));
                } else if ("linear-gradient".equals(fieldName)) {
                    GradientBackground gradient = new GradientBackground();
                    parseGradient(parser, parser.getParsingContext().getParent(), gradient);
                    style.setGradient(gradient);
                } else if ("image".equals(fieldName)) {
                    BackgroundConfig backgroundConfig = new BackgroundConfig();
                    parseImage(parser, parser.getParsingContext().getParent(), backgroundConfig);
                    style.setImage(backgroundConfig);
                }
            }
        }
    }

    /**
     * Reads an array of menu item objects. REGULAR and SELECTED items go to the holder, a later
     * one replacing an earlier one; ICON and TITLE items are added to the parent style, if one is
     * given. If the next token is not an array, nothing is read.
     */
    protected void parseMenuItems(JsonParser parser, JsonStreamContext context, UiConfigHolder holder, BorderStyle parentStyle) throws IOException {
        JsonToken token = parser.nextToken();
        if (token == JsonToken.START_ARRAY) {
            itemsLoop:
            while (true) {
                token = parser.nextToken();
                if (token == null || token == JsonToken.NOT_AVAILABLE) {
                    throw new JsonParseException("bad JSON", parser.getCurrentLocation());
                }
                // Any END_ARRAY ends the list; nested arrays are consumed by their own calls, so
                // the first one seen here closes this list.
                if (token == JsonToken.END_ARRAY) {
                    return;
                }
                // Tokens other than objects in the array are skipped.
                if (token == JsonToken.START_OBJECT) {
                    BorderStyle item = new BorderStyle();
                    while (true) {
                        token = parser.nextToken();
                        if (token == null || token == JsonToken.NOT_AVAILABLE) {
                            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
                        }
                        // Nested objects are consumed by the calls below, so the first END_OBJECT
                        // reached here closes this item.
                        if (token == JsonToken.END_OBJECT) {
                            // the finished item goes back to the array loop
                            switch (item.getType().toUpperCase()) {
                                case "REGULAR":
                                    holder.regularItemStyle = item;
                                    continue itemsLoop;
                                case "SELECTED":
                                    holder.selectedItemStyle = item;
                                    continue itemsLoop;
                                case "ICON":
                                    if (parentStyle != null) {
                                        parentStyle.addItem(item);
                                        continue itemsLoop;
                                    } else {
                                        continue itemsLoop;
                                    }
                                case "TITLE":
                                    if (parentStyle != null) {
                                        parentStyle.addItem(item);
                                        continue itemsLoop;
                                    } else {
                                        continue itemsLoop;
                                    }
                                default:
                                    continue itemsLoop;
                            }
                        } else if (token == JsonToken.FIELD_NAME) {
                            String fieldName = parser.getCurrentName();
                            if ("id".equals(fieldName)) {
                                item.setId(parser.nextTextValue());
                            } else if ("spacing".equals(fieldName)) {
                                item.setSpacing(parseDimension(parser));
                            } else if ("height".equals(fieldName)) {
                                item.setHeight(parseDimension(parser));
                            } else if ("width".equals(fieldName)) {
                                item.setWidth(parseDimension(parser));
                            } else if ("margin".equals(fieldName)) {
                                token = parser.nextToken();
                                parseInsets(parser, parser.getParsingContext().getParent(), item.getMargin());
                            } else if ("padding".equals(fieldName)) {
                                token = parser.nextToken();
                                parseInsets(parser, parser.getParsingContext().getParent(), item.getPadding());
                            } else if ("items".equals(fieldName)) {
                                // "items" nests a list whose ICON and TITLE entries attach to this
                                // item, while REGULAR or SELECTED entries in it still replace the
                                // holder's styles.
                                parseMenuItems(parser, parser.getParsingContext().getParent(), holder, item);
                            } else if ("background".equals(fieldName)) {
                                token = parser.nextToken();
                                parseFill(parser, parser.getParsingContext().getParent(), item);
                            } else if ("border".equals(fieldName)) {
                                token = parser.nextToken();
                                parseBorder(parser, parser.getParsingContext().getParent(), item.getBorder());
                            } else if ("text".equals(fieldName)) {
                                token = parser.nextToken();
                                parseTextStyle(parser, parser.getParsingContext().getParent(), item.getText());
                            }
                        }
                    }
                }
            }
        }
    }

}
