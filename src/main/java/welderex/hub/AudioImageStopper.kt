/*
 * Callable that stops the holder's sound animation, then clears its playing flag; the holder's
 * audioImageView must be non-null.
 */
package welderex.hub

class AudioImageStopper(
    private val host: AudioImageHolder
) : () -> Unit {

    override fun invoke() {
        host.audioImageView!!.stopSoundAnimation()
        host.playing = false
    }
}
