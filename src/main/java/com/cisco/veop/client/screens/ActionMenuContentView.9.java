package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.advanced_purchase.AdvancedPurchase;
import com.cisco.veop.client.analytics.AnalyticsConstant;
import com.cisco.veop.client.analytics.AnalyticsWrapper;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.LibraryUtils;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.utils.PurchaseUtils;
import com.cisco.veop.client.utils.WatchlistUtils;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.EventScrollerItemCommon;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.client.widgets.action.ActionMenuButton;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.core.ConnectionManager;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.playback.Player;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.utils.BidiUtils;

import il.co.stingtv.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//
// This subclass of ClientContentView is used to implement a content page that contains
// an action menu (e.g. perform live restart).
//
@SuppressLint("ViewConstructor")
public abstract class ActionMenuContentView extends ClientContentView
{
    protected EventScrollerItemCommon.EventScrollerItem mEventImage       = null;
    protected ImageView                                 mUnentitledLogo   = null;
    protected TextView                                  mUnsubscribedTextView = null;
    protected DmChannel                                 mChannel          = null;
    protected DmEvent                                   mEvent            = null;
    protected DmEvent                                   mEpisodeEvent     = null;
    protected DmEvent                                   mTrailer          = null;
    protected DmEvent                                   mLiveRestart      = null;
    protected RelativeLayout mActionContainer               = null;
    protected boolean                           mActionsVisible;
    protected ActionMenuPageType mActionMenuPageType = null;
    protected String mImageAspectRatio;
    protected final IActionDelegate mActionDelegate;
    protected DmEvent mSeriesEvent = null;
    protected boolean mSeriesPageDisabled;

    public enum ActionMenuPageType
    {
        ACTION_MENU_LINEAR_SERIES_PAGE,
        ACTION_MENU_VOD_SERIES_PAGE,
        ACTION_MENU_VOD_BOX_SET
    }

    ClientUiMapping.IAdultFilterListener mAdultFilterListener = new ClientUiMapping.IAdultFilterListener()
    {
        @Override
        public void onAdultFilterChange(boolean filterEnabled)
        {
            // Content is re-evaluated only when the filter is turned off; enabling the filter
            // triggers nothing here.
            if (!filterEnabled)
            {
                handleAdultFilterContent();
            }
        }
    };

    WatchlistUtils.ISeriesEpisodeWatchListListener iSeriesEpisodeWatchListListener = new WatchlistUtils.ISeriesEpisodeWatchListListener() {
        @Override
        public void onWatchListChange(DmEvent event, boolean addToWatchlistAction) {
            updateWatchListItemChange(event,addToWatchlistAction);
        }
    };


    /**
     * Arranges the visual positioning of the action menu items for the current page
     * based on the latest state data
     */
    protected void updateActionMenuItems()
    {
        Context context = getContext();

        if (context == null)
            return;

        DmEvent event;
        // Series pages act on the episode; box sets and pages with no type act on the main event.
        // A null mEpisodeEvent here leads to the no-event branch.
        if (mActionMenuPageType != null && mActionMenuPageType != ActionMenuPageType.ACTION_MENU_VOD_BOX_SET)
        {
            // on series pages the episode is the event the actions apply to
            event = mEpisodeEvent;
        }
        else
        {
            event = mEvent;
        }

        List<ActionType> actionArray;

        //
        // Hide the action menu overlay, if it's showing.
        //
        hideLevel2ActionsOverlay(false, false);

        // An unsubscribed, non-OPPV channel shows only a subscribe or sign-in button and returns
        // early, so no other action is ever computed for it.
        if(mChannel != null && AppCache.getIsOPPV(mChannel) == false && isChannelSubscribed(mChannel, mEvent) == false)
        {
            //
            // The user is not subscribed to the channel. Instead of showing the
            // usual action buttons (e.g. watch, rent, etc.), we'll show a button
            // that will allow the user to subscribe to the channel instead.
            //
            View.OnClickListener subscribeListener = new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    if (AppConfig.isGuestMode())
                    {
                        if (AppConfig.quirks_enableGuestModeSignInActionButton)
                        {
                            try
                            {
                                loadSignInPage();
                            }
                            catch (Exception e)
                            {
                                Logger.logException(e);
                            }
                        }
                        else
                        {
                            showGuestModeExit();
                        }
                    }
                    else
                    {
                        ActionMenuContentView.handleSupportClicked(R.string.DIC_CHANNEL_PAGE_SUBSCRIBE, R.string.DIC_ERROR_PLAYBACK_CONTENT_NOT_ENTITLED_CHANNEL);
                    }
                }
            };

