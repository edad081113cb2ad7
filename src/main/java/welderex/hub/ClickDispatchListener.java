/*
 * Routes a view click to one action, chosen by an integer kind fixed at construction, and casts
 * the stored target to the type that kind expects. Kind 0 opens the plan dialog on a
 * StudyReviewFragment and kind 3 reloads a DialogWebShow. Any kind outside 0 to 3 shows the user
 * services agreement from a WelderexBindEmailActivity. Each kind must be paired with a matching
 * target, or the cast throws ClassCastException when the click arrives.
 */
package welderex.hub;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment;
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog;
import cn.telleto.android.digitize.module.pad.SchoolBookSelectDialogFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo;
import cn.telleto.android.digitize.pojo.StudyBookEntity;
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi;
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi;
import cn.telleto.android.digitize.widgets.dialog.DialogBihuaWebCompatShow;
import cn.telleto.android.digitize.widgets.dialog.DialogWebShow;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow;

import com.welderex.account.ui.WelderexBindEmailActivity;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.policy.api.WelderexUserPolicyApi;

import java.util.List;

public final class ClickDispatchListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Arguments come target first, then kind; both are stored as given and are final.
     */
    public ClickDispatchListener(final Object self, final int kind) {
        this.kind = kind;
        this.target = self;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                // 编辑学习计划：StudyReviewFragment 自己按书的类型打开计划弹框（未登录时先提示登录）
                StudyReviewFragment fragment = (StudyReviewFragment) target;
                fragment.showAddPlanDialog();
                return;
            }
            case 1: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
            case 2: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
            case 3: {
                // 网页弹框的“重新加载”
                DialogWebReload.reload((DialogWebShow) target);
                return;
            }
        }
        // Every kind not matched above, such as 4 or -1, ends up here, so the target must be a
        // WelderexBindEmailActivity.
        WelderexBindEmailActivity activity = (WelderexBindEmailActivity) target;
        // The app type id is turned into text with String.valueOf, so an id of 7 is passed as "7".
        WelderexUserPolicyApi.Companion.showUserServicesAgreement(activity,
                String.valueOf(WelderexAppEnvApi.Companion.getAtypeId()));
    }
}
