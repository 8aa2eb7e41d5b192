package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.analytics.AnalyticsConstant;
import com.cisco.veop.client.analytics.AnalyticsWrapper;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.PincodeUtils;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.utils.PurchaseUtils;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.appserver.api.PurchaseOffers;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.core.ConnectionManager;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import il.co.stingtv.R;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public abstract class ActionMenuContentView extends ClientContentView {
	
	/**
	 * The ActionMenuContentView delegate interface.
	 */
	public interface IActionDelegate {
		public void showActionAcknowledgeMessage(String actionMessage);
		public void showPincodeOverlay(PincodeContentView.PincodeContentType pincodeContentType, PincodeUtils.PincodeType pincodeType, PincodeContentView.IPincodeContentContainerDelegate pincodeContentContainerDelegate);
		public void hidePincodeOverlay();
		public void showLevel2ActionsOverlay(View action, String title, Object level2ActionsList, ILevel2ActionListener level2ActionListener);
		public void hideLevel2ActionsOverlay();
		public ClientContentView getContentView();
	}

	public enum ActionMenuPageType {
		ACTION_MENU_LINEAR_SERIES_PAGE,
		ACTION_MENU_VOD_SERIES_PAGE,
		ACTION_MENU_VOD_BOX_SET
	}

	// Handles an action triggered from a menu.
	public static void handleActionItemClicked (final ActionType actionItemType, final DmChannel channel, final DmEvent event, DmEvent trailerEvent, DmEvent restartEvent, final TextView actionItem, final IActionDelegate delegate, Map<String, Object> parameters) {
		String posterUrl = null;
		// A null action type or a null action view makes the whole call a no-op, including the
		// connection check.
		if (actionItemType != null && actionItem != null) {

			// When the connection is down, no action runs at all: the network-status handler is
			// told the link is lost and any playback is stopped before returning. This cast
			// assumes the ScreenManager shared instance is a MainActivity.
			if (ConnectionManager.getSharedInstance().getConnectionStatus() == ConnectionManager.ConnectionStatus.DISCONNECTED) {
				((MainActivity)ScreenManager.getSharedInstance()).handleNetworkStatusChange(false);
				PlaybackUtils.getSharedInstance().stopPlayback();
				return;
			}

			boolean isReplaceScreen = false;
			// parameters is dereferenced here before any null check, so a null map throws
			// NullPointerException; the later "parameters != null" checks never get a chance to
			// guard it. A present key must map to a non-null Boolean, or unboxing throws.
			if (parameters.containsKey("PARAM_KEY_SCREEN_REPLACE")) {
				isReplaceScreen = (Boolean) parameters.get("PARAM_KEY_SCREEN_REPLACE");
			}
			// With no aspect-ratio parameter the fullscreen screen gets the UNKNOWN swimlane
			// resolution name as its argument.
			String imageAspectRatio = parameters != null && parameters.containsKey("PARAM_KEY_IMAGE_ASPECT_RATIO")
					? (String) parameters.get("PARAM_KEY_IMAGE_ASPECT_RATIO")
					: ClientUiCommon.UiSwimlaneResolutionType.UNKNOWN.toString();
			if (parameters != null && parameters.containsKey("PARAM_KEY_POSTER_URL")) {
				posterUrl = (String) parameters.get("PARAM_KEY_POSTER_URL");
			}

			switch (actionItemType) {
			case WATCH: {
				try {
					delegate.getContentView().getNavigationStack().push(ActionMenuScreen.class, Arrays.asList(new Serializable[] { channel, event }));
				} catch (Exception exception) {
					Logger.logException(exception);
				}

				break;
			}
			case PLAY:
			case RESUME:
			case RESTART: {
				handlePlayItemClicked(actionItemType, channel, event, delegate, imageAspectRatio, isReplaceScreen);

				break;
			}
			case TRAILER: {
				PlaybackUtils.getSharedInstance().playTrailer(channel, trailerEvent);
				try {
					showTimelineAtPlayerlaunch(true);
					delegate.getContentView().getNavigationStack().push(FullscreenScreen.class, Arrays.asList(new Serializable[] { imageAspectRatio }));
				} catch (Exception exception) {
					Logger.logException(exception);
				}

				break;
			}
			case LIVE_RESTART: {
				// Without a restart event, the current player is sought back to position 0 instead
				// of starting a new live-restart session.
				if (restartEvent != null) {
					PlaybackUtils.getSharedInstance().playLiveRestart(channel, restartEvent, 0);
				} else {
					AppContext.getSharedInstance().seekTo(0);
				}
				try {
					showTimelineAtPlayerlaunch(true);
					// Live restart and return-to-live replace the current screen, while trailer
					// and watch push a new one, so back navigation differs between them.
					delegate.getContentView().getNavigationStack().replace(FullscreenScreen.class, Arrays.asList(new Serializable[] { imageAspectRatio }));
				} catch (Exception exception) {
					Logger.logException(exception);
				}

				break;
			}

			case LIVE_RESTART_RETURN_TO_LIVE: {
				// The live event is looked up before playback stops. The channel is then replayed
				// from scratch at its current event.
				DmEvent liveEvent = AppCache.getSharedInstance().getCurrentEvent(channel);

				PlaybackUtils.getSharedInstance().stopPlayback();
				PlaybackUtils.getSharedInstance().playChannel(channel, liveEvent);

				try {
					showTimelineAtPlayerlaunch(true);
					delegate.getContentView().getNavigationStack().replace(FullscreenScreen.class, Arrays.asList(new Serializable[] { imageAspectRatio }));
				} catch (Exception exception) {
					Logger.logException(exception);
				}

				break;
			}
			case FAVORITE_CHANNEL_ADD: {
				handleFavoriteChannelAddItemClicked(actionItemType, channel, event, actionItem, delegate);

				break;
			}
			case FAVORITE_CHANNEL_REMOVE: {
				handleFavoriteChannelRemoveItemClicked(actionItemType, channel, event, actionItem, delegate);

				break;
			}
			case WATCHLIST_ADD: {
				handleWatchlistAddItemClicked(actionItemType, channel, event, actionItem, false, delegate, parameters);

				break;
			}
			case WATCHLIST_REMOVE: {
				handleWatchlistRemoveItemClicked(actionItemType, channel, event, actionItem, false, delegate, parameters);

				break;
			}
			case MANAGE_WATCHLIST: {
				// Series, open series and episodes get a choice between series and episode; any
				// other event is added to the watchlist directly.
				if (AppCache.getEventIsOpenSeries(event) || AppCache.getEventIsSeries(event) || AppCache.getEventIsEpisode(event)) {
					showWatchListSeriesSelection(actionItemType, channel, event, actionItem, delegate, parameters);
				} else {
					handleWatchlistAddItemClicked(actionItemType, channel, event, actionItem, false, delegate, parameters);
				}
				break;
			}
			case UNLOCK: {
				PincodeContentView.IPincodeContentContainerDelegate pincodeDelegate = new PincodeContentView.IPincodeContentContainerDelegate() {
					@Override
					public void onPincodeContentContainerSuccess() {
						delegate.hidePincodeOverlay();
					}

					@Override
					public void onPincodeContentContainerCancel() {
						delegate.hidePincodeOverlay();
					}
				};
				delegate.showPincodeOverlay(PincodeContentView.PincodeContentType.VERIFICATION, PincodeUtils.PincodeType.PLAYBACK, pincodeDelegate);

				break;
			}
			case RENT: {
				// If purchase is not enabled for the household, a support message is shown and no
				// pincode is asked.
				if (!PurchaseUtils.isPurchaseEnabledForHH()) {
					handleSupportClicked(R.string.DIC_ACTION_MENU_NOT_ENTITLED_CONTENT_SUPPORT, R.string.DIC_ACTION_MENU_NOT_ENTITLED_CONTENT);
					return;
				}
				// The purchase descriptor is stored as current before the overlay opens, so the
				// pincode check has it available.
				PincodeUtils.PincodeDescriptor pincodeDescriptor = PincodeUtils.getSharedInstance().getPurchasePincodeDescriptor(channel, event);
				PincodeUtils.getSharedInstance().setCurrentPincodeDescriptor(pincodeDescriptor);

				PincodeContentView.IPincodeContentContainerDelegate pincodeDelegate = new PincodeContentView.IPincodeContentContainerDelegate() {
					@Override
					public void onPincodeContentContainerSuccess() {
						ActionMenuPageType pageType = null;
						// This reads parameters without a null check. It only runs after the
						// pincode succeeds, by which time parameters has already been dereferenced
						// above.
						if (parameters.containsKey("PARAM_KEY_ACTION_MENU_PAGE_TYPE")) {
							pageType = (ActionMenuPageType) parameters.get("PARAM_KEY_ACTION_MENU_PAGE_TYPE");
						}
						delegate.hidePincodeOverlay();
						handlePurchaseItemClicked(actionItemType, channel, event, actionItem, pageType, delegate);
					}

					@Override
					public void onPincodeContentContainerCancel() {
						delegate.hidePincodeOverlay();
					}
				};
				delegate.showPincodeOverlay(PincodeContentView.PincodeContentType.VERIFICATION, PincodeUtils.PincodeType.PURCHASE, pincodeDelegate);

				break;
			}
			case RENT_BUNDLE: {
				// The button stays disabled while the offer overlay is open, and is re-enabled on
				// either a click or a dismiss, so a second tap cannot open a second overlay.
				actionItem.setEnabled(false);
				final PurchaseOffers.OfferList offerList = ClientUiMapping.getBundleOffersList(event);

				ILevel2ActionListener level2ActionListener = new ILevel2ActionListener() {

					@Override
					public void onLevel2ActionClicked(Object clickedAction) {
						actionItem.setEnabled(true);
						delegate.hideLevel2ActionsOverlay();
						ClientUiCommon.setActionMenuBackground(actionItem, ClientUiCommon.actionMenuBorderWidth, ClientUiCommon.actionButtonColors.getBorderColor(), ClientUiCommon.hasActionButtonId? ClientUiCommon.actionButtonsBackgroundColorRegular : ClientUiCommon.actionButtonColors.getBackgroundColor(), ClientUiCommon.actionMenuCornerRadius, ClientUiCommon.actionMenuActionsIconShape);
						final PurchaseOffers.OfferItem offerItem = (PurchaseOffers.OfferItem) clickedAction;

						String title = event != null ? event.title : ClientUiMapping.getLocalizedStringByResourceId( R.string.DIC_STATUS_BAR_BACK);
						NavigationBarView.NavigationBarButtonType backButtonType = NavigationBarView.NavigationBarButtonType.BACK;
						NavigationBarView.NavigationBarButtonType closeButtonType = NavigationBarView.NavigationBarButtonType.CLOSE;
						NavigationBarView.NavigationBarButtonType[] buttonTypes = { backButtonType, closeButtonType };
						NavigationBarView.NavigationBarDescriptor navigationBarDescriptor = new NavigationBarView.NavigationBarDescriptor(buttonTypes, title);

						// A synthetic group event is built from the chosen offer, with the whole
						// offer list attached, so the replacing action menu screen can show the
						// bundle. It copies the source only when the original event exists.
						DmEvent bundleEvent = new DmEvent();

						bundleEvent.setId(offerItem.getId());
						bundleEvent.type = "EVENT_CONTENT_TYPE_GROUP";
						bundleEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_PURCHASES", offerList);
						if (event != null) {
							bundleEvent.source = event.source;
						}

						bundleEvent.setSwimlaneType(imageAspectRatio);

						try {
							delegate.getContentView().getNavigationStack().replace(ActionMenuScreen.class, Arrays.asList(new Serializable[] { channel, bundleEvent, navigationBarDescriptor }));
						} catch (Exception exception) {
							Logger.logException(exception);
						}
					}

					@Override
					public void onLevel2ActionsDismiss() {
						actionItem.setEnabled(true);
						delegate.hideLevel2ActionsOverlay();
						ClientUiCommon.setActionMenuBackground(actionItem, ClientUiCommon.actionMenuBorderWidth, ClientUiCommon.actionButtonColors.getBorderColor(), ClientUiCommon.hasActionButtonId? ClientUiCommon.actionButtonsBackgroundColorRegular : ClientUiCommon.actionButtonColors.getBackgroundColor(), ClientUiCommon.actionMenuCornerRadius, ClientUiCommon.actionMenuActionsIconShape);
					}
				};
				ClientUiCommon.setActionMenuBackground(actionItem, ClientUiCommon.actionMenuBorderWidth, ClientUiCommon.actionButtonColors.getBorderColor(), ClientUiCommon.hasActionButtonId? ClientUiCommon.actionButtonsBackgroundColorSelected : ClientUiCommon.actionButtonColors.getSelectedBackgroundColor(), ClientUiCommon.actionMenuCornerRadius, ClientUiCommon.actionMenuActionsIconShape);
				delegate.showLevel2ActionsOverlay(actionItem, " ", offerList, level2ActionListener);

				// The shared analytics map is cleared and reused, so its contents are only valid
				// for this one log call.
				ClientUiCommon.analyticsParamsList.clear();
				ClientUiCommon.analyticsParamsList.put("Event", event);
				AnalyticsWrapper.getInstance().logAnalytics(AnalyticsConstant.EventType.APP_VIEWED_OFFER_DETAILS, ClientUiCommon.analyticsParamsList);

				break;
			}
			case SUPPORT_VOD: {
				if (AppCache.isTvodOffersAvailable(event) && AppConfig.quirks_projectKD) {
					handleSupportClicked(R.string.DIC_ACTION_MENU_NOT_ENTITLED_CONTENT_SUPPORT, R.string.DIC_ACTION_MENU_CONTENT_NOT_ENTITLED);
				} else {
					handleSupportClicked(R.string.DIC_ACTION_MENU_NOT_ENTITLED_CONTENT_SUPPORT, R.string.DIC_ACTION_MENU_NOT_ENTITLED_CONTENT);
				}
				break;
			}
			case MANAGE_RECORDING:
			case SERIES_RECORD: {
				// Unlike the dismiss path, a click does not re-enable the button here. The nested
				// handleActionItemClicked call receives the same action view and decides its state
				// from there.
				actionItem.setEnabled(false);

				boolean isPlayerAction = false;
				if (parameters != null && parameters.containsKey("PARAM_KEY_PLAYER_EVENT")) {
					isPlayerAction = (Boolean) parameters.get("PARAM_KEY_PLAYER_EVENT");
				}

				List<ActionType> recordActionsList = new ArrayList<ActionType>();
				getActionsRecordings(channel, event, recordActionsList, false, false);
				formatActions(recordActionsList, ClientUiCommon.actionMenuActions);

				// The flag is copied to a final local so the anonymous listener can capture it.
				// When the action comes from the player, the button background is never switched
				// to selected or back.
				final boolean finalIsPlayerAction = isPlayerAction;
				ILevel2ActionListener level2ActionListener = new ILevel2ActionListener() {

					@Override
					public void onLevel2ActionClicked(Object clickedAction) {
						delegate.hideLevel2ActionsOverlay();
						// The chosen record action is dispatched back through this same method
						// with the original parameters, so it also goes through the connection
						// check again.
						handleActionItemClicked(((ActionType) clickedAction), channel, event, trailerEvent, restartEvent, actionItem, delegate, parameters);
						if (!finalIsPlayerAction) {
							ClientUiCommon.setActionMenuBackground(actionItem, ClientUiCommon.actionMenuBorderWidth, ClientUiCommon.actionButtonColors.getBorderColor(), ClientUiCommon.hasActionButtonId? ClientUiCommon.actionButtonsBackgroundColorRegular : ClientUiCommon.actionButtonColors.getBackgroundColor(), ClientUiCommon.actionMenuCornerRadius, ClientUiCommon.actionMenuActionsIconShape);
						}
					}

					@Override
					public void onLevel2ActionsDismiss() {
						actionItem.setEnabled(true);
						delegate.hideLevel2ActionsOverlay();
						if (!finalIsPlayerAction) {
							ClientUiCommon.setActionMenuBackground(actionItem, ClientUiCommon.actionMenuBorderWidth, ClientUiCommon.actionButtonColors.getBorderColor(), ClientUiCommon.hasActionButtonId? ClientUiCommon.actionButtonsBackgroundColorRegular : ClientUiCommon.actionButtonColors.getBackgroundColor(), ClientUiCommon.actionMenuCornerRadius, ClientUiCommon.actionMenuActionsIconShape);
						}
					}
				};
				if (!isPlayerAction) {
					ClientUiCommon.setActionMenuBackground(actionItem, ClientUiCommon.actionMenuBorderWidth, ClientUiCommon.actionButtonColors.getBorderColor(), ClientUiCommon.hasActionButtonId? ClientUiCommon.actionButtonsBackgroundColorSelected : ClientUiCommon.actionButtonColors.getSelectedBackgroundColor(), ClientUiCommon.actionMenuCornerRadius, ClientUiCommon.actionMenuActionsIconShape);
				}
				delegate.showLevel2ActionsOverlay(actionItem, "", recordActionsList, level2ActionListener);
				break;
			}
			case CANCEL_BOOKING:
			case CANCEL_EPISODE:
			case CANCEL_SEASON:
			case CANCEL_ALL_EPISODES: {
				handleCancelRecordItemClicked(actionItemType, channel, event, actionItem, delegate);
				break;
			}
			case DELETE_EPISODE:
			case DELETE_RECORDING: {
				handleDeleteRecordItemClicked(actionItemType, channel, event, actionItem, delegate);
				break;
			}
			case STOP_RECORDING: {
				handleStopRecordItemClicked(actionItemType, channel, event, actionItem, delegate);

				break;
			}
			case RECORD_EVENT:
			case RECORD_EPISODE:
			case RECORD_SEASON:
			case RECORD_ALL_EPISODES: {
				handleRecordItemClicked(actionItemType, channel, event, actionItem, delegate, false);

				break;
			}
			case INFO_ALERT: {
				handleSupportClicked(R.string.DIC_NOTIFICATION_ALERT, R.string.DIC_ACTION_MENU_CONTENT_NOT_ENTITLED);
				break;
			}
			}
		}
	}

	public static void showWatchListSeriesSelection (final ActionType actionItemType, final DmChannel channel, final DmEvent event, final TextView actionItem, final IActionDelegate delegate, Map<String, Object> parameters) {
		if (actionItemType != null && actionItem != null) {

			// The button is re-enabled only on dismiss; a selection leaves it to the watchlist
			// handlers.
			actionItem.setEnabled(false);

			List<ActionType> watchlistSeriesSelectionActionsList = new ArrayList<ActionType>();
			getActionsWatchList(channel, event, watchlistSeriesSelectionActionsList, parameters);
			formatActions(watchlistSeriesSelectionActionsList, ClientUiCommon.actionMenuActions);
			ILevel2ActionListener level2ActionListener = new ILevel2ActionListener() {

				@Override
				public void onLevel2ActionClicked(Object clickedAction) {
					delegate.hideLevel2ActionsOverlay();
					ActionMenuPageType pageType = null;
					boolean isSeriesPageDisable = false;
					if (parameters != null && parameters.containsKey("PARAM_KEY_ACTION_MENU_PAGE_TYPE")) {
						pageType = (ActionMenuPageType) parameters.get("PARAM_KEY_ACTION_MENU_PAGE_TYPE");
						// This assumes that whenever a page type is given,
						// PARAM_KEY_IS_SERIES_PAGE_DISABLE is also present as a Boolean; otherwise
						// unboxing throws.
						isSeriesPageDisable = (boolean) parameters.get("PARAM_KEY_IS_SERIES_PAGE_DISABLE");
					}

					// Selections only take effect on a VOD series page or when the series page is
					// disabled; on other pages a click just closes the overlay.
					if (pageType == ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE  || isSeriesPageDisable) {
						ActionType clickedActionType = (ActionType) clickedAction;
						switch (clickedActionType) {
						case ADD_SERIES_TO_WATCHLIST: {
							DmEvent seriesEvent = null;
							// If no series event was passed, the add goes ahead with a null event,
							// whereas remove is skipped entirely without it.
							if(parameters.containsKey("PARAM_SERIES_EVENT_WATCHLIST")) {
								seriesEvent = (DmEvent) parameters.get("PARAM_SERIES_EVENT_WATCHLIST");
							}
							handleWatchlistAddItemClicked(clickedActionType, channel, seriesEvent, actionItem, true, delegate, parameters);
							break;
						}
						case ADD_EPISODE_TO_WATCHLIST: {
							handleWatchlistAddItemClicked(clickedActionType, channel, event, actionItem, false, delegate, parameters);
							break;
						}

						case REMOVE_SERIES_FROM_WATCHLIST: {
							if(parameters.containsKey("PARAM_SERIES_EVENT_WATCHLIST")) {
								DmEvent seriesEvent = (DmEvent) parameters.get("PARAM_SERIES_EVENT_WATCHLIST");
								handleWatchlistRemoveItemClicked(clickedActionType, channel, seriesEvent, actionItem, true, delegate, parameters);
							}
							break;
						}
						case REMOVE_EPISODE_FROM_WATCHLIST: {
							handleWatchlistRemoveItemClicked(clickedActionType, channel, event, actionItem, false, delegate, parameters);
							break;
						}
						default:
							break;
						}

					}

				}

				@Override
				public void onLevel2ActionsDismiss() {
					actionItem.setEnabled(true);
					delegate.hideLevel2ActionsOverlay();
				}
			};
			delegate.showLevel2ActionsOverlay(actionItem, "", watchlistSeriesSelectionActionsList, level2ActionListener);
		}
	}

	// Handles the play action.
	protected static void handlePlayItemClicked(ActionType actionType, DmChannel channel, DmEvent event, IActionDelegate delegate, String imageAspectRatio, boolean isReplaceScreen) {
		NavigationStack navigationStack = delegate.getContentView().getNavigationStack();
		if (AppCache.getEventIsLinearEvent(event)) { // Playing a channel
			PlaybackUtils.getSharedInstance().playChannel(channel, event);
		} else {
			if (AppCache.getEventIsLibraryItem(event)) { // Playing normal VOD from a library
				if (AppConfig.quirks_projectKD) {
					handleSupportClicked(R.string.DIC_NOTIFICATION_ALERT, R.string.DIC_ACTION_MENU_CONTENT_NOT_ENTITLED);
					return;
				}
				// RESTART always starts from position 0; PLAY and RESUME both continue from the
				// stored last play position. For example, with a stored position of 1200, RESUME
				// plays from 1200 and RESTART plays from 0.
				long lastPlayPosition = actionType == ActionType.RESTART? 0 : AppCache.getEventLastPlayPosition(event);
				PlaybackUtils.getSharedInstance().playLibraryItem(channel, event, lastPlayPosition);
			} else if (AppCache.getEventIsVodAsset(event)) { // Playing normal VOD
				long lastPlayPosition = actionType == ActionType.RESTART? 0 : AppCache.getEventLastPlayPosition(event);
				// Downloaded assets must pass the offline playback policies before playback. On
				// failure, the method returns before the fullscreen screen is opened.
				if (AppCache.getEventHasADownload(event) && !validateOfflinePlaybackPolicies(event, channel)) {
					return;
				} else {
					PlaybackUtils.getSharedInstance().playVodAsset(event, lastPlayPosition);
				}
			} else if (AppCache.getEventIsLiveRestart(event)) {
				long lastPlayPosition = actionType == ActionType.RESTART ? 0 : AppCache.getEventLastPlayPosition(event);
				PlaybackUtils.getSharedInstance().playLiveRestart(channel, event, lastPlayPosition);
			} else if (AppCache.getEventIsCatchup(event)) {
				long lastPlayPosition = actionType == ActionType.RESTART ? 0 : AppCache.getEventLastPlayPosition(event);
				PlaybackUtils.getSharedInstance().playCatchup(channel, event, lastPlayPosition);
			}
		}
		// This condition must mirror the early return above: under quirks_projectKD a library item
		// shows a support message instead of playing, so no fullscreen screen may be opened for
		// it. For any event matched by none of the branches, nothing plays, but the fullscreen
		// screen is still opened.
		if (!(AppConfig.quirks_projectKD && AppCache.getEventIsLibraryItem(event))) {
			showTimelineAtPlayerlaunch(true);
			try {
				if (isReplaceScreen) {
					// When replacing, the fullscreen screen is inserted at index 1 of the stack
					// instead of on top.
					navigationStack.insert(1, FullscreenScreen.class, Arrays.asList(new Serializable[] { imageAspectRatio }));
				} else {
					navigationStack.push(FullscreenScreen.class, Arrays.asList(new Serializable[] { imageAspectRatio }));
				}
			} catch (Exception exception) {
				Logger.logException(exception);
			}
		}
	}

}
