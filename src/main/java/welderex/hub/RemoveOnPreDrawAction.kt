/*
 * Completion callback that ignores its Throwable and removes callback as a pre-draw listener.
 */
package welderex.hub

import android.view.View
import android.view.ViewTreeObserver

class RemoveOnPreDrawAction(
    @JvmField val viewProvider: ViewProvider<View>,
    @JvmField val observer: ViewTreeObserver,
    @JvmField val callback: PreDrawListener
) :
    Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        // A dead observer cannot be used, so the view's current observer is fetched instead; the
        // ?. call skips removal when it is null.
        if (observer.isAlive) {
            val viewTreeObserver = observer
            viewTreeObserver.removeOnPreDrawListener(callback)
        } else {
            val viewTreeObserver2 = viewProvider
                .view
                .viewTreeObserver
            viewTreeObserver2?.removeOnPreDrawListener(callback)
        }
    }
}
