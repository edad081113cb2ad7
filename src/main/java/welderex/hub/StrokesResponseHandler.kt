/*
 * Handles the socket reply to a handwriting recognition request for a board view. An error is
 * logged with its code and message and passed to the listener's onError on the calling thread.
 * Otherwise the UTF-8 reply is split on spaces into candidate characters, with null when decoding
 * fails or no data arrived.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import com.welderex.ocr.widget.AppHandWritingBoardView
import com.welderex.request.pojo.WebSocketResult

class StrokesResponseHandler(private val boardView: AppHandWritingBoardView) :
    (WebSocketResult.RequestSuccess<ByteArray>?, WebSocketResult.RequestError?) -> Unit {

    override fun invoke(
        success: WebSocketResult.RequestSuccess<ByteArray>?,
        error: WebSocketResult.RequestError?
    ) {
        if (error != null) {
            WelderexLogApi.eLog(boardView.logTag + "->strokesRecognition() socket request() failed code=" + error.code + " msg=" + error.msg)
            boardView.recognizerListener?.onError(
                error.msg
            )
        } else {
            val charList: List<String>? = try {
                // Runs of spaces leave empty pieces, which are dropped: "你 好  他" gives [你, 好, 他].
                success?.data?.let { String(it, Charsets.UTF_8).split(" ").filter { it.isNotEmpty() } }
            } catch (jsonException: Exception) {
                WelderexLogApi.exception(boardView.logTag, jsonException)
                null
            }

            // The recognized characters reach the listener on the main thread.
            AppHandWritingBoardView.mainHandlerOf(boardView)
                .post { boardView.recognizerListener?.onHcrResult(charList) }
        }
    }
}
