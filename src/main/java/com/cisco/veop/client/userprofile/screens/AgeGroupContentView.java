/*
 * Builds a top navigation bar, a title below it and a RecyclerView below that, then fills the list
 * in loadContent. The rating list comes from UserProfileManager inside runAsync. On the main
 * thread it is turned into two parallel lists, ratings and display descriptors, that share one
 * index, and the adapter is notified. A click maps the chosen descriptor back to its rating
 * through that shared index, then pops the screen.
 */
package com.cisco.veop.client.userprofile.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.userprofile.UserProfileManager;
import com.cisco.veop.client.userprofile.utils.IAddActionListner;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.appserver.api.AgeGroupData;
import com.cisco.veop.sf_sdk.appserver.api.AgeRatingApi;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import il.co.stingtv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The age groups a profile can be restricted to, as the server lists them, the profile's own
 * (maxAge) marked. Choosing one hands its AgeRatingApi.AgeRating to the add-action listener and
 * goes back to the form.
 */
@SuppressLint("ViewConstructor")
public class AgeGroupContentView extends ClientContentView
{
    private final IAddActionListner mAddActionListner;
    private final int mMaxAge;
    /**
     * mAgeRatings and mAgeDescriptors are always filled together, so index i in one matches index
     * i in the other; the click handler depends on this.
     */
    private final List<AgeRatingApi.AgeRating> mAgeRatings = new ArrayList<AgeRatingApi.AgeRating>();
    private final List<AgeGroupData.AgeDescriptor> mAgeDescriptors = new ArrayList<AgeGroupData.AgeDescriptor>();
    /**
     * Given mAgeDescriptors once in the constructor. showAgeGroups refills that same list object
     * and then notifies the adapter.
     */
    private final AgeGroupAdapter mAgeGroupAdapter = new AgeGroupAdapter();

    public AgeGroupContentView(Context context, NavigationStack.NavigationDelegate navigationDelegate, NavigationBarView.NavigationBarDescriptor navigationBarDescriptor,
            IAddActionListner addActionListner, int maxAge)
    {
        super(context, navigationDelegate);

        mAddActionListner = addActionListner;
        mMaxAge = maxAge;

        addNavigationBarTop(context, true);
        // The bar container needs an id so the title's BELOW rule can point at it.
        navigationBarTopContainer.setId(View.generateViewId());
        // Without a descriptor, the bar shows only a back button.
        if (navigationBarDescriptor != null)
        {
            mNavigationBarTop.setNavigationBarContentsButtons(false, navigationBarDescriptor);
        }
        else
        {
            mNavigationBarTop.setNavigationBarContentsButtons(false, NavigationBarView.NavigationBarButtonType.BACK);
        }

        TextView title = new TextView(context);
        title.setId(View.generateViewId());
        title.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_PROFILE_AGE_GROUP));
        title.setTextColor(ClientUiCommon.profileAddScreenTextColor.getColor());
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.selectAvatarTextSize);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.BELOW, navigationBarTopContainer.getId());
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(title, titleParams);

        mAgeGroupAdapter.setAgeList(mAgeDescriptors);
        mAgeGroupAdapter.setClickListner(new ProfilerRecyclerViewAdapter.ClickListner()
        {
            @Override
            public void setOnClikListner(Object item)
            {
                // indexOf uses the descriptors' equals. An item not in the list gives -1 and
                // nothing is passed to the listener, but the screen is still popped.
                int index = mAgeDescriptors.indexOf(item);
                if ((index >= 0) && (mAddActionListner != null))
                {
                    mAddActionListner.onAddAction(mAgeRatings.get(index));
                }
                getNavigationStack().popScreen();
            }
        });

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAgeGroupAdapter);
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listParams.addRule(RelativeLayout.BELOW, title.getId());
        listParams.setMargins(ClientUiCommon.ageGroupRecyclerviewMarginStart, ClientUiCommon.ageGroupRecyclerviewMarginTop, ClientUiCommon.ageGroupRecyclerviewMarginEnd, 0);
        addView(recyclerView, listParams);
    }

    @Override
    protected void loadContent(Context context)
    {
        // Nothing loads unless mLoadContent is set; returning before super.loadContent skips the
        // super call as well.
        if (!mLoadContent)
        {
            return;
        }
        super.loadContent(context);

        // The result is handed back through runOnMainThread before any list or view is changed.
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                // Declared final so the inner task can capture it. It may be null, which
                // showAgeGroups treats as a failed load.
                final List<AgeRatingApi.AgeRating> ageRatings = UserProfileManager.getInstance().getUserProfileAgeList();
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        showAgeGroups(ageRatings);
                    }
                });
            }
        });
    }

    /**
     * Lists the age groups; a list that failed to load (null) leaves the screen empty.
     */
    private void showAgeGroups(List<AgeRatingApi.AgeRating> ageRatings)
    {
        if (ageRatings == null)
        {
            return;
        }

        // Clearing first makes a repeated load replace the rows instead of adding duplicates.
        mAgeRatings.clear();
        mAgeDescriptors.clear();
        for (AgeRatingApi.AgeRating ageRating : ageRatings)
        {
            AgeGroupData.AgeDescriptor ageDescriptor = new AgeGroupData.AgeDescriptor();
            ageDescriptor.displayName = ageRating.getLabel();
            // Age 0 gets the all-ages string. Any other age is formatted into the localized
            // description, e.g. 12 takes the place of its placeholder.
            ageDescriptor.description = (ageRating.getAge() == 0) ? ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_PROFILE_AGE_GROUP_ALL)
                    : String.format(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_PROFILE_AGE_GROUP_DESCRIPTION), ageRating.getAge());
            // mAgeDescriptors.size() before the add is the index this row is about to take, e.g.
            // the third rating gets index 2. If no rating's age equals mMaxAge, no row is selected
            // here.
            if (ageRating.getAge() == mMaxAge)
            {
                mAgeGroupAdapter.selectIndex(mAgeDescriptors.size());
            }
            mAgeRatings.add(ageRating);
            mAgeDescriptors.add(ageDescriptor);
        }
        // One full refresh after the loop, instead of a notification for each row.
        mAgeGroupAdapter.notifyDataSetChanged();
    }
}
