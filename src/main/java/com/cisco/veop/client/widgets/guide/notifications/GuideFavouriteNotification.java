/*
 * Immutable value stating what changed, on which channel and who changed it, for
 * GuideNotificationManager's listeners.
 */
package com.cisco.veop.client.widgets.guide.notifications;

import com.cisco.veop.client.guide_meta.models.AuroraChannelModel;

/**
 * A channel was added to or removed from the favourites. The sender, when given, is the view that
 * made the change and has shown it already.
 */
public class GuideFavouriteNotification implements GuideNotificationManager.GuideNotification {

    public enum CHANGE {
        ADD, REMOVE
    }

    private final CHANGE mChange;
    private final AuroraChannelModel mChannel;
    /**
     * Compared by listeners against themselves; null when no view made the change.
     */
    private final Object mSender;

    public GuideFavouriteNotification(CHANGE change, AuroraChannelModel channel, Object sender) {
        mChange = change;
        mChannel = channel;
        mSender = sender;
    }

    public CHANGE getChange() {
        return mChange;
    }

    public AuroraChannelModel getChannel() {
        return mChannel;
    }

    public Object getSender() {
        return mSender;
    }
}
