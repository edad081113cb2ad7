/*
 * Skip and take fold their counts into a single new wrapper whenever the sum still fits in an Int,
 * and the iterator discards the leading elements lazily.
 */
package welderex.hub

/**
 * A sequence that skips the first [count] elements of [sequence].
 *
 * @constructor Creates a sequence over the elements of [sequence] that follow its first [count] elements.
 */
class LimitedSequence<T>(
    private val sequence: ElementSequence<T>,
    private val count: Int
) : ElementSequence<T>, ChunkedSource<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun skip(n: Int): ElementSequence<T> {
        val newCount = count + n
        // count + n wraps negative past Int.MAX_VALUE, so this sequence is wrapped again instead
        // of merging counts; for example, count 2 with n Int.MAX_VALUE nests.
        return if (newCount < 0) {  //  overflow
            LimitedSequence(this, n)
        } else {
            LimitedSequence(sequence, newCount)
        }
    }

    override fun take(n: Int): ElementSequence<T> {
        val newCount = count + n
        return if (newCount < 0) {  //  overflow
            SkippedSequence(this, n)
        } else {
            SliceSequence(sequence, count, newCount)
        }
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        // Elements are discarded on the first hasNext or next call, not at construction, and
        // discarding stops early if the source runs out.
        var left = count

        override fun next(): T {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.hasNext()
        }
    }
}
