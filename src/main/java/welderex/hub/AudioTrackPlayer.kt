/*
 * Plays one clip at a time through an AudioTrack in static mode, as 16-bit 16 kHz mono PCM after
 * skipping a 44-byte header. onData throttles calls, tears down the previous track, builds a new
 * one sized to the clip, writes it and starts it, telling the listener. Audio-focus loss and gain
 * pause and resume that same track. onStop releases the track and onStart stops it.
 */
package welderex.hub

import android.annotation.TargetApi
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.PlaybackParams
import android.os.Build
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.log.api.WelderexLogApi.debug
import com.welderex.log.api.WelderexLogApi.exception
import com.welderex.log.api.WelderexLogApi.nLog
import kotlin.math.abs

/**
 * AudioTrack で音声データを再生するプレーヤー。
 */
class AudioTrackPlayer(internal val listener: AudioListener?) : AudioFocusManager(), AudioOutputListener {
    /**
     * Holds the only track. It is replaced on each accepted onData and nulled on release, so every
     * use goes through safe calls.
     */
    private var audioTrack: AudioTrack? = null

    /**
     * 再生速度（API 23 以上で適用）
     */
    private var speed = 1f

    /**
     * Stores the value as the playback speed for the next track and does not touch a current one.
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun setVolume(speed: Float) {
        nLog("DaoAppAudioTrackPlayer->setPlayerSpeed() speed=$speed")
        this.speed = speed
    }

    /**
     * Frees the native track and drops the reference. After this, isPlaying is false and the focus
     * callbacks do nothing until onData builds a new track.
     */
    override fun onStop() {
        nLog("DaoAppAudioTrackPlayer->releaseAudioPlayer()")
        try {
            audioTrack?.release()
            audioTrack = null
        } catch (e: Exception) {
            exception("DaoAppAudioTrackPlayer", e)
        }
    }

    /**
     * Gives up audio focus and stops only a playing track. It still reports onAudioStop to the
     * listener in every case, even with no track. The track is kept, not released.
     */
    override fun onStart() {
        nLog("DaoAppAudioTrackPlayer->stopPlayer() isPlaying=${isPlaying()}")
        try {
            if (isPlaying()) {
                releaseAudioFocus2()
                audioTrack?.stop()
            }
            listener?.onAudioStop()
        } catch (e: Exception) {
            exception("DaoAppAudioTrackPlayer", e)
        }
    }

    /**
     * False when there is no track or when playState is anything but playing, paused included. An
     * exception from the track is logged and also gives false.
     */
    fun isPlaying(): Boolean {
        try {
            return audioTrack != null && audioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING
        } catch (e: Exception) {
            exception("DaoAppAudioTrackPlayer", e)
        }

        return false
    }

    /**
     * Synchronized so two clips cannot build or replace the track at once. size only sets the loop
     * count: size 1 gives 0 (plays once), size 3 loops twice more, and size 0 gives -1, which
     * AudioTrack treats as endless. focusGain is only logged.
     */
    @Synchronized
    override fun onData(size: Int, audioData: ByteArray?, focusGain: Int) {
        nLog("DaoAppAudioTrackPlayer->playAudio()-> audioData=${audioData?.size} isPcm=false focusGain=$focusGain audioTrack state=${audioTrack?.state} playState=${audioTrack?.playState}")
        if (audioData == null || audioData.isEmpty()) return

        // Time since the last accepted clip, held in a shared static timestamp on
        // WelderexAppSpeechApi. Calls inside the interval are dropped without telling the
        // listener.
        val pm = System.currentTimeMillis() - WelderexAppSpeechApi.pcmAudioPlayerTimeInMillis
        if (abs(pm) >= WelderexAppSpeechApi.AUDIO_PLAY_INTERVAL_INMILLIS) {
            WelderexAppSpeechApi.pcmAudioPlayerTimeInMillis = System.currentTimeMillis()
        } else {
            debug("DaoAppAudioTrackPlayer", "DaoAppAudioTrackPlayer->playAudio() failed operation too fast!")
            return
        }

        try {
            // Stops and releases the old track before a new one replaces it. Errors here are only
            // logged and do not block the new clip.
            if (audioTrack == null || audioTrack?.state != AudioTrack.STATE_UNINITIALIZED) {
                audioTrack?.stop()
                audioTrack?.release()
                audioTrack = null
            }
        } catch (e: Exception) {
            exception("DaoAppAudioTrackPlayer", e)
        }

        try {
            // 先頭 44 バイトのヘッダーを除いたサイズ
            val bufSize = audioData.size - 44
            // Static mode needs a buffer the size of the whole clip. For example, 32044 input
            // bytes give bufSize 32000, which is 16000 two-byte mono frames, or one second at 16
            // kHz.
            audioTrack = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioTrack.Builder().run {
                    setAudioAttributes(AudioAttributes.Builder().run {
                        setUsage(AudioAttributes.USAGE_MEDIA)
                        setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        build()
                    })
                    setAudioFormat(AudioFormat.Builder().run {
                        setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        setSampleRate(16000)
                        setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        build()
                    })
                    setBufferSizeInBytes(bufSize)
                    setTransferMode(AudioTrack.MODE_STATIC)
                    build()
                }
            } else {    // 16bit 16kHz モノラル
                AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufSize, AudioTrack.MODE_STATIC)
            }

