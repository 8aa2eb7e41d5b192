package com.cisco.veop.client.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.veop.client.screens.GuideScreen;
import com.cisco.veop.client.screens.MainHubScreen;
import com.cisco.veop.client.widgets.NavigationBarView.MainSectionDescriptor;
import com.cisco.veop.client.widgets.NavigationBarView.MainSectionType;
import com.cisco.veop.sf_ui.utils.NavigationFrame;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationBarViewTest
{

    @Test
    public void onlyAnotherSectionWithAScreenOpens() throws Exception
    {
        NavigationStack stack = new NavigationStack(null)
        {
            @Override protected void push(NavigationFrame<?> frame, NavigationFrame<?> prevFrame) {}
            @Override protected void replace(NavigationFrame<?> frame, NavigationFrame<?> prevFrame) {}
            @Override protected void pop(int depth) {}
            @Override protected void release(NavigationFrame<?> frame) {}
        };
        stack.push(MainHubScreen.class, List.of());
        NavigationBarView bar = new NavigationBarView(RuntimeEnvironment.getApplication());
        bar.setNavigationBarMainSections(stack.getScreenAt(0), List.of(), new MainSectionDescriptor(MainSectionType.TV));

        // a descriptor of the current type is the current section; settings has no screen
        assertFalse(bar.selectMainSection(new MainSectionDescriptor(MainSectionType.TV)));
        assertFalse(bar.selectMainSection(new MainSectionDescriptor(MainSectionType.SETTINGS)));
        assertEquals(1, stack.size());

        assertTrue(bar.selectMainSection(new MainSectionDescriptor(MainSectionType.GUIDE)));
        assertTrue(stack.getCurrentFrame() instanceof GuideScreen);
    }
}
