/*
 * Callback through which guide views report a selected event of type T and its view, with an
 * action such as details, full-screen or preview playback.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import android.view.View;

import com.cisco.veop.client.guide_meta.models.AuroraEventModel;

public interface IEventSelectionHandler<T extends AuroraEventModel> {
    public enum ACTION {
        DETAILS, PLAYBACK_FULL_SCREEN, PLAYBACK_PREVIEW, RESUME_PLAYBACK, ACTION, HIGHLIGHT
    }

    void onSelection(View v, T clickedEvent, ACTION action);
}
