/*
 * Describes an audio player: play starts a path with an optional focus-gain value, and the
 * listener gets events. setSpeed is marked for API 23 (M) and later.
 */
package welderex.hub

import android.annotation.TargetApi
import android.os.Build

interface PlaybackController {
    fun getDuration(): Int
    fun getPosition(): Int
    fun pause()
    fun setListener(value: AudioListener?)
    @TargetApi(Build.VERSION_CODES.M)
    fun setSpeed(value: Float)
    fun stop()
    fun isPlaying(): Boolean
    fun notifyInfo(code: Int, message: String?)
    fun notifyError(code: Int, message: String?)
    fun play(focusGain: Int?, path: String?)
}
