/*
 * A row of event tiles that passes its display type to its adapter on every adapter load. A change
 * of display type or of a shown event reloads the adapter, but only once it has been loaded.
 */
package com.cisco.veop.client.widgets;

import android.content.Context;

import com.cisco.veop.client.widgets.EventScrollerItemCommon.EventScrollerItemDisplayType;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_ui.gesture.Scroller;
import com.cisco.veop.sf_ui.gesture.SubScroller;

/**
 * Scrollers of event tiles.
 */
public class EventScrollerCommon
{

    /**
     * A row of event tiles, drawn as its display type says.
     */
    public static class EventScroller extends SubScroller
    {
        /**
         * Starts as NONE and reaches the adapter only through loadScrollerAdapter, so setting it
         * changes nothing on screen until the next load.
         */
        private EventScrollerItemDisplayType mDisplayType = EventScrollerItemDisplayType.NONE;

        public EventScroller(Context context)
        {
            super(context);

            setScrollerParams(true, false);
        }

        public void setEventScrollerDisplayType(EventScrollerItemDisplayType displayType)
        {
            mDisplayType = displayType;

            // Before the first load the type is only stored, and the first load hands it over, so
            // no reload is needed here.
            if (mIsAdapterLoaded)
            {
                loadScrollerAdapter();
            }
        }

        @Override
        protected void loadScrollerAdapter()
        {
            // The type is handed over before the base load runs, so the adapter already has it
            // when the load happens; adapters without this interface are loaded without any
            // display type.
            if (mAdapter instanceof EventScrollerAdapterCommon.IEventScrollerAdapter)
            {
                ((EventScrollerAdapterCommon.IEventScrollerAdapter) mAdapter).internal_setEventScrollerDisplayType(mDisplayType);
            }
            super.loadScrollerAdapter();
        }

        /**
         * The row shows newEvent where it showed oldEvent.
         */
        public void updateEvent(DmEvent oldEvent, DmEvent newEvent)
        {
            Scroller.ScrollerAdapter adapter = getScrollerAdapter();
            if (adapter instanceof EventScrollerAdapterCommon.EventScrollerAdapter)
            {
                ((EventScrollerAdapterCommon.EventScrollerAdapter) adapter).updateEvent(oldEvent, newEvent);
                // The reload redraws the tiles so the replacement event appears; before the first
                // load the adapter's updated data is simply used when it loads.
                if (mIsAdapterLoaded)
                {
                    loadScrollerAdapter();
                }
            }
        }
    }
}
