package welderex.hub

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.welderex.log.api.WelderexLogApi
import com.welderex.ocr.widget.AppHandWritingBoardView

class HandwritingMessageHandler(
    private val boardView: AppHandWritingBoardView,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        if (msg.what == boardView.recognizeWhat) {
            // Messages whose obj is not a non-empty ArrayList are dropped without recognition.
            val strokeList = msg.obj.toStrokeList() ?: return
            // Recognition errors are logged under the board's tag rather than rethrown, so this
            // handler keeps serving later messages.
            runCatching {
                boardView.recognizeStrokes(ArrayList(strokeList))
            }.onFailure {
                WelderexLogApi.exception(boardView.logTag, it)
            }
        }
    }

    private fun Any?.toStrokeList(): ArrayList<Array<ShortArray>>? {
        return if (this is ArrayList<*> && isNotEmpty()) this as? ArrayList<Array<ShortArray>> else null
    }
}
