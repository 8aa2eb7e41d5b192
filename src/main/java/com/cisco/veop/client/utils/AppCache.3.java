package com.cisco.veop.client.utils;

import android.text.TextUtils;
import android.util.Pair;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.advanced_purchase.AdvancedPurchase;
import com.cisco.veop.client.screens.FullContentContentView;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;
import com.cisco.veop.sf_sdk.dm.DmMenuItemList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.cisco.veop.sf_sdk.util.Clock;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;

import il.co.stingtv.R;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * AppCache is a singleton class that handles various types of screen data.
 */
public class AppCache extends LifecycleController
{
    /**
     * Cache data container.
     */
    public static class AppCacheData
    {
        /**
         * Items holder.
         */
        public final Map<Object, Object> items = new HashMap<>();
    }

    /**
     * Stays false until a prefetch finishes. While false, the async getters pass null instead of
     * the cached current events, so callers must handle a missing list.
     */
    private boolean                                mPrefetchFinished                   = false;
    /**
     * Holds one DmChannel per channel whose events list carries its current linear event.
     * updateEvent edits it in place, keeping the position of the replaced event.
     */
    private DmChannelList                          mCurrentEventsList                  = new DmChannelList();
    /**
     * Maps a channel id to its entitled flag. A channel with no entry is reported as entitled by
     * getEventIsChannelEntitled.
     */
    private final WeakHashMap<String, Boolean>     mChannelEntitlementMap              = new WeakHashMap<String, Boolean>();
    /**
     * Only the keys are used, as a set of listeners held weakly. A listener that is no longer
     * referenced elsewhere drops out without being unregistered.
     */
    private final WeakHashMap<IAppCacheEventUpdateListener, Object>       mEventUpdateListeners          = new WeakHashMap<IAppCacheEventUpdateListener, Object>();
    private final WeakHashMap<IAppCacheWatchListUpdateListener, Object>       mWatchListUpdateListeners = new WeakHashMap<IAppCacheWatchListUpdateListener, Object>();

    /**
     * Listener for events related to input data retrieval.
     */
    public static interface IAppCacheDataListener {
        void onAppCacheDataAvailable(AppCacheData data);
        void onAppCacheDataException(Exception e);
    }

    /**
     * Listener for event changes.
     */
    public static interface IAppCacheEventUpdateListener {
        void onAppCacheEventUpdate(DmChannel dmChannel, DmEvent oldEvent, DmEvent newEvent);
    }

    /*
     * Listener for watch list change.
     */
    public static interface IAppCacheWatchListUpdateListener {
        void onAppCacheWatchListChangeUpdate();
    }

    /**
     * When entitlementChange is false, nothing happens and no listener is called.
     */
    public void updateWatchList(boolean entitlementChange) {
        if (entitlementChange) {
            // Listeners are copied under the lock and called outside it. A callback can then
            // register or remove listeners without changing the map being iterated, and a slow
            // listener does not block other threads waiting on the lock.
            WeakHashMap<IAppCacheWatchListUpdateListener, Object> listenersCopy = new WeakHashMap<IAppCacheWatchListUpdateListener, Object>();
            synchronized (mWatchListUpdateListeners) {
                listenersCopy.putAll(mWatchListUpdateListeners);
            }
            // Notify listeners
            for (IAppCacheWatchListUpdateListener listener : listenersCopy.keySet()) {
                listener.onAppCacheWatchListChangeUpdate();
            }
        }
    }

