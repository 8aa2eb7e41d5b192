/*
 * Draws one guide-row cell as two single-line texts, title above time. update sets both the text
 * and the background each time the cell is bound, because RecyclerView reuses the cell for other
 * events. Placeholders are recognised by a null DmEvent: they show empty text and ignore clicks.
 * The airing flag comes from the caller and only chooses between the configuration's airing and
 * normal backgrounds.
 */
package com.cisco.veop.client.widgets.guide.components;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.guide_meta.models.AuroraLinearEventModel;
import com.cisco.veop.client.utils.LibraryUtils;
import com.cisco.veop.client.widgets.guide.AbstractGuideComponent;
import com.cisco.veop.client.widgets.guide.composites.common.GuideConfiguration;
import com.cisco.veop.client.widgets.guide.composites.common.IEventSelectionHandler;

/**
 * One event of a guide row: its title and time, a record mark when a recording is booked or
 * running, the airing event tinted. A placeholder (no DmEvent) fills a gap with no text. A click
 * reports the event's DETAILS.
 */
public class ComponentGuideEventCell extends AbstractGuideComponent {

    private final GuideConfiguration mConfiguration;
    /**
     * May be null, in which case clicks do nothing.
     */
    private final IEventSelectionHandler<AuroraLinearEventModel> mHandler;
    private final TextView mTitleView;
    private final TextView mTimeView;
    private AuroraLinearEventModel mEvent;

    public ComponentGuideEventCell(@NonNull Context context, GuideConfiguration configuration, IEventSelectionHandler<AuroraLinearEventModel> handler) {
        super(context);
        mConfiguration = configuration;
        mHandler = handler;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(ClientUiCommon.convertDipToPixels(8), 0, ClientUiCommon.convertDipToPixels(4), 0);
        LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The content stops at least one pixel short of the cell's end, even when the configured
        // separator width is zero or less.
        contentParams.setMarginEnd(Math.max(ClientUiCommon.guideCellSeperatorWidth, 1));
        addView(content, contentParams);

        mTitleView = new TextView(context);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        applyTextStyle(mTitleView, ClientUiCommon.UiTypefaceType.REGULAR, ClientUiCommon.guideCellTitleFontSize, ClientUiCommon.guideCellTitleColor);
        content.addView(mTitleView);

        mTimeView = new TextView(context);
        mTimeView.setSingleLine(true);
        mTimeView.setEllipsize(TextUtils.TruncateAt.END);
        applyTextStyle(mTimeView, ClientUiCommon.UiTypefaceType.REGULAR, ClientUiCommon.guideCellPrimaryInfoFontSize, ClientUiCommon.guideCellPrimaryInfoColor);
        content.addView(mTimeView);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Placeholder cells and cells not yet bound do not report a selection.
                if ((mHandler != null) && (mEvent != null) && (mEvent.getDmEvent() != null))
                    mHandler.onSelection(v, mEvent, IEventSelectionHandler.ACTION.DETAILS);
            }
        });
    }

    public AuroraLinearEventModel getEvent() {
        return mEvent;
    }

    /**
     * event must be non-null; its fields are read on every bind.
     */
    public void update(AuroraLinearEventModel event, boolean isAiring) {
        mEvent = event;
        if (event.getDmEvent() == null) {
            mTitleView.setText("");
            mTimeView.setText("");
        } else {
            LibraryUtils.BookingState state = LibraryUtils.getEventBookingState(event.getDmEvent());
            // Booked and in-progress recordings both get the mark, so a booked event reads as the
            // record glyph, a space, then its name; any other booking state shows the bare title.
            boolean recording = (state == LibraryUtils.BookingState.BOOKED) || (state == LibraryUtils.BookingState.IN_PROGRESS);
            mTitleView.setText(recording ? (ClientUiMapping.GLYPH_RECORD_FULL + " " + event.getName()) : event.getName());
            mTimeView.setText(ClientUiMapping.getEventTileTime(event.getDmEvent()));
        }
        // Set on every bind, since a reused cell may have shown the airing event before.
        enableBackgroundSelector(this, isAiring ? mConfiguration.getAiringCellBackground() : mConfiguration.getBackgroundColor(), false, false);
    }
}
