/*
 * The tile view for scroller rows shows an image filling the tile, a single-line title under it, a
 * channel number in the top start corner and a play mark at the image's bottom start. Tiles come
 * from a shared pool whose factory builds them on the SDK's shared context. Each configure call
 * first resets the tile, then picks an image URL and a title, and hands them to showContent, which
 * sizes the image and starts its asynchronous load. setScrollerItemSize must come before
 * configuring, because showContent reads the stored width and height. The channel and event kept
 * here feed the getters and the play-mark check.
 */
package com.cisco.veop.client.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.BrandingUtils.BrandingDescriptor;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.ObjectPool;
import com.cisco.veop.sf_ui.gesture.AsyncImageView;
import com.cisco.veop.sf_ui.gesture.Scroller;
import com.cisco.veop.sf_ui.gesture.ViewBase;

/**
 * The tile of the app's scrollers: an event, a channel or a store classification shown as an
 * image with its title underneath.
 */
public class EventScrollerItemCommon
{

    /**
     * How a tile draws its item. NONE: image and title; FIXED_HEIGHT_CONTENT*: the same in the
     * row's fixed height (the series variant titles episodes by their own title); ACTION_MENU_*:
     * the image alone, or the channel logo.
     */
    public enum EventScrollerItemDisplayType
    {
        NONE,
        ACTION_MENU_CHANNEL_LOGO,
        ACTION_MENU_LANDSCAPE,
        ACTION_MENU_PORTRAIT,
        FIXED_HEIGHT_CONTENT,
        FIXED_HEIGHT_CONTENT_LANDSCAPE,
        FIXED_HEIGHT_CONTENT_SERIES_UNCOLLAPSED
    }

    /**
     * What a row changes in its tiles' text.
     */
    public static class EventScrollerItemBranding
    {
        /**
         * False by default, so episode series info is appended to titles; a null branding shows it
         * too.
         */
        private boolean mIsEpisodeSeriesInfoDisabled = false;

        public void setIsEpisodeSeriesInfoDisabled(boolean isEpisodeSeriesInfoDisabled)
        {
            mIsEpisodeSeriesInfoDisabled = isEpisodeSeriesInfoDisabled;
        }
    }

    /**
     * Makes the tiles the adapters ask for, on the app's context.
     */
    public static class EventScrollerItemPool
    {
        /**
         * Created on the first getSharedInstance call; the synchronized getter keeps two threads
         * from each creating one.
         */
        private static EventScrollerItemPool mSharedInstance = null;

        private final ObjectPool<EventScrollerItem> mPool = new ObjectPool<EventScrollerItem>(0, 0, new ObjectPool.ObjectFactory<EventScrollerItem>()
        {
            @Override
            public EventScrollerItem newInstance()
            {
                // Tiles are built on the context SdkContext.getSharedInstance() returns, never on
                // a caller's context.
                return new EventScrollerItem(SdkContext.getSharedInstance());
            }
        });

        public static synchronized EventScrollerItemPool getSharedInstance()
        {
            if (mSharedInstance == null)
            {
                mSharedInstance = new EventScrollerItemPool();
            }
            return mSharedInstance;
        }

        public EventScrollerItem obtainEventScrollerItem()
        {
            return mPool.obtainInstance();
        }
    }

    public static class EventScrollerItem extends RelativeLayout implements Scroller.ScrollerItem
    {
        /**
         * When false, configure never shows the channel number; it is read on each configure, so a
         * change shows from the next one.
         */
        public boolean showChannelNumber = true;

        private final AsyncImageView mImage;
        private final TextView mTitle;
        private final TextView mChannelNumber;
        private final TextView mPlayIcon;

        /**
         * Id, width and height survive resetScrollerItem. A height of 0 makes showContent let the
         * image fill the tile.
         */
        private int mScrollerItemId = 0;
        private int mScrollerItemWidth = 0;
        private int mScrollerItemHeight = 0;
        private View.OnClickListener mOnClickListener = null;

        private DmChannel mChannel = null;
        private DmEvent mEvent = null;
        /**
         * Last URL handed to showContent; null after a reset or when no image was found.
         */
        private String mBitmapUrl = null;

        public EventScrollerItem(Context context)
        {
            super(context);

            mImage = new AsyncImageView(context);
            // The generated id lets the title and play mark be positioned relative to the image.
            mImage.setId(View.generateViewId());
            mImage.setScaleType(ViewBase.ScaleType.CENTER_CROP);
            addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            mTitle = new TextView(context);
            mTitle.setSingleLine(true);
            mTitle.setEllipsize(TextUtils.TruncateAt.END);
            mTitle.setTextColor(ClientUiCommon.textColors.getColor());
            // The font size is applied only when positive; otherwise the TextView keeps its
            // default size.
            if (ClientUiCommon.eventItemTitleFontSize > 0)
            {
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.eventItemTitleFontSize);
            }
            LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.BELOW, mImage.getId());
            addView(mTitle, titleParams);

