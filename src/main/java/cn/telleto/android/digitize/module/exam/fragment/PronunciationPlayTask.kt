/*
 * Waits 300 ms and then plays the current word's pronunciation, but only while the fragment is
 * still added and its pendingJob is active. The quiz must also match the view model's uwid and be
 * in phase 1, and a loaded question must have a pron.
 */
package cn.telleto.android.digitize.module.exam.fragment

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.ExamQuizInfo
import kotlinx.coroutines.delay

/**
 * 延迟300ms播放发音音频
 */
class PronunciationPlayTask(
    private val fragment: ExamWordDetailFragment,
    private val quizInfo: ExamQuizInfo
) {

    suspend fun run() {
        delay(300L)
        if (!fragment.isAdded) return

        // A null or finished pendingJob stops the delayed playback.
        val currentJob = fragment.pendingJob
        if (currentJob == null || !currentJob.isActive) return

        if (quizInfo.uwid == fragment.viewModel.uwid && quizInfo.phase == 1 && fragment.viewModel.question.value != null) {
            val word = fragment.viewModel.question.value ?: return
            val pron = word.pron ?: return
            fragment.viewModel.playSound(
                fragment.activity as BaseActivity?,
                quizInfo.uwid.toString(),
                pron
            )
        }
    }
}
