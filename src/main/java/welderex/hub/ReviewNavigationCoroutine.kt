/*
 * Decides where a review session starts from a study fragment. With nothing to study it opens the
 * result-share screen; otherwise it records the exam time and opens either the word exam or the
 * review study screen, first showing a quiz settings dialog if the shared flag is unset and
 * gtypeId differs. ReviewNavigationCoroutine only packages the arguments so the function can run
 * as a coroutine body.
 */
package welderex.hub

import kotlinx.coroutines.CoroutineScope

import android.content.Intent
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.module.exam.activity.WordExamActivity
import cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import com.welderex.framework.api.WelderexAppEnvApi

suspend fun reviewNavigation(
  bookIds: List<String>?,
  isNew: Boolean,
  reviewIds: List<String>?,
  fragment: StudyReviewFragmentSplit,
  dialogShown: ObservableState<Boolean>
) {
  // Null lists count as size 0, and && binds tighter than ||, so review mode needs bookIds and new
  // mode needs reviewIds; for example, isNew = true with reviewIds = null opens the share screen
  // even when bookIds has items.
  if ((bookIds?.size ?: 0) == 0 && !isNew || (reviewIds?.size ?: 0) == 0 && isNew) {
    val intent = Intent(fragment.context, ExamResultShareActivity::class.java)
    intent.putExtra("extra_book_id", fragment.bookId)
    intent.putExtra("extra_study_new", if (!isNew) "review" else "new")
    fragment.startActivity(intent)
    return
  }
  // The key embeds the book id, so each book keeps its own latest exam time, stored as server time
  // text.
  KeyValueStore.putCurrentUserValue(
    "oxford_learnerdict_17204",
    "exam_latest_time${fragment.bookId}",
    WelderexAppEnvApi.servertime.toString()
  )
  // Delegating to dialogShown lets the dismiss callback write the flag back to the shared state,
  // so later calls skip the dialog.
  var shown: Boolean by dialogShown
  if (!shown && WelderexAppEnvApi.gtypeId != 17204) {
    val dialog = ExamQuizSettingDialog()
    dialog.arguments = bundleOf("extra_book_id" to fragment.bookId)
    dialog.show(fragment.childFragmentManager, "ExamQuizSettingDialog${fragment.bookId}")
    // Navigation waits until the dialog is dismissed and sets the flag before choosing the same
    // two screens as the else branch.
    dialog.dismissCallback = {
      shown = true
      if (fragment.reviewViewModel.isCETVocabularyQuizModeSupported(fragment.bookId)) {
        val intent = Intent(fragment.context, WordExamActivity::class.java)
        intent.putExtra("extra_book_id", fragment.bookId)
        intent.putExtra("extra_study_new", if (isNew) "new" else "review")
        fragment.startActivity(intent)
      } else {
        val intent = Intent(fragment.context, ReviewStudyActivity::class.java)
        intent.putExtra("extra_book_id", fragment.bookId)
        fragment.startActivity(intent)
      }
    }
  } else {
    if (fragment.reviewViewModel.isCETVocabularyQuizModeSupported(fragment.bookId)) {
      val intent = Intent(fragment.context, WordExamActivity::class.java)
      intent.putExtra("extra_book_id", fragment.bookId)
      intent.putExtra("extra_study_new", if (!isNew) "review" else "new")
      fragment.startActivity(intent)
    } else {
      val intent = Intent(fragment.context, ReviewStudyActivity::class.java)
      intent.putExtra("extra_book_id", fragment.bookId)
      fragment.startActivity(intent)
    }
  }
}

/**
 * fragment.launch 的协程体：按参数执行 reviewNavigation。
 */
class ReviewNavigationCoroutine(
  private val bookIds: List<String>?,
  private val isNew: Boolean,
  private val reviewIds: List<String>?,
  private val fragment: StudyReviewFragmentSplit,
  private val dialogShown: ObservableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) =
    reviewNavigation(bookIds, isNew, reviewIds, fragment, dialogShown)
}
