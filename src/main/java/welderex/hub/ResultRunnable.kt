package welderex.hub

import com.welderex.ocr.widget.AppHandWritingBoardView

/** 本地识别结果（候选字以空格分隔）交给监听者，同 StrokesResponseHandler 的在线结果 */
class ResultRunnable(private val result: String, private val view: AppHandWritingBoardView) : Runnable {
    override fun run() {
        view.recognizerListener?.onHcrResult(result.split(" ").filter { it.isNotEmpty() })
    }
}
