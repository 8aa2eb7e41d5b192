/*
 * Keeps live NavigationFrame objects in mStack together with their StackBase.Frame records; the
 * last element of mStack is the top. Public calls build frames by reflection through add, take
 * them off through remove, and call the abstract hooks so that subclasses can show transitions.
 * add and remove also mirror each record, by tag, into the optional StackDelegate. Callers count
 * positions from the top while mStack is indexed from the bottom, so the methods convert between
 * the two.
 */
package com.cisco.veop.sf_ui.utils;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of screens addressed from the top (index 0 is the current screen). Subclasses turn each
 * change into a transition through the hooks; screens are built from their class and parameters.
 */
public abstract class NavigationStack extends StackBase
{

    public interface NavigationDelegate
    {

        NavigationStack getNavigationStack();

        NavigationFrame<?> getNavigationFrame();
    }

    /**
     * Static, so tags are unique across every stack in the process. Each tag is the class's simple
     * name plus this count, for example HomeFrame_7.
     */
    private static int mTagCounter = 0;

    public NavigationStack(StackBase.StackDelegate stackDelegate)
    {
        super(stackDelegate);
    }

    /** Runs after the frame is on top; prevFrame is the one it covers, or null. */
    protected abstract void push(NavigationFrame<?> frame, NavigationFrame<?> prevFrame);

    /** Runs after the frame took the place of prevFrame on top. */
    protected abstract void replace(NavigationFrame<?> frame, NavigationFrame<?> prevFrame);

    /** Runs before the top depth frames are removed; the target lies depth entries below the top. */
    protected abstract void pop(int depth);

    /** Runs after the frame left the stack. */
    protected abstract void release(NavigationFrame<?> frame);

    public void push(Class<? extends NavigationFrame<?>> frameClass, List<?> params)
    {
        // Taken before add, because afterwards the new frame is the current one.
        NavigationFrame<?> prevFrame = getCurrentFrame();
        NavigationFrame<?> frame = add(mStack.size(), frameClass, params);
        push(frame, prevFrame);
    }

    public void replace(Class<? extends NavigationFrame<?>> frameClass, List<?> params)
    {
        // The old top comes off, and its record is deleted, before the new frame is added, so the
        // new frame lands at the same position.
        NavigationFrame<?> prevFrame = mStack.isEmpty() ? null : remove();
        NavigationFrame<?> frame = add(mStack.size(), frameClass, params);
        replace(frame, prevFrame);
        // release runs after the replace hook, so the transition can still use the old frame.
        if (prevFrame != null)
        {
            release(prevFrame);
        }
    }

    /**
     * Puts the frame index entries below the top, with no transition.
     */
    public void insert(int index, Class<? extends NavigationFrame<?>> frameClass, List<?> params)
    {
        // Converts the top-based index into an mStack position. With 3 frames, index 1 gives
        // position 2, just under the current top; index 0 appends, so the new frame becomes the
        // top. An index larger than the size clamps to the bottom.
        add(Math.max(0, mStack.size() - index), frameClass, params);
    }

    public void popScreen()
    {
        popTo(1);
    }

    /**
     * Pops the top depth frames, so that the frame at index depth becomes the current one.
     */
    public void popTo(int depth)
    {
        // Clamping keeps remove from popping an empty stack. With 2 frames, popTo(5) removes both,
        // while popTo(0) or a negative depth does nothing.
        depth = Math.min(depth, mStack.size());
        if (depth <= 0)
        {
            return;
        }

        // The hook runs while the stack is still unchanged, so it can reach both the frames that
        // are leaving and the one about to be uncovered.
        pop(depth);

        for (int i = 0; i < depth; i++)
        {
            release(remove());
        }
    }

    /**
     * Releases every frame, with no transition.
     */
    public void clear()
    {
        while (!mStack.isEmpty())
        {
            release(remove());
        }
    }

    public NavigationFrame<?> getCurrentFrame()
    {
        return mStack.isEmpty() ? null : (NavigationFrame<?>) mStack.peek().first;
    }

    /**
     * The frame index entries below the top, or null out of range.
     */
    @SuppressWarnings("unchecked")
    public <F extends NavigationFrame<?>> F getScreenAt(int index)
    {
        // With 3 frames, index 0 maps to position 2, the top, and index 2 maps to position 0.
        // Index 3 gives -1 and therefore null.
        int position = mStack.size() - 1 - index;
        return (position < 0 || index < 0) ? null : (F) mStack.get(position).first;
    }

    public int size()
    {
        return mStack.size();
    }

    private NavigationFrame<?> add(int position, Class<? extends NavigationFrame<?>> frameClass, List<?> params)
    {
        // Copied so that later changes to the caller's list don't reach the frame or its record;
        // null becomes an empty list. The frame's constructor and the record both receive this
        // same list.
        List<Object> args = (params != null) ? new ArrayList<Object>(params) : new ArrayList<Object>();
        NavigationFrame<?> frame;
        try
        {
            // Each frame class needs a public constructor that takes exactly a List. Any
            // reflective failure becomes IllegalArgumentException before the stack or the delegate
            // is touched.
            frame = frameClass.getConstructor(List.class).newInstance(args);
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("cannot create " + frameClass.getName(), e);
        }

        frame.mNavigationStack = this;
        frame.mTag = frameClass.getSimpleName() + "_" + (mTagCounter++);

        // The record starts with null state.
        StackBase.Frame record = new StackBase.Frame(frame.mTag, frameClass.getName(), args, null);
        mStack.add(position, new Pair<Object, StackBase.Frame>(frame, record));
        if (mStackDelegate != null)
        {
            mStackDelegate.save(record);
        }
        return frame;
    }

    private NavigationFrame<?> remove()
    {
        // Stack.pop throws EmptyStackException on an empty stack; every caller checks the size
        // first.
        Pair<Object, StackBase.Frame> entry = mStack.pop();
        if (mStackDelegate != null)
        {
            mStackDelegate.delete(entry.second.tag);
        }
        return (NavigationFrame<?>) entry.first;
    }
}
