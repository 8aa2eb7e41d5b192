/*
 * Makes three reads of the same document string. The first is a streaming pass given wholly to
 * parseRootControl. The second is a tree read that finds the default style's name. The third is a
 * streaming pass over the top-level fields that sends each to a hook. Each hook call is wrapped so
 * its exception is only logged, and finishValue then moves the parser to the last token of the
 * value being read, so the loops resume at the next field whatever the hook consumed. The
 * protected helpers read common value shapes for subclass hooks; each stops at the END_OBJECT that
 * returns to the context it is given.
 */
package com.cisco.veop.sf_ui.ui_configuration;

import android.graphics.Color;
import android.text.TextUtils;

import com.cisco.veop.sf_sdk.util.JsonFactoryHolder;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.ui_configuration.UiConfiguration.ConfigurationEntry;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a UI configuration document with Jackson's streaming parser and hands its sections to the
 * hooks a subclass implements. The document is one JSON object:
 * <pre>
 * "rootControl"        anywhere in the document: parseRootControl gets its own pass over it
 * "configEntries"      [...]            parseOptionalSection
 * "displaySettings"    {...}            parseSection
 * "styles"             {"MODE": {...}}  parseStringField, for the style the default config entry
 *                                       names ("uiConfig"), or once per mode when none is named
 * "verticalStyles"     {"MODE": {...}}  parseStringFieldUnlessHorizontal, likewise
 * "sections"           {"MODE": {...}}  parseDefaultField
 * "verticalSections"   {"MODE": {...}}  parseDefaultFieldUnlessHorizontal
 * "properties"         {key: value}     parseProperty, once per key
 * "glyphs", "uiLanguages", "languageNames", "audioLanguages", "parentalRatings"
 *                      {...}            parseGlyphs ... parseParentalRatings
 * </pre>
 * The section hooks get the parser on the section value's first token and the context of the
 * object around it; the glyph and language hooks get it on the section's field name, with the
 * context of the document object. A section whose hook fails is logged and skipped, so the
 * sections after it are still read; other keys are ignored.
 */
public abstract class UiConfigurationParser {

    /**
     * Log tag for the debug messages about skipped keys and unreadable colours.
     */
    private static final String TAG = "UiConfigurationParser";

    /**
     * Fills entry in place. It throws IOException only when a parser cannot be made, when the
     * document is not a JSON object, or when the outer object is malformed or cut short; hook
     * failures never escape.
     */
    public void parse(final String document, final ConfigurationEntry entry) throws IOException {
        JsonParser jp = JsonFactoryHolder.getFactory().createParser(document);
        try {
            // Before any token is read, getParsingContext is the root context rather than the
            // document object's. The hook therefore advances the parser itself and may read the
            // whole document.
            parseRootControl(jp, jp.getParsingContext(), entry);
        } catch (IOException | RuntimeException e) {
            Logger.logException(e);
        } finally {
            jp.close();
        }

        // The name is read before the second pass because "styles" may come before "configEntries"
        // in the document, and the streaming loop needs it when it reaches "styles".
        final String style = getDefaultStyle(document);
        jp = JsonFactoryHolder.getFactory().createParser(document);
        try {
            // An array or scalar document throws here; the finally block still closes the parser.
            if (jp.nextToken() != JsonToken.START_OBJECT) {
                throw new JsonParseException(jp, "UI configuration is not a JSON object", jp.getCurrentLocation());
            }
            // Top-level FIELD_NAME tokens carry this context, and finishValue compares against it
            // to find where each value ends.
            final JsonStreamContext root = jp.getParsingContext();
            JsonToken token;
            // The loop normally ends on the document's END_OBJECT. Anything else, such as null for
            // input cut short, fails the check after the loop.
            while ((token = jp.nextToken()) == JsonToken.FIELD_NAME) {
                final String key = jp.getCurrentName();
                try {
                    parseRootField(jp, root, key, entry, style);
                } catch (IOException | RuntimeException e) {
                    Logger.logException(e);
                }
                // This runs outside the try, after both success and failure. An exception it
                // throws while reading on ends parse.
                finishValue(jp, root);
            }
            if (token != JsonToken.END_OBJECT) {
                throw new JsonParseException(jp, "bad JSON", jp.getCurrentLocation());
            }
        } finally {
            jp.close();
        }
    }

