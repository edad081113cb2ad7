/*
 * Sets up touch handling for the web page screen. It creates the gesture detector once with long
 * press off, uses the web view as the scroll container and sends that view's touches to the
 * detector. After 500 ms it posts a DeferredUiTask to the container.
 */
package welderex.hub

import android.view.GestureDetector
import com.welderex.policy.ui.AppWebShowActivity
import kotlinx.coroutines.delay

class WebShowGestureSetup(private val activity: AppWebShowActivity) {

    suspend fun execute() {
        if (activity.gestureDetector == null) {
            activity.gestureDetector = GestureDetector(activity, activity)
            activity.gestureDetector?.setIsLongpressEnabled(false)
        }
        activity.scrollContainer = activity.webView
        activity.scrollContainer?.let { container ->
            container.setOnTouchListener { _, event -> activity.gestureDetector?.onTouchEvent(event) ?: false }
            delay(500)
            // scrollContainer is read again after the delay, so nothing is posted if it was
            // cleared in the meantime.
            activity.scrollContainer?.post(DeferredUiTask(activity, 2))
        }
    }
}
