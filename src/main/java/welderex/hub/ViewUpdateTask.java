/*
 * Runs one of two UI actions chosen by the type given at construction. For any type other than 0,
 * the target is treated as a DialogWordSelfWrite and its step controls are refreshed: the
 * iv_step_last and iv_step_refresh icons are tinted, the btn_start_write button is shown or
 * hidden, and the hand_canvas pad is enabled or disabled. Every run looks these views up again
 * through the dialog's root view, so that view must already hold them, and as view code it belongs
 * on the UI thread.
 */
package welderex.hub;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.room.QueryInterceptorStatement;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite;
import cn.telleto.android.digitize.widgets.signaturepad.views.SignaturePad;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ViewUpdateTask implements Runnable {
    /**
     * Cast according to type at run time; for non-zero types it must be a DialogWordSelfWrite or
     * run throws ClassCastException.
     */
    public final Object target;
    public final int type;

    public ViewUpdateTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SignaturePad handCanvas;
        boolean enabled;
        int type = this.type;
        Object target = this.target;
        // Used as a boolean: set to 1 when mode 1 finds at least one saved bitmap in historyPaths.
        int hasHistory = 0;
        switch (type) {
            case 0:
                // R8 把库类 QueryInterceptorStatement 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("QueryInterceptorStatement.d");
                return;
            default:
                DialogWordSelfWrite dialogWordSelfWrite = (DialogWordSelfWrite) target;
                int defaultFlag = DialogWordSelfWrite.DEFAULT_FLAG;
                // Checked after the cast because casting null succeeds; a null target is rejected
                // here before any field is read.
                Intrinsics.checkNotNullParameter(dialogWordSelfWrite, "");
                int mode = dialogWordSelfWrite.mode;
                // The refresh icon starts at theme_color and drops to font_color_hint only when
                // the mode's condition fails; modes other than 0 and 1 tint neither icon.
                int refreshColor = R.color.theme_color;
                // Mode 1 judges by historyPaths, mode 0 by stepIndex. Example: mode 1 with two
                // bitmaps and stepIndex 0 tints both icons theme_color, then returns at the final
                // else without touching the button or canvas.
                if (mode != 0) {
                    if (mode == 1) {
                        ImageView iv_step_last = (ImageView) dialogWordSelfWrite.getRootView().findViewById(R.id.iv_step_last);
                        ArrayList<Bitmap> arrayList = dialogWordSelfWrite.historyPaths;
                        // A null list and an empty one are treated alike: both leave the icons in
                        // the hint colour.
                        if (arrayList != null && !arrayList.isEmpty()) {
                            hasHistory = 1;
                        }
                        iv_step_last.setColorFilter(dialogWordSelfWrite.getColorRes(hasHistory != 0 ? R.color.theme_color : R.color.font_color_hint));
                        ImageView imageView = (ImageView) dialogWordSelfWrite.getRootView().findViewById(R.id.iv_step_refresh);
                        if (arrayList != null && !arrayList.isEmpty()) {
                            hasHistory = 1;
                        }
                        if (hasHistory == 0) {
                            refreshColor = R.color.font_color_hint;
                        }
                        imageView.setColorFilter(dialogWordSelfWrite.getColorRes(refreshColor));
                    }
                } else {
                    ImageView imageView2 = (ImageView) dialogWordSelfWrite.getRootView().findViewById(R.id.iv_step_last);
                    // Example: stepIndex 0 in mode 0 tints both icons font_color_hint, while
                    // stepIndex 3 tints both theme_color.
                    int stepIndex = dialogWordSelfWrite.stepIndex;
                    imageView2.setColorFilter(dialogWordSelfWrite.getColorRes(stepIndex > 0 ? R.color.theme_color : R.color.font_color_hint));
                    ImageView imageView3 = (ImageView) dialogWordSelfWrite.getRootView().findViewById(R.id.iv_step_refresh);
                    if (stepIndex <= 0) {
                        refreshColor = R.color.font_color_hint;
                    }
                    imageView3.setColorFilter(dialogWordSelfWrite.getColorRes(refreshColor));
                }
                // stepIndex is read again here in every mode: a positive value hides the start
                // button and enables the pad, whatever the mode.
                if (dialogWordSelfWrite.stepIndex > 0) {
                    ((TextView) dialogWordSelfWrite.getRootView().findViewById(R.id.btn_start_write)).setVisibility(View.GONE);
                    handCanvas = (SignaturePad) dialogWordSelfWrite.getRootView().findViewById(R.id.hand_canvas);
                    enabled = true;
                } else if (dialogWordSelfWrite.mode == 0) {
                    ((TextView) dialogWordSelfWrite.getRootView().findViewById(R.id.btn_start_write)).setVisibility(View.VISIBLE);
                    handCanvas = (SignaturePad) dialogWordSelfWrite.getRootView().findViewById(R.id.hand_canvas);
                    enabled = false;
                } else {
                    // Modes other than 0 with no steps leave the button visibility and canvas
                    // state as they were.
                    return;
                }
                // Both branches that reach here have assigned handCanvas and enabled, which is why
                // they were declared before the switch.
                handCanvas.setEnabled(enabled);
                return;
        }
    }
}
