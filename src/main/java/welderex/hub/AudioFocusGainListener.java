/*
 * Runs the stored action only when audio focus is gained, that is on change code 1
 * (AudioManager.AUDIOFOCUS_GAIN). Every loss or ducking code is ignored, so focus loss never
 * starts playback; the owner is only null-checked.
 */
package welderex.hub;
import kotlin.jvm.functions.Function0;

import android.media.AudioManager;

public final class AudioFocusGainListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusHelper2 owner;
    public final Function0 andThen;

    public AudioFocusGainListener(AudioFocusHelper2 audioFocusHelper2, PlaybackStarter playbackStarter) {
        this.owner = audioFocusHelper2;
        this.andThen = playbackStarter;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Function0 zeroArgFunction = this.andThen;
        Intrinsics.checkNotNullParameter(zeroArgFunction, "$andThen");
        if (i == 1) {
            zeroArgFunction.invoke();
        }
    }
}
