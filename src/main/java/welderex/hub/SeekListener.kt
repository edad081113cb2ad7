/*
 * Callbacks for seek press, release, position changes, cancel and completion.
 */
package welderex.hub

interface SeekListener {
    fun onPress()
    fun onRelease()
    fun onSeek(duration: Int, fromProgram: Boolean, fromUser: Boolean)
    fun onCancel()
    fun onComplete()
}