    /**
     * The parser is on the key's FIELD_NAME on entry and may be anywhere inside the value on
     * return; the caller's finishValue completes the value.
     */
    private void parseRootField(final JsonParser jp, final JsonStreamContext root, final String key,
            final ConfigurationEntry entry, final String style) throws IOException {
        if ("configEntries".equals(key)) {
            // Moves to the value's first token, which is where parseOptionalSection and
            // parseSection expect to start.
            jp.nextToken();
            parseOptionalSection(jp, root, entry);
        } else if ("displaySettings".equals(key)) {
            jp.nextToken();
            parseSection(jp, root, entry);
        } else if ("styles".equals(key) || "verticalStyles".equals(key)
                || "sections".equals(key) || "verticalSections".equals(key)) {
            // For a value that is not an object, the parser stays on that token. The caller's
            // finishValue then treats a scalar as already finished and reads an array on to its
            // END_ARRAY.
            if (jp.nextToken() != JsonToken.START_OBJECT) {
                return;
            }
            // Each mode's FIELD_NAME carries this context, so finishValue can find the end of each
            // mode's value.
            final JsonStreamContext modes = jp.getParsingContext();
            // The loop ends on the modes object's END_OBJECT, whose context is root again, so the
            // caller's finishValue stops at once.
            while (jp.nextToken() == JsonToken.FIELD_NAME) {
                final String mode = jp.getCurrentName();
                try {
                    jp.nextToken();
                    // For example, if the default entry's "uiConfig" is "dark", then in "styles"
                    // {"light": {...}, "dark": {...}} only "dark" reaches parseStringField.
                    // "sections" and "verticalSections" are never filtered, and a null style lets
                    // every mode through.
                    if (("styles".equals(key) || "verticalStyles".equals(key)) && style != null && !style.equals(mode)) {
                        // another mode's style: its values would overwrite those of the style in use
                        jp.skipChildren();
                    } else if ("styles".equals(key)) {
                        parseStringField(jp, modes, entry, mode);
                    } else if ("verticalStyles".equals(key)) {
                        parseStringFieldUnlessHorizontal(jp, modes, entry, mode);
                    } else if ("sections".equals(key)) {
                        parseDefaultField(jp, modes, entry, mode);
                    } else {
                        parseDefaultFieldUnlessHorizontal(jp, modes, entry, mode);
                    }
                } catch (IOException | RuntimeException e) {
                    Logger.logException(e);
                }
                finishValue(jp, modes);
            }
        } else if ("properties".equals(key)) {
            if (jp.nextToken() != JsonToken.START_OBJECT) {
                return;
            }
            final JsonStreamContext properties = jp.getParsingContext();
            while (jp.nextToken() == JsonToken.FIELD_NAME) {
                final String property = jp.getCurrentName();
                try {
                    jp.nextToken();
                    // Properties sit outside any style, so no colour objects are passed, and the
                    // properties object's context stands in as rootContext.
                    parseProperty(property, jp, properties, null, null, null, null, entry);
                } catch (IOException | RuntimeException e) {
                    Logger.logException(e);
                }
                finishValue(jp, properties);
            }
        } else if ("glyphs".equals(key)) {
            // These hooks get the parser still on the key's FIELD_NAME and must read the value
            // themselves. A hook that doesn't leaves finishValue to skip the whole value.
            parseGlyphs(jp, root);
        } else if ("uiLanguages".equals(key)) {
            parseUiLanguages(jp, root);
        } else if ("languageNames".equals(key)) {
            parseLanguageNames(jp, root);
        } else if ("audioLanguages".equals(key)) {
            parseAudioLanguages(jp, root);
        } else if ("parentalRatings".equals(key)) {
            parseParentalRatings(jp, root);
        } else {
            // The value of an unknown key is passed over by the caller's finishValue.
            Logger.debug(TAG, "skipping " + key);
        }
    }

