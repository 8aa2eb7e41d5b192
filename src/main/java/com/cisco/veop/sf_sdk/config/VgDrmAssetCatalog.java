/*
 * Tracks protected-content downloads made through the VGDrm library and reports their progress to
 * listeners. A download request arrives as a DmEvent wrapped in a DownloadEntry. handleEvent turns
 * the entry's parameters into an OTT or home-network download request and registers it. The entry
 * is then stored in two maps, one keyed by event id and one by the downloader's record id, both
 * guarded by synchronized(this). doStart gets the downloaders and the local catalog, rebuilds both
 * maps from the assets already stored, and registers a receiver for download broadcasts. Each
 * broadcast is matched by record id in handleDownloadEvent, which updates the entry's state and
 * progress and posts onSuccess or onError to the listeners on the main thread. The downloaders are
 * null until doStart has run, so handleEvent depends on it.
 */
package com.cisco.veop.sf_sdk.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_sdk.ComponentManager;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.core.EventManager;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.Logger;
import com.fasterxml.jackson.core.JsonParseException;
import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;
import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset.VGDrmDownloadState;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloader;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloader;
import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmAssetList;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.generic.VGDrmLocalCatalog;
import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Each EventManager hook works on DownloadEntry holders. findEventWithParams creates a holder and
 * handleEvent registers it. findEvent and getPendingEvents read the maps. removeEvent and flush
 * delete from the local catalog.
 */
public class VgDrmAssetCatalog extends EventManager
{

    /**
     * This class represents the failure that may occur during the download of
     * digital content.
     */
    public static class DownloadFailureException extends Exception
    {

        private static final long serialVersionUID = 1L;

        /** The reason of the failure */
        final public int          reason;
        /**
         * Additional failure detail reported together with {@link #reason}
         */
        final public int          payload;

        /**
         * Built in handleDownloadEvent from the asset's getDownloadFailureReason and
         * getDownloadFailurePayload when the state becomes BOOKING_FAILED or FAILED, and passed to
         * each listener's onError.
         */
        public DownloadFailureException(int reason, int payload)
        {
            this.reason = reason;
            this.payload = payload;
        }

    };


    /**
     * This class holds the information related to the download of an asset.
     */
    public static class DownloadEntry implements EventHolder
    {


        /**
         * Represents the progress of the download in percentage of the total
         * duration.
         */
        private int                      progressPercent = 0;

        /**
         * The current state of the asset download item.
         */
        private VGDrmDownloadState       state           = VGDrmDownloadState.VGDRM_DOWNLOAD_BOOKING;

        /**
         * The metadata JSON string of this entry.
         */
        private String                   metadataJson    = null;

        /**
         * The {@link DmEvent} object related to the underlying
         * {@link VGDrmDownloadAsset} object
         */
        private DmEvent                  event           = null;

        /**
         * The {@link VGDrmDownloadAsset} object related to this download entry.
         */
        private VGDrmAsset               asset           = null;

        /**
         * The parameters needed to download the asset
         */
        private Map<String, Object>       params          = null;


        /**
         * Used for new requests. The JSON made here from the event is later attached both to the
         * download request and to the created asset, so the second constructor can rebuild the
         * same DmEvent from the stored asset. The asset stays null until handleEvent registers the
         * download.
         */
        public DownloadEntry(DmEvent event, Map<String, Object> params)
        {
            this.event = event;
            this.metadataJson = DmEvent.toJson(this.event);
            this.params = params;
        }




        /**
         * Used by reloadFromCatalog to rebuild an entry from a stored asset by parsing its custom
         * metadata back into a DmEvent. It throws JsonParseException when that metadata cannot be
         * parsed. Only a VGDrmDownloadAsset supplies state and progress; any other asset keeps
         * BOOKING and 0%.
         */
        public DownloadEntry(VGDrmAsset asset) throws JsonParseException
        {
            this.asset = asset;
            this.metadataJson = this.asset.getCustomMetadataJSON();
            this.event = DmEvent.fromJson(this.metadataJson);
            if (asset instanceof VGDrmDownloadAsset)
            {
                VGDrmDownloadAsset drmasset = (VGDrmDownloadAsset) asset;
                // The state must be set before updateProgress, because a COMPLETED state forces
                // 100% whatever the durations say.
                setState(drmasset.getDownloadState());
                updateProgress(drmasset.getDuration(), drmasset.getAvailableMilliSec());
            }
        }

