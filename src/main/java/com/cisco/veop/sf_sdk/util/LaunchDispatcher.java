/*
 * Turns a menu item's UI function into a list of app assets. Package names come either from the
 * item's explicit id list, kept only when the device can launch them, or from the activities that
 * answer a main intent in a category. It then builds one event per package, with the app's label
 * and its own copy of the given actions under EXTENDED_PARAMS_ACTIONS. One shared instance serves
 * all callers.
 */
package com.cisco.veop.sf_sdk.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxFunctions;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs the UI functions that list launchable apps: each app the device has becomes an asset
 * (an event with the app's package as id and its label as title) carrying copies of the actions.
 */
public class LaunchDispatcher {
    public static final String EXTENDED_PARAMS_ACTIONS = "EVENT_EXTENDED_PARAMS_ACTIONS";

    private static final LaunchDispatcher sInstance = new LaunchDispatcher();

    public static LaunchDispatcher getInstance() {
        return sInstance;
    }

    /**
     * APPS_BY_ID: the apps of the packages in the item's "appIds" (a JSONArray), those installed
     * and launchable; APPS_BY_CATEGORY: the apps whose main activity has the intent category
     * "categoryId". Any other function lists none.
     */
    public List<DmEvent> launch(String functionName, DmMenuItem item, List<DmAction> actions) {
        PackageManager pm = SdkContext.getSharedInstance().getPackageManager();
        // A LinkedHashSet keeps first-seen order and drops repeats, so a package listed twice or
        // offering several matching activities yields one asset.
        Set<String> packages = new LinkedHashSet<String>();
        // Function names match ignoring case.
        if (UxFunctions.APPS_BY_ID.equalsIgnoreCase(functionName)) {
            Object ids = item.uiFunctionArguments.get("appIds");
            if (ids instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) ids).length(); i++) {
                    String id = ((JSONArray) ids).optString(i);
                    // The leanback check admits TV-only apps that have no regular launcher intent;
                    // packages with neither intent are left out.
                    if (pm.getLaunchIntentForPackage(id) != null || pm.getLeanbackLaunchIntentForPackage(id) != null) {
                        packages.add(id);
                    }
                }
            }
        } else if (UxFunctions.APPS_BY_CATEGORY.equalsIgnoreCase(functionName)) {
            Object category = item.uiFunctionArguments.get("categoryId");
            if (category != null) {
                // The category value's text is added as given, with nothing prefixed.
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(category.toString());
                for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
                    packages.add(info.activityInfo.packageName);
                }
            }
        }

        List<DmEvent> assets = new ArrayList<DmEvent>();
        for (String pkg : packages) {
            DmEvent asset = DmEvent.obtainInstance();
            asset.setId(pkg);
            try {
                // A package that cannot be looked up keeps its package name as its title.
                asset.title = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                asset.title = pkg;
            }
            ArrayList<DmAction> copies = new ArrayList<DmAction>();
            for (DmAction action : actions) {
                // Each asset gets deep copies, so changing one asset's actions leaves other assets
                // and the caller's list untouched.
                copies.add(action.deepCopy());
            }
            asset.extendedParams.put(EXTENDED_PARAMS_ACTIONS, copies);
            assets.add(asset);
        }
        return assets;
    }
}
