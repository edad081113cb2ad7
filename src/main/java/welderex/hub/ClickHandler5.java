/*
 * Routes a click to a behavior chosen by the kind code given at construction, casting the stored
 * target to the type that kind expects. Kind 4 closes a sign-up activity. Kind 5, on a collection
 * fragment, either opens the account module or asks for a new collection name, depending on login
 * state and app variant. Kinds 0 to 3 return without acting. A target that does not match its kind
 * fails the cast with ClassCastException.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity;
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity;
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity;
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;
import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.account.api.WelderexAccountModuleApi;
import com.welderex.account.ui.WelderexSignUpActivity;
import com.welderex.collection.ui.collection.ui.CollectionContentFragment;
import com.welderex.collection.ui.collection.ui.AddCollectionNameHandler;
import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.List;

public final class ClickHandler5 implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order, so callers must
     * pass them in that order.
     */
    public ClickHandler5(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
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
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
            case 4: {
                // Kind 4 needs a WelderexSignUpActivity as its target and just finishes it, which
                // closes that screen.
                Activity activity = (WelderexSignUpActivity) target;
                activity.finish();
                return;
            }
            case 5: {
                CollectionContentFragment fragment = (CollectionContentFragment) target;
                // The account module opens only when the user is not logged in and the app is not
                // the educational-devices free variant. If either of those holds, the
                // new-collection-name dialog is shown instead.
                if (!WelderexAppAccountApi.Companion.isLogin() && !WelderexAppEnvApi.Companion.isEducationalDevicesFreeApp()) {
                    // getActivity() returns null for a detached fragment, and that null activity
                    // is still passed on to openWelderexAccountModule.
                    FragmentActivity activity = fragment.getActivity();
                    Resources resources;
                    Configuration configuration;
                    Integer orientation;
                    // A null at any step of the activity, resources and configuration chain leaves
                    // orientation null, which the check below counts as not portrait.
                    if (activity != null && (resources = activity.getResources()) != null
                            && (configuration = resources.getConfiguration()) != null) {
                        orientation = configuration.orientation;
                    } else {
                        orientation = null;
                    }
                    // Anything but portrait opens the module in landscape mode
                    WelderexAccountModuleApi.Companion.openWelderexAccountModule(activity, null, null, null,
                            orientation == null || orientation.intValue() != Configuration.ORIENTATION_PORTRAIT);
                } else {
                    // 输入新收藏夹名称后添加（同名已存在时提示）
                    DictionaryPurchases.Launcher.showInputDialog(fragment.getContext(), R.string.category_add_cateName_isNull,
                            new AddCollectionNameHandler(fragment));
                }
                return;
            }
            default: {
                TimePickerDialog dialog = (TimePickerDialog) target;
                // R8 把库类 TimePickerDialog 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("TimePickerDialog am/pm click");
                return;
            }
        }
    }
}
