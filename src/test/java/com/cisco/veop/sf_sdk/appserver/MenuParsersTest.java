/*
 * Runs the menu-item and action parsers over small replies and checks the DmMenuItem tree and
 * DmAction list they produce. The subclasses leave links and unrecognised fields unread, so only
 * the base classes' own handling is tested. Malformed replies must end in a JsonParseException
 * from both parsers.
 */
package com.cisco.veop.sf_sdk.appserver;

import static com.cisco.veop.sf_sdk.appserver.ContentParsersTest.in;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;
import com.cisco.veop.sf_sdk.util.JsonFactoryHolder;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Menus and actions. */
@RunWith(RobolectricTestRunner.class)
public class MenuParsersTest {

    static class Menus extends MenuItemParser {
        @Override protected void parseLinks(JsonParser jp, JsonStreamContext ctx, DmMenuItem item) {}
        @Override protected void parseField(String name, JsonParser jp, JsonStreamContext ctx, DmMenuItem item) {}
    }

    static class Actions extends ActionParser {
        @Override protected void parseField(String name, JsonParser jp, JsonStreamContext ctx, DmAction action) {}
    }

    @Test
    public void readsMenuTree() {
        // 'UI_FunctionArguments' is a string that itself holds a JSON object; after in() swaps the
        // quotes, its escaped quotes stay escaped. The second item takes its id from
        // 'guideGenreList', and the third item's title contains a hexadecimal character reference.
        // 'type' comes after 'items' and must still be read.
        DmMenuItem menu = (DmMenuItem) new Menus().parse(in("{'title':'Home','UI_FunctionArguments':'{\\'appIds\\':\\'a,b\\'}',"
                + "'items':[{'id':'m1','title':'Movies','selected':true,'links':{'id':'x'}},"
                + "{'guideGenreList':{'id':'g','title':'Genres'},'centered':true},{'title':'Rec &#xE017;'}],'type':'hub'}"));
        // No 'id' is given, so the title is expected to become the id.
        assertEquals("Home", menu.getId());
        assertEquals("hub", menu.type);
        assertEquals("a,b", menu.uiFunctionArguments.get("appIds"));
        assertEquals(3, menu.items.size());
        assertTrue(menu.items.get(0).selected);
        assertEquals("g", menu.items.get(1).getId());
        assertTrue(menu.items.get(1).centered);
        // The reference &#xE017; is expected to be replaced by the single character U+E017.
        assertEquals("Rec \uE017", menu.items.get(2).getTitle());
    }

    @Test
    public void readsActionLists() throws Exception {
        // The parser is created on a String, so in() is not used here; the quote swap is applied
        // directly.
        JsonParser jp = JsonFactoryHolder.getFactory().createParser(("{'actions':[{'event':['OK','Select'],'href':'/a','method':'get',"
                + "'type':'Play','actionValue':{'maxRetries':'3','minRetryInterval':'1000'}}],'postActions':[{'href':'/p'}],"
                + "'content':{'href':'/c','actionValue':2}}").replace('\'', '"'));
        // parseActionList needs the parser standing on the root object's start, so the first token
        // is consumed here.
        jp.nextToken();
        List<DmAction> actions = new ArrayList<>();
        new Actions().parseActionList(jp, jp.getParsingContext().getParent(), actions);
        // One action is expected from each of 'actions', 'postActions' and 'content', in that
        // order.
        assertEquals(3, actions.size());
        DmAction play = actions.get(0);
        // The expected trigger, method and type values come back case-normalised: 'Select' becomes
        // "select", 'get' becomes "GET", and 'Play' becomes "play". The retry values, given as
        // strings, must come back as ints.
        assertTrue("select".equals(play.trigger) && "/a".equals(play.url) && "GET".equals(play.getMethod()) && "play".equals(play.type));
        assertEquals(3, play.maxRetries);
        assertEquals(1000, play.minRetryInterval);
        // The post action gives no method and is expected to default to POST.
        assertEquals("POST", actions.get(1).getMethod());
        assertTrue("content".equals(actions.get(2).type) && "/c".equals(actions.get(2).url) && actions.get(2).actionValue == 2);
    }

    @Test
    public void malformedReplyGivesParseError() {
        // The explicit type argument makes the list's element type JsonParserBase, the only common
        // type through which parse is called.
        for (JsonParserBase parser : Arrays.<JsonParserBase>asList(new Menus(), new Actions())) {
            for (String reply : Arrays.asList("42", "{'items':[{'id':'x'", "{'title':}")) {
                assertThrows(JsonParseException.class, () -> parser.parse(in(reply)));
            }
        }
    }
}
