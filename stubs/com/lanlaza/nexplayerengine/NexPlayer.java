package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the NexPlayer SDK engine (com.lanlaza.nexplayerengine.NexPlayer), which cannot be
 * had. It decodes nothing. open() reads the URL (http, https or file) before it returns: a URL that
 * cannot be read, or that is no HLS playlist (#EXTM3U), fails with its error code; a playlist gives
 * the content: VOD with the #EXTINF sum as duration when it has #EXT-X-ENDLIST, else live with a
 * two-hour window; video tracks from #EXT-X-STREAM-INF BANDWIDTH/RESOLUTION, audio and subtitle
 * streams from #EXT-X-MEDIA (one audio "eng" and one WebVTT "eng" text stream when none are
 * listed); ad breaks from #EXT-X-CUE-OUT:DURATION, handed to the event receivers as the open
 * completes. The engine keeps its state (0 none, 1 closed, 2 stopped, 3 playing, 4 paused) and a
 * clock (SystemClock.uptimeMillis) for position, sends time updates each second and the end of
 * content, and delivers every callback on the main looper.
 * deliverCaption, deliverEvents and fail let a test feed what a real stream would carry.
 */
public class NexPlayer {

    public enum NexErrorCode {
        NONE(0, "No error"),
        UNKNOWN(1, "Unknown error"),
        INVALID_PARAMETER(2, "Invalid parameter"),
        INVALID_STATE(4, "Invalid state"),
        SOURCE_OPEN_TIMEOUT(0x10, "Source open timeout"),
        ERROR_NETWORK_PROTOCOL(0x11, "Network error"),
        ERROR_HTTP_STATUS(0x12, "HTTP error status"),
        UNSUPPORTED_FORMAT(0x13, "Unsupported content format");

        private final int mCode;
        private final String mDesc;

        NexErrorCode(int code, String desc) {
            mCode = code;
            mDesc = desc;
        }

        public int getIntegerCode() {
            return mCode;
        }

        public String getDesc() {
            return mDesc;
        }

        public static NexErrorCode fromIntegerValue(int code) {
            for (NexErrorCode e : values()) {
                if (e.mCode == code) return e;
            }
            return null;
        }
    }

    public enum NexProperty {
        MAX_BW, MIN_BW, INITIAL_BUFFERING_DURATION, RE_BUFFERING_DURATION, TIMESTAMP_DIFFERENCE_VDISP_WAIT,
        TIMESTAMP_DIFFERENCE_VDISP_SKIP, AV_SYNC_OFFSET, DATA_INACTIVITY_TIMEOUT, SOCKET_CONNECTION_TIMEOUT,
        PREFER_BANDWIDTH, PREFER_AV, ENABLE_TRACKDOWN, TRACKDOWN_VIDEO_RATIO, CAPTION_WAITOPEN, START_NEARESTBW,
        CONTINUE_DOWNLOAD_AT_PAUSE, SEND_ALL_DASH_MPD_EVENTS, USERAGENT_STRING, ENABLE_WEBVTT
    }

    /** The wall-clock time of the stream: TAG is the program date of stream time 0, offset the position. */
    public static class PROGRAM_TIME {
        String mTag = "";
        long mOffset = 0;

        public String getTAG() {
            return mTag;
        }

        public long getOffset() {
            return mOffset;
        }
    }

