package welderex.hub

/**
 * Compares [Comparable] objects in reverse (descending) order.
 */
internal object DescendingComparator : Comparator<Comparable<Any>> {
    /**
     * Swapping a and b inverts natural order, e.g. 3 sorts before 1.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
