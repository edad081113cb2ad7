package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit

/**
 * Always calls refreshReviewState with refresh = true (the clear-row action).
 */
internal class StudyReviewToggler(private val fragment: StudyReviewFragmentSplit) : () -> Unit {
    override fun invoke() {
        fragment.refreshReviewState(fragment, true)
    }
}
