package welderex.hub

import android.annotation.TargetApi
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Build
import com.welderex.log.api.WelderexLogApi

/**
 * 基于 MediaPlayer 的音频播放：取得音频焦点后开始播放（见 AudioFocusCallback），
 * 失去焦点时暂停，出错时重置（见 PlayerErrorListener），播放事件通知 listener。
 */
class AppAudioPlayer(@JvmField var listener: AudioListener?) : AudioFocusManager(), PlaybackController {

    /** 播放速度（API 23 以上生效） */
    @JvmField
    var speed: Float = 1f

    val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            setOnErrorListener(PlayerErrorListener(this@AppAudioPlayer))
            setOnCompletionListener {
                releaseAudioFocus2()
                listener?.onAudioEnd()
            }
        }
    }

    /** 同 mediaPlayer */
    val player: MediaPlayer get() = mediaPlayer

    private val focusCallbacks = object : FocusCallback() {
        override fun onFocusLoss() {
            pause()
        }

        override fun onFocusGain() {
        }
    }

    override fun getFocusCallback(): FocusCallback = focusCallbacks

    /** 播放本地文件或网络地址；准备完成后申请音频焦点再开始 */
    fun playAudio(path: String?, focusGain: Int? = null) {
        WelderexLogApi.nLog("DaoAppAudioPlayer->playAudio() path=$path")
        if (path.isNullOrEmpty()) return
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(path)
            mediaPlayer.setOnPreparedListener { requestFocus(focusGain, AudioFocusCallback(this)) }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoAppAudioPlayer", e)
            listener?.onAudioError()
            mediaPlayer.reset()
        }
    }

    /** 同 playAudio：focusGain 为音频焦点类型（2 = 短暂获取） */
    override fun play(focusGain: Int?, path: String?) = playAudio(path, focusGain)

    /** 同 setListener */
    fun setAudioListener(value: AudioListener?) = setListener(value)

    /** 出错后释放焦点 */
    fun cleanup() {
        releaseAudioFocus2()
    }

    /** 停止并释放播放器资源，之后再播放会重新准备 */
    fun release() {
        stop()
        try {
            mediaPlayer.reset()
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoAppAudioPlayer", e)
        }
    }

    override fun getDuration(): Int = try {
        mediaPlayer.duration
    } catch (e: Exception) {
        0
    }

    override fun getPosition(): Int = try {
        mediaPlayer.currentPosition
    } catch (e: Exception) {
        0
    }

    override fun pause() {
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                listener?.onAudioPause()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoAppAudioPlayer", e)
        }
    }

    override fun setListener(value: AudioListener?) {
        listener = value
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun setSpeed(value: Float) {
        speed = value
    }

    override fun stop() {
        try {
            if (mediaPlayer.isPlaying) {
                releaseAudioFocus2()
                mediaPlayer.stop()
            }
            listener?.onAudioStop()
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoAppAudioPlayer", e)
        }
    }

    override fun isPlaying(): Boolean = try {
        mediaPlayer.isPlaying
    } catch (e: Exception) {
        false
    }

    override fun notifyInfo(code: Int, message: String?) {
        WelderexLogApi.nLog("DaoAppAudioPlayer->notifyInfo() code=$code message=$message")
    }

    override fun notifyError(code: Int, message: String?) {
        WelderexLogApi.eLog("DaoAppAudioPlayer->notifyError() code=$code message=$message")
        listener?.onAudioError()
    }
}

/** 设置播放速度，返回同一个 PlaybackParams */
@TargetApi(Build.VERSION_CODES.M)
fun PlaybackParams.applyPlaybackSpeed(speed: Float): PlaybackParams = setSpeed(speed)
