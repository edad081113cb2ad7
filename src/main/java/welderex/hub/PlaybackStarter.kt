/*
 * Starts playback through a MediaPlayerController's shared state and does nothing while it is
 * already playing or idle. playing is set first; then a missing player is created, stored and, if
 * a source exists, given it and configured, while an existing prepared player is started and its
 * progress tick task posted. An existing unprepared player gets only the flag.
 */
package welderex.hub

class PlaybackStarter(
    private val controller: MediaPlayerController,
) : () -> Unit {
    override fun invoke() {
        if (controller.playing || controller.idle) return
        val player = controller.mediaPlayer
        controller.playing = true
        if (player == null) {
            val newPlayer = controller.createPlayer()
            controller.mediaPlayer = newPlayer
            val source = controller.currentSource
            if (source != null) {
                newPlayer.setDataSource(source)
                controller.configurePlayer(newPlayer)
            }
        } else if (controller.prepared) {
            player.start()
            val progressTicker = controller.progressTicker
            val tickTask = progressTicker.tickTask
            if (tickTask != null) {
                progressTicker.handler.post(tickTask)
            }
        }
    }
}
