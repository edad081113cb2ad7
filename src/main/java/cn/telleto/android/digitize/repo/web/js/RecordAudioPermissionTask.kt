/*
 * Records the user pronouncing one word and sends the score back to the web page. It first asks
 * for microphone permission. If authorization fails, it shows the purchase dialog instead.
 * Otherwise it starts speech evaluation of the word's key and writes the audio to a file path for
 * that word. The speech callbacks share jsInterface.voiceRecoderDialog. Speech start creates the
 * dialog, volume updates draw on it, and a result or an error dismisses it.
 */
package cn.telleto.android.digitize.repo.web.js

import android.Manifest
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogVoiceRecoder
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.widget.AppWaveformView
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.AuthCallback
import welderex.hub.FileHelpers
import welderex.hub.LocalStorage
import welderex.hub.PermissionHelper
import welderex.hub.WaveformUpdater
import org.json.JSONObject

class RecordAudioPermissionTask(
  private val jsInterface: WordPageJsInterface,
  private val uwid: String,
  private val successCallback: String
) {

  suspend fun execute() {
    PermissionHelper.requestPermission(jsInterface.context, Manifest.permission.RECORD_AUDIO, 1002) {
      // Nothing below runs unless the permission request invokes this block.
      if (!WelderexAppAuthApi.isAuthorize("4404224", true)) {
        jsInterface.viewModel?.showPurchaseDialog(jsInterface.context, 119)
      } else {
        // With no view model, or no word for this uwid, dictWord is null and evaluation never
        // starts.
        val dictWord = jsInterface.viewModel?.let { it.getDictWordByUwid(uwid, it.gtype) }
        val recoderPath = FileHelpers.instance.audioFilePath(uwid)
        dictWord?.let {
          WelderexAppSpeechApi.onSpeechEvaluatorStart(null, "en_us", dictWord.key.orEmpty(), null, recoderPath, object : AuthCallback {
            override fun onBeginningOfSpeech() {
              val context = jsInterface.context
              jsInterface.voiceRecoderDialog = if (context != null) {
                val dialog = DialogVoiceRecoder()
                dialog.show(context.supportFragmentManager, "DialogVoiceRecoder")
                dialog
              } else {
                null
              }
              // Tapping or dismissing the dialog ends evaluation, so the user can stop recording
              // early.
              jsInterface.voiceRecoderDialog?.clickCallback = {
                WelderexAppSpeechApi.onSpeechEvaluatorEnd()
              }
              jsInterface.voiceRecoderDialog?.onDismissCallback = {
                WelderexAppSpeechApi.onSpeechEvaluatorEnd()
              }
            }

            override fun onSpeechRecognizerResult(result: String?, confidences: Int?) {
              // The score is also kept locally under a per-word key: uwid "w1" uses
              // "key_word_recoder_score_w1", and a null confidence is stored as the text "null".
              LocalStorage.putValue("oxford_learnerdict_17204", String.format("key_word_recoder_score_%s", uwid), confidences.toString())
              val map = JSONObject()
              map.put("score", confidences)
              map.put("uwid", uwid)
              // successCallback names the page function, so the caller chooses which JS function
              // receives the score.
              jsInterface.callJsMethod(successCallback, map)
              jsInterface.voiceRecoderDialog?.dismiss()
              // Clearing the field stops later volume callbacks from reaching the dismissed
              // dialog.
              jsInterface.voiceRecoderDialog = null
            }

            override fun onSpeechPartialResults(result: String?, confidences: Int?) {
            }

            override fun onError(errorCode: Int) {
              // The partial recording for this word is cleared before the error message is shown.
              FileHelpers.instance.clearDirectory(recoderPath)
              jsInterface.voiceRecoderDialog?.dismiss()
              WelderexAppUiApi.showToast(WelderexAppSpeechApi.getSpeechErrorMessage(errorCode))
            }

            override fun onEndOfSpeech() {

            }

            override fun onSpeechVolumeChanged(volumeLevel: Double) {
              // Negative volume levels never reach the waveform, nor do levels before the dialog's view exists.
              if (volumeLevel >= 0) {
                jsInterface.voiceRecoderDialog?.also { dialog ->
                  val waveform: AppWaveformView? = dialog.view?.findViewById(R.id.waveform_view)
                  // The waveform is updated through post, on the view's own thread.
                  waveform?.post(WaveformUpdater(dialog, volumeLevel, 0))
                }
              }
            }
          })
        }
      }
    }
  }
}
