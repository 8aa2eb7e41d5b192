package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.guide_meta.models.AuroraChannelModel;
import com.cisco.veop.client.guide_meta.models.AuroraLinearEventModel;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.FavoriteChannelsUtils;
import com.cisco.veop.client.utils.LibraryUtils;
import com.cisco.veop.client.utils.PincodeUtils;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.utils.WatchlistUtils;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.guide.notifications.GuideFavouriteNotification;
import com.cisco.veop.client.widgets.guide.notifications.GuideNotificationManager;
import com.cisco.veop.client.widgets.guide.notifications.GuideRecordingNotification;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.config_parser.NotificationFactory;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ScreenSlot;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.cisco.veop.sf_ui.utils.NotificationManager;

import il.co.stingtv.R;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * ContentView for the action menu screen.
 */


@SuppressLint("ViewConstructor")
public abstract class ActionMenuContentView extends ClientContentView
{
    /**
     * Interface used by the action items to forward events to the client.
     */
    public interface IActionDelegate
    {
        /**
         * Retrieves the parent content view.
         * @return parent.
         */
        public ClientContentView getContentView();

        /**
         * Show pincode overlay.
         * @param contentType - content type.
         * @param pincodeType - pincode type.
         * @param delegate - delegate object.
         */
        public void showPincodeOverlay(PincodeContentView.PincodeContentType contentType, PincodeUtils.PincodeType pincodeType, PincodeContentView.IPincodeContentContainerDelegate delegate);

        /**
         * Hide pincode overlay.
         */
        public void hidePincodeOverlay();

        /**
         * Show level 2 actions overlay.
         * @param view - view to show.
         * @param buttonTitle - button text.
         * @param actionData - custom data to be sent to the action listener.
         * @param listener - action listener.
         */
        public void showLevel2ActionsOverlay(View view, String buttonTitle, Object actionData, ClientContentView.ILevel2ActionListener listener);

        /**
         * Hide level 2 actions.
         */
        public void hideLevel2ActionsOverlay();

        /**
         * Shows an action acknowledge message.
         * @param message - message to show.
         */
        public void showActionAcknowledgeMessage(String message);
    }

    /**
     * Context.
     */
    protected Context mContext = null;

    /**
     * Parent for the background views.
     */
    protected RelativeLayout mBackgroundParent = null;

    /**
     * Current event.
     */
    protected DmEvent mEvent = null;

    /**
     * Background.
     */
    protected View mBackground = null;

    /**
     * Blurred bitmap used as a background.
     */
    protected Bitmap mBlurredBitmap = null;

    /**
     * Current page type.
     */
    protected ActionMenuPageType mActionMenuPageType = null;

    /**
     * The image id used to create the blurred background.
     */
    protected String mBlurImageId;

    /**
     * Whether the series page is disabled.
     */
    protected boolean mSeriesPageDisabled;

    /**
     * Handles the removal of a recording and sends an action status message.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - the parent action item.
     * @param actionDelegate - action delegate.
     * @param exception - exception that occurred, if any.
     */
    protected static void handleCancelDeleteRecordingResult(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final IActionDelegate actionDelegate, Exception exception, boolean preventSwapWithErrorScreen)
    {
        final boolean error = exception != null;
        Context context = actionDelegate.getContentView().getContext();
        // With no context, the method returns before anything else runs. On failure the item stays
        // disabled and no message is shown.
        if (context == null) return;

        if (error)
        {
            String errorMessage;
            // On failure only the item is re-enabled and a message is shown. No cache update,
            // guide notification or navigation happens.
            actionItem.setEnabled(true);
            // These four cancel types get the cancel-booking texts. Every other type, such as
            // DELETE_RECORDING or DELETE_EPISODE, gets the delete-recording texts.
            if (actionType == ActionType.CANCEL_BOOKING || actionType == ActionType.CANCEL_EPISODE || actionType == ActionType.CANCEL_SEASON || actionType == ActionType.CANCEL_ALL_EPISODES)
            {
                errorMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_CANCEL_BOOKING_FAIL);
            }
            else
            {
                errorMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_DELETE_RECORDING_FAIL);
            }