            // Existing buttons are removed so the single subscribe button does not stack on top of
            // old ones.
            mActionContainer.removeAllViews();
            ActionMenuButton actionButton = new ActionMenuButton(context,
                                                                 ClientUiMapping
                                                                         .getIconIdByActionType(
                                                                                 ActionType.SUPPORT));
            RelativeLayout.LayoutParams supportScreenParam =
                    (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
            actionButton.setLayoutParams(supportScreenParam);

            actionButton.setIconFontStyle(ClientUiCommon.actionMenuIconColor);
            actionButton.setIconTextValue(ClientUiMapping.GLYPH_PHONE);
            actionButton.setOnClickListener(subscribeListener);

            // This overrides the phone glyph set above with the lock glyph and sign-in title.
            if (AppConfig.isGuestMode() && AppConfig.quirks_enableGuestModeSignInActionButton)
            {
                actionButton.setIconTextValue(ClientUiMapping.GLYPH_LOCKED);
                actionButton.setTitleValue(
                        ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_GUEST_MODE_SIGN_IN));
            }
            else
            {
                actionButton.setTitleValue(ClientUiMapping.getLocalizedStringByResourceId(
                        R.string.DIC_CHANNEL_PAGE_SUBSCRIBE));
            }

            mActionContainer.addView(actionButton);
            mActionsVisible = true;

            //
            // Bring the button to the front of the container.
            //
            actionButton.bringToFront();

