/*
 * Loads a remote image into this view through the shared ImageLoader and applies only the result
 * of the most recent request. loadUrl cancels any earlier request, records the URL and tag, and
 * registers the inner listener. The listener passes each result to the handle methods, which post
 * to mHandler and compare the reported URL with mAsyncImageUrl, so late results from cancelled or
 * replaced requests are dropped. Subclasses change the outcome by overriding
 * asyncImageLoadComplete and asyncImageLoadFailed.
 */
package com.cisco.veop.sf_ui.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;

import com.cisco.veop.sf_sdk.core.Milestones;
import com.cisco.veop.sf_sdk.util.ImageLoader;
import com.cisco.veop.sf_sdk.util.Logger;
import com.fasterxml.jackson.core.JsonGenerator;

public class AsyncImageView extends ViewBase implements Milestones.LifecycleListener
{

    /**
     * Created in the constructor, so it is bound to the looper of the thread that built the view;
     * loader callbacks are posted here before they touch fields or the bitmap.
     */
    protected final Handler mHandler;

    /**
     * URL of the request still awaited; null when idle, and then any incoming result fails the URL
     * check and is ignored.
     */
    protected String mAsyncImageUrl;
    protected Object mAsyncImageTag;
    /**
     * Set together with mAsyncImageUrl, but only cancelLoadUrl clears it; a completed or failed
     * load leaves it in place.
     */
    protected String mImageUrlMilestones;

    public AsyncImageView(Context context)
    {
        super(context);

        mHandler = new Handler();

        mAsyncImageUrl = null;
        mAsyncImageTag = null;
        mImageUrlMilestones = null;
    }

    public void loadUrl(String url, int imageId, int orientationId, Object tag)
    {
        // Cancelling first stops the loader's work for the old tag and clears the old URL, so that
        // request's callbacks can no longer match.
        cancelLoadUrl();

        mAsyncImageUrl = url;
        mImageUrlMilestones = url;
        // A null tag falls back to the view itself, which gives cancelLoadUrl a non-null key to
        // cancel with later.
        mAsyncImageTag = (tag == null) ? this : tag;

        ImageLoader.getInstance().loadImage(mAsyncImageTag, mAsyncImageUrl, imageId, orientationId, mImageLoaderListener);
    }

    public void cancelLoadUrl()
    {
        ImageLoader.getInstance().cancel(mAsyncImageTag);

        mAsyncImageUrl = null;
        mAsyncImageTag = null;
        mImageUrlMilestones = null;
    }

    @Override
    public void resetImageView()
    {
        // Cancelling before the base reset keeps a pending load from setting a bitmap into the
        // freshly reset view.
        cancelLoadUrl();
        super.resetImageView();
    }

    private final ImageLoader.ImageLoaderListener mImageLoaderListener = new ImageLoader.ImageLoaderListener()
    {
        @Override
        public void onImageLoaderComplete(Object tag, String urlStr, Bitmap bitmap)
        {
            AsyncImageView.this.handleAsyncImageLoadComplete(tag, urlStr, bitmap);
        }

        @Override
        public void onImageLoaderFailed(Object tag, String urlStr, Exception e)
        {
            AsyncImageView.this.handleAsyncImageLoadFailed(tag, urlStr, e);
        }
    };

    protected void handleAsyncImageLoadComplete(final Object tag, final String urlStr, final Bitmap bitmap)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // A mismatch means the view was cancelled or moved on to another URL after this
                // request started, so the bitmap is discarded. Example: loadUrl("a") then
                // loadUrl("b"); a late result for "a" fails this check.
                if (!TextUtils.equals(mAsyncImageUrl, urlStr))
                {
                    return;
                }

                // Clearing the URL before the callback means a second result for the same URL is
                // ignored.
                mAsyncImageUrl = null;
                mAsyncImageTag = null;

                asyncImageLoadComplete(tag, urlStr, bitmap);
            }
        });
    }

    protected void handleAsyncImageLoadFailed(final Object tag, final String urlStr, final Exception e)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (TextUtils.equals(mAsyncImageUrl, urlStr))
                {
                    mAsyncImageUrl = null;
                    mAsyncImageTag = null;

                    asyncImageLoadFailed(tag, urlStr, e);
                }
            }
        });
    }

    protected void asyncImageLoadComplete(Object tag, String urlStr, Bitmap bitmap)
    {
        setImageBitmap(bitmap, true);
    }

    protected void asyncImageLoadFailed(Object tag, String urlStr, Exception e)
    {
        Logger.logException(e);
    }

    @Override
    public void enumerateMilestones(JsonGenerator jsonGenerator, Rect milestonesRect)
    {
    }

}
