/*
 * Produces the same JSON shape as ActionMenuMarkup, but sets the url's screen name and the model
 * name through one format template.
 */
package com.cisco.veop.sf_sdk.tlc.markup;

/**
 * The action menu page (KActionMenu) from its template, for the guide: the same page as
 * ActionMenuMarkup with its data loaded from the guide's TLC screen.
 */
public class ActionMenuTemplate {
    private static final String TEMPLATE = "{\"name\":\"KActionMenu\",\"links\":["
            + "{\"trigger\":\"load\",\"method\":\"GET\",\"url\":\"tlc://%s?eventId={eventId}&channelId={channelId}\",\"model\":\"%s\"},"
            + "{\"trigger\":\"back\",\"type\":\"close\"}]}";

    public String render() {
        return String.format(TEMPLATE, "guideActionMenu", "events");
    }
}
