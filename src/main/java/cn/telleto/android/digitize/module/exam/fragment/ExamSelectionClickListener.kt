/*
 * Handles a tap on an exam option and turns it into the question's result. A tap is ignored unless
 * the question is still open, the position is valid and fragment.firstLoad is set. The tapped
 * option is marked and redrawn, the exam record is saved, and the answer goes to indexViewModel.
 * The flow has two modes set by examInfo.retry: without retry one tap reveals the answer and
 * closes the question; with retry a wrong tap starts ExamOptionResetTimer and keeps the question
 * open. The view model's firstRight and speaker carry state from one tap to the next.
 */
package cn.telleto.android.digitize.module.exam.fragment

import android.transition.TransitionManager
import android.view.View
import androidx.lifecycle.viewModelScope
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BaseBindingAdapter2
import welderex.hub.ExamOptionResetTimer
import welderex.hub.FavoritesViewModel
import welderex.hub.HashMixer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 选项点击事件监听器
 */
class ExamSelectionClickListener(
    private val fragment: ExamTestSelectionFragment
) : BaseBindingAdapter2.OnItemClickListener2 {

    override fun onItemClick(position: Int, view: View) {
        val viewModel = fragment.viewModel as FavoritesViewModel

        // The tap goes ahead only when passed is exactly false, so a null or true value also stops
        // it; firstLoad is cleared after a wrong pick in retry mode, which blocks taps while the
        // reset timer runs.
        if (viewModel.passed.value != false || position < 0 || !fragment.firstLoad) return

        val list = fragment.optionAdapter.items ?: return
        val item = list[position]
        val examInfo = fragment.indexViewModel.currentSetting()
        // Animates the layout changes that the option updates below cause in the scroll root.
        TransitionManager.beginDelayedTransition(fragment.binding.llExamScrollRoot)
        // The correct option is the one whose answer is 1.
        val selectRight = item.answer == 1
        if (selectRight) {
            viewModel.result.postValue(true)
            viewModel.passed.postValue(true)
        } else {
            // One wrong pick marks the question as not right on the first try. The chosen id kept
            // in speaker is what later matches find the wrong option by.
            // 选项以序号标识（从 1 起，0 表示未选）
            viewModel.firstRight = false
            viewModel.speaker.set(position + 1)
        }

        // Without retry, both the correct option and the wrong pick are revealed: tapping position
        // 2 wrongly sets speaker to 3, so index 2 and the option with answer 1 are checked and
        // redrawn.
        if (!examInfo.retry) {
            list.filterIndexed { index, entity ->
                val answerChecked = entity.answer == 1
                val isCurrentOption = index + 1 == viewModel.speaker.get()
                if (answerChecked || isCurrentOption) {
                    entity.checked = true
                    viewModel.passed.postValue(true)
                    WelderexLogApi.error(fragment.logTag, "notifyDataSetChanged() position=$index")
                    fragment.optionAdapter.notifyItemChanged(index)
                }
                answerChecked || isCurrentOption
            }
        }
        item.checked = true
        WelderexLogApi.error(fragment.logTag, "notifyDataSetChanged() pos=$position")
        fragment.optionAdapter.notifyItemChanged(position)
        // The hint appears only for a right pick when auto skip is off.
        val hintShown = selectRight && !examInfo.autoSkip
        viewModel.hintShown.postValue(hintShown)
        // Saving runs on the IO dispatcher so the click returns at once; viewModelScope cancels it
        // if the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.saveExamRecord()
        }
        val retryMode = examInfo.retry
        if (!retryMode) {
            // The state refresh receives true when the pick was wrong.
            fragment.refreshSelectionState(!selectRight)
            viewModel.passed.postValue(true)
            // A right pick with no earlier miss submits true, and a wrong pick (firstRight was
            // just set false) submits false; the else branch covers a right pick after an earlier
            // miss, which still counts as false.
            if (viewModel.firstRight == selectRight) {
                val questionItem = viewModel.question.value
                if (questionItem != null) {

                    fragment.indexViewModel.submitAnswer(selectRight, questionItem)
                }
            } else if (!viewModel.firstRight) {
                viewModel.result.postValue(false)
                val questionItem = viewModel.question.value
                if (questionItem != null) {
                    fragment.indexViewModel.submitAnswer(false, questionItem)
                }
            }
        } else {
            if (selectRight) {
                // If speaker is 0, meaning no wrong pick was made, getOrNull(-1) gives null and
                // nothing extra is marked.
                val matchItem = list.getOrNull(viewModel.speaker.get() - 1) // 按序号取出此前选错的选项
                if (matchItem != null) {  //标记此前选中的选项
                    matchItem.checked = true
                    val index = list.indexOf(matchItem)
                    fragment.optionAdapter.notifyItemChanged(index) // 更新选项状态
                }
                fragment.refreshSelectionState(!viewModel.firstRight)
                // Only a right answer on the first try shows the detail arrow and submits true; a
                // right answer after a miss submits false.
                if (viewModel.firstRight) {
                    viewModel.showDetailArrow.postValue(true)
                    val questionItem = viewModel.question.value
                    if (questionItem != null) {
                        fragment.indexViewModel.submitAnswer(selectRight, questionItem)
                    }
                } else {
                    val questionData = viewModel.question.value
                    if (questionData != null) {
                        fragment.indexViewModel.submitAnswer(false, questionData)
                    }
                }
            } else { // 再试模式下选错
                fragment.refreshSelectionState(false)
                fragment.firstLoad = false
                // An existing timer is cancelled and started again, and a new one is made only
                // when none exists, so only one countdown runs.
                if (fragment.selectionListener != null) {
                    fragment.selectionListener!!.cancel() //取消倒数
                } else {
                    fragment.selectionListener = ExamOptionResetTimer(fragment) // 重置选项定时器
                }
                fragment.selectionListener?.start()
            }
            // In retry mode passed follows the pick, so false after a wrong pick leaves the
            // question open for another try.
            viewModel.passed.postValue(selectRight)
        }
        // Moves on automatically only when the question was right on the first try and auto skip
        // is on: the next button is hidden and a refresh starts.
        if (viewModel.firstRight && examInfo.autoSkip) {
            fragment.indexViewModel.nextButtonVisible.postValue(false)
            fragment.indexViewModel.startRefresh()
        }
        HashMixer.get()
    }
}
