/*
 * Runs on the given looper and turns messages whose what equals the board's recognizeWhat into a
 * stroke-recognition call on that board. Any exception from recognition is logged under the
 * board's log tag and does not escape handleMessage.
 */
package welderex.hub

import android.gesture.GestureStroke
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.welderex.log.api.WelderexLogApi
import com.welderex.ocr.widget.AppHandWritingBoardView

class HandwritingMessageHandler(
    looper: Looper,
    private val boardView: AppHandWritingBoardView
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        if (msg.what == boardView.recognizeWhat) {
            // A payload that is null, not an ArrayList, or empty ends handling silently.
            val strokeList = msg.obj.toStrokeList() ?: return
            runCatching {
                // The board receives a new list built from the message's strokes, not the
                // message's own list object.
                AppHandWritingBoardView.recognizeStrokes(boardView, ArrayList(strokeList))
            }.onFailure {
                WelderexLogApi.exception(boardView.logTag, it)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun Any?.toStrokeList(): ArrayList<GestureStroke>? {
        return if (this is ArrayList<*> && isNotEmpty()) this as? ArrayList<GestureStroke> else null
    }
}
