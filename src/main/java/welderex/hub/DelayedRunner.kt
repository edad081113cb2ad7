package welderex.hub

import kotlinx.coroutines.delay

/**
 * Executes an action after a delay
 */
class DelayedRunner(private val delayMillis: Long, private val action: () -> Unit) {
    /**
     * delay is cancellable, so cancelling during the wait means action never runs.
     */
    suspend fun execute() {
        delay(delayMillis)
        action()
    }
}
