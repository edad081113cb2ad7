/*
 * Connects the Huawei HiAI AsrRecognizer to the app's speech interface. canHandle builds and
 * initializes the recognizer once. onUpdate takes audio focus and starts listening. onReset stops
 * listening, onCancel cancels, and onDismiss destroys the recognizer. HuaweiAsrListener gets the
 * engine events and posts them through a main-looper Handler, so the stored callback always runs
 * on the main thread. Losing audio focus cancels recognition, and errors and final results give
 * the focus back.
 */
package welderex.hub

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.huawei.hiai.asr.AsrRecognizer

class HuaweiSpeechRecognizer : AudioFocusManager(), AppStateListener {
    /**
     * All callback deliveries go through this one handler, so onCancel and onDismiss can drop
     * every pending delivery at once.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    val tag4 by lazy { HuaweiSpeechRecognizer::class.java.simpleName }
    /**
     * Returned by getFocusCallback. When another source takes audio focus, recognition is
     * cancelled; gaining focus does nothing.
     */
    val listener = object : FocusCallback() {
        override fun onFocusLoss() {
            onCancel()
        }

        override fun onFocusGain() {

        }
    }
    /**
     * Set by canHandle and cleared by onDismiss, so repeated canHandle calls reuse one recognizer
     * until it is dismissed.
     */
    var engineRunning = false
    var callback: AuthCallback? = null

    /**
     * Null before canHandle and again after onDismiss. onUpdate checks it before starting.
     */
    var recognizer: AsrRecognizer? = null

    /**
     * A null callback keeps the previously stored one. Only "zh_cn" starts listening; any other
     * language releases the audio focus, shows a toast and logs.
     */
    override fun onUpdate(language: String, realTime: Boolean, callback: AuthCallback?) {
        WelderexLogApi.nLog("[华为语音识别][接口调用][实时识别模式=$realTime][识别语种=$language]")
        // Focus is requested before the language check, so the unsupported-language branch has to
        // release it again.
        requestFocus(2)
        if (callback != null) {
            this.callback = callback
        }
        if ("zh_cn" == language) {
            val startListeningIntent = Intent()
            // The wait and timeout extras are in milliseconds: 4000 ms before speech, 800 ms after
            // speech ends, and a 60000 ms overall limit.
            startListeningIntent.putExtra("vad_front_wait_ms", 4000)
            startListeningIntent.putExtra("vad_end_wait_ms", 800)
            startListeningIntent.putExtra("timeout_threshold_ms", 60000L)
            startListeningIntent.putExtra("audio_src_type", 1)
            // 识别器还没建好（canHandle 未成功）时，在主线程把错误 5（引擎未就绪，同阿里云引擎）交给回调
            recognizer?.startListening(startListeningIntent) ?: run {
                WelderexLogApi.eLog("onSpeechRecognizerStart() failed mAsrRecognizer=null!")
                mainHandler.post { this@HuaweiSpeechRecognizer.callback?.onError(5) }
            }
        } else {
            releaseAudioFocus2()
            WelderexAppUiApi.showToast("$language not support!")
            WelderexLogApi.eLog("$tag4 onSpeechRecognizerStart() language=$language not support!")
        }
    }

    override fun onCancel() {
        WelderexLogApi.nLog("[华为语音识别][识别取消]")
        // Drops already-posted results, errors or volume updates, so the callback gets nothing
        // after a cancel.
        mainHandler.removeCallbacksAndMessages(null)
        recognizer?.cancel()
        releaseAudioFocus2()
    }

    override fun onReset() {
        WelderexLogApi.nLog("[华为语音识别][识别结束]")
        // Unlike onCancel, pending posts are not cleared, so events already queued are still
        // delivered.
        recognizer?.stopListening()
        releaseAudioFocus2()
    }

    override fun onDismiss() {
        WelderexLogApi.nLog("[华为语音识别][引擎释放]")
        // Cleared first, so the next canHandle builds a new recognizer rather than returning
        // early.
        engineRunning = false
        mainHandler.removeCallbacksAndMessages(null)
        recognizer?.destroy()
        recognizer = null
    }

    override fun canHandle(application: AppBaseApplication): Boolean {
        val start = System.currentTimeMillis()
        WelderexLogApi.nLog("[华为语音识别][引擎初始化][isAsrEngineRunning=${engineRunning}][context=${application}]")
        // A recognizer that is already running is reused, and no new one is created.
        if (engineRunning) {
            return true
        }
        val initIntent = Intent()
        initIntent.putExtra("vad_end_wait_ms", 4000)
        initIntent.putExtra("vad_front_wait_ms", 800)
        initIntent.putExtra("audio_src_type", 1)
        initIntent.putExtra("audio_src_type", 1)
        // Built from the application context, so the recognizer is not tied to one activity.
        recognizer = AsrRecognizer.createAsrRecognizer(application)
        recognizer?.init(initIntent, HuaweiAsrListener())
        engineRunning = true
        WelderexLogApi.nLog("${tag4}->onSpeechRecognizerInit() end context=${application} isAsrEngineRunning=${engineRunning} time=" + (System.currentTimeMillis() - start))
        // Always reports success; onUpdate handles a missing recognizer by posting error 5.
        return true
    }

    override fun getFocusCallback(): FocusCallback = listener

    /**
     * 华为语音识别回调：转给当前的 callback（录音开始/结束、出错、中间与最终识别结果）。
     * 结果在 "results_recognition" 中，为 {"result":[{"word":"..."}]} 形式的 json。
     */
    inner class HuaweiAsrListener : com.huawei.hiai.asr.AsrListener {
        override fun onBeginningOfSpeech() {
            mainHandler.post { callback?.onBeginningOfSpeech() }
        }

        override fun onEndOfSpeech() {
            mainHandler.post { callback?.onEndOfSpeech() }
        }

        /**
         * The engine gives a Float; the callback takes a Double.
         */
        override fun onRmsChanged(rmsdB: Float) {
            mainHandler.post { callback?.onSpeechVolumeChanged(rmsdB.toDouble()) }
        }

        override fun onError(error: Int) {
            WelderexLogApi.eLog("$tag4->onError() error=$error")
            // Focus is released right away on the engine's call, and only the callback waits for
            // the main thread.
            releaseAudioFocus2()
            mainHandler.post { callback?.onError(error) }
        }

        override fun onPartialResults(partialResults: android.os.Bundle?) {
            val text = resultText(partialResults)
            // Partial results keep audio focus, because recognition is still going on.
            mainHandler.post { callback?.onSpeechPartialResults(text, null) }
        }

        override fun onResults(results: android.os.Bundle?) {
            val text = resultText(results)
            releaseAudioFocus2()
            mainHandler.post { callback?.onSpeechRecognizerResult(text, null) }
        }

        /**
         * Example: the value {"result":[{"word":"hello"}]} gives "hello". Text that is not JSON,
         * or a missing or empty result array, gives the raw string back. A missing bundle or key
         * gives null.
         */
        private fun resultText(bundle: android.os.Bundle?): String? {
            val raw = bundle?.getString("results_recognition") ?: return null
            return try {
                org.json.JSONObject(raw).optJSONArray("result")?.optJSONObject(0)?.optString("word") ?: raw
            } catch (e: Exception) {
                raw
            }
        }
    }
}
