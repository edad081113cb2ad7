/*
 * Lazily splits input into the index ranges that lie between matches. nextMatch returns a match's
 * start and length from a search index, or null when no match is left. hasNext and next share one
 * lookahead slot: nextState -1 means not yet computed, 1 means ready and 0 means exhausted.
 */
package welderex.hub

class RegexMatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        private var nextState: Int = -1
        private var nextItem: IntRange? = null
        private var counter: Int = 0
        private var nextSearchIndex: Int = startIndex.coerceIn(0, input.length)
        private var nextStart: Int = nextSearchIndex

        private fun calcNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // With a positive limit, at most limit ranges are produced and the last one holds
                // the rest. For example, limit 2 on "a,b,c" split at commas yields 0..0 and then
                // 2..4.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = nextStart..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    nextMatch.invoke(input, nextSearchIndex)?.apply {
                        nextItem = nextStart until first
                        nextStart = first + second
                        // An empty match moves the search one character forward, so the next call
                        // cannot find the same empty match again.
                        nextSearchIndex = nextStart + (if (second == 0) 1 else 0)
                    } ?: run {
                        // When no match is left, the tail from nextStart is the final range, and
                        // -1 ends the iteration.
                        nextItem = nextStart..input.lastIndex
                        nextSearchIndex = -1
                    }
                }
                nextState = 1
            }
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext();

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            // Clean next to avoid keeping reference on yielded instance
            nextItem = null;
            nextState = -1;
            return result
        }
    }
}
