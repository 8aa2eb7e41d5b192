package com.cisco.veop.sf_sdk.tlc.actions;

import com.cisco.veop.sf_sdk.appserver.ux_api.ScreenData;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxKeys;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;
import com.cisco.veop.sf_sdk.dm.DmMenuItemList;
import com.cisco.veop.sf_sdk.tlc.TlcActionHandler;
import com.cisco.veop.sf_sdk.tlc.util.TlcHelper;
import com.cisco.veop.sf_sdk.tlc.models.StorylineLabel;
import com.cisco.veop.sf_sdk.tlc.models.TlcScreen;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * TlcActionMenuProcessor builds DM data for the action menu screen.
 */
public class TlcActionMenuProcessor implements ActionHandler  {

	private final static String TAG = "TlcActionMenuProcessor";

	@Override
	public ScreenData process( DmAction action, Map<String,String> queryParams ) {

		ScreenData screenData = new ScreenData();
		buildMenu( screenData, action, queryParams );
		return screenData;
	}

    /**
     * Order matters here: the primary event is fetched before the watch or remind item, because
     * that choice is made from this event.
     */
    protected void buildMenu( ScreenData screenData, DmAction action, Map<String,String> queryParams ) {

        // Look up this UX controller's TLC data.
        TlcScreen controlledUx = loadActionMenuScreen();

        // Parse out the eventId and channelId from the query params.
        Long eventId = TlcHelper.getEventId( queryParams );
        // The channel is looked up from this id before the event, and the event is then found
        // within that channel.
        Long channelId = TlcHelper.getChannelId( queryParams );

		// Create storyline labels and add them to ScreenData.
		addStorylineLabels( screenData, controlledUx );

		// Create and add the primary DmEvent to ScreenData.
		DmEvent primaryEvent = addEventList( screenData, TlcActionHandler.getDataSource().getChannel( channelId ), eventId, controlledUx );

		// Add the custom time format.
        addTimeFormat( screenData, controlledUx );

		// Add CATEGORY item to ScreenData
		addWatchOrRemindItems( screenData, controlledUx, queryParams, primaryEvent );

		// Add params from the TLC screen.
		TlcHelper.addScreenParams( screenData, controlledUx, queryParams );
	}

    /**
     * Loads the TLC view that contains information relevant to the action menu.
     * Subclasses can override this if they need to use a different TLC view.
     */
    protected TlcScreen loadActionMenuScreen() {
        // The default screen name is "actionMenu"; subclasses may return another screen, and every
        // later step reads from it.
        return TlcActionHandler.getScreen( "actionMenu" );
    }

    /**
     * Builds and adds storyline labels to the specified ScreenData instance.
     *
     * @param screenData the ScreenData instance.
     * @param controlledUx the TLC screen.
     */
    private void addStorylineLabels( ScreenData screenData, TlcScreen controlledUx ) {
        // A null or empty label list adds nothing to screen data, so STORYLINE_LABELS is absent
        // rather than empty.
        if ( controlledUx.getStorylineLabels() != null && controlledUx.getStorylineLabels().size() > 0 ) {
            DmMenuItemList dmMenuItemList = new DmMenuItemList();
            for ( StorylineLabel storylineLabel : controlledUx.getStorylineLabels() ) {
                DmMenuItem dmMenuItem = new DmMenuItem();
                dmMenuItem.setId( storylineLabel.getId() );
                dmMenuItem.setTitle( storylineLabel.getTitle() );
                dmMenuItemList.items.add( dmMenuItem );
                dmMenuItemList.total++;
            }
            screenData.embedded.put( UxKeys.STORYLINE_LABELS, dmMenuItemList );
        }
    }

