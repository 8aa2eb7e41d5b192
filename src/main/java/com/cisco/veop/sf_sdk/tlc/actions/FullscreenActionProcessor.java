/*
 * Builds the screen data for the fullscreen view. process fills a new ScreenData with a channel
 * list holding only the current channel, then screen parameters from the "fullScreen" screen and
 * the tokens, then a linear streaming session, and names it "KFullscreen". The session gets a
 * local playback URL and id only when the tokens carry a serviceId and the player's controller
 * reports a state other than playing.
 */
package com.cisco.veop.sf_sdk.tlc.actions;

import com.cisco.veop.sf_sdk.appserver.ux_api.ScreenData;
import com.cisco.veop.sf_sdk.appserver.ux_api.UxKeys;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmStreamingSessionObject;
import com.cisco.veop.sf_sdk.playback.EventTracker;
import com.cisco.veop.sf_sdk.playback.Player;
import com.cisco.veop.sf_sdk.playback.PlaybackController;
import com.cisco.veop.sf_sdk.playback.PlaybackDevice;
import com.cisco.veop.sf_sdk.tlc.TlcActionHandler;
import com.cisco.veop.sf_sdk.tlc.util.TlcHelper;
import com.cisco.veop.sf_sdk.tlc.models.TlcScreen;

import java.util.Map;

/**
 * ActionHandler for actions associated with the fullscreen view
 *
 */
public class FullscreenActionProcessor implements ActionHandler
{
    @Override
    public ScreenData process(final DmAction action, Map<String, String> tokens)
    {
        final ScreenData screenData = new ScreenData();
        final TlcScreen screen = TlcActionHandler.getScreen("fullScreen");

        addChannelList(screenData, tokens);

        TlcHelper.addScreenParams(screenData, screen, tokens);

        addStreamingSession(screenData, tokens);

        screenData.setName("KFullscreen");
        return screenData;
    }

    private void addChannelList(final ScreenData screenData, Map<String, String> tokens)
    {
        DmChannelList channelList = new DmChannelList();
        DmChannel channel = TlcActionHandler.getInstance().getCurrentChannel();
        // The list holds exactly one entry, the channel the action handler reports as current.
        channelList.items.add(channel);
        screenData.embedded.put(UxKeys.CHANNEL_LIST, channelList);
    }

    private void addStreamingSession(final ScreenData screenData, Map<String, String> tokens) {
        DmStreamingSessionObject session = new DmStreamingSessionObject();

        // A local playback URL is only set when the player is not already playing
        if (tokens != null) {
            String serviceId = tokens.get("serviceId");
            if (serviceId != null) {
                String playbackUrl = "localtv://play?channelId=" + serviceId;
                Player player = AppContext.getInstance().getPlayer();
                // If the player is missing, is not a PlaybackDevice or has no controller, no URL
                // or id is set.
                if (player != null && player instanceof PlaybackDevice) {
                    PlaybackController pc = ((PlaybackDevice) player).getPlaybackController();
                    if(pc != null && pc.getPlaybackState() != EventTracker.EventState.PLAYING) {
                        session.setSessionPlaybackUrl(playbackUrl);
                        session.setSessionId("localChannel:" + serviceId);
                    }
                }

            }
        }

        // The content type and the embedding run on every path, so a session is always embedded,
        // even when tokens are null.
        session.setSessionContentType("linear");
        screenData.embedded.put(UxKeys.STREAMING_SESSION, session);
    }
}
