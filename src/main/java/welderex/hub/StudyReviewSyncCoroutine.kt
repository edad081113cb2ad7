/*
 * Clears the review data for the fragment's book; the completion callback launches
 * syncStudyReviewOnMain on the main dispatcher within this function's coroutine scope.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun StudyReviewFragmentSplit.syncStudyReview() = coroutineScope {
    StudyPlanApi.clearReviewData(
        bookId = this@syncStudyReview.getBookId(),
        callback = { launch(Dispatchers.Main) { this@syncStudyReview.syncStudyReviewOnMain() } },
    )
}
