/*
 * Plays video full screen. The content is an otherwise empty layout holding a trick-mode bar, and
 * each size change reports the layout's window bounds to PlaybackUtils so the video is placed over
 * it. Each bar button maps to a single PlaybackUtils call; Stop also pops the screen.
 */
package com.cisco.veop.client.screens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.TrickmodeBarView;
import com.cisco.veop.sf_ui.navigation.Screen;

import java.util.List;

/**
 * The video over the whole screen with its trick-mode bar. The screen itself is see-through: the
 * video plays in the player's layer under the view stacks, placed over this screen's area. Stop
 * leaves the screen.
 */
public class FullscreenScreen extends Screen
{

    /**
     * The parameter list is not read.
     */
    public FullscreenScreen(List<Object> screenConstructionParameters)
    {
        super();
    }

    @Override
    protected View createContentView(Context context)
    {
        RelativeLayout content = new RelativeLayout(context)
        {
            @Override
            protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
            {
                super.onSizeChanged(width, height, oldWidth, oldHeight);
                // Window coordinates, so the bounds include any offset from parent views: at (0,
                // 50) with a size of 1920 by 1030, the bounds become 0, 50, 1920, 1080.
                int[] location = new int[2];
                getLocationInWindow(location);
                PlaybackUtils.getSharedInstance().setVideoBounds(true, location[0], location[1], location[0] + width, location[1] + height);
            }
        };

        TrickmodeBarView trickmodes = new TrickmodeBarView(context, TrickmodeBarView.TrickmodeBarDisplayType.FULLSCREEN);
        trickmodes.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The maximize button is hidden on this screen.
        trickmodes.getMaximizeButton().setVisibility(View.GONE);
        trickmodes.setTrickmodesListener(new TrickmodeBarView.ITrickmodesListener()
        {
            @Override
            public void onTrickmodesButtonClicked(TrickmodeBarView.TrickmodeButtonType trickmodeButtonType)
            {
                handleTrickmodesButtonClicked(trickmodeButtonType);
            }
        });
        content.addView(trickmodes);
        return content;
    }

    private void handleTrickmodesButtonClicked(TrickmodeBarView.TrickmodeButtonType trickmodeButtonType)
    {
        PlaybackUtils playbackUtils = PlaybackUtils.getSharedInstance();
        switch (trickmodeButtonType)
        {
            case PLAY_PAUSE_PINLOCK:
                playbackUtils.togglePlayback();
                break;
            case REWIND:
                playbackUtils.rewind();
                break;
            case FORWARD:
                playbackUtils.forward();
                break;
            case RETURN_TO_LIVE:
                playbackUtils.returnToLive();
                break;
            case STOP:
                // Playback stops before the screen is popped.
                playbackUtils.stopPlayback();
                getNavigationStack().popScreen();
                break;
            // Buttons without a case do nothing here.
            default:
                break;
        }
    }
}
