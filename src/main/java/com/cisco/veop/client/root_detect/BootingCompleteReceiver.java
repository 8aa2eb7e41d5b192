package com.cisco.veop.client.root_detect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs a root check when the boot broadcast arrives, tagging the request with "boot_complete" and
 * passing no extra data.
 */
public class BootingCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        /**
         * Performs the root detection check, is performed when the phone gets started
         */
        RootCheckIntentService.performCheck(context, "boot_complete", null);
    }
}
