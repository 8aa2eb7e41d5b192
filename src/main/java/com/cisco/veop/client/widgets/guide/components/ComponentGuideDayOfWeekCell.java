/*
 * Shows one day of the guide's day picker as a single line of text, used both for the closed
 * spinner and for its drop-down rows. The MODE fixed at construction decides whether the row gets
 * the day-selector background and whether the current day is highlighted. DayOfWeekItem carries
 * the day's date and the current-day flag that update reads.
 */
package com.cisco.veop.client.widgets.guide.components;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.widgets.guide.AbstractGuideComponent;
import com.cisco.veop.client.widgets.guide.composites.common.IGuideUIListItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One day of the guide's day picker: the closed spinner shows it NORMAL, its list DROP_DOWN, the
 * current day marked.
 */
public class ComponentGuideDayOfWeekCell extends AbstractGuideComponent {

    public enum MODE {
        NORMAL, DROP_DOWN
    }

    /**
     * A day of the guide, starting at its date.
     */
    public static class DayOfWeekItem implements IGuideUIListItem {
        private final Date dateTime;
        /**
         * False until setIsCurrentDate is called; update reads it only in DROP_DOWN mode.
         */
        private boolean isCurrentDate = false;

        public DayOfWeekItem(Date dateTime) {
            this.dateTime = dateTime;
        }

        public Date getDateTime() {
            return dateTime;
        }

        public void setIsCurrentDate(boolean isCurrentDate) {
            this.isCurrentDate = isCurrentDate;
        }

        public boolean getIsCurrentDate() {
            return isCurrentDate;
        }

        @Override
        public String getLocalizedString() {
            // Uses the app's chosen locale when one is set, otherwise the device default, so
            // weekday and month names follow the app language.
            Locale locale = (ClientUiMapping.mCurrentLocale != null) ? ClientUiMapping.mCurrentLocale : Locale.getDefault();
            // The pattern gives the abbreviated weekday, the day of month without padding and the
            // abbreviated month. A new formatter is made on each call, so none is shared.
            return new SimpleDateFormat("EEE d MMM", locale).format(dateTime);
        }
    }

    private final MODE mMode;
    private final TextView mDayView;

    public ComponentGuideDayOfWeekCell(@NonNull Context context, MODE mode) {
        super(context);
        mMode = mode;
        // Rows are as tall as a time slot and span the full list width.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ClientUiCommon.guideTimeSlotHeight));
        mDayView = new TextView(context);
        mDayView.setGravity(Gravity.CENTER_VERTICAL);
        mDayView.setSingleLine(true);
        mDayView.setPadding(ClientUiCommon.convertDipToPixels(8), 0, ClientUiCommon.convertDipToPixels(8), 0);
        applyTextStyle(mDayView, ClientUiCommon.UiTypefaceType.REGULAR, ClientUiCommon.guideTimeSlotFontSize, ClientUiCommon.guideSpinnerButtonTextColor);
        addView(mDayView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mMode == MODE.DROP_DOWN)
            ClientUiCommon.setBackground(this, ClientUiCommon.guideDaySelectorBackground);
    }

    public void update(DayOfWeekItem item) {
        mDayView.setText(item.getLocalizedString());
        // In the list the current day stands out; the closed spinner always shows its one day.
        setSelected((mMode == MODE.DROP_DOWN) && item.getIsCurrentDate());
    }
}
