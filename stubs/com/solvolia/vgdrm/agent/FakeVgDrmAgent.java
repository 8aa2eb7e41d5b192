/*
 * One shared instance comes from get() and is dropped by reset(). Sessions, requests, lists and
 * asset handles all take their handles from the single nextHandle counter, so no two handles are
 * equal. Each asset lookup and each download broadcast mints a fresh asset handle mapped to the
 * record id. Until initialize succeeds, session and request creation give 0 or GENERAL_ERROR.
 * Downloads advance one 64 KiB chunk per main-looper step and repost while a queued or downloading
 * record exists. A step runs only if downloads are enabled, a context is set, no started non-local
 * session blocks it, and the network is not mobile unless cellular use is allowed.
 */
package com.solvolia.vgdrm.agent;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset.VGDrmDownloadState;
import com.solvolia.vgdrm.api.download.VGDrmDownloadException;
import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmRuntimeException;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.generic.VGDrmStatus;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionStatus;
import com.solvolia.vgdrm.impl.download.VGDrmDownloadAssetImpl;
import com.solvolia.vgdrm.impl.media.VGDrmViewingSessionManager;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the VGDrm DRM agent: the native "vgc" library and agent behind the
 * com.solvolia.vgdrm impl classes. One in-process agent keeps the device identity, the viewing
 * and secure sessions, the download requests and the local catalog, and sends the agent's
 * broadcasts through LocalBroadcastManager. It serves unprotected content only: a viewing session
 * for a clear stream gives the stream's URL, one for a completed clear download gives its file.
 * It holds no licence, device key or server: protected content, home-network content, device
 * activation and proximity are always refused. A download copies the bytes at its URL into the
 * agent's folder, so its duration and progress count bytes. The Java stand-ins in stubs/ call it
 * directly; the impl classes' native methods reach it through Robolectric shadows (src/test).
 */
public final class FakeVgDrmAgent {

    public static final String ACTION = "com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION";
    public static final String CATEGORY_VIEWING_SESSION = "com.solvolia.vgdrm.category.VGDRM_CATEGORY_VIEWING_SESSION";
    public static final String CATEGORY_SECURE_SESSION_STATUS = "com.solvolia.vgdrm.security.category.VGDRM_CATEGORY_SECURE_SESSION_STATUS";
    public static final String CATEGORY_DOWNLOAD_STATE_CHANGE = "com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_STATE_CHANGE";
    public static final String CATEGORY_DOWNLOAD_PROGRESS = "com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_PROGRESS";

    public static final int OK = 0;
    public static final int GENERAL_ERROR = -3;
    /** A viewing session's URL is ready. */
    public static final int SESSION_READY = 1032585360;
    /** Protected content: the agent holds no licence for it. */
    public static final int NOT_ENTITLED = -41942936;
    /** No DRM server (activation) or home base (secure session, home network) to talk to. */
    public static final int COMMUNICATION_ERROR = -35651578;
    public static final int ASSET_NOT_FOUND = -32505351;
    public static final int INVALID_METADATA = -32505350;

    /** The handle of the one local catalog. */
    public static final long LOCAL_CATALOG = 1;

    private static final String TAG = "FakeVgDrmAgent";
    private static final int NONE = VGDrmProtectionType.VGDRM_PROTECTION_TYPE_NONE.getValue();
    private static final int CHUNK = 64 * 1024;

    private static FakeVgDrmAgent instance = null;

    public static synchronized FakeVgDrmAgent get() {
        if (instance == null) {
            instance = new FakeVgDrmAgent();
        }
        return instance;
    }

    /**
     * Shuts the agent down and forgets it; the next get() gives a fresh one.
     */
    public static synchronized void reset() {
        if (instance != null) {
            instance.shutdown();
        }
        instance = null;
    }

    /**
     * A status as the agent's broadcasts carry it.
     */
    public static final class Status implements VGDrmStatus, VGDrmSecureSessionStatus {
        private static final long serialVersionUID = 1L;
        private final int code;
        private final int payload;

