/*
 * Supplies a horizontal RecyclerView with consecutive 30-minute time slot cells starting at the
 * viewport start date, each cell as wide as the configuration's 30-minute size. One selected slot
 * index is tracked, and cell selected state is kept in step on bind, on attach and in
 * setSelectedDate. Helpers convert between dates, slot positions and pixel offsets so other
 * scrolled views can be aligned with the slots.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cisco.veop.client.widgets.guide.components.ComponentGuideTimeslotCell;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeSlotAdapter extends RecyclerView.Adapter<ComponentGuideTimeslotCell.ViewHolder> implements IGridAdapterInterface {
    private static final String TAG = "TimeSlotAdapter";
    private List<ComponentGuideTimeslotCell.TimeSlotItem> mItems;
    private int mCellWidth = 0;
    private final GuideConfiguration mGuideConfiguration;
    /**
     * Starts at 0, so the first slot shows as selected until setSelectedDate runs. A value of -1
     * means no slot is selected.
     */
    private int mSelectedIndex;

    public TimeSlotAdapter(Date viewportStartDate, GuideConfiguration guideConfiguration, int timeslots) {
        mCellWidth = guideConfiguration.get30MinutesSize();
        mGuideConfiguration = guideConfiguration;
        mItems = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(viewportStartDate);
        // Adding zero minutes leaves the time unchanged, so the first slot starts exactly at
        // viewportStartDate.
        cal.add(Calendar.MINUTE,0);
        Date startDate = cal.getTime();

        // A 10:00 start with 3 timeslots yields 10:00-10:30, 10:30-11:00 and 11:00-11:30, each
        // slot starting where the previous one ended. Zero or negative timeslots leave the list
        // empty.
        for (int ix = 0; ix < timeslots; ix++){
            cal.setTime(startDate);
            cal.add(Calendar.MINUTE, 30);
            Date endDate = cal.getTime();
            mItems.add(new ComponentGuideTimeslotCell.TimeSlotItem(startDate, endDate));
            startDate = endDate;
        }
    }

    @Override
    public ComponentGuideTimeslotCell.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new ComponentGuideTimeslotCell.ViewHolder(context, mGuideConfiguration, mCellWidth);
    }

    @Override
    public void onBindViewHolder(ComponentGuideTimeslotCell.ViewHolder holder, final int position) {
        ComponentGuideTimeslotCell.TimeSlotItem timeSlotItem = mItems.get(position);
        holder.setIndex(position);
        ((ComponentGuideTimeslotCell) holder.itemView).setup(timeSlotItem);
        holder.itemView.setSelected(position == mSelectedIndex);
    }

    @Override
    public void onViewAttachedToWindow(ComponentGuideTimeslotCell.ViewHolder holder) {
        // Selection is re-applied on attach because mSelectedIndex may have changed while this
        // view was detached and cached without a rebind.
        holder.itemView.setSelected(holder.getIndex() == mSelectedIndex);
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setSelectedDate(Date d, HorizontalSyncableScrollView recyclerView){
        int newSelectedIndex = d == null ? -1 : getPositionForDate(d);
        if(newSelectedIndex != mSelectedIndex){

            // Holders off screen come back null and are skipped. Their state is corrected when
            // they are next bound or attached.
            RecyclerView.ViewHolder vhOld = recyclerView.findViewHolderForAdapterPosition(mSelectedIndex);
            if(vhOld != null && vhOld.itemView!=null)vhOld.itemView.setSelected(false);

            mSelectedIndex = newSelectedIndex;

            RecyclerView.ViewHolder vhNew = recyclerView.findViewHolderForAdapterPosition(mSelectedIndex);
            if(vhNew != null && vhNew.itemView!=null)vhNew.itemView.setSelected(true);

        }
    }

    public ComponentGuideTimeslotCell.TimeSlotItem getItemAtPosition(int position){
        // Positions at or past the end return null instead of throwing.
        return position < getItemCount() ? mItems.get(position) : null;
    }

    /**
     * Returns the last slot whose getDateTime is not after the date. With slots at 10:00, 10:30
     * and 11:00, a date of 10:45 gives 1. A date before the first slot, or an empty list, gives 0,
     * and a date past the last slot gives the last index.
     */
    public int getPositionForDate(Date date) {
        int result = 0;
        for (int ix = 0; ix < getItemCount(); ix++) {
            long diff = date.compareTo(mItems.get(ix).getDateTime());
            if (diff == 0L) {
                result = ix;
                break;
            } else if (diff < 0L) {
                break;
            }
            result = ix;
        }
        return result;
    }


    /**
     * Builds a date from the day of selectedDay with the hour and minute of timeSelected. Seconds
     * and milliseconds stay those of selectedDay.
     */
    public int getPositionForDateJump(Date selectedDay, Date timeSelected) {
        Calendar hourCalendar = Calendar.getInstance();
        hourCalendar.setTime(timeSelected);

        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setTime(selectedDay);

        dayCalendar.set(Calendar.HOUR_OF_DAY, hourCalendar.get(Calendar.HOUR_OF_DAY));
        dayCalendar.set(Calendar.MINUTE, hourCalendar.get(Calendar.MINUTE));

        return getPositionForDate(dayCalendar.getTime());
    }


    /**
     * Pixel distance to scroll from positionFrom to positionTo, less the part of the current cell
     * already scrolled past. With 240 px cells, going from 1 to 3 at currentOffset 500 gives 480 -
     * 20 = 460. Going backward, the distance comes out negative.
     */
    public int getOffsetTo(int positionTo, int positionFrom, int currentOffset) {
        if(mCellWidth <= 0) return 0;

        int OffsetToFirstElement = currentOffset % mCellWidth;

        int offset = 0;

        if (positionFrom == positionTo) {
            return 0;
        }

        if (positionFrom < positionTo) {
            for (int ix = positionFrom; ix < positionTo; ix++) {
                offset += mCellWidth;
            }

            return offset - OffsetToFirstElement;
        }

        for (int ix = positionFrom; ix > positionTo; ix--) {
            offset -= mCellWidth;
        }

        return offset - OffsetToFirstElement;
    }

    @Override
    public Position getPositionForOffset(int offset) {
        int position = 0;
        int sum = 0;
        int prevSum = 0;
        for (int ix = 0; ix < getItemCount(); ix++) {
            sum += mCellWidth;
            if(sum > offset){
                position = ix;
                break;
            }
            prevSum = sum;
        }
        int pNewOffset = prevSum - offset;
        return new Position(position, pNewOffset);
    }
}
