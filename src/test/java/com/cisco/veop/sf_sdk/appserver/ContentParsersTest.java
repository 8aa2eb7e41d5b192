/*
 * Runs the channel, event-list, classification and genre parsers over small JSON replies and
 * checks the data-model objects they fill. The abstract parsers are completed by small subclasses.
 * These ignore links and unrecognised fields and read nested arrays of events, logos or
 * sub-categories themselves, so each test exercises the base class's field dispatch.
 * GenreListParser is used as it is. The last test feeds every parser the same three malformed
 * replies and expects a JsonParseException from each.
 */
package com.cisco.veop.sf_sdk.appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.cisco.veop.sf_sdk.appserver.api.AppServerApi.SortOrder;
import com.cisco.veop.sf_sdk.appserver.api.ImageParser;
import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelGenreList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Channels with their events, event lists, classifications and genres. */
@RunWith(RobolectricTestRunner.class)
public class ContentParsersTest {

    /**
     * Every single quote becomes a double quote, so replies can be written without escapes; as a
     * result, a reply here cannot hold a literal apostrophe.
     */
    static InputStream in(String json) {
        return new ByteArrayInputStream(json.replace('\'', '"').getBytes());
    }

    /** The parser is on the array's start; events are in the data model's own JSON. */
    static void readEvents(JsonParser jp, List<DmEvent> events) throws IOException {
        // The loop ends at the first token that is not an object start, normally END_ARRAY, so an
        // empty array adds no events.
        while (jp.nextToken() == JsonToken.START_OBJECT) {
            DmEvent event = DmEvent.obtainInstance();
            // After START_OBJECT the current context is the new object's, so its parent is the
            // enclosing array's context.
            DmEvent.fromJson(jp, jp.getParsingContext().getParent(), event);
            events.add(event);
        }
    }

    static class Channels extends ChannelParser {
        /**
         * Delegates straight to parseChannel so that the test receives the DmChannel the base
         * class builds.
         */
        @Override public Object parse(JsonParser jp, JsonStreamContext ctx) throws IOException { return parseChannel(jp, ctx); }
        /**
         * The reply's 'links' and 'extra' values each hold an 'id', and the test still expects the
         * channel id 'c1'. So with these overrides doing nothing, the base is expected to step
         * over those values itself.
         */
        @Override protected void parseLinks(JsonParser jp, JsonStreamContext ctx, DmChannel channel) {}
        @Override protected void parseEvents(JsonParser jp, JsonStreamContext ctx, DmChannel channel) throws IOException { readEvents(jp, channel.events.items); }
        @Override protected void parseOtherField(String name, JsonParser jp, JsonStreamContext ctx, DmChannel channel) {}
        /**
         * SneakyThrows lets an IOException from ImageParser escape, even though this override
         * declares none.
         */
        @SneakyThrows @Override protected void parseLogos(JsonParser jp, JsonStreamContext ctx, DmChannel channel) {
            while (jp.nextToken() == JsonToken.START_OBJECT) channel.images.add(ImageParser.getInstance().parse(jp, jp.getParsingContext().getParent()));
        }
    }

    static class Events extends EventListParser {
        @Override protected void parseLinks(JsonParser jp, JsonStreamContext ctx, DmEventList list) {}
        @Override public void parseItems(JsonParser jp, JsonStreamContext ctx, DmEventList list) throws IOException { readEvents(jp, list.items); }
        @Override public void parseField(JsonParser jp, JsonStreamContext ctx, DmEventList list) {}
    }

    static class Classifications extends ClassificationParser {
        @Override protected void parseItems(JsonParser jp, JsonStreamContext ctx, DmStoreClassification c) {}
        @Override protected void parseField(String name, JsonParser jp, JsonStreamContext ctx, DmStoreClassification c) {}
        @Override protected void parseLinks(JsonParser jp, JsonStreamContext ctx, DmStoreClassification c) {}
        /**
         * Each category is parsed recursively by this same parser and becomes a child
         * classification.
         */
        @Override protected void parseCategories(JsonParser jp, JsonStreamContext ctx, DmStoreClassification c) throws IOException {
            while (jp.nextToken() == JsonToken.START_OBJECT) c.classifications.items.add((DmStoreClassification) parse(jp, jp.getParsingContext().getParent()));
        }
    }

