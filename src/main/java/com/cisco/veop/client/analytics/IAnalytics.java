/*
 * Declares the analytics operations other classes call: attaching a playback controller, a
 * playback source and a NexPlayer, creating and cleaning up a session around a DmEvent, reporting
 * event states and errors, logging typed events, sending IVP analytics and returning all events as
 * JSON.
 */
package com.cisco.veop.client.analytics;

import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.playback.EventTracker;
import com.cisco.veop.sf_sdk.playback.PlaybackController;
import com.lanlaza.nexplayerengine.NexPlayer;

import java.util.Map;

import org.json.JSONArray;

/**
 * The analytics interface to be exposed to the other classes.
 * 
 */
public interface IAnalytics {

	public void setMediaPlayer(PlaybackController mediaPlayer);
	public void addPlaybackSource (Object playbackSrc, boolean isSessionBased, String playbackFormat);
	public void createSession (final DmEvent event);
	public void addNexClient (NexPlayer nexplayer);
	public void updateEventState(PlaybackController controller,EventTracker.EventState state,long time);
	public void reportError(final String errorStr, boolean isFatal);
	public void logAnalytics(AnalyticsConstant.EventType eventType);
	/**
	 * Same as the single-argument form, but also takes a map of attribute names to values for the
	 * event.
	 */
	public void logAnalytics(AnalyticsConstant.EventType eventType,
			Map<String, Object> eventAttributeMap);
	public void cleanupSession();
	public int createAndSendIVPAnalytics(String eventType, String appName, String responseXml);
	public JSONArray getAllEvents();
}
