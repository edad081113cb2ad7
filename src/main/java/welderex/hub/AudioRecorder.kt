package welderex.hub

import android.media.MediaRecorder
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.io.File

/**
 * 压缩音频录音器（AAC），先录到 tempPath，stopRecording 时改名为 destPath。
 * 录音期间持有音频焦点，失去焦点即停止录音。
 */
class AudioRecorder : AudioFocusManager(), AppRecorder {

    private val logTag = "AudioRecorder"
    private var recorder: MediaRecorder? = null
    var tempPath: String? = null
    var destPath: String? = null

    private var recording = false

    override val isRecording: Boolean
        get() = recording

    // 录音中失去音频焦点（来电、其它应用录音）时停止录音
    private val focusCallback = object : FocusCallback() {
        override fun onFocusLoss() {
            stopRecording()
        }

        override fun onFocusGain() {}
    }

    override fun getFocusCallback(): FocusCallback = focusCallback

    @Suppress("DEPRECATION")
    override fun startRecording(destPath: String) {
        if (isRecording) return
        this.destPath = destPath
        val temp = File(AppBaseApplication.getInstance().cacheDir, "record_${System.currentTimeMillis()}.tmp")
        tempPath = temp.absolutePath
        try {
            requestFocus(2)
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(16000)
                setAudioEncodingBitRate(64000)
                setOutputFile(temp.absolutePath)
                prepare()
                start()
            }
            recording = true
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
            recorder?.release()
            recorder = null
            releaseAudioFocus2()
        }
    }

    override fun stopRecording() {
        WelderexLogApi.debug(logTag, "stopRecording() isRecording=$isRecording tempPath=$tempPath destPath=$destPath")
        if (!isRecording) return
        recording = false
        try {
            recorder?.stop()
        } catch (e: Exception) {
            // 录音太短时 stop 会抛异常，文件作废
            WelderexLogApi.exception(logTag, e)
            tempPath?.let { File(it).delete() }
            tempPath = null
        } finally {
            recorder?.release()
            recorder = null
            releaseAudioFocus2()
        }
        val temp = tempPath ?: return
        val dest = destPath ?: return
        File(dest).parentFile?.mkdirs()
        File(temp).renameTo(File(dest))
    }
}
