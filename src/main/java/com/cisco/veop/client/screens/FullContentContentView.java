/*
 * Shows one kind of content as a grid of fixed-size tiles under a top navigation bar. loadContent
 * asks AppCache for the first page. handleContent, run on the view's handler, picks an adapter by
 * the kind of list returned or shows the no-content message. For event lists the server holds more
 * of, the adapter requests further pages through mPrefetchDelegate; the replies come back through
 * a PrefetchDataListener, using the same three content parameters. Tile clicks go to
 * handleItemClicked, which pushes an action menu or another grid.
 */
package com.cisco.veop.client.screens;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.EventScrollerAdapterCommon;
import com.cisco.veop.client.widgets.EventScrollerItemCommon;
import com.cisco.veop.client.widgets.FullContentScrollerAdapterCommon;
import com.cisco.veop.client.widgets.FullContentScrollerCommon;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.dm.DmStoreClassificationList;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.gesture.Scroller;
import com.cisco.veop.sf_ui.gesture.ScrollerView;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import java.util.Arrays;

import il.co.stingtv.R;

/**
 * The "see all" grid of one content kind: the navigation bar with its back title over rows of
 * tiles, filled from AppCache's full-content data and fetching further pages as the grid nears
 * its end. A tile opens its event's action menu.
 */
public class FullContentContentView extends ClientContentView
{
    /**
     * Passed as is to AppCache, which picks what to load from it; this view itself only names
     * STORE_CONTENT, for a classification's grid.
     */
    public enum FullContentType
    {
        RECOMMENDATION_PREFERENCE,
        RECOMMENDATION_TOPLIST,
        WATCH_AGAIN,
        WATCHLIST,
        RECENTLY_VIEWED,
        RECENTLY_VIEWED_CHANNELS,
        FAVORITE_CHANNELS,
        STORE,
        STORE_CONTENT,
        STORE_CONTENT_SERIES_UNCOLLAPSED,
        STORE_FOR_YOU,
        STORE_CLASSIFICATIONS,
        TV_VOD_EDITOR,
        TV_STORE_FOR_YOU,
        TV_FOR_YOU,
        TV_ON_AIR,
        TV_CHANNELS,
        TV_CATCHUP_CHANNELS,
        TV_CATCHUP_CHANNEL_EVENTS,
        TV_CHANNEL_CURRENT_EVENTS,
        TV_CHANNEL_EVENTS,
        LINEAR_EVENT_SWIMLANE,
        CHANNEL_SWIMLANE,
        SEARCH,
        CATCHUP,
        LIBRARY,
        LIBRARY_RECORDINGS,
        LIBRARY_NEXT_TO_SEE_RECORDINGS,
        LIBRARY_MOVIES_AND_SHOWS_RECORDINGS,
        LIBRARY_SERIES_RECORDINGS,
        LIBRARY_SEASON_RECORDINGS_UNCOLLAPSED,
        LIBRARY_MANAGE_RECORDINGS_RECORDINGS,
        LIBRARY_MANAGE_RECORDINGS_BOOKINGS,
        LIBRARY_BOOKINGS,
        LIBRARY_RENTALS,
        LIBRARY_MY_DOWNLOADS
    }

    /** Items asked for per page, and how near the loaded end a further page is asked for. */
    private static final int FULL_CONTENT_PAGE_SIZE = 21;
    private static final int FULL_CONTENT_PREFETCH_MARGIN = 6;

    private final NavigationBarView.NavigationBarDescriptor mNavigationBarDescriptor;
    private final FullContentType mFullContentType;
    /**
     * Opaque to this view: passed unchanged to every AppCache request, so the first page and each
     * later page ask for the same content.
     */
    private final Object mFullContentParameter1;
    private final Object mFullContentParameter2;
    private final Object mFullContentParameter3;
    private final FullContentScrollerCommon.FullContentScroller mScroller;
    private final TextView mNoContentMessage;

