/*
 * Adapts a NexPlayer engine instance to the PlaybackController interface. Public calls such as
 * startPlayback, pauseResumePlayback, seekPlayback and the stream selection methods become engine
 * commands. Engine IListener callbacks come back into this same object and mostly post their work
 * to mHandler, which updates mPlaybackState, the shared PlaybackDescriptor and the registered
 * PlayerListener. Opening is asynchronous: startPlayback calls open, and the completion of the
 * open command in onAsyncCmdComplete applies the preferred streams and then starts at the
 * requested position. Positions reach onTime from the engine or from a one-second Timer while
 * paused, and getProperSeekableRangeAndPlaybackTime converts them to UI times; optional VQAN
 * reporting tracks startup, stalls, bitrate and statistics relative to the session start.
 */
package com.lanlaza.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.analytics.AnalyticsConstant;
import com.cisco.veop.client.analytics.AnalyticsWrapper;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.playback.EventTracker;
import com.cisco.veop.sf_sdk.playback.MediaStream;
import com.cisco.veop.sf_sdk.playback.PlaybackController;
import com.cisco.veop.sf_sdk.playback.PlaybackDescriptor;
import com.cisco.veop.sf_sdk.playback.Player;
import com.cisco.veop.sf_sdk.player.smpte.SmpteSubtitle;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.ClosedCaptionSettings;
import com.cisco.veop.sf_sdk.util.LocaleManager;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.vqan.VqanReporter;
import com.cisco.veop.sf_sdk.util.vqan.VqanReporter.VqanBitrateEvent;
import com.cisco.veop.sf_sdk.util.vqan.VqanReporter.VqanEvent;
import com.cisco.veop.sf_sdk.util.vqan.VqanReporter.VqanStall;
import com.lanlaza.nexplayerengine.NexALFactory;
import com.lanlaza.nexplayerengine.NexClosedCaption;
import com.lanlaza.nexplayerengine.NexContentInformation;
import com.lanlaza.nexplayerengine.NexDateRangeData;
import com.lanlaza.nexplayerengine.NexID3TagInformation;
import com.lanlaza.nexplayerengine.NexPictureTimingInfo;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.nexplayerengine.NexSessionData;
import com.lanlaza.nexplayerengine.NexStatisticsMonitor;
import com.lanlaza.nexplayerengine.NexStreamInformation;
import com.lanlaza.nexplayerengine.NexTrackInformation;
import com.lanlaza.nexplayerengine.NexVideoRenderer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

// PlaybackController implementation that plays content through an underlying
// NexPlayerSDK instance.

public class NexPlayerMediaPlayer implements PlaybackController, NexPlayer.IListener {

    /**
     * Compile-time debug switches, all off here.
     */
    protected static final boolean DEBUG = false;
    protected static final boolean DEBUG_PRINT_CONTENT_INFO = false;
    protected static final boolean DEBUG_PRINT_STREAM_INFO = false;
    protected static final boolean DEBUG_DUMP_VIDEO_CHUNKS = false;

    private static final String LOG_TAG = "NexPlayerMediaPlayer";

    /**
     * Gate for the polling timer task: FALSE lets it report positions, TRUE suspends reports
     * during buffering, and TRUE_LINGER tells the task to skip two ticks before reporting resumes.
     */
    protected enum PauseOnTimePollingTimer {FALSE, TRUE, TRUE_LINGER};

    /**
     * Engine player state codes mapped to names for log lines only; a code missing from the table
     * is looked up as null and printed as "null".
     */
    protected static final Hashtable<Integer, String> mPlayerStateMappingTable = new Hashtable<Integer, String>(5);
    static {
        mPlayerStateMappingTable.put(0, "STATE_NONE");
        mPlayerStateMappingTable.put(1, "STATE_CLOSED");
        mPlayerStateMappingTable.put(4, "STATE_PAUSED");
        mPlayerStateMappingTable.put(3, "STATE_PLAY");
        mPlayerStateMappingTable.put(2, "STATE_STOP");
    }

    /**
     * Engine async command codes mapped to names for logging; onAsyncCmdComplete prints the bare
     * number when a code has no entry.
     */
    protected static final Hashtable<Integer, String> mCommandsMappingTable = new Hashtable<Integer, String>(12);
    static {
        mCommandsMappingTable.put(0, "CMD_NONE");
        mCommandsMappingTable.put(2, "CMD_OPEN_STREAMING");
        mCommandsMappingTable.put(9, "CMD_PAUSE");
        mCommandsMappingTable.put(10, "CMD_RESUME");
        mCommandsMappingTable.put(11, "CMD_SEEK");
        mCommandsMappingTable.put(49, "CMD_SET_MEDIA_STREAM");
        mCommandsMappingTable.put(6, "CMD_START_STREAMING");
        mCommandsMappingTable.put(8, "CMD_STOP");
    }

    protected static final Hashtable<Integer, String> mCodecsMappingTable = new Hashtable<Integer, String>();
    static {
        mCodecsMappingTable.put(32, "MPEG4V");
        mCodecsMappingTable.put(193, "H264");
        mCodecsMappingTable.put(1599556950, "WMV");
        mCodecsMappingTable.put(219, "RV");
    }

    protected static final Hashtable<Integer, String> mAudioCodecsMappingTable = new Hashtable<Integer, String>();
    static {
        mAudioCodecsMappingTable.put(64, "AAC");
        mAudioCodecsMappingTable.put(65, "AAC_GENERIC");
        mAudioCodecsMappingTable.put(65, "AAC_PLUS");
        mAudioCodecsMappingTable.put(103, "MPEG2AAC");
        mAudioCodecsMappingTable.put(8192, "AC3");
    }

    protected final Context mContext;
    /**
     * Engine created in the constructor and used by nearly every method; it is released together
     * with mNexALFactory in releaseMediaPlayerResources.
     */
    protected final NexPlayer mNexPlayer;
    protected final NexALFactory mNexALFactory;
    /**
     * Display supplied by the caller. It receives the engine and the renderer listener in the
     * constructor and is told about each lifecycle change, buffering step, caption and subtitle.
     */
    protected final NexPlayerVideoDisplay mNexPlayerVideoDisplay;

    /**
     * Whether subtitles are visible. It also gates the text stream that updateSelectedMediaStreams
     * asks the engine for: while false the text stream id is forced to -2.
     */
    protected boolean mShowSubtitles = false;
    /**
     * Text stream kind taken from the last updateSelectedMediaStreams call that contained a text
     * descriptor, null until then. TEXT_CC here makes startPlayback turn WebVTT off.
     */
    protected MediaStream.StreamType mSelectedTextStreamType = null;
    /**
     * Closed caption channel from ClosedCaptionSettings; it matters only while the selected text
     * type is TEXT_CC and is zeroed for other text selections.
     */
    protected int mSelectedClosedCaptionsChannel = 0;
    /**
     * Language code of the chosen SMPTE track, compared with LocaleManager display codes in
     * onTimedMetaRenderRender; empty when the selection is not SMPTE.
     */
    protected String mSelectedSMPTELanguageCode = "";
    /**
     * Read only in startPlayback, so a change made through enableWebVTT takes effect at the next
     * open.
     */
    protected boolean mIsWebVTTEnabled = true; // To enable webvtt this will be set to true else false  
    /**
     * Display codes of the SMPTE languages seen in timed metadata. startPlayback replaces it with
     * a new empty set, and onTimedMetaRenderRender adds to it on the main thread.
     */
    protected HashSet<String> mSMPTETracks;
    /**
     * Set by seekPlayback while PLAYING so the paused state the engine reports during the seek is
     * not passed on as a user pause; any later state change clears it.
     */
    protected boolean mIsPauseFromSeek = false;
    /**
     * Set by enableVqan and checked before each VQAN report.
     */
    protected boolean mVqanEnable = false;
    /**
     * Bandwidth of the current video track as last sent to VQAN. The value 0, set at session
     * start, makes the first known track bandwidth get reported.
     */
    protected int mVqanLastTrackBitrate = 0;
    /**
     * Clock time at which the current VQAN session began; each VQAN timestamp, stall start and
     * startup time is measured from it.
     */
    protected long mVqanStartPlaybackTime = 0;
    /**
     * Last segment duration from the HTTP statistics, multiplied by the buffered segment count to
     * estimate the buffer level.
     */
    protected long mVqanSegmentDuration = 0;
    /**
     * Cumulative byte count from the previous general statistics update, so each event carries
     * only the new bytes. Example: counts of 5000 and then 8000 produce events of 5000 and 3000.
     */
    protected long mVqanLastBytesReceived = 0;
    /**
     * Clock time of the previous bandwidth sample. 0 means there is none yet, so the first sample
     * only records the time.
     */
    protected long mVqanLastDownloadByteSecTime = 0;
    /**
     * Clock time of the previous buffer-level sample. 0 means there is none yet.
     */
    protected long mVqanLastBufferLevelTimeTime = 0;
    /**
     * User agent fetched lazily by getUserAgent and cached here for the lifetime of this object.
     */
    protected String mUserAgent = "";
    /**
     * Stall measured from onBufferingBegin to onBufferingEnd; null while none is open.
     */
    protected VqanStall mVqanStall = null;
    protected NexVideoRenderer.IListener mNexVideoRendererListener = null;
    /**
     * Statistics monitor created on the first enableVqan(true) and kept after that; disabling only
     * detaches the listener.
     */
    protected NexStatisticsMonitor mVqanNexStatisticsMonitor = null;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds this object; engine callbacks post listener calls and state changes here.
     */
    protected final Handler mHandler = new Handler();

    public NexPlayer getNexPlayer() {
        return mNexPlayer;
    }
    
