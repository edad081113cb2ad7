/*
 * Handles MediaPlayer errors for an audio player: it logs the error codes, tells the player's
 * optional listener, then resets the underlying MediaPlayer and runs the player's cleanup.
 */
package welderex.hub;

import android.media.MediaPlayer;

import com.welderex.log.api.WelderexLogApi;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
  public final AppAudioPlayer owner;

  public PlayerErrorListener(AppAudioPlayer appAudioPlayer) {
    this.owner = appAudioPlayer;
  }

  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    AppAudioPlayer appAudioPlayer = this.owner;
    Intrinsics.checkNotNullParameter(appAudioPlayer, "this$0");
    WelderexLogApi.INSTANCE.nLog("DaoAppAudioPlayer->playAudio()->onError() what=" + what + " extra=" + extra);
    try {
      AudioListener audioListener = appAudioPlayer.listener;
      if (audioListener != null) {
        audioListener.onAudioError();
      }
    } catch (Exception e) {
      WelderexLogApi.INSTANCE.exception("DaoAppAudioPlayer", e);
    } finally {
      appAudioPlayer.getPlayer().reset();
      appAudioPlayer.cleanup();
    }
    // Returning true marks the error as handled, so MediaPlayer does not go on to call its
    // completion listener.
    return true;
  }
}
