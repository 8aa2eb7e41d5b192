package com.cisco.veop.client.utils;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi.EventSource;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi.SortOrder;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;
import com.cisco.veop.sf_sdk.dm.DmMenuItemList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.Clock;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.cisco.veop.sf_sdk.util.Logger;

import il.co.stingtv.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Asynchronous data loaders for the client's screens: they fetch content, menus,
// guide and timeline data and report the results through listeners.
public class AppCache extends LifecycleController {

    /**
     * Both callbacks arrive on whichever thread ran the loader, and at most one of them is called
     * per request.
     */
    public interface IAppCacheDataListener {
        void onAppCacheDataAvailable(AppCacheData params);

        void onAppCacheDataException(Exception e);
    }

    /**
     * Result bag keyed by the SCREEN_DATA_* strings. Every loader sets
     * SCREEN_DATA_FETCHING_COMPLETE to true just before the data callback, so a listener can tell
     * a finished result from a partial one.
     */
    public static class AppCacheData {
        public final Map<Object, Object> items = new HashMap<Object, Object>();
    }

    /**
     * While this is false, guide channel requests go to the server. Once it is true, they are
     * answered from mCurrentEventsList without a network call.
     */
    private boolean mPrefetchFinished = false;

    private DmChannelList mCurrentEventsList = new DmChannelList();

