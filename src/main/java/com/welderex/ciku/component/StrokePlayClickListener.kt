/*
 * Restarts the stroke animation from a clicked step. It drops all pending handler messages, sets
 * the stroke index to the step's stroke id (0 when absent), clears the canvas, redraws the earlier
 * strokes at once through StrokeRedrawAction, and then continues the animation.
 */
package com.welderex.ciku.component

import android.view.View
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BaseBindingAdapter3

class StrokePlayClickListener(private val strokeAnimView: WordStrokeAnimView) : BaseBindingAdapter3.ItemClickListener<WordStrokeAnimView.StepInfo> {
    override fun onItemClick(view: View?, position: Int, data: WordStrokeAnimView.StepInfo) {
        strokeAnimView.mainHandler.removeCallbacksAndMessages(null)
        strokeAnimView.strokeIndex = data.strokeId ?: 0

        WelderexLogApi.nLog("${strokeAnimView.logTag}->onItemClick() play stroke() position=$position stroke_id=${strokeAnimView.strokeIndex}")

        strokeAnimView.clearCanvasAndInvalidate()
        strokeAnimView.executeOnCanvas(strokeAnimView.recordingCanvas, StrokeRedrawAction(strokeAnimView))
        strokeAnimView.drawStrokeOrderAnimate()
    }
}
