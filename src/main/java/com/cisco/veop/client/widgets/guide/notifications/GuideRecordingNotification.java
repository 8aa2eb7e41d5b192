/*
 * Immutable value pairing a recording change with the event model it concerns, for
 * GuideNotificationManager's listeners.
 */
package com.cisco.veop.client.widgets.guide.notifications;

import com.cisco.veop.client.guide_meta.models.AuroraLinearEventModel;

/**
 * A recording of an event was scheduled, deleted or canceled.
 */
public class GuideRecordingNotification implements GuideNotificationManager.GuideNotification {

    /**
     * The kind of change listeners switch on to update the event's recording state.
     */
    public enum CHANGE {
        SCHEDULED, DELETED, CANCELED
    }

    private final CHANGE mChange;
    private final AuroraLinearEventModel mEvent;

    public GuideRecordingNotification(CHANGE change, AuroraLinearEventModel event) {
        mChange = change;
        mEvent = event;
    }

    public CHANGE getChange() {
        return mChange;
    }

    public AuroraLinearEventModel getEvent() {
        return mEvent;
    }
}