            toggleActionsContainer();
            return;
        }
        else
        {
            //
            // Add the actions that are supported (or displayed) by the action menu for the
            // event that has been selected in the channel timeline (if any).
            //
            actionArray = new ArrayList<>();
            boolean boxSetPresent = false;
            if (event != null)
            {
                //
                // If the selected event is playable, add the appropriate "play" action.
                //
                if ((AppCache.getEventIsLinearEvent(event) ||
                     AppCache.getEventIsCatchup(event) ||
                     AppCache.getEventIsVodAsset(event) ||
                     AppCache.getEventIsLibraryItem(event)))
                {
                    //
                    // Linear events only get playback actions while they are broadcasted
                    // on a playable channel.
                    //
                    if (AppCache.getEventIsLinearEvent(event))
                    {
                        // Linear events get playback actions only while they are airing on a
                        // playable channel.
                        if (AppCache.getEventIsLinearCurrentlyBroadcasted(event) &&
                            mChannel != null && mChannel.isPlayable)
                        {
                            addPlaybackActions(event, actionArray);
                        }
                    }
                    else
                    {
                        if (AppCache.getEventIsLibraryItem(event))
                        {
                            LibraryUtils.BookingState currentBookingState = LibraryUtils.getEventBookingState(event);
                            // Library items are playable only once their booking is in progress or
                            // ended.
                            if (currentBookingState == LibraryUtils.BookingState.IN_PROGRESS ||
                                currentBookingState == LibraryUtils.BookingState.ENDED)
                            {
                                addPlaybackActions(event, actionArray);
                            }
                        }
                        else if (AppCache.getEventIsVodAsset(event))
                        {
                            boolean eventIsEntitled = AppCache.getEventIsEntitled(event);
                            boolean eventIsPlayable = AppCache.getEventIsPlayable(event);

                            if (eventIsEntitled && eventIsPlayable)
                            {
                                //
                                // The selected event is a VOD asset which is entitled and playable.
                                //
                                addPlaybackActions(event, actionArray);
                            }
                        }
                        else if (AppCache.getEventIsCatchup(event))
                        {
                            //
                            // The selected event is a catchup event.
                            //
                            addPlaybackActions(event, actionArray);
                        }
                    }
                }

                //
                // An unentitled VOD asset or box set gets sign-in, rent or support actions
                // instead of playback actions.
                //
                boxSetPresent = mActionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_BOX_SET;
                if ((AppCache.getEventIsVodAsset(event) || boxSetPresent) && !AppCache.getEventIsEntitled(event))
                {
                    if (AppConfig.isGuestMode() && AppConfig.quirks_enableGuestModeSignInActionButton)
                    {
                        actionArray.add(ActionType.SIGN_IN);
                    }
                    else
                    {
                        boolean purchaseEnabled = PurchaseUtils.isPurchaseEnabledForHH();

                        // Bundle offers are checked on mEvent, not event, and only on pages with
                        // no type.
                        if (!AppConfig.quirks_projectKD && mActionMenuPageType==null && AppCache.isBundleOffersAvailable(mEvent) && purchaseEnabled)
                        {
                            actionArray.add(ActionType.RENT_BUNDLE);
                        }

                        // With no TVOD, SVOD or box-set bundle offer, the user gets support, or a
                        // registration prompt for a deep-linked guest, unless a bundle rent was
                        // already added.
                        if(!AppCache.isTvodOffersAvailable(event) && !AppCache.isSvodOffersAvailable(event) && !(boxSetPresent && AppCache.isBundleOffersAvailable(event)))
                        {
                            if (!actionArray.contains(ActionType.RENT_BUNDLE))
                            {
                                if (AppConfig.isGuestMode() && AppConfig.quirks_enableFeatureSocialShareContent && isDeepLinking())
                                {
                                    showRegistrationSuggestion();
                                }
                                else
                                {
                                        actionArray.add(ActionType.SUPPORT_VOD);
                                }
                            }
                        }
                        else
                        {
                            if (!AppConfig.quirks_projectKD)
                            {
                                if (AppCache.isTvodOffersAvailable(event) && purchaseEnabled)
                                {
                                    actionArray.add(ActionType.RENT);
                                }

                                // The fallback applies only when no purchase action was added
                                // above.
                                if (!actionArray.contains(ActionType.SVOD_SUBSCRIBE) && !actionArray.contains(ActionType.RENT) && !actionArray.contains(ActionType.RENT_BUNDLE))
                                {
                                    if (AppConfig.isGuestMode() && AppConfig.quirks_enableFeatureSocialShareContent && isDeepLinking())
                                        showRegistrationSuggestion();
                                    else if (AppCache.isBundleOffersAvailable(event))
                                        actionArray.add(ActionType.RENT);
                                    else
                                        actionArray.add(ActionType.SUPPORT_VOD);
                                }
                            }
                            else
                            {
                                if (AppConfig.quirks_projectKD && AppConfig.hasDvrInHousehold)
                                {
                                    if (AppConfig.isGuestMode() && AppConfig.quirks_enableFeatureSocialShareContent && isDeepLinking())
                                        showRegistrationSuggestion();
                                    else
                                        actionArray.add(ActionType.SUPPORT_VOD);
                                }
                            }

                        }
                    }
                }

                //
                // Display live restart, recording and social sharing options.
                //
                getActionsLiveRestart(mChannel, event, actionArray);
                getActionsRecordings(mChannel, event, actionArray, false, true);
                if(AppConfig.quirks_enableFeatureSocialShareContent){
                getActionsSocialSharing(event, actionArray);}
                // These views are dereferenced without a null check, so they must be set before
                // any event is shown.
                mUnentitledLogo.setVisibility(View.GONE);
                mUnsubscribedTextView.setVisibility(View.GONE);
            }
            else
            {
                //
                // No event is selected: offer playback of the channel if it is playable.
                //
                if(mChannel != null && mChannel.isPlayable())
                    actionArray.add(ActionType.PLAY);
            }

            //
            // If there is a trailer, display the "Trailer" button unless it is already playing.
            //
            if (mTrailer != null && !AppConfig.quirks_disableFeatureTrailers)
            {
                Player.PlayerMode currentMode = AppContext.getSharedInstance().getPlayerMode();
                boolean currentlyPlayingChannel = PlaybackUtils.getSharedInstance().isCurrentlyPlayingChannel(mChannel, event);
                boolean currentlyPlayingVodAsset = PlaybackUtils.getSharedInstance().isCurrentlyPlayingEvent(mTrailer);
                boolean isPlayerPlayingOrPausedOrStarting = PlaybackUtils.getSharedInstance().getPlaybackIsPlayingOrPausedOrStarting();
                // The trailer counts as playing when it is the current event, and, in linear mode,
                // only if this channel is also the one playing.
                boolean isPlayerInCurrentMode = ((currentMode != Player.PlayerMode.LINEAR || currentlyPlayingChannel) && currentlyPlayingVodAsset);

                // The Trailer button is hidden only while this trailer is actively playing, paused
                // or starting.
                if (!isPlayerPlayingOrPausedOrStarting || !isPlayerInCurrentMode)
                {
                    actionArray.add(ActionType.TRAILER);
                }
            }

            //
            // When connected, display the appropriate option to either add the event to the
            // watchlist or remove it from there.
            //
            if (!AppConfig.quirks_disableFeatureWatchlist && !AppConfig.isGuestMode() && ConnectionManager.getSharedInstance().getConnectionMonitor().getConnectionStatus() == ConnectionManager.ConnectionStatus.CONNECTED)
            {
                if(AppCache.getEventIsVodAsset(event))
                {
                    // With series watchlist enabled, series pages and episodes get a single manage
                    // button instead of add or remove.
                    if (AppConfig.enableSeriesWatchlist && (mActionMenuPageType ==  ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE || AppCache.getEventIsEpisode(event)))
                    {
                        actionArray.add(ActionType.MANAGE_WATCHLIST);
                    }
                    else
                    {
                        if (AppCache.getEventIsWatchlistItem(event))
                        {
                            actionArray.add(ActionType.WATCHLIST_REMOVE);
                        }
                        else
                        {
                            actionArray.add(ActionType.WATCHLIST_ADD);
                        }
                    }
                }

                // Group assets and box sets can get a second add or remove button after one added
                // for a VOD asset.
                if (AppCache.getEventIsGroupAsset(event) || (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_BOX_SET))
                {
                    if (AppCache.getEventIsWatchlistItem(event))
                    {
                        actionArray.add(ActionType.WATCHLIST_REMOVE);
                    }
                    else
                    {
                        actionArray.add(ActionType.WATCHLIST_ADD);
                    }
                }
            }

            // The final order and filtering of the list come from formatActions and the configured
            // action list.
            formatActions(actionArray, ClientUiCommon.actionMenuActions);
        }

        //
        // Wipe out any existing buttons and recreate them based on our computed
        // position and layout.
        //
        mActionContainer.removeAllViews();

        int numActions = actionArray.size();
        if (numActions > 0)
        {
            //if filtered event, overlay action button
            if ((boolean)ClientUiMapping.isAdultFilterEnabled(event))
            {
                actionArray.clear();
                actionArray.add(ActionType.ADULT_UNBLOCK_SETTINGS);
            }

            final View.OnClickListener clickListener = new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    ActionType action = (ActionType) v.getTag();
                    // In guest mode, actions other than support and trailer on an unentitled event
                    // lead to sign-in or the guest exit instead of the action itself.
                    if (AppConfig.isGuestMode() && !action.equals(ActionType.SUPPORT_VOD) && !AppCache.getEventIsEntitled(event) && !action.equals(ActionType.TRAILER))
                    {
                        if (AppConfig.quirks_enableGuestModeSignInActionButton && action.equals(ActionType.SIGN_IN))
                        {
                            try
                            {
                                loadSignInPage();
                            }
                            catch (Exception e)
                            {
                                Logger.logException(e);
                            }
                        }
                        else
                        {
                            showGuestModeExit();
                        }
                    }
                    else
                    {
                        ClientUiCommon.analyticsParamsList.clear();
                        ClientUiCommon.analyticsParamsList.put("userAction", action);

                        // add tile parameters
                        if (event != null)
                        {
                            ClientUiCommon.analyticsParamsList.put("contentId", event.extendedParams.get("EVENT_EXTENDED_PARAMS_CONTENT_ID"));
                        }

                        AnalyticsWrapper.getInstance()
                                .logAnalytics(AnalyticsConstant.EventType.UI_USER_ACTION, ClientUiCommon.analyticsParamsList);


                        //
                        // Some action button presses require special handling, which is done here.
                        // The cases are ordinals of ActionType.
                        //
                        switch (action.ordinal())
                        {
                            case 8:
                            case 9:
                            case 10: {
                                if ((AppConfig.quirks_projectKD) && (AppCache.getEventIsLibraryItem(event)))
                                {
                                    // library items keep their background image in this project
                                }
                                else {
                                    clearBackgroundImage();
                                }
                                break;
                            }

                            case 42:
                            {
                                selectMainSection(true, new NavigationBarView.MainSectionDescriptor(NavigationBarView.MainSectionType.SETTINGS));
                                ClientUiMapping.setOnAdultFilterChange(mAdultFilterListener);
                                break;
                            }
                            default: break;
                        }

                        // Copies the series' collapsed content type onto the episode only when the
                        // episode lacks one, so a value the episode already has is never
                        // overwritten. The event is dereferenced here without a null check.
                        if(mSeriesEvent != null && mSeriesEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE")
                                !=null && event.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE") == null)
                        {
                            event.extendedParams.put("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE", mSeriesEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE"));
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("PARAM_KEY_IMAGE_ASPECT_RATIO", mImageAspectRatio);
                        // The screen is replaced only when the series page is disabled and the
                        // page event has no download.
                        params.put("PARAM_KEY_SCREEN_REPLACE", (mSeriesPageDisabled && !AppCache.getEventHasADownload(mEvent)));
                        params.put("PARAM_KEY_ACTION_MENU_PAGE_TYPE", mActionMenuPageType);
                        // An empty poster URL is normalized to "" so the params map never carries
                        // a null URL.
                        params.put("PARAM_KEY_POSTER_URL", TextUtils.isEmpty(mEventImage.getBitmapUrl()) ? "" : mEventImage.getBitmapUrl());
                        params.put("PARAM_SERIES_WATCHLIST_LISTENER", iSeriesEpisodeWatchListListener);
                        params.put("PARAM_KEY_IS_SERIES_PAGE_DISABLE",mSeriesPageDisabled);
                        // A show event becomes the remembered series event, so later clicks from
                        // episodes can pass it to the watchlist handling.
                        if(mEvent.type.equals("EVENT_CONTENT_TYPE_SHOW"))
                        {
                            mSeriesEvent = mEvent;
                            params.put("PARAM_SERIES_EVENT_WATCHLIST",mSeriesEvent);
                        }
                        else
                        {
                            params.put("PARAM_SERIES_EVENT_WATCHLIST", mSeriesEvent);
                        }
                        // The tag is read again rather than reusing action, so it must still be
                        // the ActionType set by setClickListener.
                        ActionMenuContentView.handleActionItemClicked((ActionType) v.getTag(),
                                mChannel,
                                event,
                                mTrailer,
                                mLiveRestart,
                                (TextView) v,
                                mActionDelegate,
                                params);
                    }
                }
            };

            // Button backgrounds are translucent shades of the text color.
            int color = ClientUiCommon.textColors.getColor();
            // Both gradient ends share one color, so the background is flat. Alpha 25 of 255 gives
            // about 10% opacity for normal buttons, and 127 gives about 50% when selected. These
            // are shared statics reassigned on every refresh.
            ClientUiCommon.actionMenuItemBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(25, Color.red(color), Color.green(color), Color.blue(color)), Color.argb(25, Color.red(color), Color.green(color), Color.blue(color)));
            ClientUiCommon.actionMenuItemBackgroundSelected = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(127, Color.red(color), Color.green(color), Color.blue(color)), Color.argb(127, Color.red(color), Color.green(color), Color.blue(color)));
            String seriesInfo = ClientUiMapping.getEventSeriesInfoPartial(event);
            // Display all the buttons as needed.
            mActionsVisible = numActions > 0;
            int buttonCount = 0;
            // Each button is offset by one icon container width plus its right margin. With a
            // width of 100 and a margin of 20, the third button (buttonCount 2) sits 240 from the
            // start edge.
            int buttonSpacing = ClientUiCommon.actionMenuActionsIconContainerWidth + ClientUiCommon.actionMenuActionsIconRight;
            for(ActionType action : actionArray)
            {
                String buttonTitle = null;

                if(action == ActionType.RENT)
                {
                    // Add the offer price and the currency to the rent button title
                    if (AdvancedPurchase.getSharedInstance().isAdvancedPurchaseEnabled())
                    {
                        // With advanced purchase enabled, the price goes on its own line;
                        // otherwise it is appended after a space.
                        buttonTitle = ClientUiMapping.getLocalizedStringByResourceId(action.titleResourceId) + "\n" + ClientUiMapping.getEventOfferPriceAndCurrency(event);
                    }
                    else
                    {
                        buttonTitle = ClientUiMapping.getLocalizedStringByResourceId(action.titleResourceId) + " " + ClientUiMapping.getEventOfferPriceAndCurrency(event);
                    }
                }
                else if (AppCache.getEventIsLinearEvent(event) && action == ActionType.PLAY)
                {
                    buttonTitle = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_TIMELINE_WATCH);
                }
                else if (!TextUtils.equals(seriesInfo, "") && (action == ActionType.PLAY || action == ActionType.WATCH || action == ActionType.RESUME || action == ActionType.RESTART))
                {
                    StringBuilder title = new StringBuilder();
                    buttonTitle = title.append(ClientUiMapping.getLocalizedStringByResourceId(action.titleResourceId)).append("\n").append(seriesInfo).toString();
                }
                else
                {
                    buttonTitle = ClientUiMapping.getLocalizedStringByResourceId(action.titleResourceId);

                }

                String icon = getActionIcon(action, event);
                int iconColor = (TextUtils.equals(ClientUiMapping.GLYPH_RECORD_FULL, icon) || TextUtils.equals("\ue017", icon) || TextUtils.equals(ClientUiMapping.GLYPH_SERIES_RECORD_FULL, icon)) ? ClientUiCommon.buttonIconColor: ClientUiCommon.actionMenuIconColor;

                ActionMenuButton actionButton = new ActionMenuButton(context, ClientUiMapping.getIconIdByActionType(action));
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
                // In right-to-left layouts the offset goes on the right margin, so buttons run
                // from the right edge in the same order.
                if (BidiUtils.isRtl())
                {
                    param.rightMargin = (buttonCount * buttonSpacing);
                }
                else
                {
                    param.leftMargin = (buttonCount * buttonSpacing);
                }

                actionButton.setLayoutParams(param);

                actionButton.setIconFontStyle(iconColor);
                actionButton.setIconTextValue(icon);
                actionButton.setClickListener(action, clickListener);
                actionButton.setTitleValue(buttonTitle);

                addActionButtonLayers(context, actionButton, action, event);
                mActionContainer.addView(actionButton);
                //
                // Bring the button to the front of the container.
                //
                actionButton.bringToFront();
                // The counter advances per button, so positions follow list order with no gaps.
                ++buttonCount;
            }
            toggleActionsContainer();
        }
        else
        {
            mActionsVisible = false;
            toggleActionsContainer();
        }
    }

    private void addPlaybackActions(DmEvent event, List<ActionType> actionArray)
    {
        long playPosition = AppCache.getEventLastPlayPosition(event);
        boolean isEventEntitled = AppCache.getIsEventEntitled(event);
        boolean isEventPlayable = AppCache.getEventIsPlayable(event);
        // On an OPPV channel, an unentitled event gets only the support action, never playback.
        if (AppCache.getIsOPPV(mChannel) && !isEventEntitled)
        {
            actionArray.add(ActionType.SUPPORT_VOD);
        }
        else
        {
            if (AppConfig.quirks_projectKD && AppCache.getEventIsLibraryItem(event))
            {
                // In that project, a library item that is neither entitled nor playable gets no
                // playback action at all.
                if(!isEventEntitled && !isEventPlayable)
                {
                    //do not show 'restart-resume/watch' actions for an item that is neither entitled nor playable
                    return;
                }
            }

            // Offers restart and resume only when there is real progress to resume: the event must
            // run over 90000 (90 s in ms), at least 30000 must have been played, and more than
            // 60000 must remain. Example: duration 600000 and position 45000 gives RESTART then
            // RESUME, while position 550000 leaves 50000 and falls back to PLAY.
            if ((event.duration > 90000L) && (playPosition > 30000L) && (event.duration - playPosition > 60000L))
            {
                // RESTART is added before RESUME, so it takes the lower button slot and is laid
                // out first.
                actionArray.add(ActionType.RESTART);
                actionArray.add(ActionType.RESUME);
            }
            else
            {
                actionArray.add(ActionType.PLAY);
            }
        }
    }
}
