package welderex.hub

/**
 * 语音识别/评测回调。各方法都有空的默认实现，使用方只需覆盖关心的事件。
 */
interface AuthCallback {
    /** 开始说话（录音开始） */
    fun onBeginningOfSpeech() {}

    /** 说话结束（录音结束） */
    fun onEndOfSpeech() {}

    /** 出错，errCode 见 WelderexAppSpeechApi.getSpeechErrorMessage */
    fun onError(errCode: Int) {}

    /** 音量变化 */
    fun onSpeechVolumeChanged(volume: Double) {}

    /** 中间识别结果 */
    fun onSpeechPartialResults(text: String?, batchResult: Int?) {}

    /** 最终识别结果 */
    fun onSpeechRecognizerResult(text: String?, batchResult: Int?) {}

    /** 引擎事件：录音开始事件转为 onBeginningOfSpeech，录音结束事件转为 onEndOfSpeech */
    fun handle(event: Int) {
        if (event == WelderexAppResultCode.EVENT_INIT) onBeginningOfSpeech()
        if (event == WelderexAppResultCode.EVENT_RECORD_END) onEndOfSpeech()
    }
}

/** 语音引擎事件码 */
object WelderexAppResultCode {
    const val EVENT_INIT = 0
    const val EVENT_RECORD_END = 1
}
