/*
 * Message handler, run on the given looper, that drives a speech evaluation engine. Every session
 * value it uses lives on the engine, which it reads and updates: buffer size, output path, PCM
 * buffer, recording task and audio recorder. A session starts with MSG_START, collects
 * MSG_AUDIO_DATA chunks, ends with MSG_END or, after 10 s, MSG_TIMEOUT, and passes the collected
 * PCM on with MSG_RECORD_END. MSG_RECORD_STOP cancels a session and MSG_CANCEL releases the
 * engine. Start, end, stop and cancel do nothing unless SpeechEvaluator.hasClientId(engine) is
 * true. Errors and scores reach the result listener through mainHandler.
 */
package welderex.hub

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.tools.WelderexAsrTool

/**
 * The engine supplies the message codes and holds all session state; the application is kept only
 * as a context for logging.
 */
class SpeechEvalHandler(
    private val engine: SpeechEvaluator,
    application: AppBaseApplication,
    looper: Looper
) : Handler(looper) {
    private val context: Context = application

    override fun handleMessage(msg: Message) {
        when {
            msg.what == engine.MSG_INIT -> {
                WelderexLogApi.nLog("[云雀语音评测][引擎初始化][context=$context]")
                val startTime = System.currentTimeMillis()
                val deviceId = WelderexAppEnvApi.clientId

                // Minimum AudioRecord buffer for 16 kHz mono 16-bit PCM, stored on the engine.
                engine.bufferSize = AudioRecord.getMinBufferSize(
                    16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
                )

                WelderexLogApi.nLog("${engine.tag2}->onSpeechEvaluatorInit() end initStatus=${SpeechEvaluator.hasClientId(engine)} context=${context} deviceId=$deviceId time=${System.currentTimeMillis() - startTime}")
            }
            msg.what == engine.MSG_START -> {
                WelderexLogApi.nLog("[云雀语音评测][开始录音] initStatus=${SpeechEvaluator.hasClientId(engine)}")
                // A start without a client id is dropped without sending any error.
                if (!SpeechEvaluator.hasClientId(engine)) return
                val evaText = engine.evaText
                // A null or empty evaluation text reports error code 5 through MSG_ERROR and
                // records nothing.
                if (evaText.isNullOrEmpty()) {
                    engine.handler?.sendMessage(
                        Message.obtain(engine.handler, engine.MSG_ERROR, 5)
                    )
                    return
                }
                // The default path is ase.wav in the audio/ storage directory. It is set only when
                // the path is empty, so a path set earlier is kept.
                if (engine.evaFilePath.isNullOrEmpty()) {
                    engine.evaFilePath = "${WelderexAppFileApi.getFileStoragePath("audio/")}ase.wav"
                }
                // The buffer is reset to empty rather than null, because MSG_AUDIO_DATA appends
                // only to a non-null buffer.
                engine.pcmData = ByteArray(0)
                // A task still running from an earlier start is stopped, cancelled and dropped
                // before the new one is created.
                if (engine.recordTask?.status == AsyncTask.Status.RUNNING) {
                    engine.recordTask?.stop()
                    engine.recordTask?.cancel(true)
                    engine.recordTask = null
                }

                // MSG_TIMEOUT fires after 10000 ms (10 s) and calls engine.onResume(). MSG_END
                // removes it, so it fires only if end doesn't arrive within 10 s.
                engine.handler?.sendEmptyMessageDelayed(engine.MSG_TIMEOUT, 10000)
                engine.recordTask = engine.SpeechRecordTask()
                engine.recordTask?.execute()
            }
            msg.what == engine.MSG_END -> {
                if (!SpeechEvaluator.hasClientId(engine)) return
                WelderexLogApi.nLog("[云雀语音评测][结束录音]")
                // Cancels the pending 10 s timeout so that it can't also end this recording.
                engine.handler?.removeMessages(engine.MSG_TIMEOUT)
                // An end with no task reports error code 3. The stop call below then does
                // nothing.
                if (engine.recordTask == null) {
                    engine.handler?.sendMessage(
                        Message.obtain(engine.handler, engine.MSG_ERROR, 3)
                    )
                }
                engine.recordTask?.stop()
            }
            msg.what == engine.MSG_RECORD_STOP -> {
                if (!SpeechEvaluator.hasClientId(engine)) return
                WelderexLogApi.nLog("[云雀语音评测][评测取消]")
                // Unlike MSG_END, cancellation also cancels the task and drops it.
                if (engine.recordTask?.status == AsyncTask.Status.RUNNING) {
                    engine.recordTask?.stop()
                    engine.recordTask?.cancel(true)
                    engine.recordTask = null
                }
                // The recorder is only stopped here; it is released on MSG_CANCEL.
                if (engine.audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                    engine.audioRecord?.stop()
                }
                // This clears every pending message on both handlers, including the delayed
                // MSG_TIMEOUT and queued audio chunks.
                engine.mainHandler.removeCallbacksAndMessages(null)
                engine.handler?.removeCallbacksAndMessages(null)
            }
            engine.MSG_CANCEL == msg.what -> {
                if (!SpeechEvaluator.hasClientId(engine)) return
                WelderexLogApi.nLog("[云雀语音评测][引擎释放]")
                if (engine.audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                    engine.audioRecord?.release()
                }
                engine.mainHandler.removeCallbacksAndMessages(null)
                engine.handler?.removeCallbacksAndMessages(null)
                // After both queues are cleared, the engine's handler thread is quit and the
                // shared ASR engine is released.
                engine.handlerThread?.quit()
                WelderexAsrTool.releaseAsrEngine()
            }
            msg.what == engine.MSG_ERROR -> {
                // obj must hold a boxed Int error code, such as 3 or 5 from the branches above.
                val errorCode = msg.obj as Int
                // Posted through mainHandler, so the listener runs on that handler's thread.
                engine.mainHandler.post { engine.resultListener?.onError(errorCode) }
            }
            msg.what == engine.MSG_AUDIO_DATA -> {
                // A chunk message without data is ignored.
                if (msg.obj == null) {
                    return
                }
                val data = msg.obj as ByteArray
                val array = engine.pcmData
                // Appending copies both arrays into a new one: 3200 buffered bytes plus a 640-byte
                // chunk give a 3840-byte buffer. A null buffer stays null, and the chunk is
                // dropped.
                if (array != null) {
                    val merged = ByteArray(array.size + data.size)
                    System.arraycopy(array, 0, merged, 0, array.size)
                    System.arraycopy(data, 0, merged, array.size, data.size)
                    engine.pcmData = merged
                } else {
                    engine.pcmData = null
                }
                // pendingCount is post-incremented, so the waveform updates only when the count
                // before the increment is a multiple of 3, which is every third chunk.
                if (engine.pendingCount++ % 3 == 0) {
                    val volumeDb = WelderexAppSpeechApi.calculateVolume(data, msg.arg1)
                    engine.mainHandler.post(WaveformUpdater(engine, volumeDb, 1))
                }
            }
            msg.what == engine.MSG_RECORD_END -> {
                // Passes the collected PCM, the output path and the evaluation text to the
                // engine's handAudioData.
                SpeechEvaluator.handAudioData(
                    engine,
                    engine.pcmData,
                    engine.evaFilePath,
                    engine.evaText
                )
            }
            msg.what == engine.MSG_SCORE -> {
                // obj may be null; arg1 carries the numeric score.
                val strScore = msg.obj as String?
                val score = msg.arg1
                engine.mainHandler.post { engine.resultListener?.onSpeechRecognizerResult(strScore, score) }
            }
            msg.what == engine.MSG_TIMEOUT -> {
                // A timeout that MSG_END didn't remove ends up calling engine.onResume().
                engine.onResume()
            }
            else -> {
                // Codes that match no branch are only logged.
                WelderexLogApi.error(engine.tag2, "handleMessage default")
            }
        }
    }

    companion object {
        const val DEFAULT_WHAT = 0
    }
}
