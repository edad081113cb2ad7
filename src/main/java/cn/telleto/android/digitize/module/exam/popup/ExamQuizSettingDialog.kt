/*
 * Dialog fragment for a book's exam phase settings. initData reads the book id from the arguments
 * and stores it in viewModel.message. It then loads the phase settings through StudyPlanApi and
 * turns phases 3, 4 and 5 into true values on loading, empty and error. bindViews gives the layout
 * binding a ClickHandler and the view model, and the layout handles saving. dismissCallback runs
 * after each dismissal.
 */
package cn.telleto.android.digitize.module.exam.popup

import android.content.DialogInterface
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.databinding.FragmentDialogQuizSelectSettingBinding
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.PracticeOptions
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import kotlin.Triple
import welderex.hub.ToggleViewModel

/**
 * 测验阶段设置弹窗
 */
@StabilityInferred(parameters = 0)
class ExamQuizSettingDialog : BaseVmDbDialogFragment<ToggleViewModel, FragmentDialogQuizSelectSettingBinding>() {
    /**
     * Runs after the base dismissal every time onDismiss fires; when it is null, nothing extra
     * happens.
     */
    var dismissCallback: (() -> Unit)? = null

    /** 用户保存测验阶段设置后回调（保存按钮在布局绑定里处理） */
    var onSettingConfirm: (() -> Unit)? = null

    override fun bindLayoutId(): Int {
        return R.layout.fragment_dialog_quiz_select_setting
    }

    override fun initData() {
        // With no arguments or no "extra_book_id", nothing loads and the flags stay as they are.
        arguments?.getString("extra_book_id")?.let { bookId ->
            viewModel.message = bookId
            // 加载该书的测试阶段设置
            val options = (StudyPlanApi.operations.getExamPhaseSettings(bookId).second).toPhaseList()
            // Phases are compared as strings, so only values whose text is "3", "4" or "5" set a
            // flag; any other value is skipped, and a duplicate only posts true again.
            val phases = options.map { it.toString() }
            // runCatching keeps an exception thrown while posting from leaving initData.
            runCatching {
                phases.forEach { phase ->
                    when (phase) {
                        "3" -> viewModel.loading.postValue(true)
                        "4" -> viewModel.empty.postValue(true)
                        "5" -> viewModel.error.postValue(true)
                    }
                }
            }
        }
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun initView() {

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun bindViews() {
        binding.click =  ClickHandler() // 设置clickHandler
        binding.vm = viewModel // 设置ViewModel
    }

    inner class ClickHandler {
        /**
         * Gives layout expressions access to the dialog itself.
         */
        val fragment: ExamQuizSettingDialog get() = this@ExamQuizSettingDialog
    }
}
