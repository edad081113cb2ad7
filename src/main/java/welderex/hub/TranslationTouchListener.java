/*
 * Press-and-hold handler for the translate button. A down event dims the button, changes its
 * label, posts en_us as the language code and schedules the activity's recordTask after 300 ms. Up
 * or cancel restores the button, removes recordTask while isTouching is set, clears the
 * recognizing flag and the partial text, and ends speech recognition. Other actions, such as
 * moves, change nothing, and every event is reported as handled.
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

public final class TranslationTouchListener implements View.OnTouchListener {
    public final VoiceTranslationActivity activity;
    public final ActivityTranslationHomeBinding binding;

    public TranslationTouchListener(ActivityTranslationHomeBinding activityTranslationHomeBinding, VoiceTranslationActivity voiceTranslationActivity) {
        this.binding = activityTranslationHomeBinding;
        this.activity = voiceTranslationActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        VoiceTranslationActivity activity = this.activity;
        int action = motionEvent.getAction();
        Handler handler = activity.handler;
        Runnable recordTask = activity.recordTask;
        MaterialButton translateButton = binding.translateButton;
        // The action is compared whole, without masking, so a second finger's pointer-down matches
        // neither branch.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                translateButton.setAlpha(1.0f);
                translateButton.setText(activity.getString(R.string.translation_button_en));
                if (activity.isTouching) {
                    activity.isTouching = false;
                    // Releasing before 300 ms removes recordTask, so recording never starts; once
                    // it has run, the removal finds nothing.
                    handler.removeCallbacks(recordTask);
                }
                // postValue hands the value to the main thread later, so observers see it after
                // this handler returns.
                activity.getViewModel().getRecognizing().postValue(Boolean.FALSE);
                activity.mDataBinding.tvVoicePartial.setText("");
                WelderexAppSpeechApi.INSTANCE.onSpeechRecognizerEnd();
            }
        } else {
            translateButton.setAlpha(0.5f);
            translateButton.setText(activity.getString(R.string.long_touching_en));
            // 切到外语（英文）识别模式
            activity.getViewModel().getLanguageCode().postValue("en_us");
            // Start recording only after the press has been held briefly
            if (!activity.isTouching) {
                activity.isTouching = true;
                handler.postDelayed(recordTask, 300L);
            }
        }
        // Returning true consumes every event, so the button's own touch handling does not see it.
        return true;
    }
}
