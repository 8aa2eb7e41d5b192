package com.cisco.veop.sf_sdk.tlc.actions;

import com.cisco.veop.sf_sdk.appserver.ux_api.ScreenData;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxKeys;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;
import com.cisco.veop.sf_sdk.dm.DmMenuItemList;
import com.cisco.veop.sf_sdk.dm.DmStreamingSessionObject;
import com.cisco.veop.sf_sdk.tlc.TlcActionHandler;
import com.cisco.veop.sf_sdk.tlc.util.TlcHelper;
import com.cisco.veop.sf_sdk.tlc.models.MenuHeader;
import com.cisco.veop.sf_sdk.tlc.models.TlcScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handler for the hub screen
 * Builds the menu items from the screen configuration and provides streaming session data
 */
public class HubHandler implements ActionHandler {

    /**
     * Builds the hub screen: menu items from the "hub" configuration, a streaming session when a
     * channel is available, then data sources and a left-to-right layout.
     */
    @Override
    public ScreenData process(DmAction action, Map<String, String> callerContext) {
        ScreenData screenData = new ScreenData();

        // Load the screen configuration
        TlcScreen screen = TlcActionHandler.getScreen("hub");

        // Add menu items from the screen configuration
        addMenuItems(screenData, screen, callerContext);

        // Add streaming session data
        addStreamingSession(screenData, callerContext, screen);

        // Populate any additional data source info
        TlcHelper.addScreenParams(screenData, screen, callerContext);

        screenData.setUiDirection("LTR");

        return screenData;
    }

    /**
     * The menu items key is always set, so a screen with no menu headers still gets an empty list
     * rather than no entry.
     */
    private void addMenuItems(ScreenData screenData, TlcScreen screen, Map<String, String> callerContext) {

        // Add the menu items from the screen's menu headers
        DmMenuItemList menuItems = new DmMenuItemList();
        List<MenuHeader> headers = screen.getMenuHeaders();
        // Menu headers are optional; a null list leaves the menu empty.
        if (headers != null) {
            for (MenuHeader header : headers) {
                DmMenuItem item = buildMenuItem(header, callerContext);
                menuItems.items.add(item);
            }
        }
        screenData.embedded.put(UxKeys.MENU_ITEMS, menuItems);
    }

    private void addStreamingSession(ScreenData screenData, Map<String, String> callerContext, TlcScreen screen) {
        // Determine which channel is selected for playback
        DmChannel channel = null;
        // A null caller context is treated the same as one with no "channelId" entry.
        String channelId = callerContext != null ? callerContext.get("channelId") : null;

        // The requested channel id is only tested for presence; its value is not used to pick the
        // channel.
        if (channelId == null) {
            // No channel requested: use the default channel
            channel = TlcActionHandler.getInstance().getDefaultChannel();
        } else {
            // A channel was requested: use the current channel
            channel = TlcActionHandler.getInstance().getCurrentChannel();
        }

        // Without a channel no streaming session is added, so the screen carries no playback
        // entry.
        if (channel != null) {
            DmStreamingSessionObject streamingSessionObject = new DmStreamingSessionObject();
            streamingSessionObject.setSessionPlaybackUrl("localtv://play?channelId=" + channel.getId());
            streamingSessionObject.setSessionContentType("linear");
            screenData.embedded.put(UxKeys.STREAMING_SESSION, streamingSessionObject);
        }
    }

    /**
     * Each header must carry an action, because its trigger is read with no null check.
     */
    public static DmMenuItem buildMenuItem(MenuHeader header, Map<String, String> callerContext) {
        DmMenuItem menuItem = DmMenuItem.obtainInstance();
        menuItem.id = header.getId();
        menuItem.title = header.getTitle();
        // A header without a type falls back to "text", so the check below never sees null.
        menuItem.type = header.getType() != null ? header.getType() : "text";
        // Clears any actions left on the obtained instance before the new action is added.
        menuItem.actions.clear();


        // Only text items have their title translated; other types keep the raw header title.
        if (menuItem.type.equalsIgnoreCase("text")) {
            menuItem.setTitle(TlcHelper.translate(header.getTitle()));
        }

        // Create the menuItem action
        DmAction action = new DmAction();
        action.setTrigger(header.getAction().getTrigger());
        action.setMethod("GET");

        // An "ok" trigger navigates directly through the resolved URL; any other trigger gets a
        // child partial reload of the menu items instead.
        if (action.getTrigger().equals("ok")) {
            action.setEvent("ok");
            action.setTarget(header.getAction().getTarget());
            action.setUrl(TlcHelper.resolveUrl(header.getAction().getUrl(), callerContext));
            // Only the "notifications" item copies the action type and UI function name from its
            // header.
            if (header.getId().equalsIgnoreCase("notifications")) {
                action.setType(header.getAction().getType());
                action.setUiFunctionName(header.getAction().getUiFunctionName());
            }
        } else {
            addPartialReload(action, header.getAction().getUrl(), callerContext);
        }
        
        menuItem.actions.add(action);
        return menuItem;
    }

    /**
     * Add partial reload action to the menu item
     * 
     * @param parentAction the parent action to attach the partial reload to
     * @param url          the URL for the partial reload
     * @param callerContext the caller context for resolving the URL
     */
    private static void addPartialReload(DmAction parentAction, String url, Map<String, String> callerContext) {
        // Replaces any existing children of the parent with a single partial reload that refreshes
        // the "menuItems" model from the resolved URL.
        List<DmAction> actions = new ArrayList<>();
        DmAction partialReloadAction = DmAction.obtainInstance();
        partialReloadAction.setMethod("GET");
        partialReloadAction.setType("partialreload");
        partialReloadAction.setModel("menuItems");
        
        // Resolve the URL template using the caller context
        String resolvedUrl = TlcHelper.resolveUrl(url, callerContext);
        partialReloadAction.setUrl(resolvedUrl);
        
        actions.add(partialReloadAction);
        parentAction.children.clear();
        parentAction.children.add(partialReloadAction);
    }
}
