/*
 * Requests and abandons audio focus for playback, and turns the system's focus changes into calls
 * on the subclass's FocusCallback. On Android O and above it uses one lazily built
 * AudioFocusRequest, copied with a new gain when the stored focusGain differs. Below O it requests
 * focus by stream, with this object as the listener. pausedByFocusLoss and focusDelayed record why
 * playback stopped, so a later AUDIOFOCUS_GAIN resumes playback only when one of them is set.
 * releaseAudioFocus2 gives focus back through the cached request, or through the listener below O.
 */
package welderex.hub

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

/**
 * @ClassName AudioFocusManager  AudioFocusManager抽象类
 */
abstract class AudioFocusManager : AudioManager.OnAudioFocusChangeListener {

    // 焦点变化回调
    protected abstract fun getFocusCallback(): FocusCallback

    //true表示因暂时失去焦点而暂停播放，重新获得焦点后恢复
    var pausedByFocusLoss = false

    //true表示焦点请求被延迟
    var focusDelayed = false

    //音频播放类型
    var contentType: Int? = null

    /**
     * This is always "AudioFocusManager", even in subclasses, because it reads the class literal
     * and not the runtime class.
     */
    val tag: String by lazy {
        AudioFocusManager::class.java.simpleName
    }

    //音频管理器
    private val audioManager by lazy {
        // Resolved from the application instance on first use.
        AppBaseApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Guards the writes to pausedByFocusLoss and focusDelayed made by requestFocus and by the
     * focus listener.
     */
    private val lock = Any()

    //音频焦点
    var focusGain = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT

    //音频请求对象
    private val focusRequest: AudioFocusRequest? by lazy {
        // Built once, on first use. The contentType value at that moment applies to every later
        // request on Android O and above; requestFocus applies the current focusGain to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder(focusGain).run {
                setAudioAttributes(AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(contentType ?: AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                // Delayed gain lets requestAudioFocus return AUDIOFOCUS_REQUEST_DELAYED, which is
                // the case that sets focusDelayed below.
                setAcceptsDelayedFocusGain(true)
                setWillPauseWhenDucked(true)
                // Focus changes for this request are delivered on the main thread.
                setOnAudioFocusChangeListener(this@AudioFocusManager, Handler(Looper.getMainLooper()))
                build()
            }
        } else {
            null
        }
    }

    /**
     * A non-null focusGain replaces the stored one and stays in effect for later calls. The
     * callback gets true only when focus is granted at once. Example: if the default is
     * AUDIOFOCUS_GAIN_TRANSIENT and this is called with AUDIOFOCUS_GAIN, a copy of the cached
     * request with GAIN is sent, and the cached request itself keeps its original gain.
     */
    fun requestFocus(focusGain:Int? = null, callback: AudioFocusCallback? = null) {
        focusGain?.let {
            this.focusGain = focusGain
        }
        // contentType is read only when focusRequest is first built.
        contentType = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //oreo 之後
            focusDelayed = false
            val currentFocusRequest = focusRequest?.let {
                if (it.focusGain == this.focusGain) it
                else AudioFocusRequest.Builder(it).setFocusGain(this.focusGain).build()
            }
            if (currentFocusRequest == null) {
                callback?.invoke(true)
            } else {
                val res: Int = audioManager.requestAudioFocus(currentFocusRequest)
                synchronized(lock) {
                    val playbackNowAuthorized = when (res) {
                        AudioManager.AUDIOFOCUS_REQUEST_FAILED -> false
                        AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> true
                        // Playback is not allowed yet. The flag makes the later AUDIOFOCUS_GAIN
                        // call onFocusGain.
                        AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                            focusDelayed = true
                            false
                        }
                        else -> false
                    }
                    callback?.invoke(playbackNowAuthorized)

                    WelderexLogApi.nLog(tag + "->handleAudioFocus() requestAudioFocus=$res playbackNowAuthorized=$playbackNowAuthorized")
                }
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //4.4走这里
            val res = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    this.focusGain)
            // Below O, every result other than GRANTED counts as refused.
            val playbackNowAuthorized = when (res) {
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> false
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> true
                else -> false
            }
            callback?.invoke(playbackNowAuthorized)
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        WelderexLogApi.debug(tag, "onAudioFocusChange() focusChange=$focusChange")
        when (focusChange) {
            //永久丢失焦点(电话，闹钟)
            AudioManager.AUDIOFOCUS_LOSS -> {
                synchronized(lock) {
                    // A permanent loss clears both flags, so a later AUDIOFOCUS_GAIN does not
                    // resume playback by itself.
                    pausedByFocusLoss = false
                    focusDelayed = false
                }
                getFocusCallback().onFocusLoss()
            }
            //暂时丢失焦点(电话，闹钟)，能恢复
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                synchronized(lock) {
                    pausedByFocusLoss = true
                    focusDelayed = false
                }
                getFocusCallback().onFocusLoss()
            }
            //获得焦点(回复播放器)
            AudioManager.AUDIOFOCUS_GAIN -> {
                // After LOSS_TRANSIENT followed by GAIN, onFocusGain runs. After LOSS followed by
                // GAIN, nothing happens. Focus codes not matched above are ignored.
                if (focusDelayed || pausedByFocusLoss) {
                    synchronized(lock) {
                        focusDelayed = false
                        pausedByFocusLoss = false
                    }
                    getFocusCallback().onFocusGain()
                }
            }
        }
    }

    fun releaseAudioFocus2() {
        WelderexLogApi.debug(tag, "releaseAudioFocus()")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If the request has not been built yet, reading it here builds it.
            focusRequest?.let { AudioFocusHelper.abandonFocus(audioManager, it) }
        } else {
            audioManager.abandonAudioFocus(this)
        }
    }

    /**
     * Supplied through getFocusCallback. Its methods are called after the flags are updated,
     * outside the lock.
     */
    abstract class FocusCallback {
        abstract fun onFocusLoss()
        abstract fun onFocusGain()
    }
}
