package welderex.hub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceLambda(
    val jobHolder: ValueHolder3<Job?>,
    val scope: CoroutineScope,
    val action: (Any?) -> Unit,
) : (Any?) -> Unit {

    val delayMillis = 300L

    /**
     * Only the last call in a burst runs. For example, calls at 0, 100 and 250 ms run the action
     * once, at about 550 ms, with the last keyword.
     */
    override fun invoke(keyword: Any?) {
        // Cancel the pending call and schedule a new one after the delay
        jobHolder.value?.cancel()
        jobHolder.value = scope.launch {
            delay(delayMillis)
            action(keyword)
        }
    }
}
