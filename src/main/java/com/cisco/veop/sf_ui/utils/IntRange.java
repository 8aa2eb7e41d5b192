package com.cisco.veop.sf_ui.utils;

/**
 * This class represents a general integer range, given by a start and an ending value.
 * The range includes both end points.
 * <p>
 * The class provides various range operations such as including another range (union),
 * intersecting with another range, shifting, clipping and more.
 */
public class IntRange {

    /** Integer value of the range start point (inclusive). */
    public int start;

    /** Integer value of the range end point (inclusive). */
    public int end;

    /** Creates an empty int range with start and end values set to 0. */
    public IntRange() {
        // These values are the same [0,0] that clear() produces after an empty intersection or
        // clip.
        start = 0;
        end = 0;
    }

    /**
     * Sets the range to the given range.
     * @param other The range to be set to the current range.
     */
    public void setFrom(IntRange other) {
        start = other.getStart();
        end = other.getEnd();
    }

    /**
     * Sets the two values of the range.
     * @param first Value of the range start point (inclusive).
     * @param last Value of the range end point (inclusive).
     */
    public void setRange(int first, int last) {
        start = first;
        end = last;
    }

    /**
     * Includes another range in the current range (a union operation). The resulting
     * range is the minimal bounding range of the current range and the other range.
     * <p>
     * Example:
     * <br> [1,7] includes [3,11] => [1, 11]
     * <br> [13,23] includes [21,32] => [13, 32]
     * <br> [7,10] includes [1, 5] => [1,10]
     * @param other The range to be included in the current range.
     */
    public void include(IntRange other) {
        // Both ends are widened independently, so two disjoint ranges such as [1,2] and [8,9] give
        // [1,9], which includes points in neither.
        start = Math.min(start, other.start);
        end = Math.max(end, other.end);
    }

    /**
     * Includes another range in the current range (a union operation). See {@link #include(IntRange)} for a definition of include operation.
     * @param other_start Integer value of the start point of the other range (inclusive).
     * @param other_end Integer value of the end point of the other range (inclusive).
     */
    public void include(int other_start, int other_end) {
        start = Math.min(start, other_start);
        end = Math.max(end, other_end);
    }

    /**
     * Intersect with another range and update the current range according to
     * the result of the intersection. If the intersection is empty, the current range becomes empty too.
     * @param other The range to be intersect with the current range.
     */
    public void intersect(IntRange other) {
        start = Math.max(start, other.start);
        end = Math.min(end, other.end);
        // An empty intersection collapses to [0,0] rather than keeping start > end; for example
        // [1,3] with [5,9] gives [5,3], which becomes [0,0], so callers cannot tell it from a real
        // [0,0] range.
        if (start > end) {
            clear();
        }
    }

    /**
     * Shifts (moves by a given amount) the current range.
     * @param amount Amount to shift the current range by.
     */
    public void shift(int amount) {
        // Both ends move by the same amount, so the length is kept unless int arithmetic wraps
        // near Integer.MAX_VALUE or Integer.MIN_VALUE.
        start += amount;
        end += amount;
    }

    /**
     * Clips the start of the current range to be not less than <code>start_point</code>.
     * If the resulting range length is negative, it will be cleared to a
     * full-zero range.
     * @param start_point The start point of the clipped range.
     */
    public void clipStart(int start_point) {
        start = Math.max(start, start_point);
        // The check is strict, so clipping [2,5] at 5 leaves the one-point range [5,5] rather than
        // clearing it.
        if (start > end) {
            clear();
        }
    }

    /**
     * Extends the end of the range to be not less than <code>end_point</code>.
     * @param end_point The end point of the extended range.
     */
    public void extendEnd(int end_point) {
        end = Math.max(end, end_point);
    }

    /**
     * Extends the start of the range to be not greater than <code>start_point</code>.
     * @param start_point The start point of the extended range.
     */
    public void extendStart(int start_point) {
        start = Math.min(start, start_point);
    }

