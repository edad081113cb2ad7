/*
 * Each invoke cancels the job held in the shared reference. It then stores a new job, launched in
 * scope, that hands action and a 600 ms delay to DelayedRunner.
 */
package welderex.hub

import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RestartableJobAction(
    private val job: ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val action: () -> Unit
) : Function0<Unit> {
    private val delayMillis: Long = 600

    override fun invoke() {
        job.element?.cancel()
        job.element = scope.launch { DelayedRunner(delayMillis, action).execute() }
    }
}
