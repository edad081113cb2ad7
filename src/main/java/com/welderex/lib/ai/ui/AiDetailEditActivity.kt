/*
 * Runs the AI reading screen: a Compose UI from aiReadingApp whose callbacks this activity turns
 * into Android work, such as a press-and-hold voice input fragment, an OCR dialog, the clipboard,
 * the grammar analysis screen, confirm dialogs and TTS playback. All screen state lives in
 * editViewModel, and both voice and OCR results flow into it through setDisplayText. The
 * "extra_auto_page" intent extra picks the first page, or opens the OCR dialog when it is
 * "camera". Pausing forwards to the view model, and resuming clears the input and reloads the last
 * input.
 */
package com.welderex.lib.ai.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.widget.Toast

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.lib.ai.base.BaseComposeActivity
import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.bean.AiTranslationInfo
import com.welderex.widget.AppAudioPlayView
import com.huawei.hms.mlsdk.text.MLText

import welderex.hub.AiHomeViewModel
import welderex.hub.AiTranslationCallback
import welderex.hub.AuthCallback
import welderex.hub.TtsPlayViewModel
import welderex.hub.VoiceInputCallback
import welderex.hub.aiReadingApp
import welderex.hub.CommonDialogs

import kotlin.random.Random

class AiDetailEditActivity : BaseComposeActivity() {

    /**
     * Non-null only while a voice session is shown; the release branch sets it back to null so the
     * next press builds a fresh fragment.
     */
    var voiceInputFragment: VoiceTouchingInputFragment? = null
    /**
     * Unlike the voice fragment, this reference is kept once built, so later calls reuse one
     * dialog instance.
     */
    var ocrFragment: OcrTextRecognitionDialogFragment? = null

    val editViewModel by viewModels<AiHomeViewModel>()
    val audioViewModel by viewModels<TtsPlayViewModel>()
    /**
     * Only final recognizer results change the text; partial results, begin/end and errors are
     * ignored.
     */
    val speechRecognitionListener = object : AuthCallback {

        override fun onBeginningOfSpeech() {
        }

        override fun onSpeechPartialResults(text: String?, batchResult: Int?) {
        }

        override fun onSpeechRecognizerResult(text: String?, batchResult: Int?) {
            text?.let {
                editViewModel.setDisplayText(it, false)
            }
        }

        override fun onSpeechVolumeChanged(volume: Double) {
            // Builds 30 visualizer bars in three bands of ten, with the middle band drawn taller
            // than the two outer ones.
            val levels = FloatArray(30).apply { fill(0f) }

            // Maps volume to 0..1: volume 60 gives (60-10)/100 = 0.5, volume 5 clamps to 0 and 120
            // clamps to 1.
            val v = (((volume.toFloat() - 10) / 100f)).coerceIn(0f, 1f)

            for (i in 0 until 10) {
                // Outer bars fall in [v-0.2, v-0.1], clamped to [0, v]; with v = 0.5 each lands
                // between 0.3 and 0.4.
                levels[i] = (v - Random.nextFloat() * 0.1f - 0.1f).coerceIn(0f, v)
            }

            for (i in 10 until 20) {
                // Middle bars fall in [v-0.1, v+0.1], clamped to [0, 1]; with v = 0.5 each lands
                // between 0.4 and 0.6.
                levels[i] = (Random.nextFloat() * 0.2f + v - 0.1f).coerceIn(0f, 1f)
            }

            for (i in 20 until 30) {
                levels[i] = (v - Random.nextFloat() * 0.1f - 0.1f).coerceIn(0f, v)
            }

            voiceInputFragment?.let { fragment ->
                runCatching {
                    fragment.visualizerView.apply {
                        this.levels = levels
                        invalidate()
                    }
                }
            }
        }

        override fun onEndOfSpeech() {

        }

        override fun onError(error: Int) {

        }

    }


    override fun initializeScreen() {

    }

    override fun initViews() {

    }

    override fun initData4() {
        val savedLoading by OcrSharedPreferenceApi("00004", false)
        editViewModel.loading.value = savedLoading
    }

