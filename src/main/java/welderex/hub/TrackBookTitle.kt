/*
 * Records the unit's book title with the "app_30_" argument when a title is present, then
 * refreshes the fragment's review state with false.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit

internal class TrackBookTitle(
    private val split: StudyReviewFragmentSplit
) {
    fun track() {
        split.reviewViewModel.unitInfo.value?.bookInfo?.title?.let {
            UserPrefsHelper.instance.recordTitle(it, "app_30_")
        }
        split.refreshReviewState(split, false)
    }
}
