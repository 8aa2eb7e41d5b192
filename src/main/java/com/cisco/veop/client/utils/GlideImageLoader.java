/*
 * Loads images as Bitmaps through Glide and reports each result to a caller's listener instead of
 * a view. Both load methods first check the Context with isValidContextForGlide. They skip the
 * request without notice when the Context is null or a destroyed or finishing Activity, and the
 * listener then hears nothing. Requests cache all data on disk and are started with submit(); one
 * variant also limits the image to a given maximum size. A single lazily created instance is
 * shared.
 */
package com.cisco.veop.client.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class GlideImageLoader
{
    /**
     * volatile so that threads reading it in getSharedInstance see a fully constructed instance.
     */
    private static volatile GlideImageLoader mInstance = null;

    /**
     * Private so that instances come only from getSharedInstance.
     */
    private GlideImageLoader()
    {

    }

    public interface IGlideImageLoaderListener
    {
        void onImageLoaderComplete(String url, Bitmap resource);

        void onImageLoaderFailed(Exception e);
    }

    /**
     * Creates the instance on the first call; the method lock and the class lock both keep
     * concurrent first calls from creating two.
     */
    public static synchronized GlideImageLoader getSharedInstance()
    {
        if (mInstance == null)
        {
            synchronized (GlideImageLoader.class)
            {
                if (mInstance == null)
                {
                    mInstance = new GlideImageLoader();
                }
            }
        }


        return mInstance;
    }

    /**
     * override(maxWidth, maxHeight) asks Glide to size the bitmap to these bounds. Both callbacks
     * return false, which in Glide lets the request go on to notify its target as usual. The
     * listener is called without a null check, so it must not be null.
     */
    public void loadImageURL(Context context, String url, int maxWidth, int maxHeight, final IGlideImageLoaderListener listener)
    {
        if (isValidContextForGlide(context))
        {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(new RequestOptions().override(maxWidth, maxHeight))
                    .listener(new RequestListener<Bitmap>()
                    {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                        {
                            // e can be null, as the @Nullable parameter allows.
                            listener.onImageLoaderFailed(e);

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                        {
                            listener.onImageLoaderComplete(url, resource);

                            return false;
                        }
                    })
                    .submit();
        }
    }

    /**
     * Same as loadImageURL but without the size override, so the bitmap keeps Glide's default
     * sizing.
     */
    public void loadImageURLAsync(Context context, String url, final IGlideImageLoaderListener listener)
    {
        if (isValidContextForGlide(context))
        {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Bitmap>()
                    {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                        {
                            listener.onImageLoaderFailed(e);

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                        {
                            listener.onImageLoaderComplete(url, resource);

                            return false;
                        }
                    })
                    .submit();
        }
    }

    /**
     * Returns false for null, or for an Activity that is destroyed or finishing, because
     * Glide.with rejects a destroyed Activity. Any other Context, such as an application context,
     * passes.
     */
    public boolean isValidContextForGlide(final Context context)
    {
        if (context == null)
        {
            return false;
        }
        if (context instanceof Activity)
        {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing())
            {
                return false;
            }
        }
        return true;
    }
}
