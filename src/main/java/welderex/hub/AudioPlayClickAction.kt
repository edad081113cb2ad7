/*
 * Click handler that plays the quiz's audio through the lesson activity's view model, passing the
 * audio id twice and the top layout's audio view.
 */
package welderex.hub

import android.view.View
import com.welderex.lib.lesson.databinding.LayoutLessonQuizTopGlobalBinding
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.lib.lesson.repo.media.LessonQuizActivity

class AudioPlayClickAction(
    val lessonActivity: LessonQuizActivity,
    val quizData: LessonChapterInfo.QuizData,
    val topBinding: LayoutLessonQuizTopGlobalBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        // 播放音频
        lessonActivity.viewModel.playAudioById(lessonActivity, quizData.audio_id!!, quizData.audio_id!!, null, topBinding.audio)
    }
}
