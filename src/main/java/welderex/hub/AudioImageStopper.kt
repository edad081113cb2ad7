package welderex.hub

class AudioImageStopper(
    private val host: AudioPlayHost
) : () -> Unit {

    override fun invoke() {
        // Throws if audioImageView is null, which leaves isPlaying unchanged.
        host.audioImageView!!.stopSoundAnimation3()
        host.isPlaying = false
    }
}
