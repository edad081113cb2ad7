/*
 * A mutable list view that shows the backing list in reverse order and writes every change through
 * to it.
 */
package welderex.hub

class ReversedList<T>(
    private val list: ArrayList<T>
) : AbstractMutableList<T>() {

    override val size: Int
        get() = list.size

    override fun get(index: Int): T =
        list[reversedIndex(index, this)]

    override fun set(index: Int, element: T): T =
        list.set(reversedIndex(index, this), element)

    override fun add(index: Int, element: T) {
        val p = size
        val selfRange = IntRange2(0, size)
        if (!selfRange.contains(index)) {
            val m = "Position index $index must be in range [$selfRange]."
            throw IndexOutOfBoundsException(m)
        }
        // For size 3, add(0, x) inserts at backing position 3, the end, which makes x first in
        // this view. add(3, x) inserts at backing position 0, which makes x last.
        val i = p - index
        list.add(i, element)
    }

    override fun removeAt(index: Int): T =
        list.removeAt(reversedIndex(index, this))

    override fun clear() {
        list.clear()
    }
}
