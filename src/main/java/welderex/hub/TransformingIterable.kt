/*
 * Lazy Sequence that applies transformer to each source element only when next is called; every
 * iterator call starts a fresh source iterator.
 */
package welderex.hub

internal class TransformingIterable<T, R>(
    private val source: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> = TransformingIterator()

    private inner class TransformingIterator : Iterator<R> {
        private val sourceIterator: Iterator<T> = source.iterator()

        override fun hasNext(): Boolean = sourceIterator.hasNext()

        override fun next(): R = transformer(sourceIterator.next())
    }
}
