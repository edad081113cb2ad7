/*
 * Filters a sequence lazily, yielding only the elements whose predicate result equals sendWhen, so
 * true keeps matches and false keeps non-matches. The iterator looks one element ahead: hasNext
 * and next share a three-valued state and a cached nextItem, and they advance the source only
 * while the state is unknown.
 */
package welderex.hub

internal class FilteringSequence<T>(
    private val sequence: Sequence<T>,
    sendWhen: Boolean = true,
    predicate: (T) -> Boolean
) : Sequence<T> {
    
    private val predicate: (T) -> Boolean = predicate
    
    private val sendWhen: Boolean = sendWhen
    
    override fun iterator(): Iterator<T> = FilteringIterator()
    
    private inner class FilteringIterator : Iterator<T> {
        private val iterator = sequence.iterator()
        private var state = -1 // -1 for unknown, 0 for done, 1 for continue
        private var nextItem: T? = null
        
        // Pulls source elements until one matches and caches it with state 1. An exhausted source
        // sets state 0, which stays final.
        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    state = 1
                    return
                }
            }
            state = 0
        }
        
        override fun hasNext(): Boolean {
            if (state == -1) {
                calcNext()
            }
            return state == 1
        }
        
        override fun next(): T {
            if (state == -1) {
                calcNext() // will change state
            }
            if (state == 0) {
                throw NoSuchElementException()
            }
            // The cast is unchecked because T may be nullable, so a matching null element is
            // returned as is.
            val result = nextItem as T
            
            nextItem = null
            // Resetting to unknown makes the next call look ahead again, so calling hasNext
            // repeatedly without next never skips an element.
            state = -1
            return result
        }
    }
}
