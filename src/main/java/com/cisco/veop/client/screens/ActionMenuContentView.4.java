package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.analytics.AnalyticsConstant;
import com.cisco.veop.client.analytics.AnalyticsWrapper;
import com.cisco.veop.client.guide_meta.models.AuroraChannelModel;
import com.cisco.veop.client.guide_meta.models.AuroraLinearEventModel;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.LibraryUtils;
import com.cisco.veop.client.utils.PincodeUtils;
import com.cisco.veop.client.utils.PurchaseUtils;
import com.cisco.veop.client.widgets.ClientContentNotificationView;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.guide.notifications.GuideNotificationManager;
import com.cisco.veop.client.widgets.guide.notifications.GuideRecordingNotification;
import com.cisco.veop.sf_sdk.appserver.api.AppServerRequest;
import com.cisco.veop.sf_sdk.core.ConnectionManager;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.playback.Player;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_ui.config_parser.NotificationFactory;
import com.cisco.veop.sf_ui.utils.InfoHolder;
import com.cisco.veop.sf_ui.utils.NotificationManager;

import il.co.stingtv.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ViewConstructor")
public abstract class ActionMenuContentView extends ClientContentView {
	
	public enum ActionMenuPageType {
		ACTION_MENU_LINEAR_SERIES_PAGE,			
		ACTION_MENU_VOD_SERIES_PAGE,				
		ACTION_MENU_VOD_BOX_SET
	}
	
	public interface IActionDelegate {
		
		
		public ClientContentView getContentView();
		
		
		public void showActionAcknowledgeMessage(String acknowledgeMessageOrNull);
		
		
		public void showLevel2ActionsOverlay(View pivotView, String title, Object actionsList, ILevel2ActionListener overlayListenerOrNull);
		
		
		public void hideLevel2ActionsOverlay();
		
		
		public void showPincodeOverlay(PincodeContentView.PincodeContentType pincodeContentType, PincodeUtils.PincodeType pincodeType, PincodeContentView.IPincodeContentContainerDelegate engineHostOrNull);
		
		
		public void hidePincodeOverlay();
	}

	
	/**
	 * Holds the currently shown rent confirmation dialog so that a new rent request or a purchase
	 * result can dismiss it first.
	 */
	private static NotificationManager.Notification mRentNotificationHandle = null;

	
	// While offline, partially downloaded content and PIN-protected content without a stored PIN cannot be played.
	protected static boolean validateOfflinePlaybackPolicies(DmEvent event, DmChannel channel) {
		final ConnectionManager.ConnectionStatus connectionManagerStatus = ConnectionManager.getInstance().getStatus();
		final boolean isOffline = (connectionManagerStatus == ConnectionManager.ConnectionStatus.DISCONNECTED);
		if (isOffline) {
			
			// An event with a download that has not finished is blocked offline even if a PIN is
			// not needed.
			if (AppCache.getEventHasADownload(event) && !AppCache.getEventIsDownloadedCompletely(event)) { 
				final NotificationFactory notificationFactory = (NotificationFactory) NotificationManager.getInstance(); 
				notificationFactory.showDialog(
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_DOWNLOAD_ERROR_PLAYBACK_PARTIALLY_DOWNLOADED), 
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_INFORMATION));
				return false;
			}
			
			final PincodeUtils.PincodeDescriptor pinCodeDescriptor = PincodeUtils.getSharedInstance().getPlaybackPincodeDescriptor(Player.PlaybackType.VOD, channel, event); 
			final boolean currentAssetPlaybackIsRelevant = PincodeUtils.getSharedInstance().getPlaybackPincodeRelevancy(pinCodeDescriptor, channel, event); 
			
