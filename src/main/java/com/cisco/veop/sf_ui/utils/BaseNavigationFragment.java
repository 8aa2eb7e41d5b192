/*
 * Abstract fragment base that creates a full-size RelativeLayout as its root view, holds the
 * attached activity as its context until detach, and exposes a subclass-assigned navigation stack
 * through a delegate. When the view is destroyed, the stack is cleared and the layout emptied.
 * Subclasses override the no-op hooks they need.
 */
package com.cisco.veop.sf_ui.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import com.cisco.veop.sf_ui.navigation.Screen;

/**
 * Provides a standard class for integrating with a NavigationStack.
 */

public abstract class BaseNavigationFragment extends Fragment {

    protected RelativeLayout mLayout = null;
    protected Context mContext = null;
    protected NavigationStack mNavigationStack = null;
    /**
     * Built from the creation time in milliseconds, so two instances created in the same
     * millisecond get the same tag.
     */
    public final String VIEW_STACK_TAG = "ViewStack_" + System.currentTimeMillis();
    protected NavigationStack.NavigationDelegate mNavigationDelegate = new NavigationStack.NavigationDelegate() {

        @Override
        public NavigationStack getNavigationStack() {
            return mNavigationStack;
        }

        @Override
        public NavigationFrame<?> getNavigationFrame() {
            // Yields null rather than failing while no stack is assigned.
            return mNavigationStack != null ? mNavigationStack.getCurrentFrame() : null;
        }
    };

    @Override
    public Context getContext() {
        // Returns the activity stored in onAttach, so it is null before attach and after detach;
        // onCreateView depends on this being set.
        return mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = new RelativeLayout(getContext());
        mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mLayout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onDetach() {
        mContext = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // The stack is cleared before the layout's children are removed and before the superclass
        // tears down the view.
        if (mNavigationStack != null) {
            mNavigationStack.clear();
        }
        if (mLayout != null) {
            mLayout.removeAllViews();
        }
        super.onDestroyView();
    }

    public void releaseResources(Screen screen) { }

    public boolean handleBackPressed() { return false; }
    public void onForegroundApplication() { }
    public void onBackgroundApplication() { }
}