    /**
     * Turns statistics monitor updates into VQAN events. Type 1 reports the content duration for
     * non-live content, type 2 follows the downloads of segments that carry video, and type 0
     * reports position, byte, buffer and bandwidth deltas. Each event is stamped relative to
     * mVqanStartPlaybackTime and is sent only when at least one field was filled.
     */
    protected final NexStatisticsMonitor.IStatisticsListener mVqanStatisticsListener = new NexStatisticsMonitor.IStatisticsListener() {
        @Override
        public void onUpdated(int type, HashMap<NexStatisticsMonitor.IStatistics, Object> data) {
            long nowMilli = ClockService.getInstance().getCurrentTime();

            switch(type) {
            // Live content has no fixed duration, so this event is sent only for non-live content,
            // and only when the metric is an Integer.
            case 1: { // initial statistics
                Object object;
                boolean send = false;
                VqanEvent event = new VqanEvent();
                event.timestamp = nowMilli - mVqanStartPlaybackTime;
                if (!getIsLive() && (object = data.get(NexStatisticsMonitor.InitialStatisticsMetric.CONTENT_DURATION)) instanceof Integer) {
                    event.contentDuration = (Integer)object;
                    send = true;
                }
                if (send) {
                    VqanReporter.getInstance().report(event);
                }
                break;
            }
            case 2: { // HTTP statistics
                Object object;
                // DOWN_START carries a map describing the file whose download began; instanceof
                // also rejects a missing entry.
                if ((object = data.get(NexStatisticsMonitor.HttpStatisticsMetric.DOWN_START)) instanceof Map) {
                    Map segmentInfo = (Map)object;
                    // Only media segments count; every other file type falls through without an
                    // event.
                    if (((NexStatisticsMonitor.FileType) segmentInfo.get(NexStatisticsMonitor.HttpStatisticsParamKey.FILE_TYPE)) == NexStatisticsMonitor.FileType.SEGMENT) {
                        int mediaComposition = (Integer) segmentInfo.get(NexStatisticsMonitor.HttpStatisticsParamKey.MEDIA_COMPOSITION);
                        // Segments whose media composition has neither base nor enhanced video are
                        // skipped, so segment numbers and durations follow the video.
                        if (!NexStatisticsMonitor.MediaType.isMediaExist(NexStatisticsMonitor.MediaType.ENHANCEDVIDEO, mediaComposition) &&
                            !NexStatisticsMonitor.MediaType.isMediaExist(NexStatisticsMonitor.MediaType.BASEVIDEO, mediaComposition)) {
                            break;
                        }
                        boolean send = false;
                        VqanEvent event = new VqanEvent();
                        event.timestamp = nowMilli - mVqanStartPlaybackTime;
                        // The duration is stored rather than sent; general statistics use it later
                        // to estimate the buffer level.
                        if ((object = segmentInfo.get(NexStatisticsMonitor.HttpStatisticsParamKey.SEG_DURATION)) != null) {
                            mVqanSegmentDuration = (Integer)object;
                        }
                        // The event goes out only when the segment number is present.
                        if ((object = segmentInfo.get(NexStatisticsMonitor.HttpStatisticsParamKey.SEG_NO)) != null) {
                            event.segmentNumber = (Integer)object;
                            send = true;
                        }
                        if (send) {
                            VqanReporter.getInstance().report(event);
                        }
                    }
                }
                break;
            }
            case 0: { // general statistics
                Object object;
                boolean send = false;
                VqanEvent event = new VqanEvent();
                event.timestamp = nowMilli - mVqanStartPlaybackTime;
                // Playback position is sent only for non-live content; for live content the event
                // needs another metric before it is sent.
                if (!getIsLive()) {
                    event.playbackPosition = mNexPlayer.getCurrentPosition();
                    send = true;
                }
                object = data.get(NexStatisticsMonitor.GeneralStatisticsMetric.BYTES_RECEIVED);
                if (object instanceof Long) {
                    long bytes = (Long)object;
                    event.bytesReceived = bytes - mVqanLastBytesReceived;
                    mVqanLastBytesReceived = bytes;
                    send = true;
                }
                object = data.get(NexStatisticsMonitor.GeneralStatisticsMetric.NUM_SEG_IN_BUFFER);
                if (object instanceof Integer) {
                    // The first sample only records its time, because there is no earlier
                    // interval. Later samples report buffered segments times segment duration: 3
                    // segments of 2000 give 6000, with the interval set to the milliseconds since
                    // the previous sample.
                    if (mVqanLastBufferLevelTimeTime != 0) {
                        event.bufferLevel = mVqanSegmentDuration * (Integer)object;
                        event.bufferLevelInterval = nowMilli - mVqanLastBufferLevelTimeTime;
                    }
                    mVqanLastBufferLevelTimeTime = nowMilli;
                    send = true;
                }
                object = data.get(NexStatisticsMonitor.GeneralStatisticsMetric.CUR_NETWORK_BW_BPS);
                if (object instanceof Integer) {
                    if (mVqanLastDownloadByteSecTime != 0) {
                        // Bits per second become bytes per second by integer division: 8000000
                        // gives 1000000.
                        event.downloadBytesPerSec = (Integer)object / 8;
                        event.downloadInterval = nowMilli - mVqanLastDownloadByteSecTime;
                    }
                    mVqanLastDownloadByteSecTime = nowMilli;
                    send = true;
                }
                if (send) {
                    VqanReporter.getInstance().report(event);
                }
                break;
            }
            }
        }
    };

    /**
     * Kept across playbacks; applied as the volume at each start and whenever the engine enters
     * the playing state.
     */
    protected boolean mIsMuted = false;
    protected boolean mIsHidden = false;
    /**
     * Requested pause state. When the engine reaches playing with this set, onStateChanged mutes
     * the output and pauses again.
     */
    protected boolean mIsPaused = false;
    /**
     * True from seekPlayback until the seek command completes; copied into each VQAN bitrate
     * event.
     */
    protected boolean mIsSeeking = false;
    /**
     * Start position passed to the engine's start once the open command succeeds.
     */
    protected long mStartPlaybackTime = 0;

    protected String mPlaybackUri = null;
    /**
     * State reported to callers. Public calls set it directly, and engine state changes correct it
     * later on the handler thread.
     */
    protected EventTracker.EventState mPlaybackState = EventTracker.EventState.STOPPED;
    /**
     * Layout mode used by setPlayerOutputPosition; FIT takes the default branch there.
     */
    protected EventTracker.OutputMode mMediaPlaybackOutputType = EventTracker.OutputMode.FIT;
    protected PlaybackController.PlayerListener mMediaPlayerListener = null;

    /**
     * Written from the buffering callbacks on the handler thread and read on the Timer thread by
     * the polling task.
     */
    protected PauseOnTimePollingTimer mPauseOnTimePollingTimer = PauseOnTimePollingTimer.FALSE;
    /**
     * Non-null only while polling runs, from startOnTimePolling to stopOnTimePolling.
     */
    protected Timer mOnTimePollingTimer = null;

