package com.cisco.veop.sf_ui.config_parser;

import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.widgets.ClientContentNotificationView;
import com.cisco.veop.client.widgets.StatusBarNotificationView;
import com.cisco.veop.sf_ui.utils.NotificationManager;

import il.co.stingtv.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Utility class that builds common notifications.
 * </p>
 * <p>
 * The arguments of createNotification are the kind, the level, the duration in milliseconds, the payload and an
 * optional listener.
 * </p>
 */
public class NotificationFactory extends NotificationManager {

	/**
	 * Show a status bar notification for 3 seconds.
	 * 
	 * @param message
	 *            The string resource id from Themes for this notification message.
	 * @return Notification object.
	 */
	public NotificationManager.Notification showStatusBarNotification(int message) {
		// Kind 1 is the status bar kind: the presenter's createItemView sends any kind other than
		// 2 or 3 to a StatusBarNotificationView, sized to the full screen width and the status bar
		// height.
		NotificationManager.Notification ret = createNotification(1, 100, 3000L, 
				new StatusBarNotificationView.StatusBarNotificationDescriptor(message));
		// The notification is shown before it is returned, so a caller that keeps the reference
		// can only dequeue or adjust a notification that is already shown.
		ret.show();
		return ret;

	}

	/**
	 * Show a status bar notification for determined duration.
	 * 
	 * @param message
	 *            The string resource id from Themes for this notification message.
	 * @param durationMilliSeconds
	 *            The duration, in milliseconds, that this notification runs until it's removed.
	 * @return Notification object.
	 */
	public NotificationManager.Notification showStatusBarNotificationFor(int message, long durationMilliSeconds) {
		// Same kind and level as showStatusBarNotification, with the caller's duration in place of
		// the fixed 3000 ms.
		NotificationManager.Notification ret = createNotification(1, 100, durationMilliSeconds,
				new StatusBarNotificationView.StatusBarNotificationDescriptor(message));
		ret.show();
		return ret;
	}

