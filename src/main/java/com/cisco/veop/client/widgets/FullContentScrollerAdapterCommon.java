/*
 * Lays out a flat list of sub items as rows, where each row is a SubScroller holding as many sub
 * items as fit its fixed width. doGetScrollerItem first packs a row's sub items with
 * getScrollerSubItems, then sets up a recycled or new SubScroller and gives it a per-row adapter
 * made by a subclass. Each row's first item index is read from the previous row's entry in
 * mItemsCountSummary, so a row is placed correctly only after its predecessor has been packed; a
 * missing entry reads as 0. Subclasses supply the data: a flat event list, channels, store
 * classifications, or a paged DmEventList that asks a delegate for more data when reads come near
 * its end. Event updates replace the item in the backing list and are passed on to every created
 * SubScroller that is an EventScroller.
 */
package com.cisco.veop.client.widgets;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.gesture.Scroller;
import com.cisco.veop.sf_ui.gesture.ScrollerAdapters;
import com.cisco.veop.sf_ui.gesture.SubScroller;

import java.util.ArrayList;
import java.util.List;

public class FullContentScrollerAdapterCommon
{   
    public static abstract class FullContentScrollerAdapter extends ScrollerAdapters.BaseScrollerAdapter implements FullContentScrollerCommon.IFullContentScrollerAdapter
    {
        /**
         * Static, so these scratch arrays are shared by every instance of every subclass; their
         * values hold only until the next call that fills them.
         */
        private static final int[] mTmpSize = new int[] {0, 0};
        /**
         * Width of the sub items packed into the current row, written by getScrollerSubItems and
         * read back in doGetScrollerItem.
         */
        private static final int[] mTmpSubScrollerWidth = new int[] {0};

        protected boolean mSubItemsIsCentered = false;
        protected int mItemWidthMargin = 0; 
        /**
         * Set through internal_setScrollerSubItemsFixedSize, applied to each SubScroller, and used
         * by the event adapters as the width of every sub item.
         */
        protected int mSubItemsFixedWidth = 0;
        protected int mSubItemsFixedHeight = 0;
        /**
         * The left and right sub item padding is added to each sub item's width when a row is
         * packed.
         */
        protected int mSubItemsPaddingLeft = 0;
        protected int mSubItemsPaddingTop = 0;
        protected int mSubItemsPaddingRight = 0;
        protected int mSubItemsPaddingBottom = 0;
        protected Scroller.ItemClickListener mSubItemsClickListener = null;

        /**
         * Maps a row to the cumulative number of sub items in rows 0 to that row, so the entry for
         * row - 1 is the first item index of the row. Rows holding 3, 4 and 2 items give 0→3, 1→7,
         * 2→9, and row 2 starts at index 7.
         */
        protected final SparseIntArray mItemsCountSummary = new SparseIntArray();
        /**
         * Entries are only added, never removed, so finish and updateEvent reach every SubScroller
         * ever created, including recycled ones.
         */
        protected final List<SubScroller> mSubScrollers = new ArrayList<SubScroller>();

        @Deprecated
        public void setFullScrollerItemWidthMargin(int margin)
        {
            mItemWidthMargin = margin;
        }

        @Deprecated
        public int getFullScrollerItemWidthMargin()
        {
            return mItemWidthMargin;
        }

        /**
         * Finishes the adapter of each created SubScroller and skips those that have none.
         */
        public void finish()
        {
            for (SubScroller subScroller : mSubScrollers)
            {
                Scroller.ScrollerAdapter adapter = subScroller.getScrollerAdapter();
                if (adapter != null)
                {
                    adapter.finish();
                }
            }
        }

        /**
         * Returns the sub item at a flat index, or null past the end; null stops the packing of
         * the current row.
         */
        protected abstract Object getScrollerSubItem(int row, int column, int index);
        protected abstract Scroller.ScrollerAdapter createScrollerItemAdapter(int row, int column, List<Object> subItems);
        /**
         * Width of one sub item without padding; the row's height is passed so subclasses can
         * scale by it.
         */
        protected abstract int getScrollerSubItemWidth(Object subItem, int subItemHeight);

