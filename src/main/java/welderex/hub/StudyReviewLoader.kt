/*
 * Runs the book-title tracking step on the IO dispatcher and then, back on the caller's context,
 * reports a state change of true to the fragment.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StudyReviewLoader(
    private val fragment: StudyReviewFragmentSplit
) {
    /**
     * 加载数据
     */
    suspend fun load() {
        withContext(Dispatchers.IO) {
            TrackBookTitle(fragment).track()
        }
        fragment.onStateChanged(true)
    }
}
