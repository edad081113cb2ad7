/*
 * Routes clicks from several screens through one listener: clickType picks the branch, and target
 * is cast to the class that branch expects, so a mismatched pair throws ClassCastException. Branch
 * 0 validates the onboarding form and saves the user tag before finishing onboarding. Branch 1
 * opens the review index only when review plans exist. Branch 2 and the default branch close their
 * screen, 3 submits and dismisses an options picker, and 4 runs a popup's copy action before
 * dismissing it.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity
import cn.telleto.android.digitize.module.init.ui.FinishOnboarding
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookSelectFragment
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.ui.activity.AppWebPageActivity
import kotlinx.coroutines.launch

class ClickDispatcher3(val target: Any, val clickType:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickType){
            0->{
                val activity = target as UserInfoCollectActivity
                activity.apply {
                    when {
                        // Checks run top to bottom, and only the first failing one shows its
                        // toast: no role; then, on first load, no school stage; then, while
                        // loading, no grade unless the school stage equals the role_child_xlq
                        // string.
                        viewModel.labelInfo.role.isNullOrEmpty() -> showToast(
                            getString(R.string.ui_collect_no_role)
                        )
                        (viewModel as BookSettingViewModel).isFirstLoad
                                && viewModel.labelInfo.schoolStage.isNullOrEmpty() -> showToast(
                            getString(R.string.ui_collect_no_childedu)
                        )
                        (viewModel as BookSettingViewModel).isLoading
                                && viewModel.labelInfo.grade.isNullOrEmpty()
                                && getString(R.string.role_child_xlq) != viewModel.labelInfo.schoolStage -> showToast(
                            getString(R.string.ui_collect_no_grade)
                        )
                        else -> {
                            val currentViewModel = viewModel as BookSettingViewModel
                            // The same block ends onboarding on every path below except a thrown
                            // exception.
                            val block = FinishOnboarding(activity)

                            val labelInfo = currentViewModel.labelInfo
                            // A role holding the literal text "null" counts as missing, and then
                            // onboarding finishes at once without saving.
                            if (labelInfo == null || labelInfo.role.isNullOrEmpty() || labelInfo.role == "null") {
                                block.invoke()
                                return
                            }

                            // The save runs in the view model's scope, so it is cancelled if that
                            // view model is cleared; onClick returns before it completes.
                            currentViewModel.viewModelScope.launch {
                                try {
                                    // 调用 saveUserTag 方法并等待结果
                                    val saveResult = currentViewModel.saveUserTag(labelInfo)

                                    // Any success code and any failure both invoke block; only an
                                    // exception thrown out of saveUserTag is caught and printed,
                                    // which leaves onboarding unfinished.
                                    saveResult.onSuccess { data ->
                                        // 保存Tag成功
                                        if (data == 200 || data == 204) {
                                            block.invoke()
                                        } else {
                                            block.invoke()
                                        }
                                    }.onFailure { error ->
                                        // 保存Tag失败
                                        block.invoke()
                                    }
                                } catch (e: Exception) {
                                    // 捕获并输出异常
                                    e.printStackTrace()
                                }
                            }

                        }
                    }
                }
            }
            1->{
                val context = target as SchoolBookSelectFragment
                // A null plan list counts as zero, which leads to the snackbar.
                val userCreateReviewPlansLen = StudyPlanApi.getUserReviewPlanList2()?.size?:0
                if (userCreateReviewPlansLen > 0) {
                    context.startActivity(
                        Intent(
                            context.context,
                            UserReviewIndexActivity::class.java
                        )
                    )
                    context.finishHostActivity()
                } else {
                    WelderexAppUiApi.showSnackbar(
                        context.activity?.window,
                        context.getString(R.string.memo_select_none_hint)
                    )
                }

            }
            2->{
                val activity = target as SceneImageShowActivity
                activity.supportFinishAfterTransition()
            }
            3->{
                val optionsPickerObj = target as ValueHolder3<*>
                // Both calls read the same value, and each one is skipped when it is null.
                val optionsPicker = optionsPickerObj.value as OptionsPickerView<*>?
                if (optionsPicker != null) {
                    // The selection is submitted before the picker is dismissed.
                    optionsPicker.submitSelection()
                }
                val basePicker: BasePickerView? = optionsPickerObj.value as OptionsPickerView<*>?
                if (basePicker != null) {
                    basePicker.dismiss()
                }

            }
            4->{
                val itemActionPopup = target as ItemActionPopup
                // A null copy action is skipped, but the popup is still dismissed.
                itemActionPopup.copyAction?.invoke()
                itemActionPopup.dismiss()

            }
            else->{
                // Every clickType other than 0 to 4 lands here, including negative values.
                val activity = target as AppWebPageActivity
                activity.finish()
            }
        }
    }


}
