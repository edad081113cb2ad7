/*
 * Web view subclass that sends touch events to a zoom gesture detector first and adds a setter
 * that takes the initial zoom as a scale factor.
 */
package welderex.hub

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.web.view.WelderexWebView

@StabilityInferred(parameters = 0)
class ZoomableWebView protected constructor() : WelderexWebView(null, null) {
    var currentScale = 0f
    var topGap = 0.0
    var imageWidth = 0.0
    var imageHeight = 0.0
    private val TAG: String
        get() { throw NullPointerException() }
    private val gestureDetector: ZoomGestureDetector?
        get() { throw NullPointerException() }
    var tapEvent: MotionEvent? = null
    var jsInterface: WordPageJsInterface? = null
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When the detector reports the event handled, the web view's own touch handling is
        // skipped; a null detector or a false result falls through to super.
        return if (gestureDetector?.onTouchEvent(event) == true) {
            true
        } else super.onTouchEvent(event)
    }

    /**
     * setInitialScale takes a percentage, so the factor is multiplied by 100 and truncated: 1.5
     * gives 150, 0.333 gives 33.
     */
    fun setInitScale(initialScale: Float) {
        setInitialScale((initialScale * 100).toInt())
    }

    fun setSingleTapConfirmed(isSingleTapConfirmed: Boolean) {
    }

    inner class ZoomGestureDetector protected constructor() : GestureDetector(null)
}
