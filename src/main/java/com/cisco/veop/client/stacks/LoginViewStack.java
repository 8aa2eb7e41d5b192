/*
 * Runs an ordered list of boot-flow steps through one navigation stack, with mCurrentBootflowStep
 * as a cursor that starts at -1. Steps must be added with addBootflowStep before the view is first
 * created. onCreateView then posts the first advance to the handler, and each step's call to
 * onBootflowStepComplete moves the cursor, puts the next step's screen in place and starts it.
 * Once the cursor passes the last step, control moves to the TVC view stack.
 */
package com.cisco.veop.client.stacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.veop.client.widgets.BootflowStepContentView;
import com.cisco.veop.sf_ui.config_parser.ContentViewManager;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.cisco.veop.sf_ui.navigation.ScreenSlot;
import com.cisco.veop.sf_ui.navigation.ScreenType;
import com.cisco.veop.sf_ui.navigation.ViewStackNavigation;

import java.util.ArrayList;
import java.util.List;

/**
 * The login view stack: it runs the boot-flow steps one after the other, each shown by its own
 * screen whose view is a BootflowStepContentView, and goes on to the TV client's stack when the
 * last step is done.
 */
public class LoginViewStack extends ContentViewManager
{
    /**
     * One step of the boot flow: the screen that shows it and the work it does there.
     */
    public interface IBootflowStep
    {
        /**
         * The screen showing this step; it is built with no parameters.
         */
        Class<? extends Screen> getScreenClass();

        /**
         * Starts the step once its screen shows; view is the screen's view when it is a
         * BootflowStepContentView. The step calls onBootflowStepComplete on the stack when done.
         */
        void start(LoginViewStack viewStack, BootflowStepContentView view);
    }

    /**
     * Steps run in the order they were added; the list size is read again on every advance.
     */
    protected final List<IBootflowStep> mBootflowSteps = new ArrayList<IBootflowStep>();
    /**
     * -1 means no step has started yet. The cursor only increases, and reaching
     * mBootflowSteps.size() ends the flow.
     */
    protected int mCurrentBootflowStep = -1;

    public LoginViewStack()
    {
        super();

        mNavigationStack = new ViewStackNavigation(this, null);
    }

    public void addBootflowStep(IBootflowStep step)
    {
        mBootflowSteps.add(step);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // If the view is created again after the flow has begun, the flow does not restart,
        // because the cursor is already 0 or more.
        if (mCurrentBootflowStep < 0)
        {
            // the first step starts once the stack's fragment is in place
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    startNextBootflowStep();
                }
            });
        }
        return layout;
    }

    /**
     * Called by the current step when it is done: the next step shows in its place.
     */
    public void onBootflowStepComplete(IBootflowStep step)
    {
        // Only the step currently running can advance the flow. A late or repeated completion from
        // an earlier step, or one after the flow has ended, is ignored. The test uses ==, so the
        // same step object must be passed back.
        if ((mCurrentBootflowStep >= 0) && (mCurrentBootflowStep < mBootflowSteps.size()) && (mBootflowSteps.get(mCurrentBootflowStep) == step))
        {
            startNextBootflowStep();
        }
    }

    protected void startNextBootflowStep()
    {
        mCurrentBootflowStep++;
        // With no steps at all, the first advance goes straight to the TVC stack.
        if (mCurrentBootflowStep >= mBootflowSteps.size())
        {
            ScreenManager.getSharedInstance().switchToViewStack(ScreenType.TVC);
            return;
        }

        IBootflowStep step = mBootflowSteps.get(mCurrentBootflowStep);
        // a finished step is replaced, so back does not return to it
        if (mNavigationStack.size() == 0)
        {
            mNavigationStack.push(step.getScreenClass(), new ArrayList<Object>());
        }
        else
        {
            mNavigationStack.replace(step.getScreenClass(), new ArrayList<Object>());
        }

        View view = ((Screen) mNavigationStack.getCurrentFrame()).getView(ScreenSlot.CONTENT);
        // The view of the screen just pushed or replaced is passed on only if it is a
        // BootflowStepContentView; otherwise start receives null.
        BootflowStepContentView stepView = (view instanceof BootflowStepContentView) ? (BootflowStepContentView) view : null;
        if (stepView != null)
        {
            // The view is given its step before start runs, so it is already linked when the step
            // begins its work.
            stepView.setBootflowStep(step);
        }
        step.start(this, stepView);
    }
}