    /**
     * Let registered listeners know that event has been updated.
     */
    public void updateEvent(DmChannel dmChannel, DmEvent oldEvent, DmEvent newEvent)
    {
        // Replace the cached current event of the matching channel when both events are linear
        if(getEventIsLinearEvent(oldEvent) && getEventIsLinearEvent(newEvent)) {
            // Only the first channel equal to dmChannel is searched; the break below stops the
            // loop after it, even when the old event is not found there.
            for(DmChannel cachedChannel : mCurrentEventsList.items) {
                if(cachedChannel.equals(dmChannel)) {
                    // The new event is put at the old event's index, so the order of the channel's
                    // events stays unchanged. If oldEvent is absent, the cached list is left as it
                    // is.
                    int index = cachedChannel.events.items.indexOf(oldEvent);
                    if(index >= 0) {
                        cachedChannel.events.items.remove(index);
                        cachedChannel.events.items.add(index, newEvent);
                    }
                    break;
                }
            }
        }

        // Copy listeners so they are notified outside the lock
        final WeakHashMap<IAppCacheEventUpdateListener, Object> clientListeners = new WeakHashMap<IAppCacheEventUpdateListener, Object>();
        // Under lock, ensure access synchronization
        synchronized(mEventUpdateListeners) { clientListeners.putAll(mEventUpdateListeners); }

        // Notify listeners
        for(IAppCacheEventUpdateListener listener : clientListeners.keySet())
            listener.onAppCacheEventUpdate(dmChannel, oldEvent, newEvent);
    }

    /**
     * Updates dmlist with current events update.
     */
    public void updateDmListWithCurrentEventUpdate(Object dmList, List<Pair<DmChannel, DmChannel>> eventsUpdate)
    {
        // Only DmEventList and DmChannelList are handled. Any other type, or an empty list on
        // either side, returns without change.
        if(dmList == null || eventsUpdate == null || isEmptyDmList(dmList) || eventsUpdate.isEmpty())
            return;

        if (dmList instanceof DmEventList) {
            DmEventList eventList = (DmEventList) dmList;
            updateEventsWithCurrentEventUpdate(eventList.items, eventsUpdate);
        }
        else if (dmList instanceof DmChannelList) {
            DmChannelList channelList = (DmChannelList) dmList;
            updateChannelsWithCurrentEventUpdate(channelList.items, eventsUpdate);
        }
    }

    /**
     * Updates events list with current events update.
     */
    public void updateEventsWithCurrentEventUpdate(List<DmEvent> eventsList, List<Pair<DmChannel, DmChannel>> eventsUpdate)
    {
        // Each Pair holds the channel before (first) and after (second) the update. Their first
        // event is taken as the current linear event.
        if(eventsList == null || eventsUpdate == null || eventsList.isEmpty() || eventsUpdate.isEmpty())
            return;

        // For each event update, replace old linear event with new one
        for(Pair<DmChannel, DmChannel> eventUpdate : eventsUpdate) {
            DmChannel oldDmChannel = eventUpdate.first;
            DmChannel newDmChannel = eventUpdate.second;
            // A channel with no events yields null. indexOf(null) then finds nothing in a list
            // without null entries, so that update is skipped.
            DmEvent oldLinearEvent = !oldDmChannel.events.items.isEmpty() ? oldDmChannel.events.items.get(0) : null;
            DmEvent newLinearEvent = !newDmChannel.events.items.isEmpty() ? newDmChannel.events.items.get(0) : null;

            // Do we have old linear event in our events list?
            int index = eventsList.indexOf(oldLinearEvent);
            // The old event is removed even when the new one is not inserted. The list then
            // shrinks by one, for example when the new event is null or is already in the list.
            if(index >= 0) {
                // Remove old
                eventsList.remove(index);
                // Insert latest linear if we still have it
                if(newLinearEvent != null && !eventsList.contains(newLinearEvent))
                    eventsList.add(index, newLinearEvent);
            }
        }
    }

    /**
     * Updates channels list with current events update.
     */
    public void updateChannelsWithCurrentEventUpdate(List<DmChannel> channelsList, List<Pair<DmChannel, DmChannel>> eventsUpdate)
    {
        // Unlike the events-list variant, the new event is added to a matching channel even when
        // the old event was not found in it.
        if(channelsList == null || eventsUpdate == null || channelsList.isEmpty() || eventsUpdate.isEmpty())
            return;

        // For each event update, replace old linear event with new one
        for(Pair<DmChannel, DmChannel> eventUpdate : eventsUpdate) {
            DmChannel oldDmChannel = eventUpdate.first;
            DmChannel newDmChannel = eventUpdate.second;
            DmEvent oldLinearEvent = !oldDmChannel.events.items.isEmpty() ? oldDmChannel.events.items.get(0) : null;
            DmEvent newLinearEvent = !newDmChannel.events.items.isEmpty() ? newDmChannel.events.items.get(0) : null;

            // Iterate over channel items
            for(DmChannel cachedChannel : channelsList) {
                // Only the first cached channel equal to the old channel is changed for each
                // update; the break skips the rest.
                if(cachedChannel.equals(oldDmChannel)) {
                    // Do we have old linear event in our events list?
                    int index = cachedChannel.events.items.indexOf(oldLinearEvent);
                    if(index >= 0) {
                        // Remove old
                        cachedChannel.events.items.remove(index);
                    }
                    // Insert latest linear if we still have it
                    if(newLinearEvent != null && !cachedChannel.events.items.contains(newLinearEvent))
                        cachedChannel.events.items.add(Math.max(0, index), newLinearEvent);
                    break;
                }
            }
        }
    }