        @Override
        protected Scroller.ScrollerItem doGetScrollerItem(Context context, Scroller.ScrollerItem recycleScrollerItem, int row, int column)
        {
            // Sub items are gathered first, so a row with nothing to show returns null before any
            // view is created or recycled.
            List<Object> items = new ArrayList<Object>();
            if (getScrollerSubItems(row, column,items, mTmpSubScrollerWidth ) == false)
            {
                return null;
            }

            Scroller.ScrollerItem scrollerItem = recycleScrollerItem;
            if (scrollerItem == null)
            {
                scrollerItem = createScrollerItem(context, row, column);
                if (scrollerItem == null)
                {
                    return null;
                }
            }

            getScrollerItemSize(row, column, mTmpSize);

            View view = (View)scrollerItem;
            // Horizontal scrollers pad only the sides and vertical ones only the top and bottom.
            if (mIsHorizontal)
            {
                view.setPaddingRelative(mPaddingLeft, 0, mPaddingRight, 0);
            }
            else
            {
                view.setPaddingRelative(0, mPaddingTop, 0, mPaddingBottom);
            }
            // The first item of the first row gets the extra top margin from ClientUiCommon and no
            // side padding, replacing the padding set just above.
            if (column == 0 && row == 0)
            {
                view.setPaddingRelative(0, mPaddingTop + ClientUiCommon.fullContentTopMargin, 0, mPaddingBottom);
            }

            // The item is reset before its id and size are set and configured before its sub items
            // are given, so the new sub adapter is attached to a SubScroller that already has its
            // click listener, fixed size and padding.
            scrollerItem.resetScrollerItem();
            scrollerItem.setScrollerItemId(getScrollerItemId(column));
            scrollerItem.setScrollerItemSize(mTmpSize[0], mTmpSize[1]);

            configureScrollerItem(context, scrollerItem, row, column);

            // A new sub adapter is created on each call, also for a recycled item.
            setScrollerItemSubItems(scrollerItem, row, column, items, mTmpSubScrollerWidth[0]);

            view.invalidate();

            return scrollerItem;
        }

        @Override
        protected void getScrollerItemSize(int row, int column, int[] size)
        {
            // Every row has the same fixed size; row and column are ignored here.
            size[0] = mFixedWidth;
            size[1] = mFixedHeight;
        }

        @Override
        protected void configureScrollerItem(Context context, Scroller.ScrollerItem scrollerItem, int row, int column)
        {
            // Each scroller item must be a SubScroller, since it is cast without a check.
            SubScroller subScroller = (SubScroller)scrollerItem;
            subScroller.setScrollerClickListener(mSubItemsClickListener);
            subScroller.setScrollerItemFixedSize(mSubItemsFixedWidth, mSubItemsFixedHeight);
            subScroller.setScrollerItemPadding(mSubItemsPaddingLeft, mSubItemsPaddingTop, mSubItemsPaddingRight, mSubItemsPaddingBottom);
        }

