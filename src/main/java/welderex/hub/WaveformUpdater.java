/*
 * Runnable that carries a level value to one of two targets by kind: 0 pushes it to the waveform
 * view inside a DialogVoiceRecoder, any other kind forwards it to a SpeechEvaluator's result
 * listener. The level is passed unchanged on both paths.
 */
package welderex.hub;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.dialog.DialogVoiceRecoder;

import com.welderex.asr.widget.AppWaveformView;
import com.welderex.framework.base.AppBaseDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WaveformUpdater implements Runnable {
    public final int kind;
    public final double level;
    public final Object target;

    public WaveformUpdater(Object target, double level, int kind) {
        this.kind = kind;
        this.target = target;
        this.level = level;
    }

    @Override
    public final void run() {
        int defaultWhat;
        AuthCallback authCallback;
        switch (kind) {
            case 0:
                AppBaseDialogFragment dialogVoiceRecoder = (DialogVoiceRecoder) target;
                // waveform_view is looked up on every run, and the dialog's root must contain it,
                // since findViewById returns null otherwise and the result is used directly.
                Intrinsics.checkNotNullParameter(dialogVoiceRecoder, "");
                ((AppWaveformView) dialogVoiceRecoder.getRootView().findViewById(R.id.waveform_view)).updateAmplitude(level);
                return;
            default:
                SpeechEvaluator speechEvaluator = (SpeechEvaluator) target;
                defaultWhat = SpeechEvalHandler.DEFAULT_WHAT;
                Intrinsics.checkNotNullParameter(speechEvaluator, "");
                authCallback = speechEvaluator.resultListener;
                // With no listener set, the level is dropped.
                if (authCallback != null) {
                    authCallback.onSpeechVolumeChanged(level);
                }
                return;
        }
    }
}
