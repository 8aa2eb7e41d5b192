/*
 * Loads a branding's images through ImageLoader, one load per image, and reports them together.
 * mPendingLoads maps each caller id to the tag objects of its current loads: starting a load for
 * an id cancels the previous set, and cancelLoadBrandingImages removes and cancels it. Each
 * image's callback counts down a shared counter. The last one to end reports only if its list is
 * still the one registered for the id, so superseded or cancelled loads never reach the listener.
 */
package com.cisco.veop.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Store branding of an event or classification: its images (a logo and a background) and text
 * colour, and the loading of those images for a screen.
 */
public class BrandingUtils
{
    public static final String IMAGE_ID_LOGO = "IMAGE_ID_LOGO";
    public static final String IMAGE_ID_BACKGROUND = "IMAGE_ID_BACKGROUND";

    public enum BrandingType
    {
        ACTION_MENU
    }

    public static class BrandingDescriptor
    {
        public final List<DmImage> images;
        public final int textColor;

        public BrandingDescriptor(List<DmImage> images, int textColor)
        {
            // The list is copied, so later changes to the caller's list do not alter the branding;
            // a null list fails here.
            this.images = new ArrayList<DmImage>(images);
            this.textColor = textColor;
        }
    }

    public interface IBrandingImagesListener
    {
        /**
         * The loaded images by IMAGE_ID_LOGO / IMAGE_ID_BACKGROUND; an image that failed is absent.
         */
        void onBrandingImagesComplete(Object id, Map<String, Bitmap> bitmapList);

        void onBrandingImagesFailed(Object id, Exception exception);
    }

    /**
     * The image loads of each caller id, so a newer load or a cancel drops the older results.
     */
    private static final Map<Object, List<Object>> mPendingLoads = new HashMap<Object, List<Object>>();

    /**
     * Loads every image of the branding (the one of type "logo" as IMAGE_ID_LOGO, any other as
     * IMAGE_ID_BACKGROUND) and calls the listener once, on the main thread, when all have ended:
     * complete if at least one loaded, else failed with the last error.
     */
    public static void loadBrandingImagesAsync(final Object id, final BrandingType brandingType, final BrandingDescriptor branding, final IBrandingImagesListener listener, final Context context)
    {
        final List<Object> loads = new ArrayList<Object>();
        synchronized (mPendingLoads)
        {
            // put returns the list registered earlier under an equal id, and its loads are
            // cancelled; for a new id it returns null, which cancelLoads ignores.
            cancelLoads(mPendingLoads.put(id, loads));
        }

        final List<DmImage> images = new ArrayList<DmImage>();
        for (DmImage image : branding.images)
        {
            if (image != null && !TextUtils.isEmpty(image.url))
            {
                images.add(image);
            }
        }
        // With no usable image, the failure is reported at once on the calling thread, before any
        // load starts.
        if (images.isEmpty())
        {
            listener.onBrandingImagesFailed(id, new Exception("No branding images"));
            return;
        }

        final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
        // One-element arrays, because the anonymous listener may not assign captured locals but
        // may change their contents.
        final Exception[] lastError = {null};
        final int[] remaining = {images.size()};
        for (final DmImage image : images)
        {
            // A fresh object per load serves as its ImageLoader tag, so cancelLoads can cancel
            // exactly these loads.
            final Object load = new Object();
            synchronized (mPendingLoads)
            {
                loads.add(load);
            }
            ImageLoader.getInstance().loadImage(load, image.url, 0, 0, new ImageLoader.ImageLoaderListener()
            {
                @Override
                public void onImageLoaderComplete(Object tag, String url, Bitmap bitmap)
                {
                    // Every image not of type "logo" goes under the same key, so with two
                    // background images the one that ends later replaces the other.
                    bitmaps.put(TextUtils.equals(image.type, "logo") ? IMAGE_ID_LOGO : IMAGE_ID_BACKGROUND, bitmap);
                    handleLoadEnded();
                }

                @Override
                public void onImageLoaderFailed(Object tag, String url, Exception e)
                {
                    lastError[0] = e;
                    handleLoadEnded();
                }

                private void handleLoadEnded()
                {
                    // Example: with three images, the first two ends return here, and the third,
                    // which brings the count to 0, reports.
                    if (--remaining[0] > 0)
                    {
                        return;
                    }
                    synchronized (mPendingLoads)
                    {
                        // Compared by identity. If a newer load for the id or a cancel has
                        // replaced or removed this list, the result is dropped and the listener is
                        // not called.
                        if (mPendingLoads.get(id) != loads)
                        {
                            return;
                        }
                        mPendingLoads.remove(id);
                    }
                    // One loaded image is enough to report completion. Failure comes only when
                    // every load failed, and it carries the error of the last one to fail.
                    if (!bitmaps.isEmpty())
                    {
                        listener.onBrandingImagesComplete(id, bitmaps);
                    }
                    else
                    {
                        listener.onBrandingImagesFailed(id, lastError[0]);
                    }
                }
            });
        }
    }

    public static void cancelLoadBrandingImages(Object id)
    {
        synchronized (mPendingLoads)
        {
            cancelLoads(mPendingLoads.remove(id));
        }
    }

    private static void cancelLoads(List<Object> loads)
    {
        if (loads != null)
        {
            for (Object load : loads)
            {
                ImageLoader.getInstance().cancel(load);
            }
        }
    }
}
