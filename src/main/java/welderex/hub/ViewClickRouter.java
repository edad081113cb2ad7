/*
 * Handles clicks for several screens with one listener class: the type passed in selects which
 * action runs, and the target must be the object that action expects. Types 0–6 clear a search
 * box, close or reload screens, confirm deleting a review plan, or share the current favourite
 * category as a QR code. Any other type treats the target as a ContactUsDialog.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.ViewModelProvider;
import cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity;
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity;
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookUnitsFragment;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.dialog.DialogResourceDownload;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindowSplit;

import com.welderex.collection.pojo.FavoriteCategory;
import com.welderex.collection.vm.CollectionViewModel;
import com.welderex.collection.ui.collection.ui.TabletCollectionDetailFragment;
import com.welderex.collection.ui.dialog.DialogQrShareCategory;
import com.welderex.framework.base.AppBaseDialogFragment;
import com.welderex.policy.api.WelderexUserPolicyApi;
import com.welderex.policy.ui.ContactUsDialog;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

// Click listener shared by several screens; the type selects the action run on the target.
public final class ViewClickRouter implements View.OnClickListener {
    /**
     * Type 0 needs a FuluCkxxActivity, 1 an ExamResultShareActivity, 2 a SchoolBookUnitsFragment,
     * 3 a SceneImageShowActivity, 4 a DialogResourceDownload, 5 a ReviewPlanEditWindowSplit, 6 a
     * TabletCollectionDetailFragment, and any other value a ContactUsDialog; a mismatch throws
     * ClassCastException on click.
     */
    public final int type;
    public final Object target;

    public ViewClickRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts first and then null-checks the target, so a null target throws
        // NullPointerException from the Kotlin intrinsic.
        switch (type) {
            case 0:
                FuluCkxxActivity activity1 = (FuluCkxxActivity) this.target;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                // The view is found through the activity's cached-view lookup and cleared in
                // place.
                EditText editText = (EditText) activity1.findCachedView(R.id.tv_search_content);
                editText.setText("");
                break;
            case 1:
                ExamResultShareActivity activity2 = (ExamResultShareActivity) this.target;
                final int DEFAULT_VALUE = ExamResultShareActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Runs any shared-element exit transition before the activity finishes.
                activity2.supportFinishAfterTransition();
                break;
            case 2:
                SchoolBookUnitsFragment fragment = (SchoolBookUnitsFragment) this.target;
                final int DEFAULT_INDEX2 = SchoolBookUnitsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // finishHostActivity() 为 internal，Java 侧按其实现直接结束宿主
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                break;
            case 3:
                SceneImageShowActivity activity4 = (SceneImageShowActivity) this.target;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                // 重新加载本页（重建 activity，按原 intent 再载入图片）
                activity4.recreate();
                break;
            case 4:
                DialogResourceDownload dialog = (DialogResourceDownload) this.target;
                final int INITIAL_VALUE = DialogResourceDownload.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                // The activity is read after dismiss; it is null if the dialog is already
                // detached, and then only the dialog closes.
                final Activity activity = dialog.getActivity();
                if (activity != null) {
                    activity.finish();
                    break;
                }
                break;
            case 5:
                ReviewPlanEditWindowSplit pop = (ReviewPlanEditWindowSplit) this.target;
                Intrinsics.checkNotNullParameter(pop, "this$0");
                final DialogLauncher dialogHelper = DictionaryPurchases.Launcher;
                final Context activity5 = pop.getActivity();
                final String str = activity5.getString(R.string.title_delete);
                final String str2 = activity5.getString(R.string.review_delete);
                final String str3 = activity5.getString(R.string.title_confirm);
                Intrinsics.checkNotNullExpressionValue(str3, "mContext.getString(R.string.title_confirm)");
                // The listener holds the popup, so a confirmed deletion can act on this plan.
                DeletePlanConfirmListener deletePlanConfirmListener = new DeletePlanConfirmListener(pop);
                dialogHelper.showMessageDialog(activity5, str, str2, str3, deletePlanConfirmListener);
                break;
            case 6:
                TabletCollectionDetailFragment fragment2 = (TabletCollectionDetailFragment) this.target;
                TabletCollectionDetailFragment.Companion companion = TabletCollectionDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // viewModel 为 internal（activityViewModels），Java 侧从宿主 activity 取同一实例
                FavoriteCategory category = new ViewModelProvider(fragment2.requireActivity()).get(CollectionViewModel.class).getCurrentCategory();
                // With no current category, the click does nothing.
                if (category != null) {
                    AppBaseDialogFragment dialogFragment = new DialogQrShareCategory(category);
                    FragmentManager childFragmentManager = fragment2.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    // The child fragment manager ties the share dialog's lifecycle to this
                    // fragment.
                    dialogFragment.show(childFragmentManager, "DialogQrShareCategory");
                    break;
                }
                break;
            default:
                ContactUsDialog dialog2 = (ContactUsDialog) this.target;
                final int DEFAULT_VALUE2 = ContactUsDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                // The customer-service dialog needs a live activity; without one, this dialog also
                // stays open.
                if (dialog2.getActivity() != null) {
                    WelderexUserPolicyApi.Companion.showContactCustomerServiceDialog(dialog2.getActivity());
                    dialog2.dismiss();
                    break;
                }
                break;
        }
    }
}
