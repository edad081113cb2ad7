/*
 * Runs one of several click actions picked by the type code fixed at construction, casting the
 * stored target to the class that branch expects, so a mismatched target fails with
 * ClassCastException at click time. Type 0 gathers the dtypes of the checked lessons in a lesson
 * list screen and opens a two-text confirm dialog for them, or shows a toast when none is checked.
 * Type 1 closes the unbind-mobile screen.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.account.ui.WelderexUnBindMobileActivity;
import com.welderex.framework.api.WelderexAppUiApi;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 have their own cases and every other value falls to
     * default.
     */
    public final int type;
    /**
     * Cast per branch: HomeLessonListActivity for 0, WelderexUnBindMobileActivity for 1,
     * TimePickerDialog otherwise.
     */
    public final Object target;

    public ActivityClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                HomeLessonListActivity lessonListActivity = (HomeLessonListActivity) target;
                // Kotlin null check: a null target throws NullPointerException here, before any
                // item is read.
                Intrinsics.checkNotNullParameter(lessonListActivity, "");
                ArrayList dtypes = new ArrayList();
                // A missing adapter or a null data list leaves dtypes empty, which ends in the
                // toast below.
                BaseQuickAdapter adapter = HomeLessonAdapterAccess.adapterOf(lessonListActivity);
                if (adapter != null) {
                    List data = adapter.getData();
                    if (data != null) {
                        int index = 0;
                        for (int size = data.size(); index < size; size = size) {
                            // Only checked items with a non-null dtype are collected, in adapter
                            // order; e.g. checked items with dtypes A, null and B yield [A, B].
                            if (((HomeModuleInfo.HomeModuleIntroInfo) data.get(index)).getChecked() && ((HomeModuleInfo.HomeModuleIntroInfo) data.get(index)).getDtype() != null) {
                                String dtype = ((HomeModuleInfo.HomeModuleIntroInfo) data.get(index)).getDtype();
                                Intrinsics.checkNotNull(dtype);
                                dtypes.add(dtype);
                            }
                            index++;
                        }
                    }
                }
                // With nothing selected the user is warned and the branch stops, so the dialog
                // never opens with an empty list.
                if (dtypes.isEmpty()) {
                    WelderexAppUiApi.Companion.showToast(R.string.none_of_select);
                    return;
                } else {
                    // The collected dtypes are handed to ConfirmDeleteHandler together with the
                    // activity; this branch itself removes nothing.
                    DictionaryPurchases.Launcher.showCommonDialogTwoTexts(lessonListActivity, Integer.valueOf(R.string.delete_course_hint_title), Integer.valueOf(R.string.delete_course_hint_content), R.string.title_confirm, new HomeLessonListActivity.ConfirmDeleteHandler(lessonListActivity, dtypes));
                    return;
                }
            case 1:
                WelderexUnBindMobileActivity unbindActivity = (WelderexUnBindMobileActivity) target;
                Intrinsics.checkNotNullParameter(unbindActivity, "");
                unbindActivity.finish();
                return;
            default:
                TimePickerDialog timePickerDialog = (TimePickerDialog) target;
                // R8 把库类 TimePickerDialog 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("TimePickerDialog cancel button");
                if (timePickerDialog.getDialog() != null) {
                    timePickerDialog.getDialog().cancel();
                    return;
                }
                return;
        }
    }
}
