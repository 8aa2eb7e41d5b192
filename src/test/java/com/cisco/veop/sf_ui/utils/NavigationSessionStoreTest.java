/*
 * Robolectric test of NavigationSessionStore under the name "main". It saves two StackBase.Frame
 * entries and adds state to one of them. It then reads frames back by tag and by position, deletes
 * one, and after release checks that a new store under the same name holds no frames.
 */
package com.cisco.veop.sf_ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cisco.veop.sf_sdk.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NavigationSessionStoreTest
{

    @Test
    public void keepsFramesAndLoadsThemBack() throws Exception
    {
        SdkContext.setSharedInstance(RuntimeEnvironment.getApplication());
        NavigationSessionStore store = new NavigationSessionStore(RuntimeEnvironment.getApplication(), "main");
        store.save(new StackBase.Frame("hub", "Hub", Arrays.<Object>asList("x", 7), null));
        // The 2 ms pause separates the two saves; the asserts below expect the later-saved frame,
        // menu, at position 0.
        Thread.sleep(2);
        store.save(new StackBase.Frame("menu", "Menu", Arrays.<Object>asList(), null));
        Map<String, Serializable> state = new HashMap<>();
        state.put("position", 3);
        // The saved state is read back through load, where "position" is 3.
        store.updateState("hub", state);

        assertEquals(2, store.count());
        StackBase.Frame hub = store.load("hub");
        assertEquals("Hub", hub.className);
        assertEquals(Arrays.<Object>asList("x", 7), hub.params);
        assertEquals(3, hub.state.get("position"));
        assertEquals("menu", store.loadAt(0).tag);
        assertEquals("hub", store.loadAt(1).tag);
        // With two frames stored, position 2 is out of range and returns null.
        assertNull(store.loadAt(2));

        store.delete("menu");
        assertNull(store.load("menu"));
        store.release();
        assertEquals(0, new NavigationSessionStore(RuntimeEnvironment.getApplication(), "main").count());
    }
}
