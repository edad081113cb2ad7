/*
 * Static helper that releases audio focus by passing the given request to
 * AudioManager.abandonAudioFocusRequest on the given manager.
 */
package welderex.hub;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusHelper {
    public static void abandonFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }
}
