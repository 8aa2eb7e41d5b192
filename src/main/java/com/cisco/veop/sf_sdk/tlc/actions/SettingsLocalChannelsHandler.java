package com.cisco.veop.sf_sdk.tlc.actions;

import com.cisco.veop.sf_sdk.appserver.ux_api.ScreenData;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxKeys;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;
import com.cisco.veop.sf_sdk.dm.DmMenuItemList;
import com.cisco.veop.sf_sdk.tlc.TlcActionHandler;
import com.cisco.veop.sf_sdk.tlc.util.TlcHelper;
import com.cisco.veop.sf_sdk.tlc.models.SwimlaneItem;
import com.cisco.veop.sf_sdk.tlc.models.TlcScreen;

import java.util.List;
import java.util.Map;

/**
 * SettingsLocalChannelsHandler builds DM data for the settingsLocalChannels TLC screen. 
 */
public class SettingsLocalChannelsHandler implements ActionHandler {

	public SettingsLocalChannelsHandler() {}
	
	@Override
	public ScreenData process( DmAction action, Map<String,String> queryParams ) {
		
		ScreenData screenData = new ScreenData(); 
		
		// Look up this UX controller's TLC data. 
		TlcScreen controlledUx = TlcActionHandler.getScreen( "settingsLocalChannels" );
		
		// Build up the DM data from the TLC data. 
		DmMenuItemList menuItemList = new DmMenuItemList();
		// A null swimlane list yields an empty menu item list with total 0, which is still
		// embedded below.
		List<SwimlaneItem> swimlaneItems = controlledUx.getSwimlanes();
		if ( swimlaneItems != null ) {
			for ( SwimlaneItem swimlaneItem : swimlaneItems ) {
				// Parse the swimlane item TLC data. 
				DmMenuItem menuItem = new DmMenuItem();
				menuItem.setId( swimlaneItem.getId() );
				menuItem.setTitle( swimlaneItem.getTitle() );
				menuItemList.items.add( menuItem );
				// total is kept in step with items by hand, so three swimlanes give items.size() 3
				// and total 3.
				menuItemList.total++;
			}
		}
		screenData.embedded.put( UxKeys.LOCAL_CHANNELS_MENU_ITEMS, menuItemList );
		
		// Add params from the TLC screen. 
		TlcHelper.addScreenParams( screenData, controlledUx, queryParams );
		
		return screenData;
	}

}
