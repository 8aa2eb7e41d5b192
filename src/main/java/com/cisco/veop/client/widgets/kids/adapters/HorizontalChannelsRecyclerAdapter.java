package com.cisco.veop.client.widgets.kids.adapters;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a horizontal row of channel logos, capped at the size given to the constructor.
 */
public class HorizontalChannelsRecyclerAdapter extends RecyclerViewBaseAdapter {

    private Context mContext;
    public List<DmChannel> mChannelList = new ArrayList<>();
    private int mAdaptersize = 0;

    public HorizontalChannelsRecyclerAdapter(Context context, List<DmChannel> dmChannelList, RecyclerViewItemClickListener listener, int size)
    {
        super(context,listener);
        mContext = context;
        if(dmChannelList!=null)
            mChannelList = dmChannelList;
        mAdaptersize = size;

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if(mChannelList!=null) {
            holder.configureSwChannelItem();
            // The view type equals the position (see the base adapter), so this indexes the list
            // by position.
            DmChannel channel = mChannelList.get(getItemViewType(position));
            holder.itemView.setTag(channel);
            // When no logo is found, nothing is loaded, so a recycled holder keeps the logo of its
            // previous channel.
            DmImage image = ClientUiMapping.getChannelLogo(channel, null, null);
            if(image!=null) {
                Glide.with(mContext)
                        .load(image.url)
                        .into(holder.mChannelLogo);
            }
        }
    }

    @Override
    public int getItemCount() {

        // Shows at most mAdaptersize items; with 5 channels and a size of 3, the count is 3.
        if(mChannelList!=null) {
            if(mChannelList.size()>mAdaptersize)
                return mAdaptersize;
            return mChannelList.size();
        }
        return 0;
    }

    public void setAdapterData(List<DmChannel> dmChannelList)
    {
        // The new items are appended to the current list, not put in its place. When the caller
        // passed its own list to the constructor, that list is the one that grows. The cap then
        // grows to the combined size, so every channel is shown.
        if (dmChannelList!=null && !dmChannelList.equals(mChannelList)) {
            mChannelList.addAll(dmChannelList);
            mAdaptersize =  mChannelList.size();
            notifyDataSetChanged();
        }
    }
}
