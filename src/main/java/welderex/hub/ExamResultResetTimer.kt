/*
 * Three seconds after it starts, resets the exam fragment's view model: it turns loading off,
 * clears the input, and posts the current question again so that its observers fire.
 */
package welderex.hub

import android.os.CountDownTimer
import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment

internal class ExamResultResetTimer(val fragment: ExamTestMultiInputFragment): CountDownTimer(3000, 1000) {
    override fun onTick(millisUntilFinished:Long) {
    }
    override fun onFinish() {
        // 倒计时结束时执行这里的代码
        fragment.viewModel.loading.postValue(false);
        fragment.viewModel.userInput.postValue("");
        fragment.viewModel.question.postValue(fragment.viewModel.question.value);
    }
}
