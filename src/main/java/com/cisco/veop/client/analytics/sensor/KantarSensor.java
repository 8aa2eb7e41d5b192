/*
 * Plugs a playback analytics sensor into the app's analytics layer as a lazily created singleton.
 * The first getInstance call builds the one instance and registers it as a listener with
 * AnalyticsWrapper. Of the IAnalytics callbacks, only the event-type logAnalytics dispatches
 * anything, routing playback start and stop to hooks with empty bodies. The other callbacks do
 * nothing, returning 0 or null where a value is required.
 */
package com.cisco.veop.client.analytics.sensor;

import android.content.Context;

import com.cisco.veop.client.analytics.AnalyticsConstant;
import com.cisco.veop.client.analytics.AnalyticsWrapper;
import com.cisco.veop.client.analytics.IAnalytics;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.playback.EventTracker;
import com.cisco.veop.sf_sdk.playback.PlaybackController;
import com.lanlaza.nexplayerengine.NexPlayer;

import java.util.Map;

import org.json.JSONArray;

public class KantarSensor implements IAnalytics{

    private static KantarSensor mInstance = null;
    private static boolean isStreaming = false;

    private Context mContext=null;

    private KantarSensor()
    {

    }

    /**
     * Registration with AnalyticsWrapper happens only when the instance is first created, so
     * repeated calls return the same object without adding the listener again.
     */
    public static KantarSensor getInstance()
    {
        if(mInstance == null){
            mInstance = new KantarSensor();
            //Add to Analytics Wrapper Listener
            AnalyticsWrapper.getInstance().addAnalyticsListener(mInstance);
        }
        return mInstance;
    }

    /**
     * Unlike getInstance, this neither creates nor registers an instance, so it returns null until
     * getInstance has run.
     */
    public static KantarSensor checkInstance(){
        return mInstance;
    }

    public void init(Context context){

        this.mContext = context;

    }

    public void onStartPlayback(){

    }

    public void onStoplayback()
    {

    }

    @Override
    public void logAnalytics(AnalyticsConstant.EventType eventType) {

        // Only PLAYBACK_START and PLAYBACK_STOP reach a handler; every other event type falls to
        // the empty default and is ignored.
        switch (eventType){

            case PLAYBACK_START:
                onStartPlayback();
            break;

            case PLAYBACK_STOP:
                onStoplayback();
            break;

            default:;
        }
    }

    @Override
    public void logAnalytics(AnalyticsConstant.EventType eventType, Map<String, Object> timeshiftobj) {

    }

    @Override
    public void reportError(String errorLog, boolean isLogger) {

    }

    @Override
    public void addPlaybackSource(Object playOrGuide, boolean todayEvent, String channelId) {

    }

    @Override
    public void addNexClient(NexPlayer nexPlayer) {

    }

    @Override
    public void cleanupSession() {

    }

    @Override
    public void createSession(DmEvent validEvent) {

    }

    @Override
    public int createAndSendIVPAnalytics(String appId, String timeSpanMillis, String netTech) {

        return 0;
    }

    @Override
    public void setMediaPlayer(PlaybackController AVController) {

    }

    @Override
    public void updateEventState(PlaybackController AVController, EventTracker.EventState aClose, long diffTime) {

    }

    /**
     * Returns null rather than an empty array, so callers must check for null before reading
     * events.
     */
    @Override
    public JSONArray getAllEvents() {

        return null;
    }
}
