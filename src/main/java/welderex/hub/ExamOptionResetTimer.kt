package welderex.hub

import android.os.CountDownTimer
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment
import cn.telleto.android.digitize.pojo.ExamOptionEntity
import com.welderex.log.api.WelderexLogApi

/**
 * Countdown timer that resets the exam options after a 2-second delay.
 *
 * When it finishes, every option is unchecked, the option list is refreshed and the
 * detail views are hidden.
 *
 * @param fragment The [ExamTestSelectionFragment] whose options should be reset.
 */
class ExamOptionResetTimer(
    private val fragment: ExamTestSelectionFragment
) : CountDownTimer(2000, 1000) {

    /**
     * Only onFinish matters; it runs 2000 ms after start, and the 1000 ms ticks are ignored.
     */
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        fragment.firstLoad = true
        // A null adapter data list skips the uncheck, but the refresh still runs.
        fragment.optionAdapter.data?.forEach { it: ExamOptionEntity -> it.isChecked = false }
        WelderexLogApi.error(fragment.logTag, "notifyDataSetChanged() resetOptionColorState()")
        fragment.optionAdapter.notifyDataSetChanged()
        // postValue queues the change to the main thread, so the views hide after onFinish
        // returns.
        fragment.viewModel.showDetail.postValue(false)
        fragment.viewModel.showDetailArrow.postValue(false)
    }
}
