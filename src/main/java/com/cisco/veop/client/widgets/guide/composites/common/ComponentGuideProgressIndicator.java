/*
 * Draws a progress marker for the guide: a line and a small circle from an inflated layout, with
 * the view's width set to the time elapsed since the guide start minus the seconds the guide is
 * scrolled. The constructors only inflate the layout. init(Date, ...) must then supply the
 * configuration, start time and scroll source before onProgressTick does anything. Each tick reads
 * the clock and the current scroll offset again, so the width follows both the passing time and
 * the user's scrolling.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.widgets.guide.AbstractGuideComponent;
import com.cisco.veop.client.widgets.guide.utils.ProgressBarUpdater;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_ui.utils.BidiUtils;

import il.co.stingtv.R;

import java.util.Date;

public class ComponentGuideProgressIndicator extends AbstractGuideComponent implements ProgressBarUpdater.GridProgressCheckerMonitor {

    private Date                     mStartTime;
    private HorizontalScrollSyncronizer mHorizontalScrollSyncronizer;
    private GuideConfiguration    mGuideConfiguration;

    View mProgressLine;
    View mProgressCircle;

    public ComponentGuideProgressIndicator(@NonNull Context context) {
        super(context);
        init();
    }

    public ComponentGuideProgressIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ComponentGuideProgressIndicator(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout and attaches it to this view, so the children found by id in the public
     * init already exist.
     */
    private void init() {
        Context context = getContext();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.component_common_guide_progress_bar, this, true);
    }

    /**
     * Must run before progress ticks take effect, since onProgressTick returns early while
     * mGuideConfiguration is null.
     */
    public void init(Date startTime, GuideConfiguration guideConfiguration, HorizontalScrollSyncronizer horizontalScrollSyncronizer) {
        mGuideConfiguration = guideConfiguration;
        mStartTime = startTime;
        mHorizontalScrollSyncronizer = horizontalScrollSyncronizer;

        mProgressLine = findViewById(R.id.tvComponentGuideProgressBarLine);
        mProgressCircle = findViewById(R.id.tv_component_guide_progress_bar_circle);

        // Fix circle background color and shape
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ClientUiCommon.guideProgIndicatorBackground.getStartColor());
        shape.setShape(GradientDrawable.OVAL);
        mProgressCircle.setBackground(shape);

        // Fix the circle's top margin: header height minus 6dp.
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mProgressCircle.getLayoutParams();
        marginLayoutParams.setMargins(0, guideConfiguration.getHeaderHeight() - ClientUiCommon.convertDipToPixels(6.0F), 0, 0);
        // Hands the same params object back, which was changed in place, so the new top margin is
        // applied in the next layout pass.
        mProgressCircle.setLayoutParams(mProgressCircle.getLayoutParams());

        // Fix line color
        ClientUiCommon.setBackground(mProgressLine, ClientUiCommon.guideProgIndicatorBackground);
    }

    @Override
    public void onProgressTick() {
        // Guards against ticks that arrive before the public init has stored the configuration.
        if (mGuideConfiguration == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // 30 minutes = 1800 seconds
        double totalPxPerSecond = mGuideConfiguration.get30MinutesSize() / 1800.0;
        // The scroll offset is negated when the layout is right-to-left before it is turned into
        // seconds.
        double scrollX = BidiUtils.isRtl() ?
                -mHorizontalScrollSyncronizer.getCurrentScrollX() : mHorizontalScrollSyncronizer.getCurrentScrollX();
        double scrolledSeconds = (scrollX / totalPxPerSecond);
        // In edit mode the elapsed time is fixed at 300 seconds; otherwise it is read from the
        // clock. Example: start 10:00, clock 10:10, so 600 s; scrolled 100 s gives 500 s; at 0.2
        // px/s the width is 100 px.
        int progressBarWidthInSeconds = (getRootView().isInEditMode()) ? (int) (300.0 - scrolledSeconds) : (int) (((ClockService.getInstance()
                .getCurrentTime() - mStartTime.getTime()) / 1000.0) - scrolledSeconds);
        // Clamps to zero, so a guide scrolled past the current time leaves the marker collapsed
        // rather than giving a negative width.
        layoutParams.width = Math.max((int) (progressBarWidthInSeconds * totalPxPerSecond), 0);
        setLayoutParams(layoutParams);
    }
}