        public Status(int code, int payload) {
            this.code = code;
            this.payload = payload;
        }

        public int getStatusCode() { return code; }
        public int getStatusPayload() { return payload; }
        public int getSecureSessionStatus() { return code; }
        public int getProximityStatus() { return payload; }
    }

    /**
     * A download request and, once booked, the asset it became.
     */
    public static final class Record {
        public final long recordId;
        public final int sourceType;
        public int protection = VGDrmProtectionType.VGDRM_PROTECTION_TYPE_VGDRM_DRM.getValue();
        public String metadata = "";
        public boolean booked = false;
        public VGDrmDownloadState state = VGDrmDownloadState.VGDRM_DOWNLOAD_BOOKING;
        public long duration = 0;
        public long available = 0;
        public int failureReason = 0;
        public int failurePayload = 0;
        public File file = null;
        final Map<String, Object> values = new HashMap<String, Object>();
        InputStream in = null;
        OutputStream out = null;

        Record(long recordId, int sourceType) {
            this.recordId = recordId;
            this.sourceType = sourceType;
        }

        public String text(String key) {
            Object value = values.get(key);
            return (value != null) ? value.toString() : "";
        }

        public int number(String key) {
            Object value = values.get(key);
            return (value instanceof Integer) ? (Integer) value : 0;
        }
    }

    private static final class Session {
        final int streamType;
        final int sourceType;
        final Map<String, Object> values = new HashMap<String, Object>();
        int protection = NONE;
        boolean started = false;
        String localUrl = null;

