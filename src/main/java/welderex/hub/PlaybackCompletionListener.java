/*
 * When playback completes, logs it, resets the held player and then sends the
 * audioPlayerFinishedPlaying event with the player id.
 */
package welderex.hub;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayerHolder holder;

    public PlaybackCompletionListener(AudioPlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioPlayer audioPlayer = this.holder.player;
        ((LogChannel) audioPlayer.channel).log(2, "Playback completed.");
        audioPlayer.reset();
        // The same channel object is cast to both LogChannel and EventChannel, so it must
        // implement both.
        EventChannel eventChannel = (EventChannel) audioPlayer.channel;
        eventChannel.sendEvent(eventChannel.getPlayerId(), "audioPlayerFinishedPlaying");
    }
}
