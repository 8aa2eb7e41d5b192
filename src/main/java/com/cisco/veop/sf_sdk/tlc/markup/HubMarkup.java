/*
 * Returns a constant JSON string. Unlike the other markup pages, it sets uiDirection and has no
 * back link, so it adds no close action.
 */
package com.cisco.veop.sf_sdk.tlc.markup;

/**
 * The hub page (KHub) as a UX screen document: left to right, its menu items and stream loaded
 * from tlc://hub.
 */
public class HubMarkup {

    public String render() {
        return "{\"name\":\"KHub\",\"uiDirection\":\"LTR\",\"links\":["
                + "{\"trigger\":\"load\",\"method\":\"GET\",\"url\":\"tlc://hub\",\"model\":\"menuItems\"}]}";
    }
}
