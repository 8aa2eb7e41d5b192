/*
 * Checks AssetReader.load against an AssetManager over a zip built at runtime, installed by
 * wrapping the application so getApplicationContext returns a context whose getAssets gives that
 * manager. The listener reads the stream and then throws, so the test also shows that an exception
 * from onLoaded reaches onError instead of escaping load. All results land in one list in call
 * order, so load delivers them before it returns.
 */
package com.cisco.veop.sf_sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.cisco.veop.sf_sdk.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AssetReaderTest
{

    private final List<Object> results = new ArrayList<Object>();
    private final AssetReader.AssetLoadListener listener = new AssetReader.AssetLoadListener() {
        public void onLoaded(InputStream in) {
            try {
                results.add(new String(in.readAllBytes()));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // Throwing after the read checks that a failing onLoaded is passed to onError; it
            // becomes the second result.
            throw new IllegalStateException("after reading");
        }
        public void onError(Exception e) { results.add(e); }
    };

    @Test
    public void readsAnAssetAndReportsErrors() throws IOException
    {
        // an asset package holding assets/ui.json
        final Context app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "assets.apk");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(apk))) {
            // The entry sits under assets/ so the manager serves it as ui.json.
            z.putNextEntry(new ZipEntry("assets/ui.json"));
            z.write("{}".getBytes());
        }
        final AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getApplicationContext is overridden, so AssetReader must reach assets through the
        // application context to see this package.
        SdkContext.setSharedInstance(new ContextWrapper(app) {
            public Context getApplicationContext() {
                return new ContextWrapper(app) {
                    public AssetManager getAssets() { return assets; }
                };
            }
        });

        AssetReader.load("ui.json", listener);
        AssetReader.load("missing.json", listener);
        // Order: the text read, then the exception from onLoaded through onError, then
        // FileNotFoundException for the missing asset.
        assertEquals("{}", results.get(0));
        assertTrue(results.get(1) instanceof IllegalStateException);
        assertTrue(results.get(2) instanceof FileNotFoundException);
    }
}
