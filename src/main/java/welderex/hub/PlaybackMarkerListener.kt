/*
 * Turns the AudioTrack marker event into an onAudioEnd call on the player's listener. Nothing is
 * notified when that listener is null. Periodic notifications are ignored.
 */
package welderex.hub

import android.media.AudioTrack
import com.welderex.log.api.WelderexLogApi

class PlaybackMarkerListener(private val player: AudioTrackPlayer) : AudioTrack.OnPlaybackPositionUpdateListener {

    override fun onMarkerReached(track: AudioTrack?) {
        WelderexLogApi.debug("DaoAppAudioTrackPlayer", "onMarkerReached() onAudioEnd()")
        player.listener?.onAudioEnd()
    }

    override fun onPeriodicNotification(track: AudioTrack?) {
    }
}
