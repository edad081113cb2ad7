/*
 * Presents an IntArray as a random-access List<Int> that answers size, lookups and searches
 * straight from that array, so later writes to the array show through the list.
 */
package welderex.hub

import java.util.RandomAccess

class IntArrayList(private val values: IntArray) : ListBase<Int>(), RandomAccess {
    override val size: Int get() = values.size
    override fun isEmpty(): Boolean = values.isEmpty()
    override fun contains(element: Int): Boolean = values.contains(element)
    override fun get(index: Int): Int = values[index]
    override fun indexOf(element: Int): Int = values.indexOf(element)
    override fun lastIndexOf(element: Int): Int = values.lastIndexOf(element)
}