        /**
         * Gets the download progress percentage of this entry
         * 
         * @return The download progress in percentage
         */
        public int getProgressPercent()
        {
            return progressPercent;
        }

        /**
         * Gets the download state of this entry.
         * 
         * @return The download state object
         */
        public VGDrmDownloadState getState()
        {
            return state;
        }

        /**
         * Gets the local content item associated with this entry. If the entry
         * does not refer to a valid content item, null is returned
         * 
         * @return The local content item related to this download entry, if it
         *         is valid, or null.
         */
        public VGDrmAsset getAsset()
        {
            return asset;
        }

        @Override
        public DmEvent getEvent()
        {
            return event;
        }

        /**
         * Equality depends only on the event, so two entries for the same event are equal whatever
         * their asset, state or progress.
         */
        @Override
        public boolean equals(Object entry)
        {
            if (entry instanceof DownloadEntry)
            {
                return event.equals(((DownloadEntry) entry).event);
            } else
            {
                return false;
            }
        }

        /**
         * Hashes the event alone, matching equals, so entries behave consistently as map keys or
         * set members.
         */
        @Override
        public int hashCode()
        {
            return (event == null ? 0 : event.hashCode());
        }

        private void setState(VGDrmDownloadState state)
        {
            this.state = state;
        }

        /**
         * Computes the percentage of the asset's duration that is available. A zero duration gives
         * 0% instead of a division by zero, unless the state is COMPLETED.
         */
        private void updateProgress(long duration, long availableMilliSec)
        {
            if (state == VGDrmDownloadState.VGDRM_DOWNLOAD_COMPLETED)
            {
                progressPercent = 100;
            } else if (duration != 0)
            {
                // Adding 0.5 before truncating rounds to the nearest percent. For example, 1250 of
                // 10000 ms gives 12.5 + 0.5 = 13.0, so 13%, while 1234 of 10000 ms gives 12.84, so
                // 12%.
                progressPercent = (int) ((float) availableMilliSec * 100 / (float) duration + 0.5f);
                // Keeps the value within 0 to 100. For example, 11000 of 10000 ms would compute
                // 110 and is stored as 100.
                progressPercent = Math.min(100, Math.max(0, progressPercent));
            } else
            {
                progressPercent = 0;
            }
        }


    }


    /**
     * The download asset url key
     */
    public static final String  URL_KEY               = "url";

    /**
     * The key to indicate the URL type.
     */
    public static final String  URL_TYPE_KEY          = "url_type";

    /**
     * The bitrate to be used to download the asset.
     */
    public static final String  BITRATE_KEY           = "bitrate";

    /**
     * The key indicating the source type of the asset.
     */
    public static final String  DOWNLOAD_SOURCE_KEY   = "download_source";

    /**
     * The OTT content Id key.
     */
    public static final String  CONTENT_ID_KEY        = "content_id";

    /**
     * The asset protection key
     */
    public static final String  DRM_TYPE_KEY          = "drm_type";

    /**
     * The VGDrm Token key
     */
    public static final String  DRM_TOKEN_KEY         = "drm_token";

    /**
     * The OTT DRM offer packet string
     */
    public static final String  DRM_OFFER_PACKET_KEY  = "drm_offer_packet";

    private static final String TAG                   = "VGDrmAssetCatalog";

    /**
     * Evaluated when the class is initialised, so the shared SdkContext must already return a
     * cache path by the time this class is first used.
     */
    protected static final String CACHE_DIR             = SdkContext.getSharedInstance().getVeopCachePath()
                                                          + File.separator;
    /**
     * Subdirectory of the cache path; doStart creates it if it is missing.
     */
    public static final String  CATALOG_DIR            = CACHE_DIR + "VGDrmAssetCatalog" + File.separator;

    public static String getCatalogDir()
    {
        return CATALOG_DIR;
    }

    /**
     * The VG DRM OTT download instance
     */
    private VGDrmOTTDownloader ottDownloader                = null;

    /**
     * The VG DRM HomeNetwork download instance
     */
    private VGDrmHomeNetworkDownloader   homeNetworkDownloader      = null;

