/*
 * Requests and releases audio focus for a MediaPlayerController. It uses AudioFocusRequest on
 * Android O and later, and the deprecated listener calls on older versions. Requesting stores the
 * request or listener it builds, and releasing hands that same object back, so release must follow
 * a request. With no focus gain configured, neither call touches the audio manager.
 */
package welderex.hub

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

class AudioFocusHelper2(val player: MediaPlayerController) {

    var legacyFocusListener: LegacyAudioFocusListener?
            = null

    var focusRequest: AudioFocusRequest? = null

    fun abandonAudioFocus2() {
        // A null focus gain means no focus was requested, so there is nothing to release.
        if (player.playbackMode.focusGain == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { request ->
                AudioFocusHelper.abandonFocus(
                    player.context.audioManager(), request
                )
            }
        } else {
            @Suppress("DEPRECATION")
            player.context.audioManager().abandonAudioFocus(legacyFocusListener)
        }
    }

    fun requestAudioFocus2(il: PlaybackStarter) {
        val behavior = player.playbackMode.focusGain
        if (behavior == null) {
            // No focus gain configured: start playback without requesting focus.
            il.invoke()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request =
                AudioFocusRequest.Builder(behavior).setAudioAttributes(player.playbackMode.audioAttributes())
                    .setOnAudioFocusChangeListener(
                        AudioFocusGainListener(
                            this,
                            il
                        )
                    ).build()
            focusRequest = request
            // The starter runs here only on an immediate grant; otherwise only the listener built
            // above holds it.
            if (player.context.audioManager().requestAudioFocus(
                    request
                ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            ) {
                il.invoke()
            }
        } else {
            // Kept in the field so abandonAudioFocus2 can pass back the same listener instance.
            legacyFocusListener = LegacyAudioFocusListener(
                this,
                il
            )
            @Suppress("DEPRECATION")
            if (player.context.audioManager().requestAudioFocus(
                    legacyFocusListener,
                    AudioManager.STREAM_MUSIC,
                    behavior
                ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            ) {
                il.invoke()
            }
        }
    }
}
