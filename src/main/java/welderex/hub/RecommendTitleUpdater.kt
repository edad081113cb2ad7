/*
 * Hides the loading view and shows the recommendation title only when recommendList is non-empty.
 */
package welderex.hub

import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment

fun updateRecommendTitle(fragment: GrammaticalAnalysisFragment) {
    fragment.binding!!.skvRecommendLoading.hide()
    fragment.binding!!.tvRecommendTitle.setVisible(
        fragment.sentenceViewModel.recommendList.size > 0
    )
}
