/*
 * Builds the on-screen view for one NotificationManager notification whose payload is a
 * ClientContentNotificationDescriptor. configureNotificationView must run once before display: it
 * reads the descriptor, builds a centred panel of title, message and buttons, and wires touches to
 * the notification's listener. A dialogue registers itself in the static DialogBuilder, and an EAS
 * alert mutes playback. The owner calls resumePlaybackState and releaseResources to undo both when
 * the notification goes. handleBackPressed uses the same descriptor to decide whether the back
 * press ends here.
 */
package com.cisco.veop.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.sf_ui.config_parser.NotificationFactory;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.cisco.veop.sf_ui.utils.NotificationManager;

import java.util.Collections;
import java.util.List;

/**
 * A content notification (error, alert, dialogue or emergency alert): a panel in the middle of
 * the screen with a title, the message and a row of buttons. A button press goes to the
 * notification's listener with the button's value. Unless the notification allows navigation, the
 * dimmed screen around the panel takes every touch and the back press.
 */
@SuppressLint("ViewConstructor")
public class ClientContentNotificationView extends RelativeLayout
{
    public enum ClientContentNotificationType
    {
        NOTIFICATION,
        DIALOGUE,
        EAS_ALERT
    }

    /**
     * The dialogue on view, null while no dialogue shows.
     */
    public static ClientContentNotificationView DialogBuilder = null;

    /**
     * Passed both when muting and when unmuting, so the two calls name the same mute.
     */
    private static final String MUTE_PLAYBACK_REASON_EAS_ALERT = "MUTE_PLAYBACK_REASON_EAS_ALERT";

    /**
     * The payload of a content notification. The resource-id forms read the message and the
     * navigation flag from the error array; the string forms are dialogues and alerts.
     */
    public static class ClientContentNotificationDescriptor
    {
        public final ClientContentNotificationType type;
        public final boolean allowNavigation;
        public final String title;
        public final String message;
        public final List<String> buttons;
        /**
         * Parallel to buttons: entry i goes to the listener when button i is pressed, so it needs
         * at least as many entries as buttons.
         */
        public final List<?> buttonValues;
        public final boolean isCancellable;

        public ClientContentNotificationDescriptor(int messageResourceId, String title)
        {
            // No buttons: the panel shows only the title and the message.
            this(messageResourceId, title, Collections.<String>emptyList(), Collections.emptyList());
        }

        public ClientContentNotificationDescriptor(int messageResourceId, String title, List<String> buttons, List<?> buttonValues)
        {
            // The message and the navigation flag come from NotificationFactory for this resource
            // id. Notifications built this way are never dismissed by back.
            NotificationFactory.NotificationInfo info = new NotificationFactory.NotificationInfo(messageResourceId);
            this.type = ClientContentNotificationType.NOTIFICATION;
            this.allowNavigation = info.allowNavigation;
            this.title = title;
            this.message = info.message;
            this.buttons = buttons;
            this.buttonValues = buttonValues;
            this.isCancellable = false;
        }

        public ClientContentNotificationDescriptor(ClientContentNotificationType type, String title, String message, List<String> buttons,
                List<?> buttonValues)
        {
            // Navigation is blocked and the notification is not cancellable unless the longer
            // forms say otherwise.
            this(type, false, title, message, buttons, buttonValues);
        }

        public ClientContentNotificationDescriptor(ClientContentNotificationType type, boolean allowNavigation, String title, String message,
                List<String> buttons, List<?> buttonValues)
        {
            this(type, allowNavigation, title, message, buttons, buttonValues, false);
        }

        public ClientContentNotificationDescriptor(ClientContentNotificationType type, boolean allowNavigation, String title, String message,
                List<String> buttons, List<?> buttonValues, boolean isCancellable)
        {
            this.type = type;
            this.allowNavigation = allowNavigation;
            this.title = title;
            this.message = message;
            this.buttons = buttons;
            this.buttonValues = buttonValues;
            this.isCancellable = isCancellable;
        }
    }

    protected final NavigationStack.NavigationDelegate mNavigationDelegate;

    private NotificationManager.Notification mNotification = null;
    private ClientContentNotificationDescriptor mDescriptor = null;
    private boolean mMutedPlayback = false;

    public ClientContentNotificationView(Context context, NavigationStack.NavigationDelegate navigationDelegate)
    {
        super(context);

        mNavigationDelegate = navigationDelegate;

        // Fills its parent; the black at 0x99 alpha dims the screen while letting it show through.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.argb(0x99, 0, 0, 0));
    }

