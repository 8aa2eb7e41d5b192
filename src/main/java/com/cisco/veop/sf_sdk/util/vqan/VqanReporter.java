/*
 * Collects player quality events as JSON under a session id and sends them in batches. report
 * turns each event into a JSON object and queues it. flush runs when ten events are queued or a
 * new session begins. It wraps the queue with the session id, empties the queue, and posts the
 * text from an AsyncExecutor task, or only logs it when no URL is set. All state is guarded by the
 * instance lock, which flush relies on because only synchronized methods call it.
 */
package com.cisco.veop.sf_sdk.util.vqan;

import android.text.TextUtils;

import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Video quality analytics: the player reports events (startup time, stalls, bitrate changes,
 * bytes received, buffer level, download rate, position); each playback is one session. The events
 * are sent as JSON, in batches of BATCH_SIZE and when a new session starts, by POST to the report
 * URL when one is set.
 */
public class VqanReporter {

    private static final String LOG_TAG = "VqanReporter";
    public static final int BATCH_SIZE = 10;

    public static class VqanStall {
        public long startTime;
        public long duration;
    }

    public static class VqanBitrateEvent {
        public int bitrate;
        public boolean isSeeking;
        public long switchTime;
    }

    /**
     * One report; times in milliseconds from the session start. Only the fields set (not -1) are
     * sent.
     */
    public static class VqanEvent {
        public long timestamp;
        /**
         * -1 marks a field as unset, so put leaves it out; a real value of -1 cannot be sent.
         */
        public long startupTime = -1;
        public long contentDuration = -1;
        public long playbackPosition = -1;
        public int segmentNumber = -1;
        public long bytesReceived = -1;
        public long bufferLevel = -1;
        public long bufferLevelInterval = -1;
        public long downloadBytesPerSec = -1;
        public long downloadInterval = -1;
        public VqanBitrateEvent bitrateChange;
        public VqanStall stall;
    }

    private static VqanReporter mInstance;

    private String mReportUrl;
    private String mSessionId;
    private final List<JSONObject> mPending = new ArrayList<JSONObject>();

    public static synchronized VqanReporter getInstance() {
        if (mInstance == null) {
            mInstance = new VqanReporter();
        }
        return mInstance;
    }

    public synchronized void setReportUrl(String reportUrl) {
        mReportUrl = reportUrl;
    }

    public synchronized void startSession() {
        // Flushes first so queued events go out under the session they were reported in, not the
        // new id.
        flush();
        mSessionId = UUID.randomUUID().toString();
    }

    public synchronized void report(VqanEvent event) {
        try {
            JSONObject json = new JSONObject();
            // timestamp is always sent, even when never set.
            json.put("timestamp", event.timestamp);
            put(json, "startupTime", event.startupTime);
            put(json, "contentDuration", event.contentDuration);
            put(json, "playbackPosition", event.playbackPosition);
            put(json, "segmentNumber", event.segmentNumber);
            put(json, "bytesReceived", event.bytesReceived);
            put(json, "bufferLevel", event.bufferLevel);
            put(json, "bufferLevelInterval", event.bufferLevelInterval);
            put(json, "downloadBytesPerSec", event.downloadBytesPerSec);
            put(json, "downloadInterval", event.downloadInterval);
            if (event.bitrateChange != null) {
                json.put("bitrateChange", new JSONObject().put("bitrate", event.bitrateChange.bitrate)
                        .put("isSeeking", event.bitrateChange.isSeeking).put("switchTime", event.bitrateChange.switchTime));
            }
            if (event.stall != null) {
                json.put("stall", new JSONObject().put("startTime", event.stall.startTime).put("duration", event.stall.duration));
            }
            // A failure while building the object drops this event only; the batch check below
            // still runs.
            mPending.add(json);
        } catch (Exception e) {
            Logger.logException(e);
        }
        // With BATCH_SIZE 10, the tenth queued event triggers the send.
        if (mPending.size() >= BATCH_SIZE) {
            flush();
        }
    }

    private static void put(JSONObject json, String name, long value) throws Exception {
        if (value != -1) {
            json.put(name, value);
        }
    }

    private void flush() {
        if (mPending.isEmpty()) {
            return;
        }
        // The URL is read under the lock, so a later setReportUrl cannot change where this batch
        // goes.
        final String url = mReportUrl;
        final String body;
        try {
            // Before the first startSession mSessionId is null, and org.json drops a key put with
            // null, so the body then has no sessionId.
            body = new JSONObject().put("sessionId", mSessionId).put("events", new JSONArray(mPending)).toString();
        } catch (Exception e) {
            Logger.logException(e);
            return;
        } finally {
            // Cleared even when building the body fails, so a failing batch is dropped rather than
            // retried on every report.
            mPending.clear();
        }
        // A null or empty URL logs the body instead of sending it.
        if (TextUtils.isEmpty(url)) {
            Logger.debug(LOG_TAG, body);
            return;
        }
        // Only the captured url and body reach the task, so the queue can fill again while the
        // send runs.
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                    out.close();
                    // The response code is only logged; a failed send is logged and its batch is
                    // not kept.
                    Logger.debug(LOG_TAG, "report: " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });
    }
}
