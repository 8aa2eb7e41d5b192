/*
 * Turns a map of named DRM parameters into a properties file, translating each parameter name to a
 * property key. It writes that file either to external storage or to the app's private files
 * directory. PARAM_NAMES and PROPERTY_KEYS are paired by index, and writeConfigProps walks them
 * together, keeping only non-empty values. Saving to external storage also records on
 * VGDrmBaseService whether that write succeeded. exportSecureLog separately zips the secure
 * logger's output to a caller-given path.
 */
package com.cisco.veop.sf_sdk.config;

import android.os.Environment;
import android.text.TextUtils;

import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.util.FileUtils;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.PropertiesUtils;
import com.solvolia.vgdrm.impl.base.VGDrmBaseService;
import com.solvolia.vgdrm.util.VGDrmSecureLogger;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VgdrmConfigWriter {
    /**
     * These constant values are the keys callers must use in the map passed to the save methods;
     * any other key in that map is ignored.
     */
    public final static String SGW_HOST_PARAM = "VGDRM_PARAM_SGW_HOST";
    public final static String SGW_PORT_PARAM = "VGDRM_PARAM_SGW_PORT";
    public final static String SGW_EDGE_HOST_PARAM = "VGDRM_PARAM_SGW_EDGE_HOST";
    public final static String SGW_EDGE_PORT_PARAM = "VGDRM_PARAM_SGW_EDGE_PORT";
    public final static String SGW_VOD_EDGE_HOST_PARAM = "VGDRM_PARAM_SGW_VOD_EDGE_HOST";
    public final static String SGW_VOD_EDGE_PORT_PARAM = "VGDRM_PARAM_SGW_VOD_EDGE_PORT";
    public final static String SGW_CONCURRENCY_HOST_PARAM = "VGDRM_PARAM_SGW_CONCURRENCY_HOST";
    public final static String SGW_CONCURRENCY_PORT_PARAM = "VGDRM_PARAM_SGW_CONCURRENCY_POST";
    public final static String SGW_CONNECTION_MONITOR_HOST_PARAM = "VGDRM_PARAM_SGW_CONNECTION_MONITOR_HOST";
    public final static String SGW_CONNECTION_MONITOR_PORT_PARAM = "VGDRM_PARAM_SGW_CONNECTION_MONITOR_PORT";
    public final static String SLOGGER_ENABLE_PARAM = "VGDRM_PARAM_SLOGGER_ENABLE";
    public final static String SLOGGER_FOLDER_PARAM = "VGDRM_PARAM_SLOGGER_FOLDER";
    public final static String SLOGGER_VERBOSITY_PARAM = "VGDRM_PARAM_SLOGGER_VERBOSITY";
    public final static String SLOGGER_STORAGE_LIMIT_PARAM = "VGDRM_PARAM_SLOGGER_STORAGE_LIMIT";
    public final static String SLOGGER_CRASH_LOG_PARAM = "VGDRM_PARAM_SLOGGER_CRASH_LOG";
    public final static String LOGGER_ENABLE_PARAM = "VGDRM_PARAM_LOGGER_ENABLE";
    public final static String LOGGER_VGCLOGPAL_PARAM = "VGDRM_PARAM_LOGGER_VGCLOGPAL";
    public final static String LOGGER_VGCLOGSEVERITIES_PARAM = "VGDRM_PARAM_LOGGER_VGCLOGSEVERITIES";
    public final static String LOGGER_VGKDRMTRACE_PARAM = "VGDRM_PARAM_LOGGER_VGKDRMTRACE";

    // Parallel to PROPERTY_KEYS: the entry at each index maps to the property key at the same index.
    private final static List<String> PARAM_NAMES = Arrays.asList(
            SGW_HOST_PARAM,
            SGW_PORT_PARAM,
            SGW_EDGE_HOST_PARAM,
            SGW_EDGE_PORT_PARAM,
            SGW_VOD_EDGE_HOST_PARAM,
            SGW_VOD_EDGE_PORT_PARAM,
            SGW_CONCURRENCY_HOST_PARAM,
            SGW_CONCURRENCY_PORT_PARAM,
            SGW_CONNECTION_MONITOR_HOST_PARAM,
            SGW_CONNECTION_MONITOR_PORT_PARAM,
            SLOGGER_ENABLE_PARAM,
            SLOGGER_FOLDER_PARAM,
            SLOGGER_VERBOSITY_PARAM,
            SLOGGER_STORAGE_LIMIT_PARAM,
            SLOGGER_CRASH_LOG_PARAM,
            LOGGER_ENABLE_PARAM,
            LOGGER_VGCLOGPAL_PARAM,
            LOGGER_VGCLOGSEVERITIES_PARAM,
            LOGGER_VGKDRMTRACE_PARAM);

    /**
     * Order must match PARAM_NAMES exactly, so a new entry goes into both lists at the same
     * position; for example, index 8 pairs SGW_CONNECTION_MONITOR_HOST_PARAM with
     * "ConnectionMonitor.URLtoPing".
     */
    private final static List<String> PROPERTY_KEYS = Arrays.asList(
            "sa.vgdrm.host",
            "sa.vgdrm.port",
            "sa.vgdrm.edge.host",
            "sa.vgdrm.edge.port",
            "sa.vgdrm.vod.edge.host",
            "sa.vgdrm.vod.edge.port",
            "sa.vgdrm.conc.host",
            "sa.vgdrm.conc.port",
            "ConnectionMonitor.URLtoPing",
            "ConnectionMonitor.PingURLPort",
            "Logger.spark.isEnabled",
            "Logger.spark.folder",
            "Logger.spark.threshold",
            "Logger.spark.storageLimit",
            "Logger.signal.isEnabled",
            "Logger.platlog.isEnabled",
            "VGConnect.log.pal",
            "VGConnect.log.severities",
            "vgk.drmTrace");

    public static void saveToSdCard(final Map<String, String> params) {
        // The target is the external storage root followed by the separator and "config.props".
        String fullPath = Environment.getExternalStorageDirectory() + File.separator + "config.props";
        File file = new File(fullPath);
        // Any earlier file is removed first, so nothing from a previous save can carry into the
        // new one.
        if(file.exists())
            file.delete();
        try {
            writeConfigProps(PARAM_NAMES, PROPERTY_KEYS, params, fullPath);
            // The flag becomes true only when writing returns without throwing, and any exception
            // resets it to false.
            VGDrmBaseService.useConfigPropsFromSDCard = true;
        } catch (Exception e) {
            Logger.logException(e);
            VGDrmBaseService.useConfigPropsFromSDCard = false;
        }
    }

    public static void saveToAppFiles(final Map<String, String> params) {
        // The same content goes to "user.props" in the app's files directory, and this path leaves
        // the VGDrmBaseService flag untouched.
        String fullPath = SdkContext.getSharedInstance().getFilesDir() + File.separator + "user.props";
        File file = new File(fullPath);
        if(file.exists())
            file.delete();
        try {
            writeConfigProps(PARAM_NAMES, PROPERTY_KEYS, params, fullPath);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static void exportSecureLog(final String fullPath) {
        // Compresses whatever sits at the secure logger's path into a zip at fullPath.
        FileUtils.zip(VGDrmSecureLogger.getSecureLogPath(), fullPath);
    }

    // Writes only the parameters that have a non-empty value, under their property keys.
    private static void writeConfigProps(List<String> paramNames, List<String> propertyKeys, Map<String, String> params, String fullPath) {
        Map<String, String> props = new HashMap<>();
        // The loop bound comes from paramNames, so propertyKeys must be at least as long or get(i)
        // throws. For example, {VGDRM_PARAM_SGW_HOST: "h", VGDRM_PARAM_SGW_PORT: ""} yields only
        // sa.vgdrm.host=h.
        for (int i = 0, size = paramNames.size(); i < size; ++i) {
            String paramName = paramNames.get(i);
            String propName = propertyKeys.get(i);
            // A name missing from params gives null, which TextUtils.isEmpty treats as empty, so
            // it is skipped like "".
            String paramValue = params.get(paramName);
            if(! TextUtils.isEmpty(paramValue))
                props.put(propName, paramValue);
        }
        // Any exception thrown here propagates to the save methods, which catch and log it.
        PropertiesUtils.writeProperties(SdkContext.getSharedInstance(), "config", props, fullPath);
    }
}
