/*
 * Touch listener for a press-and-hold Chinese voice button on the translation screen. A press dims
 * and relabels the button and posts the language code. If no recording is active, it sets the
 * activity's recording flag and schedules the activity's update runnable after 300 ms. Release or
 * cancel restores the button, removes the runnable, posts recognizing false, clears the partial
 * text and ends speech recognition. Recording state lives on the activity, in its recording flag,
 * handler and runnable.
 */
package welderex.hub;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.button.MaterialButton;
import com.welderex.asr.api.WelderexAppSpeechApi;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityTranslationHomeBinding;
import com.welderex.lib.ocr.VoiceTranslationActivity;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceButtonTouchListener implements View.OnTouchListener {
    public final ActivityTranslationHomeBinding binding;
    public final VoiceTranslationActivity activity;

    public VoiceButtonTouchListener(ActivityTranslationHomeBinding activityTranslationHomeBinding, VoiceTranslationActivity voiceTranslationActivity) {
        this.binding = activityTranslationHomeBinding;
        this.activity = voiceTranslationActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Handler handler;
        UiTaskRunnable uiTaskRunnable;
        ActivityTranslationHomeBinding binding = this.binding;
        // These Kotlin checks throw if the captured binding or activity is null.
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        VoiceTranslationActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int action = motionEvent.getAction();
        handler = activity.handler;
        uiTaskRunnable = activity.updateRunnable;
        MaterialButton materialButton = binding.buttonTranslateCn;
        // Actions other than down, up or cancel, such as a move, change nothing but are still
        // consumed.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                materialButton.setAlpha(1.0F);
                materialButton.setText(activity.getString(R.string.translation_button_cn));
                // The flag guards removeCallbacks so that only an active session is cancelled; the
                // resets below run on every release.
                if (activity.recording) {
                    activity.recording = false;
                    handler.removeCallbacks(uiTaskRunnable);
                }
                // postValue queues the LiveData update for the main thread instead of setting it
                // synchronously.
                activity.getViewModel().getRecognizing().postValue(Boolean.FALSE);
                activity.mDataBinding.tvVoicePartial.setText("");
                WelderexAppSpeechApi.INSTANCE.onSpeechRecognizerEnd();
            }
        } else {
            materialButton.setAlpha(0.5F);
            materialButton.setText(activity.getString(R.string.long_touching_cn));
            activity.getViewModel().getLanguageCode().postValue("zh_cn");
            // This guard stops repeated down events from scheduling a second runnable while a
            // session is active.
            if (!activity.recording) {
                activity.recording = true;
                // The runnable first runs 300 ms after the press, so a release within that time
                // removes it before it fires.
                handler.postDelayed(uiTaskRunnable, 300L);
            }
        }
        // Returning true consumes every event, so the button's own touch handling, including
        // clicks, does not run.
        return true;
    }
}
