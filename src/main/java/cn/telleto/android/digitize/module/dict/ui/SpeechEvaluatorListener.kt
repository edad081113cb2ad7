/*
 * Receives speech-evaluation events for one word: begin and end go to the matching callbacks,
 * non-negative volumes go to volumeCallback, and a result becomes an adjusted score that is saved
 * under the word's uwid and passed to scoreCallback.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.AuthCallback
import welderex.hub.FileHelpers
import welderex.hub.clamp
import welderex.hub.putValue

class SpeechEvaluatorListener(
    private val scoreCallback: (Int) -> Unit,
    private val key: String,
    private val beginCallback: () -> Unit,
    private val sentenceAdapter: WordPageVoiceFollowReadingActivity.SentenceAdapter,
    private val word: DictWord,
    private val endCallback: () -> Unit,
    private val volumeCallback: (Double) -> Unit
) : AuthCallback {

    override fun onBeginningOfSpeech() {
        beginCallback()
    }

    override fun onEndOfSpeech() {
        endCallback()
    }

    override fun onError(errCode: Int) {
        // A score of -1 signals failure to the score callback, and the recording directory under
        // key is cleared.
        scoreCallback(-1)
        FileHelpers.instance.clearDirectory(key)

        WelderexAppUiApi.showToast(
            WelderexAppSpeechApi.getSpeechErrorMessage(errCode)
        )
    }

    override fun onSpeechPartialResults(result: String?, errCode: Int?) {
        // do nothing
    }

    override fun onSpeechRecognizerResult(mRawResult: String?, errCode: Int?) {
        // The score is read from errCode, where null counts as 0 and any value outside 0..100
        // makes require throw IllegalArgumentException.
        val rawScore = errCode ?: 0
        require(rawScore in 0..100) { "原始分数必须在 0~100 之间" }

        // Boost lower scores, then clamp the result into 40..100
        val newScore = when {
            // Worked numbers: 30 becomes 60.0, 60 becomes 90.0, 80 becomes 96.0 and 90 stays 90.0,
            // while 10 becomes 20.0, which is below the clamp floor of 40.
            rawScore < 50 -> rawScore * 2.0
            rawScore < 70 -> rawScore * 1.5
            rawScore < 85 -> {
                rawScore * 1.2
            }
            else -> rawScore.toDouble()
        }

        val clampScore: Int = newScore.clamp(40, 100).toInt()
        putValue("oxford_learnerdict_17204", "key_word_recoder_score_%s".format(word.uwid), clampScore.toString())

        scoreCallback(clampScore)
    }

    override fun onSpeechVolumeChanged(volume: Double) {
        if (volume >= 0.0) {
            volumeCallback(volume)
        }
    }
}