    /**
     * The "uiConfig" of the first "configEntries" entry whose "default" is true; null when there
     * is none.
     */
    private static String getDefaultStyle(final String document) {
        try {
            // path gives a missing node for an absent key, which iterates as empty and reads as
            // false, so a document without "configEntries" yields null. Only the first entry whose
            // "default" is true counts: if its "uiConfig" is absent or not a string, textValue
            // gives null and no later entry is tried.
            for (JsonNode configEntry : JsonFactoryHolder.getObjectMapper().readTree(document).path("configEntries")) {
                if (configEntry.path("default").asBoolean()) {
                    return configEntry.path("uiConfig").textValue();
                }
            }
        } catch (IOException e) {
            // A document the tree reader can't read also gives null, and then every mode's style
            // is parsed.
            Logger.logException(e);
        }
        return null;
    }

    /**
     * Reads on to the end of the value of the field the parser is in, inside the object whose
     * context is given, however far the hook got: it stops on the value's last token.
     */
    private static void finishValue(final JsonParser jp, final JsonStreamContext object) throws IOException {
        // For example, a value {"a": [1]} that the hook left on its START_OBJECT has the value's
        // own context, so the loop reads on through the tokens until the closing }, which returns
        // to the given context. A hook must not read past its value's last token. If it stops on
        // the next field's name, this loop takes that name's value as the current one, and the
        // caller then goes on past that field.
        while (jp.getParsingContext() != object || jp.currentToken() == JsonToken.FIELD_NAME
                || jp.currentToken() == JsonToken.START_OBJECT || jp.currentToken() == JsonToken.START_ARRAY) {
            // At the end of input this returns, and the caller's next read sees null and ends its
            // loop.
            if (jp.nextToken() == null) {
                return;
            }
        }
    }

    // -------------------------------------------------
    // Hooks
    // -------------------------------------------------

    protected abstract void parseStringField(JsonParser jsonParser, JsonStreamContext enclosingObjectContext,
            ConfigurationEntry entry, String currentFieldName) throws IOException;

    /**
     * Like parseStringField, this gets one "verticalStyles" mode with the parser on the mode
     * value's first token, the modes object's context and the mode name; when a default style is
     * named, only that mode arrives.
     */
    protected abstract void parseStringFieldUnlessHorizontal(JsonParser jsonParser, JsonStreamContext enclosingObjectContext,
            ConfigurationEntry entry, String currentFieldName) throws IOException;

    /**
     * Gets every "sections" mode unfiltered, positioned as for the style hooks.
     */
    protected abstract void parseDefaultField(JsonParser jsonParser, JsonStreamContext enclosingObjectContext,
            ConfigurationEntry entry, String currentFieldName) throws IOException;

    /**
     * Gets every "verticalSections" mode unfiltered, positioned as for the style hooks.
     */
    protected abstract void parseDefaultFieldUnlessHorizontal(JsonParser jsonParser, JsonStreamContext enclosingObjectContext,
            ConfigurationEntry entry, String currentFieldName) throws IOException;

    /**
     * Gets the parser on the first token of the "displaySettings" value, with the document
     * object's context.
     */
    protected abstract void parseSection(JsonParser jsonParser, JsonStreamContext enclosingObjectContext,
            ConfigurationEntry entry) throws IOException;

    /**
     * Gets the parser on the first token of the "configEntries" value, whatever its shape, with
     * the document object's context.
     */
    protected abstract void parseOptionalSection(JsonParser jsonParser, JsonStreamContext enclosingObjectContext,
            ConfigurationEntry entry) throws IOException;

    /**
     * Gets a fresh parser over the whole document with no token read yet; its exceptions are
     * logged, and the parser is closed once it returns.
     */
    protected abstract void parseRootControl(JsonParser jsonParser, JsonStreamContext enclosingObjectContext,
            ConfigurationEntry entry) throws IOException;

    /**
     * Called on the value of a key the style helpers do not know (and for each "properties" key),
     * with the colour objects of the style being read; any of them may be null.
     */
    protected abstract void parseProperty(String key, JsonParser jp, JsonStreamContext rootContext,
            TextColorSet textColors, ProgressBarColors progressColors, GradientBackground gradBkgrd,
            ButtonColors btnColors, ConfigurationEntry aValue) throws IOException;

