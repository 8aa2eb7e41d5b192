/*
 * Shows a status bar notification as centred white text on a dark, slightly see-through band, cut
 * with an ellipsis once it passes the configured line count. configureNotificationView reads the
 * notification's payload, a StatusBarNotificationDescriptor that already holds localized text.
 * releaseResources clears the text when the view is done.
 */
package com.cisco.veop.client.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_ui.utils.NotificationManager;

/**
 * The status bar notification: one line of text across the top of the screen, shown for the
 * notification's duration. It never takes the back press.
 */
public class StatusBarNotificationView extends RelativeLayout
{
    /**
     * The payload of a status bar notification: its localized text.
     */
    public static class StatusBarNotificationDescriptor
    {
        public final String message;

        /**
         * The string is looked up once, here, so the message stays in the language that was
         * current when the descriptor was made.
         */
        public StatusBarNotificationDescriptor(int messageResourceId)
        {
            message = ClientUiMapping.getLocalizedStringByResourceId(messageResourceId);
        }
    }

    private final TextView mMessageView;

    public StatusBarNotificationView(Context context)
    {
        super(context);

        // An alpha of 0xe6 leaves the band slightly transparent over what lies beneath it.
        setBackgroundColor(Color.argb(0xe6, 0x20, 0x20, 0x20));

        mMessageView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mMessageView.setLayoutParams(layoutParams);
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setMaxLines(ClientUiCommon.statusBarNotificationMaxLines);
        mMessageView.setEllipsize(TextUtils.TruncateAt.END);
        mMessageView.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.statusBarNotificationTypeface));
        // The size is set in pixels only when configured above zero; otherwise the TextView keeps
        // its default size.
        if (ClientUiCommon.statusBarNotificationFontSize > 0)
        {
            mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.statusBarNotificationFontSize);
        }
        addView(mMessageView);
    }

    public void configureNotificationView(NotificationManager.Notification notification)
    {
        // The payload must be a StatusBarNotificationDescriptor. Any other type fails the cast
        // with a ClassCastException, and a null payload fails when the message is read.
        StatusBarNotificationDescriptor descriptor = (StatusBarNotificationDescriptor) notification.payload;
        mMessageView.setText(descriptor.message);
    }

    public boolean handleBackPressed()
    {
        return false;
    }

    public void releaseResources()
    {
        // Clearing the text drops the message string the view was holding.
        mMessageView.setText(null);
    }
}
