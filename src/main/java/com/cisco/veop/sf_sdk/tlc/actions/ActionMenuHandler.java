/*
 * Builds the KActionMenu screen by rendering ActionMenuMarkup to a markup string, encoding it as
 * UTF-8 bytes and loading those bytes through UxAppServerCommon under the KActionMenu screen key.
 */
package com.cisco.veop.sf_sdk.tlc.actions;

import com.cisco.veop.sf_sdk.appserver.ux_api.ScreenData;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxAppServerCommon;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxKeys;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.tlc.markup.ActionMenuMarkup;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Handler for the action menu (KActionMenu)
 */
public class ActionMenuHandler implements ActionHandler {
    /**
     * Neither the action nor the caller context reaches the markup or the load call; an
     * IOException from loading propagates to the caller.
     */
    @Override
    public ScreenData process(DmAction action, Map<String, String> callerContext) throws IOException {
        // Render the action menu markup
        ActionMenuMarkup markup = new ActionMenuMarkup();
        // Each call builds its own markup object, so no render state is shared between requests.
        String uxml = markup.render();
        
        // Load the markup and convert to ScreenData
        ScreenData screenData = UxAppServerCommon.load(
            new ByteArrayInputStream(uxml.getBytes(StandardCharsets.UTF_8)), 
            UxKeys.screenKey("KActionMenu"), null);
        
        return screenData;
    }
}
