package com.cisco.veop.stubs.localtv;

import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.tlc.TlcActionHandler;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * STAND-IN for the set-top box's broadcast tuner middleware (the local channels: broadcast services
 * with numeric service ids, and their programme guide), which can't be had. It serves the TLC
 * screens' data source from stubs/localtv/data/services.json: each service's programmes laid end to
 * end for a day from 12 hours before the given time; an event's id is serviceId * 100000 + its slot.
 */
public class LocalTvStub implements TlcActionHandler.DataSource {
    private static final long HOUR = 3600000L;

    private final DmChannelList channels = new DmChannelList();

    /**
     * Makes a stand-in for the time now and sets it as TlcActionHandler's data source.
     */
    public static LocalTvStub install() throws IOException {
        LocalTvStub stub = new LocalTvStub(System.currentTimeMillis());
        TlcActionHandler.setDataSource(stub);
        return stub;
    }

    public LocalTvStub(long now) throws IOException {
        long dayStart = (now / HOUR) * HOUR - 12 * HOUR;
        for (JsonNode service : load().path("services")) {
            long serviceId = service.path("serviceId").asLong();
            DmChannel channel = DmChannel.obtainInstance();
            channel.setId(String.valueOf(serviceId));
            channel.setName(service.path("name").asText());
            channel.setNumber(service.path("number").asInt());
            channel.setIsPlayable(true);
            channel.setIsEntitled(true);
            JsonNode programmes = service.path("programmes");
            int slot = 0;
            for (long start = dayStart; start < dayStart + 24 * HOUR && programmes.size() > 0; slot++) {
                JsonNode programme = programmes.get(slot % programmes.size());
                DmEvent event = DmEvent.obtainInstance();
                event.setId(String.valueOf(serviceId * 100000 + slot));
                event.title = programme.path("title").asText();
                event.setChannelId(channel.getId());
                event.startTime = start;
                event.duration = programme.path("minutes").asLong() * 60000L;
                channel.events.items.add(event);
                start += event.duration;
            }
            channel.events.total = channel.events.items.size();
            channels.items.add(channel);
        }
        channels.total = channels.items.size();
    }

    private static JsonNode load() throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        InputStream in = LocalTvStub.class.getClassLoader().getResourceAsStream("localtv/data/services.json");
        if (in == null) {
            return mapper.readTree(new File("stubs/localtv/data/services.json"));
        }
        try {
            return mapper.readTree(in);
        } finally {
            in.close();
        }
    }

    @Override
    public DmChannelList getChannels() {
        return channels;
    }

    @Override
    public DmChannel getChannel(Long channelId) {
        for (DmChannel channel : channels.items) {
            if (channel.getId().equals(String.valueOf(channelId))) {
                return channel;
            }
        }
        return null;
    }

    @Override
    public DmEvent getEvent(DmChannel channel, Long eventId) {
        if (channel != null) {
            for (DmEvent event : channel.events.items) {
                if (event.getId().equals(String.valueOf(eventId))) {
                    return event;
                }
            }
        }
        return null;
    }
}
