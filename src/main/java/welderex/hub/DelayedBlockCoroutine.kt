/*
 * Suspends for the given milliseconds, then passes the stored value to the block; cancellation
 * during the delay skips the block.
 */
package welderex.hub

import kotlinx.coroutines.delay

class DelayedBlockCoroutine(
    private val delayMillis: Long,
    private val block: (Any) -> Unit,
    private val value: Any
) {
    suspend operator fun invoke() {
        delay(delayMillis)
        block(value)
    }
}
