/*
 * Shows a list of avatar images in a RecyclerView and marks one selected row with a white border.
 * The list comes from setAvatarList and the selection from selectIndex or a click. A click moves
 * the selection, rebinds the old and new rows so their borders update, and passes the clicked
 * avatar to the listener set by setonClickListner.
 */
package com.cisco.veop.client.userprofile.screens;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_sdk.appserver.api.AvatarListParser;

import il.co.stingtv.R;

import java.util.List;

public class ChangeProfileAdapter extends RecyclerView.Adapter<ChangeProfileAdapter.ShowAvatarViewHolder>  {

    List<AvatarListParser.AvatarInfo> avatarList;
    /**
     * Position of the bordered row; it starts at the first item.
     */
    int selectedPosition=0;
    public List<AvatarListParser.AvatarInfo> getAvatarList() {
        return avatarList;
    }

    @NonNull
    @Override
    public ShowAvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.avatar_list_item_view, parent, false);
        ShowAvatarViewHolder avatarViewHolder = new ShowAvatarViewHolder(view);

        return avatarViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShowAvatarViewHolder holder, final int position) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ClientUiCommon.profileIcon_width_Who_is_watching, ClientUiCommon.profileIcon_Height_Who_is_watching);
        holder.mAvatarImageView.setLayoutParams( params );
        params.setMargins(0,ClientUiCommon.profile_icon_margin_top,0,0);

        String contentUri = avatarList.get( position ).getUrl();


        Glide.with( holder.itemView.getContext() ).load( contentUri ).placeholder( R.drawable.defaultprofileicon ).into( holder.mAvatarImageView );

        // Only the selected row gets a border, and every other row resets it to zero, because a
        // recycled holder may still carry a border from an earlier bind.
        if (selectedPosition==position){
            holder.mAvatarImageView.setBorderWidth( ClientUiCommon.convertPointToPx( 4 ) );
            holder.mAvatarImageView.setBorderColor(Color.WHITE);

        }else {
            holder.mAvatarImageView.setBorderWidth(0);

        }


        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listner!=null) {
                    // A position of -1 means the holder has no current layout position, so the
                    // click is ignored.
                    if (holder.getLayoutPosition()==-1){
                        return;
                    }
                    // Notifying both the old and the new position rebinds each row, which removes
                    // the border from the old one and draws it on the new one.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = holder.getLayoutPosition();
                    notifyItemChanged(selectedPosition);
                    listner.setOnClikListner( avatarList.get( holder.getAdapterPosition()) );
                }
            }
        } );
    }

    @Override
    public int getItemCount() {
        // Reads the list given to setAvatarList, so that list must be set before the adapter is
        // asked for its items.
        return avatarList.size();
    }

    public void setAvatarList(List<AvatarListParser.AvatarInfo> avatarList) {
        this.avatarList = avatarList;
    }



    // Provide a reference to the views for each data item
    class ShowAvatarViewHolder extends RecyclerView.ViewHolder {
        CircularImageView mAvatarImageView;

        public ShowAvatarViewHolder(@NonNull View itemView) {
            super(itemView);

            this.mAvatarImageView = itemView.findViewById( R.id.avatar_image_view );



        }


    }

    ProfilerRecyclerViewAdapter.ClickListner listner;

    public void setonClickListner(ProfilerRecyclerViewAdapter.ClickListner listner) {
        this.listner = listner;
    }

    /**
     * Changes the selection without notifying, so rows that are already bound keep their border
     * until they are rebound.
     */
    public void selectIndex(int index) {
        selectedPosition = index;
    }
}
