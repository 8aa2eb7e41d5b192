/*
 * Reads one channel JSON object from a Jackson token stream into a DmChannel taken from
 * obtainInstance. parseChannel walks the tokens and copies known scalar fields through setters.
 * Logo, event, link, flag and unrecognised values go to subclass hooks, each given the context
 * that encloses the value so it knows where that value ends. Field names nested deeper than the
 * channel's own members are ignored by the loop, so values a hook leaves unread are stepped over.
 * On an IOException the channel is passed to recycleInstance and the exception is rethrown.
 */
package com.cisco.veop.sf_sdk.appserver;

import android.text.TextUtils;

import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public abstract class ChannelParser extends JsonParserBase {

    protected ChannelParser() {
        super();
    }

    /**
     * Key in extendedParams under which the text of a "locator" field is stored.
     */
    public static final String EXTENDED_PARAMS_LOCATOR_KEY = "channel_extended_params_locator";

    @Override
    public Object generateEmptyObject() {
        return DmChannel.obtainInstance();
    }

    /**
     * expectedCurrentContext is the context that encloses the channel object. Jackson reports it
     * again after the channel's closing brace, which is how the loop finds its end, while the
     * channel's own field names have it as their parent.
     */
    public DmChannel parseChannel(JsonParser jp, JsonStreamContext expectedCurrentContext) 
            throws IOException {

        DmChannel channel = DmChannel.obtainInstance();
        try {
            while (true) {
                JsonToken token = jp.nextToken();
                // End of input, or a non-blocking parser with no data left, before the channel
                // closes is treated as malformed, which also keeps the loop from spinning forever.
                if (token == null || token == JsonToken.NOT_AVAILABLE) {
                    throw new JsonParseException("bad JSON", jp.getCurrentLocation());
                }
                if (token == JsonToken.END_OBJECT && jp.getParsingContext().equals(expectedCurrentContext)) {
                    // Events may come before the id in the JSON, so the channel id is copied into
                    // them only here. This happens only when the first event carries none, and
                    // then every event gets it.
                    if (channel.events.items.size() > 0 
                            && TextUtils.isEmpty(channel.events.items.get(0).getChannelId())) {
                        for (DmEvent event : channel.events.items) {
                            event.setChannelId(channel.getId());
                        }
                    }
                    return channel;
                } else if (jp.getParsingContext().getParent().equals(expectedCurrentContext)) {
                    if (token == JsonToken.FIELD_NAME) {
                        String fieldName = jp.getCurrentName();
                        if ("id".equals(fieldName) || "channelId".equals(fieldName)) {
                            channel.setId(jp.nextTextValue());
                        } else if ("channelName".equals(fieldName) || "name".equals(fieldName)) {
                            channel.setName(jp.nextTextValue());
                        } else if ("channelNumber".equals(fieldName) || "logicalChannelNumber".equals(fieldName)) {
                            // nextIntValue(0) yields 0 when the value is not an integer token,
                            // such as a quoted number.
                            channel.setNumber(jp.nextIntValue(0));
                        } else if ("isPlayable".equals(fieldName)) {
                            channel.setIsPlayable(jp.nextBooleanValue());
                        } else if ("isCatchupAvailable".equals(fieldName)) {
                            channel.setIsCatchUpAvailable(jp.nextBooleanValue());
                        } else if ("catchupIconString".equals(fieldName)) {
                            channel.setCatchupIconString(jp.nextTextValue());
                        } else if ("isEntitled".equals(fieldName)) {
                            channel.setIsEntitled(jp.nextBooleanValue());
                        } else if ("isOppv".equals(fieldName)) {
                            channel.setIsOppv(jp.nextBooleanValue());
                        } else if ("isFavorite".equals(fieldName)) {
                            channel.setIsFavorite(jp.nextBooleanValue());
                        } else if ("synopsis".equals(fieldName)) {
                            channel.setSynopsis(jp.nextTextValue());
                        } else if ("channelLogo".equals(fieldName) 
                                || "channelLogos".equals(fieldName) 
                                || "logos".equals(fieldName)
                                || "media".equals(fieldName)) {
                            // Step onto the value's start token so that getParent() is the
                            // channel's own context, the one the hook must stop at.
                            jp.nextToken();
                            parseLogos(jp, jp.getParsingContext().getParent(), channel);
                        } else if ("items".equals(fieldName) 
                                || "programs".equals(fieldName)  
                                || "schedule".equals(fieldName)) {
                            jp.nextToken();
                            parseEvents(jp, jp.getParsingContext().getParent(), channel);
                        } else if ("links".equals(fieldName) || "prefetchActions".equals(fieldName)) {
                            jp.nextToken();
                            parseLinks(jp, jp.getParsingContext().getParent(), channel);
                        } else if ("locator".equals(fieldName)) {
                            channel.extendedParams.put(EXTENDED_PARAMS_LOCATOR_KEY, jp.nextTextValue());
                        } else if ("channelFlags".equals(fieldName)) {
                            jp.nextToken();
                            parseChannelFlags(jp, jp.getParsingContext().getParent(), channel);
                        } else {
                            // Unknown fields still advance to their value first, so
                            // parseOtherField always starts on the value token.
                            jp.nextToken();
                            parseOtherField(fieldName, jp, jp.getParsingContext().getParent(), channel);
                        }
                    }
                }
            }
        } catch (IOException ex) {
            DmChannel.recycleInstance(channel);
            throw ex;
        }
    }

    /**
     * Flags are ignored by default. The main loop then steps over the unread object, because its
     * inner field names are not direct members of the channel.
     */
    protected void parseChannelFlags(JsonParser jp, JsonStreamContext expectedCurrentContext, DmChannel channel)
            throws  JsonParseException {
    }

    protected abstract void parseLinks(JsonParser jp, JsonStreamContext expectedCurrentContext, DmChannel channel)
            throws JsonParseException;

    protected abstract void parseEvents(JsonParser jp, JsonStreamContext expectedCurrentContext, DmChannel channel)
            throws IOException;

    protected abstract void parseOtherField(
            String fieldName, 
            JsonParser jp, 
            JsonStreamContext expectedCurrentContext,
            DmChannel channel) 
            throws IOException;

    protected abstract void parseLogos(JsonParser jp, JsonStreamContext expectedCurrentContext, DmChannel channel);
}
