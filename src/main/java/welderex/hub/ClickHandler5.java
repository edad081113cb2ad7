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
                AdWebDetailActivity activity = (AdWebDetailActivity) target;
                activity.onBackClick();
                return;
            }
            case 1: {
                HomeLessonListActivity activity = (HomeLessonListActivity) target;
                activity.isEditMode = false;
                BaseQuickAdapter adapter = activity.lessonAdapter;
                if (adapter != null) {
                    List data = adapter.getData();
                    if (data != null) {
                        int size = data.size();
                        for (int index = 0; index < size; index++) {
                            if (((HomeModuleInfo.HomeModuleIntroInfo) data.get(index)).getChecked()) {
                                ((HomeModuleInfo.HomeModuleIntroInfo) data.get(index)).setChecked(false);
                            }
                            ((HomeModuleInfo.HomeModuleIntroInfo) data.get(index)).setChecked(false);
                        }
                        RecyclerView.Adapter recyclerAdapter = activity.lessonAdapter;
                        if (recyclerAdapter != null) {
                            recyclerAdapter.notifyDataSetChanged();
                        }
                    }
                }
                activity.updateEditModeViews();
                return;
            }
            case 2: {
                StudyReviewFragmentSplit split = (StudyReviewFragmentSplit) target;
                Intent intent = new Intent();
                intent.setClass(split.requireContext(), ExamResultShareActivity.class);
                intent.putExtra("extra_book_id", split.getBookId());
                Context context = split.getContext();
                if (context != null) {
                    context.startActivity(intent);
                }
                return;
            }
            case 3: {
                DialogWordSelfWrite dialog = (DialogWordSelfWrite) target;
                dialog.onSubmitClick();
                return;
            }
            case 4: {
                Activity activity = (WelderexSignUpActivity) target;
                activity.finish();
                return;
            }
            case 5: {
                CollectionContentFragment fragment = (CollectionContentFragment) target;
                if (!WelderexAppAccountApi.Companion.isLogin() && !WelderexAppEnvApi.Companion.isEducationalDevicesFreeApp()) {
                    FragmentActivity activity = fragment.getActivity();
                    Resources resources;
                    Configuration configuration;
                    Integer orientation;
                    if (activity != null && (resources = activity.getResources()) != null
                            && (configuration = resources.getConfiguration()) != null) {
                        orientation = configuration.orientation;
                    } else {
                        orientation = null;
                    }
                    // Anything but portrait (orientation 1) opens the module in landscape mode
                    WelderexAccountModuleApi.Companion.openWelderexAccountModule(activity, null, null, null,
                            orientation == null || orientation.intValue() != 1);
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
