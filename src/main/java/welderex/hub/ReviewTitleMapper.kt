/*
 * Builds a name as app_30_<book title>_<suffix>; with no unit info or book, the title is empty, so
 * suffix x gives "app_30__x".
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.pojo.StudyBookEntity

class ReviewTitleMapper(private val fragment: StudyReviewFragment) : (String) -> String {

    override fun invoke(suffix: String): String {
        val bookInfo: StudyBookEntity? = fragment.reviewViewModel.unitInfo.value?.bookInfo
        return "app_30_${bookInfo?.title ?: ""}_$suffix"
    }

}
