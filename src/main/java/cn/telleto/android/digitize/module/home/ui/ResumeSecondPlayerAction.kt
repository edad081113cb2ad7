/*
 * Same resume callable bound to VideoPlayerActivity1; it does nothing when videoFragment is null.
 */
package cn.telleto.android.digitize.module.home.ui

class ResumeSecondPlayerAction(val activity: VideoPlayerActivity1) : () -> Unit {
	override fun invoke() {
		activity.videoFragment?.startPlayback()
	}
}
