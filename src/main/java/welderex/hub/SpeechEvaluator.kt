/*
 * Records 16 kHz mono 16-bit speech, turns it into a WAV file plus an encoded upload, and reports
 * a score or an error code back through messages and a listener. Lifecycle calls and track() only
 * queue MSG_* codes on a SpeechEvalHandler that runs on a private HandlerThread created by init().
 * Every send uses a null-safe handler call, so nothing is queued before init(). SpeechRecordTask
 * reads the microphone in 320-byte chunks, sends each as MSG_AUDIO_DATA and then sends
 * MSG_RECORD_END. handAudioData takes a PCM array, writes the file, calls the server and answers
 * with MSG_SCORE or MSG_ERROR, while listener events go out on the main thread and AacDecoder
 * turns an audio file into raw PCM bytes.
 */
package welderex.hub

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaRecorder
import android.os.AsyncTask
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.welderex.asr.constant.WelderexAppSpeechConstant
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.tools.WelderexAsrTool
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

class SpeechEvaluator : AudioFocusManager(), AppEventListener {
    companion object {
        /**
         * Lazily holds the simple class name; AacDecoder.getTag returns it for its logs.
         */
        val TAG_NAME: String by lazy {
            SpeechEvaluator::class.java.simpleName
        }

        /**
         * True only when WelderexAppEnvApi.getClientId() is neither null nor empty.
         */
        @JvmStatic
        fun hasClientId(mgr: SpeechEvaluator): Boolean = !WelderexAppEnvApi.getClientId().isNullOrEmpty()

        // Writes the recorded PCM data as a WAV file, uploads it for evaluation and reports the result
        @JvmStatic
        fun handAudioData(evaluator: SpeechEvaluator, pcmData: ByteArray?, evaFilePath: String?, evaText: String?) {
            // Mode 3 is the default and becomes 2 only when language is exactly "zh_cn"
            // (case-sensitive); the same index also selects the request name from asrModeNames.
            var asrMode = 3
            // Code 3 marks local failures such as bad input, a null encoding or any exception,
            // while server-side failures below send 4; each code travels as the message obj, so
            // the handler receives a boxed Int.
            val errorCode = 3
            val msgError = evaluator.MSG_ERROR
            // All four inputs must be present and non-empty; otherwise nothing is written and
            // MSG_ERROR with 3 is sent at the end of the method.
            if (pcmData != null && pcmData.isNotEmpty() && !evaFilePath.isNullOrEmpty() && !evaText.isNullOrEmpty()) {
                try {
                    WelderexLogApi.debug(evaluator.tag2, "handAudioData() save file pcmDataLength=" + pcmData.size)
                    val file = File(evaFilePath)
                    if (file.exists()) {
                        file.delete()
                    }
                    // The 44-byte header describes pcmData.size bytes at 16000 Hz, 1 channel and a
                    // byte rate of 32000, which is 16000 samples × 2 bytes × 1 channel, matching
                    // the recorder settings in SpeechRecordTask.
                    FileOutputStream(evaFilePath).use { stream ->
                    stream.write(WelderexAsrTool.getWaveHeaderBuffer(pcmData.size, 16000L, 1, 32000L), 0, 44)
                    stream.write(pcmData)
                    stream.flush()
                    stream.close()
                    }
                    // EVENT_RECORD_END reaches the listener on the main thread once the file is
                    // written and before the network call starts, so the UI learns recording is
                    // over while evaluation is still pending.
                    evaluator.mainHandler.post {
                        evaluator.resultListener?.handle(WelderexAppResultCode.EVENT_RECORD_END)
                    }
                    // The same timestamp feeds encodeAudioData, asrReq and decodeServerData.
                    val ts = WelderexAppEnvApi.getTs()
                    if ("zh_cn" == evaluator.language) {
                        asrMode = 2
                    }
                    WelderexLogApi.error(
                            evaluator.tag2,
                            "handAudioData()->encodeAudioData() asrMode=$asrMode dataMode=0 ts=$ts evaText=${evaluator.evaText}"
                    )
                    // A null result from the encoder ends the call with MSG_ERROR 3; the text
                    // passed here is the evaluator's evaText field.
                    val encoded = WelderexAsrTool.encodeAudioData(asrMode, 0, pcmData, ts, evaluator.evaText, null)
                    if (encoded == null) {
                        evaluator.handler?.let {
                            it.sendMessage(Message.obtain(it, msgError, errorCode))
                        }
                        return
                    }
                    WelderexLogApi.nLog("[云笺语音评测][接口调用]")
                    val info = WelderexAppRequestApi.asrReq(WelderexAppSpeechConstant.asrModeNames[asrMode], encoded, ts)
                    val data = info?.data
                    if (data != null) {
                        // A JSON content type is treated as a server error: the body is logged as
                        // UTF-8 text and MSG_ERROR 4 is sent instead of decoding.
                        if ("application/json" == info.contentType) {
                            WelderexLogApi.eLog("[云笺语音评测][错误日志][" + String(data, Charsets.UTF_8) + "]")
                            evaluator.handler?.let {
                                it.sendMessage(Message.obtain(it, msgError, 4))
                            }
                            return
                        }
                        val decoded = WelderexAsrTool.decodeServerData(data, ts)
                        if (decoded != null) {
                            try {
                                val result = String(decoded, Charsets.UTF_8)
                                WelderexLogApi.debug(evaluator.tag2, "aseResult=$result")
                                // A reply without a score field scores 0; the handler gets the
                                // score as arg1 and the whole JSON string as obj, so {"score":87}
                                // gives arg1 87.
                                val score = JSONObject(result).optInt("score", 0)
                                evaluator.handler?.let {
                                    it.sendMessage(Message.obtain(it, evaluator.MSG_SCORE, score, 0, result))
                                }
                                return
                            } catch (e: Exception) {
                                WelderexLogApi.exception(evaluator.tag2, e)
                                WelderexLogApi.eLog("[云笺语音评测][错误日志][asr sdata parse null]")
                                evaluator.handler?.let {
                                    it.sendMessage(Message.obtain(it, msgError, 4))
                                }
                                return
                            }
                        }
                        // Reached when decodeServerData returns null.
                        WelderexLogApi.eLog("[云笺语音评测][错误日志][asr sdata is null]")
                        evaluator.handler?.let {
                            it.sendMessage(Message.obtain(it, msgError, 4))
                        }
                        return
                    }
                    // Reached when the request gave no info or no data; this is also reported as
                    // code 4.
                    evaluator.handler?.let {
                        it.sendMessage(Message.obtain(it, msgError, 4))
                    }
                    return
                } catch (e: Exception) {
                    // Any exception from file writing, encoding or the request itself ends here
                    // with code 3.
                    WelderexLogApi.exception(evaluator.tag2, e)
                    evaluator.handler?.let {
                        it.sendMessage(Message.obtain(it, msgError, errorCode))
                    }
                    return
                }
            }
            WelderexLogApi.eLog("handAudioData()->failed maybe pcmData is null or mEvaFilePath=$evaFilePath mEvaText=$evaText!")
            evaluator.handler?.let {
                it.sendMessage(Message.obtain(it, msgError, errorCode))
            }
        }
    }

