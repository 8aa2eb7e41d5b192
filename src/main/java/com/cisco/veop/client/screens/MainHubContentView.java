package com.cisco.veop.client.screens;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.utils.BrandingUtils;
import com.cisco.veop.client.widgets.EventScrollerAdapterCommon;
import com.cisco.veop.client.widgets.EventScrollerItemCommon;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_ui.gesture.Scroller;

import il.co.stingtv.R;

/**
 * The main hub's content. Skeleton: only the nested types and members ClientUiCommon reads; the
 * hub issue fills in the view.
 */
public class MainHubContentView extends FrameLayout
{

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
        CUSTOM_CONTENT_FILTER
    }

    /**
     * One row (content filter) of a hub section.
     */
    public static class MainSectionContentFilterDescriptor
    {
        public enum DisplayType
        {
            SWIMLANE,
            HERO_BANNER,
            GENRE
        }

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
        public int offset;
        public DmStoreClassification classification;
        public AppServerApi.SortOrder sortingType;
        public boolean isSortOptionHidden;
        public boolean isBlurBackground;

        public MainSectionContentFilterDescriptor(MainSectionContentFilterType type)
        {
            this.type = type;
            this.mainSectionContentFilterType = type;
        }
    }

    /**
     * A row showing the sub-classifications of a store classification, known by its id.
     */
    public static class ClassificationMainSectionContentFilterDescriptor extends MainSectionContentFilterDescriptor
    {
        public final String classificationId;

        public ClassificationMainSectionContentFilterDescriptor(String classificationId)
        {
            super(MainSectionContentFilterType.CUSTOM_CONTENT_FILTER);
            this.classificationId = classificationId;
            this.classification = new DmStoreClassification();
            this.classification.id = classificationId;
        }

        /**
         * expand (the configuration's "expand"): the row shows the classification's children, so
         * only then is it fetched as a non-leaf.
         */
        public ClassificationMainSectionContentFilterDescriptor(String classificationId, boolean expand, boolean isEnabled)
        {
            this(classificationId);
            this.classification.isLeaf = !expand;
        }
    }

    public MainHubContentView(Context context)
    {
        super(context);
    }

    public String getNavigationBackTitle()
    {
        return "";
    }

    /**
     * One row of filtered content: a label (the filter's name, and "see all" when the row holds
     * more than it shows) over a horizontal scroller of the filter's items. Subclasses supply the
     * label, the scroller's adapter and what a click does.
     */
    public static class FilterContainerAdapter extends RelativeLayout
    {
        protected final String mFilterContainerName;
        protected final NavigationBarView.MainSectionDescriptor mParentMainSection;
        protected int mMaxItemCount = ClientUiCommon.FILTER_CONTAINER_DEFAULT_ITEM_COUNT;
        protected Object mFilter = null;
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
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            labelParams.setMarginStart(ClientUiCommon.statusBarSideMargin);
            mLabel.setLayoutParams(labelParams);
            mLabel.setId(View.generateViewId());
            mLabel.setTextColor(ClientUiCommon.textColors.getColor());
            addView(mLabel);

            mSeeAll = new TextView(context);
            LayoutParams seeAllParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ClientUiCommon.filterInfoContainerHeight);
            seeAllParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            seeAllParams.setMarginEnd(ClientUiCommon.statusBarSideMargin);
            mSeeAll.setLayoutParams(seeAllParams);
            mSeeAll.setTextColor(ClientUiCommon.textColors.getColor());
            mSeeAll.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SEE_ALL));
            mSeeAll.setVisibility(View.GONE);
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
            scrollerParams.addRule(RelativeLayout.BELOW, mLabel.getId());
            mFilterScroller.setLayoutParams(scrollerParams);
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
            mFilter = filter;
            mFilterItems = filterItems;
            mFilterMessageText = filterMessageText;
            mBranding = branding;

            mLabel.setVisibility(getFilterContainerLabelIsShown() ? View.VISIBLE : View.GONE);
            mLabel.setText(getFilterContainerLabelTextFilterName());
            mSeeAll.setVisibility(getFilterContainerLabelSeeAllIsShown() ? View.VISIBLE : View.GONE);

            boolean hasItems = configureFilterContainerScrollerScroller(context);
            mFilterScroller.setVisibility(hasItems ? View.VISIBLE : View.GONE);
            mMessage.setText(filterMessageText);
            mMessage.setVisibility((!hasItems && (filterMessageText != null) && !filterMessageText.isEmpty()) ? View.VISIBLE : View.GONE);
        }

        public void setFilterContainerMaxItemCount(int maxItemCount)
        {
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
            mFilterScroller.setScrollerViewSize(width, height - ClientUiCommon.filterInfoContainerHeight);
        }

        /**
         * Moves the row's content by the offset (negative moves it toward the start).
         */
        public void scrollScrollerHorizontal(int offset)
        {
            mFilterScroller.scrollTo(-offset, 0);
        }

        /**
         * Fills the scroller from the adapter; false when there is no adapter.
         */
        protected boolean configureFilterContainerScrollerScroller(Context context)
        {
            Scroller.ScrollerAdapter adapter = getFilterContainerScrollerScrollerAdapter();
            if (adapter instanceof EventScrollerAdapterCommon.EventScrollerAdapter)
            {
                ((EventScrollerAdapterCommon.EventScrollerAdapter) adapter).setEventScrollerAdapterMaxItemCount(mMaxItemCount);
            }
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
            return (mFilterItems instanceof DmEventList) && (((DmEventList) mFilterItems).items.size() > mMaxItemCount);
        }

        protected void handleFilterContainerItemClicked(View sender, Object item)
        {
        }

        protected void handleFilterContainerSeeAllClicked()
        {
        }

        void onFilterScrollerItemClicked(View sender, int position)
        {
            Object item = sender;
            if ((mFilterItems instanceof DmEventList) && (position < ((DmEventList) mFilterItems).items.size()))
            {
                item = ((DmEventList) mFilterItems).items.get(position);
            }
            handleFilterContainerItemClicked(sender, item);
        }
    }

    /**
     * The horizontal scroller of a filter row: it lays out, side by side, the items its adapter
     * gives for positions 0, 1, ...
     */
    public static class FilterScroller extends HorizontalScrollView
    {
        private final LinearLayout mItemContainer;
        private FilterContainerAdapter mFilterContainer = null;
        private EventScrollerItemCommon.EventScrollerItemDisplayType mDisplayType = EventScrollerItemCommon.EventScrollerItemDisplayType.NONE;
        private int mItemFixedWidth = 0;
        private int mItemFixedHeight = 0;
        private int mViewWidth = 0;
        private int mViewHeight = 0;

        public FilterScroller(Context context)
        {
            super(context);

            setHorizontalScrollBarEnabled(false);
            setOverScrollMode(View.OVER_SCROLL_NEVER);
            mItemContainer = new LinearLayout(context);
            mItemContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(mItemContainer);
        }

        void setFilterContainer(FilterContainerAdapter filterContainer)
        {
            mFilterContainer = filterContainer;
        }

        public void setScrollerItemFixedSize(int fixedWidth, int fixedHeight)
        {
            mItemFixedWidth = fixedWidth;
            mItemFixedHeight = fixedHeight;
        }

        public void setEventScrollerDisplayType(EventScrollerItemCommon.EventScrollerItemDisplayType displayType)
        {
            mDisplayType = displayType;
        }

        void setScrollerViewSize(int width, int height)
        {
            mViewWidth = width;
            mViewHeight = height;
        }

        void setScrollerAdapter(Context context, Scroller.ScrollerAdapter adapter)
        {
            mItemContainer.removeAllViews();
            if (adapter == null)
            {
                return;
            }
            adapter.internal_setScrollerParams(true, false);
            adapter.internal_setScrollerViewSize(mViewWidth, mViewHeight);
            adapter.internal_setScrollerItemFixedSize(mItemFixedWidth, mItemFixedHeight);
            adapter.internal_setScrollerItemPadding(0, 0, ClientUiCommon.eventItemRightMargin, 0);
            if (adapter instanceof EventScrollerAdapterCommon.IEventScrollerAdapter)
            {
                ((EventScrollerAdapterCommon.IEventScrollerAdapter) adapter).internal_setEventScrollerDisplayType(mDisplayType);
            }

            // An event adapter knows its count; any other adapter is asked until it has no item
            int itemCount = (adapter instanceof EventScrollerAdapterCommon.EventScrollerAdapter) ? ((EventScrollerAdapterCommon.EventScrollerAdapter) adapter).getItemCount() : Integer.MAX_VALUE;
            for (int position = 0; position < itemCount; position++)
            {
                Scroller.ScrollerItem item = adapter.getScrollerItem(context, null, position);
                if (item == null)
                {
                    break;
                }
                final View itemView = (View) item;
                final int itemPosition = position;
                itemView.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (mFilterContainer != null)
                        {
                            mFilterContainer.onFilterScrollerItemClicked(itemView, itemPosition);
                        }
                    }
                });
                mItemContainer.addView(itemView, new LinearLayout.LayoutParams(item.getScrollerItemWidth(), item.getScrollerItemHeight()));
            }
        }
    }
}
