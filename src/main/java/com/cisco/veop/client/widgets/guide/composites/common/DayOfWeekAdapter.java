/*
 * Supplies a spinner with one DayOfWeekItem per day, starting at a given time and stepping 24
 * hours per entry. A flag on each item marks the current day; the constructor flags the first
 * item, and getPositionForDate and selectPosition move the flag later. getView and getDropDownView
 * create or reuse a ComponentGuideDayOfWeekCell, in normal or drop-down mode, and bind it to the
 * item at that position.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cisco.veop.client.widgets.guide.components.ComponentGuideDayOfWeekCell;
import com.cisco.veop.client.widgets.guide.components.ComponentGuideDayOfWeekCell.DayOfWeekItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayOfWeekAdapter extends BaseAdapter {
    private static final String TAG = "DayOfWeekAdapter";

    private List<DayOfWeekItem> mItems;

    public DayOfWeekAdapter(Context context, Date startTime, int amountOfDays) {
        mItems = new ArrayList<DayOfWeekItem>();

        populateDays(startTime, amountOfDays);
    }

    /**
     * Builds a fresh list and only then replaces mItems, so the list is swapped in one step.
     */
    private void populateDays(Date startTime, int amountOfDays) {
        List<DayOfWeekItem> items = new ArrayList<DayOfWeekItem>();

        Calendar cal = Calendar.getInstance();
        cal.setTime(startTime);
        // adjust the start delta
        cal.add(Calendar.MINUTE, 0);
        Date currDate = cal.getTime();
        for (int i = 0; i < amountOfDays; i++) {
            items.add(new DayOfWeekItem(currDate));
            cal.setTime(currDate);
            // Steps exactly 24 hours rather than one calendar day; for example, 3 days starting
            // Monday 20:00 give Monday, Tuesday and Wednesday at 20:00.
            cal.add(Calendar.HOUR, 24); // advance 1 day per cell
            currDate = cal.getTime();
        }

        // mark the first day as current
        items.get(0).setIsCurrentDate(true);

        mItems = items;
    }

    // ///////////////////////////////////
    //
    // METHODS: BaseAdapter
    //
    // ///////////////////////////////////

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item's hashCode, so how unique they are depends on DayOfWeekItem.
        return getItem(position).hashCode();
    }

    /**
     * Clears the flag on every item and flags each item whose DAY_OF_YEAR equals the requested
     * date's. The year is not compared, and the last match wins. With no match it returns 0 and
     * leaves no item flagged.
     */
    public int getPositionForDate(Date date) {
        int position = 0;
        for (int i = 0; i < getCount(); ++i)
        {
            // update the model
            DayOfWeekItem guideCard = getItemAtPosition(i);
            guideCard.setIsCurrentDate(false);
            final Date dateTime = guideCard.getDateTime();

            // is this item on the same day of year as the requested date?
            Calendar target = Calendar.getInstance();
            target.setTime(date);
            Calendar dateToUpdate = Calendar.getInstance();
            dateToUpdate.setTime(dateTime);
            if ((target).get(Calendar.DAY_OF_YEAR) == dateToUpdate.get(Calendar.DAY_OF_YEAR)) {
                guideCard.setIsCurrentDate(true);
                position = i;
            }
        }
        return position;
    }

    public DayOfWeekItem getItemAtPosition(int position) {
        // Positions past the end of the list yield null.
        DayOfWeekItem item = null;
        // Only the upper bound is checked; a negative position reaches List.get and throws.
        if (position < getCount()) {
            item = (DayOfWeekItem) getItem(position);
        }
        return item;
    }

    /**
     * Flags only the given index; an index outside the list leaves every item unflagged.
     */
    public void selectPosition(int position) {
        for (int i = 0; i < getCount(); ++i)
        {
            // update the position
            getItemAtPosition(i).setIsCurrentDate(false);
            if(i == position)
                getItemAtPosition(i).setIsCurrentDate(true);
        }
    }

    // ///////////////////////////////////
    //
    // METHODS: BaseAdapter (Cont.)
    //
    // ///////////////////////////////////

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A reused convertView is cast to ComponentGuideDayOfWeekCell, which assumes this adapter
        // created it.
        View view = convertView;
        if (view == null) {
            view = new ComponentGuideDayOfWeekCell(parent.getContext(), ComponentGuideDayOfWeekCell.MODE.DROP_DOWN);
        }

        // Update the item model
        DayOfWeekItem item = getItemAtPosition(position);

        // Update the view
        ((ComponentGuideDayOfWeekCell) view).update(item);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same binding as the drop-down view, except that new cells are built in NORMAL mode.
        View view = convertView;
        if (view == null) {
            view = new ComponentGuideDayOfWeekCell(parent.getContext(), ComponentGuideDayOfWeekCell.MODE.NORMAL);
        }

        // Update the item model
        DayOfWeekItem item = getItemAtPosition(position);

        // Update the view
        ((ComponentGuideDayOfWeekCell) view).update(item);

        return view;
    }
}
