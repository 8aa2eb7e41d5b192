/*
 * Declares the contract for parts of the app that write their milestones into a JSON state dump
 * and want to hear when the app moves between background and foreground.
 */
package com.cisco.veop.sf_sdk.core;

import android.graphics.Rect;

import com.fasterxml.jackson.core.JsonGenerator;

/**
 * Milestones: what parts of the app report about themselves when the app's state is dumped.
 */
public class Milestones
{

    /**
     * Implementers must write enumerateMilestones; the two lifecycle methods are optional because
     * of their empty defaults.
     */
    public interface LifecycleListener
    {

        /**
         * Writes this part's milestones to jsonGenerator; milestonesRect is the screen area the
         * dump covers.
         */
        void enumerateMilestones(JsonGenerator jsonGenerator, Rect milestonesRect);

        /**
         * The app went to the background; nothing by default.
         */
        default void onBackgroundApplication()
        {
        }

        /**
         * The app came back to the foreground; nothing by default.
         */
        default void onForegroundApplication()
        {
        }
    }
}
