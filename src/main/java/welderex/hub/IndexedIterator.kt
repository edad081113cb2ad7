package welderex.hub

class IndexedIterator<T>(
    private val iterator: Iterator<T>
) : Iterator<IndexedEntry<T>> {
    private var index = 0

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): IndexedEntry<T> {
        // Post-increment, so the first entry gets index 0 and later ones count up by one.
        val current = index++
        // The index wraps to a negative value once Int.MAX_VALUE elements have been passed.
        if (current < 0) throwIndexOverflow()
        return IndexedEntry(current, iterator.next())
    }

}
