package com.cisco.veop.client.widgets;

import android.content.Context;

import com.cisco.veop.client.stacks.LoginViewStack;
import com.cisco.veop.sf_ui.utils.NavigationStack;

/**
 * Content view that holds the boot-flow step driving it, so the step can update this view's UI and
 * state.
 */
public abstract class BootflowStepContentView extends ClientContentView {
    /**
     * Abstract class that extends {@link ClientContentView} and provides a useful reference to the
     * {@link LoginViewStack.IBootflowStep} that uses this object to display UI and modify its state.
     */
    protected LoginViewStack.IBootflowStep mBootComponent = null;

    public BootflowStepContentView(Context context,
            NavigationStack.NavigationDelegate navigationControllerDelegate) {
        super(context, navigationControllerDelegate);
    }

    /**
     * @param component is the controller of this current view being displayed.
     */
    public void setBootflowStep(LoginViewStack.IBootflowStep component) {
        mBootComponent = component;
    }

}
