/*
 * A timer task that sets the view's audio load state to 1, then posts a TtsAudioTask with the
 * view's ids and that state.
 */
package welderex.hub

import com.welderex.ciku.component.WordPageSliceView
import android.os.Handler
import android.os.Looper
import java.util.TimerTask

class WaveformRefreshTask(private val view: WordPageSliceView) : TimerTask() {
	override fun run() {
		view.audioLoadState = 1
		// 主线程把状态发给引擎重绘发音按钮
		Handler(Looper.getMainLooper()).post(TtsAudioTask(view.audioUwid, view.audioAnid, view.audioLoadState))
	}
}
