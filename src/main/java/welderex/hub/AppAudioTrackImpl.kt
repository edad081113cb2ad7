package welderex.hub

/**
 * 词典页（API 23 以下）的音频播放：直接播放 wav 字节，见 AudioTrackPlayer。
 */
class AppAudioTrackImpl(listener: AudioListener?) {
    private val player = AudioTrackPlayer(listener)

    /** 播放 buffer；times 为播放次数，focusGain 为申请的音频焦点类型 */
    fun play(times: Int, buffer: ByteArray?, focusGain: Int) = player.onData(times, buffer, focusGain)

    /** 设置播放速度（下一次播放生效） */
    fun setSpeed(speed: Float) = player.setVolume(speed)

    fun stop() = player.onStart()

    fun release() = player.onStop()
}
