package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit

/**
 * Always calls toggleReview with true.
 */
internal class StudyReviewToggler(private val fragment: StudyReviewFragmentSplit) : () -> Unit {
    override fun invoke() {
        fragment.toggleReview(true)
    }
}
