/*
 * Builds small data-model trees, sends each through its class's toJson then fromJson and through
 * deepCopy, and checks that the results equal the source. Robolectric runs the tests on the JVM
 * and supplies the Android classes.
 */
package com.cisco.veop.sf_sdk.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data model through its JSON and its deep copy. */
@RunWith(RobolectricTestRunner.class)
public class DmRoundTripTest {

    @Test
    public void channelListSurvivesJsonAndCopy() {
        // One channel holding an image and an event, plus one action on the list, puts nested
        // lists, maps and objects into the comparison.
        DmChannelList list = new DmChannelList();
        list.total = 9;
        // The value is a Long, so the map comparison below passes only if it comes back as a Long,
        // since Long equals no other number type.
        list.extendedParams.put("k", 5L);
        DmChannel channel = DmChannel.obtainInstance();
        channel.id = "c1";
        channel.number = 3;
        channel.isEntitled = true;
        channel.extendedParams.put("channel_extended_params_locator", "dvb://1");
        DmImage logo = new DmImage();
        logo.url = "l.png";
        logo.height = 20;
        channel.images.add(logo);
        DmEvent event = DmEvent.obtainInstance();
        event.id = "e1";
        event.startTime = 1000;
        event.extendedParams.put("EVENT_EXTENDED_PARAMS_STAR_RATING", 4);
        channel.events.items.add(event);
        channel.events.total = 1;
        list.items.add(channel);
        DmAction action = DmAction.obtainInstance();
        action.url = "/x";
        action.maxRetries = 2;
        list.actions.add(action);

        // Both results go through the same checks: first the JSON round trip, then deepCopy.
        for (DmChannelList copy : Arrays.asList(DmChannelList.fromJson(DmChannelList.toJson(list)), list.deepCopy())) {
            // A distinct channel object shows that the copy holds new objects and does not share
            // the source's.
            assertNotSame(list.items.get(0), copy.items.get(0));
            assertEquals(list, copy);
            assertEquals(list.extendedParams, copy.extendedParams);
            assertEquals(channel.extendedParams, copy.items.get(0).extendedParams);
            // The literal 4 boxes to an Integer, so this passes only when the rating comes back as
            // an Integer, not as a Long or Double.
            assertEquals(4, copy.items.get(0).events.items.get(0).extendedParams.get("EVENT_EXTENDED_PARAMS_STAR_RATING"));
        }
    }

    @Test
    public void menuItemListSurvivesJsonAndCopy() {
        DmMenuItemList list = new DmMenuItemList();
        list.firstIndex = 2;
        DmMenuItem menu = DmMenuItem.obtainInstance();
        menu.id = "m";
        menu.selected = true;
        menu.uiFunctionArguments.put("categoryId", "7");
        // A non-ASCII character checks that such text survives both paths unchanged.
        menu.extendedParams.put("MENU_ITEM_EXTENDED_PARAMS_ICON_STR", "\ue002");
        DmMenuItem child = DmMenuItem.obtainInstance();
        child.title = "Child";
        DmAction action = DmAction.obtainInstance();
        action.trigger = "ok";
        child.actions.add(action);
        menu.items.add(child);
        list.items.add(menu);

        for (DmMenuItemList copy : Arrays.asList(DmMenuItemList.fromJson(DmMenuItemList.toJson(list)), list.deepCopy())) {
            assertEquals(list, copy);
            assertEquals(menu.extendedParams, copy.items.get(0).extendedParams);
        }
    }

    @Test
    public void menuItemListReadsNoPackedValueOfAnotherClass() {
        DmMenuItemList list = new DmMenuItemList();
        list.extendedParams.put("title", "Films");
        // java.io.File lies outside the packages DataModelInputStream accepts; the test expects
        // only the title entry back after the JSON round trip.
        list.extendedParams.put("file", new File("films"));

        assertEquals(Collections.singletonMap("title", "Films"), DmMenuItemList.fromJson(DmMenuItemList.toJson(list)).extendedParams);
    }

    @Test
    public void menuItemListCopiesJsonArrayArguments() throws Exception {
        DmMenuItemList list = new DmMenuItemList();
        DmMenuItem menu = DmMenuItem.obtainInstance();
        menu.uiFunctionArguments.put("ids", new JSONArray("[1,\"a\"]"));
        list.items.add(menu);

        // Compared by its text, the copied array must keep both elements and their types: the
        // number 1 and the string a.
        assertEquals("[1,\"a\"]", list.deepCopy().items.get(0).uiFunctionArguments.get("ids").toString());
    }

    @Test
    public void productSurvivesJsonAndCopy() throws Exception {
        DmProduct product = DmProduct.obtainInstance();
        product.setProductName("HD");
        product.setProductValue("yes");
        // One setter-filled product is checked against both the JSON round trip and deepCopy.
        assertEquals(product, DmProduct.fromJson(DmProduct.toJson(product)));
        assertEquals(product, product.deepCopy());
    }
}