    /**
     * The VG DRM local content item catalog instance
     */
    private VGDrmLocalCatalog    localCatalog                = null;

    /**
     * The download entries keyed by event id
     */
    private Map<String, DownloadEntry>  mMapEventId           = new HashMap<String, DownloadEntry>();

    /**
     * Collection containing all the download entries.
     */
    private Map<Long, DownloadEntry> mMapRecordId              = new HashMap<Long, DownloadEntry>();


    public VgDrmAssetCatalog(ComponentManager cm)
    {
        super(cm);
    }

    /**
     * Always creates a new entry and does not look one up in the maps. Returns null, after
     * logging, when the constructor throws while serialising the event to JSON.
     */
    @Override
    public EventHolder findEventWithParams(DmEvent event, Map<String, Object> params)
    {
        try
        {
            return new DownloadEntry(event, params);
        } catch (Exception e)
        {
            Logger.logException(e);
        }
        return null;
    }

    /**
     * The parameters must map URL_KEY to a String, URL_TYPE_KEY to a VGDrmURLType, DRM_TYPE_KEY to
     * a VGDrmProtectionType, BITRATE_KEY to an Integer and DOWNLOAD_SOURCE_KEY to a
     * VGDrmSourceType. OTT sources also read the content id, offer packet and token keys.
     */
    @Override
    public void handleEvent(EventHolder eventHolder)
    {
        DownloadEntry entry = (DownloadEntry) eventHolder;
        Map<String, Object> params = entry.params;
        String url = (String) params.get(URL_KEY);
        VGDrmURLType urlType = (VGDrmURLType) params.get(URL_TYPE_KEY);
        VGDrmProtectionType drmType = (VGDrmProtectionType) params.get(DRM_TYPE_KEY);
        // The cast unboxes the stored Integer, so a missing bitrate or a value of another type
        // throws here.
        int bitrate = (int) params.get(BITRATE_KEY);
        String customMetadataJSON = entry.metadataJson;

        VGDrmSourceType sourceType = (VGDrmSourceType) params.get(DOWNLOAD_SOURCE_KEY);
        // The switch needs a non-null source type. A source type other than the three cases below
        // leaves the switch with no download registered and nothing stored.
        switch ( sourceType )
        {
            case VGDRM_SOURCE_TYPE_OTT_HLS:
            {
                VGDrmOTTDownloadRequest request = VGDrmFactory.getInstance().createVGDrmOTTDownloadRequest();
                String contentId = (String) params.get(CONTENT_ID_KEY);
                String drmOfferPacket = (String) params.get(DRM_OFFER_PACKET_KEY);
                String drmToken = (String) params.get(DRM_TOKEN_KEY);

                request.setUrl(url);
                request.setUrlType(urlType);
                request.setProtectionType(drmType);
                request.setMetadata(customMetadataJSON);
                request.setContentBitrate(bitrate);
                request.setAssetId(contentId);
                request.setDrmOfferPacket(drmOfferPacket);
                request.setDrmToken(drmToken);

                 // register the asset for download
                VGDrmDownloadAsset downloadAsset = ottDownloader.addDownloadAssetRequest(request);
                // Storing the metadata on the asset lets the second DownloadEntry constructor
                // recover the event from getCustomMetadataJSON after the maps are rebuilt.
                downloadAsset.setCustomMetadataJSON(customMetadataJSON);
                entry.asset = downloadAsset;
                // The record id exists only once the downloader has created the asset, so the
                // entry is stored after the request is registered. Both maps are updated under the
                // same lock so that findEvent and findByRecordId stay in step.
                synchronized ( this )
                {
                    mMapEventId.put(entry.event.getId(), entry);
                    mMapRecordId.put(entry.asset.getRecordId(), entry);
                }
                break;
            }
            case VGDRM_SOURCE_TYPE_HOMENETWORK_DIRECT:
            case VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA:
            {
                VGDrmHomeNetworkDownloadRequest request = VGDrmFactory.getInstance().
                        createVGDrmHomeNetworkDownloadRequest();
                request.setUrl(url);
                request.setUrlType(urlType);
                request.setProtectionType(drmType);
                request.setMetadata(customMetadataJSON);
                request.setContentBitrate(bitrate);
                // Home-network requests carry the shared secure session in place of the OTT
                // content id, token and offer packet.
                request.setSecureSession(VgDrmSecureSessionManager.getSharedInstance().getSecureSession());

                 // register the asset for download
                VGDrmDownloadAsset downloadAsset = homeNetworkDownloader.addDownloadAssetRequest(request);
                downloadAsset.setCustomMetadataJSON(customMetadataJSON);
                entry.asset = downloadAsset;
                synchronized ( this )
                {
                    mMapEventId.put(entry.event.getId(), entry);
                    mMapRecordId.put(entry.asset.getRecordId(), entry);
                }
                break;
            }
        }

    }

