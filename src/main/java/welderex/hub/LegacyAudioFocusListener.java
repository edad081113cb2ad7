/*
 * Runs the stored follow-up action each time audio focus is gained; every other focus change does
 * nothing here.
 */
package welderex.hub;

import android.media.AudioManager;

public final class LegacyAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusHelper2 helper;
    public final Function0 andThen;

    public LegacyAudioFocusListener(AudioFocusHelper2 audioFocusHelper, AndThenAction function0) {
        helper = audioFocusHelper;
        andThen = function0;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusHelper2 audioFocusHelperTmp = helper;
        Function0 function0Tmp = andThen;
        int focusGainedTmp = AudioManager.AUDIOFOCUS_GAIN;
        // Only AUDIOFOCUS_GAIN triggers the action, so each repeated gain runs it again.
        if (focusChange == focusGainedTmp) {
            // AudioManager.AUDIOFOCUS_GAIN
            function0Tmp.invoke();
        }
    }
}
