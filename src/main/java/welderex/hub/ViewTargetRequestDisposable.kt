/*
 * Ties an image request's job to its target view and a lifecycle. onStart adds this object as an
 * observer, and also the target if it is itself an observer. It then makes this object the view's
 * request-manager attachment. onDestroy clears that attachment. onForeground makes the same swap
 * only when the view is not attached to a window, and then throws CancellationException.
 */
package welderex.hub

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

class ViewTargetRequestDisposable(
    val request: ImageRequest,
    val requestTarget: RequestTarget,
    val viewTarget: ViewProvider<*>,
    val lifecycle: Lifecycle,
    val job: Job
) : MainThreadLifecycleObserver() {

    override fun onForeground() {
        val view = viewTarget.view
        if (!view.isAttachedToWindow) {
            val scopedRequestManager = view.requestManager
            // Any previous attachment has its job cancelled and its observers removed before this
            // object replaces it.
            scopedRequestManager.attachment?.let { previous ->
                previous.job.cancel()
                if (previous.viewTarget is LifecycleObserver) {
                    previous.lifecycle.removeObserver(previous.viewTarget)
                }
                previous.lifecycle.removeObserver(previous)
            }
            scopedRequestManager.attachment = this
            // The throw comes after the swap, so the detached view is still left pointing at this
            // object.
            throw CancellationException("'ViewTarget.view' must be attached to a window.")
        }
    }

    override fun onStart() {
        lifecycle.addObserver(this)
        if (viewTarget is LifecycleObserver) {
            // Removing the target before adding it again keeps it registered only once, even if it
            // was already observing.
            lifecycle.removeObserver(viewTarget)
            lifecycle.addObserver(viewTarget)
        }

        // Register this delegate with the view's request manager, dropping the previous one.
        val scopedRequestManager = viewTarget.view.requestManager
        // A view holds one attachment at a time, so the earlier request's job is cancelled and it
        // stops receiving lifecycle events.
        scopedRequestManager.attachment?.let { previous ->
            previous.job.cancel()
            if (previous.viewTarget is LifecycleObserver) {
                previous.lifecycle.removeObserver(previous.viewTarget)
            }
            previous.lifecycle.removeObserver(previous)
        }
        scopedRequestManager.attachment = this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        viewTarget.view.requestManager.clearAttachment()
    }

}
