package welderex.hub

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.widget.AppWaveformView
import cn.telleto.android.digitize.module.dict.ui.VoiceInputFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * 语音输入按钮：按下开始识别（见 VoiceInputStartAction），松开或取消时结束识别并恢复界面
 */
class VoiceInputTouchListener(private val fragment: VoiceInputFragment) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> VoiceInputStartAction(fragment).invoke()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                WelderexAppSpeechApi.onSpeechRecognizerEnd()
                fragment.view?.findViewById<AppWaveformView>(R.id.voice_level)?.visibility = View.INVISIBLE
                fragment.view?.findViewById<ImageView>(R.id.backspace)?.visibility = View.VISIBLE
                fragment.updateBackspaceTint()
            }
        }
        return true
    }
}
