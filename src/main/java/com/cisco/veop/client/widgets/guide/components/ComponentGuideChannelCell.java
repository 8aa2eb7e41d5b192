/*
 * Renders the row header of one channel in the guide's channel list as a RecyclerView item: a
 * horizontal line of channel number, logo or name, and favourite glyph. update binds an
 * AuroraChannelModel and is the only place the views are filled. It runs both when the cell is
 * recycled and when AppCache reports a changed channel, which is checked by id and re-applied on
 * the UI thread. Clicks reach the IChannelSelectionHandler only once a channel is bound.
 */
package com.cisco.veop.client.widgets.guide.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.guide_meta.models.AuroraChannelModel;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.widgets.guide.AbstractGuideComponent;
import com.cisco.veop.client.widgets.guide.composites.common.GuideConfiguration;
import com.cisco.veop.client.widgets.guide.composites.common.IChannelSelectionHandler;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.squareup.picasso.Picasso;

/**
 * One channel of the guide's channel strip: its number, its logo (its name when it has none) and
 * a favourite mark. A click reports the channel's DETAILS to the selection handler. Follows the
 * channel's updates in AppCache.
 */
public class ComponentGuideChannelCell extends AbstractGuideComponent implements AppCache.IAppCacheChannelUpdateListener {

    /**
     * The holder's item view is always a ComponentGuideChannelCell, so adapters can cast itemView
     * back to it.
     */
    public static class GuideChannelCellViewHolder extends RecyclerView.ViewHolder {

        public GuideChannelCellViewHolder(Context context, GuideConfiguration configuration, IChannelSelectionHandler handler) {
            super(new ComponentGuideChannelCell(context, configuration, handler));
        }
    }

    private final IChannelSelectionHandler mHandler;
    private final TextView mNumberView;
    private final ImageView mLogoView;
    private final TextView mNameView;
    private final TextView mFavouriteView;
    /**
     * Null until the first update; the click and cache-update paths both check it.
     */
    private AuroraChannelModel mChannel;

    public ComponentGuideChannelCell(@NonNull Context context, GuideConfiguration configuration, IChannelSelectionHandler handler) {
        super(context);
        mHandler = handler;
        // Every cell takes its fixed size from the configuration, whose cell height the event rows
        // also use, so the rows line up.
        setLayoutParams(new RecyclerView.LayoutParams(configuration.getGridChannelCellWidth(), configuration.getGridChannelCellHeight()));
        ClientUiCommon.setBackground(this, ClientUiCommon.guideChannelCellBackground);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(ClientUiCommon.convertDipToPixels(8), 0, ClientUiCommon.convertDipToPixels(8), 0);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mNumberView = new TextView(context);
        applyTextStyle(mNumberView, ClientUiCommon.UiTypefaceType.REGULAR, ClientUiCommon.guideChannelCellNumberFontSize, ClientUiCommon.guideChannelCellNumberColor);
        content.addView(mNumberView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLogoView = new ImageView(context);
        mLogoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(ClientUiCommon.guideChannelCellImageWidth, ClientUiCommon.guideChannelCellImageHeight);
        logoParams.setMarginStart(ClientUiCommon.convertDipToPixels(8));
        content.addView(mLogoView, logoParams);

        mNameView = new TextView(context);
        mNameView.setSingleLine(true);
        mNameView.setEllipsize(TextUtils.TruncateAt.END);
        applyTextStyle(mNameView, ClientUiCommon.UiTypefaceType.REGULAR, ClientUiCommon.guideChannelCellNumberFontSize, ClientUiCommon.guideChannelCellNumberColor);
        // Zero width with weight 1 lets the name take whatever width the number and favourite
        // leave, ellipsizing if it is longer.
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        nameParams.setMarginStart(ClientUiCommon.convertDipToPixels(8));
        content.addView(mNameView, nameParams);

        mFavouriteView = new TextView(context);
        mFavouriteView.setText(ClientUiMapping.GLYPH_FAVORITE_FULL);
        mFavouriteView.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.eventItemEventIconsTypeface));
        mFavouriteView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.guideChannelCellIconsFontSize);
        mFavouriteView.setTextColor(ClientUiCommon.guideChannelCellIconColor.getColor());
        content.addView(mFavouriteView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        enableBackgroundSelector(false, false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against clicks before the first update and against a missing handler.
                if ((mHandler != null) && (mChannel != null))
                    mHandler.onSelection(v, mChannel, IChannelSelectionHandler.ACTION.DETAILS);
            }
        });
    }

    public AuroraChannelModel getChannel() {
        return mChannel;
    }

    /**
     * Both channel and its DmChannel must be non-null. The favourite mark follows isFavorite and
     * hides with GONE, so it takes no space.
     */
    public void update(AuroraChannelModel channel) {
        mChannel = channel;
        DmChannel dmChannel = channel.getDMChannel();
        mNumberView.setText(String.valueOf(channel.getNumber()));
        mFavouriteView.setVisibility(dmChannel.isFavorite ? VISIBLE : GONE);

        DmImage logo = ClientUiMapping.getChannelLogo(dmChannel, null, ClientUiCommon.guideLogoType);
        // A recycled cell may still have a logo load running for the channel it showed before.
        // Cancelling that load and clearing the image keeps the old logo from appearing here.
        Picasso.get().cancelRequest(mLogoView);
        mLogoView.setImageDrawable(null);
        // The logo is used only when it has a URL; otherwise the name is shown in its place.
        if ((logo != null) && !TextUtils.isEmpty(logo.url)) {
            mLogoView.setVisibility(VISIBLE);
            mNameView.setVisibility(GONE);
            Picasso.get().load(logo.url).into(mLogoView);
        } else {
            mLogoView.setVisibility(GONE);
            mNameView.setVisibility(VISIBLE);
            mNameView.setText(channel.getName());
        }
    }

    /**
     * The selector shows only while enabled, on the selected cell.
     */
    public void setSelectorEnabled(boolean enabled, boolean selected) {
        setSelected(enabled && selected);
    }

    @Override
    public void onAppCacheChannelUpdate(final DmChannel oldChannel, final DmChannel newChannel) {
        // Only an update whose old id matches the bound channel is applied; a null channel on
        // either side is ignored.
        if ((mChannel == null) || (oldChannel == null) || (newChannel == null) || !TextUtils.equals(mChannel.getId(), oldChannel.id))
            return;
        // View.post runs the rebind on the UI thread, whatever thread reported the change, and
        // mChannel is replaced only then.
        post(new Runnable() {
            @Override
            public void run() {
                // A fresh model is built from the new DmChannel, so number, logo, name and
                // favourite are all recomputed.
                update(new AuroraChannelModel(newChannel));
            }
        });
    }
}
