/*
 * Reads an object holding a "genres" array into a DmChannelGenreList. parse creates the list and
 * delegates to parseGenreList, which looks for the genres field using the same context-equality
 * checks as the action parser. It hands parseGenres the parser positioned on the field's value.
 * Each array element becomes a pooled DmChannelGenre filled from name, genreId and a media array
 * whose images ImageParser parses.
 */
package com.cisco.veop.sf_sdk.appserver;

import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.appserver.api.ImageParser;
import com.cisco.veop.sf_sdk.dm.DmChannelGenre;
import com.cisco.veop.sf_sdk.dm.DmChannelGenreList;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Parses genres list.
 */
public class GenreListParser extends JsonParserBase {

    protected GenreListParser() {
    }

    @Override
    public Object generateEmptyObject() {
        // A new list is allocated; unlike genres and actions, it is not pooled.
        return new DmChannelGenreList();
    }

    @Override
    public Object parse(JsonParser parser, JsonStreamContext context) throws IOException {
        DmChannelGenreList genres = new DmChannelGenreList();
        try {
            parseGenreList(parser, context, genres);
        } catch (IOException e) {
            // The partial list is reset and not returned when parsing fails.
            genres.reset();
            throw e;
        }
        return genres;
    }

    public void parseGenreList(JsonParser parser, JsonStreamContext context, DmChannelGenreList genres) throws IOException {
        JsonToken token;
        for (;;) {
            token = parser.nextToken();
            // A null token means the input ended early, so it becomes a parse error rather than an
            // endless loop.
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());

            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context))
                break;

            if (parser.getParsingContext().getParent().equals(context)) {
                if (token == JsonToken.FIELD_NAME) {
                    String fieldName = parser.getCurrentName();
                    if ("genres".equals(fieldName)) {
                        // Advances onto the value so that parseGenres can inspect it through
                        // getCurrentToken.
                        token = parser.nextToken();
                        parseGenres(parser, parser.getParsingContext().getParent(), genres);
                    }
                }
            }
        }
    }

    protected void parseGenres(JsonParser parser, JsonStreamContext context, DmChannelGenreList genres) throws IOException {
        JsonToken token;

        token = parser.getCurrentToken();
        // A genres value that is not an array is ignored, and the outer loop skips its tokens.
        if (token == JsonToken.START_ARRAY) {
            token = parser.nextToken();

            while (token == JsonToken.START_OBJECT) {
                DmChannelGenre genre = DmChannelGenre.obtainInstance();

                // The context that becomes current when this genre's END_OBJECT is read, used as
                // the stop condition below.
                JsonStreamContext ctx = parser.getParsingContext().getParent();

                for (;;) {
                    token = parser.nextToken();
                    if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(ctx)) {
                        break;
                    }
                    // Field names inside nested objects have a different parent and are not
                    // treated as genre fields.
                    if (parser.getParsingContext().getParent().equals(ctx) && token == JsonToken.FIELD_NAME) {
                        String fieldName = parser.getCurrentName();
                        if ("name".equals(fieldName)) {
                            genre.setName(parser.nextTextValue());
                        } else if ("genreId".equals(fieldName)) {
                            genre.setGenreId(parser.nextTextValue());
                        } else if ("media".equals(fieldName)) {
                            parser.nextToken();
                            // parseImages expects the current token to be the media value.
                            parseImages(parser, genre);
                        }
                    }
                }

                // Each genre is added once its object closes, even if none of its fields were
                // present.
                genres.items.add(genre);
                // This is either the next element's START_OBJECT or END_ARRAY, which ends the
                // loop.
                token = parser.nextToken();
            }
        }
    }

    protected void parseImages(JsonParser jp, DmChannelGenre genre) throws IOException {
        JsonToken token;

        token = jp.getCurrentToken();
        // A media value that is not an array leaves the image list empty.
        if (token == JsonToken.START_ARRAY) {
            token = jp.nextToken();

            while (token == JsonToken.START_OBJECT) {
                // Uses the same context convention, so the image object's closing brace ends
                // ImageParser's parse.
                DmImage image = ImageParser.getInstance().parse(jp, jp.getParsingContext().getParent());
                genre.images.add(image);
                token = jp.nextToken();
            }
        }
    }

}
