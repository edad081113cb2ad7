/*
 * Sorts a fresh copy of the source on every iterator() call, so each pass re-reads and re-sorts
 * the source.
 */
package welderex.hub

import kotlin.sequences.Sequence

class SortedIterable<T>(
    val source: Sequence<T>,
    val comparator: Comparator<in T>
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        val list = source.toMutableList()
        list.sortWith(comparator)
        return list.iterator()
    }
}
