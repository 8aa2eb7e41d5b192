/*
 * Turns a channel's event list into an unbroken run of cells covering the grid from mGridStart to
 * mGridEnd. setEvents walks the events with a time cursor: it clips each event to the grid, drops
 * events that overlap what is already placed and inserts placeholders for the gaps. Each cell's
 * pixel width is stored beside it. Binding sizes each holder from that width, and
 * getPositionForOffset walks the same widths to turn a pixel offset into a cell and a shift within
 * it.
 */
package com.cisco.veop.client.widgets.guide.composites.horizontal;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cisco.veop.client.guide_meta.models.AuroraChannelModel;
import com.cisco.veop.client.guide_meta.models.AuroraLinearEventModel;
import com.cisco.veop.client.widgets.guide.components.ComponentGuideEventCell;
import com.cisco.veop.client.widgets.guide.composites.common.GuideConfiguration;
import com.cisco.veop.client.widgets.guide.composites.common.IEventSelectionHandler;
import com.cisco.veop.client.widgets.guide.composites.common.IGridAdapterInterface;
import com.cisco.veop.sf_sdk.util.ClockService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The cells of one channel's guide row across the whole grid: its events clipped to the grid,
 * the gaps between them (and the time not fetched yet) filled by placeholders, each cell as wide
 * as its time at the header's scale, so a pixel offset is a time.
 */
public class GuideEventRowAdapter extends RecyclerView.Adapter<GuideEventRowAdapter.EventCellViewHolder> implements IGridAdapterInterface {

    public static class EventCellViewHolder extends RecyclerView.ViewHolder {
        EventCellViewHolder(ComponentGuideEventCell cell) {
            super(cell);
        }
    }

    private final GuideConfiguration mConfiguration;
    private final IEventSelectionHandler<AuroraLinearEventModel> mHandler;
    /**
     * Grid bounds in milliseconds, as Date.getTime gives them.
     */
    private final long mGridStart;
    private final long mGridEnd;
    private final List<AuroraLinearEventModel> mItems = new ArrayList<>();
    /**
     * Pixel widths, index for index with mItems.
     */
    private final List<Integer> mWidths = new ArrayList<>();
    private AuroraChannelModel mChannel;

    public GuideEventRowAdapter(GuideConfiguration configuration, Date gridStart, long gridDuration, IEventSelectionHandler<AuroraLinearEventModel> handler) {
        mConfiguration = configuration;
        mHandler = handler;
        mGridStart = gridStart.getTime();
        mGridEnd = mGridStart + gridDuration;
    }

    public AuroraChannelModel getChannel() {
        return mChannel;
    }

    /**
     * Shows the channel's events, given in start order.
     */
    public void setEvents(AuroraChannelModel channel, Collection<AuroraLinearEventModel> events) {
        mChannel = channel;
        mItems.clear();
        mWidths.clear();
        long time = mGridStart;
        if (events != null) {
            for (AuroraLinearEventModel event : events) {
                long start = Math.max(event.getStartTime(), mGridStart);
                long end = Math.min(event.getEndTime(), mGridEnd);
                // Skips events wholly outside the grid or of no length, and any event that starts
                // before the end of the last placed one.
                if (end <= start || start < time)
                    continue;
                // For example, on a 180-minute grid with events at 0–30 and 60–240 minutes, the
                // first event is placed, a 30-minute placeholder fills 30–60, and the second event
                // is clipped to 60–180.
                if (start > time)
                    addItem(new AuroraLinearEventModel.DummyLinerAuroraEventModel(channel, new Date(time), start - time), time, start);
                addItem(event, start, end);
                time = end;
            }
        }
        // Fills the rest of the grid; with no events the whole grid is one placeholder.
        if (time < mGridEnd)
            addItem(new AuroraLinearEventModel.DummyLinerAuroraEventModel(channel, new Date(time), mGridEnd - time), time, mGridEnd);
        notifyDataSetChanged();
    }

    private void addItem(AuroraLinearEventModel item, long start, long end) {
        mItems.add(item);
        // Each width is the difference of two rounded offsets, so the widths add up to exactly
        // offsetOf(mGridEnd) with no rounding drift.
        mWidths.add(offsetOf(end) - offsetOf(start));
    }

    /**
     * Pixels from the grid's start to the time, at the header's 30-minute width.
     */
    private int offsetOf(long time) {
        // For example, with a 30-minute size of 300 px, a time 45 minutes (2700 s) after the start
        // is 450 px.
        return (int) Math.round((time - mGridStart) / 1000.0 * (mConfiguration.get30MinutesSize() / 1800.0));
    }

    public AuroraLinearEventModel getItemAtPosition(int position) {
        return (position >= 0 && position < mItems.size()) ? mItems.get(position) : null;
    }

    /**
     * The event shown at the time, placeholders included; null outside the grid.
     */
    public AuroraLinearEventModel getEventAt(long time) {
        // Linear scan over each item's own start and end; the first match wins.
        for (AuroraLinearEventModel item : mItems) {
            if (item.getStartTime() <= time && time < item.getEndTime())
                return item;
        }
        return null;
    }

    @NonNull
    @Override
    public EventCellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventCellViewHolder(new ComponentGuideEventCell(parent.getContext(), mConfiguration, mHandler));
    }

    @Override
    public void onBindViewHolder(@NonNull EventCellViewHolder holder, int position) {
        AuroraLinearEventModel item = mItems.get(position);
        // Width is set on every bind, since a recycled holder may last have held a cell of another
        // length.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(mWidths.get(position), mConfiguration.getGridChannelCellHeight()));
        // Airing is decided at bind time, and the cell changes only when it is rebound.
        long now = ClockService.getInstance().getCurrentTime();
        ((ComponentGuideEventCell) holder.itemView).update(item, item.getStartTime() <= now && now < item.getEndTime());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public Position getPositionForOffset(int offsetX) {
        int sum = 0;
        for (int ix = 0; ix < mWidths.size(); ix++) {
            int next = sum + mWidths.get(ix);
            // For example, with widths 300 and 450 and an offset of 500, the result is item 1
            // starting 200 px before the list edge, so its offset is -200.
            if (next > offsetX)
                return new Position(ix, sum - offsetX);
            sum = next;
        }
        // An offset past the end gives the last cell at shift 0; an empty row gives position 0.
        return new Position(Math.max(mWidths.size() - 1, 0), 0);
    }
}
