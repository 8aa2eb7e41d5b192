package com.cisco.veop.sf_ui.utils;

/**
 * This class represents a general long ranged, given by a start and an ending value.
 * The range includes both end points.
 * <p>
 * The class provides various range operations such as including another range (union), intersecting with another range,
 * shifting, clipping and more.
 *
 */
public class LongRange {
    /** Long value of the range start point (inclusive). */
    public long start;

    /** Long value of the range end point (inclusive). */
    public long end;

    /** Creates an empty long range with start and end values set to 0. */
    public LongRange() {
        start = 0L;
        end = 0L;
    }

    /**
     * The values are stored as given; the constructor does not check that first is not greater
     * than last.
     */
    public LongRange(long first, long last) {
        setRange(first, last);
    }

    /**
     * Sets the range to the given range.
     *
     * @param other
     *            The range to be set to the current range.
     */
    public void setFrom(LongRange other) {
        start = other.getStart();
        end = other.getEnd();
    }

    /**
     * Sets the two values of the range.
     *
     * @param first
     *            Value of the range start point (inclusive).
     * @param last
     *            Value of the range end point (inclusive).
     */
    public void setRange(long first, long last) {
        start = first;
        end = last;
    }

    /**
     * Includes another range in the current range (a union operation). The resulting range is the minimal bounding
     * range of the current range and the other range.
     * <p>
     * Example: <br>
     * [1,7] includes [3,11] => [1, 11] <br>
     * [13,23] includes [21,32] => [13, 32] <br>
     * [7,10] includes [1, 5] => [1,10]
     *
     * @param other
     *            The range to be included in the current range.
     */
    public void include(LongRange other) {
        start = Math.min(start, other.getStart());
        end = Math.max(end, other.getEnd());
    }

    /**
     * Includes another range in the current range (a union operation). See {@link #include(LongRange)} for a definition
     * of include operation.
     *
     * @param other_start
     *            long value of the start point of the other range (inclusive).
     * @param other_end
     *            long value of the end point of the other range (inclusive).
     */
    public void include(long other_start, long other_end) {
        start = Math.min(start, other_start);
        end = Math.max(end, other_end);
    }

    /**
     * Intersect with another range and update the current range according to the result of the intersection. If the
     * intersection is empty, the current range becomes empty too.
     *
     * @param other
     *            The range to be intersect with the current range.
     */
    public void intersect(LongRange other) {
        start = Math.max(start, other.getStart());
        end = Math.min(end, other.getEnd());
        // An empty result is reset to [0,0], which looks the same as a real range at zero.
        if (start > end) {
            clear();
        }
    }

    /**
     * Shifts (moves by a given amount) the current range.
     *
     * @param amount
     *            Amount to shift the current range by.
     */
    public void shift(long amount) {
        // Adding the shift can wrap past Long.MAX_VALUE or Long.MIN_VALUE.
        start += amount;
        end += amount;
    }

    /**
     * Clips the start of the current range to be not less than <code>start_point</code>. If the resulting range length
     * is negative, it will be cleared to a empty range.
     *
     * @param start_point
     *            The start point of the clipped range.
     */
    public void clipStart(long start_point) {
        start = Math.max(start, start_point);
        // Equality is kept, so a one-point range survives the clip; only start > end clears it.
        if (start > end) {
            clear();
        }
    }

    /**
     * Extends the end of the range to be not less than <code>end_point</code>.
     *
     * @param end_point
     *            The end point of the extended range.
     */
    public void extendEnd(long end_point) {
        end = Math.max(end, end_point);
    }

    /**
     * Extends the start of the range to be not greater than <code>start_point</code>.
     *
     * @param start_point
     *            The start point of the extended range.
     */
    public void extendStart(long start_point) {
        start = Math.min(start, start_point);
    }

    /**
     * Clips the end of the current range to be not greater than <code>end_point</code>. If the resulting range length
     * is negative, it will be cleared to a empty range.
     *
     * @param end_point
     *            The end point of the clipped range.
     */
    public void clipEnd(long end_point) {
        end = Math.min(end, end_point);
        // Same rule as clipStart: only a strictly inverted range is cleared to [0,0].
        if (start > end) {
            clear();
        }
    }

