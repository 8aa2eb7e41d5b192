package com.cisco.veop.sf_sdk.tlc.actions;

import com.cisco.veop.sf_sdk.appserver.ux_api.ScreenData;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxAppServerCommon;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxKeys;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.tlc.markup.ActionMenuTemplate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Handler for the action menu (KActionMenu) rendered from the action menu template
 */
public class ActionMenuTemplateHandler implements ActionHandler {
    /**
     * Produces the same "KActionMenu" screen key as ActionMenuHandler, but from the action menu
     * template, so either handler fills that screen.
     */
    @Override
    public ScreenData process(DmAction action, Map<String, String> callerContext) throws IOException {
        // Render the action menu template markup
        ActionMenuTemplate markup = new ActionMenuTemplate();
        String uxml = markup.render();
        
        // Load the markup and convert to ScreenData
        ScreenData screenData = UxAppServerCommon.load(
            new ByteArrayInputStream(uxml.getBytes(StandardCharsets.UTF_8)), 
            UxKeys.screenKey("KActionMenu"), null);
        
        return screenData;
    }
}