    public FullContentContentView(Context context, NavigationStack.NavigationDelegate navigationDelegate, NavigationBarView.NavigationBarDescriptor navigationBarDescriptor,
            FullContentType fullContentType, Object fullContentParameter1, Object fullContentParameter2, Object fullContentParameter3)
    {
        super(context, navigationDelegate);

        mNavigationBarDescriptor = navigationBarDescriptor;
        mFullContentType = fullContentType;
        mFullContentParameter1 = fullContentParameter1;
        mFullContentParameter2 = fullContentParameter2;
        mFullContentParameter3 = fullContentParameter3;

        addNavigationBarTop(context, true);
        // The container needs an id so that the scroller's BELOW rule further down can name it.
        navigationBarTopContainer.setId(View.generateViewId());
        if (mNavigationBarDescriptor != null)
        {
            mNavigationBarTop.setNavigationBarContentsButtons(false, mNavigationBarDescriptor);
        }
        else
        {
            mNavigationBarTop.setNavigationBarContentsButtons(false, NavigationBarView.NavigationBarButtonType.BACK);
        }

        mScroller = new FullContentScrollerCommon.FullContentScroller(context);
        // A configured size of 0 or less falls back to 160 by 120 dip.
        int itemWidth = (ClientUiCommon.eventItemWidthFullContent > 0) ? ClientUiCommon.eventItemWidthFullContent : ClientUiCommon.convertDipToPixels(160);
        int itemHeight = (ClientUiCommon.eventItemHeightFullContent > 0) ? ClientUiCommon.eventItemHeightFullContent : ClientUiCommon.convertDipToPixels(120);
        // Each row is a tile's height plus the right margin, so rows are spaced like tiles: tiles
        // 300 px high with a 20 px margin make 320 px rows.
        mScroller.setScrollerItemFixedSize(0, itemHeight + ClientUiCommon.eventItemRightMargin);
        mScroller.setScrollerSubItemsFixedSize(itemWidth, itemHeight);
        mScroller.setScrollerSubItemsPadding(0, 0, ClientUiCommon.eventItemRightMargin, 0);
        mScroller.setScrollerSubItemsClickListener(new Scroller.ItemClickListener()
        {
            @Override
            public void onScrollerItemClick(ScrollerView scroller, Scroller.ScrollerItem item, int pos)
            {
                // Every tile click lands here; handleItemClicked ignores views that are not event
                // tiles.
                handleItemClicked((View) item);
            }
        });
        LayoutParams scrollerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollerParams.addRule(RelativeLayout.BELOW, navigationBarTopContainer.getId());
        scrollerParams.setMarginStart(ClientUiCommon.statusBarSideMargin);
        addView(mScroller, scrollerParams);

        mNoContentMessage = new TextView(context);
        mNoContentMessage.setTextColor(ClientUiCommon.textColors.getColor());
        mNoContentMessage.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_MAIN_HUB_NO_CONTENT));
        // Hidden until an error or an empty result arrives.
        mNoContentMessage.setVisibility(View.GONE);
        LayoutParams messageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mNoContentMessage, messageParams);
    }

    public String getNavigationBackTitle()
    {
        return (mNavigationBarDescriptor != null) ? mNavigationBarDescriptor.backTitle : "";
    }

    @Override
    protected void loadContent(Context context)
    {
        // When mLoadContent is false, no request is sent and the grid stays as it is.
        if (!mLoadContent)
        {
            return;
        }
        super.loadContent(context);

        // The first page is 21 items with no anchor; the prefetch delegate passes an anchor in the
        // same argument position for later pages.
        AppCache.getSharedInstance().getFullContentDataAsync(mFullContentType, mFullContentParameter1, mFullContentParameter2, mFullContentParameter3, null, null,
                FULL_CONTENT_PAGE_SIZE, null, mAppCacheDataListener);
    }

    @Override
    protected void handleContent(final AppCache.AppCacheData data, final Exception error)
    {
        // AppCache may call back on another thread; posting moves the view changes onto mHandler's
        // thread.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (error != null)
                {
                    Logger.logException(error);
                    mNoContentMessage.setVisibility(View.VISIBLE);
                    // On an error the previous adapter stays in place under the message.
                    return;
                }
                Scroller.ScrollerAdapter adapter = createScrollerAdapter(data.items.get(AppCache.SCREEN_DATA_FULL_CONTENT_ITEMS));
                // A null adapter both shows the message and clears the grid's earlier tiles.
                mNoContentMessage.setVisibility((adapter == null) ? View.VISIBLE : View.GONE);
                mScroller.setScrollerAdapter(adapter);
            }
        });
    }

    /**
     * The grid's adapter for the items AppCache gave; a list the server holds more of fetches its
     * further pages as the grid nears its end.
     */
    private Scroller.ScrollerAdapter createScrollerAdapter(Object items)
    {
        // An empty list counts as no content, just like a list of an unknown kind.
        if ((items instanceof DmEventList) && !((DmEventList) items).items.isEmpty())
        {
            DmEventList eventList = (DmEventList) items;
            // A server total above the loaded count means more pages exist. A total of 50 with 21
            // loaded gives the prefetching adapter, with 6 as its margin and 21 as its page size;
            // 21 of 21 gives the plain adapter.
            if (eventList.total > eventList.items.size())
            {
                return new FullContentScrollerAdapterCommon.PrefetchEventFullContentScrollerAdapter(eventList, mPrefetchDelegate, FULL_CONTENT_PREFETCH_MARGIN, FULL_CONTENT_PAGE_SIZE);
            }
            return new FullContentScrollerAdapterCommon.EventFullContentScrollerAdapter(eventList.items);
        }
        if ((items instanceof DmChannelList) && !((DmChannelList) items).items.isEmpty())
        {
            // Channel and classification lists are shown as returned and are never paged.
            return new FullContentScrollerAdapterCommon.ChannelEventFullContentScrollerAdapter(((DmChannelList) items).items);
        }
        if ((items instanceof DmStoreClassificationList) && !((DmStoreClassificationList) items).items.isEmpty())
        {
            return new FullContentScrollerAdapterCommon.StoreClassificationEventFullContentScrollerAdapter(((DmStoreClassificationList) items).items);
        }
        return null;
    }

    /**
     * Fetches the page after (or before) the anchor event, the same content kind as the first.
     */
    private final EventScrollerAdapterCommon.IPrefetchDelegate mPrefetchDelegate = new EventScrollerAdapterCommon.IPrefetchDelegate()
    {
        @Override
        public void prefetchData(final boolean isMandatory, final Object metaData, final int scrollerPaddingSize, final EventScrollerAdapterCommon.IPrefetchListener listener)
        {
            // Uses the same type and parameters as the first page, with the adapter's anchor and
            // its count as the page size. The listener keeps isMandatory, the anchor and the
            // count, and hands them back unchanged with the result.
            AppCache.getSharedInstance().getFullContentDataAsync(mFullContentType, mFullContentParameter1, mFullContentParameter2, mFullContentParameter3, null, metaData,
                    scrollerPaddingSize, null, new PrefetchDataListener(listener, isMandatory, metaData, scrollerPaddingSize));
        }

        @Override
        public void prefetchDone(boolean isMandatory, Object metaData, int scrollerPaddingSize)
        {
            // Lets the scroller take in the items the adapter has just added.
            mScroller.onScrollerItemsAdded();
        }
    };

    /**
     * Hands a page AppCache gave to the adapter's listener. Held by the view, since AppCache holds
     * its listeners weakly.
     */
    private class PrefetchDataListener implements AppCache.IAppCacheDataListener
    {
        private final EventScrollerAdapterCommon.IPrefetchListener mListener;
        private final boolean mNext;
        private final Object mAnchor;
        private final int mCount;

        PrefetchDataListener(EventScrollerAdapterCommon.IPrefetchListener listener, boolean next, Object anchor, int count)
        {
            mListener = listener;
            mNext = next;
            mAnchor = anchor;
            mCount = count;
            // Each new listener replaces the one held, so the view keeps only the latest
            // prefetch's listener.
            mPrefetchDataListener = this;
        }

        @Override
        public void onAppCacheDataAvailable(AppCache.AppCacheData data)
        {
            // Read under the same key as the first page, so a prefetched page is the same list
            // type as the first.
            mListener.onPrefetchSuccess(data.items.get(AppCache.SCREEN_DATA_FULL_CONTENT_ITEMS), mNext, mAnchor, mCount);
        }

        @Override
        public void onAppCacheDataException(Exception e)
        {
            mListener.onPrefetchFail(e, mNext, mAnchor, mCount);
        }
    }

    private PrefetchDataListener mPrefetchDataListener = null;

    /**
     * An event's tile opens its action menu, a classification's tile the grid of its content.
     */
    private void handleItemClicked(View sender)
    {
        // Classification tiles are event tiles too, with no event and the classification in their
        // tag.
        if (!(sender instanceof EventScrollerItemCommon.EventScrollerItem))
        {
            return;
        }
        EventScrollerItemCommon.EventScrollerItem eventScrollerItem = (EventScrollerItemCommon.EventScrollerItem) sender;
        NavigationStack navigationStack = getNavigationStack();
        try
        {
            // A tile with an event opens the action menu, even if its tag also holds a
            // classification.
            if (eventScrollerItem.getEventScrollerItemEvent() != null)
            {
                // The action menu's bar gets this grid's back title, which is an empty string when
                // the grid had no descriptor.
                NavigationBarView.NavigationBarDescriptor navigationBarDescriptor = new NavigationBarView.NavigationBarDescriptor(
                        ClientUiCommon.getActionMenuNavigationButtons(mNavigationDelegate), getNavigationBackTitle());
                // Only three parameters; ActionMenuScreen reads the remaining positions as null.
                navigationStack.push(ActionMenuScreen.class, Arrays.asList(eventScrollerItem.getEventScrollerItemChannel(), eventScrollerItem.getEventScrollerItemEvent(), navigationBarDescriptor));
            }
            else if (sender.getTag() instanceof DmStoreClassification)
            {
                DmStoreClassification classification = (DmStoreClassification) sender.getTag();
                NavigationBarView.NavigationBarDescriptor navigationBarDescriptor = new NavigationBarView.NavigationBarDescriptor(
                        new NavigationBarView.NavigationBarButtonType[]{NavigationBarView.NavigationBarButtonType.BACK}, ClientUiMapping.getStoreClassificationTitle(classification));
                // The new grid gets the classification as its first content parameter and nulls
                // for the other two. Arrays.asList keeps the nulls, so FullContentScreen's
                // positions line up.
                navigationStack.push(FullContentScreen.class, Arrays.asList(navigationBarDescriptor, FullContentType.STORE_CONTENT, classification, null, null));
            }
        }
        catch (Exception e)
        {
            // A failed push is only logged; the grid stays as it is.
            Logger.logException(e);
        }
    }
}