    /**
     * Same value as TAG_NAME; it names the HandlerThread and tags the logs in handAudioData.
     */
    val tag2 by lazy {
        SpeechEvaluator::class.java.simpleName
    }

    /**
     * Created on first use and bound to the main looper, so listener callbacks posted through it
     * run on the UI thread whichever thread posts them.
     */
    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    // result listener
    @JvmField var resultListener: AuthCallback? = null

    /**
     * Null until init(), so messages sent before then are skipped without error.
     */
    var handler: SpeechEvalHandler? = null

    var handlerThread: HandlerThread? = null
    /**
     * track() stores its output path here; the input path given to track() is only logged.
     */
    var evaFilePath: String? = null
    var evaText: String? = null
    /**
     * Compared with "zh_cn" in handAudioData to pick the mode.
     */
    var language: String? = null

    /**
     * The thread must be started before its looper is read, so the handler is built inside also
     * after start(); MSG_INIT is then the first message queued on it.
     */
    override fun init(application: AppBaseApplication) {
        handlerThread = HandlerThread(tag2).also {
            it.start()
            handler = SpeechEvalHandler(this, application, it.looper).also { handler ->
                handler.sendEmptyMessage(MSG_INIT)
            }
        }
    }

    /**
     * Queues MSG_END, then releases audio focus through the base class's releaseAudioFocus2.
     */
    override fun onResume() {
        handler?.sendEmptyMessage(MSG_END)
        releaseAudioFocus2()
    }

