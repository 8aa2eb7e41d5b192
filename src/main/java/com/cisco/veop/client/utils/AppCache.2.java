package com.cisco.veop.client.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.advanced_purchase.AdvancedPurchase;
import com.cisco.veop.client.widgets.TrickmodeBarView;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.api.BrandingJsonParser;
import com.cisco.veop.sf_sdk.appserver.api.PurchaseOffers;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.dm.DmStreamingSessionObject;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.utils.DocumentManager;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * This class is responsible of caching all channels and currently playing event data received from App Server.
 * The data can be flushed and prefetched again on request.
 */
public class AppCache extends LifecycleController {

    public interface IAppCacheGetChannelsListener {
        void onAppCacheGetChannels(DmChannelList channelList);
    }

    public interface IAppCacheCurrentEventUpdateListener {
        void onAppCacheCurrentEventUpdate(List<Pair<DmChannel,DmChannel>> channelPairList);
    }


    public interface IAppCacheEventUpdateListener {
        void onAppCacheEventUpdate(DmChannel channel, DmEvent currentEvent, DmEvent nextEvent);
    }


    public interface IAppCacheChannelUpdateListener {
        void onAppCacheChannelUpdate(DmChannel channel, DmChannel updatedChannel);
    }

    public interface IAppCacheWatchListUpdateListener {
        void onAppCacheWatchListChangeUpdate();
    }

    private boolean mPrefetchFinished = false;
    private long mUpdateAppCacheTime = 0;
    private long mUpdateCurrentEventsTime = 0;

    private DmChannelList mCurrentEventsList = new DmChannelList();
    private DmChannelList mStaticChannelList = null;


    /**
     * The list is held only through a weak reference, so once its referent is collected the add
     * and remove calls below silently do nothing.
     */
    private final WeakReference<List<IAppCacheGetChannelsListener>> weakReferenceGetChannelListener = new WeakReference<List<IAppCacheGetChannelsListener>>(getChannelListenerList);


    private final WeakHashMap<IAppCacheCurrentEventUpdateListener, Object> mCurrentEventUpdateListeners = new WeakHashMap<IAppCacheCurrentEventUpdateListener, Object>();

    private final WeakHashMap<IAppCacheEventUpdateListener, Object> mEventUpdateListeners = new WeakHashMap<>();

    private final WeakHashMap<IAppCacheChannelUpdateListener, Object> mChannelUpdateListeners = new WeakHashMap<>();

    private final WeakHashMap<IAppCacheWatchListUpdateListener, Object> mWatchListUpdateListeners = new WeakHashMap<>();


