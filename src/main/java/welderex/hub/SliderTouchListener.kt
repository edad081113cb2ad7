package welderex.hub

import com.google.android.material.slider.Slider

/**
 * 测验顶部音频进度条的拖动：拖动期间停止用播放进度刷新进度条，松手后跳到所选位置
 */
class SliderTouchListener(private val host: QuizHost) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        host.isPlaying = true
    }

    override fun onStopTrackingTouch(slider: Slider) {
        host.isPlaying = false
        host.seekPositionMs = slider.value.toLong()
        host.mediaClient.seekTo(slider.value.toLong())
    }
}