        protected boolean getScrollerSubItems(int row, int column, List<Object> items, int[] subScrollerWidth)
        {
            if (row < 0)
            {
                return false;
            }

            // Row 0 starts at item 0; later rows start right after the items counted up to the
            // previous row.
            int index = (row == 0 ? 0 : mItemsCountSummary.get(row - 1, 0));

            // Row is passed as both row and column; in this class the size does not depend on
            // either.
            getScrollerItemSize(row, row, mTmpSize);//Note: ItemIndex = row
            int viewWidth = mTmpSize[0];
            int viewHeight = mTmpSize[1];

            int itemWidth = 0;
            int itemsCount = 0;
            // Packing example: a 1000 wide row, sub items 200 wide with 10 padding per side take
            // 220 each; items end at 220, 440, 660 and 880, the fifth would reach 1100 and is left
            // for the next row, giving 4 items and width 880.
            for (; itemWidth < viewWidth; ++itemsCount)
            {
                Object item = getScrollerSubItem(row, column, index + itemsCount);
                if (item == null)
                {
                    break;
                }

                int width = getScrollerSubItemWidth(item, viewHeight) + (mSubItemsPaddingLeft + mSubItemsPaddingRight);

                // If even the first item is wider than the row, nothing is added, the width stays
                // 0 and the row is reported as empty.
                if (itemWidth + width > viewWidth)
                {
                    break;
                }
                items.add(item);

                itemWidth += width;
            }
            subScrollerWidth[0] = itemWidth;

            // The summary is updated even for an empty row, so the next row still finds an entry
            // for this one.
            updateItemsCountSummary(row, items.size(), itemWidth);

            // A row counts as present only if its packed width is above zero.
            return (subScrollerWidth[0] == 0 ? false : true);
        }

        protected void setScrollerItemSubItems(Scroller.ScrollerItem scrollerItem, int row, int column, List<Object> items, int subScrollerWidth)
        {
            ((SubScroller)scrollerItem).setScrollerAdapter(createScrollerItemAdapter(row, column, items));
        }

        @Override 
        protected int getFixedScrollerItemIndex(int itemIndex)
        {
            // Item indexes map one to one onto rows here; shouldGetScrollerItem in the prefetch
            // adapter passes indexes through this before looking up the summary.
            return itemIndex;
        }

        protected void updateItemsCountSummary(int itemIndex, int itemCount, int itemsWidth)
        {
            // Each entry adds this row's count to the previous row's total, treating a missing
            // previous entry as 0.
            if (itemIndex == 0)
            {
                mItemsCountSummary.put(itemIndex, itemCount);
            }
            else
            {
                mItemsCountSummary.put(itemIndex, itemCount + mItemsCountSummary.get(itemIndex - 1, 0));
            }
        }

        /* IFullContentScrollerAdapter implementation ==>*/
        @Override
        public void internal_setScrollerSubItemsFixedSize(int fixedWidth, int fixedHeight)
        {
            // Stored only; the values reach SubScrollers when each row is next set up in
            // configureScrollerItem.
            mSubItemsFixedWidth = fixedWidth;
            mSubItemsFixedHeight = fixedHeight;
        }

        @Override
        public void internal_setScrollerSubItemsPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom)
        {
            mSubItemsPaddingLeft = paddingLeft;
            mSubItemsPaddingTop = paddingTop;
            mSubItemsPaddingRight = paddingRight;
            mSubItemsPaddingBottom = paddingBottom;
        }