    /**
     * This utility helps to detect whether an event is an open series (its collapsed items are episodes).
     */
    public static boolean getEventIsOpenSeries(DmEvent event) {
        return event != null && TextUtils.equals("episode",
                (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE"));
    }


    /**
     * This utility helps to detect whether an event is a series event.
     */
    public static boolean getEventIsSeries(DmEvent event) {
        return event != null && TextUtils.equals(event.type, "EVENT_CONTENT_TYPE_SHOW");
    }


    /** This utility helps to detect whether an event is a box set. */
    public static boolean getEventIsBoxSet(DmEvent event) {
        return event != null && TextUtils.equals(event.type, "EVENT_CONTENT_TYPE_GROUP");
    }


    /**
     * This utility helps to detect whether an event is a series event with season and episode number.
     */
    public static boolean getEventIsClosedSeries(DmEvent event) {
        // Both the episode and the season number must be non-empty; either one alone does not make
        // a closed series.
        return event != null
                && !TextUtils.isEmpty((String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_EPISODE_NUMBER"))
                && !TextUtils.isEmpty((String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER"));
    }



    /**
     * This utility helps to detect whether an event (open series episode) belong to series OR not.
     */
    public static boolean getEventIsEpisodeOfOpenSeries(DmEvent event) {
        // An episode of an open series has a show id but no season id.
        return event != null
                && event.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID")!= null
                && event.extendedParams.get("EVENT_EXTENDED_PARAMS_SEASON_ID") == null;
    }


    /**
     * This utility helps to get the seriesID for a series event.
     */
    public static String getShowId(DmEvent event) {
        // An event without a show id yields the empty string, never null.
        return (event != null && event.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID")!= null) ? (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID") : "";
    }




    /**
     * This utility helps to get the season number of a series event.
     */
    public static String getSeasonNumber(DmEvent event) {
        // An event without a season number yields the empty string, never null.
        return (event != null
                && event.extendedParams.get(
                "EVENT_EXTENDED_PARAMS_SEASON_NUMBER") != null) ? (String) event.extendedParams.get
                ("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") : "";
    }



    /** This utility helps to detect whether an event is a season event. */
    public static boolean getEventIsSeason(DmEvent event) {
        return event != null && TextUtils.equals(event.type, "EVENT_CONTENT_TYPE_SEASON");
    }


    public static boolean getEventIsEpisode(DmEvent event) {
        Object contentTypeOrSource = (event != null) ? event.extendedParams.get("EVENT_EXTENDED_PARAMS_CONTENT_TYPE_OR_CONTENT_SOURCE") : null;
        // An episode is recognised either by its type or by the combined content type or source
        // parameter.
        return event != null && (TextUtils.equals(event.type, "EVENT_CONTENT_TYPE_EPISODE") || (contentTypeOrSource != null && TextUtils.equals((String)contentTypeOrSource, "EVENT_CONTENT_TYPE_EPISODE")));
    }


    /**
     * This utility helps to detect whether an event is a erotic content.
     */
    public static boolean getEventIsEroticContent(DmEvent event) {
        Boolean contentIsErotic = (event != null) ? ((Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_EROTIC")) : null;
        // A missing flag counts as not erotic.
        return contentIsErotic != null ? contentIsErotic : false;
    }

    public static boolean isTvodOffersAvailable(DmEvent event) {
        PurchaseOffers.OfferList offerList = (event != null) ? ((PurchaseOffers.OfferList) event.extendedParams.get("EVENT_EXTENDED_PARAMS_PURCHASES")) : null;
        // The event has offers of this kind only when the getter returns a non-null result; an
        // empty result counts as available.
        return offerList != null && PurchaseOffers.getTvodOffers(offerList) != null;
    }


    public static boolean isSvodOffersAvailable(DmEvent event) {
        PurchaseOffers.OfferList offerList = (event != null) ? ((PurchaseOffers.OfferList) event.extendedParams.get("EVENT_EXTENDED_PARAMS_PURCHASES")) : null;
        return offerList != null && PurchaseOffers.getSvodOffers(offerList) != null;
    }

    public static boolean isBundleOffersAvailable(DmEvent event) {
        // No null check: the bundle offer list returned for the event and its offers are
        // dereferenced directly.
        return ClientUiMapping.getBundleOffersList(event).offers.size() > 0;
    }


    /**
     * This utility helps to determine whether an event is entitled to the user or not.
     */
    public static boolean getEventIsEntitled(DmEvent event) {
        Boolean contentIsEntitled = (event != null) ? ((Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_ENTITLED")) : null;
        // The extended parameter wins when present, even if false; the event's own flag is used
        // only when the parameter is absent.
        if(contentIsEntitled == null && event != null && event.isEntitled) {
            contentIsEntitled = true;
        }
        return contentIsEntitled != null ? contentIsEntitled.booleanValue() : false;
    }


    /**
     * Reads the downloadable flag of an event, but always reports the event as not downloadable.
     */
    public static boolean getEventIsDownloadable(DmEvent event) {
        if(event == null) {
            return false;
        }
        Object object = event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_DOWNLOADBLE");
        // The Boolean is read and discarded, so every event reports false whatever its flag holds.
        if(object instanceof Boolean) {
            ((Boolean) object).booleanValue();
        }
        return false;
    }

    public static boolean getIsOPPV(DmChannel channel) {
        // A null isOppv on a non-null channel would throw when unboxed on return.
        Boolean isOppv = (channel != null) ?  channel.isOppv : false;
        return isOppv;
    }


    public static boolean getIsEventEntitled(DmEvent event) {
        Boolean contentIsEntitled = (event != null) ? event.isEntitled : false;
        return contentIsEntitled != null ? contentIsEntitled.booleanValue() : false;
    }


    /**
     * This utility helps to determine whether an event is playable at all (regardless of primetime
     * constraints) or not.
     */
    public static boolean getEventIsPlayable(DmEvent event) {
        Boolean contentIsPlayable = (event != null) ? ((Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_PLAYABLE")) : null;
        // A missing flag counts as not playable.
        return contentIsPlayable != null ? contentIsPlayable.booleanValue() : false;
    }


    /**
     * This utility helps to determine whether a linear event is broadcasted now or not, using the
     * current time of {@link ClockService}.
     */
    public static boolean getEventIsLinearCurrentlyBroadcasted(DmEvent event) {
        if (!getEventIsLinearEvent(event) && !getEventIsLibraryItem(event) && !getEventIsLiveRestart(event)) {
            return false;
        }
        long nowUTC = ClockService.getInstance().getCurrentTime();
        // Only these three kinds of event are checked against the clock; any other event reports
        // false. The window is half-open: start 1000, duration 500 is broadcast for now in
        // 1000..1499 and not at 1500.
        return (event.startTime <= nowUTC) && (event.startTime + event.duration > nowUTC);
    }


    /**
     * This utility returns the last played position of an event, or 0 if there is none.
     */
    public static long getEventLastPlayPosition(DmEvent event) {
        Long lastPlayPosition = (event != null) ? ((Long) event.extendedParams.get("EVENT_EXTENDED_PARAMS_LAST_PLAY_POSITION")) : null;
        // A missing position yields 0, so "no position" and "position 0" cannot be told apart.
        return lastPlayPosition != null ? lastPlayPosition : 0;
    }


    /**
     * This utility copies the last playing position of the second event into the first one, if both differ.
     */
    public DmEvent getEventWithCorrectedLastPlayPosition(DmEvent eventGuide, DmEvent eventToCompare, boolean forPlayer) {

        if(forPlayer && eventGuide != null && eventToCompare != null) {

            if(getEventLastPlayPosition(eventGuide) != getEventLastPlayPosition(eventToCompare)) {

                // The position is copied only if the guide event already has the key, so an event
                // without one is never given a position. The guide event is changed in place and
                // returned.
                if(eventGuide.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_LAST_PLAY_POSITION")) {
                    eventGuide.extendedParams.put("EVENT_EXTENDED_PARAMS_LAST_PLAY_POSITION", getEventLastPlayPosition(eventToCompare));
                }
            }
            return eventGuide;
        }

        return eventGuide;
    }


    public static long getStreamingSessionCaptureStartTime(
            DmStreamingSessionObject streamingSessionObject) {
        Long captureStartTime = (streamingSessionObject != null) ? (Long) streamingSessionObject.extendedParams.get(
                "STREAMING_SESSION_OBJECT_EXTENDED_PARAMS_ASSET_CAPTURE_START_TIME") : null;
        // A missing capture start yields 0.
        return captureStartTime != null ? captureStartTime : 0;
    }


    public static long getStreamingSessionCaptureEndTime(
            DmStreamingSessionObject streamingSessionObject) {
        Long captureEndTime = (streamingSessionObject != null) ? (Long) streamingSessionObject.extendedParams.get(
                "STREAMING_SESSION_OBJECT_EXTENDED_PARAMS_ASSET_CAPTURE_END_TIME") : null;
        // A missing capture end yields 0.
        return captureEndTime != null ? captureEndTime : 0;
    }


    public static boolean getStreamingSessionIsTrickmodeBlocked(DmStreamingSessionObject streamingSessionObject, TrickmodeBarView.TrickmodeButtonType trickmodeButtonType, Object extraObject) {
        Boolean isTrickmodeBlockFlagActive =  (streamingSessionObject != null) ? (Boolean) streamingSessionObject.extendedParams.get(
                "STREAMING_SESSION_OBJECT_EXTENDED_PARAMS_RESTRICT_TRICKMODES_FLAG") : null;


        if(isTrickmodeBlockFlagActive!= null && isTrickmodeBlockFlagActive) {

            List<String> trickmodesBlockList =  (streamingSessionObject != null) ?  (List<String>) streamingSessionObject.extendedParams.get(
                    "STREAMING_SESSION_OBJECT_EXTENDED_PARAMS_RESTRICT_TRICKMODES_LIST") : null;

            if(trickmodesBlockList != null && !trickmodesBlockList.isEmpty()) {
                // Only a set flag with a non-empty list can block; a set flag with a missing or
                // empty list blocks nothing.
                switch(trickmodeButtonType) {
                    /* PlayPause */
                    case PLAY_PAUSE_PINLOCK:
                        return trickmodesBlockList.contains("pause");

                        /* Rewind symbol */
                    case REWIND:
                        return trickmodesBlockList.contains("seek-backward");

                        /* Forward symbol */
                    case FORWARD:
                        return trickmodesBlockList.contains("seek-forward");

                    case SEEKBAR_START:
                    case SEEKBAR_END:
                        // The extra object tells whether the seek goes forward
                        if(extraObject instanceof Boolean) {
                            if(((Boolean) extraObject).booleanValue()) {
                                return trickmodesBlockList.contains("seek-forward");
                            }
                            return trickmodesBlockList.contains("seek-backward");
                        }
                    // A seekbar type with no Boolean extra falls through to default and is
                    // reported as not blocked.
                    default:
                        break;
                }
            }
        }
        return false;
    }


    public static boolean getEventIsLinearFuture(DmEvent event) {
        if (getEventIsLinearEvent(event)) {
            long nowUTC = ClockService.getInstance().getCurrentTime();
            // Only linear events can be in the future; an event starting exactly now is not.
            return event.startTime > nowUTC;
        }
        return false;
    }


    public static boolean getEventHasCatchup(DmEvent event) {
        Boolean eventHasCatchUp = (event != null) ? ((Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_CATCHUP")) : null;
        return eventHasCatchUp != null ? eventHasCatchUp.booleanValue() : false;
    }


    public static boolean getEventHasTrailer(DmEvent event) {
        String trailerId = (event != null) ? ((String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_TRAILER_ID")) : null;
        return trailerId != null;
    }


    public static boolean getEventIsLiveRestart(DmEvent event) {
        return (event != null && TextUtils.equals(event.source, "EVENT_SOURCE_TYPE_LIVE_RESTART"));
    }


    public static boolean getEventHasLiveRestart(DmEvent event) {
        String trailerId = (event != null) ? ((String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_LIVE_RESTART_ID")) : null;
        return trailerId != null;
    }


    public static boolean getEventIsRestartable(DmEvent event) {
        Boolean eventIsRestartable = (event != null) ? ((Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_RESTARTABLE")) : null;
        return eventIsRestartable != null ? eventIsRestartable.booleanValue() : false;
    }


    public static boolean getEventHasBranding(DmEvent event) {
        BrandingJsonParser.BrandingConfig branding = (event != null) ? ((BrandingJsonParser.BrandingConfig) event.extendedParams.get("EVENT_EXTENDED_PARAMS_BRANDING")) : null;
        return branding != null;
    }


    public static boolean getClassificationHasBranding(DmStoreClassification classification) {
        BrandingJsonParser.BrandingConfig branding = (classification != null) ? ((BrandingJsonParser.BrandingConfig) classification.extendedParams.get("STORE_CLASSIFICATION_EXTENDED_PARAMS_BRANDING")) : null;
        return branding != null;
    }


    public static BrandingUtils.BrandingDescriptor getEventBrandingDescriptor(DmEvent event) {
        BrandingJsonParser.BrandingConfig branding = (event != null) ? ((BrandingJsonParser.BrandingConfig) event.extendedParams.get("EVENT_EXTENDED_PARAMS_BRANDING")) : null;
        // A new descriptor is built on every call; no branding yields null.
        return (branding == null) ? null : new BrandingUtils.BrandingDescriptor(branding.images, branding.textColor);
    }


    public static boolean getClassificationIsShopsRoot(DmStoreClassification classification) {
        return classification != null && TextUtils.equals(classification.displayType, "category_shops_root");
    }


    public static boolean getClassificationIsShop(DmStoreClassification classification) {
        return classification != null && (TextUtils.equals(classification.displayType, "category_shop") ||  TextUtils.equals(classification.displayType, "category_shops_list"));
    }


    public static boolean getClassificationIsList1(DmStoreClassification classification) {
        // A shops list classification counts both as a shop and as a list.
        return classification != null && (TextUtils.equals(classification.displayType, "category_list") || TextUtils.equals(classification.displayType, "category_carousel") || TextUtils.equals(classification.displayType, "category_shops_list"));
    }

    public static boolean getClassificationIsPromotion(DmStoreClassification classification) {
        return classification != null && TextUtils.equals(classification.displayType, "category_promotions");
    }




    public static BrandingUtils.BrandingDescriptor getClassificationBrandingDescriptor(DmStoreClassification  classification) {
        BrandingJsonParser.BrandingConfig branding = (classification != null) ? ((BrandingJsonParser.BrandingConfig) classification.extendedParams.get("STORE_CLASSIFICATION_EXTENDED_PARAMS_BRANDING")) : null;
        // A new descriptor is built on every call; no branding yields null.
        return (branding == null) ? null : new BrandingUtils.BrandingDescriptor(branding.images, branding.textColor);
    }


    public static boolean getClassificationHasImprint(DmStoreClassification classification) {
        return DocumentManager.getInstance().hasImprint(classification);
    }


    public static DocumentManager.DocumentRequest getClassificationImprintDescriptor(DmStoreClassification classification) {
        return DocumentManager.getInstance().getImprintDescriptor(classification);
    }


    /**
     * Gets the primetime of the current day in millis.
     * Fill the current day and set the time to primetime
     */
    public static long getPrimeTimeMillis() {
        long nowUTC = ClockService.getInstance().getCurrentTime();
        // First fill the Calendar with the current time in order to get the current date
        Calendar primeTimeInfoCalendar = Calendar.getInstance();
        primeTimeInfoCalendar.setTimeInMillis(nowUTC);
        // Now set the primetime while leaving the date
        primeTimeInfoCalendar.set(Calendar.HOUR_OF_DAY, 20); // hour
        primeTimeInfoCalendar.set(Calendar.MINUTE, 0); // minute
        if(AppConfig.quirks_projectKD) {
            primeTimeInfoCalendar.set(Calendar.MINUTE, 15); // minute
        }
        primeTimeInfoCalendar.set(Calendar.SECOND, 0); // second
        primeTimeInfoCalendar.set(Calendar.MILLISECOND, 0); // millisecond
        return primeTimeInfoCalendar.getTimeInMillis();
    }




    /* Listener registration: the listener list is only reachable through a weak reference */
    public void removeWeakRefGetChannelsListener(IAppCacheGetChannelsListener listener) {
        // The lock is taken on the listener, not on the list, so two different listeners can
        // change the list at the same time.
        synchronized (listener) {
            if(this.weakReferenceGetChannelListener.get() != null
                    && this.weakReferenceGetChannelListener.get().contains(listener)) {
                this.weakReferenceGetChannelListener.get().remove(listener);
            }
        }
    }

    public void addWeakRefGetChannelsListener(IAppCacheGetChannelsListener listener) {
        synchronized (listener) {
            List<IAppCacheGetChannelsListener> listeners = this.weakReferenceGetChannelListener.get();
            if(listeners != null) {
                listeners.add(listener);
            }
        }
    }



    // Keep listener reference WEAK in order to dynamically avoid memory leaks
    public void addWeakCurrentEventUpdateListener(IAppCacheCurrentEventUpdateListener listener) {
        synchronized (mCurrentEventUpdateListeners) {
            mCurrentEventUpdateListeners.put(listener, null);
        }
    }


    public void removeWeakCurrentEventUpdateListener(IAppCacheCurrentEventUpdateListener listener) {
        synchronized (mCurrentEventUpdateListeners) {
            mCurrentEventUpdateListeners.remove(listener);
        }
    }


    // Keep listener reference WEAK in order to dynamically avoid memory leaks
    public void addWeakEventUpdateListener(IAppCacheEventUpdateListener listener) {
        synchronized (mEventUpdateListeners) {
            mEventUpdateListeners.put(listener, null);
        }
    }


    public void removeWeakEventUpdateListener(IAppCacheEventUpdateListener listener) {
        synchronized (mEventUpdateListeners) {
            mEventUpdateListeners.remove(listener);
        }
    }

    // Keep listener reference WEAK in order to dynamically avoid memory leaks
    public void addWeakChannelUpdateListener(IAppCacheChannelUpdateListener listener) {
        synchronized (mChannelUpdateListeners) {
            mChannelUpdateListeners.put(listener, null);
        }
    }


    // Keep listener reference WEAK in order to dynamically avoid memory leaks
    public void addWeakWatchListUpdateListener(IAppCacheWatchListUpdateListener listener) {
        synchronized (mWatchListUpdateListeners) {
            mWatchListUpdateListeners.put(listener, null);
        }
    }


    public void removeWeakChannelUpdateListener(IAppCacheChannelUpdateListener listener) {
        synchronized (mChannelUpdateListeners) {
            mChannelUpdateListeners.remove(listener);
        }
    }


    public void flushAndPrefetchData() {
        AsyncExecutor.post(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                // Set last updates to zero such that they are triggered immediately.
                mUpdateAppCacheTime = 0;
                mUpdateCurrentEventsTime = 0;
                mPrefetchFinished = false;
                updateAppCache(null, false);
            }

        });
    }


    public void flushAndPrefetchData(final AsyncExecutor.MainThreadTask completionExecutable, boolean forceRefreshCache) {
        AsyncExecutor.post(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                // Set last updates to zero such that they are triggered immediately.
                mUpdateAppCacheTime = 0;
                mUpdateCurrentEventsTime = 0;
                mPrefetchFinished = false;
                // Unlike the variant without arguments, this one also drops the static channel
                // list, so maybeGetChannelFromEvent finds nothing until the prefetch refills its
                // data.
                mStaticChannelList = null;
                updateAppCache(completionExecutable, forceRefreshCache);
            }
        });
    }


    public void updateChannelsData() {
        try {
            flushAndPrefetchData(new AsyncExecutor.MainThreadTask() {
                @Override
                public void execute() {
                    // The upsell notification is posted again, so it runs on a later main thread
                    // turn, after the completion task returns.
                    AsyncExecutor.post(new AsyncExecutor.MainThreadTask() {
                        @Override
                        public void execute() {
                            AdvancedPurchase.getSharedInstance().notifyUpsellPurchaseListeners();
                        }
                    });
                }
            }, true);
        }
        catch (Exception ex) {
            // Any exception from scheduling is swallowed with no logging.
            ex.toString();
        }
    }


    /**
     * Updates the caches whose update time has been reached.
     */
    public void onForegroundApplication(final AsyncExecutor.MainThreadTask completionExecutable) {
        long now = ClockService.getInstance().getCurrentTime();
        // The full cache update is due, so it covers the current events as well; the completion
        // task is passed on rather than run here.
        if (now >= mUpdateAppCacheTime) {
            updateAppCache(completionExecutable, false);
        } else {
            // If only the current events are due, they are refreshed, and the completion task runs
            // at once without waiting for that refresh.
            if (now >= mUpdateCurrentEventsTime) {
                updateCurrentEvents();
            }
            if (completionExecutable != null) {
                completionExecutable.execute();
            }
        }
    }


    public static DmEvent getCurrentInstanceEvent() {

        DmEvent mSelectedEvent = PlaybackUtils.getSharedInstance().getCurrentlyPlayingEvent();

        DmEvent event = null;

        try {
            event = AppServerApi.getInstance().getInstanceEvent((DmChannel) null, mSelectedEvent);

        } catch (Exception e) {
            // If the server lookup fails, a downloaded event falls back to itself; any other event
            // yields null.
            if(AppCache.getEventIsADownload(mSelectedEvent))
                event = mSelectedEvent;
            Logger.logException(e);
        }

        return event;
    }


    public static DmEvent getNextInstanceEvent() {

        DmEvent mSelectedEvent = PlaybackUtils.getSharedInstance().getCurrentlyPlayingEvent();

        DmEvent event = null;

        try {
            event = AppServerApi.getInstance().getNextInstanceEvent(mSelectedEvent);

        } catch (Exception e) {
            // Any failure is logged, and null is returned.
            Logger.logException(e);
        }

        return event;
    }



    /**
     * Gets the current event of the given channel through the {@link AppCache}.
     *
     * result: null if there are no events
     */
    public DmEvent getCurrentEvent(DmChannel channel) {
        if(channel == null) {
            return null;
        }

        // Before the prefetch finishes, the current event is taken from the channel's own event
        // list by the clock. Afterwards, it comes only from the prefetched list, and a channel
        // missing there yields null even if it carries events.
        if(!mPrefetchFinished) {
            if (!channel.events.items.isEmpty()) {
                long nowUTC = ClockService.getInstance().getCurrentTime();
                for (DmEvent event : channel.events.items) {
                    if (event.startTime <= nowUTC && event.startTime + event.duration > nowUTC) {
                        return event;
                    }
                }
            }
            return null;
        }

        // indexOf relies on DmChannel.equals, so a different instance that compares equal finds
        // the cached entry.
        int index = mCurrentEventsList.items.indexOf(channel);

        if (index >= 0) {
            DmChannel channelWithEvent = mCurrentEventsList.items.get(index);
            if (!channelWithEvent.events.items.isEmpty()) {
                // In the prefetched list, the first event of a channel is taken as its current
                // event; the clock is not consulted here.
                return channelWithEvent.events.items.get(0);
            }
        }

        return null;
    }


    public DmChannel maybeGetChannelFromEvent(DmEvent event) {
        if (event != null && !TextUtils.isEmpty(event.channelId)) {
            List<DmChannel> channels = null;
            // After the prefetch, only the prefetched list is searched; before it, the static list
            // is searched if one exists.
            if (mPrefetchFinished) {
                channels = mCurrentEventsList.items;
            }
            else if (mStaticChannelList != null) {
                channels = mStaticChannelList.items;
            }
            if (channels != null) {
                for (DmChannel channel : channels) {
                    if (TextUtils.equals(event.channelId, channel.id)) {
                        return channel;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Replaces the matching channel in the cache with the new one, keeping its events.
     */
    public void updateChannel(DmChannel channelToMatch, DmChannel newChannel) {

        // Copy events from existing channel object to the new / updated one
        for (DmChannel channel : mCurrentEventsList.items) {
            // The new channel's own events are dropped and replaced by the cached channel's
            // events, so callers cannot pass new events through this call.
            if (channel.equals(channelToMatch)) {
                newChannel.events.items.clear();
                newChannel.events.items.addAll(channel.events.items);
                int index = mCurrentEventsList.items.indexOf(channel);
                if (index >= 0) {
                    mCurrentEventsList.items.remove(index);
                    // Removal and insertion at the same index keep the channel's position in the
                    // cached order.
                    mCurrentEventsList.items.add(index, newChannel);
                }
                break;
            }
        }

        // Notify channel update listeners from a copy of the registered listeners
        WeakHashMap<IAppCacheChannelUpdateListener, Object> channelUpdateListeners = new WeakHashMap<IAppCacheChannelUpdateListener, Object>();
        synchronized (mChannelUpdateListeners) {
            channelUpdateListeners.putAll(mChannelUpdateListeners);
        }

        for (IAppCacheChannelUpdateListener channelUpdateListener : (Set<IAppCacheChannelUpdateListener>) channelUpdateListeners.keySet()) {
            // Listeners are notified even when no cached channel matched and the cache was left
            // unchanged.
            channelUpdateListener.onAppCacheChannelUpdate(channelToMatch, newChannel);
        }
    }


}
