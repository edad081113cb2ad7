package welderex.hub

/**
 * 词典页（API 23 及以上）的音频播放：播放写入文件的音频，播放事件通知 listener，见 AppAudioPlayer。
 */
class AppAudioPlayerImpl(listener: AudioListener?) {
    private val player = AppAudioPlayer(listener)

    /** 申请 focusGain 类型的音频焦点后播放 path */
    fun play(focusGain: Int, path: String?) = player.playAudio(path, focusGain)

    fun setSpeed(speed: Float) = player.setSpeed(speed)

    fun stop() = player.stop()

    fun release() = player.release()
}