    /**
     * Checks whether event exists in given list.
     */
    public boolean getDmListContainsEvent(Object dmList, DmEvent event)
    {
        // A null list or event always gives false, as does any list type other than DmEventList or
        // DmChannelList.
        if(dmList == null || event == null)
            return false;

        // Check given event against each event in given list
        if(dmList instanceof DmEventList) {
            DmEventList eventList = (DmEventList)dmList;
            // contains relies on DmEvent.equals, so an equal but distinct event object counts as
            // present.
            return eventList.items.contains(event);
        }
        // Check given event (which hopefully is a linear one) against the events of all channels
        else if(dmList instanceof DmChannelList) {
            DmChannelList channelList = (DmChannelList)dmList;
            for(DmChannel dmChannel : channelList.items) {
                // Every event of every channel is checked, not only the first, current one.
                if(dmChannel.events.items.contains(event))
                	return true;
            }
        }

        // In all other cases, return false
        return false;
    }

    /**
     * Updates given list with event change.
     */
    public void updateDmListWithEventChange(Object dmList, DmEvent oldEvent, DmEvent newEvent)
    {
        // A null dmList falls through both instanceof checks, so it is tolerated like any
        // unsupported type.
        if(oldEvent == null || newEvent == null)
            return;

        if(dmList instanceof DmEventList) {
            DmEventList eventList = (DmEventList)dmList;
            // The event is replaced at the same index to keep list order. If the old event is
            // absent, the list is untouched.
            int index = eventList.items.indexOf(oldEvent);
            if(index >= 0) {
                eventList.items.remove(index);
                eventList.items.add(index, newEvent);
            }
        }
        else if(dmList instanceof DmChannelList) {
            DmChannelList channelList = (DmChannelList)dmList;
            for(DmChannel dmChannel : channelList.items) {
            	// There is no break here, so every channel containing oldEvent gets the
            	// replacement.
            	int index = dmChannel.events.items.indexOf(oldEvent);
                if(index >= 0) {
                	dmChannel.events.items.remove(index);
                	dmChannel.events.items.add(index, newEvent);
                }
            }
        }
    }

