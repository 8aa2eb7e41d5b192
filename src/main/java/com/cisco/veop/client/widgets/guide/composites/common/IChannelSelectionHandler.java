/*
 * Callback through which channel views report the chosen channel, its view, and whether it was
 * picked for details, blocking or favouriting.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import android.view.View;

import com.cisco.veop.client.guide_meta.models.AuroraChannelModel;

public interface IChannelSelectionHandler {

    public enum ACTION {
        DETAILS,
        BLOCK,
        FAVOURITE
    }
    void onSelection(View v, AuroraChannelModel clickedChannel, ACTION action);
}
