package welderex.hub

import com.welderex.asr.api.WelderexAppSpeechApi

/** 停止共享播放器正在播放的朗读音频 */
fun stopAudioPlayback() {
    val player = WelderexAppSpeechApi.sharedAppAudioPlayer
    if (player.isPlaying()) {
        player.stop()
    }
}
