package com.cisco.veop.sf_sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.core.ResponseCache.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LocalFileHandlerTest
{

    /** Also takes the file uri a write hands back. */
    static class FileRecorder extends HttpTransportTest.Recorder implements ResponseCache.FileResponseListener
    {
        /**
         * Uri passed to onFile; stays null if the handler never calls it.
         */
        Uri uri;

        public void onFile(Request request, Uri uri) { this.uri = uri; }
    }

    private final LocalFileHandler handler = new LocalFileHandler();

    @Before
    public void setUp()
    {
        SdkContext.setSharedInstance(RuntimeEnvironment.getApplication());
    }

    private <T extends HttpTransportTest.Recorder> T run(String url, Request.Method method, byte[] body, T recorder)
    {
        Request request = Request.create(url);
        request.method = method;
        request.body = body;
        request.listener = recorder;
        // Fails early if the handler does not claim this URL.
        assertTrue(handler.canHandle(request));
        ResponseCache.RequestHandle task = handler.newTask();
        task.execute(request);
        handler.releaseTask(task);
        return recorder;
    }

    private HttpTransportTest.Recorder get(String url)
    {
        return run(url, Request.Method.GET, null, new HttpTransportTest.Recorder());
    }

    @Test
    public void readsFilesAssetsAndResources() throws Exception
    {
        File file = new File(SdkContext.getSharedInstance().getCacheDir(), "local.txt");
        Files.write(file.toPath(), "local".getBytes());
        assertEquals("local", get("file://" + file.getAbsolutePath()).text);

        HttpTransportTest.Recorder asset = get("file:///android_asset/empty.file");
        assertEquals(200, asset.code);
        // The asset exists but is empty, so it reads as a 200 with an empty body.
        assertEquals("", asset.text);

        HttpTransportTest.Recorder resource = get("android.resource://android/drawable/btn_default");
        assertEquals(200, resource.code);
        assertFalse(resource.text.isEmpty());

        HttpTransportTest.Recorder missing = get("file:///android_asset/missing.file");
        // A missing asset reports 404 through onHeaders and also reaches onError.
        assertEquals(404, missing.code);
        assertNotNull(missing.error);
    }

    @Test
    public void putWritesAndDeleteRemovesALocalFile() throws Exception
    {
        File file = new File(SdkContext.getSharedInstance().getCacheDir(), "put.txt");
        FileRecorder put = run("file://" + file.getAbsolutePath(), Request.Method.PUT, "written".getBytes(), new FileRecorder());
        assertEquals(204, put.code);
        // The PUT answers 204 and hands back the empty asset's uri, not the uri of the file it
        // wrote.
        assertEquals(Uri.parse("file:///android_asset/empty.file"), put.uri);
        assertEquals("written", new String(Files.readAllBytes(file.toPath())));

        assertEquals(204, run("file://" + file.getAbsolutePath(), Request.Method.DELETE, null, new FileRecorder()).code);
        assertFalse(file.exists());
    }

    @Test
    public void putGetAndDeleteDecodeAnEncodedPath() throws Exception
    {
        File file = new File(SdkContext.getSharedInstance().getCacheDir(), "a b.txt");
        // %20 must be decoded to the space in the real file name, or PUT, GET and DELETE would not
        // touch file.
        String url = "file://" + file.getParent() + "/a%20b.txt";
        assertEquals(204, run(url, Request.Method.PUT, "x".getBytes(), new FileRecorder()).code);
        assertEquals("x", get(url).text);

        run(url, Request.Method.DELETE, null, new FileRecorder());
        assertFalse(file.exists());
    }
}