    public interface IListener {
        String onModifyHttpRequest(NexPlayer mp, int param1, Object param2);
        void onAsyncCmdComplete(NexPlayer mp, int command, int result, int param1, int param2);
        void onAudioRenderCreate(NexPlayer mp, int samplingRate, int channelNum);
        void onAudioRenderDelete(NexPlayer mp);
        void onAudioRenderPrepared(NexPlayer mp);
        void onBuffering(NexPlayer mp, int progressInPercent);
        void onBufferingBegin(NexPlayer mp);
        void onBufferingEnd(NexPlayer mp);
        void onDataInactivityTimeOut(NexPlayer mp);
        void onDateRangeData(NexPlayer mp, NexDateRangeData[] data);
        void onDownloaderAsyncCmdComplete(NexPlayer mp, int msg, int param1, int param2);
        void onDownloaderError(NexPlayer mp, int msg, int param1);
        void onDownloaderEventBegin(NexPlayer mp, int param1, int param2);
        void onDownloaderEventComplete(NexPlayer mp, int param1);
        void onDownloaderEventProgress(NexPlayer mp, int param1, int param2, long param3, long param4);
        void onDownloaderEventState(NexPlayer mp, int param1, int param2);
        void onEndOfContent(NexPlayer mp);
        void onError(NexPlayer mp, NexErrorCode errorcode);
        void onHTTPRequest(NexPlayer mp, String msg);
        void onHTTPResponse(NexPlayer mp, String msg);
        void onPauseSupervisionTimeOut(NexPlayer mp);
        void onPictureTimingInfo(NexPlayer mp, NexPictureTimingInfo[] infos);
        void onProgramTime(NexPlayer mp, String tag, long offset);
        void onRTSPCommandTimeOut(NexPlayer mp);
        void onRecording(NexPlayer mp, int recDuration, int recSize);
        void onRecordingEnd(NexPlayer mp, int success);
        void onRecordingErr(NexPlayer mp, int err);
        void onSessionData(NexPlayer mp, NexSessionData[] data);
        void onSignalStatusChanged(NexPlayer mp, int pre, int now);
        void onStartAudioTask(NexPlayer mp);
        void onStartVideoTask(NexPlayer mp);
        void onStateChanged(NexPlayer mp, int pre, int now);
        void onStatusReport(NexPlayer mp, int msg, int param1);
        void onTextRenderInit(NexPlayer mp, int numTracks);
        void onTextRenderRender(NexPlayer mp, int trackIndex, NexClosedCaption textInfo);
        void onTime(NexPlayer mp, int millisec);
        void onTimedMetaRenderRender(NexPlayer mp, NexID3TagInformation timedMeta);
        void onTimeshift(NexPlayer mp, int currTime, int totalTime);
        void onTimeshiftErr(NexPlayer mp, int reason);
        void onVideoRenderCapture(NexPlayer mp, int width, int height, int pixelbyte, Object bitmap);
        void onVideoRenderCreate(NexPlayer mp, int width, int height, Object rgbBuffer);
        void onVideoRenderDelete(NexPlayer mp);
        void onVideoRenderPrepared(NexPlayer mp);
        void onVideoRenderRender(NexPlayer mp);
    }

    static final int STATE_NONE = 0, STATE_CLOSED = 1, STATE_STOP = 2, STATE_PLAY = 3, STATE_PAUSE = 4;
    static final int CMD_OPEN = 2, CMD_START = 6, CMD_STOP = 8, CMD_PAUSE = 9, CMD_RESUME = 10, CMD_SEEK = 11, CMD_SET_MEDIA_STREAM = 49;
    static final int CODEC_CC = 1342177280, CODEC_WEBVTT = 1342177281;
    static final long LIVE_WINDOW_MS = 2 * 60 * 60 * 1000L;
    private static final long TICK_MS = 1000;
    private static final Pattern ATTR = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<NexEventReceiver> mReceivers = new ArrayList<NexEventReceiver>();
    final List<NexStatisticsMonitor> mMonitors = new ArrayList<NexStatisticsMonitor>();
    final List<NexVideoRenderer> mRenderers = new ArrayList<NexVideoRenderer>();
    private final Map<NexProperty, Object> mProperties = new EnumMap<NexProperty, Object>(NexProperty.class);
    private IListener mListener;
    private int mState = STATE_NONE;