    /**
     * Success pauses the download and failure resumes it, through the downloader of the asset's
     * source.
     */
    @Override
    public void handleEventResult(boolean success, EventHolder eventHolder)
    {
        VGDrmAsset asset = ((DownloadEntry) eventHolder).asset;
        // Entries with no asset, or with an asset that is not a download, are ignored.
        if (asset instanceof VGDrmDownloadAsset)
        {
            try
            {
                // Any source other than OTT_HLS is routed to the home-network downloader.
                boolean ott = (asset.getSourceType() == VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS);
                if ( success )
                {
                    if (ott) ottDownloader.pauseAssetDownload((VGDrmDownloadAsset) asset);
                    else homeNetworkDownloader.pauseAssetDownload((VGDrmDownloadAsset) asset);
                }
                else
                {
                    if (ott) ottDownloader.resumeAssetDownload((VGDrmDownloadAsset) asset);
                    else homeNetworkDownloader.resumeAssetDownload((VGDrmDownloadAsset) asset);
                }
            } catch (Exception e)
            {
                // A failure from the downloader is logged and not passed on to the caller.
                Logger.logException(e);
            }
        }
    }

    /**
     * Returns a copy, so callers can iterate it without the lock while the maps change. Entries
     * stay in the maps whatever their download state, so completed downloads are listed as well as
     * running ones.
     */
    @Override
    public List<EventHolder> getPendingEvents()
    {
        synchronized ( this )
        {
            return new ArrayList<EventHolder>(mMapEventId.values());
        }
    }

    /**
     * Matches by event id only. A null event returns null without taking the lock.
     */
    @Override
    public EventHolder findEvent(DmEvent event)
    {
        if (event == null)
        {
            return null;
        }
        synchronized ( this )
        {
            return mMapEventId.get(event.getId());
        }
    }

    /**
     * A failure while deleting the stored asset is logged, and the entry is still removed from
     * both maps.
     */
    @Override
    public void removeEvent(EventHolder eventHolder)
    {
        DownloadEntry entry = (DownloadEntry) eventHolder;
        if (localCatalog != null)
        {
            try
            {
                localCatalog.deleteAsset(entry.asset);
            } catch (Exception e)
            {
                Logger.logException(e);
            }
        }
        synchronized ( this )
        {
            mMapEventId.remove(entry.event.getId());
            mMapRecordId.remove(entry.asset.getRecordId());
        }
    }

    /**
     * Deletes the stored assets but leaves both maps as they are. The maps are only replaced when
     * doStart calls reloadFromCatalog.
     */
    @Override
    public void flush()
    {
        if (localCatalog != null)
        {
            try
            {
                localCatalog.deleteAllAssets();
            } catch (Exception e)
            {
                Logger.logException(e);
            }
        }
    }

