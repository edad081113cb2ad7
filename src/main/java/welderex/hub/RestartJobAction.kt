/*
 * Debounces a block through a shared job holder. Each call cancels the stored job and launches one
 * that runs the block after 100 ms. So calls at 0 and 50 ms run the block only once, at about 150
 * ms.
 */
package welderex.hub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.ObjectRef

class RestartJobAction(val jobHolder: ObjectRef<Job?>, val scope: CoroutineScope, val block: () -> Unit) : () -> Unit {

    val delayMillis = 100.toLong()

    // 取消上一次任务，延迟后重新执行
    override fun invoke() {
        jobHolder.element?.cancel()
        // The new job is saved back into the holder so that the next call can cancel it.
        jobHolder.element = scope.launch {
            delay(delayMillis)
            block()
        }
    }
}
