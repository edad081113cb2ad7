/*
 * Handles the language chosen in the voice input fragment. Without a network it shows a toast and
 * stops. With the record-audio permission granted, it starts speech recognition in the chosen
 * language using the activity's listener; otherwise it hands the request to the permission-check
 * helper. Closing the fragment cancels the recognizer.
 */
package welderex.hub

import android.Manifest

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.lib.ai.ui.AiDetailEditActivity
import com.welderex.lib.ai.ui.VoiceTouchingInputFragment

class VoiceInputCallback(val activity: AiDetailEditActivity) :
    VoiceTouchingInputFragment.VoiceLanguageListener {
    override fun onLanguageSelected(lan: String) {
        // The network is checked before the permission, so no permission prompt appears while
        // offline.
        if (!WelderexAppRequestApi.isNetworkAvailable(AppBaseApplication.instance)) {
            WelderexAppUiApi.showToast(R.string.no_network)
            return
        }
        if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
            WelderexAppSpeechApi.onSpeechRecognizerStart(
                activity,
                lan, true,
                activity.speechRecognitionListener
            )
        } else {
            // 1001 is the request code of the record-audio permission request.
            WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
                activity, Manifest.permission.RECORD_AUDIO,
                1001, EmptyAction2
            )
        }
    }

    override fun onClosed() {
        // Cancels any speech recognition started by onLanguageSelected.
        WelderexAppSpeechApi.onSpeechRecognizerCancle()
    }

}
