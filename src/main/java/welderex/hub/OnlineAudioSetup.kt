/*
 * Logs the online audio URI and focus gain, then sets that URI as the data source of the given
 * MediaPlayer.
 */
package welderex.hub

import android.media.MediaPlayer
import com.welderex.log.api.WelderexLogApi

private class OnlineAudioSetup(val audioUri: String, val focusGain: Int) : Function1<MediaPlayer, Unit> {
    override fun invoke(mediaPlayer: MediaPlayer) {
        WelderexLogApi.nLog("DaoAppAudioPlayer->playOnlineAudio()->setDataSource() audioUri=$audioUri focusGain=$focusGain")
        mediaPlayer.setDataSource(audioUri)
    }
}
