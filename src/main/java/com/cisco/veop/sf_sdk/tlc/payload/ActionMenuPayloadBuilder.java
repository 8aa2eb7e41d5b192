/*
 * Reads the current channel from TlcActionHandler and keeps only the events that
 * TlcHelper.isWatchable finds on air. Jackson then writes both lists into one JSON string under
 * embedded.
 */
package com.cisco.veop.sf_sdk.tlc.payload;

import com.cisco.veop.sf_sdk.appserver.ux_api.UxKeys;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.tlc.TlcActionHandler;
import com.cisco.veop.sf_sdk.tlc.util.TlcHelper;
import com.cisco.veop.sf_sdk.util.JsonFactoryHolder;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Builds the action menu's data (KActionMenu) for what plays now, as a UX screen document: the
 * current channel and its event on air (none when nothing plays).
 */
public class ActionMenuPayloadBuilder {

    /**
     * With no current channel, both lists are empty and both totals are 0; with a channel, the
     * channel list holds just that channel.
     */
    public String buildPayload() throws IOException {
        DmChannel channel = TlcActionHandler.getInstance().getCurrentChannel();
        DmChannelList channels = new DmChannelList();
        DmEventList events = new DmEventList();
        if (channel != null) {
            channels.items.add(channel);
            // A present channel must carry a non-null events list. Events not on air are dropped,
            // so a channel whose current event has ended gives an empty events list.
            for (DmEvent event : channel.events.items) {
                if (TlcHelper.isWatchable(event)) {
                    events.items.add(event);
                }
            }
        }
        // Totals come from the filtered lists; for example, a channel with three events, one of
        // them on air, gives channels.total 1 and events.total 1.
        channels.total = channels.items.size();
        events.total = events.items.size();

        StringWriter out = new StringWriter();
        // The generator is closed before out.toString(), which flushes its buffered output into
        // the writer. Reading out inside the block could miss content.
        try (JsonGenerator generator = JsonFactoryHolder.getFactory().createGenerator(out)) {
            generator.writeStartObject();
            generator.writeStringField("name", "KActionMenu");
            generator.writeObjectFieldStart("embedded");
            generator.writeFieldName(UxKeys.CHANNEL_LIST);
            DmChannelList.toJson(channels, generator);
            generator.writeFieldName(UxKeys.EVENTS);
            DmEventList.toJson(events, generator);
            // The first writeEndObject closes embedded, the second closes the root object.
            generator.writeEndObject();
            generator.writeEndObject();
        }
        return out.toString();
    }
}
