package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.AppUtils;
import com.cisco.veop.client.utils.LibraryUtils;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_ui.config_parser.NotificationFactory;
import com.cisco.veop.sf_ui.config_parser.ContentViewManager;
import com.cisco.veop.sf_ui.utils.NotificationManager;

import il.co.stingtv.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ViewConstructor")
public abstract class ActionMenuContentView extends ClientContentView {

    /**
     * Appends recording actions for the event to actions, in display order. Nothing is added when
     * DVR is disabled, the library quirk is on, the household has no DVR or the app is in guest
     * mode. Events that are neither linear nor library items also get no actions. event must be
     * non-null past those checks.
     */
    public static void getActionsRecordings(DmChannel channel, DmEvent event, List<ActionType> actions, boolean ignoreSeries, boolean showManage)
    {
       if (!ClientUiCommon.enableDVR || AppConfig.quirks_disableLibrary)
       {
          return;
       }
       
       if (!AppConfig.hasDvrInHousehold || AppConfig.isGuestMode())
       {
          return;
       }
       
       List<ActionType> localRecordingActions = new ArrayList<ActionType>();
       
       if (AppCache.getEventIsLinearEvent(event) || AppCache.getEventIsLibraryItem(event))
       {
          if (AppCache.getEventIsStandalone(event))
          {
             switch (LibraryUtils.getEventBookingState(event))
             {
                case NOT_BOOKED:
                   
                   // Recording is offered only for an event that starts after the current clock
                   // time or is being broadcast now. A past event that is not on air gets no
                   // RECORD action even if it is recordable.
                   boolean eventInFuture = event.startTime > ClockService.getInstance().getCurrentTime() ? true : false;
                   boolean eventInHistory = AppCache.getEventIsLinearCurrentlyBroadcasted(event);
                   final boolean isOPPV = AppCache.getIsOPPV(channel);
                   final boolean isEventEntitled = AppCache.getIsEventEntitled(event);
                   
                   // An OPPV channel whose event is not entitled offers SUPPORT_VOD directly in
                   // the caller's list instead of any recording action. This skips the showManage
                   // grouping and leaves localRecordingActions empty.
                   if (isOPPV && !isEventEntitled)
                   {
                      actions.add(ActionType.SUPPORT_VOD);
                      break;
                   }
                   
                   if (LibraryUtils.getEventIsRecordable(event))
                   {
                      if (eventInHistory || eventInFuture)
                      {
                         localRecordingActions.add(ActionType.RECORD_EVENT);
                      }
                   }
                   break;
                
                case BOOKED:
                   localRecordingActions.add(ActionType.CANCEL_BOOKING);
                   break;
                
                case IN_PROGRESS:
                   localRecordingActions.add(ActionType.STOP_RECORDING);
                   localRecordingActions.add(ActionType.DELETE_RECORDING);
                   break;
                
                case ENDED:
                case FAILED:
                   localRecordingActions.add(ActionType.DELETE_RECORDING);
                   break;
             }
             
          }
          else
          {
             switch (LibraryUtils.getEventBookingState(event))
             {
                case NOT_BOOKED:
                   boolean eventInFuture = event.startTime > ClockService.getInstance().getCurrentTime() ? true : false;
                   boolean eventInHistory = AppCache.getEventIsLinearCurrentlyBroadcasted(event);
                   
                   if (LibraryUtils.getEventIsRecordable(event))
                   {
                      if (eventInHistory || eventInFuture)
                      {
                         localRecordingActions.add(ActionType.RECORD_EPISODE);
                      }
                   }
                   break;
                
                case BOOKED:
                   localRecordingActions.add(ActionType.CANCEL_EPISODE);
                   break;
                
                // Stopping an in-progress episode offers the same STOP and DELETE pair as a
                // standalone event, not the episode-specific variants.
                case IN_PROGRESS:
                   localRecordingActions.add(ActionType.STOP_RECORDING);
                   localRecordingActions.add(ActionType.DELETE_RECORDING);
                   break;
                
                case ENDED:
                case FAILED:
                   localRecordingActions.add(ActionType.DELETE_EPISODE);
                   break;
             }
             
             // Series actions are appended after the episode action, so with ignoreSeries false a
             // non-standalone event usually holds two or more actions and falls into the
             // MANAGE_RECORDING or SERIES_RECORD grouping below.
             if (!ignoreSeries)
             {
                switch (LibraryUtils.getEventBookingType(event))
                {
                   case NONE:
                   case STANDALONE:
                      if (LibraryUtils.getEventIsRecordable(event) || AppCache.getEventIsLibraryItem(event))
                      {
                         // RECORD_SEASON needs the season quirk and is withheld for episodes of an
                         // open series. RECORD_ALL_EPISODES is added in either case.
                         if (!AppCache.getEventIsEpisodeOfOpenSeries(event) && AppConfig.quirks_enable_season_recording)
                         {
                            localRecordingActions.add(ActionType.RECORD_SEASON);
                         }
                         
                         localRecordingActions.add(ActionType.RECORD_ALL_EPISODES);                            
                      }
                      break;
                   
                   // An existing season booking can still be widened to all episodes, so
                   // RECORD_ALL_EPISODES is offered next to CANCEL_SEASON.
                   case SEASON:
                      if (AppConfig.quirks_enable_season_recording) localRecordingActions.add(ActionType.CANCEL_SEASON);
                      localRecordingActions.add(ActionType.RECORD_ALL_EPISODES);
                      break;
                   
                   case ALL_EPISODES:
                      localRecordingActions.add(ActionType.CANCEL_ALL_EPISODES);
                      break;
                }
             }
          }
       }
       
       // Several recording options are offered through a single entry when requested
       if (localRecordingActions.size() > 1 && showManage)
       {
          if (LibraryUtils.getEventBookingState(event) != LibraryUtils.BookingState.NOT_BOOKED)
          {
             actions.add(ActionType.MANAGE_RECORDING);
          }
          else
          {
             actions.add(ActionType.SERIES_RECORD);
          }
       }
       else
       {
          for (ActionType a : localRecordingActions)
          {
             actions.add(a);
          }
       }
    }

