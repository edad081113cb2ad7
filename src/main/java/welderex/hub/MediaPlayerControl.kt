/*
 * Lists the operations a player must provide: transport, seeking, volume, rate, looping, listeners
 * and lifecycle. The current position and the duration are returned as nullable Ints.
 */
package welderex.hub

internal interface MediaPlayerControl {
    fun isPlaying(): Boolean
    fun start()
    fun pause()
    fun setVolume(volume: Float)
    fun seekTo(seek: Int)
    fun getCurrentPosition(): Int?
    fun getDuration(): Int?
    fun setLooping(looping: Boolean)
    fun setDataSource(listener: MediaPlayerListener)
    fun setPlaybackRate(rate: Float)
    fun setEventListener(listener: AudioContextAndroid)
    fun prepare()
    fun isPrepared(): Boolean
    fun stop()
    fun release()
    fun reset()
}