        @Override
        public void internal_setScrollerSubItemsClickListener(Scroller.ItemClickListener clickListener)
        {
            // Like the size and padding, the listener is applied to a SubScroller only when its
            // row is next configured.
            mSubItemsClickListener = clickListener;
        }
        /* <== IFullContentScrollerAdapter implementation */
    }

    public static class EventFullContentScrollerAdapter extends FullContentScrollerAdapter
    {
        /**
         * May be null, in which case the item count is 0 and no rows are produced.
         */
        private final List<DmEvent> mEventItems;

        public EventFullContentScrollerAdapter(List<DmEvent> eventItems)
        {
            mEventItems = eventItems;
            // mItemCount bounds getScrollerSubItem; subclasses that pass null here set it again
            // from their own list.
            mItemCount = (mEventItems != null ? mEventItems.size() : 0);
        }

        public boolean containsEvent(DmEvent event)
        {
            return (mEventItems != null ? mEventItems.contains(event) : false);
        }

        public void updateEvent(DmEvent oldEvent, DmEvent newEvent)
        {
            if (oldEvent == null || newEvent == null)
            {
                return;
            }

            if (mEventItems != null)
            {
                // The new event takes the old one's position, so item indexes and the row summary
                // stay aligned; it is then passed to each EventScroller row.
                int eventItemIndex = mEventItems.indexOf(oldEvent);
                if (eventItemIndex >= 0)
                {
                    mEventItems.remove(eventItemIndex);
                    mEventItems.add(eventItemIndex, newEvent);

                    for (SubScroller subScroller : mSubScrollers)
                    {
                        if (subScroller instanceof EventScrollerCommon.EventScroller)
                        {
                            ((EventScrollerCommon.EventScroller)subScroller).updateEvent(oldEvent, newEvent);
                        }
                    }
                }
            }
        }

        @Override
        protected Scroller.ScrollerItem createScrollerItem(Context context, int row, int column)
        {
            FullContentScrollerCommon.EventFullContentScrollerItem scroller = new FullContentScrollerCommon.EventFullContentScrollerItem(context);
            // Registered so that finish and updateEvent reach this row.
            mSubScrollers.add(scroller);

            return scroller;
        }

        @Override
        protected Scroller.ScrollerAdapter createScrollerItemAdapter(int row, int column, List<Object> subItems)
        {
            return new EventScrollerAdapterCommon.EventScrollerAdapter((List) subItems);
        }

        @Override
        protected Object getScrollerSubItem(int row, int column, int index)
        {
            // Indexes past the count end the row; below the count mEventItems is non-null because
            // the count came from it.
            return (index >= mItemCount ? null : mEventItems.get(index));
        }

        @Override
        protected int getScrollerSubItemWidth(Object subItem, int subItemHeight)
        {
            // Every event takes the configured fixed width, whatever the item or row height.
            return mSubItemsFixedWidth;
        }        
    }

    public static class ChannelEventFullContentScrollerAdapter extends EventFullContentScrollerAdapter
    {
        private final List<DmChannel> mChannelItems;

        public ChannelEventFullContentScrollerAdapter(List<DmChannel> channelItems)
        {
            // The event list is left null and the count is taken from the channels instead, so sub
            // items are whole channels.
            super(null);
            mChannelItems = channelItems;
            mItemCount = (mChannelItems != null ? mChannelItems.size() : 0);
        }

        @Override
        public boolean containsEvent(DmEvent event)
        {
            // Searches the event list of each channel in turn.
            for (DmChannel channel : mChannelItems)
            {
                if (channel.events.items.contains(event) == true)
                {
                    return true;
                }
            }

            return false;
        }

        @Override
        public void updateEvent(DmEvent oldEvent, DmEvent newEvent)
        {
            if (oldEvent == null || newEvent == null)
            {
                return;
            }

            // Every channel holding the old event has it replaced, and the sub scrollers are
            // notified once for each such channel.
            for (DmChannel channel : mChannelItems)
            {
                int eventItemIndex = channel.events.items.indexOf(oldEvent);
                if (eventItemIndex >= 0)
                {
                    channel.events.items.remove(eventItemIndex);
                    channel.events.items.add(eventItemIndex, newEvent);

                    for (SubScroller subScroller : mSubScrollers)
                    {
                        if (subScroller instanceof EventScrollerCommon.EventScroller)
                        {
                            ((EventScrollerCommon.EventScroller)subScroller).updateEvent(oldEvent, newEvent);
                        }
                    }
                }
            }
        }

        @Override
        protected Object getScrollerSubItem(int row, int column, int index)
        {
            return (index >= mItemCount ? null : mChannelItems.get(index));
        }

        @Override
        protected Scroller.ScrollerAdapter createScrollerItemAdapter(int row, int column, List<Object> subItems)
        {
            return new EventScrollerAdapterCommon.ChannelEventScrollerAdapter((List) subItems);
        }
    }

    public static class DummyEventFullContentScrollerAdapter extends EventFullContentScrollerAdapter
    {
        /**
         * With a null list the count is 0, so every row returns null and no content is shown.
         */
        public DummyEventFullContentScrollerAdapter()
        {
            super(null);
        }
        
        @Override
        public boolean containsEvent(DmEvent event)
        {
            return false;
        }

        @Override
        public void updateEvent(DmEvent oldEvent, DmEvent newEvent)
        {
        }
    }

    public static class StoreClassificationEventFullContentScrollerAdapter extends EventFullContentScrollerAdapter
    {
        private final List<DmStoreClassification> mStoreClassificationItems;

        public StoreClassificationEventFullContentScrollerAdapter(List<DmStoreClassification> storeClassificationItems)
        {
            // Sub items are store classifications, bounded by their own count.
            super(null);
            mStoreClassificationItems = storeClassificationItems;
            mItemCount = (mStoreClassificationItems != null ? mStoreClassificationItems.size() : 0);
        }

        @Override
        protected Object getScrollerSubItem(int row, int column, int index)
        {
            return (index >= mItemCount ? null : mStoreClassificationItems.get(index));
        }

        @Override
        protected Scroller.ScrollerAdapter createScrollerItemAdapter(int row, int column, List<Object> subItems)
        {
            // The second argument to the sub adapter is passed as null.
            return new EventScrollerAdapterCommon.StoreClassificationEventScrollerAdapter((List) subItems, null);
        }
    }


    public static class PrefetchEventFullContentScrollerAdapter extends EventFullContentScrollerAdapter
    {
        /**
         * Paged list that grows at either end; its total is compared with the loaded count to
         * decide whether more items exist.
         */
        private final DmEventList mPrefetchItems;
        /**
         * A forward fetch starts once a read index comes within this many items of the loaded end.
         */
        private final int mPrefetchMargin;
        private final int mPrefetchCount;
        /**
         * Set while a request in that direction is outstanding, so at most one request per
         * direction is made at a time.
         */
        private boolean mFetchNext;
        private boolean mFetchPrevious;
        /**
         * Item indexes at which a fetch boundary lies; a row whose summary entry equals one of
         * them is rebuilt once.
         */
        private final List<Integer> mPrefetchAnchors = new ArrayList<Integer>();
        private final EventScrollerAdapterCommon.IPrefetchDelegate mPrefetchDelegate;

        public PrefetchEventFullContentScrollerAdapter(DmEventList eventItems, EventScrollerAdapterCommon.IPrefetchDelegate delegate, int prefetchMargin, int prefetchCount)
        {
            super(null);

            mFetchNext = false;
            mFetchPrevious = false;

            mPrefetchItems = eventItems;
            mPrefetchDelegate = delegate;
            mPrefetchMargin = prefetchMargin;
            mPrefetchCount = prefetchCount;

            // The event list must be non-null, since its size is read here without a check.
            mItemCount = mPrefetchItems.items.size();
        }

        @Override
        public boolean containsEvent(DmEvent event)
        {
            return mPrefetchItems.items.contains(event);
        }

        @Override
        public void updateEvent(DmEvent oldEvent, DmEvent newEvent)
        {
            if (oldEvent == null || newEvent == null)
            {
                return;
            }

            int eventItemIndex = mPrefetchItems.items.indexOf(oldEvent);
            if (eventItemIndex >= 0)
            {
                mPrefetchItems.items.remove(eventItemIndex);
                mPrefetchItems.items.add(eventItemIndex, newEvent);

                for (SubScroller subScroller : mSubScrollers)
                {
                    if (subScroller instanceof EventScrollerCommon.EventScroller)
                    {
                        ((EventScrollerCommon.EventScroller)subScroller).updateEvent(oldEvent, newEvent);
                    }
                }
            }
        }

        @Override
        public boolean shouldGetScrollerItem(Scroller.ScrollerItem item, int itemIndex)
        {
            itemIndex = getFixedScrollerItemIndex(itemIndex);

            // The entry is the cumulative count through this row, the index just past its last
            // item; a row never packed has no entry and is always built.
            int firstItemIndex = mItemsCountSummary.get(itemIndex, Integer.MIN_VALUE);
            if (firstItemIndex == Integer.MIN_VALUE)
            {
                return true;
            }

            // reload the item once if it starts at a prefetch anchor
            return mPrefetchAnchors.remove((Integer)firstItemIndex);
        }

        @Override
        protected Object getScrollerSubItem(int row, int column, int index)
        {
            // With 50 items loaded, margin 5 and total 120, reading index 45 gives 5 ≤ 5 and
            // starts a forward fetch. Only the forward direction is requested from here.
            if (mItemCount - index <= mPrefetchMargin && mPrefetchItems.total > mItemCount)
            {
                fetchEvents(true);
            }

            // An index not yet loaded still returns null, so the row ends short until the data
            // arrives.
            return (index >= mItemCount ? null : mPrefetchItems.items.get(index));
        }

        protected void fetchEvents(boolean next)
        {
               // Check if fetch() was introduced and in progress. If it is, bails out.
            if ((next && mFetchNext) || (!next && mFetchPrevious))
            {
                return;
            }

                if (next)
                {
                    // The flag is set before the request, so another read during the request does
                    // not fetch again.
                    mFetchNext = true;
                }
                else
                {
                    mFetchPrevious = true;
                }

                // A forward anchor is the current count, where the first new item will land; a
                // backward anchor is 0.
                int anchorIndex = (next ? mItemCount : 0);

                // Kept unique because shouldGetScrollerItem removes only one occurrence.
                if (!mPrefetchAnchors.contains(anchorIndex))
                {
                    mPrefetchAnchors.add(anchorIndex);
                }

                // Request new data from the delegate
                mPrefetchDelegate.prefetchData(next, mPrefetchItems.items.get(next ? mItemCount - 1 : 0), mPrefetchCount, mPrefetchListener);
        }

        /**
         * Runs through mHandler from the listener below. An empty result returns before the flag
         * is cleared, so that direction stays marked in progress and fetchEvents will not request
         * it again.
         */
        protected void fetchEventsDone(DmEventList news, final Exception error, boolean next, Object anchor, int count)
        {
            // On error the in-progress flag is cleared, so a later fetch in that direction can be
            // started.
            if (error != null)
            {
                Logger.logException(error);
                if (next)
                {
                    mFetchNext = false;
                }
                else
                {
                    mFetchPrevious = false;
                }
                return;
            }

            if (news != null)
            {
                if (news.items.size() == 0)
                {
                    return;
                }
            }

            // A null result on success still clears the flag but adds nothing and does not call
            // prefetchDone.
            if (next)
            {
                mFetchNext = false;
            }
            else
            {
                mFetchPrevious = false;
            }

            if (news != null)
            {
                if (next)
                {
                    mPrefetchItems.items.addAll(news.items);
                }
                else
                {
                    // Prepending moves firstIndex back by the number added, for example from 40 to
                    // 30 for 10 new events.
                    mPrefetchItems.items.addAll(0, news.items);
                    mPrefetchItems.firstIndex -= news.items.size();
                }

                // Refreshed so getScrollerSubItem can return the new items.
                mItemCount = mPrefetchItems.items.size();

                mPrefetchDelegate.prefetchDone(next, anchor, count);
            }
        }

        /**
         * Both callbacks post to mHandler, so fetchEventsDone and the list changes run on that
         * handler's thread, not the one the delegate calls back on.
         */
        private final EventScrollerAdapterCommon.IPrefetchListener mPrefetchListener = new EventScrollerAdapterCommon.IPrefetchListener() 
        {
            @Override
            public void onPrefetchSuccess(final Object data, final boolean next, final Object anchor, final int count)
            {
                mHandler.post(new Runnable() 
                {
                    public void run() 
                    {
                        fetchEventsDone((DmEventList)data, null, next, anchor, count);
                    }
                });
            }

            @Override
            public void onPrefetchFail(final Exception error, final boolean next, final Object anchor, final int count)
            {
                mHandler.post(new Runnable() 
                {
                    public void run() 
                    {
                        fetchEventsDone(null, error, next, anchor, count);
                    }
                });                
            }
        };
    }
}