    /**
     * Scratch output of getProperSeekableRangeAndPlaybackTime, holding start, end and position;
     * updatePlaybackBuffer uses this array.
     */
    protected final long[] mTmpProperSeekableRange1 = new long[] {0, 0, 0};
    /**
     * Separate scratch array for seekPlayback, so a position update running at the same time does
     * not overwrite its range.
     */
    protected final long[] mTmpProperSeekableRange2 = new long[] {0, 0, 0};
    protected final long[] mTmpProperSeekableRange3 = new long[] {0, 0, 0};
    /**
     * Reused holder that the engine's getProgramTime fills in.
     */
    protected final NexPlayer.PROGRAM_TIME mProgramTime = new NexPlayer.PROGRAM_TIME();
    /**
     * Single descriptor shared with listeners; its fields are written only in runnables posted to
     * mHandler.
     */
    protected final PlaybackDescriptor mPlaybackDescriptor = new PlaybackDescriptor();
    /**
     * Last preferences from setPreferredMediaStreams, applied again after open and start complete.
     */
    protected final List<MediaStream> mPreferredMediaStreams = new ArrayList<MediaStream>();
    /**
     * Program time tags are parsed first in this format without milliseconds, then in the next one
     * with milliseconds.
     */
    protected static final DateFormat mProgramTimeFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    protected static final DateFormat mProgramTimeFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    static {
        // The 'Z' in the patterns is matched as literal text, so both formats need the time zone
        // set explicitly for tags to be read as UTC.
        mProgramTimeFormat1.setTimeZone(TimeZone.getTimeZone("UTC"));
        mProgramTimeFormat2.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Creates and configures the engine, then hands it to the display. The factory is attached to
     * the player before the player's init, and the tuning properties below are set once here;
     * startPlayback later changes only the user agent and WebVTT properties.
     */
    @TargetApi(17)
    public NexPlayerMediaPlayer(Context context, NexPlayerVideoDisplay display) {

        mContext = context;
        mNexPlayer = new NexPlayer();
        mNexALFactory = new NexALFactory();

        mNexPlayerVideoDisplay = display;
        
        Logger.info(LOG_TAG, "NexPlayer version: " + mNexPlayer.getVersion(0) + "." + mNexPlayer.getVersion(1) + "." +
              mNexPlayer.getVersion(2) + "." + mNexPlayer.getVersion(3));

        // A failed factory init is only logged, and construction goes on; the same holds for the
        // player init below.
        if (!mNexALFactory.init(context, Build.MODEL, "Auto", -1, 1))
            Logger.info(LOG_TAG, "NexPlayerSDK Initiaize Fail (NexALFactory).");

        mNexPlayer.setListener(this);
        mNexPlayer.setNexALFactory(mNexALFactory);

        if (mNexPlayer.init(context, -1) != NexPlayer.NexErrorCode.NONE)
            Logger.info(LOG_TAG, "NexPlayerSDK Initiaize Fail (NexPlayer).");

        mNexPlayer.setDebugLogs(5, 5, 11);

        // Fixed engine tuning applied once per instance; none of these values is changed again by
        // the shown methods.
        mNexPlayer.setProperty(NexPlayer.NexProperty.MAX_BW, 0);
        mNexPlayer.setProperty(NexPlayer.NexProperty.MIN_BW, 0);
        mNexPlayer.setProperty(NexPlayer.NexProperty.INITIAL_BUFFERING_DURATION, 3500);
        mNexPlayer.setProperty(NexPlayer.NexProperty.RE_BUFFERING_DURATION, 5000);
        mNexPlayer.setProperty(NexPlayer.NexProperty.TIMESTAMP_DIFFERENCE_VDISP_WAIT, -50);
        mNexPlayer.setProperty(NexPlayer.NexProperty.TIMESTAMP_DIFFERENCE_VDISP_SKIP, 50);
        mNexPlayer.setProperty(NexPlayer.NexProperty.AV_SYNC_OFFSET, 0);
        mNexPlayer.setProperty(NexPlayer.NexProperty.DATA_INACTIVITY_TIMEOUT, 20000);
        mNexPlayer.setProperty(NexPlayer.NexProperty.SOCKET_CONNECTION_TIMEOUT, 10000);
        mNexPlayer.setProperty(NexPlayer.NexProperty.PREFER_BANDWIDTH, 100);
        mNexPlayer.setProperty(NexPlayer.NexProperty.PREFER_AV, 1);
        mNexPlayer.setProperty(NexPlayer.NexProperty.ENABLE_TRACKDOWN, 1);
        mNexPlayer.setProperty(NexPlayer.NexProperty.TRACKDOWN_VIDEO_RATIO, 70);

        mNexPlayer.setProperty(NexPlayer.NexProperty.CAPTION_WAITOPEN, 0);
        mNexPlayer.setProperty(NexPlayer.NexProperty.START_NEARESTBW, 0);

        mNexPlayer.setProperty(NexPlayer.NexProperty.CONTINUE_DOWNLOAD_AT_PAUSE, 1);

        mNexPlayer.setProperty(NexPlayer.NexProperty.SEND_ALL_DASH_MPD_EVENTS, 1);

        //=======================================================================
        // Adds a listener for the NexPlayer video renderer notifications that
        // updates the player output position when the surface or video size changes.
        //=======================================================================

        mNexVideoRendererListener = new NexVideoRenderer.IListener() {
            @Override
            public void onFirstVideoRenderCreate() {
                // Nothing to do for now...
            }

            @Override
            public void onDisplayedRectChanged() {
                // Nothing to do for now...
            }

            // Surface size and video size changes both recompute the output rectangle, since
            // either one changes the scaled size or the centring.
            @Override
            public void onSizeChanged() {
                setPlayerOutputPosition();
            }
            
            @Override
            public void onVideoSizeChanged() {
                setPlayerOutputPosition();
            }
        };

        // Giving the display both the engine and the listener is what routes renderer size
        // notifications back into setPlayerOutputPosition.
        mNexPlayerVideoDisplay.setNexPlayer(mNexPlayer, mNexVideoRendererListener);
    }

    /**
     * Enabling asks the engine for statistics and creates the monitor once, with the update
     * interval set at creation, then attaches the listener. Disabling detaches the listener and
     * leaves the monitor and the engine property as they are. The VQAN session itself begins at
     * the next startPlayback.
     */
    public void enableVqan(boolean enable) {
        mVqanEnable = enable;

        if (mVqanEnable) {
            mNexPlayer.setProperties(35, 11); // send some statistics types
            if(mVqanNexStatisticsMonitor == null) {
                mVqanNexStatisticsMonitor = new NexStatisticsMonitor(mNexPlayer);
                mVqanNexStatisticsMonitor.setDuration(0, 2.0);
            }
            mVqanNexStatisticsMonitor.setListener(mVqanStatisticsListener);
        } else {
            if(mVqanNexStatisticsMonitor != null) {
                mVqanNexStatisticsMonitor.setListener(null);
            }
        }
    }

    /**
     * Opens a new VQAN session and zeroes every baseline, so the first samples of the new playback
     * only record reference values, and the first known bitrate is reported.
     */
    protected void startVqanSession() {
        VqanReporter.getInstance().startSession();
        mVqanLastTrackBitrate = 0;
        mVqanStartPlaybackTime = ClockService.getInstance().getCurrentTime();
        mVqanSegmentDuration = 0;
        mVqanLastBytesReceived = 0;
        mVqanLastDownloadByteSecTime = 0;
        mVqanLastBufferLevelTimeTime = 0;
        mVqanStall = null;
    }

    /**
     * Finds the current video stream in the content info and then that stream's current track.
     * When the track bandwidth differs from the last reported one, it logs a bitrate-change
     * analytics event and sends a VQAN bitrate event; onStatusReport calls it.
     */
    protected void updateVqanContentBitrate() {
        NexContentInformation contentInfo = mNexPlayer.getContentInfo();
        NexStreamInformation currentStream = null;
        NexTrackInformation currentTrack = null;

        if ((contentInfo != null) && (contentInfo.mArrStreamInformation != null))
        {
            // Loop bounds take the smaller of the array length and the reported count, so a count
            // larger than the array cannot index past it.
            int streamCount = Math.min(contentInfo.mArrStreamInformation.length, contentInfo.mStreamNum);

            for (int i = 0; i < streamCount; i++)
            {
                /* select current video stream */
                if (contentInfo.mCurrVideoStreamID == contentInfo.mArrStreamInformation[i].mID)
                {
                    currentStream = contentInfo.mArrStreamInformation[i];
                    break;
                }
            }
        }

        if ((currentStream != null) && (currentStream.mArrTrackInformation != null))
        {
            int trackCount = Math.min(currentStream.mArrTrackInformation.length, currentStream.mTrackCount);

            for (int i = 0; i < trackCount; i++)
            {
                /* select current video track */
                if (currentStream.mCurrTrackID == currentStream.mArrTrackInformation[i].mTrackID)
                {
                    currentTrack = currentStream.mArrTrackInformation[i];
                    break;
                }
            }
        }

        // Nothing is reported when no current track is found or its bandwidth is unchanged.
        if ((currentTrack != null) && (currentTrack.mBandWidth != mVqanLastTrackBitrate)) {
            mVqanLastTrackBitrate = currentTrack.mBandWidth;
            AnalyticsWrapper.getInstance().logAnalytics(AnalyticsConstant.EventType.BITRATE_CHANGE);
            long nowMilli = ClockService.getInstance().getCurrentTime();

            VqanEvent event = new VqanEvent();
            event.timestamp = nowMilli - mVqanStartPlaybackTime;
            VqanBitrateEvent bitrate = new VqanBitrateEvent();
            bitrate.bitrate = currentTrack.mBandWidth;
            bitrate.isSeeking = mIsSeeking;
            // No switch time is measured here, so -1 is sent.
            bitrate.switchTime = -1;
            event.bitrateChange = bitrate;
            VqanReporter.getInstance().report(event);
        }
    }
    
    /**
     * Public entry for callers that change the display bounds and need the video placed again.
     */
    public void updatePlayerOutputPosition() {
        setPlayerOutputPosition();
    }

    /**
     * Computes the video rectangle from the source video size, the display bounds and
     * mMediaPlaybackOutputType, centres it within the bounds and passes it to the display.
     */
    private void setPlayerOutputPosition() {
        Point videoSize = new Point();
        mNexPlayerVideoDisplay.getVideoSize(videoSize);
        int videoWidth = videoSize.x;
        int videoHeight = videoSize.y;

        // The size is zero until the video size is known; returning here also avoids the divisions
        // by zero below.
        if ((videoWidth == 0) || (videoHeight == 0)) {
            return;
        }

        Rect videoDisplayRect = new Rect();
        mNexPlayerVideoDisplay.getVideoBounds(videoDisplayRect);
        int videoDisplayWidth = videoDisplayRect.width();
        int videoDisplayHeight = videoDisplayRect.height();
        int left = videoDisplayRect.left;
        int top = videoDisplayRect.top;
        int outputWidth;
        int outputHeight;

        switch (mMediaPlaybackOutputType) {
            case SCALE:
                // SCALE sizes the picture as if the source were a 4:3 frame of its own height
                // filling the display width. Example: 1280x720 video on a 1920 wide display:
                // 720*4/3 rounds to 960, the scale is 2.0, and the output is 2560x1440, centred so
                // it extends past the display edges.
                float scale = (float) videoDisplayWidth / (int) (videoHeight * 4.0 / 3.0 + 0.5);
                outputWidth = (int) (videoWidth * scale);
                outputHeight = (int) (videoHeight * scale);
                
                break;
            case STRETCH:
                // STRETCH uses the same 4:3 width factor, while videoHeight cancels out in the
                // height, leaving the display height. Example: 1280x720 in 1920x1080 gives
                // 1280*1920/960 = 2560 wide and 1080 high.
                outputWidth = (int) (((float) videoWidth * videoDisplayWidth) / (int) (videoHeight * 4.0 / 3.0 + 0.5));
                outputHeight = (int) (((float) videoHeight * videoDisplayHeight) / videoHeight);
                
                break;
            default:
                // FIT uses the smaller axis scale so the whole picture fits. Example: 1280x720
                // into 1920x1200: scales 1.5 and about 1.667, fit 1.5, output 1920x1080, top
                // offset (1200-1080)/2 = 60.
                float hScale = (float) videoDisplayWidth / videoWidth;
                float vScale = (float) videoDisplayHeight / videoHeight;
                float fitScale = Math.min(hScale, vScale);
                outputWidth = (int) (videoWidth * fitScale);
                outputHeight = (int) (videoHeight * fitScale);
                
                break;
        }
        
        // Centring; when the output is larger than the bounds the difference is negative and the
        // output starts before left or top.
        int outputLeft = left + (videoDisplayWidth - outputWidth) / 2;
        int outputTop = top + (videoDisplayHeight - outputHeight) / 2;

        mNexPlayerVideoDisplay.setOutputPosition(outputLeft, outputTop, outputWidth, outputHeight);
    }

    //====================================================================
    // Begin public/protected methods for PlaybackController.
    //====================================================================

    @Override
    public void startPlayback(String uri, long start, boolean playWhenPrepared) {
        // Stops any current playback and waits for it to end, resets the per-playback state,
        // applies the user agent and WebVTT settings, then opens the URI. Opening is asynchronous:
        // playback begins when onAsyncCmdComplete sees the open succeed and calls start with the
        // given position.
        Logger.debug(LOG_TAG, "startPlayback: url: " + uri + ", startPosition: " + start + ", state: " +
                 mPlayerStateMappingTable.get(mNexPlayer.getState()) + ", play: " + playWhenPrepared);

        // stopPlayer returns only after the engine reads closed, none or -1, so the open below is
        // issued to an idle engine.
        stopPlayer();

        mIsPaused = false;
        mIsSeeking = false;

        if (mVqanEnable) startVqanSession();

        mNexPlayer.setProperty(NexPlayer.NexProperty.USERAGENT_STRING, getUserAgent());
        // Enable or disable webvtt based on mIsWebVTTEnabled
        if(mSelectedTextStreamType == MediaStream.StreamType.TEXT_CC || mIsWebVTTEnabled == false)
        {
            // With closed captions selected or WebVTT turned off, WebVTT is disabled for this
            // open.
            Logger.info(LOG_TAG, "disable webvtt");
            mNexPlayer.setProperty(NexPlayer.NexProperty.ENABLE_WEBVTT, 0);
        }
        else
        {
            mNexPlayer.setProperty(NexPlayer.NexProperty.ENABLE_WEBVTT, 1);
        }

        mPlaybackUri = uri;
        mPlaybackState = EventTracker.EventState.PLAYING;
        mStartPlaybackTime = start;
        mPlaybackDescriptor.reset();
        // The SMPTE language set starts empty for each playback, so languages from the previous
        // content are no longer offered.
        mSMPTETracks = new HashSet<String>();
        mNexPlayerVideoDisplay.onPlaybackStart();

        // The mute state carries over from earlier playbacks.
        mNexPlayer.setVolume(mIsMuted ? 0.0f : 1.0f);

        // URIs starting with "http", compared without regard to case, are opened with drm type 1
        // and all others with 0.
        int drmType = 0;

        if (!TextUtils.isEmpty(uri) && uri.toLowerCase(Locale.US).startsWith("http")) {
            drmType = 1;
        }

        mNexPlayer.open(mPlaybackUri, null, null, drmType, 0);

        if (playWhenPrepared) {
            pauseResumePlayback(playWhenPrepared);
        }
    }

    @Override
    public void setMediaPlayerListener(PlaybackController.PlayerListener listener) {
        mMediaPlayerListener = listener;
    }

    @Override
    public void releaseMediaPlayerResources() {
        // Stops first, so the engine is closed before the engine and then the factory are
        // released.
        stopPlayback();

        mNexPlayer.release();
        mNexALFactory.release();
    }

    @Override
    public void startPlayback(String uri, long start, boolean playWhenPrepared, boolean ignored) {
        // ignoring ignored.
        startPlayback(uri, start, playWhenPrepared);
    }

    @Override
    public void stopPlayback(boolean sendDisposedEvent) {
        // ignoring sendDisposedEvent;
        stopPlayback();
    }

    @Override
    public List<Float> getAvailablePlaybackSpeed() {
        // Speed list from the interface's constant; getPlaybackSpeed always reports 1.0 and
        // setPlaybackSpeed does nothing.
        return DEFAULT_PLAYBACK_SPEEDS;
    }

    @Override
    public void stopPlayback() {
        // Marks STOPPED and tells the display before calling stopPlayer, which can block.
        // Listeners hear onPlaybackStopped only later, from onStateChanged, when the engine
        // reports the closed state.
        Logger.debug(LOG_TAG, "stopPlayback: state: " + mPlayerStateMappingTable.get(mNexPlayer.getState()));

        mIsPaused = false;
        mIsSeeking = false;
        mPlaybackState = EventTracker.EventState.STOPPED;
        mNexPlayerVideoDisplay.onPlaybackStop();

        stopPlayer();
    }

    @Override
    public void pauseResumePlayback(boolean pause) {
        // Records the request first, then acts on the engine state. Pausing while playing pauses
        // the engine and starts the polling timer, which keeps feeding onTime; resuming while
        // paused stops the timer before resuming. A pause while already paused only sends
        // onPlaybackPaused again. In other states only the flags change, and onStateChanged
        // applies a pending pause once playing begins.
        Logger.debug(LOG_TAG, "pauseResumePlayback: isPaused: " + pause);

        mIsPaused = pause;
        mPlaybackState = mIsPaused ? EventTracker.EventState.PAUSED : EventTracker.EventState.PLAYING;

        // player states: 3 = playing, 4 = paused
        if (mIsPaused && mNexPlayer.getState() == 3) {
            mNexPlayer.pause();
            startOnTimePolling();
        } else if (!mIsPaused && mNexPlayer.getState() == 4) {
            stopOnTimePolling();
            mNexPlayer.resume();
        } else if (mIsPaused && mNexPlayer.getState() == 4) {
            handlePauseWhenPaused();
        }
    }

    @Override
    public void seekPlayback(long seekTime) {
        // Clamps the requested time to the seekable range in UI time, then converts it back to
        // engine time before seeking. Returns without seeking when the engine gives no seekable
        // range.
        Logger.debug(LOG_TAG, "seekPlayback: seekTime: " + seekTime);

        long[] seekableRangeInfo = mNexPlayer.getSeekableRangeInfo();

        if (seekableRangeInfo == null) {
            return;
        }

        // Cleared on the handler thread when the seek command completes.
        mIsSeeking = true;

        // Only a seek made during playback can produce an engine pause that has to be hidden from
        // listeners.
        if (mPlaybackState == EventTracker.EventState.PLAYING) {
            mIsPauseFromSeek = true;
        }

        // stop playback time sync and hide closed captions
        mNexPlayerVideoDisplay.clearSubtitles();

        // Convert from streaming time ranges to player time ranges.
        getProperSeekableRangeAndPlaybackTime(mNexPlayer, seekableRangeInfo, mNexPlayer.getCurrentPosition(), true, mTmpProperSeekableRange2);
        long minSeekable = mTmpProperSeekableRange2[0];
        long maxSeekable = mTmpProperSeekableRange2[1];
        // Example for non-live content: an engine range of 10000..70000 becomes 0..60000 in UI
        // time; a seekTime of 75000 clamps to 60000, and subtracting (0 - 10000) gives the engine
        // time 70000.
        seekTime = Math.min(maxSeekable, Math.max(minSeekable, seekTime));
        // Convert the clamped player time back to streaming time.
        seekTime -= minSeekable - seekableRangeInfo[0];

        mNexPlayer.seek((int) seekTime);
    }

    @Override
    public void mutePlayback(boolean mute) {
        Logger.debug(LOG_TAG, "mutePlayback: mute: " + mute);

        mIsMuted = mute;
        // Applied immediately; onStateChanged applies it again each time playing starts.
        mNexPlayer.setVolume(mIsMuted ? 0.0f : 1.0f);
    }

    @Override
    public boolean isMuted() {
        return mIsMuted;
    }

    @Override
    public void hideVideo(boolean hide) {
        Logger.debug(LOG_TAG, "hideVideo: hide: " + hide);

        mIsHidden = hide;
        mNexPlayerVideoDisplay.hideVideo(mIsHidden);
    }

    @Override
    public boolean isVideoHidden() {
        return mIsHidden;
    }

    @Override
    public void setShowSubtitles(boolean showSubtitles) {
        Logger.debug(LOG_TAG, "setShowSubtitles: show: " + showSubtitles);

        mShowSubtitles = showSubtitles;
        mNexPlayerVideoDisplay.showSubtitles(mShowSubtitles, mShowSubtitles);
    }

    @Override
    public boolean getShowSubtitles() {
        return mShowSubtitles;
    }

    @Override
    public long getDuration() {
        // The width of the range last posted to the descriptor, which is the seekable range and
        // not necessarily the content length.
        return (mPlaybackDescriptor.getBufferEndTime() - mPlaybackDescriptor.getBufferStartTime());
    }

    @Override
    public long getEndPlaybackOffset() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // Position in UI time from the last onTime update posted to the descriptor.
        return (mPlaybackDescriptor.getCurrentPosition());
    }