    /**
     * Queues MSG_RECORD_STOP; the focus-loss callback calls this method, so losing focus sends the
     * same message.
     */
    override fun onStart() {
        handler?.sendEmptyMessage(MSG_RECORD_STOP)
    }

    override fun onStop() {
        handler?.sendEmptyMessage(MSG_CANCEL)
    }

    /**
     * Fields are set before focus is requested and MSG_START is queued, so anything run for that
     * message on the handler thread already sees the new text, language and path.
     */
    override fun track(language: String, evaText: String, evaInputFilePath: String?, evaOutputFilePath: String?) {
        WelderexLogApi.nLog("$tag2->onSpeechEvaluatorStart() language=$language evaText=$evaText evaInputFilePath=${evaInputFilePath} evaOutputFilePath=${evaOutputFilePath}")
        evaFilePath = evaOutputFilePath
        this.evaText = evaText
        this.language = language
        requestFocus(2)
        handler?.sendEmptyMessage(MSG_START)
    }

    override fun setListener(callback: AuthCallback?) {
        resultListener = callback
    }

    /**
     * Message codes 1101 to 1110 are instance fields, so each evaluator carries its own copies;
     * handAudioData reads MSG_ERROR and MSG_SCORE through the evaluator it is given.
     */
    @JvmField
    val MSG_INIT = 1101
    @JvmField
    val MSG_START = 1102
    @JvmField
    val MSG_END = 1103
    @JvmField
    val MSG_RECORD_STOP = 1104
    @JvmField
    val MSG_CANCEL = 1105
    @JvmField
    val MSG_ERROR = 1106
    @JvmField
    val MSG_AUDIO_DATA = 1107
    @JvmField
    val MSG_RECORD_END = 1108
    @JvmField
    val MSG_SCORE = 1109
    @JvmField
    val MSG_TIMEOUT = 1110

    /**
     * Built by SpeechRecordTask only while this is null, so later runs reuse the same recorder;
     * each run stops it at the end and keeps the instance.
     */
    var audioRecord: AudioRecord? = null
    var recording = false
    var pcmData: ByteArray? = null
    var recordTask: SpeechRecordTask? = null
    var pendingCount = 0
    /**
     * Read only when the recorder is first created; later changes do not affect an existing
     * recorder.
     */
    var bufferSize = 0

    override fun getFocusCallback(): FocusCallback {
        return stateCallback
    }

    /**
     * Only focus loss acts, by calling onStart(); regaining focus does nothing.
     */
    private val stateCallback = object : FocusCallback() {
        override fun onFocusLoss() {
            onStart()
        }

        override fun onFocusGain() {
        }
    }

