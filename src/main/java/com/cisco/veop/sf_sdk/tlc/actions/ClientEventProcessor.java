/*
 * Turns a client event's "clientCode" parameter into a screen action. A code of "0" yields a menu
 * action whose single child is a partial reload of the "reloadLinks" URL. Any other integer yields
 * an action targeting "KError" whose URL is built from the "caOsd" path and all incoming params. A
 * missing or non-numeric code returns a ScreenData with no action.
 */
package com.cisco.veop.sf_sdk.tlc.actions;

import com.cisco.veop.sf_sdk.appserver.ux_api.ScreenData;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxKeys;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.tlc.util.TlcHelper;

import java.util.Map;

public class ClientEventProcessor implements ActionHandler
{
    private static final String TAG = "TlcClientEventProcessor";

    @Override
    public ScreenData process(final DmAction action, final Map<String,String> params)
    {
        ScreenData screenData = new ScreenData();
        try
        {
            // Verify that the client code is an integer
            Integer.parseInt(params.get("clientCode").toString());
            // If the client code is 0 trigger a partial reload,
            // else show the CA OSD error
            if (params.get("clientCode").toString().equals("0"))
            {
                DmAction menuAction = new DmAction();
                DmAction reloadAction = new DmAction();
                reloadAction.setType("partialreload");
                reloadAction.setUrl(TlcHelper.buildUrl("reloadLinks"));
                menuAction.children.add(reloadAction);

                screenData.embedded.put(UxKeys.ACTION, menuAction);
            }
            else
            {
                DmAction menuAction = new DmAction();
                menuAction.setTarget("KError");
                menuAction.setUrl(TlcHelper.buildUrlWithParameters("caOsd", params));
                screenData.embedded.put(UxKeys.ACTION, menuAction);
            }
        }
        catch (NumberFormatException nfe)
        {
        }
        catch (NullPointerException npe)
        {
        }
        return screenData;
    }

}
