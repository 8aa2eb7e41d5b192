package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.analytics.AnalyticsConstant;
import com.cisco.veop.client.analytics.AnalyticsWrapper;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.PincodeUtils;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.EventScrollerItemCommon;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.client.widgets.TrickmodeBarView;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.playback.Player;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.DmUtils;
import com.cisco.veop.sf_sdk.util.Logger;

import il.co.stingtv.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ViewConstructor")
public abstract class ActionMenuContentView extends ClientContentView {

    public interface IActionDelegate {
        void showActionAcknowledgeMessage(String messageText);

        void showLevel2ActionsOverlay(View dimmedArea, String headerText, Object contentObject, ClientContentView.ILevel2ActionListener level2ActionListener);

        void hideLevel2ActionsOverlay();

        void showPincodeOverlay(PincodeContentView.PincodeContentType pincodeContentType,
                                PincodeUtils.PincodeType previousPincodeType,
                                PincodeContentView.IPincodeContentContainerDelegate pincodePresentationDelegate);

        void hidePincodeOverlay();

        ClientContentView getContentView();
    }

    public enum ActionMenuPageType {
        ACTION_MENU_LINEAR_SERIES_PAGE,
        ACTION_MENU_VOD_SERIES_PAGE,
        ACTION_MENU_VOD_BOX_SET,
    }

    // Private variables

    private DmStoreClassification mSeriesFilterClassification = null;
    private final List<AppCache.IAppCacheDataListener> mAppCacheDataListeners;

    // Protected variables

    protected EventScrollerItemCommon.EventScrollerItem mEventImage = null;
    protected DmChannel mChannel = null;
    protected DmEvent mEvent = null;
    protected DmEvent mEpisodeEvent = null;
    protected String mImageAspectRatio;
    protected ActionMenuPageType mActionMenuPageType = null;
    protected MenuContentContentView.MenuContentType mMenuContentType = null;
    protected boolean mIsOpenSeries;
    protected boolean mSeriesSeeAllEnabled;

    boolean updatedEventWasReceived;

    // Private methods

