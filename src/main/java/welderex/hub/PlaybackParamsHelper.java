/*
 * Sets the playback speed on the given PlaybackParams, changing that object in place.
 */
package welderex.hub;

import android.media.PlaybackParams;

public final class PlaybackParamsHelper {
    public static void applyPlaybackSpeed(PlaybackParams playbackParams, float speed) {
        playbackParams.setSpeed(speed);
    }
}