	/**
	 * Creates and adds item to the specified DMA ScreenData just for the specific
	 * event, which is the only event to be rendered on the action menu.
	 *
	 * @param screenData the ScreenData to add the event to.
	 * @param dmChannel the DmChannel that contains the event(s) of interest.
	 * @param eventId ID of the event to find in the epg.
	 * @param controlledUx the TlcScreen instance for the controlledUx.
	 *
	 * @return the DmEvent instance that was added
	 */
	private DmEvent addEventList( ScreenData screenData, DmChannel dmChannel, Long eventId, TlcScreen controlledUx ) {

		// The returned event is used without a null check, so a missing event fails at the
		// extendedParams access below.
		DmEvent dmEvent = TlcActionHandler.getDataSource().getEvent( dmChannel, eventId );
        // These flags are written into the event's own extendedParams map, so the returned event
        // carries them too.
        Map<String, Serializable> extendedParams = dmEvent.extendedParams;
        extendedParams.put( "EVENT_EXTENDED_PARAMS_IS_PORTRAIT", false );
        extendedParams.put( "isBackgroundPoster", false );
        extendedParams.put( "EVENT_EXTENDED_PARAMS_ASSET_TYPE", "broadcast" );
        extendedParams.put( "EVENT_EXTENDED_PARAMS_ACTIONMENU_ASSET_TYPE", "broadcast" );

		DmEventList dmEventList = new DmEventList();
		dmEventList.items.add( dmEvent );
		// The list always holds exactly the one event that the action menu renders.
		dmEventList.total = 1;
		screenData.embedded.put( UxKeys.EVENTS, dmEventList );

		return dmEvent;
	}

    /**
     * Create a "category" menu item, which on the client side creates a top-level
     * menu item: "Watch" with a timeline action, or "Remind".
     *
     * @param screenData the DMA ScreenData instance to add menu items to.
     * @param controlledUx the TlcScreen instance for the controlledUx.
     * @param queryParams the query params from the original screen request
     * @param primaryEvent the DmEvent that decides between "Watch" and "Remind".
     */
	private void addWatchOrRemindItems( ScreenData screenData, TlcScreen controlledUx, Map<String,String> queryParams, DmEvent primaryEvent ) {

		// Exactly one category item is added on either branch, so MENU_ITEMS always holds one
		// entry.
		final DmMenuItemList menuItemList = new DmMenuItemList();
		DmMenuItem categoryMenuItem = new DmMenuItem();

		if( TlcHelper.isWatchable( primaryEvent ) ) {
			categoryMenuItem.setType( "category" );
			categoryMenuItem.setTitle( "Watch" );
			// Only the "Watch" item gets an action: an "ok" trigger that POSTs to the timeline URL
			// built from the same query params.
			final String actionURL = TlcHelper.buildUrlWithParameters( "timeline", queryParams );
			final DmAction dmAction = new DmAction();
			dmAction.setTrigger( "ok" );
			dmAction.setUrl( actionURL );
			dmAction.setMethod( "POST" );
			categoryMenuItem.actions.add( dmAction );
			categoryMenuItem.extendedParams.put( "MENU_ITEM_EXTENDED_PARAMS_ICON_STR", "\ue002" );
			menuItemList.items.add( categoryMenuItem );
		}
		else {
			// The "Remind" item has no action; it carries only its title and icon string.
			categoryMenuItem.setType( "category" );
			categoryMenuItem.setTitle( "Remind" );
			categoryMenuItem.extendedParams.put( "MENU_ITEM_EXTENDED_PARAMS_ICON_STR", "\ue017" );
			menuItemList.items.add( categoryMenuItem );
		}

		// Add the menu item list to payload
		screenData.embedded.put( UxKeys.MENU_ITEMS, menuItemList );
	}

    /**
     * Adds a custom time format, if one exists, to screen data.  The time format
     * comes from the TLC screen's timeFormat param.
     *
     * @param screenData the DMA ScreenData instance to add menu items to.
     * @param controlledUx the TlcScreen instance for the controlledUx.
     */
    private void addTimeFormat( ScreenData screenData, TlcScreen controlledUx ) {
        final String timeFormat = controlledUx.getParam( "timeFormat" );
        // An empty format is treated like a missing one, so TIME_FORMAT is set only when the param
        // has text.
        if ( timeFormat != null && !timeFormat.isEmpty() ) {
            final Map< String, String > timeFormatMap = new HashMap< String, String >();
            timeFormatMap.put( "format", timeFormat );
            screenData.embedded.put( UxKeys.TIME_FORMAT, timeFormatMap );
        }
    }
}