    /**
     * localCatalog must be assigned before reloadFromCatalog runs, otherwise the rebuild produces
     * empty maps.
     */
    @Override
    protected void doStart()
    {
        // Ensure that the catalog dir exists
        File catalogDir = new File(getCatalogDir());
        if (!catalogDir.exists())
        {
            catalogDir.mkdirs();
        }

        // create OTT downloader instance
        ottDownloader = VGDrmFactory.getInstance().getVGDrmOTTDownloader();
        homeNetworkDownloader = VGDrmFactory.getInstance().getVGDrmHomeNetworkDownloader();
        localCatalog = VGDrmFactory.getInstance().getVGDrmLocalCatalog();

        // register for download events
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(SdkContext.getSharedInstance());
        IntentFilter DRMEventsfilter = new IntentFilter("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
        DRMEventsfilter.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_PROGRESS");
        DRMEventsfilter.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_STATE_CHANGE");
        manager.registerReceiver(downloadReceiver, DRMEventsfilter);
        reloadFromCatalog();
        // Allows downloads while streaming and, unless the user keeps downloads to Wi-Fi, over
        // cellular, then enables downloading on the OTT downloader only.
        if (ClientUiCommon.getDownloadOverNetworkPreference())
        {
            ottDownloader.disallowDownloadOnCellularNetwork();
        }
        else
        {
            ottDownloader.allowDownloadOnCellularNetwork();
        }
        ottDownloader.allowDownloadWhileStreaming();
        ottDownloader.enableDownload();
    }

    /**
     * Runs the whole start sequence again. This re-registers the receiver that doPause removed and
     * replaces both maps with a fresh load from the local catalog.
     */
    @Override
    protected void doResume()
    {
        doStart();
    }

    /**
     * Stops only the OTT downloader and the broadcast receiver; the home-network downloader is not
     * paused here.
     */
    @Override
    protected void doPause()
    {
        doStop();
    }

    /**
     * doStop calls only disableDownload on the OTT downloader and unregisters the receiver. The
     * home-network downloader and the local catalog stay assigned, so doStart can later fetch them
     * again.
     */
    @Override
    protected void doStop()
    {
        ottDownloader.disableDownload();
        LocalBroadcastManager.getInstance(SdkContext.getSharedInstance()).unregisterReceiver(downloadReceiver);
    }

    /**
     * Clearing deletes every stored asset through flush, with the same effect on the maps.
     */
    @Override
    protected void doClear()
    {
        flush();
    }

    /**
     * The new maps are built without holding the lock and swapped in at the end, so readers see
     * either the old pair or the new pair. Assets whose metadata cannot be parsed are logged and
     * skipped. A null localCatalog swaps in empty maps.
     */
    private void reloadFromCatalog()
    {
        Map<String, DownloadEntry> mapEventId = new HashMap<String, DownloadEntry>();
        Map<Long, DownloadEntry> mapRecordId = new HashMap<Long, DownloadEntry>();

        if (localCatalog != null)
        {
            // Requests the whole catalog in one list, from index 0 up to the total count. next()
            // returns null once the list is exhausted, which ends the loop.
            VGDrmAssetList assets = localCatalog.createList( 0, localCatalog.getTotalOfAssets() );
            VGDrmAsset asset = assets.next();
            while (asset != null)
            {
                try
                {
                    DownloadEntry entry = new DownloadEntry(asset);
                    mapEventId.put(entry.event.getId(), entry);
                    mapRecordId.put(entry.asset.getRecordId(), entry);
                } catch (Exception e)
                {
                    Logger.logException(e);
                }
                asset = assets.next();
            }
        }

        synchronized ( this )
        {
            // Any entry that was held only in the old maps, and not in the local catalog, is
            // dropped by this swap.
            mMapEventId = mapEventId;
            mMapRecordId = mapRecordId;
        }

    }


    /**
     * Updates the state and progress of the download entry referenced by the
     * intent and notifies the listeners.
     * 
     * @param downloadIntent
     */
    private void handleDownloadEvent(Intent downloadIntent)
    {
        final DownloadEntry entry;
        // The asset carried in the intent replaces entry.asset, so the entry keeps the latest copy
        // of the asset as reported in the broadcast.
        final VGDrmDownloadAsset downloadAsset = (VGDrmDownloadAsset) downloadIntent
                .getSerializableExtra("downloadAssetObj");
        
        final Map<String, Object> changes = new HashMap<String, Object>();
        // Listeners are copied into this snapshot under the listeners lock on the main thread, and
        // callbacks then run on the copy. As a result, listeners added or removed during a
        // callback do not disturb the iteration.
        final Map<EventListener, Object> snapshot = new WeakHashMap<EventListener, Object>();
        // Find the associated download entry.
        Logger.debug(TAG, "handleVGDrmSecureSessionEvent: " + downloadIntent.getAction().toString() + ", recordId: "
                + downloadAsset.getRecordId());
        // A broadcast whose record id is not in mMapRecordId is ignored.
        entry = findByRecordId(downloadAsset.getRecordId());

        if (entry == null)
        {
            return;
        }

        entry.asset = downloadAsset;

        // Check download state
        if ( downloadIntent.getCategories().contains( "com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_STATE_CHANGE" ) )
        {
            // The int extra is used as an index into values(). When the extra is absent, the index
            // is QUEUED's getValue().
            VGDrmDownloadState state = VGDrmDownloadState.values()[ downloadIntent.getIntExtra(
                    "downloadState",
                    VGDrmDownloadState.VGDRM_DOWNLOAD_QUEUED.getValue() ) ];
            entry.setState(state);
            switch ( state )
            {
                case VGDRM_DOWNLOAD_COMPLETED:
                case VGDRM_DOWNLOAD_BOOKING:
                case VGDRM_DOWNLOAD_QUEUED:
                case VGDRM_DOWNLOADING:
                case VGDRM_DOWNLOAD_PAUSED:
                    // The change is reported under the category string as key, with the new state
                    // as value.
                    changes.put("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_STATE_CHANGE", state);
                    break;
                case VGDRM_DOWNLOAD_BOOKING_FAILED:
                case VGDRM_DOWNLOAD_FAILED:
                    // Reason and payload are read from the asset in the intent, not from any
                    // intent extra.
                    int reason = downloadAsset.getDownloadFailureReason();
                    int payload = downloadAsset.getDownloadFailurePayload();
                    final DownloadFailureException failure = new DownloadFailureException( reason, payload );
                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                    {
                        
                        @Override
                        public void execute()
                        {
                            synchronized ( listeners )
                            {
                                snapshot.putAll( listeners );
                            }
                            for ( EventListener listener : snapshot.keySet() )
                            {
                                listener.onError( entry, failure);
                            }
                        }
                    });
                    // Failure states return early, so listeners get only onError and no
                    // onSuccess, even if the same intent also carries a progress category.
                    return;
                default:
                    break;
            }

        }

        // Progress is read from the intent's extras, and the converted percentage is stored on the
        // entry.
        if ( downloadIntent.getCategories().contains( "com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_PROGRESS" ) )
        {
            
            // Missing extras default to 0, which updateProgress turns into 0% unless the entry is
            // COMPLETED.
            long duration = downloadIntent.getLongExtra("duration", 0);
            long availableMilliSec = downloadIntent
                    .getLongExtra("availableMilliSec", 0);
            entry.updateProgress(duration, availableMilliSec);
            changes.put("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_PROGRESS", entry.getProgressPercent());
        }
        // onSuccess is posted even when changes is empty. This happens, for example, when the
        // state falls into the default branch and no progress category is present.
        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
        {
            
            @Override
            public void execute()
            {
                synchronized ( listeners )
                {
                    snapshot.putAll( listeners );
                }
                // Notify listeners of new updates.
                for (EventListener listener : snapshot.keySet())
                {
                     listener.onSuccess(entry, changes);
                }

            }
        });
        
    }

    /**
     * Find the download entry corresponding to the provided record id.
     * 
     * @param recordId
     *            The record id of the download entry.
     * 
     * @return The entry holding the provided record id, or null, if not found.
     */
    private DownloadEntry findByRecordId(long recordId)
    {
        // The long record id is boxed to a Long key for the lookup.
        synchronized (this)
        {
            return mMapRecordId.get(recordId);
        }
    }


    /**
     * Listener for download event
     */
    final private BroadcastReceiver downloadReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Logger.debug(TAG,
                    "mVGDrmDownloadReceiver: action: " + intent.getAction().toString() + ", categories: "
                            + intent.getCategories().toString());
            // Re-checks the action and needs at least one of the two download categories before
            // handling the intent.
            if (intent.getAction().equals("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION")
                    && ( intent.getCategories().contains( "com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_PROGRESS" ) ||
                         intent.getCategories().contains( "com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_STATE_CHANGE" ) ) )
            {
                // A sticky broadcast delivered at registration is removed after being received, so
                // a later registration does not deliver it again.
                if (isInitialStickyBroadcast())
                {
                    context.removeStickyBroadcast(intent);
                }
                handleDownloadEvent(intent);
            }
        }
    };

}
