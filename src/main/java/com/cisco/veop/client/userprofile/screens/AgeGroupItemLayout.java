/*
 * Lays out an inflated age group row by giving each child its constraints in code once inflation
 * has finished. Width and height are the only values taken from the XML.
 */
package com.cisco.veop.client.userprofile.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import il.co.stingtv.R;

/**
 * The root of the agegroup_item layout: the divider on top, the age group's name and its
 * description below it, the selection mark at the end. The build has no resources of
 * ConstraintLayout's own, so no XML attribute of it is read: the constraints are set here and
 * AgeGroupAdapter sets the margins.
 */
public class AgeGroupItemLayout extends ConstraintLayout {

    public AgeGroupItemLayout(Context context, AttributeSet attrs) {
        super(context);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // ViewGroup.LayoutParams(Context, AttributeSet) reads only layout_width and layout_height.
        // Wrapping it keeps those two sizes and drops any layout_constraint or margin attribute in
        // the XML.
        return new LayoutParams(new ViewGroup.LayoutParams(getContext(), attrs));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // onFinishInflate runs after the children exist, so all four ids must be in the inflated
        // layout. If one is missing, findViewById returns null and getLayoutParams fails.
        LayoutParams divider = (LayoutParams) findViewById(R.id.view_divider_profile_name).getLayoutParams();
        divider.topToTop = LayoutParams.PARENT_ID;
        divider.startToStart = LayoutParams.PARENT_ID;
        divider.endToEnd = LayoutParams.PARENT_ID;

        LayoutParams name = (LayoutParams) findViewById(R.id.profile_age_name).getLayoutParams();
        name.topToBottom = R.id.view_divider_profile_name;
        name.startToStart = LayoutParams.PARENT_ID;

        LayoutParams description = (LayoutParams) findViewById(R.id.profile_age_description).getLayoutParams();
        description.topToBottom = R.id.profile_age_name;
        description.startToStart = LayoutParams.PARENT_ID;

        LayoutParams selectIcon = (LayoutParams) findViewById(R.id.select_age_icon).getLayoutParams();
        // With both top and bottom constrained, the mark is centred across the name and
        // description lines together.
        selectIcon.topToTop = R.id.profile_age_name;
        selectIcon.bottomToBottom = R.id.profile_age_description;
        selectIcon.endToEnd = LayoutParams.PARENT_ID;
    }
}
