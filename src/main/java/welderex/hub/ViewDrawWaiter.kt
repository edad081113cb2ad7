/*
 * Gives a view's size to a suspending caller. When Sizer.computeSize already has a result, that
 * result is returned at once. Otherwise the coroutine suspends until a pre-draw listener resumes
 * it, and cancelling it removes the listener.
 */
package welderex.hub

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewDrawWaiter<T : View>(
    override val view: T,
    private val enabled: Boolean
) : MeasurableView<T> {

    override suspend fun onResult(): Any =
        Sizer.computeSize(this) ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val listener = PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(listener)
            continuation.invokeOnCancellation(RemoveOnPreDrawAction(this, viewTreeObserver, listener))
        }

    override fun includesPadding() = enabled

    override fun equals(other: Any?) = this === other
        || other is ViewDrawWaiter<*>
        && view == other.view
        && enabled == other.enabled

    /**
     * 1231 and 1237 are the values Boolean.hashCode gives, so this agrees with equals.
     */
    override fun hashCode() = 31 * view.hashCode() + if (enabled) 1231 else 1237

}
