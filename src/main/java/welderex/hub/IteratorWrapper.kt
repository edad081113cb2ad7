/*
 * A Sequence that takes each new iterator from buildIterator over the same source.
 */
package welderex.hub

class IteratorWrapper(private val source: BiAction) : Sequence<Any> {
    override fun iterator(): Iterator<Any> = buildIterator(source)
}
