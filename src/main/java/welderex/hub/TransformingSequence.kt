/*
 * Lazily flattens a sequence: each source element is transformed, turned into an iterator, and its
 * items are yielded in order. Empty inner iterators are skipped. Example: a, b, c mapping to
 * [1,2], [], [3] yields 1, 2, 3.
 */
package welderex.hub

class TransformingSequence<T, R, E>
constructor(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
    private val iterator: (R) -> Iterator<E>
) : Sequence<E> {
    override fun iterator(): Iterator<E> = object : Iterator<E> {
        val sourceIterator: Iterator<T> = sequence.iterator()
        var itemIterator: Iterator<E>? = null

        // Repeated calls do not advance the source while the current inner iterator still has
        // items, so hasNext can be called any number of times.
        fun moveToNext(): Boolean {
            if (itemIterator != null && itemIterator?.hasNext() != true) {
                itemIterator = null
            }

            while (itemIterator == null) {
                if (!sourceIterator.hasNext()) {
                    return false
                } else {
                    val element = sourceIterator.next()
                    val nextIterator = iterator.invoke(transformer(element))
                    if (nextIterator.hasNext()) {
                        itemIterator = nextIterator
                        return true
                    }
                }
            }

            return true
        }

        override fun hasNext() = moveToNext()
        override fun next(): E {
            if (!moveToNext()) {
                throw NoSuchElementException()
            }
            return itemIterator!!.next()
        }
    }
}
