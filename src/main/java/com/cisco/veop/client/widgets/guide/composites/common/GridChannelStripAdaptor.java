/*
 * Adapts a shared list of channel models into guide channel cells for a RecyclerView. When the
 * list is longer than the strip's threshold and the circular-scroll quirk is on, it reports an
 * endless count and wraps each position back into the list by modulo. Cells subscribe to AppCache
 * channel updates while bound, except in a favorites adapter. A separate adapter-level listener,
 * registered while attached, swaps in updated models.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.guide_meta.models.AuroraChannelModel;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.widgets.guide.components.ComponentGuideChannelCell;
import com.cisco.veop.sf_sdk.dm.DmChannel;

import java.util.List;

public class GridChannelStripAdaptor extends RecyclerView.Adapter
{	
	private static final String TAG = "com.cisco.veop.client.widgets.guide.composites.common.GridChannelStripAdaptor";
	
	private final LayoutInflater mInflator;
	private final IChannelSelectionHandler clickHandler;
	private final List<AuroraChannelModel> mChannels;
	private final GuideConfiguration mGuideConfiguration;
	private boolean isSelectorEnabled = false;
	private int row;

	private boolean favorites;

	/**
	 * Finds the stale entry by building a model from the old channel and matching it with indexOf,
	 * so matching relies on AuroraChannelModel equality. It then replaces that entry in place.
	 */
	private final AppCache.IAppCacheChannelUpdateListener CHANNEL_FAV_LISTENER = new AppCache.IAppCacheChannelUpdateListener()
	{
		@Override
		public void onAppCacheChannelUpdate(DmChannel oldChannel, DmChannel newChannel)
		{
			AuroraChannelModel searchModel = new AuroraChannelModel(oldChannel);
			int i = mChannels.indexOf(searchModel);
			if (i >= 0) {
				mChannels.set(i, new AuroraChannelModel(newChannel));
			}
		}
	};


	public GridChannelStripAdaptor(LayoutInflater layoutInflator, GuideConfiguration guideConfiguration, IChannelSelectionHandler clickHandler, List<AuroraChannelModel> allEpgChannels) {
		mInflator = layoutInflator;
		this.clickHandler = clickHandler;
		mChannels = allEpgChannels;
		mGuideConfiguration = guideConfiguration;
	}
	
	
	public void removeMonitors() {
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ComponentGuideChannelCell.GuideChannelCellViewHolder(parent.getContext(), mGuideConfiguration, this.clickHandler);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Wraps the virtual position into the list: with 50 channels, position 120 binds index 20.
		// An empty list gives a count of 0, so no bind happens.
		AuroraChannelModel aChannel = mChannels.get(position % mChannels.size());
		ComponentGuideChannelCell cHolder = (ComponentGuideChannelCell)(holder.itemView);
		cHolder.update(aChannel);

		// Must match the check in onViewRecycled, so set isFavChannelAdapter before any cell is
		// bound.
		if (!favorites)
			AppCache.getSharedInstance().addWeakChannelUpdateListener(cHolder);

		// Cells for channels that are not entitled are drawn at half opacity.
		float cellOpacity = aChannel.getDMChannel().isEntitled()?1F:0.5F;
		cHolder.setAlpha(cellOpacity);
		// The row is compared with the raw adapter position, not the wrapped list index.
		cHolder.setSelectorEnabled(isSelectorEnabled, position == row);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		super.onViewRecycled(holder);
		if (!favorites)
			AppCache.getSharedInstance().removeWeakChannelUpdateListener((ComponentGuideChannelCell)(holder.itemView));
	}

	// Above the threshold, circular scrolling reports an effectively endless list
	@Override
	public int getItemCount() {
		if (mChannels.size() > ComponentGridChannelStrip.mCyclicCircularScrollerThresHoldLimit && AppConfig.quirks_enableCircularScrollOnGuide) {
			return Integer.MAX_VALUE;
	    } else  {
	    	return mChannels.size();
	    }
	}

	/**
	 * The new state shows only in cells bound after this call.
	 */
	public void setSelectorEnabled(boolean enabled, int row) {
		this.isSelectorEnabled = enabled;
		this.row  = row;
   	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		AppCache.getSharedInstance().addWeakChannelUpdateListener(CHANNEL_FAV_LISTENER);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		AppCache.getSharedInstance().removeWeakChannelUpdateListener(CHANNEL_FAV_LISTENER);
	}

	public void isFavChannelAdapter(boolean favChannelAdapter) {
		this.favorites = favChannelAdapter;
	}
}
