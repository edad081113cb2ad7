package welderex.hub

/**
 * Getter-style bounds of a closed range; the end bound is inclusive.
 */
interface ClosedRangeBounds<T : Comparable<T>> {
    fun getStart(): T
    fun getEndInclusive(): T
}
