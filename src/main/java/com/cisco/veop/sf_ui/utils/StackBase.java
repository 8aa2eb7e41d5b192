/*
 * Holds what stack classes share: the stack of frame and record pairs, and the delegate that keeps
 * the records elsewhere. NavigationStack adds and removes each pair as one unit.
 */
package com.cisco.veop.sf_ui.utils;

import android.util.Pair;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * A stack of frames (index 0 is the bottom), each kept with its record, which an optional delegate
 * stores.
 */
public abstract class StackBase
{

    /**
     * What is stored of a frame: its tag, its class, its construction parameters and its state.
     */
    public static class Frame implements Serializable
    {

        private static final long serialVersionUID = 1L;

        public final String tag;
        public final String className;
        public final List<Object> params;
        /**
         * Not final, unlike the other fields, so a record's state can be set after creation;
         * NavigationStack creates records with null state.
         */
        public Map<String, Serializable> state;

        public Frame(String tag, String className, List<Object> params, Map<String, Serializable> state)
        {
            this.tag = tag;
            this.className = className;
            this.params = params;
            this.state = state;
        }
    }

    /**
     * Keeps the frames of a stack outside it.
     */
    public interface StackDelegate
    {

        void setEnabled(boolean enabled);

        int count();

        void save(Frame frame);

        void updateState(String tag, Map<String, Serializable> args);

        void delete(String tag);

        Frame load(String tag);

        Frame loadAt(int index);

        void clearAll();

        void release();
    }

    /**
     * Each entry pairs the live frame object (first) with its record (second). The field is
     * protected so subclasses manage it directly.
     */
    protected final Stack<Pair<Object, Frame>> mStack = new Stack<>();
    /**
     * May be null; NavigationStack checks it before every call.
     */
    protected final StackDelegate mStackDelegate;

    protected StackBase(StackDelegate stackDelegate)
    {
        mStackDelegate = stackDelegate;
    }
}
