package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.EventScrollerItemCommon;
import com.cisco.veop.client.widgets.guide.composites.horizontal.QuickActionMenuView;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.Logger;

import il.co.stingtv.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public abstract class ActionMenuContentView extends ClientContentView {

    public enum ActionMenuPageType {
        ACTION_MENU_LINEAR_SERIES_PAGE,
        ACTION_MENU_VOD_SERIES_PAGE,
        ACTION_MENU_VOD_BOX_SET
    }

    protected String mImageAspectRatio;
    // Type of the current action menu page
    protected ActionMenuPageType mActionMenuPageType = null;

    // Reference to store filter classification info which contains sort data
    // Will be used to sort Series season list
    private DmStoreClassification mSeriesFilterClassification = null;
    // Channel logo item
    protected EventScrollerItemCommon.EventScrollerItem mChannelLogo = null;
    // Event image item
    protected EventScrollerItemCommon.EventScrollerItem mEventImage = null;

    // Just a place holders for the current events displayed in the action menu
    protected DmChannel mChannel = null;
    protected DmEvent mEvent = null;

    // Episode event of the current page
    protected DmEvent mEpisodeEvent = null;
    // Will be used to track which Event is selected from season list
    protected DmEvent mFilterEpisodeEvent = null;

    protected DmEvent mTrailer = null;
    protected DmEvent mLiveRestart = null;
    protected MenuContentContentView.MenuContentType mMenuContentType = null;
    protected DmEvent mSeriesEvent = null;
    protected boolean mIsSeriesEpisode;

    // All the filters and is associated episodes will be stored
    protected Map<Object, Object> mFIltersData;

    // Filter whose episodes belong to the selected episode
    protected Object mCurrentFilter = null;

    protected boolean mIsSeriesPageDataRendered;

    protected List<Object> mSeasonFilters;

    protected DmEventList mEpisodesList;

    protected boolean mIsOpenSeries;

    protected boolean mSeriesSeeAllEnabled;

    protected String mImageId;
    protected int mScrollerItemWidth;
    protected QuickActionMenuView mQuickActionMenu;
    protected boolean mEventImagePortrait;

    // Fetches the extended channel of the event and shows its logo
    private void updateLibraryChannel(DmEvent event) {
        try {
            AppCache.IAppCacheDataListener listener = new AppCache.IAppCacheDataListener() {
                public void onAppCacheDataAvailable(final AppCache.AppCacheData appCacheData) {
                    handleAppCacheData(appCacheData, null);
                }

                public void onAppCacheDataException(Exception e) {
                    handleAppCacheData(null, e);
                }

                private void handleAppCacheData(AppCache.AppCacheData appCacheData, final Exception e) {
                    if (e != null) {
                        Logger.logException(e);
                        return;
                    }
                    final DmChannel extendedChannel = (DmChannel) appCacheData.items
                            .get("SCREEN_DATA_ACTION_MENU_CHANNEL");
                    if (extendedChannel != null) {
                        AsyncExecutor.executeOnMainThread(new AsyncExecutor.MainThreadTask() {
                            public void execute() {
                                mChannel = extendedChannel;
                                mChannelLogo.showChannelNumber = !ClientUiCommon.hideChannelNumberOnActionMenu;
                                if (!AppCache
                                        .getEventIsVodAsset(mEvent)) {
                                    mChannelLogo
                                            .configureEventScrollerItem(
                                                    mChannel,
                                                    mEpisodeEvent,
                                                    null,
                                                    EventScrollerItemCommon.EventScrollerItemDisplayType.ACTION_MENU_CHANNEL_LOGO,
                                                    null, null);
                                } else {
                                    mChannelLogo.setVisibility(View.GONE);
                                }

                            }
                        });
                    }
                }
            };
            AppCache.getSharedInstance().getChannelDataAsync(
                    event, listener);
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    protected void handleSeriesContent(final AppCache.AppCacheData appCacheData,
                                       Exception exception) {
        if (exception != null) {
            Logger.logException(exception);
            mInTransition = false;
            return;
        }

        try {
            List<Object> seasonFilters = new ArrayList<Object>();

            mEpisodesList = null;

            switch (mActionMenuPageType) {
                case ACTION_MENU_LINEAR_SERIES_PAGE:
                case ACTION_MENU_VOD_SERIES_PAGE:

                    if (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE) {

                        mEpisodesList = (DmEventList) appCacheData.items
                                .get("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS");

                        // An empty episode list for a VOD series switches the page to the
                        // open-series layout and reloads it. The open-series branch below then
                        // runs in this same pass.
                        if ((mEpisodesList != null) && mEpisodesList.items.size() <= 0) {
                            mIsOpenSeries = true;
                            reloadSeriesPage();
                        }
                    }

                    // For an open series, the episodes come straight from the content items and no
                    // season filters are built. The break skips the page state reset and the
                    // rendering further down.
                    if (mIsOpenSeries) {
                        mEpisodesList = (DmEventList) appCacheData.items
                                .get("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS");
                        if (AppCache.getEventIsSeries(mEvent)) {
                            // mEpisodesList can be null here when the cache holds no content
                            // items. The catch below logs that failure.
                            if (mEpisodesList.items.size() > 0) {
                                updateFilterEpisodeEvent(mEpisodesList.items.get(0));
                            }
                        }

                        break;

                    } else {
                        mEpisodesList = null;

                        List<Object> temp = new ArrayList<Object>();
                        // Season filters are built only when a menu content type has been set and
                        // mEvent is not null, because instanceof is false for null.
                        if (mMenuContentType != null
                                && mEvent instanceof DmEvent) {
                            DmEventList seriesAvailableSeasonNumbers = null;
                            if (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE) {
                                seriesAvailableSeasonNumbers = (DmEventList) appCacheData.items
                                        .get("SCREEN_DATA_LIBRARY_MENU_ITEMS");
                            } else {
                                seriesAvailableSeasonNumbers = (DmEventList) appCacheData.items
                                        .get("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS");
                            }
                            if (seriesAvailableSeasonNumbers != null) {
                                for (DmEvent item : seriesAvailableSeasonNumbers.items) {
                                    temp.add(item);
                                }
                            }
                        }
                        seasonFilters = temp;
                    }
                    break;
                case ACTION_MENU_VOD_BOX_SET:
                    mEpisodesList = (DmEventList) appCacheData.items
                            .get("SCREEN_DATA_BOXSET_STORE_CONTENT_CONTENT_ITEMS");
                    break;
            }

            // The render flag is cleared before the filters are replaced, so that updateSeriesPage
            // shows the new data set exactly once.
            mIsSeriesPageDataRendered = false;
            arrangeSeriesSeasonList(seasonFilters);
            // Each season starts with a null value, meaning its episodes are not loaded yet.
            // updateSeriesEvent waits until every value is non-null.
            mFIltersData.clear();
            mSeasonFilters = seasonFilters;

            for (int i = 0; i < seasonFilters.size(); i++) {
                mFIltersData.put(seasonFilters.get(i), null);
            }

            updateSeriesPage();

        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    // Shows the season filters and episodes once per loaded data set
    protected void updateSeriesPage() {
        // Guards against rendering the same data set twice. handleSeriesContent clears the flag
        // whenever new filters arrive.
        if (!mIsSeriesPageDataRendered && mSeasonFilters != null) {
            mIsSeriesPageDataRendered = true;

            mHandler.post(new Runnable() {
                public void run() {
                    showSeriesContent(mSeasonFilters, mEpisodesList);

                }
            });
        }
    }

    // Rotates the season list so that the season of the selected episode comes first
    private void arrangeSeriesSeasonList(List<Object> seasonList) {
        try {
            if (seasonList != null && mFilterEpisodeEvent != null
                    && mFilterEpisodeEvent.extendedParams
                    .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") != null) {
                List<Object> tempEvents = new ArrayList<Object>();
                String seasonNumber = AppCache
                        .getSeasonNumber(mFilterEpisodeEvent);
                if (TextUtils.isEmpty(seasonNumber)) {
                    return;
                }
                // Integer.valueOf throws on a value that is not a number. The catch below logs it,
                // and the list stays in whatever order it had reached.
                int number = Integer.valueOf(seasonNumber);

                // Sort locally unless the classification provides a season sort order
                if (mSeriesFilterClassification == null
                        || mSeriesFilterClassification.extendedParams
                        .get("STORE_CLASSIFICATION_EXTENDED_PARAMS_SEASON_SORT") == null) {
                    sortSeasonList(seasonList);
                }

                if (number != 0) {
                    int i;

                    // Collects the seasons in front of the matching one. It stops at the first
                    // season that has no number, so only the entries before it move to the end.
                    for (i = 0; i < seasonList.size(); i++) {
                        String currentSeasonNumber = AppCache.getSeasonNumber((DmEvent) seasonList.get(i));
                        if (TextUtils.isEmpty(currentSeasonNumber)) {
                            break;
                        }

                        int seasonNumber1 = Integer.valueOf(currentSeasonNumber);

                        if (number == seasonNumber1) {
                            break;
                        }

                        tempEvents.add(seasonList.get(i));
                    }

                    int j = 0;

                    // Shifts the matching season and everything after it to the front of the list.
                    for (; i < seasonList.size() && j < seasonList.size(); i++, j++) {
                        seasonList.set(j, seasonList.get(i));
                    }

                    // Appends the collected leading seasons after the shifted ones, so the list
                    // keeps its size and holds the same elements.
                    for (i = 0; i < tempEvents.size() && j < seasonList.size(); i++, j++) {
                        seasonList.set(j, tempEvents.get(i));
                    }
                }

                tempEvents.clear();

            } else if (seasonList != null
                    && (mSeriesFilterClassification == null
                    || mSeriesFilterClassification.extendedParams
                    .get("STORE_CLASSIFICATION_EXTENDED_PARAMS_SEASON_SORT") == null)) {
                sortSeasonList(seasonList);
            }

        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * Insertion sort by season number, ascending and in place; the same list is returned. An entry
     * with no season number (null or "") is skipped and keeps its position, and a neighbour with
     * none stops it from moving at all.
     */
    List<Object> sortSeasonList(List<Object> seasonList) {
        for (int i = 1; i < seasonList.size(); i++) {
            Object seasonEvent = seasonList.get(i);
            if (((DmEvent) seasonList.get(i)).extendedParams
                    .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") == null
                    || ((DmEvent) seasonList.get(i)).extendedParams
                    .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") == "") {
                continue;
            }
            int season = Integer.valueOf((String)((DmEvent) seasonList.get(i)).extendedParams
                    .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER"));
            int j = i - 1;
            if (((DmEvent) seasonList.get(j)).extendedParams
                    .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") == null
                    || ((DmEvent) seasonList.get(j)).extendedParams
                    .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") == "") {
                continue;
            }
            int previousSeason = Integer.valueOf((String)((DmEvent) seasonList.get(j)).extendedParams
                    .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER"));
            // When the entry at j has no season number, previousSeason keeps its last value and
            // the shift goes on past it. Example: seasons [3, 1] become [1, 3] in one pass.
            while ((j >= 0) && previousSeason > season) {
                seasonList.set(j + 1, seasonList.get(j));
                j--;
                if (j >= 0 && j < seasonList.size()
                        && ((DmEvent) seasonList.get(j)).extendedParams
                        .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") != null
                        && ((DmEvent) seasonList.get(j)).extendedParams
                        .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") != "") {
                    previousSeason = Integer.valueOf((String)((DmEvent) seasonList.get(j)).extendedParams
                            .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER"));
                }
            }

            j = j + 1;
            seasonList.set(j, seasonEvent);
        }
        return seasonList;
    }

    protected void handleSeriesEventData(AppCache.AppCacheData appCacheData, Exception exception) {
        if (exception != null) {
            Logger.logException(exception);
            return;
        }

        DmEvent cacheEvent = (DmEvent) appCacheData.items
                .get("SCREEN_DATA_ACTION_MENU_EVENT");

        // mEvent is replaced only when a series event resolves to a non-series event, or when the
        // cached event equals the current one. Otherwise only the metadata is refreshed.
        if ((AppCache.getEventIsSeries(mEvent) && !AppCache.getEventIsSeries(cacheEvent))
                || mEvent.equals(cacheEvent)) {
            mEvent = cacheEvent;
        }

        mHandler.post(new Runnable() {
            public void run() {
                updateEventMetadata(true);

            }
        });
    }

    protected void handleSeriesEpisodeData(AppCache.AppCacheData appCacheData,
                                           Exception exception) {
        if (exception != null) {
            Logger.logException(exception);
            return;
        }

        DmEvent EpisodeEvent = (DmEvent) appCacheData.items
                .get("SCREEN_DATA_ACTION_MENU_EVENT");
        DmEvent TrailerEvent = (DmEvent) appCacheData.items
                .get("SCREEN_DATA_ACTION_MENU_TRAILER");

        DmEvent LiveRestartEvent = (DmEvent) appCacheData.items
                .get("SCREEN_DATA_ACTION_MENU_LIVE_RESTART");

        // Null items in the cache keep the values that were already set and do not clear them.
        if (EpisodeEvent != null) {
            mEpisodeEvent = EpisodeEvent;
        }

        if (TrailerEvent != null) {
            mTrailer = TrailerEvent;
        }

        if (LiveRestartEvent != null) {
            mLiveRestart = LiveRestartEvent;
        }

        mHandler.post(new Runnable() {
            public void run() {
                updateActionMenuItems();
                updateSeriesPageTitle();
            }
        });
    }

    // Replaces an untitled event with its episode event and updates the metadata
    protected void updateSeriesPageTitle() {
        try {
            if (mActionMenuPageType != ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE
                    && mActionMenuPageType != ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE) {
                return;
            }

            mHandler.post(new Runnable() {
                public void run() {
                    // Runs only when the event has no usable title, either the localized "no
                    // title" text or an empty title. mEvent must not be null here, or the title
                    // check fails before its own null test.
                    if ((mEpisodeEvent != null)
                            && (TextUtils
                            .equals(ClientUiMapping.getEventTitle(
                                    mEvent, false, null,
                                    -1.0F),
                                    ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NO_TITLE_AVAILABLE)) || TextUtils
                            .isEmpty(mEvent.title))) {

                        // Copy watchlist flag to the episode event
                        if (mIsSeriesEpisode
                                && mEvent != null
                                && mEvent.extendedParams
                                .containsKey("EVENT_EXTENDED_PARAMS_IS_WATCHLIST_ITEM")) {
                            mEpisodeEvent.extendedParams
                                    .put("EVENT_EXTENDED_PARAMS_IS_WATCHLIST_ITEM",
                                            mEvent.extendedParams
                                                    .get("EVENT_EXTENDED_PARAMS_IS_WATCHLIST_ITEM"));
                            mEvent = mEpisodeEvent;
                        } else {
                            mEvent = mEpisodeEvent;
                            setActionMenuPageType(mEvent);
                        }

                        updateEventMetadata(true);
                    }
                }
            });

        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    public void showQuickActionMenu(DmChannel channel, DmEvent event) {
        if (ClientUiCommon.getIsUiOrientationHorizontal() && mQuickActionMenu != null) {
            if (mImageAspectRatio != null && !TextUtils.isEmpty(mImageAspectRatio)
                    && !mImageAspectRatio.equals(ClientUiCommon.UiSwimlaneResolutionType.UNKNOWN.toString())){
                event.setSwimlaneType(mImageAspectRatio);
            } else if (mEventImagePortrait) {
                event.setSwimlaneType(ClientUiCommon.UiSwimlaneResolutionType.RESOLUTION_2_3.toString());
            }
            mQuickActionMenu.bringToFront();
            // mSeriesEvent must be set before this is called. The quick action menu is bound to
            // the series event itself, or to mEvent when mSeriesEvent is an episode and mEvent is
            // a show.
            if (!mSeriesEvent.type.equals("EVENT_CONTENT_TYPE_EPISODE")){
                mQuickActionMenu.bindSeriesEvent(mSeriesEvent);
            }else if (mEvent.type.equals("EVENT_CONTENT_TYPE_SHOW")){
                mQuickActionMenu.bindSeriesEvent(mEvent);
            }
            mQuickActionMenu.bindToEvent(channel, event, true);
            mQuickActionMenu.showMenu();
            mQuickActionMenu.showMenu();
        }
    }

    // We scroll episode View to position directly in the filter container
    protected void highlightCurrentEpisode(ActionMenuFilterContainer filterContainer,
                                           DmEventList episodesList) {
        if (mActionMenuPageType == null || filterContainer == null
                || mFilterEpisodeEvent == null || episodesList == null) {
            return;
        }

        // If the selected episode is not in the list, the index stays 0 and the scroller goes back
        // to the start.
        int eventIndex = 0;
        for (int index = 0; index < episodesList.items.size(); index++) {
            if (TextUtils.equals(mFilterEpisodeEvent.getId(),
                    ((episodesList.items.get(index))).getId())) {
                eventIndex = index;
                break;
            }
        }
        // The offset is negative, one item width plus margin per index. Example: with index 3,
        // width 200 and margin 10, it scrolls by -630.
        filterContainer.scrollScrollerHorizontal(-1 * eventIndex
                * (ClientUiCommon.eventItemRightMargin + mScrollerItemWidth));
    }

    protected void updateEventImage() {
        // The image is redrawn only when the event id changes. mImageId is updated only when the
        // event has images, so an event without images is configured again on each call.
        if (mEvent != null && !TextUtils.equals(mImageId, mEvent.getId())) {
            if (mEvent.images != null && mEvent.images.size() > 0) {
                mImageId = mEvent.getId();
            }

            EventScrollerItemCommon.EventScrollerItemDisplayType imageTechnique =
                    ((mEventImagePortrait == true) ? (EventScrollerItemCommon.EventScrollerItemDisplayType.ACTION_MENU_PORTRAIT)
                            : (EventScrollerItemCommon.EventScrollerItemDisplayType.ACTION_MENU_LANDSCAPE));

            // Add our Event image
            mEventImage.configureEventScrollerItem(mChannel, mEvent, null,
                    imageTechnique, null, null);
        }

    }

    private void updateSeriesEvent() {
        if (AppCache.getEventIsSeries(mEvent)) {
            // Only after every season filter has data does the first episode of the first map
            // entry become the selected one. Which entry is first depends on the iteration order
            // of the map's implementation.
            if (mFIltersData.size() > 0) {

                // check if all filters are available with data
                boolean areAllDataAvailable = true;

                for (Map.Entry<Object, Object> filterData : mFIltersData
                        .entrySet()) {
                    if (filterData.getValue() == null) {
                        areAllDataAvailable = false;
                        break;
                    }
                }

                if (areAllDataAvailable) {
                    DmEventList eventsList = (DmEventList) mFIltersData
                            .entrySet().iterator().next().getValue();
                    if (eventsList.items.size() > 0) {
                        updateFilterEpisodeEvent(eventsList.items.get(0));
                    }
                }
            }
        }

    }

    protected void configureFilterContainer(Context context,
                                            boolean fetchFilterContainerData, ActionMenuFilterContainer filterContainer,
                                            Object filterContainerIdentifier, Object dataSet,
                                            String openPageFilterValue) {
        // With see all enabled or an open series only the default item count is shown,
        // else all items are shown
        int maxFilterItems = ((mSeriesSeeAllEnabled || mIsOpenSeries) ? (ClientUiCommon.FILTER_CONTAINER_DEFAULT_ITEM_COUNT)
                : (Integer.MAX_VALUE));
        Object containerDataSet = dataSet;
        String containerFilterValue = openPageFilterValue;

        if (AppCache.isEmptyDmList(dataSet)) {
            if (!fetchFilterContainerData) {
                // stale data still exists for this filter container - so
                // it needs to be cleared OR if data set is empty, then we
                // must reset the UI and hide this filter container
                filterContainer.setVisibility(View.GONE);
                // Removing the empty filter lets updateSeriesEvent treat the remaining filters as
                // complete.
                mFIltersData.remove(filterContainerIdentifier);
                updateSeriesEvent();
                reAlignEventElements();
                return;
            } else {
                // While the fetch is running, the container is configured with no data and no
                // filter value.
                fetchFilterContainerContent(filterContainer,
                        filterContainerIdentifier, openPageFilterValue);
                containerDataSet = null;
                containerFilterValue = null;
            }
        } else {
            mFIltersData.put(filterContainerIdentifier, dataSet);

            if (mActionMenuPageType != null) {
                // Filters are compared by identity and not by equals, so the identifier object
                // must be the same instance that was stored in mCurrentFilter.
                if (mCurrentFilter == filterContainerIdentifier) {
                    DmEventList eventsList = (DmEventList) dataSet;

                    // for a season or series event the first episode of the
                    // current filter becomes the selected one
                    if (AppCache.getEventIsSeason(mEvent)
                            || AppCache
                            .getEventIsSeries(mEvent)) {
                        if (eventsList.items.size() > 0) {
                            updateFilterEpisodeEvent(eventsList.items.get(0));
                            // Sync the episode event when none is set yet
                            if (mEpisodeEvent == null
                                    && mFilterEpisodeEvent != null) {
                                updateEpisodeEvent(mFilterEpisodeEvent);
                            }
                        }
                    }
                } else {
                    updateSeriesEvent();
                }
            }

            if (mActionMenuPageType != null) {
                switch (mActionMenuPageType) {
                    case ACTION_MENU_LINEAR_SERIES_PAGE:
                    case ACTION_MENU_VOD_SERIES_PAGE:
                        EventScrollerItemCommon.EventScrollerItemBranding seriesBranding = new EventScrollerItemCommon.EventScrollerItemBranding();
                        seriesBranding.setIsEpisodeSeriesInfoDisabled(true);
                        filterContainer.setEventScrollerItemBranding(seriesBranding);
                        break;
                }
            }
        }

        filterContainer.setFilterContainerMaxItemCount(maxFilterItems);

        filterContainer.configureFilterContainer(context,
                filterContainerIdentifier, containerDataSet, containerFilterValue, null);

        if (mActionMenuPageType != null
                && mCurrentFilter == filterContainerIdentifier) {
            // Scroll episode view to selected event
            highlightCurrentEpisode(filterContainer,
                    (DmEventList) dataSet);
        }

    }


}
