package welderex.hub

import com.welderex.framework.repo.network.pojo.AppHcrRequestData
import com.welderex.ocr.widget.AppHandWritingBoardView

/**
 * 手写识别结果回到主线程后：把识别出的字交给手写板的识别监听（没有监听时丢弃）。
 * （写成 Kotlin：recognizerListener 是 internal，Java 里取不到）
 */
class HcrResultRunnable(
    private val boardView: AppHandWritingBoardView,
    private val hcrData: AppHcrRequestData
) : Runnable {
    override fun run() {
        boardView.recognizerListener?.onHcrResult(hcrData.chars)
    }
}
