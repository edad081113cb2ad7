/*
 * Touch handler for the text recognition press button. Pressing down starts a recognition attempt
 * and switches the camera screen into its pressing state, and lifting the finger calls resetOcrUi.
 * It writes state that the fragment owns (lastTimeStamp, ocrRunning, focusAttempts) and reaches
 * views through findCachedView, so the fragment's layout must contain every ID used here.
 */
package welderex.hub;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.telleto.android.digitize.module.camera.ui.TextRecognitionFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;

public final class PressToCaptureListener implements View.OnTouchListener {
    public final TextRecognitionFragment fragment;

    public PressToCaptureListener(TextRecognitionFragment textRecognitionFragment) {
        this.fragment = textRecognitionFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TextRecognitionFragment textRecognitionFragment = this.fragment;
        NullChecks.checkNotNullParameter(textRecognitionFragment, "");
        // A null event, or any action other than down or up, returns false and leaves the event
        // unconsumed.
        if (motionEvent != null) {
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Up always resets the UI, even when the matching down was ignored by the
                // one-second guard.
                textRecognitionFragment.resetOcrUi();
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore presses that follow the previous one within a second
                if (textRecognitionFragment.lastTimeStamp <= 0 || currentTimeMillis - textRecognitionFragment.lastTimeStamp >= 1000) {
                    // A first press, with lastTimeStamp still 0 or less, always passes. Presses at
                    // 5000 and 5600 ms keep only the first, while one at 6000 ms passes because a
                    // gap of exactly 1000 is allowed.
                    textRecognitionFragment.lastTimeStamp = currentTimeMillis;
                    textRecognitionFragment.ocrRunning = true;
                    // The focus count starts over for this press before triggerAutoFocus runs.
                    textRecognitionFragment.focusAttempts = 0;
                    View previewView = textRecognitionFragment.previewView;
                    if (previewView != null) {
                        previewView.setVisibility(View.GONE);
                    }
                    textRecognitionFragment.triggerAutoFocus();
                    ((TextView) textRecognitionFragment.findCachedView(R.id.tv_english_press)).setText(textRecognitionFragment.getString(R.string.ocr_pressing));
                    ((TextView) textRecognitionFragment.findCachedView(R.id.tv_english_press)).setTextColor(textRecognitionFragment.resolveColor(R.color.base_white));
                    ((CardView) textRecognitionFragment.findCachedView(R.id.img_english_press)).setCardBackgroundColor(textRecognitionFragment.resolveColor(R.color.theme_color));
                    ((ImageView) textRecognitionFragment.findCachedView(R.id.iv_english_flash)).setVisibility(View.GONE);
                    ((SegmentTabLayout) textRecognitionFragment.findCachedView(R.id.iv_english_switch)).setVisibility(View.GONE);
                    ((ImageView) textRecognitionFragment.findCachedView(R.id.selectView)).setImageResource(R.drawable.ic_add_white_24dp);
                    String string = textRecognitionFragment.getString(R.string.ocr_2_lock);
                    NullChecks.checkNotNullExpressionValue(string, "getString(R.string.ocr_2_lock)");
                    textRecognitionFragment.showTip(string, false);
                    ((TextView) textRecognitionFragment.findCachedView(R.id.tv_target)).setVisibility(View.VISIBLE);
                    ((ImageView) textRecognitionFragment.findCachedView(R.id.iv_back)).setVisibility(View.GONE);
                } else {
                    // A press inside the guard window is still consumed but changes nothing, so
                    // lastTimeStamp keeps the earlier time.
                    return true;
                }
            }
            // Returning true for both down and up keeps the whole gesture with this view.
            return true;
        }
        return false;
    }
}
