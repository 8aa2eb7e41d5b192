/*
 * Slots a Screen can fill; CONTENT is the only one.
 */
package com.cisco.veop.sf_ui.navigation;

public enum ScreenSlot
{

    CONTENT;

}
