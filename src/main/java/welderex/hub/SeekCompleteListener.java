/*
 * Reports a finished seek over the audio plugin's method channel as two calls in order. First
 * "audio.onSeekComplete" carries only the player's tag, then "audio.onCurrentPosition" carries the
 * position. A null channel at either step goes to NullChecks.throwUninitializedProperty instead of
 * sending.
 */
package welderex.hub;

import android.media.MediaPlayer;

import io.flutter.plugin.common.MethodChannel;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final MediaPlayerController player;

    public SeekCompleteListener(MediaPlayerController wrappedPlayer) {
        player = wrappedPlayer;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        MediaPlayerController wrappedPlayer = this.player;
        NullChecks.checkParameterNotNull(wrappedPlayer, "$wrappedPlayer");
        AudioPlugin context = wrappedPlayer.context;
        // getClass() makes a null plugin context fail with NullPointerException before any event
        // is sent.
        context.getClass();
        MethodChannel channel = context.channel;
        if (channel != null) {
            String playerId = wrappedPlayer.tag;
            channel.invokeMethod("audio.onSeekComplete", AudioPlugin.Events.event(null, playerId));
            MethodChannel method = context.channel;
            if (method != null) {
                Integer position = null;
                // The position is read only from a prepared player that has a backend; otherwise 0
                // is sent.
                if (wrappedPlayer.prepared) {
                    PlayerWrapper backend = wrappedPlayer.player;
                    if (backend != null) {
                        position = backend.getCurrentPosition();
                    }
                }
                method.invokeMethod(
                        "audio.onCurrentPosition",
                        AudioPlugin.Events.event(
                                Integer.valueOf(position != null ? position.intValue() : 0),
                                playerId));
            } else {
                NullChecks.throwUninitializedProperty("channel");
                throw null;
            }
        } else {
            NullChecks.throwUninitializedProperty("channel");
            throw null;
        }
    }
}
