/*
 * Handles stroke-animation messages on the given looper for a WordStrokeAnimView, matching each
 * message code against the view's own constants. A step message only invalidates the view. A
 * delayed step replays the view's stored timer info through animateStrokeDrawing. A next-stroke
 * message moves the stroke-order animation on. A reset clears the canvas and then queues a step,
 * so the cleared frame gets drawn.
 */
package com.welderex.ciku.component

import android.os.Handler
import android.os.Looper
import android.os.Message

class StrokeAnimHandler(private val strokeAnimView: WordStrokeAnimView, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        val what = msg.what
        if (what == strokeAnimView.MSG_STEP) {
            strokeAnimView.invalidate()
            return
        }
        if (what == strokeAnimView.MSG_STEP_DELAYED) {
            val animInfo = strokeAnimView.timerInfo
            // Without stored timer info the delayed step is dropped and nothing is drawn.
            if (animInfo != null) {
                strokeAnimView.animateStrokeDrawing(
                    animInfo.strokeMode, animInfo.left, animInfo.top, animInfo.progress.toFloat(),
                    animInfo.strokeHeight, animInfo.strokeId, animInfo.strokeWidth, animInfo.total
                )
            }
            return
        }
        if (what == strokeAnimView.MSG_NEXT_STROKE) {
            strokeAnimView.drawStrokeOrderAnimate()
            return
        }
        if (what == strokeAnimView.MSG_RESET) {
            strokeAnimView.clearCanvasAndInvalidate()
            sendEmptyMessage(strokeAnimView.MSG_STEP)
        }
    }

}
