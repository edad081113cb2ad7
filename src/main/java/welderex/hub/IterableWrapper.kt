package welderex.hub

/**
 * Exposes an Iterable as a Sequence. Each iterator() call delegates to the wrapped iterable.
 */
class IterableWrapper(iterable: Iterable<Any>) : Sequence<Any> {

    private val iterable = iterable

    override fun iterator(): Iterator<Any> = iterable.iterator()
}
