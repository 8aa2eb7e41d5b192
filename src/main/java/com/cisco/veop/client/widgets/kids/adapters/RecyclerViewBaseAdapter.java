/*
 * Base RecyclerView adapter that inflates the same rectangle item layout for every row and leaves
 * counting and binding to subclasses; by default it shows nothing. Each new holder builds a
 * rounded image and three ShadowBorder layers, sized from the width, height and radius the adapter
 * holds at that moment. So configureItem has to be called before RecyclerView starts creating
 * holders. Clicks on an item are passed to the listener with the item view, which subclasses tag
 * with the bound model object.
 */
package com.cisco.veop.client.widgets.kids.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.widgets.kids.RoundedImageView;
import com.cisco.veop.client.widgets.kids.ShadowBorder;

import il.co.stingtv.R;

public class RecyclerViewBaseAdapter extends RecyclerView.Adapter<RecyclerViewBaseAdapter.ItemViewHolder> {

    private Context mContext;
    private RecyclerViewItemClickListener mListener;
    /**
     * All three start at 0. They are read only when a holder is constructed, so holders made
     * before configureItem have zero size.
     */
    int mWidth=0,mHeight=0,mRectRadius = 0;

    public RecyclerViewBaseAdapter(Context context,RecyclerViewItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }


    /**
     * Giving each position its own view type means RecyclerView never reuses a holder across
     * positions. The subclasses also use this value as their list index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rectangle_item_view, parent, false);
        return new ItemViewHolder(v,mListener);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public interface RecyclerViewItemClickListener {
        void onClick(View view);
    }

    /**
     * Not static, so its constructor reads the adapter's current mWidth, mHeight and mRectRadius.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {

        public RoundedImageView mRectangleImage;
        public ImageView mChannelLogo;

        private RecyclerViewItemClickListener mListener;
        private View mItemView = null;

        private ShadowBorder mShadowBorder,mBorder,mBgColor;
        private ConstraintLayout.LayoutParams mLayoutParams;

        public ItemViewHolder(View itemView, RecyclerViewItemClickListener listener) {
            super(itemView);
            this.mListener = listener;
            mItemView = itemView;
            mItemView.setOnClickListener(this);
            mRectangleImage = (RoundedImageView) itemView.findViewById(R.id.rectangular_view);
            mBorder = (ShadowBorder) itemView.findViewById(R.id.shadow);
            mShadowBorder = (ShadowBorder) itemView.findViewById(R.id.shadow_white);
            mBgColor = (ShadowBorder)itemView.findViewById(R.id.default_bg);

            // The image takes exactly the configured size, for example 200 by 120 after
            // configureItem(200, 120, r).
            mLayoutParams = new ConstraintLayout.LayoutParams(mWidth,mHeight);
            mRectangleImage.setLayoutParams(mLayoutParams);
            mRectangleImage.setBorderWidth(ClientUiCommon.kidsEventItemBorderWidth);
            mRectangleImage.setRadius(mRectRadius);

            // The border layers are taller than the image by the shade width: with a height of 120
            // and a shade width of 6, they are 126 tall. This single params object is shared by
            // all three layers.
            mLayoutParams = new ConstraintLayout.LayoutParams(mWidth,mHeight+ ClientUiCommon.kidsEventItemBorderShadeWidth);
            mShadowBorder.setLayoutParams(mLayoutParams);
            // The white border layer's stroke area is the item size minus one border width in each
            // direction.
            mShadowBorder.setStrokeWidth(mWidth - ClientUiCommon.kidsEventItemBorderWidth,
                    mHeight- ClientUiCommon.kidsEventItemBorderWidth,
                    ClientUiCommon.kidsEventItemBorderShadeWidth,
                    ClientUiCommon.kidsEventItemBorderWidth,
                    ClientUiCommon.kidsEventItemPosterBorderColor,false,0,0);
            mShadowBorder.setRadius(mRectRadius);

            mBorder.setLayoutParams(mLayoutParams);
            // Differs from the white layer in its colour, in its boolean flag, and in taking off
            // twice the border width from the height.
            mBorder.setStrokeWidth(mWidth- ClientUiCommon.kidsEventItemBorderWidth,
                    mHeight- (ClientUiCommon.kidsEventItemBorderWidth*2),
                    ClientUiCommon.kidsEventItemBorderShadeWidth,
                    ClientUiCommon.kidsEventItemBorderWidth,
                    ClientUiCommon.kidsEventItemPosterShadowColor,true,0,0);
            mBorder.setRadius(mRectRadius);

            mBgColor.setLayoutParams(mLayoutParams);
            // Same values as the white layer except for the seventh argument, which is 1 here.
            mBgColor.setStrokeWidth(mWidth- ClientUiCommon.kidsEventItemBorderWidth,
                    mHeight- ClientUiCommon.kidsEventItemBorderWidth,
                    ClientUiCommon.kidsEventItemBorderShadeWidth,
                    ClientUiCommon.kidsEventItemBorderWidth,
                    ClientUiCommon.kidsEventItemPosterBorderColor,false,1,0);

            mBgColor.setRadius(mRectRadius);


        }

        @Override
        public void onClick(View v) {
            // Receives the clicked item view, whose tag the subclass set during binding to the
            // channel or event.
            mListener.onClick(v);
        }
        /**
         * Run on every bind by the channel adapter. It sizes and places the logo from
         * ClientUiCommon values and reuses the mLayoutParams field. The border layers keep the
         * params they were given earlier.
         */
        public void configureSwChannelItem(){
            mChannelLogo = (ImageView) mItemView.findViewById(R.id.channel_logo);
            mLayoutParams = (ConstraintLayout.LayoutParams) mChannelLogo.getLayoutParams();
            mLayoutParams.width = ClientUiCommon.kidsChannelItemLogoWidth;
            mLayoutParams.height = ClientUiCommon.kidsChannelItemLogoHeight;
            mLayoutParams.topMargin =  ClientUiCommon.kidsChannelItemLogoTopMargin;
            mLayoutParams.leftMargin =  ClientUiCommon.kidsChannelItemLogoLeftMargin;

            mChannelLogo.setLayoutParams(mLayoutParams);
            mChannelLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * Only stores the values. Holders that already exist keep the size they were built with, and
     * only holders created later use the new values.
     */
    public void configureItem(int width,int height,int radius)
    {
        mWidth = width;
        mHeight = height;
        mRectRadius = radius;
    }
}
