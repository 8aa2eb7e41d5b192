/*
 * Provides a centered loading indicator: either an asset GIF loaded through Glide or a large
 * platform ProgressBar, chosen once from AppConfig at construction. Callers show and hide it by
 * key, and each key remembers the layout parameters it was shown with. The indicator stays visible
 * while any key is registered. On each hide, the view takes the parameters of the most recently
 * added remaining key, so nested callers restore each other's placement. The no-argument show and
 * hide use the bar itself as the key.
 */
package com.cisco.veop.client.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_sdk.SdkContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CustomProgressBar extends RelativeLayout {

    private final String GIF_LOADER = "progress_loader.gif";
    private View mProgressHolder;
    /**
     * Keys are the callers that asked to show. Showing an existing key again updates its params
     * but keeps its original place in iteration order, so a duplicate show is counted once.
     */
    private LinkedHashMap<Object, ViewGroup.LayoutParams> countedReferences = new LinkedHashMap<Object, ViewGroup.LayoutParams>();

    public CustomProgressBar(Context context) {
        super(context);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.setLayoutParams(lp);

        init();
    }

    private void init() {
        RelativeLayout.LayoutParams layoutParams;

        if (AppConfig.progressBarType == AppConfig.ProgressBarType.GIF) {
            mProgressHolder = new ImageView(getContext());
            layoutParams = new RelativeLayout.LayoutParams(ClientUiCommon.progressLoaderWidth, ClientUiCommon.progressLoaderHeight);
            // This must run after mProgressHolder holds the ImageView, because the loader casts it
            // to ImageView.
            setProgressLoaderGifImage();
        } else {
            mProgressHolder = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
            layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mProgressHolder.setLayoutParams(layoutParams);
        addView(mProgressHolder);
    }

    public void show() {
        this.show(this, getLayoutParams());
    }

    public void show(Object obj, ViewGroup.LayoutParams layoutParams) {
        countedReferences.put(obj, layoutParams);

        // A null entry leaves the current layout unchanged. The identity check skips re-applying
        // params that are already set.
        if (layoutParams != null && (layoutParams !=getLayoutParams())) {
            setLayoutParams(layoutParams);
        }

        mProgressHolder.setVisibility(VISIBLE);
    }

    public void hide() {
        hide(this);
    }

    public void hide(Object obj) {
        countedReferences.remove(obj);

        if (countedReferences.isEmpty()) {
            mProgressHolder.setVisibility(View.GONE);
        } else {
            // Only the last entry is needed, and copying the values gives indexed access to it.
            // For example, if A shows and then B shows, hiding B reapplies A's params.
            ArrayList<ViewGroup.LayoutParams> containedLayoutParams = new ArrayList<ViewGroup.LayoutParams>(countedReferences.values());
            ViewGroup.LayoutParams lp = containedLayoutParams.get(containedLayoutParams.size()-1);
            if (lp != null && (lp != getLayoutParams())) {
                setLayoutParams(lp);
            }
        }
    }

    private void setProgressLoaderGifImage() {
        Glide.with(SdkContext.getSharedInstance().getApplicationContext())
                .load("file:///android_asset/" + GIF_LOADER)
                .into((ImageView)mProgressHolder);
    }

    public void setPaddingRelativeValues(int start, int top, int end, int bottom) {
        // Padding is applied only to the native spinner. For any other type the call has no
        // effect.
        if (AppConfig.progressBarType == AppConfig.ProgressBarType.NATIVE) {
            mProgressHolder.setPaddingRelative(start, top, end, bottom);
        }
    }
}
