/*
 * Adapters that supply event-style tiles to a Scroller, backed by a list of DmEvent, store
 * classifications, channels (showing each channel's first event), or no data at all. Each adapter
 * takes its items from the shared EventScrollerItemPool, sizes them from the fixed width and
 * height, and configures them with the display type, default bitmap and branding set on it
 * beforehand. When padding is enabled, getFixedScrollerItemIndex maps one position to the
 * PADDED_SCROLLER_ITEM_INDEX sentinel. getScrollerItemSize and configureScrollerItem then treat
 * that sentinel as an empty spacer that is mScrollerPaddingSize long along the scroll axis. The
 * prefetch interfaces pair a request with success or failure callbacks that carry back the same
 * mandatory flag, metadata and padding size.
 */
package com.cisco.veop.client.widgets;

import android.content.Context;

import com.cisco.veop.client.utils.BrandingUtils;
import com.cisco.veop.client.utils.BrandingUtils.BrandingDescriptor;
import com.cisco.veop.client.widgets.EventScrollerItemCommon.EventScrollerItem;
import com.cisco.veop.client.widgets.EventScrollerItemCommon.EventScrollerItemBranding;
import com.cisco.veop.client.widgets.EventScrollerItemCommon.EventScrollerItemDisplayType;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_ui.gesture.Scroller;
import com.cisco.veop.sf_ui.gesture.ScrollerWidgets;

import java.util.List;

public class EventScrollerAdapterCommon {

  /**
   * Adds a way to set the display type that the adapter applies to every standard item.
   */
  public interface IEventScrollerAdapter extends Scroller.ScrollerAdapter {
    void internal_setEventScrollerDisplayType(EventScrollerItemDisplayType displayType);
  }

  public interface IPrefetchDelegate {
    /**
     * The listener receives the outcome, together with the same isMandatory, metaData and
     * scrollerPaddingSize that were passed here.
     */
    void prefetchData(boolean isMandatory, Object metaData, int scrollerPaddingSize, IPrefetchListener listener);

    void prefetchDone(boolean isMandatory, Object metaData, int scrollerPaddingSize);
  }

  public interface IPrefetchListener {
    void onPrefetchSuccess(Object data, boolean isMandatory, Object metaData, int scrollerPaddingSize);

    void onPrefetchFail(Exception e, boolean isMandatory, Object metaData, int scrollerPaddingSize);
  }

  public static class EventScrollerAdapter extends ScrollerWidgets.ScrollerAdapterBase implements IEventScrollerAdapter {

    private final List<DmEvent> mEventItems;
    protected boolean mScrollerIsPadded = false;
    protected int mScrollerPaddingSize = 0;
    protected int mScrollerPaddingItemIndex = 0;
    protected EventScrollerItemDisplayType mEventScrollerItemDisplayType = EventScrollerItemDisplayType.NONE;
    protected BrandingDescriptor mStoreBranding = null;
    protected EventScrollerItemBranding mEventScrollerItemBranding = null;

    /**
     * Sentinel position for the padding spacer, far below any list index, so it cannot collide
     * with a real item.
     */
    public static final int PADDED_SCROLLER_ITEM_INDEX = Integer.MIN_VALUE + 1;

    public EventScrollerAdapter(List<DmEvent> eventItems) {
      super(null);
      mEventItems = eventItems;
      // The item count comes from the list size at construction, and is 0 when the list is null.
      mItemCount = (mEventItems != null) ? mEventItems.size() : 0;
    }

    /**
     * Replaces the first element equal to oldEvent at the same index, so the order and item count
     * stay unchanged. A null argument or an event not in the list leaves the list untouched.
     */
    public void updateEvent(DmEvent oldEvent, DmEvent newEvent) {
      if (oldEvent == null || newEvent == null) {
        return;
      }
      if (mEventItems != null) {
        int index = mEventItems.indexOf(oldEvent);
        if (index >= 0) {
          mEventItems.remove(index);
          mEventItems.add(index, newEvent);
        }
      }
    }

    /**
     * This can only lower the count. For example, with 10 events, a maximum of 6 gives 6, and a
     * later maximum of 8 still leaves 6.
     */
    public void setEventScrollerAdapterMaxItemCount(int maxItemCount) {
      if (mItemCount > maxItemCount) {
        mItemCount = maxItemCount;
      }
    }

    public void setStoreBranding(BrandingUtils.BrandingDescriptor brandingDescriptor) {
      mStoreBranding = brandingDescriptor;
    }

