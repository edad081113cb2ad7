/*
 * Suspends a coroutine until a Lifecycle reaches STARTED. It registers an observer whose onStart
 * resumes the continuation. The finally block removes that observer whether the wait ends by
 * resuming or by cancellation.
 */
package welderex.hub

import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** 挂起直到 Lifecycle 至少处于 [Lifecycle.State.STARTED]，取消时自动移除观察者。 */
@MainThread
suspend fun Lifecycle.awaitStarted() {
    // Fast path: no observer is registered if the lifecycle is already started.
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine { cont ->
            observer = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    cont.resume(Unit)
                }
            }
            addObserver(observer!!)
        }
    } finally {
        // Removing the observer after a normal resume also matters. A later onStart would
        // otherwise resume the same continuation again, and resuming a finished continuation
        // throws.
        observer?.let { removeObserver(it) }
    }
}