    /**
     * Clips the end of the current range to be not greater than <code>end_point</code>.
     * If the resulting range length is negative, it will be cleared to a
     * full-zero range.
     * @param end_point The end point of the clipped range.
     */
    public void clipEnd(int end_point) {
        end = Math.min(end, end_point);
        // The check is strict, so clipping [2,5] at 2 leaves [2,2]; only a point below start
        // clears the range to [0,0].
        if (start > end) {
            clear();
        }
    }

    /**
     * Returns the length of the range (end-start).
     */
    public int length() {
        // This is end minus start, not the inclusive point count: [3,3] has length 0 although it
        // contains one point. A range left with start > end by setRange or shift gives a negative
        // length.
        return end - start;
    }

    /** Returns true iff the start and end points are equal. */
    public boolean isEmpty() {
        // A one-point range such as [4,4] reports empty here, yet contains(4) is still true for
        // it.
        return start == end;
    }

    /** Clears the current rage to a full-zero range. */
    public void clear() {
        start = 0;
        end = 0;
    }

    /**
     * Returns true iff the range is inclusive of <code>point</code>.
     * Both edges of the range are inclusive.
     * @param point the point to check.
     */
    public boolean contains(int point){
        return ((start <= point) &&  (point <= end));
    }

    /**
     * Returns true if this range overlaps in any point with the range given
     * by <code>s</code> and <code>e</code>. If either of them is contained in the
     * other, they are also considered intersecting.
     * <p>
     * This is equivalent to: (start <= e && end >= s).
     * Beware of the swap of s and e!
     * <p>
     * Examples:
     * <br> [1,9]  and [5,7] -> true (the 2nd is in the first)
     * <br> [10,19] and [12,32] -> true (the 2nd overlaps the first)
     * <br> [1,10] and [10,12] -> true (edge point is common)
     * <br> [1,1] and [1,1] -> true (common point)
     * <br> [1,10] and [11,20] -> false (disjoint)
     * @param s range start point.
     * @param e range end point.
     * @return true, if there are any intersection point between this range and <code>s</code> to <code>e</code> range.
     */
    public boolean overlaps(int s, int e){
        // Touching ranges count as overlapping because both comparisons are inclusive.
        return (start <= e && end >= s);
    }

    /**
     * Returns true if the this range completely contains the range given by
     * <code>s</code> and <code>e</code>.
     * <p>
     * Examples: [1,7] contains [3,5], [1,7] but not [3,11] or [0,3]
     * @param s start point.
     * @param e end point.
     * @return true if the range is contained in this one.
     */
    public boolean containsRange(int s, int e)
    {
        return (start <= s && e <= end);
    }

    /**
     * Returns true iff the current range is within the rage given by <code>s</code> and <code>e</code>.
     * <p>
     * Examples: [1,7] is within [1, 8], [1, 7], [-1, 10] but not [1, 6], [3, 10]
     * @param s Range start point.
     * @param e Range end point.
     */
    public boolean isWithin(int s, int e) {
        // This is containsRange with the roles swapped: here this range is the inner one.
        return (s <= start && end <= e);
    }

    /**
     * Returns true iff the current range is exactly the same as the one given by
     * <code>s</code> and <code>e</code>.
     * @param s Range start point.
     * @param e Range end point.
     * @return true, iff both points are equal.
     */
    public boolean equalsRange(int s, int e) {
        return (start == s && end == e);
    }
    @Override
    public boolean equals(Object o) {
        // A null argument fails the instanceof test, so it returns false without throwing.
        if (!(o instanceof IntRange))
            return false;
        IntRange interval = (IntRange) o;
        return getStart() == interval.getStart() && getEnd() == interval.getEnd();
    }

    @Override
    public int hashCode() {
        // XOR makes every range with start equal to end hash to 0, and swapped pairs such as [1,2]
        // and [2,1] collide; this is still consistent with equals.
        return start^end;
    }

    /**
     * The getter is final, so equals and setFrom always read the field directly, even in
     * subclasses.
     */
    public final int getStart() {
        return start;
    }

    public final void setStart(int start) {
        this.start = start;
    }

    public final int getEnd() {
        return end;
    }

    public final void setEnd(int end) {
        this.end = end;
    }

}