	/**
	 * Show a navigable error notification.
	 * 
	 * @param message
	 *            A resource id for a string to be shown in the notification's message content.
	 * @return Notification object.
	 */
	public NotificationManager.Notification showNavigableNotification(int message) {
		// When navigation is not allowed for this resource id, the error is shown with no OK
		// button and no listener.
		if (ClientUiMapping.getAllowNavigationByResourceId(message)) {
			// The OK button only dequeues its own notification, so pressing it closes this
			// notification and nothing else.
			NotificationManager.NotificationListenerAdapter buttonClickListener = 
					new NotificationManager.NotificationListenerAdapter() {
				@Override
				public void onNotificationButtonClicked(NotificationManager.Notification notificationView, Object buttonTag) {
					NotificationManager.getInstance().dequeue(notificationView);
				}
			};
	
			// The one button label and the one button value are at matching positions, so both
			// lists must keep the same length.
			return showErrorNotificationWithButtons(message,
					Arrays.asList(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_OK)),
					Arrays.asList((Object) false), buttonClickListener);
		} else {
			return showErrorNotification(message, (NotificationManager.NotificationListener) null);
		}
	}

	/**
	 * Show a navigable error notification.
	 * 
	 * @param delegate
	 *            A delegate for handling button's selection
	 * @param message
	 *            A resource id for a string to be shown in the notification's message content.
	 * @return Notification object.
	 */
	public NotificationManager.Notification showNotificationWithDelegate
		(NotificationManager.NotificationListener delegate, int message) {
		// The delegate is used only on the navigable path; on the other path it is dropped and
		// null is passed.
		if (ClientUiMapping.getAllowNavigationByResourceId(message)) {
			return showErrorNotificationWithButtons(message,
					Arrays.asList(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_OK)),
					Arrays.asList((Object) false), delegate);
		} else {
			return showErrorNotification(message, (NotificationManager.NotificationListener) null);
		}
	}

	/**
	 * Show a navigable error notification with the given title.
	 * 
	 * @param message
	 *            A resource id for a string to be shown in the notification's message content.
	 * @param title
	 *            The notification title.
	 * @return Notification object.
	 */
	public NotificationManager.Notification showNavigableNotification(int message, String title) {
		// Same as showNavigableNotification(int), but the caller's title replaces the default
		// error title.
		if (ClientUiMapping.getAllowNavigationByResourceId(message)) {
			NotificationManager.NotificationListenerAdapter buttonClickListener = 
					new NotificationManager.NotificationListenerAdapter() {
				@Override
				public void onNotificationButtonClicked(NotificationManager.Notification notificationView, Object buttonTag) {
					NotificationManager.getInstance().dequeue(notificationView);
				}
			};

			return showErrorNotificationWithMessage(message,
					Arrays.asList(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_OK)), title,
					Arrays.asList((Object) false), buttonClickListener);
		} else {
			return showErrorNotification(message, (NotificationManager.NotificationListener) null);
		}
	}
	
	/**
	 * Holds error code, message and navigation flag, with defaults of empty strings and true.
	 */
	public static class NotificationInfo {

		/**
		 * The error code.
		 */
		public String errorCode = "";

		/**
		 * The error message.
		 */
		public String message = "";

		/**
		 * Whether navigation is allowed.
		 */
		public boolean allowNavigation = true;

        /**
         * Create a new notification info instance from a text message
         *
         * @param message
         *              the text message to show in the notification
         * */
        public NotificationInfo(String message) {
            this.message = message;
        }

        /**
		 * Create a new notification info instance from a resource id
		 * 
		 * @param errorNumber
		 *            the resource id this info is filled from.
		 */
		public NotificationInfo(int errorNumber) {
			// The fields keep their defaults unless ClientUiMapping overwrites them for this
			// resource id.
			ClientUiMapping.updateNotificationDescriptorByResourceId(errorNumber, this);
		}
	}

	/**
	 * Show an error notification.
	 * 
	 * @param message
	 *            A resource id for a string to be shown in the notification's message content.
	 * @return Notification object.
	 */
	public NotificationManager.Notification showErrorNotification(int message,
			NotificationManager.NotificationListener delegate) {
		// Kind 3 marks an error. A duration of 0 is used for content notifications here, while
		// status bar notifications pass a positive duration. At level 80 this plain error sits
		// below the button errors at 90.
		NotificationManager.Notification ret = createNotification(3, 80, 0L,
				new ClientContentNotificationView.ClientContentNotificationDescriptor(message, 
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NOTIFICATION_ERROR)),
				delegate);
		ret.show();
		return ret;
	}

	/**
	 * Alert version of showNavigableNotification: an OK button that dequeues, or no buttons when
	 * navigation is not allowed.
	 */
	public NotificationManager.Notification showDismissableAlert(int message) {
		if (ClientUiMapping.getAllowNavigationByResourceId(message)) {
			NotificationManager.NotificationListenerAdapter buttonClickListener = 
					new NotificationManager.NotificationListenerAdapter() {
				@Override
				public void onNotificationButtonClicked(NotificationManager.Notification notificationView, Object buttonTag) {
					NotificationManager.getInstance().dequeue(notificationView);
				}
			};
	
			return showAlertNotificationWithButtons(message,
					Arrays.asList(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_OK)),
					Arrays.asList((Object) false), buttonClickListener);
		} else {
			return showAlertNotification(message, null);
		}
	}

	/**
	 * Show an alert notification.
	 * 
	 * @param message
	 *            A resource id for a string to be shown in the notification's message content.
	 * @return Notification object.
	 */
	public NotificationManager.Notification showAlertNotification(int message,
			NotificationManager.NotificationListener delegate) {
		// Kind 2 marks an alert, which is logged as "NOTIFICATION" and not "ERROR". It uses level
		// 50, lower than the alert with buttons at 60.
		NotificationManager.Notification ret = createNotification(2, 50, 0L,
				new ClientContentNotificationView.ClientContentNotificationDescriptor(message,
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NOTIFICATION_ALERT)),
				delegate);
		ret.show();
		return ret;
	}

	/**
	 * Show an error notification with buttons.
	 * 
	 * @param messageResourceId
	 *            A resource id for a string to be shown in the notification's message content.
	 * @return Notification object.
	 */
	public NotificationManager.Notification showErrorNotificationWithButtons
		(int messageResourceId, List<String> buttonsList,
			List<?> buttonValues, NotificationManager.NotificationListener delegate) {
		// The default error title is used; showErrorNotificationWithMessage takes its title from
		// the caller.
		NotificationManager.Notification ret = createNotification(3, 90, 0L,
				new ClientContentNotificationView.ClientContentNotificationDescriptor(messageResourceId, 
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NOTIFICATION_ERROR),
						buttonsList, buttonValues),
				delegate);
		ret.show();
		return ret;

	}

	/**
	 * Show an error notification, with a parameter to override the default error notification title.
	 * 
	 * @param messageResourceId
	 *            A resource id for a string to be shown in the notification's message content.
	 * @param message
	 *            The notification title.
	 * @return Notification object.
	 */
	public NotificationManager.Notification showErrorNotificationWithMessage
		(int messageResourceId, List<String> buttonsList,
			String message, List<Object> buttonValues, NotificationManager.NotificationListener delegate) {
		// The String argument named message is passed where the other overloads pass the localized
		// error title.
		NotificationManager.Notification ret = createNotification(3, 90, 0L,
				new ClientContentNotificationView.ClientContentNotificationDescriptor(messageResourceId, message,
						buttonsList, buttonValues),
				delegate);
		ret.show();
		return ret;

	}

	/**
	 * Shows an information dialog with a single (OK) button.
	 * 
	 * @param title
	 *            The dialog's title.
	 * @param message
	 *            The message to display.
	 * 
	 * @return The created notification.
	 */
	public NotificationManager.Notification showDialog(String title, String message) {
		// One OK button; its value false is at the same position in buttonValues.
		List<String> buttons = Arrays.asList(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_OK));
		List<Object> buttonValues = Arrays.asList((Object) false);

		NotificationManager.NotificationListenerAdapter buttonListener = new NotificationManager.NotificationListenerAdapter() {
			@Override
			public void onNotificationButtonClicked(NotificationManager.Notification notificationView, Object buttonTag) {
				NotificationManager.getInstance().dequeue(notificationView);
			}
		};

		// Uses the DIALOGUE descriptor built from plain strings, so no resource id lookup is done.
		// The listener always dequeues the dialog.
		NotificationManager.Notification ret = createNotification(3, 90, 0L,
				new ClientContentNotificationView.ClientContentNotificationDescriptor(
						ClientContentNotificationView.ClientContentNotificationType.DIALOGUE, false, title, message, 
						buttons, buttonValues),
				buttonListener);
		ret.show();
		return ret;
	}

	/**
	 * Show an alert notification with buttons.
	 * 
	 * @param messageResourceId
	 *            A resource id for a string to be shown in the notification's message content.
	 * @return Notification object.
	 */
	public NotificationManager.Notification showAlertNotificationWithButtons
		(int messageResourceId, List<String> buttonsList,
			List<Object> buttonValues, NotificationManager.NotificationListener delegate) {
		// Alert level 60 is above the plain alert at 50 but below the error levels.
		NotificationManager.Notification ret = createNotification
				(2, 60, 0L,
				new ClientContentNotificationView.ClientContentNotificationDescriptor(messageResourceId,
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NOTIFICATION_ALERT), 
						buttonsList, buttonValues),
				delegate);
		ret.show();
		return ret;

	}

	/**
	 * Shows an information dialog with given buttons list
	 * Display dialog only if no other dialogs are currently on view
	 * 
	 * @param title
	 *            The dialog's title.
	 * @param message
	 *            The message to display.
	 * @param buttonList
	 *            The buttons to display
	 * @param tagList
	 *            The tag for each button.
	 * @param listener
	 *            The listener to get the button clicks.
	 * 
	 * @return The created notification, or null if another dialog is on view.
	 */
	public NotificationManager.Notification showDialogIfIdle
		(String title, String message, List<String> buttonList, List<?> tagList,
				NotificationListener listener) {

		// A non-null static DialogBuilder means a dialog is already on view; in that case nothing
		// is created and null is returned.
		if (ClientContentNotificationView.DialogBuilder == null) {
			NotificationManager.Notification ret = createNotification
					(2, 60,
					0L, new ClientContentNotificationView.ClientContentNotificationDescriptor(
							ClientContentNotificationView.ClientContentNotificationType.DIALOGUE, title, message, buttonList, tagList),
					listener);
			ret.show();
			return ret;
		}

		return null;
	}

	/**
	 * Shows an information dialog with given buttons list
	 * Display dialog only if no other dialogs are currently on view
	 * 
	 * @param title
	 *            The dialog's title.
	 * @param message
	 *            The message to display.
	 * @param buttonList
	 *            The buttons to display
	 * @param tagList
	 *            The tag for each button.
	 * @param listener
	 *            The listener to get the button clicks.
	 * 
	 * @return The created notification, or null if another dialog is on view.
	 */
	public NotificationManager.Notification showDialogIfIdle
		(String title, String message, boolean isCancellable, List<String> buttonList, List<?> tagList,
				NotificationListener listener) {

		// Same idle check as the overload above; this overload also passes the isCancellable flag.
		if (ClientContentNotificationView.DialogBuilder == null) {
			
			NotificationManager.Notification ret = createNotification
					(2, 60,
					0L, new ClientContentNotificationView.ClientContentNotificationDescriptor(
							ClientContentNotificationView.ClientContentNotificationType.DIALOGUE, false, title, message, 
							buttonList, tagList, isCancellable),
					listener);
			ret.show();
			return ret;
		}

		return null;
	}

	/**
	 * Shows an EAS alert, a notification that needs to be explicitly dismissed, and if not, it expires after 30
	 * seconds.
	 * 
	 * @param title
	 *            The alert's title.
	 * @param message
	 *            The message to display.
	 * @param minimumDisplayTimeMilliseconds 
	 * 				Not used; the alert always uses the 30 second duration.
	 */
	public Notification showEasAlert(String title, String message, long minimumDisplayTimeMilliseconds) {
		// Both lists are singletons, so there is one button and its value is null.
		List<String> buttons = Collections.singletonList(
				ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NOTIFICATION_DISMISS).toUpperCase());
		List<Object> buttonValues = Collections.singletonList(null);

		NotificationManager.NotificationListenerAdapter buttonListener = new NotificationManager.NotificationListenerAdapter() {
			@Override
			public void onNotificationButtonClicked(NotificationManager.Notification notification, Object buttonTag) {
				// Pinning is cleared first so the dequeue is not held back by the pin that a touch
				// on the message set.
				notification.pinned = false;
				NotificationManager.getInstance().dequeue(notification);
			}

			@Override
			public void onNotificationMessageTouched(Notification notification) {
				// A touch on the message pins the alert, which keeps it up until the user
				// dismisses it.
				notification.pinned = true;
			}
		};

		// Level 110 is the highest used in this class. The alert expires on its own after 30000
		// ms, and minimumDisplayTimeMilliseconds is ignored.
		NotificationManager.Notification ret = createNotification
				(3, 110,
				30000L, new ClientContentNotificationView.ClientContentNotificationDescriptor(
						ClientContentNotificationView.ClientContentNotificationType.EAS_ALERT, false, title, message, buttons, buttonValues),
				buttonListener);
		ret.show();
		return ret;
	}

}