    public void setEventScrollerItemBranding(EventScrollerItemBranding eventScrollerItemBranding) {
      mEventScrollerItemBranding = eventScrollerItemBranding;
    }

    /**
     * Padding takes effect only when isPadded is true. Padding at the end maps position -1 to the
     * spacer, otherwise position 1 is mapped.
     */
    public void setEventScrollerAdapterIsPadded(boolean isPadded, int paddingSize, boolean hasPaddingAtTheEnd) {
      mScrollerIsPadded = isPadded;
      mScrollerPaddingSize = paddingSize;
      mScrollerPaddingItemIndex = (hasPaddingAtTheEnd) ? -1 : 1;
    }

    public boolean getEventScrollerAdapterIsPadded() {
      return mScrollerIsPadded;
    }

    public int getItemCount() {
      return mItemCount;
    }

    @Override
    protected Scroller.ScrollerItem createScrollerItem(Context ctx, int position, int segment) {
      return EventScrollerItemCommon.EventScrollerItemPool.getSharedInstance().obtainEventScrollerItem();
    }

    @Override
    protected void getScrollerItemSize(int position, int segment, int[] sizeRes) {
      // For the spacer, the padding size replaces the dimension along the scroll direction: width
      // when horizontal, height when vertical. The other dimension keeps its fixed value.
      if (mScrollerIsPadded && PADDED_SCROLLER_ITEM_INDEX == position) {
        if (mIsHorizontal) {
          sizeRes[0] = mScrollerPaddingSize;
          sizeRes[1] = mFixedHeight;
        } else {
          sizeRes[0] = mFixedWidth;
          sizeRes[1] = mScrollerPaddingSize;
        }
      } else {
        // Use the default behavior
        sizeRes[0] = mFixedWidth;
        sizeRes[1] = mFixedHeight;
      }
    }

    @Override
    protected void configureScrollerItem(Context ctx, Scroller.ScrollerItem scrollerItem, int position, int segment) {
      // The cast holds because createScrollerItem always hands out items from the event item pool.
      EventScrollerItem eventScrollerItem = (EventScrollerItem) scrollerItem;
      if (mScrollerIsPadded && PADDED_SCROLLER_ITEM_INDEX == position) {
        // Padded item
        eventScrollerItem.setTag(null);
        // The spacer is cleared of tag, content and branding, so a recycled pool item shows
        // nothing from its previous use.
        eventScrollerItem.configureEventScrollerItem(null, null, null, EventScrollerItemDisplayType.NONE, null, null);
      } else {
        // Standard item
        DmEvent event = getScrollerItemEvent(position, segment);
        DmChannel channel = getScrollerItemChannel(position, segment);
        EventScrollerItemDisplayType displayType = getScrollerItemType(event, position, segment);
        // The tag is set to the event so that code handling the item can recover which event it
        // shows.
        eventScrollerItem.setTag(event);
        eventScrollerItem.configureEventScrollerItem(channel, event, null, displayType, mDefaultBitmap, mStoreBranding, mEventScrollerItemBranding);
      }
    }

    /**
     * Hook for subclasses that need a per-event type. The base class gives every item the single
     * type set through internal_setEventScrollerDisplayType.
     */
    protected EventScrollerItemDisplayType getScrollerItemType(DmEvent event, int position, int segment) {
      return mEventScrollerItemDisplayType;
    }

    @Override
    protected int getFixedScrollerItemIndex(int position) {
      // Only the configured padding position is redirected. Every other position goes through the
      // base mapping.
      if (mScrollerIsPadded && position == mScrollerPaddingItemIndex) {
        return PADDED_SCROLLER_ITEM_INDEX;
      } else {
        return super.getFixedScrollerItemIndex(position);
      }
    }

    protected DmChannel getScrollerItemChannel(int position, int segment) {
      return null;
    }

    protected DmEvent getScrollerItemEvent(int position, int segment) {
      final DmEvent event;
      // A position at or past the end of the list yields a null event, not an exception.
      if (position < mEventItems.size()) {
        event = mEventItems.get(position);
      } else {
        event = null;
      }
      return event;
    }

    @Override
    public void internal_setEventScrollerDisplayType(EventScrollerItemDisplayType displayType) {
      mEventScrollerItemDisplayType = displayType;
    }
  }

  public static class StoreClassificationEventScrollerAdapter extends EventScrollerAdapter {

    private final List<DmStoreClassification> mStoreClassificationItems;

