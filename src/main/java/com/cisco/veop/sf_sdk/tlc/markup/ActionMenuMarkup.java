/*
 * Returns the same constant JSON string on every call; the screen gets its data only through the
 * load link's GET, stored under the model name events.
 */
package com.cisco.veop.sf_sdk.tlc.markup;

/**
 * The action menu page (KActionMenu) as a UX screen document: the event of the request's eventId
 * and channelId with its Watch or Remind item, loaded from tlc://actionMenu, and a back key that
 * closes it.
 */
public class ActionMenuMarkup {

    public String render() {
        // The {eventId} and {channelId} tokens are written into the url as they stand; this method
        // does no substitution.
        return "{\"name\":\"KActionMenu\",\"links\":["
                + "{\"trigger\":\"load\",\"method\":\"GET\",\"url\":\"tlc://actionMenu?eventId={eventId}&channelId={channelId}\",\"model\":\"events\"},"
                + "{\"trigger\":\"back\",\"type\":\"close\"}]}";
    }
}
