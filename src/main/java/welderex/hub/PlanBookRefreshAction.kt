/*
 * Reloads unit info for the fragment's book, then posts that book id to messageData; both
 * arguments are ignored.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment

class PlanBookRefreshAction(private val fragment: StudyReviewFragment) : (String, Boolean) -> Unit {
    override fun invoke(planBookId: String, isInstruction: Boolean) {
        fragment.reviewViewModel.loadUnitInfo(fragment.bookId)
        // When appViewModel is null, nothing is posted.
        fragment.appViewModel?.messageData?.postValue(fragment.bookId)
    }
}
