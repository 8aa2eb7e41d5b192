/*
 * Carries what the server returned for one playback session as private fields behind setters. This
 * covers where to play, the DRM type and blobs, the keep-alive URL and period, the playback times
 * and the parental-rating state. The thresholds are kept in the order addParentalRatingThreshold
 * is called, alongside the current threshold's value, index and timeout. Many fields have a setter
 * but no getter, so within this class only toString reads them. Nothing here checks or derives the
 * stored values.
 */
package com.cisco.veop.sf_sdk.dm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A streaming session the server opened for playback: the stream's URL and protection, its
 * keep-alive and the parental-rating thresholds that apply while it plays.
 */
public class DmStreamingSessionObject implements Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * A threshold the rating moves to: its value, after how long, and what to do then.
     */
    public static class ParentalRatingThreshold implements Serializable
    {

        private static final long serialVersionUID = 1L;

        /**
         * The three fields are final and set only by the constructor, so a threshold cannot change
         * after it is built.
         */
        public final int value;
        public final int timeout;
        public final String action;

        public ParentalRatingThreshold(int value, int timeout, String action)
        {
            this.value = value;
            this.timeout = timeout;
            this.action = action;
        }
    }

    private String sessionId;
    private String sessionContentType;
    private String sessionPlaybackUrl;
    private String sessionDrmType;
    private String sessionDrmBlob;
    private String sessionBlob;
    private String sessionKeepAliveUrl;
    private String playbackStartTime;
    private String playbackEndTime;
    private long sessionKeepAlivePeriod;
    private long sessionPlaybackTime;
    private long sessionPlaybackMarkerTime;
    private long currentParentalRatingThresholdTimeout;
    private int currentParentalRatingThresholdIndex;
    /**
     * Starts at -1 rather than 0, so the getter returns -1 until a value is set.
     */
    private int currentParentalRatingThresholdValue = -1;
    private boolean isWatershed;
    /**
     * Boxed Booleans, unlike isWatershed, so null stays distinct from false. Their setters store
     * null as given, while the flag setters of the other models here turn null into false.
     */
    private Boolean isPincodeGraceTime;
    private Boolean showLastFrame;
    /**
     * Public and final, so callers can add to the list directly as well as through
     * addParentalRatingThreshold, but cannot replace it.
     */
    public final List<ParentalRatingThreshold> parentalRatingThresholds = new ArrayList<>();
    public final Map<String, Serializable> extendedParams = new TreeMap<>();

    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getSessionContentType() { return sessionContentType; }
    public void setSessionContentType(String sessionContentType) { this.sessionContentType = sessionContentType; }
    public String getSessionPlaybackUrl() { return sessionPlaybackUrl; }
    public void setSessionPlaybackUrl(String sessionPlaybackUrl) { this.sessionPlaybackUrl = sessionPlaybackUrl; }
    public String getSessionDrmType() { return sessionDrmType; }
    public void setSessionDrmType(String sessionDrmType) { this.sessionDrmType = sessionDrmType; }
    public String getSessionDrmBlob() { return sessionDrmBlob; }
    public void setSessionDrmBlob(String sessionDrmBlob) { this.sessionDrmBlob = sessionDrmBlob; }
    public void setSessionBlob(String sessionBlob) { this.sessionBlob = sessionBlob; }
    public void setSessionKeepAliveUrl(String sessionKeepAliveUrl) { this.sessionKeepAliveUrl = sessionKeepAliveUrl; }
    public void setPlaybackStartTime(String playbackStartTime) { this.playbackStartTime = playbackStartTime; }
    public void setPlaybackEndTime(String playbackEndTime) { this.playbackEndTime = playbackEndTime; }
    public void setSessionKeepAlivePeriod(long sessionKeepAlivePeriod) { this.sessionKeepAlivePeriod = sessionKeepAlivePeriod; }
    public void setSessionPlaybackTime(long sessionPlaybackTime) { this.sessionPlaybackTime = sessionPlaybackTime; }
    public void setSessionPlaybackMarkerTime(long sessionPlaybackMarkerTime) { this.sessionPlaybackMarkerTime = sessionPlaybackMarkerTime; }
    public void setCurrentParentalRatingThresholdTimeout(long timeout) { this.currentParentalRatingThresholdTimeout = timeout; }
    public void setCurrentParentalRatingThresholdIndex(int index) { this.currentParentalRatingThresholdIndex = index; }
    public int getCurrentParentalRatingThresholdValue() { return currentParentalRatingThresholdValue; }
    public void setCurrentParentalRatingThresholdValue(int value) { this.currentParentalRatingThresholdValue = value; }
    public void setIsWatershed(boolean isWatershed) { this.isWatershed = isWatershed; }
    public void setIsPincodeGraceTime(Boolean isPincodeGraceTime) { this.isPincodeGraceTime = isPincodeGraceTime; }
    public void setShowLastFrame(Boolean showLastFrame) { this.showLastFrame = showLastFrame; }

    public void addParentalRatingThreshold(int value, int timeout, String action)
    {
        // Appends at the end and keeps duplicates.
        parentalRatingThresholds.add(new ParentalRatingThreshold(value, timeout, action));
    }

    @Override
    public String toString()
    {
        // The two blobs appear only as true or false for whether they are present, so their
        // contents never go into the string. The threshold list and extendedParams are left out.
        return "DmStreamingSessionObject{id=" + sessionId + ", contentType=" + sessionContentType + ", url=" + sessionPlaybackUrl + ", drmType=" + sessionDrmType
                + ", keepAlive=" + sessionKeepAliveUrl + "/" + sessionKeepAlivePeriod + ", playFrom=" + sessionPlaybackTime + ", marker=" + sessionPlaybackMarkerTime
                + ", pcThreshold=" + currentParentalRatingThresholdValue + "@" + currentParentalRatingThresholdIndex + "/" + currentParentalRatingThresholdTimeout
                + ", watershed=" + isWatershed + ", pinGrace=" + isPincodeGraceTime + ", showLastFrame=" + showLastFrame + ", start=" + playbackStartTime
                + ", end=" + playbackEndTime + ", blob=" + (sessionBlob != null) + ", drmBlob=" + (sessionDrmBlob != null) + "}";
    }
}
