/*
 * Each public method builds a path with query, page and eventPage, or a JSON body from a
 * LinkedHashMap, and hands it to send. send adds the headers and cache settings and blocks until
 * ResponseCache reports back. The reply is read by the shared reply parser given, or into a
 * JsonNode tree whose fields the caller picks with path, so missing fields become null, 0 or an
 * empty list rather than errors. A few calls turn an error id in the server's body into the SDK's
 * own exception types. Methods marked SneakyThrows let IOException out unchecked.
 */
package com.cisco.veop.sf_sdk.appserver.api;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.sf_sdk.ComponentManager;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.appserver.ux_api.StreamingSessionParser;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelGenreList;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmOffer;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.dm.DmStreamingSessionObject;
import com.cisco.veop.sf_sdk.playback.Player;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * The app-server client. Each call is one HTTP request to {AppConfig.appServerBaseUrl}/...,
 * sent on the caller's thread through ResponseCache and read by the SDK's reply parsers. A reply
 * other than 2xx throws ResponseCache.HttpException (with the server's body), or the error type
 * the call's callers check for.
 */
public class AppServerApi {

    /**
     * Sent by its name as the sort parameter; for example DATE_DESCENDING gives
     * sort=DATE_DESCENDING.
     */
    public enum SortOrder {
        EDITORIAL, DATE_ASCENDING, DATE_DESCENDING, TITLE, TITLE_DESCENDING, PRODUCTION_YEAR, EXPIRY
    }

    /**
     * Sent by its name as the source parameter of child-event and library lists.
     */
    public enum EventSource {
        VOD, BOOKINGS, BOOKINGS_AND_RECORDINGS, RECORDINGS, RECORDINGS_NO_SERIES, RECORDINGS_SERIES, RECORDINGS_SEASONS, RECORDINGS_SEASON_EPISODES
    }

    /**
     * Joined by name with commas into a sources parameter by the array overload of query.
     */
    public enum ContentSourceType {
        LINEAR, STORE, LIBRARY, CATCHUP
    }

    /**
     * The server's settings: the features it has enabled ("PURCHASE-TVOD", "CDVR", ...).
     */
    public static class ServerConfig {
        /**
         * Filled by getServerConfig in reply order. The getter hands out this list itself, not a
         * copy.
         */
        private final List<String> enabledFeatures = new ArrayList<String>();

        public Collection<String> getEnabledFeatures() {
            return enabledFeatures;
        }
    }

    public static class UserProfileQuotaInfo {
        private final int quota;

        /**
         * Built only from the quota reply, where a missing quota field gives 0.
         */
        UserProfileQuotaInfo(int quota) {
            this.quota = quota;
        }

        /**
         * How many profiles the household may have.
         */
        public int getQuota() {
            return quota;
        }
    }

    /**
     * Sent on every app-server request while ComponentManager has a session id, and left off
     * requests to other hosts.
     */
    public static final String SESSION_HEADER = "X-Session-Id";

    // the error id of a refused addition to a full favourites list or watchlist
    private static final String ERROR_EXCEED_MAX_COUNT = "EExceedMaxCount";
    private static final String ERROR_DISK_QUOTA_EXCEEDED = "EDiskQuotaExceeded";

    // the error id of a booking refused for lack of recording space

    // a time window's length below this is a number of events (the guide's now/next/later asks
    // for 3), from it up a duration in ms
    private static final long MAX_EVENT_COUNT = 1000L;

    // seconds a channel reply asked with useCache is served from the response cache
    private static final int CHANNEL_CACHE_TTL = 60;

    /**
     * Created eagerly. All four accessors below return this one instance, so every caller shares
     * the parsers and the mapper.
     */
    private static final AppServerApi sInstance = new AppServerApi();

    /**
     * Writes request bodies, reads untyped replies into trees and reads error bodies for their id.
     */
    private final ObjectMapper mapper = new ObjectMapper();
    /**
     * One parser per reply shape, reused for every request of that shape.
     */
    private final ReplyParsers.EventList eventListParser = new ReplyParsers.EventList();
    private final ReplyParsers.Event eventParser = new ReplyParsers.Event();
    private final ReplyParsers.ChannelList channelListParser = new ReplyParsers.ChannelList();
    private final ReplyParsers.Classification classificationParser = new ReplyParsers.Classification();
    private final ReplyParsers.GenreList genreListParser = new ReplyParsers.GenreList();

    public static AppServerApi getInstance() {
        return sInstance;
    }

    public static AppServerApi getSharedInstance() {
        return sInstance;
    }

    /**
     * Same object as getInstance, under another name.
     */
    public static AppServerApi getRequest() {
        return sInstance;
    }

    public static AppServerApi getLibraryApi() {
        return sInstance;
    }

    // ---------------------------------------------------------------------------------------
    // Session

    /**
     * Returns the reply's fields; "sessionId" holds the new session.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> login(String username, String password) throws IOException {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("username", username);
        body.put("password", password);
        // The reply tree is turned into a plain map, with nested objects becoming maps and lists.
        return mapper.convertValue(send(ResponseCache.Request.Method.POST, "/login", body, null, 0), Map.class);
    }

    public void logout() throws IOException {
        // No body and no parser. The reply, if any, is read into a tree and dropped.
        send(ResponseCache.Request.Method.POST, "/logout", null, null, 0);
    }

    public void keepAlive() throws IOException {
        send(ResponseCache.Request.Method.POST, "/session/keepalive", null, null, 0);
    }

    // ---------------------------------------------------------------------------------------
    // Channels

    /**
     * The channels with their events from start: length under MAX_EVENT_COUNT is a number of
     * events per channel, else a duration in ms. With inclusive the event running at start
     * counts. A page of count channels (0: all) starts offset places after anchor (null: the
     * first channel).
     */
    @SneakyThrows
    public DmChannelList getChannels(long start, long length, boolean useCache, boolean inclusive, DmChannel anchor, int count, int offset) {
        // Delegates with null genre and radio, so neither parameter is sent.
        return getChannels(start, length, useCache, inclusive, anchor, count, offset, null, null);
    }

    @SneakyThrows
    public DmChannelList getChannels(long start, long length, boolean useCache, boolean inclusive, DmChannel anchor, int count, int offset, String genreId, String radioFilter) {
        StringBuilder path = new StringBuilder("/channels/events");
        query(path, "start", start);
        // Length 3 sends count=3 (now, next, later), while length 7200000 sends duration=7200000,
        // two hours. A length of exactly 1000 already counts as a duration in ms.
        query(path, (length < MAX_EVENT_COUNT) ? "count" : "duration", length);
        // Booleans always go out as true or false; only null values are left out.
        query(path, "inclusive", inclusive);
        page(path, anchor, count, offset);
        query(path, "genre", genreId);
        query(path, "radio", radioFilter);
        // With useCache the reply may come from the response cache for CHANNEL_CACHE_TTL seconds;
        // a ttl of 0 always goes to the server.
        return (DmChannelList) get(path, channelListParser, useCache ? CHANNEL_CACHE_TTL : 0);
    }

    /**
     * The channel line-up without events; refresh or forceUpdate skip the response cache.
     */
    public DmChannelList getChannels(boolean useCache, boolean refresh, DmChannel anchor, int count, int offset) throws IOException {
        return getChannels(useCache, refresh, anchor, count, offset, false);
    }

    public DmChannelList getChannels(boolean useCache, boolean refresh, DmChannel anchor, int count, int offset, boolean forceUpdate) throws IOException {
        StringBuilder path = new StringBuilder("/channels");
        page(path, anchor, count, offset);
        // useCache true with refresh and forceUpdate both false gives cached replies. Setting
        // either refresh or forceUpdate sends the request fresh.
        return (DmChannelList) get(path, channelListParser, (useCache && !refresh && !forceUpdate) ? CHANNEL_CACHE_TTL : 0);
    }

    /**
     * The line-up filtered by genre, catch-up and radio, each channel with its first eventCount
     * events from now (its callers keep the channels that have some).
     */
    public DmChannelList getChannels(int eventCount, boolean useCache, DmChannel anchor, int count, int offset, String genreId, boolean catchupOnly, String radioFilter) throws IOException {
        StringBuilder path = new StringBuilder("/channels/events");
        // eventCount and catchupOnly are always sent, even as 0 or false; genre and radio drop out
        // when null.
        query(path, "count", eventCount);
        page(path, anchor, count, offset);
        query(path, "genre", genreId);
        query(path, "catchupOnly", catchupOnly);
        query(path, "radio", radioFilter);
        return (DmChannelList) get(path, channelListParser, useCache ? CHANNEL_CACHE_TTL : 0);
    }

    /**
     * The channels of a store classification.
     */
    public DmChannelList getChannels(DmStoreClassification classification, boolean useCache) throws IOException {
        StringBuilder path = new StringBuilder("/channels");
        // A null classification sends no filter, so the reply is the plain /channels list.
        query(path, "classification", (classification != null) ? classification.getId() : null);
        return (DmChannelList) get(path, channelListParser, useCache ? CHANNEL_CACHE_TTL : 0);
    }

    public DmChannelList getRecentlyViewedChannels(ContentSourceType[] sources, boolean useCache, int limit) throws IOException {
        StringBuilder path = new StringBuilder("/channels/recent");
        // A null array sends no sources parameter, and null entries in it are skipped.
        query(path, "sources", sources);
        query(path, "limit", limit);
        return (DmChannelList) get(path, channelListParser, 0);
    }

    public DmChannelList getFavoriteChannels() throws IOException {
        // count 0 is still sent, as limit=0 and offset=0, the value the paging note above reads as
        // all channels.
        return getFavoriteChannels(false, true, null, 0, 0);
    }

    public DmChannelList getFavoriteChannels(int limit) throws IOException {
        return getFavoriteChannels(false, true, null, limit, 0);
    }

    public DmChannelList getFavoriteChannels(boolean useCache, boolean refresh, DmChannel anchor, int count, int offset) throws IOException {
        StringBuilder path = new StringBuilder("/channels/favorites");
        // Only a null anchor drops out; limit and offset are always sent.
        page(path, anchor, count, offset);
        return (DmChannelList) get(path, channelListParser, 0);
    }

    /**
     * A full favourites list is refused as FavoriteChannelErrors.ErrorCode.EXCEED_MAX_COUNT.
     */
    public void addFavoriteChannel(DmChannel channel, DmEvent event) throws IOException {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        // Only the channel id goes in the body.
        body.put("channelId", channel.getId());
        try {
            send(ResponseCache.Request.Method.POST, "/channels/favorites", body, null, 0);
        } catch (ResponseCache.HttpException e) {
            // The body's id decides. EExceedMaxCount becomes the favourites exception carrying the
            // same body; any other HTTP error, or one whose body has no readable id, is rethrown
            // as it came.
            if (ERROR_EXCEED_MAX_COUNT.equals(errorId(e))) {
                throw new FavoriteChannelErrors.ChannelException(FavoriteChannelErrors.ErrorCode.EXCEED_MAX_COUNT, e.responseBody);
            }
            throw e;
        }
    }

    public void removeFavoriteChannel(DmChannel channel, DmEvent event) throws IOException {
        // The id is percent-encoded into the path, so an id with a slash or space stays one
        // segment.
        send(ResponseCache.Request.Method.DELETE, "/channels/favorites/" + encode(channel.getId()), null, null, 0);
    }

    public AppServerSettings.LastPlayedChannel getLastPlayedChannel() throws IOException {
        // No parser, so the reply is read as a tree and only channelId is taken. A missing or null
        // field leaves channelId null.
        JsonNode reply = (JsonNode) get(new StringBuilder("/channels/last-played"), null, 0);
        AppServerSettings.LastPlayedChannel lastPlayed = new AppServerSettings.LastPlayedChannel();
        lastPlayed.channelId = reply.path("channelId").asText(null);
        return lastPlayed;
    }

    @SneakyThrows
    public DmChannelGenreList getChannelGenres(DmStoreClassification classification) {
        StringBuilder path = new StringBuilder("/genres");
        query(path, "classification", (classification != null) ? classification.getId() : null);
        // Cache ttl 0, so genres are always fetched from the server.
        return (DmChannelGenreList) get(path, genreListParser, 0);
    }

    // ---------------------------------------------------------------------------------------
    // Event lists

    /**
     * Content from the sources: the editors' selection, or else the one picked for the user;
     * duration (ms, 0: any) caps the events' length.
     */
    public DmEventList getEvents(ContentSourceType[] sources, boolean editorial, int limit) throws IOException {
        // Duration 0 sends no duration parameter.
        return getEvents(sources, editorial, limit, 0L);
    }

    public DmEventList getEvents(ContentSourceType[] sources, boolean editorial, int limit, long duration) throws IOException {
        StringBuilder path = new StringBuilder("/events");
        query(path, "sources", sources);
        query(path, "editorial", editorial);
        query(path, "limit", limit);
        // Only a positive duration is sent, so 0 or a negative value means no cap.
        if (duration > 0) query(path, "duration", duration);
        return (DmEventList) get(path, eventListParser, 0);
    }

    /**
     * The events under an event (a series' seasons, a season's episodes) from a source.
     */
    public DmEventList getEvents(DmEvent parent, EventSource source, SortOrder sortOrder, boolean useCache, DmEvent anchor, int limit) throws IOException {
        // The parent's id is encoded into the path. source and sortOrder go out by enum name, or
        // are left out when null.
        StringBuilder path = new StringBuilder("/events/" + encode(parent.id) + "/children");
        query(path, "source", source);
        query(path, "sort", sortOrder);
        eventPage(path, anchor, limit);
        return (DmEventList) get(path, eventListParser, 0);
    }

    /**
     * The events under an event (a box set's) within a product classification.
     */
    public DmEventList getEvents(DmEvent parent, SortOrder sortOrder, boolean useCache, DmEvent anchor, int limit, DmStoreClassification classification) throws IOException {
        return getEvents(parent, sortOrder, useCache, anchor, limit, classification, false);
    }

    public DmEventList getEvents(DmEvent parent, SortOrder sortOrder, boolean useCache, DmEvent anchor, int limit, DmStoreClassification classification, boolean withSubEvents) throws IOException {
        StringBuilder path = new StringBuilder("/events/" + encode(parent.id) + "/children");
        // A null classification drops the filter, while subEvents is always sent as true or false.
        query(path, "classification", (classification != null) ? classification.getId() : null);
        query(path, "sort", sortOrder);
        query(path, "subEvents", withSubEvents);
        eventPage(path, anchor, limit);
        return (DmEventList) get(path, eventListParser, 0);
    }

    /**
     * The events of a store classification.
     */
    public DmEventList getEvents(DmStoreClassification classification, SortOrder sortOrder, boolean useCache, DmEvent anchor, int limit) throws IOException {
        // Passes a null source, which sends no source parameter.
        return getEvents(classification, sortOrder, useCache, anchor, limit, null);
    }

    public DmEventList getEvents(DmStoreClassification classification, SortOrder sortOrder, boolean useCache, DmEvent anchor, int limit, String source) throws IOException {
        // classification must not be null here, since its id is read to build the path.
        StringBuilder path = new StringBuilder("/classifications/" + encode(classification.getId()) + "/events");
        query(path, "sort", sortOrder);
        query(path, "source", source);
        eventPage(path, anchor, limit);
        return (DmEventList) get(path, eventListParser, 0);
    }

    /**
     * The library: recordings, bookings or bought content, by recording state and series filter.
     */
    public DmEventList getEvents(EventSource source, SortOrder sortOrder, boolean useCache, DmEvent anchor, int limit, String recordingState, String recordingContentState, String seriesFilter) throws IOException {
        // Each state and filter string is sent only when not null, so callers narrow the list by
        // passing the ones they need.
        StringBuilder path = new StringBuilder("/library");
        query(path, "source", source);
        query(path, "sort", sortOrder);
        query(path, "recordingState", recordingState);
        query(path, "recordingContentState", recordingContentState);
        query(path, "seriesFilter", seriesFilter);
        eventPage(path, anchor, limit);
        return (DmEventList) get(path, eventListParser, 0);
    }

    /**
     * The most watched content.
     */
    public DmEventList getTopList(String source, String id, boolean isErotic, boolean isAdult, boolean isPersonal, String genre, String subGenre, int limit, String tag) throws IOException {
        // recommendationPath puts source, id, erotic and adult first, and the rest follow in this
        // order.
        StringBuilder path = recommendationPath("toplist", source, id, isErotic, isAdult);
        query(path, "personal", isPersonal);
        query(path, "genre", genre);
        query(path, "subGenre", subGenre);
        query(path, "limit", limit);
        query(path, "tag", tag);
        return (DmEventList) get(path, eventListParser, 0);
    }

    /**
     * Content picked by the user's preferences, airing in [start, start + duration) for linear
     * content.
     */
    public DmEventList getRecommendations(long start, long duration, String source, String id, boolean isErotic, boolean isAdult, boolean isPersonal, String genre, String subGenre, int limit, String tag) throws IOException {
        StringBuilder path = recommendationPath("preference", source, id, isErotic, isAdult);
        // start and duration are always sent, unlike the optional string filters.
        query(path, "start", start);
        query(path, "duration", duration);
        query(path, "personal", isPersonal);
        query(path, "genre", genre);
        query(path, "subGenre", subGenre);
        query(path, "limit", limit);
        query(path, "tag", tag);
        return (DmEventList) get(path, eventListParser, 0);
    }

    /**
     * Content the user watched before and may watch again.
     */
    public DmEventList getWatchAgain(String source, String id, boolean isErotic, boolean isAdult, int limit, String tag) throws IOException {
        StringBuilder path = recommendationPath("watchagain", source, id, isErotic, isAdult);
        query(path, "limit", limit);
        query(path, "tag", tag);
        return (DmEventList) get(path, eventListParser, 0);
    }

    /**
     * Content like the one the user watched last: up to recommendationLimit per watched item,
     * limit in all.
     */
    public DmEventList getRecommendationEvents(String id, boolean isErotic, boolean isAdult, String genre, int recommendationLimit, String recommendationSource, boolean isPersonal, int limit) throws IOException {
        // Delegates with a null tag, which sends no tag parameter.
        return getRecommendationEvents(id, isErotic, isAdult, genre, recommendationLimit, recommendationSource, isPersonal, limit, null);
    }

    public DmEventList getRecommendationEvents(String id, boolean isErotic, boolean isAdult, String genre, int recommendationLimit, String recommendationSource, boolean isPersonal, int limit, String tag) throws IOException {
        StringBuilder path = recommendationPath("becauseyouwatched", recommendationSource, id, isErotic, isAdult);
        query(path, "genre", genre);
        query(path, "perItem", recommendationLimit);
        query(path, "personal", isPersonal);
        query(path, "limit", limit);
        query(path, "tag", tag);
        return (DmEventList) get(path, eventListParser, 0);
    }

    /**
     * The events a recommendation group's action links to (an absolute url or a path on the
     * server).
     */
    @SneakyThrows
    public DmEventList getRecommendationGroupEvents(String url) {
        // The url goes to send unchanged. An absolute url is used as it is and a path is appended
        // to the app-server base; the session header goes only when the url is on the app server.
        return (DmEventList) get(new StringBuilder(url), eventListParser, 0);
    }

    public DmEventList getWatchlist(SortOrder sortOrder, DmEvent anchor, int limit, String source) throws IOException {
        StringBuilder path = new StringBuilder("/watchlist");
        query(path, "sort", sortOrder);
        query(path, "source", source);
        eventPage(path, anchor, limit);
        return (DmEventList) get(path, eventListParser, 0);
    }

    /**
     * A full watchlist is refused as AppServerErrors.ErrorCode.EXCEED_MAX_COUNT.
     */
    public void addToWatchlist(DmChannel channel, DmEvent event, boolean isShow, boolean isGroup) throws IOException {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("eventId", event.id);
        // Falls back to the event's own channelId when no channel is given; both booleans are
        // always sent.
        body.put("channelId", (channel != null) ? channel.getId() : event.channelId);
        body.put("isShow", isShow);
        body.put("isGroup", isGroup);
        try {
            send(ResponseCache.Request.Method.POST, "/watchlist", body, null, 0);
        } catch (ResponseCache.HttpException e) {
            // Same mapping as addFavoriteChannel but to AppServerErrors; other failures are
            // rethrown unchanged.
            if (ERROR_EXCEED_MAX_COUNT.equals(errorId(e))) {
                throw new AppServerErrors.AppServerException(AppServerErrors.ErrorCode.EXCEED_MAX_COUNT, e.responseBody);
            }
            throw e;
        }
    }

    public void removeFromWatchlist(DmChannel channel, DmEvent event) throws IOException {
        // Removal is keyed by the event id only.
        send(ResponseCache.Request.Method.DELETE, "/watchlist/" + encode(event.id), null, null, 0);
    }

    public DmEventList getRecentlyViewed(String source, String genre, DmEvent anchor, int limit) throws IOException {
        StringBuilder path = new StringBuilder("/recently-viewed");
        query(path, "source", source);
        query(path, "genre", genre);
        eventPage(path, anchor, limit);
        return (DmEventList) get(path, eventListParser, 0);
    }

    public void clearRecentlyWatched() throws IOException {
        // Clears the whole list with one DELETE, which has no body and whose reply is dropped.
        send(ResponseCache.Request.Method.DELETE, "/recently-viewed", null, null, 0);
    }

    /**
     * Events whose title or synopsis contain the text.
     */
    public DmEventList searchEvents(String text, ContentSourceType[] sources, SortOrder sortOrder, boolean useCache, DmEvent anchor, int limit, boolean autocomplete) throws IOException {
        StringBuilder path = new StringBuilder("/search");
        // A null text sends no q parameter; otherwise the text is encoded as given.
        query(path, "q", text);
        query(path, "sources", sources);
        query(path, "sort", sortOrder);
        query(path, "autocomplete", autocomplete);
        eventPage(path, anchor, limit);
        return (DmEventList) get(path, eventListParser, 0);
    }

    public List<String> getSearchSuggestions(String text, ContentSourceType[] sources, boolean useCache, int limit) throws IOException {
        StringBuilder path = new StringBuilder("/search/suggestions");
        query(path, "q", text);
        query(path, "sources", sources);
        query(path, "limit", limit);
        List<String> suggestions = new ArrayList<String>();
        // path gives an empty node when suggestions is missing, so the loop adds nothing and an
        // empty list comes back.
        for (JsonNode suggestion : ((JsonNode) get(path, null, 0)).path("suggestions")) {
            suggestions.add(suggestion.asText());
        }
        return suggestions;
    }

    public DmEventList getRelatedEvents(DmEvent event, ContentSourceType[] sources, boolean useCache, int limit, String viewMode) throws IOException {
        // The event id is encoded into the path, and a null viewMode is left out.
        StringBuilder path = new StringBuilder("/events/" + encode(event.id) + "/related");
        query(path, "sources", sources);
        query(path, "limit", limit);
        query(path, "viewMode", viewMode);
        return (DmEventList) get(path, eventListParser, 0);
    }

    /**
     * The episodes of the event's series, the event's own season first.
     */
    public DmEventList getEpisodes(String viewMode, DmEvent event) throws IOException {
        StringBuilder path = new StringBuilder("/events/" + encode(event.id) + "/episodes");
        query(path, "viewMode", viewMode);
        return (DmEventList) get(path, eventListParser, 0);
    }

    // ---------------------------------------------------------------------------------------
    // Single events

    /**
     * The event with all its details (entitlement, offers, play position, ...).
     */
    public DmEvent getEventContent(DmChannel channel, DmEvent event) throws IOException {
        return getEventContent(channel, event, false);
    }

    public DmEvent getEventContent(DmChannel channel, DmEvent event, boolean refresh) throws IOException {
        // An empty suffix asks for /events/{id} itself.
        return eventRequest(channel, event, "");
    }

    /**
     * The series (show) the event belongs to.
     */
    public DmEvent getShowInfo(DmChannel channel, DmEvent event) throws IOException {
        // An event with id E on channel C asks /events/E/show?channelId=C.
        return eventRequest(channel, event, "/show");
    }

    public DmEvent getBoxSet(DmChannel channel, DmEvent event) throws IOException {
        return eventRequest(channel, event, "/boxset");
    }

    /**
     * The restartable recording of a live event.
     */
    public DmEvent getLiveRestart(DmChannel channel, DmEvent event) throws IOException {
        return eventRequest(channel, event, "/live-restart");
    }

    /**
     * The airing of the event that runs now.
     */
    public DmEvent getInstanceEvent(DmChannel channel, DmEvent event) throws IOException {
        return eventRequest(channel, event, "/instance");
    }

    /**
     * The next airing of the event.
     */
    public DmEvent getNextInstanceEvent(DmEvent event) throws IOException {
        // With no channel, channelId comes from the event itself, or is left out if that is null
        // too.
        return eventRequest(null, event, "/next-instance");
    }

    public DmEvent getTrailer(DmEvent event) throws IOException {
        return eventRequest(null, event, "/trailer");
    }

    /**
     * Opens the streaming session that plays the channel's live stream or the event; a refusal
     * (not entitled) is the server's HttpException.
     */
    public DmStreamingSessionObject getStreamingSession(Player.MediaType type, DmChannel channel, DmEvent event) throws IOException {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        // Each field may be null. The mapper still writes it as JSON null, since Jackson's default
        // keeps null values.
        body.put("type", (type != null) ? type.name() : null);
        // The channel id is taken from the channel, else from the event, else null.
        body.put("channelId", (channel != null) ? channel.getId() : ((event != null) ? event.channelId : null));
        body.put("eventId", (event != null) ? event.id : null);
        // Read by STREAMING_SESSION, which hands the stream to the UX API's streaming-session
        // parser.
        return (DmStreamingSessionObject) send(ResponseCache.Request.Method.POST, "/sessions", body, STREAMING_SESSION, 0);
    }

    // ---------------------------------------------------------------------------------------
    // Store

    /**
     * A classification with its child classifications; null asks for the store's root.
     */
    @SneakyThrows
    public DmStoreClassification getStoreClassification(DmStoreClassification classification) {
        // null gives the root path; otherwise the classification's id is encoded into it.
        String path = (classification != null) ? "/classifications/" + encode(classification.getId()) : "/classifications";
        return (DmStoreClassification) get(new StringBuilder(path), classificationParser, 0);
    }

    /**
     * Buys the event through one of its offers; the event is then entitled.
     */
    public void purchaseEvent(DmEvent event, PurchaseOffers.OfferItem offer) throws IOException {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("eventId", event.id);
        // The offer is named by its id here, while purchaseOffer below names it by its two keys.
        body.put("offerId", offer.getId());
        send(ResponseCache.Request.Method.POST, "/purchases", body, null, 0);
    }

    public void purchaseOffer(DmOffer offer) throws IOException {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("offerKey", offer.offerKey);
        body.put("purchaseOptionKey", offer.purchaseOptionKey);
        send(ResponseCache.Request.Method.POST, "/purchases", body, null, 0);
    }

    // ---------------------------------------------------------------------------------------
    // Profiles: failures are thrown unchecked, the HttpException's body carrying the server's
    // error id ({"id":"ENonUniqueProfileName"}); the others give the reply's status (200 for any success)

    public ActiveProfileApi.ActiveProfile getActiveProfile() {
        JsonNode reply = json("/profiles/active");
        // Missing fields give null strings and an age restriction of 0.
        return new ActiveProfileApi.ActiveProfile(reply.path("avatarId").asText(null), reply.path("ageRestriction").asInt(), reply.path("audioLanguage").asText(null));
    }

    public List<ProfileListApi.ProfileListItem> getProfileList() {
        List<ProfileListApi.ProfileListItem> profiles = new ArrayList<ProfileListApi.ProfileListItem>();
        // A reply without a profiles array gives an empty list.
        for (JsonNode profile : json("/profiles").path("profiles")) {
            profiles.add(new ProfileListApi.ProfileListItem(profile.path("id").asText(null),
                    new ProfileListApi.Profile(profile.path("name").asText(null), profile.path("avatarId").asText(null), profile.path("ageRestriction").asInt())));
        }
        return profiles;
    }

    @SuppressWarnings("unchecked")
    @SneakyThrows
    public List<AvatarListParser.AvatarInfo> getAvatarList() {
        // The avatar parser's shared instance reads the reply, and the unchecked cast takes its
        // result as the avatar list.
        return (List<AvatarListParser.AvatarInfo>) get(new StringBuilder("/avatars"), AvatarListParser.getInstance(), 0);
    }

    public int addProfile(String name, String avatarId, int ageRestriction) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("name", name);
        body.put("avatarId", avatarId);
        body.put("ageRestriction", ageRestriction);
        // status returns 200 once the request succeeds; a failure is thrown and nothing is
        // returned.
        return status(ResponseCache.Request.Method.POST, "/profiles", body);
    }

    public int editProfile(String profileId, String name, String avatarId, int ageRestriction) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("name", name);
        body.put("avatarId", avatarId);
        body.put("ageRestriction", ageRestriction);
        // All three fields are always sent, so an edit states each of them.
        return status(ResponseCache.Request.Method.PUT, "/profiles/" + encode(profileId), body);
    }

    public int deleteProfile(String profileId) {
        return status(ResponseCache.Request.Method.DELETE, "/profiles/" + encode(profileId), null);
    }

    public int setActiveProfile(String profileId) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("profileId", profileId);
        // Only the profile id is sent.
        return status(ResponseCache.Request.Method.PUT, "/profiles/active", body);
    }

    public List<AgeRatingApi.AgeRating> getUserProfileAgeList() {
        List<AgeRatingApi.AgeRating> ratings = new ArrayList<AgeRatingApi.AgeRating>();
        for (JsonNode rating : json("/profiles/age-ratings").path("ageRatings")) {
            // A missing age gives 0 and a missing label gives null.
            ratings.add(new AgeRatingApi.AgeRating(rating.path("age").asInt(), rating.path("label").asText(null)));
        }
        return ratings;
    }

    public UserProfileQuotaInfo getUserProfileQuotaInfo() {
        // A missing quota field reads as 0.
        return new UserProfileQuotaInfo(json("/profiles/quota").path("quota").asInt());
    }

    public HouseholdApi.HouseholdDevices getHouseholdDevicesMe() {
        JsonNode reply = json("/household/devices/me");
        // The device itself comes from the me object and the others from the devices array.
        // Missing parts give null fields or an empty list.
        return new HouseholdApi.HouseholdDevices(reply.path("householdId").asText(null), device(reply.path("me")), devices(reply.path("devices")));
    }

    // ---------------------------------------------------------------------------------------
    // Recordings (LibraryUtils): bookingType is LibraryUtils.BookingType's name (STANDALONE,
    // SEASON, ALL_EPISODES); a booking refused for lack of space is
    // AppServerErrors.ErrorCode.DISK_QUOTA_EXCEEDED

    public void bookRecording(DmChannel channel, DmEvent event, String bookingType) throws IOException {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("eventId", event.id);
        // Same channel fallback as the watchlist: the channel's id, else the event's channelId.
        body.put("channelId", (channel != null) ? channel.getId() : event.channelId);
        body.put("bookingType", bookingType);
        try {
            send(ResponseCache.Request.Method.POST, "/recordings", body, null, 0);
        } catch (ResponseCache.HttpException e) {
            // Only EDiskQuotaExceeded is mapped; other HTTP errors and network failures propagate
            // unchanged.
            if (ERROR_DISK_QUOTA_EXCEEDED.equals(errorId(e))) {
                throw new AppServerErrors.AppServerException(AppServerErrors.ErrorCode.DISK_QUOTA_EXCEEDED, e.responseBody);
            }
            throw e;
        }
    }

    /**
     * Cancels a booking not yet recording: the one event, or with SEASON / ALL_EPISODES its series'.
     */
    public void cancelRecording(DmChannel channel, DmEvent event, String bookingType) throws IOException {
        StringBuilder path = new StringBuilder("/recordings/" + encode(event.id));
        // A null bookingType drops the parameter, so only the one event is named.
        query(path, "bookingType", bookingType);
        send(ResponseCache.Request.Method.DELETE, path.toString(), null, null, 0);
    }

    /**
     * Ends a running recording now; what was recorded stays.
     */
    public void stopRecording(DmChannel channel, DmEvent event) throws IOException {
        // A POST to the recording's stop action; the channel is not sent.
        send(ResponseCache.Request.Method.POST, "/recordings/" + encode(event.id) + "/stop", null, null, 0);
    }

    public void deleteRecording(DmChannel channel, DmEvent event) throws IOException {
        // Same path as cancelRecording, but without bookingType.
        send(ResponseCache.Request.Method.DELETE, "/recordings/" + encode(event.id), null, null, 0);
    }

    // ---------------------------------------------------------------------------------------
    // Household and server

    public List<DeviceApi.Device> getDevices() throws IOException {
        // Parsed by the same device helper as getHouseholdDevicesMe.
        return devices(((JsonNode) get(new StringBuilder("/devices"), null, 0)).path("devices"));
    }

    public AppServerRequest.DiskQuotaInfo getDiskQuotaInfo() throws IOException {
        JsonNode reply = (JsonNode) get(new StringBuilder("/recordings/quota"), null, 0);
        // Missing fields give a null label and zeros for the times and position.
        return new AppServerRequest.DiskQuotaInfo(reply.path("label").asText(null), reply.path("startTime").asLong(),
                reply.path("endTime").asLong(), reply.path("position").asInt());
    }

    public List<AppServerWatershed.WatershedRule> getWatershedRules() throws IOException {
        List<AppServerWatershed.WatershedRule> rules = new ArrayList<AppServerWatershed.WatershedRule>();
        for (JsonNode rule : ((JsonNode) get(new StringBuilder("/watershed"), null, 0)).path("rules")) {
            // Each rule keeps its start and end as the strings the server sends; a missing rating
            // reads as 0.
            rules.add(new AppServerWatershed.WatershedRule(rule.path("parentalRating").asInt(), rule.path("startTime").asText(null), rule.path("endTime").asText(null)));
        }
        return rules;
    }

    public ServerConfig getServerConfig() throws IOException {
        ServerConfig config = new ServerConfig();
        for (JsonNode feature : ((JsonNode) get(new StringBuilder("/config"), null, 0)).path("enabledFeatures")) {
            // The private list is filled directly, in reply order, and duplicates are kept.
            config.enabledFeatures.add(feature.asText());
        }
        return config;
    }

    public List<AppServerList.AppServer> getAppServers() throws IOException {
        List<AppServerList.AppServer> servers = new ArrayList<AppServerList.AppServer>();
        for (JsonNode server : ((JsonNode) get(new StringBuilder("/appservers"), null, 0)).path("appServers")) {
            List<String> tags = new ArrayList<String>();
            // A server without tags gets an empty tag list.
            for (JsonNode tag : server.path("tags")) {
                tags.add(tag.asText());
            }
            servers.add(new AppServerList.AppServer(server.path("host").asText(null), tags));
        }
        return servers;
    }

    /**
     * A plain GET whose reply is dropped (ad beacons).
     */
    public void sendRequest(String url) throws IOException {
        // DISCARD reads the body and returns null, so nothing is kept. The url may be absolute.
        send(ResponseCache.Request.Method.GET, url, null, DISCARD, 0);
    }

    // ---------------------------------------------------------------------------------------
    // Requests

    // a streaming session reply, read by the UX API's streaming session parser
    private static final JsonParserBase STREAMING_SESSION = new JsonParserBase() {
        @Override
        public Object generateEmptyObject() {
            return new DmStreamingSessionObject();
        }

        @Override
        public Object parse(JsonParser parser, JsonStreamContext context) {
            // Both entry points delegate to the UX API's streaming-session parser singleton.
            return StreamingSessionParser.getInstance().parse(parser, context);
        }

        @Override
        public Object parse(InputStream in) {
            return StreamingSessionParser.getInstance().parseStream(in);
        }
    };

    // drops a reply unread
    private static final JsonParserBase DISCARD = new JsonParserBase() {
        @Override
        public Object generateEmptyObject() {
            return null;
        }

        @Override
        public Object parse(JsonParser parser, JsonStreamContext context) {
            return null;
        }

        @Override
        @SneakyThrows
        public Object parse(InputStream in) {
            // The body is read to its end and thrown away. A read failure escapes unchecked
            // through SneakyThrows.
            readAll(in);
            return null;
        }
    };

    private DmEvent eventRequest(DmChannel channel, DmEvent event, String what) throws IOException {
        // what is appended after the id, such as "/trailer", while "" names the event itself.
        StringBuilder path = new StringBuilder("/events/" + encode(event.id) + what);
        // channelId is taken from the channel, else from the event, and left out when both are
        // null.
        query(path, "channelId", (channel != null) ? channel.getId() : event.channelId);
        return (DmEvent) get(path, eventParser, 0);
    }

    private StringBuilder recommendationPath(String kind, String source, String id, boolean isErotic, boolean isAdult) {
        // Builds /recommendations/{kind} with the four parameters every recommendation call
        // shares; callers append their own after it.
        StringBuilder path = new StringBuilder("/recommendations/" + kind);
        query(path, "source", source);
        query(path, "id", id);
        query(path, "erotic", isErotic);
        query(path, "adult", isAdult);
        return path;
    }

    private Object get(StringBuilder path, JsonParserBase parser, int cacheTtl) throws IOException {
        // Every read is a GET without a body. A cacheTtl of 0 sets no cache options.
        return send(ResponseCache.Request.Method.GET, path.toString(), null, parser, cacheTtl);
    }

    @SneakyThrows
    private JsonNode json(String path) {
        // Serves reply trees for callers that declare no IOException, which SneakyThrows lets out
        // unchecked. An empty reply returns null.
        return (JsonNode) get(new StringBuilder(path), null, 0);
    }

    @SneakyThrows
    private int status(ResponseCache.Request.Method method, String path, Object body) {
        // Single-slot array so send can pass the status back out.
        final int[] status = new int[1];
        send(method, path, body, null, 0, status);
        return status[0];
    }

    private Object send(ResponseCache.Request.Method method, String path, Object body, JsonParserBase parser, int cacheTtl) throws IOException {
        // Callers that don't need the status pass a throwaway slot.
        return send(method, path, body, parser, cacheTtl, new int[1]);
    }

    /**
     * Runs the request on this thread. The reply goes through the parser, or with none into a
     * JSON tree (null for an empty reply); status[0] gets the reply's status.
     */
    private Object send(ResponseCache.Request.Method method, String path, Object body, final JsonParserBase parser, int cacheTtl, final int[] status) throws IOException {
        // Only http and https prefixes count as absolute; anything else is taken as a path on the
        // app server.
        boolean absolute = path.startsWith("http://") || path.startsWith("https://");
        String url = absolute ? path : AppConfig.appServerBaseUrl + path;
        ResponseCache.Request request = ResponseCache.Request.create(url);
        request.method = method;
        request.headers.put("Accept", "application/json");
        ComponentManager componentManager = ComponentManager.getInstance();
        // The session id is added only when one exists and the request goes to the app server, so
        // absolute urls to other hosts never carry it.
        if (componentManager != null && componentManager.getSessionId() != null && (!absolute || isAppServerUrl(url))) {
            request.headers.put(SESSION_HEADER, componentManager.getSessionId());
        }
        if (body != null) {
            request.headers.put("Content-Type", "application/json");
            // A null body sends no body and no Content-Type.
            request.body = mapper.writeValueAsBytes(body);
        }
        // the cache keeps its files in the SDK's cache dir, so only once the SDK has a context
        if (cacheTtl > 0 && SdkContext.getSharedInstance() != null) {
            request.useCache = true;
            request.cacheTtl = cacheTtl;
        }

        // The callback fills these slots, and they are read right after sendRequest returns. This
        // relies on the request running on this thread.
        final Object[] result = new Object[1];
        final IOException[] error = new IOException[1];
        // Starts as success; only an HttpException below changes it.
        status[0] = 200;
        ResponseCache.getInstance().sendRequest(request, AppConfig.getSSLSocketFactory(), AppConfig.getHostnameVerifier(), new ResponseCache.ResponseCallback() {
            @Override
            public void onResponse(ResponseCache.Request request, InputStream stream) {
                try {
                    if (parser != null) {
                        result[0] = parser.parse(stream);
                    } else {
                        byte[] bytes = readAll(stream);
                        // An empty body gives null instead of a parse error; otherwise the whole
                        // body is read into a tree.
                        result[0] = (bytes.length > 0) ? mapper.readTree(bytes) : null;
                    }
                } catch (Exception e) {
                    // A parse failure becomes an IOException, wrapped if needed, so callers see
                    // one exception type.
                    error[0] = (e instanceof IOException) ? (IOException) e : new IOException(e);
                }
            }

            @Override
            public void onError(ResponseCache.Request request, IOException e) {
                error[0] = e;
            }
        });
        if (error[0] != null) {
            if (error[0] instanceof ResponseCache.HttpException) {
                // A 404 reply sets status[0] to 404 before the exception is thrown. Other
                // IOExceptions leave it at 200.
                status[0] = ((ResponseCache.HttpException) error[0]).responseCode;
            }
            throw error[0];
        }
        // Null when the parser returned null or the body was empty.
        return result[0];
    }

    // whether an absolute url is on the app server (same scheme, host and port)
    public static boolean isAppServerUrl(String url) {
        try {
            java.net.URI target = new java.net.URI(url);
            java.net.URI server = new java.net.URI(AppConfig.appServerBaseUrl);
            // With an https base that gives no port, an https url on the same host with port 443
            // matches, since both ports resolve to 443. The same host over http does not. Host
            // case is ignored, and a url with no host never matches.
            return target.getHost() != null && target.getHost().equalsIgnoreCase(server.getHost())
                    && port(target) == port(server) && String.valueOf(target.getScheme()).equalsIgnoreCase(server.getScheme());
        } catch (java.net.URISyntaxException e) {
            // A url that can't be parsed counts as not the app server.
            return false;
        }
    }

    // the url's port, or its scheme's default one when it gives none
    private static int port(java.net.URI uri) {
        // Any scheme other than https falls back to 80.
        return (uri.getPort() != -1) ? uri.getPort() : ("https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80);
    }

    public static byte[] readAll(InputStream stream) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Reads in 4 KB chunks until end of stream; the stream is not closed here.
        byte[] buffer = new byte[4096];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /**
     * The "id" of an error reply's body, or null.
     */
    private String errorId(ResponseCache.HttpException e) {
        try {
            // A body that is not JSON makes readTree throw, and a body without id gives null; both
            // end as null.
            return mapper.readTree(e.responseBody).path("id").asText(null);
        } catch (Exception ignored) {
            return null;
        }
    }

    private List<DeviceApi.Device> devices(JsonNode array) {
        List<DeviceApi.Device> devices = new ArrayList<DeviceApi.Device>();
        for (JsonNode device : array) {
            devices.add(device(device));
        }
        return devices;
    }

    private DeviceApi.Device device(JsonNode device) {
        // Missing fields give null.
        return new DeviceApi.Device(device.path("id").asText(null), device.path("name").asText(null), device.path("type").asText(null));
    }

    private static void page(StringBuilder path, DmChannel anchor, int count, int offset) {
        // The anchor channel's id is sent only when given; limit and offset are always sent, even
        // as 0.
        query(path, "anchor", (anchor != null) ? anchor.getId() : null);
        query(path, "limit", count);
        query(path, "offset", offset);
    }

    private static void eventPage(StringBuilder path, DmEvent anchor, int limit) {
        // Like page but without offset, so event paging goes from the anchor event.
        query(path, "anchor", (anchor != null) ? anchor.id : null);
        query(path, "limit", limit);
    }

    private static void query(StringBuilder path, String name, ContentSourceType[] sources) {
        // A null array sends nothing.
        if (sources == null) return;
        StringBuilder value = new StringBuilder();
        for (ContentSourceType source : sources) {
            // Null entries are skipped, so {LINEAR, null, STORE} gives LINEAR,STORE, sent encoded
            // as LINEAR%2CSTORE. An array holding only nulls sends an empty value.
            if (source == null) continue;
            if (value.length() > 0) value.append(',');
            value.append(source.name());
        }
        query(path, name, value.toString());
    }

    /**
     * Appends name=value, leaving out a null value.
     */
    private static void query(StringBuilder path, String name, Object value) {
        if (value == null) return;
        // The separator is & once the path has a ? anywhere. Values are encoded but names are
        // appended as they are, so /search with q set to "a b" gives /search?q=a%20b.
        path.append((path.indexOf("?") >= 0) ? '&' : '?').append(name).append('=').append(encode(String.valueOf(value)));
    }

    private static String encode(String value) {
        try {
            // URLEncoder writes spaces as +, which is turned into %20. A + in the value was
            // already encoded as %2B, so only spaces are touched. A null value is encoded as the
            // text null.
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch only satisfies
            // the checked exception.
            throw new IllegalStateException(e);
        }
    }
}
