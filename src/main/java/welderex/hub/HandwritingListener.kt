/*
 * Connects a handwriting board to an exam input fragment. While a stroke is drawn, parent views
 * are kept from intercepting the touch events. Recognizer errors are logged under the fragment's
 * tag, and results are typed into the fragment as keys.
 */
package welderex.hub

import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment
import com.welderex.log.api.WelderexLogApi
import com.welderex.ocr.impl.AppHandwritingRecognizerListerner
import com.welderex.ocr.widget.AppHandWritingBoardView

internal class HandwritingListener(
    private val fragment: ExamTestMultiInputFragment,
    private val view: AppHandWritingBoardView,
) : AppHandwritingRecognizerListerner {
    override fun onStrokeStart() {
        // Blocks parent interception for the duration of the stroke, so a scrolling parent cannot
        // take over the gesture.
        view.requestDisallowInterceptTouchEvent(true)
    }

    override fun onStrokeEnd() {
        // Released at stroke end, so parents can intercept touches again.
        view.requestDisallowInterceptTouchEvent(false)
    }

    override fun onError(errorMessage: String?) {
        WelderexLogApi.error(fragment.logTag, errorMessage)
    }

    /**
     * Only the first candidate is passed on, as a typed key. A null list passes null.
     */
    override fun onHcrResult(hcrResult: List<String>?) {
        // An empty list also yields null through firstOrNull.
        fragment.onKeyType(hcrResult?.firstOrNull())
    }
}
