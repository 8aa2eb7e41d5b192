/*
 * Drives the download catalog that EventManager returns after app start, booking a 150 KB local
 * file as a VOD download. A listener flattens every change map and failure reason into one list,
 * so tests check the order of states and progress, the cached download flags, local playback
 * through the session provider, removal, a refused protected booking and the Wi-Fi-only
 * preference. The fake agent is reset after each test.
 */
package com.cisco.veop.sf_sdk.config;

import static com.solvolia.vgdrm.api.download.VGDrmDownloadAsset.VGDrmDownloadState.VGDRM_DOWNLOADING;
import static com.solvolia.vgdrm.api.download.VGDrmDownloadAsset.VGDrmDownloadState.VGDRM_DOWNLOAD_COMPLETED;
import static com.solvolia.vgdrm.api.download.VGDrmDownloadAsset.VGDrmDownloadState.VGDRM_DOWNLOAD_PAUSED;
import static com.solvolia.vgdrm.api.download.VGDrmDownloadAsset.VGDrmDownloadState.VGDRM_DOWNLOAD_QUEUED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.config.VgDrmAssetCatalog.DownloadEntry;
import com.cisco.veop.sf_sdk.core.EventManager;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset.VGDrmDownloadState;
import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VgDrmAssetCatalogTest
{

    // what the catalog's listener hears: states, progress percentages, failure reasons
    private final List<Object> heard = new ArrayList<>();
    /**
     * onSuccess adds every value of a change map, so state and progress appear as separate
     * entries; onError casts, so any other exception type fails the test with ClassCastException.
     */
    private final EventManager.EventListener listener = new EventManager.EventListener()
    {
        public void onSuccess(EventManager.EventHolder holder, Map<String, Object> changes) { heard.addAll(changes.values()); }
        public void onError(EventManager.EventHolder holder, Exception e) { heard.add(((VgDrmAssetCatalog.DownloadFailureException) e).reason); }
    };
    private VgDrmAssetCatalog catalog;
    /**
     * Source file under the app's files, given to the catalog as a file URI.
     */
    private final File source = new File(RuntimeEnvironment.getApplication().getFilesDir(), "m1.m3u8");

    @After
    public void tearDown()
    {
        FakeVgDrmAgent.reset();
    }

    /**
     * Starts the app and books the download of a VOD event's stream (150 KB: a few steps).
     */
    private DownloadEntry book(VGDrmProtectionType drmType) throws Exception
    {
        AppTestSupport.startApp();
        catalog = (VgDrmAssetCatalog) EventManager.getInstance();
        catalog.addListener(listener);
        // Zero-filled bytes; only the length matters, compared later with the downloaded copy.
        Files.write(source.toPath(), new byte[150 * 1024]);
        DmEvent event = new DmEvent();
        event.id = "m1";
        Map<String, Object> params = new HashMap<>();
        params.put(VgDrmAssetCatalog.URL_KEY, Uri.fromFile(source).toString());
        params.put(VgDrmAssetCatalog.URL_TYPE_KEY, VGDrmURLType.VGDRM_URL_TYPE_FULL);
        params.put(VgDrmAssetCatalog.BITRATE_KEY, 0);
        params.put(VgDrmAssetCatalog.DOWNLOAD_SOURCE_KEY, VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS);
        params.put(VgDrmAssetCatalog.DRM_TYPE_KEY, drmType);
        // findEventWithParams makes the entry for the event and params; handleEvent then books it,
        // which queues it.
        DownloadEntry entry = (DownloadEntry) catalog.findEventWithParams(event, params);
        catalog.handleEvent(entry);
        return entry;
    }

    @Test
    public void aClearEventDownloadsPausesResumesPlaysLocallyAndIsRemoved() throws Exception
    {
        DownloadEntry entry = book(VGDrmProtectionType.VGDRM_PROTECTION_TYPE_NONE);
        // A true result pauses the booked entry, which is why PAUSED follows the first QUEUED in
        // heard.
        catalog.handleEventResult(true, entry);
        shadowOf(Looper.getMainLooper()).idle();
        // the action menu's download checks read the catalog: booked, not yet downloaded
        assertTrue(AppCache.getEventHasADownload(entry.getEvent()) && !AppCache.getEventIsDownloadedCompletely(entry.getEvent()));
        // A false result resumes it: QUEUED again, then DOWNLOADING until completion.
        catalog.handleEventResult(false, entry);
        AppTestSupport.waitFor(() -> entry.getState() == VGDRM_DOWNLOAD_COMPLETED);
        assertTrue(AppCache.getEventIsDownloadedCompletely(entry.getEvent()));
        assertEquals(Arrays.asList(VGDRM_DOWNLOAD_QUEUED, VGDRM_DOWNLOAD_PAUSED, VGDRM_DOWNLOAD_QUEUED, VGDRM_DOWNLOADING), heard.subList(0, 4));
        // The last two values are progress 100 and then the COMPLETED state, in that order.
        assertEquals(Arrays.asList(100, VGDRM_DOWNLOAD_COMPLETED), heard.subList(heard.size() - 2, heard.size()));

        // played from the local file
        Map<String, Object> params = new HashMap<>();
        params.put(VGDrmMediaPlaybackSessionProvider.SESSION_SOURCE_KEY, VGDrmSourceType.VGDRM_SOURCE_TYPE_LOCAL);
        params.put(VGDrmMediaPlaybackSessionProvider.LOCAL_ASSET_KEY, entry.getAsset());
        params.put(VGDrmMediaPlaybackSessionProvider.DRM_TYPE_KEY, VGDrmProtectionType.VGDRM_PROTECTION_TYPE_NONE);
        // On success start returns a URL string; its path is the local copy, which must match the
        // source's length.
        File local = new File(Uri.parse((String) VGDrmTest.start(new VGDrmMediaPlaybackSessionProvider(), params)).getPath());
        assertEquals(source.length(), local.length());

        // Removing deletes the local file and drops the entry, so findEvent gives null.
        catalog.removeEvent(entry);
        assertFalse(local.exists());
        assertNull(catalog.findEvent(entry.getEvent()));
    }

    @Test
    public void aProtectedEventFailsToBook() throws Exception
    {
        DownloadEntry entry = book(VGDrmProtectionType.VGDRM_PROTECTION_TYPE_VGDRM_DRM);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the failure reason is heard, with no QUEUED before it, and the entry ends
        // BOOKING_FAILED.
        assertEquals(Arrays.asList(FakeVgDrmAgent.NOT_ENTITLED), heard);
        assertEquals(VGDrmDownloadState.VGDRM_DOWNLOAD_BOOKING_FAILED, entry.getState());
    }

    @Test
    public void withWifiOnlyNothingDownloadsOverMobileData() throws Exception
    {
        // the user's setting, kept before the app starts; Robolectric's network is mobile data
        SdkContext.setSharedInstance(RuntimeEnvironment.getApplication());
        ClientUiCommon.setDownloadOverNetworkPreference(true);
        DownloadEntry entry = book(VGDrmProtectionType.VGDRM_PROTECTION_TYPE_NONE);
        shadowOf(Looper.getMainLooper()).idle();
        // Only QUEUED is heard: the entry waits and never reaches DOWNLOADING over mobile data.
        assertEquals(Arrays.asList(VGDRM_DOWNLOAD_QUEUED), heard);
    }
}
