/*
 * Renders one time-slot header cell of a program guide as a fixed-width, full-height view, which
 * RecyclerView holds through the nested ViewHolder. Construction inflates the slot layout into the
 * cell and applies shared colors, fonts and sizes. setup then binds a TimeSlotItem, whose start
 * time is formatted as text according to the device's 12/24-hour setting. The item's end time is
 * stored and exposed but not displayed.
 */
package com.cisco.veop.client.widgets.guide.components;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.widgets.guide.AbstractGuideComponent;
import com.cisco.veop.client.widgets.guide.composites.common.GuideConfiguration;

import il.co.stingtv.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ComponentGuideTimeslotCell extends AbstractGuideComponent
{
    private TimeSlotItem mTimeSlotItem;

    private TextView mTimeView;

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * getIndex returns -1 until setIndex is called.
         */
        private int index = -1;

        public ViewHolder(final Context context, final GuideConfiguration configuration, final int width)
        {
            // The holder's itemView is always a new cell built with the given width, so it can be
            // cast back to this class.
            super(new ComponentGuideTimeslotCell(context, configuration, width));
        }

        public void setIndex(final int index)
        {
            this.index = index;
        }

        public int getIndex()
        {
            return index;
        }
    }

    public ComponentGuideTimeslotCell(@NonNull Context context, final GuideConfiguration configuration, final int width)
    {
        super(context);
        init(context, configuration, width);
    }

    public ComponentGuideTimeslotCell(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // init does not read the configuration, and width 0 here gives layout params of zero
        // width.
        init(context, null, 0);
    }

    public ComponentGuideTimeslotCell(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, null, 0);
    }

    private void init(Context context, GuideConfiguration configuration, int width)
    {
        setId(R.id.timeslotCell);

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true adds the inflated layout as a child of this cell, so the findViewById
        // calls below search it.
        View timeItem = inflater.inflate(R.layout.component_common_grid_time_slot_item, this, true);
        ClientUiCommon.setBackground(timeItem, ClientUiCommon.guideTimeSlotBackground);

        mTimeView = (TextView) findViewById(R.id.timeslotTime);
        mTimeView.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.REGULAR));
        View seperator = findViewById(R.id.timeslot_seperator);
        // In horizontal orientation the separator is transparent; otherwise it takes the shared
        // separator color.
        seperator.setBackgroundColor(ClientUiCommon.getIsUiOrientationHorizontal() ? Color.TRANSPARENT : ClientUiCommon.guideTimeSlotSeparatorColor);

        // the cell width is fixed by the caller, the height fills the parent
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);

        mTimeView.setTextColor(ClientUiCommon.guideTimeSlotFontColor.getColor());
        // The size is applied in raw pixels, so the shared value is used as-is, with no density or
        // user font scaling.
        mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.guideTimeSlotFontSize);
    }

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
    }

    public void setup(TimeSlotItem item)
    {
        // item must be non-null because getTime is called on it; the stored reference is not read
        // anywhere in this class.
        mTimeSlotItem = item;
        mTimeView.setVisibility(VISIBLE);
        mTimeView.setText(item.getTime(this.getContext()));
    }

    public static class TimeSlotItem
    {
        private Date dateTime;
        private Date endTime;

        public TimeSlotItem(Date dateTime, Date endTime)
        {
            this.dateTime = dateTime;
            this.endTime = endTime;
        }

        public String getTime(Context context)
        {
            SimpleDateFormat sdf;

            // On 24-hour devices the pattern "HH:mm" in the current app locale gives, for example,
            // 14:05; otherwise "hh:mm a" gives 02:05 PM.
            if (DateFormat.is24HourFormat(context))
            {
                sdf = new SimpleDateFormat("HH:mm", ClientUiMapping.mCurrentLocale);
            } else
            {
                if (AppConfig.quirks_show_numeric_digit_in_western)
                {
                    // With the quirk flag set, the English locale forces Western digits and AM/PM.
                    // The leading left-to-right mark keeps that order inside right-to-left text.
                    sdf = new SimpleDateFormat("\u200ehh:mm a", Locale.ENGLISH);
                } else
                {
                    sdf = new SimpleDateFormat("hh:mm a", ClientUiMapping.mCurrentLocale);
                }
            }

            // Only the start time is shown. Upper-casing turns a lowercase marker such as "pm"
            // into "PM".
            return sdf.format(dateTime).toUpperCase();
        }

        public Date getDateTime()
        {
            return dateTime;
        }

        public Date getEndTime()
        {
            return endTime;
        }
    }
}
