/*
 * Defines a contract for attaching a MediaPlayer and setting a PlaybackState callback.
 */
package welderex.hub

import android.media.MediaPlayer

interface MediaPlayerListener {
    fun setCallback(playerCallback: PlaybackState)

    fun attachPlayer(currentMediaPlayer: MediaPlayer)
}