        Session(int streamType, int sourceType) {
            this.streamType = streamType;
            this.sourceType = sourceType;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Long, Session> sessions = new HashMap<Long, Session>();
    private final Map<Long, Record> records = new LinkedHashMap<Long, Record>();
    private final Map<Long, Long> assetHandles = new HashMap<Long, Long>();
    private final Map<Long, Iterator<Long>> lists = new HashMap<Long, Iterator<Long>>();
    private Context context = null;
    private boolean initialized = false;
    private String uniqueId = null;
    private long nextHandle = LOCAL_CATALOG + 1;
    private boolean downloadEnabled = false;
    private boolean cellularAllowed = false;
    private boolean whileStreamingAllowed = false;
    private boolean stepPosted = false;

    private FakeVgDrmAgent() {
    }

    // -- device --

    public String getVersion() {
        return "VGDrm stand-in (clear content only)";
    }

    public synchronized void setConfiguration(Context context, Map<String, String> configuration) {
        this.context = context.getApplicationContext();
    }

    /**
     * Starts the agent: reads the device identity, creating it on the first start.
     */
    public synchronized int initialize(Context context) {
        this.context = context.getApplicationContext();
        File idFile = new File(dir(""), "device.id");
        try {
            if (!idFile.exists()) {
                Files.write(idFile.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            }
            uniqueId = new String(Files.readAllBytes(idFile.toPath()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            log("device identity unreadable: " + e);
            return GENERAL_ERROR;
        }
        initialized = true;
        log("initialized");
        return OK;
    }

    public synchronized void shutdown() {
        for (Record record : records.values()) {
            close(record);
        }
        sessions.clear();
        initialized = false;
        log("shut down");
    }

    public synchronized boolean isConnectionRequired() {
        return false;
    }

    public synchronized boolean isDeviceActivated() {
        return false;
    }

    /**
     * Activation needs the DRM server, which the stand-in does not have.
     */
    public synchronized int activateDevice(int authenticationType, String deviceName) {
        log("activation refused (type " + authenticationType + ", device " + deviceName + "): no DRM server");
        return COMMUNICATION_ERROR;
    }

    public synchronized void deactivateDevice() {
        log("deactivated");
    }

    public synchronized String getUniqueDeviceIdentifier() {
        return initialized ? uniqueId : "";
    }

    public synchronized String getDeviceId() {
        return initialized ? uniqueId.replace("-", "").substring(0, 16).toUpperCase() : "";
    }

    /**
     * The device certificate comes with activation; the stand-in has none.
     */
    public byte[] getCertificate() {
        return new byte[0];
    }

    /**
     * Session-guard parameters are signed with the device keys that activation gives; the
     * stand-in has none to add.
     */
    public String getSessionGuardParameters(String challenge) {
        log("session guard challenge " + challenge + ": no device keys");
        return "{}";
    }

    /**
     * The validation of the helper service's callers needs the native library's keys; the
     * stand-in never validates them.
     */
    public boolean validateHelperParams(byte[] params) {
        return false;
    }

    /**
     * The helper service's extra check runs in the native library; the stand-in cannot run it.
     */
    public int runHelperCheck() {
        return GENERAL_ERROR;
    }

    /**
     * The helper service's reply parameters are sealed with the native library's keys; the
     * stand-in has none.
     */
    public byte[] getHelperPipeParams(byte[] sharedVal, byte status) {
        return null;
    }

    public synchronized String getSecureLogPath() {
        return dir("securelog").getAbsolutePath();
    }

    // -- viewing sessions --

    public synchronized long createViewingSession(int streamType, int sourceType) {
        if (!initialized) {
            return 0;
        }
        long handle = nextHandle++;
        sessions.put(handle, new Session(streamType, sourceType));
        return handle;
    }

    /**
     * Sets one value of a viewing session: "protection" (the protection type's value), "url",
     * "recordId" (local asset), "userData", and whatever else the session carries.
     */
    public synchronized int setSessionValue(long handle, String key, Object value) {
        Session session = sessions.get(handle);
        if (session == null) {
            return GENERAL_ERROR;
        }
        if ("protection".equals(key)) {
            session.protection = (Integer) value;
        } else {
            session.values.put(key, value);
        }
        return OK;
    }

    public synchronized Object getSessionValue(long handle, String key) {
        Session session = sessions.get(handle);
        return (session != null) ? session.values.get(key) : null;
    }

    /**
     * Decides the session and reports it in a viewing session broadcast.
     */
    public synchronized int startViewingSession(long handle) {
        Session session = sessions.get(handle);
        if (session == null || session.started) {
            return GENERAL_ERROR;
        }
        String url = null;
        int status;
        if (session.protection != NONE) {
            status = NOT_ENTITLED;
        } else if (session.sourceType == VGDrmSourceType.VGDRM_SOURCE_TYPE_LOCAL.getValue()) {
            Record record = records.get(session.values.get("recordId"));
            if (record != null && record.protection == NONE && record.state == VGDrmDownloadState.VGDRM_DOWNLOAD_COMPLETED) {
                status = SESSION_READY;
                url = Uri.fromFile(record.file).toString();
            } else {
                status = NOT_ENTITLED;
            }
        } else if (session.sourceType != VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue()) {
            status = COMMUNICATION_ERROR;
        } else {
            url = (String) session.values.get("url");
            status = TextUtils.isEmpty(url) ? GENERAL_ERROR : SESSION_READY;
        }
        session.started = true;
        session.localUrl = (status == SESSION_READY) ? url : null;
        log("viewing session " + handle + " (source " + session.sourceType + ", type " + session.streamType + "): " + status);

        Intent intent = notification(CATEGORY_VIEWING_SESSION);
        intent.putExtra("viewingSessionObject", VGDrmViewingSessionManager.getInstance(true).findViewingSession(handle));
        intent.putExtra("vgdrmStatusObj", new Status(status, 0));
        send(intent);
        return OK;
    }

    public synchronized void stopViewingSession(long handle) {
        sessions.remove(handle);
        step();
    }

    public synchronized String getLocalUrl(long handle) {
        Session session = sessions.get(handle);
        return (session != null) ? session.localUrl : null;
    }

    // -- secure sessions --

    public synchronized long createSecureSession() {
        return nextHandle++;
    }

    /**
     * A secure session needs the home base's DRM server: the status reports it refused, and the
     * peer not in proximity.
     */
    public synchronized void openSecureSession(VGDrmSecureSession session, String peerIp, int peerPort) {
        log("secure session to " + peerIp + ":" + peerPort + " refused: no home base DRM server");
        Intent intent = notification(CATEGORY_SECURE_SESSION_STATUS);
        intent.putExtra("vgdrmSecureSessionObj", session);
        intent.putExtra("vgdrmSecureSessionStatus", new Status(COMMUNICATION_ERROR, COMMUNICATION_ERROR));
        send(intent);
    }

    public synchronized void closeSecureSession(long handle) {
        log("secure session " + handle + " closed");
    }

    // -- download requests and downloads --

    public synchronized int createRequest(int sourceType, long[] recordId) {
        if (!initialized) {
            return GENERAL_ERROR;
        }
        long id = nextHandle++;
        records.put(id, new Record(id, sourceType));
        recordId[0] = id;
        return OK;
    }

    /**
     * Sets one value of a request: "protection" (the protection type's value), "metadata",
     * "url", "urlType", "bitrate", "assetId", "offer", "token", "secureSession".
     */
    public synchronized int setRequestValue(long recordId, String key, Object value) {
        Record record = records.get(recordId);
        if (record == null) {
            return ASSET_NOT_FOUND;
        }
        if ("protection".equals(key)) {
            record.protection = (Integer) value;
        } else if ("metadata".equals(key)) {
            record.metadata = (value != null) ? value.toString() : "";
        } else {
            record.values.put(key, value);
        }
        return OK;
    }

    /**
     * Books a request: a clear OTT stream is queued, anything else fails to book.
     *
     * @return The handle of the new asset.
     */
    public synchronized long addDownload(long recordId) {
        Record record = records.get(recordId);
        if (record == null || record.booked) {
            throw new VGDrmDownloadException(GENERAL_ERROR, "Unknown or already booked request " + recordId);
        }
        record.booked = true;
        if (record.protection != NONE) {
            record.failureReason = NOT_ENTITLED;
        } else if (record.sourceType != VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue()) {
            record.failureReason = COMMUNICATION_ERROR;
        } else if (TextUtils.isEmpty(record.text("url"))) {
            record.failureReason = GENERAL_ERROR;
        }
        setState(record, (record.failureReason != 0) ? VGDrmDownloadState.VGDRM_DOWNLOAD_BOOKING_FAILED
                : VGDrmDownloadState.VGDRM_DOWNLOAD_QUEUED);
        step();
        return newAssetHandle(recordId);
    }

    public synchronized void pauseDownload(long recordId) {
        Record record = records.get(recordId);
        if (record != null && (record.state == VGDrmDownloadState.VGDRM_DOWNLOAD_QUEUED
                || record.state == VGDrmDownloadState.VGDRM_DOWNLOADING)) {
            setState(record, VGDrmDownloadState.VGDRM_DOWNLOAD_PAUSED);
        }
    }

    public synchronized void resumeDownload(long recordId) {
        Record record = records.get(recordId);
        if (record != null && record.state == VGDrmDownloadState.VGDRM_DOWNLOAD_PAUSED) {
            setState(record, VGDrmDownloadState.VGDRM_DOWNLOAD_QUEUED);
            step();
        }
    }

    public synchronized void setDownloadEnabled(boolean enabled) {
        downloadEnabled = enabled;
        step();
    }

    public synchronized void setCellularAllowed(boolean allowed) {
        cellularAllowed = allowed;
        step();
    }

    public synchronized void setWhileStreamingAllowed(boolean allowed) {
        whileStreamingAllowed = allowed;
        step();
    }

    // -- local catalog and assets --

    public synchronized int getTotalOfAssets() {
        return booked().size();
    }

    /**
     * @return A new asset handle, or 0 if no booked asset has this record id.
     */
    public synchronized long getAssetByRecordId(long recordId) {
        Record record = records.get(recordId);
        return (record != null && record.booked) ? newAssetHandle(recordId) : 0;
    }

    public synchronized int deleteAsset(long recordId) {
        Record record = records.get(recordId);
        if (record == null || !record.booked) {
            return ASSET_NOT_FOUND;
        }
        close(record);
        if (record.file != null) {
            record.file.delete();
        }
        records.remove(recordId);
        log("asset " + recordId + " deleted");
        return OK;
    }

    public synchronized int deleteAllAssets() {
        for (Long recordId : booked()) {
            deleteAsset(recordId);
        }
        return OK;
    }

    public synchronized long createList(int startIndex, int count) {
        List<Long> ids = booked();
        int from = Math.min(Math.max(startIndex, 0), ids.size());
        long handle = nextHandle++;
        lists.put(handle, new ArrayList<Long>(ids.subList(from, Math.min(ids.size(), from + Math.max(count, 0)))).iterator());
        return handle;
    }

    /**
     * @return A new handle of the list's next asset, or 0 at its end.
     */
    public synchronized long nextInList(long listHandle) {
        Iterator<Long> list = lists.get(listHandle);
        while (list != null && list.hasNext()) {
            Long recordId = list.next();
            if (records.containsKey(recordId)) {
                return newAssetHandle(recordId);
            }
        }
        lists.remove(listHandle);
        return 0;
    }

    /**
     * @return The asset's record.
     * @throws VGDrmRuntimeException if the handle or its asset no longer exists.
     */
    public synchronized Record asset(long assetHandle) {
        Long recordId = assetHandles.get(assetHandle);
        Record record = (recordId != null) ? records.get(recordId) : null;
        if (record == null) {
            throw new VGDrmRuntimeException(-32505340, "The VGDrmAsset object does no longer exist");
        }
        return record;
    }

    /**
     * The record id of an asset handle, which the handle keeps after its asset is deleted.
     */
    public synchronized long recordId(long assetHandle) {
        Long recordId = assetHandles.get(assetHandle);
        return (recordId != null) ? recordId : asset(assetHandle).recordId;
    }

    public synchronized void destroyAsset(long assetHandle) {
        assetHandles.remove(assetHandle);
    }

    /**
     * Clear content has no licence, so it never expires.
     */
    public String getExpirationDate(long assetHandle) {
        asset(assetHandle);
        return "";
    }

    public int getMinutesToExpiry(long assetHandle) {
        asset(assetHandle);
        return Integer.MAX_VALUE;
    }

    /**
     * A home domain comes with a home base; the stand-in has none.
     */
    public String getHomeDomainId(long assetHandle) {
        asset(assetHandle);
        return "";
    }

    public synchronized int setCustomMetadata(long assetHandle, String json) {
        Long recordId = assetHandles.get(assetHandle);
        Record record = (recordId != null) ? records.get(recordId) : null;
        if (record == null) {
            return -32505340;
        }
        try {
            if (!json.isEmpty()) {
                new JSONObject(json);
            }
        } catch (Exception e) {
            return INVALID_METADATA;
        }
        record.metadata = json;
        return OK;
    }

    public synchronized String getCustomMetadataProperty(long assetHandle, String name) {
        try {
            return new JSONObject(asset(assetHandle).metadata).optString(name, "");
        } catch (Exception e) {
            return "";
        }
    }

    // -- internals --

    private long newAssetHandle(long recordId) {
        long handle = nextHandle++;
        assetHandles.put(handle, recordId);
        return handle;
    }

    private List<Long> booked() {
        List<Long> ids = new ArrayList<Long>();
        for (Record record : records.values()) {
            if (record.booked) {
                ids.add(record.recordId);
            }
        }
        return ids;
    }

    /**
     * Posts one download step; steps run on the main looper, one chunk each, until no download
     * may run.
     */
    private void step() {
        if (!stepPosted) {
            stepPosted = true;
            handler.post(this::runStep);
        }
    }

    private synchronized void runStep() {
        stepPosted = false;
        Record record = null;
        for (Record candidate : records.values()) {
            if (candidate.state == VGDrmDownloadState.VGDRM_DOWNLOADING
                    || (record == null && candidate.state == VGDrmDownloadState.VGDRM_DOWNLOAD_QUEUED)) {
                record = candidate;
            }
        }
        if (record == null || !mayDownload()) {
            return;
        }
        try {
            if (record.in == null) {
                URLConnection connection = new URL(record.text("url")).openConnection();
                record.in = connection.getInputStream();
                record.duration = Math.max(connection.getContentLengthLong(), 0);
                record.available = 0;
                String path = Uri.parse(record.text("url")).getLastPathSegment();
                record.file = new File(dir("downloads"), record.recordId + "_" + ((path != null) ? path : "asset"));
                record.out = new FileOutputStream(record.file);
            }
            if (record.state != VGDrmDownloadState.VGDRM_DOWNLOADING) {
                setState(record, VGDrmDownloadState.VGDRM_DOWNLOADING);
            }
            byte[] buffer = new byte[CHUNK];
            int count = record.in.read(buffer);
            if (count < 0) {
                close(record);
                if (record.duration == 0) {
                    record.duration = record.available;
                }
                progress(record);
                setState(record, VGDrmDownloadState.VGDRM_DOWNLOAD_COMPLETED);
            } else {
                record.out.write(buffer, 0, count);
                record.available += count;
                progress(record);
            }
        } catch (IOException e) {
            log("download " + record.recordId + " failed: " + e);
            close(record);
            record.failureReason = COMMUNICATION_ERROR;
            setState(record, VGDrmDownloadState.VGDRM_DOWNLOAD_FAILED);
        }
        step();
    }

    private boolean mayDownload() {
        if (!downloadEnabled || context == null) {
            return false;
        }
        if (!whileStreamingAllowed) {
            for (Session session : sessions.values()) {
                if (session.started && session.sourceType != VGDrmSourceType.VGDRM_SOURCE_TYPE_LOCAL.getValue()) {
                    return false;
                }
            }
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = (connectivity != null) ? connectivity.getActiveNetworkInfo() : null;
        return cellularAllowed || network == null || network.getType() != ConnectivityManager.TYPE_MOBILE;
    }

    private void close(Record record) {
        try {
            if (record.in != null) {
                record.in.close();
            }
            if (record.out != null) {
                record.out.close();
            }
        } catch (IOException ignored) {
        }
        record.in = null;
        record.out = null;
    }

    private void setState(Record record, VGDrmDownloadState state) {
        record.state = state;
        log("download " + record.recordId + ": " + state);
        Intent intent = notification(CATEGORY_DOWNLOAD_STATE_CHANGE);
        intent.putExtra("downloadAssetObj", new VGDrmDownloadAssetImpl(newAssetHandle(record.recordId)));
        intent.putExtra("downloadState", state.getValue());
        send(intent);
    }

    private void progress(Record record) {
        Intent intent = notification(CATEGORY_DOWNLOAD_PROGRESS);
        intent.putExtra("downloadAssetObj", new VGDrmDownloadAssetImpl(newAssetHandle(record.recordId)));
        intent.putExtra("duration", record.duration);
        intent.putExtra("availableMilliSec", record.available);
        send(intent);
    }

    private Intent notification(String category) {
        Intent intent = new Intent(ACTION);
        intent.addCategory(category);
        return intent;
    }

    private void send(Intent intent) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    private File dir(String name) {
        File base = (context != null) ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(new File(base, "vgdrm"), name);
        dir.mkdirs();
        return dir;
    }

    /**
     * Logs to logcat and to the agent's secure log, which the app can export.
     */
    private void log(String message) {
        Log.d(TAG, message);
        if (context == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(dir("securelog"), "agent.log"), true)) {
            writer.write(System.currentTimeMillis() + " " + message + "\n");
        } catch (IOException ignored) {
        }
    }
}
