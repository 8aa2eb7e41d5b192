/*
 * Holds only string constants: the type value that marks a menu item or action as a UI function,
 * and the function names; both type constants share the same value.
 */
package com.cisco.veop.sf_sdk.appserver.ux_api;

/**
 * Names of the UI functions a screen's menu items and actions call, and the type that marks such
 * an item or action.
 */
public final class UxFunctions {
    // the type of a menu item whose content a UI function gives, and of an action that calls one
    public static final String MENU_ITEM_TYPE = "uiFunction";
    public static final String ACTION_TYPE = "uiFunction";

    // the launchable apps named by "appIds", and those of the category "categoryId"
    public static final String APPS_BY_ID = "appsById";
    public static final String APPS_BY_CATEGORY = "appsByCategory";

    private UxFunctions() {
    }
}
