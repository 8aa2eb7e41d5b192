/*
 * Carries only its scroller as source; ScrollerView creates a new one for each notice.
 */
package com.cisco.veop.sf_ui.gesture;

import java.util.EventObject;

/**
 * A scroll, fling or scroll end of a scroller; the source is the scroller view.
 */
public class ScrollerEvent extends EventObject
{

    public ScrollerEvent(ScrollerView scroller)
    {
        super(scroller);
    }
}
