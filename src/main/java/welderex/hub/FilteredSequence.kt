/*
 * Lazily yields items of a sequence while the predicate holds and ends at the first rejected item.
 * hasNext and next share a one-item lookahead, so calling hasNext several times never skips an
 * item.
 */
package welderex.hub

internal class FilteredSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var nextState: Int = -1 // -1 None 1 Item 0 Done
        var nextItem: T? = null

        // Stops at the first item that does not match the predicate
        private fun calcNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            // State 0 is reached on exhaustion or on a rejected item, and it stays set because
            // calcNext only runs from -1. For example, [2, 4, 5, 6] with isEven yields 2 and 4,
            // and 6 is never examined.
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            // Resetting to -1 makes the next call fetch a new item.
            nextState = -1
            // The cast is needed because T may be nullable, so a null result can be a real matched
            // item.
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
