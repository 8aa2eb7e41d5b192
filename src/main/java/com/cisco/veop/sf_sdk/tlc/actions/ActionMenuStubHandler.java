package com.cisco.veop.sf_sdk.tlc.actions;

import com.cisco.veop.sf_sdk.appserver.ux_api.ScreenData;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxAppServerCommon;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxKeys;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.tlc.payload.ActionMenuPayloadBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * ActionMenuStubHandler builds the action menu screen data from a generated
 * payload.
 */
public class ActionMenuStubHandler implements ActionHandler  {

	@Override
	public ScreenData process( DmAction action, Map<String,String> queryParams ) throws IOException {

		// Build the action menu payload and parse it into screen data.
		String actionMenuDataPayload = new ActionMenuPayloadBuilder().buildPayload();
		// The payload is encoded as UTF-8 before parsing, so the parser must read it as UTF-8; the
		// screen key is looked up by the name "KActionMenu".
		return UxAppServerCommon.load( new ByteArrayInputStream( actionMenuDataPayload.getBytes( StandardCharsets.UTF_8 ) ), UxKeys.screenKey( "KActionMenu" ), null );
	}

}