            actionDelegate.showActionAcknowledgeMessage(errorMessage);
        }
        else
        {
            if (AppCache.getEventIsLibraryItem(event))
            {
                try
                {
                    // This fetch runs on the calling thread, but the cache update is posted to the
                    // main thread. If the fetch or anything after it throws, the catch below only
                    // logs it, and the notification and success message still follow.
                    DmEvent updatedEvent = AppServerApi.getLibraryApi().getUpdatedEvent(channel, event);
                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                    {
                        @Override
                        public void execute()
                        {
                            AppCache.getSharedInstance().updateEvent(channel, event, updatedEvent);
                        }
                    });

                    final NavigationStack navigationStack = actionDelegate.getContentView().getNavigationStack();
                    Screen coverScreen = (Screen) navigationStack.getCurrentScreen();
                    // The delayed pop runs only when the current screen is an action menu screen,
                    // and only when that screen's content slot holds this delegate's view. It is
                    // also skipped when preventSwapWithErrorScreen is set, so a caller that will
                    // show an error screen keeps the menu in place.
                    if (coverScreen instanceof ActionMenuScreen)
                    {
                        if (coverScreen.getView(ScreenSlot.CONTENT) == actionDelegate.getContentView() && !preventSwapWithErrorScreen)
                        {
                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // The condition is checked again when the task fires 2000 ms
                                    // later, because the stack may have changed by then. A pop
                                    // happens only if more than one screen remains and the screen
                                    // at index 0 is an action menu screen.
                                    if (navigationStack.getScreenCount() > 1 && navigationStack.getScreen(0) instanceof ActionMenuScreen)
                                    {
                                        navigationStack.pop();
                                    }
                                }
                            }, 2000);
                        }
                    }
                }
                catch(Exception e)
                {
                    Logger.logException(e);
                }
            }

            // Without a channel, the guide is not told about the deleted recording, but the
            // success message is still shown.
            if (channel != null)
            {
                AuroraLinearEventModel eventModel = new AuroraLinearEventModel(event, new AuroraChannelModel(channel));
                GuideRecordingNotification notification = new GuideRecordingNotification(GuideRecordingNotification.CHANGE.DELETED, eventModel);
                GuideNotificationManager.getSharedInstance().postNotification(notification);
            }

            String successMessage;
            if (actionType == ActionType.CANCEL_BOOKING || actionType == ActionType.CANCEL_EPISODE || actionType == ActionType.CANCEL_SEASON || actionType == ActionType.CANCEL_ALL_EPISODES)
            {
                successMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_RECORDING_CANCELLED);
            }
            else
            {
                successMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_DELETE_RECORDING_SUCCESS);
            }
            actionDelegate.showActionAcknowledgeMessage(successMessage);
        }
    }

    /**
     * Handle stop record items click.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - parent item.
     * @param actionDelegate - delegate object.
     */
    protected static void handleStopRecordItemClicked(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final IActionDelegate actionDelegate)
    {
        if ((actionType == null) || (actionItem == null)) return;
        NotificationManager.NotificationListenerAdapter stopRecordingItemConfirmationListener = new NotificationManager.NotificationListenerAdapter()
        {
            @Override
            public void onNotificationButtonClicked(NotificationManager.Notification source, Object buttonData)
            {
                NotificationManager.getInstance().dequeue(source);
                // The dialog is removed before the answer is handled, so a second click cannot be
                // delivered to the same dialog.
                if((Boolean)buttonData)
                {
                    actionItem.setEnabled(false);
                    LibraryUtils.IBookingActionListener stopRecordingCallback = new LibraryUtils.IBookingActionListener()
                    {
                        @Override
                        public void onBookingActionSucceeded(DmChannel channel, DmEvent event)
                        {
                            // Library callbacks may arrive off the main thread, so the result
                            // handler, which touches views, is posted to the main thread.
                            AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                            {
                                @Override
                                public void execute()
                                {
                                    handleStopRecordingResult(actionType, channel, event, actionItem, actionDelegate, null);
                                }
                            });
                        }

                        @Override
                        public void onBookingActionFailed(final DmChannel channel, final DmEvent event, final Exception exception)
                        {
                            AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                            {
                                @Override
                                public void execute()
                                {
                                    handleStopRecordingResult(actionType, channel, event, actionItem, actionDelegate, exception);
                                }
                            });
                        }
                    };
                    LibraryUtils.getSharedInstance().stopRecording(channel, event, stopRecordingCallback);
                }
                else
                {
                    actionItem.setEnabled(true);
                }
            }
        };
        // Button data must be Boolean values, because the listener above casts buttonData to
        // Boolean. Each value pairs by index with the localized labels: Yes maps to true and No
        // maps to false.
        Boolean[] buttonsIds = {true, false};
        String[] localizedButtons = {ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_YES), ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NO)};
        String text = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_RECORDING_STOP_CONFIRMATION);
        NotificationManager notificationManager = NotificationManager.getInstance();
        ((NotificationFactory)notificationManager).showDialogIfIdle(null, text, Arrays.asList(localizedButtons), (List) Arrays.asList(buttonsIds), stopRecordingItemConfirmationListener);
        // The item is re-enabled as soon as the dialog is requested, without waiting for an
        // answer. It is disabled again only when the user confirms with Yes.
        actionItem.setEnabled(true);
    }

    /**
     * Handles the stop recording action result.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - the parent action item.
     * @param actionDelegate - action delegate.
     * @param exception - exception that occurred, if any.
     */
    protected static void handleStopRecordingResult(final ActionType actionType, DmChannel channel, DmEvent event, final TextView actionItem, final IActionDelegate actionDelegate, Exception exception)
    {
        final boolean error = exception != null;
        Context context = actionDelegate.getContentView().getContext();
        // With no context, the method returns without re-enabling the item or showing any message.
        if (context == null) return;

        if (error)
        {
            actionItem.setEnabled(true);
            String actionMenuStopRecordingFailedString = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_STOP_RECORDING_FAIL);
            actionDelegate.showActionAcknowledgeMessage(actionMenuStopRecordingFailedString);
        }
        else
        {
            if (channel != null)
            {
                AuroraLinearEventModel eventModel = new AuroraLinearEventModel(event, new AuroraChannelModel(channel));
                // A stopped recording is posted to the guide as CANCELED, while a removal in the
                // delete handler above is posted as DELETED.
                GuideRecordingNotification notification = new GuideRecordingNotification(GuideRecordingNotification.CHANGE.CANCELED, eventModel);
                GuideNotificationManager.getSharedInstance().postNotification(notification);
            }

            String actionMenuStopRecordingSuccessedString = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_STOP_RECORDING_SUCCESS);
            actionDelegate.showActionAcknowledgeMessage(actionMenuStopRecordingSuccessedString);
        }
    }

    /**
     * Handle watchlist items click.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - parent item.
     * @param isPlayOrSeriesEvent - boolean indicating if the event is either a play event or a series episode.
     * @param actionDelegate - delegate object.
     * @param appContext - menu data.
     */
    protected static void handleWatchlistAddItemClicked(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final boolean isPlayOrSeriesEvent, final IActionDelegate actionDelegate, final Map<String, Object> appContext)
    {
        if ((actionType == null) || (actionItem == null)) return;

        // The item is disabled until the result handler runs on the main thread. That handler
        // re-enables it only in the cases it covers.
        actionItem.setEnabled(false);
        WatchlistUtils.IWatchlistActionListener watchlistActionListener = new WatchlistUtils.IWatchlistActionListener()
        {
            @Override
            public void onWatchlistActionSucceeded(DmChannel channel, DmEvent event)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleWatchlistResult(actionType, channel, event, actionItem, actionDelegate, null, isPlayOrSeriesEvent);
                    }
                });
            }

            @Override
            public void onWatchlistActionFailed(DmChannel channel, DmEvent event, Exception exception)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleWatchlistResult(actionType, channel, event, actionItem, actionDelegate, exception, isPlayOrSeriesEvent);
                    }
                });
            }
        };
        WatchlistUtils.getSharedInstance().watchlistAdd(channel, event, isPlayOrSeriesEvent, appContext, watchlistActionListener);
    }

    /**
     * Handle watchlist items click.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - parent item.
     * @param isPlayOrSeriesEvent - boolean indicating if the event is either a play event or a series episode.
     * @param actionDelegate - delegate object.
     * @param appContext - menu data.
     */
    protected static void handleWatchlistRemoveItemClicked(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final boolean isPlayOrSeriesEvent, final IActionDelegate actionDelegate, final Map<String, Object> appContext)
    {
        if ((actionType == null) || (actionItem == null)) return;

        // The item is disabled until the result handler runs on the main thread. That handler
        // re-enables it only in the cases it covers.
        actionItem.setEnabled(false);
        WatchlistUtils.IWatchlistActionListener watchlistActionListener = new WatchlistUtils.IWatchlistActionListener()
        {
            @Override
            public void onWatchlistActionSucceeded(DmChannel channel, DmEvent event)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleWatchlistResult(actionType, channel, event, actionItem, actionDelegate, null, isPlayOrSeriesEvent);
                    }
                });
            }

            @Override
            public void onWatchlistActionFailed(DmChannel channel, DmEvent event, Exception exception)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleWatchlistResult(actionType, channel, event, actionItem, actionDelegate, exception, isPlayOrSeriesEvent);
                    }
                });
            }
        };
        WatchlistUtils.getSharedInstance().watchlistRemove(channel, event, isPlayOrSeriesEvent, appContext, watchlistActionListener);
    }

    /**
     * Handle favorite channel items click.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - parent item.
     * @param actionDelegate - delegate object.
     */
    protected static void handleFavoriteChannelAddItemClicked(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final IActionDelegate actionDelegate)
    {
        if ((actionType == null) || (actionItem == null)) return;

        // The item is disabled for the duration of the request. It is re-enabled only on a mapped
        // error.
        actionItem.setEnabled(false);
        FavoriteChannelsUtils.IFavoriteChannelActionListener favoriteChannelCallback = new FavoriteChannelsUtils.IFavoriteChannelActionListener()
        {
            @Override
            public void onFavoriteChannelActionSucceeded(DmChannel channel, DmEvent event)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleFavoriteChannelResult(actionType, channel, event, actionItem, actionDelegate, null);
                        // The event is passed as both the old and the new value. This only tells
                        // cache listeners to refresh for this channel and event after the
                        // favourite state changed.
                        AppCache.getSharedInstance().updateEvent(channel, event, event);
                    }
                });
            }

            @Override
            public void onFavoriteChannelActionFailed(DmChannel channel, DmEvent event, Exception exception)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleFavoriteChannelResult(actionType, channel, event, actionItem, actionDelegate, exception);
                    }
                });
            }
        };
        FavoriteChannelsUtils.getSharedInstance().favoriteChannelAdd(channel, event, favoriteChannelCallback);
    }

    /**
     * Handle favorite channel items click.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - parent item.
     * @param actionDelegate - delegate object.
     */
    protected static void handleFavoriteChannelRemoveItemClicked(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final IActionDelegate actionDelegate)
    {
        if ((actionType == null) || (actionItem == null)) return;

        // The item is disabled for the duration of the request. It is re-enabled only on a mapped
        // error.
        actionItem.setEnabled(false);
        FavoriteChannelsUtils.IFavoriteChannelActionListener favoriteChannelCallback = new FavoriteChannelsUtils.IFavoriteChannelActionListener()
        {
            @Override
            public void onFavoriteChannelActionSucceeded(DmChannel channel, DmEvent event)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleFavoriteChannelResult(actionType, channel, event, actionItem, actionDelegate, null);
                        AppCache.getSharedInstance().updateEvent(channel, event, event);
                    }
                });
            }

            @Override
            public void onFavoriteChannelActionFailed(DmChannel channel, DmEvent event, Exception exception)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleFavoriteChannelResult(actionType, channel, event, actionItem, actionDelegate, exception);
                    }
                });
            }
        };
        FavoriteChannelsUtils.getSharedInstance().favoriteChannelRemove(channel, event, favoriteChannelCallback);
    }

    /**
     * Handles a watchlist items response and sends an acknowledge (success!) message to the user.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - the parent action item.
     * @param actionDelegate - action delegate.
     * @param exception - exception that occurred, if any.
     */
    protected static void handleWatchlistResult(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final IActionDelegate actionDelegate, Exception exception, boolean isPlayOrSeriesEvent)
    {
        boolean error = exception != null;
        if (error)
        {
            // A resource id of 0 means there is no mapped message for this exception.
            int messageId = WatchlistUtils.getSharedInstance().getWatchlistErrorMessageResourceId(exception);
            if (messageId != 0)
            {
                NotificationManager notificationManager = NotificationManager.getInstance();
                ((NotificationFactory)notificationManager).showNavigableNotification(messageId);
            }
            else
            {
                // An error without a mapped message is handled like a success
                error = false;
            }
        }

        // The acknowledge message is shown only for play or series events, or for events whose
        // type is "EVENT_CONTENT_TYPE_EPISODE". For other events a success enables nothing here,
        // so the item stays disabled after the click. The event must be non-null whenever
        // isPlayOrSeriesEvent is false, or the equals call throws.
        if (!error && (isPlayOrSeriesEvent || event.type.equals("EVENT_CONTENT_TYPE_EPISODE")))
        {
            if (actionType.equals(ActionType.ADD_SERIES_TO_WATCHLIST))
            {
                actionDelegate.showActionAcknowledgeMessage(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_ADD_SERIES_FAVORITE_SUCCESS));
            }
            else if (actionType.equals(ActionType.ADD_EPISODE_TO_WATCHLIST))
            {
                actionDelegate.showActionAcknowledgeMessage(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_ADD_EPISODE_FAVORITE_SUCCESS));
            }
            else if (actionType.equals(ActionType.REMOVE_SERIES_FROM_WATCHLIST))
            {
                actionDelegate.showActionAcknowledgeMessage(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_REMOVE_SERIES_FAVORITE_SUCCESS));
            }
            else if (actionType.equals(ActionType.REMOVE_EPISODE_FROM_WATCHLIST))
            {
                actionDelegate.showActionAcknowledgeMessage(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_REMOVE_EPISODE_FAVORITE_SUCCESS));
            }

            actionItem.setEnabled(true);
        }

        Context context = actionDelegate.getContentView().getContext();
        if (context == null) return;

        if (error)
        {
            actionItem.setEnabled(true);
        }
    }

    /**
     * Handles an add or remove favorite channel action response and sends an acknowledge message to the user in case of an error.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - the parent action item.
     * @param actionDelegate - action delegate.
     * @param exception - exception that occurred, if any.
     */
    protected static void handleFavoriteChannelResult(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final IActionDelegate actionDelegate, Exception exception)
    {
        boolean error = exception != null;
        if (error)
        {
            int messageId = FavoriteChannelsUtils.getSharedInstance().getFavoriteChannelErrorMessageResourceId(exception);
            if (messageId != 0)
            {
                NotificationManager notificationManager = NotificationManager.getInstance();
                ((NotificationFactory)notificationManager).showNavigableNotification(messageId);
            }
            else
            {
                // An error whose exception maps to resource id 0 is treated like a success, but
                // unlike a real success it posts no favourite notification. Because error is now
                // false, the item is not re-enabled below.
                error = false;
            }
        }
        else
        {
            // Any action type other than FAVORITE_CHANNEL_ADD is reported as a REMOVE change. The
            // channel must be non-null here because it is wrapped without a check.
            GuideFavouriteNotification notification = new GuideFavouriteNotification(actionType == ActionType.FAVORITE_CHANNEL_ADD ? GuideFavouriteNotification.CHANGE.ADD : GuideFavouriteNotification.CHANGE.REMOVE, new AuroraChannelModel(channel), null);
            GuideNotificationManager.getSharedInstance().postNotification(notification);
        }

        // When the content view has no context, the method returns before re-enabling the item. A
        // failed action then leaves the item disabled.
        Context context = actionDelegate.getContentView().getContext();
        if (context == null) return;

        if (error)
        {
            actionItem.setEnabled(true);
        }
    }

    /**
     * Retrieves the booking type based on the action type.
     * @param actionType - action type.
     * @return booking type.
     */
    protected static LibraryUtils.BookingType getBookingType(ActionType actionType)
    {
        // A null actionType throws here, because switching on a null enum is not allowed. Types
        // not listed fall through to the default and are treated as STANDALONE.
        switch(actionType)
        {
            case CANCEL_BOOKING:
            case RECORD_EVENT:
            case CANCEL_EPISODE:
            case RECORD_EPISODE:
            case STOP_RECORDING:
            case DELETE_RECORDING:
            case DELETE_EPISODE:
                return LibraryUtils.BookingType.STANDALONE;

            case CANCEL_SEASON:
            case RECORD_SEASON:
                return LibraryUtils.BookingType.SEASON;

            case CANCEL_ALL_EPISODES:
            case RECORD_ALL_EPISODES:
                return LibraryUtils.BookingType.ALL_EPISODES;

            default:
                return LibraryUtils.BookingType.STANDALONE;
        }
    }

    /////////////////////////////////////////////////////
    /////////////////////////////////////////////////////
    //////            Background Functions         //////
    /////////////////////////////////////////////////////
    /////////////////////////////////////////////////////

    /**
     * Adds the background view to the background parent.
     */
    protected void addBackgroundView(Context context)
    {
        // The view is created and added only once. Later calls do nothing, even if a different
        // context is passed.
        if (mBackground == null)
        {
            // Draws the background everywhere except over the video bounds
            mBackground = new View(context)
            {
                // A colour of 0 means no colour is set. A fully transparent colour therefore falls
                // back to drawing the drawable.
                private int mBackgroundColor = 0;
                private Drawable mBackgroundDrawable = null;
                private final Rect mTmpRect     = new Rect();
                private final Rect mTmpRect2    = new Rect();

                @Override
                public void setBackground(Drawable background)
                {
                    // A drawable and a colour are mutually exclusive: setting one clears the
                    // other, and the view is redrawn.
                    mBackgroundDrawable = background;
                    mBackgroundColor = 0;
                    invalidate();
                }

                @Override
                public void setBackgroundDrawable(Drawable background)
                {
                    mBackgroundDrawable = background;
                    mBackgroundColor = 0;
                    invalidate();
                }

                @Override
                public void setBackgroundColor (int color)
                {
                    mBackgroundDrawable = null;
                    mBackgroundColor = color;
                    invalidate();
                }

                @Override
                protected void onDraw(Canvas canvas)
                {
                    super.onDraw(canvas);

                    // Once the blurred bitmap is recycled, the background is not drawn at all
                    // until the bitmap is cleared. This avoids drawing from a recycled bitmap.
                    if ((mBlurredBitmap != null) && mBlurredBitmap.isRecycled())
                    {
                        // Skip drawing once the blurred bitmap has been recycled
                        return;
                    }

                    PlaybackUtils.getSharedInstance().getVideoBounds(mTmpRect);
                    int width = getWidth();
                    int height = getHeight();
                    if (mBackgroundDrawable != null)
                    {
                        mBackgroundDrawable.setBounds(0, 0, width, height);
                    }

                    try
                    {
                        // An empty video rectangle means no video hole is needed, so the whole
                        // view is filled.
                        if (!mTmpRect.isEmpty())
                        {
                            // Shift the video bounds up by the status bar height
                            mTmpRect.offset(0, -ClientUiCommon.androidStatusBarHeight);

                            // Draw the four bands around the video bounds
                            // Top band
                            int sc = canvas.save();
                            // The four clip rectangles tile everything except the video rectangle.
                            // The left and right bands cover only the video's own height, so the
                            // corners belong to the top and bottom bands.
                            mTmpRect2.set(0, 0, width, mTmpRect.top);
                            canvas.clipRect(mTmpRect2);
                            drawBackground(canvas);
                            // Restoring to the saved count undoes the clip, so the next band is
                            // not clipped inside this one.
                            canvas.restoreToCount(sc);

                            // Left band
                            sc = canvas.save();
                            mTmpRect2.set(0, mTmpRect.top, mTmpRect.left, mTmpRect.bottom);
                            canvas.clipRect(mTmpRect2);
                            drawBackground(canvas);
                            canvas.restoreToCount(sc);

                            // Right band
                            sc = canvas.save();
                            mTmpRect2.set(mTmpRect.right, mTmpRect.top, width, mTmpRect.bottom);
                            canvas.clipRect(mTmpRect2);
                            drawBackground(canvas);
                            canvas.restoreToCount(sc);

                            // Bottom band
                            sc = canvas.save();
                            mTmpRect2.set(0, mTmpRect.bottom, width, height);
                            canvas.clipRect(mTmpRect2);
                            drawBackground(canvas);
                            canvas.restoreToCount(sc);
                        }
                        else
                        {
                            drawBackground(canvas);
                        }
                    }
                    catch (Exception ex)
                    {
                        Logger.logException(ex);
                    }
                }

                private void drawBackground(Canvas canvas)
                {
                    try
                    {
                        if (mBackgroundColor != 0)
                        {
                            canvas.drawColor(mBackgroundColor);
                        }
                        else if (mBackgroundDrawable != null)
                        {
                            if ((mBlurredBitmap != null))
                            {
                                // Skip drawing once the blurred bitmap has been recycled
                                if (mBlurredBitmap.isRecycled())
                                {
                                    return;
                                }
                            }

                            mBackgroundDrawable.draw(canvas);
                        }
                    }
                    catch (Exception ex)
                    {
                        Logger.logException(ex);
                    }
                }
            };

            // ClientUiCommon.setBackground is expected to reach the overridden setters, which
            // store the gradient for drawing around the video.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mBackground.setLayoutParams(lp);
            ClientUiCommon.setBackground(mBackground, ClientUiCommon.backgroundGradient);
            mBackgroundParent.addView(mBackground);
        }
    }

    /**
     * Clears the background image.
     */
    protected void clearBackgroundImage()
    {
        // The image is cleared only in horizontal orientation. Otherwise the current background
        // and bitmap are kept.
        if (ClientUiCommon.getIsUiOrientationHorizontal())
        {
            if (mBackground != null)
            {
                // Passing null clears the drawable first, and then the default gradient is put
                // back.
                mBackground.setBackground(null);
                ClientUiCommon.setBackground(mBackground, ClientUiCommon.backgroundGradient);
                // The id is reset to an empty string rather than null.
                mBlurImageId = "";
            }

            if (mBlurredBitmap != null)
            {
                // The reference is dropped right after recycling, so the draw-time recycled checks
                // stop suppressing drawing.
                ClientUiCommon.recycleBitmap(mBlurredBitmap);
                mBlurredBitmap = null;
            }
        }
    }

    /**
     * Invalidates the background view.
     */
    protected void invalidateBackground()
    {
        if (mBackground != null)
        {
            mBackground.invalidate();
        }
    }

    /**
     * Shows an action acknowledge message.
     * @param message - message to show.
     */
    protected void showActionAcknowledgeMessage(String message) {
        super.showInformativeToastMessage(mContext, message, ClientUiCommon.getScreenWidth(), ClientUiCommon.getScreenHeight());
    }

    public String getNavigationBackTitle() {
        // An empty string is returned when no event is set.
        return mEvent != null ? mEvent.getTitle() : "";
    }

    public boolean getSeriesPageDisabledStatus() {
        return mSeriesPageDisabled;
    }

    public boolean isSeriesPage() {
        // Any page type that is set counts as a series page; only null counts as not a series
        // page.
        return mActionMenuPageType != null;
    }
}