    /**
     * Adds exactly one favorite toggle for a non-null channel outside guest mode. event is not
     * used.
     */
    public static void getActionsFavoriteChannel(DmChannel channel, DmEvent event, List<ActionType> actions) 
    {
       if (channel == null || AppConfig.isGuestMode())
       {
          return;
       }
       final boolean isFavorite = AppCache.getChannelIsFavoriteChannel(channel);

       if (isFavorite)
       {
          actions.add(ActionType.FAVORITE_CHANNEL_REMOVE);
       }
       else
       {
          actions.add(ActionType.FAVORITE_CHANNEL_ADD);
       }
    }

    /**
     * Sharing is offered only for catchup events and VOD assets.
     */
    public static void getActionsSocialSharing(DmEvent event, List<ActionType> actions) 
    {
       if (event == null) return;

       if(AppCache.getEventIsCatchup(event) || AppCache.getEventIsVodAsset(event))
       {
          actions.add(ActionType.SOCIAL_SHARING);
       }
    }

    /**
     * True when deep linking is flagged or a non-empty promotion id is set.
     */
    private static Boolean isDeepLinking() {
        return AppConfig.getIsDeepLinking() || !TextUtils.isEmpty(AppConfig.getPromotionId());
    }

    /**
     * Shows a Cancel/Register dialog. The contextData entries pair by index with options, so
     * Cancel gives false and Register gives true.
     */
    private static void showRegistrationSuggestion() {
        NotificationManager.NotificationListener notificationListener = new NotificationManager.NotificationListener() {
            @Override
            public void onNotificationButtonClicked(final NotificationManager.Notification notification, final Object contextData) {
                NotificationManager.getInstance().dequeue(notification);
                final boolean register = (Boolean) contextData;

                if (register) {
                    try {
                        AppConfig.setIsDeepLinking(true);
                        // The navigation stack is saved before the sign-in page opens so the
                        // current screen can be restored afterwards. Failures are logged instead
                        // of being thrown out of the listener.
                        ContentViewManager.mNavigationStackBackup = ContentViewManager.getActiveViewStack().getNavigationStack();
                        AppUtils.getSharedInstance().loadSignInPageForGuest();
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                } else {
                    // Declining clears both deep-link inputs, so isDeepLinking() returns false
                    // afterwards.
                    AppConfig.setIsDeepLinking(false);
                    AppConfig.setPromotionId("");
                }
            }
        };

        String title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_NOT_ENTITLED_CONTENT_SUPPORT);
        String message = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_GUEST_MODE_ERROR_ALERT_MESSAGE);
        List<Boolean> contextData = Arrays.asList(false, true);
        List<String> options = Arrays.asList(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CANCEL),
                ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_GUEST_MODE_REGISTER));
        ((NotificationFactory) NotificationManager.getInstance()).showDialogIfIdle(title, message, options, contextData, notificationListener);
    }

    public static void setActionItemBackground(TextView textView)
    {
       ClientUiCommon.setActionMenuBackground(textView,
                                              ClientUiCommon.actionMenuBorderWidth,
                                              ClientUiCommon.actionButtonColors.getBorderColor(),
                                              ClientUiCommon.hasActionButtonId ? ClientUiCommon.actionButtonsBackgroundColorRegular : ClientUiCommon.actionButtonColors.getBackgroundColor(),
                                              ClientUiCommon.actionMenuCornerRadius,
                                              ClientUiCommon.actionMenuActionsIconShape);
    }

	/**
	 * Shows a single-OK informational dialog. Any button only dequeues the notification.
	 */
	private static void handleSupportClicked(int titleId, int messageId) {
		NotificationManager.NotificationListener notificationListener = new NotificationManager.NotificationListener() {
			@Override
			public void onNotificationButtonClicked(final NotificationManager.Notification notification, final Object contextData) {
				NotificationManager.getInstance().dequeue(notification);
			}
		};

		String title = ClientUiMapping.getLocalizedStringByResourceId(titleId);
		String message = ClientUiMapping.getLocalizedStringByResourceId(messageId);
		List<Boolean> contextData = Arrays.asList(false, true);
		List<String> options = Arrays.asList(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_OK));
		((NotificationFactory) NotificationManager.getInstance()).showDialogIfIdle(title, message, options, contextData, notificationListener);
	}

}