    @Override
    public EventTracker.EventState getPlaybackState() {
        return mPlaybackState;
    }

    @Override
    public PlaybackDescriptor getPlaybackDescriptor() {
        return mPlaybackDescriptor;
    }

    @Override
    public float getPlaybackSpeed() {
        return 1.0f;
    }

    @Override
    public EventTracker.OutputMode getPlaybackOuputType() {
        return mMediaPlaybackOutputType;
    }

    @Override
    public void setPlaybackOutputType(EventTracker.OutputMode ouputType) {
        // Stores the mode and lays the video out again unless the engine is stopped or closed; in
        // those states the next renderer size callback applies it.
        Logger.debug(LOG_TAG, "setPlaybackOutputType: outputType: " + (ouputType != null ? ouputType.name() : ""));

        mMediaPlaybackOutputType = ouputType;

        int nexPlayerState = mNexPlayer.getState();

        // player states: 2 = stopped, 1 = closed
        if (nexPlayerState != 2 && nexPlayerState != 1) {
            setPlayerOutputPosition();
        }
    }

    @Override
    public void sendCommandToTvInputService(String command, Bundle parameters) {
        // this functionality is not implemented yet
    }

    @Override
    public List<MediaStream> getAvailableMediaStreams() {
        // Lists every video, audio and text stream in the engine's content info, then adds the
        // SMPTE languages seen in timed metadata and, while closed captions are showing, one
        // closed caption stream for channel 1. The list is empty when no content info or stream
        // array is available.
        List<MediaStream> streams = new ArrayList<MediaStream>();

        NexContentInformation contentInfo = mNexPlayer.getContentInfo();

        if (contentInfo == null)
            return streams;

        NexStreamInformation[] streamInfo = contentInfo.mArrStreamInformation;

        if (streamInfo == null)
            return streams;

        for (NexStreamInformation stream : streamInfo)
        {
            // stream types: 1 = video, 0 = audio, 2 = text
            if ((stream.mType != 1 && stream.mType != 0 && stream.mType != 2))
                continue;

            MediaStream.StreamType streamType = getStreamType(stream);

            // Priority depends on the text type; non-text types get 1.
            int priority = getSubtitlePriority(streamType);
            // Name and language arrive as bytes from the engine and are decoded with the platform
            // default charset.
            String name = (stream.mName != null) ? new String(stream.mName.getTextData()) : null;
            String language = (stream.mLanguage != null) ? new String(stream.mLanguage.getTextData()) : null;
            MediaStream mediaStream = new MediaStream(name, language, streamType, priority);
            streams.add(mediaStream);
        }

        // Add tracks for SMPTE subtitles if needed.
        if (mSMPTETracks != null && !mSMPTETracks.isEmpty())
        {
            for (String language : mSMPTETracks) {
                streams.add(new MediaStream(language, language, MediaStream.StreamType.TEXT_SMPTEE_ID3));
            }
        }

        // Add tracks for closed captions if needed.
        if (showClosedCaption())
        {
            streams.add(ClosedCaptionSettings.getInstance().getClosedCaptionsMediaStream(1));
        }

        return streams;
    }

