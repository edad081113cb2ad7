/*
 * Buffering-progress callback bound to a media player controller; each update only null-checks the
 * captured controller and ignores the player and percentage.
 */
package welderex.hub;

import android.media.MediaPlayer;

public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final MediaPlayerController wrappedPlayer;

    public BufferingListener(MediaPlayerController mediaPlayerController) {
        this.wrappedPlayer = mediaPlayerController;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        Intrinsics.checkNotNullParameter(this.wrappedPlayer, "$wrappedPlayer");
    }
}
