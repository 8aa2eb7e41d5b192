/*
 * Robolectric tests of the main hub screen: its navigation bar, rails, the "See all" grid and its
 * section tabs. startHub starts the app and presses back until one screen remains. It then waits
 * for the first rail tiles and stores the activity and navigation stack in fields, so every test
 * must call it first. The tests click tabs, drag rails and click tiles, then check what the
 * navigation stack holds. Views are found by a recursive tree walk; private fields of pushed
 * screens are read by reflection, so some assertions depend on field names such as mEvent.
 */
package com.cisco.veop.client.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.widgets.EventScrollerAdapterCommon;
import com.cisco.veop.client.widgets.EventScrollerItemCommon.EventScrollerItem;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ScreenSlot;
import com.cisco.veop.sf_ui.navigation.ViewStack;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The main hub from the app's start: its navigation bar, rails, "see all" grid and sections.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHubScreenTest
{
    /**
     * Both set by startHub: the activity receives back presses, and the stack shows which screen
     * is on top.
     */
    private MainActivity mActivity;
    private NavigationStack mNavigation;

    @Test
    public void startsOnTheHubWithItsSectionsAndRails() throws Exception
    {
        MainHubContentView hub = startHub();

        // the sections the UI configuration gives, the default one selected and titled
        NavigationBarView bar = find(hub, NavigationBarView.class).get(0);
        // The default section is the first in mainSectionsList, and the bar's selection must be
        // the same object.
        assertEquals(ClientUiCommon.mainSectionsList.get(0), hub.getMainSection());
        assertSame(hub.getMainSection(), bar.getSelectedMainSection());
        // The bar's first four visible texts are the section titles, in order.
        assertEquals(List.of("Home", "Store", "Guide", "Library"), texts(bar).subList(0, 4));
        assertTrue(find(bar, TextView.class).get(0).isSelected());

        // the on-air rail (the empty watchlist shows none): the channels' current events, each
        // over the placeholder, then its channel's logo (the stand-in's events have no images)
        MainHubContentView.FilterContainerAdapter rail = find(hub, MainHubContentView.FilterContainerAdapter.class).get(0);
        // A rail's first visible text is its title.
        assertEquals("On air now", texts(rail).get(0));
        List<EventScrollerItem> tiles = find(rail, EventScrollerItem.class);
        assertEquals("News One", tiles.get(0).getEventScrollerItemChannel().name);
        for (EventScrollerItem tile : tiles)
        {
            assertEquals(tile.getEventScrollerItemEvent().title, texts(tile).get(0));
            ImageView image = (ImageView) tile.getChildAt(0);
            // The dark gray background is the placeholder shown under the image while it loads.
            assertEquals(Color.DKGRAY, ((ColorDrawable) image.getBackground()).getColor());
            AppTestSupport.waitFor(() -> image.getDrawable() != null);
            // Once the image is loaded, the tile's bitmap URL ends in that channel's logo path,
            // named by channel id.
            assertTrue(tile.getBitmapUrl().endsWith("/logos/" + tile.getEventScrollerItemChannel().id + ".png"));
            assertNotNull(image.getDrawable());
        }
    }

    @Test
    public void draggingARailPlacesLaterTilesAndATapOpensTheActionMenu() throws Exception
    {
        // the rail holds four of the stand-in's five channels; dragged to its end it asks for more
        MainHubContentView hub = startHub();
        MainHubContentView.FilterScroller rail = find(hub, MainHubContentView.FilterScroller.class).get(0);
        EventScrollerAdapterCommon.EventScrollerAdapter adapter = (EventScrollerAdapterCommon.EventScrollerAdapter) rail.getScrollerAdapter();
        // The rail first holds four tiles.
        assertEquals(4, adapter.getItemCount());

        // Three slow drags of 200 px to the left reach the rail's end; a new adapter instance with
        // five items then replaces the old one.
        for (int i = 0; i < 3; i++)
        {
            drag(rail, -200);
        }
        AppTestSupport.waitFor(() -> rail.getScrollerAdapter() != adapter);
        assertEquals(5, ((EventScrollerAdapterCommon.EventScrollerAdapter) rail.getScrollerAdapter()).getItemCount());
        // One more drag brings the later tiles into view before one is clicked.
        drag(rail, -200);
        // find and channels walk the tree in the same order, so the index of "Jazz Radio" among
        // channel names also picks its tile.
        EventScrollerItem tile = find(rail, EventScrollerItem.class).get(channels(rail).indexOf("Jazz Radio"));
        tile.performClick();
        AppTestSupport.waitFor(() -> mNavigation.getCurrentFrame() instanceof ActionMenuScreen);
        Screen actionMenu = mNavigation.getScreenAt(0);
        // The action menu holds the very event object of the clicked tile, read from its private
        // mEvent field.
        assertSame(tile.getEventScrollerItemEvent(), field(actionMenu, "mEvent"));
        NavigationBarView.NavigationBarDescriptor descriptor = field(actionMenu, "mNavigationBarDescriptor");
        // The menu's bar has only a BACK button, titled with the section it returns to.
        assertArrayEquals(new Object[]{NavigationBarView.NavigationBarButtonType.BACK}, descriptor.buttons);
        assertEquals("Home", descriptor.backTitle);
    }

    @Test
    public void seeAllOpensTheRailsGridAndBackReturns() throws Exception
    {
        // the configuration's four tiles a rail, of the stand-in's five channels
        MainHubContentView hub = startHub();
        MainHubContentView.FilterContainerAdapter rail = find(hub, MainHubContentView.FilterContainerAdapter.class).get(0);

        // Clicks the first shown "See all" text in the rail; get throws if there is none.
        find(rail, TextView.class).stream().filter(v -> "See all".contentEquals(v.getText()) && v.isShown()).findFirst().get().performClick();
        AppTestSupport.waitFor(() -> mNavigation.getCurrentFrame() instanceof FullContentScreen);
        Screen grid = mNavigation.getScreenAt(0);
        // The grid opens as TV_ON_AIR, with the rail's own filter object as its second parameter.
        assertEquals(FullContentContentView.FullContentType.TV_ON_AIR, field(grid, "mFullContentType"));
        assertSame(rail.getFilterContainerFilter(), field(grid, "mFullContentParameter2"));
        // Waits for more than the rail's four tiles, then expects all five channels in order.
        AppTestSupport.waitFor(() -> channels(grid.getView(ScreenSlot.CONTENT)).size() > 4);
        assertEquals(List.of("News One", "Cinema Plus", "Kids Planet", "Sport Arena", "Jazz Radio"), channels(grid.getView(ScreenSlot.CONTENT)));

        mActivity.onBackPressed();
        // Back pops the grid, and the same hub instance is again the view stack's first child.
        AppTestSupport.waitFor(() -> mNavigation.size() == 1);
        assertSame(hub, ((ViewGroup) ((ViewStack) mActivity.getCurrentViewStack()).getView()).getChildAt(0));
    }

    @Test
    public void selectingASectionOpensItsScreen() throws Exception
    {
        MainHubContentView hub = startHub();
        NavigationBarView bar = find(hub, NavigationBarView.class).get(0);
        View onAir = find(hub, MainHubContentView.FilterContainerAdapter.class).get(0);

        tab(bar, "Home").performClick();
        AppTestSupport.waitFor(() -> true);
        // Home is already selected, so clicking it keeps the same rail instance instead of
        // building a new one.
        assertSame(onAir, find(hub, MainHubContentView.FilterContainerAdapter.class).get(0));

        tab(bar, "Library").performClick();
        AppTestSupport.waitFor(() -> !find(hub, MainHubContentView.FilterContainerAdapter.class).isEmpty());
        // Library is the fourth section, index 3, and its first rail is titled "Recordings".
        assertEquals(ClientUiCommon.mainSectionsList.get(3), hub.getMainSection());
        assertEquals("Recordings", texts(find(hub, MainHubContentView.FilterContainerAdapter.class).get(0)).get(0));

        tab(bar, "Guide").performClick();
        // The Guide tab pushes a GuideScreen instead of switching the hub's section; back returns
        // to the hub.
        AppTestSupport.waitFor(() -> mNavigation.getCurrentFrame() instanceof GuideScreen);
        mActivity.onBackPressed();
        AppTestSupport.waitFor(() -> mNavigation.size() == 1);
        assertTrue(hub.isShown());
    }

    @Test
    public void theStoreShowsARowForEachClassificationAndAFilmOpensItsMenu() throws Exception
    {
        MainHubContentView hub = startHub();
        tab(find(hub, NavigationBarView.class).get(0), "Store").performClick();
        // Waits until exactly three rows have tiles, one for each classification.
        AppTestSupport.waitFor(() -> find(hub, MainHubContentView.FilterContainerAdapter.class).stream().filter(row -> !find(row, EventScrollerItem.class).isEmpty()).count() == 3);
        List<MainHubContentView.FilterContainerAdapter> rows = find(hub, MainHubContentView.FilterContainerAdapter.class);
        assertEquals(List.of("Featured", "Movies", "Series"), rows.stream().map(row -> texts(row).get(0)).collect(Collectors.toList()));
        // After the row title, the third row's next two visible texts are its first two tile
        // titles.
        assertEquals(List.of("Harbour Lights", "Paper Boats"), texts(rows.get(2)).subList(1, 3));

        // The first tile of the Movies row; clicking it opens an action menu holding that same
        // event.
        EventScrollerItem film = find(rows.get(1), EventScrollerItem.class).get(0);
        assertEquals("The Long Road", film.getEventScrollerItemEvent().title);
        film.performClick();
        AppTestSupport.waitFor(() -> mNavigation.getCurrentFrame() instanceof ActionMenuScreen);
        assertSame(film.getEventScrollerItemEvent(), field(mNavigation.getScreenAt(0), "mEvent"));
    }

    private MainHubContentView startHub() throws Exception
    {
        mActivity = AppTestSupport.startApp();
        mNavigation = ((ViewStack) mActivity.getCurrentViewStack()).getNavigationStack();
        // Pops screens until only one remains, so the hub is the sole screen and position 0 holds
        // it.
        while (mNavigation.size() > 1)
        {
            mActivity.onBackPressed();
            AppTestSupport.waitFor(() -> true);
        }
        MainHubContentView hub = (MainHubContentView) ((Screen) mNavigation.getScreenAt(0)).getView(ScreenSlot.CONTENT);
        // Waits for at least one tile, so rails have loaded before tests inspect them.
        AppTestSupport.waitFor(() -> !find(hub, EventScrollerItem.class).isEmpty());
        return hub;
    }

    /**
     * A slow drag by dx, so the rail does not fling.
     */
    private static void drag(View view, int dx) throws InterruptedException
    {
        long time = SystemClock.uptimeMillis();
        // Starts 10 px in from the right edge and 10 px from the top, so a leftward drag stays on
        // the view.
        int x = view.getWidth() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 5; i++)
        {
            // Five events 500 ms apart. Steps 1 to 4 move a quarter of dx each; step 5 is the UP
            // at full dx, since min(i, 4) stays 4. For dx -200 the positions are x-50, x-100,
            // x-150, x-200, and then UP at x-200.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 500 * i, (i < 5) ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x + dx * Math.min(i, 4) / 4, 10, 0));
        }
        AppTestSupport.waitFor(() -> true);
    }

    private static View tab(NavigationBarView bar, String title)
    {
        // Matches text views even when hidden, unlike texts; get throws if no tab has that title.
        return find(bar, TextView.class).stream().filter(v -> title.contentEquals(v.getText())).findFirst().get();
    }

    private static List<String> channels(View view)
    {
        List<String> names = new ArrayList<String>();
        for (EventScrollerItem tile : find(view, EventScrollerItem.class))
        {
            // Names follow find's depth-first order, which keeps them aligned with tile indexes.
            names.add(tile.getEventScrollerItemChannel().name);
        }
        return names;
    }

    private static List<String> texts(View view)
    {
        List<String> texts = new ArrayList<String>();
        for (TextView text : find(view, TextView.class))
        {
            // Checks only the view's own visibility, not its ancestors', unlike isShown in the
            // guide test.
            if (text.getVisibility() == View.VISIBLE)
            {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> find(View view, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(view))
        {
            // The isInstance check just above makes this unchecked cast hold.
            found.add((T) view);
        }
        for (int i = 0; (view instanceof ViewGroup) && (i < ((ViewGroup) view).getChildCount()); i++)
        {
            found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception
    {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException if the name is absent.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
