package com.cisco.veop.sf_sdk.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.dm.DmStreamingSessionObject;
import com.cisco.veop.sf_sdk.playback.MediaSessionProvider;
import com.cisco.veop.sf_sdk.util.Logger;
import com.solvolia.vgdrm.api.generic.VGDrmAppInfo;
import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.generic.VGDrmStatus;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.media.VGDrmFileViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmHomeNetworkStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession.VGDrmStreamViewingSessionType;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Media session provider implementation for VGDrm.
 *
 */
public class VGDrmMediaPlaybackSessionProvider extends MediaSessionProvider {

    private static final String LOG_TAG = "VGDrmMediaProvider";

    /*
     * Media parameter keys specific to this provider.
     */

    /**
     * The key for the URL type. The supported value is a {@link com.solvolia.vgdrm.api.generic.VGDrmURLType}.
     */
    public static final String URL_TYPE_KEY = "url_type";

    /**
     * The key for the content id.
     */
    public static final String CONTENT_ID_KEY = "content_id";

    /**
     * The key for the session type. The supported value is a {@link com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession.VGDrmStreamViewingSessionType}.
     */
    public static final String SESSION_TYPE_KEY = "session_type";

    /**
     * The key for the session source. The supported value is a {@link com.solvolia.vgdrm.api.generic.VGDrmSourceType}.
     */
    public static final String SESSION_SOURCE_KEY = "session_source";

    /**
     * The key for the DRM type. This value is a {@link com.solvolia.vgdrm.api.generic.VGDrmProtectionType}.
     */
    public static final String DRM_TYPE_KEY = "drm_type";

    /**
     * The key for the DRM authorization token. The value is a String.
     */
    public static final String DRM_TOKEN_KEY = "drm_token";

    /**
     * The key for the DRM offer/package packet. The value is a String.
     */
    public static final String DRM_OFFER_PACKET_KEY = "drm_offer_packet";

    /**
     * The key for the starting position of a home network session, Integer value.
     */
    public static final String START_POSITION_KEY = "start_position";

    /**
     * The key for secure session, Boolean value.
     */
    public static final String SECURE_SESSION_KEY = "secure_session";

    /**
     * Local asset. The value type should be {@link com.solvolia.vgdrm.api.generic.VGDrmAsset}.
     */
    public static final String LOCAL_ASSET_KEY = "local_asset";

    /**
     * CDN parameter
     */
    public static final String CDN_PARAMETER_KEY = "cdn_parameter";

    /**
     * Parental rating parameter
     */
    public static final String PARENTAL_RATING_KEY = "parental_rating";

    /**
     * PMT change parameter
     */
    public static final String PMT_CHANGE_KEY = "pmt_change";

    /*
     * Specific key for media params from DRM blob
     */
    protected static final String BLOB_PARAM_CONTENT_ID_KEY = "blob_param_content_id";
    protected static final String BLOB_PARAM_TOKEN_KEY = "blob_param_token";

    private static final String PROVIDER_ID = "VGDrmMediaPlaybackSessionProvider";

    private static final String CDS_ID_PREFIX = "CDS_ID";
    private static final String TUNE_TO_PREFIX = "TuneTo";
    private static final String RATING_PREFIX = "Rating";

    /*
     * Declare list of pending play request to process session results for.
     */
    private final List<VGDrmPlaybackRequest> pendingRequests = new ArrayList<VGDrmPlaybackRequest>();

    /*
     * Broadcast receiver to receive VGDrm viewing session notifications.
     */
    private final BroadcastReceiver viewingSessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug(LOG_TAG, "mVGDrmViewingSessionReceiver: action: " + intent.getAction().toString()
                    + ", categories: " + intent.getCategories().toString());

