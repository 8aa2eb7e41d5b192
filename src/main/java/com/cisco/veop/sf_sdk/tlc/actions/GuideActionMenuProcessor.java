/*
 * Supplies the guide's action menu by returning the "guideActionMenu" screen for the
 * TlcActionMenuProcessor base to use.
 */
package com.cisco.veop.sf_sdk.tlc.actions;

import com.cisco.veop.sf_sdk.tlc.TlcActionHandler;
import com.cisco.veop.sf_sdk.tlc.models.TlcScreen;

public class GuideActionMenuProcessor extends TlcActionMenuProcessor
{
    private static final String TAG = "TlcGuideActionMenuProcessor";

    @Override
    protected TlcScreen loadActionMenuScreen()
    {
        return TlcActionHandler.getScreen("guideActionMenu");
    }
}
