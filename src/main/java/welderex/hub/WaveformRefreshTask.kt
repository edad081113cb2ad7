package welderex.hub

import com.welderex.ciku.component.WordPageSliceView
import java.util.TimerTask

class WaveformRefreshTask(private val view: WordPageSliceView) : TimerTask() {
	override fun run() {
		// Load state is set to 1 first, so drawAudio receives that state.
		view.audioLoadState = 1
		view.drawAudio(view.audioUwid, view.audioAnid, view.audioLoadState)
	}
}