    /**
     * gets the catchup content for the channel and date of a menu item
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to AppServer is
     *                   not performed.
     * @param listener - the callback for returning the results
     * @param leadingChannelItem - the channelItem associated with the screen
     */
    private void getNonCachedCatchupContentData(final AppCacheData screenData, final WeakReference<IAppCacheDataListener> listener,
            final DmMenuItem leadingChannelItem) {
        // The listener is held only weakly. If it has been collected by the time the fetch ends,
        // the result is dropped and any exception is only logged.
        try {
            // Skipped when the caller already supplied the catchup items, so no request is sent
            // and only the completion flag is added.
            if (!screenData.items.containsKey("SCREEN_DATA_CATCHUP_CONTENT_ITEMS")) {
                final DmChannel dmChannel = (DmChannel) leadingChannelItem.extendedParams.get("SCREEN_DATA_CATCHUP_MENU_ITEMS_CHANNEL");
                final Long startTime = (Long) leadingChannelItem.extendedParams.get("SCREEN_DATA_CATCHUP_MENU_ITEMS_DATE");
                // A missing date becomes 0, so the request window starts at epoch time.
                final long start = startTime != null ? startTime : 0;
                // The window runs from the chosen date up to now and is capped at one day. For
                // example, a start eight hours ago gives 28800000 ms, and a start three days ago
                // gives 86400000 ms.
                final long duration = Math.min(86400000L, ClockService.getInstance().getCurrentTime() - start);

                DmChannelList channelList = AppServerApi.getRequest().fetchChannels(start, duration, true, true, dmChannel, 1, 0);

                // Only the first channel of the reply is used, because the request asks for
                // exactly one channel. An empty reply throws here and is reported through
                // onAppCacheDataException.
                screenData.items.put("SCREEN_DATA_CATCHUP_CONTENT_ITEMS", channelList.items.get(0).events);
            }

            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    /**
     * fetches the future content for the channel and date of a menu item
     *
     * @param future_channelItem - the channelItem associated with the future content screen.
     * @param listener - the callback for in which to return the result
     */
    public void getFutureContentDataAsync(final DmMenuItem future_channelItem, final IAppCacheDataListener listener) {
        // The listener is wrapped weakly so that a pending fetch does not keep a closed screen
        // alive.
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        // A new, empty bag is created for each call, so the loader always fetches.
        final AppCacheData screenData = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                getNonCachedFutureContentData(screenData, listenerWeakRef, future_channelItem);
            }
        });
    }

    /**
     * fetches the future content for the channel and date of a menu item
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to AppServer is
     *                   not performed.
     * @param listener - the callback for returning the results
     * @param leadingChannelItem - the channelItem associated with the future content screen.
     */
    private void getNonCachedFutureContentData(final AppCacheData screenData,
            final WeakReference<IAppCacheDataListener> listener,
            final DmMenuItem leadingChannelItem) {
        try {
            if (!screenData.items.containsKey("SCREEN_DATA_FUTURE_CONTENT_ITEMS")) {
                final DmChannel dmChannel = (DmChannel) leadingChannelItem.extendedParams.get("SCREEN_DATA_FUTURE_MENU_ITEMS_CHANNEL");
                final Long startTime = (Long) leadingChannelItem.extendedParams.get("SCREEN_DATA_FUTURE_MENU_ITEMS_DATE");
                final long start = startTime != null ? startTime : 0;

                // a start time already passed is moved to now, fetching up to one day after the start time
                long currentTime = ClockService.getInstance().getCurrentTime();
                // A start on today's date gives start minus now. A start on any other day asks for
                // a full day from the start, even if that day has already passed.
                long duration = Clock.getDay(start) == Clock.getDay(currentTime) ? (start - currentTime) : 86400000L;
                long startTimeReq = start;

                // A negative value means the start is already past on today's date. The request
                // then begins now and ends one day after the original start. For example, a start
                // at 10:00 with now at 14:00 asks from 14:00 for 72000000 ms (20 hours).
                if (duration < 0) {

                    startTimeReq = currentTime;
                    duration = Math.min(86400000L, start + 86400000L - currentTime);
                }

                DmChannelList channelList = AppServerApi.getRequest().fetchChannelsFromTime(startTimeReq, duration, true, true, dmChannel, 1, 0);

                // Only the first channel's events are kept. An empty channel list throws and
                // reaches the exception callback.
                screenData.items.put("SCREEN_DATA_FUTURE_CONTENT_ITEMS", channelList.items.get(0).events);

            }

            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    /**
     * fetches data for store content screens
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to AppServer is
     *                   not performed.
     * @param listener - the callback for returning the results
     * @param leadingItem - the classification or event the screen is based on
     * @param sortItem - the selected sort menu item, or null
     * @param eventAttr - the event passed on to the fetch request
     * @param productTypeClassification - the classification passed on to the event fetch request
     * @param boxsetLimit - the limit on items fetched for this screen
     * @param shouldFetchSubEvents - passed on to the event fetch request
     */
    private void getNonCachedStoreContentData(final AppCacheData screenData,
            final WeakReference<IAppCacheDataListener> listener,
            final Object leadingItem, final DmMenuItem sortItem, final DmEvent eventAttr, final DmStoreClassification productTypeClassification, final int boxsetLimit, final boolean shouldFetchSubEvents) {
        // Each of the three results is filled only if it is absent from screenData, so the caller
        // can pre-seed any subset of them.
        try {
            if (!screenData.items.containsKey("SCREEN_DATA_STORE_CONTENT_CLASSIFICATION")) {
                if (leadingItem instanceof DmStoreClassification) {
                    DmStoreClassification category = (DmStoreClassification) leadingItem;
                    screenData.items.put("SCREEN_DATA_STORE_CONTENT_CLASSIFICATION", category);
                }
            }
            // This stays null when the content items were already present. In that case
            // getFilterOptions falls back to the classification default or DATE_DESCENDING.
            AppServerApi.SortOrder sortOrder = null;
            if (!screenData.items.containsKey("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS")) {
                if (leadingItem instanceof DmStoreClassification) {
                    DmStoreClassification classification = (DmStoreClassification) leadingItem;
                    // With no sort item chosen, the classification's own sorting type is used.
                    // Otherwise the item id must be an exact SortOrder name, or valueOf throws
                    // IllegalArgumentException and the exception callback fires.
                    sortOrder = sortItem == null ? getClassificationSortingType(classification) : AppServerApi.SortOrder.valueOf(sortItem.id);
                    if (classification != null) {
                        // This overload also passes the configured default source for
                        // classifications.
                        final DmEventList eventList = AppServerApi.getRequest().fetchEvents(classification, sortOrder, true, eventAttr, boxsetLimit, AppConfig.quirks_classificationDefaultSource);
                        screenData.items.put("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS", eventList);
                    } else {
                        final DmEventList eventList = AppServerApi.getRequest().fetchEvents(classification, sortOrder, true, eventAttr, boxsetLimit);
                        screenData.items.put("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS", eventList);
                    }

                } else if (leadingItem instanceof DmEvent) {
                    DmEvent event = (DmEvent) leadingItem;

                    // For an event the sort order is null unless one was chosen, leaving the
                    // ordering to the server.
                    sortOrder = sortItem == null ? null : AppServerApi.SortOrder.valueOf(sortItem.id);
                    final DmEventList eventList = AppServerApi.getRequest().fetchEvents(event, sortOrder, true, eventAttr, boxsetLimit, productTypeClassification, shouldFetchSubEvents);

                    screenData.items.put("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS", eventList);
                }
            }

            // The sort menu is built only when no sort item is selected yet, so a re-sort does not
            // rebuild the menu the user is interacting with.
            if (sortItem == null) {
                if (!screenData.items.containsKey("SCREEN_DATA_STORE_CONTENT_MENU_ITEMS")) {
                    final DmMenuItemList sortOptions = getFilterOptions(leadingItem, sortOrder, false);
                    screenData.items.put("SCREEN_DATA_STORE_CONTENT_MENU_ITEMS", sortOptions);
                }
            }

            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    /**
     * creates and returns a menu per category of sort
     *
     * @param leadingItem the ui/dm item that determines how to derive the "list" of possible filters to pick
     * @return the menu options
     */
    private DmMenuItemList getFilterOptions (Object leadingItem, SortOrder sortOrder, boolean collapseSubItems) {
        // The list holds a single top-level SORTING entry, and every sort option is added as a
        // child of that entry at index 0.
        DmMenuItemList filters = new DmMenuItemList();
        DmMenuItem menuItem = DmMenuItem.obtainInstance();

        menuItem.id = "SORTING";
        menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_FULL_CONTENT_SORT);
        // The header's selected flag carries collapseSubItems; both loaders here pass false.
        menuItem.selected = collapseSubItems;
        filters.items.add(menuItem);

        // Populate the menu items per the type of item
        boolean editorialSupported = false;
        boolean productionYearSupported = false;
        List<SortOrder> items = null;
        // Only a classification can supply its own sort options and default. For any other leading
        // item the fixed default list below is used.
        if (leadingItem instanceof DmStoreClassification) {
            DmStoreClassification classification = (DmStoreClassification) leadingItem;
            // EDITORIAL and PRODUCTION_YEAR are added to the fallback list only when they are the
            // classification's default order.
            editorialSupported = classification.defaultSortOrder == SortOrder.EDITORIAL;
            productionYearSupported = classification.defaultSortOrder == SortOrder.PRODUCTION_YEAR;
            items = classification.sortOptions;
            sortOrder = sortOrder == null ? classification.defaultSortOrder : sortOrder;
        }

        // This fallback applies when there is no classification or the classification has no
        // sortOptions. It always holds DATE_DESCENDING and TITLE, in that order.
        if (items == null) {
            items = new ArrayList<SortOrder>();
            items.add(AppServerApi.SortOrder.DATE_DESCENDING);
            items.add(AppServerApi.SortOrder.TITLE);
            if (editorialSupported) {
                items.add(AppServerApi.SortOrder.EDITORIAL);
            }
            if (productionYearSupported) {
                items.add(AppServerApi.SortOrder.PRODUCTION_YEAR);
            }
        }

        // If the caller, the classification and the default all give no order, DATE_DESCENDING is
        // marked as selected.
        sortOrder = sortOrder == null ? AppServerApi.SortOrder.DATE_DESCENDING : sortOrder;

        // Menu order follows the order of the options list. At most one child is marked selected,
        // the one equal to sortOrder.
        for (SortOrder item : items) {

            switch (item) {

                case EDITORIAL:
                    menuItem = DmMenuItem.obtainInstance();
                    menuItem.id = AppServerApi.SortOrder.EDITORIAL.name();
                    menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_MENU_SORT_BY_EDITORIAL);
                    menuItem.selected = sortOrder == SortOrder.EDITORIAL;
                    filters.items.get(0).items.add(menuItem);
                    break;
                case DATE_DESCENDING:
                    menuItem = DmMenuItem.obtainInstance();
                    menuItem.id = AppServerApi.SortOrder.DATE_DESCENDING.name();
                    menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_DATE);
                    menuItem.selected = sortOrder == SortOrder.DATE_DESCENDING;
                    filters.items.get(0).items.add(menuItem);
                    break;
                case DATE_ASCENDING:
                    menuItem = DmMenuItem.obtainInstance();
                    menuItem.id = AppServerApi.SortOrder.DATE_ASCENDING.name();
                    menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_DATE_ASC);
                    menuItem.selected = sortOrder == SortOrder.DATE_ASCENDING;
                    filters.items.get(0).items.add(menuItem);
                    break;
                case EXPIRY:
                    menuItem = DmMenuItem.obtainInstance();
                    menuItem.id = AppServerApi.SortOrder.EXPIRY.name();
                    menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_EXPIRATION_DATE);
                    menuItem.selected = sortOrder == SortOrder.EXPIRY;
                    filters.items.get(0).items.add(menuItem);
                    break;
                case TITLE:
                    menuItem = DmMenuItem.obtainInstance();
                    menuItem.id = AppServerApi.SortOrder.TITLE.name();
                    menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_TITLE);
                    menuItem.selected = sortOrder == SortOrder.TITLE;
                    filters.items.get(0).items.add(menuItem);
                    break;
                case TITLE_DESCENDING:
                    menuItem = DmMenuItem.obtainInstance();
                    menuItem.id = AppServerApi.SortOrder.TITLE_DESCENDING.name();
                    menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_TITLE_DESC);
                    menuItem.selected = sortOrder == SortOrder.TITLE_DESCENDING;
                    filters.items.get(0).items.add(menuItem);
                    break;
                case PRODUCTION_YEAR:
                    menuItem = DmMenuItem.obtainInstance();
                    menuItem.id = AppServerApi.SortOrder.PRODUCTION_YEAR.name();
                    menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_PRODUCTION_YEAR);
                    menuItem.selected = sortOrder == SortOrder.PRODUCTION_YEAR;
                    filters.items.get(0).items.add(menuItem);
                    break;
                // Sort orders without a menu label are left out of the menu.
                default: break;

            }

        }

        // This counts the top-level entries, so it is always 1, not the number of sort options.
        filters.total = filters.items.size();
        return filters;
    }

    /**
     * fetch data for boxset screens
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to AppServer is
     *                   not performed.
     * @param listener - the callback for returning the results
     * @param leadingItem - the classification or event the screen is based on
     * @param sortItem - the selected sort menu item, or null
     * @param eventAttr - the event passed on to the fetch request
     * @param productTypeClassification - the classification passed on to the fetch request
     * @param boxsetLimit - the limit on items fetched for this screen
     * @param shouldFetchSubEvents - passed on to the fetch request
     */
    private void getNonCachedBoxSetStoreContentData(final AppCacheData screenData,
            final WeakReference<IAppCacheDataListener> listener,
            final Object leadingItem, final DmMenuItem sortItem, final DmEvent eventAttr, final DmStoreClassification productTypeClassification, final int boxsetLimit, final boolean shouldFetchSubEvents) {
        try {
            // The classification is stored for a classification leading item even though this
            // loader fetches content only for an event leading item.
            if (!screenData.items.containsKey("SCREEN_DATA_STORE_CONTENT_CLASSIFICATION")) {
                if (leadingItem instanceof DmStoreClassification) {
                    DmStoreClassification category = (DmStoreClassification) leadingItem;
                    screenData.items.put("SCREEN_DATA_STORE_CONTENT_CLASSIFICATION", category);
                }
            }
            AppServerApi.SortOrder sortOrder = null;
            if (!screenData.items.containsKey("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS")) {
                if (leadingItem instanceof DmEvent) {
                    DmEvent event = (DmEvent) leadingItem;

                    // The sort order stays null when a sort item is absent, which also makes
                    // getFilterOptions use its defaults below.
                    sortOrder = sortItem == null ? null : AppServerApi.SortOrder.valueOf(sortItem.id);
                    final DmEventList eventList = AppServerApi.getRequest().fetchBoxSetEvents(event, sortOrder, true, eventAttr, boxsetLimit, productTypeClassification, shouldFetchSubEvents);

                    // The boxset list is stored under its own key, separate from regular store
                    // content.
                    screenData.items.put("SCREEN_DATA_BOXSET_STORE_CONTENT_CONTENT_ITEMS", eventList);
                }
            }

            if (sortItem == null) {
                if (!screenData.items.containsKey("SCREEN_DATA_STORE_CONTENT_MENU_ITEMS")) {
                    final DmMenuItemList sortOptions = getFilterOptions(leadingItem, sortOrder, false);
                    screenData.items.put("SCREEN_DATA_STORE_CONTENT_MENU_ITEMS", sortOptions);
                }
            }

            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    /**
     * fetches the recorded seasons of an event
     *
     * @param leadingEvent - the event whose seasons need to be fetched
     * @param listener - the callback for in which to return the result
     */
    public void getLibraryMenuDataAsync(final DmEvent leadingEvent, final IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData screenData = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                getNonCachedLibraryMenuData(screenData, listenerWeakRef, leadingEvent);
            }
        });
    }

    /**
     * fetches the recorded seasons of an event
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to AppServer is
     *                   not performed.
     * @param listener - the callback for returning the results
     * @param leadingEvent - the event whose seasons need to be fetched
     */
    private void getNonCachedLibraryMenuData(final AppCacheData screenData, final WeakReference<IAppCacheDataListener> listener, final DmEvent leadingEvent) {
        try {
            if (!screenData.items.containsKey("SCREEN_DATA_LIBRARY_MENU_ITEMS")) {
                // Seasons are always requested sorted by title, with no attribute event.
                DmEventList eventList = AppServerApi.getRequest().fetchEvents(leadingEvent, EventSource.RECORDINGS_SEASONS, AppServerApi.SortOrder.TITLE, true, null, 0xff);
                screenData.items.put("SCREEN_DATA_LIBRARY_MENU_ITEMS", eventList);
            }

            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    /**
     * fetches the recorded episodes of an event
     *
     * @param leadingEvent - the event whose episodes need to be fetched
     * @param listener - the callback for in which to return the result
     */
    public void getLibraryContentDataAsync(final DmEvent leadingEvent, final IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData screenData = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                getNonCachedLibraryContentData(screenData, listenerWeakRef, leadingEvent);
            }
        });
    }

    /**
     * fetches the recorded episodes of an event
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to AppServer is
     *                   not performed.
     * @param listener - the callback for returning the results
     * @param leadingEvent - the event whose episodes need to be fetched
     */
    private void getNonCachedLibraryContentData(final AppCacheData screenData, final WeakReference<IAppCacheDataListener> listener, final DmEvent leadingEvent) {
        try {
            if (!screenData.items.containsKey("SCREEN_DATA_LIBRARY_CONTENT_ITEMS")) {
                // Horizontal layouts ask for 100 episodes. Other layouts ask for one more than the
                // see-all threshold.
                final int count = ClientUiCommon.getIsUiOrientationHorizontal() ? 100 : ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1;
                // A null sort order leaves episode ordering to the server.
                DmEventList eventList = AppServerApi.getRequest().fetchEvents(leadingEvent, EventSource.RECORDINGS_SEASON_EPISODES, null, true, null, count);
                screenData.items.put("SCREEN_DATA_LIBRARY_CONTENT_ITEMS", eventList);
            }

            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    /**
     * fetches the guide channel list, from the prefetched list when prefetching has finished
     *
     * @param anchorChannel - the channel to base the result window on
     * @param numChannels - the number of channels (as a window size) to base the result window on
     * @param listener - the callback for in which to return the result
     */
    public void getGuideChannelListAsync(
            final boolean mainGuideOperation,
            final DmChannel anchorChannel,
            final int numChannels,
            final IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData screenData = new AppCacheData();
        // The last played channel is read on the calling thread, before the async task starts, so
        // the background fetch does not read it itself.
        final DmChannel lastPlayedChannel = PlaybackUtils.getSharedInstance().getLastPlayedChannel();

        if (mPrefetchFinished) {
            // screenData is new in this method, so this check always passes here.
            if (!screenData.items.containsKey("SCREEN_DATA_GUIDE_CHANNELS")) {
                // A shallow copy means later changes to the cached list structure do not alter
                // what the listener received.
                DmChannelList channelList = mCurrentEventsList.shallowCopy();
                screenData.items.put("SCREEN_DATA_GUIDE_CHANNELS", channelList);
            }
            // Even a cached result is delivered later on the main thread rather than inside this
            // call, so callers see the same asynchronous order in both paths.
            AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {

                @Override
                public void execute() {
                    try {
                        screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

                        IAppCacheDataListener listenerRef = listenerWeakRef.get();
                        if (listenerRef != null) {
                            listenerRef.onAppCacheDataAvailable(screenData);
                        }
                    } catch (final Exception ex) {
                        final IAppCacheDataListener listenerRef = listenerWeakRef.get();

                        if (listenerRef != null) {
                            listenerRef.onAppCacheDataException(ex);
                        } else {
                            Logger.logException(ex);
                        }
                    }
                }
            }, 1L);
        } else {
            // Before prefetching finishes, the list comes from the server. The mainGuideOperation
            // flag and the last played channel are passed through to that loader.
            AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

                @Override
                public void execute() {
                    getNonCachedGuideChannelListData(screenData, listenerWeakRef, mainGuideOperation, anchorChannel, numChannels, lastPlayedChannel);
                }
            });
        }
    }

    /**
     * fetches guide preview events
     *
     * @param anchorChannel - the channel to base the result window on
     * @param numChannels - the number of channels (as a window size) to base the result window on
     * @param listener - the callback for in which to return the result
     */
    public void getGuidePreviewEventsAsync(
            final DmChannel anchorChannel,
            final int numChannels,
            final IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData screenData = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                getNonCachedGuidePreviewEventsData(screenData, listenerWeakRef, anchorChannel, numChannels);
            }
        });
    }

    /**
     * fetches guide catchup events
     *
     * @param anchorChannel - the channel to base the result window on
     * @param numChannels - the number of channels (as a window size) to base the result window on
     * @param listener - the callback for in which to return the result
     */
    public void getGuideCatchupEventsAsync(
            final DmChannel anchorChannel,
            final int numChannels,
            final IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData screenData = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                getNonCachedGuideCatchupEventsData(screenData, listenerWeakRef, anchorChannel, numChannels);
            }
        });
    }

    /**
     * fetches guide catchup events
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to AppServer is
     *                   not performed.
     * @param listener - the callback for returning the results
     * @param anchorChannel - the channel to base the result window on
     * @param numChannels - the number of channels (as a window size) to base the result window on
     */
    private void getNonCachedGuideCatchupEventsData(final AppCacheData screenData,
            final WeakReference<IAppCacheDataListener> listener, final DmChannel anchorChannel, final int numChannels) {
        try {
            if (!screenData.items.containsKey("SCREEN_DATA_GUIDE_CATCHUP_EVENTS")) {
                final long currentTimeMillis = ClockService.getInstance().getCurrentTime();
                // The window starts CHANNEL_PAGE_CATCHUP_DAYS days before now.
                final long start = Clock.addDays(currentTimeMillis, -ClientUiCommon.CHANNEL_PAGE_CATCHUP_DAYS);

                // Horizontal layouts request from the window start with one more than the see-all
                // threshold as the length. Other layouts request the whole span from the start up
                // to now.
                if (ClientUiCommon.getIsUiOrientationHorizontal()) {
                    final int count = ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1;

                    DmChannelList channelList = AppServerApi.getRequest().fetchChannelsFromTime(start, (long) count, true, true, anchorChannel, numChannels, 0);
                    screenData.items.put("SCREEN_DATA_GUIDE_CATCHUP_EVENTS", channelList);
                } else {
                    // The span runs from the window start up to the current time, so no future
                    // events are included.
                    final long duration = currentTimeMillis - start;

                    DmChannelList channelList = AppServerApi.getRequest().fetchChannels(start, duration, true, true, anchorChannel, numChannels, 0);
                    screenData.items.put("SCREEN_DATA_GUIDE_CATCHUP_EVENTS", channelList);

                }
            }

            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    /**
     * fetches guide grid events
     *
     * @param channelItem - the channel to base the result window on
     * @param numChannels - the number of channels (as a window size) to base the result window on
     * @param start - start time to base the result window on
     * @param duration - duration of the result window (base on start)
     * @param listener - the callback for in which to return the result
     */
    public void getGuideGridEventsAsync(
            final DmChannel channelItem,
            final int numChannels,
            final long start,
            final long duration,
            final IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData screenData = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                getNonCachedGuideGridEventsData(screenData, listenerWeakRef, channelItem, numChannels, start, duration);
            }
        });
    }

    /**
     * fetches the next and/or catchup events of a channel for the timeline
     *
     * @param flagNext - should the next events be fetched
     * @param flagCatchup - should the catchup events be fetched
     * @param anchorChannel - the channel to fetch events for
     * @param listener - the callback for returning the results
     */
    public void getTimelineDataAsync(
            final boolean flagNext, final boolean flagCatchup, final DmChannel anchorChannel,
            final IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData screenData = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                getNonCachedTimelineData(screenData, listenerWeakRef, flagNext, flagCatchup, anchorChannel);
            }
        });
    }

    /**
     * fetches the next and/or catchup events of a channel for the timeline
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to
     *                   AppServer is not performed.
     * @param listener - the callback for returning the results
     * @param flagNext - should the next events be fetched
     * @param flagCatchup - should the catchup events be fetched
     * @param anchorChannel - the channel to fetch events for
     */
    private void getNonCachedTimelineData(
            final AppCacheData screenData, final WeakReference<IAppCacheDataListener> listener,
            final boolean flagNext, final boolean flagCatchup, final DmChannel anchorChannel) {
        try {
            // Each timeline part is fetched only if its flag is set and it is not already present
            // in screenData. When both flags are false, only the completion flag is sent.
            if (flagNext && !screenData.items.containsKey("SCREEN_DATA_TIMELINE_EVENTS_NEXT")) {
                final long startMillis = ClockService.getInstance().getCurrentTime();
                final long count = ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1;

                // Both parts are fetched for a single channel, starting now, with one more than
                // the see-all threshold as the length.
                DmChannelList channelList = AppServerApi.getRequest().fetchChannelsFromTime(startMillis, count, true, true, anchorChannel, 1, 0);
                screenData.items.put("SCREEN_DATA_TIMELINE_EVENTS_NEXT", channelList);
            }

            if (flagCatchup && !screenData.items.containsKey("SCREEN_DATA_TIMELINE_EVENTS_CATCHUP")) {
                final long startMillis = ClockService.getInstance().getCurrentTime();
                final int count = ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1;

                DmChannelList channelList = AppServerApi.getRequest().fetchChannelsFromTime(startMillis, count, true, true, anchorChannel, 1, 0);
                screenData.items.put("SCREEN_DATA_TIMELINE_EVENTS_CATCHUP", channelList);
            }

            // The completion flag is set after both optional fetches. An exception in either one
            // drops both parts and only the exception callback fires.
            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }
}
