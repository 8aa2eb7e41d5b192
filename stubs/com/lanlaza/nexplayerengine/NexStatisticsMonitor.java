/*
 * Constructing the monitor adds it to its player's monitor list, and the player's clock drives it
 * through onStarted and onTick. onStarted zeroes the byte and segment counters and sends the type
 * 1 report. Each onTick(playedMs) sends one type 2 report for every segment start up to playedMs.
 * It adds bandwidth / 8 × segmentMs / 1000 bytes per segment (4,000,000 bps over 2000 ms gives
 * 1,000,000). It sends type 0 once mGeneralSeconds have passed since the last one. With no
 * listener, nothing is sent or counted.
 */
package com.lanlaza.nexplayerengine;

import java.util.HashMap;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the statistics monitor of a
 * player. While the player plays it reports, on the main looper: the initial statistics when play
 * starts (type 1: content duration), the general statistics every setDuration(0, s) seconds (type 0:
 * bytes received in all, segments in the buffer, current bandwidth) and each segment download
 * (type 2: file type, media composition, segment duration and number), all computed from the
 * player's clock and the bandwidth of its current video track. */
public class NexStatisticsMonitor {

    public interface IStatistics {
    }

    public interface IStatisticsListener {
        void onUpdated(int statisticsType, HashMap<IStatistics, Object> map);
    }

    public enum InitialStatisticsMetric implements IStatistics { CONTENT_DURATION }

    public enum HttpStatisticsMetric implements IStatistics { DOWN_START }

    public enum GeneralStatisticsMetric implements IStatistics { BYTES_RECEIVED, NUM_SEG_IN_BUFFER, CUR_NETWORK_BW_BPS }

    public enum HttpStatisticsParamKey { FILE_TYPE, MEDIA_COMPOSITION, SEG_DURATION, SEG_NO }

    public enum FileType { PLAYLIST, SEGMENT }

    public enum MediaType {
        AUDIO(0x1), BASEVIDEO(0x2), ENHANCEDVIDEO(0x4), TEXT(0x8);

        private final int mBit;

        MediaType(int bit) {
            mBit = bit;
        }

        public static boolean isMediaExist(MediaType type, int composition) {
            return (composition & type.mBit) != 0;
        }
    }

    private static final int SEGMENTS_IN_BUFFER = 3;

    private final NexPlayer mPlayer;
    private IStatisticsListener mListener;
    private double mGeneralSeconds = 1.0;
    private long mBytes;
    private long mLastReportMs;
    private long mNextSegmentMs;
    private int mSegmentNo;

    public NexStatisticsMonitor(NexPlayer player) {
        mPlayer = player;
        player.mMonitors.add(this);
    }

    /** type 0 sets the interval of the general statistics, in seconds. */
    public void setDuration(int type, double seconds) {
        if (type == 0 && seconds > 0) {
            mGeneralSeconds = seconds;
        }
    }

    public void setListener(IStatisticsListener listener) {
        mListener = listener;
    }

    void onStarted(int durationMs) {
        mBytes = 0;
        mLastReportMs = 0;
        mNextSegmentMs = 0;
        mSegmentNo = 0;
        if (mListener == null) return;
        HashMap<IStatistics, Object> data = new HashMap<IStatistics, Object>();
        data.put(InitialStatisticsMetric.CONTENT_DURATION, durationMs);
        mListener.onUpdated(1, data);
    }

    void onTick(long playedMs) {
        int bandwidth = mPlayer.currentBandwidth();
        int segmentMs = mPlayer.segmentMs();
        if (mListener == null) return;
        while (mNextSegmentMs <= playedMs) {
            HashMap<HttpStatisticsParamKey, Object> segment = new HashMap<HttpStatisticsParamKey, Object>();
            segment.put(HttpStatisticsParamKey.FILE_TYPE, FileType.SEGMENT);
            segment.put(HttpStatisticsParamKey.MEDIA_COMPOSITION, MediaType.AUDIO.mBit | MediaType.BASEVIDEO.mBit);
            segment.put(HttpStatisticsParamKey.SEG_DURATION, segmentMs);
            segment.put(HttpStatisticsParamKey.SEG_NO, mSegmentNo++);
            HashMap<IStatistics, Object> data = new HashMap<IStatistics, Object>();
            data.put(HttpStatisticsMetric.DOWN_START, segment);
            mListener.onUpdated(2, data);
            mBytes += (long) bandwidth / 8 * segmentMs / 1000;
            mNextSegmentMs += segmentMs;
        }
        if (playedMs - mLastReportMs >= mGeneralSeconds * 1000) {
            mLastReportMs = playedMs;
            HashMap<IStatistics, Object> data = new HashMap<IStatistics, Object>();
            data.put(GeneralStatisticsMetric.BYTES_RECEIVED, mBytes);
            data.put(GeneralStatisticsMetric.NUM_SEG_IN_BUFFER, SEGMENTS_IN_BUFFER);
            data.put(GeneralStatisticsMetric.CUR_NETWORK_BW_BPS, bandwidth);
            mListener.onUpdated(0, data);
        }
    }
}
