/*
 * Drives media playback for the client: it builds PlaybackSession objects for live channels,
 * recordings, VOD assets, trailers, catch-up and live restart, installs them in the AppContext
 * singleton, applies preferred audio and subtitle streams, and then starts loading. Each play
 * method follows one order: check the external screen, return early if the same content is already
 * active, stop the current session, set the new session, apply preferred media, clear any error
 * message, then load. Going to the background captures the playback state, the selected streams
 * and the offset before stopping. Coming back to the foreground rebuilds a session from the old
 * one. Hiding and muting are counted by reason strings and changed only from tasks posted to the
 * main thread. One shared instance is swapped in through setSharedInstance, and doStart and doStop
 * add and remove its three listeners.
 */
package com.cisco.veop.client.utils;

import android.graphics.Rect;
import android.location.Location;
import android.text.TextUtils;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.AppConfig.SubtitleType;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiCommon.UiOrientationType;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.analytics.AnalyticsConstant.EventType;
import com.cisco.veop.client.analytics.AnalyticsWrapper;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.api.AppServerProximity;
import com.cisco.veop.sf_sdk.appserver.api.AppServerProximity.ProximityListener;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.core.ConnectionManager;
import com.cisco.veop.sf_sdk.core.ConnectionManager.ConnectionStatus;
import com.cisco.veop.sf_sdk.transport.PlaybackLogger;
import com.cisco.veop.sf_sdk.transport.PlaybackSession;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.playback.EventTracker.PlaybackState;
import com.cisco.veop.sf_sdk.playback.MediaStreamDescriptor;
import com.cisco.veop.sf_sdk.playback.MediaStreamDescriptor.StreamType;
import com.cisco.veop.sf_sdk.playback.Player;
import com.cisco.veop.sf_sdk.playback.Player.MediaType;
import com.cisco.veop.sf_sdk.playback.PlaybackController;
import com.cisco.veop.sf_sdk.playback.SeekRange;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.AsyncExecutor.MainThreadTask;
import com.cisco.veop.sf_sdk.util.ClosedCaptionSettings;
import com.cisco.veop.sf_sdk.util.FocusListenerRegistry;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.cisco.veop.sf_sdk.util.LocaleManager;
import com.cisco.veop.sf_sdk.util.LocationHelper;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.OutputControl;
import com.cisco.veop.sf_sdk.util.OutputControl.OutputControlListener;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.cisco.veop.sf_ui.utils.NotificationManager;
import com.cisco.veop.sf_ui.utils.NotificationManager.Notification;
import com.cisco.veop.sf_ui.utils.UserSettingsManager;
import com.cisco.veop.sf_ui.config_parser.NotificationFactory;