    protected abstract void parseGlyphs(JsonParser jfactory, JsonStreamContext ctx) throws IOException;

    protected abstract void parseUiLanguages(JsonParser jfactory, JsonStreamContext ctx) throws IOException;

    protected abstract void parseLanguageNames(JsonParser jfactory, JsonStreamContext ctx) throws IOException;

    protected abstract void parseAudioLanguages(JsonParser jfactory, JsonStreamContext ctx) throws IOException;

    /**
     * The ratings section holds nothing the base parser reads itself.
     */
    protected void parseParentalRatings(JsonParser jfactory, JsonStreamContext ctx) throws IOException {
    }

    // -------------------------------------------------
    // Value helpers
    // -------------------------------------------------

    /**
     * "#RRGGBB", "#AARRGGBB" or a colour name; 0 (transparent) for null or anything else.
     */
    protected int parseColor(final String color) {
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            // Trimming lets padded values through: " #80FF0000 " gives 0x80FF0000, a
            // half-transparent red.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            // An unparseable value, such as "#12345" with five digits, makes Color.parseColor
            // throw IllegalArgumentException, and the colour becomes 0.
            Logger.debug(TAG, "not a colour: " + color);
            return 0;
        }
    }

    /**
     * Reads the value after the current field name as a whole number; 0 when it is none.
     */
    protected int parseDimension(final JsonParser jp) throws IOException {
        // The parser must be on the field's name, and it ends on the value. Jackson truncates a
        // number (12.7 gives 12) and reads "24" as text to 24; an object or array gives 0 and
        // leaves the parser on its start token for the caller's loop to walk.
        jp.nextToken();
        return jp.getValueAsInt(0);
    }

    /**
     * Reads {"left", "top", "right", "bottom"}; the parser is on the object's START_OBJECT and ctx
     * is the context around it.
     */
    protected void parseInsets(final JsonParser jp, final JsonStreamContext ctx, final UiMenuBoxModel.Insets insets) throws IOException {
        JsonToken token;
        // The loop stops only at the END_OBJECT that returns to ctx, which is the insets object's
        // close; the END_OBJECT of a nested object returns to a deeper context and doesn't stop
        // it. Values of keys it doesn't know are simply walked past token by token.
        while ((token = nextToken(jp)) != JsonToken.END_OBJECT || jp.getParsingContext() != ctx) {
            // A parent equal to ctx limits the match to the insets object's own keys, so a "left"
            // inside a nested object is ignored. Absent keys leave their sides unchanged.
            if (token == JsonToken.FIELD_NAME && jp.getParsingContext().getParent() == ctx) {
                final String key = jp.getCurrentName();
                if ("left".equals(key)) {
                    insets.setLeft(parseDimension(jp));
                } else if ("top".equals(key)) {
                    insets.setTop(parseDimension(jp));
                } else if ("right".equals(key)) {
                    insets.setRight(parseDimension(jp));
                } else if ("bottom".equals(key)) {
                    insets.setBottom(parseDimension(jp));
                }
            }
        }
    }

    /**
     * Reads {"width", "color", "cornerRadius", "horizontalSpace"}, positioned like parseInsets.
     */
    protected void parseBorder(final JsonParser jp, final JsonStreamContext ctx, final BorderStyle.Border border) throws IOException {
        JsonToken token;
        while ((token = nextToken(jp)) != JsonToken.END_OBJECT || jp.getParsingContext() != ctx) {
            if (token == JsonToken.FIELD_NAME && jp.getParsingContext().getParent() == ctx) {
                final String key = jp.getCurrentName();
                if ("width".equals(key)) {
                    // setWidth also marks the border defined.
                    border.setWidth(parseDimension(jp));
                } else if ("color".equals(key)) {
                    // Border has no setters for colour or corner radius, so the fields are written
                    // here directly. A value that isn't a string gives null, so the colour becomes
                    // 0 and the border is still marked defined.
                    border.color = parseColor(jp.nextTextValue());
                    border.defined = true;
                } else if ("cornerRadius".equals(key)) {
                    border.cornerRadius = parseDimension(jp);
                    border.defined = true;
                } else if ("horizontalSpace".equals(key)) {
                    border.setHorizontalSpace(parseDimension(jp));
                }
            }
        }
    }

    /**
     * Reads the value after the current field name into the gradient: an array of two colours
     * (start, end) or {"orientation": "horizontal"|"vertical", "startColor", "endColor"}. Only that
     * value is read; ctx is not needed to find its end.
     */
    protected void parseGradient(final JsonParser jp, final JsonStreamContext ctx, final GradientBackground gradient) throws IOException {
        // Starting from the gradient's current values means a partial object changes only the keys
        // it holds.
        GradientBackground.GradientOrientation orientation = gradient.orientation();
        int startColor = gradient.getStartColor();
        int endColor = gradient.getEndColor();
        JsonToken token = jp.nextToken();
        if (token == JsonToken.START_ARRAY) {
            final List<Integer> colors = new ArrayList<Integer>();
            // Only string elements are collected, so numbers and null in the array are ignored.
            while ((token = nextToken(jp)) != JsonToken.END_ARRAY) {
                if (token == JsonToken.VALUE_STRING) {
                    colors.add(parseColor(jp.getText()));
                }
            }
            // For example, ["#000000", "#808080", "#FFFFFF"] runs from #000000 to #FFFFFF with the
            // middle colour dropped. A one-colour array gives a plain fill, and an empty array
            // keeps the old colours.
            if (colors.size() > 0) {
                startColor = colors.get(0);
                endColor = colors.get(colors.size() - 1);
            }
        } else if (token == JsonToken.START_OBJECT) {
            // outer is the context around the gradient object; a closing token that returns to it
            // is the gradient object's own close.
            final JsonStreamContext outer = jp.getParsingContext().getParent();
            while ((token = nextToken(jp)) != JsonToken.END_OBJECT || jp.getParsingContext() != outer) {
                if (token == JsonToken.FIELD_NAME && jp.getParsingContext().getParent() == outer) {
                    final String key = jp.getCurrentName();
                    if ("orientation".equals(key)) {
                        // Any value except "horizontal", in any case, gives VERTICAL; that
                        // includes a value that isn't a string.
                        orientation = "horizontal".equalsIgnoreCase(jp.nextTextValue())
                                ? GradientBackground.GradientOrientation.HORIZONTAL : GradientBackground.GradientOrientation.VERTICAL;
                    } else if ("startColor".equals(key)) {
                        startColor = parseColor(jp.nextTextValue());
                    } else if ("endColor".equals(key)) {
                        endColor = parseColor(jp.nextTextValue());
                    }
                }
            }
        } else if (token == JsonToken.VALUE_STRING) {
            startColor = endColor = parseColor(jp.getText());
        }
        // The gradient is always written, but for a number or null value the values are its own,
        // so nothing changes.
        setGradient(gradient, orientation, startColor, endColor);
    }

    /**
     * Reads the value after the current field name as an image: a URL, or {"url", "alignment"}
     * with an alignment named as in BackgroundConfig.Alignment. "file://x" URLs point into the
     * application's assets.
     */
    protected void parseImage(final JsonParser jp, final JsonStreamContext ctx, final BackgroundConfig image) throws IOException {
        // Only a string or an object sets anything; any other value is its own single token, or an
        // array, and is read no further here.
        JsonToken token = jp.nextToken();
        if (token == JsonToken.VALUE_STRING) {
            image.setName(toAssetUrl(jp.getText()));
        } else if (token == JsonToken.START_OBJECT) {
            final JsonStreamContext outer = jp.getParsingContext().getParent();
            while ((token = nextToken(jp)) != JsonToken.END_OBJECT || jp.getParsingContext() != outer) {
                if (token == JsonToken.FIELD_NAME && jp.getParsingContext().getParent() == outer) {
                    final String key = jp.getCurrentName();
                    if ("url".equals(key)) {
                        image.setName(toAssetUrl(jp.nextTextValue()));
                    } else if ("alignment".equals(key)) {
                        final String alignment = jp.nextTextValue();
                        for (BackgroundConfig.Alignment value : BackgroundConfig.Alignment.values()) {
                            // An alignment that matches no name, or isn't a string, leaves the
                            // image's alignment unchanged.
                            if (value.name().equalsIgnoreCase(alignment)) {
                                image.setAlignment(value);
                            }
                        }
                    }
                }
            }
        }
    }

    private static void setGradient(final GradientBackground gradient, final GradientBackground.GradientOrientation orientation,
            final int startColor, final int endColor) {
        // GradientBackground has no setters, so this same-package helper writes its fields
        // directly.
        gradient.orientation = orientation;
        gradient.startColor = startColor;
        gradient.endColor = endColor;
    }

    private static String toAssetUrl(final String url) {
        if (url != null && url.startsWith("file://") && !url.contains("android_asset")) {
            return "file:///android_asset/" + url.substring("file://".length());
        }
        return url;
    }

    /**
     * Reads a background, positioned like parseInsets, or a plain colour string the parser is on.
     * Its "color", "orientation", "startColor", "endColor" and "linear-gradient" go to the
     * gradient, and "color", "linear-gradient" and "image" to the fill; either may be null.
     */
    protected void parseGradientStyle(final JsonParser jp, final JsonStreamContext ctx, final GradientBackground gradient,
            final BorderStyle fill) throws IOException {
        // Unlike parseGradient, this reads the current token, because the caller has already moved
        // onto the value.
        JsonToken token = jp.currentToken();
        if (token == JsonToken.VALUE_STRING) {
            final int color = parseColor(jp.getText());
            if (gradient != null) {
                // A single colour keeps the gradient's orientation and sets both ends, which gives
                // a plain fill.
                setGradient(gradient, gradient.orientation(), color, color);
            }
            if (fill != null) {
                fill.setColor(color);
            }
            return;
        }
        // A number, array or null value reads nothing, which leaves the parser on that token.
        if (token != JsonToken.START_OBJECT) {
            return;
        }
        while ((token = nextToken(jp)) != JsonToken.END_OBJECT || jp.getParsingContext() != ctx) {
            if (token != JsonToken.FIELD_NAME || jp.getParsingContext().getParent() != ctx) {
                continue;
            }
            final String key = jp.getCurrentName();
            if ("color".equals(key)) {
                final int color = parseColor(jp.nextTextValue());
                if (gradient != null) {
                    // "color" sets both ends, so key order matters: {"startColor": "#000000",
                    // "color": "#FFFFFF"} ends plain white, while the reverse order runs from
                    // black to white.
                    setGradient(gradient, gradient.orientation(), color, color);
                }
                if (fill != null) {
                    fill.setColor(color);
                }
            } else if ("linear-gradient".equals(key)) {
                // With no gradient given, a fresh vertical one from 0 to 0 is filled so the fill
                // still gets one. With a gradient given, the caller and the fill share that one
                // object.
                final GradientBackground parsed = gradient != null ? gradient : new GradientBackground();
                // The parser is still on the "linear-gradient" name, which is where parseGradient
                // expects it, since it moves onto the value itself.
                parseGradient(jp, ctx, parsed);
                if (fill != null) {
                    fill.setGradient(parsed);
                }
            } else if ("image".equals(key) && fill != null) {
                final BackgroundConfig image = new BackgroundConfig();
                parseImage(jp, ctx, image);
                fill.setImage(image);
            } else if (gradient != null && ("orientation".equals(key) || "startColor".equals(key) || "endColor".equals(key))) {
                // A value that isn't a string gives null, which means VERTICAL for the orientation
                // or 0 for a colour.
                final String value = jp.nextTextValue();
                GradientBackground.GradientOrientation orientation = gradient.orientation();
                int startColor = gradient.getStartColor();
                int endColor = gradient.getEndColor();
                if ("orientation".equals(key)) {
                    orientation = "horizontal".equalsIgnoreCase(value)
                            ? GradientBackground.GradientOrientation.HORIZONTAL : GradientBackground.GradientOrientation.VERTICAL;
                } else if ("startColor".equals(key)) {
                    startColor = parseColor(value);
                } else {
                    endColor = parseColor(value);
                }
                setGradient(gradient, orientation, startColor, endColor);
            }
        }
    }

    /**
     * Reads a colour set, positioned like parseInsets: "unfocusColor", "focusColor" and
     * "pressColor" of a text colour set, "color", "focusColor", "backgroundColor" and "thumbColor"
     * of progress bar colours, "background" of a gradient; each target may be null.
     */
    protected void parseColorSet(final JsonParser jp, final JsonStreamContext ctx, final TextColorSet textColors,
            final ProgressBarColors progressColors, final GradientBackground gradient) throws IOException {
        // The parser must be on the set's START_OBJECT; any other token reads nothing.
        if (jp.currentToken() != JsonToken.START_OBJECT) {
            return;
        }
        // The progress colours start from their current values and are written back only once the
        // whole object has been read, so an exception halfway leaves them unchanged. Text colours,
        // by contrast, are set as each key is read.
        int color = progressColors != null ? progressColors.color : 0;
        int focusColor = progressColors != null ? progressColors.focusColor : 0;
        int backgroundColor = progressColors != null ? progressColors.backgroundColor : 0;
        int thumbColor = progressColors != null ? progressColors.thumbColor : 0;
        JsonToken token;
        while ((token = nextToken(jp)) != JsonToken.END_OBJECT || jp.getParsingContext() != ctx) {
            if (token != JsonToken.FIELD_NAME || jp.getParsingContext().getParent() != ctx) {
                continue;
            }
            final String key = jp.getCurrentName();
            if ("background".equals(key)) {
                jp.nextToken();
                if (gradient != null) {
                    // For an object value, the parent of the current context is this colour set's
                    // context, which is what parseGradientStyle needs as ctx. With no gradient,
                    // the value is walked past.
                    parseGradientStyle(jp, jp.getParsingContext().getParent(), gradient, null);
                }
                continue;
            }
            if (!"unfocusColor".equals(key) && !"focusColor".equals(key) && !"pressColor".equals(key)
                    && !"color".equals(key) && !"backgroundColor".equals(key) && !"thumbColor".equals(key)) {
                continue;
            }
            // "focusColor" goes to both targets, so {"focusColor": "#FF0000FF"} sets the text
            // focus colour and the progress focus colour. "unfocusColor" and "pressColor" reach
            // only the text colours; "color", "backgroundColor" and "thumbColor" reach only the
            // progress colours.
            final int value = parseColor(jp.nextTextValue());
            if (textColors != null) {
                if ("unfocusColor".equals(key)) {
                    textColors.setUnfocusColor(value);
                } else if ("focusColor".equals(key)) {
                    textColors.setFocusColor(value);
                } else if ("pressColor".equals(key)) {
                    textColors.setPressColor(value);
                }
            }
            if ("color".equals(key)) {
                color = value;
            } else if ("focusColor".equals(key)) {
                focusColor = value;
            } else if ("backgroundColor".equals(key)) {
                backgroundColor = value;
            } else if ("thumbColor".equals(key)) {
                thumbColor = value;
            }
        }
        if (progressColors != null) {
            progressColors.color = color;
            progressColors.focusColor = focusColor;
            progressColors.backgroundColor = backgroundColor;
            progressColors.thumbColor = thumbColor;
        }
    }

    /**
     * Reads {"fontColor", "fontSize", "textCase": "uppercase"|"lowercase"|"normal"}, positioned
     * like parseInsets.
     */
    protected void parseTextStyle(final JsonParser jp, final JsonStreamContext ctx, final BorderStyle.MenuFont font) throws IOException {
        JsonToken token;
        while ((token = nextToken(jp)) != JsonToken.END_OBJECT || jp.getParsingContext() != ctx) {
            if (token == JsonToken.FIELD_NAME && jp.getParsingContext().getParent() == ctx) {
                final String key = jp.getCurrentName();
                // "color" and "size" are accepted as aliases for "fontColor" and "fontSize".
                if ("fontColor".equals(key) || "color".equals(key)) {
                    font.setFontColor(parseColor(jp.nextTextValue()));
                } else if ("fontSize".equals(key) || "size".equals(key)) {
                    font.setFontSize(parseDimension(jp));
                } else if ("textCase".equals(key)) {
                    final String textCase = jp.nextTextValue();
                    // The names are matched exactly, so "UPPERCASE", "normal" or a value that
                    // isn't a string gives REGULAR. Each "textCase" key replaces the font's
                    // TextCase with a new one.
                    font.setTextCase(new TextCase("uppercase".equals(textCase) ? TextCase.TextCaseMode.UPPERCASE
                            : "lowercase".equals(textCase) ? TextCase.TextCaseMode.LOWERCASE : TextCase.TextCaseMode.REGULAR));
                }
            }
        }
    }

    /**
     * Reads a text style, positioned like parseInsets: its colours ("unfocusColor", "focusColor",
     * "pressColor"), "background", "font" and "margin"; every other key goes to parseProperty.
     * Each target may be null.
     */
    protected void parseTextStyle(final JsonParser jp, final JsonStreamContext ctx, final TextColorSet textColors,
            final GradientBackground background, final ProgressBarColors progressColors, final BorderStyle.MenuFont font,
            final ConfigurationEntry entry, final ButtonColors buttonColors, final UiMenuBoxModel.Insets layout) throws IOException {
        JsonToken token;
        while ((token = nextToken(jp)) != JsonToken.END_OBJECT || jp.getParsingContext() != ctx) {
            if (token != JsonToken.FIELD_NAME || jp.getParsingContext().getParent() != ctx) {
                continue;
            }
            final String key = jp.getCurrentName();
            // The colour value is consumed even when there are no text colours to receive it.
            if ("unfocusColor".equals(key) || "focusColor".equals(key) || "pressColor".equals(key)) {
                final int color = parseColor(jp.nextTextValue());
                if (textColors != null) {
                    if ("unfocusColor".equals(key)) {
                        textColors.setUnfocusColor(color);
                    } else if ("focusColor".equals(key)) {
                        textColors.setFocusColor(color);
                    } else {
                        textColors.setPressColor(color);
                    }
                }
            } else if ("background".equals(key) && background != null) {
                jp.nextToken();
                parseGradientStyle(jp, jp.getParsingContext().getParent(), background, null);
            } else if ("font".equals(key) && font != null) {
                // A scalar "font" or "margin" value is one token and is simply consumed; an array
                // is walked past by the loop.
                if (jp.nextToken() == JsonToken.START_OBJECT) {
                    parseTextStyle(jp, jp.getParsingContext().getParent(), font);
                }
            } else if ("margin".equals(key) && layout != null) {
                if (jp.nextToken() == JsonToken.START_OBJECT) {
                    parseInsets(jp, jp.getParsingContext().getParent(), layout);
                }
            } else {
                // The hook gets the parser on the value's first token, with this style's outer
                // context as rootContext.
                jp.nextToken();
                parseProperty(key, jp, ctx, textColors, progressColors, background, buttonColors, entry);
                // When the hook didn't step into an object or array value, skipping it whole lets
                // the loop resume after it. A hook that reads past its value's last token makes
                // the loop miss the next key.
                if (jp.currentToken() == JsonToken.START_OBJECT || jp.currentToken() == JsonToken.START_ARRAY) {
                    jp.skipChildren();
                }
            }
        }
    }

    /**
     * nextToken that treats the end of input as malformed JSON.
     */
    private static JsonToken nextToken(final JsonParser jp) throws IOException {
        final JsonToken token = jp.nextToken();
        // NOT_AVAILABLE comes only from non-blocking parsers, and null marks the end of input. The
        // helper loops end only on a matching closing token, so throwing here keeps them from
        // reading on forever over cut-short input.
        if (token == null || token == JsonToken.NOT_AVAILABLE) {
            throw new JsonParseException(jp, "bad JSON", jp.getCurrentLocation());
        }
        return token;
    }
}
