/*
 * Refreshes the review fragment's state on the IO dispatcher, then updates its views.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 class ReviewLoadCoroutine(
    private val fragment: StudyReviewFragmentSplit
) {
    suspend fun run() = withContext(Dispatchers.IO) {
        ReviewUiUpdateCoroutine(fragment).run()
    }.also {
        fragment.updateReviewViews()
    }
    class ReviewUiUpdateCoroutine(
        private val fragment: StudyReviewFragmentSplit
    ) {
        suspend fun run() = fragment.refreshReviewState(fragment, true)
    }
}
