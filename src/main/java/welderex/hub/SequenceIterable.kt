/*
 * Adapts a sequence to Iterable, and each iterator call asks the sequence for a fresh iterator.
 */
package welderex.hub

internal class SequenceIterable(private val sequence: Sequence<Any>) : Iterable<Any> {
    override fun iterator(): Iterator<Any> {
        return sequence.iterator()
    }
}
