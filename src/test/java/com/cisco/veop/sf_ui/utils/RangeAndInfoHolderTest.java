/*
 * Robolectric checks of IntRange and LongRange arithmetic (include, intersect, clipping, overlap
 * and containment, equality and hash), and of InfoHolder holding one shared MetaInfo.
 */
package com.cisco.veop.sf_ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RangeAndInfoHolderTest
{

    private static IntRange range(int s, int e)
    {
        IntRange r = new IntRange();
        r.setRange(s, e);
        return r;
    }

    @Test
    public void intRangeIncludesIntersectsAndClips()
    {
        IntRange r = range(7, 10);
        // Including 1..5 in 7..10 gives 1..10; the gap 5..7 is covered too.
        r.include(range(1, 5));
        assertEquals(range(1, 10), r);
        r.intersect(range(4, 20));
        assertEquals(range(4, 10), r);
        // Intersecting 4..10 with the disjoint 12..20 collapses the range to 0..0, not to an empty
        // range at 12.
        r.intersect(range(12, 20));
        assertEquals(range(0, 0), r);

        r = range(2, 5);
        // Clipping 2..5 to start at 5 leaves 5..5, which is empty yet still contains 5. Clipping
        // the end to 4, below the start, collapses it to 0..0.
        r.clipStart(5);
        assertTrue(r.equalsRange(5, 5) && r.isEmpty() && r.contains(5));
        r.clipEnd(4);
        assertTrue(r.equalsRange(0, 0));

        r = range(1, 10);
        // A shared endpoint counts as overlap: 1..10 overlaps 10..12 but not 11..20.
        assertTrue(r.overlaps(10, 12));
        assertFalse(r.overlaps(11, 20));
        // 1..10 contains 3..5 but does not lie within it.
        assertTrue(r.containsRange(3, 5) && !r.isWithin(3, 5));
        assertEquals(range(1, 10).hashCode(), r.hashCode());
    }

    @Test
    public void longRangeComparesRanges()
    {
        LongRange r = new LongRange(1, 7);
        // Shifting by 2^40 keeps the length 6. The shifted range misses 0..5, so the intersection
        // is 0..0.
        r.shift(1L << 40);
        assertEquals(6, r.length());
        r.intersect(new LongRange(0, 5));
        assertTrue(r.equalsRange(0, 0));

        r = new LongRange(1, 7);
        // The LongRange argument gives true and the two-long argument gives false for the same
        // 3..5 bounds.
        assertTrue(r.isWithin(new LongRange(3, 5)) && !r.isWithin(3, 5));
        // 7..9 shares the endpoint 7 with 1..7, so they overlap; 8..9 does not.
        assertTrue(r.overlaps(new LongRange(7, 9)) && !r.overlaps(new LongRange(8, 9)));
        r.include(new LongRange(3, 11));
        assertEquals(new LongRange(1, 11), r);
        assertEquals(new LongRange(1, 11).hashCode(), r.hashCode());
    }

    @Test
    public void infoHolderSharesOneMetaInfo()
    {
        InfoHolder.MetaInfo info = new InfoHolder.MetaInfo();
        InfoHolder.setInfo(info);
        assertSame(info, InfoHolder.getInfo());
        // A new MetaInfo reports an empty title, not null.
        assertEquals("", info.getTitle());
    }
}
