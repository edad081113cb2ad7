/*
 * A playback contract for shutting down and querying the playing state. Listeners are told of
 * changes on the main thread.
 */
package welderex.hub

import androidx.annotation.MainThread

abstract interface PlaybackController2{
    fun shutdown()
    fun isPlaying():Boolean
    interface Listener{
        @MainThread fun onPlayingChanged(playing:Boolean)
    }
}
