package welderex.hub;

import android.media.AudioManager;

public final class AudioFocusGainListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusHelper2 owner;
    public final ZeroArgFunction andThen;

    public AudioFocusGainListener(AudioFocusHelper2 audioFocusHelper2, PlaybackStarter playbackStarter) {
        this.owner = audioFocusHelper2;
        this.andThen = playbackStarter;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        ZeroArgFunction zeroArgFunction = this.andThen;
        Intrinsics.checkNotNullParameter(zeroArgFunction, "$andThen");
        // 1 is AUDIOFOCUS_GAIN. The follow-up runs only then; transient gains and all losses are
        // ignored.
        if (i == 1) {
            zeroArgFunction.invoke();
        }
    }
}
