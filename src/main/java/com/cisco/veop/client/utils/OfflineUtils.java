/*
 * Caches text and font files in one folder under the SDK context's files directory and reads them
 * back. Each public method builds its path through getOfflineCacheConfigPath, which creates the
 * folder first if it is absent. Every method catches and logs any exception instead of throwing,
 * so callers never see a failure directly.
 */
package com.cisco.veop.client.utils;

import android.graphics.Typeface;

import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.util.FileUtils;
import com.cisco.veop.sf_sdk.util.GlyphUtils;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.ui_configuration.UiTextTypeface;

import java.io.File;

public class OfflineUtils {
    private final static String BASE_FOLDER_NAME = "remote_ui_customization_cache";

    /**
     * Returns an empty string if reading fails, for example when the file was never cached.
     */
    public static String loadCachedOfflineFile(String name) {
        String cachedDirectory = getOfflineCacheConfigPath();
        String cachedFileContent = "";

        try {
            cachedFileContent = GlyphUtils.readFileText(new File(cachedDirectory + File.separator + name));
        } catch (final Exception e) {
            Logger.logException(e);
        }

        return cachedFileContent;
    }

    public static void cacheOfflineFile(final String fileContent, final String fileName) {
        String cachedDirectory = getOfflineCacheConfigPath();

        try {
            GlyphUtils.writeFileText(fileContent, new File(cachedDirectory + File.separator + fileName));
        } catch (final Exception e) {
            Logger.logException(e);
        }
    }

    public static void cacheRemoteUiFontFile(final File fontFile, final String fileName) {
        String cachedDirectory = getOfflineCacheConfigPath();

        try {
            FileUtils.copy(fontFile, new File(cachedDirectory + File.separator + fileName));
        } catch (final Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * If the font cannot be created, setTypeface is never reached, so the typeface keeps its
     * previous value.
     */
    public static void loadCachedRemoteUiFontFile(String name, UiTextTypeface textTypeface) {
        String cachedDirectory = getOfflineCacheConfigPath();

        try {
            textTypeface.setTypeface(Typeface.createFromFile(new File(cachedDirectory + File.separator + name)));
        } catch (final Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Runs on every public call, so the folder exists before any file access; mkdirs also creates
     * any missing parent folders.
     */
    private static String getOfflineCacheConfigPath() {
        String cacheDirectory = SdkContext.getSharedInstance().getFilesDir()
                + File.separator
                + BASE_FOLDER_NAME
                + File.separator;

        File location = new File(cacheDirectory);
        if (!location.exists()) {
            location.mkdirs();
        }

        return cacheDirectory;
    }
}
