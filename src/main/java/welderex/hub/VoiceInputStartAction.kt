/*
 * Starts a fresh voice-input session. It clears the old results and shows the empty list, hides
 * the top content and backspace, and shows the waveform. It then starts recognition in the
 * fragment's language with its speechListener, and logs the start. requireView throws if the
 * fragment has no view yet.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.telleto.android.digitize.module.dict.ui.VoiceInputFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.widget.AppWaveformView
import com.welderex.log.api.WelderexLogApi

class VoiceInputStartAction(private val fragment: VoiceInputFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.results.clear()
        fragment.resultAdapter?.setNewData(fragment.results)
        fragment.requireView().findViewById<RelativeLayout>(R.id.rl_top_content).visibility =
            View.INVISIBLE
        fragment.requireView().findViewById<AppWaveformView>(R.id.voice_level).visibility =
            View.VISIBLE
        fragment.requireView().findViewById<ImageView>(R.id.backspace).visibility = View.GONE
        WelderexAppSpeechApi.onSpeechRecognizerStart(
            null,
            fragment.language,
            false,
            fragment.speechListener
        )
        WelderexLogApi.nLog("[语音识别][语音输入]")
    }
}
