/*
 * Routes a View click to one of several screen actions chosen by an integer code, using one stored
 * target object whose runtime type must match that code. Code 0 closes a detail activity. Code 1
 * either opens the account module or shows a naming dialog for a new collection. Code 2 toggles
 * select-all on a lesson list. Code 3 forwards the click to a chat item's text view, and code 4
 * shows the user privacy policy. The target and action are fixed at construction, so one instance
 * always performs the same action.
 */
package welderex.hub;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity;
import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment;
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity;
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.account.ui.WelderexSignUpActivity;
import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.framework.base.AppBaseActivity;
import com.welderex.policy.api.WelderexUserPolicyApi;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.List;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class ClickActionDispatcher implements View.OnClickListener {

    /**
     * Object the action works on; onClick casts it to the type its case expects, so a mismatched
     * target and action pair fails with ClassCastException on the first click.
     */
    public final Object target;
    /**
     * Selects the switch case in onClick; values outside 0 through 4 fall to the default branch.
     */
    public final int action;

    public ClickActionDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AppBaseActivity activity = (AppDetailActivity)target;
                // Fails fast on a null target before any screen method is called; every case below
                // does the same check.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.closeActivity();
                return;
            case 1:
                CollectionContentFragment fragment = (CollectionContentFragment)target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The account module opens only when isLogin() and isEducationalDevicesFreeApp()
                // are both false; either one being true is enough to reach the naming dialog
                // instead.
                if (!(WelderexAppAccountApi.Companion.isLogin() || WelderexAppEnvApi.Companion.isEducationalDevicesFreeApp())) {
                    BaseApplication.Companion companion = BaseApplication.Companion;
                    companion.getInstance();

                    BaseApplication.Companion.openAccountModule(fragment.getActivity(), null, null);
                } else {
                    Context context = fragment.getContext();
                    // String resource handed to the input dialog together with a callback bound to
                    // this fragment.
                    Integer emptyNameMessage = R.string.category_add_cateName_isNull;
                    CollectionContentFragment.AddCollectionCallback callback = new CollectionContentFragment.AddCollectionCallback(fragment);
                    DialogHelper.Companion.showInputDialog(context, emptyNameMessage, callback);
                }
                return;
            case 2:
                HomeLessonListActivity homeLessonListActivity = (HomeLessonListActivity)target;
                Intrinsics.checkNotNullParameter(homeLessonListActivity, "this$0");
                ((TextView)homeLessonListActivity.findCachedView(R.id.tv_toolbar_right2)).setSelected(!((TextView)homeLessonListActivity.findCachedView(R.id.tv_toolbar_right2)).isSelected());

                // Runs after the toggle above, so each item is compared with the button's new
                // state. With three items and the button now selected, all three become checked,
                // notifyItemChanged fires for positions 0, 1 and 2 (also for items that were
                // already checked), and the label below switches to cancel_select_all.
                BaseQuickAdapter adapter = HomeLessonAdapterAccess.adapterOf(homeLessonListActivity);
                if (adapter != null) {
                    List data = adapter.getData();
                    if (data != null) {
                        // Every element is cast to HomeModuleIntroInfo, so the adapter must hold
                        // only that type.
                        int n = data.size();
                        for (int i = 0; i < n; i++) {
                            if (((HomeModuleInfo.HomeModuleIntroInfo)data.get(i)).getChecked() != ((TextView)homeLessonListActivity.findCachedView(R.id.tv_toolbar_right2)).isSelected()) {
                                ((HomeModuleInfo.HomeModuleIntroInfo)data.get(i)).setChecked(((TextView)homeLessonListActivity.findCachedView(R.id.tv_toolbar_right2)).isSelected());
                            }

                            // The adapter is looked up again on each pass and null-checked before
                            // the position is refreshed.
                            RecyclerView.Adapter recyclerAdapter = HomeLessonAdapterAccess.adapterOf(homeLessonListActivity);
                            if (recyclerAdapter != null) {
                                recyclerAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }

                ((TextView)homeLessonListActivity.findCachedView(R.id.tv_toolbar_right2)).setText(homeLessonListActivity.getString(((TextView)homeLessonListActivity.findCachedView(R.id.tv_toolbar_right2)).isSelected()
                    ? R.string.cancel_select_all
                    : R.string.select_all));
                return;
            case 3:
                // Makes a click on this view behave like a click on the item's robot text view,
                // reusing whatever listener that text view has.
                BaseViewHolder holder = (BaseViewHolder)target;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                ((TextView) holder.itemView.findViewById(R.id.tv_item_robot_text)).callOnClick();
                return;
            case 4:
                WelderexSignUpActivity signUpActivity = (WelderexSignUpActivity)target;
                Intrinsics.checkNotNullParameter(signUpActivity, "this$0");
                // The policy API receives the app's atype id converted to text with
                // String.valueOf.
                WelderexUserPolicyApi.Companion.showUserPrivacyPolicy(signUpActivity, String.valueOf(WelderexAppEnvApi.Companion.getAtypeId()));
                return;
            default:
                TimePickerDialog timePicker = (TimePickerDialog)target;
                // R8 把库类 TimePickerDialog 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("TimePickerDialog ok button");

                timePicker.dismiss();
        }
    }
}
