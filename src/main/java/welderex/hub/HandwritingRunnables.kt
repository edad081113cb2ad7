package welderex.hub

import com.welderex.ocr.widget.AppHandWritingBoardView
import com.welderex.ocr.widget.AppHandwritingError

/*
 * AppHandWritingBoardView 投递到主线程的任务。
 */

/** 一笔识别完成后清掉手势层上的当前笔迹（保留的笔画在 remainStrokeView 里） */
class ClearViewRunnable(private val view: AppHandWritingBoardView) : Runnable {
    override fun run() {
        view.clear(false)
    }
}

/** 把识别错误交给监听者 */
class ErrorRunnable(private val view: AppHandWritingBoardView, private val error: AppHandwritingError) : Runnable {
    override fun run() {
        view.recognizerListener?.onError(error.msg)
    }
}
