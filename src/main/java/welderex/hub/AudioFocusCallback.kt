/*
 * Handles the result of an audio focus request for one player. When focus is granted, it starts
 * playback, applying the player's speed first where possible, and then tells the listener that
 * audio started. When focus is refused, it logs the refusal, reports an error to the listener and
 * resets the player. Exceptions on either path are logged, and on the granted path the player is
 * also reset.
 */
package welderex.hub

import android.os.Build
import com.welderex.log.api.WelderexLogApi

/**
 * Callback for audio focus change
 */
class AudioFocusCallback(private val appAudioPlayer: AppAudioPlayer?) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val audioFocusRequestResult: Boolean = p1 as Boolean
        val appAudioPlayer = this.appAudioPlayer
        if (audioFocusRequestResult) {
            try {
                // Speed is applied only from API 23, and only when it is positive and not 1.0;
                // otherwise the player is just started.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && appAudioPlayer!!.speed > 0 && appAudioPlayer.speed != 1f) {
                    runCatching {
                        val playbackParams = appAudioPlayer.mediaPlayer.playbackParams
                        playbackParams.applyPlaybackSpeed(appAudioPlayer.speed)
                        appAudioPlayer.mediaPlayer.playbackParams = playbackParams
                    }.onFailure {
                        // If setting the speed fails, playback is still started, without the new
                        // speed.
                        appAudioPlayer.mediaPlayer.start()
                    }
                } else appAudioPlayer!!.mediaPlayer.start()
                appAudioPlayer.listener?.onAudioStart()
            } catch (e: Exception) {
                appAudioPlayer!!.mediaPlayer.reset()
                WelderexLogApi.exception("DaoAppAudioPlayer", e)
            }
        } else {
            WelderexLogApi.eLog("DaoAppAudioPlayer->playAudio()->onError() audioFocusRequestResult=" + audioFocusRequestResult)
            try {
                appAudioPlayer!!.listener?.onAudioError()
                appAudioPlayer.mediaPlayer.reset()
            } catch (e: Exception) {
                WelderexLogApi.exception("DaoAppAudioPlayer", e)
            }
        }
    }


}
