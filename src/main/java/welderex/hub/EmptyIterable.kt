/*
 * Sequence with no elements; take and skip return this same object.
 */
package welderex.hub

object EmptyIterable : Sequence<Nothing>, DoubleIterator1 {
    override fun iterator(): Iterator<Nothing> = EmptyIterator
    override fun take(n: Int): Sequence<Nothing> = EmptyIterable
    override fun skip(n: Int): Sequence<Nothing> = EmptyIterable
}
