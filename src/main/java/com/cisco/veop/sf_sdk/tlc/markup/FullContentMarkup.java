/*
 * Returns the same constant string on every call. The screen's data arrives only through the load
 * link's GET, stored under the model name menuItemList.
 */
package com.cisco.veop.sf_sdk.tlc.markup;

/**
 * The full content page (KFullcontent) as a UX screen document: the embedded hub apps, loaded
 * from tlc://embeddedHubApps, and a back key that closes it.
 */
public class FullContentMarkup {

    public String render() {
        return "{\"name\":\"KFullcontent\",\"links\":["
                + "{\"trigger\":\"load\",\"method\":\"GET\",\"url\":\"tlc://embeddedHubApps\",\"model\":\"menuItemList\"},"
                + "{\"trigger\":\"back\",\"type\":\"close\"}]}";
    }
}