    /**
     * super(null) leaves the event list null. The count is then taken from the classification list
     * instead.
     */
    public StoreClassificationEventScrollerAdapter(List<DmStoreClassification> storeClassificationItems, BrandingDescriptor storeBranding) {
      super(null);
      mStoreClassificationItems = storeClassificationItems;
      mItemCount = (mStoreClassificationItems != null) ? mStoreClassificationItems.size() : 0;
      mStoreBranding = storeBranding;
    }

    @Override
    protected void configureScrollerItem(Context ctx, Scroller.ScrollerItem scrollerItem, int position, int segment) {
      EventScrollerItem eventScrollerItem = (EventScrollerItem) scrollerItem;
      if (mScrollerIsPadded && PADDED_SCROLLER_ITEM_INDEX == position) {
        // Padded item
        eventScrollerItem.setTag(null);
        // The cast to DmChannel selects the channel-based overload when every argument is null.
        eventScrollerItem.configureEventScrollerItem((DmChannel) null, null, null, EventScrollerItemDisplayType.NONE, null, null);
      } else {
        // Standard item
        DmStoreClassification storeClassification = getScrollerStoreClassificationMenu(position, segment);
        eventScrollerItem.setTag(storeClassification);
        // Uses the overload that draws the tile from a store classification instead of a channel
        // and event.
        eventScrollerItem.configureEventScrollerItem(storeClassification, mEventScrollerItemDisplayType, null, mStoreBranding, mEventScrollerItemBranding);
      }
    }

    protected DmStoreClassification getScrollerStoreClassificationMenu(int position, int segment) {
      return mStoreClassificationItems.get(position);
    }
  }

  public static class ChannelEventScrollerAdapter extends EventScrollerAdapter {

    private final List<DmChannel> mChannelItems;

    public ChannelEventScrollerAdapter(List<DmChannel> channelItems) {
      super(null);
      mChannelItems = channelItems;
      mItemCount = (mChannelItems != null) ? mChannelItems.size() : 0;
    }

    /**
     * Searches every channel's event list and replaces oldEvent in each channel that contains it,
     * not just the first.
     */
    @Override
    public void updateEvent(DmEvent oldEvent, DmEvent newEvent) {
      if (oldEvent == null || newEvent == null) {
        return;
      }
      if (mChannelItems != null) {
        for (DmChannel c : mChannelItems) {
          int index = c.events.items.indexOf(oldEvent);
          if (index >= 0) {
            c.events.items.remove(index);
            c.events.items.add(index, newEvent);
          }
        }
      }
    }

    @Override
    protected DmChannel getScrollerItemChannel(int position, int segment) {
      return mChannelItems.get(position);
    }

    /**
     * A channel is shown through its first event. An empty event list gives a null event, and the
     * item is still configured with the channel.
     */
    @Override
    protected DmEvent getScrollerItemEvent(int position, int segment) {
      DmChannel channel = getScrollerItemChannel(position, segment);
      if (channel != null) {
        if (!channel.events.items.isEmpty()) {
          return channel.events.items.get(0);
        }
      }
      return null;
    }
  }

  /**
   * Produces placeholder tiles with no data: every standard item gets only the display type,
   * default bitmap and item branding.
   */
  public static class DummyEventScrollerAdapter extends EventScrollerAdapter {

    public DummyEventScrollerAdapter() {
      super(null);
    }

    @Override
    protected int getFixedScrollerItemIndex(int position) {
      if (mScrollerIsPadded && position == mScrollerPaddingItemIndex) {
        return PADDED_SCROLLER_ITEM_INDEX;
      } else {
        // Positions pass through unchanged rather than through the base class mapping.
        return position;
      }
    }

    @Override
    protected void configureScrollerItem(Context ctx, Scroller.ScrollerItem scrollerItem, int position, int segment) {
      EventScrollerItem eventScrollerItem = (EventScrollerItem) scrollerItem;
      if (mScrollerIsPadded && PADDED_SCROLLER_ITEM_INDEX == position) {
        // Padded item
        eventScrollerItem.setTag(null);
        eventScrollerItem.configureEventScrollerItem(null, null, null, EventScrollerItemDisplayType.NONE, null, null);
      } else {
        // Standard item
        eventScrollerItem.setTag(null);
        eventScrollerItem.configureEventScrollerItem(null, null, null, mEventScrollerItemDisplayType, mDefaultBitmap, mEventScrollerItemBranding);
      }
    }
  }
}
