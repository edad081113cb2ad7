/*
 * Serves as the click listener for four screens, chosen by kind. Kind 0 closes a
 * ReviewPlanEditWindow, kind 1 shows the user privacy policy from a LoginChannelView's activity,
 * and kind 2 runs an ItemActionPopup's rename action and closes it. Any other kind toggles a
 * PhotoTranslationActivity between finishing and opening the camera. target must be the type its
 * kind's branch casts to, or the click throws ClassCastException.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow;

import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.lib.ocr.PhotoTranslationActivity;
import com.welderex.policy.api.WelderexUserPolicyApi;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class DialogClickListener3 implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public DialogClickListener3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0:
                ReviewPlanEditWindow reviewPlanEditWindow = (ReviewPlanEditWindow) target;
                Intrinsics.checkNotNullParameter(reviewPlanEditWindow, "this$0");
                reviewPlanEditWindow.dismiss();
                return;
            case 1:
                LoginChannelView loginChannelView = (LoginChannelView) target;
                Intrinsics.checkNotNullParameter(loginChannelView, "this$0");
                WelderexUserPolicyApi.Companion companion = WelderexUserPolicyApi.Companion;
                // The app type id is passed to the policy screen as a string.
                String atypeId = String.valueOf(WelderexAppEnvApi.Companion.getAtypeId());
                companion.showUserPrivacyPolicy(loginChannelView.activity, atypeId);
                return;
            case 2:
                ItemActionPopup itemActionPopup = (ItemActionPopup) target;
                int i = ItemActionPopup.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(itemActionPopup, "this$0");
                // The rename action is optional; the popup is dismissed either way.
                Function0<kotlin.Unit> function0 = itemActionPopup.renameAction;
                if (function0 != null) {
                    function0.invoke();
                }
                itemActionPopup.dismiss();
                return;
            default:
                PhotoTranslationActivity photoTranslationActivity = (PhotoTranslationActivity) target;
                KProperty<Object>[] activityProperties = PhotoTranslationActivity.DELEGATED_PROPERTIES;
                Intrinsics.checkNotNullParameter(photoTranslationActivity, "this$0");
                // A null value counts as not shown, because only Boolean.TRUE matches.
                if (Intrinsics.areEqual(photoTranslationActivity.getViewModel().cameraShown.getValue(), Boolean.TRUE)) {
                    photoTranslationActivity.finish();
                    return;
                } else {
                    // postValue sets the flag on the main thread later, so observers may see it
                    // only after openCamera has been called.
                    photoTranslationActivity.getViewModel().cameraShown.postValue(Boolean.TRUE);
                    photoTranslationActivity.openCamera();
                    return;
                }
        }
    }
}
