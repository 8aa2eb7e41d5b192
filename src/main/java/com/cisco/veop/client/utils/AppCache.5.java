package com.cisco.veop.client.utils;

import android.text.TextUtils;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.screens.SearchContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.api.AppServerSettings;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.config_parser.ConfigParser;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AppCache extends LifecycleController {

    // data object
    public static class AppCacheData {
        public final Map<Object, Object> items = new HashMap<>();
    }

    // screen data fetch listener
    public interface IAppCacheDataListener {
        void onAppCacheDataAvailable(AppCacheData data);
        void onAppCacheDataException(Exception e);
    }

    private boolean mPrefetchFinished = false;

    private DmChannelList mCurrentEventsList = new DmChannelList();

    private DmChannelList mStaticChannelList = null;
    private final WeakHashMap<String, Boolean> mChannelEntitlementMap = new WeakHashMap<>();

    public void getTimelinePlayerDataAsync(final DmChannel channel, final DmEvent event, IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        // The data map is always new here, so the containsKey test is always true; the channel
        // list is taken from mCurrentEventsList only once prefetch has finished, otherwise the
        // background step fetches it.
        if ((mPrefetchFinished) && (!data.items.containsKey("SCREEN_DATA_TIMELINE_CHANNELS"))) {
            data.items.put("SCREEN_DATA_TIMELINE_CHANNELS", getSubscribedChannels(mCurrentEventsList));
        }

        if (channel != null) {
            data.items.put("SCREEN_DATA_TIMELINE_PLAYER_CHANNEL", channel);
        } else {
            DmChannel channelFromEvent = maybeGetChannelFromEvent(event);

            if (channelFromEvent != null) {
                data.items.put("SCREEN_DATA_TIMELINE_PLAYER_CHANNEL", channelFromEvent);
            }
        }

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedTimelinePlayerData(data, weakListener, channel, event);
            }
        });
    }

    private void getNonCachedTimelinePlayerData(AppCacheData data, WeakReference<IAppCacheDataListener> weakListener, DmChannel channel, DmEvent event) {
        try {
            // Runs only when prefetch had not finished. Channels are fetched with no filter
            // channel and zero for both numeric arguments, then reduced to subscribed channels.
            if (!data.items.containsKey("SCREEN_DATA_TIMELINE_CHANNELS")) {
                DmChannelList list = AppServerApi.getRequest().getChannels(true, true, null, 0, 0);
                data.items.put("SCREEN_DATA_TIMELINE_CHANNELS", getSubscribedChannels(list));
            }

            // Runs only when neither the caller nor maybeGetChannelFromEvent supplied a channel.
            // It matches a temporary DmChannel carrying only the event's channelId against the
            // list through indexOf, so the match depends on DmChannel equality over its id.
            if ((!data.items.containsKey("SCREEN_DATA_TIMELINE_PLAYER_CHANNEL")) && (event != null) && (!TextUtils.isEmpty(event.channelId))) {
                DmChannel tempChannel = DmChannel.obtainInstance();
                tempChannel.id = event.channelId;

                DmChannelList list = (DmChannelList) data.items.get("SCREEN_DATA_TIMELINE_CHANNELS");
                // An index of -1 means the event's channel is not among the subscribed channels;
                // the player channel key then stays absent.
                final int channelIndex = list.items.indexOf(tempChannel);
                if (channelIndex >= 0) {
                    data.items.put("SCREEN_DATA_TIMELINE_PLAYER_CHANNEL", list.items.get(channelIndex));
                }
            }

            if ((!data.items.containsKey("SCREEN_DATA_TIMELINE_PLAYER_EVENT")) && (event != null)) {
                // The original channel argument is passed even when the player channel came from
                // the event, so it can be null here.
                DmEvent eventV2 = AppServerApi.getRequest().getEvent(channel, event);
                data.items.put("SCREEN_DATA_TIMELINE_PLAYER_EVENT", eventV2);
            }

            // The live-restart lookup uses the event as fetched above, not the one passed in; it
            // is tried only when the passed-in event is linear.
            if ((!data.items.containsKey("SCREEN_DATA_TIMELINE_PLAYER_LIVE_RESTART_EVENT")) && (getEventIsLinearEvent(event))) {
                DmEvent playerEvent = (DmEvent) data.items.get("SCREEN_DATA_TIMELINE_PLAYER_EVENT");

                if (getEventHasLiveRestart(playerEvent)) {
                    try {
                        DmEvent liveRestartEvent = getEventLiveRestart(channel, playerEvent);
                        data.items.put("SCREEN_DATA_TIMELINE_PLAYER_LIVE_RESTART_EVENT", liveRestartEvent);
                    } catch (IOException e) {
                        Logger.logException(e);
                    }
                }
            }

            // FETCHING_COMPLETE is set only after every step, so a listener can tell this final
            // result apart from any partial one.
            data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            // The listener is held weakly, so a screen that has already gone away is not kept
            // alive by this task and is simply not called back.
            IAppCacheDataListener listener = weakListener.get();
            if (listener != null) {
                listener.onAppCacheDataAvailable(data);
            }
        } catch (Exception e) {
            IAppCacheDataListener listener = weakListener.get();
            if (listener != null) {
                listener.onAppCacheDataException(e);
            } else {
                // With no listener left to receive the failure, it is only logged.
                Logger.logException(e);
            }
        }
    }

    public void getChannelDataAsync(DmEvent event, IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedChannelDataAsync(data, weakListener, event);
            }
        });
    }

    /**
     * Asks for at most one channel filtered by the event's channel id; an empty reply leaves the
     * channel key absent and still reports completion.
     */
    private void getNonCachedChannelDataAsync(AppCacheData data, WeakReference<IAppCacheDataListener> weakListener, DmEvent event) {
        try {
            if ((event != null) && (!TextUtils.isEmpty(event.channelId))) {
                DmChannel channel = DmChannel.obtainInstance();
                channel.id = event.channelId;

                final DmChannelList list = AppServerApi.getRequest().getChannelsFiltered(true, true, channel, 1, 0, false);
                if (!list.items.isEmpty()) {
                    data.items.put("SCREEN_DATA_ACTION_MENU_CHANNEL", list.items.get(0));
                }
            }

            data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listener = weakListener.get();
            if (listener != null) {
                listener.onAppCacheDataAvailable(data);
            }
        } catch (Exception e) {
            IAppCacheDataListener listener = weakListener.get();
            if (listener != null) {
                listener.onAppCacheDataException(e);
            } else {
                Logger.logException(e);
            }
        }
    }

    /**
     * Delivers twice: first tmpData with only the channel and event already known, then the full
     * result from getNonCachedChannelPageData. Listeners must accept a partial map that has no
     * FETCHING_COMPLETE key.
     */
    public void getChannelPageDataAsync(DmChannel channel, final DmEvent event, IAppCacheDataListener listener, boolean getNextEvents, boolean getCatchupEvents, boolean isCacheDisabled) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData tmpData = new AppCacheData();

        // A non-null channel argument is always preferred over the one taken from the event.
        final DmChannel channelFromEvent = (channel == null) ? maybeGetChannelFromEvent(event) : channel;
        if (channelFromEvent != null) {
            tmpData.items.put("SCREEN_DATA_CHANNEL_PAGE_CHANNEL", channelFromEvent);
        }

        if (event != null) {
            tmpData.items.put("SCREEN_DATA_CHANNEL_PAGE_EVENT", event);
        }

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                IAppCacheDataListener listener = weakListener.get();
                if (listener != null) {
                    listener.onAppCacheDataAvailable(tmpData);
                }
            }
        });

        // The second map leaves out the event; the background step is handed the event separately.
        final AppCacheData data = new AppCacheData();

        if (channelFromEvent != null) {
            data.items.put("SCREEN_DATA_CHANNEL_PAGE_CHANNEL", channelFromEvent);
        }

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedChannelPageData(data, weakListener, channel, event, getNextEvents, getCatchupEvents, isCacheDisabled);
            }
        });
    }

    /**
     * Like the channel page, this may call the listener twice: first with what is known now, then
     * with the fetched result.
     */
    public void getActionMenuDataAsync(DmChannel channel, DmEvent event, IAppCacheDataListener listener, final ActionMenuContentView.ActionMenuPageType actionMenuPageType, boolean isCacheDisabled, String filterTag) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData tmpData = new AppCacheData();

        final DmChannel channelFromEvent = (channel == null) ? maybeGetChannelFromEvent(event) : channel;
        if (channelFromEvent != null) {
            tmpData.items.put("SCREEN_DATA_ACTION_MENU_CHANNEL", channelFromEvent);
        }

        boolean isLoadData = true;

        if (event != null) {
            // For a download nothing is loaded from the server, so the first callback is already
            // final and is marked complete.
            isLoadData = !getEventIsADownload(event);
            tmpData.items.put("SCREEN_DATA_ACTION_MENU_EVENT", event);
        }

        if (!isLoadData) {
            tmpData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);
        }

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                IAppCacheDataListener listener = weakListener.get();
                if (listener != null) {
                    listener.onAppCacheDataAvailable(tmpData);
                }
            }
        });

        // With a null event or a download there is no second callback; the first one is the only
        // one.
        if ((event != null) && isLoadData) {
            final AppCacheData data = new AppCacheData();

            if (channelFromEvent != null) {
                data.items.put("SCREEN_DATA_ACTION_MENU_CHANNEL", channelFromEvent);
            }

            AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
                @Override
                public void execute() {
                    getNonCachedActionMenuData(data, weakListener, channel, event, actionMenuPageType, isCacheDisabled, filterTag);
                }
            });
        }
    }

    /**
     * Runs on the calling thread and makes blocking server calls. Returns null only when event is
     * null.
     */
    public DmEvent getEventInfoByActionMenuType(DmChannel channel, DmEvent event, ActionMenuContentView.ActionMenuPageType actionMenuPageType) {
        DmEvent result = null;

        if (event != null) {
            try {
                if (actionMenuPageType != null) {
                    switch (actionMenuPageType) {
                        case ACTION_MENU_LINEAR_SERIES_PAGE:
                            try {
                                result = (AppServerApi.getRequest().getSeriesEvent(channel, event));
                            } catch (Exception e) {
                                // Fallback when the series lookup fails: adds a "~pvr" suffix to
                                // the id unless it already contains "pvr", then fetches a single
                                // event and presents it as a show. Note that this changes the
                                // caller's event id in place, and the change persists.
                                String id = event.getId();

                                // The contains test stops a second call from appending the suffix
                                // again, for example "abc~pvr~pvr".
                                if (!id.contains("pvr")) {
                                    id += "~pvr";

                                    event.setId(id);
                                }

                                // If this fallback call also throws, the outer catch returns the
                                // original event, whose id has already been altered.
                                result = (AppServerApi.getRequest().getEvent(channel, event));
                                result.type = "EVENT_CONTENT_TYPE_SHOW";
                            }
                            break;
                        case ACTION_MENU_VOD_SERIES_PAGE:
                            try {
                                result = (AppServerApi.getRequest().getSeriesEvent(channel, event));
                            } catch (Exception e) {
                                String id = event.getId();

                                if (!id.contains("vod")) {
                                    id += "~vod";

                                    event.setId(id);
                                }

                                result = (AppServerApi.getRequest().getEvent(channel, event));
                                result.type = "EVENT_CONTENT_TYPE_SHOW";
                            }
                            break;
                        case ACTION_MENU_VOD_BOX_SET:
                            result = (AppServerApi.getRequest().getEventForActionMenu(channel, event));
                            // An empty id in the box-set reply is replaced with the requested
                            // event's id, when that one is non-empty.
                            if (TextUtils.isEmpty(result.getId())) {
                                if (!TextUtils.isEmpty(event.getId())) {
                                    result.setId(event.getId());
                                }
                            }
                            break;
                        default:
                            result = (AppServerApi.getRequest().getEvent(channel, event));
                    }
                } else {
                    result = (AppServerApi.getRequest().getEvent(channel, event));
                }
            } catch (Exception e) {
                Logger.logException(e);
                // on failure the passed-in event is returned
                result = event;
            }
        }

        return result;
    }

    public void getActionMenuEpisodeDataAsync(DmChannel channel, DmEvent event, IAppCacheDataListener listener, final boolean discardCachedData) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedActionMenuEpisodeDataAsync(data, weakListener, channel, event, discardCachedData);
            }
        });
    }

    private void getNonCachedActionMenuEpisodeDataAsync(AppCacheData data, WeakReference<IAppCacheDataListener> weakListener, DmChannel channel, DmEvent event, boolean discardCache) {
        try {
            DmEvent eventInfo = AppServerApi.getRequest().getEventForEpisode(channel, event, discardCache);
            data.items.put("SCREEN_DATA_ACTION_MENU_EVENT", eventInfo);

            if (!data.items.containsKey("SCREEN_DATA_ACTION_MENU_TRAILER")) {
                try {
                    // The trailer is looked up from the freshly fetched episode info, not from the
                    // passed-in event; an IOException only drops the trailer.
                    DmEvent argEvent = (DmEvent) data.items.get("SCREEN_DATA_ACTION_MENU_EVENT");

                    if (getEventHasTrailer(argEvent)) {
                        DmEvent trailer = AppServerApi.getRequest().getTrailer(argEvent);
                        data.items.put("SCREEN_DATA_ACTION_MENU_TRAILER", trailer);
                    }
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }

            if (!data.items.containsKey("SCREEN_DATA_ACTION_MENU_LIVE_RESTART")) {
                DmEvent argEvent = (DmEvent) data.items.get("SCREEN_DATA_ACTION_MENU_EVENT");
                // Live restart needs both a linear event and the live-restart flag; a failed
                // lookup only leaves the key unset.
                if ((getEventIsLinearEvent(argEvent)) && (getEventHasLiveRestart(argEvent))) {
                    try {
                        DmEvent liveRestartEvent = getEventLiveRestart(channel, argEvent);
                        data.items.put("SCREEN_DATA_ACTION_MENU_LIVE_RESTART", liveRestartEvent);
                    } catch (IOException e) {
                        Logger.logException(e);
                    }
                }
            }

            data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listener = weakListener.get();
            if (listener != null) {
                listener.onAppCacheDataAvailable(data);
            }
        } catch (Exception e) {
            IAppCacheDataListener listener = weakListener.get();
            if (listener != null) {
                listener.onAppCacheDataException(e);
            } else {
                Logger.logException(e);
            }
        }
    }

    /**
     * tmpData is filled in but never delivered; the listener only gets the result of the
     * background fetch.
     */
    public void getEventContentInstanceInfo(final DmEvent event, final DmChannel channel, IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        AppCacheData tmpData = new AppCacheData();

        if (event != null) {
            tmpData.items.put("SCREEN_DATA_EVENT_CONTENT_INSTANCE", event);
        }

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedEventContentInstanceInfo(data, weakListener, channel, event);
            }
        });
    }

    /**
     * As with getEventContentInstanceInfo, tmpData is built but never sent to the listener.
     */
    public void getContentShowInfo(final DmEvent event, final DmChannel channel, IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        AppCacheData tmpData = new AppCacheData();

        if (event != null) {
            tmpData.items.put("SCREEN_DATA_SHOW_DETAILS", event);
        }

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedContentShowInfo(data, weakListener, channel, event);
            }
        });
    }

    public void getLinearEventsOnChannelAsync(final DmChannel channel, final long start, final long end, IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                try {
                    // The server API takes a start time and a duration, so the duration is end
                    // minus start; for example, a start of 1000 and an end of 4000 send 3000.
                    DmChannelList list = AppServerApi.getRequest().getChannelsInTimeRange(start, end - start, true, true, channel, 1, 0);
                    data.items.put("LINEAR_EVENTS_ON_CHANNELS", list);

                    data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

                    IAppCacheDataListener listener = weakListener.get();
                    if (listener != null) {
                        listener.onAppCacheDataAvailable(data);
                    }
                } catch (Exception e) {
                    IAppCacheDataListener listener = weakListener.get();
                    if (listener != null) {
                        listener.onAppCacheDataException(e);
                    } else {
                        Logger.logException(e);
                    }
                }
            }
        });
    }

    public void getSettingsDataAsync(final DmMenuItem menuItem, IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedSettingsData(data, weakListener, menuItem);
            }
        });
    }

    public void getSettingsDevicesDataAsync(IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedSettingsDevicesDataAsync(data, weakListener);
            }
        });
    }

    public void getSearchSuggestionsDataAsync(final SearchContentView.SearchContext context, final String searchFilter, final int count, IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedSearchSuggestionsData(data, weakListener, context, searchFilter, count);
            }
        });
    }

    public void getSearchResultsDataAsync(final SearchContentView.SearchContext context, final String searchFilter, final int count, IAppCacheDataListener listener, final boolean globalSearch) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedSearchResultsData(data, weakListener, context, searchFilter, count, globalSearch);
            }
        });
    }

    /**
     * The fetch runs in the background, but the cached list is changed only on the main thread so
     * that readers there never see it half-updated.
     */
    public void updateChannel(final DmChannel channel) {
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                try {
                    final DmChannelList updatedChannelsList = AppServerApi.getRequest().getChannels(true, false, channel, 1, 0);

                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
                        @Override
                        public void execute() {
                            if ((updatedChannelsList != null) && (updatedChannelsList.items != null)
                                    && (!updatedChannelsList.items.isEmpty()) && (mStaticChannelList != null)
                                    && (!mStaticChannelList.items.isEmpty())) {
                                // Looks up the caller's channel object by equality; if it is not
                                // already in the static list, nothing is replaced and no
                                // entitlement is recorded.
                                final int channelIndex = mStaticChannelList.items.indexOf(channel);

                                if (channelIndex >= 0) {
                                    // The remove is followed by an add at the same index, so the
                                    // channel keeps its position in the list.
                                    mStaticChannelList.items.remove(channelIndex);
                                    mStaticChannelList.items.add(channelIndex, updatedChannelsList.items.get(0));

                                    // The map is a WeakHashMap keyed by the id string, so an entry
                                    // lasts only while that string object is strongly held
                                    // somewhere else.
                                    mChannelEntitlementMap.put(updatedChannelsList.items.get(0).getId(), updatedChannelsList.items.get(0).isEntitled());
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });
    }

    private void getNonCachedLastPlayedChannel(AppCacheData data, WeakReference<IAppCacheDataListener> weakListener) {
        try {
            if (!data.items.containsKey("DEVICE_SETTINGS_LAST_PLAYED_CHANNEL")) {
                String lastPlayedChannelUuid = null;
                // A failed last-played lookup is logged and treated as unknown; the code then
                // carries on with a null filter channel.
                try {
                    AppServerSettings.LastPlayedChannel lastPlayedChannel = AppServerApi.getRequest().getLastPlayedChannel();

                    if (!TextUtils.isEmpty(lastPlayedChannel.channelId)) {
                        lastPlayedChannelUuid = lastPlayedChannel.channelId;
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }

                DmChannel lastPlayedChannel = null;

                if (lastPlayedChannelUuid != null) {
                    lastPlayedChannel = DmChannel.obtainInstance();
                    lastPlayedChannel.id = lastPlayedChannelUuid;
                }

                final long nowTime = ClockService.getInstance().getCurrentTime();

                // The window starts now and runs 2 * 60 * 60 * 1000 = 7,200,000 ms, which is two
                // hours. With a null filter the first channel returned is used.
                DmChannelList list = AppServerApi.getRequest().getChannelsInTimeRange(nowTime, 2 * 60 * 60 * 1000, true, true, lastPlayedChannel, 1, 0);
                if (!list.items.isEmpty()) {
                    data.items.put("DEVICE_SETTINGS_LAST_PLAYED_CHANNEL", list.items.get(0));
                }

                // The temporary channel goes back to the pool only after the request that used it
                // has finished.
                if (lastPlayedChannel != null) {
                    DmChannel.recycleInstance(lastPlayedChannel);
                }
            }

            data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listener = weakListener.get();

            if (listener != null) {
                listener.onAppCacheDataAvailable(data);
            }
        } catch (Exception e) {
            IAppCacheDataListener listener = weakListener.get();
            if (listener != null) {
                listener.onAppCacheDataException(e);
            } else {
                Logger.logException(e);
            }
        }
    }

    private void getNonCachedMainHubData(AppCacheData data, WeakReference<IAppCacheDataListener> weakListener, NavigationBarView.MainSectionDescriptor mainSectionDescriptor, DmChannel channel, DmChannelList list, String userId) {
        try {
            // The section configuration is parsed for this user before the filter maps are read.
            ConfigParser.parse(mainSectionDescriptor, userId);

            List<MainHubContentView.MainSectionContentFilterDescriptor> filters;

            // Section types that no case handles add no filters, but the result is still marked
            // complete.
            switch (mainSectionDescriptor.mainSectionType) {
                case TV:
                    filters = ClientUiCommon.mainSectionToContentFiltersMap.get(mainSectionDescriptor.mainSectionType);
                    collectContentFilters(data, filters, channel, list);
                    break;
                case LIBRARY:
                    filters = ClientUiCommon.mainSectionToContentFiltersMap.get(mainSectionDescriptor.mainSectionType);
                    collectContentFilters(data, filters, channel, list);
                    break;
                case STORE:
                    filters = ClientUiCommon.mainSectionToContentFiltersMap.get(mainSectionDescriptor.mainSectionType);
                    collectContentFilters(data, filters, channel, list);
                    break;
                case CUSTOM_SECTION:
                    // Non-classification custom sections use an empty-string key for the filter
                    // lookup.
                    String sectionId = "";
                    if (mainSectionDescriptor instanceof NavigationBarView.ClassificationMainSectionDescriptor) {
                        sectionId = ((NavigationBarView.ClassificationMainSectionDescriptor) mainSectionDescriptor).menuId;
                    }
                    filters = ClientUiCommon.customSectionToContentFiltersMap.get(sectionId);
                    collectContentFilters(data, filters, channel, list);
                    break;
                case IA_SECTION:
                    filters = null;
                    // The user id is compared with the mode names as text, so the kids and guest
                    // users get their own IA filter maps. A null userId throws here, and the
                    // listener is told about it.
                    if (userId.equals(String.valueOf(ClientUiCommon.Modes.KIDS))) {
                        filters = ClientUiCommon.kidsIaSectionToContentFiltersMap.get(mainSectionDescriptor);
                    } else if (userId.equals(String.valueOf(ClientUiCommon.Modes.GUEST))) {
                        filters = ClientUiCommon.guestIaSectionToContentFiltersMap.get(mainSectionDescriptor);
                    } else {
                        filters = ClientUiCommon.iaSectionToContentFiltersMap.get(mainSectionDescriptor);
                    }
                    collectContentFilters(data, filters, channel, list);
                    break;
            }

            data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listener = weakListener.get();
            if (listener != null) {
                listener.onAppCacheDataAvailable(data);
            }
        } catch (Exception e) {
            IAppCacheDataListener listener = weakListener.get();
            if (listener != null) {
                listener.onAppCacheDataException(e);
            } else {
                Logger.logException(e);
            }
        }
    }
}
