/*
 * Keeps one minute-based TimeSourceHolder for its lifetime; refresh resets it in place, never
 * replacing it.
 */
package welderex.hub

import java.util.concurrent.TimeUnit

class CachedTimer {
    private val delegate: TimeSourceHolder = TimeSourceHolder(TimerDefaults.INSTANCE, TimeUnit.MINUTES)

    fun getDelegate(): TimeSourceHolder = delegate

    fun refresh() {
        delegate.reset()
    }
}
