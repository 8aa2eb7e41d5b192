/*
 * Binds a copied list of profiles, plus an optional trailing add item, to item views built in code
 * as an avatar above a name. setProfileList replaces the list, the avatar id to ring and whether
 * the add item shows, and setProfileState switches the names into or out of edit form; both redraw
 * every item. onBindViewHolder decides by position whether it draws a profile or the add item. The
 * click handler it installs reads the listner field only when clicked, so the listener may be set
 * before or after binding.
 */
package com.cisco.veop.client.userprofile.screens;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.userprofile.model.Profile;
import com.cisco.veop.client.userprofile.model.ProfileState;

import il.co.stingtv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The household's profiles, each its avatar and name (the active one ringed), and last, when
 * the quota allows one more, the add-profile item. A click hands the listener the profile, or a
 * new Profile with no id for the add item. In EDIT state the names carry the edit glyph.
 */
public class ProfilerRecyclerViewAdapter extends RecyclerView.Adapter<ProfilerRecyclerViewAdapter.ProfileViewHolder> {

    /**
     * Hears a click on an item of a profile list (a Profile, an AvatarInfo or an AgeDescriptor).
     */
    public interface ClickListner {
        void setOnClikListner(Object item);
    }

    private static final String GLYPH_EDIT = "\u270E";

    /**
     * Owned by the adapter: setProfileList copies into it, so later changes to the caller's list
     * show only after another call.
     */
    private final List<Profile> mProfileList = new ArrayList<Profile>();
    /**
     * Compared case-insensitively with each profile's avatar id, not its profile id. A null value
     * rings no item, and every profile that shares the matching avatar id is ringed.
     */
    private String mActiveAvatarId = null;
    private boolean mShowAddProfile = false;
    private ProfileState mProfileState = ProfileState.VIEW;
    private ClickListner listner;

    /**
     * Built entirely in code: the avatar at the fixed who-is-watching size, then the centred name
     * below it with a top margin. The holder keeps both views for rebinding.
     */
    class ProfileViewHolder extends RecyclerView.ViewHolder {
        CircularImageView mAvatarImageView;
        TextView mProfileName;

        ProfileViewHolder(@NonNull LinearLayout itemView) {
            super(itemView);

            mAvatarImageView = new CircularImageView(itemView.getContext());
            itemView.addView(mAvatarImageView, new LinearLayout.LayoutParams(ClientUiCommon.profileIcon_width_Who_is_watching, ClientUiCommon.profileIcon_Height_Who_is_watching));

            mProfileName = new TextView(itemView.getContext());
            mProfileName.setGravity(Gravity.CENTER);
            mProfileName.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.REGULAR));
            mProfileName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.addProfileTextSize);
            mProfileName.setTextColor(ClientUiCommon.textColors.getColor());
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = ClientUiCommon.profile_icon_margin_top;
            itemView.addView(mProfileName, nameParams);
        }
    }

    @NonNull
    @Override
    public ProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout itemView = new LinearLayout(parent.getContext());
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER_HORIZONTAL);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(ClientUiCommon.userProfileMarginEnd);
        itemView.setLayoutParams(layoutParams);
        return new ProfileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProfileViewHolder holder, int position) {
        // Only the position after the last profile falls past the list, and it exists only when
        // the add item is shown. It gets a fresh Profile, which is what a click on the add item
        // hands the listener.
        final Profile profile = (position < mProfileList.size()) ? mProfileList.get(position) : new Profile();
        boolean isAddItem = (position >= mProfileList.size());

        if (isAddItem) {
            holder.mAvatarImageView.setImageResource(R.drawable.defaultprofileicon);
            holder.mProfileName.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_PROFILE_ADD));
        } else {
            Glide.with(holder.itemView.getContext()).load(profile.getmAvatarUrl()).placeholder(R.drawable.defaultprofileicon).into(holder.mAvatarImageView);
            String name = (profile.getmProfileName() != null) ? profile.getmProfileName() : "";
            // In EDIT state a profile named "Kids" shows as "Kids", a space and the edit glyph; in
            // any other state it shows the bare name.
            holder.mProfileName.setText((mProfileState == ProfileState.EDIT) ? name + " " + GLYPH_EDIT : name);
        }

        boolean isActive = !isAddItem && (profile.getmAvatarId() != null) && profile.getmAvatarId().equalsIgnoreCase(mActiveAvatarId);
        // Set on every bind, and 0 for all but the active profile, because holders are recycled
        // and a reused view would otherwise keep the ring of its previous item.
        holder.mAvatarImageView.setBorderWidth(isActive ? ClientUiCommon.userProfileBorderSize : 0);
        holder.mAvatarImageView.setBorderColor(Color.WHITE);

        // A new click listener per bind captures this position's profile, replacing the one a
        // recycled holder carried.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listner != null) {
                    listner.setOnClikListner(profile);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: three profiles with the add item shown give 4 items, positions 0 to 2 being
        // profiles and position 3 the add item.
        return mProfileList.size() + (mShowAddProfile ? 1 : 0);
    }

    /**
     * profileList must not be null, as addAll needs a collection. notifyDataSetChanged redraws all
     * items, since no per-item change is worked out.
     */
    public void setProfileList(List<Profile> profileList, String activeAvatarId, boolean showAddProfile) {
        mProfileList.clear();
        mProfileList.addAll(profileList);
        mActiveAvatarId = activeAvatarId;
        mShowAddProfile = showAddProfile;
        notifyDataSetChanged();
    }

    public void setProfileState(ProfileState profileState) {
        mProfileState = profileState;
        notifyDataSetChanged();
    }

    public void setClickListner(ProfilerRecyclerViewAdapter.ClickListner clickListner) {
        listner = clickListner;
    }
}
