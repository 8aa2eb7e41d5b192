/*
 * Shows a vertical column of channel cells in a RecyclerView-based VerticalSyncableScrollView, fed
 * from a local list of AuroraChannelModel. The constructors only inflate the layout. The second
 * init(channels, ...) must run before selectDown, selectUp or the channel callbacks, because it
 * sets the configuration, scroll synchronizer and adapter they use. The selected row and selector
 * flag are kept here and pushed both to the adapter and to cells already on screen. Channel
 * updates from the guide change the list, resize the column and refresh the adapter. User scrolls
 * are forwarded to the VerticalScrollSyncronizer.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.guide_meta.models.AuroraChannelModel;
import com.cisco.veop.client.screens.GuideContentViewHorizontal;
import com.cisco.veop.client.widgets.guide.AbstractGuideComponent;
import com.cisco.veop.client.widgets.guide.components.ComponentGuideChannelCell;
import com.cisco.veop.sf_sdk.dm.DmChannel;

import il.co.stingtv.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.SortedSet;

public class ComponentGridChannelStrip extends AbstractGuideComponent implements GuideContentViewHorizontal.OnChannelUpdateListener {

    private VerticalSyncableScrollView mChannelStripColumn = null;
    private GridChannelStripAdaptor mChannelStripAdaptor = null;

    private GuideConfiguration mConfiguration;

    /**
     * Public, static and mutable, so one value is shared by every instance.
     */
    public static int mCyclicCircularScrollerThresHoldLimit = 8;

    private boolean mIsSelectorEnabled = false;
    /**
     * Index of the selected row; selectRow stores it without a range check while no adapter
     * exists.
     */
    private int row;

    /**
     * horizontal swipe listener
     */
    private OnHorizontalSwipeListener onHorizontalSwipeListener = null;

    // For handling swipe
    private float downX, upX, downY, upY;

    /**
     * Pixel threshold for horizontal movement. It is tested before the vertical one, so a move of
     * 30 px sideways and 90 px down counts as horizontal.
     */
    private final static int HORIZONTAL_MIN_DISTANCE = 25;

    /**
     * vertical swipe value used for calculating horizontal vs vertical swipe
     */
    private final static int VERTICAL_MIN_DISTANCE = 80;

    private VerticalScrollSyncronizer mVerticalScrollSyncronizer;

    private ArrayList<AuroraChannelModel> mChannelList = new ArrayList<>();

    public ComponentGridChannelStrip(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ComponentGridChannelStrip(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ComponentGridChannelStrip(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, inflate returns this component itself, so the layout params set
        // below fix this strip's own width to the guide cell width.
        final View view = LayoutInflater.from(context).inflate(R.layout.component_common_guide_channel_strip, this, true);

        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ClientUiCommon.guideChannelCellWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.setLayoutParams(layoutParams);
        mChannelStripColumn = (VerticalSyncableScrollView) findViewById(R.id.channel_bar);
        mChannelStripColumn.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Lets the column take its pressed or focused state from this component.
        mChannelStripColumn.setDuplicateParentStateEnabled(true);
    }

    /**
     * Copies the sorted set into the list in the set's order. Every call adds another scroll
     * listener to the column.
     */
    public void init(SortedSet<AuroraChannelModel> channels, GuideConfiguration configuration, IChannelSelectionHandler channelSelectionHandler,
                     final VerticalScrollSyncronizer verticalScrollSyncronizer)
    {
        this.mConfiguration = configuration;

        this.mVerticalScrollSyncronizer = verticalScrollSyncronizer;
        mChannelList.clear();
        mChannelList.addAll(channels);
        // The column's item size is kept equal to the list size; each list change below repeats
        // this call.
        mChannelStripColumn.setItemSize(mChannelList.size());

        mChannelStripAdaptor = new GridChannelStripAdaptor(LayoutInflater.from(getContext()), configuration, channelSelectionHandler,
                                                           mChannelList);

        // Applies any selection stored by setSelectorEnabled before the adapter existed.
        mChannelStripAdaptor.setSelectorEnabled(mIsSelectorEnabled, row);
        mChannelStripColumn.setAdapter(mChannelStripAdaptor);

        mChannelStripColumn.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolls that the column flags as update-driven are not passed to the
                // synchronizer; only the others are reported as dx/dy.
                if(!mChannelStripColumn.isScrollByUpdate())
                    verticalScrollSyncronizer.setScrollValue(dx, dy, mChannelStripColumn);
            }
        });
    }

    /**
     * Stores the state even when no adapter exists yet, so a later init applies it.
     */
    public void setSelectorEnabled(boolean isEnabled, int row) {
        this.row = row;
        this.mIsSelectorEnabled = isEnabled;
        if (mChannelStripAdaptor != null)
            mChannelStripAdaptor.setSelectorEnabled(isEnabled, row);

        // update visible holders
        final int firstItemIndex = ((LinearLayoutManager) mChannelStripColumn.getLayoutManager()).findFirstVisibleItemPosition();
        final int lastItemIndex = ((LinearLayoutManager) mChannelStripColumn.getLayoutManager()).findLastVisibleItemPosition();
        // Only cells in the visible range are updated directly. Others rely on the selection
        // already handed to the adapter.
        for (int i = firstItemIndex; i <= lastItemIndex; i++) {
            final ComponentGuideChannelCell.GuideChannelCellViewHolder holder = (ComponentGuideChannelCell.GuideChannelCellViewHolder) mChannelStripColumn.findViewHolderForLayoutPosition(i);

            if (holder != null)
                ((ComponentGuideChannelCell) holder.itemView).setSelectorEnabled(isEnabled, i == row);
        }
    }

    public int getRow() {
        return row;
    }

    /**
     * Only reports the swipe axis to the listener. The result always comes from super, so this
     * method never takes the gesture itself.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        /** Handle horizontal swipe */
        if (onHorizontalSwipeListener == null)
            return super.onInterceptTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                upX = event.getX();
                upY = event.getY();

                float deltaX = downX - upX;
                float deltaY = downY - upY;

                // Both signs report the same value, so only the axis is passed on, not the
                // direction. For example, down at x=100 and a move to x=70 gives deltaX 30, which
                // is over 25, so true is reported. Each further move past the threshold reports
                // again.
                if (Math.abs(deltaX) > HORIZONTAL_MIN_DISTANCE) {
                    if (deltaX < 0) {
                        onHorizontalSwipeListener.onHorizontalSwipe(true);
                    }
                    if (deltaX > 0) {
                        onHorizontalSwipeListener.onHorizontalSwipe(true);
                    }
                }
                else if (Math.abs(deltaY) > VERTICAL_MIN_DISTANCE) {
                    if (deltaY < 0) {
                        onHorizontalSwipeListener.onHorizontalSwipe(false);
                    }
                    if (deltaY > 0) {
                        onHorizontalSwipeListener.onHorizontalSwipe(false);
                    }
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    public boolean selectDown() {
        // Returns true whether or not the row changed.
        double singleRowHeightDeltaDouble = mConfiguration.getGridChannelCellHeight();

        final int firstVisibleItem = ((LinearLayoutManager) mChannelStripColumn.getLayoutManager()).findFirstVisibleItemPosition();
        final int lastVisibleItem = ((LinearLayoutManager) mChannelStripColumn.getLayoutManager()).findLastVisibleItemPosition();
        // For first 3 and last 11, middle = (11-3)/2 + 3 = 7.
        final int middleVisibleItem = (lastVisibleItem - firstVisibleItem) / 2 + firstVisibleItem;

        // Uses the row before the move.
        final boolean shouldScroll = (row + 1) >= (middleVisibleItem);

        if (selectRow(row + 1)) {
            if (shouldScroll) {
                // Here row is already the new row. Take cell height 100, first 3, middle 7 and old
                // row 7: the new row is 8, the offset is 100*(8-4) = 400, and the scroll is 400
                // minus the synchronizer's current scroll. The selected row ends up four rows
                // below the top.
                int alignmentOffset = (int) (singleRowHeightDeltaDouble * ((row) - (middleVisibleItem - firstVisibleItem)));
                double scrollDy = alignmentOffset - mVerticalScrollSyncronizer.getCurrentScrollY();
                mChannelStripColumn.smoothScrollBy(0, (int) scrollDy);
            }
            return true;
        }
        return true;
    }

    public boolean selectUp() {
        double singleRowHeightDeltaDouble = mConfiguration.getGridChannelCellHeight();

        final int savedIndex = row;
        final int firstVisibleItem = ((LinearLayoutManager) mChannelStripColumn.getLayoutManager()).findFirstVisibleItemPosition();
        final int lastVisibleItem = ((LinearLayoutManager) mChannelStripColumn.getLayoutManager()).findLastVisibleItemPosition();
        final int middleVisibleItem = (lastVisibleItem - firstVisibleItem) / 2 + firstVisibleItem;

        // Take rows 3 to 11 visible and row 5. Then 4 < 7 triggers a scroll, the offset is
        // 100*(4-4) = 0, and the scroll amount is the negative of the current scroll.
        final boolean shouldScroll = (row - 1) < (middleVisibleItem);
        if (selectRow(row - 1)) {
            if (shouldScroll) {
                int alignmentOffset = (int) (singleRowHeightDeltaDouble * ((row) - (middleVisibleItem - firstVisibleItem)));

                double scrollDy = alignmentOffset - mVerticalScrollSyncronizer.getCurrentScrollY();
                mChannelStripColumn.smoothScrollBy(0, (int) scrollDy);
            }
        }
        return true;
    }

    /**
     * Moves the selection when rowIndex is within 0..count-1, otherwise returns false and leaves
     * the row unchanged. The old cell is cleared before the new one is marked.
     */
    private boolean selectRow(int rowIndex) {
        if (mChannelStripAdaptor == null) {
            this.row = rowIndex;
            return false;
        }

        if (rowIndex < mChannelStripAdaptor.getItemCount() && rowIndex >= 0) {
            final int lastRow = row;
            this.row = rowIndex;
            mChannelStripAdaptor.setSelectorEnabled(mIsSelectorEnabled, row);

            final ComponentGuideChannelCell.GuideChannelCellViewHolder lastHolder = (ComponentGuideChannelCell.GuideChannelCellViewHolder) mChannelStripColumn.findViewHolderForLayoutPosition(lastRow);
            if (lastHolder != null)
                ((ComponentGuideChannelCell) lastHolder.itemView).setSelectorEnabled(mIsSelectorEnabled, false);

            final ComponentGuideChannelCell.GuideChannelCellViewHolder holder = (ComponentGuideChannelCell.GuideChannelCellViewHolder) mChannelStripColumn.findViewHolderForLayoutPosition(rowIndex);

            if (holder != null) {
                ((ComponentGuideChannelCell) holder.itemView).setSelectorEnabled(mIsSelectorEnabled, mIsSelectorEnabled);
                if (holder.itemView == null) {
                    requestFocus();
                }
            }
            else {
                // When the new row's cell is not bound, for example off-screen, focus goes to this
                // component instead.
                requestFocus();
            }
            return true;
        }
        return false;
    }

    public VerticalSyncableScrollView getScrollView() {
        return mChannelStripColumn;
    }

    /**
     * Does nothing before init has created the adapter.
     */
    public void removeMonitors() {
        if (mChannelStripAdaptor != null)
            mChannelStripAdaptor.removeMonitors();
    }

    public void setHorizontalSwipeListener(OnHorizontalSwipeListener horizontalSwipeListener) {
        this.onHorizontalSwipeListener = horizontalSwipeListener;
    }

    @Override
    public void onChannelUpdate(ArrayList<AuroraChannelModel> channels, boolean isFavChannel, boolean isHardReset) {
        // A hard reset replaces the list and keeps the incoming order. Otherwise the channels are
        // appended and the whole list is re-sorted by AuroraChannelModel's natural ordering.
        // Duplicates are not removed.
        if (isHardReset) {
            mChannelList.clear();
        }
        mChannelList.addAll(channels);
        if (!isHardReset)
            Collections.sort(mChannelList);

        mChannelStripColumn.setItemSize(mChannelList.size());
        if (mChannelStripAdaptor != null) {
            mChannelStripAdaptor.isFavChannelAdapter(isFavChannel);
            mChannelStripAdaptor.notifyDataSetChanged();
        }
        // The synchronizer is told about new data only for incremental updates, and only when
        // circular scrolling is enabled.
        if (!isHardReset && AppConfig.quirks_enableCircularScrollOnGuide) {
            mVerticalScrollSyncronizer.notifyOnDataChange();
        }
    }

    /**
     * Removes a channel from channel list and returns remaining size
     *
     * @param channel Channel to be removed
     * @return Number of remaining channels in the list
     */
    @Override
    public int onFavChannelRemoved(AuroraChannelModel channel) {
        // Matching uses equals, and only the first equal entry is removed. The size is returned
        // even when nothing matched.
        if (mChannelList.contains(channel)) {
            mChannelList.remove(channel);
            mChannelStripColumn.setItemSize(mChannelList.size());
            if (mChannelStripAdaptor != null) {
                mChannelStripAdaptor.notifyDataSetChanged();
            }
        }

        return mChannelList.size();
    }

    @Override
    public void reload() {
        // Rebinds the cells without changing the list.
        if (mChannelStripAdaptor != null) {
            mChannelStripAdaptor.notifyDataSetChanged();
        }
    }
    public void scrollToChannelPosition(DmChannel dmChannel) {

        if (mChannelList.isEmpty())
            return;

        RecyclerView.LayoutManager lm = mChannelStripColumn.getLayoutManager();

        // Completely visible positions are used, so a partly clipped cell also triggers a scroll.
        int  firstVisibleItemPosition=((LinearLayoutManager)lm).findFirstCompletelyVisibleItemPosition();
        int  lastVisibleItemPosition=((LinearLayoutManager)lm).findLastCompletelyVisibleItemPosition();
        // Looks the channel up by equality with a new model built from the DmChannel.
        int index = mChannelList.indexOf(new AuroraChannelModel(dmChannel));
        // Scrolls only when the channel is not fully visible, placing it at the top with offset 0.
        if (index < firstVisibleItemPosition || index > lastVisibleItemPosition) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(index, 0);
        }
    }


    /**
     * Horizontal swipe listener
     */
    public interface OnHorizontalSwipeListener {
        /**
         * True for a horizontal swipe, false for a vertical one.
         */
        void onHorizontalSwipe(boolean isHorizontal);
    }
}