    /**
     * Gets last played channel for the given listener.
     *
     * @param listener A listener to be notified when the channel object has been obtained.
     */
    public void getLastPlayedChannel(final IAppCacheDataListener listener)
    {
        // The listener is held only weakly by the task. If it is collected before the task runs,
        // the result is dropped silently and any exception goes to the log.
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        // The work is posted to run later on the main thread through AsyncExecutor, so this method
        // returns before the listener is called.
        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedLastPlayedChannel(data, weakListener);
            }
        });
    }

    /**
     * Gets main menu data for the given listener.
     *
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getMainHubDataAsync(final NavigationBarView.MainSectionDescriptor mainSectionDescriptor, final IAppCacheDataListener listener, final String mode)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        // The last played channel is read now, on the caller's thread. A change made after this
        // call is not seen by the task.
        final DmChannel lastPlayedChannel = PlaybackUtils.getSharedInstance().getLastPlayedChannel();
        // The live cached list itself is passed, not a copy, so edits made by updateEvent before
        // or during the task are visible to it.
        final DmChannelList currentEventsList = mPrefetchFinished ? mCurrentEventsList : null;
        
        // The section descriptor is stored before the task is posted, so it is already in the data
        // the listener receives.
        data.items.put("SCREEN_DATA_MAIN_SECTION", mainSectionDescriptor);

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedMainHubData(data, weakListener, mainSectionDescriptor, lastPlayedChannel, currentEventsList, mode);
            }
        });
    }

	/**
     * Gets zap list data depending on the anchor for the given listener.
     *
     * @param anchorChannel Zapping reference channel.
     * @param listener A listener to be notified when the zap list data is ready.
     */
    public void getZaplistDataAsync(final DmChannel anchorChannel, final boolean directionNext, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();
        // Captured at call time, like in getMainHubDataAsync.
        final DmChannel lastPlayedChannel = PlaybackUtils.getSharedInstance().getLastPlayedChannel();

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedZaplistData(data, weakListener, anchorChannel, directionNext, lastPlayedChannel);
            }
        });
    }

    /**
     * Gets full content data for the given parent object and listener.
     *
     * @param fullContentType Type of the full content category to retrieve the data for.
     * @param fullContentParameter1 Additional information for retrieving appropriate data (from one of its forms).
     * @param fullContentParameter2 Additional information for retrieving appropriate data (from one of its forms).
     * @param fullContentParameter3 Additional information for retrieving appropriate data (from one of its forms).
     * @param sortingItem Sorting option.
     * @param anchor Anchor item in respect to which further/previous pages should be retrieved.
     * @param count Pageing count.
     * @param filter Filter descriptor.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getFullContentDataAsync(final FullContentContentView.FullContentType fullContentType, final Object fullContentParameter1, final Object fullContentParameter2, final Object fullContentParameter3, final DmMenuItem sortingItem, final Object anchor, final int count, final DmStoreClassification filter, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        // A shallow copy is passed here. Adding or removing channels in the cache later does not
        // affect the task's list, but the DmChannel objects inside are still shared.
        final DmChannelList prefetchedCurrentEvents = mPrefetchFinished ? mCurrentEventsList.shallowCopy() : null;

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedFullContentData(data, weakListener, fullContentType, fullContentParameter1, fullContentParameter2, fullContentParameter3, sortingItem, anchor, count, filter, prefetchedCurrentEvents);
            }
        });
    }
    
    /**
     * Gets linear series for the given child object and listener.
     *
     * @param fullContentParameter1 Item to retrieve linear series information for.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getLinearSeriesDataAsync(final Object fullContentParameter1, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedLinearSeriesData(data, weakListener, fullContentParameter1, null);
            }
        });
    }
    
    /**
     * Gets library submenu data for the given listener.
     *
     * @param item Library menu item.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getLibraryMenuDataAsync(final DmMenuItem item, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedLibraryMenuData(data, weakListener);
            }
        });
    }

    /**
     * Gets library content data for the given parameters and listener.
     *
     * @param libraryFilter Primary library screen filter.
     * @param sortItem Sorting descriptor.
     * @param anchor Anchor event for further/previous paging.
     * @param count Pageing count.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getLibraryContentDataAsync(final LibraryUtils.LibraryFilter libraryFilter, final DmMenuItem sortItem, final DmEvent anchor, final int count, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedLibraryContentData(data, weakListener, libraryFilter, sortItem, anchor, count);
            }
        });
    }

    /**
     * Gets watchlist content data for the given parameters and listener.
     *
     * @param sortItem Sorting descriptor.
     * @param anchor Anchor event for further/previous paging.
     * @param count Pageing count.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getWatchlistContentDataAsync(final DmMenuItem sortItem, final DmEvent anchor, final int count, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedWatchlistContentData(data, weakListener, sortItem, anchor, count);
            }
        });
    }


    /**
     * Gets main hub content data for the given parameters and listener.
     *
     * @param mainSectionContentFilterDescriptor Descriptor of the filter to apply to the content requested.
     * @param sortingItem Sorting descriptor.
     * @param count Pageing count.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getMainHubContentDataAsync(final MainHubContentView.MainSectionContentFilterDescriptor mainSectionContentFilterDescriptor, final DmMenuItem sortingItem, final int count, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedMainHubContentDataAsync(data, weakListener, mainSectionContentFilterDescriptor, sortingItem, count);
            }
        });
    }
    
    /**
     * Gets store menu data for the given content classification.
     *
     * @param storeClassification Content classification.
     */
    public AppCacheData getStoreMenuData(final DmStoreClassification storeClassification)
    {
        // This runs synchronously on the caller's thread and returns the filled data directly,
        // with no listener.
        final AppCacheData data = new AppCacheData();
        getStoreMenuContent(data, storeClassification);

        return data;
    }

    /**
     * Gets store menu data for the given listener.
     *
     * @param storeClassification Content classification of the sub menu category the data is being retrieved for.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getStoreMenuDataAsync(final DmStoreClassification storeClassification, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedStoreMenuData(data, weakListener, storeClassification);
            }
        });
    }

    /**
     * Gets store content for the given classification.
     *
     * @param storeMenuItem Store menu item classification.
     * @param classificationFilter Package filter.
     * @param sortingItem Sorting descriptor.
     * @param count Pageing count.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getStoreContentDataAsync(final Object storeMenuItem, final DmMenuItem sortingItem, final DmEvent secondaryAnchor, final DmStoreClassification classificationFilter, final int count, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedStoreContentData(data, weakListener, storeMenuItem, sortingItem, secondaryAnchor, classificationFilter, count, false);
            }
        });
    }
    
    /**
     * Gets store content for the given classification.
     *
     * @param storeMenuItem Store menu item classification.
     * @param classificationFilter Package filter.
     * @param sortingItem Sorting descriptor.
     * @param count Pageing count.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getStoreContentDataAsync(final Object storeMenuItem, final DmMenuItem sortingItem, final DmEvent secondaryAnchor, final DmStoreClassification classificationFilter, final int count, final IAppCacheDataListener listener, final boolean isCollapsed)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedStoreContentData(data, weakListener, storeMenuItem, sortingItem, secondaryAnchor, classificationFilter, count, isCollapsed);
            }
        });
    }

    /**
     * Gets store content for boxsets of the given classification.
     *
     * @param storeMenuItem Store menu item classification.
     * @param classificationFilter Package filter.
     * @param sortingItem Sorting descriptor.
     * @param count Pageing count.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getBoxSetStoreContentDataAsync(final Object storeMenuItem, final DmMenuItem sortingItem, final DmEvent secondaryAnchor, final DmStoreClassification classificationFilter, final int count, final IAppCacheDataListener listener, final boolean isCollapsed)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedBoxSetStoreContentData(data, weakListener, storeMenuItem, sortingItem, secondaryAnchor, classificationFilter, count, isCollapsed);
            }
        });
    }
    
    /**
     * Gets catchup menu data for the given listener.
     *
     * @param channel Channel to calculate catchup options for.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getCatchupMenuDataAsync(final DmChannel channel, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedCatchupMenuData(data, weakListener, channel);
            }
        });
    }
    
    /**
     * noOfDays is an inclusive upper bound on days back. isCurrentDate decides whether today is
     * included.
     */
    public void getCatchupMenuDataAsyncByDays(final DmChannel channel, final IAppCacheDataListener listener, final int noOfDays, final boolean isCurrentDate)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedCatchupMenuDataByDays(data, weakListener, channel, noOfDays, isCurrentDate);
            }
        });
    }
    
    /**
     * This mirrors getCatchupMenuDataAsyncByDays, but counts days forward from now instead of
     * backward.
     */
    public void getFutureMenuDataAsync(final DmChannel channel, final IAppCacheDataListener listener, final int noOfDays, final boolean isCurrentDate)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedFutureMenuData(data, weakListener, channel, noOfDays, isCurrentDate);
            }
        });
    }
    
    /**
     * This is the same as getEventIsChannelEntitled, so unknown channels count as subscribed.
     */
    public boolean isChannelSubscribed(final DmChannel dmChannel, DmEvent event)
    {
        return (getEventIsChannelEntitled(dmChannel, event));
    }

    /**
     * Returns channel entitlement for the given channel/event,
     */
    public boolean getEventIsChannelEntitled(DmChannel dmChannel, DmEvent event)
    {
        String channelId = null;

        // The channel id takes precedence over the event's channel id. Both being null makes the
        // result true.
        if(dmChannel != null)
            channelId = dmChannel.getId();
        else if(event != null)
            channelId = event.getChannelId();

        // A missing id or a channel never recorded defaults to entitled. Only an explicit stored
        // false denies entitlement.
        return channelId != null && mChannelEntitlementMap.containsKey(channelId) ? mChannelEntitlementMap.get(channelId) : true;
    }

    /**
     * Updates channel entitlement map
     */
    private void updateChannelEntitlementMap(DmChannel dmChannel)
    {
        // Entitlement is recorded only while advanced purchase is enabled. Otherwise the map stays
        // as it is, and unrecorded channels keep reading as entitled.
        if(AdvancedPurchase.getSharedInstance().isAdvancedPurchaseEnabled() && dmChannel != null && !TextUtils.isEmpty(dmChannel.id) && mChannelEntitlementMap != null)
            mChannelEntitlementMap.put(dmChannel.id, dmChannel.isEntitled);
    }
    
    private void getNonCachedCatchupMenuData(AppCacheData data, WeakReference<IAppCacheDataListener> listenerRef, DmChannel channel)
    {
        try {
            // The catchup day count here is fixed by ClientUiCommon rather than passed in by the
            // caller.
            int daysToDisplay = ClientUiCommon.CHANNEL_PAGE_CATCHUP_DAYS;

            // Prepare catchup menu
            if(!data.items.containsKey("SCREEN_DATA_CATCHUP_MENU_ITEMS")) {
                DmMenuItemList catchupMenuItemsList = new DmMenuItemList();

                long presentTime = ClockService.getInstance().getTime();
                // Item i covers the day i days before now. For example, a count of 7 gives today
                // ("just missed"), yesterday, and five dated entries back to six days ago.
                for(int i = 0; i < daysToDisplay; ++i) {
                    long date = Clock.addDays(presentTime, -i);
                    String title = i == 0 ? ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CHANNEL_PAGE_CATCHUP_JUST_MISSED) : i == 1 ? ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CHANNEL_PAGE_CATCHUP_YESTERDAY) : ClientUiMapping.getGridHeaderDateString(date);
                    DmMenuItem catchupMenuItem = new DmMenuItem();
                    // The id is the epoch-millisecond time string for that day, so ids differ
                    // across items built in one call.
                    catchupMenuItem.id = "" + date;
                    catchupMenuItem.title = title;
                    catchupMenuItem.extendedParams.put("SCREEN_DATA_CATCHUP_MENU_ITEMS_DATE", date);
                    catchupMenuItem.extendedParams.put("SCREEN_DATA_CATCHUP_MENU_ITEMS_CHANNEL", channel);
                    catchupMenuItemsList.items.add(catchupMenuItem);
                }

                data.items.put("SCREEN_DATA_CATCHUP_MENU_ITEMS", catchupMenuItemsList);
            }

            // Everything's prefetched
            data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            // Notify listener
            IAppCacheDataListener listener = listenerRef.get();

            if(listener != null)
                listener.onAppCacheDataAvailable(data);
        }
        catch(Exception e) {
            IAppCacheDataListener listener = listenerRef.get();

            // The exception is passed to a live listener. If the listener is gone, it is only
            // logged, never thrown.
            if(listener != null)
                listener.onAppCacheDataException(e);
            else
                Logger.log(e);
        }
    }
    
    private void getNonCachedCatchupMenuDataByDays(AppCacheData data, WeakReference<IAppCacheDataListener> listenerRef, DmChannel channel, int noOfDays, boolean isCurrentDate)
    {
        try {
            int daysToDisplay = noOfDays;

            // Prepare catchup menu
            if(!data.items.containsKey("SCREEN_DATA_CATCHUP_MENU_ITEMS")) {
                DmMenuItemList catchupMenuItemsList = new DmMenuItemList();

                long presentTime = ClockService.getInstance().getTime();
                int i = isCurrentDate ? 0 : 1;
                // The bound is inclusive. For example, noOfDays 3 with isCurrentDate false gives
                // days 1 to 3 (three items), and with true it gives days 0 to 3 (four items).
                for(i = isCurrentDate ? 0 : 1; i <= daysToDisplay; ++i) {
                    long date = Clock.addDays(presentTime, -i);
                    // Titles depend on the offset i, not the position in the list. When today is
                    // skipped, the first item is therefore titled "yesterday".
                    String title = i == 0 ? ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CHANNEL_PAGE_CATCHUP_JUST_MISSED) : i == 1 ? ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CHANNEL_PAGE_CATCHUP_YESTERDAY) : ClientUiMapping.getGridHeaderDateString(date);
                    DmMenuItem catchupMenuItem = new DmMenuItem();
                    catchupMenuItem.id = "" + date;
                    catchupMenuItem.title = title;
                    catchupMenuItem.extendedParams.put("SCREEN_DATA_CATCHUP_MENU_ITEMS_DATE", date);
                    catchupMenuItem.extendedParams.put("SCREEN_DATA_CATCHUP_MENU_ITEMS_CHANNEL", channel);
                    catchupMenuItemsList.items.add(catchupMenuItem);
                }

                data.items.put("SCREEN_DATA_CATCHUP_MENU_ITEMS", catchupMenuItemsList);
            }

            // Everything's prefetched
            data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            // Notify listener
            IAppCacheDataListener listener = listenerRef.get();

            if(listener != null)
                listener.onAppCacheDataAvailable(data);
        }
        catch(Exception e) {
            IAppCacheDataListener listener = listenerRef.get();

            if(listener != null)
                listener.onAppCacheDataException(e);
            else
                Logger.log(e);
        }
    }
    
    private void getNonCachedFutureMenuData(AppCacheData data, WeakReference<IAppCacheDataListener> listenerRef, DmChannel channel, int noOfDays, boolean isCurrentDate)
    {
        try {
            int daysToDisplay = noOfDays;

            // Prepare future menu
            if(!data.items.containsKey("SCREEN_DATA_FUTURE_MENU_ITEMS")) {
                DmMenuItemList catchupMenuItemsList = new DmMenuItemList();

                long presentTime = ClockService.getInstance().getTime();
                int i = isCurrentDate ? 0 : 1;
                for(i = isCurrentDate ? 0 : 1; i <= daysToDisplay; ++i) {
                    // A positive offset moves forward, so i 0 is "up next", i 1 is "tomorrow", and
                    // later days get a date header.
                    long date = Clock.addDays(presentTime, i);
                    String title = i == 0 ? ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CHANNEL_PAGE_UP_NEXT) : i == 1 ? ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CHANNEL_PAGE_CATCHUP_TOMORROW) : ClientUiMapping.getGridHeaderDateString(date);
                    DmMenuItem futureMenuItem = new DmMenuItem();
                    futureMenuItem.id = "" + date;
                    futureMenuItem.title = title;
                    // These keys differ from the catchup keys, so a consumer must read the future
                    // entries by the future-specific names.
                    futureMenuItem.extendedParams.put("SCREEN_DATA_FUTURE_MENU_ITEMS_DATE", date);
                    futureMenuItem.extendedParams.put("SCREEN_DATA_FUTURE_MENU_ITEMS_CHANNEL", channel);
                    catchupMenuItemsList.items.add(futureMenuItem);
                }

                data.items.put("SCREEN_DATA_FUTURE_MENU_ITEMS", catchupMenuItemsList);
            }

            // Everything's prefetched
            data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            // Notify listener
            IAppCacheDataListener listener = listenerRef.get();

            if(listener != null)
                listener.onAppCacheDataAvailable(data);
        }
        catch(Exception e) {
            IAppCacheDataListener listener = listenerRef.get();

            if(listener != null)
                listener.onAppCacheDataException(e);
            else
                Logger.log(e);
        }
    }
    /**
     * Gets catchup content data for the given menu item list.
     *
     * @param menuItem Menu item to retrieve the content for.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getCatchupContentDataAsync(final DmMenuItem menuItem, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.execute(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedCatchupContentData(data, weakListener, menuItem);
            }
        });
    }

}
