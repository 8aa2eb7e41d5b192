package com.cisco.veop.sf_ui.navigation;

import com.cisco.veop.sf_ui.utils.NotificationManager;

/**
 * Adds nothing to NotificationManager; exists to expose it under the navigation package.
 */
public class Overlay extends NotificationManager
{
    // Intentional left blank (sub-class of NotificationManager)
}
