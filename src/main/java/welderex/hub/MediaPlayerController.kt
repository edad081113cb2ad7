/*
 * Drives one player through its source lifecycle. setSource creates or reuses a
 * MediaPlayerControl, loads the source, and prepares the player with the stored rate, volume and
 * looping. pause, seek and stop then act according to the prepared, playing and released flags. A
 * null source releases the player, and stop also drops the reference, so the next source builds a
 * new one. Every stop and pause gives up audio focus through watcher, even when the player is
 * already released.
 */
package welderex.hub

class MediaPlayerController(
    internal val context: AudioPlugin,
    private val tag: String,
    private var audioContext: AudioContextAndroid,
    private val listener: SoundPoolManager,
) {

    internal var mediaPlayer: MediaPlayerControl? = null
    private var source: MediaPlayerListener? = null
    internal var prepared: Boolean = false
    internal var playing: Boolean = false
    /**
     * This starts true, so the first setSource builds a player through createPlayer.
     */
    private var released = true
    private var volume: Float = 1.0f
    private var playbackRate: Float = 1.0f
    /**
     * With a value of 2 the player loops; with a value of 1, pause acts as a full stop, which also
     * releases the source.
     */
    private var looping: Int = 1
    private var playerState: Int = 1
    private var _position = -1
    val watcher = AudioFocusHelper2(this)

    fun stop() {
        watcher.abandonAudioFocus2()
        if (this.released) return
        if (this.playing) this.mediaPlayer?.stop()
        // Releasing and resetting the flags happens while the reference still points at the old
        // player, so release reaches it before the next line clears it.
        this.setSource(null)
        this.mediaPlayer = null
    }

    fun pause() {
        watcher.abandonAudioFocus2()
        if (this.released) return
        when (this.looping) {
            1 -> {
                this.stop()
            }

            else -> {
                if (this.playing) {
                    this.playing = false
                    if (this.prepared) this.mediaPlayer?.pause()
                }

                if (this.prepared) {
                    // A player still running after pause is stopped and prepared again. Otherwise
                    // it stays where it paused.
                    if (this.mediaPlayer?.isPlaying() == true) {
                        // Stop the player and prepare it again
                        this.mediaPlayer?.stop()
                        this.prepared = false
                        this.mediaPlayer?.prepare()
                    }
                }
            }
        }
    }

    /**
     * Example: seek(3000) while unprepared stores 3000 in _position; while prepared, it seeks at
     * once and stores -1.
     */
    fun seek(seek: Int) {
        var position = seek
        // Seeking happens at once only when prepared. Otherwise the position is
        // kept, and -1 means none is pending.
        if (this.prepared) {
            this.mediaPlayer?.seekTo(position)
            position = -1
        }
        // Remembered until the player can seek
        this._position = position
    }

    fun setSource(source: MediaPlayerListener?) {
        // An equal source is ignored, so passing the current one again does not reset or
        // re-prepare the player.
        if (this.source == source) return

        this.source = source
        if (source == null) {
            this.released = true
            this.prepared = false
            this.playing = false
            // The reference is kept after release, and released=true makes the next non-null
            // source create a fresh player instead of reusing this one.
            this.mediaPlayer?.release()
            return
        }

        // Reuse the existing player if there is one, otherwise create a new one
        var mediaPlayer = this.mediaPlayer
        if (!this.released && mediaPlayer != null) {
            // A reused player is reset only if it was prepared, before it takes the new data
            // source.
            if (this.prepared) {
                mediaPlayer.reset()
                this.prepared = false
            }
        } else {
            mediaPlayer = this.createPlayer()
            this.mediaPlayer = mediaPlayer
            this.released = false
        }
        mediaPlayer.setDataSource(source)
        this.configurePlayer(mediaPlayer)
    }

    /**
     * The stored settings are applied again to every new or reused player, and only then is it
     * prepared.
     */
    internal fun configurePlayer(player: MediaPlayerControl) {
        player.setPlaybackRate(this.playbackRate)
        player.setVolume(this.volume)
        player.setLooping(this.looping == 2)
        player.prepare()
    }

    internal fun createPlayer(): MediaPlayerControl {
        // The player is chosen by Util2.decrementNonZero of playerState: 0 gives
        // SystemMediaPlayer, 1 gives PlaybackState wired to listener, and any other result throws
        // InvalidPeriodException.
        return when (Util2.decrementNonZero(this.playerState)) {
            0 -> SystemMediaPlayer(this)
            1 -> PlaybackState(this, listener)

            else -> throw InvalidPeriodException()
        }
    }
}
