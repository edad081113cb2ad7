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
                val _this = target as HomeDictIndexFragment
                _this.hideFilterPanel()
            }

            1 -> {
                val _this = target as FuluContentWebActivity
                val currentFragment = _this.getCurrentFragment()
                // With no current fragment, a null uwid is passed on. Otherwise the loaded word's
                // parentUwid is used, falling back to the fragment's own uwid as text.
                val wordUwid =
                    currentFragment?.let { fragment ->
                        fragment.getWordViewModel().wordInfo.value?.parentUwid ?: fragment.wordUwid.toString()
                    }
                _this.openWordByUwid(wordUwid, false)
            }

            2 -> {
                val _this = target as ReviewStudyActivity
                // 与“已掌握”按钮相同：把当前词记为熟词，保存后继续下一张（saveCurrentList 里关闭加载框）
                _this.showLoadingDialogById(R.string.title_loading)
                _this.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    _this.viewModel.saveCurrentList(_this, HubConsts.SortType.SORT_MASTER_OPERATION)
                }
            }

            3 -> {
                val _this = target as DiscriminationWebActivity
                _this.closeActivity()
            }

            4 -> {
                val _this = target as ClipBoardWebActivity
                _this.updateMode(70012)
            }

            5 -> {
                val _this = target as DialogStrokeShow
                _this.getRootView().findViewById<LinearLayout>(R.id.ll_retry).visibility = View.GONE
                _this.reloadStroke()
            }

            6 -> {
                val _this = target as OcrHistoryActivity
                // Nothing is deleted here. Deletion is left to OcrHistoryDeleteConfirm, the OK
                // listener of this dialog.
                CommonDialogs.showSimpleDialog(
                    context = _this,
                    title = null,
                    msg = _this.getString(R.string.delete_ocr_hint),
                    okBt = _this.getString(R.string.dialog_sure),
                    cancelBt = _this.getString(R.string.dialog_cancle),
                    okListener = OcrHistoryDeleteConfirm(_this),
                )
            }

            7 -> {
                val _this = target as VoiceTranslationActivity
                _this.finish()
            }

            else -> {
                // 确认注销：显示加载、不可取消，发出注销请求（AccountCancellationFlow 成功时关闭，失败时恢复）
                val _this = target as UserAccountCancellationConfirmDialog
                _this.loadingLayout?.visibility = View.VISIBLE
                _this.isCancelable = false
                _this.launch { AccountCancellationFlow(WelderexUserPolicyApi.onWelderexAccountCancellationListener!!, _this) }
            }
        }
    }
}
