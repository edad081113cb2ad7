/*
 * Ties a request's lifetime to its view's window attachment. bindDeferred hands out a
 * DeferredHolder for each new result. clearAttachment tears down the stored attachment on the main
 * dispatcher. Detaching cancels the attachment's job and unregisters its observers, and
 * reattaching re-enqueues its request.
 */
package welderex.hub

import android.os.Looper
import android.view.View
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ViewAttachJobListener(view: View) : View.OnAttachStateChangeListener {

    var pendingResult: DeferredHolder? = null
    var job: Job? = null
    var attached = false
    var attachment: ViewTargetRequestDisposable? = null

    @Synchronized
    fun clearAttachment() {
        // Only the newest teardown job is kept; Main.immediate runs it at once when already on the
        // main thread.
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.Main.immediate) {
            attachment?.let {
                it.job.cancel()
                val target = it.target
                if (target is LifecycleObserver) {
                    it.lifecycle.removeObserver(target)
                }
                it.lifecycle.removeObserver(it)
            }
            attachment = null
        }
        pendingResult = null
    }

    @Synchronized
    fun bindDeferred(
        coroutineDeferred: Deferred<IconSpec>
    ): DeferredHolder {

        // The current holder is reused only on the main thread right after the view was reattached.
        val result = pendingResult?.takeIf {
            Looper.myLooper() == Looper.getMainLooper() && attached
        }?.apply {
            // Clearing the flag means only the first bind after a reattach reuses the holder.
            this@ViewAttachJobListener.attached = false
            deferred = coroutineDeferred
        } ?: run {
            // Cancelling the pending teardown keeps it from nulling attachment after a fresh
            // holder is issued.
            job?.cancel()
            job = null
            DeferredHolder(coroutineDeferred).also {
                pendingResult = it
            }
        }

        return result
    }

    @MainThread
    override fun onViewAttachedToWindow(v: View) {
        val attachment = this.attachment ?: return
        attached = true
        // With no attachment this returns early and attached stays false, so the next bind creates
        // a new holder.
        attachment.loader.enqueue(attachment.request)
    }

    @MainThread
    override fun onViewDetachedFromWindow(v: View) {
        attachment?.let {
            it.job.cancel()
            val target = it.target
            if (target is LifecycleObserver) {
                it.lifecycle.removeObserver(target)
            }
            it.lifecycle.removeObserver(it)
        }
    }
}
