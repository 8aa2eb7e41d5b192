/*
 * Lays the trick-mode controls over a video in a RelativeLayout. A centred row holds the rewind,
 * play/pause, forward, stop and return-to-live glyph buttons; a seek bar and a maximize button sit
 * along the bottom; and a full-size parental lock is added last so it covers them all. Every
 * control is a TextView whose click listener, made by createClickListener, reports its
 * TrickmodeButtonType to the ITrickmodesListener, and play/pause also flips the local playing
 * flag. reconfigure brings the glyph, the static return-to-live flag and the row's visibility in
 * line with the lock. It runs at construction, on willAppear, and after each play/pause press.
 */
package com.cisco.veop.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;

/**
 * The trick-mode controls laid over a video: a tap on the video itself, play/pause, stop, rewind,
 * forward, return to live and maximize, a seek bar, and the parental lock shown in place of the
 * controls while a PIN is due. Each press goes to the listener as its button type.
 */
@SuppressLint("ViewConstructor")
public class TrickmodeBarView extends RelativeLayout
{
    public enum TrickmodeBarDisplayType
    {
        ACTION_MENU,
        FULLSCREEN
    }

    public enum TrickmodeButtonType
    {
        VIDEO,
        PLAY_PAUSE_PINLOCK,
        STOP,
        REWIND,
        FORWARD,
        RETURN_TO_LIVE,
        MAXIMIZE,
        SEEKBAR_START,
        SEEKBAR_END
    }

    public interface ITrickmodesListener
    {
        void onTrickmodesButtonClicked(TrickmodeButtonType trickmodeButtonType);
    }

    /**
     * Shared by all bars: return to live is offered once a live channel has been paused.
     */
    private static boolean mReturnToLiveEnabled = false;

    private final TrickmodeBarDisplayType mDisplayType;
    private ITrickmodesListener mTrickmodesListener = null;
    /**
     * Starts true, so a new bar shows the pause glyph. Only the play/pause button flips it.
     */
    private boolean mPlaying = true;

    private final TextView mParentalLockView;
    private final TextView mMaximizeButton;
    private final ProgressBar mSeekBarView;
    private final LinearLayout mButtonContainer;
    private final TextView mPlayPauseButton;
    private final TextView mReturnToLiveButton;

    public TrickmodeBarView(Context context, TrickmodeBarDisplayType displayType)
    {
        super(context);

        mDisplayType = displayType;

        // A tap anywhere on the video that no control takes
        setOnClickListener(createClickListener(TrickmodeButtonType.VIDEO));

        mButtonContainer = new LinearLayout(context);
        LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred both horizontally and vertically in the bar.
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mButtonContainer.setLayoutParams(containerParams);
        mButtonContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mButtonContainer);

        mButtonContainer.addView(createButton(context, ClientUiMapping.GLYPH_TRICKMODE_REWIND, TrickmodeButtonType.REWIND));
        mPlayPauseButton = createButton(context, ClientUiMapping.GLYPH_TRICKMODE_PAUSE, TrickmodeButtonType.PLAY_PAUSE_PINLOCK);
        mButtonContainer.addView(mPlayPauseButton);
        mButtonContainer.addView(createButton(context, ClientUiMapping.GLYPH_TRICKMODE_FORWARD, TrickmodeButtonType.FORWARD));
        mButtonContainer.addView(createButton(context, ClientUiMapping.GLYPH_TRICKMODE_STOP, TrickmodeButtonType.STOP));
        mReturnToLiveButton = createButton(context, ClientUiMapping.GLYPH_TRICKMODE_RETURN_TO_LIVE, TrickmodeButtonType.RETURN_TO_LIVE);
        mButtonContainer.addView(mReturnToLiveButton);

        mSeekBarView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The height comes from the configuration when it is above zero; otherwise it wraps the
        // content.
        LayoutParams seekBarParams = new LayoutParams(LayoutParams.MATCH_PARENT, ClientUiCommon.trickmodeSeekBarSize > 0 ? ClientUiCommon.trickmodeSeekBarSize : LayoutParams.WRAP_CONTENT);
        seekBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mSeekBarView.setLayoutParams(seekBarParams);
        // With a range of 0 to 1000, each step is a tenth of a percent of the full bar. Nothing in
        // this class sets the progress.
        mSeekBarView.setMax(1000);
        addView(mSeekBarView);

        mMaximizeButton = createButton(context, ClientUiMapping.GLYPH_ARROW_UP, TrickmodeButtonType.MAXIMIZE);
        LayoutParams maximizeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        maximizeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Placed in the bottom end corner, which mirrors in right-to-left layouts.
        maximizeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        mMaximizeButton.setLayoutParams(maximizeParams);
        addView(mMaximizeButton);