    @Composable
    override fun setComposeContent() {
        val autoPage = intent.getStringExtra("extra_auto_page")
        val validPages = arrayOf("edit", "detail", "history")
        // Only "edit", "detail" and "history" pass; any other value, "camera" included, gives
        // null, and "camera" is handled after the UI call.
        val initialPage = autoPage.takeIf { it in validPages }

        aiReadingApp(editViewModel, initialPage, onVoiceResult = { next, event ->

            if (next) {
                val existingFragment = voiceInputFragment
                // While a session is shown, every touch event is forwarded so the fragment can
                // follow the gesture.
                if (existingFragment?.isVisible == true || existingFragment?.isAdded == true) {

                    event?.let { voiceInputFragment?.forwardTouch(it) }

                } else if (event?.action == MotionEvent.ACTION_DOWN && voiceInputFragment?.isAdded != true) {

                    runCatching {
                        if (voiceInputFragment == null) {
                            voiceInputFragment = VoiceTouchingInputFragment("en_us").apply {
                                languageListener = VoiceInputCallback(this@AiDetailEditActivity)
                            }
                        }
                        voiceInputFragment?.show(supportFragmentManager, "FullScreenFragment")
                    }
                }


            } else {
                // On release the last event still reaches the fragment before it is dismissed and
                // the recognizer is ended.
                event?.let { voiceInputFragment?.forwardTouch(it) }
                voiceInputFragment?.dismiss()
                voiceInputFragment = null

                WelderexAppSpeechApi.onSpeechRecognizerEnd()
            }

            return@aiReadingApp
        }, object : AiTranslationCallback {
            override fun onDismiss() {
                this@AiDetailEditActivity.showOcrDialog()
            }

            override fun onTextCopied(text: String) {
                runCatching {
                    (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
                        setPrimaryClip(ClipData.newPlainText("label", text))
                    }

                    Toast.makeText(this@AiDetailEditActivity, "文本已复制到剪贴板", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onWordsSelected(
                position: Int, sentenceList: ArrayList<String>
            ) {
                WelderexOcrPpModule.translationListener
                val intent = Intent(this@AiDetailEditActivity, GrammaticalAnalysisActivity::class.java)

                intent.putExtra("extra_sentence_list_index", position)
                intent.putExtra("extra_sentence_list", sentenceList)
                // The joined translation is sent only once a batch result exists; otherwise the
                // extra is left out.
                if (editViewModel.mBatchResult.value != null) {
                    intent.putExtra("extra_key_word_translate_all", editViewModel.joinTranslatedText())
                }

                startActivity(intent)
            }

            override fun onRequestRewrite(viewModel: AiHomeViewModel, text: String?) {
                // A new text is read: the previous text's word definitions no longer apply.
                viewModel.mWordsDefinition.value = null
                viewModel.mWordsDefinition2.value = null
            }

            override fun onTextAction(text: String) {
                // A sentence opens at its own place in the sentence list; the translation opens at
                // the first sentence.
                val sentences = editViewModel.mSentences.value?.takeIf { it.isNotEmpty() } ?: listOf(text)
                // indexOf gives -1 when the text is not in the list, and coerceAtLeast turns that
                // into index 0.
                onWordsSelected(sentences.indexOf(text).coerceAtLeast(0), ArrayList(sentences))
            }

            override fun onTranslationResult(item: AiTranslationInfo) {
                CommonDialogs.showSimpleDialog(
                    this@AiDetailEditActivity,
                    getString(R.string.clear_all_history),
                    getString(R.string.is_clear_one_history),
                    getString(R.string.dialog_sure),
                    {
                        // Only the confirm button deletes the record, and it closes the dialog
                        // itself; cancel does nothing more.
                        editViewModel.deleteTranslationRecord(item)
                        it?.dismiss()
                    },
                    getString(R.string.dialog_cancle)
                )
            }

            override fun onCancel() {

                CommonDialogs.showSimpleDialog(
                    this@AiDetailEditActivity,
                    getString(R.string.clear_all_history),
                    getString(R.string.is_clear_all_history),
                    getString(R.string.dialog_sure),
                    {
                        // Clears the whole history only after the user confirms.
                        editViewModel.clearAllHistory()
                        it?.dismiss()
                    },
                    getString(R.string.dialog_cancle)
                )

            }

            override fun onPlayAudio(text: String, view: AppAudioPlayView?) {
                // Users who are not logged in are sent to sign-on instead; for logged-in users a
                // null view means nothing plays.
                if (WelderexAppAccountApi.isLogin()) {
                    view?.let { audioViewModel.playTtsText(this@AiDetailEditActivity, it, text) }
                } else {
                    startActivity(Intent(this@AiDetailEditActivity, WelderexSignOnActivity::class.java))
                }
            }

        })

        if (autoPage == "camera") {
            // Keyed on Unit, so the dialog opens once when this content first enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                showOcrDialog()
            }
        }
    }

    /**
     * Reuses a fragment already registered under the tag before creating one, and sets its result
     * callback so recognized text is stripped and then shown; show is skipped when the fragment is
     * already added, and runCatching swallows any failure.
     */
    fun showOcrDialog() {
        runCatching {
            if (ocrFragment == null) {
                ocrFragment = ((supportFragmentManager.findFragmentByTag("OcrTextRecognitionDialogFragment")
                        as? OcrTextRecognitionDialogFragment) ?: OcrTextRecognitionDialogFragment()).apply {
                    resultCallback = { result: MLText ->
                        editViewModel.setDisplayText(editViewModel.stripUnsupportedChars(result.stringValue), false)
                    }
                }
            }
            if (ocrFragment?.isAdded != true) {
                ocrFragment?.show(supportFragmentManager, "OcrTextRecognitionDialogFragment")
            }
        }
    }

    override fun onPause() {
        // The view model is notified before the base class runs its own pause handling.
        editViewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        WelderexOcrPpModule.aiHomeCallback
        // Input is cleared first, so when there is no last input the screen comes back empty.
        editViewModel.inputText.value = ""
        // Reload the last input, if any, when coming back to the screen
        editViewModel.lastInput?.let { editViewModel.reload("", it) }
    }


}
