/*
 * Backs a RecyclerView list of age groups in which a single row is marked as selected. The list
 * given to setAgeList is read directly by getItemCount and onBindViewHolder, so it must be set
 * before the adapter is attached. Each view holder styles its row once, when it is created.
 * Binding fills in the name and description and shows the marker only on the row that matches
 * selectedPosition. A tap moves selectedPosition, rebinds the old and new rows, then passes the
 * tapped descriptor to the click listener.
 */
package com.cisco.veop.client.userprofile.screens;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_sdk.appserver.api.AgeGroupData;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigTextView;

import il.co.stingtv.R;

import java.util.List;

public class AgeGroupAdapter extends RecyclerView.Adapter<AgeGroupAdapter.AgeGroupViewHolder> {


    private List<AgeGroupData.AgeDescriptor> mAgeDescriptorList;
    private ProfilerRecyclerViewAdapter.ClickListner listner;
    /**
     * Index of the row that shows the marker; it starts at 0, so the first row is marked until a
     * tap or selectIndex changes it.
     */
    private int selectedPosition = 0;

    /**
     * Holds one row's views; all fonts, colors and margins are applied here once rather than on
     * every bind.
     */
    class AgeGroupViewHolder extends RecyclerView.ViewHolder {

        TextView mAgeDisplay;
        TextView mAgeDescription;
        UiConfigTextView mAgeSelectIcon;
        View divider;

        public AgeGroupViewHolder(@NonNull View view) {
            super(view);

            mAgeDisplay = view.findViewById(R.id.profile_age_name);
            mAgeDescription = view.findViewById(R.id.profile_age_description);
            mAgeSelectIcon = view.findViewById(R.id.select_age_icon);
            divider = view.findViewById(R.id.view_divider_profile_name);

            // Fonts, sizes and colors come from app-wide ClientUiCommon settings; sizes are given
            // in points and converted to pixels, 17 for the name and 12 for the description.
            mAgeSelectIcon.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.ICONS));
            mAgeDisplay.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.AgeGroupAgeDisplayTypeface));
            mAgeDisplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.convertPointToPx(17));
            mAgeDescription.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.AgeGroupAgeDiscriptionTypeface));
            mAgeDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.convertPointToPx(12));

            int itemTextColor = ClientUiCommon.textColors.getColor();
            // The description uses the same text color as the name, at 60 percent opacity.
            mAgeDescription.setTextColor(ClientUiCommon.getColorByOpacity(itemTextColor, 0.6f));
            mAgeDisplay.setTextColor(itemTextColor);

            // Margins are changed on the existing layout params in place, so each of these views
            // must sit in a ConstraintLayout for the casts to succeed.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) divider.getLayoutParams();
            layoutParams.setMargins(0,ClientUiCommon.ageGroupDividerMarginTop,0,0);

            layoutParams = (ConstraintLayout.LayoutParams) mAgeDisplay.getLayoutParams();
            layoutParams.setMargins(0,ClientUiCommon.ageGroupDisPlayNameMarginTop,0,0);

            layoutParams = (ConstraintLayout.LayoutParams) mAgeSelectIcon.getLayoutParams();
            layoutParams.setMarginEnd(ClientUiCommon.ageGroupSelectedIconMarginEnd);

            layoutParams = (ConstraintLayout.LayoutParams) mAgeDescription.getLayoutParams();
            layoutParams.setMargins(0,ClientUiCommon.ageGroupDescriptionMarginTop,0,0);

            // Only horizontal layouts indent the name and description from the start edge.
            if(ClientUiCommon.getIsUiOrientationHorizontal()){
                ((ConstraintLayout.LayoutParams) mAgeDisplay.getLayoutParams()).setMarginStart(ClientUiCommon.ageGroupItemMarginStart);
                ((ConstraintLayout.LayoutParams) mAgeDescription.getLayoutParams()).setMarginStart(ClientUiCommon.ageGroupItemMarginStart);
            }

        }
    }

    public AgeGroupAdapter(){
    }

    @NonNull
    @Override
    public AgeGroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.agegroup_item, viewGroup, false);
        return new AgeGroupViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull AgeGroupViewHolder holder, int position) {

        // The marker size, 18 points converted to pixels, is applied again on every bind.
        holder.mAgeSelectIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.convertPointToPx(18));

        final AgeGroupData.AgeDescriptor ageDescriptor = mAgeDescriptorList.get(position);

        holder.mAgeDisplay.setText(ageDescriptor.displayName);
        holder.mAgeDescription.setText(ageDescriptor.description);

        // Every row that is not selected gets its marker cleared, because a recycled holder keeps
        // the text from its previous row.
        if(selectedPosition == position){
            holder.mAgeSelectIcon.setText("\ue093");

        }else{
            holder.mAgeSelectIcon.setText("");
        }

       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // With no listener set, a tap does nothing, and the selection does not move either.
               if(listner!=null){
                   // the holder is no longer bound to a laid-out position
                   if (holder.getLayoutPosition() == -1) {
                       return;
                   }
                   // The previous row is rebound first to clear its marker, then the tapped row is
                   // rebound to show it. For example, with row 0 selected, tapping row 2 redraws
                   // row 0 blank and row 2 marked before the listener gets row 2's descriptor. The
                   // live layout position is used because the position captured at bind time can
                   // be stale once items move.
                   notifyItemChanged(selectedPosition);
                   selectedPosition = holder.getLayoutPosition();
                   notifyItemChanged(selectedPosition);
                   listner.setOnClikListner(ageDescriptor);
               }

           }
       });
    }

    @Override
    public int getItemCount() {
        return mAgeDescriptorList.size();
    }

    /**
     * Replaces the list reference without notifying, so callers must refresh the view themselves.
     */
    public void setAgeList(List<AgeGroupData.AgeDescriptor> mAgeDescriptorList){
        this.mAgeDescriptorList = mAgeDescriptorList;
    }

    public void setClickListner(ProfilerRecyclerViewAdapter.ClickListner clikListner){
        listner = clikListner;
    }

    /**
     * Only stores the index; the marker moves when the rows are next bound.
     */
    public void selectIndex(int value){
        this.selectedPosition = value;
    }
}
