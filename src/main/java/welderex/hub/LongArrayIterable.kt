/*
 * Exposes a LongArray as an Iterable; each iterator() call builds a new LongArrayIterator over it.
 */
package welderex.hub

class LongArrayIterable(private val array: LongArray) : Iterable<Long> {
    override fun iterator(): Iterator<Long> {
        return LongArrayIterator(array)
    }
}
