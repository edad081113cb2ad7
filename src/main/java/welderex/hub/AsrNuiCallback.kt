/*
 * Turns speech SDK callbacks into calls on the owning AliyunAsrEngine, posting most of them
 * through owner.handler so engine methods run on that handler's thread. The SDK pulls microphone
 * audio through onNuiNeedAudioData, which reads from owner.audioRecord, while the audio state
 * callbacks start, stop and release that recorder. Recognized sentences gather in
 * owner.builderLazy, which is emptied each time the recorder opens. The STATE_ constants below are
 * the values reported to owner.onStateChanged.
 */
package welderex.hub

import android.media.AudioRecord
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Constants.AudioState
import com.alibaba.idst.nui.Constants.LogLevel
import com.alibaba.idst.nui.Constants.NuiEvent
import com.alibaba.idst.nui.Constants.NuiVprEvent
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.welderex.log.api.WelderexLogApi

/**
 * nui回调事件
 */
class AsrNuiCallback(
    /**
     * 回调所属的引擎
     */
    val owner: AliyunAsrEngine,
) : INativeNuiCallback {

    /**
     * Errors are checked first and take priority over every other event. The rest depend on
     * owner.intermediateResult: when true, partial, sentence-end and complete events are handled;
     * when false, only EVENT_ASR_RESULT is.
     */
    override fun onNuiEventCallback(
        nuiEvent: NuiEvent?,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?,
    ) {
        WelderexLogApi.debug(owner.TAG, "onNuiEventCallback() event=$nuiEvent resultCode=$resultCode arg2=$arg2 " + "asrResult=${ asrResult?.asrResult}")

        if (nuiEvent == NuiEvent.EVENT_ASR_ERROR) {
            WelderexLogApi.eLog("[阿里云语音识别][接口调用][Constants.NuiEvent.EVENT_ASR_ERROR][resultCode(${resultCode})][arg2(${arg2})]")
            // Only result code 41010105 posts a retry; every other ASR error code goes to onError.
            if (resultCode == 41010105) {
                owner.handler.post { owner.retry() }
            } else {
                owner.handler.post { owner.onError() }
            }
        } else if (nuiEvent == NuiEvent.EVENT_MIC_ERROR) { // 录音失败时
            WelderexLogApi.eLog("[阿里云语音识别][接口调用][Constants.NuiEvent.EVENT_MIC_ERROR][resultCode(${resultCode})][arg2(${arg2})]")
            owner.handler.post { owner.onStateChanged(STATE_ERROR) }
        } else {
            if (owner.intermediateResult) {
                if (nuiEvent == NuiEvent.EVENT_ASR_PARTIAL_RESULT) { // 中间识别结果
                    owner.handler.post(SpeechPartialResultTask(owner, asrResult))
                } else if (nuiEvent == NuiEvent.EVENT_SENTENCE_END) { // 一句话转码的结果
                    // Appended at once on the callback thread, not posted. Null or blank text is
                    // skipped, so a result of "  " adds nothing.
                    val parseResult = owner.parseResult(asrResult?.asrResult)
                    if (!parseResult?.trim().isNullOrEmpty()) {
                        owner.builderLazy.value.append(parseResult)
                    }
                } else if (nuiEvent == NuiEvent.EVENT_TRANSCRIBER_COMPLETE) { // 多句转码的结果
                    owner.handler.post { owner.onStateChanged(STATE_RECOGNIZED) }
                }
            } else {
                if (nuiEvent == NuiEvent.EVENT_ASR_RESULT) { // 出现结果回调
                    // Delivers the parsed final text with null as the second argument; if callback
                    // is null when the task runs, the result is dropped.
                    owner.handler.post { owner.callback?.onSpeechRecognizerResult(owner.parseResult(asrResult?.asrResult), null) }
                }
            }
        }
    }

    override fun onNuiVprEventCallback(nuiVprEvent: NuiVprEvent?) {

    }

    override fun onNuiAudioStateChanged(state: AudioState?) { // 录音状态回调
        when (state) {
            AudioState.STATE_OPEN -> {
                WelderexLogApi.debug(owner.TAG, "audio recorder start")
                owner.audioRecord?.startRecording()
                // Clears text left from the previous session before STATE_RECORDING is reported.
                owner.builderLazy.value.setLength(0)
                owner.handler.post { owner.onStateChanged(STATE_RECORDING) }
            }
            AudioState.STATE_CLOSE -> {
                WelderexLogApi.debug(owner.TAG, "audio recorder close")
                // Release leaves the recorder uninitialized, so later onNuiNeedAudioData calls
                // return -1.
                owner.audioRecord?.release()
            }
            AudioState.STATE_PAUSE -> {
                WelderexLogApi.debug(owner.TAG, "audio recorder pause")
                // Stopping without releasing keeps the recorder reusable for the next STATE_OPEN.
                owner.audioRecord?.stop()
                owner.handler.post { owner.onStateChanged(STATE_NONE) }
            }
            else -> {
                WelderexLogApi.debug(owner.TAG, "onNuiAudioStateChanged() state=$state")
            }
        }
    }

    override fun onNuiAudioRMSChanged(rms: Float) { // 录音音量回调
        WelderexLogApi.debug(owner.TAG, "onRmsChanged() volume=$rms")
        // status counts every callback. Over calls 1 to 6, only the 3rd and 6th post a volume
        // update.
        if (++owner.status % 3 == 0) { // 每3次调用更新一次ui
            owner.handler.post { owner.onVolumeChanged(rms) }
        }
    }

    override fun onNuiNeedAudioData(buf: ByteArray?, len: Int): Int {
        WelderexLogApi.debug(owner.TAG, "onNuiNeedAudioData() len=$len")
        // A null recorder maps to 0, which is not STATE_INITIALIZED, so it also takes this branch.
        if ((owner.audioRecord?.state ?: 0) != AudioRecord.STATE_INITIALIZED) { // 当录音没有初始化时
            WelderexLogApi.eLog("${owner.TAG} audio recorder not init")
            owner.handler.post { owner.onStateChanged(STATE_IDLE) }
            return -1
        }
        if (buf == null) {
            return -1
        }

        // Returns the byte count or negative error code from AudioRecord.read, and -1 if the
        // recorder is null at this point.
        return owner.audioRecord?.read(buf, 0, len) ?: -1
    }

    override fun onNuiLogTrackCallback(level: LogLevel?, log: String?) {
        super.onNuiLogTrackCallback(level, log)
    }

    /**
     * Values passed to owner.onStateChanged by the callbacks above.
     */
    companion object {
        /** 录音暂停（一次说话结束） */
        const val STATE_NONE = 0
        /** 录音器未初始化 */
        const val STATE_IDLE = 1
        /** 开始录音 */
        const val STATE_RECORDING = 2
        /** 多句识别完成 */
        const val STATE_RECOGNIZED = 3
        /** 麦克风出错 */
        const val STATE_ERROR = 4
    }
}