    @Test
    public void readsChannelWithLogosAndEvents() {
        // The reply mixes read fields (id, name, number, flags, locator, logos, schedule) with
        // ignored ones ('links', 'extra'). Its second event has no duration, and 'isFavorite' is
        // null.
        DmChannel channel = (DmChannel) new Channels().parse(in("{'channelId':'c1','name':'One','logicalChannelNumber':7,"
                + "'isPlayable':true,'isFavorite':null,'locator':'dvb://1','logos':[{'url':'l.png','width':40}],'links':{'id':'x'},"
                + "'schedule':[{'id':'e1','startTime':1000,'duration':60},{'id':'e2','startTime':1060}],'extra':{'id':'y'}}"));
        assertEquals("c1", channel.getId());
        assertEquals("One", channel.name);
        assertEquals(7, channel.number);
        // A null 'isFavorite' is expected to read as false.
        assertTrue(channel.isPlayable && !channel.isFavorite);
        assertEquals("l.png", channel.images.get(0).url);
        assertEquals(40, channel.images.get(0).width);
        assertEquals("dvb://1", channel.extendedParams.get(ChannelParser.EXTENDED_PARAMS_LOCATOR_KEY));
        assertEquals(2, channel.events.items.size());
        // The events carry no channel id of their own; each is expected to take the enclosing
        // channel's 'c1'.
        assertEquals("c1", channel.events.items.get(1).getChannelId());
        assertEquals(60, channel.events.items.get(0).duration);
    }

    @Test
    public void readsEventListRaisingTotalToItems() {
        // 'totalCount' says 1 but two events follow, and the total is expected to be 2, never
        // below the item count. 'other' goes to the no-op parseField.
        DmEventList list = (DmEventList) new Events().parse(in("{'firstItemIndex':5,'totalCount':1,'other':3,'events':[{'id':'e1'},{'id':'e2'}]}"));
        assertEquals(5, list.getFirstIndex());
        assertEquals(2, list.getTotal());
        assertEquals("e2", list.items.get(1).id);
    }

    @Test
    public void readsClassificationWithCategoriesAndSortOptions() {
        // The reply has no 'id', lists one unknown sort option, and ends with an ignored 'other'
        // object that holds its own 'id'.
        DmStoreClassification c = (DmStoreClassification) new Classifications().parse(in("{'title':'Movies','type':'category_list',"
                + "'media':[{'url':'m.png'}],'sortOptions':['title','date_descending','bogus'],'defaultSortOrder':'editorial',"
                + "'categories':[{'id':'c2','name':'Drama','leaf':true}],'other':{'id':'x'}}"));
        // With no 'id' in the reply, the title is expected to serve as the id.
        assertEquals("Movies", c.getId());
        assertEquals("category_list", c.displayType);
        assertEquals("m.png", c.images.get(0).url);
        // The unrecognised 'bogus' is expected to be dropped, while the other options keep their
        // order.
        assertEquals(Arrays.asList(SortOrder.TITLE, SortOrder.DATE_DESCENDING), c.sortOptions);
        assertEquals(SortOrder.EDITORIAL, c.defaultSortOrder);
        DmStoreClassification drama = c.classifications.items.get(0);
        assertTrue("c2".equals(drama.getId()) && "Drama".equals(drama.getTitle()) && drama.isLeaf);
    }

    @Test
    public void readsGenres() {
        DmChannelGenreList genres = (DmChannelGenreList) new GenreListParser().parse(in(
                "{'genres':[{'name':'Sport','genreId':'g1','media':[{'url':'s.png'}]},{'name':'Kids','genreId':'g2'}]}"));
        assertEquals(2, genres.items.size());
        assertEquals("g1", genres.items.get(0).genreId);
        assertEquals("s.png", genres.items.get(0).images.get(0).url);
        assertEquals("Kids", genres.items.get(1).name);
    }

    @Test
    public void malformedReplyGivesParseError() {
        // The three replies are a bare number where an object is expected, a reply cut off inside
        // an object, and a field with no value. Every parser must throw rather than return a
        // partial result.
        for (JsonParserBase parser : Arrays.asList(new Channels(), new Events(), new Classifications(), new GenreListParser())) {
            for (String reply : Arrays.asList("42", "{'items':[{'id':'x'", "{'genres':[{'name':}]}")) {
                assertThrows(JsonParseException.class, () -> parser.parse(in(reply)));
            }
        }
    }
}
