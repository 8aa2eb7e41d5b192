/*
 * Binds a list of events to the shared item layout and loads each event's thumbnail with Glide
 * into the rounded image. Each position is used directly as the list index, because the base
 * adapter reports the position as the view type. The number of items shown is the smaller of the
 * list size and the cap given to the constructor. setAdapterData adds more events to the same list
 * and lifts the cap so they all appear.
 */
package com.cisco.veop.client.widgets.kids.adapters;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmImage;

import java.util.ArrayList;
import java.util.List;

public class HorizontalEventsRecyclerAdapter extends RecyclerViewBaseAdapter {

    public List<DmEvent> mDmEventList = new ArrayList<>();
    private Context mContext;
    private int mAdaptersize;

    public HorizontalEventsRecyclerAdapter(Context context, List<DmEvent> eventList, RecyclerViewItemClickListener listener, int size)
    {
        super(context,listener);
        if (eventList != null)
            mDmEventList = eventList;
        mContext = context;
        mAdaptersize = size;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (mDmEventList != null) {
            DmEvent event = mDmEventList.get(getItemViewType(position));
            holder.itemView.setTag(event);
            DmImage dmImage = ClientUiMapping.getEventThumbnail(event,true);
            Glide.with(mContext)
                    .load(dmImage.url)
                    .into(holder.mRectangleImage);
        }
    }

    @Override
    public int getItemCount() {
        if (mDmEventList != null) {
            // With 10 events and a cap of 4, only 4 items are shown; with 3 events, all 3 are
            // shown.
            if(mDmEventList.size()>mAdaptersize)
                return mAdaptersize;
            return mDmEventList.size();
        }
        return 0;

    }

    public void setAdapterData(List<DmEvent> dmEventList)
    {
        if (dmEventList!=null && !dmEventList.equals(mDmEventList)) {
            // Adds to the current list rather than replacing it. If the constructor was given the
            // caller's list, that list is the one that grows.
            mDmEventList.addAll(dmEventList);
            mAdaptersize =  mDmEventList.size();
            notifyDataSetChanged();
        }
    }
}
