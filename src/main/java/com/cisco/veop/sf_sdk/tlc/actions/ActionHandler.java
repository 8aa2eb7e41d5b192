package com.cisco.veop.sf_sdk.tlc.actions;

import com.cisco.veop.sf_sdk.appserver.ux_api.ScreenData;
import com.cisco.veop.sf_sdk.dm.DmAction;

import java.io.IOException;
import java.util.Map;

/**
 * ActionHandler defines an interface that each TLC action handler should
 * implement.
 */
public interface ActionHandler {
    /**
     * Builds the screen data for one TLC action; queryParams carries the request's query
     * parameters, and implementations may throw IOException when they parse a payload.
     */
    public ScreenData process( DmAction action, Map<String,String> queryParams ) throws IOException;
}