    /**
     * Runs one recording session off the main thread; an AsyncTask instance can execute only once,
     * so its stopped flag only ever covers a single run.
     */
    inner class SpeechRecordTask : AsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg params: Void?): Boolean {
            WelderexLogApi.nLog("SpeechRecordTask->doInBackground() start")
            val time = System.currentTimeMillis()
            if (null == audioRecord) {
                audioRecord = AudioRecord(
                        MediaRecorder.AudioSource.DEFAULT,
                        16000,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize
                )
            }

            // If the recorder is missing or uninitialized, MSG_ERROR is sent with 8 as its obj and
            // the task returns false without reading or sending MSG_RECORD_END.
            if (null == audioRecord || audioRecord!!.state == AudioRecord.STATE_UNINITIALIZED) {
                handler?.sendMessage(handler!!.obtainMessage(MSG_ERROR, 8))
                WelderexLogApi.eLog("SpeechRecordTask() audioRecord init state failed!")
                return false
            }

            WelderexLogApi.nLog("SpeechRecordTask() audioRecord init state success!")

            audioRecord?.startRecording()
            // stop() clears this flag to end the loop below. onPreExecute also clears it before
            // each run. A stop() that came before this line is kept in stopped, which ends the
            // loop as well.
            recording = true

            // 通知 语音初始化完成
            mainHandler.post {
                resultListener?.handle(WelderexAppResultCode.EVENT_INIT)
            }

            // 320 bytes are 160 16-bit samples, which is 10 ms at 16000 Hz mono, so about 100
            // MSG_AUDIO_DATA messages are queued per second.
            val bufferAudioData = ByteBuffer.allocateDirect(320)
            while (recording && !stopped) {
                bufferAudioData.clear()
                // A negative error code or a null recorder gives ret of 0 or less; that chunk is
                // not sent and the loop reads again.
                val ret = audioRecord?.read(bufferAudioData, 320) ?: 0

                // A fresh array per chunk lets the handler thread keep the bytes while the direct
                // buffer is reused; all 320 bytes are copied, so arg1 (ret) tells the receiver how
                // many are valid.
                val arrayAudioShortData = ByteArray(320)
                bufferAudioData.get(arrayAudioShortData, 0, 320)

                // Rechecking recording drops a chunk whose read finished after stop() was called.
                if (ret > 0 && recording) {
                    handler?.let {
                        val msg = it.obtainMessage(MSG_AUDIO_DATA, ret, 0, arrayAudioShortData)
                        it.sendMessage(msg)
                    }
                }

                bufferAudioData.position(maxOf(ret, 0))
                bufferAudioData.flip()
            }
            // MSG_RECORD_END is sent after the recorder stops, so on the same handler queue it
            // follows every MSG_AUDIO_DATA this run sent.
            audioRecord?.stop()
            handler?.sendEmptyMessage(MSG_RECORD_END)
            WelderexLogApi.nLog("SpeechRecordTask->doInBackground() end time=${System.currentTimeMillis() - time}")
            return true
        }

        // Set by stop(), so a stop sent before doInBackground sets recording is not lost.
        private var stopped = false

        /**
         * Only ends the loop; stopping the recorder and sending MSG_RECORD_END happen in
         * doInBackground once the loop exits.
         */
        fun stop() {
            WelderexLogApi.nLog("SpeechRecordTask->stop() sending=$recording")
            stopped = true
            recording = false
        }

        override fun onPreExecute() {
            super.onPreExecute()
            recording = false
        }

    }

    /**
     * Stateless helper that turns an audio file into raw PCM bytes and shares only the log tag
     * with the evaluator.
     */
    object AacDecoder {

        fun getTag(): String {
            return TAG_NAME
        }

        // 将 AAC 文件解码为 PCM 字节数组
        @JvmStatic
        fun decodeAacToPcm2(aacFilePath: String): ByteArray? {
            // Decoded chunks are appended in output order as boxed Byte values and turned into one
            // ByteArray at the end.
            val total = ArrayList<Byte>()
            val extractor = MediaExtractor()
            var decoder: MediaCodec? = null

            try {
                // 设置 AAC 文件路径
                extractor.setDataSource(File(aacFilePath).absolutePath)

                // 查找音频轨道
                var audioTrackIndex = -1
                var mimeType: String? = null
                var audioFormat: MediaFormat? = null
                // The first track whose MIME type starts with "audio/" is chosen; later tracks are
                // ignored even if they are audio too.
                for (i in 0 until extractor.trackCount) {
                    val trackFormat = extractor.getTrackFormat(i)
                    mimeType = trackFormat.getString(MediaFormat.KEY_MIME)
                    if (mimeType?.startsWith("audio/") == true) {
                        audioTrackIndex = i
                        audioFormat = trackFormat
                        break
                    }
                }

                // A file without an audio track throws here, and the catch below turns that into a
                // logged exception and a null result.
                if (audioTrackIndex < 0 || audioFormat == null) {
                    throw RuntimeException("未找到音频轨道")
                }

                // 配置解码器
                extractor.selectTrack(audioTrackIndex)
                // The decoder matches the track's own MIME type and is configured with no surface,
                // no crypto and flag 0, so it decodes rather than encodes.
                decoder = MediaCodec.createDecoderByType(audioFormat.getString(MediaFormat.KEY_MIME)!!)
                decoder.configure(audioFormat, null, null, 0)
                decoder.start()

                val bufferInfo = MediaCodec.BufferInfo()
                var sawEos = false
                var inputDone = false

                // 解码循环
                while (!sawEos) {
                    // 输入缓冲区处理
                    if (!inputDone) {
                        // Input and output share one loop with 10000 µs waits, so neither side
                        // blocks the other; when no input buffer is free this pass only drains
                        // output.
                        val inputBufferIndex = decoder.dequeueInputBuffer(10000)
                        if (inputBufferIndex >= 0) {
                            val inputBuffer = decoder.getInputBuffer(inputBufferIndex)
                            val sampleSize = extractor.readSampleData(inputBuffer!!, 0)

                            // Once the extractor runs out of samples an empty buffer flagged
                            // END_OF_STREAM is queued, and inputDone stops any further input.
                            if (sampleSize < 0) {
                                decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                decoder.queueInputBuffer(
                                        inputBufferIndex,
                                        0,
                                        sampleSize,
                                        extractor.sampleTime,
                                        0
                                )
                                extractor.advance()
                            }
                        }
                    }

                    // 输出缓冲区处理
                    val outputBufferIndex = decoder.dequeueOutputBuffer(bufferInfo, 10000)
                    // Any other negative index, such as try-again-later, matches no branch and the
                    // loop simply polls again.
                    when {
                        outputBufferIndex >= 0 -> {
                            val outputBuffer = decoder.getOutputBuffer(outputBufferIndex)!!
                            // bufferInfo.size bytes are copied; for example 1024 stereo 16-bit
                            // frames arrive as 1024 × 2 × 2 = 4096 bytes.
                            val chunk = ByteArray(bufferInfo.size)
                            outputBuffer.get(chunk)
                            outputBuffer.clear()

                            if (chunk.isNotEmpty()) {
                                total.addAll(chunk.toList())
                            }

                            // The buffer goes back to the codec with render false, as there is no
                            // surface; its bytes were already copied.
                            decoder.releaseOutputBuffer(outputBufferIndex, false)

                            // The loop ends only when the decoder emits END_OF_STREAM, which
                            // follows the end-of-stream input queued above.
                            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                                sawEos = true
                            }
                        }

                        // The new rate and channel count are only logged; the returned bytes keep
                        // the decoder's output layout, such as 44100 Hz stereo, not the recorder's
                        // 16 kHz mono.
                        outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                            val newFormat = decoder.getOutputFormat()
                            val sampleRate = newFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                            val channelCount = newFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                            WelderexLogApi.dLog(
                                    "[audio] decodeAacToPcm() " +
                                            "outputFormat=$newFormat " +
                                            "sampleRate=$sampleRate " +
                                            "channels=$channelCount"
                            )
                        }
                    }
                }

                // The finally block still runs after this return, so the extractor and decoder are
                // released on success too.
                return total.toByteArray()
            } catch (e: Exception) {
                // Any failure, such as a bad path or a codec error, yields null after the
                // resources are released.
                WelderexLogApi.exception(getTag(),e)
            } finally {
                // 释放资源
                try {
                    // Release errors are caught one by one so a failing release neither skips the
                    // other nor replaces the method's result.
                    extractor.release()
                } catch (e: Exception) {
                }
                try {
                    decoder?.stop()
                    decoder?.release()
                } catch (e: Exception) {
                }
            }
            return null
        }
    }

}
