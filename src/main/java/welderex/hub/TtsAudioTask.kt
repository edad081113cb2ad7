package welderex.hub

import com.welderex.ciku.DaoAppHdb

/**
 * 把发音按钮的状态（0 停止、1 播放中、3 读取中、4 下载中）发给词库引擎，由引擎重绘该按钮（主线程执行）
 */
class TtsAudioTask(
    private val uwid: Int,
    private val anid: Int,
    private val state: Int,
) : Runnable {
    override fun run() {
        DaoAppHdb.sendEvent(uwid, anid, state)
    }
}
