package com.cisco.veop.client.api;

import android.animation.Animator;

import com.cisco.veop.sf_ui.config_parser.ContentViewManager;
import com.cisco.veop.sf_ui.navigation.ViewStackNavigation;

/**
 * Lifecycle callbacks for a view on the navigation stack; appear and disappear are each expected
 * as a will/did pair.
 */
public interface IClientContentView {

    /*
     * This interface can be used to notify a content view about various
     * status changes like about to appear on screen, just appeared on
     * screen, about to disappear from screen, just disappeared from view.
     * The implementor has to handle the event in each of the below named
     * methods.
     */

    void willAppear(ContentViewManager contentViewManager, ViewStackNavigation.TransitionType transitionType);
    void didAppear(ContentViewManager contentViewManager, ViewStackNavigation.TransitionType transitionType);
    void willDisappear();
    void didDisappear();

    /**
     * The flag selects the appear or disappear animation for the given transition.
     */
    Animator getTransitionAnimation(boolean isAppearTransition, ViewStackNavigation.TransitionType transitionType);

    void releaseResources();

    /**
     * Returns whether the view consumed the back press.
     */
    boolean handleBackPressed();
}