            // Both receivers listen on the same action and are told apart only by category, so
            // this check keeps a receiver from handling the other receiver's notifications.
            if (intent.getAction().equals("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION")
                    && intent.getCategories().contains("com.solvolia.vgdrm.category.VGDRM_CATEGORY_VIEWING_SESSION")) {

                // A sticky broadcast is redelivered to every new registration. Removing it here
                // keeps an old viewing session result from being handled again after the receivers
                // are registered again.
                if (isInitialStickyBroadcast()) {
                    // Remove sticky broadcasts when using context from receiver.
                    context.removeStickyBroadcast(intent);
                }

                handleViewingSessionEvent(intent);
            }
        }
    };

    /*
     * Broadcast receiver to receive VGDrm app info notifications.
     */
    private final BroadcastReceiver appInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug(LOG_TAG, "mVGDrmAppInfoReceiver: action: " + intent.getAction().toString()
                    + ", categories: " + intent.getCategories().toString());

            if (intent.getAction().equals("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION")
                    && intent.getCategories().contains("com.solvolia.vgdrm.media.category.VGDRM_CATEGORY_APP_INFO_AVAILABLE")) {

                if (isInitialStickyBroadcast()) {
                    // Remove sticky broadcasts when using context from receiver.
                    context.removeStickyBroadcast(intent);
                }

                handleAppInfoEvent(intent);
            }
        }
    };

    /**
     * Register the local broadcast receivers for VGDrm viewing session and app info notifications.
     */
    @Override
    public void registerReceivers() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(SdkContext.getSharedInstance());

        // Add VGDrm intent viewing session broadcast handler
        IntentFilter mVGDrmViewingSessionIntentFilter = new IntentFilter("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
        mVGDrmViewingSessionIntentFilter.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_VIEWING_SESSION");
        localBroadcastManager.registerReceiver(viewingSessionReceiver, mVGDrmViewingSessionIntentFilter);

        // Add VGDrm intent app info broadcast handler.
        IntentFilter mVGDrmAppInfoIntentFilter = new IntentFilter("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
        mVGDrmAppInfoIntentFilter.addCategory("com.solvolia.vgdrm.media.category.VGDRM_CATEGORY_APP_INFO_AVAILABLE");
        localBroadcastManager.registerReceiver(appInfoReceiver, mVGDrmAppInfoIntentFilter);
    }

    /**
     * Unregister the broadcast receivers.
     */
    @Override
    public void unregisterReceivers() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(SdkContext.getSharedInstance());

        localBroadcastManager.unregisterReceiver(viewingSessionReceiver);
        localBroadcastManager.unregisterReceiver(appInfoReceiver);

        // Stop any pending request, logging failures.
        List<VGDrmPlaybackRequest> requestsToStop = new ArrayList<VGDrmPlaybackRequest>();
        // The pending list is copied and cleared under the lock, and the sessions are stopped
        // outside it. A stop() that delivers a broadcast on this thread can then take the lock
        // again without the list changing under the loop.
        synchronized (pendingRequests) {
            requestsToStop.addAll(pendingRequests);
            pendingRequests.clear();
        }

        if (!requestsToStop.isEmpty()) {
            for (VGDrmPlaybackRequest pendingRequest : requestsToStop) {
                if (pendingRequest.getSession() != null) {
                    try {
                        pendingRequest.getSession().stop();
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            }
        }
    }

    @Override
    public void fillSessionParams(DmStreamingSessionObject streamingSession, Map<String, Object> params) throws Exception {

        // Provider parameter
        params.put("MEDIA_PARAM_SESSION_PROVIDER_ID", PROVIDER_ID);

        // Mandatory parameters
        String url = streamingSession.getSessionPlaybackUrl();
        // This throws for an unknown content type before any provider session parameter is put, so
        // the map then holds only the provider id.
        VGDrmStreamViewingSessionType viewingSessionType = parseSessionType(streamingSession.getSessionContentType());

        // Provider session parameters
        params.put("MEDIA_PARAM_URL", url);
        params.put(URL_TYPE_KEY, VGDrmURLType.VGDRM_URL_TYPE_FULL);
        params.put(SESSION_TYPE_KEY, viewingSessionType);
        params.put(SESSION_SOURCE_KEY, VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS);

        // If session is secure
        if (VGDrmManager.DRM_NAME.equals(streamingSession.getSessionDrmType())) {
            // With no AssetId or AuthToken in the blob, the map returns null for that key. The
            // content id is then stored as null, and the token is whatever VGDrmManager.toHex
            // returns for null.
            Map<String, String> drmParams = parseDrmBlob(streamingSession.getSessionDrmBlob());
            String contentId = drmParams.get(BLOB_PARAM_CONTENT_ID_KEY);
            String authorizationToken = VGDrmManager.toHex(drmParams.get(BLOB_PARAM_TOKEN_KEY));

            // Set content id and hex authorization token under media parameters
            params.put(CONTENT_ID_KEY, contentId);
            params.put(DRM_TOKEN_KEY, authorizationToken);
            // The offer packet is always the fixed "00" for a secure session. It is never taken
            // from the blob.
            params.put(DRM_OFFER_PACKET_KEY, "00");

            // Set DRM protection type
            params.put(DRM_TYPE_KEY, VGDrmProtectionType.VGDRM_PROTECTION_TYPE_VGDRM_DRM);
        } else {
            params.put(DRM_TYPE_KEY, VGDrmProtectionType.VGDRM_PROTECTION_TYPE_NONE);
        }
    }

    @Override
    public SessionRequest createRequest(Map<String, Object> params) {
        return new VGDrmPlaybackRequest(getProviderId(), params);
    }

    /**
     * Start a VGDrm viewing session.
     */
    @Override
    public void startSession(SessionRequest sessionRequest, PlaybackCallback playCallback) {
        // Without activation no session is created and nothing is added to the pending list. The
        // error carries -1/-1 as its status code and payload, which isRetryable() reports as
        // retryable.
        if (!VGDrmManager.getInstance().isActivated()) {
            if (playCallback != null) {
                playCallback.onError(sessionRequest, new VGDrmPlaybackSessionException(-1, -1));
            }

            return;
        }

        // Local variable
        VGDrmViewingSession vgdrmViewingSession = null;

        // Retrieve parameters from session request
        final VGDrmPlaybackRequest vgdrmSessionRequest = (VGDrmPlaybackRequest) sessionRequest;
        final Map<String, Object> params = vgdrmSessionRequest.getParams();

        // Create the requested VGDrm viewing session
        switch ((VGDrmSourceType) params.get(SESSION_SOURCE_KEY)) {
        case VGDRM_SOURCE_TYPE_LOCAL:
            vgdrmViewingSession = VGDrmFactory.getInstance().createVGDrmFileViewingSession();
            ((VGDrmFileViewingSession) vgdrmViewingSession).setAsset((VGDrmAsset) params.get(LOCAL_ASSET_KEY));
            break;

        case VGDRM_SOURCE_TYPE_HOMENETWORK_DIRECT:
        case VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA:
            vgdrmViewingSession = VGDrmFactory.getInstance().createVGDrmHomeNetworkViewingSession(
                    (VGDrmStreamViewingSessionType) params.get(SESSION_TYPE_KEY));
            ((VGDrmHomeNetworkStreamViewingSession) vgdrmViewingSession).setURL((String) params.get("MEDIA_PARAM_URL"));
            ((VGDrmHomeNetworkStreamViewingSession) vgdrmViewingSession).setURLType(
                    (VGDrmURLType) params.get(URL_TYPE_KEY));
            ((VGDrmHomeNetworkStreamViewingSession) vgdrmViewingSession).setSecureSession(
                    VGDrmManager.getInstance().getSecureSession());

            if (params.get(START_POSITION_KEY) != null) {
                ((VGDrmHomeNetworkStreamViewingSession) vgdrmViewingSession).setStartPos(
                        (Integer) params.get(START_POSITION_KEY));
            }
            break;

        case VGDRM_SOURCE_TYPE_OTT_HLS:
            vgdrmViewingSession = VGDrmFactory.getInstance().createVGDrmOTTStreamViewingSession(
                    (VGDrmStreamViewingSessionType) params.get(SESSION_TYPE_KEY));
            ((VGDrmOTTStreamViewingSession) vgdrmViewingSession).setURL((String) params.get("MEDIA_PARAM_URL"));
            ((VGDrmOTTStreamViewingSession) vgdrmViewingSession).setURLType((VGDrmURLType) params.get(URL_TYPE_KEY));

            final String cdnParameter = (String) params.get(CDN_PARAMETER_KEY);
            if (!TextUtils.isEmpty(cdnParameter)) {
                ((VGDrmOTTStreamViewingSession) vgdrmViewingSession).setCDNParameter(cdnParameter);
            }

            // The OTT session is only made secure on an explicit Boolean.TRUE. A missing key
            // counts as not secure. The home network branch above always sets the secure session.
            final Boolean secureSession = (Boolean) params.get(SECURE_SESSION_KEY);
            if ((secureSession != null) && secureSession) {
                ((VGDrmOTTStreamViewingSession) vgdrmViewingSession).setSecureSession(
                        VGDrmManager.getInstance().getSecureSession());
            }

            if (params.get(CONTENT_ID_KEY) != null) {
                ((VGDrmOTTStreamViewingSession) vgdrmViewingSession).setContentId((String) params.get(CONTENT_ID_KEY));
            }

            if (params.get(DRM_TOKEN_KEY) != null) {
                ((VGDrmOTTStreamViewingSession) vgdrmViewingSession).setDrmToken((String) params.get(DRM_TOKEN_KEY));
            }

            if (params.get(DRM_OFFER_PACKET_KEY) != null) {
                ((VGDrmOTTStreamViewingSession) vgdrmViewingSession).setDrmOfferPacket(
                        (String) params.get(DRM_OFFER_PACKET_KEY));
            }

            break;

        // For any other source type the session stays null, and the next line throws a
        // NullPointerException.
        default:
            // do nothing
            break;
        }

        vgdrmViewingSession.setProtectionType((VGDrmProtectionType) params.get(DRM_TYPE_KEY));
        vgdrmSessionRequest.setSession(vgdrmViewingSession);
        vgdrmSessionRequest.setCallback(playCallback);

        // The request must be in the pending list before startAsync(), because the result
        // broadcast is matched against this list. A result that arrived first would find no
        // request and be dropped.
        synchronized (pendingRequests) {
            pendingRequests.add(vgdrmSessionRequest);
        }

        // Trigger a VGDrm viewing session asynchronously. The result arrives through the VGDrm
        // broadcast intent.
        try {
            // A failure to start is logged, the request leaves the pending list and the callback
            // is told through onError.
            vgdrmViewingSession.startAsync();
        } catch (Exception exception) {
            Logger.logException(exception);

            boolean removed;
            synchronized (pendingRequests) {
                removed = pendingRequests.remove(vgdrmSessionRequest);
            }

            if (removed && (playCallback != null)) {
                playCallback.onError(vgdrmSessionRequest, new VGDrmPlaybackSessionException(-1, -1));
            }
        }
    }

    /**
     * Stop the VGDrm play session previously started.
     */
    @Override
    public void stopSession(SessionRequest sessionRequest) {
        // Without activation the request is not removed from the pending list and its session is
        // not stopped.
        if (!VGDrmManager.getInstance().isActivated()) {
            return;
        }

        // Stop the specified VGDrm viewing session, logging failures.
        VGDrmPlaybackRequest vgdrmSessionRequest = (VGDrmPlaybackRequest) sessionRequest;

        synchronized (pendingRequests) {
            // The request is removed before stop(), so any broadcast that stop() triggers finds no
            // pending request and reaches no callback.
            pendingRequests.remove(vgdrmSessionRequest);
        }

        try {
            vgdrmSessionRequest.getSession().stop();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Matching is case-sensitive for "linear", "cdvr", "vod" and "trailer", and case-insensitive
     * for the TSTV forms. For example, "Linear" throws while "tstv" maps to VOD. Only "linear"
     * gives a live stream; every other accepted type is VOD.
     */
    private VGDrmStreamViewingSessionType parseSessionType(String soapSessionType) throws Exception {
        if ("linear".equals(soapSessionType)) {
            return VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_LIVE_STREAM;
        } else if ("cdvr".equals(soapSessionType)) {
            // CDVR is the same as VOD.
            return VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_VOD;
        } else if ("vod".equals(soapSessionType)) {
            return VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_VOD;
        } else if ("TSTV".equals(soapSessionType)) {
            // TSTV is the same as VOD.
            return VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_VOD;
        } else if ("TSTV-CATCHUP".equalsIgnoreCase(soapSessionType)) {
            return VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_VOD;
        } else if ("trailer".equals(soapSessionType)) {
            // TRAILER is the same as VOD.
            return VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_VOD;
        } else if ("TSTV".equalsIgnoreCase(soapSessionType)) {
            // TSTV in any case is the same as VOD.
            return VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_VOD;
        } else if ("tstv-restart".equalsIgnoreCase(soapSessionType)) {
            // TSTV restart is the same as VOD.
            return VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_VOD;
        }
        {
            // A null or unlisted type ends here. The caller's fillSessionParams passes this
            // exception on.
            throw new Exception("Unknown session type: " + soapSessionType);
        }
    }

    /*
     * Interface method, see superclass for details.
     */
    @Override
    public Map<String, String> parseDrmBlob(String drmBlob) {

        Map<String, String> retVal = new HashMap<String, String>();

        // Early exit
        if (TextUtils.isEmpty(drmBlob)) {
            return retVal;
        }

        // The blob is split into '&'-separated key=value pairs. For example,
        // "AssetId=42&AuthToken=ab" gives content id "42" and token "ab".
        final String[] kvBlocks = drmBlob.split("&");

        for (final String kvBlock : kvBlocks) {
            try {
                // split("=") drops everything after a second '=', so a value containing '=' is cut
                // short. A pair with no '=' throws ArrayIndexOutOfBoundsException and is skipped.
                final String[] kvEntry = kvBlock.split("=");

                // Keys are matched case-sensitively. If a key repeats, the last value wins.
                if ("AssetId".equals(kvEntry[0])) {
                    retVal.put(BLOB_PARAM_CONTENT_ID_KEY, kvEntry[1]);
                } else if ("AuthToken".equals(kvEntry[0])) {
                    retVal.put(BLOB_PARAM_TOKEN_KEY, kvEntry[1]);
                }
            } catch (Exception e) {
                // Malformed entry, ignore
            }
        }

        return retVal;
    }

    /**
     * Intent handling of the VGDrm viewing session.
     */
    private void handleViewingSessionEvent(Intent vgdrmIntent) {
        VGDrmViewingSession vgdrmViewingSession = (VGDrmViewingSession) vgdrmIntent
                .getSerializableExtra("viewingSessionObject");

        // Early exit
        if (vgdrmViewingSession == null) {
            return;
        }

        Logger.debug(LOG_TAG, "handleVGDrmViewingSessionEvent: " + vgdrmIntent.getAction().toString()
                + ", streamViewingSession :" + vgdrmViewingSession.toString());

        // Pickup the corresponding pending VGDrm viewing session request
        VGDrmPlaybackRequest vgdrmSessionRequest = null;
        synchronized (pendingRequests) {
            for (final VGDrmPlaybackRequest pendingRequest : pendingRequests) {
                // Sessions are matched by equals() on the session object taken from the intent.
                // Every pending request must have a session set, or this line throws.
                if (pendingRequest.getSession().equals(vgdrmViewingSession)) {
                    vgdrmSessionRequest = pendingRequest;
                    break;
                }
            }
        }

        // Early exit
        if (vgdrmSessionRequest == null) {
            // Session request is no longer on the list of pending requests.
            return;
        }

        VGDrmStatus vgdrmStatusObject = (VGDrmStatus) vgdrmIntent
                .getSerializableExtra("vgdrmStatusObj");
        // This assumes every viewing session intent carries a status object. Without one, a
        // NullPointerException is thrown on the receiver thread.
        int vgdrmStatusCode = vgdrmStatusObject.getStatusCode();
        int vgdrmStatusPayload = vgdrmStatusObject.getStatusPayload();

        // Success status code
        if (vgdrmStatusCode == 1032585360) {
            // Play request was successful, pick up the client callback and call it.
            final PlaybackCallback playbackCallback = vgdrmSessionRequest.getCallback();
            if (playbackCallback != null) {
                try {
                    // The request stays pending after success. It leaves the list only through
                    // stopSession, a later error or unregisterReceivers, and keeps receiving app
                    // info until then.
                    playbackCallback.onSuccess(vgdrmSessionRequest, vgdrmViewingSession.getLocalURL());
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            // The request stays in the pending list.
        } else {
            // Error, get the corresponding request and call the on error method.
            final PlaybackCallback playbackCallback = vgdrmSessionRequest.getCallback();
            if (playbackCallback != null) {
                // Unlike onSuccess, an exception from onError is not caught. It would skip the
                // removal below and leave the request pending.
                playbackCallback
                        .onError(vgdrmSessionRequest, new VGDrmPlaybackSessionException(vgdrmStatusCode, vgdrmStatusPayload));
            }

            // Remove pending request from pending queue
            synchronized (pendingRequests) {
                pendingRequests.remove(vgdrmSessionRequest);
            }
        }
    }

    /**
     * App Info intent handling from the VGDrm media broadcast intent.
     */
    private void handleAppInfoEvent(Intent vgdrmIntent) {
        VGDrmAppInfo vgdrmAppInfo = (VGDrmAppInfo) vgdrmIntent
                .getSerializableExtra("vgdrmExtraAppInformation");

        // This assumes the intent carries app info with data. A missing extra or null data throws
        // a NullPointerException.
        String appInfoValue = vgdrmAppInfo.getAppData();

        Logger.debug(LOG_TAG, "handleVGDrmAppInfoEvent: " + vgdrmIntent.getAction().toString()
                + ", appInfoData: " + appInfoValue);

        Map<String, Object> appInfoKeyValueMap = new HashMap<String, Object>();

        /* Clean string for parsing */
        if (appInfoValue.startsWith("\"")) {
            // Text up to the last quote is kept. For example, "\"TuneTo=5\"" becomes "TuneTo=5".
            // If the only quote is the leading one, lastIndexOf returns 0 and substring(1, 0)
            // throws.
            appInfoValue = appInfoValue.substring(1, appInfoValue.lastIndexOf('\"'));
        }

        /*
         * App info value holds space separated key=value pairs. A value starting with "TuneTo"
         * carries a PMT change, a value starting with "CDS_ID" may carry a "Rating" pair.
         */
        if (appInfoValue.startsWith(TUNE_TO_PREFIX)) {
            final String[] kvBlocks = appInfoValue.split(" ");

            for (final String kvBlock : kvBlocks) {
                if (kvBlock.startsWith(TUNE_TO_PREFIX)) {
                    try {
                        // A block with no '=' has indexOf -1, so the whole block becomes the
                        // value. If several TuneTo blocks appear, the last one wins.
                        final String stringValue = kvBlock.substring(kvBlock.indexOf('=') + 1);
                        appInfoKeyValueMap.put(PMT_CHANGE_KEY, stringValue);
                    } catch (Exception exception) {
                        Logger.logException(exception);
                    }
                }
            }
        } else if (appInfoValue.startsWith(CDS_ID_PREFIX)) {
            final String[] kvBlocks = appInfoValue.split(" ");

            for (final String kvBlock : kvBlocks) {
                if (kvBlock.startsWith(RATING_PREFIX)) {
                    try {
                        final String stringIntValue = kvBlock.substring(kvBlock.indexOf('=') + 1);
                        // The rating is parsed as a decimal int. A value that cannot be parsed is
                        // logged and skipped, so the map may end up empty and nothing is sent.
                        appInfoKeyValueMap.put(PARENTAL_RATING_KEY, Integer.parseInt(stringIntValue, 10));
                    } catch (Exception exception) {
                        Logger.logException(exception);
                    }
                }
            }
        }

        // Early exit
        if (appInfoKeyValueMap.isEmpty()) {
            // No info parsed, do nothing.
            return;
        }

        // Retrieve the current pending requests, if any
        List<VGDrmPlaybackRequest> pendingRequestList = new ArrayList<VGDrmPlaybackRequest>();
        synchronized (pendingRequests) {
            // The callbacks run on a copy taken outside the lock, so a callback can call
            // stopSession without a ConcurrentModificationException.
            pendingRequestList.addAll(pendingRequests);
        }

        // Early exit
        if (pendingRequestList.isEmpty()) {
            // No pending request, do nothing.
            return;
        }

        // Send back info to each pending request.
        for (final VGDrmPlaybackRequest pendingSessionRequest : pendingRequestList) {
            PlaybackCallback sessionCallback = pendingSessionRequest.getCallback();
            if (sessionCallback != null) {
                sessionCallback.onAppInfo(pendingSessionRequest, appInfoKeyValueMap);
            }
        }
    }

    @Override
    public String getProviderId() {
        return PROVIDER_ID;
    }

    /**
     * The VGDrm specific playback session request, containing additional info for the VGDrm
     * implementation.
     */
    public static class VGDrmPlaybackRequest extends SessionRequest {
        /*
         * The VGDrm viewing session of this request.
         */
        public VGDrmViewingSession session = null;

        /*
         * The callback to notify on success, failure or app info.
         */
        public PlaybackCallback callback = null;

        public VGDrmPlaybackRequest(String providerId, Map<String, Object> params) {
            super(providerId, params);
        }

        /*
         * Accessors below
         */
        public final VGDrmViewingSession getSession() {
            return session;
        }

        public final void setSession(VGDrmViewingSession vgdrmViewingSession) {
            session = vgdrmViewingSession;
        }

        public final PlaybackCallback getCallback() {
            return callback;
        }

        public final void setCallback(PlaybackCallback playbackCallback) {
            callback = playbackCallback;
        }
    }

    /**
     * A VGDrm playback session exception holding the VGDrm status code and payload.
     */
    public static class VGDrmPlaybackSessionException extends Exception {
        private static final long serialVersionUID = 1L;

        /*
         * The specific status code on this error.
         */
        public final int statusCode;

        public final int statusPayload;

        public VGDrmPlaybackSessionException(int status, int payload) {
            super("VGDrmMediaPlaybackSessionException: statusCode: " + status + ", statusPayload: " + payload);
            statusCode = status;
            statusPayload = payload;
        }

        /*
         * Returns the exception message.
         */
        @Override
        public String toString() {
            return getMessage();
        }

        /**
         * Indicates whether the session request may be retried for this status code.
         */
        public boolean isRetryable() {
            switch (statusCode) {
            // These status codes are the only ones reported as not retryable. Any other code,
            // including the -1 used when DRM is not activated, counts as retryable.
            case -1109393385:
            case -41942936:
            case -41942935:
            case -41942915:
            case -41942911:
            case -41942909:
            case -41942894:
            case -41942893:
            case -41942889:
            case -41942882:
            case -41942881:
            case -41942880:
            case -41942876:
            case -41942875:
            case -41942872:
            case -41942871:
            case -41942868:
            case -41942867:
            case -35651558:
            case -35651557:
                return false;

            default:
                return true;
            }
        }
    }
}
