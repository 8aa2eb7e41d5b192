/*
 * Produces a thumbnail bitmap for a leaf store classification. It reads first from a file cache in
 * the SDK temp directory, and otherwise uses the thumbnail of the first event the server lists for
 * the classification. On a cache miss the image URL is loaded with GlideImageLoader. The result is
 * posted to the main thread into a local ImageLoaderListener, which writes the bitmap to the cache
 * file and then notifies the caller. Reads and writes share one file name built from the
 * classification id and the requested size, so each size is cached separately.
 */
package com.cisco.veop.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.GlyphUtils;
import com.cisco.veop.sf_sdk.util.ImageLoader;

import java.io.File;

public class StoreClassificationUtils {
    public interface IStoreClassificationThumbnailListener {
        public void onStoreClassificationThumbnailLoadComplete(DmStoreClassification classification, Bitmap bitmap);
        public void onStoreClassificationThumbnailLoadFailed(DmStoreClassification classification, Exception e);
    }


    static private StoreClassificationUtils mSharedInstance;
    static public synchronized StoreClassificationUtils getSharedInstance() {
        if (mSharedInstance == null) {
            mSharedInstance = new StoreClassificationUtils();
        }
        return mSharedInstance;
    }

    protected StoreClassificationUtils() {
    }


    /**
     * Callbacks may arrive on the runAsync task, for a cache hit or a rejected classification, or
     * on the main thread after a Glide load.
     */
    public void quirk_getStoreClassificationThumbnailAsync(final Object source, final DmStoreClassification classification, final int w, final int h, final IStoreClassificationThumbnailListener listener, final Context context) {
        // Handles a downloaded image: it saves the bitmap under the same path the cache lookup
        // reads, then reports it.
        final ImageLoader.ImageLoaderListener imageLoaderListener = new ImageLoader.ImageLoaderListener() {

            @Override
            public void onImageLoaderComplete(Object source, String url, Bitmap bitmap) {
                String thumbnailFileName = getStoreClassificationImageFileName(classification, w, h);

                String path = SdkContext.getSharedInstance().getVeopTempPath() + File.separator + thumbnailFileName;

                // A failed save is ignored. The caller still receives the bitmap, and the next
                // request misses the cache again.
                try {
                    ImageLoader.getInstance().saveBitmap(bitmap, new File(path));
                } catch (Exception e2) {
                }

                if (listener != null) {
                    listener.onStoreClassificationThumbnailLoadComplete(classification, bitmap);
                }
            }

            @Override
            public void onImageLoaderFailed(Object source, String url, Exception e) {
                if (listener != null) {
                    listener.onStoreClassificationThumbnailLoadFailed(classification, e);
                }
            }
        };


        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {

                // Only leaf classifications get thumbnails here. A null or non-leaf classification
                // fails at once with an Exception that carries no message.
                if (classification == null || !classification.isLeaf) {
                    if (listener != null) {
                        listener.onStoreClassificationThumbnailLoadFailed(classification, new Exception());
                    }
                    return;
                }

                String thumbnailFileName = getStoreClassificationImageFileName(classification, w, h);

                String path = SdkContext.getSharedInstance().getVeopTempPath() + File.separator + thumbnailFileName;

                Bitmap bitmap = null;
                try {
                    // Whatever loadBitmap returns without throwing is reported as complete. An
                    // exception falls through to the server lookup.
                    bitmap = ImageLoader.getInstance().loadBitmap(new File(path));
                    if (listener != null) {
                        listener.onStoreClassificationThumbnailLoadComplete(classification, bitmap);
                    }
                    return;
                } catch (Exception e) {
                    // Continue;
                }



                // Quirk:
                // The classification source comes from the config (AppConfig.quirks_classificationDefaultSource).
                // Assumption here is the first result in the list is enough.

                try {
                    // Requests a single editorially sorted event from the source configured in
                    // AppConfig; only that first result's thumbnail is used.
                    DmEventList eventList = AppServerApi.getInstance().getEvents(classification, AppServerApi.SortOrder.EDITORIAL, true, null, 1, AppConfig.quirks_classificationDefaultSource);
                    DmImage image = ClientUiMapping.getEventThumbnail(!eventList.items.isEmpty() ? eventList.items.get(0) : null, false);
                    // An empty event list, an image without a URL, or an exception in this block
                    // ends the task without calling the listener.
                    if (image != null && !TextUtils.isEmpty(image.url)) {
                        loadGlideImages(source, image.url, w, h, imageLoaderListener, listener, classification, context);
                    }

                } catch (Exception e) {
                    // Ignore
                }
            }
        });
    }

    /**
     * On success the bitmap passes through handleGlideImageLoaded into the cache-writing listener.
     * A Glide failure goes straight to the caller's listener.
     */
    private void loadGlideImages(final Object source, String url, final int w, final int h, final ImageLoader.ImageLoaderListener imageLoaderListener, final IStoreClassificationThumbnailListener listener,
                                 final DmStoreClassification classification, Context context) {
        GlideImageLoader.getSharedInstance().loadImageURL(context, url, w, h, new GlideImageLoader.IGlideImageLoaderListener() {

            @Override
            public void onImageLoaderFailed(Exception e) {
                if (listener != null) {
                    listener.onStoreClassificationThumbnailLoadFailed(classification, e);
                }
            }

            @Override
            public void onImageLoaderComplete(String url, Bitmap bitmap) {
                handleGlideImageLoaded(source, url, bitmap, imageLoaderListener, null);
            }

        });
    }

    /**
     * Posting to the main thread means the cache write and the completion callback both run there.
     */
    private void handleGlideImageLoaded(final Object source, final String url, final Bitmap bitmap, final ImageLoader.ImageLoaderListener imageLoaderListener, Exception e) {
        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                if (imageLoaderListener != null) {
                    imageLoaderListener.onImageLoaderComplete(source, url, bitmap);
                }
            }
        });
    }

    private String getStoreClassificationImageFileName(DmStoreClassification classification, int w, int h) {
        // Negative sizes are clamped to zero. For example, w=200, h=-5 and id "abc" give
        // "w200h0_", then the file-safe form of "abc", then ".image".
        return "w" + (w < 0 ? 0 : w) + "h" + (h < 0 ? 0 : h) + "_" + GlyphUtils.toFileSafeName(classification.id) + ".image";
    }

    /**
     * A null image passes a null URL to ImageLoader.getFileExtension.
     */
    private String getImageFileExtension(DmImage image) {
        String url = image != null ? image.url : null;
        return ImageLoader.getFileExtension(url);
    }
}
