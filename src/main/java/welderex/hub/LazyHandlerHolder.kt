/*
 * Each invoke builds a new HandwritingMessageHandler on the looper of the view's recognize thread.
 */
package welderex.hub

import com.welderex.ocr.widget.AppHandWritingBoardView

class LazyHandlerHolder(val view: AppHandWritingBoardView):()->HandwritingMessageHandler {
    override fun invoke(): HandwritingMessageHandler {
        return HandwritingMessageHandler(
            AppHandWritingBoardView.recognizeThreadOf(view).looper, view
        )
    }
}