    @Override
    public List<MediaStream> getSelectedMediaStreams() {
        // Returns the streams the engine has selected, each with the bandwidths of all its tracks
        // and that of its current track, plus the chosen SMPTE language once it has been seen, and
        // the chosen closed caption channel.
        List<MediaStream> streams = new ArrayList<MediaStream>();

        NexContentInformation contentInfo = mNexPlayer.getContentInfo();

        if (contentInfo == null)
            return streams;

        NexStreamInformation[] streamInfo = contentInfo.mArrStreamInformation;

        if (streamInfo == null)
            return streams;

        for (NexStreamInformation stream : streamInfo)
        {
            boolean currentStream = (stream.mType == 1 && stream.mID == contentInfo.mCurrVideoStreamID) ||
                                    (stream.mType == 0 && stream.mID == contentInfo.mCurrAudioStreamID) ||
                                    (stream.mType == 2 && stream.mID == contentInfo.mCurrTextStreamID);

            if (!currentStream)
                continue;

            MediaStream.StreamType streamType = getStreamType(stream);

            int priority = getSubtitlePriority(streamType);
            String name = (stream.mName != null) ? new String(stream.mName.getTextData()) : null;
            String language = (stream.mLanguage != null) ? new String(stream.mLanguage.getTextData()) : null;

            // The bitrate array follows track order; currentBitrate stays 0 when no track id
            // matches the stream's current track.
            int[] availableBitslates = new int[stream.mArrTrackInformation.length];
            int currentBitrate = 0;

            for (int i = 0; i < stream.mArrTrackInformation.length; i++) {
                NexTrackInformation track = stream.mArrTrackInformation[i];
                availableBitslates[i] = track.mBandWidth;

                if (track.mTrackID == stream.mCurrTrackID) {
                    currentBitrate = track.mBandWidth;
                }
            }

            MediaStream mediaStream = new MediaStream(name, language, streamType, availableBitslates, priority, currentBitrate);
            streams.add(mediaStream);
        }

        // An SMPTE selection is listed only after that language has appeared in timed metadata
        // during this playback.
        if (mSelectedSMPTELanguageCode != null && mSelectedTextStreamType == MediaStream.StreamType.TEXT_SMPTEE_ID3 && mSMPTETracks.contains(mSelectedSMPTELanguageCode)) {
            streams.add(new MediaStream(mSelectedSMPTELanguageCode, mSelectedSMPTELanguageCode, MediaStream.StreamType.TEXT_SMPTEE_ID3));
        }

        if (mSelectedTextStreamType == MediaStream.StreamType.TEXT_CC) {
            streams.add(ClosedCaptionSettings.getInstance().getClosedCaptionsMediaStream(mSelectedClosedCaptionsChannel));
        }

        return streams;
    }

    @Override
    public void setPreferredMediaStreams(List<MediaStream> mediaStreamDescriptors) {
        // Stores a copy of the preferences so they can be applied again after open and start, and
        // applies them now; null clears them.
        Logger.debug(LOG_TAG, "setPreferredMediaStreams: mediaStreamDescriptors: " + MediaStream.listToString(mediaStreamDescriptors));

        mPreferredMediaStreams.clear();

        if (mediaStreamDescriptors != null) {
            mPreferredMediaStreams.addAll(mediaStreamDescriptors);
        }

        updateSelectedMediaStreams(mPreferredMediaStreams);
    }

    @Override
    public void selectMediaStream(MediaStream getClosedCaptionsMediaStreamDescriptor) {
        Logger.debug(LOG_TAG, "selectMediaStream: getClosedCaptionsMediaStreamDescriptor: " +
                 (getClosedCaptionsMediaStreamDescriptor != null ? getClosedCaptionsMediaStreamDescriptor.toString() : ""));
        
        // A single descriptor is applied once and not stored, so the next open applies
        // mPreferredMediaStreams again; being a single non-WebVTT descriptor also makes
        // updateSelectedMediaStreams apply its text choice directly.
        updateSelectedMediaStreams(Arrays.asList(getClosedCaptionsMediaStreamDescriptor));
    }

    @Override
    public void enableWebVTT(boolean enable) {
        Logger.info(LOG_TAG, "enableWebVTT is " + enable);
        mIsWebVTTEnabled = enable;
    }
    
    @Override
    public int getVqanLastTrackBitrate() {
        // Last reported bandwidth divided by 1024, truncated.
        return mVqanLastTrackBitrate / 1024;
    }

    @Override
    public String getPlayerId() {
        // The log tag also serves as the player id.
        return LOG_TAG;
    }

    @Override
    public String getPlayerVersion() {
        return (mNexPlayer != null) ? mNexPlayer.getVersion(0) + "." + mNexPlayer.getVersion(1) + "." + mNexPlayer.getVersion(2) + "." + mNexPlayer.getVersion(3) : "";
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void setPlaybackSpeed(float speed) {
    }

    //====================================================================
    // End public/protected methods for PlaybackController.
    //====================================================================

    protected String getUserAgent() {
        // The first call builds a WebView to read the platform's default user agent; later calls
        // return the cached string.
        if (TextUtils.isEmpty(mUserAgent)) {
            mUserAgent = new WebView(mContext).getSettings().getUserAgentString();
        }

        return mUserAgent;
    }

    /**
     * Stops polling and resets the surface, then brings the engine to closed. From playing or
     * paused it stops the engine, then repeatedly waits 100 ms and closes until the state reads
     * closed, none or -1, blocking the calling thread meanwhile. From other states it issues a
     * single close unless the engine is already closed or none. The canvas is cleared last.
     */
    protected void stopPlayer() {
        stopOnTimePolling();
        mNexPlayerVideoDisplay.resetSurface();

        // player states: 3 = playing, 4 = paused, 1 = closed, 0 = none
        if (mNexPlayer.getState() == 3 || mNexPlayer.getState() == 4) {
            mNexPlayer.stop();

            do {

                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    Logger.logException(e);
                }

                mNexPlayer.close();
            } while (mNexPlayer.getState() != 1 && mNexPlayer.getState() != 0 && mNexPlayer.getState() != -1);
        } else {
            int nexPlayerState = mNexPlayer.getState();

            if (nexPlayerState != 1 && nexPlayerState != 0) {
                mNexPlayer.close();
            }
        }

        mNexPlayerVideoDisplay.clearCanvas();
    }

    protected boolean getIsLive() {
        // A non-positive value for content info item 1 counts as live. The same check decides
        // whether VQAN sends duration and position and whether ranges shift to program time.
        return mNexPlayer.getContentInfoInt(1) <= 0;
    }

    protected boolean showClosedCaption() {
        // Captions show only when subtitles are on and the closed caption type is selected.
        return mShowSubtitles && mSelectedTextStreamType == MediaStream.StreamType.TEXT_CC;
    }

    protected boolean showSMPTE() {
        return mShowSubtitles && mSelectedTextStreamType == MediaStream.StreamType.TEXT_SMPTEE_ID3;
    }

    protected boolean checkIfSeekable() {
        // Combined with a non-empty range in updatePlaybackBuffer; here it returns true.
        return true;
    }

    /**
     * Gets the actual seekable range and playback time.
     *
     * @param nexPlayer the NexPlayer reference.
     * @param inputSeekableRange the seekable range input buffer which should contain the range information in milliseconds.
     * @param playbackTime the tentative playback time in milliseconds.
     * @param getProgramTimeIfAvailable true to try to get the PROGRAM_TIME information from the stream for live content.
     * @param outProperSeekableRange output parameter containing the proper range and playback time for the UI to use.
     */
    protected void getProperSeekableRangeAndPlaybackTime(NexPlayer nexPlayer, long[] inputSeekableRange, long playbackTime, boolean getProgramTimeIfAvailable, long[] outProperSeekableRange) {
        //==========================================================================
        // For live content outside PVR mode the range is shifted to wall-clock time
        // using the PROGRAM_TIME information; otherwise a non-empty range is shifted
        // to start at zero.
        //==========================================================================

        if (inputSeekableRange != null) {
            // With no range, start and end both equal the playback time, giving an empty range.
            outProperSeekableRange[0] = inputSeekableRange[0];
            outProperSeekableRange[1] = inputSeekableRange[1];
        } else {
            outProperSeekableRange[0] = playbackTime;
            outProperSeekableRange[1] = playbackTime;
        }

        outProperSeekableRange[2] = playbackTime;

        // Offset added to all three outputs at the end; it stays 0 when no shift applies.
        long lastSeekableRangeOffset = 0;

        // Live outside PVR mode: the offset is the tag date plus its offset minus the given
        // position, so the position maps to the program time. Example: date 1000000, offset 500
        // and playbackTime 20000 give 980500, so the position becomes 1000500.
        if (getIsLive() && !AppContext.getInstance().getPlayerMode().equals(Player.PlayerMode.PVR)) {
            if (getProgramTimeIfAvailable) {
                nexPlayer.getProgramTime(mProgramTime);
                String tag = mProgramTime.getTAG();

                if (!TextUtils.isEmpty(tag)) {
                    Date programDate = null;
                    Exception e = null;

                    try {
                        programDate = mProgramTimeFormat1.parse(tag);
                    } catch (Exception e1) {
                        e = e1;
                    }

                    // The second format handles tags with milliseconds; clearing e on success
                    // means only a failure of both parses leaves an exception.
                    if (programDate == null) {

                        try {
                            programDate = mProgramTimeFormat2.parse(tag);
                            e = null;
                        } catch (Exception e2) {
                            e = e2;
                        }
                    }

                    // Only the second parse's failure is logged. Without a parsed date the offset
                    // stays 0 and engine times pass through unchanged.
                    if (e != null) {
                        Logger.logException(e);
                    } else if (programDate != null) {
                        lastSeekableRangeOffset = programDate.getTime() + mProgramTime.getOffset() - playbackTime;
                    }
                }
            }
        } else if (outProperSeekableRange[0] != outProperSeekableRange[1]) {
            // Non-live content or PVR mode with a non-empty range: the range shifts to start at 0.
            // Example: 10000..70000 with position 30000 becomes 0..60000 and 20000. An empty range
            // is left as it is.
            lastSeekableRangeOffset = -outProperSeekableRange[0];
        }

        outProperSeekableRange[0] = outProperSeekableRange[0] + lastSeekableRangeOffset;
        outProperSeekableRange[1] = outProperSeekableRange[1] + lastSeekableRangeOffset;
        outProperSeekableRange[2] = outProperSeekableRange[2] + lastSeekableRangeOffset;
        
    }

