/*
 * Starts speech evaluation of a word's text as US English, recording to a file path derived from
 * the word's uwid. The same path is given to SpeechEvaluatorListener, which clears that directory
 * on error.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.asr.api.WelderexAppSpeechApi
import welderex.hub.FileHelpers

class StartSpeechEvaluatorAction(
    private val word: DictWord,
    private val scoreCallback: (Int) -> Unit,
    private val beginCallback: () -> Unit,
    private val sentenceAdapter: WordPageVoiceFollowReadingActivity.SentenceAdapter,
    private val resetCallback: () -> Unit,
    private val volumeCallback: (Double) -> Unit
) : () -> Unit {

    override fun invoke() {
        val key = FileHelpers.instance.audioFilePath(word.uwid)
        // A null word text is sent as an empty string, and resetCallback fills the listener's
        // end-of-speech slot.
        WelderexAppSpeechApi.onSpeechEvaluatorStart(
            null,
            "en_us",
            word.word ?: "",
            null,
            key,
            SpeechEvaluatorListener(
                scoreCallback,
                key,
                beginCallback,
                sentenceAdapter,
                word,
                resetCallback,
                volumeCallback
            )
        )
    }
}
