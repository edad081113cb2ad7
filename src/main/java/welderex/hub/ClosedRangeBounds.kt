package welderex.hub

/**
 * Bounds of a closed range; the end bound is inclusive.
 */
interface ClosedRangeBounds<T : Comparable<T>> {
    val start: T
    val endInclusive: T

    fun contains(value: T): Boolean = value >= start && value <= endInclusive

    fun isEmpty(): Boolean = start > endInclusive
}
