/*
 * Declares the callbacks an audio output reports to: start, stop, chunks of data and volume
 * changes.
 */
package welderex.hub

import android.annotation.TargetApi
import android.os.Build

interface AudioOutputListener {
    fun onStart()
    fun onStop()
    fun onData(len: Int, buffer: ByteArray?, option: Int)
    @TargetApi(Build.VERSION_CODES.M)
    fun setVolume(value: Float)
}
