/*
 * Fills horizontal kids rails with channels and events whose images are small local PNG files. It
 * lays the RecyclerView out by hand to count the child views. It then checks that appending data
 * adds items, that images load, and that a tap hands the item's view, tagged with its channel or
 * event, to the callback.
 */
package com.cisco.veop.client.widgets.kids.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import il.co.stingtv.R;

/**
 * Native graphics mode makes bitmap creation, PNG writing and image decoding actually run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KidsRailsTest
{

    /**
     * Whatever the adapters pass to their tap callback; tags() reads each one as a View's tag.
     */
    private final List<Object> mTapped = new ArrayList<>();

    /**
     * Writes an 8 by 8 red PNG to the cache directory and describes it as a DmImage whose url is
     * that local path, so no network is involved.
     */
    private static DmImage image(Activity activity, String type, String name) throws Exception
    {
        File file = new File(activity.getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DmImage image = new DmImage();
        image.url = file.getAbsolutePath();
        image.type = type;
        image.mimeType = "image/png";
        image.width = 8;
        image.height = 8;
        return image;
    }

    private static RecyclerView rail(Activity activity, RecyclerViewBaseAdapter adapter)
    {
        // The item configuration is set before the adapter is attached.
        adapter.configureItem(100, 150, 8);
        RecyclerView rail = new RecyclerView(activity);
        rail.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rail.setAdapter(adapter);
        // 2000 by 300 is wide enough that every item in these tests gets its own child view.
        activity.setContentView(rail, new ViewGroup.LayoutParams(2000, 300));
        return rail;
    }

    private static void layout(RecyclerView rail)
    {
        // Nothing draws the activity, so measuring and laying out by hand is what makes the
        // RecyclerView create views for items, including those added after setAdapterData.
        rail.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rail.layout(0, 0, 2000, 300);
    }

    @Test
    public void channelsShowWithTheirLogosGrowWhenAppendedAndTapHandsTheChannel() throws Exception
    {
        Activity activity = AppTestSupport.plainActivity();
        List<DmChannel> channels = new ArrayList<>();
        for (String id : Arrays.asList("ch1", "ch2"))
        {
            DmChannel channel = new DmChannel();
            channel.id = id;
            channel.images.add(image(activity, "regular", id));
            channels.add(channel);
        }
        HorizontalChannelsRecyclerAdapter adapter = new HorizontalChannelsRecyclerAdapter(activity, channels, mTapped::add, 2);
        RecyclerView rail = rail(activity, adapter);
        layout(rail);
        assertEquals(2, rail.getChildCount());

        DmChannel third = new DmChannel();
        third.id = "ch3";
        third.images.add(image(activity, "regular", "ch3"));
        // setAdapterData appends: the rail grows from 2 to 3 children instead of showing only the
        // new channel.
        adapter.setAdapterData(Arrays.asList(third));
        layout(rail);
        assertEquals(3, rail.getChildCount());

        final ImageView logo = rail.getChildAt(2).findViewById(R.id.channel_logo);
        // Logos load asynchronously; a drawable on the new item's logo shows its local PNG was
        // loaded.
        AppTestSupport.waitFor(() -> logo.getDrawable() != null);
        rail.getChildAt(2).performClick();
        // The callback's view carries the tapped channel as its tag.
        assertEquals(Arrays.asList(third), tags());
    }

    @Test
    public void eventsShowWithTheirThumbnailsGrowWhenAppendedAndTapHandsTheEvent() throws Exception
    {
        Activity activity = AppTestSupport.plainActivity();
        DmEvent first = new DmEvent();
        first.id = "e1";
        first.images.add(image(activity, "poster", "e1"));
        HorizontalEventsRecyclerAdapter adapter = new HorizontalEventsRecyclerAdapter(activity, new ArrayList<>(Arrays.asList(first)), mTapped::add, 1);
        RecyclerView rail = rail(activity, adapter);
        layout(rail);
        assertEquals(1, rail.getChildCount());

        DmEvent second = new DmEvent();
        second.id = "e2";
        second.images.add(image(activity, "poster", "e2"));
        // Appending grows the rail from 1 child to 2.
        adapter.setAdapterData(Arrays.asList(second));
        layout(rail);
        assertEquals(2, rail.getChildCount());

        final ImageView poster = rail.getChildAt(0).findViewById(R.id.rectangular_view);
        AppTestSupport.waitFor(() -> poster.getDrawable() != null);
        // Tapping the second child hands over the appended event.
        rail.getChildAt(1).performClick();
        assertEquals(Arrays.asList(second), tags());
    }

    /**
     * Maps each tapped view to its tag, in tap order.
     */
    private List<Object> tags()
    {
        List<Object> tags = new ArrayList<>();
        for (Object view : mTapped)
        {
            tags.add(((View) view).getTag());
        }
        return tags;
    }
}
