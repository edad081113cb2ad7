package welderex.hub

import com.google.android.material.slider.LabelFormatter
import com.welderex.framework.api.WelderexAppEnvApi

/**
 * 测验顶部音频进度条的气泡文字：当前进度的时间
 */
class PlayerStateChangedListener(private val host: QuizHost) : LabelFormatter {
    override fun getFormattedValue(value: Float): String = WelderexAppEnvApi.secondToTime(value.toInt())
}
