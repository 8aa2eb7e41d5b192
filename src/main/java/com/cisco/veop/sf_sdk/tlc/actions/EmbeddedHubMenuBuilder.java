/*
 * Builds the menu item list for the "embeddedHubApps" screen. Each swimlane that names a UI
 * function becomes one menu item. The item's extended params carry the asset list that
 * LaunchDispatcher returns for that function. buildAssets prepares that call with
 * function-specific arguments taken from the swimlane and an OK-key action that launches the app.
 * Swimlanes without a function name are skipped.
 */
package com.cisco.veop.sf_sdk.tlc.actions;

import com.cisco.veop.sf_sdk.appserver.ux_api.ScreenData;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxFunctions;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxKeys;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;
import com.cisco.veop.sf_sdk.dm.DmMenuItemList;
import com.cisco.veop.sf_sdk.tlc.TlcActionHandler;
import com.cisco.veop.sf_sdk.tlc.models.SwimlaneItem;
import com.cisco.veop.sf_sdk.tlc.models.TlcScreen;
import com.cisco.veop.sf_sdk.util.LaunchDispatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class EmbeddedHubMenuBuilder implements ActionHandler
{
    @Override
    public ScreenData process(final DmAction action, final Map<String,String> params)
    {
        ScreenData screenData = new ScreenData();
        TlcScreen screen = TlcActionHandler.getScreen("embeddedHubApps");
        DmMenuItemList list = new DmMenuItemList();

        List<SwimlaneItem> sList = screen.getSwimlanes();
        // With a null or empty swimlane list, no MENU_ITEM_LIST entry is put at all, which differs
        // from putting an empty list.
        if(sList != null && sList.size() > 0)
        {
            for (SwimlaneItem si : sList) {
                if(si.getFunctionName() != null) {
                    List<DmEvent> assets = buildAssets(si);
                    DmMenuItem item = new DmMenuItem();
                    item.setTitle(si.getTitle());
                    item.setType(UxFunctions.MENU_ITEM_TYPE);
                    item.setUiFunctionName(si.getFunctionName());
                    // The cast succeeds only if the list returned by LaunchDispatcher implements
                    // Serializable; otherwise it throws ClassCastException at runtime.
                    item.extendedParams.put("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS", (Serializable)assets);
                    list.items.add(item);
                    // total is incremented by hand, so it must stay in step with every item added
                    // above.
                    list.total++;
                }
            }
            screenData.embedded.put(UxKeys.MENU_ITEM_LIST, list);
        }
        return screenData;
    }

    /**
     * Function names are matched case-insensitively. Only APPS_BY_ID and APPS_BY_CATEGORY receive
     * arguments; any other function is launched with an item that has none.
     */
    private List<DmEvent> buildAssets(SwimlaneItem si)
    {
        String functionName = si.getFunctionName();

        DmMenuItem item = new DmMenuItem();
        item.setUiFunctionName( si.getFunctionName() );

        if( functionName.equalsIgnoreCase(UxFunctions.APPS_BY_ID) )
        {
            // If "appIds" is missing or empty, toJsonArray returns null and that null is stored as
            // the argument.
            String appIds = si.getParam("appIds");
            // convert the comma-separated ids to a JSON array
            item.uiFunctionArguments.put("appIds", toJsonArray(appIds));
        }
        else if ( functionName.equalsIgnoreCase(UxFunctions.APPS_BY_CATEGORY) )
        {
            String categoryId = si.getParam("categoryId");
            item.uiFunctionArguments.put("categoryId", categoryId);
        }

        DmAction launchNativeApp = new DmAction();
        launchNativeApp.setType(UxFunctions.ACTION_TYPE);
        launchNativeApp.setUiFunctionName("launchApp");

        // The launch action is nested under a key action triggered by "ok", so pressing OK on an
        // asset runs launchApp.
        DmAction launchKey = new DmAction();
        launchKey.setTrigger("ok");
        launchKey.children.add( launchNativeApp );

        List<DmAction> actionList = new ArrayList<DmAction>();
        actionList.add(launchKey);

        return(LaunchDispatcher.getInstance().launch(functionName, item, actionList));
    }

    /**
     * Returns null, not an empty array, for null or empty input. Parts are not trimmed, so "a, b"
     * gives ["a"," b"]. String.split drops trailing empty parts, so "a,b," gives two entries while
     * "a,,b" keeps an empty middle one.
     */
    private JSONArray toJsonArray(String commaSeparated)
    {
        JSONArray jsonArray = null;
        if( commaSeparated != null && !commaSeparated.isEmpty() )
        {
            jsonArray = new JSONArray();
            String[] parts = commaSeparated.split(",");
            for(int i = 0; i < parts.length; i++)
            {
                try
                {
                    jsonArray.put(i, parts[i]);
                }
                catch (Exception e ) {}
            }
        }
        return jsonArray;
    }
}
