/*
 * Builds the home hub: a navigation bar of main sections over a vertical scroll of rows, one per
 * content filter the configuration lists for the selected section. loadContent or showMainSection
 * clears the rows and asks AppCache for the section's data; handleContent moves to the main thread
 * and showContent turns each filter's items into a HubFilterContainer, expanding a store
 * classification list into one separately fetched row per classification. Each row's
 * FilterScroller reports taps and reaching its end back to the row, which pages more items from
 * AppCache or pushes the action menu or a full-content grid. mMainSection decides which
 * asynchronous answers are still wanted.
 */
package com.cisco.veop.client.screens;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.BrandingUtils;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.EventScrollerAdapterCommon;
import com.cisco.veop.client.widgets.EventScrollerCommon;
import com.cisco.veop.client.widgets.EventScrollerItemCommon;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.dm.DmStoreClassificationList;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.gesture.Scroller;
import com.cisco.veop.sf_ui.gesture.ScrollerView;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import il.co.stingtv.R;

/**
 * The app's home: the navigation bar with the main sections and, under it, one row (rail) of
 * tiles per content filter the UI configuration gives the selected section, filled from
 * AppCache's hub data. A tile opens its event's action menu, "see all" the row's grid.
 */
public class MainHubContentView extends ClientContentView
{

    /**
     * Kinds of hub row; getFullContentType maps many of them to a see-all grid, and getFilterTitle
     * turns a name such as TV_ON_AIR into the dictionary key DIC_MAIN_HUB_FILTER_TV_ON_AIR when
     * the row has no title of its own.
     */
    public enum MainSectionContentFilterType
    {
        TV_FEATURED,
        TV_FOR_YOU,
        TV_STORE_FOR_YOU,
        FAVORITE_CHANNELS,
        TV_ON_AIR,
        RECENTLY_VIEWED_CHANNELS,
        TV_CHANNELS,
        LIBRARY_NEXT_TO_SEE_RECORDINGS,
        LIBRARY_MOVIES_AND_SHOWS_RECORDING,
        LIBRARY_RENTALS,
        LIBRARY_SERIES_RECORDINGS,
        LIBRARY_MANAGE_RECORDINGS,
        WATCHLIST,
        STORE_FOR_YOU,
        STORE_VOD_CLASSIFICATIONS,
        CHANNELS_SWIMLANE,
        LINEAR_EVENTS_SWIMLANE,
        TV_VOD_EDITOR,
        RECOMMENDATION_PREFERENCE,
        RECOMMENDATION_TOPLIST,
        RECOMMENDATION_BECAUSE_YOU_WATCHED,
        RECOMMENDATION_BECAUSE_YOU_WATCHED_CONTENT,
        WATCH_AGAIN,
        RECENTLY_VIEWED,
        LIBRARY_RECORDINGS,
        LIBRARY_BOOKINGS,
        CUSTOM_CONTENT_FILTER,
        LIBRARY_MY_DOWNLOADS
    }

    /**
     * One row (content filter) of a hub section.
     */
    public static class MainSectionContentFilterDescriptor
    {
        public enum DisplayType
        {
            /**
             * SWIMLANE is the default set on every descriptor; the other kinds take effect only
             * when the configuration sets them through setDisplayType.
             */
            SWIMLANE,
            HERO_BANNER,
            GENRE
        }

        /**
         * Set once with the same value as mainSectionContentFilterType; the lookups in this class
         * read mainSectionContentFilterType.
         */
        public final MainSectionContentFilterType type;

        // What AppCache's loaders read: the kind of row and the server request's arguments.
        public final MainSectionContentFilterType mainSectionContentFilterType;
        public String id;
        public String source;
        public boolean isErotic;
        public boolean isAdult;
        public boolean isPersonal;
        public String genre;
        public String subGenre;
        public int limit;
        public String topLevelFilterTag;
        public int recommendationLimit;
        public String recommendationSource;
        public String recordingState;
        public String recordingContentState;
        public String seriesFilter;
        /** The time window of the row's events, or the number of items a see-all page asks for. */
        public int duration;
        public String genreId;
        public boolean isCatchupOnly;
        public String radioFilter;
        /**
         * With limit, gives the paging window of a request.
         */
        public int offset;
        /**
         * Set for classification rows; getFilterTitle falls back to its title when there is no
         * dictionaryId.
         */
        public DmStoreClassification classification;
        public AppServerApi.SortOrder sortingType;
        public boolean isSortOptionHidden;
        public boolean isBlurBackground;

        /** What a tap on a tile does: the default opens the action menu, PLAY plays. */
        public enum ClickAction
        {
            DEFAULT,
            PLAY
        }

        // How the configuration draws the row: its kind, tile resolution, title (a dictionary key
        // or titles by language), icons, the item count behind "see all" and the row's own items.
        public DisplayType displayType = DisplayType.SWIMLANE;
        public ClickAction clickAction = ClickAction.DEFAULT;
        public String swimlaneResolution = null;
        /**
         * A dictionary key; when non-empty it wins over every other title source in
         * getFilterTitle.
         */
        public String dictionaryId = null;
        public List<NavigationBarView.LocalizationTitle> localizationTitles = null;
        public String playIconVisibility = null;
        public boolean showProgressBar;
        public List<String> iconPriorityList = null;
        public DmStoreClassificationList preDefinedItemList = null;
        /**
         * Configured per row; the see-all link shown here is decided by item count against the
         * row's mMaxItemCount instead.
         */
        public int seeAllCount;
        public boolean blurImage;
        public boolean hideText;

        public MainSectionContentFilterDescriptor(MainSectionContentFilterType type)
        {
            this.type = type;
            // Both final fields are always equal, so code may read either.
            this.mainSectionContentFilterType = type;
        }

        public void setDisplayType(DisplayType displayType)
        {
            this.displayType = displayType;
        }

