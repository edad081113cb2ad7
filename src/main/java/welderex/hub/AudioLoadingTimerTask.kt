package welderex.hub

import com.welderex.ciku.component.WordPageSliceView
import java.util.TimerTask

/**
 * 音频下载中的动画：定时把当前发音按钮的状态发到主线程，由引擎重绘
 */
class AudioLoadingTimerTask(private val view: WordPageSliceView) : TimerTask() {
    override fun run() {
        view.post(TtsAudioTask(view.audioUwid, view.audioAnid, view.audioLoadState))
    }
}
