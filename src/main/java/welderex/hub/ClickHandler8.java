/*
 * One click listener serves several screens: the action code chosen at construction decides how
 * the stored target is cast and what a click does. Code 1 works on a history screen, either asking
 * to confirm clearing when its list has entries or showing a no-history toast, and then sets
 * RESULT_OK. Code 2 opens the user privacy policy from the sign-on screen with the app's atype id,
 * and code 3 hands the click to the photo editor's handleActionClick. Code 0 and any other code
 * return at once. A target whose type does not match its code fails with a ClassCastException on
 * the first click.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit;
import cn.telleto.android.digitize.module.set.ui.WebBrowserHistoryActivity;
import cn.telleto.android.digitize.module.set.ui.WebBrowserHistoryFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.account.ui.WelderexSignOnActivity;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.framework.api.WelderexAppUiApi;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.PictureClipDialogBinding;
import com.welderex.lib.ocr.PhotoEditorActivity;
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog;
import com.welderex.lib.ocr.widget.clip.view.PictureClipView;
import com.welderex.policy.api.WelderexUserPolicyApi;

import java.util.List;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler8 implements View.OnClickListener {
    public final int action;
    /**
     * Receiver of the click; its required type depends on action (1, 2 or 3), and those branches
     * null-check it before use.
     */
    public final Object target;

    public ClickHandler8(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts at 0, so a missing adapter or data list counts as empty and leads to the toast,
        // not the dialog.
        int historyCount = 0;
        switch (this.action) {
            case 0: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
            case 1:
                WebBrowserHistoryActivity webBrowserHistoryActivity = (WebBrowserHistoryActivity) this.target;
                Intrinsics.checkNotNullParameter(webBrowserHistoryActivity, "this$0");
                WebBrowserHistoryFragment webBrowserHistoryFragment = webBrowserHistoryActivity.getFragment();
                // With no fragment neither the dialog nor the toast appears, but the activity
                // result is still set below.
                if (webBrowserHistoryFragment != null) {
                    BaseQuickAdapter adapter = webBrowserHistoryFragment.getAdapter();
                    if (adapter != null) {
                        List data = adapter.getData();
                        if (data != null) {
                            historyCount = data.size();
                        }
                    }
                    if (historyCount > 0) {
                        Context context = webBrowserHistoryFragment.getContext();
                        String title = webBrowserHistoryFragment.getString(R.string.title_prompt);
                        String message = webBrowserHistoryFragment.getString(R.string.is_clear_all_history);
                        String confirmText = webBrowserHistoryFragment.getString(R.string.title_confirm);
                        // Only the confirm label is null-checked here; context, title and message
                        // go to the dialog as returned.
                        Intrinsics.checkNotNullExpressionValue(confirmText, "getString(R.string.title_confirm)");
                        ClearHistoryCallback clearHistoryCallback = new ClearHistoryCallback(webBrowserHistoryFragment);
                        // The dialog is given a ClearHistoryCallback built on this fragment; this
                        // method itself changes no history data.
                        DialogHelper.Companion.showConfirmDialog(context, title, message, confirmText, clearHistoryCallback, null, null);
                    } else {
                        WelderexAppUiApi.Companion.showToast(R.string.clibboard_no_history);
                    }
                }
                // RESULT_OK is returned whether or not anything was cleared.
                webBrowserHistoryActivity.setResult(Activity.RESULT_OK);
                return;
            case 2:
                WelderexSignOnActivity welderexSignOnActivity = (WelderexSignOnActivity) this.target;
                Intrinsics.checkNotNullParameter(welderexSignOnActivity, "this$0");
                WelderexUserPolicyApi.Companion.showUserPrivacyPolicy(welderexSignOnActivity,
                        String.valueOf(WelderexAppEnvApi.Companion.getAtypeId()));
                return;
            case 3:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) this.target;
                Intrinsics.checkNotNullParameter(photoEditorActivity, "this$0");
                photoEditorActivity.handleActionClick();
                return;
            default: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
        }
    }
}