        public void setClickAction(ClickAction clickAction)
        {
            this.clickAction = clickAction;
        }
    }

    /**
     * The recently viewed row of one genre.
     */
    public static class RecentlyViewedMainSectionContentFilterDescriptor extends MainSectionContentFilterDescriptor
    {
        public RecentlyViewedMainSectionContentFilterDescriptor(String genreId)
        {
            super(MainSectionContentFilterType.RECENTLY_VIEWED);
            // The genre is the only thing that sets one recently viewed row apart from another;
            // see-all passes it on together with source.
            this.genreId = genreId;
        }
    }

    /**
     * A store classification, known by its id: the hub shows a row for each of its sub-classifications.
     */
    public static class ClassificationMainSectionContentFilterDescriptor extends MainSectionContentFilterDescriptor
    {
        /**
         * The key under which AppCache's answer holds this row's items, read by getFilterItems.
         */
        public final String classificationId;

        public ClassificationMainSectionContentFilterDescriptor(String classificationId)
        {
            super(MainSectionContentFilterType.CUSTOM_CONTENT_FILTER);
            this.classificationId = classificationId;
            // A placeholder carrying only the id; addClassificationRow replaces it with the full
            // classification right after construction.
            this.classification = new DmStoreClassification();
            this.classification.id = classificationId;
        }

        /**
         * The configuration's row of a classification ("expand", "collapsable"): whether it has
         * children is known only once AppCache has fetched it.
         */
        public ClassificationMainSectionContentFilterDescriptor(String classificationId, boolean expand, boolean collapsable)
        {
            // Delegates to the id-only constructor.
            this(classificationId);
        }
    }

    /**
     * Scrolls the rows vertically; it sits below the navigation bar and fills the rest of the
     * view.
     */
    private final ScrollView mFilterScrollView;
    /**
     * The only child of the scroll view; every row is added here and cleared before each load.
     */
    private final LinearLayout mFilterContainers;
    /**
     * Centred over the rows and shown on a load error or when a load produced no rows.
     */
    private final TextView mNoContentMessage;
    /**
     * Replaced by showMainSection; handleContent compares the answer's section against it by
     * identity, so an answer for a section no longer shown is dropped.
     */
    private NavigationBarView.MainSectionDescriptor mMainSection;