import il.co.stingtv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlaybackUtils extends LifecycleController
{
    private static final String LOG_TAG = "PlaybackUtils";

    /**
     * Reason keys for the hide and mute sets below. The COMMON key backs the one-argument
     * hideVideo and mutePlayback. The external-screen key is added and removed only by the
     * external-screen notification logic.
     */
    private static final String BLOCK_VIDEO_REASON_COMMON = "BLOCK_VIDEO_REASON_COMMON";
    private static final String BLOCK_VIDEO_REASON_EXTERNAL_SCREEN_CONNECTED = "BLOCK_VIDEO_REASON_EXTERNAL_SCREEN_CONNECTED";
    /**
     * Step size in milliseconds for rewind() and forward(); 15 * 1000 gives 15,000 ms. The field
     * is public, static and not final, so other code can change the step for every instance.
     */
    public static long PLAYER_FORWARD_REWIND_TIME_DURATION = 15 * 1000L; // seconds * sec to msec

    /**
     * Replaced only through setSharedInstance; it stays null until that is called, so
     * getSharedInstance callers must allow for null.
     */
    private static PlaybackUtils mSharedInstance = null;   
    /**
     * Set by the media listener whenever LINEAR playback starts. It is kept until the next linear
     * start and is not cleared by stopPlayback.
     */
    private DmChannel mLastPlayedChannel = null;
    /**
     * Non-null while the external-screen error notification is shown. It guards against showing a
     * second copy and is reset when that same notification is removed.
     */
    private Notification mExternalScreenConnectedNotificationHandle = null;
    /**
     * Captured in onBackgroundApplication and read in onForegroundApplication to decide whether to
     * rebuild a session. The initial UNKNOWN value is one of the states that allows a rebuild.
     */
    private PlaybackState mPlaybackStateOnBackground = PlaybackState.UNKNOWN;
    /**
     * Offset saved when the app goes to the background. onForegroundApplication subtracts it from
     * the start time for CATCHUP, PVR and VOD and then resets it to 0, so it is used at most once.
     */
    private static long playbackOffset = 0;
    /**
     * Streams the player had selected before backgrounding. An empty list tells setPreferredMedia
     * to build streams from the user settings instead.
     */
    protected static List<MediaStreamDescriptor> savedSelectedMediaStreams = new ArrayList<MediaStreamDescriptor>();
    /**
     * Subtitle state saved together with the streams above. Within setPreferredMedia it only
     * decides the outcome when the saved list is non-empty.
     */
    protected static boolean isPlayerSubtitlesEnabled = false;
    public static PlaybackUtils getSharedInstance()
    {
        return mSharedInstance;
    }

    /**
     * Calls finish() on any previous instance before replacing the reference. Passing null
     * finishes the old instance and leaves no shared instance.
     */
    public static void setSharedInstance(PlaybackUtils shared_instance)
    {
        if (null != mSharedInstance) {
            mSharedInstance.finish();
        }

        mSharedInstance = shared_instance;
    }

    /**
     * Each set holds the reasons currently asking for hidden video or muted audio. The player
     * stays hidden or muted while at least one reason remains.
     */
    private final Set<String> mHideVideoReasons = new HashSet<String>();
    private final Set<String> mMutePlaybackReasons = new HashSet<String>();
    /**
     * On each playback start, the external-screen notification and blocking are applied again if a
     * screen is attached. For LINEAR media the session's channel is recorded as the last played
     * channel; the cast assumes the current player is a PlaybackSession.
     */
    private final AppContext.MediaListener mMediaManagerListener = new AppContext.MediaListenerAdapter() {

	    @Override
	    public void onPlaybackStart( AppContext appContext )
	    {
            if (OutputControl.getInstance().isExternalScreenConnected())
            {
                showHideExternalScreenErrorNotification(true);
            }
            if (appContext.getMediaType() == MediaType.LINEAR)
            {
                PlaybackSession session = (PlaybackSession)appContext.getCurrentPlayer();
                setLastPlayedChannel(session.getChannel());
            }
	    }
	};

    /**
     * Forwards output-control changes to handleExternalScreenStateChanged, which posts the work to
     * the main thread.
     */
    private final OutputControlListener mOutputControlListener = new OutputControlListener()
    {
        @Override
        public void onOutputControlStateChanged(boolean externalScreenConnected)
        {
            handleExternalScreenStateChanged(externalScreenConnected);
        }
    };
    
    /**
     * Forwards proximity changes to handleProximityChange; only a change to invalid proximity has
     * any effect.
     */
    private final ProximityListener mProximityListener = new ProximityListener()
    {
        @Override
        public void onProximityChange(boolean isProximityEnabled)
        {
            handleProximityChange(isProximityEnabled);
        }
    };

    /**
     * Registers the three listeners. doStop removes them in reverse order, so a started instance
     * should be stopped before it is dropped, or its listeners stay registered.
     */
    @Override
    protected void doStart()
    {
        Logger.log(LOG_TAG, "start");

        OutputControl.getInstance().addListener(mOutputControlListener);
        AppContext.getInstance().addMediaListener(mMediaManagerListener);
        AppServerProximity.getInstance().addListener(mProximityListener);
    }
    
    @Override
    protected void doStop()
    {
        Logger.log(LOG_TAG, "stop");

        AppServerProximity.getInstance().removeListener(mProximityListener);
        AppContext.getInstance().removeMediaListener(mMediaManagerListener);
        OutputControl.getInstance().removeListener(mOutputControlListener);
    }

    @Override
    protected void doPause()
    {
    }

    @Override
    protected void doResume()
    {
    }
    
    /**
     * Always reports that trick modes are not restricted.
     */
    public boolean isTrickmodeRestricted()
    {
        return false;
    }
    
    
    
    /* ------VIDEO FORMAT-------*/
    
    // Set the bounds for the playback window
    public void setVideoBounds(boolean isFullScreen, int left, int top, int right, int bottom)
    {
        ((MainActivity)ScreenManager.getSharedInstance()).setMediaPlayerBounds(isFullScreen, left, top, right, bottom);
    }

    // Get the current bounds for the playback window
    public void getVideoBounds(Rect rect)
    {
        ((MainActivity)ScreenManager.getSharedInstance()).getMediaPlayerBounds(rect);
    }
    
    /**
     * Replaces the saved list with an empty one and clears the subtitle flag, so the next
     * setPreferredMedia falls back to the user settings.
     */
    public  static void resetSavedMediaStreams()
    {
    	savedSelectedMediaStreams = new ArrayList<MediaStreamDescriptor>();
    	isPlayerSubtitlesEnabled = false;
    }
    
    /**
     * Copies the currently selected streams into a new list, so later changes to the player's
     * selection do not change this snapshot. It also records whether subtitles are on.
     */
    public  static  void savePlayerMediaStreams()
    {
    	savedSelectedMediaStreams = new ArrayList<MediaStreamDescriptor>();
    	savedSelectedMediaStreams.addAll(AppContext.getInstance().getSelectedStreams());
    	isPlayerSubtitlesEnabled = AppContext.getInstance().isSubtitlesEnabled();
    }

    
    
    /* ---------- PLAYBACK DELEGATE CALLS -----------*/
    
    public void onBackgroundApplication()
    {
        // The state, streams and offset must be read before stopPlayback below, because
        // stopPlayback releases the session and clears AppContext.
        mPlaybackStateOnBackground = AppContext.getInstance().getPlaybackState();
        savePlayerMediaStreams();
        PlaybackSession session = (PlaybackSession)AppContext.getInstance().getCurrentPlayer();
        
        // remember the offset so playback can be resumed from it when returning to the foreground
        playbackOffset = 0;
        if (session != null) {
        	playbackOffset = session.getOffset();
        }
        
        // Stops and releases the session. The app does not keep playing while in the background;
        // onForegroundApplication starts a new session.
        stopPlayback();
        
        // Requests that the timeline be shown the next time the player is launched.
        ClientContentView.showTimelineAtPlayerlaunch(true);
    }
    
    
    public void onForegroundApplication()
    {
        // Rebuilds only when the saved state was SETUP, PLAYING, PAUSED or UNKNOWN. For example, a
        // STOPPED state at backgrounding returns here and nothing is restarted.
        if ((mPlaybackStateOnBackground != PlaybackState.SETUP) &&
            (mPlaybackStateOnBackground != PlaybackState.PLAYING) &&
            (mPlaybackStateOnBackground != PlaybackState.PAUSED) &&
            (mPlaybackStateOnBackground != PlaybackState.UNKNOWN))
        {
            return;
        }
        
        // A null player means there is nothing to rebuild from. The cast assumes any non-null
        // current player is a PlaybackSession.
        PlaybackSession oldSession = (PlaybackSession)AppContext.getInstance().getCurrentPlayer();
        if (null == oldSession)
        {
            return;
        }
        
        // With an external screen attached, each branch below still installs a session. The LINEAR
        // and UNKNOWN branch, the CATCHUP, PVR and VOD branch, and initiatePlayBackForEvent all
        // skip loading in that case.
        boolean externalScreenConnected = OutputControl.getInstance().isExternalScreenConnected();
        if (externalScreenConnected)
        {
            showHideExternalScreenErrorNotification(true);
        }
        // The old session is stopped before a new one is built from its data. The old session's
        // channel and event are still read afterwards, so they must remain readable after halt and
        // release.
        stopPlayback();

        // The old session's type chooses how the new session is positioned. UNKNOWN is treated
        // like LINEAR.
        MediaType type = oldSession.getType();
        switch (type)
        {
        	case LINEAR:
        	case UNKNOWN:
        		
                // Live playback is not resumed at the old offset. It restarts at offset 0 with the
                // channel's current event looked up again in AppCache, because the old event may
                // have ended.
                DmChannel channel = oldSession.getChannel();
                DmEvent event = AppCache.getSharedInstance().getCurrentEvent(channel);
                PlaybackSession session = new PlaybackSession(MediaType.LINEAR, channel, event, 0);
                AppContext.getInstance().setSession(session);
                
                if (!externalScreenConnected)
                {
                	setPreferredMedia();
                	removePlaybackErrorMessage();
                	startMediaPlayback();
                }
                break;
                
            case CATCHUP:
            case PVR:
            case VOD:
            	
                channel = oldSession.getChannel();
                event = oldSession.getEvent();
                // Start time minus the saved offset when that offset is positive. Otherwise it
                // uses the catch-up playback end offset times 1000, or 0 when there is no
                // catch-up. Example: start 1,000,000 and saved offset 30,000 give 970,000. With
                // offset 0 and an end offset of 60, it gives 1,000,000 - 60,000 = 940,000. It
                // assumes getPlaybackDescriptor() is not null.
                long position = oldSession.getPlaybackDescriptor().getStartTime() - (playbackOffset > 0?playbackOffset:(oldSession.getCatchup()!=null?oldSession.getCatchup().getPlaybackEndOffset()*1000L:0));
                playbackOffset = 0;
                session = new PlaybackSession(type, channel, event, position);
                AppContext.getInstance().setSession(session);

                if (!externalScreenConnected)
                {
                	setPreferredMedia();
                	removePlaybackErrorMessage();
                	startMediaPlayback();
                	// Recorded content comes back paused at the rebuilt position instead of
                	// playing on by itself.
                	AppContext.getInstance().setPaused(true);
                }
            	break;
           
            case LIVE_RESTART:
            	channel = oldSession.getChannel();
                event = oldSession.getEvent();
                // Live restart takes its offset from AppContext instead of the saved
                // playbackOffset.
                long offset = AppContext.getInstance().getLiveOffset();
            	initiatePlayBackForEvent(type, channel, event,offset,externalScreenConnected);
            	break;
            	
            case TRAILER:
            	channel = oldSession.getChannel();
                event = oldSession.getEvent();
                initiatePlayBackForEvent(type, channel, event,0,externalScreenConnected);
            	break;
            	
            default:
            	return;
        }
    }
    
    /**
     * Shared rebuild step for the LIVE_RESTART and TRAILER cases: install the session, and if no
     * external screen is attached, apply media, clear errors, load, and leave playback paused.
     */
    private void initiatePlayBackForEvent(MediaType type,DmChannel channel, DmEvent event,long offset,boolean externalScreenConnected){
    	PlaybackSession session = new PlaybackSession(type, channel, event, offset);
        AppContext.getInstance().setSession(session);
        
        if (!externalScreenConnected)
        {
        	setPreferredMedia();
        	removePlaybackErrorMessage();
        	startMediaPlayback();
        	AppContext.getInstance().setPaused(true);
        }
    }
    
    /**
     * Any failure is logged and ignored. This covers a ScreenManager instance that is null or not
     * a MainActivity, so playback calls do not fail because of it.
     */
    private void removePlaybackErrorMessage() {
    	try {
    		MainActivity mainActivity = ((MainActivity)ScreenManager.getSharedInstance());
        	mainActivity.removePlaybackErrorMessage();
    	} catch(Exception exception){
    		Logger.logException(exception);
    	}
	}

    /**
     * A null channel is derived from the event through AppCache. The call is ignored if none is
     * found or the channel is not playable.
     */
    public void playChannel( com.cisco.veop.sf_sdk.dm.DmChannel channel, DmEvent dmEvent )
    {
        
        if (channel == null)
        {
            channel = AppCache.getSharedInstance().maybeGetChannelFromEvent(dmEvent);
            if (channel == null)
            {
                return;
            }
        }

        if (!channel.isPlayable)
        {
            return;
        }

        // determine playback state (i.e. is the current channel already being played)? 
        boolean externalScreenConnected = OutputControl.getInstance().isExternalScreenConnected();
        if (externalScreenConnected)
        {
            showHideExternalScreenErrorNotification(true);
        }
        // For the channel already in use: with an external screen, it stops and returns. When the
        // state is PLAYING, PAUSED or SETUP, it does nothing. Other states, such as an error, fall
        // through and restart the channel.
        if (isCurrentlyPlayingChannel(channel, dmEvent))
        {
            if (externalScreenConnected)
            {
                stopPlayback();
                return;
            }
            else if (getPlaybackIsPlayingOrPausedOrStarting())
            {
                return;
            }
        }

        // user-initiated chnage to the requested channel
        stopPlayback();
        PlaybackSession session = new PlaybackSession(MediaType.LINEAR, channel, dmEvent, 0); 
        AppContext.getInstance().setSession(session);
        
        // With an external screen, the session is installed but not loaded, so nothing plays until
        // a later start call.
        if (!externalScreenConnected)
        {
        	setPreferredMedia();
        	removePlaybackErrorMessage();
            startMediaPlayback();
        }

    }

    /**
     * Runs the same checks as playChannel but never changes playback or shows the notification. It
     * only logs a channel-change analytics event when the request would switch to different
     * content.
     */
    public void notifyChannelChange(com.cisco.veop.sf_sdk.dm.DmChannel channel, DmEvent dmEvent)
    {
        if (channel == null)
        {
            channel = AppCache.getSharedInstance().maybeGetChannelFromEvent(dmEvent);
            if (channel == null)
            {
                return;
            }
        }

        if (!channel.isPlayable)
        {
            return;
        }
        
        // determine playback state (i.e. is the current channel already being played)? 
        boolean externalScreenConnected = OutputControl.getInstance().isExternalScreenConnected();
        // The channel already in use with an external screen, or the same channel already active,
        // returns early so no analytics event is logged.
        if (isCurrentlyPlayingChannel(channel, dmEvent))
        {
            if (externalScreenConnected)
            {
            	return;
            }
            else if (getPlaybackIsPlayingOrPausedOrStarting())
            {
            	return;
            }
        }
        
        AnalyticsWrapper.getInstance().logAnalytics(EventType.APP_CHANNEL_CHANGE);
    }

    
    /**
     * Only the event is required. The channel may stay null if AppCache cannot derive it, and the
     * session is still created with a null channel.
     */
    public void playLibraryItem( com.cisco.veop.sf_sdk.dm.DmChannel channel, DmEvent dmEvent, long offset)
    {
        
        if (channel == null)
        {
            channel = AppCache.getSharedInstance().maybeGetChannelFromEvent(dmEvent);
        }

        if (dmEvent == null)
        {
            return;
        }
        
        // determine playback state (i.e. is the current event already being played)? 
        boolean externalScreenConnected = OutputControl.getInstance().isExternalScreenConnected();
        if (externalScreenConnected)
        {
            showHideExternalScreenErrorNotification(true);
        }
        // For the same event with an external screen, playback is paused instead of stopped,
        // unlike playChannel.
        if (isCurrentlyPlayingEvent(dmEvent))
        {
            if (externalScreenConnected)
            {
                AppContext.getInstance().setPaused(true);
                return;
            }
            else if (getPlaybackIsPlayingOrPausedOrStarting())
            {
                return;
            }
        }

        // user-initiated chnage to the requested channel
        stopPlayback();
        PlaybackSession session = new PlaybackSession(MediaType.PVR, channel, dmEvent, offset); 
        AppContext.getInstance().setSession(session);
        // Unlike playChannel, this loads even with an external screen attached and then pauses.
        // Video and audio are already hidden and muted by the notification logic.
        setPreferredMedia();
        removePlaybackErrorMessage();
        startMediaPlayback();
        if (externalScreenConnected)
        {
        	AppContext.getInstance().setPaused(true);
        }
    }
    
    /**
     * VOD sessions never carry a channel, so a null channel is passed. The offset is passed to the
     * session as given.
     */
    public void playVodAsset(DmEvent dmEvent, long offset)
    {
        if (dmEvent == null)
        {
            return;
        }
        
        // determine playback state (i.e. is the current event already being played)? 
        boolean externalScreenConnected = OutputControl.getInstance().isExternalScreenConnected();
        if (externalScreenConnected)
        {
            showHideExternalScreenErrorNotification(true);
        }
        if (isCurrentlyPlayingEvent(dmEvent))
        {
            if (externalScreenConnected)
            {
                AppContext.getInstance().setPaused(true);
                return;
            }
            else if (getPlaybackIsPlayingOrPausedOrStarting())
            {
                return;
            }
        }

        // user-initiated chnage to the requested channel
        stopPlayback();
        // Installed with the caller's offset; setPreferredMedia then chooses audio and subtitle
        // tracks before load.
        PlaybackSession session = new PlaybackSession(MediaType.VOD, null, dmEvent, offset); 
        AppContext.getInstance().setSession(session);
        setPreferredMedia();
        removePlaybackErrorMessage();
        startMediaPlayback();
        if (externalScreenConnected)
        {
        	AppContext.getInstance().setPaused(true);
        }
    }
    
    /**
     * Trailers always start at offset 0, whatever position was watched before.
     */
    public void playTrailer( com.cisco.veop.sf_sdk.dm.DmChannel channel, DmEvent dmEvent)
    {
        if (dmEvent == null)
        {
            return;
        }
        
        // determine playback state (i.e. is the current event already being played)? 
        boolean externalScreenConnected = OutputControl.getInstance().isExternalScreenConnected();
        if (externalScreenConnected)
        {
            showHideExternalScreenErrorNotification(true);
        }
        if (isCurrentlyPlayingEvent(dmEvent))
        {
            if (externalScreenConnected)
            {
                AppContext.getInstance().setPaused(true);
                return;
            }
            else if (getPlaybackIsPlayingOrPausedOrStarting())
            {
                return;
            }
        }
        // user-initiated chnage to the requested channel
        stopPlayback();
        PlaybackSession session = new PlaybackSession(MediaType.TRAILER, channel, dmEvent, 0); 
        AppContext.getInstance().setSession(session);
        setPreferredMedia();
        removePlaybackErrorMessage();
        startMediaPlayback();
        if (externalScreenConnected)
        {
        	AppContext.getInstance().setPaused(true);
        }
    }

    /**
     * Same sequence as the other event-based play methods, with the caller's offset passed to a
     * CATCHUP session.
     */
    public void playCatchup(DmChannel channel, DmEvent dmEvent, long offset)
    {
        if (dmEvent == null)
        {
            return;
        }

        // determine playback state (i.e. is the current event already being played)? 
        boolean externalScreenConnected = OutputControl.getInstance().isExternalScreenConnected();
        if (externalScreenConnected)
        {
            showHideExternalScreenErrorNotification(true);
        }
        if (isCurrentlyPlayingEvent(dmEvent))
        {
            if (externalScreenConnected)
            {
                AppContext.getInstance().setPaused(true);
                return;
            }
            else if (getPlaybackIsPlayingOrPausedOrStarting())
            {
                return;
            }
        }

        // user-initiated chnage to the requested channel
        stopPlayback();
        PlaybackSession playbackSession = new PlaybackSession(MediaType.CATCHUP, channel, dmEvent, offset); 
        AppContext.getInstance().setSession(playbackSession);
        setPreferredMedia();
        removePlaybackErrorMessage();
        startMediaPlayback();
        if (externalScreenConnected)
        {
        	AppContext.getInstance().setPaused(true);
        }
    }

    /**
     * Same sequence with a LIVE_RESTART session. onForegroundApplication later rebuilds this type
     * using AppContext's live offset.
     */
    public void playLiveRestart(DmChannel channel, DmEvent dmEvent, long offset)
    {
        if (dmEvent == null)
        {
            return;
        }

        // determine playback state (i.e. is the current event already being played)? 
        boolean externalScreenConnected = OutputControl.getInstance().isExternalScreenConnected();
        if (externalScreenConnected)
        {
            showHideExternalScreenErrorNotification(true);
        }
        if (isCurrentlyPlayingEvent(dmEvent))
        {
            if (externalScreenConnected)
            {
                AppContext.getInstance().setPaused(true);
                return;
            }
            else if (getPlaybackIsPlayingOrPausedOrStarting())
            {
                return;
            }
        }

        // user-initiated chnage to the requested channel
        stopPlayback();
        PlaybackSession playbackSession = new PlaybackSession(MediaType.LIVE_RESTART, channel, dmEvent, offset);
        AppContext.getInstance().setSession(playbackSession);
        setPreferredMedia();
        removePlaybackErrorMessage();
        startMediaPlayback();
        if (externalScreenConnected)
        {
        	AppContext.getInstance().setPaused(true);
        }
    }

    /**
     * A non-null channel is compared with equals. Otherwise the event's channelId is compared with
     * the playing channel's id through TextUtils.equals, which treats two nulls as equal. If both
     * arguments are null, or nothing is playing, it returns false.
     */
    public boolean isCurrentlyPlayingChannel( com.cisco.veop.sf_sdk.dm.DmChannel channel, DmEvent dmEvent )
    {
        DmChannel currentlyPlayingChannel = getCurrentlyPlayingChannel();
        if (currentlyPlayingChannel == null)
        {
            return false;
        }

        if (channel != null)
        {
            return channel.equals(currentlyPlayingChannel);
        }

        if (dmEvent != null)
        {
            return TextUtils.equals(dmEvent.channelId, currentlyPlayingChannel.id);
        }

        return false;
    }
    
    /**
     * Compares the event with equals against the current session's event. It returns false when
     * either one is null.
     */
    public boolean isCurrentlyPlayingEvent( DmEvent dmEvent )
    {
        DmEvent currentlyPlayingEvent = getCurrentlyPlayingEvent();
        if (currentlyPlayingEvent == null)
        {
            return false;
        }
        if (dmEvent != null)
        {
            return dmEvent.equals(currentlyPlayingEvent);
        }

        return false;
    }

    /**
     * Returns null both when nothing is playing and when the current player is not a
     * PlaybackSession.
     */
    public DmChannel getCurrentlyPlayingChannel()
    {
        Player currentPlayer = AppContext.getInstance().getCurrentPlayer();
        if (currentPlayer instanceof PlaybackSession)
        {
            PlaybackSession session = (PlaybackSession)currentPlayer;
            return session.getChannel();
        }
        else
        {
            return null;
        }
    }

    /**
     * Builds the preferred subtitle stream. A track index of 0, or the disable-captions quirk,
     * means the user-settings language is used, and only when captions are enabled there. Any
     * other index takes that track from ClosedCaptionSettings. It returns null when captions are
     * off in the settings.
     */
    public static MediaStreamDescriptor getSubtitleMediaStreamDescriptor()
    {
    	//get the subtitle language set by the user
        MediaStreamDescriptor selectedStream = null;
        int ccIndex = ClosedCaptionSettings.getInstance().getSelectedIndex();
        boolean isClosedCaptionEnabledInSettings=UserSettingsManager.getSharedInstance().getUserSettings().isClosedCaptionsEnabled();
        if ((ccIndex == 0) || AppConfig.quirks_disableClosedCaptions)
        {
            if (isClosedCaptionEnabledInSettings) {
            String ccLanguage = UserSettingsManager.getSharedInstance().getUserSettings().getClosedCaptionsLanguage();

            // sanitize the language string
            String displayCode = LocaleManager.getDisplayCode(ccLanguage);
            // Falls back to the raw settings value when no display code is found, so a language
            // string is still produced.
            ccLanguage = (TextUtils.isEmpty(displayCode)) ? ccLanguage : displayCode;

            // create the media stream
            selectedStream = new MediaStreamDescriptor(ccLanguage, ccLanguage, (AppConfig.subtitleType==SubtitleType.smptett) ? StreamType.TEXT_SMPTEE_ID3 : StreamType.TEXT_WEBVTT);
            }
        }
        else
        {
            // Uses the track the user picked from the stream's own caption list. Whether that
            // index exists is left to ClosedCaptionSettings.
            selectedStream = ClosedCaptionSettings.getInstance().getTrackDescriptor(ccIndex);
        }
        return selectedStream;
    }
    
    /**
     * Unlike the subtitle path, an empty display code gives null here instead of falling back to
     * the raw language, so no audio preference is applied.
     */
    public static MediaStreamDescriptor getAudioStreamDescriptor()
    {
     	// get the audio language set by the user
        String runtimeAudioLanguage = UserSettingsManager.getSharedInstance().getUserSettings().getAudioLanguage();

        MediaStreamDescriptor  selectedAudioStream = null;
        // sanitize the language string      
        runtimeAudioLanguage = LocaleManager.getDisplayCode(runtimeAudioLanguage);
        if (!TextUtils.isEmpty(runtimeAudioLanguage))
        {
                // create the audio media stream
        	selectedAudioStream  = new MediaStreamDescriptor(runtimeAudioLanguage, runtimeAudioLanguage, StreamType.AUDIO);
        }
        return selectedAudioStream;
    }
    
    /**
     * Applies either the saved streams or streams built from the settings. setSubtitlesEnabled may
     * be called twice: first while building from the settings, then again below with the final
     * value.
     */
    public static void setPreferredMedia()
    {
        List<MediaStreamDescriptor> mediaStreams = savedSelectedMediaStreams;
    	//if there is no saved media tracks get the tracks from the user settings
        if (mediaStreams == null || (mediaStreams != null && mediaStreams.isEmpty()))
        {
        	mediaStreams = new ArrayList<MediaStreamDescriptor>();
        	
            MediaStreamDescriptor selectedStream = getSubtitleMediaStreamDescriptor();
            MediaStreamDescriptor selectedAudioStream = getAudioStreamDescriptor();
            boolean externalScreenConnected = OutputControl.getInstance().isExternalScreenConnected();
            // set the subtitle preference
            if ((selectedStream != null) && (!externalScreenConnected))
            {
            	AppContext.getInstance().setSubtitlesEnabled(true);
            	mediaStreams.add(selectedStream);
            }
            else
            {
            	AppContext.getInstance().setSubtitlesEnabled(false);
            }
            // set the audio preference
            if (selectedAudioStream != null) {
            	mediaStreams.add(selectedAudioStream);
            }
        }

        // With no streams at all, the selected streams are left unchanged, and only the flag set
        // just above applies.
        if (mediaStreams.size() > 0)
        {
        	boolean isSubtitlesEnabled = true;
        	// Saved streams with subtitles off keep subtitles off. Otherwise it starts from the
        	// saved flag and turns subtitles on if any stream is TEXT_CC, TEXT_SMPTEE_ID3 or
        	// TEXT_WEBVTT. Example: a list built from the settings with a WEBVTT stream gives true
        	// even after a reset left the flag false.
        	if (savedSelectedMediaStreams.size() > 0 && isPlayerSubtitlesEnabled == false)
        	{
        		isSubtitlesEnabled = isPlayerSubtitlesEnabled;
        	}
        	else
        	{
        		 isSubtitlesEnabled = isPlayerSubtitlesEnabled;
	        	for(int i = 0; i < mediaStreams.size(); i++)
	        	{
	        		if (((mediaStreams.get(i).getType() == MediaStreamDescriptor.StreamType.TEXT_CC) ||
	                        (mediaStreams.get(i).getType() == MediaStreamDescriptor.StreamType.TEXT_SMPTEE_ID3) ||
	                        (mediaStreams.get(i).getType() == MediaStreamDescriptor.StreamType.TEXT_WEBVTT)))
	        		{
	        			isSubtitlesEnabled = true;
	                    break;
	        		}
	        	}
        	}
        	AppContext.getInstance().setSubtitlesEnabled(isSubtitlesEnabled);
            AppContext.getInstance().setSelectedStreams(mediaStreams);
        }
    }

    /**
     * Returns null when nothing is playing or the current player is not a PlaybackSession.
     */
    public DmEvent getCurrentlyPlayingEvent()
    {
        Player currentPlayer = AppContext.getInstance().getCurrentPlayer();
        if (currentPlayer instanceof PlaybackSession)
        {
            PlaybackSession session = (PlaybackSession)currentPlayer;
            return session.getEvent();
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Valid when the time is inside (start, end], with the start excluded, or when it lies ahead
     * of the current position but before the range start. Example: range 10,000 to 50,000 gives
     * true for 30,000 and false for 10,000. With position 5,000, a seek to 8,000 is also valid. It
     * assumes getSeekRange() is not null.
     */
    public boolean isPlayerSeekTimeValid(long playerSeekTime)
    {
        SeekRange currentRange = AppContext.getInstance().getSeekRange();
        long rangeStart = currentRange.getStart(); // in msec
        long rangeEnd = currentRange.getEnd(); // in msec
        long currentPlaybackPosition = currentRange.getPosition(); // in msec
        return ((playerSeekTime > rangeStart) && (playerSeekTime <= rangeEnd))
               || ((currentPlaybackPosition < playerSeekTime) && (playerSeekTime < rangeStart));
    }
    
    public boolean getPlaybackIsPlayingOrPaused()
    {
        PlaybackState state = AppContext.getInstance().getPlaybackState();
        return state == PlaybackState.PLAYING || state == PlaybackState.PAUSED;
    }

    public boolean getPlaybackIsPlayingOrPausedOrStarting()
    {
        // SETUP counts as starting, so the play methods do not interrupt a session that is still
        // loading.
        return getPlaybackIsPlayingOrPaused() || AppContext.getInstance().getPlaybackState() == PlaybackState.SETUP;
    }

    public void setLastPlayedChannel(DmChannel channel)
    {
        mLastPlayedChannel = channel;
    }

    public DmChannel getLastPlayedChannel()
    {
        return mLastPlayedChannel;
    }
    
    /**
     * Does nothing without focus. From PAUSED it resumes, and from any state other than PLAYING it
     * loads again. If already PLAYING, it does nothing.
     */
    public void startPlayback()
    {
    	//if media was resumed, continue from the current position
        if (FocusListenerRegistry.getInstance().isFocused())
        {

            if (AppContext.getInstance().getPlaybackState() == PlaybackState.PAUSED)
            {
                AppContext.getInstance().setPaused(false);
            }
            else if (AppContext.getInstance().getPlaybackState() != PlaybackState.PLAYING)
            {
                startMediaPlayback();
            }
        }
    }
    
    /**
     * Only a PLAYING session is paused; all other states are left as they are.
     */
    public void pausePlayback()
    {
        if (AppContext.getInstance().getPlaybackState() == PlaybackState.PLAYING)
        {
            AppContext.getInstance().setPaused(true);
        }
    }
    
    /**
     * Only a PAUSED session is resumed; all other states are left as they are.
     */
    public void resumePlayback()
    {
        if (AppContext.getInstance().getPlaybackState() == PlaybackState.PAUSED)
        {
            AppContext.getInstance().setPaused(false);
        }
    }
    
    /**
     * The result depends on the state. PAUSED with focus resumes. A state other than PLAYING with
     * focus loads again. PLAYING pauses. Without focus, the first two cases change nothing, but
     * keep-screen-on is still updated at the end.
     */
    public void togglePlayback()
    {
        //resume in case of pause, else pause if playing and finally start if not playing
        if (AppContext.getInstance().getPlaybackState() == PlaybackState.PAUSED)
        {
            if (FocusListenerRegistry.getInstance().isFocused())
            {
                MediaType type = AppContext.getInstance().getMediaType();
                // While paused on live or live-restart content, the saved position can fall
                // outside the seekable window. In that case it jumps to the range start before
                // resuming.
                if ((type == MediaType.LINEAR) || (type == MediaType.LIVE_RESTART))
                {
                    SeekRange currentRange = AppContext.getInstance().getSeekRange();
                    if ((currentRange != null) && !isPlayerSeekTimeValid(currentRange.getPosition()))
                    {
                            long position = currentRange.getStart();
                            AppContext.getInstance().seekTo(position);
                    }
                }
                AppContext.getInstance().setPaused(false);
                AnalyticsWrapper.getInstance().logAnalytics(EventType.PLAYBACK_RESUME);
            }
        }
        else if (AppContext.getInstance().getPlaybackState() != PlaybackState.PLAYING)
        {
            if (FocusListenerRegistry.getInstance().isFocused())
            {
                removePlaybackErrorMessage();
                startMediaPlayback();
            }
        }
        else
        {
            removePlaybackErrorMessage();
            AppContext.getInstance().setPaused(true);
            AnalyticsWrapper.getInstance().logAnalytics(EventType.PLAYBACK_PAUSE);
        }
        
        // Keeps the screen on in every state except PAUSED, including states where nothing is
        // playing.
        AppUtils.getSharedInstance().setKeepScreenOn(AppContext.getInstance().getPlaybackState() != PlaybackState.PAUSED);
    }

    /**
     * Ignored unless playing or paused. The time is passed to seekTo unchanged, without checking
     * the seek range.
     */
    public void seekPlayback( long ms )
    {
        if (!getPlaybackIsPlayingOrPaused())
        {
            return;
        }

        AppContext.getInstance().seekTo(ms);
    }

     /**
      * Steps back by the fixed duration, but not below the range start. Example: start 10,000 and
      * position 20,000 give max(10,000, 5,000) = 10,000. Analytics is told of the seek before
      * seekTo. The cast assumes the current player is a PlaybackSession.
      */
     public void rewind()
    {
        if (!getPlaybackIsPlayingOrPaused())
        {
            return;
        }

        SeekRange currentRange = AppContext.getInstance().getSeekRange();
        if (currentRange != null)
        {
            long position = Math.max(currentRange.getStart(), currentRange.getPosition() - PLAYER_FORWARD_REWIND_TIME_DURATION);
            PlaybackSession session = (PlaybackSession)AppContext.getInstance().getCurrentPlayer();
            PlaybackController controller = session.getController();
            AnalyticsWrapper.getInstance().updateEventState(controller, PlaybackState.SEEK_START, position);
            AppContext.getInstance().seekTo(position);
        }
    }

    public void forward()
    {
        if (!getPlaybackIsPlayingOrPaused())
        {
            return;
        }
        
        SeekRange currentRange = AppContext.getInstance().getSeekRange();
        if (currentRange != null)
        {
            // Forward is clamped at the range end. Example: end 50,000 and position 40,000 give
            // min(50,000, 55,000) = 50,000.
            long position = Math.min(currentRange.getEnd(), currentRange.getPosition() + PLAYER_FORWARD_REWIND_TIME_DURATION);

            // As in rewind, the seek-start event is reported with the clamped target before the
            // seek is issued.
            PlaybackSession session = (PlaybackSession)AppContext.getInstance().getCurrentPlayer();
            PlaybackController controller = session.getController();
            AnalyticsWrapper.getInstance().updateEventState(controller, PlaybackState.SEEK_START, position);
            AppContext.getInstance().seekTo(position);
        }
    }

    /**
     * Order matters: halt, read the state, log the stop with the position, release, then clear
     * AppContext. The handler and state are captured for the delayed refresh below.
     */
    public void stopPlayback()
    {
        final PlaybackSession mediaPlaybackHandler = (PlaybackSession)AppContext.getInstance().getCurrentPlayer();
        final PlaybackState playbackState;
        if (null != mediaPlaybackHandler)
        {
            mediaPlaybackHandler.halt();
            // Read after halt, so the value may already be STOPPED. The refresh check below also
            // accepts STOPPED.
            playbackState = AppContext.getInstance().getPlaybackState();
            PlaybackLogger.logStop(mediaPlaybackHandler.getType(), mediaPlaybackHandler.getChannel(),
                           mediaPlaybackHandler.getEvent(), mediaPlaybackHandler.getCurrentPosition());
            mediaPlaybackHandler.release();
        }
        else
        {
            // With no session the state is UNKNOWN, so the delayed task below does nothing.
            playbackState = PlaybackState.UNKNOWN;
        }
        AppContext.getInstance().clear();
        removePlaybackErrorMessage();
        // The event refresh starts on the main thread after 1000 ms; the server call runs off it and
        // only the cache update comes back. The captured handler and state from before the clear
        // are used, because AppContext is already cleared by then.
        AsyncExecutor.postToMainThread(new MainThreadTask()
        {
            @Override
            public void execute()
            {
                // If media playback was active for this channel and we have a connection, refresh the
                // event
                if (null != mediaPlaybackHandler &&
                    ((playbackState == PlaybackState.PLAYING) || (playbackState == PlaybackState.PAUSED) || (playbackState == PlaybackState.STOPPED)) &&
                    (ConnectionManager.getInstance().getConnectionStatus() == ConnectionStatus.CONNECTED))
                {
                    // The channel is read on the main thread before the background work starts.
                    // The cache update uses this value.
                    final DmChannel channel = mediaPlaybackHandler.getChannel();
                    AsyncExecutor.runAsync(new MainThreadTask()
                    {
                        @Override
                        public void execute()
                        {
                            DmEvent event = mediaPlaybackHandler.getEvent();
                            try
                            {
                                // If the fetch throws, the original event is kept, and the cache
                                // is still updated with it.
                                event = AppServerApi.getInstance().getEventContent((DmChannel) null, event);
                            }
                            catch (Exception e)
                            {
                                Logger.logException(e);
                            }
                            final DmEvent refreshed = event;
                            AsyncExecutor.runOnMainThread(new MainThreadTask()
                            {
                                @Override
                                public void execute()
                                {
                                    // The same event object is passed as both event arguments of
                                    // updateEvent.
                                    AppCache.getSharedInstance().updateEvent(channel, refreshed, refreshed);
                                }
                            });
                        }
                    });
                }
            }
        }, 1000);
    }

    /**
     * Acts only on LINEAR media whose seek range reports live and while playing or paused. It
     * resumes if paused, then seeks to the range end. The range is assumed not null.
     */
    public void returnToLive()
    {
    	if (!getPlaybackIsPlayingOrPaused())
        {
            return;
        }
    	
        AppContext context = AppContext.getInstance();
        if (context.getMediaType() == MediaType.LINEAR)
        {
            SeekRange range = context.getSeekRange();
            if (range.isLive())
            {
                if (context.getPlaybackState() == PlaybackState.PAUSED)
                {
                    context.setPaused(false);
                }
                context.seekTo(range.getEnd());
            }
        }
    }
    
    /**
     * Uses the COMMON reason, so it shares one entry with every other caller of this overload.
     */
    public void mutePlayback(final boolean isMute)
    {
        mutePlayback(isMute, BLOCK_VIDEO_REASON_COMMON);
    }
    
    /**
     * Muting adds the reason; unmuting removes it and turns sound on only when no reasons remain.
     * Example: with COMMON and the external-screen reason both present, unmuting COMMON keeps
     * audio muted. Adding the same reason twice stores it once, so one removal clears it. The
     * change takes effect later, on the main thread.
     */
    public void mutePlayback(final boolean isMute, final String reason)
    {
        AsyncExecutor.postToMainThread(new MainThreadTask()
        {
            @Override
            public void execute()
            {
                if (isMute)
                {
                    mMutePlaybackReasons.add(reason);
                    AppContext.getInstance().setMuted(true);
                }
                else
                {
                    mMutePlaybackReasons.remove(reason);
                    if (mMutePlaybackReasons.isEmpty())
                    {
                        AppContext.getInstance().setMuted(false);
                    }
                }
            }
        });
    }

    /**
     * Uses the COMMON reason, so it shares one entry with every other caller of this overload.
     */
    public void hideVideo(final boolean isHide)
    {
        hideVideo(isHide, BLOCK_VIDEO_REASON_COMMON);
    }
    
    /**
     * Same counting as mutePlayback: each reason is stored once, and video is shown again only
     * after every reason has been removed.
     */
    public void hideVideo(final boolean isHide, final String reason)
    {
        AsyncExecutor.postToMainThread(new MainThreadTask()
        {
            @Override
            public void execute()
            {
                if (isHide)
                {
                    mHideVideoReasons.add(reason);
                    AppContext.getInstance().setHidden(true);
                }
                else
                {
                    mHideVideoReasons.remove(reason);
                    if (mHideVideoReasons.isEmpty())
                    {
                        AppContext.getInstance().setHidden(false);
                    }
                }
            }
        });
    }

    /**
     * Only the loss of proximity acts, by pausing the current session on the main thread. A null
     * session is skipped.
     */
    private void handleProximityChange(final boolean isProximityValid)
    {
        AsyncExecutor.postToMainThread(new MainThreadTask()
        {
            @Override
            public void execute()
            {
                if (!isProximityValid)
                {
                    // proximity no longer valid, pausing.
                    PlaybackSession session = (PlaybackSession)AppContext.getInstance().getCurrentPlayer();
                    if (null != session)
                    {
                        // Proximity loss pauses the session directly. Regaining proximity does not
                        // resume playback.
                        session.pause();
                    }
                }
            }
        });
    }

    /**
     * Posted because output-control callbacks may arrive off the main thread, while the
     * notification and hide and mute work runs on it.
     */
    private void handleExternalScreenStateChanged(final boolean externalScreenConnected)
    {
        AsyncExecutor.postToMainThread(new MainThreadTask()
        {
            @Override
            public void execute()
            {
                showHideExternalScreenErrorNotification(externalScreenConnected);
            }
        });
    }

    /**
     * Connected: hide and mute with the external-screen reason, and show at most one error
     * notification. Disconnected: remove the notification and lift only that reason, so other
     * reasons may still keep the video hidden or muted.
     */
    private void showHideExternalScreenErrorNotification(boolean externalScreenConnected)
    {
        if (externalScreenConnected)
        {
            // Video is hidden and muted with the external-screen reason; disconnecting the screen
            // removes that reason again.
            hideMuteVideo();
            if (mExternalScreenConnectedNotificationHandle == null)
            {
                // A single localized OK button. Its result flag is false.
                List<String> choices = Arrays.asList(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_OK));
                List<Boolean> choicesResultFlags = Arrays.asList(false);
                mExternalScreenConnectedNotificationHandle = ((NotificationFactory)NotificationManager.getInstance())
                        .showErrorNotificationWithButtons(R.array.DIC_ERROR_OUTPUT_CONTROLS_EXTERNAL_SCREEN, choices,
                                                          choicesResultFlags, new NotificationManager.NotificationListenerAdapter()
                        {
                            @Override
                            public void onNotificationButtonClicked(Notification observedNotificationHandle,
                                    Object selectedButton)
                            {
                                // Pressing OK only removes the notification; video and sound stay
                                // blocked until the screen is disconnected.
                                NotificationManager.getInstance().dequeue(observedNotificationHandle);
                            }
                            
                            @Override
                            public void onNotificationRemoved(Notification observedNotificationHandle)
                            {
                                // Clears the handle only if the removed notification is the
                                // current one, so removing an older notification does not clear a
                                // newer handle.
                                if (observedNotificationHandle == mExternalScreenConnectedNotificationHandle)
                                {
                                    mExternalScreenConnectedNotificationHandle = null;
                                }
                            }
                        });
            }
            
        }
        else
        {
            if (mExternalScreenConnectedNotificationHandle != null)
            {
                NotificationManager.getInstance().dequeue(mExternalScreenConnectedNotificationHandle);
            }
            // Cleared even if dequeue does not trigger onNotificationRemoved, so a later
            // connection can show the notification again.
            mExternalScreenConnectedNotificationHandle = null;
            hideVideo(false, BLOCK_VIDEO_REASON_EXTERNAL_SCREEN_CONNECTED);
            mutePlayback(false, BLOCK_VIDEO_REASON_EXTERNAL_SCREEN_CONNECTED);
        }
    }
    
    /**
     * Requests horizontal orientation only when the UI is not already horizontal.
     */
    public void restrictOrientationForPlayback()
    {
        if (!ClientUiCommon.getIsUiOrientationHorizontal()) // check on ui orientation type instead of orientation
        {
            OrientationUtils.getSharedInstance().requestOrientation(UiOrientationType.HORIZONTAL);
        }
    }
    
    
    private void hideMuteVideo()
    {
        hideVideo(true, BLOCK_VIDEO_REASON_EXTERNAL_SCREEN_CONNECTED);
        mutePlayback(true, BLOCK_VIDEO_REASON_EXTERNAL_SCREEN_CONNECTED);
    }
    
    
    /**
     * Sets the geo-blocking location flag only when the geo-blocking quirk is on and the active
     * network is mobile, then loads in both cases. It assumes getActiveNetwork() is not null.
     */
    private void startMediaPlayback()
    {
    	//Check for - geo-blocking + mobile network 
    	if(AppConfig.quirks_enableGeoBlocking && 
    			(ConnectionManager.getInstance().getActiveNetwork().getType().equals(ConnectionManager.NetworkType.MOBILE)))
    	{
    		LocationHelper.setLocationFlag(true);
    		AppContext.getInstance().load();
    	}
    	else{
    		LocationHelper.setLocationFlag(false);
    		AppContext.getInstance().load();
    	}
    }

    //Get Geolocation header for geo-blocking
    public void getListnerGeoBlockingHeader()
    {
    	// Asks MainActivity for the location header. When it arrives, the tag is stored and load()
    	// is called again, so this issues an extra load on top of any already started.
    	MainActivity activity = (MainActivity)MainActivity.getSharedInstance();
    	activity.getCompleteHeader(new MainActivity.MyLocationListner() {
			
			@Override
			public void setHeader(String val, Location loc) {
				LocationHelper.setLocationTag(val);
				AppContext.getInstance().load();
			}
		});
    }
	
    /**
     * Chooses the skip-recap text when the upper-cased title contains RECAP, and the skip-intro
     * text otherwise. Example: a title of "Series Recap" gives the recap text. The title must not
     * be null.
     */
    public String getSkipButtonText(String title) {
    	String skipButtonText;
		if (title.toUpperCase().indexOf("RECAP") != -1) {
			skipButtonText = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SKIP_RECAP);
		} else {
			skipButtonText = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SKIP_INTRO);
		}
    	return skipButtonText;
	}
	

}
