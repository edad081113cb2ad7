/*
 * One click listener shared by several screens: kind picks the action, and target is cast to the
 * matching activity or dialog type. The actions clear a search field, call updateMode, dismiss one
 * of two dialogs, uncheck all OCR history items, or finish the feedback screen. Kind 2 does
 * nothing.
 */
package welderex.hub;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity;
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection;
import cn.telleto.android.digitize.widgets.dialog.DialogStudyWebSetting;

import com.welderex.collection.ui.dialog.DialogCollectionShowSetting;
import com.welderex.lib.ocr.OcrHistoryActivity;
import com.welderex.lib.ocr.bean.OcrTranslationInfo;
import com.welderex.policy.ui.UserFeedBackActivity;

import java.util.List;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler9 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler9(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A target whose type does not match its kind throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                FuluStudyActivity fuluActivity = (FuluStudyActivity) target;
                // The Kotlin check throws NullPointerException for a null target, with an empty
                // parameter name in the message.
                Intrinsics.checkNotNullParameter(fuluActivity, "");
                ((TextView) fuluActivity.findViewById(R.id.tv_search_content)).setText("");
                return;
            case 1:
                ClipBoardWebActivity clipBoardWebActivity = (ClipBoardWebActivity) target;
                Intrinsics.checkNotNullParameter(clipBoardWebActivity, "");
                clipBoardWebActivity.updateMode(70013);
                return;
            case 2: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
            case 3:
                DialogFragment dialogFragment = (DialogStudyWebSetting) target;
                Intrinsics.checkNotNullParameter(dialogFragment, "");
                dialogFragment.dismiss();
                return;
            case 4:
                DialogCollectionShowSetting setting = (DialogCollectionShowSetting) target;
                Intrinsics.checkNotNullParameter(setting, "");
                setting.dismiss();
                return;
            case 5:
                OcrHistoryActivity ocrActivity = (OcrHistoryActivity) target;
                Intrinsics.checkNotNullParameter(ocrActivity, "");
                // A null item list is skipped, but selectAll is still posted false, so the
                // select-all state is cleared either way.
                List items = ocrActivity.getAdapter().items;
                if (items != null) {
                    for (OcrTranslationInfo info : (List<OcrTranslationInfo>) items) {
                        // Only each item's checked flag changes here; this method triggers no
                        // adapter refresh.
                        info.setChecked(false);
                    }
                }
                ocrActivity.getViewModel().selectAll.postValue(Boolean.FALSE);
                return;
            // Every kind other than 0 to 5 lands here and finishes the feedback activity.
            default:
                UserFeedBackActivity feedBackActivity = (UserFeedBackActivity) target;
                Intrinsics.checkNotNullParameter(feedBackActivity, "");
                feedBackActivity.finish();
        }
    }

}