    /**
     * Shows mainSection, or without one the configuration's default section.
     */
    public MainHubContentView(Context context, NavigationStack.NavigationDelegate navigationDelegate, NavigationBarView.MainSectionDescriptor mainSection)
    {
        super(context, navigationDelegate);

        List<NavigationBarView.MainSectionDescriptor> mainSections = getMainSections();
        // A caller's section wins; otherwise getDefaultMainSection picks one from the same list
        // the bar is given.
        mMainSection = (mainSection != null) ? mainSection : getDefaultMainSection(mainSections);

        addNavigationBarTop(context, true);
        // The top bar needs an id so the scroll view can be laid out BELOW it.
        navigationBarTopContainer.setId(View.generateViewId());
        mNavigationBarTop.setNavigationBarMainSections(navigationDelegate, mainSections, mMainSection);

        mFilterScrollView = new ScrollView(context);
        LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollParams.addRule(RelativeLayout.BELOW, navigationBarTopContainer.getId());
        addView(mFilterScrollView, scrollParams);
        mFilterContainers = new LinearLayout(context);
        mFilterContainers.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT height lets the column grow with its rows so the scroll view can scroll it.
        mFilterScrollView.addView(mFilterContainers, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mNoContentMessage = new TextView(context);
        mNoContentMessage.setTextColor(ClientUiCommon.textColors.getColor());
        mNoContentMessage.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_MAIN_HUB_NO_CONTENT));
        // Hidden until a load ends with an error or with no rows.
        mNoContentMessage.setVisibility(View.GONE);
        LayoutParams messageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mNoContentMessage, messageParams);
    }

    /**
     * The title a screen opened from the hub goes back to: the section's.
     */
    public String getNavigationBackTitle()
    {
        // Uses only the section; the other arguments are passed as null and 0.
        return ClientUiMapping.getMainSectionTitle(mMainSection, null, 0);
    }

    public NavigationBarView.MainSectionDescriptor getMainSection()
    {
        return mMainSection;
    }

    /**
     * The configuration's main sections; the default ones when it gave none.
     */
    private static List<NavigationBarView.MainSectionDescriptor> getMainSections()
    {
        // Guest mode uses the guest list only when it is non-empty; otherwise it falls through to
        // the ordinary sections.
        if (AppConfig.isGuestMode() && !ClientUiCommon.guestMainSectionsList.isEmpty())
        {
            return ClientUiCommon.guestMainSectionsList;
        }
        // An empty configured list is replaced by the built-in defaults, so the bar always has
        // sections to show.
        return ClientUiCommon.mainSectionsList.isEmpty() ? ClientUiCommon.getDefaultMainSectionsList() : ClientUiCommon.mainSectionsList;
    }

    /**
     * The configured default section when the hub shows it, else the first of the sections that
     * the hub shows.
     */
    private static NavigationBarView.MainSectionDescriptor getDefaultMainSection(List<NavigationBarView.MainSectionDescriptor> mainSections)
    {
        NavigationBarView.MainSectionDescriptor defaultMainSection = ClientUiCommon.getDefaultSelectedMainSectionDescriptor();
        // The configured default counts only if its type opens MainHubScreen; a default section
        // that opens another screen is passed over.
        if ((defaultMainSection != null) && (NavigationBarView.getMainSectionScreen(defaultMainSection.mainSectionType) == MainHubScreen.class))
        {
            return defaultMainSection;
        }
        // First hub section in bar order, e.g. with sections GUIDE, TV, STORE where only TV and
        // STORE open the hub, TV is chosen.
        for (NavigationBarView.MainSectionDescriptor mainSection : mainSections)
        {
            if (NavigationBarView.getMainSectionScreen(mainSection.mainSectionType) == MainHubScreen.class)
            {
                return mainSection;
            }
        }
        // No section opens the hub: a fresh TV descriptor keeps mMainSection non-null for
        // getContentFilters and the title lookups.
        return new NavigationBarView.MainSectionDescriptor(NavigationBarView.MainSectionType.TV);
    }

    @Override
    protected void loadContent(Context context)
    {
        // mLoadContent gates every load; when false neither the base class nor the section request
        // runs.
        if (!mLoadContent)
        {
            return;
        }
        super.loadContent(context);

        // Runs after the base class has loaded its own content.
        loadMainSection();
    }

    /**
     * Shows another of the hub's sections in place of the current one.
     */
    public void showMainSection(NavigationBarView.MainSectionDescriptor mainSection)
    {
        // Set before the load so that handleContent accepts the new section's answer and drops any
        // pending answer for the old one.
        mMainSection = mainSection;
        // Keeps the bar's highlight in step with the rows shown.
        mNavigationBarTop.setSelectedMainSection(mainSection);
        loadMainSection();
    }

    @Override
    protected void selectMainSection(boolean popToRoot, NavigationBarView.MainSectionDescriptor mainSectionDescriptor)
    {
        // Only a pop to root goes through the base navigation; otherwise the bar alone is told
        // which section is selected.
        if (popToRoot)
        {
            super.selectMainSection(true, mainSectionDescriptor);
        }
        else
        {
            mNavigationBarTop.selectMainSection(mainSectionDescriptor);
        }
    }

    private void loadMainSection()
    {
        // Old rows go at once, so the previous section is never shown while the new one loads.
        mFilterContainers.removeAllViews();
        mNoContentMessage.setVisibility(View.GONE);
        // The mode string goes to AppCache with the request, guest or family depending on the
        // app's current mode.
        String mode = String.valueOf(AppConfig.isGuestMode() ? ClientUiCommon.Modes.GUEST : ClientUiCommon.Modes.FAMILY);
        AppCache.getSharedInstance().getMainHubDataAsync(mMainSection, mAppCacheDataListener, mode);
    }

    /**
     * AppCache answers off the main thread; the rows are made on it, for the section still shown.
     */
    @Override
    protected void handleContent(final AppCache.AppCacheData data, final Exception error)
    {
        // Both the error and the data path touch views, so they run on the handler's thread.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Any error just shows the no-content message; rows already on screen are left as
                // they are.
                if (error != null)
                {
                    Logger.logException(error);
                    mNoContentMessage.setVisibility(View.VISIBLE);
                }
                else if (data.items.get(AppCache.SCREEN_DATA_MAIN_SECTION) == mMainSection)
                {
                    // Identity check: data for a section the user has since left is dropped.
                    showContent(data);
                }
            }
        });
    }

    private void showContent(AppCache.AppCacheData data)
    {
        Context context = getContext();
        // Cleared again because several answers for the same section may arrive; each rebuild
        // starts from an empty column.
        mFilterContainers.removeAllViews();

        // Rows come from the configuration, not from the answer, so a filter missing from
        // AppCache's data just yields no items.
        List<MainSectionContentFilterDescriptor> contentFilters = getContentFilters(mMainSection);
        for (MainSectionContentFilterDescriptor contentFilter : contentFilters)
        {
            Object filterItems = getFilterItems(data, contentFilter);
            // Null, an empty list or an unknown type all count as zero, so such rows are never
            // added.
            if (getFilterItemCount(filterItems) == 0)
            {
                continue;
            }
            // A classification list is not shown as one row of tiles; each of its classifications
            // becomes a row of its own content.
            if (filterItems instanceof DmStoreClassificationList)
            {
                // the store's classifications: a row each, of its content
                for (DmStoreClassification classification : ((DmStoreClassificationList) filterItems).items)
                {
                    addClassificationRow(context, classification);
                }
                continue;
            }

            addFilterContainer(context, getFilterTitle(contentFilter), contentFilter, filterItems);
        }

        // Counts rows added, including classification rows whose content is still loading and may
        // later be hidden.
        mNoContentMessage.setVisibility((mFilterContainers.getChildCount() == 0) ? View.VISIBLE : View.GONE);
    }

    private HubFilterContainer addFilterContainer(Context context, String title, MainSectionContentFilterDescriptor contentFilter, Object filterItems)
    {
        HubFilterContainer filterContainer = new HubFilterContainer(context, title, mMainSection);
        // Falls back to 160 by 120 dp when the configuration gives no tile size; e.g. at density 2
        // that is 320 by 240 pixels.
        int itemWidth = (ClientUiCommon.eventItemWidth > 0) ? ClientUiCommon.eventItemWidth : ClientUiCommon.convertDipToPixels(160);
        int itemHeight = (ClientUiCommon.eventItemHeight > 0) ? ClientUiCommon.eventItemHeight : ClientUiCommon.convertDipToPixels(120);
        // Each tile slot includes the right margin that FilterScroller pads every item with, so
        // slot width is tile width plus that margin.
        filterContainer.mFilterScroller.setScrollerItemFixedSize(itemWidth + ClientUiCommon.eventItemRightMargin, itemHeight);
        filterContainer.mFilterScroller.setEventScrollerDisplayType(EventScrollerItemCommon.EventScrollerItemDisplayType.FIXED_HEIGHT_CONTENT);
        // The row is tile height plus the label strip; setFilterContainerSize subtracts the strip
        // again, so the scroller gets exactly the tile height, e.g. 240 + 48 gives 288 for the row
        // and 240 for the scroller.
        filterContainer.setFilterContainerSize(LayoutParams.MATCH_PARENT, itemHeight + ClientUiCommon.filterInfoContainerHeight);
        // Sets the filter and items before the row is added; no message text and no branding are
        // passed for hub rows.
        filterContainer.configureFilterContainer(context, contentFilter, filterItems, null, null);
        mFilterContainers.addView(filterContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return filterContainer;
    }

    /**
     * A classification's row, in its place at once, filled with the events AppCache's store
     * content loader fetches for it (hidden if it has none).
     */
    private void addClassificationRow(final Context context, DmStoreClassification classification)
    {
        final ClassificationMainSectionContentFilterDescriptor contentFilter = new ClassificationMainSectionContentFilterDescriptor(classification.id);
        // The fetched classification replaces the id-only placeholder so titles and requests see
        // its full data.
        contentFilter.classification = classification;
        // Added with no items, so only its label shows until the store content arrives.
        final HubFilterContainer filterContainer = addFilterContainer(context, ClientUiMapping.getStoreClassificationTitle(classification), contentFilter, null);
        // Stored on the row before the request, so onFilterScrollerEndShown sees a fetch pending
        // and does not start another for this row.
        filterContainer.mMoreItemsListener = new AppCache.IAppCacheDataListener()
        {
            @Override
            public void onAppCacheDataAvailable(final AppCache.AppCacheData data)
            {
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Store content sits under its own key in the answer, not under the row's
                        // descriptor.
                        Object filterItems = data.items.get(AppCache.SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS);
                        filterContainer.configureFilterContainer(context, contentFilter, filterItems, null, null);
                        // A classification with no content hides its whole row, label included.
                        filterContainer.setVisibility((getFilterItemCount(filterItems) > 0) ? View.VISIBLE : View.GONE);
                        // Cleared last, after the reconfigure, so scroll callbacks triggered by it
                        // still see a fetch pending.
                        filterContainer.mMoreItemsListener = null;
                    }
                });
            }

            @Override
            public void onAppCacheDataException(Exception e)
            {
                // Not posted to the handler; the row keeps showing only its label, and clearing
                // the listener lets end-of-scroll paging ask again.
                Logger.logException(e);
                filterContainer.mMoreItemsListener = null;
            }
        };
        // Asks for the default count of items for the classification; the three null arguments
        // leave the request's other options unset.
        AppCache.getSharedInstance().getStoreContentDataAsync(classification, null, null, null, ClientUiCommon.FILTER_CONTAINER_DEFAULT_ITEM_COUNT, filterContainer.mMoreItemsListener);
    }

    /**
     * The section's rows as the configuration gives them (AppCache fetches the same list).
     */
    private static List<MainSectionContentFilterDescriptor> getContentFilters(NavigationBarView.MainSectionDescriptor mainSection)
    {
        List<MainSectionContentFilterDescriptor> contentFilters = null;
        // Unknown section types fall to default and leave the list null.
        switch (mainSection.mainSectionType)
        {
            case TV:
            case LIBRARY:
            case STORE:
                // The three fixed sections are keyed by their type, so all TV descriptors share
                // one row list.
                contentFilters = ClientUiCommon.mainSectionToContentFiltersMap.get(mainSection.mainSectionType);
                break;
            case CUSTOM_SECTION:
                // Custom sections are keyed by menuId; a descriptor of another class looks up the
                // empty string instead.
                String sectionId = (mainSection instanceof NavigationBarView.ClassificationMainSectionDescriptor) ? ((NavigationBarView.ClassificationMainSectionDescriptor) mainSection).menuId : "";
                contentFilters = ClientUiCommon.customSectionToContentFiltersMap.get(sectionId);
                break;
            case IA_SECTION:
                // IA sections are keyed by the descriptor object itself, in a guest or regular map
                // depending on the mode.
                contentFilters = AppConfig.isGuestMode() ? ClientUiCommon.guestIaSectionToContentFiltersMap.get(mainSection) : ClientUiCommon.iaSectionToContentFiltersMap.get(mainSection);
                break;
            default:
                break;
        }
        // Never returns null, so showContent can loop without a check.
        return (contentFilters != null) ? contentFilters : new ArrayList<MainSectionContentFilterDescriptor>();
    }

    /**
     * A row's items in AppCache's answer: classification rows are kept by classification id, the
     * store's root classifications under their own key, every other row by its descriptor.
     */
    private static Object getFilterItems(AppCache.AppCacheData data, MainSectionContentFilterDescriptor contentFilter)
    {
        if (contentFilter instanceof ClassificationMainSectionContentFilterDescriptor)
        {
            // Checked first: a classification row is keyed by its id whatever its filter type.
            return data.items.get(((ClassificationMainSectionContentFilterDescriptor) contentFilter).classificationId);
        }
        if (contentFilter.mainSectionContentFilterType == MainSectionContentFilterType.STORE_VOD_CLASSIFICATIONS)
        {
            // The store's root classifications are kept under a fixed string key, not under the
            // descriptor.
            return data.items.get("SCREEN_DATA_MAINHUB_FILTER_STORE_ROOT");
        }
        // All other rows are keyed by the descriptor object, so the same instance the
        // configuration holds must be used.
        return data.items.get(contentFilter);
    }

    private static int getFilterItemCount(Object filterItems)
    {
        if (filterItems instanceof DmEventList)
        {
            return ((DmEventList) filterItems).items.size();
        }
        if (filterItems instanceof DmChannelList)
        {
            return ((DmChannelList) filterItems).items.size();
        }
        if (filterItems instanceof DmStoreClassificationList)
        {
            return ((DmStoreClassificationList) filterItems).items.size();
        }
        // Null and any other type give zero, which callers treat as an empty row.
        return 0;
    }

    /**
     * The row's configured title, else the classification's, else the title of its kind.
     */
    private static String getFilterTitle(MainSectionContentFilterDescriptor contentFilter)
    {
        // Order: configured dictionary key, then the classification's own title, then a key built
        // from the filter type.
        if (!TextUtils.isEmpty(contentFilter.dictionaryId))
        {
            return ClientUiMapping.getLocalizedStringByResourceKey(contentFilter.dictionaryId);
        }
        if ((contentFilter.classification != null) && !TextUtils.isEmpty(contentFilter.classification.title))
        {
            return contentFilter.classification.title;
        }
        // E.g. a WATCHLIST row without title gets the string for DIC_MAIN_HUB_FILTER_WATCHLIST.
        return ClientUiMapping.getLocalizedStringByResourceKey("DIC_MAIN_HUB_FILTER_" + contentFilter.mainSectionContentFilterType.name());
    }

    /**
     * The grid a row's "see all" opens; null for rows without one.
     */
    static FullContentContentView.FullContentType getFullContentType(MainSectionContentFilterType filterType)
    {
        // Types without a case here, such as TV_FEATURED or CUSTOM_CONTENT_FILTER, return null and
        // get no see-all link.
        switch (filterType)
        {
            case TV_FOR_YOU: return FullContentContentView.FullContentType.TV_FOR_YOU;
            case TV_STORE_FOR_YOU: return FullContentContentView.FullContentType.TV_STORE_FOR_YOU;
            case TV_VOD_EDITOR: return FullContentContentView.FullContentType.TV_VOD_EDITOR;
            case TV_ON_AIR: return FullContentContentView.FullContentType.TV_ON_AIR;
            case TV_CHANNELS: return FullContentContentView.FullContentType.TV_CHANNELS;
            case FAVORITE_CHANNELS: return FullContentContentView.FullContentType.FAVORITE_CHANNELS;
            case RECENTLY_VIEWED_CHANNELS: return FullContentContentView.FullContentType.RECENTLY_VIEWED_CHANNELS;
            // Enum names differ between the two types here and for the movies-and-shows
            // recordings, so each case is mapped by hand.
            case CHANNELS_SWIMLANE: return FullContentContentView.FullContentType.CHANNEL_SWIMLANE;
            case LINEAR_EVENTS_SWIMLANE: return FullContentContentView.FullContentType.LINEAR_EVENT_SWIMLANE;
            case RECOMMENDATION_PREFERENCE: return FullContentContentView.FullContentType.RECOMMENDATION_PREFERENCE;
            case RECOMMENDATION_TOPLIST: return FullContentContentView.FullContentType.RECOMMENDATION_TOPLIST;
            case WATCH_AGAIN: return FullContentContentView.FullContentType.WATCH_AGAIN;
            case RECENTLY_VIEWED: return FullContentContentView.FullContentType.RECENTLY_VIEWED;
            case WATCHLIST: return FullContentContentView.FullContentType.WATCHLIST;
            case STORE_FOR_YOU: return FullContentContentView.FullContentType.STORE_FOR_YOU;
            case LIBRARY_NEXT_TO_SEE_RECORDINGS: return FullContentContentView.FullContentType.LIBRARY_NEXT_TO_SEE_RECORDINGS;
            case LIBRARY_MOVIES_AND_SHOWS_RECORDING: return FullContentContentView.FullContentType.LIBRARY_MOVIES_AND_SHOWS_RECORDINGS;
            case LIBRARY_RENTALS: return FullContentContentView.FullContentType.LIBRARY_RENTALS;
            case LIBRARY_SERIES_RECORDINGS: return FullContentContentView.FullContentType.LIBRARY_SERIES_RECORDINGS;
            case LIBRARY_RECORDINGS: return FullContentContentView.FullContentType.LIBRARY_RECORDINGS;
            case LIBRARY_BOOKINGS: return FullContentContentView.FullContentType.LIBRARY_BOOKINGS;
            default: return null;
        }
    }

    /**
     * Opens the event's action menu above the hub, as the action menu opens its own.
     */
    protected void launchActionMenu(DmChannel channel, DmEvent event)
    {
        // The action menu gets its own button set and shows the hub section's title as its back
        // title.
        NavigationBarView.NavigationBarDescriptor navigationBarDescriptor = new NavigationBarView.NavigationBarDescriptor(
                ClientUiCommon.getActionMenuNavigationButtons(mNavigationDelegate), getNavigationBackTitle());
        try
        {
            // Parameter order channel, event, bar descriptor; the channel may be null for events
            // that come without one.
            mNavigationDelegate.getNavigationStack().push(ActionMenuScreen.class, Arrays.asList(channel, event, navigationBarDescriptor));
        }
        catch (Exception e)
        {
            // A failed push is logged and the hub stays on screen.
            Logger.logException(e);
        }
    }

    /**
     * Opens the grid of a row (the FullContentScreen parameters after the bar's descriptor).
     */
    protected void launchFullContent(String title, FullContentContentView.FullContentType fullContentType, Object fullContentParameter1, Object fullContentParameter2, Object fullContentParameter3)
    {
        // The grid's bar has only a back button and the row's title.
        NavigationBarView.NavigationBarDescriptor navigationBarDescriptor = new NavigationBarView.NavigationBarDescriptor(
                new NavigationBarView.NavigationBarButtonType[]{NavigationBarView.NavigationBarButtonType.BACK}, title);
        try
        {
            // The bar descriptor comes first, then the grid type and its three parameters, any of
            // which may be null.
            mNavigationDelegate.getNavigationStack().push(FullContentScreen.class,
                    Arrays.asList(navigationBarDescriptor, fullContentType, fullContentParameter1, fullContentParameter2, fullContentParameter3));
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
    }

    /**
     * A row of the hub: the tiles of its events, channels or classifications.
     */
    private class HubFilterContainer extends FilterContainerAdapter
    {
        HubFilterContainer(Context context, String filterContainerName, NavigationBarView.MainSectionDescriptor parentMainSection)
        {
            super(context, filterContainerName, parentMainSection);
        }

        @Override
        protected Scroller.ScrollerAdapter getFilterContainerScrollerScrollerAdapter()
        {
            // The adapter is chosen by the runtime type of the row's items; anything else gives
            // null, which hides the scroller.
            if (mFilterItems instanceof DmEventList)
            {
                // Events are copied into a new list before being handed to the adapter.
                return new EventScrollerAdapterCommon.EventScrollerAdapter(new ArrayList<DmEvent>(((DmEventList) mFilterItems).items));
            }
            if (mFilterItems instanceof DmChannelList)
            {
                return new EventScrollerAdapterCommon.ChannelEventScrollerAdapter(((DmChannelList) mFilterItems).items);
            }
            if (mFilterItems instanceof DmStoreClassificationList)
            {
                return new EventScrollerAdapterCommon.StoreClassificationEventScrollerAdapter(((DmStoreClassificationList) mFilterItems).items, mBranding);
            }
            return null;
        }

        @Override
        protected boolean getFilterContainerLabelSeeAllIsShown()
        {
            // Needs both a grid to open and more items than the row shows, e.g. 25 events with
            // mMaxItemCount 20 shows the link, 20 events does not.
            return (getFullContentType(((MainSectionContentFilterDescriptor) mFilter).mainSectionContentFilterType) != null) && (getFilterItemCount(mFilterItems) > mMaxItemCount);
        }

        /**
         * An event's tile opens its action menu, a classification's tile the grid of its content.
         */
        @Override
        protected void handleFilterContainerItemClicked(View sender, Object item)
        {
            // Only event scroller items are handled; taps on any other view do nothing.
            if (!(sender instanceof EventScrollerItemCommon.EventScrollerItem))
            {
                return;
            }
            EventScrollerItemCommon.EventScrollerItem eventScrollerItem = (EventScrollerItemCommon.EventScrollerItem) sender;
            // A tile with an event always opens the action menu, even if it also carries a
            // classification tag.
            if (eventScrollerItem.getEventScrollerItemEvent() != null)
            {
                launchActionMenu(eventScrollerItem.getEventScrollerItemChannel(), eventScrollerItem.getEventScrollerItemEvent());
            }
            else if (sender.getTag() instanceof DmStoreClassification)
            {
                DmStoreClassification classification = (DmStoreClassification) sender.getTag();
                // The classification itself is the grid's first parameter.
                launchFullContent(ClientUiMapping.getStoreClassificationTitle(classification), FullContentContentView.FullContentType.STORE_CONTENT, classification, null, null);
            }
        }

        /**
         * Shown to its last tile with its full count, the row asks AppCache for more and shows
         * the longer list from where it was.
         */
        @Override
        void onFilterScrollerEndShown(final int offset)
        {
            // Returns while any fetch for this row is pending, and when the row holds fewer items
            // than it may show, since a short list means the source has no more.
            if ((mMoreItemsListener != null) || (getFilterItemCount(mFilterItems) < mMaxItemCount))
            {
                return;
            }
            // Asks for one more page, e.g. with a page of 20 and 20 items shown it requests 40.
            final int count = mMaxItemCount + ClientUiCommon.FILTER_CONTAINER_DEFAULT_ITEM_COUNT;
            mMoreItemsListener = new AppCache.IAppCacheDataListener()
            {
                @Override
                public void onAppCacheDataAvailable(final AppCache.AppCacheData data)
                {
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // The answer is read with the same key lookup as the first load, so
                            // the row's descriptor must be the one AppCache keys by.
                            Object filterItems = getFilterItems(data, (MainSectionContentFilterDescriptor) mFilter);
                            // An empty answer leaves mMaxItemCount as it was, so the next
                            // end-of-scroll asks for the same count again.
                            if (getFilterItemCount(filterItems) > 0)
                            {
                                // Raised before configureFilterContainer, which passes it to the
                                // adapter and uses it for the see-all check.
                                mMaxItemCount = count;
                                configureFilterContainer(getContext(), mFilter, filterItems, mFilterMessageText, mBranding);
                                // scrollScrollerHorizontal negates again, so this scrolls back to
                                // offset, the position the row had when its end was reached.
                                scrollScrollerHorizontal(-offset);
                            }
                            // Cleared after the scroll back, which may itself report the end; the
                            // pending listener makes that call return without a new fetch.
                            mMoreItemsListener = null;
                        }
                    });
                }

                @Override
                public void onAppCacheDataException(Exception e)
                {
                    Logger.logException(e);
                    // Called without the handler; clearing the listener lets a later scroll to the
                    // end try again.
                    mMoreItemsListener = null;
                }
            };
            // Requests the row's filter with the larger count; the null argument leaves the
            // request's other option unset.
            AppCache.getSharedInstance().getMainHubContentDataAsync((MainSectionContentFilterDescriptor) mFilter, null, count, mMoreItemsListener);
        }

        /** Held here while AppCache fetches the row's items or more of them, since AppCache holds its listeners weakly. */
        private AppCache.IAppCacheDataListener mMoreItemsListener = null;

        @Override
        protected void handleFilterContainerSeeAllClicked()
        {
            MainSectionContentFilterDescriptor contentFilter = (MainSectionContentFilterDescriptor) mFilter;
            // A null grid type, for rows getFullContentType does not map, makes the click do
            // nothing.
            FullContentContentView.FullContentType fullContentType = getFullContentType(contentFilter.mainSectionContentFilterType);
            if (fullContentType == FullContentContentView.FullContentType.RECENTLY_VIEWED)
            {
                // Recently viewed grids are given the row's source and genre rather than the
                // descriptor.
                launchFullContent(mFilterContainerName, fullContentType, contentFilter.source, contentFilter.genreId, null);
            }
            else if (fullContentType != null)
            {
                // Every other grid gets the descriptor as its second and third parameters and null
                // as its first.
                launchFullContent(mFilterContainerName, fullContentType, null, contentFilter, contentFilter);
            }
        }
    }

    /**
     * One row of filtered content: a label (the filter's name, and "see all" when the row holds
     * more than it shows) over a horizontal scroller of the filter's items. Subclasses supply the
     * label, the scroller's adapter and what a click does.
     */
    public static class FilterContainerAdapter extends RelativeLayout
    {
        /**
         * Fixed at construction; also the title the see-all grid is opened with.
         */
        protected final String mFilterContainerName;
        protected final NavigationBarView.MainSectionDescriptor mParentMainSection;
        /**
         * How many items the row shows; the event adapter is capped at it, and paging and the
         * see-all check compare against it.
         */
        protected int mMaxItemCount = ClientUiCommon.FILTER_CONTAINER_DEFAULT_ITEM_COUNT;
        /**
         * The row's descriptor, set by configureFilterContainer; subclasses cast it to their own
         * filter type.
         */
        protected Object mFilter = null;
        /**
         * Holds a DmEventList, DmChannelList, DmStoreClassificationList or null; the subclass
         * adapter and item counts switch on its type.
         */
        protected Object mFilterItems = null;
        protected String mFilterMessageText = null;
        protected BrandingUtils.BrandingDescriptor mBranding = null;
        protected EventScrollerItemCommon.EventScrollerItemBranding mEventScrollerItemBranding = null;
        protected final FilterScroller mFilterScroller;

        private final TextView mLabel;
        private final TextView mSeeAll;
        private final TextView mMessage;

        public FilterContainerAdapter(Context context, String filterContainerName, NavigationBarView.MainSectionDescriptor parentMainSection)
        {
            super(context);

            mFilterContainerName = filterContainerName;
            mParentMainSection = parentMainSection;

            mLabel = new TextView(context);
            LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ClientUiCommon.filterInfoContainerHeight);
            // The label sits at the start and the see-all link at the end of the same strip of
            // filterInfoContainerHeight.
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            labelParams.setMarginStart(ClientUiCommon.statusBarSideMargin);
            mLabel.setLayoutParams(labelParams);
            mLabel.setId(View.generateViewId());
            mLabel.setTextColor(ClientUiCommon.textColors.getColor());
            addView(mLabel);

            mSeeAll = new TextView(context);
            LayoutParams seeAllParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ClientUiCommon.filterInfoContainerHeight);
            // Shares the label's strip, aligned to the end.
            seeAllParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            seeAllParams.setMarginEnd(ClientUiCommon.statusBarSideMargin);
            mSeeAll.setLayoutParams(seeAllParams);
            mSeeAll.setTextColor(ClientUiCommon.textColors.getColor());
            mSeeAll.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SEE_ALL));
            mSeeAll.setVisibility(View.GONE);
            // Routes to the subclass hook, which does nothing in this base class.
            mSeeAll.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    handleFilterContainerSeeAllClicked();
                }
            });
            addView(mSeeAll);

            mFilterScroller = new FilterScroller(context);
            LayoutParams scrollerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The scroller and the message are both placed below the label, in the same spot;
            // configureFilterContainer shows at most one of them.
            scrollerParams.addRule(RelativeLayout.BELOW, mLabel.getId());
            mFilterScroller.setLayoutParams(scrollerParams);
            // Lets the scroller report taps and reaching its end back to this row.
            mFilterScroller.setFilterContainer(this);
            addView(mFilterScroller);

            mMessage = new TextView(context);
            LayoutParams messageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            messageParams.addRule(RelativeLayout.BELOW, mLabel.getId());
            messageParams.setMarginStart(ClientUiCommon.statusBarSideMargin);
            mMessage.setLayoutParams(messageParams);
            mMessage.setTextColor(ClientUiCommon.textColors.getColor());
            mMessage.setVisibility(View.GONE);
            addView(mMessage);
        }

        /**
         * Shows a filter's items; without items the message text (if any) shows in their place.
         */
        public void configureFilterContainer(Context context, Object filter, Object filterItems, String filterMessageText, BrandingUtils.BrandingDescriptor branding)
        {
            // Stored first because the label, see-all and adapter methods below all read these
            // fields.
            mFilter = filter;
            mFilterItems = filterItems;
            mFilterMessageText = filterMessageText;
            mBranding = branding;

            mLabel.setVisibility(getFilterContainerLabelIsShown() ? View.VISIBLE : View.GONE);
            mLabel.setText(getFilterContainerLabelTextFilterName());
            mSeeAll.setVisibility(getFilterContainerLabelSeeAllIsShown() ? View.VISIBLE : View.GONE);

            // Build the adapter after the label, so subclasses see the new items when it is made.
            boolean hasItems = configureFilterContainerScrollerScroller(context);
            mFilterScroller.setVisibility(hasItems ? View.VISIBLE : View.GONE);
            mMessage.setText(filterMessageText);
            // The message shows only when there is no adapter and the text is non-empty; null or
            // empty text leaves the row with just its label.
            mMessage.setVisibility((!hasItems && (filterMessageText != null) && !filterMessageText.isEmpty()) ? View.VISIBLE : View.GONE);
        }

        public void setFilterContainerMaxItemCount(int maxItemCount)
        {
            // Takes effect at the next configureFilterContainer, which passes it to the event
            // adapter.
            mMaxItemCount = maxItemCount;
        }

        public Object getFilterContainerFilter()
        {
            return mFilter;
        }

        public void setEventScrollerItemBranding(EventScrollerItemCommon.EventScrollerItemBranding eventScrollerItemBranding)
        {
            mEventScrollerItemBranding = eventScrollerItemBranding;
        }

        public void setFilterContainerSize(int width, int height)
        {
            // Height given is the whole row's; the label strip is taken off so the scroller gets
            // only the tile area.
            mFilterScroller.setScrollerViewSize(width, height - ClientUiCommon.filterInfoContainerHeight);
        }

        /**
         * Moves the row's content by the offset (negative moves it toward the start).
         */
        public void scrollScrollerHorizontal(int offset)
        {
            // The sign flips: scrollScrollerHorizontal(-300) moves to offset 300.
            mFilterScroller.scrollToOffset(-offset);
        }

        /**
         * Fills the scroller from the adapter; false when there is no adapter.
         */
        protected boolean configureFilterContainerScrollerScroller(Context context)
        {
            // Only event adapters are capped at mMaxItemCount; channel and classification adapters
            // show all their items.
            Scroller.ScrollerAdapter adapter = getFilterContainerScrollerScrollerAdapter();
            if (adapter instanceof EventScrollerAdapterCommon.EventScrollerAdapter)
            {
                ((EventScrollerAdapterCommon.EventScrollerAdapter) adapter).setEventScrollerAdapterMaxItemCount(mMaxItemCount);
            }
            // Set even when null, which clears the scroller's previous items.
            mFilterScroller.setScrollerAdapter(context, adapter);
            return adapter != null;
        }

        /**
         * A plain row has no adapter of its own.
         */
        protected Scroller.ScrollerAdapter getFilterContainerScrollerScrollerAdapter()
        {
            return null;
        }

        protected boolean getFilterContainerLabelIsShown()
        {
            return true;
        }

        protected String getFilterContainerLabelTextFilterName()
        {
            return mFilterContainerName;
        }

        protected boolean getFilterContainerLabelSeeAllIsShown()
        {
            // The base row offers see-all only for event lists longer than it may show.
            return (mFilterItems instanceof DmEventList) && (((DmEventList) mFilterItems).items.size() > mMaxItemCount);
        }

        protected void handleFilterContainerItemClicked(View sender, Object item)
        {
        }

        protected void handleFilterContainerSeeAllClicked()
        {
        }

        /**
         * The row's scroller, at offset, shows its last tile.
         */
        void onFilterScrollerEndShown(int offset)
        {
        }

        void onFilterScrollerItemClicked(View sender, int position)
        {
            // Defaults to the tapped view itself; only an in-range position in an event list is
            // replaced by its event.
            Object item = sender;
            // The range check keeps a position beyond the list, e.g. 5 in a list of 3, from
            // indexing past its end.
            if ((mFilterItems instanceof DmEventList) && (position < ((DmEventList) mFilterItems).items.size()))
            {
                item = ((DmEventList) mFilterItems).items.get(position);
            }
            handleFilterContainerItemClicked(sender, item);
        }
    }

    /**
     * The horizontal scroller of a filter row: its tiles are made as they scroll into view.
     */
    public static class FilterScroller extends EventScrollerCommon.EventScroller
    {
        /**
         * Null until setFilterContainer; taps and end reports are dropped while it is null.
         */
        private FilterContainerAdapter mFilterContainer = null;
        private int mViewWidth = 0;
        private int mViewHeight = 0;

        public FilterScroller(Context context)
        {
            super(context);

            // Each item gets a right padding equal to the margin included in the row's fixed tile
            // width.
            setScrollerItemPadding(0, 0, ClientUiCommon.eventItemRightMargin, 0);
            setScrollerClickListener(new Scroller.ItemClickListener()
            {
                @Override
                public void onScrollerItemClick(ScrollerView scroller, Scroller.ScrollerItem item, int pos)
                {
                    // Tapped items are passed on as views, which onFilterScrollerItemClicked uses
                    // as the default item and click sender.
                    if (mFilterContainer != null)
                    {
                        mFilterContainer.onFilterScrollerItemClicked((View) item, pos);
                    }
                }
            });
        }

        void setFilterContainer(FilterContainerAdapter filterContainer)
        {
            mFilterContainer = filterContainer;
        }

        void setScrollerViewSize(int width, int height)
        {
            // Zero in either means no size was set, and onMeasure falls back for that side.
            mViewWidth = width;
            mViewHeight = height;
            requestLayout();
        }

        void setScrollerAdapter(Context context, Scroller.ScrollerAdapter adapter)
        {
            setScrollerAdapter(adapter);
        }

        /**
         * Shows the row's content from offset (pixels from its start).
         */
        void scrollToOffset(int offset)
        {
            // Turns an absolute offset into the delta scrollItems takes, e.g. at 200 going to 500
            // scrolls by 300.
            scrollItems(offset - mScrollOffset);
        }

        /**
         * A scroll that shows the last tile tells the row.
         */
        @Override
        protected int scrollItems(int delta)
        {
            // The base scroll runs first so mScrollOffset is already updated when the end is
            // checked.
            int scrolled = super.scrollItems(delta);
            // The end is shown when content end is within offset plus visible length, e.g. end
            // 1000, offset 600, length 400 gives 1000 <= 1000; it fires on every scroll while the
            // end is visible, so the row must guard against repeat fetches.
            if ((mFilterContainer != null) && (mContentEnd <= mScrollOffset + getScrollerLength()))
            {
                mFilterContainer.onFilterScrollerEndShown(mScrollOffset);
            }
            return scrolled;
        }

        /**
         * As high as its tiles (or the size set), as wide as it is let.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            // A fixed tile height wins over the size set by setScrollerViewSize.
            int height = (mItemFixedHeight > 0) ? mItemFixedHeight : mViewHeight;
            int width = (mViewWidth > 0) ? mViewWidth : getSuggestedMinimumWidth();
            // getDefaultSize takes the parent's width when the spec is exact or at-most, while
            // resolveSize keeps the height no larger than an at-most limit.
            setMeasuredDimension(getDefaultSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }
    }
}
