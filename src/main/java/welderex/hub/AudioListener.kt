/*
 * Implementers receive one no-argument callback for each playback state change, including errors.
 */
package welderex.hub

interface AudioListener {
    // Audio lifecycle events
    fun onAudioStart()
    fun onAudioEnd()
    fun onAudioPause()
    fun onAudioStop()
    fun onAudioError()
}
