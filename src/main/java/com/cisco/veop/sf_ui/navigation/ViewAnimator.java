/*
 * Displays notifications as views with show and hide animations, leaving view creation, animators
 * and the actual display to subclasses. Each entry point checks for a context, then creates or
 * looks up the notification's view in mItemViews. It builds the matching animator and passes view
 * and animator to onShow, onHide or onSwitch. mItemViews holds the views currently shown, keyed by
 * notification, and detach removes every one of them.
 */
package com.cisco.veop.sf_ui.navigation;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import com.cisco.veop.sf_ui.utils.NotificationManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class ViewAnimator implements NotificationManager.NotificationDisplay
{

    /**
     * Views of notifications now on display; a notification whose createItemView returned null
     * gets no entry.
     */
    protected final Map<NotificationManager.Notification, View> mItemViews;

    public ViewAnimator()
    {
        mItemViews = new HashMap<>();
    }

    @Override
    public void showNotification(NotificationManager.Notification notification)
    {
        if (notification == null)
        {
            return;
        }

        // Without a context no view can be built, so the call does nothing.
        Context ctx = requireContext();

        if (ctx == null)
        {
            return;
        }

        View view = createItemView(ctx, notification);
        // The animator is requested even when the view is null, so subclasses must accept a null
        // view here and in onShow.
        Animator showAnimator = createShowAnimator(notification, view);

        if (view != null)
        {
            mItemViews.put(notification, view);
        }

        onShow(notification, view, showAnimator);
    }

    @Override
    public void remove(NotificationManager.Notification notification)
    {
        if (notification == null)
        {
            return;
        }

        Context ctx = requireContext();

        if (ctx == null)
        {
            return;
        }

        // A notification that was never shown or was already removed yields a null view. That null
        // is still passed to createHideAnimator, releaseView and onHide.
        View view = mItemViews.remove(notification);
        Animator hideAnimator = createHideAnimator(notification, view);

        releaseView(view);

        onHide(notification, view, hideAnimator);
    }

    /**
     * The first argument is the notification to show and the second the one to hide. The first
     * gets a new view and show animator; the second loses its view and gets a hide animator.
     * onSwitch receives them in that order. A null first argument reduces this to removing the
     * second, and a null second argument to showing the first.
     */
    @Override
    public void replace(NotificationManager.Notification oldNotification, NotificationManager.Notification newNotification)
    {
        if (oldNotification == null)
        {
            remove(newNotification);
            return;
        }

        if (newNotification == null)
        {
            showNotification(oldNotification);
            return;
        }

        Context ctx = requireContext();

        if (ctx == null)
        {
            return;
        }

        View newView = createItemView(ctx, oldNotification);
        Animator newShowAnimator = createShowAnimator(oldNotification, newView);

        if (newView != null)
        {
            mItemViews.put(oldNotification, newView);
        }

        View oldView = mItemViews.remove(newNotification);
        Animator oldHideAnimator = createHideAnimator(newNotification, oldView);

        onSwitch(oldNotification, newView, newShowAnimator, newNotification, oldView, oldHideAnimator);
    }

    @Override
    public void detach()
    {
        // Iterates over a copy because remove changes mItemViews during the loop.
        Set<NotificationManager.Notification> notifications = new HashSet<>(mItemViews.keySet());

        for (NotificationManager.Notification notification : notifications)
        {
            remove(notification);
        }
    }

    protected abstract Context requireContext();

    public abstract boolean isReady();

    protected abstract View createItemView(Context ctx, NotificationManager.Notification notification);

    protected void releaseView(View view)
    {
        // To be overloaded by implementing class
    }

    protected abstract Animator createShowAnimator(NotificationManager.Notification notification, View view);

    protected abstract void onShow(NotificationManager.Notification notification, View view, Animator showAnimator);

    protected abstract Animator createHideAnimator(NotificationManager.Notification notification, View view);

    protected abstract void onHide(NotificationManager.Notification notification, View view, Animator hideAnimator);

    protected abstract void onSwitch(NotificationManager.Notification newNotification, View newView, Animator newShowAnimator, NotificationManager.Notification oldNotification, View oldView, Animator oldHideAnimator);
}
