/*
 * Turns the full action menu's life cycle into a panel's. The constructor gives the base
 * placeholder views for fields it touches. willAppear and willDisappear only flip mIsAppearing and
 * close the menu's own overlays, and hideMenu just sets the view gone. Subclasses bind content
 * through showContent, which replaces the current channel and event and lifts the blocking
 * overlay. They start playback through the short handlePlayItemClicked overload.
 */
package com.cisco.veop.client.widgets.guide.composites.horizontal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.widgets.EventScrollerItemCommon;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_ui.config_parser.ContentViewManager;
import com.cisco.veop.sf_ui.navigation.ViewStackNavigation;
import com.cisco.veop.sf_ui.utils.NavigationStack;

/**
 * An action menu shown as a panel over another screen (the guide, the full action menu) for one
 * event at a time: bound to a channel and event, shown and hidden in place instead of being
 * pushed on the stack.
 */
@SuppressLint("ViewConstructor")
public abstract class QuickActionMenuContentView extends ActionMenuContentView {

    /**
     * Set while the menu shows series metadata (the series synopsis) rather than the event's.
     */
    protected boolean mIsSeriesEvent = false;
    /**
     * URL of the event image last loaded.
     */
    protected String mImageUrl = null;

    public QuickActionMenuContentView(Context context, NavigationStack.NavigationDelegate navigationDelegate,
            NavigationBarView.NavigationBarDescriptor navigationBarDescriptor, DmChannel channel, DmEvent event,
            ActionMenuPageType actionMenuPageType) {
        // The three trailing base arguments are left null; the panel is bound later through
        // showContent.
        super(context, navigationDelegate, navigationBarDescriptor, channel, event, actionMenuPageType, null, null, null);
        // not shown: the base's release resets the event image of every menu in its list, and its
        // updateActionMenuItems hides the unentitled logo and text for every event
        mEventImage = new EventScrollerItemCommon.EventScrollerItem(context);
        mUnentitledLogo = new ImageView(context);
        mUnsubscribedTextView = new TextView(context);
    }

    /**
     * Only hides the view. willDisappear is not run, so overlays stay as they are until it is.
     */
    public void hideMenu() {
        setVisibility(View.GONE);
    }

    /**
     * A panel over its host: the player, trick modes and screen tracking stay the host's, so only
     * the panel's own state follows it showing and hiding.
     */
    @Override
    public void willAppear(ContentViewManager contentViewManager, ViewStackNavigation.TransitionType transitionType) {
        mIsAppearing = true;
    }

    @Override
    public void willDisappear() {
        mIsAppearing = false;
        // Closes the level-2 actions and PIN overlays so the next time the panel shows it starts
        // without them.
        hideLevel2ActionsOverlay(false, false);
        hidePincodeOverlay();
    }

    /**
     * Binds the menu to the channel and event given; the series and episode events, when given,
     * replace the current ones. The menu's content is in place from here on, so the overlay that
     * blocks touches while loading goes.
     */
    protected void showContent(DmChannel channel, DmEvent event, DmEvent seriesEvent, DmEvent episodeEvent,
            DmEventList relatedEvents, boolean isEventPage) {
        // Channel and event are always replaced, even by null.
        mChannel = channel;
        mEvent = event;
        // A null series or episode keeps the one bound before, so a later call can change just the
        // event.
        if (seriesEvent != null)
            mSeriesEvent = seriesEvent;
        if (episodeEvent != null)
            mEpisodeEvent = episodeEvent;
        // The channel is looked up from the event only when none was given and the event is
        // linear; otherwise it stays null.
        if ((mChannel == null) && AppCache.getEventIsLinearEvent(mEvent))
            mChannel = AppCache.getSharedInstance().maybeGetChannelFromEvent(mEvent);
        // With a null event, the aspect ratio stays the one from the previous binding.
        if (mEvent != null)
            mImageAspectRatio = mEvent.getSwimlaneType();
        hideBlockingOverlay();
    }

    protected void handlePlayItemClicked(ActionType actionType, DmChannel channel, DmEvent event, IActionDelegate delegate) {
        // Fills in the aspect ratio stored by showContent and false for the last flag.
        handlePlayItemClicked(actionType, channel, event, delegate, mImageAspectRatio, false);
    }
}
