/*
 * Runs one of nine click actions picked by a fixed integer, each on its own screen, dialog or
 * activity: closing or switching pages, reopening a word, retrying a stroke display, asking before
 * deleting OCR history, marking a review word as known, or confirming account cancellation. Two
 * branches hand work to coroutines and return at once: kind 2 saves from the view model's scope on
 * the IO dispatcher, and the default branch starts the cancellation flow from the dialog.
 */
package welderex.hub

import android.view.View
import android.widget.LinearLayout
import cn.telleto.android.digitize.module.dict.ui.HomeDictIndexFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.module.lesson.ui.HubConsts
import cn.telleto.android.digitize.module.oxford.ui.DiscriminationWebActivity
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow
import com.welderex.lib.ocr.OcrHistoryActivity
import com.welderex.lib.ocr.VoiceTranslationActivity
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.ui.AccountCancellationFlow
import com.welderex.policy.ui.UserAccountCancellationConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Click listener shared by several screens; [kind] selects the action run on [target].
 */
class ClickDispatcher2(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * Each kind casts target to its own type, so pairing a kind with the wrong target throws
     * ClassCastException. Any kind outside 0..7 confirms the account cancellation dialog.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as HomeDictIndexFragment
                fragment.hideFilterPanel()
            }

            1 -> {
                val activity = target as FuluContentWebActivity
                val currentFragment = activity.getCurrentFragment()
                // Prefers the parent uwid of the loaded word info and falls back to the fragment's
                // own wordUwid as text; with no current fragment, null is passed on.
                val wordUwid =
                    currentFragment?.let { fragment ->
                        fragment.getWordViewModel().wordInfo.value?.parentUwid ?: fragment.wordUwid.toString()
                    }
                activity.openWordByUwid(wordUwid, false)
            }

            2 -> {
                val activity = target as ReviewStudyActivity
                // 与“已掌握”按钮相同：把当前词记为熟词，保存后继续下一张（saveCurrentList 里关闭加载框）
                activity.showLoadingDialogById(R.string.title_loading)
                // viewModelScope cancels the save if the view model is cleared; the loading dialog
                // is shown first, on the calling thread, so it is up while saving runs.
                activity.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    activity.viewModel.saveCurrentList(activity, HubConsts.SortType.SORT_MASTER_OPERATION)
                }
            }

            3 -> {
                val activity = target as DiscriminationWebActivity
                activity.closeActivity()
            }

            4 -> {
                val activity = target as ClipBoardWebActivity
                activity.updateMode(70012)
            }

            5 -> {
                val dialog = target as DialogStrokeShow
                // Hiding the retry row before reloading keeps it off screen while the stroke loads
                // again.
                dialog.getRootView().findViewById<LinearLayout>(R.id.ll_retry).visibility = View.GONE
                dialog.reloadStroke()
            }

            6 -> {
                val activity = target as OcrHistoryActivity
                CommonDialogs.showSimpleDialog(
                    context = activity,
                    title = null,
                    msg = activity.getString(R.string.delete_ocr_hint),
                    okBt = activity.getString(R.string.dialog_sure),
                    cancelBt = activity.getString(R.string.dialog_cancle),
                    okListener = OcrHistoryDeleteConfirm(activity),
                )
            }

            7 -> {
                val activity = target as VoiceTranslationActivity
                activity.finish()
            }

            else -> {
                // 确认注销：显示加载、不可取消，发出注销请求（AccountCancellationFlow 成功时关闭，失败时恢复）
                val dialog = target as UserAccountCancellationConfirmDialog
                dialog.loadingLayout?.visibility = View.VISIBLE
                dialog.isCancelable = false
                // The !! requires a cancellation listener to be registered with
                // WelderexUserPolicyApi; without one it throws after the loading layout is already
                // shown.
                dialog.launch { AccountCancellationFlow(WelderexUserPolicyApi.onWelderexAccountCancellationListener!!, dialog) }
            }
        }
    }
}