			// A PIN matters offline only when the descriptor requires validation and applies to
			// this asset; then a stored valid PIN is needed.
			final boolean relevantPinRequired = pinCodeDescriptor.validationRequired && currentAssetPlaybackIsRelevant;
			if (relevantPinRequired) {
				if (!(PincodeUtils.getSharedInstance().isValidPinCodeAvailableInStorage())) {
					final NotificationFactory notificationFactory = (NotificationFactory) NotificationManager.getInstance(); 
					notificationFactory.showDialog(
							ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_DOWNLOAD_ERROR_PLAYBACK_OFFLINE_PARENTAL_RATED), 
							ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_INFORMATION));
					return false;
				}
			}
		}
		return true;
	}
	
	
	protected DmEvent mEvent = null;
	protected DmEvent mFilterEpisodeEvent = null;
	protected ActionMenuPageType mActionMenuPageType = null;
	protected MenuContentContentView.MenuContentType mMenuContentType = null;
	protected boolean mNextPageUpdateDisabled;
	protected boolean mSeriesPageDisabled;
	protected boolean mIsOpenSeries;
	protected boolean mIsLinearClosedSeries;
	
	
	/**
	 * An event counts as series content when it has a non-empty show id or season id; a null event
	 * never does.
	 */
	protected boolean isEventSeriesContent(DmEvent event) {
		if (event != null) {
			String seriesId = (String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID");
			String seasonId = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_SEASON_ID");
			if (!TextUtils.isEmpty(seriesId) || !TextUtils.isEmpty(seasonId)) {
				return true;
			}
		}
		return false;
	}

	
	protected void setActionMenuPageType(final DmEvent event){
		
		
		mIsOpenSeries = false;

		if((isEventSeriesContent(event) || AppCache.getEventIsSeries ( event )) && !mSeriesPageDisabled){
			
			// An event is handled as open series when the cache marks it so, or when it has an
			// episode number but no series number.
			if(AppCache.getEventIsOpenSeries(event) || (TextUtils.isEmpty(ClientUiMapping.getEventSeriesNumber(mEvent)) && !(TextUtils.isEmpty(ClientUiMapping.getEventEpisodeNumber(mEvent)))))
			{
				
				if(AppCache.getEventIsVodAsset(event)){
					mActionMenuPageType = ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE;
					mIsOpenSeries = true;
				}
					
				else if((LibraryUtils.getEventBookingState(event) == LibraryUtils.BookingState.ENDED) || (LibraryUtils.getEventBookingState(event) == LibraryUtils.BookingState.IN_PROGRESS)){
					mActionMenuPageType = ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE;
					mIsOpenSeries = true;
				}
					
				
				// Open series pages carry no menu content type, unlike the closed series branches
				// below which pick STORE or LIBRARY.
				mMenuContentType = null;
				
			}else{
				
				if(AppCache.getEventIsVodAsset(event)){
					mActionMenuPageType = ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE;
					
					mMenuContentType = MenuContentContentView.MenuContentType.STORE;
				}
					
				else if((LibraryUtils.getEventBookingState(event) == LibraryUtils.BookingState.ENDED) || (LibraryUtils.getEventBookingState(event) == LibraryUtils.BookingState.IN_PROGRESS)){
					mActionMenuPageType = ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE;
					
					mMenuContentType = MenuContentContentView.MenuContentType.LIBRARY;
				}
					
			}
			if(mActionMenuPageType != null){
				
				
				if(mActionMenuPageType == ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE){
					if(AppCache.getEventIsEpisode(mEvent)){
						
						mIsLinearClosedSeries = true;
					}
				}
					
				
				// For a series page, mEvent may be replaced by a stub series event; the episode
				// itself is kept in mFilterEpisodeEvent.
				resetSeriesEvent();
			}
				
			
			// Events recognised only by show or season id, not flagged as a series in the cache,
			// never allow next page updates.
			if(!AppCache.getEventIsSeries ( event ))
				mNextPageUpdateDisabled = true;
			
			AnalyticsWrapper.getInstance ( ).logAnalytics ( AnalyticsConstant.EventType.UI_SERIES_PAGE );
		}
		else if(AppCache.getEventIsBoxSet(event) && !mSeriesPageDisabled){
			mIsOpenSeries = true;
			
			mActionMenuPageType = ActionMenuPageType.ACTION_MENU_VOD_BOX_SET;
		}
		else{
			mActionMenuPageType = null;
			mMenuContentType = null;
		}
	}
	
	
	/**
	 * For an episode, records it as the filter event and, unless it is a linear closed series,
	 * swaps mEvent for a bare event built from its show id and source. With an empty show id,
	 * mEvent is left as the episode.
	 */
	private void resetSeriesEvent(){
		if(AppCache.getEventIsEpisode(mEvent)){
			updateFilterEpisodeEvent(mEvent);
			if(!mIsLinearClosedSeries){
				String seriesEventId = (String) mFilterEpisodeEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID");
				String source   = mFilterEpisodeEvent.getSource();
				if (!TextUtils.isEmpty(seriesEventId)) {
					
					mEvent = new DmEvent();
					mEvent.setId(seriesEventId);
					mEvent.setSource(source);
				}
			}
		}
	}
	
	
	protected static void handlePurchaseResult(final ActionType action, final DmChannel channel, final DmEvent event, final TextView textView, 
			final ActionMenuPageType actionMenuPageType, final IActionDelegate delegate, Exception failure) {
		final boolean failed = (failure != null);

		if (failed) {
			
			final NotificationFactory notificationFactory = (NotificationFactory) NotificationManager.getInstance(); 
			notificationFactory.showNavigableNotification(R.array.DIC_ERROR_VOD_PURCHASE_FAILED);
		}
		else {
			final DmEvent seriesEvent = AppCache.getSharedInstance().getEventInfoByActionMenuType(channel, event, actionMenuPageType);
			// When only bundle offers exist and no TVOD offer, the navigation stack is cleared
			// after a successful purchase.
			if(AppCache.isBundleOffersAvailable(event) && !AppCache.isTvodOffersAvailable(event)){ 
				
				delegate.getContentView().getNavigationStack().clear();
			}
			
			// The cache is updated with both the purchased event and its series event for the
			// current page type.
			AppCache.getSharedInstance().updateEvent ( null , event , seriesEvent );	
			
			ClientUiCommon.analyticsParamsList.clear();
			ClientUiCommon.analyticsParamsList.put("Event", event);
			AnalyticsWrapper.getInstance().logAnalytics ( AnalyticsConstant.EventType.APP_OFFER_PURCHASED,
				ClientUiCommon.analyticsParamsList );
		}
		if (delegate.getContentView().getContext() == null) return;
		
		if (failed) {
			
			textView.setEnabled(true); 
		}
	}

	
	protected static void handleBookRecordingResult(final ActionType action, final DmChannel channel, final DmEvent event, final TextView textView, final IActionDelegate delegate, Exception failure) {
		boolean failed = (failure != null);
		
		
		if (failed) {
			final int libraryErrorMessageResourceId = LibraryUtils.getSharedInstance().getLibraryErrorMessageResourceId(failure);
			// When upsell is enabled and the failure is lack of booking space, the upsell overlay
			// is offered instead of an error message, and choosing to record anyway restarts the
			// booking with isRestart set.
			if(AppConfig.quirks_enableUpsellCDVR && LibraryUtils.getSharedInstance().libraryBookingSpaceUnavailable(failure)){
				
				AppServerRequest.DiskQuotaInfo diskQuotaInfo = LibraryUtils.getSharedInstance().getDiskQuotaDescriptorFromException(failure);
				InfoHolder.PositionInfo diskQuotaDescriptor = new InfoHolder.PositionInfo();
				diskQuotaDescriptor.setLabel(diskQuotaInfo.getLabel());
				diskQuotaDescriptor.setStartTime(diskQuotaInfo.getStartTime());
				diskQuotaDescriptor.setEndTime(diskQuotaInfo.getEndTime());
				diskQuotaDescriptor.setPosition(diskQuotaInfo.getPosition());
				showUpsellCDVR(textView, diskQuotaDescriptor, delegate, new PurchaseUtils.IBookingRestartDelegate() {
					@Override
					public void onBookingRestart() {
						handleRecordItemClicked(action, channel, event, textView, delegate, true);
					}
				});
			}
			else if (libraryErrorMessageResourceId != 0) {
				final NotificationFactory notificationFactory = (NotificationFactory) NotificationManager.getInstance(); 
				notificationFactory.showNotificationWithMessage(libraryErrorMessageResourceId,
					ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_INFORMATION));
			}
			else {
				
				// An error with neither an upsell case nor a message resource is treated as
				// success, so the booking acknowledgement and analytics still run.
				failed = false;
			}
		}
		
		
		
		// Once the content view has no context, the UI steps below are skipped, though error
		// notifications above have already been shown.
		if (delegate.getContentView().getContext() == null) return;
		
		if (failed) {
			
			textView.setEnabled(true); 
		}
		else {
			String acknowledgeMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NOTIFICATION_BOOKING_SUCCEEDED);
			// Each booking action picks its own acknowledgement; other actions keep the default
			// booking message.
			switch (action) {
				case RECORD_EVENT:
				case RECORD_EPISODE:
					acknowledgeMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NOTIFICATION_BOOKING_SUCCEEDED);
				break;
				
				case RECORD_SEASON :
					acknowledgeMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NOTIFICATION_BOOKING_SEASON_SUCCEEDED);
					break;
				
				case RECORD_ALL_EPISODES : 
					acknowledgeMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NOTIFICATION_BOOKING_ALL_EPISODES_SUCCEEDED);
					break;
				default:
					break;
			}
			
			
			// A guide notification is posted only for bookings that have a channel.
			if(channel != null){
				AuroraLinearEventModel auroraLinearEventModel = new AuroraLinearEventModel(event, new AuroraChannelModel(channel)); 
				GuideRecordingNotification recordingNotification = new GuideRecordingNotification(GuideRecordingNotification.CHANGE.SCHEDULED,auroraLinearEventModel);
				GuideNotificationManager.getSharedInstance().postNotification(recordingNotification);
			}
			
			delegate.showActionAcknowledgeMessage(acknowledgeMessage);
			
			ClientUiCommon.analyticsParamsList.clear ( );
			ClientUiCommon.analyticsParamsList.put ( "Event" , event );
			AnalyticsWrapper.getInstance ( ).logAnalytics ( AnalyticsConstant.EventType.APP_RECORDED_CONTENT , ClientUiCommon.analyticsParamsList ); 
		}
   
	}
	
		
		protected static void handleRecordItemClicked(final ActionType action, final DmChannel channel, final DmEvent event, final TextView textView, final IActionDelegate delegate, boolean isRestart) {
			if ((action != null) && (textView != null)) {
				
				
				// The button stays disabled until the booking result is handled on the main
				// thread.
				textView.setEnabled(false);
				
				final LibraryUtils.BookingType bookingType = getBookingType(action);
				LibraryUtils.getSharedInstance().bookRecording(channel, event, bookingType, isRestart, new LibraryUtils.IBookingActionListener() {
					@Override
					public void onBookingActionSucceeded(final DmChannel channel, final DmEvent event) {
						AsyncExecutor.post(new AsyncExecutor.MainThreadTask() {
							@Override
							public void execute() {
								handleBookRecordingResult(action, channel, event, textView, delegate, null); 
							}
						});
					}
					
					@Override
					public void onBookingActionFailed(final DmChannel channel, final DmEvent event, final Exception exception) {
						AsyncExecutor.post(new AsyncExecutor.MainThreadTask() {
							@Override
							public void execute() {
								handleBookRecordingResult(action, channel, event, textView, delegate, exception); 
							}
						});
					}
				});
			}
		}

		
		protected static void handleCancelRecordItemClicked(final ActionType action, final DmChannel channel, final DmEvent event, final TextView textView, final IActionDelegate delegate) {
			if ((action != null) && (textView != null)) {
				
				
				textView.setEnabled(false);
				
				final LibraryUtils.BookingType bookingType = getBookingType(action);
				LibraryUtils.getSharedInstance().cancelRecording(channel, event, bookingType, new LibraryUtils.IBookingActionListener() {
					@Override
					public void onBookingActionSucceeded(final DmChannel channel, final DmEvent event) {
						AsyncExecutor.post(new AsyncExecutor.MainThreadTask() {
							@Override
							public void execute() {
								handleCancelDeleteRecordingResult(action, channel, event, textView, delegate, null, true); 
							}
						});
					}
					
					@Override
					public void onBookingActionFailed(final DmChannel channel, final DmEvent event, final Exception exception) {
						AsyncExecutor.post(new AsyncExecutor.MainThreadTask() {
							@Override
							public void execute() {
								handleCancelDeleteRecordingResult(action, channel, event, textView, delegate, exception, false); 
							}
						});
					}
				});
			}
		}
		
		
		protected static void handleDeleteRecordItemClicked(final ActionType action, final DmChannel channel, final DmEvent event, final TextView textView, final IActionDelegate delegate) {
			if ((action != null) && (textView != null)) {
				final NotificationManager.NotificationListenerAdapter notificationListener = new NotificationManager.NotificationListenerAdapter() {
					@Override
					public void onNotificationButtonClicked(final NotificationManager.Notification notification, final Object value) {
						NotificationManager.getInstance().dequeue(notification);
						
						// Button values map to the dialog's actionParams: true for Yes, false for
						// No.
						final boolean actionConfirmed = (Boolean) value;
						if (actionConfirmed) {
							
							
							textView.setEnabled(false);

							LibraryUtils.getSharedInstance().deleteRecording(channel, event, new LibraryUtils.IBookingActionListener() {
								
								@Override
								public void onBookingActionSucceeded(final DmChannel channel, final DmEvent event) {
									
									AsyncExecutor.post(new AsyncExecutor.MainThreadTask() {
										@Override
										public void execute() {
											
											handleCancelDeleteRecordingResult(action, channel, event, textView, delegate, null, false); 
										}
									});
								}
								
								@Override
								public void onBookingActionFailed(final DmChannel channel, final DmEvent event, final Exception exception) {
									
									AsyncExecutor.post(new AsyncExecutor.MainThreadTask() {
										@Override
										public void execute() {
											
											handleCancelDeleteRecordingResult(action, channel, event, textView, delegate, exception, false); 
										}
									});
								}
							});
						}
						else {
							
						
							textView.setEnabled(true);
						}
					}
				};
				
				final String title = null;
				final String message = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_RECORDING_DELETE_CONFIRMATION);
				final List<Boolean> actionParams = Arrays.asList(true, false);
				final List<String> actionButtonTitles = Arrays.asList(
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_YES),
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NO));
				
				final NotificationFactory notificationFactory = (NotificationFactory) NotificationManager.getInstance();
				notificationFactory.showDialogIfIdle(title, message, actionButtonTitles, actionParams, notificationListener);
				// The button is re-enabled right after the dialog is queued; it is disabled again
				// only if deletion is confirmed.
				textView.setEnabled(true);
			}
		}
		
		
		protected static void handlePurchaseItemClicked(final ActionType action, final DmChannel channel, final DmEvent event, final TextView textView, final ActionMenuPageType actionMenuPageType, final IActionDelegate delegate) {
			if ((action != null) && (textView != null)) {
				
				final NotificationManager.NotificationListenerAdapter notificationListener = new NotificationManager.NotificationListenerAdapter() {
					@Override
					public void onNotificationButtonClicked(final NotificationManager.Notification notification, final Object value) {
						NotificationManager.getInstance().dequeue(notification);
						
						final boolean actionConfirmed = (Boolean) value;
						if (actionConfirmed) {
							
							
							textView.setEnabled(false);
							// Box set pages purchase as a bundle; every other page type, including
							// null, purchases as TVOD.
							final ClientUiCommon.PurchaseType purchaseType = (actionMenuPageType != null && actionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_BOX_SET) ? ClientUiCommon.PurchaseType.BUNDLE : ClientUiCommon.PurchaseType.TVOD;
							PurchaseUtils.getSharedInstance().tvodPurchase(event, purchaseType, new PurchaseUtils.IPurchaseActionListener() {
								@Override
								public void onPurchaseActionSucceeded(final DmEvent event) {
									AsyncExecutor.post(new AsyncExecutor.MainThreadTask() {
										@Override
										public void execute() {
											// The pending rent dialog is cleared before the result
											// is handled, on both success and failure.
											clearPurchasePopup();
											
											handlePurchaseResult(action, channel, event, textView, actionMenuPageType, delegate, null);
										}
									});
								}
								@Override
								public void onPurchaseActionFailed(final DmEvent event, final Exception exception) {
									AsyncExecutor.post(new AsyncExecutor.MainThreadTask() {
										@Override
										public void execute() {
											clearPurchasePopup();
											
											handlePurchaseResult(action, channel, event, textView, actionMenuPageType, delegate, exception);
										}
									});
								}
							});
						}
					}
				};
				
				final String title = "";
				// The rent confirmation text is filled with title, price and a literal percent
				// sign; appending "" turns a null title or price into the text "null" rather than
				// failing.
				final String message = String.format(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_TVOD_RENT_CONFIRMATION), 
						(event.getTitle() + ""), (ClientUiMapping.getEventOfferPriceAndCurrency(event) + ""), "%");
				final List<Boolean> actionParams = Arrays.asList(true, false);
				final List<String> actionButtonTitles = Arrays.asList(
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_CONTINUE),
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_STATUS_BAR_BACK));
				// Any earlier rent dialog is dismissed before a new one is queued, so at most one
				// handle is kept.
				clearPurchasePopup();
				mRentNotificationHandle = ((NotificationFactory) NotificationManager.getInstance()).showDialogIfIdle(title, message, actionButtonTitles, actionParams, notificationListener);
				
			}
		} 

	
	protected static void showUpsellCDVR(final TextView textView, InfoHolder.PositionInfo diskQuotaDescriptor, final IActionDelegate delegate, final PurchaseUtils.IBookingRestartDelegate bookingRestartDelegate) {
		
		final List<ClientContentView.UpsellCDVRType> l2ActionsList = new ArrayList<ClientContentView.UpsellCDVRType>();
		
		// The title entry carries the disk quota details; the remaining entries follow in the
		// order they are shown.
		UpsellCDVRType upsellCDVRType = UpsellCDVRType.UPSELL_CDVR_TITLE;
		upsellCDVRType.setDiskQuotaDescriptor(diskQuotaDescriptor);
		l2ActionsList.add(upsellCDVRType);
		l2ActionsList.add(UpsellCDVRType.UPSELL_CDVR_UPGRADE);
		l2ActionsList.add(UpsellCDVRType.UPSELL_CDVR_CLEAN_UP_STORAGE);
		l2ActionsList.add(UpsellCDVRType.UPSELL_CDVR_RECORD_ANYWAY);
		l2ActionsList.add(UpsellCDVRType.UPSELL_CDVR_CANCEL_RECORDINGS);
		
		final String title = "";
		// The button is disabled while the overlay is open and re-enabled whether an item is
		// chosen or the overlay is dismissed.
		textView.setEnabled(false);
		delegate.showLevel2ActionsOverlay(textView, title, l2ActionsList, new ClientContentView.ILevel2ActionListener() {
			@Override
			public void onLevel2ActionClicked(final Object item) {
				delegate.hideLevel2ActionsOverlay();
				textView.setEnabled(true);
           	 	
           	 	ClientContentView.handleUpSellCDVRItemClicked(item, bookingRestartDelegate);
			}
			@Override
			public void onLevel2ActionsDismiss() {
				textView.setEnabled(true);
				delegate.hideLevel2ActionsOverlay();
			}
		});
		
	}

	
	// Dismisses the pending rent confirmation dialog, if any.
	private static void clearPurchasePopup() {
		if(mRentNotificationHandle != null) {
			NotificationManager.getInstance().dequeue(mRentNotificationHandle);
			mRentNotificationHandle = null;
			// Also resets the shared dialog builder, so that a dismissed rent dialog is not
			// rebuilt.
			ClientContentNotificationView.DialogBuilder = null;
		}
	}
	
			
}
