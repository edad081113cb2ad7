/*
 * Applies the speed chosen at a menu index: the rate from speedList and the label from nameList
 * share that index.
 */
package com.welderex.lib.lesson.repo.media

class SpeedSelectListener(private val fragment: LessonVideoPlayFragment, private val nameList: List<String>, private val speedList: Array<Float>) :
    (Int) -> Unit {
    override fun invoke(it: Int) {
        val speed = speedList[it]
        val cls = nameList[it]
        fragment.playbackSpeed = speed
        fragment.player.player.setSpeed(speed)
        fragment.binding.tvVideoSpeed.text = cls
    }
}
