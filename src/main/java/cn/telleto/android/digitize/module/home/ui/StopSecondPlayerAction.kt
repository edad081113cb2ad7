package cn.telleto.android.digitize.module.home.ui

class StopSecondPlayerAction(val activity1: VideoPlayerActivity1) : () -> Unit {
	override fun invoke() {
		// Does nothing when the activity has no video fragment yet.
		activity1.videoFragment?.startPlayback()
	}
}
