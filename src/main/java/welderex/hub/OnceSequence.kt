/*
 * Wraps a sequence so that only one iterator can ever be obtained. The atomic swap hands out the
 * source once, even across threads, and every later call throws IllegalStateException.
 */
package welderex.hub

import java.util.concurrent.atomic.AtomicReference

internal class OnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val ref = AtomicReference<Sequence<T>?>(sequence)

    override fun iterator(): Iterator<T> {
        val sequence = ref.getAndSet(null)
            ?: throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }
}
