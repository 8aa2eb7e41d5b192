/*
 * Produces the KHub screen: HubMarkup is rendered to a string, encoded as UTF-8 and loaded by
 * UxAppServerCommon with the KHub screen key.
 */
package com.cisco.veop.sf_sdk.tlc.actions;

import com.cisco.veop.sf_sdk.appserver.ux_api.ScreenData;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxAppServerCommon;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxKeys;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.tlc.markup.HubMarkup;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Handler for the hub page (KHub)
 */
public class HubPageHandler implements ActionHandler {
    /**
     * The action and caller context play no part in the result; a load failure surfaces as an
     * IOException to the caller.
     */
    @Override
    public ScreenData process(DmAction action, Map<String, String> callerContext) throws IOException {
        // Render the hub page markup
        HubMarkup markup = new HubMarkup();
        // Rendering uses a fresh HubMarkup each time, so requests share no markup state.
        String uxml = markup.render();
        
        // Load the markup and convert to ScreenData
        ScreenData screenData = UxAppServerCommon.load(
            new ByteArrayInputStream(uxml.getBytes(StandardCharsets.UTF_8)), 
            UxKeys.screenKey("KHub"), null);
        
        return screenData;
    }
}