    // content of the open stream
    private String mUrl;
    private boolean mLive;
    private long mDurationMs;
    private int mSegmentMs = 6000;
    private int mVideoWidth, mVideoHeight;
    private NexContentInformation mContent;
    private final List<long[]> mBreaks = new ArrayList<long[]>();

    // clock
    private long mOpenedAt;
    private long mOpenedWall;
    private long mPosition;
    private long mClockBase;
    private boolean mEnded;
    private long mPlayedMs;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public NexErrorCode init(Context context, int logLevel) {
        mState = STATE_CLOSED;
        return NexErrorCode.NONE;
    }

    public void setListener(IListener listener) {
        mListener = listener;
    }

    /**
     * The factory is ignored, as are the arguments of setDebugLogs, setProperties(int, int) and
     * setVolume below, which keep nothing, whereas the SDK engine applies them.
     */
    public void setNexALFactory(NexALFactory factory) {
    }

    public void setDebugLogs(int codecLog, int rendererLog, int protocolLog) {
    }

    /**
     * Properties are only stored, and load reads just USERAGENT_STRING, so buffering, bandwidth
     * and timeout properties change nothing here, unlike in the SDK engine.
     */
    public void setProperty(NexProperty property, int value) {
        mProperties.put(property, value);
    }

    public void setProperty(NexProperty property, String value) {
        mProperties.put(property, value);
    }

    public void setProperties(int property, int value) {
    }

    /**
     * A fixed 6 for part 0 and 0 for any other part, not numbers reported by an engine build.
     */
    public int getVersion(int part) {
        return part == 0 ? 6 : 0;
    }

    public synchronized int getState() {
        return mState;
    }

    public void setVolume(float volume) {
    }

    public void addEventReceiver(NexEventReceiver receiver) {
        mReceivers.add(receiver);
    }

    /**
     * Only the URL is used: subtitlePath, externalPDPath, type and transportType are ignored. Only
     * an HLS playlist over http, https or file opens, so other sources end with INVALID_PARAMETER
     * or UNSUPPORTED_FORMAT in onAsyncCmdComplete.
     */
    public synchronized NexErrorCode open(String url, String subtitlePath, String externalPDPath, int type, int transportType) {
        if (mState != STATE_CLOSED) {
            return NexErrorCode.INVALID_STATE;
        }
        mUrl = url;
        NexErrorCode result;
        try {
            result = load(url);
        } catch (Exception e) {
            result = NexErrorCode.ERROR_NETWORK_PROTOCOL;
        }
        final NexErrorCode error = result;
        if (error == NexErrorCode.NONE) {
            mState = STATE_STOP;
            mOpenedAt = SystemClock.uptimeMillis();
            mOpenedWall = System.currentTimeMillis() / 1000 * 1000;
            mPosition = 0;
            mPlayedMs = 0;
            mEnded = false;
        }
        final List<NexEmsgData> breaks = new ArrayList<NexEmsgData>();
        for (long[] b : mBreaks) {
            NexEmsgData emsg = new NexEmsgData();
            emsg.mId = breaks.size() + 1;
            emsg.mStartTime = b[0];
            emsg.mPresentationTime = b[0];
            emsg.mEventDuration = b[1];
            emsg.mEndTime = b[0] + b[1];
            emsg.mTimescale = 1000;
            emsg.mSchemeIdUri = "urn:scte:scte35:2013:xml";
            emsg.mValue = "1";
            emsg.mMessageData = "adbreak".getBytes(StandardCharsets.UTF_8);
            emsg.mMessageDataSize = emsg.mMessageData.length;
            breaks.add(emsg);
        }
        post(new Runnable() {
            @Override
            public void run() {
                // the playlist's ad breaks are known once it is read, before the open completes
                if (error == NexErrorCode.NONE && !breaks.isEmpty()) {
                    for (NexEventReceiver receiver : mReceivers) receiver.onDashScte35Event(NexPlayer.this, breaks.toArray(new NexEmsgData[0]));
                }
                if (mListener != null) mListener.onAsyncCmdComplete(NexPlayer.this, CMD_OPEN, error.getIntegerCode(), 0, 0);
                if (error != NexErrorCode.NONE) return;
                for (NexVideoRenderer renderer : new ArrayList<NexVideoRenderer>(mRenderers)) {
                    renderer.onVideoSize(mVideoWidth, mVideoHeight);
                }
            }
        });
        return NexErrorCode.NONE;
    }

