/*
 * Checks that a store classification's thumbnail is loaded through GlideImageLoader from the stub
 * app server and then served from a cache. It also checks that OfflineUtils stores and reads back
 * remote UI files and fonts. Both helpers pass an Outcome as the callback and block on its get().
 * That call yields either the loaded Bitmap or the Exception the loader reported, so each test
 * reads async results in line.
 */
package com.cisco.veop.client.utils;

import static com.cisco.veop.client.utils.Outcome.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;

import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.dm.*;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.cisco.veop.stubs.appserver.AppServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** StoreClassificationUtils' thumbnails, GlideImageLoader and OfflineUtils. */
@RunWith(RobolectricTestRunner.class)
public class StoreClassificationUtilsTest
{

    private static Object thumbnail(DmStoreClassification classification) throws Exception
    {
        Outcome o = new Outcome();
        // The first argument is null, 16 by 9 is the size asked for, and the screen manager is
        // cast to an Activity to serve as the loader's context.
        StoreClassificationUtils.getSharedInstance().quirk_getStoreClassificationThumbnailAsync(null, classification, 16, 9, o, (Activity) ScreenManager.getSharedInstance());
        return o.get();
    }

    private static Object glide(String url) throws Exception
    {
        Outcome o = new Outcome();
        GlideImageLoader.getSharedInstance().loadImageURL((Activity) ScreenManager.getSharedInstance(), url, 16, 9, o);
        return o.get();
    }

    @Test
    public void aClassificationsThumbnailIsItsFirstEventsArtLoadedByGlideThenCached() throws Exception
    {
        // The store menu's classifications sit under a screen-data key, and index 1 is expected to
        // be movies.
        DmStoreClassificationList menu = (DmStoreClassificationList) startCache().getStoreMenuData(null).items.get("SCREEN_DATA_STORE_MENU_MENU_ITEMS");
        DmStoreClassification movies = menu.items.get(1);
        assertEquals("movies", movies.id);

        // Glide loads an event's art from the server
        String url = ClientUiMapping.getEventThumbnail(watched().get(0), false).url;
        assertTrue(url.startsWith("http://localhost:"));
        Bitmap bitmap = (Bitmap) glide(url);
        assertTrue(bitmap.getWidth() > 0 && bitmap.getWidth() <= 32);
        // Replacing m1 in the URL asks the stub for art it does not have, so the Outcome holds an
        // Exception instead of a Bitmap.
        assertTrue(glide(url.replace("m1", "none")) instanceof Exception);

        assertTrue(((Bitmap) thumbnail(movies)).sameAs(bitmap)); // its first event's (m1's) art
        // from the cache now: the server is not asked
        AppServerStub.stop();
        // With the stub stopped, any server request would fail, so a Bitmap here shows the
        // thumbnail was read from the cache.
        assertTrue(thumbnail(movies) instanceof Bitmap);
        // only a leaf has a thumbnail
        movies.isLeaf = false;
        assertTrue(thumbnail(movies) instanceof Exception);
    }

    @Test
    public void offlineUtilsCacheTheRemoteUiFilesAndFonts() throws Exception
    {
        startCache();
        OfflineUtils.cacheOfflineFile("{\"theme\":\"dark\"}", "ui_config.json");
        // The JSON text written under the name comes back unchanged.
        assertEquals("{\"theme\":\"dark\"}", OfflineUtils.loadCachedOfflineFile("ui_config.json"));
        // nothing cached under that name
        assertEquals("", OfflineUtils.loadCachedOfflineFile("missing.json"));

        // a downloaded font
        File cache = new File(SdkContext.getSharedInstance().getFilesDir(), "remote_ui_customization_cache");
        // The font is stored next to the given file, in the same cache directory, under the new
        // name, and is expected to hold 16 bytes.
        OfflineUtils.cacheRemoteUiFontFile(new File(cache, "ui_config.json"), "Remote-Regular.ttf");
        assertEquals(16, new File(cache, "Remote-Regular.ttf").length());
    }
}
