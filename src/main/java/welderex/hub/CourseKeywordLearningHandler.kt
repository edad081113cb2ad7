/*
 * Turns a keyword-learning item into a word-page request on the given fragment, and does nothing
 * for a null item or one without a dtype.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.CourseKeywordLearningFragment
import cn.telleto.android.digitize.pojo.CourseKeywordLearningInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo

class CourseKeywordLearningHandler(private val fragment:CourseKeywordLearningFragment) :
    Function1<CourseKeywordLearningInfo?, Unit> {
    override fun invoke(it: CourseKeywordLearningInfo?) {
        it?.let {
            val dtype = it.dtype ?: return@let
            // Only uwid and the active dtype come from the item; uwidIndex 0 and hasTabs "0" are
            // the same for every request.
            val searchWordInfo = WordExtraInfo(it.uwid)
            searchWordInfo.uwidIndex = 0
            searchWordInfo.activeDtype = dtype
            searchWordInfo.hasTabs = "0"
            fragment.openWordPage(searchWordInfo)
        }
    }
}
