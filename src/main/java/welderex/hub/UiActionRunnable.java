/*
 * A Runnable that runs one of three UI actions on its target, chosen by type: 0 posts true to a
 * review activity's trigger, 1 sets a bottom sheet's peek height to the height of its content, and
 * any other value hands an ASR engine's collected text to its callback. The target must match the
 * type, or the cast throws ClassCastException.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity;
import cn.telleto.android.digitize.widgets.dialog.BottomMenuDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import kotlin.jvm.internal.Intrinsics;

public final class UiActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public UiActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ReviewStudyActivity activity = (ReviewStudyActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().trigger.postValue(Boolean.TRUE);
                return;
            case 1:
                BottomMenuDialog dialog = (BottomMenuDialog) target;
                BottomMenuDialog.CREATOR creator = BottomMenuDialog.CREATOR;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                BottomSheetBehavior<View> bottomSheetBehavior = dialog.bottomSheetBehavior;
                // When the behavior is null, the dialog is left unchanged; otherwise contentLayout
                // must be non-null or checkNotNull throws.
                if (bottomSheetBehavior != null) {
                    View view = dialog.contentLayout;
                    Intrinsics.checkNotNull(view);
                    // This uses the laid-out height, which is 0 before layout; a 600-pixel layout
                    // gives a 600-pixel peek.
                    bottomSheetBehavior.setPeekHeight(view.getHeight());
                    return;
                }
                return;
            default:
                AliyunAsrEngine engine = (AliyunAsrEngine) target;
                Intrinsics.checkNotNullParameter(engine, "this$0");
                AuthCallback authCallback = engine.callback;
                if (authCallback != null) {
                    // The builder's current text is sent with a null second argument, and nothing
                    // is sent when there is no callback.
                    authCallback.onSpeechRecognizerResult(((StringBuilder) engine.getBuilder()).toString(), null);
                    return;
                }
                return;
        }
    }
}