    /**
     * Computes the range and position on the calling thread, which is either the engine callback
     * or the timer, then posts the descriptor update and listener call to mHandler so all
     * descriptor writes happen there. The values are copied into finals first, because the next
     * call can overwrite mTmpProperSeekableRange1 before the runnable runs.
     */
    protected void updatePlaybackBuffer(NexPlayer nexPlayer, int currentTime) {
        final long now = ClockService.getInstance().getCurrentTime();

        getProperSeekableRangeAndPlaybackTime(nexPlayer, nexPlayer.getSeekableRangeInfo(), currentTime, true, mTmpProperSeekableRange1);
        // Seekable only when the range is non-empty.
        final boolean isSeekable = (mTmpProperSeekableRange1[0] != mTmpProperSeekableRange1[1]) && checkIfSeekable();
        final long playbackBufferStartTime = mTmpProperSeekableRange1[0];
        final long playbackBufferEndTime = mTmpProperSeekableRange1[1];
        final long playbackCurrentTime = mTmpProperSeekableRange1[2];
        // Content info item 1001 divided by 10; a non-positive result leaves the descriptor's
        // frame rate unchanged.
        final int renderFrameRate = nexPlayer.getContentInfoInt(1001) / 10;

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                mPlaybackDescriptor.setSeekable(isSeekable);

                if (renderFrameRate > 0) {
                    mPlaybackDescriptor.setFrameRate(renderFrameRate);
                }

                // The start time is set once, from the first position together with its clock
                // time, while the descriptor still holds no positive start time.
                if (mPlaybackDescriptor.getStartTime() <= 0) {
                    mPlaybackDescriptor.setStartTime(playbackCurrentTime, now);
                }

                mPlaybackDescriptor.setCurrentPosition(playbackCurrentTime);
                mPlaybackDescriptor.setBufferRange(playbackBufferStartTime, playbackBufferEndTime);

                if (mMediaPlayerListener != null) {
                    mMediaPlayerListener.onPlaybackDescriptorUpdated(NexPlayerMediaPlayer.this, mPlaybackDescriptor);
                }
            }
        });
    }

    /**
     * Applies a preference list in two phases. First, the first text descriptor sets the text
     * type, caption channel and SMPTE language used by the subtitle checks. Then each preference,
     * in order, takes the first matching engine stream for the video, audio or text id, and
     * earlier preferences win. The resulting ids go to the engine on the main thread after 100 ms,
     * and only if one of them differs from the content info.
     */
    protected void updateSelectedMediaStreams(final List<MediaStream> getClosedCaptionsMediaStreamDescriptors) {
        //=================================================================================
        // First make sure that the showSubtitles() and showClosedCaption()
        // methods use the correct closed caption settings and selected
        // closed captions stream descriptor.
        //=================================================================================

        for (MediaStream mediaStreamDescriptor : getClosedCaptionsMediaStreamDescriptors) {
            // The loop stops at the first text descriptor; video and audio descriptors do not
            // change these fields.
            MediaStream.StreamType streamType = mediaStreamDescriptor.getType();
            if (streamType == MediaStream.StreamType.TEXT_CC) {
                mSelectedTextStreamType = streamType;
                mSelectedClosedCaptionsChannel = ClosedCaptionSettings.getInstance().getChannel(mediaStreamDescriptor);
                mSelectedSMPTELanguageCode = "";
                break;
            } else if (streamType == MediaStream.StreamType.TEXT_SMPTEE_ID3) {
                mSelectedTextStreamType = streamType;
                mSelectedClosedCaptionsChannel = 0;
                mSelectedSMPTELanguageCode = mediaStreamDescriptor.getLanguage();
                break;
            } else if (streamType == MediaStream.StreamType.TEXT_WEBVTT) {
                mSelectedTextStreamType = streamType;
                mSelectedClosedCaptionsChannel = 0;
                mSelectedSMPTELanguageCode = "";
                break;
            }
        }
        
        final NexContentInformation contentInfo = mNexPlayer.getContentInfo();

        // Without content info nothing is sent to the engine, but the text settings above stay
        // changed.
        if (contentInfo == null)
            return;

        final NexStreamInformation[] streamInfo = contentInfo.mArrStreamInformation;

        if (streamInfo == null)
            return;

        // Starts from the engine's current ids, so a type with no matching preference keeps its
        // selection.
        int newCurrentVideoStreamID = contentInfo.mCurrVideoStreamID ;
        int newCurrentAudioStreamID = contentInfo.mCurrAudioStreamID;
        int newCurrentTextStreamID = contentInfo.mCurrTextStreamID;

        // A single non-WebVTT preference applies the text stream selection directly.
        boolean applyTextStream = getClosedCaptionsMediaStreamDescriptors != null && getClosedCaptionsMediaStreamDescriptors.size() == 1 &&
            getClosedCaptionsMediaStreamDescriptors.get(0).getType() != MediaStream.StreamType.TEXT_WEBVTT;

        // applyTextStream starts true for a single non-WebVTT descriptor, as selectMediaStream
        // passes; otherwise only a matching WebVTT or SMPTE stream turns it on. If it stays false,
        // or subtitles are hidden, the text id is set to -2 below.
        if (getClosedCaptionsMediaStreamDescriptors != null) {
            boolean foundVideo = false, foundAudio = false, foundText = false, webVttNoneSelected = false;

            for (MediaStream preferredStream : getClosedCaptionsMediaStreamDescriptors) {
                for (NexStreamInformation stream : streamInfo) {

                    // Only video, audio and text engine streams are considered.
                    if ((stream.mType != 1 && stream.mType != 0 && stream.mType != 2)) {
                        continue;
                    }

                    MediaStream.StreamType streamType = getStreamType(stream);

                    // Text streams whose codec type maps to no StreamType are skipped.
                    if (streamType == null) {
                        continue;
                    }

                    // Lowercased before being matched against the preference.
                    String name = (stream.mName != null) ? new String(stream.mName.getTextData()).toLowerCase() : null;
                    String language = (stream.mLanguage != null) ? new String(stream.mLanguage.getTextData()).toLowerCase() : null;

                    boolean streamMatchesPreferred = MediaStream.matches(preferredStream, name, language, streamType);

                    if (!streamMatchesPreferred) {
                        // A non-matching stream is still used when both it and the preference are
                        // WebVTT and the preference language is "none"; that sets
                        // webVttNoneSelected, which picks the text id -2 instead of the stream's
                        // id.
                        if (streamType != MediaStream.StreamType.TEXT_WEBVTT || preferredStream.getType() != MediaStream.StreamType.TEXT_WEBVTT || !preferredStream.getLanguage().equalsIgnoreCase("none")) {
                            continue;
                        }
                        webVttNoneSelected = true;
                    }

                    // Found flags make the first preference that matches a type win; later matches
                    // for the same type change nothing.
                    switch (streamType) {
                        case VIDEO:
                            if (!foundVideo) {
                                newCurrentVideoStreamID = stream.mID;
                                foundVideo = true;
                            }

                            break;

                        case AUDIO:
                            if (!foundAudio) {
                                newCurrentAudioStreamID = stream.mID;
                                foundAudio = true;
                            }

                            break;

                        case TEXT_WEBVTT:
                            if (webVttNoneSelected) {
                                if (!foundText) {
                                    newCurrentTextStreamID = -2;
                                    foundText = true;
                                }
                            } else if (!foundText && mShowSubtitles) {
                                // A real text stream id is chosen only while subtitles are shown.
                                newCurrentTextStreamID = stream.mID;
                                foundText = true;
                            }
                            // Any matching WebVTT stream enables applying the text id, even when
                            // subtitles are off; noneSelected below then still forces -2.
                            applyTextStream = true;

                            break;

                        case TEXT_SMPTEE_ID3:
                            if (webVttNoneSelected) {
                                if (!foundText) {
                                    newCurrentTextStreamID = -2;
                                    foundText = true;
                                }
                            } else if (!foundText && mShowSubtitles) {
                                newCurrentTextStreamID = stream.mID;
                                foundText = true;
                            }
                            // Same rule for a matching SMPTE stream.
                            applyTextStream = true;

                            break;

                        default:
                            break;
                    }

                    // Stops at the first matching engine stream for this preference.
                    break;
                }
            }
        }

        boolean noneSelected = !applyTextStream || !mShowSubtitles;

        if (noneSelected) {
            newCurrentTextStreamID = -2;
        }

        // Copied into finals for the delayed task.
        final int finalStreamVidID = newCurrentVideoStreamID;
        final int finalStreamAudID = newCurrentAudioStreamID;
        final int finalStreamTxtID = newCurrentTextStreamID;

        // Runs on the main thread after 100 ms and compares with the contentInfo captured above,
        // so setMediaStream is called only when at least one id changed.
        AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                Logger.debug(LOG_TAG, "--Robin selectMedia stream without Timeout ");

                if (finalStreamVidID != contentInfo.mCurrVideoStreamID ||
                    finalStreamAudID != contentInfo.mCurrAudioStreamID ||
                    finalStreamTxtID != contentInfo.mCurrTextStreamID) {
                    mNexPlayer.setMediaStream(finalStreamAudID, finalStreamTxtID, finalStreamVidID, -1);
                }
            }

        }, 100);
    }

    /**
     * Buffering start sets TRUE to suspend timer reports; buffering end sets TRUE_LINGER, which
     * the task turns into two skipped ticks before reporting again.
     */
    protected void pauseResumeOnTimePolling(boolean isPlaybackStalled) {
        mPauseOnTimePollingTimer = isPlaybackStalled ? PauseOnTimePollingTimer.TRUE : PauseOnTimePollingTimer.TRUE_LINGER;
    }

    /**
     * Sends the paused notification again for a pause request that finds the engine already
     * paused; posted so the listener runs on the handler thread.
     */
    protected void handlePauseWhenPaused() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mMediaPlayerListener != null) {
                    mMediaPlayerListener.onPlaybackPaused(NexPlayerMediaPlayer.this);
                }
            }

        });
    }

    /**
     * Replaces any running timer with one that, after a one-second delay and then every second,
     * reads the engine position and calls onTime on the timer thread. Setting the gate to FALSE
     * below discards any suspension left from earlier buffering.
     */
    protected void startOnTimePolling() {
        stopOnTimePolling();

        final TimerTask onTimePollingTimerTask = new TimerTask() {
            // Belongs to each task, so a new timer starts with no pending skipped ticks.
            private int pauseLingerCounter = 0;

            @Override
            public void run() {
                // Example: the tick that sees TRUE_LINGER sets the counter to 2 and then
                // decrements it to 1; the next tick decrements it to 0; the third tick reports
                // again.
                if (mPauseOnTimePollingTimer == PauseOnTimePollingTimer.TRUE_LINGER) {
                    pauseLingerCounter = 2;
                    mPauseOnTimePollingTimer = PauseOnTimePollingTimer.FALSE;
                }

                if (mPauseOnTimePollingTimer == PauseOnTimePollingTimer.FALSE) {
                    if (pauseLingerCounter <= 0) {
                        onTime(mNexPlayer, mNexPlayer.getCurrentPosition());
                    } else if (pauseLingerCounter > 0) {
                        pauseLingerCounter--;
                    }
                }
            }

        };

        mPauseOnTimePollingTimer = PauseOnTimePollingTimer.FALSE;
        mOnTimePollingTimer = new Timer();
        mOnTimePollingTimer.schedule(onTimePollingTimerTask, 1 * 1000, 1 * 1000);
    }

    /**
     * Does nothing when no timer is running; cancel stops future runs and purge drops the
     * cancelled task from the queue.
     */
    protected void stopOnTimePolling() {
        if (mOnTimePollingTimer != null) {
            mOnTimePollingTimer.cancel();
            mOnTimePollingTimer.purge();
            mOnTimePollingTimer = null;
        }
    }

    /**
     * Text priorities: closed captions 3, WebVTT 2, SMPTE 1; null and non-text types also get 1.
     */
    protected int getSubtitlePriority(MediaStream.StreamType streamType) {
        if (streamType == null) {
            return 1;
        }
        switch(streamType) {
            case TEXT_WEBVTT:
                return 2;
            case TEXT_SMPTEE_ID3:
                return 1;
            case TEXT_CC:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Maps an engine stream type to a MediaStream type. With the custom subtitle config every text
     * stream counts as WebVTT; otherwise the codec type chooses SMPTE, WebVTT or closed captions.
     * Text streams with any other codec type, and unknown stream types, return null.
     */
    protected MediaStream.StreamType getStreamType(NexStreamInformation stream) {

        if (AppConfig.enableCustomSubtitleConfig) {
            switch(stream.mType) {
            case 1:
                return MediaStream.StreamType.VIDEO;
            case 0:
                return MediaStream.StreamType.AUDIO;
            case 2:
                return MediaStream.StreamType.TEXT_WEBVTT;
            }
        } else {
            switch(stream.mType) {
            case 1:
                return MediaStream.StreamType.VIDEO;
            case 0:
                return MediaStream.StreamType.AUDIO;
            case 2:

                if (stream.mRepresentCodecType == 1342177282) {
                    return MediaStream.StreamType.TEXT_SMPTEE_ID3;
                } else if (stream.mRepresentCodecType == 1342177281) {
                    return MediaStream.StreamType.TEXT_WEBVTT;
                } else if (stream.mRepresentCodecType == 1342177280) {
                    return MediaStream.StreamType.TEXT_CC;
                }

                break;
            }
        }

        return null;
    }

    //====================================================================
    // Begin NexPlayer unimplemented or unused ("abstract") methods dealing with recording.
    //====================================================================

    @Override
    public void onTimeshift(NexPlayer arg0, int arg1, int arg2) {
    }

    /**
     * Timeshift, recording and signal callbacks are received and ignored.
     */
    @Override
    public void onTimeshiftErr(NexPlayer arg0, int arg1) {
    }

    @Override
    public void onRecording(NexPlayer arg0, int arg1, int arg2) {
    }

    @Override
    public void onRecordingEnd(NexPlayer arg0, int arg1) {
    }

    @Override
    public void onRecordingErr(NexPlayer arg0, int arg1) {
    }

    @Override
    public void onSignalStatusChanged(NexPlayer arg0, int arg1, int arg2) {
    }

    //====================================================================
    // End NexPlayer unimplemented or unused ("abstract") methods dealing with recording.
    //====================================================================

    //====================================================================
    // Begin non-abstract IListener implementation for NexPlayer.
    //====================================================================

    @Override
    public void onPictureTimingInfo(NexPlayer player, NexPictureTimingInfo[] infos) {
    }

    @Override
    public void onDateRangeData(NexPlayer player, NexDateRangeData[] datas) {

    }

    /**
     * Stops, then reports the end, both on the handler thread, so listeners already see the
     * STOPPED state when onPlaybackEnded arrives.
     */
    @Override
    public void onEndOfContent(NexPlayer player) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                stopPlayback();

                if (mMediaPlayerListener != null) {
                    mMediaPlayerListener.onPlaybackEnded(NexPlayerMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void onStartVideoTask(NexPlayer player) {
        printContentInfo();
    }

    @Override
    public void onStartAudioTask(NexPlayer player) {
    }

    protected void printContentInfo() {
    }

    protected void printStreamsInfo() {
    }
    
    @Override
    public void onTextRenderInit(NexPlayer player, int type) {
    }

    @Override
    public void onTextRenderRender(NexPlayer player, int type, final NexClosedCaption closedCaption) {
        // Captions go straight to the display from the callback, without posting to mHandler.
        mNexPlayerVideoDisplay.renderClosedCaption(closedCaption);
    }

    @Override
    public void onTime(NexPlayer player, int currentTime) {
        // Shared entry for engine position reports and for the polling timer.
        updatePlaybackBuffer(player, currentTime);
    }

    @Override
    public void onAudioRenderCreate(NexPlayer player, int sampleRate, int channels) {
    }

    @Override
    public void onAudioRenderDelete(NexPlayer player) {
    }

    @Override
    public void onAudioRenderPrepared(NexPlayer player) {
    }

    @Override
    public void onVideoRenderCapture(NexPlayer player, int type, int length, int is_succeeded, Object capture_buffer) {
    }

    @Override
    public void onVideoRenderCreate(NexPlayer player, int src_width, int src_height, Object object) {
    }

    @Override
    public void onVideoRenderDelete(NexPlayer player) {

    }

    @Override
    public void onVideoRenderPrepared(NexPlayer player) {
    }

    @Override
    public void onVideoRenderRender(NexPlayer player) {
    }
    
    @Override
    public void onError(NexPlayer player, final NexPlayer.NexErrorCode errorCode) {
        // Logs, then on the handler thread reports the error to the listener with its code and
        // description, and stops playback whether or not a listener is set. A null code is logged
        // as unknown and not reported.
        Logger.debug(LOG_TAG, "onError: errorCode: " + (errorCode != null ? "code: " + errorCode.getIntegerCode() + ", description: " + errorCode.getDesc() : "unknown"));

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mMediaPlayerListener != null && errorCode != null) {
                    String errorMessage = errorCode.getIntegerCode() + ":" + errorCode.getDesc();
                    mMediaPlayerListener.onPlaybackError(NexPlayerMediaPlayer.this, new NexPlayerMediaPlayerException(errorCode, errorMessage));
                }

                stopPlayback();
            }

        });
    }
    
    @Override
    public void onStateChanged(final NexPlayer player, final int prevState, final int state) {
        // Reports VQAN startup time when the engine enters playing from any state except paused,
        // so resumes are not counted. It then maps the engine state onto mPlaybackState, the
        // display and listener callbacks on the handler thread.
        Logger.debug(LOG_TAG, "onStateChanged: state: " + state + ": " + mPlayerStateMappingTable.get(state) + ", prevState: " + prevState + ": " + mPlayerStateMappingTable.get(prevState));
        if (mVqanEnable && state == 3 && prevState != 4) {
            long nowMilli = ClockService.getInstance().getCurrentTime();
            VqanEvent event = new VqanEvent();
            event.timestamp = nowMilli - mVqanStartPlaybackTime;
            // Timestamp and startup time are the same elapsed time since the session began.
            event.startupTime = nowMilli - mVqanStartPlaybackTime;
            VqanReporter.getInstance().report(event);
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {

                switch (state) {
                    case 0: // none
                        mPlaybackState = EventTracker.EventState.STOPPED;
                        mIsPauseFromSeek = false;
                        break;
                    // Only the closed state reaches the listener as stopped; the none and stopped
                    // states only update the state and the seek flag.
                    case 1: // closed
                        mPlaybackState = EventTracker.EventState.STOPPED;
                        mIsPauseFromSeek = false;
                        mNexPlayerVideoDisplay.onPlaybackStop();

                        if (mMediaPlayerListener != null) {
                            mMediaPlayerListener.onPlaybackStopped(NexPlayerMediaPlayer.this);
                        }
                        break;
                    case 2: // stopped
                        mPlaybackState = EventTracker.EventState.STOPPED;
                        mIsPauseFromSeek = false;
                        break;
                    case 4: // paused
                        // A pause caused by the seek is passed over once, leaving the state and
                        // the display unchanged.
                        if (mIsPauseFromSeek) {
                            mIsPauseFromSeek = false;
                        }
                        else {
                            mPlaybackState = EventTracker.EventState.PAUSED;
                            mNexPlayerVideoDisplay.onPlaybackPause();

                            if (mMediaPlayerListener != null) {
                                mMediaPlayerListener.onPlaybackPaused(NexPlayerMediaPlayer.this);
                            }
                        }

                        break;
                    case 3: // playing
                        // While a pause is pending the volume is 0, and the pause below is
                        // applied; otherwise the volume follows the mute flag.
                        player.setVolume((mIsMuted || mIsPaused) ? 0.0f : 1.0f);
                        mPlaybackState = EventTracker.EventState.PLAYING;
                        mIsPauseFromSeek = false;

                        // Coming from paused counts as a resume; from any other state it counts as
                        // a fresh start.
                        if (prevState != 4) {
                            mNexPlayerVideoDisplay.onPlaybackPlay();
                        } else {
                            mNexPlayerVideoDisplay.onPlaybackResume();
                        }
                        
                        if (mMediaPlayerListener != null) {
                            if (prevState != 4) {
                                mMediaPlayerListener.onPlaybackStarted(NexPlayerMediaPlayer.this);
                            } else {
                                mMediaPlayerListener.onPlaybackResumed(NexPlayerMediaPlayer.this);
                            }
                        }
                        
                        // A pause requested before the engine started playing is applied now.
                        if (mIsPaused) {
                            pauseResumePlayback(true);
                        }
                        
                        break;
                }
            }
        });
    }

    @Override
    public void onAsyncCmdComplete(final NexPlayer player, int command, final int errorCode, int arg3, int arg4) {
        // Continues command sequences as commands complete, moving the follow-up work onto the
        // handler thread.
        Logger.debug(LOG_TAG, "onAsyncCmdComplete: command: " + (mCommandsMappingTable.containsKey(command) ? mCommandsMappingTable.get(command) : String.valueOf(command)) + ", result: " + errorCode);

        switch (command) {
            case 1:
            case 2:
            case 3:
                // open commands: start playback once the content is opened
                if (errorCode != 0) {
                    NexPlayer.NexErrorCode error = NexPlayer.NexErrorCode.fromIntegerValue(errorCode);
                    onError(player, error != null ? error : NexPlayer.NexErrorCode.UNKNOWN);
                } else {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            printStreamsInfo();
                            updateSelectedMediaStreams(mPreferredMediaStreams);

                            player.start((int) mStartPlaybackTime);
                        }

                    });
                }
                break;
            case 5:
            case 6:
            case 7:
                // start commands: apply the preferred media streams
                if (errorCode == 0) {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            updateSelectedMediaStreams(mPreferredMediaStreams);
                        }
                    });
                }

                break;
            // Clears any leftover frame and subtitles after a stop.
            case 8: // stop
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        mNexPlayerVideoDisplay.clearCanvas();
                        mNexPlayerVideoDisplay.clearSubtitles();
                    }
                });
                break;
            // Ends the seeking state set by seekPlayback, whatever the result code.
            case 11: // seek
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        mIsSeeking = false;
                    }
                });
                break;
        }
    }

    @Override
    public String onModifyHttpRequest(NexPlayer arg0, int arg1, Object arg2) {
        return null;
    }

    @Override
    public void onProgramTime(NexPlayer arg0, String arg1, long arg2) {
    }

    @Override
    public void onRTSPCommandTimeOut(NexPlayer player) {
        // RTSP command, pause supervision and data inactivity timeouts are each reported as
        // SOURCE_OPEN_TIMEOUT and stop playback through onError.
        onError(player, NexPlayer.NexErrorCode.SOURCE_OPEN_TIMEOUT);
    }

    @Override
    public void onPauseSupervisionTimeOut(NexPlayer player) {
        onError(player, NexPlayer.NexErrorCode.SOURCE_OPEN_TIMEOUT);
    }

    @Override
    public void onDataInactivityTimeOut(NexPlayer player) {
        onError(player, NexPlayer.NexErrorCode.SOURCE_OPEN_TIMEOUT);
    }

    @Override
    public void onBufferingBegin(NexPlayer player) {

        // A new stall starts at the elapsed session time; a second begin without an end replaces
        // the open stall.
        if (mVqanEnable) {
            mVqanStall = new VqanStall();
            mVqanStall.startTime = ClockService.getInstance().getCurrentTime() - mVqanStartPlaybackTime;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // Suspends timer reports while buffering.
                pauseResumeOnTimePolling(true);
                mNexPlayerVideoDisplay.onBufferingBegin();
                
                if (mMediaPlayerListener != null) {
                    mMediaPlayerListener.onBufferingStarted(NexPlayerMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void onBuffering(NexPlayer arg0, final int bufferPercent) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // The percentage is passed unchanged to the display and the listener.
                mNexPlayerVideoDisplay.onBuffering(bufferPercent);

                if (mMediaPlayerListener != null) {
                    mMediaPlayerListener.onBufferingProgress(NexPlayerMediaPlayer.this, bufferPercent);
                }
            }
        });
    }

    @Override
    public void onBufferingEnd(NexPlayer player) {

        // The stall's duration is the elapsed time since it began: a start of 12000 and a time of
        // 15500 since the session began give 3500. The stall is then cleared so only one event is
        // sent.
        if (mVqanEnable && mVqanStall != null) {
            long nowMilli = ClockService.getInstance().getCurrentTime();
            VqanEvent event = new VqanEvent();
            event.timestamp = nowMilli - mVqanStartPlaybackTime;
            mVqanStall.duration = nowMilli - mVqanStartPlaybackTime - mVqanStall.startTime;
            event.stall = mVqanStall;
            mVqanStall = null;
            VqanReporter.getInstance().report(event);
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // Sets TRUE_LINGER so polling waits two ticks before reporting again.
                pauseResumeOnTimePolling(false);
                mNexPlayerVideoDisplay.onBufferingEnd();
                
                if (mMediaPlayerListener != null) {
                    mMediaPlayerListener.onBufferingEnded(NexPlayerMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void onStatusReport(NexPlayer player, int type, int value) {
        // Status types 9 and 5 trigger a VQAN bitrate check while reporting is on; status reports
        // of every type are forwarded to the listener on the handler thread.
        if (type == 9) {
            if (mVqanEnable)
            {
                updateVqanContentBitrate();
            }

            printContentInfo();
        } else
            if(type == 5)
        {
            if (mVqanEnable)
            {
                updateVqanContentBitrate();
            }
        }

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mMediaPlayerListener != null) {
                    mMediaPlayerListener.onStatusReported(NexPlayerMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void onDownloaderAsyncCmdComplete(NexPlayer arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onDownloaderError(NexPlayer arg0, int arg1, int arg2) {
    }

    @Override
    public void onDownloaderEventBegin(NexPlayer arg0, int arg1, int arg2) {
    }

    @Override
    public void onDownloaderEventComplete(NexPlayer arg0, int arg1) {
    }

    @Override
    public void onDownloaderEventProgress(NexPlayer arg0, int arg1, int arg2, long arg3, long arg4) {
    }

    @Override
    public void onDownloaderEventState(NexPlayer arg0, int arg1, int arg2) {
    }

    @Override
    public void onHTTPRequest(NexPlayer arg0, String arg1) {
    }

    @Override
    public void onHTTPResponse(NexPlayer arg0, String arg1) {
    }

    @Override
    public void onSessionData(NexPlayer arg0, NexSessionData[] arg1) {
    }

    @Override
    public void onTimedMetaRenderRender(NexPlayer player, NexID3TagInformation timedMetadata) {
        // Uptime in milliseconds at arrival, logged and passed to the parser.
        long elapse = SystemClock.uptimeMillis();
        byte[] data = timedMetadata.getText().getTextData();

        // Skip to the first '<' in the byte stream.
        int offset = 0;
        // Bytes before the first '<' are skipped; without one, the offset equals the length.
        while (offset < data.length && data[offset] != '<') {
            ++offset;
        }
        
        Logger.info("SMPTEDEBUG", String.format(Locale.US, "onTimedMetaRenderRender (%d) %s", elapse, new String(data)));
        // Parses SMPTE subtitles from the metadata bytes starting at the offset.
        List<SmpteSubtitle> subtitles = SmpteSubtitle.parse(data, offset, data.length, elapse);
        final List<String> smpteTracks = new ArrayList<String>();
        if (subtitles != null) {
            for (SmpteSubtitle subtitle : subtitles) {
                // Languages are converted to display codes, the form kept in mSMPTETracks and
                // offered by getAvailableMediaStreams.
                final String locale = LocaleManager.getDisplayCode(subtitle.getLanguage());
                smpteTracks.add(locale);

                // The matching subtitle is shown on the callback thread; only the set update below
                // is posted.
                if (showSMPTE() && mSelectedSMPTELanguageCode.equals(locale)) {
                    mNexPlayerVideoDisplay.showSMPTESubtitle(subtitle);
                }
            }

            // Languages are added to the set on the main thread, where repeats collapse into one
            // entry.
            AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {

                @Override
                public void execute() {
                    mSMPTETracks.addAll(smpteTracks);
                }
            });
        }
    }

    //====================================================================
    // End non-abstract IListener implementation for NexPlayer.
    //====================================================================

    public static class NexPlayerMediaPlayerException extends Exception {
        private static final long serialVersionUID = 1L;
        /**
         * Integer form of the engine error code.
         */
        private int mErrorCode;
        private String mErrorMessage;

        /**
         * The exception message combines the error's code and description; getErrorMessage returns
         * the caller's message, which onError builds as code:description.
         */
        public NexPlayerMediaPlayerException(NexPlayer.NexErrorCode errorCode, String message) {
            super("NexPlayerMediaPlayerException: errorCode: " + (errorCode != null ? "code: " + errorCode.getIntegerCode() + ", description: " + errorCode.getDesc() : "unknown"));
            mErrorCode = errorCode.getIntegerCode();
            mErrorMessage = message;
        }

        public int getErrorCode() {
            return mErrorCode;
        }

        public String getErrorMessage() {
            return mErrorMessage;
        }

        @Override
        public String toString() {
            // Returns the message alone, without the class name that Throwable's toString would
            // put in front.
            return getMessage();
        }
    }
}