    /**
     * Returns the length of the range (end-start), truncated to an int.
     */
    public int length() {
        // The long difference is cast to int, so a span wider than the int range wraps around. For
        // example, a length of 2^32 + 5 returns 5.
        return (int) (getEnd() - getStart());
    }

    /** Returns true iff the start and end points are equal. */
    public boolean isEmpty() {
        // This is true for any one-point range, even though contains still accepts that point.
        return start == end;
    }

    /** Clears the current rage to an empty range. */
    public void clear() {
        start = 0L;
        end = 0L;
    }

    /**
     * Returns true iff the range is inclusive of <code>point</code>. Both edges of the range are inclusive.
     *
     * @param point
     *            the point to check.
     */
    public boolean contains(long point) {
        return ((start <= point) && (point <= end));
    }

    /**
     * Returns true if this range overlaps in any point with the range given by <code>s</code> and <code>e</code>. If
     * either of them is contained in the other, they are also considered intersecting.
     * <p>
     * This is equivalent to: (start <= e && end >= s). Beware of the swap of s and e!
     * <p>
     * Examples: <br>
     * [1,9] and [5,7] -> true (the 2nd is in the first) <br>
     * [10,19] and [12,32] -> true (the 2nd overlaps the first) <br>
     * [1,10] and [10,12] -> true (edge point is common) <br>
     * [1,1] and [1,1] -> true (common point) <br>
     * [1,10] and [11,20] -> false (disjoint)
     *
     * @param s
     *            range start point.
     * @param e
     *            range end point.
     * @return true, if there are any intersection point between this range and <code>s</code> to <code>e</code> range.
     */
    public boolean overlaps(long s, long e) {
        return (start <= e && end >= s);
    }

    /**
     * Same inclusive test as overlaps(long, long), taking the bounds from o, so ranges that share
     * only an edge point overlap.
     */
    public boolean overlaps(LongRange o) {
        return (getStart() <= o.getEnd() && getEnd() >= o.getStart());
    }

    /**
     * Returns true if the this range completely contains the range given by <code>s</code> and <code>e</code>.
     * <p>
     * Examples: [1,7] contains [3,5], [1,7] but not [3,11] or [0,3]
     *
     * @param s
     *            start point.
     * @param e
     *            end point.
     * @return true if the range is contained in this one.
     */
    public boolean containsRange(long s, long e) {
        return (start <= s && e <= end);
    }

    /**
     * Returns true iff the current range is within the rage given by <code>s</code> and <code>e</code>.
     * <p>
     * Examples: [1,7] is within [1, 8], [1, 7], [-1, 10] but not [1, 6], [3, 10]
     *
     * @param s
     *            Range start point.
     * @param e
     *            Range end point.
     */
    public boolean isWithin(long s, long e) {
        return (s <= start && end <= e);
    }

    /** Returns true iff <code>other</code> lies completely inside the current range. */
    public boolean isWithin(LongRange other) {
        // The direction is the reverse of isWithin(long, long): this overload asks whether other
        // is inside this range, not whether this range is inside other.
        return (getStart() <= other.getStart()) && (other.getEnd() <= getEnd());
    }

    /**
     * Returns true iff the current range is exactly the same as the one given by <code>s</code> and <code>e</code>.
     *
     * @param s
     *            Range start point.
     * @param e
     *            Range end point.
     * @return true, iff both points are equal.
     */
    public boolean equalsRange(long s, long e) {
        return (start == s && end == e);
    }

    @Override
    public boolean equals(Object o) {
        // The identity check only returns early; the field comparison below gives the same result
        // for the same object.
        if (this == o) {
            return true;
        }
        if (!(o instanceof LongRange)) {
            return false;
        }
        LongRange interval = (LongRange) o;
        return getStart() == interval.getStart() && getEnd() == interval.getEnd();
    }

    @Override
    public int hashCode() {
        // Each end is hashed as a Long and the two are XORed, so equal ranges always give equal
        // hashes; as in IntRange, every [x,x] hashes to 0.
        return Long.valueOf(start).hashCode() ^ Long.valueOf(end).hashCode();
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

}