    public synchronized NexErrorCode start(int msec) {
        if (mState != STATE_STOP) {
            return NexErrorCode.INVALID_STATE;
        }
        long[] range = range();
        mPosition = (mLive && msec <= 0) ? range[1] : Math.max(range[0], Math.min(range[1], msec));
        mClockBase = SystemClock.uptimeMillis();
        mState = STATE_PLAY;
        changed(STATE_STOP, STATE_PLAY, CMD_START);
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onStatusReport(NexPlayer.this, 5, currentVideoTrack());
                for (NexStatisticsMonitor monitor : mMonitors) monitor.onStarted(mLive ? 0 : (int) mDurationMs);
            }
        });
        mHandler.postDelayed(mTick, TICK_MS);
        return NexErrorCode.NONE;
    }

    public synchronized NexErrorCode pause() {
        if (mState != STATE_PLAY) {
            return NexErrorCode.INVALID_STATE;
        }
        mPosition = position();
        mState = STATE_PAUSE;
        mHandler.removeCallbacks(mTick);
        changed(STATE_PLAY, STATE_PAUSE, CMD_PAUSE);
        return NexErrorCode.NONE;
    }

    public synchronized NexErrorCode resume() {
        if (mState != STATE_PAUSE) {
            return NexErrorCode.INVALID_STATE;
        }
        mClockBase = SystemClock.uptimeMillis();
        mState = STATE_PLAY;
        changed(STATE_PAUSE, STATE_PLAY, CMD_RESUME);
        mHandler.postDelayed(mTick, TICK_MS);
        return NexErrorCode.NONE;
    }

    public synchronized NexErrorCode seek(int msec) {
        if (mState != STATE_PLAY && mState != STATE_PAUSE) {
            return NexErrorCode.INVALID_STATE;
        }
        long[] range = range();
        mPosition = Math.max(range[0], Math.min(range[1], msec));
        mClockBase = SystemClock.uptimeMillis();
        mEnded = false;
        final int position = (int) mPosition;
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAsyncCmdComplete(NexPlayer.this, CMD_SEEK, 0, position, 0);
                    mListener.onTime(NexPlayer.this, position);
                }
            }
        });
        return NexErrorCode.NONE;
    }

    public synchronized NexErrorCode stop() {
        if (mState != STATE_PLAY && mState != STATE_PAUSE) {
            return NexErrorCode.INVALID_STATE;
        }
        int prev = mState;
        mPosition = position();
        mState = STATE_STOP;
        mHandler.removeCallbacks(mTick);
        changed(prev, STATE_STOP, CMD_STOP);
        return NexErrorCode.NONE;
    }

    public synchronized NexErrorCode close() {
        if (mState == STATE_NONE || mState == STATE_CLOSED) {
            return NexErrorCode.INVALID_STATE;
        }
        int prev = mState;
        mState = STATE_CLOSED;
        mHandler.removeCallbacks(mTick);
        mContent = null;
        mBreaks.clear();
        changed(prev, STATE_CLOSED, -1);
        return NexErrorCode.NONE;
    }

    public synchronized void release() {
        mHandler.removeCallbacks(mTick);
        mState = STATE_NONE;
    }

    public synchronized int getCurrentPosition() {
        return (mState == STATE_PLAY || mState == STATE_PAUSE || mState == STATE_STOP) ? (int) position() : 0;
    }

    /** {start, end} of the seekable range in stream time, null before a stream is open. */
    public synchronized long[] getSeekableRangeInfo() {
        if (mState < STATE_STOP) {
            return null;
        }
        return range();
    }

    /**
     * Only index 1 (duration, 0 when live) and index 1001 (a fixed 250) are answered, and every
     * other index gives 0, unlike the SDK, which reports figures of the open content.
     */
    public synchronized int getContentInfoInt(int info) {
        if (mContent == null) {
            return 0;
        }
        switch (info) {
            case 1:
                return mLive ? 0 : (int) mDurationMs;
            case 1001:
                return 250;
            default:
                return 0;
        }
    }

    public synchronized NexContentInformation getContentInfo() {
        return mContent;
    }

    /**
     * The tag is made up as the wall clock at open, rounded down to the second, minus the two-hour
     * window, rather than read from the playlist. For example, opened at 12:00:00 UTC, it reads
     * 10:00:00Z.
     */
    public synchronized void getProgramTime(PROGRAM_TIME programTime) {
        if (mContent == null || !mLive) {
            programTime.mTag = "";
            programTime.mOffset = 0;
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        programTime.mTag = format.format(new Date(mOpenedWall - LIVE_WINDOW_MS));
        programTime.mOffset = position();
    }

    /**
     * videoTrackId is ignored and no stream really switches: only the current ids in the content
     * record change before the completion is posted.
     */
    public synchronized NexErrorCode setMediaStream(int audioStreamId, int textStreamId, int videoStreamId, int videoTrackId) {
        if (mContent == null) {
            return NexErrorCode.INVALID_STATE;
        }
        if (audioStreamId != -1) mContent.mCurrAudioStreamID = audioStreamId;
        if (textStreamId != -1) mContent.mCurrTextStreamID = textStreamId;
        if (videoStreamId != -1) mContent.mCurrVideoStreamID = videoStreamId;
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onAsyncCmdComplete(NexPlayer.this, CMD_SET_MEDIA_STREAM, 0, 0, 0);
            }
        });
        return NexErrorCode.NONE;
    }

    /** The URL given to the last open(). */
    public String getUrl() {
        return mUrl;
    }

    // ---- what the stream carries, fed by a test ----

    public void deliverCaption(final NexClosedCaption caption) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onTextRenderRender(NexPlayer.this, caption.getTextType(), caption);
            }
        });
    }

    public void deliverEvents(final NexEmsgData[] events) {
        post(new Runnable() {
            @Override
            public void run() {
                for (NexEventReceiver receiver : mReceivers) receiver.onDashScte35Event(NexPlayer.this, events);
            }
        });
    }

    public void fail(final NexErrorCode error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onError(NexPlayer.this, error);
            }
        });
    }

    // ---- internals ----

    private void post(Runnable r) {
        mHandler.post(r);
    }

    private void changed(final int prev, final int now, final int command) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) return;
                mListener.onStateChanged(NexPlayer.this, prev, now);
                if (command >= 0) mListener.onAsyncCmdComplete(NexPlayer.this, command, 0, 0, 0);
            }
        });
    }

    private long position() {
        long pos = mPosition;
        if (mState == STATE_PLAY) {
            pos += Math.max(0, SystemClock.uptimeMillis() - mClockBase);
        }
        long[] range = range();
        return Math.max(range[0], Math.min(range[1], pos));
    }

    private long[] range() {
        if (!mLive) {
            return new long[] {0, mDurationMs};
        }
        long elapsed = SystemClock.uptimeMillis() - mOpenedAt;
        return new long[] {elapsed, LIVE_WINDOW_MS + elapsed};
    }

    private int currentVideoTrack() {
        NexStreamInformation video = stream(mContent.mCurrVideoStreamID);
        return video != null ? video.mCurrTrackID : 0;
    }

    /**
     * mCurrTrackID is set to 0 in parse and never changed, so this is always the first variant's
     * bandwidth, with none of the adaptive switching of the SDK engine.
     */
    int currentBandwidth() {
        NexStreamInformation video = mContent != null ? stream(mContent.mCurrVideoStreamID) : null;
        if (video == null) return 0;
        for (NexTrackInformation track : video.mArrTrackInformation) {
            if (track.mTrackID == video.mCurrTrackID) return track.mBandWidth;
        }
        return 0;
    }

    int segmentMs() {
        return mSegmentMs;
    }

    private NexStreamInformation stream(int id) {
        for (NexStreamInformation s : mContent.mArrStreamInformation) {
            if (s.mID == id) return s;
        }
        return null;
    }

    private void tick() {
        final int pos;
        final boolean ended;
        final long played;
        synchronized (this) {
            if (mState != STATE_PLAY) return;
            pos = (int) position();
            ended = !mLive && pos >= mDurationMs && !mEnded;
            if (ended) mEnded = true;
            // Played time grows by a fixed 1000 ms per tick, whatever time really passed between
            // ticks.
            mPlayedMs += TICK_MS;
            played = mPlayedMs;
        }
        if (mListener != null) mListener.onTime(this, pos);
        for (NexEventReceiver receiver : mReceivers) receiver.onTime(this, pos);
        for (NexStatisticsMonitor monitor : mMonitors) monitor.onTick(played);
        if (ended) {
            if (mListener != null) mListener.onEndOfContent(this);
            return;
        }
        mHandler.postDelayed(mTick, TICK_MS);
    }

    private NexErrorCode load(String url) throws Exception {
        URI uri = url == null ? null : new URI(url);
        String scheme = uri == null ? null : uri.getScheme();
        InputStream in;
        HttpURLConnection connection = null;
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            connection = (HttpURLConnection) uri.toURL().openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            Object agent = mProperties.get(NexProperty.USERAGENT_STRING);
            if (agent != null) connection.setRequestProperty("User-Agent", agent.toString());
            try {
                if (connection.getResponseCode() >= 400) {
                    return NexErrorCode.ERROR_HTTP_STATUS;
                }
            } catch (java.net.SocketTimeoutException e) {
                return NexErrorCode.SOURCE_OPEN_TIMEOUT;
            }
            in = connection.getInputStream();
        } else if ("file".equalsIgnoreCase(scheme) && new File(uri).isFile()) {
            in = new FileInputStream(new File(uri));
        } else {
            return NexErrorCode.INVALID_PARAMETER;
        }
        try {
            return parse(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        } finally {
            in.close();
            if (connection != null) connection.disconnect();
        }
    }

    private NexErrorCode parse(BufferedReader reader) throws Exception {
        String line = reader.readLine();
        if (line == null || !line.trim().startsWith("#EXTM3U")) {
            return NexErrorCode.UNSUPPORTED_FORMAT;
        }
        List<Integer> bandwidths = new ArrayList<Integer>();
        List<NexStreamInformation> streams = new ArrayList<NexStreamInformation>();
        boolean endList = false;
        long duration = 0;
        mBreaks.clear();
        // With no RESOLUTION attribute the size stays a made-up 1280x720.
        mVideoWidth = 1280;
        mVideoHeight = 720;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                Map<String, String> attrs = attributes(line);
                if (attrs.containsKey("BANDWIDTH")) bandwidths.add(Integer.parseInt(attrs.get("BANDWIDTH")));
                String resolution = attrs.get("RESOLUTION");
                if (resolution != null && resolution.contains("x")) {
                    mVideoWidth = Integer.parseInt(resolution.substring(0, resolution.indexOf('x')));
                    mVideoHeight = Integer.parseInt(resolution.substring(resolution.indexOf('x') + 1));
                }
            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                Map<String, String> attrs = attributes(line);
                String type = attrs.get("TYPE");
                String language = attrs.containsKey("LANGUAGE") ? attrs.get("LANGUAGE") : "und";
                String name = attrs.containsKey("NAME") ? attrs.get("NAME") : language;
                if ("AUDIO".equals(type)) {
                    streams.add(stream(0, 0, name, language));
                } else if ("SUBTITLES".equals(type)) {
                    streams.add(stream(2, CODEC_WEBVTT, name, language));
                } else if ("CLOSED-CAPTIONS".equals(type)) {
                    streams.add(stream(2, CODEC_CC, name, language));
                }
            } else if (line.startsWith("#EXTINF:")) {
                String value = line.substring(8);
                if (value.contains(",")) value = value.substring(0, value.indexOf(','));
                duration += (long) (Double.parseDouble(value) * 1000);
            } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                mSegmentMs = Integer.parseInt(line.substring(22)) * 1000;
            } else if (line.startsWith("#EXT-X-CUE-OUT:")) {
                String value = line.substring(15);
                if (value.startsWith("DURATION=")) value = value.substring(9);
                mBreaks.add(new long[] {duration, (long) (Double.parseDouble(value) * 1000)});
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                endList = true;
            }
        }
        // A playlist with no BANDWIDTH attribute still gets two made-up variants, of 1.5 and 3
        // Mbit/s.
        if (bandwidths.isEmpty()) {
            bandwidths.add(1500000);
            bandwidths.add(3000000);
        }
        boolean hasAudio = false, hasText = false;
        for (NexStreamInformation s : streams) {
            hasAudio |= s.mType == 0;
            hasText |= s.mType == 2;
        }
        if (!hasAudio) streams.add(stream(0, 0, "eng", "eng"));
        if (!hasText) streams.add(stream(2, CODEC_WEBVTT, "eng", "eng"));

        NexStreamInformation video = stream(1, 0, "video", "");
        video.mArrTrackInformation = new NexTrackInformation[bandwidths.size()];
        for (int i = 0; i < bandwidths.size(); i++) {
            NexTrackInformation track = new NexTrackInformation();
            track.mTrackID = i;
            track.mBandWidth = bandwidths.get(i);
            video.mArrTrackInformation[i] = track;
        }
        video.mTrackCount = bandwidths.size();
        video.mCurrTrackID = 0;
        streams.add(0, video);

        NexContentInformation content = new NexContentInformation();
        content.mArrStreamInformation = streams.toArray(new NexStreamInformation[0]);
        content.mStreamNum = streams.size();
        for (int i = 0; i < streams.size(); i++) {
            streams.get(i).mID = i;
        }
        content.mCurrVideoStreamID = 0;
        content.mCurrAudioStreamID = -1;
        content.mCurrTextStreamID = -2;
        for (NexStreamInformation s : streams) {
            if (s.mType == 0 && content.mCurrAudioStreamID == -1) content.mCurrAudioStreamID = s.mID;
        }
        mContent = content;
        mLive = !endList;
        mDurationMs = duration;
        return NexErrorCode.NONE;
    }

    private static NexStreamInformation stream(int type, int codec, String name, String language) {
        NexStreamInformation s = new NexStreamInformation();
        s.mType = type;
        s.mRepresentCodecType = codec;
        s.mName = new NexID3TagText(name);
        s.mLanguage = new NexID3TagText(language);
        if (type != 1) {
            NexTrackInformation track = new NexTrackInformation();
            s.mArrTrackInformation = new NexTrackInformation[] {track};
            s.mTrackCount = 1;
        }
        return s;
    }

    private static Map<String, String> attributes(String line) {
        Map<String, String> attrs = new java.util.HashMap<String, String>();
        Matcher m = ATTR.matcher(line.substring(line.indexOf(':') + 1));
        while (m.find()) {
            String value = m.group(2);
            if (value.startsWith("\"")) value = value.substring(1, value.length() - 1);
            attrs.put(m.group(1), value);
        }
        return attrs;
    }
}
