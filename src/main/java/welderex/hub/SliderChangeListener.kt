package welderex.hub

import com.google.android.material.slider.Slider
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.lesson.databinding.LayoutLessonQuizTopAudioBinding

/**
 * 用户拖动测验顶部音频进度条时，时间显示为剩余时间（与播放进度的显示一致）
 */
class SliderChangeListener(
    private val host: QuizHost,
    private val binding: LayoutLessonQuizTopAudioBinding
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        host.seekPositionMs = value.toLong()
        binding.tvPlayTimeTopAudio.text = WelderexAppEnvApi.secondToTime((slider.valueTo - value).toInt())
    }
}
