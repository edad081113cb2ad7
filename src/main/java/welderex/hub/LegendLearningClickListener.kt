package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment

/**
 * 复习页图例的点击：kind 1 打开“学过，不会”的单词列表，其他打开“未开始”的单词列表。
 */
class LegendLearningClickListener(
    private val fragment: StudyReviewFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.openWordsIndex(if (kind == 1) StudyTab.TAB_LEARNING else StudyTab.TAB_NORMAL)
    }
}
