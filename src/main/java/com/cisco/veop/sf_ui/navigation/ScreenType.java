/*
 * Screen type keys that parameterise ScreenManager's view stack.
 */
package com.cisco.veop.sf_ui.navigation;

public enum ScreenType
{

    LOGIN, TVC, RC;

}
