/*
 * Fetches an image from a URL on the background pool, decodes it with optional subsampling, and
 * delivers the bitmap or the error to a listener on the main thread. A per-tag token in
 * mPendingRequests decides delivery: each request stores a fresh token under its tag. The
 * main-thread callback runs only if its token is still the one stored, so a later request or a
 * cancel for the same tag silently drops the earlier result. The class also saves and reads
 * bitmaps as files and checks extensions and MIME types.
 */
package com.cisco.veop.sf_sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Loads and decodes images off the main thread and reports them on the main thread. Each tag has
 * at most one request: a newer request or cancel for the tag drops the older one's result.
 */
public class ImageLoader
{

    public interface ImageLoaderListener
    {

        void onImageLoaderComplete(Object tag, String url, Bitmap bitmap);

        void onImageLoaderFailed(Object tag, String url, Exception e);
    }

    private static ImageLoader mInstance = null;

    /**
     * Maps each tag to the token of its latest request. It is guarded by its own monitor because
     * callers' threads write it and the main thread reads it.
     */
    private final Map<Object, Object> mPendingRequests = new HashMap<>();

    public static synchronized ImageLoader getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new ImageLoader();
        }
        return mInstance;
    }

    /**
     * Loads the image at url; when width and height are above zero the bitmap is subsampled by
     * powers of two, as far as it stays at least that large.
     */
    public void loadImage(final Object tag, final String url, final int width, final int height, final ImageLoaderListener listener)
    {
        // A fresh object, compared by identity, so two requests for one tag are always told apart.
        final Object request = new Object();
        synchronized (mPendingRequests)
        {
            mPendingRequests.put(tag, request);
        }

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                Bitmap bitmap = null;
                Exception error = null;
                try
                {
                    bitmap = decodeImage(url, width, height);
                }
                catch (Exception e)
                {
                    error = e;
                }

                final Bitmap result = bitmap;
                final Exception failure = error;
                // Called from a pool thread, so this always posts to the main thread.
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        synchronized (mPendingRequests)
                        {
                            // A newer request or a cancel has replaced or removed the token, so
                            // the listener is not called at all for this request.
                            if (mPendingRequests.get(tag) != request)
                            {
                                return;
                            }
                            mPendingRequests.remove(tag);
                        }

                        if (result != null)
                        {
                            listener.onImageLoaderComplete(tag, url, result);
                        }
                        else
                        {
                            // decodeImage never returns null, so a null result means it threw, and
                            // failure holds that exception.
                            listener.onImageLoaderFailed(tag, url, failure);
                        }
                    }
                });
            }
        });
    }

    public void cancel(Object tag)
    {
        synchronized (mPendingRequests)
        {
            mPendingRequests.remove(tag);
        }
    }

    private static Bitmap decodeImage(String url, int width, int height) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream())
        {
            byte[] buffer = new byte[8192];
            int count;
            // The whole response is buffered so the bytes can be decoded twice: once for bounds,
            // once for pixels.
            while ((count = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, count);
            }
        }
        byte[] data = out.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        if ((width > 0) && (height > 0))
        {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Each step halves both sides only while the halved image still covers the target. A
            // 1920x1080 image for 400x300 gives 2 (960x540), because a further halving would be
            // only 270 high. If the bounds pass fails, outWidth is -1, the loop never runs, and
            // the final decode fails.
            while (((options.outWidth / (options.inSampleSize * 2)) >= width) && ((options.outHeight / (options.inSampleSize * 2)) >= height))
            {
                options.inSampleSize *= 2;
            }
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null)
        {
            throw new IOException("Cannot decode image: " + url);
        }
        return bitmap;
    }

    /**
     * Writes the bitmap to the file as PNG.
     */
    public void saveBitmap(Bitmap bitmap, File file) throws IOException
    {
        try (FileOutputStream out = new FileOutputStream(file))
        {
            // PNG is lossless, so the quality argument is ignored; a false return means encoding
            // failed.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out))
            {
                throw new IOException("Cannot encode image: " + file);
            }
        }
    }

    public Bitmap loadBitmap(File file) throws IOException
    {
        // A missing path or a directory fails the same way as undecodable content.
        Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        if (bitmap == null)
        {
            throw new IOException("Cannot decode image: " + file);
        }
        return bitmap;
    }

    /**
     * The extension of the url's last path segment without its dot ("png"), or "" when it has none.
     */
    public static String getFileExtension(String url)
    {
        if (url == null)
        {
            return "";
        }
        String path = Uri.parse(url).getLastPathSegment();
        int dot = (path != null) ? path.lastIndexOf('.') : -1;
        return (dot >= 0) ? path.substring(dot + 1) : "";
    }

    /**
     * Whether an image of this MIME type ("image/png", or "image.png" as the UI configuration
     * writes it) can be decoded.
     */
    public static boolean isSupportedMimeType(String mimeType)
    {
        if (mimeType == null || !mimeType.startsWith("image"))
        {
            return false;
        }
        // Takes the text after the last '/' or, when there is none, after the last '.',
        // lowercased. "image/PNG" gives "png" and "image.jpeg" gives "jpeg", while "image/svg+xml"
        // is not supported.
        String subtype = mimeType.substring(mimeType.lastIndexOf(mimeType.contains("/") ? '/' : '.') + 1).toLowerCase(Locale.US);
        return SUPPORTED_IMAGE_TYPES.contains(subtype);
    }

    private static final List<String> SUPPORTED_IMAGE_TYPES = Arrays.asList("png", "jpg", "jpeg", "gif", "webp", "bmp");
}
