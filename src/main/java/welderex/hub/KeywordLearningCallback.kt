/*
 * Forwards a chosen keyword's timestamp to the fragment's time callback, logging the word first.
 * If the fragment has no callback nothing happens at all, and a null info or timestamp seeks to 0.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.CourseKeywordLearningFragment
import cn.telleto.android.digitize.pojo.CourseKeywordLearningInfo
import com.welderex.log.api.WelderexLogApi

internal class KeywordLearningCallback(
    private val fragment: CourseKeywordLearningFragment
) : (CourseKeywordLearningInfo?) -> Unit {

    override fun invoke(keywordLearningInfo: CourseKeywordLearningInfo?) {
        fragment.timeCallback?.let { seekToAction ->
            WelderexLogApi.info(fragment.getLogTag(), "timestamp = ${keywordLearningInfo?.timestamp}  word = ${keywordLearningInfo?.word}")
            seekToAction(keywordLearningInfo?.timestamp ?: 0L)
        }
    }
}
