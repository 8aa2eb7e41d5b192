package com.cisco.veop.client.root_detect;

import android.content.Context;

import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.sf_ui.config_parser.NotificationFactory;
import com.cisco.veop.sf_ui.utils.NotificationManager;

import il.co.stingtv.R;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps the last call's context, type and info in static fields, so a later call overwrites what
 * an open dialog's listener sees.
 */
public class RootedDeviceMessageHandler {

    private static String mRootInfo;
    private static Context mContext;
    private static RootedType mRootedtype;

    /**
     *
     * Once the rooted device is detected Information is displayed via dialog to user
     *
     * @param context - the context reference
     * @param rootedtype - rooted detected or root app detected
     * @param rootInfo - rooted information in string format
     */
    public static void displayMessage(Context context, RootedType rootedtype, String rootInfo) {
        mContext = context;
        mRootedtype = rootedtype;
        mRootInfo = rootInfo;

        // Only the two listed types show a dialog; any other value falls through silently.
        switch (mRootedtype) {
            case Rooted:
                showDialog(mRootInfo, ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ROOTED_DEVICE));
                break;
            case RootAppFound:
                showDialog(mRootInfo, ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ROOTED_DEVICE_UINSTALL));
                break;
        }
    }

    /**
     * Show the dialog of rooted device
     *
     * @param mRootInfo - Root information to display in the dialog
     * @param errorMessage - Error message
     */
    public static void showDialog(String mRootInfo, String errorMessage) {
        NotificationManager.NotificationListenerAdapter listener = new NotificationManager.NotificationListenerAdapter() {
            @Override
            public void onNotificationButtonClicked(NotificationManager.Notification notification, Object result) {
                /* dismiss notification right away */
                NotificationManager.getInstance().dequeue(notification);

                // The clicked button's result is unboxed straight to boolean, so a null result
                // would throw.
                boolean exit = (Boolean) result;
                if (exit) {
                    NotificationManager.getInstance().clearAll();

                    /* finish activity */
                    MainActivity activity = (MainActivity) mContext;
                    activity.finish();
                }
            }
        };

        String title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ERROR);
        // Two choices but one button name, so the single OK button maps to true and closes the
        // activity.
        List<Boolean> choices = Arrays.asList(true, false);
        List<String> buttonNames = Arrays.asList(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_OK));

        NotificationFactory factory = (NotificationFactory) (NotificationManager.getInstance());
        // The root info is appended directly after the message with no separator. The dialog is
        // shown only when the notification manager is idle.
        factory.showDialogIfIdle(title, errorMessage + mRootInfo, true, buttonNames,
                choices, listener);
    }

    /**
     * Enumerator showing the type of rooted device
     */
    public enum RootedType {
        Rooted,
        RootAppFound
    }

}
