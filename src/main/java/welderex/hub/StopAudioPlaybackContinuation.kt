/*
 * Suspend function object that stops the shared app audio player.
 */
package welderex.hub

import com.welderex.asr.api.WelderexAppSpeechApi

class StopAudioPlaybackContinuation {

    suspend operator fun invoke() {
        WelderexAppSpeechApi.getSharedAppAudioPlayer().stop()
    }
}
