/*
 * Callable that restarts playback on the activity's video fragment, skipping a null fragment.
 */
package cn.telleto.android.digitize.module.home.ui

class ResumePlayerAction(val activity: VideoPlayerActivity) : () -> Unit {
	override fun invoke() {
		activity.videoFragment?.startPlayback()
	}
}
