/*
 * Runs one of three UI actions chosen by kind, casting target to the type that action needs: an
 * end-of-speech notice, input panel focus, or the start of voice recognition.
 */
package welderex.hub

import android.Manifest
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.ui.fragment.AppInputPanelFragment
import com.welderex.lib.ocr.VoiceTranslationActivity

class UiTaskRunnable(private val target: Any, private val kind: Int) : Runnable {


    override fun run() {
        // Any kind other than 0 or 1 takes the voice-translation branch, and a target of the wrong
        // type throws ClassCastException.
        when (kind) {
            0 -> (target as AliyunAsrEngine).callback?.onEndOfSpeech()
            1 -> {
                val tgt = target as AppInputPanelFragment
                // Existing search text is selected so that typing replaces it.
                if (tgt.searchView?.text?.isNotEmpty() == true) {
                    tgt.searchView?.selectAll()
                }
                if (tgt.autoShowKeyboard) tgt.showKeyboardPanel(false)
            }

            else -> {
                val tgt = target as VoiceTranslationActivity
                // Does nothing unless the activity is still recording.
                if (tgt.recording) {
                    val accessToken = tgt.viewModel.accessToken.value.toString()
                    // Without network a toast is shown and recognition does not start.
                    if (!WelderexAppRequestApi.isNetworkAvailable(AppBaseApplication.getInstance())) {
                        WelderexAppUiApi.showToast(R.string.no_network)
                        return
                    }
                    // Recognition starts only if RECORD_AUDIO is already granted; otherwise this
                    // run goes through the permission check instead.
                    if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
                        WelderexAppSpeechApi.onSpeechRecognizerStart(tgt, accessToken, true, tgt.speechListener)
                        // postValue lets the flag be set from any thread.
                        tgt.viewModel.recognizing.postValue(true)
                    } else {
                        WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(tgt, Manifest.permission.RECORD_AUDIO, 1001, NoOpAction)
                    }
                }
            }
        }
    }
}
