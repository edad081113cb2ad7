/*
 * Reacts to audio focus changes for a media browser service by calling its media session callback.
 * Regaining focus resumes playback only if an earlier loss interrupted it, and any other change
 * pauses. The service's resumeOnFocusGain flag carries that decision from one call to the next: a
 * loss sets it while the player is playing, and every gain clears it. Both branches run the same
 * steps against different service and player types.
 */
package welderex.hub;

import android.media.AudioManager;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.welderex.framework.repo.media.AliyunPlayerWrapper;
import com.welderex.framework.repo.media.AppMediaService;
import com.welderex.media.service.WelderexAudioService;

import kotlin.reflect.KProperty;

/**
 * One listener serves two services. Kind 0 casts target to AppMediaService, and any other kind
 * casts it to WelderexAudioService, so a mismatched target fails the cast.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
   public final int kind;

   public final MediaBrowserServiceCompat target;

   public AudioFocusListener(MediaBrowserServiceCompat target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onAudioFocusChange(int focusChange) {
      // Stays false when the player is null, so a loss before any player exists pauses without
      // scheduling a resume.
      boolean wasPlaying = false;
      int kind = this.kind;
      if (kind != 0) {
         WelderexAudioService service = (WelderexAudioService) this.target;
         NullChecks.checkParameter(service, "this$0");
         MediaSessionCompat.Callback callback = service.sessionCallback;
         // Any value other than AUDIOFOCUS_GAIN, including transient loss and ducking, takes the
         // pause path.
         if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (service.resumeOnFocusGain) {
               callback.onPlay();
            }

            // Cleared after the check, so one gain uses up the pending resume and later gains do
            // nothing until another loss sets it.
            service.resumeOnFocusGain = false;
         } else {
            VideoPlayer player = service.player;
            if (player != null) {
               int state = player.getPlayerState();
               if (state == 3 && state != 4) {
                  wasPlaying = true;
               }
            }

            // The flag is only ever set here, never cleared, so a second loss while already paused
            // keeps the resume request from the first.
            if (wasPlaying) {
               service.resumeOnFocusGain = true;
            }

            callback.onPause();
         }
      } else {
         AppMediaService service = (AppMediaService) this.target;
         NullChecks.checkParameter(service, "this$0");
         MediaSessionCompat.Callback callback = service.sessionCallback;
         if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (service.resumeOnFocusGain) {
               callback.onPlay();
            }

            service.resumeOnFocusGain = false;
         } else {
            AliyunPlayerWrapper player = service.player;
            if (player != null && player.getPlayerState() == 3) {
               wasPlaying = true;
            }

            if (wasPlaying) {
               service.resumeOnFocusGain = true;
            }

            callback.onPause();
         }
      }

   }
}
