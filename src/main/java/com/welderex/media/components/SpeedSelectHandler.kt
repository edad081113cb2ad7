/*
 * Applies the playback speed at the chosen index: it stores the speed on the fragment, sets it on
 * the player view and shows the matching label in the speed button.
 */
package com.welderex.media.components

class SpeedSelectHandler(
    private val fragment: WelderexVideoPlayerFragment,
    private val speeds: Array<Float>,
    private val labels: List<String>,
) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        val newSpeed = speeds[index]
        val label = labels[index]
        fragment.playbackSpeed = newSpeed
        fragment.binding!!.videoPlayer.setSpeed(newSpeed)
        fragment.binding!!.tvVideoSpeed.text = label
    }
}