            // Both callbacks only log. Completion is not forwarded, so onAudioStop reaches the
            // listener only through onStart.
            audioTrack?.setPlaybackPositionUpdateListener(object : AudioTrack.OnPlaybackPositionUpdateListener {
                override fun onPeriodicNotification(track: AudioTrack?) {
                    nLog("DaoAppAudioTrackPlayer->playAudio PerformanceMode")
                }

                override fun onMarkerReached(track: AudioTrack?) {
                    nLog("DaoAppAudioTrackPlayer->playAudio MarkerReached")
                }
            })

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  // 音声速度
                val params = PlaybackParams().setSpeed(speed)
                audioTrack?.playbackParams = params
            }

            // At 16 kHz, 1000 frames means one periodic callback every 62.5 ms.
            audioTrack?.positionNotificationPeriod = 1000 // 位置通知の間隔（フレーム数）

            // Puts the marker and the loop end at the last frame. Below API 23 that frame is
            // bufSize / 2 because each mono 16-bit frame is two bytes, so 32000 bytes gives 16000.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioTrack?.notificationMarkerPosition = audioTrack?.bufferSizeInFrames ?: 0 // コールバックを　通知して、　播放終了するindex
                audioTrack?.setLoopPoints(0,audioTrack?.bufferSizeInFrames ?: 0, size-1)
            } else {
                audioTrack?.notificationMarkerPosition = bufSize / 2 // コールバックを　通知して、　播放終了するindex
                audioTrack?.setLoopPoints(0,bufSize / 2, size-1)
            }
            // Starts at offset 44 so the header never reaches the track. Static data has to be
            // written before play.
            audioTrack?.write(audioData, 44, bufSize) // write 與bufsize
            // Play failures are only logged. The track is kept and the listener gets no error.
            try {
                audioTrack?.play()
                listener?.onAudioStart()
            } catch (e: Exception) {
                exception("DaoAppAudioTrackPlayer", e)
            }
        } catch (e: Exception) {
            // Any failure while building or writing reports onAudioError, then releases the track
            // through onStop.
            exception("DaoAppAudioTrackPlayer", e)
            listener?.onAudioError()
            onStop()    // 例外処理
        }
    }

    /**
     * Returned by getFocusCallback. Focus loss pauses the current track and focus gain resumes it.
     */
    private val callbacks = object : AudioFocusManager.FocusCallback() {
        override fun onFocusLoss() {
            pausePlayer()
        }

        override fun onFocusGain() {
            playbackNow()
        }
    }

    /**
     * Pauses only a playing track. If pause throws, the track is stopped instead.
     */
    private fun pausePlayer() {
        nLog("DaoAppAudioTrackPlayer->pausePlayer()")
        try {
            if (isPlaying()) {
                audioTrack?.pause()
                listener?.onAudioPause()
            }
        } catch (e: Exception) {
            exception("DaoAppAudioTrackPlayer", e)
            audioTrack?.stop()
        }
    }

    private fun playbackNow() {
        nLog("DaoAppAudioTrackPlayer->playbackNow()")
        startPlayer()
    }

    /**
     * Calls play on whatever track exists. onAudioStart is reported whenever play does not throw,
     * even when there is no track and nothing plays.
     */
    private fun startPlayer() {
        nLog("DaoAppAudioTrackPlayer->startPlayer()")
        try {
            audioTrack?.play()
            listener?.onAudioStart()
        } catch (e: Exception) {
            exception("DaoAppAudioTrackPlayer", e)
        }
    }

    override fun getFocusCallback(): AudioFocusManager.FocusCallback = callbacks
}