    public void configureNotificationView(final NotificationManager.Notification notification)
    {
        mNotification = notification;
        // The payload is cast without a check, so a payload of any other type throws
        // ClassCastException here.
        mDescriptor = (ClientContentNotificationDescriptor) notification.payload;

        Context context = getContext();
        boolean isEasAlert = (mDescriptor.type == ClientContentNotificationType.EAS_ALERT);

        // the dimmed screen blocks what is under it unless navigation stays allowed
        setClickable(!mDescriptor.allowNavigation);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
        // Clickable so a touch on the panel's own background stops at the panel.
        panel.setClickable(true);
        // Width is the configured notificationViewWidth when it is positive, else as wide as the
        // content.
        LayoutParams panelLayoutParams = new LayoutParams((ClientUiCommon.notificationViewWidth > 0) ? ClientUiCommon.notificationViewWidth : LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        panelLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panel.setMinimumHeight(ClientUiCommon.minNotificationViewHeight);
        addView(panel, panelLayoutParams);

        // The title is left out when it is null or empty. A normal title uses the message font
        // size; an EAS title uses its own size.
        if (!TextUtils.isEmpty(mDescriptor.title))
        {
            panel.addView(createTextView(context, mDescriptor.title,
                    isEasAlert ? ClientUiCommon.emergencyAlertNotificationTitleFontSize : ClientUiCommon.notificationMessageFontSize,
                    ClientUiCommon.notificationTitleTypeface));
        }

        TextView messageView = createTextView(context, mDescriptor.message,
                isEasAlert ? ClientUiCommon.emergencyAlertNotificationFontSize : ClientUiCommon.notificationMessageFontSize,
                ClientUiCommon.notificationMessageTypeface);
        // A touch on the message is passed on only when the notification has a listener.
        messageView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (notification.listener != null)
                {
                    notification.listener.onNotificationMessageTouched(notification);
                }
            }
        });
        panel.addView(messageView);

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams buttonRowLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonRowLayoutParams.topMargin = ClientUiCommon.notificationButtonTopMargin;
        buttonRowLayoutParams.bottomMargin = ClientUiCommon.notificationButtonBottomMargin;
        panel.addView(buttonRow, buttonRowLayoutParams);

        // One button per label, in list order; an empty list leaves an empty row with its margins.
        for (int i = 0; i < mDescriptor.buttons.size(); i++)
        {
            final Object buttonValue = mDescriptor.buttonValues.get(i);
            TextView button = createTextView(context, mDescriptor.buttons.get(i),
                    isEasAlert ? ClientUiCommon.emergencyAlertNotificationButtonFontSize : ClientUiCommon.notificationButtonFontSize,
                    ClientUiCommon.notificationButtonTypeface);
            button.setBackgroundColor(Color.rgb(0x40, 0x40, 0x40));
            button.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (notification.listener != null)
                    {
                        notification.listener.onNotificationButtonClicked(notification, buttonValue);
                    }
                }
            });
            // Width 0 with weight 1 shares the row equally, so three buttons each take a third of
            // the row less their margins. The height is notificationButtonHeight when it is
            // positive.
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(0,
                    (ClientUiCommon.notificationButtonHeight > 0) ? ClientUiCommon.notificationButtonHeight : LayoutParams.WRAP_CONTENT, 1f);
            // The top-margin value is reused as the side margin, so neighbouring buttons are
            // separated by twice that gap.
            buttonLayoutParams.leftMargin = ClientUiCommon.notificationButtonTopMargin;
            buttonLayoutParams.rightMargin = ClientUiCommon.notificationButtonTopMargin;
            buttonRow.addView(button, buttonLayoutParams);
        }

        if (mDescriptor.type == ClientContentNotificationType.DIALOGUE)
        {
            // Only the last configured dialogue is held; configuring a second one replaces the
            // first here.
            DialogBuilder = this;
        }

        // an emergency alert is heard over the programme: playback is muted while it shows
        if (isEasAlert && (PlaybackUtils.getSharedInstance() != null))
        {
            PlaybackUtils.getSharedInstance().mutePlayback(true, MUTE_PLAYBACK_REASON_EAS_ALERT);
            // Remembered so that resumePlaybackState unmutes only what this view muted.
            mMutedPlayback = true;
        }
    }

    /**
     * A cancellable notification is dismissed by back; any other takes the back press unless it
     * allows navigation.
     */
    public boolean handleBackPressed()
    {
        if (mDescriptor == null)
        {
            return false;
        }
        if (mDescriptor.isCancellable)
        {
            // Dequeued through the manager, and the back press is consumed.
            NotificationManager.getInstance().dequeue(mNotification);
            return true;
        }
        // When not cancellable, back is consumed (true) unless navigation is allowed, in which
        // case the screen below gets it.
        return !mDescriptor.allowNavigation;
    }

    /**
     * Gives back the playback state the notification changed.
     */
    public void resumePlaybackState()
    {
        if (mMutedPlayback)
        {
            // Cleared before unmuting, so a second call does nothing.
            mMutedPlayback = false;
            PlaybackUtils.getSharedInstance().mutePlayback(false, MUTE_PLAYBACK_REASON_EAS_ALERT);
        }
    }

    public void releaseResources()
    {
        // Cleared only while it still points here, so releasing an older dialogue does not drop a
        // newer one.
        if (DialogBuilder == this)
        {
            DialogBuilder = null;
        }
        removeAllViews();
    }

    private static TextView createTextView(Context context, String text, int fontSize, ClientUiCommon.UiTypefaceType typeface)
    {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(ClientUiCommon.getTypeface(typeface));
        // A size of 0 or less keeps the TextView's default size; otherwise the size is taken in
        // pixels.
        if (fontSize > 0)
        {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
        return textView;
    }
}