        // The lock takes the VIDEO tap, which asks for the PIN
        mParentalLockView = createButton(context, ClientUiMapping.GLYPH_LOCKED, TrickmodeButtonType.VIDEO);
        // The lock fills the whole bar and is added after the other controls. When shown, it
        // covers all of them, the maximize button and seek bar included.
        LayoutParams lockParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mParentalLockView.setLayoutParams(lockParams);
        mParentalLockView.setGravity(Gravity.CENTER);
        mParentalLockView.setBackgroundColor(Color.BLACK);
        // Hidden at start. Nothing in this class shows it; callers reach it through
        // getParentalLockView.
        mParentalLockView.setVisibility(View.GONE);
        addView(mParentalLockView);

        // Runs once all the views exist, so the glyph, return to live and row visibility start out
        // consistent.
        reconfigure();
    }

    public static void setReturnToLiveEnabled(boolean returnToLiveEnabled)
    {
        // Static, so it applies to every bar. A bar already on screen shows the change only on its
        // next reconfigure.
        mReturnToLiveEnabled = returnToLiveEnabled;
    }

    public TrickmodeBarDisplayType getDisplayType()
    {
        return mDisplayType;
    }

    public void setTrickmodesListener(ITrickmodesListener trickmodesListener)
    {
        mTrickmodesListener = trickmodesListener;
    }

    public View getParentalLockView()
    {
        return mParentalLockView;
    }

    public View getMaximizeButton()
    {
        return mMaximizeButton;
    }

    public View getSeekBarView()
    {
        return mSeekBarView;
    }

    /**
     * The PIN has been entered: the lock goes and the controls come back.
     */
    public void pinValidationSuccess()
    {
        // Nothing here resets mPlaying, so the play/pause glyph keeps whatever state it last had.
        mParentalLockView.setVisibility(View.GONE);
        mButtonContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Brings the buttons in line with the playback state: the play/pause glyph and whether return
     * to live is offered.
     */
    public void reconfigure()
    {
        mPlayPauseButton.setText(mPlaying ? ClientUiMapping.GLYPH_TRICKMODE_PAUSE : ClientUiMapping.GLYPH_TRICKMODE_PLAY);
        mReturnToLiveButton.setVisibility(mReturnToLiveEnabled ? View.VISIBLE : View.GONE);
        // The row is hidden exactly while the lock is visible. A lock hidden through
        // getParentalLockView brings the row back only on the next reconfigure.
        mButtonContainer.setVisibility((mParentalLockView.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
    }

    public void willAppear()
    {
        reconfigure();
    }

    public void didAppear()
    {
        // nothing to do once shown
    }

    public void willDisappear()
    {
        // nothing to release before leaving
    }

    public void didDisappear()
    {
        // nothing to release after leaving
    }

    private TextView createButton(Context context, String glyph, TrickmodeButtonType buttonType)
    {
        TextView button = new TextView(context);
        // Linear params suit the centred row. The maximize button and the lock replace them with
        // RelativeLayout params after creation.
        button.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Equal padding on all four sides enlarges the touch area around each glyph.
        button.setPaddingRelative(ClientUiCommon.itemPadding, ClientUiCommon.itemPadding, ClientUiCommon.itemPadding, ClientUiCommon.itemPadding);
        button.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.trickmodeButtonTypeface));
        // The size is set in pixels only when configured above zero; otherwise the TextView keeps
        // its default size.
        if (ClientUiCommon.trickmodeLargeButtonFontSize > 0)
        {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.trickmodeLargeButtonFontSize);
        }
        button.setTextColor(ClientUiCommon.textColorsOnVideo.getColor());
        button.setText(glyph);
        button.setOnClickListener(createClickListener(buttonType));
        return button;
    }

    private OnClickListener createClickListener(final TrickmodeButtonType buttonType)
    {
        return new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The local flag and the glyph flip before the listener hears the press, and they
                // flip even when no listener is set. For example, the first press on a new bar
                // sets mPlaying to false and shows the play glyph.
                if (buttonType == TrickmodeButtonType.PLAY_PAUSE_PINLOCK)
                {
                    mPlaying = !mPlaying;
                    reconfigure();
                }
                // With no listener set, presses other than play/pause have no effect; this
                // includes the VIDEO tap from the lock.
                if (mTrickmodesListener != null)
                {
                    mTrickmodesListener.onTrickmodesButtonClicked(buttonType);
                }
            }
        };
    }
}
