package com.cisco.veop.client.utils;

import android.util.Pair;

import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.cisco.veop.sf_sdk.util.Logger;

import il.co.stingtv.R;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppCache extends LifecycleController {

    /**
     * This data object contains all the app cache collected data.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static class AppCacheData {
        public final Map<Object, Object> items = new HashMap<>();
    }

    public interface IAppCacheGetChannelsListener {
        void onAppCacheGetChannels(DmChannelList dmChannelList);
    }

    public interface IAppCacheDataListener {
        void onAppCacheDataAvailable(AppCacheData appCacheData);

        void onAppCacheDataException(Exception e);
    }

    public interface IAppCacheWatchListUpdateListener {
        void onAppCacheWatchListChangeUpdate();
    }

    @SuppressWarnings("UnusedDeclaration")
    public interface IAppCacheChannelUpdateListener {
        void onAppCacheChannelUpdate(DmChannel oldChannel, DmChannel newChannel);
    }

    public interface IAppCacheEventUpdateListener {
        void onAppCacheEventUpdate(DmChannel channel, DmEvent oldEvent, DmEvent newEvent);
    }

    public interface IAppCacheCurrentEventUpdateListener {
        void onAppCacheCurrentEventUpdate(List<Pair<DmChannel, DmChannel>> currentEventList);
    }

    /**
     * Fills the shared items map for each filter. Keys are mixed: fixed string keys, the filter
     * descriptor objects themselves, and classification ids. Each branch skips work whose key is
     * already present, so calling again with the same data only fetches what is missing.
     */
    private void collectContentFiltersSync(AppCacheData appCacheData, List<MainHubContentView.MainSectionContentFilterDescriptor> contentFilterDescriptor) {
        for (MainHubContentView.MainSectionContentFilterDescriptor filter : contentFilterDescriptor) {
            switch (filter.mainSectionContentFilterType) {
                case STORE_VOD_CLASSIFICATIONS:
                    // STORE_VOD_CLASSIFICATIONS collects the root classification and extracts the first promotion to get the featured content data
                    if (!appCacheData.items.containsKey("SCREEN_DATA_MAINHUB_FILTER_STORE_ROOT")) {
                        // Unlike the recommendation branches, a failure here is not caught, so it
                        // stops the whole loop and goes to the caller.
                        DmStoreClassification dmStoreClassification = (AppServerApi.getInstance()).getStoreClassifications((DmStoreClassification) null);
                        appCacheData.items.put("SCREEN_DATA_MAINHUB_FILTER_STORE_ROOT", dmStoreClassification.classifications);
                        // Only one featured classification is kept across all filters, so an entry
                        // stored by an earlier filter blocks this search.
                        boolean featuredContentClassificationFound = false;
                        if (appCacheData.items.containsKey("SCREEN_DATA_MAINHUB_FILTER_STORE_FEATURED_CLASSIFICATION")) {
                            featuredContentClassificationFound = true;
                        }
                        // The loop stops at the first promotion. Classifications after it are not
                        // passed to handleBecauseYouWatchedClassificationData for this root.
                        for (DmStoreClassification classification : dmStoreClassification.classifications.items) {
                            // fill new classification when found
                            if (!featuredContentClassificationFound && getClassificationIsPromotion(classification)) {
                                appCacheData.items.put("SCREEN_DATA_MAINHUB_FILTER_STORE_FEATURED_CLASSIFICATION", classification);
                                featuredContentClassificationFound = true;
                                break;
                            }
                            handleBecauseYouWatchedClassificationData(appCacheData, classification);
                        }
                    }
                    break;
                case RECOMMENDATION_BECAUSE_YOU_WATCHED:
                    // A failed request is only logged and nothing is stored. The remaining filters
                    // still run, and a later call tries this filter again because its key is still
                    // absent.
                    try {
                        // Results are keyed by the descriptor object, so lookups depend on how the
                        // descriptor defines equality.
                        if (!appCacheData.items.containsKey(filter)) {
                            DmEventList dmEventList = (AppServerApi.getInstance()).getRecommendationEvents(filter.id, filter.isErotic, filter.isAdult, filter.genre, filter.recommendationLimit, filter.recommendationSource, filter.isPersonal, filter.limit);
                            appCacheData.items.put(filter, dmEventList);
                        }
                    } catch (Exception e) {
                        Logger.error("AppCache", e.getMessage());
                    }
                    break;
                case RECOMMENDATION_BECAUSE_YOU_WATCHED_CONTENT:
                    try {
                        if (!appCacheData.items.containsKey(filter)) {
                            // This is the same as the branch above but also passes
                            // topLevelFilterTag to the request.
                            DmEventList dmEventList = (AppServerApi.getInstance()).getRecommendationEvents(filter.id, filter.isErotic, filter.isAdult, filter.genre, filter.recommendationLimit, filter.recommendationSource, filter.isPersonal, filter.limit, filter.topLevelFilterTag);
                            appCacheData.items.put(filter, dmEventList);
                        }
                    } catch (Exception e) {
                        Logger.error("AppCache", e.getMessage());
                    }
                    break;
                case CUSTOM_CONTENT_FILTER:
                    // CUSTOM_CONTENT_FILTER collects the sub classifications of the filter's classification and extracts promotions as featured content data
                    if (filter instanceof MainHubContentView.ClassificationMainSectionContentFilterDescriptor) {
                        MainHubContentView.ClassificationMainSectionContentFilterDescriptor classificationFilter = (MainHubContentView.ClassificationMainSectionContentFilterDescriptor) filter;
                        // Cached under the classification id. The apps and my-genre swimlanes are
                        // matched by their localized names and never fetched, and leaf
                        // classifications are skipped because they have no sub classifications to
                        // return.
                        if (!appCacheData.items.containsKey(classificationFilter.classificationId)
                                && !classificationFilter.classificationId.equals(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SWIMLANE_APPS))
                                && !classificationFilter.classificationId.equals(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SWIMLANE_MY_GENRE))
                                && !classificationFilter.classification.isLeaf()) { // Don't waste a request for occurrences that we know won't return anything...
                            DmStoreClassification dmStoreClassification = (AppServerApi.getInstance()).getStoreClassifications(classificationFilter.classification);
                            // Each child takes the filter's blur setting so it is rendered the
                            // same way as its swimlane.
                            if (dmStoreClassification.classifications != null && dmStoreClassification.classifications.items.size() > 0) {
                                for (DmStoreClassification classification : dmStoreClassification.classifications.items) {
                                    classification.isBlurBackground = filter.isBlurBackground;
                                }
                            }
                            appCacheData.items.put(classificationFilter.classificationId, dmStoreClassification.classifications);
                            boolean featuredContentClassificationFound = false;
                            // A featured classification from the store root or an earlier filter
                            // takes precedence over promotions found here.
                            if (appCacheData.items.containsKey("SCREEN_DATA_MAINHUB_FILTER_STORE_FEATURED_CLASSIFICATION")) {
                                featuredContentClassificationFound = true;
                            }
                            for (DmStoreClassification classification : dmStoreClassification.classifications.items) {
                                // fill new classification when found
                                if (!featuredContentClassificationFound && getClassificationIsPromotion(classification)) {
                                    appCacheData.items.put("SCREEN_DATA_MAINHUB_FILTER_STORE_FEATURED_CLASSIFICATION", classification);
                                }

                                // Unlike the store root branch, every sub classification is passed
                                // on here, including promotions.
                                handleBecauseYouWatchedClassificationData(appCacheData, classification);
                            }
                        }
                    }
                    break;
            }
        }
    }

    public static boolean getIsVodEpisodePage(DmEvent dmEvent) {
        // A null event or an absent flag reads as false. The flag is shared with
        // setIsVodEpisodePage, so both must use the same extended-params key and store a Boolean.
        Boolean value = dmEvent != null ? (Boolean) dmEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_EVENT_SERIES_PAGE") : null;
        return value != null ? value : false;
    }

    public static void setIsVodEpisodePage(DmEvent dmEvent, boolean isSeriesPage) {
        // A null event is ignored, so no flag is stored.
        if (dmEvent == null)
            return;
        dmEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_IS_EVENT_SERIES_PAGE", isSeriesPage);
    }

    public static AppServerApi.SortOrder getClassificationSortingType(DmStoreClassification dmStoreClassification) {
        // When no order is given, date descending is used. For example, a classification with
        // defaultSortOrder null sorts DATE_DESCENDING.
        AppServerApi.SortOrder sortOrder = dmStoreClassification.defaultSortOrder;
        if (dmStoreClassification.defaultSortOrder == null) {
            sortOrder = AppServerApi.SortOrder.DATE_DESCENDING;
        }
        return sortOrder;
    }

    public static boolean getEventIsADownload(DmEvent dmEvent) {
        return false;
    }

    public static boolean getEventIsDownloadedCompletely(DmEvent dmEvent) {
        return false;
    }

    public static boolean getEventHasADownload(DmEvent dmEvent) {
        return false;
    }

    public static String getDownloadId(DmEvent dmEvent) {
        return "";
    }

}
