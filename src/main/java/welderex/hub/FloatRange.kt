/*
 * A closed range of floats, where a start greater than the end makes the range empty.
 */
package welderex.hub

class FloatRange(
    override val start: Float,
    override val endInclusive: Float,
) : ComparableRange<Float> {

    override fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b
    override fun contains(value: Float): Boolean = value >= start && value <= endInclusive

    /**
     * Written as a negated <= so that a NaN bound also makes the range empty.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun equals(other: Any?): Boolean {
        return other is FloatRange && (isEmpty() && other.isEmpty() ||
            start == other.start && endInclusive == other.endInclusive)
    }

    /**
     * All empty ranges are equal to one another, so they share the hash -1.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
