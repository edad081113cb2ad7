/*
 * Resets the play icon, then plays audioUrl through the view's player when isValid() accepts it.
 * Otherwise it shows a failure toast and flags an audio error on the view.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.widget.AppAudioPlayView

internal suspend fun playAudioContinuation(view: AppAudioPlayView, audioUrl: String?) {
    view.resetIcon()
    if (audioUrl.isValid()) {
        AppAudioPlayView.playerOf(view).invoke(2, audioUrl)
    } else {
        WelderexAppUiApi.showToast(R.string.speech_module_play_audio_failed)
        view.onAudioError()
    }
}