    private void fetchFilterContainerContent(ActionMenuFilterContainer filterContainer,
                                             Object filter,
                                             String filterMessageText) {
        // Define app cache data listener

        AppCache.IAppCacheDataListener appCacheDataListener = new AppCache.IAppCacheDataListener() {
            @Override
            public void onAppCacheDataAvailable(final AppCache.AppCacheData appCacheData) {
                handleAppCacheData(appCacheData, null);
            }

            @Override
            public void onAppCacheDataException(Exception exception) {
                handleAppCacheData(null, exception);
            }

            // Both the success and failure callbacks end here; on failure the exception is logged
            // and the filter container is still configured, with null content.
            private void handleAppCacheData(final AppCache.AppCacheData appCacheData, Exception exception) {
                if (exception != null) {
                    Logger.logException(exception);
                }

                // The anonymous listener captures itself here so the main-thread task can remove
                // this exact instance from mAppCacheDataListeners, keeping the listener
                // single-use.
                final AppCache.IAppCacheDataListener self = this;

                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
                    @Override
                    public void execute() {
                        // Remove single-use data listener

                        mAppCacheDataListeners.remove(self);

                        // If context not available, can't perform UI operations; return now

                        Context context = getContext();

                        if (context == null) {
                            return;
                        }

                        // If filter has changed while we were waiting for the asynchronous callback, return now

                        if (filterContainer.getFilterContainerFilter() != filter) {
                            return;
                        }

                        // Configure filter container with fetched app cache data

                        String _filterMessageText = filterMessageText;
                        Object filterContainerContent = null;

                        // Only STORE and LIBRARY configure the container; for any other content
                        // type the fetched data is dropped, and for a filter that is not a DmEvent
                        // the container is configured with null content.
                        switch (mMenuContentType) {
                            case STORE:
                            case LIBRARY:
                                if (filter instanceof DmEvent) {
                                    if (mMenuContentType == MenuContentContentView.MenuContentType.LIBRARY) {
                                        // An empty DM list is turned into null, so
                                        // configureFilterContainer receives null both for a failed
                                        // fetch and for a fetch that returned no items.
                                        Object libraryContentContentItems = (appCacheData != null ? appCacheData.items.get("SCREEN_DATA_LIBRARY_CONTENT_ITEMS") : null);

                                        filterContainerContent = (AppCache.isEmptyDmList(libraryContentContentItems) ? null : libraryContentContentItems);
                                    } else {
                                        Object storeContentContentItems = (appCacheData != null ? appCacheData.items.get("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS") : null);

                                        filterContainerContent = (AppCache.isEmptyDmList(storeContentContentItems) ? null : storeContentContentItems);
                                    }
                                }

                                configureFilterContainer(context,
                                        false,
                                        filterContainer,
                                        filter,
                                        filterContainerContent,
                                        _filterMessageText);
                                break;

                            default:
                                break;
                        }
                    }
                }, 1L);
            }
        };

        // Registered before the fetch starts, so a listener that is called back synchronously can
        // still find and remove itself from the list.
        mAppCacheDataListeners.add(appCacheDataListener);

        // Make asynchronous app cache fetch request, which will result in callback to registered listener

        switch (mMenuContentType) {
            case STORE:
                if (filter instanceof DmEvent) {
                    DmEvent event = (DmEvent) filter;
                    int requestedItemCount;
                    // With see-all or an open series, one more than the default count is
                    // requested; the extra item presumably shows there is more than fits, e.g.
                    // default 10 requests 11. Otherwise up to 255 items are requested.
                    if (mSeriesSeeAllEnabled || mIsOpenSeries) {
                        requestedItemCount = ClientUiCommon.FILTER_CONTAINER_DEFAULT_ITEM_COUNT + 1;
                    } else {
                        requestedItemCount = 255;
                    }
                    AppCache.getSharedInstance().getStoreContentDataAsync(event,
                            null,
                            null,
                            mSeriesFilterClassification,
                            requestedItemCount,
                            appCacheDataListener,
                            mIsOpenSeries);
                }
                break;

            case LIBRARY:
                if (filter instanceof DmEvent) {
                    DmEvent event = (DmEvent) filter;
                    AppCache.getSharedInstance().getLibraryContentDataAsync(event,
                            appCacheDataListener);
                }
                break;

            default:
                break;
        }

    }

    private void handleTrickmodesButtonClicked(TrickmodeBarView.TrickmodeButtonType trickmodesButtonType) {
        // The playback mode is read before the button is handled, so PLAY_PAUSE_PINLOCK checks the
        // mode from before togglePlayback ran.
        Player.PlaybackMode playbackMode = AppContext.getPlayer().getPlaybackMode();

        switch (trickmodesButtonType) {
            case VIDEO:
                if (mShowVideo) {
                    validateParentalPin();
                }
                break;

            case PLAY_PAUSE_PINLOCK:
                PlaybackUtils.getSharedInstance().togglePlayback();
                // Return-to-live is only offered once linear playback ends up paused after the
                // toggle.
                if (playbackMode == Player.PlaybackMode.LINEAR && AppContext.getPlayer().getPlaybackState() == com.cisco.veop.sf_sdk.playback.EventTracker.EventState.PAUSED) {
                    TrickmodeBarView.setReturnToLiveEnabled(true);
                }
                break;

            case STOP:
                PlaybackUtils.getSharedInstance().stopPlayback();
                break;

            case REWIND:
                PlaybackUtils.getSharedInstance().rewind();
                break;

            case RETURN_TO_LIVE:
                PlaybackUtils.getSharedInstance().returnToLive();
                break;

            case MAXIMIZE:
                maximizeVideo();
                break;
        }

    }

    private void handleAppCacheChannelUpdateListener(DmChannel _channel, final DmChannel updatedChannel) {
        // If context not available, can't perform UI operations; return now

        if (getContext() == null) {
            return;
        }

        // An update with a null channel on either side is ignored, so mChannel never becomes null
        // through this path.
        if (_channel == null || updatedChannel == null) {
            return;
        }

        if (DmUtils.isSameItem(mChannel, _channel)) {
            mChannel = updatedChannel;

            updateChannelMetadata();
        }
    }

    private void handleAppCacheEventUpdateListener(DmChannel _channel, DmEvent _event, DmEvent updatedEvent) {
        // If context not available, can't perform UI operations; return now
        if (getContext() == null) {
            return;
        }
        // Set before any matching is done, so it records that some event update arrived even if it
        // did not concern this screen.
        updatedEventWasReceived=true;

        // Runs first so a deletion can reload the series page before the metadata of the current
        // event is refreshed.
        handleEpisodeDelete(_channel, _event, updatedEvent);

        // The event is only replaced when its type stays the same and its download state matches;
        // otherwise the metadata is refreshed but the old event is kept.
        if (DmUtils.isSameItem(mEvent, _event) && (updatedEvent != null) && (mEvent.getType().equals(updatedEvent.getType()))) {
            if (AppCache.getEventIsADownload(mEvent) == AppCache.getEventIsADownload(updatedEvent)) {
                mEvent = updatedEvent;
                mEpisodeEvent = updatedEvent;
            }
            updateEventMetadata(true);
        } else if (mEpisodeEvent != null && DmUtils.isSameItem(mEpisodeEvent, _event) && (updatedEvent != null)) {
            mEpisodeEvent = updatedEvent;
            updateEventMetadata(true);
        }

    }

    private void handleEpisodeDelete(DmChannel _channel, DmEvent _event, DmEvent updatedEvent) {
        try {
            if(mActionMenuPageType != null) {

                // A null updated event marks a deletion. It is acted on only on series pages, and
                // only when the deleted event's show id matches this page's event id or show id.
                if(updatedEvent == null) {
                    if(_event != null){
                        String eventShowId = AppCache.getShowId(_event);
                        String currentScreenShowId = AppCache.getShowId(mEvent);
                        if (!TextUtils.isEmpty(eventShowId) && (TextUtils.equals(eventShowId, mEvent.getId()) || TextUtils.equals(eventShowId, currentScreenShowId))) {
                            // If the deleted event was the selected episode, the selection is
                            // cleared and the page is loaded again; any other episode only
                            // triggers a reload.
                            if (mEpisodeEvent != null && TextUtils.equals(_event.getId(), mEpisodeEvent.getId())) {

                                mEpisodeEvent = null;
                                loadSeriesPage();
                            } else {
                                reloadSeriesPage();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    private void handlePincodeDescriptorChange(PincodeUtils.PincodeDescriptor oldPincodeDescriptor,
                                               PincodeUtils.PincodeDescriptor newPincodeDescriptor) {
        boolean isRelevantOld = PincodeUtils.getSharedInstance().getPlaybackPincodeRelevancy(oldPincodeDescriptor,
                mChannel,
                mEvent);
        boolean isRelevantNew = PincodeUtils.getSharedInstance().getPlaybackPincodeRelevancy(newPincodeDescriptor,
                mChannel,
                mEvent);

        // The metadata is refreshed if either the old or the new pincode settings applied to this
        // channel and event, so the screen updates both when a lock starts and when it ends.
        if (isRelevantOld || isRelevantNew) {
            updateEventMetadata(false);
        }
    }

    private void handleCurrentEventUpdate(List<Pair<DmChannel, DmChannel>> channelUpdatesList) {
        // If context not available, can't perform UI operations; return now

        if (getContext() == null) {
            return;
        }

        // Handle all event updates included in single update list

        for (Pair<DmChannel, DmChannel> channelUpdatePair : channelUpdatesList) {
            DmChannel _channel = channelUpdatePair.first;
            DmChannel updatedChannel = channelUpdatePair.second;
            // The first event in a channel's list is taken as its current event; an empty list
            // gives null, which matches no screen event.
            DmEvent currentEvent = (_channel.events.items.isEmpty() ? null : _channel.events.items.get(0));
            DmEvent updatedEvent = (updatedChannel.events.items.isEmpty() ? null : updatedChannel.events.items.get(0));

            if (DmUtils.isSameItem(mEvent, currentEvent) && updatedEvent != null) {

                try {
                    // This is a blocking server call. If it fails, the failure is logged and
                    // mEvent keeps its old value, but the metadata and actions are still
                    // refreshed.
                    mEvent = AppServerApi.getSharedInstance().getEventDetails(mChannel, updatedEvent);
                } catch (IOException e) {
                    Logger.logException(e);
                }

                updateEventMetadata(true);

                updateActionMenuItems();

                Player.PlaybackMode playbackMode = AppContext.getPlayer().getPlaybackMode();

                // If the event is no longer playable during linear or restart playback, the player
                // is stopped and the still image is shown again in place of the video.
                if ((playbackMode == Player.PlaybackMode.LINEAR || playbackMode == Player.PlaybackMode.LIVE_RESTART) && !ClientUiMapping.isEventPlayable(mChannel, mEvent)) {
                    // For linear or restart content only, if current event becomes unplayable, playback is stopped

                    PlaybackUtils.getSharedInstance().stopPlayback();

                    mEventImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void handleRelatedItemClicked(EventScrollerItemCommon.EventScrollerItem eventScrollerItem) {
        if (eventScrollerItem == null) {
            return;
        }

        DmChannel eventScrollerItemChannel = eventScrollerItem.getEventScrollerItemChannel();
        DmEvent eventScrollerItemEvent = eventScrollerItem.getEventScrollerItemEvent();

        // The RELATED playback source is recorded before the null check, so it is logged even when
        // the item has no event.
        AnalyticsWrapper.getInstance().addPlaybackSource(mSeriesFilterClassification, true, AnalyticsConstant.PlaybackSource.RELATED.name());
        if (eventScrollerItemEvent != null)
            eventScrollerItemEvent.setSwimlaneType(mImageAspectRatio);

        if (eventScrollerItemEvent != null) {
            // Only outside series pages is the background cleared before the next screen opens.
            if (mActionMenuPageType == null)
                clearBackgroundImage();

            if (AppCache.getEventIsLinearEvent(eventScrollerItemEvent) || AppCache.getEventIsLiveRestart(eventScrollerItemEvent)) {
                // Handle linear and live restart events

                try {
                    if (eventScrollerItem.getChannelPlayIconVisibility()) {
                        PlaybackUtils.getSharedInstance().playChannel(eventScrollerItemChannel, eventScrollerItemEvent);
                    }
                    launchActionMenu(eventScrollerItemChannel, eventScrollerItemEvent);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            } else if (mActionMenuPageType != null) {
                // If series page, handle series VOD events

                if (mIsOpenSeries && TextUtils.isEmpty((String) eventScrollerItemEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE"))) {
                    eventScrollerItemEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE", "episode");
                }
                if (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE) {
                    AppCache.setIsVodEpisodePage(eventScrollerItemEvent, true);
                }
                // In horizontal layouts the quick action menu is used for series items unless a
                // config quirk turns it off; otherwise the full action menu screen is pushed.
                if (ClientUiCommon.getIsUiOrientationHorizontal() && !AppConfig.quirks_disableSeriesQuickActionMenu) {
                    showQuickActionMenu(eventScrollerItemChannel, eventScrollerItemEvent);
                } else {
                    launchActionMenu(eventScrollerItemChannel, eventScrollerItemEvent);
                }
            } else if (AppCache.getEventIsLibraryItem(eventScrollerItemEvent)) {
                // Handle library VOD events

                launchActionMenu(mChannel, eventScrollerItemEvent);
            } else if (AppCache.getEventIsVodAsset(eventScrollerItemEvent)) {
                // Handle other VOD events

                launchActionMenu(eventScrollerItemChannel, eventScrollerItemEvent);
            }
        }
    }

    // Protected methods

    protected void launchActionMenu(DmChannel channel, DmEvent event) {
        // The back button shows the current event's title, falling back to the localized "Back"
        // text when there is no event.
        String backButtonText = (mEvent != null ? mEvent.title : ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_STATUS_BAR_BACK));

        NavigationBarView.NavigationBarButtonType[] navigationBarButtonTypes = {NavigationBarView.NavigationBarButtonType.BACK,
                NavigationBarView.NavigationBarButtonType.CLOSE};
        NavigationBarView.NavigationBarDescriptor navigationBarDescriptor = new NavigationBarView.NavigationBarDescriptor(navigationBarButtonTypes, backButtonText);

        // Events opened from a series page cannot open a series page of their own, and the current
        // event is kept as their watch-list series parent.
        AppCache.setDisableEventSeriesPage(event, mActionMenuPageType != null);
        AppCache.setWatchListSeriesEvent(event, mEvent);

        try {
            // A failed screen push is logged rather than thrown to the click handler.
            mNavigationDelegate.getNavigationStack().pushScreen(ActionMenuScreen.class,
                    Arrays.asList(new Serializable[]{channel, event, navigationBarDescriptor}));
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Only PLAY, RESTART and RESUME play the page's own channel and event; any other action type
     * is ignored here.
     */
    protected void handleActionItemClickedPlay(ActionType actionType, View actionsListContentView, IActionDelegate actionDelegate) {
        if (actionType == null || actionsListContentView == null) {
            return;
        }

        switch (actionType) {
            case PLAY:
            case RESTART:
            case RESUME:
                handlePlayItemClicked(actionType, mChannel, mEvent, actionDelegate, mImageAspectRatio, false);
                break;

            default:
                break;
        }
    }


    protected String removeTextExtraLineAndSpace(String _text) {
        // The text is trimmed before line breaks are removed, so breaks inside the text are
        // removed without adding a space. Throws if _text is null.
        return _text.trim().replace("\n", "").replace("\r", "");
    }

}
