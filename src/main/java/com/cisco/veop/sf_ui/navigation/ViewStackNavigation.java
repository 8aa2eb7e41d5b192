/*
 * Turns navigation stack operations into view updates on the owning ViewStack. push, replace and
 * pop each resolve the content views of the two screens involved, reusing a screen's existing view
 * or creating one. They pass the screens' classes and views to ViewStack.updateViews with the
 * matching TransitionType. release hands a screen to ViewStack.releaseResources. A static
 * instance, set by ViewStack.onResume, gives global access to the active navigation.
 */
package com.cisco.veop.sf_ui.navigation;

import android.content.Context;
import android.view.View;

import com.cisco.veop.sf_ui.utils.NavigationFrame;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.cisco.veop.sf_ui.utils.StackBase;

public class ViewStackNavigation extends NavigationStack
{

    private static ViewStackNavigation mInstance = null;

    public static ViewStackNavigation getInstance()
    {
        return mInstance;
    }

    public static void setInstance(ViewStackNavigation instance)
    {
        mInstance = instance;
    }

    public enum TransitionType
    {

        NONE, PUSH, REPLACE, POP
    }

    private final ViewStack mViewStack;

    public ViewStackNavigation(ViewStack viewStack, StackBase.StackDelegate stackDelegate)
    {
        super(stackDelegate);

        mViewStack = viewStack;
    }

    @Override
    protected void push(NavigationFrame<?> frame, NavigationFrame<?> prevFrame)
    {
        // Without a context from the view stack no view can be created, so the push is skipped and
        // no update happens.
        Context ctx = mViewStack.getContext();

        if (ctx == null)
        {
            return;
        }

        // Frames must be Screen instances; any other frame throws ClassCastException here.
        // prevFrame may be null when there is no earlier screen.
        Screen scr = (Screen) frame;
        Screen prevScr = (Screen) prevFrame;

        View contentView = null;
        View prevContentView = null;

        contentView = (scr.getView(ScreenSlot.CONTENT));

        if (contentView == null)
        {
            contentView = (scr.createView(ctx, ScreenSlot.CONTENT));
        }

        prevContentView = (prevScr == null) ? null : prevScr.getView(ScreenSlot.CONTENT);

        if (prevContentView == null)
        {
            prevContentView = (prevScr == null) ? null : prevScr.createView(ctx, ScreenSlot.CONTENT);
        }

        // A null previous class and view tell updateViews there is no screen to transition from.
        mViewStack.updateViews(TransitionType.PUSH, (prevScr != null) ? prevScr.getClass() : null, scr.getClass(), prevContentView, contentView);

    }

    @Override
    protected void replace(NavigationFrame<?> frame, NavigationFrame<?> prevFrame)
    {
        Context ctx = mViewStack.getContext();

        if (ctx == null)
        {
            return;
        }

        Screen scr = (Screen) frame;
        Screen prevScr = (Screen) prevFrame;

        View contentView = null;
        View prevContentView = null;

        // Views are resolved exactly as in push; only the TransitionType passed to updateViews
        // differs.
        contentView = (scr.getView(ScreenSlot.CONTENT));

        if (contentView == null)
        {
            contentView = (scr.createView(ctx, ScreenSlot.CONTENT));
        }

        prevContentView = (prevScr == null) ? null : prevScr.getView(ScreenSlot.CONTENT);

        if (prevContentView == null)
        {
            prevContentView = (prevScr == null) ? null : prevScr.createView(ctx, ScreenSlot.CONTENT);
        }

        mViewStack.updateViews(TransitionType.REPLACE, (prevScr != null) ? prevScr.getClass() : null, scr.getClass(), prevContentView, contentView);
    }

    @Override
    protected void release(NavigationFrame<?> frame)
    {
        Screen scr = (Screen) frame;
        mViewStack.releaseResources(scr);
    }

    @Override
    protected void pop(int depth)
    {
        Context ctx = mViewStack.getContext();

        if (ctx == null)
        {
            return;
        }

        Screen targetScr = null;

        // The target is the frame that lies depth places below the top, read without changing
        // mStack. Example: with 4 frames and depth 1 the target is index 2; with depth 4 or more
        // there is no target and targetScr stays null.
        int idx = mStack.size();

        if (idx > depth)
        {
            NavigationFrame<?> frame = (NavigationFrame<?>) mStack.get(idx - 1 - depth).first;
            targetScr = (Screen) frame;
        }

        NavigationFrame<?> topFrame = (NavigationFrame<?>) mStack.peek().first;

        Screen topScr = (Screen) topFrame;

        View targetContentView = null;
        View topContentView = null;

        targetContentView = (targetScr == null) ? null : targetScr.getView(ScreenSlot.CONTENT);

        if (targetContentView == null)
        {
            targetContentView = (targetScr == null) ? null : targetScr.createView(ctx, ScreenSlot.CONTENT);
        }

        topContentView = (topScr.getView(ScreenSlot.CONTENT));

        if (topContentView == null)
        {
            topContentView = (topScr.createView(ctx, ScreenSlot.CONTENT));
        }

        // For POP the current top is passed as the previous screen and the frame being revealed as
        // the target.
        mViewStack.updateViews(TransitionType.POP, topScr.getClass(), (targetScr != null) ? targetScr.getClass() : null, topContentView, targetContentView);
    }

}
