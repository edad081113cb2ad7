package welderex.hub

import com.welderex.lib.lesson.repo.media.LessonVideoPlayFragment

/**
 * 课程视频倍速菜单选中：记下倍速、设置播放器倍速并更新按钮文字（同 SpeedSelectHandler）。
 * labels 与 speeds 按下标一一对应。
 */
class SpeedSelectListener(
    private val fragment: LessonVideoPlayFragment,
    private val labels: List<*>,
    private val speeds: Array<Float>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val newSpeed = speeds[index]
        fragment.playbackSpeed = newSpeed
        fragment.player.player.setSpeed(newSpeed)
        fragment.binding.tvVideoSpeed.text = labels[index].toString()
    }
}