            mChannelNumber = new TextView(context);
            mChannelNumber.setTextColor(ClientUiCommon.textColors.getColor());
            LayoutParams numberParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            numberParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            numberParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            addView(mChannelNumber, numberParams);

            mPlayIcon = new TextView(context);
            mPlayIcon.setText("\u25B6");
            mPlayIcon.setTextColor(Color.WHITE);
            LayoutParams playParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            playParams.addRule(RelativeLayout.ALIGN_BOTTOM, mImage.getId());
            playParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            addView(mPlayIcon, playParams);

            // A new tile starts empty, with the number and play mark hidden.
            resetScrollerItem();
        }

        public void configureEventScrollerItem(DmChannel channel, DmEvent event, String imageUrl, EventScrollerItemDisplayType displayType, Bitmap defaultBitmap, EventScrollerItemBranding branding)
        {
            configureEventScrollerItem(channel, event, imageUrl, displayType, defaultBitmap, null, branding);
        }

        /**
         * Shows the event (or, without one, the channel): imageUrl, when given, instead of the
         * event's own image, and defaultBitmap (or a plain placeholder) until the image has
         * loaded.
         */
        public void configureEventScrollerItem(DmChannel channel, DmEvent event, String imageUrl, EventScrollerItemDisplayType displayType, Bitmap defaultBitmap, BrandingDescriptor storeBranding, EventScrollerItemBranding branding)
        {
            // Resetting first means nothing from a tile's previous item (number, play mark, URL)
            // survives reuse. With neither channel nor event given, the tile stays blank and both
            // getters return null.
            resetScrollerItem();
            mChannel = channel;
            mEvent = event;
            if ((channel == null) && (event == null))
            {
                return;
            }

            DmImage image;
            // In logo mode the channel logo is used even when the event has a thumbnail. Otherwise
            // the event thumbnail is used, falling back to the logo when there is no event or no
            // thumbnail.
            if (displayType == EventScrollerItemDisplayType.ACTION_MENU_CHANNEL_LOGO)
            {
                image = ClientUiMapping.getChannelLogo(channel, event, null);
            }
            else
            {
                image = (event != null) ? ClientUiMapping.getEventThumbnail(event, false) : null;
                if ((image == null) && (channel != null))
                {
                    image = ClientUiMapping.getChannelLogo(channel, event, null);
                }
            }
            // A non-empty imageUrl always wins over the chosen image; an empty or null one falls
            // back to image.url, and with no image the URL stays null.
            String url = !TextUtils.isEmpty(imageUrl) ? imageUrl : ((image != null) ? image.url : null);

            String title = "";
            if (event != null)
            {
                // Example: title "News" with series info "S2 E5" gives "News S2 E5"; with series
                // info disabled by the branding it stays "News".
                title = (event.title != null) ? event.title : "";
                String seriesInfo = ClientUiMapping.getEventSeriesInfoFull(event);
                boolean seriesInfoShown = (branding == null) || !branding.mIsEpisodeSeriesInfoDisabled;
                if (seriesInfoShown && !TextUtils.isEmpty(seriesInfo))
                {
                    title = title + " " + seriesInfo;
                }
            }
            else if (channel != null)
            {
                // A channel-only tile is titled with the channel name; a null name gives an empty
                // title.
                title = (channel.name != null) ? channel.name : "";
            }

            // The three ACTION_MENU types hide the title so the image fills the whole tile; NONE
            // and all FIXED_HEIGHT_* types show it.
            boolean hasTitle = (displayType != EventScrollerItemDisplayType.ACTION_MENU_CHANNEL_LOGO) && (displayType != EventScrollerItemDisplayType.ACTION_MENU_LANDSCAPE)
                    && (displayType != EventScrollerItemDisplayType.ACTION_MENU_PORTRAIT);
            showContent(title, hasTitle, url, defaultBitmap);

            // The number shows in logo mode, or on a channel-only tile, and never beside an event
            // in other modes; when this test fails, the reset above has already hidden it.
            if ((channel != null) && showChannelNumber && (displayType == EventScrollerItemDisplayType.ACTION_MENU_CHANNEL_LOGO || event == null))
            {
                mChannelNumber.setText(String.valueOf(channel.number));
                mChannelNumber.setVisibility(View.VISIBLE);
            }
            // This runs after mChannel and mEvent are set, because the check reads those fields.
            mPlayIcon.setVisibility(getChannelPlayIconVisibility() ? View.VISIBLE : View.GONE);
        }

        public void configureEventScrollerItem(DmStoreClassification storeClassification, EventScrollerItemDisplayType displayType, Bitmap defaultBitmap, BrandingDescriptor storeBranding, EventScrollerItemBranding branding)
        {
            // A store tile keeps mChannel and mEvent null, so its play mark stays hidden and both
            // getters return null.
            resetScrollerItem();
            if (storeClassification == null)
            {
                return;
            }

            DmImage image = ClientUiMapping.getStoreClassificationThumbnail(storeClassification);
            // Store tiles always show their title, whatever the display type.
            showContent(ClientUiMapping.getStoreClassificationTitle(storeClassification), true, (image != null) ? image.url : null, defaultBitmap);
        }

        private void showContent(String title, boolean hasTitle, String url, Bitmap defaultBitmap)
        {
            mTitle.setText(title);
            mTitle.setVisibility(hasTitle ? View.VISIBLE : View.GONE);

            // Example: a height of 300 with 60 for the info under the image gives an image height
            // of 240. A height of 50, not above 60, keeps 50. A height of 0 falls to MATCH_PARENT
            // below.
            int imageHeight = mScrollerItemHeight;
            if (hasTitle && (mScrollerItemHeight > ClientUiCommon.eventItemInformationUnderImageHeight))
            {
                imageHeight = mScrollerItemHeight - ClientUiCommon.eventItemInformationUnderImageHeight;
            }
            // Without a title the image always fills the tile, although the load below still
            // requests the full tile height.
            mImage.getLayoutParams().height = (hasTitle && (imageHeight > 0)) ? imageHeight : LayoutParams.MATCH_PARENT;
            // The params are set again so the layout picks up the changed height.
            mImage.setLayoutParams(mImage.getLayoutParams());
            mImage.setVisibility(View.VISIBLE);
            // The dark gray shows until a bitmap appears; a reset sets the background back to
            // transparent.
            mImage.setBackgroundColor(Color.DKGRAY);
            // With no default bitmap the image stays cleared by the reset, so the gray background
            // shows while loading.
            if (defaultBitmap != null)
            {
                mImage.setImageBitmap(defaultBitmap);
            }

            // The URL is stored even when null, so getBitmapUrl always reflects the latest
            // configuration.
            mBitmapUrl = url;
            if (!TextUtils.isEmpty(url))
            {
                // The load is requested at the tile width and the computed image height; no load
                // starts for a null or empty URL.
                mImage.loadUrl(url, mScrollerItemWidth, imageHeight, null);
            }
        }

        public String getBitmapUrl()
        {
            return mBitmapUrl;
        }

        public DmChannel getEventScrollerItemChannel()
        {
            return mChannel;
        }

        public DmEvent getEventScrollerItemEvent()
        {
            return mEvent;
        }

        /**
         * True when the tile's event is on air on a channel the user may play, so a tap can start
         * it.
         */
        public boolean getChannelPlayIconVisibility()
        {
            // A tile needs both a channel and an event, and the event must be linear, before the
            // time check runs.
            if ((mChannel == null) || (mEvent == null) || !AppCache.getEventIsLinearEvent(mEvent))
            {
                return false;
            }
            long now = ClockService.getInstance().getCurrentTime();
            // Start is inclusive and end exclusive: with start 1000 and end 2000, now 1000 counts
            // as on air but now 2000 does not.
            return (mEvent.getStartTime() <= now) && (now < mEvent.getEndTime()) && ClientUiMapping.isEventPlayable(mChannel, mEvent);
        }

        @Override
        public void setScrollerItemId(int id)
        {
            mScrollerItemId = id;
        }

        @Override
        public int getScrollerItemId()
        {
            return mScrollerItemId;
        }

        @Override
        public void setScrollerItemSize(int width, int height)
        {
            // The size is only stored here; it takes effect at the next configure, which reads it
            // in showContent.
            mScrollerItemWidth = width;
            mScrollerItemHeight = height;
        }

        @Override
        public int getScrollerItemWidth()
        {
            return mScrollerItemWidth;
        }

        @Override
        public int getScrollerItemHeight()
        {
            return mScrollerItemHeight;
        }

        @Override
        public void setOnClickListener(View.OnClickListener l)
        {
            // The listener is kept here so getOnClickListener can return it, and it is still
            // passed to the view so taps reach it.
            mOnClickListener = l;
            super.setOnClickListener(l);
        }

        @Override
        public View.OnClickListener getOnClickListener()
        {
            return mOnClickListener;
        }

        /**
         * Empties the tile: no item, no image, no text.
         */
        @Override
        public void resetScrollerItem()
        {
            // Id, size, click listener and showChannelNumber are left untouched, so a pooled tile
            // keeps them across reuse.
            mChannel = null;
            mEvent = null;
            mBitmapUrl = null;
            mImage.resetImageView();
            // The background stays transparent until showContent paints it dark gray.
            mImage.setBackgroundColor(Color.TRANSPARENT);
            mTitle.setText("");
            mChannelNumber.setVisibility(View.GONE);
            mPlayIcon.setVisibility(View.GONE);
        }
    }
}
